/*
 * Reads and writes GenerateS3AttachmentUrlResponse as a JSON object whose one required key,
 * attachmentS3PresignedUrl, must hold a non-null string. fromJson goes through the object key by
 * key, skips any key it does not know, and raises an error if the URL is null or absent. toJson
 * writes that single field back.
 */
package com.telrero.dailyfixme.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter for [GenerateS3AttachmentUrlResponse].
 */
class GenerateS3AttachmentUrlResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<GenerateS3AttachmentUrlResponse>() {

    /**
     * The single name gets index 0, which is the one matched branch below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("attachmentS3PresignedUrl")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "attachmentS3PresignedUrl")

    override fun fromJson(reader: JsonReader): GenerateS3AttachmentUrlResponse {
        reader.beginObject()
        // Null here means the key has not been seen yet; a repeated key keeps its last value.
        var attachmentS3PresignedUrl: String? = null

        while (reader.hasNext()) {
            // Any other key returns -1, and its name and value are both skipped.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    attachmentS3PresignedUrl = stringAdapter.fromJson(reader)
                    // A key that is present but holds JSON null is rejected here, separately from
                    // a missing key.
                    if (attachmentS3PresignedUrl == null) {
                        throw Util.unexpectedNull(
                            "attachmentS3PresignedUrl",
                            "attachmentS3PresignedUrl",
                            reader
                        )
                    }
                }

            }
        }
        reader.endObject()

        // Input such as {} or {"other":1} reaches this point with the value still null.
        if (attachmentS3PresignedUrl == null) {
            throw Util.missingProperty(
                "attachmentS3PresignedUrl",
                "attachmentS3PresignedUrl",
                reader
            )
        }

        return GenerateS3AttachmentUrlResponse(
            attachmentS3PresignedUrl = attachmentS3PresignedUrl
        )
    }

    override fun toJson(writer: JsonWriter, value_: GenerateS3AttachmentUrlResponse?) {
        // A null value throws; use nullSafe() to write JSON null instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("attachmentS3PresignedUrl")
        stringAdapter.toJson(writer, value_.attachmentS3PresignedUrl)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(GenerateS3AttachmentUrlResponse)"
}
