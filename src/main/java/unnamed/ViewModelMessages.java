package unnamed;

import androidx.compose.material3.SnackbarHostState;
import androidx.compose.runtime.Composer;

/** Shows the list view model's messages in the screen's snackbar host. */
public final class ViewModelMessages {
    private ViewModelMessages() {
    }

    public static void observe(TorrentListViewModel viewModel, SnackbarHostState host, Composer composer, int changed) {
        MainScreenUi.viewModelMessages(viewModel, host, composer, 0);
    }
}
