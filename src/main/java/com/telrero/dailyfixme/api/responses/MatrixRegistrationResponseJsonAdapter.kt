/*
 * Reads and writes a MatrixRegistrationResponse as a JSON object with a single session key,
 * handing the nested value to a MatrixSessionData adapter that Moshi supplies at construction.
 * fromJson ignores unknown keys and fails if session is null or missing, and toJson rejects a null
 * response.
 */
package com.telrero.dailyfixme.api.responses

import com.telrero.dailyfixme.models.MatrixSessionData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.io.IOException

class MatrixRegistrationResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<MatrixRegistrationResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("session")
    private val matrixSessionDataAdapter: JsonAdapter<MatrixSessionData> =
        moshi.adapter(
            MatrixSessionData::class.java, emptySet(),
            "session"
        )

    /**
     * 48 is the exact length of GeneratedJsonAdapter(MatrixRegistrationResponse), which is 21 + 26
     * + 1.
     */
    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("MatrixRegistrationResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): MatrixRegistrationResponse {
        var session: MatrixSessionData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Any key other than session yields -1, and both its name and value are skipped, so
            // extra fields in the body are ignored.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A session of JSON null stops parsing here, while a body with no session key
                // reaches missingProperty below.
                0 -> session = matrixSessionDataAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("session", "session", reader)
            }
        }
        reader.endObject()
        return MatrixRegistrationResponse(
            session =
                session ?: throw Util.missingProperty("session", "session", reader)
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: MatrixRegistrationResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("session")
        matrixSessionDataAdapter.toJson(writer, value_.session)
        writer.endObject()
    }
}
