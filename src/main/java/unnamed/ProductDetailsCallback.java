/*
 * Handles the billing library's answer to a product details query by updating the owning
 * BillingManager. The first returned product becomes the manager's product details, its one-time
 * formatted price goes to the purchase flow and the premium flow is set to true. With no product,
 * the response code decides: 0 clears product and price and sets premium to false, while any other
 * code leaves all three unchanged.
 */
package unnamed;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.QueryProductDetailsResult;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class ProductDetailsCallback implements ProductDetailsResponseListener {
    public final BillingManager owner;

    public ProductDetailsCallback(BillingManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onProductDetailsResponse(BillingResult billingResult,
                                               QueryProductDetailsResult queryProductDetailsResult) {
        BillingManager manager = this.owner;
        MutableStateFlow premiumState = manager.premiumUnlockedState;
        MutableStateFlow purchaseState = manager.purchaseStateFlow;

        // Each getClass call serves only as a null check, so a null result, query result or list
        // throws NullPointerException here.
        billingResult.getClass();
        queryProductDetailsResult.getClass();
        List<ProductDetails> list = queryProductDetailsResult.getProductDetailsList();
        list.getClass();
        ProductDetails productDetails = (ProductDetails) CollectionsKt.firstOrNull(list);
        if (productDetails != null) {
            manager.productDetails = productDetails;
            ProductDetails.OneTimePurchaseOfferDetails oneTimePurchaseOfferDetails = productDetails.getOneTimePurchaseOfferDetails();
            // A product with no one-time offer details publishes a null price while premium is
            // still set to true.
            purchaseState.setValue(oneTimePurchaseOfferDetails != null ? oneTimePurchaseOfferDetails.getFormattedPrice() : null);
            premiumState.getClass();
            premiumState.setValue(true);
        } else {
            billingResult.getDebugMessage();
            int responseCode = billingResult.getResponseCode();
            boolean flag = false;
            // 0 is BillingResponseCode.OK, so only a successful query that found nothing resets
            // state; error responses keep earlier values.
            if (responseCode == 0) {
                flag = true;
            }
            if (flag) {
                manager.productDetails = null;
                purchaseState.setValue(null);
                premiumState.getClass();
                premiumState.setValue(false);
            }
        }
    }
}
