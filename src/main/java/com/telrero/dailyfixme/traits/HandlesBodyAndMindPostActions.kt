/*
 * Extends the notice actions with saving and removing favourites. Each call reports its outcome
 * through the success or failure callback.
 */
package com.telrero.dailyfixme.traits

import com.telrero.dailyfixme.models.Notice

interface HandlesBodyAndMindPostActions : HandlesNoticeActions {
    fun saveAsFavourite(notice: Notice, onSuccess: () -> Unit, onFailure: () -> Unit)
    fun deleteFavourite(notice: Notice, onSuccess: () -> Unit, onFailure: () -> Unit)
}
