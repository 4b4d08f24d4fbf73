/*
 * Reads and writes SetPresenceBody as a JSON object with the keys presence and status_msg.
 * fromJson collects whichever of the two keys appear and skips any others. Because neither
 * property has a default, it then calls the constructor directly with no mask or reflection.
 * toJson writes both keys in a fixed order. The enum and string adapters come from the Moshi
 * instance passed in.
 */
package org.gallarel.android.sdk.internal.session.presence.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import org.gallarel.android.sdk.api.session.presence.model.PresenceEnum

internal class SetPresenceBodyJsonAdapter(moshi: Moshi) : JsonAdapter<SetPresenceBody>() {
    public override fun toString(): String {
        val result = StringBuilder(37).append("GeneratedJsonAdapter(").append("SetPresenceBody").append(')').toString()
        return result
    }

    /**
     * The index returned by selectName maps to the branches below, so this order must match them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("presence", "status_msg")


    private val presenceEnumAdapter: JsonAdapter<PresenceEnum> = moshi.adapter(PresenceEnum::class.java, emptySet<Annotation>(), "presence")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet<Annotation>(), "statusMsg")

    override fun fromJson(reader: JsonReader): SetPresenceBody {
        var presence: PresenceEnum? = null
        var statusMsg: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for presence throws here. An absent key is caught only
                    // at construction.
                    presence = presenceEnumAdapter.fromJson(reader) ?: throw Util.unexpectedNull("presence", "presence", reader)
                }
                1 -> {
                    // Both a JSON null and an absent status_msg leave statusMsg as null.
                    statusMsg = nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Throws missingProperty when the presence key never appeared in the object.
        return SetPresenceBody(presence = presence ?: throw Util.missingProperty("presence", "presence", reader), statusMsg = statusMsg)
    }

    /**
     * Only a null body is rejected. A null statusMsg is passed to the nullable string adapter.
     */
    override fun toJson(writer: JsonWriter, value_: SetPresenceBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("presence")
        presenceEnumAdapter.toJson(writer, value_.presence)
        writer.name("status_msg")
        nullableStringAdapter.toJson(writer, value_.statusMsg)
        writer.endObject()
    }
}
