/*
 * Composable slot lambda that draws the add-torrent snackbar host for the state it holds; the kind
 * byte is not kept.
 */
package unnamed;

import androidx.compose.material3.SnackbarHostState;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** A snackbar host slot, as a composable lambda (composer, changed). */
public final class HostLambda implements Function2<Composer, Integer, Unit> {
    public final SnackbarHostState hostState;

    public HostLambda(SnackbarHostState hostState, byte kind) {
        this.hostState = hostState;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        // When the low two bits of changed are 2, the composer may skip the body and jump to the
        // group's end instead.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            AddTorrentComposables.snackbarHost(hostState, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
