package unnamed;

import android.app.Activity;
import android.content.Context;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.welvano.flud.analytics.FludAnalytics;

/**
 * Owns the Play Billing connection for the single premium_unlock product. Results are published
 * through state flows and a purchase event channel.
 */
public final class BillingManager {
    public static final int DEFAULT_VALUE = 0;
    public final LazyValue analytics;
    public final ReceiveFlow purchaseChannel;
    public final BillingClient billingClient;
    public final MutableStateFlow premiumUnlockedState;
    public final StateFlow premiumUnlockedFlow;
    public final StateFlow productDetailsFlow;
    public final MutableStateFlow purchaseStateFlow;
    public final EventChannel purchaseEvents;
    public final StateFlow pendingFlow;
    public final MutableStateFlow pendingState;
    public final Context context;
    public final SettingsRepository settings;
    public final AppCoroutineScope scope;
    public boolean pendingQuery;
    public ProductDetails productDetails;
    public int reconnectAttempts;

    public BillingManager(Context context, SettingsRepository settingsRepository) {
        settingsRepository.getClass();
        this.context = context;
        this.settings = settingsRepository;
        // A supervisor job keeps one failed launched task from cancelling the others. Tasks run on
        // the main dispatcher.
        SupervisorJobImpl job = JobFactory.supervisorJob();
        // Reading the holder makes sure the default dispatcher is initialised
        DefaultDispatcherImpl defaultDispatcher = DispatchersHolder.defaultDispatcher;
        this.scope = CoroutineScopeUtils.createScope(ContextUtils.plus(job, MainDispatcherLoader.dispatcher));
        this.analytics = new LazyValue(new AnalyticsLoader(this, (byte) 0));
        SourceProvider sourceProvider = new SourceProvider(this, (byte) 5);
        // Pending purchases are enabled for one-time products, and purchase updates come back
        // through sourceProvider.
        BillingClient client = BillingClient.newBuilder(context).setListener(sourceProvider).enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build()).build();
        client.getClass();
        this.billingClient = client;
        this.purchaseStateFlow = StateFlowFactory.create(null);
        this.productDetailsFlow = new StateFlow(this.purchaseStateFlow);
        Boolean bool = Boolean.FALSE;
        this.premiumUnlockedState = StateFlowFactory.create(bool);
        this.premiumUnlockedFlow = new StateFlow(this.premiumUnlockedState);
        this.purchaseEvents = ResourceKt.createChannel(-2, null, null, 6);
        this.purchaseChannel = new ReceiveFlow(this.purchaseEvents);
        this.pendingState = StateFlowFactory.create(bool);
        this.pendingFlow = new StateFlow(this.pendingState);
    }

    /**
     * Connection state 1 is CONNECTING, so no second connection is started while one is under way.
     */
    public final void connectBillingClient() {
        BillingClient client = this.billingClient;
        if (client.isReady()) {
            queryProductDetails();
            // The flag is read and reset before querying, so one restore request is served once.
            boolean z = this.pendingQuery;
            this.pendingQuery = false;
            queryPurchases(z);
            return;
        }
        if (client.getConnectionState() == 1) {
            return;
        }
        client.startConnection(new Converters(this));
    }

    /**
     * Purchase state 1 is PURCHASED and 2 is PENDING; other states are ignored. When z is true the
     * user is told through the event channel.
     */
    public final void handlePurchase(Purchase purchase, boolean z) {
        AcknowledgePurchaseParams params;
        if (purchase.getPurchaseState() != 1) {
            if (purchase.getPurchaseState() != 2) {
                return;
            }
            Boolean bool = Boolean.TRUE;
            MutableStateFlow mutableStateFlow = this.pendingState;
            mutableStateFlow.getClass();
            mutableStateFlow.updateState(null, bool);
            if (z) {
                this.purchaseEvents.trySend_JP2dKIU(PurchaseResult.PENDING);
                return;
            }
            return;
        }
        // Only premium_unlock unlocks anything. A completed purchase clears pendingState before
        // the save task starts.
        if (purchase.getProducts().contains("premium_unlock")) {
            Boolean bool2 = Boolean.FALSE;
            MutableStateFlow mutableStateFlow2 = this.pendingState;
            mutableStateFlow2.getClass();
            mutableStateFlow2.updateState(null, bool2);
            CoroutineDelayKt.launch(this.scope, null, new PurchaseSaveTask(this, null, (byte) 0), 3);
            if (z) {
                ((FludAnalytics) this.analytics.getValue()).logEvent("premium_purchase_success", null);
                this.purchaseEvents.trySend_JP2dKIU(PurchaseResult.PURCHASED);
            }
            // Already acknowledged purchases are not acknowledged again.
            if (purchase.isAcknowledged()) {
                return;
            }
            params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
            params.getClass();
            this.billingClient.acknowledgePurchase(params, new Logger((byte) 17));
        }
    }

    public final void launchBillingFlow(Activity activity) {
        activity.getClass();
        ProductDetails productDetails = this.productDetails;
        // Without product details, this fetches them and does not open the flow. The user has to
        // try again afterwards.
        if (productDetails != null) {
            BillingFlowParams params = BillingFlowParams.newBuilder().setProductDetailsParamsList(IndexListener.listOf(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails).build())).build();
            params.getClass();
            this.billingClient.launchBillingFlow(activity, params);
        } else {
            queryProductDetails();
        }
    }

    public final void queryProductDetails() {
        QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder().setProductList(IndexListener.listOf(QueryProductDetailsParams.Product.newBuilder().setProductId("premium_unlock").setProductType("inapp").build())).build();
        params.getClass();
        this.billingClient.queryProductDetailsAsync(params, new ProductDetailsCallback(this));
    }

    public final void queryPurchases(boolean z) {
        QueryPurchasesParams params = QueryPurchasesParams.newBuilder().setProductType("inapp").build();
        params.getClass();
        this.billingClient.queryPurchasesAsync(params, new RestorePurchasesListener(z, this));
    }

    /**
     * When the client is not ready, the request is remembered and is run once connectBillingClient
     * finds the client ready.
     */
    public final void restorePurchases() {
        BillingClient client = this.billingClient;
        if (client.isReady()) {
            queryPurchases(true);
        } else {
            this.pendingQuery = true;
            connectBillingClient();
        }
    }

    public final void scheduleReconnect() {
        // The delay is 1000 ms doubled per attempt, with the exponent capped at 5 and the result
        // at 30000. Attempt 0 waits 1000, 4 waits 16000, and 5 or more gives 32000, capped to
        // 30000.
        long min = Math.min(1000L << Math.min(this.reconnectAttempts, 5), 30000L);
        this.reconnectAttempts = Math.min(this.reconnectAttempts + 1, 5);
        CoroutineDelayKt.launch(this.scope, null, new ReconnectTask(min, this, null), 3);
    }
}
