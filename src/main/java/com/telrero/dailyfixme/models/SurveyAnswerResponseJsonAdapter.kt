/*
 * Converts between JSON objects and SurveyAnswerResponse, passing the info string to the string
 * adapter that Moshi supplies. Reading matches each name against a fixed option table, skips
 * unknown names, and fails if info is null or absent. Writing emits only info.
 */
package com.telrero.dailyfixme.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Adapter for JSON <-> SurveyAnswerResponse conversions.
 */
class SurveyAnswerResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SurveyAnswerResponse>() {
    /**
     * Index 0 in this table selects the info branch in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("info")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "info")

    override fun toString(): kotlin.String {
        return StringBuilder(42).append("GeneratedJsonAdapter(").append("SurveyAnswerResponse").append(')').toString()
    }

    override fun fromJson(reader: JsonReader): SurveyAnswerResponse {
        reader.beginObject()
        var info: kotlin.String? = null
        while (reader.hasNext()) {
            // selectName returns -1 for any name not in options, and those pairs are skipped so
            // extra fields do not fail the parse.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    info = this.stringAdapter.fromJson(reader)
                    if (info == null) {
                        throw Util.unexpectedNull("info", "info", reader)
                    }
                }
            }
        }
        reader.endObject()
        // This check runs after endObject, so an absent key is reported only once the whole object
        // has been read.
        if (info == null) {
            throw Util.missingProperty("info", "info", reader)
        }
        return SurveyAnswerResponse(info)
    }

    override fun toJson(writer: JsonWriter, value_: SurveyAnswerResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("info")
        this.stringAdapter.toJson(writer, value_.info)
        writer.endObject()
    }
}
