package unnamed;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The wide screen's details pane. Temporary stand-in until branch details brings the pane (the details screen's
 * content over TorrentDownloaderViewModel): it shows the selected torrent's name and state.
 */
public final class DetailsKit {
    private DetailsKit() {
    }

    public static void torrentDetails(TorrentDownloaderViewModel viewModel, Function1 detailsAction, Object saveResult, Function1 clearResult,
            int pieceMapStyle, Function1 hideOverlay, PaddingValues padding, Function0 onDismiss, Modifier modifier, Composer composer,
            int changed, int changed1) {
        MainScreenUi.detailsPane(viewModel, padding, modifier, composer, 0);
    }
}
