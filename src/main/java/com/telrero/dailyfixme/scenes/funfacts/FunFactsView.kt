/*
 * Callbacks the fun-facts presenter drives: fetch results and errors, save and remove outcomes, a
 * loading-dialog toggle, and a callback carrying a favourites flag with a category list.
 */
package com.telrero.dailyfixme.scenes.funfacts

import com.telrero.dailyfixme.api.interfaces.DfmErrorResponse
import com.telrero.dailyfixme.models.FunFact
import com.telrero.dailyfixme.scenes.DfmView
import com.telrero.dailyfixme.scenes.LoadingView
import com.telrero.dailyfixme.traits.FunFactShareView

internal interface FunFactsView: DfmView, LoadingView, FunFactShareView {

fun onFactsFetched(facts: List<FunFact>)
fun onFactsFetchError(error: DfmErrorResponse)
fun toggleLoadingDialog(toggle: Boolean)
fun onFactSaveSuccessful()
fun onFactRemoveSuccessful()
fun onFactRequestError(error: DfmErrorResponse)
fun onFunFactCategoryDialogCallback(isFavourite: Boolean, categories: List<String>)

}
