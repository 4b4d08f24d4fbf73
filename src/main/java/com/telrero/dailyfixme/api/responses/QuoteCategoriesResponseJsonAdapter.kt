/*
 * Converts between JSON and QuoteCategoriesResponse using Moshi. fromJson walks a single object,
 * reads only the key "categories" through a delegated list adapter, skips every other key, and
 * builds the response once the object is closed. toJson writes that same single key back. The
 * categories field is required: a JSON null fails at once with unexpectedNull, and an absent key
 * fails after parsing with missingProperty, so neither case yields an empty list.
 */
package com.telrero.dailyfixme.api.responses

import com.telrero.dailyfixme.models.QuoteCategory
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Generated adapter for QuoteCategoriesResponse
 */
class QuoteCategoriesResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<QuoteCategoriesResponse>() {
    /**
     * The position of "categories" here is index 0, the value selectName returns for it in
     * fromJson; any other name yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("categories")
    private val listOfQuoteCategoryAdapter: JsonAdapter<List<QuoteCategory>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, QuoteCategory::class.java),
            emptySet(), "categories")

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("QuoteCategoriesResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): QuoteCategoriesResponse {
        var categories: List<QuoteCategory>? = null
        
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> categories = listOfQuoteCategoryAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("categories", "categories", reader)
                -1 -> {
                    // Both the unknown name and its whole value are consumed, so extra server
                    // fields do not disturb parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Presence is checked only after endObject, so the key may appear anywhere in the object;
        // if it appears twice, the later value wins.
        return QuoteCategoriesResponse(
            categories = categories ?: throw Util.missingProperty("categories", "categories", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: QuoteCategoriesResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        
        writer.beginObject()
        writer.name("categories")
        listOfQuoteCategoryAdapter.toJson(writer, value.categories)
        writer.endObject()
    }
}
