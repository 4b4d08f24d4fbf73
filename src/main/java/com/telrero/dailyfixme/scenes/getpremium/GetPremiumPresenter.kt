/*
 * Runs the premium screen's billing work: it loads product details for display, carries out the
 * buy flow and restores earlier purchases, all through a nullable BillingManager. Each public
 * action does billing and network calls on an IO coroutine in the view's lifecycleScope, then
 * switches to Main to update the view. A purchase passes through attemptPurchase, server
 * validation and ensurePurchaseAcknowledged, and any failing step ends the chain with an error
 * Outcome. Failures go to purchaseFailed, which sends a report only when both a billing manager
 * and a profile exist.
 */
package com.telrero.dailyfixme.scenes.getpremium

import android.content.res.Resources

import androidx.lifecycle.lifecycleScope

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.api.errors.DfmApiError
import com.telrero.dailyfixme.api.errors.getUnknownErrorTypeFor
import com.telrero.dailyfixme.api.responses.PurchaseValidationResponse
import com.telrero.dailyfixme.api.routes.BillingRoutes
import com.telrero.dailyfixme.api.routes.ReportingRoutes
import com.telrero.dailyfixme.billing.BillingManager
import com.telrero.dailyfixme.enums.PurchaseProduct
import com.telrero.dailyfixme.enums.findLongestSubscriptionIn
import com.telrero.dailyfixme.enums.findRemoveAdsPurchaseIn
import com.telrero.dailyfixme.scenes.PresenterAbstract
import com.telrero.dailyfixme.scenes.container.ContainerAbstract
import com.telrero.dailyfixme.utils.AppIssueType
import com.telrero.dailyfixme.utils.Outcome
import com.telrero.dailyfixme.utils.ProfileUtil

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class GetPremiumPresenter(
    private val view: GetPremiumView
) : PresenterAbstract(view), GetPremiumPresenterAbstract {

    /**
     * Stays null until assigned from outside; while it is null, each public action returns at once
     * and purchaseFailed sends nothing.
     */
    override var billingManager: BillingManager? = null
    override var userBoughtRemoveAds: Boolean = false

    override fun getProductDetails(
        product: PurchaseProduct,
        callback: (ProductDetails) -> Unit
    ) {
        val manager = billingManager ?: return

        // The loader is shown and retry hidden before the request; only the error branch brings
        // the retry button back.
        view.setContentLoadingVisibilityMode(true)
        view.setRetryButtonVisibilityMode(false)

        view.lifecycleScope.launch(Dispatchers.IO) {
            val response = obtainProductDetails(product, manager)
                .transform { it }

            launch(Dispatchers.Main) {
                if (response.error != null) {
                    // Loading errors are reported as PURCHASE_API_ERROR, unlike purchase errors,
                    // whose type comes from getUnknownErrorTypeFor.
                    purchaseFailed(response.error!!, AppIssueType.PURCHASE_API_ERROR)
                    view.setContentLoadingVisibilityMode(false)
                    view.setRetryButtonVisibilityMode(true)
                } else {
                    view.setContentLoadingVisibilityMode(false)
                    callback(response.unwrapSuccess())
                }
            }
        }
    }

    /**
     * Asks the manager for details using the product's own type and sku.
     */
    private suspend fun obtainProductDetails(
        product: PurchaseProduct,
        manager: BillingManager
    ): Outcome<ProductDetails, String> = manager.getSkuDetails(product.type, product.sku)

    override fun obtainProduct(
        activity: ContainerAbstract,
        product: PurchaseProduct
    ) {
        val localBillingManager = billingManager ?: return
        // Without Google sign-in the user only sees an error, and no loader or coroutine is
        // started.
        if (!isSignedInGoogle) {
            view.displayGeneralError(activity.getString(R.string.cs_must_have_google))
            return
        }

        view.setLoadingVisibilityMode(true)
        view.lifecycleScope.launch(Dispatchers.IO) {
            // The run block yields one Outcome; each failing step reports and leaves through
            // return@run, so the later steps never run.
            val outcome: Outcome<List<Purchase>, String> = run {
                val purchaseAttempt = attemptPurchase(activity, localBillingManager, product)
                purchaseAttempt.onFailure {
                    purchaseFailed(it, getUnknownErrorTypeFor(product))
                    return@run Outcome.Factory.err(it)
                }

                val (_, productPurchases) = purchaseAttempt.unwrapSuccess()
                // An empty list is passed on as success, and the Main block reads it as a
                // cancellation. For example, if the dialog returns only purchases of another sku,
                // the filter leaves nothing and purchaseCancelledByUser runs.
                if (productPurchases.isEmpty()) {
                    return@run Outcome.Factory.ok(productPurchases)
                }

                val purchaseToken = productPurchases.first().purchaseToken
                val validationOutcome = validatePurchase(purchaseToken, product)
                validationOutcome.onFailure {
                    purchaseFailed(it, getUnknownErrorTypeFor(product))
                    return@run Outcome.Factory.err(it)
                }

                // A valid field of null counts as unverified, the same as false.
                if (validationOutcome.unwrapSuccess().valid != true) {
                    val message = "Purchase could not be verified."
                    purchaseFailed(message, getUnknownErrorTypeFor(product))
                    return@run Outcome.Factory.err(message)
                }

                val acknowledgedPurchase = ensurePurchaseAcknowledged(
                    manager = localBillingManager,
                    purchase = productPurchases.first(),
                    product = product
                )
                acknowledgedPurchase.onFailure {
                    purchaseFailed(it, getUnknownErrorTypeFor(product))
                    return@run Outcome.Factory.err(it)
                }

                // The success list holds the purchase returned by ensurePurchaseAcknowledged, not
                // the one from the dialog.
                return@run Outcome.Factory.ok(listOf(acknowledgedPurchase.unwrapSuccess()))
            }

            launch(Dispatchers.Main) {
                // The loader is hidden before the outcome is checked, so it clears on success,
                // failure and cancellation alike.
                view.setLoadingVisibilityMode(false)

                outcome.onFailure {
                    purchaseFailed(it, getUnknownErrorTypeFor(product))
                    return@launch
                }

                val productPurchases = outcome.unwrapSuccess()
                if (productPurchases.isEmpty()) {
                    purchaseCancelledByUser()
                } else {
                    view.onProductPurchased(productPurchases.first().purchaseToken, product)
                }
            }
        }
    }

    /**
     * Fetches the product's details, opens the purchase dialog with them, and keeps only purchases
     * whose skus contain this product's sku. The details are paired with that list, though
     * obtainProduct discards them.
     */
    private suspend fun attemptPurchase(
        ca: ContainerAbstract,
        manager: BillingManager,
        product: PurchaseProduct
    ): Outcome<Pair<ProductDetails, List<Purchase>>, String> {
        val skuDetails = manager.getSkuDetails(product.type, product.sku)
            .onFailure { return Outcome.Factory.err(it) }
            .unwrapSuccess()

        val purchaseResult = manager.makePurchase(ca, skuDetails)
        purchaseResult.onFailure { return Outcome.Factory.err(it) }

        val allPurchases = purchaseResult.unwrapSuccess()
        val productPurchases = allPurchases.filter { it.skus.contains(product.sku) }
        return Outcome.Factory.ok(skuDetails to productPurchases)
    }

    /**
     * Turns the callback-based BillingRoutes call into a suspend call; whichever callback fires
     * resumes the coroutine with ok or err. A success result is cast to
     * PurchaseValidationResponse, and an error contributes only its errorMessage.
     */
    private suspend fun validatePurchase(
        purchaseToken: String,
        product: PurchaseProduct
    ): Outcome<PurchaseValidationResponse, String> = suspendCoroutine { cont ->
        BillingRoutes.validatePurchase(
            coroutineScope = view.lifecycleScope,
            purchaseToken = purchaseToken,
            product = product,
            success = { cont.resume(Outcome.Factory.ok(it as PurchaseValidationResponse)) },
            error = { cont.resume(Outcome.Factory.err(it.errorMessage)) }
        )
    }

    /**
     * A purchase that is already acknowledged is returned unchanged. Otherwise the purchase is
     * acknowledged, active purchases are fetched again, and the first one containing the product's
     * sku is returned, so the caller receives the Purchase from that later fetch rather than the
     * one from the dialog.
     */
    private suspend fun ensurePurchaseAcknowledged(
        manager: BillingManager,
        purchase: Purchase,
        product: PurchaseProduct
    ): Outcome<Purchase, String> {
        if (purchase.isAcknowledged) {
            return Outcome.Factory.ok(purchase)
        }

        val acknowledgeOutcome = manager.acknowledgePurchase(purchase)
        acknowledgeOutcome.onFailure {
            purchaseFailed(it, getUnknownErrorTypeFor(product))
            return Outcome.Factory.err(it)
        }

        val purchaseRefresh = manager.fetchActivePurchases()
        purchaseRefresh.onFailure {
            purchaseFailed(it, getUnknownErrorTypeFor(product))
            return Outcome.Factory.err(it)
        }

        // If no active purchase has the sku after acknowledging, the flow fails with an error
        // message.
        val refreshedPurchase = purchaseRefresh.unwrapSuccess().firstOrNull { candidate ->
            candidate.skus.contains(product.sku)
        } ?: return Outcome.Factory.err("Subscription was not acknowledged by Google Play")

        return Outcome.Factory.ok(refreshedPurchase)
    }

    private fun purchaseCancelledByUser() = purchaseFailed(
        "User pressed back or cancelled the buy-subscription dialog",
        AppIssueType.PURCHASE_DECLINE
    )

    /**
     * Appends the profile's first name, last name and email to the message. For example, "Purchase
     * could not be verified." gains a " (name: [first, last], email: ...)" suffix. The report is
     * sent with the billing manager. Nothing is sent when the manager or ProfileUtil.profile is
     * null.
     */
    private fun purchaseFailed(errorMessage: String, issueType: AppIssueType) {
        billingManager?.let {
            val profile = ProfileUtil.profile ?: return

            val user = " (name: [${profile.firstName}, ${profile.lastName}], email: ${profile.email})"
            val body = errorMessage + user

            ReportingRoutes.reportPurchaseFailure(view.lifecycleScope, body, issueType, it)
        }
    }

    /**
     * Fetches active purchases and prefers the longest subscription over a remove-ads purchase.
     * The view gets the chosen purchase's token and first sku. With neither kind present, the view
     * receives a no-subscription failure built from a string resource, and a fetch error reaches
     * the view wrapped in DfmApiError.
     */
    override fun restoreAccount(resources: Resources) {
        val manager = billingManager ?: return

        view.lifecycleScope.launch(Dispatchers.IO) {
            val response = manager.fetchActivePurchases()

            launch(Dispatchers.Main) {
                val error = response.error
                if (error != null) {
                    view.onRestoreAccountFailure(DfmApiError(error))
                    return@launch
                }

                val purchasedProducts = response.unwrapSuccess()
                val activeSubscription = findLongestSubscriptionIn(purchasedProducts)
                val removeAdsPurchase = findRemoveAdsPurchaseIn(purchasedProducts)

                when {
                    activeSubscription != null -> view.onPurchaseTokenQueried(
                        activeSubscription.purchaseToken,
                        activeSubscription.skus.first()
                    )
                    removeAdsPurchase != null -> view.onPurchaseTokenQueried(
                        removeAdsPurchase.purchaseToken,
                        removeAdsPurchase.skus.first()
                    )
                    else -> view.onRestoreAccountFailure(
                        DfmApiError(resources.getString(R.string.ra_warning_no_subscription))
                    )
                }
            }
        }
    }
}
