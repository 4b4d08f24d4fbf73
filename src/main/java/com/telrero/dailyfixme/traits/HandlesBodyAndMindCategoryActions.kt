/*
 * A callback that opens the chosen body and mind category for browsing.
 */
package com.telrero.dailyfixme.traits

import com.telrero.dailyfixme.models.BodyAndMindCategory

interface HandlesBodyAndMindCategoryActions {
    fun openCategory(category: BodyAndMindCategory)
}
