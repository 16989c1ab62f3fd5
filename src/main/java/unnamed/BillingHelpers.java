/*
 * Java-callable forwarders to the billing composables in AddTorrentComposables.
 */
package unnamed;

import androidx.compose.material3.SnackbarHostState;
import androidx.compose.runtime.Composer;

import com.welvano.flud.AddTorrentActivity;

import kotlin.jvm.functions.Function0;

/** Premium purchase messages on a screen (AddTorrentComposables.billingEvents and billingDialog). */
public final class BillingHelpers {
    private BillingHelpers() {
    }

    /**
     * The caller's changed flags are dropped and 0 is passed, so the callee gets no hint that its
     * arguments are unchanged.
     */
    public static void collectBillingEvents(BillingManager billingManager, SnackbarHostState hostState, Composer composer, int changed) {
        AddTorrentComposables.billingEvents(billingManager, hostState, composer, 0);
    }

    /**
     * Forwards the message, the manager, the activity and the dismiss callback unchanged, again
     * with 0 for changed.
     */
    public static void billingDialog(String message, BillingManager billingManager, AddTorrentActivity activity, Function0 onDismiss,
            Composer composer, int changed) {
        AddTorrentComposables.billingDialog(message, billingManager, activity, onDismiss, composer, 0);
    }
}
