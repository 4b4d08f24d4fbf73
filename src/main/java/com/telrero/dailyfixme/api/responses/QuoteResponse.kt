/*
 * Holds a quotes payload from the API; Moshi generates its adapter, and quotes and
 * secondsUntilNext carry defaults used when keys are absent.
 */
package com.telrero.dailyfixme.api.responses

import androidx.annotation.Keep
import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.telrero.dailyfixme.models.Quote
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
class QuoteResponse(
    val quotes: MutableList<Quote> = mutableListOf(),

    val adFrequency: Int?,

    val lastTextQuoteChange: String,

    val secondsUntilNext: Int? = null,
) : DfmApiResponse
