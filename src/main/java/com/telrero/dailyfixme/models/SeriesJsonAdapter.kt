/*
 * Converts Series objects to and from JSON objects one property at a time. The constructor fetches
 * the delegate adapters from the given Moshi instance once. fromJson matches each key against the
 * options table, stores the decoded value in a local variable, and builds the Series only after
 * the closing brace. toJson writes the same ten properties in a fixed order, and every property is
 * required and non-null in both directions.
 */
package com.telrero.dailyfixme.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SeriesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Series>() {
    /**
     * The order of these keys sets the indices that selectName returns, so uuid is 0 and episodes
     * is 9. Adding or reordering a name means renumbering the when branches in fromJson to match.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("uuid", "subcategoryUuid", "title",
        "description", "image", "releaseAt", "releaseAssets", "asComingSoon",
        "createdAt", "episodes")

    /**
     * This one delegate reads and writes all six string properties (uuid, subcategoryUuid, title,
     * description, releaseAt and createdAt), although it is looked up under the uuid name.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "uuid")

    private val imageAdapter: JsonAdapter<Image> = moshi.adapter(Image::class.java,
            emptySet(), "image")

    /**
     * It is requested through the primitive boolean class and is shared by releaseAssets and
     * asComingSoon.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "releaseAssets")

    private val listOfSeriesEpisodeAdapter: JsonAdapter<List<SeriesEpisode>> = moshi.adapter(
            Types.newParameterizedType(List::class.java, SeriesEpisode::class.java), emptySet(),
            "episodes")

    /**
     * The capacity 28 is exactly the length of the result: 21 characters of prefix, 6 for Series
     * and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("Series").append(')')
    }

    /**
     * Each local starts as null, so a null after the loop means the key never appeared. A key
     * present with JSON null fails at once through unexpectedNull, while an absent key fails only
     * at construction through missingProperty. If a key repeats, the later value replaces the
     * earlier one.
     */
    override fun fromJson(reader: JsonReader): Series {
        var uuid: String? = null
        var subcategoryUuid: String? = null
        var title: String? = null
        var description: String? = null
        var image: Image? = null
        var releaseAt: String? = null
        var releaseAssets: Boolean? = null
        var asComingSoon: Boolean? = null
        var createdAt: String? = null
        var episodes: List<SeriesEpisode>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> uuid = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("uuid", "uuid", reader)
                1 -> subcategoryUuid = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("subcategoryUuid", "subcategoryUuid", reader)
                2 -> title = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("title", "title", reader)
                3 -> description = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("description", "description", reader)
                4 -> image = imageAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("image", "image", reader)
                5 -> releaseAt = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("releaseAt", "releaseAt", reader)
                6 -> releaseAssets = booleanAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("releaseAssets", "releaseAssets", reader)
                7 -> asComingSoon = booleanAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("asComingSoon", "asComingSoon", reader)
                8 -> createdAt = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("createdAt", "createdAt", reader)
                9 -> episodes = listOfSeriesEpisodeAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("episodes", "episodes", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and the value keeps the reader lined up on the next
                    // member, so extra keys in the payload are ignored rather than rejected.
                    reader.skipValue()
                }
            }
        }
        // The object is closed before any required-property check, so a missing key is reported
        // only after the whole object has been consumed.
        reader.endObject()
        return Series(
                uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
                subcategoryUuid = subcategoryUuid ?: throw Util.missingProperty("subcategoryUuid", "subcategoryUuid", reader),
                title = title ?: throw Util.missingProperty("title", "title",
                        reader),
                description = description ?: throw Util.missingProperty("description", "description", reader),
                image = image ?: throw Util.missingProperty("image", "image", reader),
                releaseAt = releaseAt ?: throw Util.missingProperty("releaseAt", "releaseAt", reader),
                releaseAssets = releaseAssets ?: throw Util.missingProperty("releaseAssets", "releaseAssets", reader),
                asComingSoon = asComingSoon ?: throw Util.missingProperty("asComingSoon", "asComingSoon", reader),
                createdAt = createdAt ?: throw Util.missingProperty("createdAt", "createdAt", reader),
                episodes = episodes ?: throw Util.missingProperty("episodes", "episodes", reader)
        )
    }

    /**
     * A null Series throws here, and callers that may hold null need the nullSafe() wrapper. The
     * output lists the ten keys in options order, whatever order the input had.
     */
    override fun toJson(writer: JsonWriter, value_: Series?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uuid")
        stringAdapter.toJson(writer, value_.uuid)
        writer.name("subcategoryUuid")
        stringAdapter.toJson(writer, value_.subcategoryUuid)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("image")
        imageAdapter.toJson(writer, value_.image)
        writer.name("releaseAt")
        stringAdapter.toJson(writer, value_.releaseAt)
        writer.name("releaseAssets")
        booleanAdapter.toJson(writer, value_.releaseAssets)
        writer.name("asComingSoon")
        booleanAdapter.toJson(writer, value_.asComingSoon)
        writer.name("createdAt")
        stringAdapter.toJson(writer, value_.createdAt)
        writer.name("episodes")
        listOfSeriesEpisodeAdapter.toJson(writer, value_.episodes)
        writer.endObject()
    }
}
