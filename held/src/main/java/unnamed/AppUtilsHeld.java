/*
 * Gathers static helpers from several areas that share only this class. Field arithmetic works on
 * ten signed limbs, 26 bits for even indexes and 25 for odd, modulo 2^255 − 19: unpackFieldElement
 * reads limbs, the add, subtract, multiply, square and swap helpers combine them,
 * reduceFieldElement and carryPropagate fold and carry, and packToBytes writes 32 bytes. The
 * snapshot helpers share the static lock: runAtomicUpdate reads a version and commits through
 * tryCommitRecord, which bumps the version so a racing writer retries. The other members cover
 * X-AES-GCM key serialization, SEI and bit-field parsing, layout and modifier helpers, and storage
 * preferences; the instance methods emulate compare-and-set with a future's monitor.
 */
package unnamed;

import android.app.UiModeManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;

import com.welvano.flud.StoragePermissionActivity;
import com.welvano.flud.TorrentDownloaderService;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.math.RoundingMode;
import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

/*
 * What stays held of AppUtils, whose class is src/main/java/unnamed/AppUtils.java (materialize, ToggleSection): Tink
 * X-AES-GCM and Curve25519 field math, ExoPlayer SPS/SEI/CEA parsing, Compose snapshot / modifier / constraints
 * helpers (resolveModifierInScope, which held Compose files call), Guava future atomics and the Cronet logger,
 * which nothing in the app calls; and app members nothing in the build calls: refreshSavePath,
 * updateExternalStorageLegacyFlag, ThemedCard, ThemedBox and LabelWithTheme (TimeSettingItem, endsWithIgnoreCase and
 * the in-app chooser's StoragePermissionPrompt and ItemListContent are in AppUtils.java).
 */
public abstract class AppUtilsHeld {
   // ToggleSection (and materialize) are in src/main/java/unnamed/AppUtils.java (split by branch main-screen); what
   // follows stays held.
   public static DurationBase cronetLogger;
   /**
    * Composable lambda holders, each built from its own group key, a false flag and a lambda
    * object selected by a byte tag; the holders differ only in those three arguments.
    */
   public static final RestartableBlock keyFormatA = new RestartableBlock(8505285, false, new ComposeLambdaSwitch((byte)20));
   public static final RestartableBlock keyFormatB = new RestartableBlock(-2065559728, false, new ComposeLambdaSwitch((byte)21));
   public static final RestartableBlock keyFormatC = new RestartableBlock(946918001, false, new LookupFunction((byte)8));
   public static final RestartableBlock keyFormatD = new RestartableBlock(1634401037, false, new LookupFunction((byte)9));
   public static final RestartableBlock keyFormatE = new RestartableBlock(1369753547, false, new LookupFunction((byte)10));
   public static final RestartableBlock keyFormatF = new RestartableBlock(-417232090, false, new ComposeLambdaSwitch((byte)22));
   public static final RestartableBlock keyFormatG = new RestartableBlock(-516885301, false, new ScaleFunction((byte)29));
   public static final RestartableBlock keyFormatH = new RestartableBlock(1127100459, false, new IndexFunction((byte)0));
   public static final RestartableBlock keyFormatI = new RestartableBlock(-504196733, false, new IndexFunction((byte)1));
   public static final RestartableBlock keyFormatJ = new RestartableBlock(1848661508, false, new IndexFunction((byte)2));
   public static final RestartableBlock keyFormatK = new RestartableBlock(-200267036, false, new OffsetFunction((byte)14));
   /**
    * Byte offset of each limb's lowest bit in the 32-byte little-endian encoding; with bitShifts
    * it gives the bit position, e.g. limb 1 starts at byte 3 with shift 2, bit 26, and limb 5 at
    * byte 16 with shift 0, bit 128.
    */
   public static final int[] bitOffsets = new int[]{0, 3, 6, 9, 12, 16, 19, 22, 25, 28};
   /**
    * Shift inside the starting byte for each limb; together with bitOffsets the limbs start at
    * bits 0, 26, 51, 77, 102, 128, 153, 179, 204 and 230, following the alternating widths 26 and
    * 25.
    */
   public static final int[] bitShifts = new int[]{0, 2, 3, 5, 6, 0, 1, 3, 4, 6};
   /**
    * Masks 2^26 − 1 for even limbs and 2^25 − 1 for odd limbs, picked with index & 1.
    */
   public static final int[] limbMasks = new int[]{67108863, 33554431};
   /**
    * Limb widths matching limbMasks, also picked by the parity of the limb index.
    */
   public static final int[] limbWidths = new int[]{26, 25};
   public static final SerializerImpl defaultSerializer = new SerializerImpl((byte)0);
   /**
    * Monitor taken by runAtomicUpdate and tryCommitRecord, so a record's version and snapshot are
    * read and written as one pair.
    */
   public static final Object lock = new Object();
   /**
    * The four registrations tie the X-AES-GCM parameters class, the key class and the shared
    * XAesGcmKey type URL to ActionHandler objects tagged 1 to 4; the same URL is the one
    * parseXAesGcmKey and parseXAesGcmParameters require.
    */
   public static final ClassRegistration parametersByClass = new ClassRegistration(XAesGcmParams.class, new ActionHandler((byte)1));
   public static final TypeUrlRegistration parametersByTypeUrl = new TypeUrlRegistration("type.googleapis.com/google.crypto.tink.XAesGcmKey", new ActionHandler((byte)2));
   public static final KeyClassRegistration keyByClass = new KeyClassRegistration(XAesGcmKeyData.class, new ActionHandler((byte)3));
   public static final KeyTypeUrlRegistration keyByTypeUrl = new KeyTypeUrlRegistration("type.googleapis.com/google.crypto.tink.XAesGcmKey", new ActionHandler((byte)4));
   public static final SettingsHolder defaultSettings = new SettingsHolder((byte)1);

   /**
    * Returns the index just after the nearest '\n' strictly before index, or 0 when there is none;
    * the character at index itself is never examined. For "ab\ncd" with index 4 it looks at 'c' at
    * 3, finds '\n' at 2 and returns 3; index 0 returns 0 at once.
    */
   public static final int lineStartIndex(CharSequence text, int index) {
      while(index > 0) {
         int previous = index - 1;
         index = previous;
         if (text.charAt(previous) == '\n') {
            return previous + 1;
         }
      }

      return 0;
   }

   /**
    * Decides whether shared external storage can be used as a legacy path and refreshes the stored
    * save locations when it can. Mode type 4 from UiModeManager is UI_MODE_TYPE_TELEVISION; on a
    * television the writability test is skipped and storage counts as usable.
    */
   public static void updateExternalStorageLegacyFlag(Context context) {
      SharedPreferences preferences = PreferenceStore.getPreferences(context);
      UiModeManager uiModeManager = (UiModeManager)context.getSystemService(UiModeManager.class);
      int isTelevision;
      if (uiModeManager != null && uiModeManager.getCurrentModeType() == 4) {
         isTelevision = 1;
      } else {
         isTelevision = 0;
      }

      // Below API 30 nothing is stored: a non-television device with unwritable storage returns
      // early, and in every other case refreshSavePath runs on each call.
      if (Build.VERSION.SDK_INT < 30) {
         if (isTelevision == 0) {
            File storageDir = Environment.getExternalStorageDirectory();
            if (!AppHelpers.isWritable(context, new StorageDirCheck(storageDir))) {
               return;
            }
         }

         refreshSavePath(context);
      } else if (Environment.getExternalStorageDirectory() != null) {
         boolean storedLegacy = preferences.getBoolean("extern_storage_actually_legacy", false);
         boolean legacy = true;
         if (isTelevision == 0) {
            File storageDir = Environment.getExternalStorageDirectory();
            if (!AppHelpers.isWritable(context, new StorageDirCheck(storageDir))) {
               legacy = false;
            }
         }

         if (legacy != storedLegacy) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("extern_storage_actually_legacy", legacy);
            editor.apply();
            if (legacy) {
               refreshSavePath(context);
            }
         }
      }

   }

   /**
    * Throws the exception that StringFormatter.unexpectedElement builds from the iterator whenever
    * the list holds any element; an empty list returns normally.
    */
   public static void requireEmpty(List list) {
      Iterator iterator = list.iterator();
      if (iterator.hasNext()) {
         throw StringFormatter.unexpectedElement(iterator);
      }
   }

   /**
    * Gives the record that SnapshotSupport.readable resolves for the holder's head, whereas
    * getSnapshotCount below goes through SnapshotSupport.current.
    */
   public static final StateVersionRecord getStateRecord(RecordHolder holder) {
      StateVersionRecord head = holder.head;
      return (StateVersionRecord)SnapshotSupport.readable(head, holder);
   }

   /**
    * Reads the counter that tryCommitRecord increments on commits made with countChange set.
    */
   public static final int getSnapshotCount(RecordHolder holder) {
      StateVersionRecord head = holder.head;
      return ((StateVersionRecord)SnapshotSupport.current(head, holder)).snapshotCount;
   }

   /**
    * Tests whether the clip overlaps a square 0.01 wide centred on (x, y). Both paths come from
    * ClipPathPool, the square is added counter-clockwise, the clip and square are combined with
    * mode 1, and a non-empty result means overlap. For x = 5, y = 3 the square spans 4.995 to
    * 5.005 by 2.995 to 3.005.
    */
   public static final boolean rectIntersectsClip(float x, float y, ClipPath clip) {
      float left = x - 0.005F;
      float top = y - 0.005F;
      float right = x + 0.005F;
      float bottom = y + 0.005F;
      ClipPath rectPath = ClipPathPool.obtain();
      // NaN edges are reported through ClipPathPool.invalidArgument before the rectangle is set.
      if (Float.isNaN(left) || Float.isNaN(top) || Float.isNaN(right) || Float.isNaN(bottom)) {
         ClipPathPool.invalidArgument("Invalid rectangle, make sure no value is NaN");
      }

      RectF rect = rectPath.rect;
      // A pooled path may arrive without a RectF, so one is created and kept on it for later
      // reuse.
      if (rect == null) {
         rect = new RectF();
         rectPath.rect = rect;
      }

      rect.set(left, top, right, bottom);
      Path path = rectPath.path;
      RectF pathRect = rectPath.rect;
      path.addRect(pathRect, Path.Direction.CCW);
      ClipPath intersection = ClipPathPool.obtain();
      intersection.combine(clip, rectPath, 1);
      boolean empty = intersection.path.isEmpty();
      // The emptiness test is taken before both pooled paths are released back.
      intersection.release();
      rectPath.release();
      return !empty;
   }

   /**
    * Tests (x, y) against an axis-aligned ellipse whose radii are packed as float bits, the x
    * radius in the high 32 bits and the y radius in the low 32. With radii 2 and 1, an offset of
    * (1, 0) sums to 0.25 and is inside, while (0, 1.5) sums to 2.25 and is outside; points exactly
    * on the edge count as inside.
    */
   public static final boolean isPointInEllipse(float x, float y, float centerX, float centerY, long radii) {
      float dx = x - centerX;
      float dy = y - centerY;
      float radiusX = Float.intBitsToFloat((int)(radii >> 32));
      float radiusY = Float.intBitsToFloat((int)(radii & 4294967295L));
      return dy * dy / (radiusY * radiusY) + dx * dx / (radiusX * radiusX) <= 1.0F;
   }

   /**
    * Returns log2 of value with the rounding mode fixed to UNNECESSARY, so only powers of two
    * pass: 8 gives 31 − 28 = 3, while 6 throws ArithmeticException. Zero or a negative value goes
    * to ArgChecks.fail with a message that includes the value.
    */
   public static int log2Rounded(int value) {
      RoundingMode mode = RoundingMode.UNNECESSARY;
      if (value > 0) {
         switch(mode) {
         case UNNECESSARY:
            // value & (value − 1) is zero only for a power of two, e.g. 8 & 7 = 0 but 6 & 5 = 4.
            if (((value > 0 ? 1 : 0) & ((value - 1 & value) != 0 ? 0 : 1)) == 0) {
               throw new ArithmeticException("mode was UNNECESSARY, but rounding was necessary");
            }
            break;
         case DOWN:
         case FLOOR:
            break;
         case UP:
         case CEILING:
            // Ceiling case: 32 minus the leading zeros of value − 1, e.g. 5 gives 32 − 29 = 3.
            return 32 - Integer.numberOfLeadingZeros(value - 1);
         case HALF_DOWN:
         case HALF_UP:
         case HALF_EVEN: {
            int leadingZeros = Integer.numberOfLeadingZeros(value);
            return 31 - leadingZeros + (~~((-1257966797 >>> leadingZeros) - value) >>> 31);
         }
         default:
            throw new AssertionError();
         }

         return 31 - Integer.numberOfLeadingZeros(value);
      }

      ArgChecks.fail(StringFormatter.wrapInt(value, "x (", ") must be > 0"));
      return 0;
   }

   /**
    * When modifier.any with the tag-18 predicate is true, the chain is returned untouched and no
    * group is opened. Otherwise every element is folded, starting from EmptyModifier, through a
    * ComposerLambda bound to this composer, inside a group that startGroup opens and endGroup
    * closes.
    */
   public static final UiModifier resolveModifier(UiComposer composer, UiModifier modifier) {
      if (modifier.any(new ModifierPredicate((byte)18))) {
         return modifier;
      }

      composer.startGroup(1219399079, 0, null, null);
      ComposerLambda folder = new ComposerLambda(composer, (byte)12);
      UiModifier resolved = (UiModifier)modifier.foldIn(EmptyModifier.INSTANCE, folder);
      composer.endGroup(false);
      return resolved;
   }

   /**
    * Wraps resolveModifier in a replace group with a fixed key; the start and end calls must stay
    * paired, which holds because resolveModifier balances its own group on both paths.
    */
   public static final UiModifier resolveModifierInScope(UiComposer composer, UiModifier modifier) {
      composer.startReplaceGroup(439770924);
      UiModifier resolved = resolveModifier(composer, modifier);
      composer.endGroup(false);
      return resolved;
   }

   // Multiplies two field elements given as ten limbs each
   public static void mulFieldElements(long[] output, long[] a, long[] b) {
      // All twenty limbs are copied into locals before anything is written, so output may be the
      // same array as a or b.
      long a0 = a[0];
      long b0 = b[0];
      long b1 = b[1];
      long a1 = a[1];
      long b2 = b[2];
      long a2 = a[2];
      long b3 = b[3];
      long a3 = a[3];
      long b4 = b[4];
      long a4 = a[4];
      long b5 = b[5];
      long a5 = a[5];
      long b6 = b[6];
      long a6 = a[6];
      long b7 = b[7];
      long a7 = a[7];
      long b8 = b[8];
      long a8 = a[8];
      long b9 = b[9];
      long a9 = a[9];
      // Builds the 19 product coefficients: coefficient k sums a[i]·b[j] over i + j = k, and a
      // term with both i and j odd is doubled by the inner << 1 because two odd limbs carry one
      // extra bit of weight relative to coefficient k. For k = 2 that is a2·b0 + a0·b2 + 2·a1·b1.
      reduceFieldElement(new long[]{a0 * b0,
            a1 * b0 + a0 * b1,
            a2 * b0 + (a0 * b2 + (a1 << 1) * b1),
            a3 * b0 + (a0 * b3 + (a2 * b1 + a1 * b2)),
            a4 * b0 + (a0 * b4 + (a2 * b2 + (a3 * b1 + a1 * b3 << 1))),
            a5 * b0 + (a0 * b5 + (a4 * b1 + (a1 * b4 + (a3 * b2 + a2 * b3)))),
            a6 * b0 + (a0 * b6 + (a4 * b2 + (a2 * b4 + (a5 * b1 + (a1 * b5 + a3 * b3) << 1)))),
            a7 * b0 + (a0 * b7 + (a6 * b1 + (a1 * b6 + (a5 * b2 + (a2 * b5 + (a4 * b3 + a3 * b4)))))),
            a8 * b0 + (a0 * b8 + (a6 * b2 + (a2 * b6 + (a4 * b4 + (a7 * b1 + (a1 * b7 + (a5 * b3 + a3 * b5)) << 1))))),
            b0 * a9 + (a0 * b9 + (a8 * b1 + (a1 * b8 + (a7 * b2 + (a2 * b7 + (a6 * b3 + (a3 * b6 + (a5 * b4 + a4 * b5)))))))),
            a8 * b2 + (a2 * b8 + (a6 * b4 + (a4 * b6 + (b1 * a9 + (a1 * b9 + (a7 * b3 + (a3 * b7 + a5 * b5))) << 1)))),
            b2 * a9 + (a2 * b9 + (a8 * b3 + (a3 * b8 + (a7 * b4 + (a4 * b7 + (a6 * b5 + a5 * b6)))))),
            a8 * b4 + (a4 * b8 + (a6 * b6 + (b3 * a9 + (a3 * b9 + (a7 * b5 + a5 * b7)) << 1))),
            b4 * a9 + (a4 * b9 + (a8 * b5 + (a5 * b8 + (a7 * b6 + a6 * b7)))),
            a8 * b6 + (a6 * b8 + (b5 * a9 + (a5 * b9 + a7 * b7) << 1)),
            b6 * a9 + (a6 * b9 + (a8 * b7 + a7 * b8)),
            a8 * b8 + (b7 * a9 + a7 * b9 << 1),
            b8 * a9 + a8 * b9,
            (a9 << 1) * b9}, output);
   }

   // Applies the builder function and commits the result, retrying when the record changed meanwhile
   public static final boolean runAtomicUpdate(RecordHolder holder, UnaryFunction block) {
      // Version and snapshot are read together under lock; the block then runs on a builder
      // outside any lock, so when commits race it runs again and must tolerate being called more
      // than once.
      while(true) {
         int version;
         PersistentValue current;
         synchronized(lock) {
            StateVersionRecord head = holder.head;
            StateVersionRecord record = (StateVersionRecord)SnapshotSupport.current(head, holder);
            version = record.version;
            current = record.snapshot;
         }

         // Each pass builds from the snapshot just read, so a retry starts from the newer value
         // rather than reapplying changes to a stale one.
         PersistentBuilder builder = current.builder();
         Object result = block.invoke(builder);
         PersistentValue updated = builder.build();
         // When the built value equals the current one, nothing is written or notified and the
         // block's result is returned at once.
         if (!UiHelpers.areEqual(updated, current)) {
            StateVersionRecord head = holder.head;
            SnapshotHandle snapshotHandle;
            boolean committed;
            // The commit holds SnapshotSupport.lock and then, inside tryCommitRecord, lock; it
            // succeeds only if the record's version is still the one read at the top of this pass.
            synchronized(SnapshotSupport.lock) {
               snapshotHandle = SnapshotSupport.currentSnapshot();
               committed = tryCommitRecord((StateVersionRecord)SnapshotSupport.writableRecord(head, holder, snapshotHandle), version, updated, true);
            }

            // The write is announced to the snapshot even when the commit failed, before the loop
            // tries again.
            SnapshotSupport.notifyWrite(snapshotHandle, holder);
            if (!committed) {
               continue;
            }
         }

         // The block must return a Boolean, or this cast throws ClassCastException.
         return (Boolean)result;
      }
   }

   /**
    * Rebuilds XAesGcmKeyData from its serialized form: the type URL must match, the proto must be
    * version 0 with exactly 32 key bytes, and the output prefix must be TINK or RAW, which map to
    * the TINK and NO_PREFIX variants. The salt size comes from the proto's params and the id
    * requirement is passed through as given.
    */
   public static XAesGcmKeyData parseXAesGcmKey(SerializedKey serialized) throws GeneralSecurityException {
      if (((String)serialized.typeUrl).equals("type.googleapis.com/google.crypto.tink.XAesGcmKey")) {
         try {
            if (false) {
               throw (InvalidProtocolBufferException)null;
            }

            // A protobuf parse error is caught below and sent to SecurityChecks.fail with a fixed
            // message, while version, size and prefix problems throw GeneralSecurityException
            // directly.
            XAesGcmKeyProto proto = XAesGcmKeyProto.parseFrom((ProtoBytes)serialized.value, ProtoExtensions.empty());
            if (proto.getVersion() != 0) {
               throw new GeneralSecurityException("Only version 0 keys are accepted");
            }

            if (proto.getKeyValue().size() != 32) {
               throw new GeneralSecurityException("Only 32 byte key size is accepted");
            }

            OutputPrefix outputPrefix = (OutputPrefix)serialized.outputPrefixType;
            KeyConstant variant;
            if (outputPrefix == OutputPrefix.TINK) {
               variant = KeyConstant.TINK;
            } else {
               if (outputPrefix != OutputPrefix.RAW) {
                  throw new GeneralSecurityException("Unable to parse OutputPrefixType: ".concat(String.valueOf(outputPrefix)));
               }

               variant = KeyConstant.NO_PREFIX;
            }

            XAesGcmParams parameters = XAesGcmParams.create(variant, proto.getParams().getSaltSize());
            byte[] keyBytes = proto.getKeyValue().toByteArray();
            return XAesGcmKeyData.create(parameters, new SecretKeyBytes(ByteArrayValue.copyOf(keyBytes)), (Integer)serialized.idRequirement);
         } catch (InvalidProtocolBufferException e) {
            SecurityChecks.fail("Parsing XAesGcmKey failed");
            return null;
         }
      }

      // A type URL mismatch goes to ArgChecks.fail before any bytes are parsed.
      ArgChecks.fail("Wrong type URL in call to XAesGcmProtoSerialization.parseKey");
      return null;
   }

   /**
    * Applies the same rules as parseXAesGcmKey without the key bytes: a parse error becomes a
    * GeneralSecurityException carrying the parser's exception as cause, a version other than 0
    * goes to SecurityChecks.fail, and only TINK and RAW prefixes map to a variant.
    */
   public static XAesGcmParams parseXAesGcmParameters(SerializedParameters serialized) throws GeneralSecurityException {
      String typeUrl = (String)serialized.typeUrl;
      if (typeUrl.equals("type.googleapis.com/google.crypto.tink.XAesGcmKey")) {
         XAesGcmParamsProto proto;
         try {
            if (false) {
               throw (InvalidProtocolBufferException)null;
            }

            proto = XAesGcmParamsProto.parseFrom((ProtoBytes)serialized.value, ProtoExtensions.empty());
         } catch (InvalidProtocolBufferException e) {
            throw new GeneralSecurityException("Parsing XAesGcmParameters failed: ", e);
         }

         if (proto.getVersion() == 0) {
            OutputPrefix outputPrefix = (OutputPrefix)serialized.outputPrefixType;
            KeyConstant variant;
            if (outputPrefix == OutputPrefix.TINK) {
               variant = KeyConstant.TINK;
            } else {
               if (outputPrefix != OutputPrefix.RAW) {
                  throw new GeneralSecurityException("Unable to parse OutputPrefixType: ".concat(String.valueOf(outputPrefix)));
               }

               variant = KeyConstant.NO_PREFIX;
            }

            return XAesGcmParams.create(variant, proto.getParams().getSaltSize());
         }

         SecurityChecks.fail("Only version 0 parameters are accepted");
         return null;
      }

      ArgChecks.fail(TextUtil.concat("Wrong type URL in call to XAesGcmProtoSerialization.parseParameters: ", typeUrl));
      return null;
   }

   /**
    * Remembers a ViewAttachment for the View read from CompositionLocals.localView and ties its
    * cleanup to composition through a disposable effect. The attachment is rebuilt only when the
    * View changes or nothing is stored yet, and the effect object only when the attachment
    * instance changes. The two rememberedValue reads use consecutive slots, so their order must
    * stay the same on every composition.
    */
   public static final ViewAttachment rememberAndroidView(Callback0 callback, UiComposer composer, int flags) {
      View view = (View)composer.consume(CompositionLocals.localView);
      boolean viewChanged = composer.changed(view);
      Object remembered = composer.rememberedValue();
      SentinelValue empty = ComposerSentinel.EMPTY;
      if (viewChanged || remembered == empty) {
         remembered = new ViewAttachment(view, null, callback);
         composer.updateRememberedValue(remembered);
      }

      ViewAttachment attachment = (ViewAttachment)remembered;
      boolean attachmentChanged = composer.changedInstance(attachment);
      Object rememberedEffect = composer.rememberedValue();
      if (attachmentChanged || rememberedEffect == empty) {
         rememberedEffect = new ViewAttachmentEffect(attachment, (byte)3);
         composer.updateRememberedValue(rememberedEffect);
      }

      EffectHelpers.disposableEffect(attachment, (UnaryFunction)rememberedEffect, composer);
      return attachment;
   }

   // Reads a value that is extended by further fields while the previous field is all ones
   public static int readExtendedUnsigned(BitReader reader, int firstBits, int secondBits, int thirdBits) {
      // Each width must be at most 31, and the largest total, (2^first − 1) + (2^second − 1) +
      // 2^third, must fit in an int, or Math.addExact throws ArithmeticException.
      Guards.checkArgument(Math.max(Math.max(firstBits, secondBits), thirdBits) <= 31);
      int firstMax = (1 << firstBits) - 1;
      int secondMax = (1 << secondBits) - 1;
      Math.addExact(Math.addExact(firstMax, secondMax), 1 << thirdBits);
      // Returns −1 whenever a field needed next is longer than the bits left. With widths 5, 8 and
      // 16: a first field of 12 returns 12; 31 then 10 returns 41; 31 then 255 then 4 returns 290.
      if (reader.bitsLeft() >= firstBits) {
         int value = reader.readBits(firstBits);
         if (value == firstMax) {
            if (reader.bitsLeft() < secondBits) {
               return -1;
            }

            int second = reader.readBits(secondBits);
            value += second;
            if (second == secondMax) {
               if (reader.bitsLeft() < thirdBits) {
                  return -1;
               }

               return reader.readBits(thirdBits) + value;
            }
         }

         return value;
      }

      return -1;
   }

   /**
    * Folds a product of up to 19 limbs back to ten. Limb k + 10 weighs 2^255 times limb k, and
    * 2^255 is 19 modulo 2^255 − 19, so it is added to limb k times 19 (shifts by 4 and 1 plus the
    * limb itself: 16 + 2 + 1). A shorter input is first copied into a zero-padded array of 19, so
    * only a 19-long input is changed in place.
    */
   public static void reduceFieldElement(long[] input, long[] output) {
      if (input.length != 19) {
         long[] widened = new long[19];
         System.arraycopy(input, 0, widened, 0, input.length);
         input = widened;
      }

      input[8] += input[18] << 4;
      input[8] += input[18] << 1;
      input[8] += input[18];
      input[7] += input[17] << 4;
      input[7] += input[17] << 1;
      input[7] += input[17];
      input[6] += input[16] << 4;
      input[6] += input[16] << 1;
      input[6] += input[16];
      input[5] += input[15] << 4;
      input[5] += input[15] << 1;
      input[5] += input[15];
      input[4] += input[14] << 4;
      input[4] += input[14] << 1;
      input[4] += input[14];
      input[3] += input[13] << 4;
      input[3] += input[13] << 1;
      input[3] += input[13];
      input[2] += input[12] << 4;
      input[2] += input[12] << 1;
      input[2] += input[12];
      input[1] += input[11] << 4;
      input[1] += input[11] << 1;
      input[1] += input[11];
      input[0] += input[10] << 4;
      input[0] += input[10] << 1;
      input[0] += input[10];
      // carryPropagate writes index 10, so the working array must hold at least 11 limbs; the
      // 19-long array does.
      carryPropagate(input);
      // Only limbs 0 to 9 are copied into output.
      System.arraycopy(input, 0, output, 0, 10);
   }

   /**
    * Carries each limb into the next so even limbs approach 26 bits and odd limbs 25. Division
    * rounds toward zero, so a negative limb keeps its sign and passes a negative carry: 67108869
    * in limb 0 leaves 5 and adds 1 to limb 1, while −5 stays −5.
    */
   public static void carryPropagate(long[] limbs) {
      limbs[10] = 0L;

      for(int index = 0; index < 10; index += 2) {
         long limb = limbs[index];
         long carry = limb / 67108864L;
         limbs[index] = limb - (carry << 26);
         limb = limbs[index + 1] + carry;
         limbs[index + 1] = limb;
         carry = limb / 33554432L;
         limbs[index + 1] = limb - (carry << 25);
         limbs[index + 2] += carry;
      }

      // The carry out of limb 9 lands in limb 10, is folded into limb 0 times 19, and limb 0 is
      // then carried once more into limb 1.
      limbs[0] += limbs[10] << 4;
      limbs[0] += limbs[10] << 1;
      limbs[0] += limbs[10];
      limbs[10] = 0L;
      long first = limbs[0];
      limbs[0] = first - ((first / 67108864L) << 26);
      limbs[1] += first / 67108864L;
   }

   /**
    * Resets stored save locations that lie inside one of the app's external files directories.
    * save_path is reset when it is absent or when it starts with a canonical app directory path;
    * move_location is reset only when present and inside such a directory. A directory whose
    * canonical path cannot be read is skipped, and each reset goes through
    * PreferenceSaver.resetPath with its preference key.
    */
   public static void refreshSavePath(Context context) {
      SharedPreferences preferences = PreferenceStore.getPreferences(context);
      String savePath = preferences.getString("save_path", null);
      String moveLocation = preferences.getString("move_location", null);
      File[] externalDirs;
      if (savePath != null) {
         boolean insideAppDir = false;
         externalDirs = context.getExternalFilesDirs((String)null);
         if (externalDirs != null) {
            for(File dir : externalDirs) {
               if (dir != null) {
                  try {
                     String canonicalPath = dir.getCanonicalPath();
                     if (StringChecks.startsWith(savePath, canonicalPath, false)) {
                        insideAppDir = true;
                        break;
                     }
                  } catch (IOException ignored) {
                  }
               }
            }
         }

         if (insideAppDir) {
            String defaultPath = TorrentDownloaderService.defaultSavePath;
            PreferenceSaver.resetPath(context, preferences, "save_path");
         }
      } else {
         String defaultPath = TorrentDownloaderService.defaultSavePath;
         PreferenceSaver.resetPath(context, preferences, "save_path");
      }

      if (moveLocation != null) {
         externalDirs = context.getExternalFilesDirs((String)null);
         if (externalDirs != null) {
            for(File dir : externalDirs) {
               if (dir != null) {
                  try {
                     String canonicalPath = dir.getCanonicalPath();
                     if (!StringChecks.startsWith(moveLocation, canonicalPath, false)) {
                        continue;
                     }
                  } catch (IOException e) {
                     continue;
                  }

                  String defaultPath = TorrentDownloaderService.defaultSavePath;
                  PreferenceSaver.resetPath(context, preferences, "move_location");
                  break;
               }
            }
         }
      }

   }

   /**
    * Mirrors parseXAesGcmKey: writes the key bytes and salt size into an XAesGcmKeyProto, maps
    * TINK to the TINK prefix and NO_PREFIX to RAW, throws for any other variant, and returns
    * symmetric key material carrying the key's id requirement.
    */
   public static SerializedKey serializeKey(XAesGcmKeyData key) throws GeneralSecurityException {
      ProtoBuilder keyBuilder = XAesGcmKeyProto.newBuilder();
      byte[] keyBytes = ((ByteArrayValue)key.keyBytes.bytes).toByteArray();
      LiteralProtoBytes keyValue = ProtoBytes.copyFrom(keyBytes, 0, keyBytes.length);
      // copyOnWrite runs before each change to the builder's instance, so a message built earlier
      // from the same builder is not altered.
      keyBuilder.copyOnWrite();
      ((XAesGcmKeyProto)keyBuilder.instance).setKeyValue(keyValue);
      ProtoBuilder paramsBuilder = SaltParamsProto.newBuilder();
      XAesGcmParams parameters = key.parameters;
      int saltSize = parameters.saltSize;
      paramsBuilder.copyOnWrite();
      ((SaltParamsProto)paramsBuilder.instance).setSaltSize(saltSize);
      SaltParamsProto params = (SaltParamsProto)paramsBuilder.build();
      keyBuilder.copyOnWrite();
      ((XAesGcmKeyProto)keyBuilder.instance).setParams(params);
      LiteralProtoBytes serializedKey = ((XAesGcmKeyProto)keyBuilder.build()).toByteString();
      KeyConstant materialType = KeyConstant.SYMMETRIC;
      KeyConstant variant = parameters.variant;
      OutputPrefix outputPrefix;
      if (variant != KeyConstant.TINK) {
         if (variant != KeyConstant.NO_PREFIX) {
            throw new GeneralSecurityException("Unable to serialize variant: ".concat(String.valueOf(variant)));
         }

         outputPrefix = OutputPrefix.RAW;
      } else {
         outputPrefix = OutputPrefix.TINK;
      }

      return SerializedKey.create("type.googleapis.com/google.crypto.tink.XAesGcmKey", serializedKey, materialType, outputPrefix, key.idRequirement);
   }

   /**
    * The variant is mapped first, so an unsupported variant throws before any proto is built; the
    * serialized parameters carry only the salt size.
    */
   public static SerializedParameters serializeParameters(XAesGcmParams parameters) throws GeneralSecurityException {
      KeyConstant variant = parameters.variant;
      OutputPrefix outputPrefix;
      if (variant != KeyConstant.TINK) {
         if (variant != KeyConstant.NO_PREFIX) {
            throw new GeneralSecurityException("Unable to serialize variant: ".concat(String.valueOf(variant)));
         }

         outputPrefix = OutputPrefix.RAW;
      } else {
         outputPrefix = OutputPrefix.TINK;
      }

      ProtoBuilder builder = XAesGcmParamsProto.newBuilder();
      ProtoBuilder paramsBuilder = SaltParamsProto.newBuilder();
      int saltSize = parameters.saltSize;
      paramsBuilder.copyOnWrite();
      ((SaltParamsProto)paramsBuilder.instance).setSaltSize(saltSize);
      SaltParamsProto params = (SaltParamsProto)paramsBuilder.build();
      builder.copyOnWrite();
      ((XAesGcmParamsProto)builder.instance).setParams(params);
      return SerializedParameters.create("type.googleapis.com/google.crypto.tink.XAesGcmKey", outputPrefix, ((XAesGcmParamsProto)builder.build()).toByteString());
   }

   /**
    * Skips a fixed 11 bits, then reads two flags and skips 5 bits when the first is set and 6 when
    * the second is, so the reader advances between 13 and 24 bits.
    */
   public static void skipSpsFlags(BitReader reader) {
      reader.skipBits(3);
      reader.skipBits(8);
      boolean first = reader.readBit();
      boolean second = reader.readBit();
      if (first) {
         reader.skipBits(5);
      }

      if (second) {
         reader.skipBits(6);
      }

   }

   /**
    * Skips a block whose 2-bit type sets its layout: type 0 is 6 more bits; any other type reads
    * an entry count with readExtendedUnsigned at widths 5, 8 and 16, plus one. Type 1 then skips 7
    * bits per entry, and type 3 reads nothing further.
    */
   public static void skipRotationData(BitReader reader) {
      int type = reader.readBits(2);
      int angleBits = 6;
      if (type == 0) {
         reader.skipBits(6);
         return;
      }

      int offsetBits = 5;
      // A short read makes readExtendedUnsigned return −1, which gives a count of 0.
      int count = readExtendedUnsigned(reader, 5, 8, 16) + 1;
      if (type == 1) {
         reader.skipBits(count * 7);
         return;
      }

      // Type 2 entries vary in length: one flag selects 8-bit angles with scale 1 and 7-bit
      // offsets, or 6-bit angles with scale 5 and 5-bit offsets; a 6-bit field of 36 thus gives an
      // angle of 180.
      if (type == 2) {
         int scale;
         if (reader.readBit()) {
            angleBits = 8;
            scale = 1;
            offsetBits = 7;
         } else {
            scale = 5;
         }

         for(int index = 0; index < count; index++) {
            int angle;
            // A set flag means a 7-bit entry whose angle counts as 0.
            if (reader.readBit()) {
               reader.skipBits(7);
               angle = 0;
            } else {
               // Offset bits are read only after a 2-bit value of 3, and one extra bit follows
               // only when the scaled offset is nonzero.
               if (reader.readBits(2) == 3 && reader.readBits(offsetBits) * scale != 0) {
                  reader.skipBit();
               }

               angle = reader.readBits(angleBits) * scale;
               if (angle != 0 && angle != 180) {
                  reader.skipBit();
               }

               reader.skipBit();
            }

            // An angle other than 0 or 180 followed by a set flag advances index an extra step,
            // consuming the next entry's turn.
            if (angle != 0 && angle != 180 && reader.readBit()) {
               index++;
            }
         }
      }
   }

   // Squares a field element given as ten limbs
   public static void squareFieldElement(long[] output, long[] input) {
      // Uses the same coefficient layout as mulFieldElements with every cross term counted twice
      // by the shifts and odd-odd terms doubled again, e.g. coefficient 2 is 2·(x0·x2 + x1·x1).
      // The input is read into locals first, so output may be the same array.
      long x0 = input[0];
      long twoX0 = x0 << 1;
      long x1 = input[1];
      long x2 = input[2];
      long x3 = input[3];
      long x4 = input[4];
      long x5 = input[5];
      long x6 = input[6];
      long x7 = input[7];
      long x8 = input[8];
      long x9 = input[9];
      reduceFieldElement(new long[]{x0 * x0, twoX0 * x1, x0 * x2 + x1 * x1 << 1, x0 * x3 + x1 * x2 << 1,
            twoX0 * x4 + ((x1 << 2) * x3 + x2 * x2), x0 * x5 + (x1 * x4 + x2 * x3) << 1,
            (x1 << 1) * x5 + (x0 * x6 + (x2 * x4 + x3 * x3)) << 1, x0 * x7 + (x1 * x6 + (x2 * x5 + x3 * x4)) << 1,
            x4 * x4 + (x0 * x8 + x2 * x6 + (x3 * x5 + x1 * x7 << 1) << 1),
            x0 * x9 + (x1 * x8 + (x2 * x7 + (x3 * x6 + x4 * x5))) << 1,
            x2 * x8 + (x4 * x6 + x5 * x5) + (x1 * x9 + x3 * x7 << 1) << 1,
            x2 * x9 + (x3 * x8 + (x4 * x7 + x5 * x6)) << 1, x6 * x6 + (x4 * x8 + (x3 * x9 + x5 * x7 << 1) << 1),
            x4 * x9 + (x5 * x8 + x6 * x7) << 1, (x5 << 1) * x9 + (x6 * x8 + x7 * x7) << 1,
            x6 * x9 + x7 * x8 << 1, (x7 << 2) * x9 + x8 * x8, (x8 << 1) * x9, (x9 << 1) * x9}, output);
   }

   /**
    * Subtracts limb by limb with no carry, so limbs can turn negative or exceed their width;
    * carryPropagate and packToBytes accept such limbs. Each index is read before it is written, so
    * output may be a or b.
    */
   public static void subtractFieldElements(long[] output, long[] a, long[] b) {
      for(int index = 0; index < 10; ++index) {
         output[index] = a[index] - b[index];
      }

   }

   /**
    * Adds limb by limb with no carry, e.g. two limbs of 2^26 − 1 give 2^27 − 2, which a later
    * carry brings back into range; output may be a or b.
    */
   public static void addFieldElements(long[] output, long[] a, long[] b) {
      for(int index = 0; index < 10; ++index) {
         output[index] = a[index] + b[index];
      }

   }

   /**
    * Draws a full-width clickable row holding a 40 by 40 icon chosen by selected, an 8-wide spacer
    * and the label, colored with the scheme's primary when highlighted. Each parameter owns a
    * 3-bit slot above bit 0 in changed and dirty: label 0xe, selected 0x70, highlighted 0x380,
    * onClick 0x1c00, where the higher value in a slot means changed and the lower means unchanged.
    */
   public static final void LabelWithTheme(String label, boolean selected, boolean highlighted, Callback0 onClick, UiComposer composer, int changed) {
      composer.startRestartGroup(1008751032);
      int dirty;
      if ((changed & 6) == 0) {
         dirty = (composer.changed(label) ? 4 : 2) | changed;
      } else {
         dirty = changed;
      }

      if ((changed & 0x30) == 0) {
         dirty |= composer.changedBoolean(selected) ? 32 : 16;
      }

      int dirtyAll = ((changed & 0x180) == 0 ? dirty | (composer.changedBoolean(highlighted) ? 256 : 128) : dirty) | (composer.changedInstance(onClick) ? 2048 : 1024);
      // 0x493 keeps bit 0 and the low bit of each slot; 1170 = 0x492 is the pattern where every
      // slot says unchanged and bit 0 is clear, and only then may the body be skipped.
      if (composer.shouldExecute(dirtyAll & 1, (dirtyAll & 0x493) != 1170)) {
         EmptyModifier base = EmptyModifier.INSTANCE;
         UiModifier rowModifier = PaddingModifiers.paddingSymmetric(CardComposables.clickable(SizeModifiers.fillMaxWidth(base, 1.0F), false, null, onClick, 15), 16.0F, 12.0F);
         VerticalAlignment alignment = ConfigKeys.centerVertically;
         RowPolicy policy = RowPolicies.rowMeasurePolicy(AppHelpers.startArrangement, alignment, composer, 48);
         int keyHash = Long.hashCode(composer.compoundKeyHash);
         LocalsMap locals = composer.currentLocals();
         UiModifier resolved = resolveModifierInScope(composer, rowModifier);
         composer.startNode();
         // A new node is created while inserting, otherwise the existing node at this position is
         // reused; its measure policy, locals, key hash and modifier are then set in that order.
         if (composer.inserting) {
            composer.createNode(NodeFactory.constructor);
         } else {
            composer.useNode();
         }

         NodeUpdater.set(ConfigKeys.setMeasurePolicy, composer, policy);
         NodeUpdater.set(ConfigKeys.setLocals, composer, locals);
         Integer boxedKeyHash = keyHash;
         NodeUpdater.set(ConfigKeys.setKeyHash, composer, boxedKeyHash);
         NodeUpdater.updateKeyHash(composer);
         NodeUpdater.set(ConfigKeys.setModifier, composer, resolved);
         IconImage icon;
         // Each branch opens a replace group with its own key, so flipping selected swaps that
         // part of the slot table instead of mixing the two.
         if (selected) {
            composer.startReplaceGroup(1811081674);
            icon = IconTheme.icons(composer).selected;
         } else {
            composer.startReplaceGroup(1811083080);
            icon = IconTheme.icons(composer).unselected;
         }

         composer.endGroup(false);
         ImageComposables.image(icon, "", SizeModifiers.height(SizeModifiers.width(PaddingModifiers.paddingEdges(base, 0.0F, 0.0F, 16.0F, 0.0F, 11), 40.0F), 40.0F), null, null, 0.0F, composer, 440);
         Guards.spacer(composer, SizeModifiers.width(base, 8.0F));
         TextStyleRef style = ConfigKeys.typography(composer).bodyText;
         long color;
         // Without highlight the color comes from StateHelpers.color with all four components
         // zero.
         if (highlighted) {
            composer.startReplaceGroup(1811095811);
            color = ConfigKeys.colorScheme(composer).primary;
            composer.endGroup(false);
         } else {
            composer.startReplaceGroup(1811096423);
            composer.endGroup(false);
            color = StateHelpers.color(0.0F, 0.0F, 0.0F, 0.0F, ColorSpaces.defaultSpace);
         }

         // dirtyAll & 0xe forwards label's change bits as the bits of the text call's first
         // parameter.
         TextComposables.text(label, null, color, 0L, null, null, null, 0L, null, 0L, 5, false, 3, 0, style, composer, dirtyAll & 0xe, 24960, 110586);
         composer.endGroup(true);
      } else {
         composer.skipToGroupEnd();
      }

      // endRestartGroup yields an updater only when the group can restart; the LabelUpdater stored
      // there calls this function again with the original arguments and changed.
      ScopeUpdater updater = composer.endRestartGroup();
      if (updater != null) {
         updater.block = new LabelUpdater(label, selected, highlighted, onClick, changed);
      }

   }

   /**
    * Unpacks and repacks constraints; pack takes minWidth, maxWidth, minHeight and maxHeight in
    * that order, so the result holds the same four values.
    */
   public static final long copyConstraints(long constraints) {
      return ConstraintsPacker.pack(ConstraintsUnpacker.minWidth(constraints), ConstraintsUnpacker.maxWidth(constraints), ConstraintsUnpacker.minHeight(constraints), ConstraintsUnpacker.maxHeight(constraints));
   }

   /**
    * Accepts 0 <= index < size; index 3 with size 3, or any negative index, goes to
    * ActionHandler.indexOutOfBounds with both numbers in the message.
    */
   public static final void checkIndexInBounds(int index, int size) {
      if (index >= 0 && index < size) {
         return;
      }

      ActionHandler.indexOutOfBounds(StringFormatter.joinInts("index (", index, ") is out of bound of [0, ", size, ")"));
   }

   /**
    * Forwards to ThemedCard while remapping changed: modifier keeps its 0xe bits, ThemedCard's
    * second slot is set to 0x30, and content's bits move from 0x70 to 0x380 by shifting left 3, so
    * 32 becomes 256.
    */
   public static final void ThemedBox(UiModifier modifier, RestartableBlock content, UiComposer composer, int changed) {
      composer.startRestartGroup(2064964257);
      int dirty;
      if ((changed & 6) == 0) {
         dirty = (composer.changed(modifier) ? 4 : 2) | changed;
      } else {
         dirty = changed;
      }

      if ((changed & 0x30) == 0) {
         dirty |= composer.changedInstance(content) ? 32 : 16;
      }

      if (composer.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
         ThemedCard(modifier, content, composer, dirty & 0xe | 0x30 | dirty << 3 & 0x380);
      } else {
         composer.skipToGroupEnd();
      }

      ScopeUpdater updater = composer.endRestartGroup();
      if (updater != null) {
         updater.block = new ThemedUpdater(modifier, content, changed, (byte)0);
      }

   }

   /**
    * Clamps value to [0, 1] and stores it in out[index], returning 1 for a usable value; if
    * clamping moved it by more than 1.05e-6 it stores NaN and returns 0. So 1.0000005 stores 1.0
    * and returns 1, 1.5 and −0.2 store NaN and return 0, and a NaN input stays NaN and returns 0.
    */
   public static final int clampUnitFloat(float value, float[] out, int index) {
      float clamped = 0.0F;
      if (!(value < 0.0F)) {
         clamped = value;
      }

      if (clamped > 1.0F) {
         clamped = 1.0F;
      }

      if (Math.abs(clamped - value) > 1.05E-6F) {
         clamped = Float.NaN;
      }

      out[index] = clamped;
      return !Float.isNaN(clamped) ? 1 : 0;
   }

   /**
    * Remembers a structural mutable state starting at null and a StateWrapper callback over it,
    * each created once; rememberAndroidView turns the callback into a ViewAttachment that is
    * provided through ViewLocals.local while the remembered lambda composes modifier, state and
    * content. The second slot is compared with changedInstance(null), which is why ThemedBox sets
    * it to a fixed value.
    */
   public static final void ThemedCard(UiModifier modifier, RestartableBlock content, UiComposer composer, int changed) {
      composer.startRestartGroup(771959668);
      int dirty;
      if ((changed & 6) == 0) {
         dirty = (composer.changed(modifier) ? 4 : 2) | changed;
      } else {
         dirty = changed;
      }

      if ((changed & 0x30) == 0) {
         dirty |= composer.changedInstance(null) ? 32 : 16;
      }

      if ((changed & 0x180) == 0) {
         dirty |= composer.changedInstance(content) ? 256 : 128;
      }

      // Under mask 0x93, 146 = 0x92 is the all-unchanged pattern for the three slots with bit 0
      // clear.
      if (composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
         Object rememberedState = composer.rememberedValue();
         SentinelValue empty = ComposerSentinel.EMPTY;
         if (rememberedState == empty) {
            MutationPolicy policy = MutationPolicy.STRUCTURAL;
            StateHolderParcel holder = new StateHolderParcel(null, policy);
            composer.updateRememberedValue(holder);
            rememberedState = holder;
         }

         MutableValue state = (MutableValue)rememberedState;
         Object rememberedCallback = composer.rememberedValue();
         if (rememberedCallback == empty) {
            rememberedCallback = new StateWrapper(state, (byte)17);
            composer.updateRememberedValue(rememberedCallback);
         }

         ViewAttachment attachment = rememberAndroidView((Callback0)rememberedCallback, composer, 0);
         LocalProviders.provide(ViewLocals.local.provides(attachment), AppHelpers.rememberLambda(-291176396, new ComposeBlock(modifier, state, content, (byte)6), composer), composer, 48);
      } else {
         composer.skipToGroupEnd();
      }

      ScopeUpdater updater = composer.endRestartGroup();
      if (updater != null) {
         updater.block = new ThemedUpdater(modifier, content, changed, (byte)1);
      }

   }

   /**
    * Creates the Cronet logger once per process under the AppUtils class lock. From API 30 the app
    * metadata flag android.net.http.EnableTelemetry decides, defaulting to true only for
    * CRONET_SOURCE_PLATFORM and CRONET_SOURCE_PLAY_SERVICES, and a failed construction is logged.
    * Whenever no logger results, a NoOpCronetLogger is stored, so later calls return it and never
    * try the telemetry logger again.
    */
   public static DurationBase getOrCreateCronetLogger(Context context, CronetSource source) {
      DurationBase logger;
      synchronized(AppUtils.class) {
         if (cronetLogger == null && Build.VERSION.SDK_INT >= 30) {
            boolean enabledByDefault = source == CronetSource.CRONET_SOURCE_PLATFORM || source == CronetSource.CRONET_SOURCE_PLAY_SERVICES;
            if (PreferencesHelper.getAppMetadata(context).getBoolean("android.net.http.EnableTelemetry", enabledByDefault)) {
               try {
                  cronetLogger = new TelemetryCronetLogger();
               } catch (Exception e) {
                  Log.e("cn_".concat("mt7"), "Exception creating an instance of CronetLoggerImpl", e);
               }
            }
         }

         logger = cronetLogger;
         if (logger == null) {
            logger = new NoOpCronetLogger();
            cronetLogger = logger;
         }
      }

      return logger;
   }

   /**
    * Compare-and-set on the record: when its version equals expectedVersion it stores value,
    * increments snapshotCount if countChange is set, and increments version. Two callers that both
    * read version 5 race here: the first moves it to 6 and returns true, the second finds 6 and
    * returns false.
    */
   public static final boolean tryCommitRecord(StateVersionRecord record, int expectedVersion, PersistentValue value, boolean countChange) {
      boolean committed;
      synchronized(lock) {
         int version = record.version;
         if (version == expectedVersion) {
            record.snapshot = value;
            committed = true;
            if (countChange) {
               record.snapshotCount++;
            }

            record.version = version + 1;
         } else {
            committed = false;
         }
      }

      return committed;
   }

   /**
    * Returns the position of an alignment line, with Integer.MIN_VALUE meaning none. A cached
    * entry in the measure result is returned when non-null; a key present with a null value also
    * ends in MIN_VALUE. Otherwise the child is asked, and a found position gets the child's offset
    * added: low 32 bits of its packed position for a HorizontalLine, high 32 bits otherwise, so a
    * line at 5 in a child placed at (10, 20) gives 25 for a horizontal line.
    */
   public static final int calculateAlignmentLine(AlignmentNode node, AlignLine line) {
      AlignmentNode child = node.getChild();
      if (child == null) {
         // A missing child is reported through ErrorReporter.illegalState before any lookup.
         ErrorReporter.illegalState("Child of " + node + " cannot be null when calculating alignment line");
      }

      if (node.getMeasureResult().getAlignmentLines().containsKey(line)) {
         Integer cached = (Integer)node.getMeasureResult().getAlignmentLines().get(line);
         if (cached != null) {
            return cached;
         }
      } else {
         int position = child.get(line);
         if (position != Integer.MIN_VALUE) {
            boolean wasMeasuring = node.isMeasuring;
            boolean wasPlacing = node.isPlacing;
            child.isMeasuring = true;
            node.isPlacing = true;
            node.replace();
            child.isMeasuring = wasMeasuring;
            node.isPlacing = wasPlacing;
            return position + (int)(line instanceof HorizontalLine ? child.getPosition() & 4294967295L : child.getPosition() >> 32);
         }
      }

      return Integer.MIN_VALUE;
   }

   /**
    * A null value goes to ActionHandler.nullValue with message; any other value returns at once.
    */
   public static void requireNonNull(Object value, String message) {
      if (value != null) {
         return;
      }

      ActionHandler.nullValue(message);
   }

   /**
    * Appends a PointerHandlerModifier after the existing chain, so it follows every element
    * already in modifier.
    */
   public static UiModifier withPointerHandler(UiModifier modifier, ComposeFunction3 handler) {
      return modifier.then(new PointerHandlerModifier(handler));
   }

   /**
    * Maps width and height onto main and cross axes: Horizontal keeps them, any other orientation
    * swaps them. Width 10 to 100 and height 0 to 50 with Vertical give pack(0, 50, 10, 100).
    */
   public static long orientConstraints(long constraints, LayoutOrientation orientation) {
      int mainMin;
      int mainMax;
      if (orientation == LayoutOrientation.Horizontal) {
         mainMin = ConstraintsUnpacker.minWidth(constraints);
         mainMax = ConstraintsUnpacker.maxWidth(constraints);
      } else {
         mainMin = ConstraintsUnpacker.minHeight(constraints);
         mainMax = ConstraintsUnpacker.maxHeight(constraints);
      }

      int crossMin;
      int crossMax;
      if (orientation == LayoutOrientation.Horizontal) {
         crossMin = ConstraintsUnpacker.minHeight(constraints);
         crossMax = ConstraintsUnpacker.maxHeight(constraints);
      } else {
         crossMin = ConstraintsUnpacker.minWidth(constraints);
         crossMax = ConstraintsUnpacker.maxWidth(constraints);
      }

      return ConstraintsPacker.pack(mainMin, mainMax, crossMin, crossMax);
   }

   /**
    * Walks SEI messages until one byte or less remains. Type and size are each a run of 255 bytes
    * ended by a smaller byte, summed, so 255 then 5 gives 260. A size that runs off the data or
    * exceeds what is left logs a warning and jumps to the limit, which ends the loop on the next
    * check.
    */
   public static void parseSeiMessages(long timeUs, ByteCursor data, SampleSink[] outputs) {
      while(true) {
         int remaining = data.bytesLeft();
         int userDataMatches = 1;
         if (remaining <= 1) {
            return;
         }

         int payloadType = 0;
         int typeByte;
         do {
            if (data.bytesLeft() == 0) {
               payloadType = -1;
               break;
            }

            typeByte = data.readUnsignedByte();
            payloadType += typeByte;
         } while(typeByte == 255);

         int payloadSize = 0;
         int sizeByte;
         do {
            if (data.bytesLeft() == 0) {
               payloadSize = -1;
               break;
            }

            sizeByte = data.readUnsignedByte();
            payloadSize += sizeByte;
         } while(sizeByte == 255);

         // The next message's position is fixed from the size before the payload is read, so
         // whatever parseCeaCaptions consumes, the cursor is set back to the payload's end.
         int nextPosition = data.position + payloadSize;
         if (payloadSize != -1 && payloadSize <= data.bytesLeft()) {
            // Only type 4 payloads of at least 8 bytes are examined; they qualify when country
            // code 181, provider 49 or 47 and user data type 3 match, and provider 49 also needs
            // its 4-byte user identifier to match. For provider 47 one extra byte is skipped
            // before the caption data.
            if (payloadType == 4 && payloadSize >= 8) {
               int countryCode = data.readUnsignedByte();
               int providerCode = data.readUnsignedShort();
               int userIdentifier = providerCode == 49 ? data.readInt() : 0;
               int userDataType = data.readUnsignedByte();
               if (providerCode == 47) {
                  data.skipBytes(1);
               }

               int isCaptions;
               if (countryCode == 181 && (providerCode == 49 || providerCode == 47) && userDataType == 3) {
                  isCaptions = 1;
               } else {
                  isCaptions = 0;
               }

               if (providerCode == 49) {
                  if (userIdentifier != 1195456820) {
                     userDataMatches = 0;
                  }

                  isCaptions &= userDataMatches;
               }

               if (isCaptions != 0) {
                  parseCeaCaptions(timeUs, data, outputs);
               }
            }
         } else {
            LogHelper.warn("CeaUtil", "Skipping remainder of malformed SEI NAL unit.");
            nextPosition = data.limit;
         }

         data.setPosition(nextPosition);
      }
   }

   /**
    * Caption data begins with a flags byte whose bit 0x40 must be set; one byte is skipped and the
    * low five bits count 3-byte packets, so flags 0x45 give 15 bytes. The cursor returns to the
    * same start for each output so every sink gets identical bytes, and timeUs must differ from
    * -9223372036854775807 or Guards.checkState fails.
    */
   public static void parseCeaCaptions(long timeUs, ByteCursor data, SampleSink[] outputs) {
      int flags = data.readUnsignedByte();
      if ((flags & 0x40) != 0) {
         data.skipBytes(1);
         int sampleLength = (flags & 0x1f) * 3;
         int start = data.position;
         for(SampleSink output : outputs) {
            data.setPosition(start);
            output.sampleData(data, sampleLength, 0);
            Guards.checkState(timeUs != -9223372036854775807L);
            output.sampleMetadata(timeUs, 1, sampleLength, 0, null);
         }
      }

   }

   /**
    * Tests whether a packed float position lies inside the target's bounds in root coordinates,
    * edges included; unless both the node and the outer coordinator's tail are attached the answer
    * is false. The origin comes from localToRoot(0) as float bits and the size as integers, so
    * origin (10, 20) with size 100 by 50 accepts x from 10 to 110 and y from 20 to 70.
    */
   public static final boolean isPointInBounds(PointerTarget target, long position) {
      if (target.node.isAttached) {
         Coordinator coordinator = (Coordinator)UiHelpers.requireLayoutNode(target).nodes.outer;
         if (coordinator.tail.isAttached) {
            long origin = coordinator.localToRoot(0L);
            float left = Float.intBitsToFloat((int)(origin >> 32));
            float top = Float.intBitsToFloat((int)(origin & 4294967295L));
            long size = target.size;
            float bottom = (int)(size & 4294967295L) + top;
            float x = Float.intBitsToFloat((int)(position >> 32));
            if (left <= x && x <= (int)(size >> 32) + left) {
               float y = Float.intBitsToFloat((int)(position & 4294967295L));
               if (top <= y && y <= bottom) {
                  return true;
               }
            }
         }
      }

      return false;
   }

   /**
    * Encodes a field element as 32 little-endian bytes of its fully reduced value. The input is
    * copied, each limb made non-negative by borrowing, carried into exact 26 and 25-bit limbs,
    * reduced once more by subtracting 2^255 − 19 when not below it, and written at the positions
    * from bitOffsets and bitShifts.
    */
   public static byte[] packToBytes(long[] element) {
      long[] limbs = Arrays.copyOf(element, 10);
      int[] widths = limbWidths;
      // Two passes that move negative limbs up into the next limb
      for(int pass = 0; pass < 2; pass++) {
         int index = 0;
         while(index < 9) {
            long limb = limbs[index];
            int width = widths[index & 1];
            // For a negative limb, limb >> 31 & limb equals limb, and for a non-negative one below
            // 2^31 it is 0; shifting by width floors the division, so borrow is the smallest count
            // that makes the limb non-negative. −5 in an even limb gives borrow 1, limb 67108859,
            // and 1 taken from the next limb.
            int borrow = -(int)((limb >> 31 & limb) >> width);
            limbs[index] = limb + (borrow << width);
            index++;
            limbs[index] -= (long)borrow;
         }

         long top = limbs[9];
         // A negative top limb borrows from 2^255, which returns as 19 times the borrow taken from
         // limb 0.
         int topBorrow = -(int)((top >> 31 & top) >> 25);
         limbs[9] = top + (topBorrow << 25);
         limbs[0] -= topBorrow * 19L;
      }

      long first = limbs[0];
      int firstBorrow = -(int)((first >> 31 & first) >> 26);
      limbs[0] = first + (firstBorrow << 26);
      limbs[1] -= (long)firstBorrow;
      int[] masks = limbMasks;
      for(int pass = 0; pass < 2; pass++) {
         int index = 0;
         while(index < 9) {
            long limb = limbs[index];
            int parity = index & 1;
            int width = widths[parity];
            // The carry passes mask each limb to its width and add the bits cut off to the next
            // limb.
            limbs[index] = limb & masks[parity];
            index++;
            limbs[index] += (long)(int)(limb >> width);
         }
      }

      long top = limbs[9];
      limbs[9] = top & 0x1ffffffL;
      // Bits of limb 9 above 25 are each worth 2^255, so they go back into limb 0 times 19.
      limbs[0] = (int)(top >> 25) * 19L + limbs[0];
      // All ones when the value is not below the field prime, zero otherwise
      int mask = ~((int)limbs[0] - 67108845 >> 31);
      // Each comparison turns a limb equal to its mask into all ones; the fold steps AND all 32
      // bits into bit 31 and the shift spreads it, so mask stays all ones only if every limb from
      // 1 to 9 is at its maximum.
      for(int index = 1; index < 10; index++) {
         int equal = ~((int)limbs[index] ^ masks[index & 1]);
         int fold16 = equal & equal << 16;
         int fold8 = fold16 & fold16 << 8;
         int fold4 = fold8 & fold8 << 4;
         int fold2 = fold4 & fold4 << 2;
         mask &= (fold2 & fold2 << 1) >> 31;
      }

      // With mask all ones this subtracts 2^255 − 19, taking 2^26 − 19 from limb 0 and each limb's
      // mask from the others; with mask zero nothing changes, and no branch depends on the value.
      limbs[0] -= (long)(0x3ffffed & mask);
      long first25 = limbs[1];
      long oddMask = 0x1ffffff & mask;
      limbs[1] = first25 - oddMask;
      for(int index = 2; index < 10; index += 2) {
         limbs[index] -= (long)(0x3ffffff & mask);
         limbs[index + 1] -= oddMask;
      }

      // Shifting each limb by its bitShifts entry lines it up inside its starting byte, and the
      // ORs below merge limbs that share a byte, e.g. limb 1 shifted by 2 fills byte 3 above limb
      // 0's top two bits.
      for(int index = 0; index < 10; index++) {
         limbs[index] <<= bitShifts[index];
      }

      byte[] bytes = new byte[32];
      for(int index = 0; index < 10; index++) {
         int offset = bitOffsets[index];
         long existing = bytes[offset];
         long limb = limbs[index];
         bytes[offset] = (byte)(int)(existing | limb & 0xffL);
         int second = offset + 1;
         bytes[second] = (byte)(int)(bytes[second] | limb >> 8 & 0xffL);
         int third = offset + 2;
         bytes[third] = (byte)(int)(bytes[third] | limb >> 16 & 0xffL);
         int fourth = offset + 3;
         bytes[fourth] = (byte)(int)(bytes[fourth] | limb >> 24 & 0xffL);
      }

      return bytes;
   }

   /**
    * Sets the minimum width to 0 and keeps the minimum height only when flags has the bit of value
    * 4; both maxima stay. A minimum height of 30 becomes 0 with flags 0 and stays 30 with flags 4.
    */
   public static long verticalOnlyConstraints(int flags, long constraints) {
      return ConstraintsPacker.pack(0, ConstraintsUnpacker.maxWidth(constraints), (flags & 4) != 0 ? ConstraintsUnpacker.minHeight(constraints) : 0, ConstraintsUnpacker.maxHeight(constraints));
   }

   // Replaces a with b when swap is 1 and keeps a when swap is 0, without branching
   public static void conditionalSwap(long[] a, long[] b, int swap) {
      // −1 is all ones and −0 is zero, so the XOR under the mask takes b's limb or keeps a's; only
      // swap values 0 and 1 give that. Each limb passes through int, so limbs must fit in 32 bits,
      // and b is never written.
      int mask = -swap;

      for(int index = 0; index < 10; ++index) {
         int current = (int)a[index];
         a[index] = current ^ ((int)b[index] ^ current) & mask;
      }

   }

   /**
    * From API 28 an async Handler comes from HandlerFactory.createAsync; older releases call the
    * Handler(Looper, Callback, boolean) constructor with true through reflection. If that
    * constructor cannot be found or called, a warning is logged and a plain Handler on the looper
    * is returned. An exception thrown inside the constructor is rethrown as is when it is a
    * RuntimeException or Error, and otherwise handed to ThrowableHelpers.propagate.
    */
   public static Handler createHandlerCompat(Looper looper) {
      if (Build.VERSION.SDK_INT >= 28) {
         return HandlerFactory.createAsync(looper);
      }

      try {
         Class[] parameterTypes = {Looper.class, Handler.Callback.class, boolean.class};
         return (Handler)Handler.class.getDeclaredConstructor(parameterTypes).newInstance(looper, null, Boolean.TRUE);
      } catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
         Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e);
         return new Handler(looper);
      } catch (InvocationTargetException e) {
         Throwable cause = e.getCause();
         if (cause instanceof RuntimeException) {
            throw (RuntimeException)cause;
         }

         if (cause instanceof Error) {
            throw (Error)cause;
         }

         ThrowableHelpers.propagate(cause);
         return null;
      }
   }

   /**
    * Integer division rounded toward positive infinity, with the mode fixed to CEILING; a zero
    * divisor throws ArithmeticException. With a remainder, the quotient gains sign only when sign
    * is +1, so 7 / 2 gives 3 + 1 = 4, −7 / 2 stays −3, and 6 / 2 returns 3 with no rounding.
    */
   public static int ceilDivide(int dividend, int divisor) {
      RoundingMode mode = RoundingMode.CEILING;
      if (divisor == 0) {
         throw new ArithmeticException("/ by zero");
      }

      int quotient = dividend / divisor;
      int remainder = dividend - divisor * quotient;
      if (remainder != 0) {
         // (dividend ^ divisor) >> 31 is −1 when the signs differ and 0 otherwise, and OR 1 turns
         // these into −1 and +1.
         int sign = (dividend ^ divisor) >> 31 | 1;
         switch(mode) {
         case UNNECESSARY:
            if (remainder != 0) {
               throw new ArithmeticException("mode was UNNECESSARY, but rounding was necessary");
            }

            return quotient;
         case DOWN:
            return quotient;
         case FLOOR:
            if (sign < 0) {
               break;
            }

            return quotient;
         case UP:
            break;
         case CEILING:
            if (sign > 0) {
               break;
            }

            return quotient;
         case HALF_DOWN:
         case HALF_UP:
         case HALF_EVEN: {
            int absRemainder = Math.abs(remainder);
            int comparison = absRemainder - (Math.abs(divisor) - absRemainder);
            if (comparison == 0) {
               RoundingMode halfUp = RoundingMode.HALF_UP;
               RoundingMode halfEven = RoundingMode.HALF_EVEN;
               return quotient;
            }

            if (comparison > 0) {
               break;
            }

            return quotient;
         }
         default:
            throw new AssertionError();
         }

         return quotient + sign;
      }

      return quotient;
   }

   /**
    * Reads the same layout packToBytes writes: each limb takes four bytes little-endian from its
    * bitOffsets entry, shifts right by bitShifts and masks to 26 or 25 bits. bytes must hold at
    * least 32 entries, since limb 9 reads offsets 28 to 31; that limb covers bits 230 to 254, so
    * bit 255 is ignored.
    */
   public static long[] unpackFieldElement(byte[] bytes) {
      long[] limbs = new long[10];

      for(int index = 0; index < 10; ++index) {
         int offset = bitOffsets[index];
         limbs[index] = ((long)(bytes[offset] & 255) | (long)(bytes[offset + 1] & 255) << 8 | (long)(bytes[offset + 2] & 255) << 16 | (long)(bytes[offset + 3] & 255) << 24) >> bitShifts[index] & (long)limbMasks[index & 1];
      }

      return limbs;
   }

   /**
    * Returns the index of the first '\n' at or after index, or the text length when none follows;
    * for "ab\ncd", index 0 gives 2 and index 3 gives 5.
    */
   public static final int lineEndIndex(CharSequence text, int index) {
      int length = text.length();

      for(int position = index; position < length; ++position) {
         if (text.charAt(position) == '\n') {
            return position;
         }
      }

      return text.length();
   }

   /**
    * Plain field writes with no lock, unlike the compare-and-set methods below.
    */
   public void putNext(WaiterNode waiter, WaiterNode next) {
      waiter.next = next;
   }

   public void putThread(WaiterNode waiter, Thread thread) {
      waiter.thread = thread;
   }

   /**
    * Compare-and-set built on the future's monitor: the field is replaced only when it is the same
    * reference as expect, compared by identity rather than equals, and false is returned
    * otherwise. All three such methods lock the same future, so updates to its listeners, value
    * and waiters are serialized with each other.
    */
   public boolean compareAndSetListeners(FutureState future, ListenerNode expect, ListenerNode update) {
      synchronized(future) {
         if (future.listeners != expect) {
            return false;
         }

         future.listeners = update;
      }

      return true;
   }

   /**
    * With value null, compareAndSetValue(f, null, x) stores x and returns true; a second call that
    * still expects null then returns false.
    */
   public boolean compareAndSetValue(FutureState future, Object expect, Object update) {
      synchronized(future) {
         if (future.value != expect) {
            return false;
         }

         future.value = update;
      }

      return true;
   }

   public boolean compareAndSetWaiters(FutureState future, WaiterNode expect, WaiterNode update) {
      synchronized(future) {
         if (future.waiters != expect) {
            return false;
         }

         future.waiters = update;
      }

      return true;
   }
}
