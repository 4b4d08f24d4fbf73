/*
 * Reads and writes a FeatureFlags object as JSON whose only known key, android, holds a map of
 * flag names to booleans. fromJson skips any other keys and builds a fresh FeatureFlags, and
 * toJson writes that one key back.
 */
package com.telrero.dailyfixme.utils

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("unused")
class FeatureFlagsJsonAdapter(moshi: Moshi) : JsonAdapter<FeatureFlags>() {
    /**
     * Index 0 of these options is android, and selectName in fromJson matches names against it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "android")
    private val mapOfStringBooleanAdapter: JsonAdapter<Map<String, Boolean>> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
                    Boolean::class.javaObjectType), emptySet(), "featureFlags")

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("FeatureFlags").append(')')
    }

    override fun fromJson(reader: JsonReader): FeatureFlags {
        var featureFlags: Map<String, Boolean>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for android throws instead of clearing the map.
                0 -> featureFlags = mapOfStringBooleanAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("featureFlags", "android", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return FeatureFlags().apply {
            // If android was absent, the new object keeps its default empty map.
            this.featureFlags = featureFlags ?: this.featureFlags
        }
    }

    override fun toJson(writer: JsonWriter, value: FeatureFlags?) {
        // Null values are rejected here, so nullable use needs the adapter wrapped with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("android")
        mapOfStringBooleanAdapter.toJson(writer, value.featureFlags)
        writer.endObject()
    }
}
