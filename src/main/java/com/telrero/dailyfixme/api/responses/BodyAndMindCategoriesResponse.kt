/*
 * Response listing body-and-mind categories plus notices not filed under any category. Both lists
 * are non-null properties that must be present.
 */
package com.telrero.dailyfixme.api.responses

import androidx.annotation.Keep
import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.telrero.dailyfixme.models.BodyAndMindCategory
import com.telrero.dailyfixme.models.Notice
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class BodyAndMindCategoriesResponse(
    val categories: List<BodyAndMindCategory>,
    val uncategorisedContent: List<Notice>,
): DfmApiResponse
