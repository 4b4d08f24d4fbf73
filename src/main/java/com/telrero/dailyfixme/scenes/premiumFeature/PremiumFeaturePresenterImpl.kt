/*
 * Drives the premium-feature purchase flow for a view: it loads static page content, looks up
 * product details, and runs a purchase through billing, server-side validation and
 * acknowledgement. Work with the billing manager runs on the IO dispatcher in the view's lifecycle
 * scope, and the outcome is handed back to the view on the Main dispatcher. Each step returns an
 * Outcome, and the first error stops the chain. Every failure, including a user cancelling, is
 * passed to purchaseFailed, which sends a report to the server.
 */
package com.telrero.dailyfixme.scenes.premiumFeature

import androidx.lifecycle.lifecycleScope

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.api.errors.getUnknownErrorTypeFor
import com.telrero.dailyfixme.api.responses.PurchaseValidationResponse
import com.telrero.dailyfixme.api.routes.BillingRoutes
import com.telrero.dailyfixme.api.routes.ReportingRoutes
import com.telrero.dailyfixme.billing.BillingManager
import com.telrero.dailyfixme.enums.PurchaseProduct
import com.telrero.dailyfixme.scenes.PresenterAbstract
import com.telrero.dailyfixme.scenes.container.ContainerAbstract
import com.telrero.dailyfixme.traits.Page
import com.telrero.dailyfixme.utils.AppIssueType
import com.telrero.dailyfixme.utils.Outcome
import com.telrero.dailyfixme.utils.ProfileUtil

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PremiumFeaturePresenterImpl(val view: PremiumFeatureView) :
    PresenterAbstract(view), PremiumFeaturePresenter {

    /**
     * Must be assigned before use: getProductDetails, obtainProduct and purchaseFailed each return
     * at once, doing nothing, while it is null.
     */
    override var billingManager: BillingManager? = null

    /**
     * Synchronous: both the page data and its lines come from PremiumFeatureData for the given
     * page.
     */
    override fun getPageData(page: Page) {
        view.onPageDataLoaded(
            PremiumFeatureData.getPageData(page),
            PremiumFeatureData.getLines(page),
        )
    }

    /**
     * The callback runs on Main and only on success; on an error the failure is reported instead,
     * so callers must not rely on the callback always running.
     */
    override fun getProductDetails(product: PurchaseProduct, callback: (skuDetails: ProductDetails) -> Unit) {
        val billingManager = this.billingManager ?: return

        view.lifecycleScope.launch(Dispatchers.IO) {
            val skuDetailsResponse = billingManager.getSkuDetails(
                product.type,
                product.sku
            )

            launch(Dispatchers.Main) {
                val error = skuDetailsResponse.error
                if (error != null) {
                    purchaseFailed(error, product.getUnknownErrorTypeFor())
                    view.setLoadingVisibilityMode(true)
                }
                else
                    callback(skuDetailsResponse.unwrapSuccess())
            }
        }
    }

    /**
     * The sign-in check runs before the loading indicator is shown, so a signed-out user sees only
     * the error message and no spinner.
     */
    override fun obtainProduct(activity: ContainerAbstract, product: PurchaseProduct) {
        val billingManager = this.billingManager ?: return

        // Don't let users bypass google sign in check.
        if (!isSignedInGoogle) {
            val errorMessage = activity.getString(R.string.cs_must_have_google)
            view.displayGeneralError(errorMessage)
            return
        }

        view.setLoadingVisibilityMode(true)

        view.lifecycleScope.launch(Dispatchers.IO) {
            // Each step must succeed before the next runs: find product details and launch the
            // purchase, validate the first matching purchase's token on the server, require a
            // valid result, then make sure Google Play has acknowledged it. An empty purchase list
            // skips every later step and comes back as success.
            val resultPurchases: Outcome<List<Purchase>, String> = run {
                val attemptResponse = this@PremiumFeaturePresenterImpl.attemptPurchase(
                    activity,
                    billingManager,
                    product
                )
                attemptResponse.error?.let {
                    this@PremiumFeaturePresenterImpl.purchaseFailed(it, product.getUnknownErrorTypeFor())
                    return@run Outcome.Factory.err(it)
                }

                val (_, purchases) = attemptResponse.unwrapSuccess()
                if (purchases.isEmpty())
                    return@run Outcome.Factory.ok(purchases)

                val validationResponse = this@PremiumFeaturePresenterImpl.validatePurchase(
                    purchases.first().purchaseToken,
                    product,
                )
                validationResponse.error?.let {
                    this@PremiumFeaturePresenterImpl.purchaseFailed(it, product.getUnknownErrorTypeFor())
                    return@run Outcome.Factory.err(it)
                }

                // Since valid is compared with true, both false and null count as not verified.
                if (validationResponse.unwrapSuccess().valid != true) {
                    this@PremiumFeaturePresenterImpl.purchaseFailed(
                        "Purchase could not be verified.",
                        product.getUnknownErrorTypeFor()
                    )
                    return@run Outcome.Factory.err("Purchase could not be verified.")
                }

                val acknowledgedResponse = this@PremiumFeaturePresenterImpl.ensurePurchaseAcknowledged(
                    billingManager,
                    purchases.first(),
                    product,
                )
                acknowledgedResponse.error?.let {
                    this@PremiumFeaturePresenterImpl.purchaseFailed(it, product.getUnknownErrorTypeFor())
                    return@run Outcome.Factory.err(it)
                }

                // The success value is always a one-item list holding the acknowledged purchase,
                // which may be a freshly fetched copy instead of the original.
                Outcome.Factory.ok(listOf(acknowledgedResponse.unwrapSuccess()))
            }

            // View calls are made on Main; the loading indicator is hidden before either branch
            // runs.
            launch(Dispatchers.Main) {
                view.setLoadingVisibilityMode(false)

                val error = resultPurchases.error
                if (error != null) {
                    purchaseFailed(
                        error,
                        product.getUnknownErrorTypeFor()
                    )
                } else {
                    val purchases = resultPurchases.unwrapSuccess()

                    // This mean the user must have pressed cancel or back. If the
                    // purchase went through, they would have had to press purchase which
                    // should yield a list of 1 item.
                    if (purchases.isEmpty()) {
                        purchaseCancelledByUser()
                        return@launch
                    }

                    // The value passed to the view as the order id is the purchase token.
                    val orderId = purchases.first().purchaseToken
                    view.onProductPurchased(orderId, product)
                }
            }
        }
    }

    /**
     * Returns the product details together with only those purchases whose skus include this
     * product's sku. For example, if makePurchase returns one purchase that is for a different
     * sku, the list comes back empty and obtainProduct treats it as a cancellation.
     */
    private suspend fun attemptPurchase(
        ca: ContainerAbstract,
        manager: BillingManager,
        product: PurchaseProduct,
    ): Outcome<Pair<ProductDetails, List<Purchase>>, String> {
        val skuDetailsResponse = manager.getSkuDetails(product.type, product.sku)
        skuDetailsResponse.error?.let {
            purchaseFailed(it, product.getUnknownErrorTypeFor())
            return Outcome.Factory.err(it)
        }
        val skuDetails = skuDetailsResponse.unwrapSuccess()

        val purchaseResponse = manager.makePurchase(ca, skuDetails)
        purchaseResponse.error?.let {
            purchaseFailed(it, product.getUnknownErrorTypeFor())
            return Outcome.Factory.err(it)
        }

        return Outcome.Factory.ok(
            Pair(skuDetails, purchaseResponse.unwrapSuccess().filter { p -> p.skus.contains(product.sku) })
        )
    }

    /**
     * Turns the callback-based route into a suspend call: whichever of success or error fires
     * resumes the coroutine exactly once. The success resource is cast to
     * PurchaseValidationResponse.
     */
    private suspend fun validatePurchase(
        purchaseToken: String,
        product: PurchaseProduct,
    ): Outcome<PurchaseValidationResponse, String> = suspendCoroutine { cont ->
        BillingRoutes.validatePurchase(
            coroutineScope = view.lifecycleScope,
            purchaseToken = purchaseToken,
            product = product,
            success = { resource -> cont.resume(Outcome.Factory.ok(resource as PurchaseValidationResponse)) },
            error = { resource ->
                purchaseFailed(resource.errorMessage, product.getUnknownErrorTypeFor())
                cont.resume(Outcome.Factory.err(resource.errorMessage))
            },
        )
    }

    /**
     * A purchase that is already acknowledged is returned unchanged. Otherwise it is acknowledged,
     * the active purchases are fetched again, and the first one whose skus include the product's
     * sku is returned. If no such purchase exists, that counts as a failure even when the
     * acknowledge call itself succeeded.
     */
    private suspend fun ensurePurchaseAcknowledged(
        manager: BillingManager,
        purchase: Purchase,
        product: PurchaseProduct,
    ): Outcome<Purchase, String> {
        val reportFailure = { errorMessage: String ->
            purchaseFailed(errorMessage, product.getUnknownErrorTypeFor())
        }
        if (purchase.isAcknowledged) {
            return Outcome.Factory.ok(purchase)
        }

        val acknowledgeResponse = manager.acknowledgePurchase(purchase)
        acknowledgeResponse.error?.let {
            reportFailure(it)
            return Outcome.Factory.err(it)
        }
        acknowledgeResponse.unwrapSuccess()

        val activePurchasesResponse = manager.fetchActivePurchases()
        activePurchasesResponse.error?.let {
            reportFailure(it)
            return Outcome.Factory.err(it)
        }

        return activePurchasesResponse.unwrapSuccess()
            .find { p -> p.skus.contains(product.sku) }
            .let {
                if (it != null) {
                    Outcome.Factory.ok(it)
                } else {
                    val errMsg = "Subscription was not acknowledged by Google Play"
                    reportFailure(errMsg)
                    Outcome.Factory.err(errMsg)
                }
            }
    }

    /**
     * Reported under PURCHASE_DECLINE and not the product's unknown-error type, so cancellations
     * can be told apart from failures.
     */
    private fun purchaseCancelledByUser() {
        purchaseFailed(
            "User pressed back or cancelled the buy-subscription dialog",
            AppIssueType.PURCHASE_DECLINE,
        )
    }

    /**
     * Nothing is sent when the billing manager or the profile is missing. Otherwise the message is
     * extended with the profile's first name, last name and email, in the form "message (name:
     * [first, last], email: address)".
     */
    private fun purchaseFailed(errMsg: String, issueType: AppIssueType) {
        val billingManager = this.billingManager ?: return

        // Fetch profile. If it is null for whatever reason, don't report
        // data. Since it is all user specific.
        val profile = ProfileUtil.getProfile() ?: return
        val body = "$errMsg (name: [${profile.firstName}, ${profile.lastName}], " +
                "email: ${profile.email})"

        ReportingRoutes.reportPurchaseFailure(
            coroutineScope = view.lifecycleScope,
            message = body,
            issueType = issueType,
            billingManager = billingManager,
        )
    }
}
