/*
 * Captures every argument of one TorrentContextMenu call, the activity it runs on included, and
 * replays that call when invoked with a composer, so Compose can compose the menu again with the
 * same callbacks and modifier.
 */
package unnamed;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.welvano.flud.MainActivity;

import kotlin.jvm.functions.Function2;

/** Recomposes MainActivity.TorrentContextMenu with the arguments it had. */
public final class TorrentContextMenuRestarter implements Function2 {
    public final MainActivity activity;
    public final boolean paused;
    /**
     * One callback per menu entry, in the order TorrentContextMenu takes them; swapping two would
     * wire an entry to another action.
     */
    public final kotlin.jvm.functions.Function0 onPauseResume;
    public final kotlin.jvm.functions.Function0 onForceRecheck;
    public final kotlin.jvm.functions.Function0 onForceReannounce;
    public final kotlin.jvm.functions.Function0 onShareMagnetUri;
    public final kotlin.jvm.functions.Function0 onSaveFile;
    public final kotlin.jvm.functions.Function0 onRemove;
    public final kotlin.jvm.functions.Function0 onSettings;
    public final Modifier modifier;
    /**
     * The original call's changed flags; invoke ORs in bit 0, Compose's force bit, so the menu is
     * recomposed instead of skipped.
     */
    public final int changed;

    public TorrentContextMenuRestarter(MainActivity activity, boolean paused, kotlin.jvm.functions.Function0 onPauseResume, kotlin.jvm.functions.Function0 onForceRecheck,
            kotlin.jvm.functions.Function0 onForceReannounce, kotlin.jvm.functions.Function0 onShareMagnetUri, kotlin.jvm.functions.Function0 onSaveFile, kotlin.jvm.functions.Function0 onRemove,
            kotlin.jvm.functions.Function0 onSettings, Modifier modifier, int changed) {
        this.activity = activity;
        this.paused = paused;
        this.onPauseResume = onPauseResume;
        this.onForceRecheck = onForceRecheck;
        this.onForceReannounce = onForceReannounce;
        this.onShareMagnetUri = onShareMagnetUri;
        this.onSaveFile = onSaveFile;
        this.onRemove = onRemove;
        this.onSettings = onSettings;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object ignored) {
        // The second argument of invoke is not used; the restarted call gets only the composer and
        // the recomputed flags.
        activity.TorrentContextMenu(paused, onPauseResume, onForceRecheck, onForceReannounce, onShareMagnetUri, onSaveFile, onRemove,
                onSettings, modifier, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return kotlin.Unit.INSTANCE;
    }
}
