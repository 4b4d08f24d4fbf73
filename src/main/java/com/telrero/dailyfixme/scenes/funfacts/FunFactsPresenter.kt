/*
 * Presenter contract: favourites and category filter state, fact fetching, and adding or removing
 * favourites by uuid.
 */
package com.telrero.dailyfixme.scenes.funfacts

import com.telrero.dailyfixme.traits.SharesFunFact

internal interface FunFactsPresenter: SharesFunFact {

var isFavourites: Boolean
var categories: List<String>
var selectedCategories: List<String>

fun fetchFacts()

fun saveAsFavourite(uuid: String, successCallback: () -> Unit)

fun removeFromFavourites(uuid: String, successCallback: () -> Unit)

}
