/*
 * Holds a reply's food charts, and as a data class it compares by value and supports copy.
 */
package com.telrero.dailyfixme.api.responses

import androidx.annotation.Keep
import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.telrero.dailyfixme.models.FoodChartList
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class FoodChartResponse(
  val foodCharts: List<FoodChartList>
): DfmApiResponse
