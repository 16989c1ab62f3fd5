package unnamed;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

/**
 * Connection result of BillingManager's client: once connected (response code 0, OK) the product and the
 * purchases are fetched, serving a restore that waited; a failed connection is tried again later.
 */
public final class BillingConnectionListener implements BillingClientStateListener {
    public final BillingManager manager;

    public BillingConnectionListener(BillingManager manager) {
        this.manager = manager;
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        if (billingResult.getResponseCode() == 0) {
            manager.reconnectAttempts = 0;
            manager.connectBillingClient();
        } else {
            manager.scheduleReconnect();
        }
    }
}
