// Stands in for Google Play Billing's BillingClient (com.android.billingclient:billing), which can't be had here.
// It talks to no store: it connects at once, offers each product it is asked about (without a price) and
// answers that nothing was bought, an OK result with an empty purchase list. Only a test's own call to
// setPurchasesForTest puts a purchase there. Answers come on the main thread, as Play Billing's do.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class BillingClient {
    private static final List<Purchase> purchases = new ArrayList<>();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener listener;
    private int connectionState;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /** For tests only: the products bought from now on (none clears them). */
    public static synchronized void setPurchasesForTest(String... productIds) {
        purchases.clear();
        for (String productId : productIds) {
            purchases.add(new Purchase(productId, "test-token-" + productId));
        }
    }

    private static synchronized List<Purchase> purchases() {
        return new ArrayList<>(purchases);
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public boolean isReady() {
        return connectionState == 2;
    }

    /** 0 disconnected, 1 connecting, 2 connected. */
    public int getConnectionState() {
        return connectionState;
    }

    public void startConnection(BillingClientStateListener stateListener) {
        connectionState = 1;
        mainHandler.post(() -> {
            connectionState = 2;
            stateListener.onBillingSetupFinished(new BillingResult(0, ""));
        });
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener responseListener) {
        List<ProductDetails> details = new ArrayList<>();
        for (int i = 0; i < params.products.size(); i++) {
            details.add(new ProductDetails());
        }
        mainHandler.post(() -> responseListener.onProductDetailsResponse(new BillingResult(0, ""), new QueryProductDetailsResult(details)));
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener responseListener) {
        List<Purchase> found = purchases();
        mainHandler.post(() -> responseListener.onQueryPurchasesResponse(new BillingResult(0, ""), found));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        List<Purchase> found = purchases();
        mainHandler.post(() -> listener.onPurchasesUpdated(new BillingResult(0, ""), found));
        return new BillingResult(0, "");
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        for (Purchase purchase : purchases()) {
            if (purchase.getPurchaseToken().equals(params.purchaseToken)) {
                purchase.acknowledged = true;
            }
        }
        mainHandler.post(() -> responseListener.onAcknowledgePurchaseResponse(new BillingResult(0, "")));
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases(PendingPurchasesParams params) {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
