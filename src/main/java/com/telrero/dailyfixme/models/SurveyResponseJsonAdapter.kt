/*
 * Reads and writes SurveyResponse as a JSON object with a single survey key, handing the nested
 * value to Moshi's adapter for Survey. Unknown keys are skipped on read, and the survey key is
 * always written, even when its value is null.
 */
package com.telrero.dailyfixme.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SurveyResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SurveyResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("survey")

    private val nullableSurveyAdapter: JsonAdapter<Survey?> = moshi.adapter(Survey::class.java,
        emptySet(), "survey")

    override fun toString(): String = StringBuilder(36)
        .append("GeneratedJsonAdapter(").append("SurveyResponse").append(')')
        .toString()

    override fun fromJson(reader: JsonReader): SurveyResponse {
        var survey: Survey? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // There is no null check, so both an explicit null and an absent key leave survey
                // null.
                0 -> survey = nullableSurveyAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SurveyResponse(
            survey = survey
        )
    }

    override fun toJson(writer: JsonWriter, value: SurveyResponse?) {
        if (value == null) {
            // A null response object is rejected here; callers that need to write one must wrap
            // the adapter with nullSafe.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("survey")
        nullableSurveyAdapter.toJson(writer, value.survey)
        writer.endObject()
    }
}
