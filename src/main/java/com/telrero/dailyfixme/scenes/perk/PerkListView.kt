/*
 * View contract for a list screen that can open a perk.
 */
package com.telrero.dailyfixme.scenes.perk

import com.telrero.dailyfixme.models.Perk
import com.telrero.dailyfixme.scenes.DfmView

interface PerkListView: DfmView {
    fun openPerk(perk: Perk)
}
