package com.telrero.dailyfixme.api.responses

import androidx.annotation.Keep
import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.squareup.moshi.JsonClass

/**
 * Response containing submitted quote information
 * 
 * @property quoteText The submitted quote text
 */
@Keep
@JsonClass(generateAdapter = true)
class QuoteSubmissionResponse(
    val quoteText: String = ""
) : DfmApiResponse
