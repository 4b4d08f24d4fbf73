// Stand-in for Google Play Billing's Purchase (com.android.billingclient:billing): one owned
// product, made only through BillingClient.TestHook.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lacks the purchase state, order id, purchase time, signature and JSON that Play Billing's
 * Purchase carries.
 */
public final class Purchase {
    private final String productId;
    private final String purchaseToken;
    private final boolean acknowledged;

    Purchase(String productId, String purchaseToken, boolean acknowledged) {
        this.productId = productId;
        this.purchaseToken = purchaseToken;
        this.acknowledged = acknowledged;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    public List<String> getProducts() {
        return Collections.singletonList(productId);
    }

    @Deprecated
    public ArrayList<String> getSkus() {
        return new ArrayList<>(getProducts());
    }
}
