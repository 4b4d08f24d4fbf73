/*
 * Converts between PresetGoalsResponse and a JSON object whose one recognised key, "presetGoals",
 * holds a list of Goal. Reading walks the object key by key, fills the list through the Goal list
 * adapter and skips any other key together with its value. It fails if "presetGoals" is absent or
 * null, and writing always emits exactly that one key.
 */
package com.telrero.dailyfixme.api.responses

import com.telrero.dailyfixme.models.Goal
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * [com.squareup.moshi.JsonAdapter] for [PresetGoalsResponse].
 */
class PresetGoalsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PresetGoalsResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("presetGoals")

    /**
     * Built once per adapter from the shared Moshi instance, so each element is parsed by whatever
     * adapter that Moshi has for Goal.
     */
    private val listOfGoalAdapter: JsonAdapter<List<Goal>> = moshi.adapter(Types.newParameterizedType(
        MutableList::class.java, Goal::class.java), emptySet(), "presetGoals")

    override fun toString(): String {
        return "GeneratedJsonAdapter(PresetGoalsResponse)"
    }

    override fun fromJson(reader: JsonReader): PresetGoalsResponse {
        reader.beginObject()

        var isOk: List<Goal>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> isOk = listOfGoalAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "presetGoals",
                    "presetGoals",
                    reader
                )
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A null list here can only mean the key never appeared, since an explicit JSON null has
        // already thrown inside the loop.
        return PresetGoalsResponse(isOk ?: throw Util.missingProperty("presetGoals", "presetGoals", reader))
    }

    override fun toJson(writer: JsonWriter, response: PresetGoalsResponse?) {
        if (response == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("presetGoals")
        listOfGoalAdapter.toJson(writer, response.presetGoals)
        writer.endObject()
    }
}
