/*
 * Callbacks that toggle every fun-fact category at once, or toggle the favourites filter.
 */
package com.telrero.dailyfixme.traits

interface FunFactCategoryCallback {
    fun toggleAllCategories(newValue: Boolean)
    fun toggleIsFavourites()
}
