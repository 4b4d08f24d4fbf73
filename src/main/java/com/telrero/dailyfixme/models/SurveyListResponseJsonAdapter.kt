/*
 * Converts between JSON and SurveyListResponse, whose one field is a surveys array. Reading passes
 * the array to a List of Survey adapter resolved from Moshi, skips any other keys, and fails if
 * surveys is null or missing. Writing emits surveys only.
 */
package com.telrero.dailyfixme.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Adapter for JSON <-> SurveyListResponse conversions.
 */
class SurveyListResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SurveyListResponse>() {
    /**
     * Index 0 here selects the surveys branch in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("surveys")

    /**
     * The parameterized List type lets Moshi pick the element adapter for Survey.
     */
    private val listOfSurveyAdapter: JsonAdapter<List<Survey>> = moshi.adapter<List<Survey>>(Types.newParameterizedType(List::class.java, Survey::class.java), emptySet(), "surveys")

    override fun toString(): kotlin.String {
        return StringBuilder(40).append("GeneratedJsonAdapter(").append("SurveyListResponse").append(')').toString()
    }

    override fun fromJson(reader: JsonReader): SurveyListResponse {
        reader.beginObject()
        var surveys: List<Survey>? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An empty array gives an empty list, and only a JSON null is rejected.
                    surveys = this.listOfSurveyAdapter.fromJson(reader)
                    if (surveys == null) {
                        throw Util.unexpectedNull("surveys", "surveys", reader)
                    }
                }
            }
        }
        reader.endObject()
        // This check runs after endObject, so a missing surveys key is reported with the reader
        // already past the object.
        if (surveys == null) {
            throw Util.missingProperty("surveys", "surveys", reader)
        }
        return SurveyListResponse(surveys)
    }

    override fun toJson(writer: JsonWriter, value_: SurveyListResponse?) {
        // A null response throws here; wrap the adapter with nullSafe to write one.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("surveys")
        this.listOfSurveyAdapter.toJson(writer, value_.surveys)
        writer.endObject()
    }
}
