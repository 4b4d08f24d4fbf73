// Stand-in for the Play Store side of Google Play Billing (com.android.billingclient:billing): the
// products the app sells (ids from the app's enums/PurchaseProduct.kt, plain US prices) and the
// purchases owned on this device, held in memory (none unless BillingClient.TestHook sets one).
package com.android.billingclient.api;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Currency;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

final class PlayStoreCatalog {

    private static final class Product {
        final String type;
        final long priceAmountMicros;
        /** ISO 8601 period of a subscription; null for a one-time product. */
        final String billingPeriod;

        Product(String type, long priceAmountMicros, String billingPeriod) {
            this.type = type;
            this.priceAmountMicros = priceAmountMicros;
            this.billingPeriod = billingPeriod;
        }
    }

    private static final String CURRENCY = "USD";
    private static final Map<String, Product> PRODUCTS = new LinkedHashMap<>();

    static {
        PRODUCTS.put("dfm_monthly_subscription_1", new Product(BillingClient.ProductType.SUBS, 4_990_000L, "P1M"));
        PRODUCTS.put("dfm_annual_subscription_20210603", new Product(BillingClient.ProductType.SUBS, 39_990_000L, "P1Y"));
        PRODUCTS.put("dfm_lifetime_subscription_20221025", new Product(BillingClient.ProductType.INAPP, 99_990_000L, null));
        PRODUCTS.put("remove_ads_20210603", new Product(BillingClient.ProductType.INAPP, 2_990_000L, null));
    }

    /** Owned purchases by token, in the order they were made. */
    private static final Map<String, Purchase> OWNED = new LinkedHashMap<>();

    private PlayStoreCatalog() {}

    /**
     * Always formats in US dollars for the US locale, e.g. 4,990,000 micros gives 4.99 dollars as
     * "$4.99", whereas Play Billing formats in the currency of the user's Play country.
     */
    private static String formatPrice(long micros) {
        NumberFormat format = NumberFormat.getCurrencyInstance(Locale.US);
        format.setCurrency(Currency.getInstance(CURRENCY));
        return format.format(micros / 1_000_000.0);
    }

    /** The product's details if it exists with this type, else null (left out of the answer). */
    static ProductDetails productDetails(String productId, String productType) {
        Product product = PRODUCTS.get(productId);
        if (product == null || !product.type.equals(productType)) return null;
        String price = formatPrice(product.priceAmountMicros);
        if (BillingClient.ProductType.SUBS.equals(product.type)) {
            ProductDetails.PricingPhase phase = new ProductDetails.PricingPhase(
                    product.priceAmountMicros, price, CURRENCY, product.billingPeriod);
            // Each subscription gets exactly one offer with a single full-price phase and no trial
            // or introductory phase, where Play Billing lists every offer and phase set up for the
            // product.
            ProductDetails.SubscriptionOfferDetails offer = new ProductDetails.SubscriptionOfferDetails(
                    "offer-" + productId, new ProductDetails.PricingPhases(Collections.singletonList(phase)));
            return new ProductDetails(productId, Collections.singletonList(offer), null);
        }
        return new ProductDetails(productId, null, new ProductDetails.OneTimePurchaseOfferDetails(price));
    }

    static synchronized Purchase addPurchase(String productId) {
        if (!PRODUCTS.containsKey(productId)) {
            throw new IllegalArgumentException("No product has the id " + productId);
        }
        Purchase purchase = new Purchase(productId, UUID.randomUUID().toString(), false);
        OWNED.put(purchase.getPurchaseToken(), purchase);
        return purchase;
    }

    static synchronized void clearPurchases() {
        OWNED.clear();
    }

    static synchronized List<Purchase> ownedPurchases(String productType) {
        List<Purchase> purchases = new ArrayList<>();
        for (Purchase purchase : OWNED.values()) {
            if (PRODUCTS.get(purchase.getProducts().get(0)).type.equals(productType)) purchases.add(purchase);
        }
        return purchases;
    }

    static synchronized Purchase ownedPurchase(String productId) {
        for (Purchase purchase : OWNED.values()) {
            if (purchase.getProducts().contains(productId)) return purchase;
        }
        return null;
    }

    static synchronized Purchase ownedPurchaseWithToken(String purchaseToken) {
        return OWNED.get(purchaseToken);
    }

    static synchronized boolean acknowledge(String purchaseToken) {
        Purchase purchase = OWNED.get(purchaseToken);
        if (purchase == null) return false;
        OWNED.put(purchaseToken, new Purchase(purchase.getProducts().get(0), purchaseToken, true));
        return true;
    }

    static synchronized boolean consume(String purchaseToken) {
        return OWNED.remove(purchaseToken) != null;
    }
}
