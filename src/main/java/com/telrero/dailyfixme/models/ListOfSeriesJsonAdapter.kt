/*
 * Converts a ListOfSeries to and from a JSON object with ten required, non-null fields. fromJson
 * matches each key against a fixed name table and hands the value to a string, Image, Boolean or
 * List<SeriesEpisode> adapter that Moshi supplies at construction. Values are held in local
 * variables until the object closes, and the instance is built only then. toJson writes the same
 * ten names in a fixed order, whatever order the input had.
 */
package com.telrero.dailyfixme.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Generated Moshi JSON adapter for [ListOfSeries].
 *
 * Reads and writes every field with `JsonReader` and `JsonWriter`, using nested adapters
 * for fields such as [ListOfSeries.image] and [ListOfSeries.episodes].
 *
 * @param moshi The [Moshi] instance used to resolve adapters for each field.
 */
class ListOfSeriesJsonAdapter(moshi: Moshi) : JsonAdapter<ListOfSeries>() {
    /**
     * selectName returns a key's position in this list, and the when branches in fromJson rely on
     * that position, so inserting or reordering a name shifts every branch after it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "uuid",
        "title",
        "description",
        "image",
        "releaseAt",
        "releaseAssets",
        "asComingSoon",
        "isReleased",
        "createdAt",
        "episodes",
    )

    /**
     * This one adapter is shared by uuid, title, description, releaseAt and createdAt.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "uuid")
    private val imageAdapter: JsonAdapter<Image> = moshi.adapter(Image::class.java, emptySet(), "image")
    /**
     * javaPrimitiveType is never null for Boolean, so the !! holds; releaseAssets, asComingSoon
     * and isReleased share this adapter.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "releaseAssets")
    /**
     * Generic arguments are erased at runtime, so the List<SeriesEpisode> type is built by hand to
     * let Moshi find an element adapter for SeriesEpisode.
     */
    private val listOfSeriesEpisodeAdapter: JsonAdapter<List<SeriesEpisode>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java, SeriesEpisode::class.java),
        emptySet(),
        "episodes"
    )

    /**
     * The capacity 34 is the exact length: 21 for "GeneratedJsonAdapter(", 12 for "ListOfSeries"
     * and 1 for ")".
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("ListOfSeries").append(')')
    }

    override fun fromJson(reader: JsonReader): ListOfSeries {
        // A null here means the key has not been seen yet; every model field is non-null, so a
        // null left after the loop marks a missing key.
        var uuid: String? = null
        var title: String? = null
        var description: String? = null
        var image: Image? = null
        var releaseAt: String? = null
        var releaseAssets: Boolean? = null
        var asComingSoon: Boolean? = null
        var isReleased: Boolean? = null
        var createdAt: String? = null
        var episodes: List<SeriesEpisode>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key present with a JSON null fails here through unexpectedNull, while an
                // absent key fails later through missingProperty: {"uuid": null} stops at this
                // line, and {} stops at the constructor call. A repeated key overwrites the
                // earlier value.
                0 -> uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid", reader)
                1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                2 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description", "description", reader)
                3 -> image = imageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image", "image", reader)
                4 -> releaseAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("releaseAt", "releaseAt", reader)
                5 -> releaseAssets = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("releaseAssets", "releaseAssets",
                    reader)
                6 -> asComingSoon = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("asComingSoon", "asComingSoon", reader)
                7 -> isReleased = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isReleased", "isReleased", reader)
                8 -> createdAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt", "createdAt", reader)
                9 -> episodes = listOfSeriesEpisodeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("episodes", "episodes", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and its whole value, nested objects or arrays
                    // included, leaves the reader at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The checks run in argument order, so only the first absent field is reported: if both
        // title and image are missing, the error names title.
        return ListOfSeries(
            uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            description = description ?: throw Util.missingProperty("description", "description", reader),
            image = image ?: throw Util.missingProperty("image", "image", reader),
            releaseAt = releaseAt ?: throw Util.missingProperty("releaseAt", "releaseAt", reader),
            releaseAssets = releaseAssets ?: throw Util.missingProperty("releaseAssets", "releaseAssets", reader),
            asComingSoon = asComingSoon ?: throw Util.missingProperty("asComingSoon", "asComingSoon", reader),
            isReleased = isReleased ?: throw Util.missingProperty("isReleased", "isReleased", reader),
            createdAt = createdAt ?: throw Util.missingProperty("createdAt", "createdAt", reader),
            episodes = episodes ?: throw Util.missingProperty("episodes", "episodes", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ListOfSeries?) {
        if (value == null) {
            // Null is refused rather than written as JSON null; a nullSafe() wrapper handles null
            // before this method is reached.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The names are written in the same order as the options table, so output key order is
        // fixed.
        writer.beginObject()
        writer.name("uuid")
        stringAdapter.toJson(writer, value.uuid)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("image")
        imageAdapter.toJson(writer, value.image)
        writer.name("releaseAt")
        stringAdapter.toJson(writer, value.releaseAt)
        writer.name("releaseAssets")
        booleanAdapter.toJson(writer, value.releaseAssets)
        writer.name("asComingSoon")
        booleanAdapter.toJson(writer, value.asComingSoon)
        writer.name("isReleased")
        booleanAdapter.toJson(writer, value.isReleased)
        writer.name("createdAt")
        stringAdapter.toJson(writer, value.createdAt)
        writer.name("episodes")
        listOfSeriesEpisodeAdapter.toJson(writer, value.episodes)
        writer.endObject()
    }
}
