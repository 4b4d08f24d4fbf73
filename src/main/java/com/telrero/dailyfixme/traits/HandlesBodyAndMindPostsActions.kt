/*
 * Actions for post cells: premium popups, showing more for a notice, removing the section, and
 * favourites.
 */
package com.telrero.dailyfixme.traits

import com.telrero.dailyfixme.models.Notice

interface HandlesBodyAndMindPostsActions {
    fun openPremiumFeaturePopups()
    fun onCellShowMoreRequested(notice: Notice)
    fun removeSectionView()
    fun saveAsFavourite(notice: Notice)
    fun deleteFavourite(notice: Notice)
}
