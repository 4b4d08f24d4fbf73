/*
 * Chooses between premium ads and AdMob ads, and steps through a shuffled order of the premium
 * ads.
 */
package com.telrero.dailyfixme.traits

private const val NO_OF_ADS = 5

interface CyclesPremiumAdverts {
    var premiumAdSequence: IntArray
    var nextPremiumAdIndex: Int

    fun newShuffledPremiumAdSequence(): IntArray {
        // NO_OF_ADS - 1 is 4, so the array holds the ad indices 0 to 4 in shuffled order.
        val arr = intArrayOf(0, 1, 2, 3, NO_OF_ADS - 1)

        arr.shuffle()

        return arr
    }

    fun showPremiumAdRatherThanAdMob(): Boolean {
        val rand = Math.random()

        // Returns true roughly 30% of the time.
        return rand > 0.7
    }

    fun popNextPremiumAdIndexInSequence(): Int {
        val index = premiumAdSequence[nextPremiumAdIndex]

        // The index wraps after five pops, so premiumAdSequence must hold NO_OF_ADS entries.
        nextPremiumAdIndex = (nextPremiumAdIndex + 1) % NO_OF_ADS

        return index
    }
}
