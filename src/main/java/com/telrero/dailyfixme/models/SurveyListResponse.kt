/*
 * Wraps a mutable list of surveys as an API response that Moshi parses.
 */
package com.telrero.dailyfixme.models

import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SurveyListResponse(var surveys: List<Survey>) : DfmApiResponse
