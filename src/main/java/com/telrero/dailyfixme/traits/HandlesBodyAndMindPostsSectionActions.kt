/*
 * Section-level actions for posts. The failure callbacks of the favourite methods are nullable, so
 * callers may leave out failure handling. showFunFactOverlay calls adLoaded once its ad is ready.
 */
package com.telrero.dailyfixme.traits

import com.telrero.dailyfixme.models.Notice

interface HandlesBodyAndMindPostsSectionActions {
    fun openPremiumFeaturesPopups()
    fun showFunFactOverlay(notice: Notice, adLoaded: () -> Unit)
    fun onUserOpenedCategoryVideoDetailView()
    fun openNoticeDetail(notice: Notice)
    fun removeSectionView()
    fun saveAsFavourite(notice: Notice, onSuccess: () -> Unit, onFailure: (() -> Unit)? )
    fun deleteFavourite(notice: Notice, onSuccess: () -> Unit, onFailure: (() -> Unit)? )
}
