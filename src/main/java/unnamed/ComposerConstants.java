package unnamed;

import androidx.compose.runtime.Composer;

/** Composer.Empty: the value rememberedValue() returns for a slot nothing was remembered in yet. */
public final class ComposerConstants {
    public static final Object EMPTY = Composer.Companion.getEmpty();

    private ComposerConstants() {
    }
}
