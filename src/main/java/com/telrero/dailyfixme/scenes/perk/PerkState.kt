/*
 * Holds the sorted perk list cached by PerkPresenterImpl.
 */
package com.telrero.dailyfixme.scenes.perk

import com.telrero.dailyfixme.models.Perk

class PerkState(val perks: MutableList<Perk>)
