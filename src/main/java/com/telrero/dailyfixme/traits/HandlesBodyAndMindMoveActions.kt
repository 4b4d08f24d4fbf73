/*
 * A callback that shows a titled list of new and exclusive items.
 */
package com.telrero.dailyfixme.traits

import com.telrero.dailyfixme.models.NewAndExclusive

interface HandlesBodyAndMindMoveActions {
    fun showNewAndExclusives(title: String, items: List<NewAndExclusive>)
}
