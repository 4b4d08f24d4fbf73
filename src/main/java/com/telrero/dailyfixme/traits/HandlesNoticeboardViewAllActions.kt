/*
 * Callback contract for the view-all notice list: expanding, favouriting and unfavouriting a
 * notice.
 */
package com.telrero.dailyfixme.traits

import com.telrero.dailyfixme.models.Notice

interface HandlesNoticeboardViewAllActions {
    fun onShowMoreRequested(notice: Notice)
    fun saveAsFavourite(notice: Notice)
    fun deleteFavourite(notice: Notice)
}
