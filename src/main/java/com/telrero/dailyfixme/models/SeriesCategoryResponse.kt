/*
 * Carries one API reply under the DfmApiResponse type: the series, their subcategories and the
 * UUIDs of the most recent series.
 */
package com.telrero.dailyfixme.models

import androidx.annotation.Keep

import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class SeriesCategoryResponse(
        val listOfSeries: List<Series>,
        val subcategories: List<SubCategories>,
        val mostRecentSeriesUuids: List<String>
) : DfmApiResponse
