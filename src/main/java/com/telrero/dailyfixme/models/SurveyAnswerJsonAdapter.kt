/*
 * Reads and writes SurveyAnswer as a JSON object with the two string fields surveyQuestionUuid and
 * answerOrFeedbackResponse. fromJson matches each key against a fixed options table, fills local
 * nullables, then builds the object only after endObject, throwing if a field was null or absent.
 * toJson writes both fields in a fixed order. Both directions share one string adapter obtained
 * from the Moshi instance.
 */
package com.telrero.dailyfixme.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SurveyAnswerJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SurveyAnswer>() {
    /**
     * The index order here decides the when branches in fromJson: 0 is surveyQuestionUuid and 1 is
     * answerOrFeedbackResponse.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("surveyQuestionUuid",
            "answerOrFeedbackResponse")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "surveyQuestionUuid")

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("SurveyAnswer").append(')')
    }

    override fun fromJson(reader: JsonReader): SurveyAnswer {
        reader.beginObject()
        var surveyQuestionUuid: String? = null
        var answerOrFeedbackResponse: String? = null
        while (reader.hasNext()) {
            // Duplicate keys are accepted, and a later value overwrites an earlier one.
            when (reader.selectName(options)) {
                0 -> {
                    surveyQuestionUuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("surveyQuestionUuid",
                             "surveyQuestionUuid", reader)
                }
                1 -> answerOrFeedbackResponse = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("answerOrFeedbackResponse",
                                "answerOrFeedbackResponse", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are only detected here, after the whole object is consumed; for example
        // {"surveyQuestionUuid":"a"} fails on the absent answerOrFeedbackResponse.
        return SurveyAnswer(
                surveyQuestionUuid = surveyQuestionUuid ?: throw Util.missingProperty("surveyQuestionUuid", "surveyQuestionUuid", reader),
                answerOrFeedbackResponse = answerOrFeedbackResponse ?: throw Util.missingProperty("answerOrFeedbackResponse", "answerOrFeedbackResponse", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SurveyAnswer?) {
        // A null value is rejected rather than written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("surveyQuestionUuid")
        stringAdapter.toJson(writer, value.surveyQuestionUuid)
        writer.name("answerOrFeedbackResponse")
        stringAdapter.toJson(writer, value.answerOrFeedbackResponse)
        writer.endObject()
    }
}
