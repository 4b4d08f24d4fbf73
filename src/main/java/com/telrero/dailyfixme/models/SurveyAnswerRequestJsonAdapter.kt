/*
 * Converts SurveyAnswerRequest to and from a JSON object whose only field, surveyRequest, is an
 * array of answers. The list is handled by an adapter that Moshi resolves for List<SurveyAnswer>,
 * which in turn relies on the SurveyAnswer adapter registered with Moshi. fromJson skips unknown
 * keys and fails if surveyRequest is null or missing. toJson refuses a null request.
 */
package com.telrero.dailyfixme.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SurveyAnswerRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SurveyAnswerRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("surveyRequest")

    /**
     * A parameterized type is used so that the element type SurveyAnswer is kept when Moshi looks
     * up the list adapter.
     */
    private val listOfSurveyAnswerAdapter: JsonAdapter<List<SurveyAnswer>> = moshi.adapter(Types.newParameterizedType(List::class.java,
            SurveyAnswer::class.java), emptySet(),
            "surveyRequest")

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("SurveyAnswerRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): SurveyAnswerRequest {
        reader.beginObject()
        var surveyRequest: List<SurveyAnswer>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An empty array yields an empty list and passes; only JSON null throws here.
                0 -> surveyRequest = listOfSurveyAnswerAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("surveyRequest", "surveyRequest", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SurveyAnswerRequest(
                surveyRequest = surveyRequest ?: throw Util.missingProperty("surveyRequest", "surveyRequest", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SurveyAnswerRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("surveyRequest")
        listOfSurveyAnswerAdapter.toJson(writer, value.surveyRequest)
        writer.endObject()
    }
}
