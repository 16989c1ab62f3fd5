package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** The in-app .torrent chooser (the first commit's AppUtils.StoragePermissionPrompt): a chosen file's path goes to onChosen. */
public final class ChooseFileDialog {
    private ChooseFileDialog() {
    }

    public static void show(ChooseFileViewModel viewModel, Function1 onChosen, Function0 onDismiss, Composer composer, int changed) {
        AppUtils.StoragePermissionPrompt(viewModel, onChosen, onDismiss, composer, changed);
    }
}
