/*
 * Holds the series, subcategories and most-recent series UUIDs for the playlist screen, and
 * exposes the series only through getListOfSeries.
 */
package com.telrero.dailyfixme.scenes.bodyandmindplaylist

import com.telrero.dailyfixme.models.Series
import com.telrero.dailyfixme.models.SubCategories

class BodyAndMindPlaylistState(
    private val series: List<Series>,
    val subcategories: List<SubCategories>,
    val mostRecentSeriesUuids: List<String>,
) {
    fun getListOfSeries(): List<Series> = series

}
