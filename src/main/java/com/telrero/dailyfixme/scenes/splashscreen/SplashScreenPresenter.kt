/*
 * Checks the user's active Play purchases during the splash screen. It lists them through the
 * billing manager, validates each unacknowledged one with the server, then acknowledges it.
 * Callback-based server calls are wrapped as suspend calls, so the fragment can run the whole
 * check in one coroutine and stop at the first error. Without a billing manager, listing fails
 * with an error and acknowledgement is skipped.
 */
package com.telrero.dailyfixme.scenes.splashscreen

import androidx.lifecycle.lifecycleScope

import com.android.billingclient.api.Purchase
import com.telrero.dailyfixme.api.responses.PurchaseValidationResponse
import com.telrero.dailyfixme.api.routes.BillingRoutes
import com.telrero.dailyfixme.billing.BillingManager
import com.telrero.dailyfixme.billing.BillingPresenter
import com.telrero.dailyfixme.enums.PurchaseProduct
import com.telrero.dailyfixme.scenes.DfmView
import com.telrero.dailyfixme.utils.Outcome

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class SplashScreenPresenter(private val view: DfmView) : BillingPresenter {
    override var billingManager: BillingManager? = null

    @JvmName("billingManagerValue") fun getBillingManager(): BillingManager? = billingManager

    @JvmName("setBillingManagerValue") fun setBillingManager(billingManager: BillingManager?) {
        this.billingManager = billingManager
    }

    suspend fun getAllActivePurchases(): Outcome<List<Purchase>, String> {
        val billingManager =
            getBillingManager() ?: return Outcome.err("Internal error")
        return billingManager.fetchActivePurchases()
    }

    suspend fun ensurePurchasesFinalised(purchases: List<Purchase>): Outcome<Unit, String> {
        for (purchase in purchases) {
            if (purchase.isAcknowledged) {
                continue
            }
            // Purchases whose SKUs match no known product are skipped rather than treated as
            // errors; the first product whose SKU appears in the list is used.
            val purchaseProduct =
                PurchaseProduct.values().firstOrNull { purchase.skus.contains(it.sku) } ?: continue

            val validatedPurchase = validatePurchase(purchase.purchaseToken, purchaseProduct)
            val validationError = validatedPurchase.error
            if (validationError != null) {
                return Outcome.err(validationError)
            }
            // A validity flag that is false or missing fails the whole check and stops the loop.
            if (validatedPurchase.unwrapSuccess().valid != true) {
                return Outcome.err("Purchase could not be verified.")
            }
            // The acknowledgement outcome does not stop the remaining purchases from being processed
            ensurePurchaseAcknowledged(purchase, purchaseProduct)
        }
        return Outcome.ok(Unit)
    }

    /**
     * Suspends until one of the two route callbacks resumes it with either the response or the
     * error message.
     */
    private suspend fun validatePurchase(
        purchaseToken: String, purchaseProduct: PurchaseProduct,
    ): Outcome<PurchaseValidationResponse, String> = suspendCoroutine { continuation ->
        BillingRoutes.validatePurchase(
            view.lifecycleScope,
            purchaseToken,
            purchaseProduct,
            {
                continuation.resume(Outcome.ok(it as PurchaseValidationResponse))
            },
            { continuation.resume(Outcome.err(it.errorMessage)) },
        )
    }

    private suspend fun ensurePurchaseAcknowledged(
        purchase: Purchase,
        purchaseProduct: PurchaseProduct,
    ): Outcome<Purchase, String> {
        // With no billing manager, the purchase is returned unchanged.
        val billingManager = getBillingManager() ?: return Outcome.ok(purchase)
        if (purchase.isAcknowledged) {
            return Outcome.ok(purchase)
        }
        // Acknowledges the purchase, re-fetches the active purchases and looks for one carrying
        // the product's SKU; if none is found, the result is an error.
        return billingManager.acknowledgePurchase(purchase).flatMap {
            // Re-fetch active purchases to confirm the acknowledgement
            billingManager.fetchActivePurchases()
        }.flatMap { refreshedPurchases ->
            val confirmed =
                refreshedPurchases.firstOrNull { it.skus.contains(purchaseProduct.sku) }
            if (confirmed != null) {
                Outcome.ok(confirmed)
            } else {
                Outcome.err("Subscription was not acknowledged by Google Play")
            }
        }
    }
}
