package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** The in-app .torrent chooser: a chosen file's path goes to onChosen. */
public final class ChooseFileDialog {
    private ChooseFileDialog() {
    }

    public static void show(ChooseFileViewModel viewModel, Function1 onChosen, Function0 onDismiss, Composer composer, int changed) {
        MainScreenUi.chooseFileDialog(viewModel, onChosen, onDismiss, composer, 0);
    }
}
