/*
 * Maps NoticePostResponse to and from a JSON object with the keys announcement and s3PresignedUrl.
 * announcement is required and goes through the Notice adapter, while s3PresignedUrl is optional
 * and may take its default when absent. Reading clears mask bits for the optional keys it sees and
 * uses the mask to choose between the direct constructor and the cached default-arguments
 * constructor.
 */
package com.telrero.dailyfixme.api.responses

import com.telrero.dailyfixme.models.Notice
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NoticePostResponseJsonAdapter(moshi: Moshi) : JsonAdapter<NoticePostResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("announcement",
            "s3PresignedUrl")

    private val noticeAdapter: JsonAdapter<Notice> = moshi.adapter(Notice::class.java, emptySet(),
            "announcement")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "s3PresignedUrl")

    @Volatile
    private var constructorRef: Constructor<NoticePostResponse>? = null

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("NoticePostResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): NoticePostResponse {
        var announcement: Notice? = null
        var s3PresignedUrl: String? = null
        // Bit 1 stands for s3PresignedUrl, the second constructor parameter; announcement has no
        // default, so its bit is never cleared or checked.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    announcement = noticeAdapter.fromJson(reader)
                    // An explicit JSON null for announcement fails at once, whereas a missing key
                    // fails only after the whole object has been read.
                    if (announcement == null) {
                        throw Util.unexpectedNull("announcement", "announcement", reader)
                    }
                }
                1 -> {
                    s3PresignedUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: with both keys present bit 1 is cleared, giving 0xfffffffd, so the plain
        // constructor runs; without s3PresignedUrl the mask stays -1 and the default constructor
        // fills it in.
        if (mask0 == 0xfffffffd.toInt()) {

            @Suppress("UNCHECKED_CAST")
            return NoticePostResponse(
                    announcement = announcement  ?: throw Util.missingProperty("announcement",
                            "announcement", reader),
                    s3PresignedUrl = s3PresignedUrl
            )
        } else {
            val localConstructor: Constructor<NoticePostResponse> = this.constructorRef ?:
                NoticePostResponse::class.java.getDeclaredConstructor(Notice::class.java,
                        String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            return localConstructor.newInstance(
                    announcement ?: throw Util.missingProperty("announcement", "announcement", reader),
                    s3PresignedUrl,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: NoticePostResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("announcement")
        noticeAdapter.toJson(writer, value.announcement)
        // The key is written even for a null url; whether the null is emitted depends on the
        // writer's serializeNulls setting.
        writer.name("s3PresignedUrl")
        nullableStringAdapter.toJson(writer, value.s3PresignedUrl)
        writer.endObject()
    }
}
