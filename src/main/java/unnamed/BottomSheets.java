/*
 * Forwards the file sheet's dismiss and priority callbacks to AddTorrentComposables.fileSheet,
 * always passing 0 as its changed flags.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** The add-torrent file sheet (AddTorrentComposables.fileSheet). */
public final class BottomSheets {
    private BottomSheets() {
    }

    public static void fileDetailsSheet(Function0 onDismiss, Function1 onPriority, Composer composer, int changed) {
        AddTorrentComposables.fileSheet(onDismiss, onPriority, composer, 0);
    }
}
