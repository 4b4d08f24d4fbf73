/*
 * Reads and writes BodyAndMindCategory as a JSON object through Moshi, using one string adapter
 * for the five required text fields, an Int adapter for order, and a nullable string adapter for
 * virtualData. fromJson collects values into nullable locals as names arrive in any order, skips
 * unknown names, and checks for missing fields only after the object closes. toJson writes the six
 * fields in declaration order.
 */
package com.telrero.dailyfixme.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BodyAndMindCategoryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BodyAndMindCategory>() {
    /**
     * Positions 0 to 5 in this list are the case numbers in fromJson, so adding or reordering a
     * name means changing both places together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("uuid", "order", "name",
        "iconUrl", "headerVideoUrl", "virtualData")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "uuid")

    /**
     * Requested for the primitive int type, which matches the non-null order field.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "order")


    /**
     * Kept separate from stringAdapter because virtualData is the only field allowed to be null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "virtualData")

    public override fun toString(): String = buildString(41) {
            append("GeneratedJsonAdapter(").append("BodyAndMindCategory").append(')') }

    public override fun fromJson(reader: JsonReader): BodyAndMindCategory {
        var uuid: String? = null
        var order: Int? = null
        var name: String? = null
        var iconUrl: String? = null
        var headerVideoUrl: String? = null
        var virtualData: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> uuid = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid",
                    "uuid", reader)
                1 -> order = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("order",
                    "order", reader)
                2 -> name = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                    "name", reader)
                3 -> iconUrl = this.stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("iconUrl", "iconUrl", reader)
                4 -> headerVideoUrl = this.stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("headerVideoUrl", "headerVideoUrl", reader)
                // No null check here: an explicit JSON null and an absent key both leave
                // virtualData null.
                5 -> virtualData = this.nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing-field checks run in constructor argument order, so an object lacking both uuid
        // and name reports uuid first.
        return BodyAndMindCategory(
            uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
            order = order ?: throw Util.missingProperty("order", "order", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            iconUrl = iconUrl ?: throw Util.missingProperty("iconUrl", "iconUrl", reader),
            headerVideoUrl = headerVideoUrl ?: throw Util.missingProperty("headerVideoUrl",
                    "headerVideoUrl", reader),
            virtualData = virtualData
        )
    }

    public override fun toJson(writer: JsonWriter, value_: BodyAndMindCategory?) {
        if (value_ == null) {
            // This adapter does not accept null itself; a nullSafe wrapper writes a JSON null
            // instead.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uuid")
        this.stringAdapter.toJson(writer, value_.uuid)
        writer.name("order")
        this.intAdapter.toJson(writer, value_.order)
        writer.name("name")
        this.stringAdapter.toJson(writer, value_.name)
        writer.name("iconUrl")
        this.stringAdapter.toJson(writer, value_.iconUrl)
        writer.name("headerVideoUrl")
        this.stringAdapter.toJson(writer, value_.headerVideoUrl)
        writer.name("virtualData")
        this.nullableStringAdapter.toJson(writer, value_.virtualData)
        writer.endObject()
    }
}
