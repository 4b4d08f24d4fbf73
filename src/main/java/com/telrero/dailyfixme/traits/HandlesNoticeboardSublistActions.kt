package com.telrero.dailyfixme.traits

import com.telrero.dailyfixme.models.Notice

/**
 * Interface implemented by components (e.g. fragments) that handle actions
 * from the noticeboard sublist component.
 */
interface HandlesNoticeboardSublistActions {

    /**
     * To be called when user presses the easter egg ‘fun fact’ list.
     */
    fun showFunFactOverlay(notice: Notice, onComplete: () -> Unit)

    /**
     * To be called when saving a notice as a favourite
     */
    fun saveAsFavourite(notice: Notice, onSuccess: () -> Unit, onError: () -> Unit)

    /**
     * To be called when deleting a notice as a favourite
     */
    fun deleteFavourite(notice: Notice, onSuccess: () -> Unit, onError: () -> Unit)

    /**
     * To be called when opening the detailed notice content
     */
    fun openNoticeDetail(notice: Notice)
}
