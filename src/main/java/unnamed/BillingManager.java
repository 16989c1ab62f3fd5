/*
 * Wraps a Play Billing client for the single in-app product premium_unlock and exposes its state
 * as flows. connectBillingClient starts a connection or, once the client is ready, queries product
 * details and owned purchases. handlePurchase updates pendingState for each purchase, launches a
 * task on the scope, logs and emits PurchaseEvents for user-facing results, and acknowledges new
 * purchases. restorePurchases queries owned purchases and defers through pendingQuery when the
 * client is not ready, and scheduleReconnect retries with a capped backoff.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.welvano.flud.analytics.FludAnalytics;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.ChannelKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class BillingManager {
    public static final int DEFAULT_VALUE = 0;
    public final Lazy analytics;
    public final Flow purchaseChannel;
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
    public final CoroutineScope scope;
    /**
     * Whether premium is unlocked (from settings), and whether interstitials may show, which is
     * while it is not.
     */
    public final StateFlow<Boolean> premiumFlow;
    public final StateFlow<Boolean> interstitialsAllowed;
    /**
     * Set by restorePurchases when the client is not ready; the next connectBillingClient call on
     * a ready client consumes it and passes it to queryPurchases.
     */
    public boolean pendingQuery;
    /**
     * launchBillingFlow opens a purchase only when this is set; otherwise it queries details
     * again.
     */
    public ProductDetails productDetails;
    /**
     * Backoff step for scheduleReconnect, kept between 0 and 5.
     */
    public int reconnectAttempts;

    public BillingManager(Context context, SettingsRepository settingsRepository) {
        settingsRepository.getClass();
        this.context = context;
        this.settings = settingsRepository;
        CompletableJob job = SupervisorKt.SupervisorJob(null);
        // Reading the holder makes sure the default dispatcher is initialised
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        // With a SupervisorJob, one failed child coroutine does not cancel the scope's other
        // children; launched tasks run on the main dispatcher.
        this.scope = CoroutineScopeKt.CoroutineScope(job.plus(Dispatchers.getMain()));
        this.analytics = LazyKt.lazy(() -> AnalyticsFactory.create(this.context));
        PurchaseUpdateListener sourceProvider = new PurchaseUpdateListener(this);
        // Pending purchases are enabled for one-time products, so handlePurchase can see state 2
        // (pending) as well as state 1 (purchased).
        BillingClient client = BillingClient.newBuilder(context).setListener(sourceProvider).enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build()).build();
        client.getClass();
        this.billingClient = client;
        // Starts as null; productDetailsFlow is its read-only view.
        this.purchaseStateFlow = StateFlowKt.MutableStateFlow(null);
        this.productDetailsFlow = FlowKt.asStateFlow(this.purchaseStateFlow);
        Boolean bool = Boolean.FALSE;
        this.premiumUnlockedState = StateFlowKt.MutableStateFlow(bool);
        this.premiumUnlockedFlow = FlowKt.asStateFlow(this.premiumUnlockedState);
        // Capacity -2 is Channel.BUFFERED, and BufferOverflow.SUSPEND governs a full buffer.
        this.purchaseEvents = new EventChannel(ChannelKt.Channel(-2, BufferOverflow.SUSPEND, null));
        this.purchaseChannel = this.purchaseEvents.receiveAsFlow();
        this.pendingState = StateFlowKt.MutableStateFlow(bool);
        this.pendingFlow = FlowKt.asStateFlow(this.pendingState);
        this.premiumFlow = settingsRepository.premiumFlow;
        this.interstitialsAllowed = settingsRepository.interstitialsAllowed;
    }

    public final void connectBillingClient() {
        BillingClient client = this.billingClient;
        // The restore flag is read and reset before queryPurchases, so one deferred request leads
        // to one restore.
        if (client.isReady()) {
            queryProductDetails();
            boolean z = this.pendingQuery;
            this.pendingQuery = false;
            queryPurchases(z);
            return;
        }
        // Connection state 1 is CONNECTING, so no second connection is started while one is in
        // progress.
        if (client.getConnectionState() == 1) {
            return;
        }
        client.startConnection(new BillingConnectionListener(this));
    }

    public final void handlePurchase(Purchase purchase, boolean z) {
        AcknowledgePurchaseParams params;
        // Purchase state 1 is PURCHASED and 2 is PENDING, and any other state is ignored; a
        // pending purchase of any product sets pendingState to true.
        if (purchase.getPurchaseState() != 1) {
            if (purchase.getPurchaseState() != 2) {
                return;
            }
            Boolean bool = Boolean.TRUE;
            MutableStateFlow mutableStateFlow = this.pendingState;
            mutableStateFlow.getClass();
            mutableStateFlow.setValue(bool);
            // z marks a user-facing result, and only then is a PENDING event sent.
            if (z) {
                this.purchaseEvents.trySend_JP2dKIU(PurchaseEvent.PENDING);
                return;
            }
            return;
        }
        // A purchased state counts only for premium_unlock: it clears pendingState and launches
        // BillingManagerTask, and when z is set it also logs premium_purchase_success and sends
        // PURCHASED.
        if (purchase.getProducts().contains("premium_unlock")) {
            Boolean bool2 = Boolean.FALSE;
            MutableStateFlow mutableStateFlow2 = this.pendingState;
            mutableStateFlow2.getClass();
            mutableStateFlow2.setValue(bool2);
            BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BillingManagerTask(this, null, (byte) 0));
            if (z) {
                ((FludAnalytics) this.analytics.getValue()).logEvent("premium_purchase_success", null);
                this.purchaseEvents.trySend_JP2dKIU(PurchaseEvent.PURCHASED);
            }
            // Acknowledgement is requested only for unacknowledged purchases, and its response
            // code is only logged.
            if (purchase.isAcknowledged()) {
                return;
            }
            params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
            params.getClass();
            this.billingClient.acknowledgePurchase(params, result -> Log.d("BillingManager", "Acknowledged: " + result.getResponseCode()));
        }
    }

    public final void launchBillingFlow(Activity activity) {
        activity.getClass();
        ProductDetails productDetails = this.productDetails;
        // Without cached product details this call launches nothing and only starts a details
        // query.
        if (productDetails != null) {
            BillingFlowParams params = BillingFlowParams.newBuilder().setProductDetailsParamsList(CollectionsKt.listOf(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails).build())).build();
            params.getClass();
            this.billingClient.launchBillingFlow(activity, params);
        } else {
            queryProductDetails();
        }
    }

    public final void queryProductDetails() {
        QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder().setProductList(CollectionsKt.listOf(QueryProductDetailsParams.Product.newBuilder().setProductId("premium_unlock").setProductType("inapp").build())).build();
        params.getClass();
        this.billingClient.queryProductDetailsAsync(params, new ProductDetailsCallback(this));
    }

    public final void queryPurchases(boolean z) {
        QueryPurchasesParams params = QueryPurchasesParams.newBuilder().setProductType("inapp").build();
        params.getClass();
        this.billingClient.queryPurchasesAsync(params, new RestorePurchasesListener(z, this));
    }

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
        // The delay doubles from 1000 with each attempt and is capped at 30000: steps 0 to 4 give
        // 1000, 2000, 4000, 8000 and 16000, and step 5 gives 32000, cut to 30000; the counter
        // stops at 5.
        long min = Math.min(1000L << Math.min(this.reconnectAttempts, 5), 30000L);
        this.reconnectAttempts = Math.min(this.reconnectAttempts + 1, 5);
        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ReconnectTask(min, this, null));
    }
}
