/*
 * A callback that toggles a single fun-fact category, identified by its name string.
 */
package com.telrero.dailyfixme.traits

interface HandlesFunFactCategoryAction {
    fun toggleCategory(category: String)
}
