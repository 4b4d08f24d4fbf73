/*
 * Reads and writes BodyAndMindSubcategory as a JSON object with seven required keys: five strings
 * and two ints. A single string adapter serves uuid, categoryName, subheading, day and
 * scheduledTime, and a single int adapter serves order and numberOfPosts. fromJson collects each
 * value into a nullable local as its key is matched, skips any unknown key, and only after
 * endObject checks that every field was seen and builds the model. toJson writes all seven fields
 * in one fixed order and rejects a null model.
 */
package com.telrero.dailyfixme.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JSON adapter for body and mind subcategories
 */
class BodyAndMindSubcategoryJsonAdapter(
    moshi: Moshi
): JsonAdapter<BodyAndMindSubcategory>() {

    /**
     * The position of each name is the index selectName returns: uuid is 0 and scheduledTime is 6.
     * Adding, removing or reordering a name means changing the matching branch of the when block
     * as well.
     */
    private val options = JsonReader.Options.of("uuid", "order", "categoryName", "subheading",
        "day", "numberOfPosts", "scheduledTime")
    /**
     * The field name given here is only a label; the same String adapter is reused for every
     * string field below.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "uuid")
    private val intAdapter = moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet(), "order")

    override fun fromJson(reader: JsonReader): BodyAndMindSubcategory {
        reader.beginObject()
        // Each local stays null until its key is read, which is how a missing key is detected
        // after the loop; a repeated key keeps its last value.
        var uuid: String? = null
        var order: Int? = null
        var categoryName: String? = null
        var subheading: String? = null
        var day: String? = null
        var numberOfPosts: Int? = null
        var scheduledTime: String? = null

        while (reader.hasNext()) {
            // For example, a key "day" matches index 4 and is decoded with the string adapter; a
            // key not in options, such as "extra", yields -1.
            when (reader.selectName(options)) {
                0 -> {
                    uuid = stringAdapter.fromJson(reader)
                    // Each field is rejected when its decoded value is null, so a present key with
                    // a null value fails immediately, naming the field, instead of leaving it
                    // unset.
                    if (uuid == null) throw Util.unexpectedNull("uuid", "uuid", reader)
                }
                1 -> {
                    order = intAdapter.fromJson(reader)
                    if (order == null) throw Util.unexpectedNull("order", "order", reader)
                }
                2 -> {
                    categoryName = stringAdapter.fromJson(reader)
                    if (categoryName == null) throw Util.unexpectedNull("categoryName",
                        "categoryName", reader)
                }
                3 -> {
                    subheading = stringAdapter.fromJson(reader)
                    if (subheading == null) throw Util.unexpectedNull("subheading",
                        "subheading", reader)
                }
                4 -> {
                    day = stringAdapter.fromJson(reader)
                    if (day == null) throw Util.unexpectedNull("day", "day", reader)
                }
                5 -> {
                    numberOfPosts = intAdapter.fromJson(reader)
                    if (numberOfPosts == null) throw Util.unexpectedNull("numberOfPosts",
                        "numberOfPosts", reader)
                }
                6 -> {
                    scheduledTime = stringAdapter.fromJson(reader)
                    if (scheduledTime == null) throw Util.unexpectedNull("scheduledTime",
                        "scheduledTime", reader)
                }
                -1 -> {
                    // The name must be skipped before its value, because selectName leaves an
                    // unmatched name unconsumed.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // Each missing field throws when reached, so the error names the first absent field in
        // constructor order, uuid first.
        return BodyAndMindSubcategory(
            uuid = uuid ?: throw Util.missingProperty("uuid",
                "uuid",
                reader),
            order = order ?: throw Util.missingProperty("order",
                "order",
                reader),
            categoryName = categoryName ?: throw Util.missingProperty("categoryName",
                "categoryName",
                reader),
            subheading = subheading ?: throw Util.missingProperty("subheading",
                "subheading",
                reader),
            day = day ?: throw Util.missingProperty("day",
                "day",
                reader),
            numberOfPosts = numberOfPosts ?: throw Util.missingProperty("numberOfPosts",
                "numberOfPosts",
                reader),
            scheduledTime = scheduledTime ?: throw Util.missingProperty("scheduledTime",
                "scheduledTime",
                reader)
        )
    }

    @Suppress("DEPRECATION")
    override fun toJson(writer: JsonWriter, subcategory: BodyAndMindSubcategory?) {
        // Writing null is refused; callers that need it must wrap the adapter with nullSafe().
        if (subcategory == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys are written in constructor order regardless of the order they were read in.
        writer.beginObject()
        writer.name("uuid")
        stringAdapter.toJson(writer, subcategory.uuid)
        writer.name("order")
        intAdapter.toJson(writer, subcategory.order)
        writer.name("categoryName")
        stringAdapter.toJson(writer, subcategory.categoryName)
        writer.name("subheading")
        stringAdapter.toJson(writer, subcategory.subheading)
        writer.name("day")
        stringAdapter.toJson(writer, subcategory.day)
        writer.name("numberOfPosts")
        intAdapter.toJson(writer, subcategory.numberOfPosts)
        writer.name("scheduledTime")
        stringAdapter.toJson(writer, subcategory.scheduledTime)
        writer.endObject()
    }

    /**
     * The adapter identifies itself by the model name, which makes it recognisable in debugging
     * output.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(${"BodyAndMindSubcategory"})"
    }
}
