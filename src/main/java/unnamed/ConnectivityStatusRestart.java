/*
 * Restart lambda for ConnectivityStatusContent: the fields are one snapshot of the arguments of a
 * single call. When that call's recompose scope is invalidated, Compose calls invoke with a
 * composer, and the composable runs again with the same snapshot.
 */
package unnamed;

import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

/** Recomposes StatusBanners.ConnectivityStatusContent with the arguments it had. */
public final class ConnectivityStatusRestart implements Function2 {
    final Modifier modifier;
    final boolean lowMemory;
    final Function0 onDismissLowMemory;
    final Function2 onRequestWifi;
    final int pendingSeedCount;
    final int stateReason;
    final boolean interfaceUnavailable;
    final String networkInterface;
    final int changed;

    public ConnectivityStatusRestart(Modifier modifier, boolean lowMemory, Function0 onDismissLowMemory, Function2 onRequestWifi,
            int pendingSeedCount, int stateReason, boolean interfaceUnavailable, String networkInterface, int changed) {
        this.modifier = modifier;
        this.lowMemory = lowMemory;
        this.onDismissLowMemory = onDismissLowMemory;
        this.onRequestWifi = onRequestWifi;
        this.pendingSeedCount = pendingSeedCount;
        this.stateReason = stateReason;
        this.interfaceUnavailable = interfaceUnavailable;
        this.networkInterface = networkInterface;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object ignored) {
        // ORing 1 sets the low bit, so the restarted call runs its body instead of skipping it.
        // updateChangedFlags adapts the captured change bits before they are passed on.
        StatusBanners.ConnectivityStatusContent(modifier, lowMemory, onDismissLowMemory, onRequestWifi, pendingSeedCount, stateReason,
                interfaceUnavailable, networkInterface, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return kotlin.Unit.INSTANCE;
    }
}
