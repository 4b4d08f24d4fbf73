/*
 * Wraps Play Billing product details into the two shapes the billing code reads: a single one-time
 * offer, or a subscription summary with its highest-priced phase and its longest free phase.
 * Implementers supply billingManager, and sign-in status is read through it, giving false while it
 * is null. Each factory returns null when the product lacks the offer data it needs.
 */
package com.telrero.dailyfixme.billing

import com.android.billingclient.api.ProductDetails

interface BillingPresenter {
    var billingManager: BillingManager?
    val isSignedInGoogle: Boolean get() = billingManager?.isSignedInGooglePlay() ?: false

    class KeyOneTimeProductDetails private constructor(
        val offer: ProductDetails.OneTimePurchaseOfferDetails
    ) {
        companion object Factory {
            fun fromProduct(product: ProductDetails): KeyOneTimeProductDetails? {
                // Null when the product has no one-time offer, so subscription products yield no
                // instance here.
                return product.oneTimePurchaseOfferDetails?.let { KeyOneTimeProductDetails(it) }
            }
        }

    }

    class KeySubscriptionDetails private constructor(
        val productId: String,
        val baseOffer: ProductDetails.PricingPhase,
        val bestFreeOffer: ProductDetails.PricingPhase?
    ) {
        val trialPeriodDays: Int
            get() {
                // No free phase means no trial, so this is 0.
                return bestFreeOffer?.billingPeriod?.let { parseIso8601PeriodToDays(it) } ?: 0
            }

        companion object Factory {
            fun fromProduct(product: ProductDetails): KeySubscriptionDetails? {
                // Only the first subscription offer is examined; any later offers are ignored.
                product.subscriptionOfferDetails?.let { offer ->
                    offer.firstOrNull()?.let { details ->
                        if (details.pricingPhases.pricingPhaseList.isEmpty()) return null
                        val phases = details.pricingPhases.pricingPhaseList
                        // The phase with the highest price counts as the regular price: with
                        // phases of 0 and 4990000 micros, the 4990000 one is taken.
                        val baseOffer = phases.maxByOrNull { it.priceAmountMicros } ?: return null
                        // Among zero-priced phases, the one lasting most days wins; with none,
                        // this stays null.
                        val bestFreeOffer = phases
                            .filter { it.priceAmountMicros == 0L }
                            .ifEmpty { null }
                            ?.maxByOrNull { parseIso8601PeriodToDays(it.billingPeriod) }
                        return KeySubscriptionDetails(product.productId, baseOffer, bestFreeOffer)
                    }
                }
                return null
            }

            // Only week and day periods are converted; any other unit yields 0.
            private fun parseIso8601PeriodToDays(isoPeriod: String?): Int {
                return if (isoPeriod.isNullOrEmpty()) {
                    0
                } else {
                    // The text between the leading character and the unit letter is the count:
                    // "P2W" gives "2", then 14 days.
                    val quantity = isoPeriod.substring(1, isoPeriod.length - 1).toInt()
                    when (val unit = isoPeriod.last().uppercaseChar()) {
                        'W' -> quantity * 7
                        'D' -> quantity
                        else -> 0
                    }
                }
            }
        }
    }
}
