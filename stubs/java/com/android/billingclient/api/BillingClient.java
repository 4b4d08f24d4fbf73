// Stand-in for Google Play Billing's BillingClient (com.android.billingclient:billing): the Play Store
// can't be had here. It connects, answers product queries from PlayStoreCatalog, owns no purchase
// unless a test sets one through TestHook, and answers every purchase flow for an unowned product
// with USER_CANCELED. Callbacks arrive on the main looper, as from the real client.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClient {

    public static final class ProductType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";

        private ProductType() {}
    }

    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int ITEM_NOT_OWNED = 8;

        private BillingResponseCode() {}
    }

    /**
     * Test hook, not part of the billing API: the only way a purchase comes to exist here. A set
     * purchase is owned at once (queryPurchasesAsync lists it) and is what a purchase flow for its
     * product completes with (onPurchasesUpdated OK). It starts unacknowledged.
     */
    public static final class TestHook {
        private TestHook() {}

        public static Purchase setPurchase(String productId) {
            return PlayStoreCatalog.addPurchase(productId);
        }

        public static void clearPurchases() {
            PlayStoreCatalog.clearPurchases();
        }

        /** The owned purchase with this token, or null: what the backend stand-in checks a token against. */
        public static Purchase ownedPurchaseWithToken(String purchaseToken) {
            return PlayStoreCatalog.ownedPurchaseWithToken(purchaseToken);
        }
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {}

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        /**
         * No check is made here, unlike Play Billing, whose build throws when no listener was set
         * or when pending purchases were not enabled.
         */
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener purchasesUpdatedListener;

    private BillingClient(PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    public void startConnection(BillingClientStateListener listener) {
        // Setup always reports OK and no disconnect ever follows, unlike Play Billing, which can
        // answer with an error code such as BILLING_UNAVAILABLE.
        mainHandler.post(() -> listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, "")));
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        List<Purchase> purchases = PlayStoreCatalog.ownedPurchases(params.getProductType());
        mainHandler.post(() -> listener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK, ""), purchases));
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        List<ProductDetails> details = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.getProductList()) {
            ProductDetails found = PlayStoreCatalog.productDetails(product.getProductId(), product.getProductType());
            if (found != null) details.add(found);
        }
        mainHandler.post(() -> listener.onProductDetailsResponse(new BillingResult(BillingResponseCode.OK, ""), details));
    }

    /** The flow "launches" (OK); its outcome follows on onPurchasesUpdated. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        List<Purchase> bought = new ArrayList<>();
        for (BillingFlowParams.ProductDetailsParams p : params.getProductDetailsParamsList()) {
            Purchase owned = PlayStoreCatalog.ownedPurchase(p.getProductDetails().getProductId());
            if (owned != null) bought.add(owned);
        }
        // An owned product completes with OK and its purchase, unlike Play Billing, which answers
        // ITEM_ALREADY_OWNED for a one-time product the user already owns.
        BillingResult flowResult = bought.isEmpty()
                ? new BillingResult(BillingResponseCode.USER_CANCELED, "The user closed the purchase dialog")
                : new BillingResult(BillingResponseCode.OK, "");
        List<Purchase> updated = bought.isEmpty() ? null : Collections.unmodifiableList(bought);
        mainHandler.post(() -> purchasesUpdatedListener.onPurchasesUpdated(flowResult, updated));
        return new BillingResult(BillingResponseCode.OK, "");
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        BillingResult result = PlayStoreCatalog.acknowledge(params.getPurchaseToken())
                ? new BillingResult(BillingResponseCode.OK, "")
                : new BillingResult(BillingResponseCode.ITEM_NOT_OWNED, "No purchase has this token");
        mainHandler.post(() -> listener.onAcknowledgePurchaseResponse(result));
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        String token = params.getPurchaseToken();
        BillingResult result = PlayStoreCatalog.consume(token)
                ? new BillingResult(BillingResponseCode.OK, "")
                : new BillingResult(BillingResponseCode.ITEM_NOT_OWNED, "No purchase has this token");
        mainHandler.post(() -> listener.onConsumeResponse(result, token));
    }
}
