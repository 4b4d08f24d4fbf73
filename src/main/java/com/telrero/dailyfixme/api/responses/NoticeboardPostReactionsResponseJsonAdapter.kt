/*
 * Maps NoticeboardPostReactionsResponse to a JSON object whose one required key,
 * reactionsUserDetails, is read and written through the NoticeboardPostReactions adapter. The
 * property has no default, so reading builds the object directly, with no bit mask and no cached
 * constructor. Unknown keys are skipped.
 */
package com.telrero.dailyfixme.api.responses

import com.telrero.dailyfixme.models.NoticeboardPostReactions
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NoticeboardPostReactionsResponseJsonAdapter(moshi:Moshi) : JsonAdapter<NoticeboardPostReactionsResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("reactionsUserDetails")

    private val  noticeboardPostReactionsAdapter: JsonAdapter<NoticeboardPostReactions> =
            moshi.adapter(NoticeboardPostReactions::class.java,
            emptySet(), "reactionsUserDetails")

    override fun toString(): String = buildString(54) {
        append("GeneratedJsonAdapter(").append("NoticeboardPostReactionsResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): NoticeboardPostReactionsResponse {
        var reactionsUserDetails: NoticeboardPostReactions? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    reactionsUserDetails = noticeboardPostReactionsAdapter.fromJson(reader)
                    // A key that is present but holds JSON null is rejected here, with an error
                    // that names both the property and its JSON key.
                    if (reactionsUserDetails == null) {
                        throw Util.unexpectedNull("reactionsUserDetails", "reactionsUserDetails", reader)
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If the key never appeared, the local stays null and becomes a missing-property error
        // instead of a response.
        return NoticeboardPostReactionsResponse(
                reactionsUserDetails = reactionsUserDetails ?: throw Util.missingProperty("reactionsUserDetails", "reactionsUserDetails", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: NoticeboardPostReactionsResponse?) {
        // A null response is never accepted; callers that need null must wrap this adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("reactionsUserDetails")
        noticeboardPostReactionsAdapter.toJson(writer, value.reactionsUserDetails)
        writer.endObject()
    }
}
