/*
 * Handles the result of a purchases query for a BillingManager. On failure it sends a
 * restore-failed event if a restore was requested, and reconnects on response code -1. On success
 * it keeps the purchases that include premium_unlock and passes purchased ones to handlePurchase.
 * Otherwise it records whether one is pending, then reports the outcome or may launch a billing
 * task.
 */
package unnamed;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * As a purchase-query callback it restores the premium unlock. viewModel holds the BillingManager.
 */
public final class RestorePurchasesListener implements PurchasesResponseListener {
    public final Object viewModel;
    /**
     * True when the query came from an explicit restore; only then are restore events sent.
     */
    public final boolean restoreRequested;

    public RestorePurchasesListener(boolean z, BillingManager billingManager) {
        this.restoreRequested = z;
        this.viewModel = billingManager;
    }

    @Override
    public final void onQueryPurchasesResponse(BillingResult billingResult, List list) {
        boolean z = this.restoreRequested;
        BillingManager billingManager = (BillingManager) this.viewModel;
        // 0 is BillingResponseCode.OK.
        if (billingResult.getResponseCode() != 0) {
            billingResult.getResponseCode();
            billingResult.getDebugMessage();
            if (z) {
                billingManager.purchaseEvents.trySend_JP2dKIU(PurchaseEvent.RESTORE_FAILED);
            }
            // -1 is SERVICE_DISCONNECTED, the only failure that schedules a reconnect, and only
            // after any failure event has been sent.
            if (billingResult.getResponseCode() == -1) {
                billingManager.scheduleReconnect();
                return;
            }
            return;
        }
        ArrayList arrayList = new ArrayList();
        for (Object next : (Iterable) list) {
            if (((Purchase) next).getProducts().contains("premium_unlock")) {
                arrayList.add(next);
            }
        }
        ArrayList arrayList2 = new ArrayList();
        for (Object next2 : (Iterable) arrayList) {
            // Purchase state 1 is PURCHASED.
            if (((Purchase) next2).getPurchaseState() == 1) {
                arrayList2.add(next2);
            }
        }
        // Each purchased entry goes to handlePurchase with the restore flag; pendingState is not
        // touched on this path.
        if (!arrayList2.isEmpty()) {
            Iterator it = arrayList2.iterator();
            while (it.hasNext()) {
                Purchase purchase = (Purchase) it.next();
                billingManager.handlePurchase(purchase, z);
            }
            return;
        }
        boolean z2 = false;
        // Purchase state 2 is PENDING; z2 ends up true only if some premium entry is pending, and
        // false for an empty list.
        if (!arrayList.isEmpty()) {
            boolean z3 = false;
            Iterator it2 = arrayList.iterator();
            while (true) {
                if (!it2.hasNext()) {
                    break;
                } else if (((Purchase) it2.next()).getPurchaseState() == 2) {
                    z3 = true;
                    break;
                }
            }
            z2 = z3;
        }
        // Written on every success that has no purchased entry, which clears any earlier true.
        billingManager.pendingState.setValue(Boolean.valueOf(z2));
        if (z) {
            billingManager.purchaseEvents.trySend_JP2dKIU(z2 ? PurchaseEvent.PENDING : PurchaseEvent.RESTORE_NONE_FOUND);
            return;
        }
        // getClass only dereferences settings, so a null settings fails here with a
        // NullPointerException.
        billingManager.settings.getClass();
        // Without a restore request, a task of kind 1 is launched only when
        // SystemDarkModeFlag.enabled is set.
        if (SystemDarkModeFlag.enabled) {
            BuildersKt.launch(billingManager.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BillingManagerTask(billingManager, null, (byte) 1));
        }
    }
}
