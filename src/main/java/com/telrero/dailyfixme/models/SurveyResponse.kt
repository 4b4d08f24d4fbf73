/*
 * Holds a possibly null Survey as an API response body, serialized by SurveyResponseJsonAdapter.
 */
package com.telrero.dailyfixme.models

import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SurveyResponse(
  var survey: Survey?
) : DfmApiResponse
