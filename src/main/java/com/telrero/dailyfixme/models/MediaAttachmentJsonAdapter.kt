/*
 * Converts MediaAttachment to and from a JSON object with the keys uuid, noticeUuid, s3Url,
 * filename and type. fromJson reads the object once. It routes each known key by its index in
 * options to one of three delegate adapters and skips the rest. It then builds the result through
 * the plain constructor when type was read, or otherwise through a reflected defaults constructor
 * cached in constructorRef. toJson writes the five keys in that order.
 */
package com.telrero.dailyfixme.models

import android.net.Uri
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MediaAttachmentJsonAdapter(moshi: Moshi) : JsonAdapter<MediaAttachment>() {
    /**
     * Looked up on the first fromJson call that lacks type, then reused; it is volatile so a value
     * stored by one thread is visible to others.
     */
    @Volatile
    private var constructorRef: Constructor<MediaAttachment>? = null

    /**
     * selectName returns the position in this list, so the when branches in fromJson depend on
     * this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "uuid",
        "noticeUuid",
        "s3Url",
        "filename",
        "type"
    )
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "uuid"
    )

    /**
     * Shared by s3Url and filename; a JSON null for either one throws instead of being stored.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "s3Url"
    )
    private val fileTypeAdapter: JsonAdapter<FileType> = moshi.adapter(
        FileType::class.java,
        emptySet(),
        "type"
    )

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(")
        append("MediaAttachment")
        append(')')
    }

    override fun fromJson(reader: JsonReader): MediaAttachment {
        var uuid: String? = null
        var noticeUuid: String? = null
        var s3Url: String? = null
        var filename: String? = null
        var type: FileType? = null
        // Holds one bit per constructor parameter, where a set bit means that parameter takes its
        // default; -1 starts with every bit set.
        var mask0 = -1


        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> uuid = nullableStringAdapter.fromJson(reader)
                1 -> noticeUuid = nullableStringAdapter.fromJson(reader)
                2 -> s3Url = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("s3Url", "s3Url", reader)

                3 -> filename = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("filename", "filename", reader)

                // Only this branch clears a bit: bit 4 (0x10), the fifth parameter, so -1 becomes
                // 0xffffffef.
                4 -> {
                    type = fileTypeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("type", "type", reader)
                    // "type" has a default value; clear its bit once it has been read.
                    mask0 = mask0 and 0xffffffef.toInt()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // True exactly when a type key was read. s3Url and filename still need their absence
        // checks because a missing key leaves them null.
        if (mask0 == 0xffffffef.toInt()) {
            // All parameters with default values were present.
            return MediaAttachment(
                uuid = uuid,
                noticeUuid = noticeUuid,
                s3Url = s3Url ?: throw Util.missingProperty("s3Url", "s3Url", reader),
                filename = filename ?: throw Util.missingProperty("filename", "filename", reader),
                type = type as FileType
            )
        } else {
            // Use the synthetic defaults constructor so missing values take their defaults.
            val localConstructor: Constructor<MediaAttachment> = this.constructorRef
                ?: MediaAttachment::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    FileType::class.java,
                    Int::class.javaPrimitiveType,
                    Uri::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Arguments follow the reflected signature: first the five read values, then 0 and
            // null for the Int and Uri parameters, whose bits stay set so their defaults apply,
            // then the mask and a null marker. With no type key, mask0 stays -1 and the default
            // for type replaces the null passed here.
            return localConstructor.newInstance(
                uuid,
                noticeUuid,
                s3Url ?: throw Util.missingProperty("s3Url", "s3Url", reader),
                filename ?: throw Util.missingProperty("filename", "filename", reader),
                type,
                0,
                null,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: MediaAttachment?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()
        writer.name("uuid")
        nullableStringAdapter.toJson(writer, value.uuid)

        writer.name("noticeUuid")
        nullableStringAdapter.toJson(writer, value.noticeUuid)

        writer.name("s3Url")
        stringAdapter.toJson(writer, value.s3Url)
        writer.name("filename")
        stringAdapter.toJson(writer, value.filename)
        writer.name("type")
        fileTypeAdapter.toJson(writer, value.type)
        writer.endObject()
    }
}
