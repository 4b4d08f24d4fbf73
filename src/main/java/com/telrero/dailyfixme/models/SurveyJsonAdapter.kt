/*
 * Reads and writes a Survey as a flat JSON object of eleven fields: ten strings, one list of
 * SurveyQuestion and one boolean. fromJson walks the object once, matches each name to its index
 * in options, stores the parsed value in a local and skips unknown names. After the object closes,
 * it checks that every field was present and then builds the Survey. toJson writes all eleven
 * fields back in a fixed order, using the adapters taken from the Moshi instance at construction.
 */
package com.telrero.dailyfixme.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Adapter for JSON <-> Survey conversions.
 */
class SurveyJsonAdapter(moshi: Moshi) : JsonAdapter<Survey>() {
    /**
     * Each name's position here is the number used by the when branches in fromJson, so reordering
     * or inserting names must be matched there; for example, uuid is 9 and isAnonymous is 10.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("companyUuid", "finishDate", "name", "showFrequency", "showIn", "startDate", "surveyQuestions", "surveyType", "userGroup", "uuid", "isAnonymous")

    /**
     * One string adapter serves all ten string fields; companyUuid is only the field name passed
     * to the lookup.
     */
    private val stringAdapter: JsonAdapter<kotlin.String> = moshi.adapter<kotlin.String>(String::class.java, emptySet(), "companyUuid")

    /**
     * Built from a parameterized List type so Moshi resolves the adapter for the SurveyQuestion
     * elements.
     */
    private val listOfSurveyQuestionAdapter: JsonAdapter<List<SurveyQuestion>> = moshi.adapter<List<SurveyQuestion>>(Types.newParameterizedType(List::class.java, SurveyQuestion::class.java), emptySet(), "surveyQuestions")

    /**
     * Reads and writes isAnonymous, the only non-string scalar field.
     */
    private val booleanAdapter: JsonAdapter<kotlin.Boolean> = moshi.adapter<kotlin.Boolean>(kotlin.Boolean::class.java, emptySet(), "isAnonymous")

    override fun toString(): kotlin.String {
        return StringBuilder(28).append("GeneratedJsonAdapter(").append("Survey").append(')').toString()
    }

    override fun fromJson(reader: JsonReader): Survey {
        reader.beginObject()
        // Every local starts as null, so a null after the loop means the key never appeared.
        var isAnonymous: kotlin.Boolean? = null
        var companyUuid: kotlin.String? = null
        var finishDate: kotlin.String? = null
        var name: kotlin.String? = null
        var showFrequency: kotlin.String? = null
        var showIn: kotlin.String? = null
        var startDate: kotlin.String? = null
        var surveyQuestions: List<SurveyQuestion>? = null
        var surveyType: kotlin.String? = null
        var userGroup: kotlin.String? = null
        var uuid: kotlin.String? = null
        // Duplicate keys are not rejected, and a later occurrence overwrites the earlier value in
        // its local.
        while (reader.hasNext()) {
            // Unknown names give -1, and both the name and its whole value, nested or not, are
            // skipped.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // Each branch throws at once if the JSON value is null, so an explicit null is
                // reported differently from an absent key.
                0 -> {
                    companyUuid = this.stringAdapter.fromJson(reader)
                    if (companyUuid == null) {
                        throw Util.unexpectedNull("companyUuid", "companyUuid", reader)
                    }
                }
                1 -> {
                    finishDate = this.stringAdapter.fromJson(reader)
                    if (finishDate == null) {
                        throw Util.unexpectedNull("finishDate", "finishDate", reader)
                    }
                }
                2 -> {
                    name = this.stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                }
                3 -> {
                    showFrequency = this.stringAdapter.fromJson(reader)
                    if (showFrequency == null) {
                        throw Util.unexpectedNull("showFrequency", "showFrequency", reader)
                    }
                }
                4 -> {
                    showIn = this.stringAdapter.fromJson(reader)
                    if (showIn == null) {
                        throw Util.unexpectedNull("showIn", "showIn", reader)
                    }
                }
                5 -> {
                    startDate = this.stringAdapter.fromJson(reader)
                    if (startDate == null) {
                        throw Util.unexpectedNull("startDate", "startDate", reader)
                    }
                }
                6 -> {
                    // The list itself must be non-null, but an empty array is accepted and yields
                    // an empty question list.
                    surveyQuestions = this.listOfSurveyQuestionAdapter.fromJson(reader)
                    if (surveyQuestions == null) {
                        throw Util.unexpectedNull("surveyQuestions", "surveyQuestions", reader)
                    }
                }
                7 -> {
                    surveyType = this.stringAdapter.fromJson(reader)
                    if (surveyType == null) {
                        throw Util.unexpectedNull("surveyType", "surveyType", reader)
                    }
                }
                8 -> {
                    userGroup = this.stringAdapter.fromJson(reader)
                    if (userGroup == null) {
                        throw Util.unexpectedNull("userGroup", "userGroup", reader)
                    }
                }
                9 -> {
                    uuid = this.stringAdapter.fromJson(reader)
                    if (uuid == null) {
                        throw Util.unexpectedNull("uuid", "uuid", reader)
                    }
                }
                10 -> {
                    isAnonymous = this.booleanAdapter.fromJson(reader)
                    if (isAnonymous == null) {
                        throw Util.unexpectedNull("isAnonymous", "isAnonymous", reader)
                    }
                }
            }
        }
        // The presence checks run only after the closing brace, and the first missing field in
        // this order is the one reported.
        reader.endObject()
        if (companyUuid == null) {
            throw Util.missingProperty("companyUuid", "companyUuid", reader)
        }
        if (finishDate == null) {
            throw Util.missingProperty("finishDate", "finishDate", reader)
        }
        if (name == null) {
            throw Util.missingProperty("name", "name", reader)
        }
        if (showFrequency == null) {
            throw Util.missingProperty("showFrequency", "showFrequency", reader)
        }
        if (showIn == null) {
            throw Util.missingProperty("showIn", "showIn", reader)
        }
        if (startDate == null) {
            throw Util.missingProperty("startDate", "startDate", reader)
        }
        if (surveyQuestions == null) {
            throw Util.missingProperty("surveyQuestions", "surveyQuestions", reader)
        }
        if (surveyType == null) {
            throw Util.missingProperty("surveyType", "surveyType", reader)
        }
        if (userGroup == null) {
            throw Util.missingProperty("userGroup", "userGroup", reader)
        }
        if (uuid == null) {
            throw Util.missingProperty("uuid", "uuid", reader)
        }
        if (isAnonymous == null) {
            throw Util.missingProperty("isAnonymous", "isAnonymous", reader)
        }
        // Arguments are passed by position in the same order as the options table.
        return Survey(companyUuid, finishDate, name, showFrequency, showIn, startDate, surveyQuestions, surveyType, userGroup, uuid, isAnonymous)
    }

    override fun toJson(writer: JsonWriter, value_: Survey?) {
        // Null Survey values are refused here, so callers that write nullable values must wrap
        // this adapter with nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Fields are written in the options order, and output from toJson can be read straight
        // back by fromJson.
        writer.beginObject()
        writer.name("companyUuid")
        this.stringAdapter.toJson(writer, value_.companyUuid)
        writer.name("finishDate")
        this.stringAdapter.toJson(writer, value_.finishDate)
        writer.name("name")
        this.stringAdapter.toJson(writer, value_.name)
        writer.name("showFrequency")
        this.stringAdapter.toJson(writer, value_.showFrequency)
        writer.name("showIn")
        this.stringAdapter.toJson(writer, value_.showIn)
        writer.name("startDate")
        this.stringAdapter.toJson(writer, value_.startDate)
        writer.name("surveyQuestions")
        // The list adapter writes each question through the element adapter resolved for
        // SurveyQuestion.
        this.listOfSurveyQuestionAdapter.toJson(writer, value_.surveyQuestions)
        writer.name("surveyType")
        this.stringAdapter.toJson(writer, value_.surveyType)
        writer.name("userGroup")
        this.stringAdapter.toJson(writer, value_.userGroup)
        writer.name("uuid")
        this.stringAdapter.toJson(writer, value_.uuid)
        writer.name("isAnonymous")
        this.booleanAdapter.toJson(writer, value_.isAnonymous)
        writer.endObject()
    }
}
