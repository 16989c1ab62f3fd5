package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.text.AnnotatedString;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** The question before removing torrents; the confirmation gets whether their data goes too. */
public final class SnackbarHost {
    private SnackbarHost() {
    }

    public static void show(String title, AnnotatedString text, Function1 onConfirm, Function0 onDismiss, Composer composer, int changed) {
        MainScreenUi.removeDialog(title, text.getText(), onConfirm, onDismiss, composer, 0);
    }
}
