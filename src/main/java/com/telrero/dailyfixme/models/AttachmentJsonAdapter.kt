/*
 * Reads and writes Attachment as a JSON object with "filename" and "s3Url" keys. fromJson fails in
 * two distinct ways: a key present with a JSON null value, or a key still missing when the object
 * ends. Unknown keys are skipped. toJson writes both keys.
 */
package com.telrero.dailyfixme.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AttachmentJsonAdapter(
        moshi: Moshi
) : JsonAdapter<Attachment>() {
    /**
     * Index 0 and 1 must line up with the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("filename", "s3Url")
    /**
     * The delegate returns null for a JSON null, which the elvis branches turn into an error
     * naming the key.
     */
    private val stringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "filename")

    /**
     * 32 is the length of "GeneratedJsonAdapter(Attachment)": 21 + 10 + 1.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("Attachment").append(')')
    }

    override fun fromJson(reader: JsonReader): Attachment {
        var filename: String? = null
        var s3Url: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null is reported at once via unexpectedNull, separate from the
                // missing-key check after the loop.
                0 -> filename = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                            "filename",
                            "filename",
                            reader
                    )
                1 -> s3Url = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("s3Url", "s3Url", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A key never read leaves its local null. For example, {"filename":"a.pdf"} reaches here
        // with s3Url null, and missingProperty is thrown for s3Url.
        return Attachment(
                filename = filename ?: throw Util.missingProperty("filename", "filename", reader),
                s3Url = s3Url ?: throw Util.missingProperty("s3Url", "s3Url", reader)
        )
    }

    /**
     * A null Attachment is rejected; nullSafe() is needed to write JSON null.
     */
    override fun toJson(writer: JsonWriter, value: Attachment?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("filename")
        stringAdapter.toJson(writer, value.filename)
        writer.name("s3Url")
        stringAdapter.toJson(writer, value.s3Url)
        writer.endObject()
    }
}
