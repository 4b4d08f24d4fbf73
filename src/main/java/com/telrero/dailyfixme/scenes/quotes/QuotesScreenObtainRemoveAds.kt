/*
 * Turns a finished billing result into a screen outcome: an error goes to the failure path as an
 * API issue, an empty list to cancellation, otherwise a purchase.
 */
package com.telrero.dailyfixme.scenes.quotes

import com.android.billingclient.api.Purchase
import com.telrero.dailyfixme.enums.PurchaseProduct
import com.telrero.dailyfixme.utils.AppIssueType
import com.telrero.dailyfixme.utils.Outcome

internal suspend fun quotesScreenObtainRemoveAds(
    screen: QuotesScreen,
    finalOutcome: Outcome<List<Purchase>, String>,
    product: PurchaseProduct
) {
    // The loading indicator is hidden first, so every branch below leaves it off.
    screen.view.setLoadingPurchaseVisibilityMode(false)
    if (finalOutcome.error != null) {
      screen.purchaseFailed(finalOutcome.error, AppIssueType.PURCHASE_API_ERROR)
      return
    }
    val purchases = finalOutcome.unwrapSuccess()
    // An empty purchase list means the user backed out of the billing flow
    if (purchases.isEmpty()) {
      screen.purchaseCancelledByUser()
    } else {
      screen.view.onProductPurchased(
          purchases.first().purchaseToken,
          product
      )
    }
}
