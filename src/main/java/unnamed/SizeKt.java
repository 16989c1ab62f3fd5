/*
 * Passes one dp value to ComposeAdapters.size and returns the chained modifier.
 */
package unnamed;

import androidx.compose.ui.Modifier;

/** Modifier.size in dp. */
public final class SizeKt {
    private SizeKt() {
    }

    public static Modifier size(Modifier modifier, float size) {
        return ComposeAdapters.size(modifier, size);
    }
}
