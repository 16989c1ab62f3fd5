/*
 * Draws the snackbar host for the held SnackbarHostState as a composable lambda, always returning
 * Unit so Compose can call it as slot content.
 */
package unnamed;

import androidx.compose.material3.SnackbarHostState;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

/** A scaffold's snackbar host (kind 2). */
public final class SnackbarHostLambda implements Function2 {
    public final SnackbarHostState host;
    public final byte kind;

    public SnackbarHostLambda(SnackbarHostState host, byte kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        Composer c = (Composer) composer;
        int flags = (Integer) changed;
        // When the low two bits of changed equal 2, no parameter changed, and shouldExecute may
        // let the group be skipped instead of redrawn.
        if (c.shouldExecute((flags & 3) != 2, flags & 1)) {
            AddTorrentComposables.snackbarHost(host, c, 0);
        } else {
            c.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
