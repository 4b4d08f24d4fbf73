/*
 * Reads and writes ArticleResponse as a JSON object with one "article" key, handing the article
 * itself to Moshi's adapter for Article. fromJson records in mask0 whether the key appeared. A
 * missing key falls back to the constructor's default, while an explicit value, including null, is
 * passed through.
 */
package com.telrero.dailyfixme.api.responses

import com.telrero.dailyfixme.models.Article
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ArticleResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ArticleResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("article")

    private val nullableArticleAdapter: JsonAdapter<Article?> =
        moshi.adapter(Article::class.java, emptySet(), "article")

    @Volatile
    private var constructorRef: Constructor<ArticleResponse>? = null

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter").append('(').append("ArticleResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): ArticleResponse {
        var article: Article? = null
        // -1 marks every defaultable parameter as unset. Clearing bit 0, which gives -2, records
        // that article was read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    article = nullableArticleAdapter.fromJson(reader)
                    mask0 = -2
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // When the key was present, the public constructor is called directly with no reflection.
        if (mask0 == -2) {
            return ArticleResponse(
                article = article
            )
        } else {
            // When the key was absent, the Kotlin default-arguments constructor (parameters, then
            // mask, then marker) is looked up once and cached in the volatile constructorRef.
            // Concurrent first calls may each look it up, and each finds the same constructor.
            val localConstructor: Constructor<ArticleResponse> = this.constructorRef ?:
                ArticleResponse::class.java.getDeclaredConstructor(Article::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(
                article,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ArticleResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("article")
        nullableArticleAdapter.toJson(writer, value.article)
        writer.endObject()
    }
}
