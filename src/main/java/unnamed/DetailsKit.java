package unnamed;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The torrent details under the name MainActivity's wide-screen pane calls them by: the same
 * composable as ActivityTorrentStatus shows (TorrentStatusScreen.render), with the same arguments
 * (the view model, open a file, the message shown (saveResult / itemsState) and its dismissal, the
 * piece map style, move storage, the padding, show the actions).
 */
public final class DetailsKit {
    private DetailsKit() {
    }

    public static void torrentDetails(TorrentDownloaderViewModel viewModel, Function1 onOpenFile, Object message, Function1 onMessageShown,
            int pieceMapStyle, Function1 onMoveStorage, PaddingValues padding, Function0 onShowActions, Modifier modifier, Composer composer,
            int changed, int defaults) {
        TorrentStatusScreen.render(viewModel, onOpenFile, message, onMessageShown, pieceMapStyle, onMoveStorage, padding,
                onShowActions, modifier, composer, changed, defaults);
    }
}
