/*
 * View contract for the perks screen: load progress, results, showing all, opening one.
 */
package com.telrero.dailyfixme.scenes.perk

import com.telrero.dailyfixme.models.Perk
import com.telrero.dailyfixme.scenes.DfmView

interface PerkView: DfmView {
    fun onLoadStart()

    fun onLoadFailed()

    fun onLoadCompleted(perks: List<Perk>)

    fun viewAll(perks: List<Perk>, title: String)

    fun openPerk(perk: Perk)
}
