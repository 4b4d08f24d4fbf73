/*
 * Holds the two donation lists from the last successful load, with fromTheMeTeam exposed read-only
 * as donationsFromTheMeTeam.
 */
package com.telrero.dailyfixme.scenes.donation

import com.telrero.dailyfixme.models.Donation

class DonationState(
    val donations: List<Donation>,
    private val fromTheMeTeam: List<Donation>
) {
    val donationsFromTheMeTeam: List<Donation>
        get() = fromTheMeTeam
}
