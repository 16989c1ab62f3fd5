// Stands in for Google Play Billing's ProductDetails. With no store there is no price: the product has no
// one-time purchase offer.
package com.android.billingclient.api;

public final class ProductDetails {
    ProductDetails() {
    }

    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
        return null;
    }

    public static final class OneTimePurchaseOfferDetails {
        private OneTimePurchaseOfferDetails() {
        }

        public String getFormattedPrice() {
            return "";
        }
    }
}
