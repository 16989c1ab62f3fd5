/*
 * Forwards the main screen's prompt to MainScreenUi.promptDialog.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;

/** The main screen's prompt with its check box. */
public final class PromptDialog {
    private PromptDialog() {
    }

    public static void show(String message, boolean checked, String title, Function0 onConfirm, Function0 onCheck, Function0 onDismiss, Composer composer, int changed) {
        // Arguments go through in the same order, but the caller's changed flags are replaced by
        // 0.
        MainScreenUi.promptDialog(message, checked, title, onConfirm, onCheck, onDismiss, composer, 0);
    }
}
