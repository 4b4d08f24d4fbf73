/*
 * Presenter contract for reporting a perk opened from the list.
 */
package com.telrero.dailyfixme.scenes.perk

import com.telrero.dailyfixme.scenes.Presenter

interface PerkListPresenter: Presenter {
    fun perkClick(uuid: String)
}
