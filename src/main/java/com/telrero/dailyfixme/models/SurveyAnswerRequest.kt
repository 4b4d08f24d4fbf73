/*
 * Wraps a list of answers so it serializes under the single key surveyRequest.
 */
package com.telrero.dailyfixme.models

import com.squareup.moshi.JsonClass

import java.io.Serializable

@JsonClass(generateAdapter = true)
data class SurveyAnswerRequest(
    val surveyRequest: List<SurveyAnswer>
): Serializable
