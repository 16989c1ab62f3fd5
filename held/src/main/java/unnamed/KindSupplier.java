/*
 * Dispatches one of many small deferred actions chosen by the kind byte. invoke casts the stored
 * target to the type that case expects, then either builds a value from it or runs a side effect
 * and returns Unit. Both fields are final, so one instance repeats the same action on every call.
 * A target of the wrong type for its kind fails with ClassCastException when invoke runs, not at
 * construction. Every throwable from any case, checked or not, goes through the catch and is
 * rethrown unchanged by sneakyThrow.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.InputMethodManager;

import com.welvano.flud.FeedsMainActivity;
import com.welvano.flud.analytics.FludAnalytics;

import java.io.File;
import java.util.Objects;

public final class KindSupplier implements Context2 {
  /**
   * Selects the case in invoke. Values 0 through 28 each have their own case, and every other
   * value, negative ones included, reaches the default preferences-file check.
   */
  public final byte kind;
  /**
   * Cast in every case, so its runtime type must match what the chosen kind expects.
   */
  public final Object target;

  public KindSupplier(Object obj, byte b) {
    this.kind = b;
    this.target = obj;
  }

  @Override
  public final Object invoke() {
    try {
      byte kind = this.kind;
      // Stays null unless case 21 passes its threshold or the default case finds the required
      // extension.
      Object result = null;
      // Case 13 returns this true unless its database check yields false.
      boolean open = true;
      Object target = this.target;
      switch (kind) {
        case 0:
          return ((LazyFactory) target).create();
        case 1: {
          OffsetOwner owner = (OffsetOwner) target;
          return new OffsetState(owner, 0.0F);
        }
        case 2:
          ((ClosableSession) target).close();
          return Unit.INSTANCE;
        case 3: {
          // No owner gives EffectMode.none. With an owner, API 31 and later build an effect from
          // spec.source, and older versions get EffectMode.fallback.
          EffectSpec spec = (EffectSpec) target;
          return spec.owner != null
              ? Build.VERSION.SDK_INT >= 31 ? Api31Effects.create(spec.source) : EffectMode.fallback
              : EffectMode.none;
        }
        case 4: {
          Activity activity = (FeedsMainActivity) target;
          int marker = FeedsMainActivity.initMarker;
          activity.finish();
          return Unit.INSTANCE;
        }
        case 5: {
          ValuePair pair = (ValuePair) target;
          return new PairState(pair.first, pair.second);
        }
        case 6: {
          File file = (File) target;
          // Holding ActiveFiles.lock means this removal never interleaves with other code that
          // synchronizes on the same lock while it touches the shared path set.
          synchronized (ActiveFiles.lock) {
            ActiveFiles.paths.remove(file.getAbsolutePath());
          }
          return Unit.INSTANCE;
        }
        // Blocks the calling thread until await returns. A checked exception from await passes
        // through sneakyThrow unwrapped.
        case 7:
          ((LatchHolder) target).latch.await();
          return Unit.INSTANCE;
        case 8: {
          ((Refreshable) target).refresh();
          return Unit.INSTANCE;
        }
        case 9: {
          OpenHelperConfig config = (OpenHelperConfig) target;
          OpenCallback callback = config.callback;
          Context context = config.context;
          String name = config.name;
          SQLiteOpenHelper helper;
          // Only a named database is moved. The name is resolved to an absolute path inside the
          // no-backup files directory, so a name such as app.db becomes that directory's app.db. A
          // null name or a false flag passes the name through unchanged.
          if (name != null && config.useNoBackupDirectory) {
            // getClass() dereferences context, so a null context fails here with
            // NullPointerException before the directory lookup.
            context.getClass();
            File noBackupFilesDir = context.getNoBackupFilesDir();
            String absolutePath = new File(Objects.requireNonNull(noBackupFilesDir), name)
                .getAbsolutePath();
            RefHolder refHolder = new RefHolder((byte) 3);
            helper = new DatabaseOpenHelper(context, absolutePath, refHolder, callback);
          } else {
            RefHolder refHolder = new RefHolder((byte) 3);
            helper = new DatabaseOpenHelper(context, name, refHolder, callback);
          }
          // Set before the helper is returned, so it is already in place when the caller first
          // opens the database.
          helper.setWriteAheadLoggingEnabled(config.writeAheadLoggingEnabled);
          return helper;
        }
        case 10:
          return CoroutineContexts.scopeOf(((CoroutineHost) target).getCoroutineContext());
        case 11: {
          Object systemService = ((HostView) ((ViewHolderRef) target).view).getContext().getSystemService("input_method");
          // getClass() turns a missing input-method service into a NullPointerException here
          // instead of a null result.
          systemService.getClass();
          return (InputMethodManager) systemService;
        }
        case 12: {
          Object systemService = ((View) ((ViewOwner) target).view).getContext().getSystemService("input_method");
          systemService.getClass();
          return (InputMethodManager) systemService;
        }
        case 13: {
          RoomDatabase database = ((DatabaseHolder) target).database;
          // Gives false only when the database is in compatibility mode and not open internally.
          // Every other combination yields open, which is true.
          return database.inCompatibilityMode() && !database.isOpenInternal$room_runtime() ? false : open;
        }
        case 14: {
          LayoutDelegate delegate = ((LayoutNode) target).layoutDelegate;
          // Both the measure delegate and, when one exists, the lookahead delegate are flagged, so
          // both passes see the node as dirty.
          delegate.measureDelegate.dirty = true;
          LookaheadDelegate lookahead = delegate.lookaheadDelegate;
          if (lookahead != null) {
            lookahead.dirty = true;
          }
          return Unit.INSTANCE;
        }
        case 15: {
          PendingController controller = (PendingController) target;
          // The task is completed only when the controller is not yet handled and a task exists.
          // Otherwise only Unit is returned.
          if (!(Boolean) controller.handled.getValue()) {
            PendingTask task = controller.task;
            if (task != null) {
              task.complete();
            }
          }
          return Unit.INSTANCE;
        }
        case 16: {
          Handle handle = ((HandleOwner) target).handle;
          if (handle != null) {
            Handles.release(handle);
          }
          return Unit.INSTANCE;
        }
        case 17: {
          View view = ((InputViewHolder) target).view;
          return new BaseInputConnection(view, false);
        }
        case 18: {
          SessionState state = ((InputSession) target).state;
          return new SessionStateReader(state);
        }
        case 19: {
          ManagedValuesStore store = (ManagedValuesStore) ((StoreOwner) target).storeHolder.value;
          // A store already in composition is left alone. One that is out of composition but has
          // entered before is reported through Errors.illegalState before it enters again.
          // hasEntered is set only after enterComposition.
          if (!store.inComposition) {
            if (store.hasEntered) {
              Errors.illegalState("ManagedValuesStore tried to enter composition twice. Did you attempt to install the same store multiple times or into two compositions?");
            }
            store.enterComposition();
            store.hasEntered = true;
          }
          return Unit.INSTANCE;
        }
        case 20: {
          AnalyticsOwner owner = (AnalyticsOwner) target;
          FludAnalyticsCompanion companion = FludAnalytics.Companion;
          Context context = owner.context;
          companion.getClass();
          return new FludAnalytics(context);
        }
        case 21: {
          OffsetNode node = (OffsetNode) target;
          IntValueState current = node.current;
          // Example: current 10, threshold 4 and baseOffset() 2 give 12.0f. A current value equal
          // to or below the threshold returns null.
          if (current.intValue() > node.threshold.intValue()) {
            ((OffsetConfig) node.config.getValue()).getClass();
            int value = current.intValue();
            result = (float) (node.baseOffset() + value);
          }
          return result;
        }
        case 22:
          ((Action) target).run();
          return Unit.INSTANCE;
        case 23:
          return ((ValueBox) target).value;
        case 24:
          return ((ComputedValue) target).compute();
        case 25: {
          SourceState source = (SourceState) target;
          return new SourceStateView(source);
        }
        case 26: {
          BoundCall call = (BoundCall) target;
          return call.target.apply(call.argument);
        }
        case 27: {
          PolymorphicSerializer serializer = (PolymorphicSerializer) target;
          // Builds an OPEN polymorphic descriptor with no element descriptors, then pairs it with
          // the serializer's base class.
          SerialDescriptorImpl descriptor = SerialDescriptors.buildSerialDescriptor("kotlinx.serialization.Polymorphic", PolymorphicKind.OPEN, new SerialDescriptor[0], new SerializerLambda(serializer, (byte) 3));
          ClassReference baseClass = serializer.baseClass;
          return new ContextDescriptor(descriptor, baseClass);
        }
        case 28:
          return Record.snapshotOf((Record) target);
        default: {
          // Reached by every kind not listed above. The file comes from the supplier anew each
          // time invoke runs.
          File file = (File) ((FileSupplier) target).invoke();
          String name = file.getName();
          name.getClass();
          // The extension is the text after the last dot, or empty when there is no dot.
          // settings.preferences_pb passes, while settings.json and a dotless name go to
          // Checks.fail.
          if (StringUtils.substringAfterLast('.', name, "").equals("preferences_pb")) {
            result = file.getAbsoluteFile();
            result.getClass();
          } else {
            Checks.fail(Strings.concat(file, "File extension for file: ",
                " does not match required extension for Preferences file: preferences_pb"));
          }
          return result;
        }
      }
    } catch (Throwable thrown) {
      // invoke declares no checked exceptions, so the original throwable is rethrown as is rather
      // than wrapped.
      throw sneakyThrow(thrown);
    }
  }

  // Rethrows checked exceptions (such as from await) without declaring them.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The unchecked cast to T lets the compiler accept any throwable here. At run time the same
    // object is thrown, and the method never returns normally.
    throw (T) thrown;
  }
}
