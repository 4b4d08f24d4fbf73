package com.telrero.dailyfixme.models

import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * Model class for a single survey question.
 */
@JsonClass(generateAdapter = true)
data class SurveyQuestion(
    var question: String,
    var surveyUuid: String,
    var uuid: String
) : Serializable {
    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore answer.
     */
    var answer = ""
}
