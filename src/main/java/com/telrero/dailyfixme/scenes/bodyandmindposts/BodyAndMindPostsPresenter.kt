/*
 * Declares the favourite save and delete calls; the success callback is required and the failure
 * callback optional.
 */
package com.telrero.dailyfixme.scenes.bodyandmindposts

import com.telrero.dailyfixme.models.Notice

interface BodyAndMindPostsPresenter {

    fun saveFavourite(notice: Notice, onSuccess: (() -> Unit), onFailure: (() -> Unit)?)
    fun deleteFavourite(notice: Notice, onSuccess: (() -> Unit), onFailure: (() -> Unit)?)

}
