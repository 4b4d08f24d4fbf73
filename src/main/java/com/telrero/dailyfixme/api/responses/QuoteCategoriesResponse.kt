/*
 * Holds the list of QuoteCategory items from an API response under the property name categories.
 */
package com.telrero.dailyfixme.api.responses

import androidx.annotation.Keep
import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.telrero.dailyfixme.models.QuoteCategory
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class QuoteCategoriesResponse(val categories: List<QuoteCategory>): DfmApiResponse
