/*
 * Callbacks a view implements to receive fetched subcategories or the fetch error, and to show or
 * hide a loading state.
 */
package com.telrero.dailyfixme.scenes.bodyandmindsubcategory

import com.telrero.dailyfixme.api.interfaces.DfmErrorResponse
import com.telrero.dailyfixme.api.responses.BodyAndMindSubcategoriesResponse
import com.telrero.dailyfixme.scenes.DfmView

interface BodyAndMindSubcategoryView: DfmView {
    fun onSubcategoriesFetched(response: BodyAndMindSubcategoriesResponse)
    fun onSubcategoriesFetchError(error: DfmErrorResponse)
    fun toggleLoading(isLoading: Boolean)
}
