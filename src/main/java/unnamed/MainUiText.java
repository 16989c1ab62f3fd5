/*
 * Forwards a formatted string-resource lookup to MainScreenUi.stringWithArgs, passing 0 as its
 * last argument.
 */
package unnamed;

import androidx.compose.runtime.Composer;

/** A string resource with format arguments. */
public final class MainUiText {
    private MainUiText() {
    }

    public static String stringWithArgs(int id, Object[] args, Composer composer) {
        return MainScreenUi.stringWithArgs(id, args, composer, 0);
    }
}
