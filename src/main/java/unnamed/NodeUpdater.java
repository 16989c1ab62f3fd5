package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

/**
 * Updater.set of a layout node emitted by hand (Row, Column, Box, Layout ...): the setter runs on the node when
 * the node is new or the value differs from the one remembered for it.
 */
public final class NodeUpdater {
    private NodeUpdater() {
    }

    public static void set(Function2 setter, Composer composer, Object value) {
        if (composer.getInserting() || !java.util.Objects.equals(composer.rememberedValue(), value)) {
            composer.updateRememberedValue(value);
            composer.apply(value, setter);
        }
    }

    public static void update(Function2 setter, Composer composer, Object value) {
        set(setter, composer, value);
    }

    /**
     * The step the files call after setting the composite key hash. In Compose 1.9 the key hash is set like any
     * other value (see set), so nothing is left to do here.
     */
    public static void update(Composer composer) {
    }

    public static void flush(Composer composer) {
    }

    public static void updateKeyHash(Composer composer) {
    }

    public static void reconcileKeyHash(Composer composer) {
    }

    public static void applyKey(Composer composer) {
    }

    public static void applyKeyHash(Composer composer) {
    }

    /** Sets the node's composite key hash: set(setter, composer, hash). */
    public static void applyKeyHash(int hash, Composer composer, Function2 setter, Composer sameComposer) {
        set(setter, composer, hash);
    }
}
