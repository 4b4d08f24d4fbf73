/*
 * Data class carrying three required non-null lists from the API: a subcategory list, a Notice
 * list and a list of post UUID strings, with value equality and a generated Moshi adapter.
 */
package com.telrero.dailyfixme.api.responses

import androidx.annotation.Keep
import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.telrero.dailyfixme.models.BodyAndMindSubcategory
import com.telrero.dailyfixme.models.Notice
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class BodyAndMindSubcategoriesResponse(
  val subcategories: List<BodyAndMindSubcategory>,
  val posts: List<Notice>,
  val recentlyAddedPostUuids: List<String>,
) : DfmApiResponse
