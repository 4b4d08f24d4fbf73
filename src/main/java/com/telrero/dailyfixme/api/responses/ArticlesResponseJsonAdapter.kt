/*
 * Converts ArticlesResponse to and from a JSON object with "articles" and "adFrequency" keys,
 * using a Moshi list-of-Article adapter and a nullable boxed Int adapter. The articles field is
 * required, so fromJson rejects both an explicit null and a missing key. adFrequency stays null
 * when it is absent or null. toJson always names both keys, and whether a null adFrequency appears
 * in the output depends on the writer's serializeNulls setting.
 */
package com.telrero.dailyfixme.api.responses

import com.telrero.dailyfixme.models.Article
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ArticlesResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ArticlesResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("articles", "adFrequency")

    private val listOfArticleAdapter: JsonAdapter<List<Article>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Article::class.java),
            emptySet(), "articles")

    /**
     * javaObjectType selects the boxed Integer, so the adapter can carry null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "adFrequency")

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter").append('(').append("ArticlesResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): ArticlesResponse {
        var articles: List<Article>? = null
        var adFrequency: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for articles fails here with a JsonDataException that
                // names the field.
                0 -> articles = listOfArticleAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("articles", "articles", reader)
                1 -> adFrequency = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ArticlesResponse(
            articles = articles ?: throw Util.missingProperty("articles", "articles", reader),
            adFrequency = adFrequency
        )
    }

    override fun toJson(writer: JsonWriter, value: ArticlesResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("articles")
        listOfArticleAdapter.toJson(writer, value.articles)
        writer.name("adFrequency")
        nullableIntAdapter.toJson(writer, value.adFrequency)
        writer.endObject()
    }
}
