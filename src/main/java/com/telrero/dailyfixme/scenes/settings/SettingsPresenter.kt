/*
 * Drives the settings screen's billing actions. Each entry point queries active purchases on an IO
 * coroutine tied to the view's lifecycle, then switches to the main thread to report to the view.
 * restoreAccount hands the view the token and first SKU of the longest subscription, or else of
 * the remove-ads purchase. deleteAllIapPurchases consumes the remove-ads and lifetime purchases
 * and shows a toast. isUserSubscribes toggles the cancel and restore controls. All three return
 * silently until billingManager is assigned.
 */
package com.telrero.dailyfixme.scenes.settings

import android.content.res.Resources
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import com.android.billingclient.api.Purchase
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.api.errors.DfmApiError
import com.telrero.dailyfixme.billing.BillingManager
import com.telrero.dailyfixme.billing.BillingPresenter
import com.telrero.dailyfixme.enums.findLifetimeSubscriptionIn
import com.telrero.dailyfixme.enums.findLongestSubscriptionIn
import com.telrero.dailyfixme.enums.findProductTypeSubs
import com.telrero.dailyfixme.enums.findRemoveAdsPurchaseIn
import com.telrero.dailyfixme.utils.Outcome

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SettingsPresenter(
    private val view: SettingsView
) : SettingsPresenterAbstract, BillingPresenter {

    /**
     * Must be set before use, because while it is null every public method is a no-op.
     */
    override var billingManager: BillingManager? = null

    override fun restoreAccount(resources: Resources) {
        val billingManager = this.billingManager ?: return

        view.lifecycleScope.launch(Dispatchers.IO) {
            val allPurchaseQueryOutcome = billingManager.fetchActivePurchases()

            // Child coroutine on Main, because view callbacks touch UI; the IO query has already
            // finished when it starts.
            launch(Dispatchers.Main) {
                if (allPurchaseQueryOutcome.error != null) {
                    val error = DfmApiError(allPurchaseQueryOutcome.error)
                    view.onRestoreAccountFailure(error)
                    return@launch
                }
                val allActivePurchases = allPurchaseQueryOutcome.unwrapSuccess()

                val longestSubscription = allActivePurchases.findLongestSubscriptionIn()
                val removeAdPurchase = allActivePurchases.findRemoveAdsPurchaseIn()

                // Subscriptions take priority, so a user with both a subscription and remove-ads
                // gets only the subscription token reported.
                if (longestSubscription != null) {
                    view.onPurchaseTokenQueried(
                        longestSubscription.purchaseToken,
                        longestSubscription.skus.first()
                    )
                    return@launch
                }

                if (removeAdPurchase != null) {
                    view.onPurchaseTokenQueried(
                        removeAdPurchase.purchaseToken,
                        removeAdPurchase.skus.first()
                    )
                    return@launch
                }

                // Reached when the query succeeds but holds neither kind of purchase, including
                // when the list is empty.
                val error = DfmApiError(resources.getString(R.string.ra_warning_no_subscription))
                view.onRestoreAccountFailure(error)
            }
        }
    }

    override fun deleteAllIapPurchases() {
        val billingManager = this.billingManager ?: return

        view.lifecycleScope.launch(Dispatchers.IO) {
            val allPurchaseQueryOutcome = billingManager.fetchActivePurchases()
            // Consumes remove-ads first, then the lifetime subscription, stopping at the first
            // failed consume and returning its error. Example: with both present and the first
            // consume failing, the lifetime purchase is left untouched. On full success the count
            // is 0, 1 or 2.
            val waitRemoveAd = allPurchaseQueryOutcome.flatMap { purchases ->
                val purchasesToRemove = mutableListOf<Purchase>()
                val removeAdsPurchase = purchases.findRemoveAdsPurchaseIn()
                val lifetimeSubscription = purchases.findLifetimeSubscriptionIn()
                removeAdsPurchase?.let { purchasesToRemove.add(it) }
                lifetimeSubscription?.let { purchasesToRemove.add(it) }

                for (purchase in purchasesToRemove) {
                    val isConsumed = billingManager.consumePurchase(purchase)
                    if (isConsumed.error != null) return@flatMap Outcome.err(isConsumed.error)
                }
                Outcome.ok(purchasesToRemove.size)
            }

            launch(Dispatchers.Main) {
                // A toast needs an Activity context, so the result is dropped when the view is not
                // a Fragment or is detached.
                val context = (this@SettingsPresenter.view as? Fragment)?.activity ?: return@launch
                if (waitRemoveAd.error != null) {
                    Toast.makeText(context, waitRemoveAd.error, Toast.LENGTH_SHORT)
                        .show()
                    return@launch
                }

                Toast.makeText(
                    context,
                    "Success: ${waitRemoveAd.unwrapSuccess()} purchases marked as consumed.",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    override fun isUserSubscribes(resources: Resources) {
        val billingManager = this.billingManager ?: return

        view.lifecycleScope.launch(Dispatchers.IO) {
            val allPurchaseQueryOutcome = billingManager.fetchActivePurchases()

            launch(Dispatchers.Main) {
                // A failed query is treated like having no subscription, so the controls are
                // disabled.
                if (allPurchaseQueryOutcome.error != null) {
                    view.onCancelAndRestoreSubscriptionEnable(false)
                    return@launch
                }
                val allActivePurchases = allPurchaseQueryOutcome.unwrapSuccess()
                // Any subscription-type purchase enables the controls, not only the longest one
                // used for restoring.
                val activeSubscription = allActivePurchases.findProductTypeSubs()

                if (activeSubscription != null) {
                    view.onCancelAndRestoreSubscriptionEnable(true)
                } else {
                    view.onCancelAndRestoreSubscriptionEnable(false)
                }
            }
        }
    }
}
