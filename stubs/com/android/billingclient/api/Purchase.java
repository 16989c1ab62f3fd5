// Stands in for Google Play Billing's Purchase. The billing stand-in makes one only when a test asks for it.
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

public final class Purchase {
    private final String productId;
    private final String purchaseToken;
    volatile boolean acknowledged;

    Purchase(String productId, String purchaseToken) {
        this.productId = productId;
        this.purchaseToken = purchaseToken;
    }

    /** 1 is PURCHASED. */
    public int getPurchaseState() {
        return 1;
    }

    public List<String> getProducts() {
        return Collections.singletonList(productId);
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }
}
