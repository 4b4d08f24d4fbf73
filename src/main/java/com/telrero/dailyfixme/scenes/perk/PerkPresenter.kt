/*
 * Presenter contract for loading all perks and reporting opened perks.
 */
package com.telrero.dailyfixme.scenes.perk

import com.telrero.dailyfixme.scenes.Presenter

interface PerkPresenter: Presenter {
    fun loadPerks()

    fun perkClick(uuid: String)
}
