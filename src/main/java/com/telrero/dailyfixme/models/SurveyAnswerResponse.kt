/*
 * Wraps one required info string as an API response for Moshi to parse.
 */
package com.telrero.dailyfixme.models

import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SurveyAnswerResponse(val info: String) : DfmApiResponse
