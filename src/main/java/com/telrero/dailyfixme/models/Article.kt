/*
 * Holds one article from JSON: its HTML body, images, the linked quote and reference links. Every
 * field is nullable, and only articleHtml can be reassigned. Serializable with a fixed version id
 * lets instances be stored in a Bundle or written with Java serialization.
 */
package com.telrero.dailyfixme.models

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
@Keep
data class Article(@Json(name = "uuid")
                   val uuid: String?,
                   @Json(name = "quoteUuid") val quoteUuid: String?,
                   @Json(name = "publishDate") val publishDate: String?,
                   @Json(name = "title") val title: String?,
                   @Json(name = "articleHtml") var articleHtml: String?,
                   @Json(name = "imageUrl") val imageUrl: String?,
                   @Json(name = "quoteImageUrl") val quoteImageUrl: String?,
                   @Json(name = "referenceLinks") val referenceLinks: List<String>?) : Serializable {
    companion object {
        /**
         * A fixed id keeps serialized instances readable as long as the field layout stays
         * compatible.
         */
        private const val serialVersionUID = 13667354889L

    }

    /**
     * Builds an article known only by its uuid, with every other field null.
     */
    constructor(uuid: String) : this(uuid, null, null,
            null, null, null, null, null)
    /**
     * The property already generates a JVM getter named getQuoteUuid, so this function needs a
     * different JVM name to avoid a signature clash.
     */
    @JvmName("quoteUuidValue") fun getQuoteUuid() = quoteUuid

}
