/*
 * Pairs one question's uuid with its answer text; both values are non-null strings.
 */
package com.telrero.dailyfixme.models

import com.squareup.moshi.JsonClass

import java.io.Serializable

@JsonClass(generateAdapter = true)
data class SurveyAnswer(
    val surveyQuestionUuid: String,
    val answerOrFeedbackResponse : String
): Serializable
