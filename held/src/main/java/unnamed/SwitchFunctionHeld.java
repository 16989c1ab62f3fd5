/*
 * Packs many small, unrelated one-argument functions into one ComposableProvider, picking the
 * behavior from the byte opcode fixed at construction. Some cases build more instances of this
 * class with other opcodes: case 18 hands an opcode-19 instance to the regex replacement, and
 * cases 21 and 22 hand opcodes 23, 24 and 25 to the slide transitions as offset functions. Every
 * Throwable thrown inside a case, checked or not, leaves invoke unchanged through rethrow.
 */
package unnamed;

import android.util.Log;

import androidx.datastore.core.CorruptionException;

import com.welvano.flud.FeedsMainActivity;
import com.welvano.flud.FirstTimeSetupActivity;

import java.io.File;
import java.util.List;

/**
 * The held rest of SwitchFunction: opcodes 14 and 15 (the feeds screen's) are built in src/main/java/unnamed/SwitchFunction.java;
 * these are library lambdas and the setup pages' slide transitions, which the built setup screen does not use.
 *
 * One function object per opcode. invoke dispatches on the opcode, so a caller must pass the
 * argument type that the chosen case casts to.
 */
public final class SwitchFunctionHeld implements ComposableProvider {
    /**
     * The only field, so two instances with the same opcode behave alike.
     */
    public final byte opcode;

    public SwitchFunctionHeld(byte opcode) {
        this.opcode = opcode;
    }

    @Override
    public final Object invoke(Object arg) {
        try {
            switch (this.opcode) {
                case 0 -> {
                    return Boolean.TRUE;
                }
                case 1 -> {
                    return Unit.INSTANCE;
                }
                case 2 -> {
                    return Boolean.FALSE;
                }
                case 3 -> {
                    return AnimationSpecs.createDefault(0.0f, 0.0f, null, 7);
                }
                case 4 -> {
                    return new PackedOffset(0L);
                }
                case 5 -> {
                    return (PackedSize) arg;
                }
                case 6 -> {
                    // The high 32 bits become the first float and the low 32 bits the second;
                    // 0x3F80000040000000 gives 1.0f and 2.0f.
                    long packedValue = ((PackedFloats) arg).packedValue;
                    float intBitsToFloat = Float.intBitsToFloat((int) (packedValue >> 32));
                    float intBitsToFloat2 = Float.intBitsToFloat((int) (packedValue & 4294967295L));
                    return new FloatPair(intBitsToFloat, intBitsToFloat2);
                }
                case 7 -> {
                    FloatPair pair = (FloatPair) arg;
                    // Passes the pair's first and second floats to FloatPacking.pack in that order
                    // and wraps its result.
                    return new PackedFloats(FloatPacking.pack(pair.first, pair.second));
                }
                case 8, 9, 10, 11 -> {
                    // A null argument throws NullPointerException; any Integer yields 0.
                    if ((Integer) arg == null) {
                        throw null;
                    }
                    return 0;
                }
                case 12 -> {
                    return Transitions.defaultSpec;
                }
                case 13 -> {
                    LayerScope layerScope = (LayerScope) arg;
                    if (layerScope == null) {
                        throw null;
                    }
                    // Bit 32768 is set in changedFlags only once; after flagSet becomes true,
                    // later calls leave the flags as they are.
                    if (!layerScope.flagSet) {
                        layerScope.changedFlags |= 32768;
                        layerScope.flagSet = true;
                    }
                    return Unit.INSTANCE;
                }
                case 14 -> {
                    Integer num = (Integer) arg;
                    if (num == null) {
                        throw null;
                    }
                    int initialIndex = FeedsMainActivity.initialIndex;
                    return num;
                }
                case 15 -> {
                    StateItem item = (StateItem) arg;
                    if (item == null) {
                        throw null;
                    }
                    // True for MarkedStateItem and its subclasses, false for every other
                    // StateItem.
                    return Boolean.valueOf(item instanceof MarkedStateItem);
                }
                case 16 -> {
                    DrawScope drawScope = (DrawScope) arg;
                    return Unit.INSTANCE;
                }
                case 17 -> {
                    File file = (File) arg;
                    if (file == null) {
                        throw null;
                    }
                    // The canonical form resolves symlinks and relative parts before the absolute
                    // path is taken; an I/O failure escapes as the checked IOException.
                    String absolutePath = file.getCanonicalFile().getAbsolutePath();
                    if (absolutePath == null) {
                        throw null;
                    }
                    return new CanonicalPath(absolutePath);
                }
                case 18 -> {
                    String str = (String) arg;
                    if (str == null) {
                        throw null;
                    }
                    str = StringUtils.trim(str).toString();
                    // Trimming and splitting on runs of whitespace turns "dev /mnt/a\040b ext4 rw"
                    // into four fields; field 1 decodes to /mnt/a b and field 2, ext4, becomes the
                    // entry's second value.
                    List parts = new TextRegex("\\s+").split(str, 0);
                    // Fewer than three whitespace-separated fields produce null instead of an
                    // entry.
                    if (parts.size() >= 3) {
                        String escapedField = (String) parts.get(1);
                        TextRegex octalEscape = new TextRegex("\\\\([0-7]{3})");
                        // Decodes octal escapes such as \040 back into characters
                        String decoded = octalEscape.replace(escapedField, new SwitchFunctionHeld((byte) 19));
                        return new MountEntry(decoded, (String) parts.get(2));
                    }
                    return null;
                }
                case 19 -> {
                    RegexMatch match = (RegexMatch) arg;
                    if (match == null) {
                        throw null;
                    }
                    // Group 1 holds exactly three octal digits, so the parsed value lies between 0
                    // and 511 and fits in a char; 101 gives 65, the letter A.
                    String octal = (String) ((GroupList) match.getGroupValues()).get(1);
                    CharUtils.checkRadix(8);
                    return String.valueOf((char) Integer.parseInt(octal, 8));
                }
                case 20 -> {
                    CorruptionException corruptionException = (CorruptionException) arg;
                    if (corruptionException == null) {
                        throw null;
                    }
                    // Logs the exception as a warning and answers with ConfigKeys.DEFAULT instead
                    // of letting it propagate.
                    Log.w("FirebaseSessions", "CorruptionException in session configs DataStore", corruptionException);
                    return ConfigKeys.DEFAULT;
                }
                case 21 -> {
                    ContentTransitionScope scope = (ContentTransitionScope) arg;
                    int initialIndex = FirstTimeSetupActivity.initialIndex;
                    if (scope == null) {
                        throw null;
                    }
                    // Entering content uses opcode 24, which returns its Integer as is, and
                    // leaving content uses 25, which negates it; with 1080 passed in, enter gets
                    // 1080 and exit -1080.
                    EnterTransitionSpec enter = Transitions.slideIn(new SwitchFunctionHeld((byte) 24));
                    ExitTransitionSpec exit = Transitions.slideOut(new SwitchFunctionHeld((byte) 25));
                    return new ContentTransitionPair(enter, exit);
                }
                case 22 -> {
                    ContentTransitionScope scope = (ContentTransitionScope) arg;
                    int initialIndex = FirstTimeSetupActivity.initialIndex;
                    if (scope == null) {
                        throw null;
                    }
                    // Mirrors case 21: enter negates through opcode 23 and exit keeps the value
                    // through 24, so 1080 gives -1080 and 1080.
                    EnterTransitionSpec enter = Transitions.slideIn(new SwitchFunctionHeld((byte) 23));
                    ExitTransitionSpec exit = Transitions.slideOut(new SwitchFunctionHeld((byte) 24));
                    return new ContentTransitionPair(enter, exit);
                }
                case 23, 25 -> {
                    Integer value = (Integer) arg;
                    if (value == null) {
                        throw null;
                    }
                    Integer.valueOf(FirstTimeSetupActivity.initialIndex);
                    // Negation overflows for Integer.MIN_VALUE, which comes back unchanged.
                    return -value.intValue();
                }
                case 24 -> {
                    Integer value = (Integer) arg;
                    if (value == null) {
                        throw null;
                    }
                    int initialIndex = FirstTimeSetupActivity.initialIndex;
                    return value;
                }
                case 26 -> {
                    DrawScope drawScope = (DrawScope) arg;
                    if (drawScope == null) {
                        throw null;
                    }
                    DrawScope.F(drawScope, -70455897654034432L, 0.0f, 0L, null, 0, 126);
                    return Unit.INSTANCE;
                }
                case 27 -> {
                    return Unit.INSTANCE;
                }
                case 28 -> {
                    PropertyScopes.applyValue((PropertyScope) arg, 0);
                    return Unit.INSTANCE;
                }
                // Opcodes without a case, including negative byte values, return the argument
                // itself.
                default -> {
                    return arg;
                }
            }
        } catch (Throwable thrown) {
            // getCanonicalFile in case 17 can throw IOException, which invoke does not declare;
            // rethrow lets it and every other throwable reach the caller without wrapping.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable is thrown as is; the
        // RuntimeException return type only lets callers write throw in front of the call.
        throw (T) thrown;
    }
}
