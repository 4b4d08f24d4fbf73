/*
 * A callback that shows a titled list of series.
 */
package com.telrero.dailyfixme.traits

import com.telrero.dailyfixme.models.Series

interface HandlesBodyAndMindSeriesActions {
    fun showListOfSeries(title: String, items: List<Series>)
}
