/*
 * Declares the payload of a New and Exclusive content response, made of three required non-null
 * lists: series, subcategories and strings named mostRecentSeriesUuids.
 */
package com.telrero.dailyfixme.api.responses

import androidx.annotation.Keep
import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.telrero.dailyfixme.models.BodyAndMindSubcategory
import com.telrero.dailyfixme.models.NewAndExclusive
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
/**
 * Response obj received after a successful New and Exclusive content request.
 */
public data class NewAndExclusiveResponse(
  val listOfSeries: List<NewAndExclusive>,
  val subcategories: List<BodyAndMindSubcategory>,
  val mostRecentSeriesUuids: List<String>
) : DfmApiResponse
