package com.telrero.dailyfixme.api.responses

import androidx.annotation.Keep
import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.telrero.dailyfixme.models.TextQuote
import com.squareup.moshi.JsonClass

/**
 * Every text quote of the user's company, for the local quote table.
 */
@JsonClass(generateAdapter = true)
@Keep
class TextQuotesResponse(
    val quotes: List<TextQuote>,
) : DfmApiResponse
