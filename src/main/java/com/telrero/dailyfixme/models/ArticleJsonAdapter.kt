/*
 * Converts Article objects to and from JSON objects through Moshi. fromJson walks the object's
 * keys and matches each one by its index in the options list. It hands each value to a shared
 * string adapter or a list-of-strings adapter, and it skips keys it does not know. A missing key
 * leaves that field null and never fails. toJson writes all eight keys in a fixed order, nulls
 * included, through the same delegate adapters.
 */
package com.telrero.dailyfixme.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ArticleJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Article>() {
    /**
     * selectName returns the position in this list, so branches 0 to 7 in fromJson must follow
     * this exact order; reordering only one side assigns values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("uuid", "quoteUuid",
            "publishDate", "title", "articleHtml", "imageUrl", "quoteImageUrl", "referenceLinks")

    /**
     * One adapter serves all seven string fields; "uuid" is only the field name passed to the
     * lookup.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "uuid")

    /**
     * Reads a JSON array of strings as List<String>; a JSON null yields null.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
                    emptySet(), "referenceLinks")

    /**
     * 29 is the exact length of "GeneratedJsonAdapter(Article)": 21 characters of prefix, 7 for
     * the name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Article").append(')')
    }

    override fun fromJson(reader: JsonReader): Article {
        // All locals start null, so an absent key leaves that field null, and a key repeated in
        // the input keeps the last value read.
        var uuid: String? = null
        var quoteUuid: String? = null
        var publishDate: String? = null
        var title: String? = null
        var articleHtml: String? = null
        var imageUrl: String? = null
        var quoteImageUrl: String? = null
        var referenceLinks: List<String>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Gives the key's index in options, or -1 for a name not in the list.
            when (reader.selectName(options)) {
                0 -> uuid = nullableStringAdapter.fromJson(reader)
                1 -> quoteUuid = nullableStringAdapter.fromJson(reader)
                2 -> publishDate = nullableStringAdapter.fromJson(reader)
                3 -> title = nullableStringAdapter.fromJson(reader)
                4 -> articleHtml = nullableStringAdapter.fromJson(reader)
                5 -> imageUrl = nullableStringAdapter.fromJson(reader)
                6 -> quoteImageUrl = nullableStringAdapter.fromJson(reader)
                7 -> referenceLinks = nullableListOfStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // There is no required-field check here; any combination of null properties is accepted.
        return Article(
                uuid = uuid,
                quoteUuid = quoteUuid,
                publishDate = publishDate,
                title = title,
                articleHtml = articleHtml,
                imageUrl = imageUrl,
                quoteImageUrl = quoteImageUrl,
                referenceLinks = referenceLinks
                )
    }

    /**
     * A null Article is rejected instead of being written as JSON null; callers needing that must
     * use nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: Article?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // A null field is passed on as null, and the writer's serializeNulls setting decides
        // whether it shows up as null or is left out.
        writer.beginObject()
        writer.name("uuid")
        nullableStringAdapter.toJson(writer, value.uuid)

        writer.name("quoteUuid")
        nullableStringAdapter.toJson(writer, value.quoteUuid)

        writer.name("publishDate")
        nullableStringAdapter.toJson(writer, value.publishDate)

        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)

        writer.name("articleHtml")
        nullableStringAdapter.toJson(writer, value.articleHtml)

        writer.name("imageUrl")
        nullableStringAdapter.toJson(writer, value.imageUrl)

        writer.name("quoteImageUrl")
        nullableStringAdapter.toJson(writer, value.quoteImageUrl)

        writer.name("referenceLinks")
        nullableListOfStringAdapter.toJson(writer, value.referenceLinks)
        writer.endObject()
    }
}
