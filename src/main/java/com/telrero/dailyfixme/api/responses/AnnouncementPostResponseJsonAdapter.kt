/*
 * Converts AnnouncementPostResponse to and from JSON with Moshi. fromJson reads the two known
 * names through per-type delegate adapters and skips unknown ones. It also records in a bit mask
 * whether s3PresignedUrl appeared. If it did, the plain constructor builds the object. If it did
 * not, the Kotlin defaults constructor is looked up once by reflection and cached, so the
 * property's default applies. toJson always writes both names in a fixed order.
 */
package com.telrero.dailyfixme.api.responses

import com.telrero.dailyfixme.models.Announcement
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AnnouncementPostResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AnnouncementPostResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("announcement",
        "s3PresignedUrl")

    private val announcementAdapter: JsonAdapter<Announcement> = moshi.adapter(Announcement::class.java,
        emptySet(), "announcement")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "s3PresignedUrl")

    /**
     * Volatile, so a constructor stored by one thread is seen by the others; two threads may both
     * look it up, and each then stores an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<AnnouncementPostResponse>? = null

    override fun fromJson(reader: JsonReader): AnnouncementPostResponse {
        var announcement: Announcement? = null
        var s3PresignedUrl: String? = null
        // All bits start set, meaning every parameter with a default uses it; bit 0x2 is cleared
        // once s3PresignedUrl is read, even when its JSON value is null. For example, -1 with 0x2
        // cleared gives -3.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for announcement throws here, while a missing announcement
                // name throws later, when the object is built.
                0 -> announcement = announcementAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("announcement",
                        "announcement", reader)
                1 -> {
                    s3PresignedUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x00000002.inv())
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (mask0 == -3) {
            // Every optional value was present, so the primary constructor can be used directly
            return AnnouncementPostResponse(
                announcement = announcement ?: throw Util.missingProperty("announcement",
                    "announcement", reader),
                s3PresignedUrl = s3PresignedUrl
            )
        }
        val localConstructor: Constructor<AnnouncementPostResponse>? =
            constructorRef
        return if (localConstructor == null) {
            // The synthetic constructor takes both values, then the mask, then a marker argument;
            // only the s3PresignedUrl bit matters, as it is the only parameter with a default.
            val constructorRef =
                AnnouncementPostResponse::class.java.getDeclaredConstructor(
                    Announcement::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = constructorRef
            constructorRef.newInstance(
                announcement ?: throw Util.missingProperty("announcement", "announcement", reader),
                s3PresignedUrl,
                mask0,
                null)
        } else {
            localConstructor.newInstance(
                announcement ?: throw Util.missingProperty("announcement", "announcement", reader),
                s3PresignedUrl, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: AnnouncementPostResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("announcement")
        announcementAdapter.toJson(writer, value_.announcement)
        writer.name("s3PresignedUrl")
        nullableStringAdapter.toJson(writer, value_.s3PresignedUrl)
        writer.endObject()
    }

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("AnnouncementPostResponse")
        append(')')
    }
}
