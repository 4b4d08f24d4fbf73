/*
 * Presenter contract that fetches a category's subcategories and saves or deletes favourite
 * notices through callbacks.
 */
package com.telrero.dailyfixme.scenes.bodyandmindsubcategory

import com.telrero.dailyfixme.models.Notice

interface BodyAndMindSubcategoryPresenter {

    fun fetchSubcategories(category: String)
    /**
     * A null onFailure means the caller supplies no failure callback.
     */
    fun saveFavourite(notice: Notice, onSuccess: () -> Unit, onFailure: (() -> Unit)?)
    fun deleteFavourite(notice: Notice, onSuccess: () -> Unit, onFailure: (() -> Unit)?)

}
