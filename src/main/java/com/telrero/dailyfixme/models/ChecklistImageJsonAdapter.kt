/*
 * Converts ChecklistImage to and from a JSON object with imageUrl, width and height keys, all
 * nullable. fromJson records in a bit mask which keys appeared. When all three did, it calls the
 * plain constructor; otherwise the reflected defaults constructor fills the missing ones from the
 * declared defaults. toJson writes the three keys in a fixed order.
 */
package com.telrero.dailyfixme.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ChecklistImageJsonAdapter(moshi: Moshi) : JsonAdapter<ChecklistImage>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "imageUrl",
        "width",
        "height"
    )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "imageUrl")

    /**
     * Width and height share this adapter; the boxed Int type lets a JSON null come through as
     * null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "width")

    @Volatile
    private var constructorRef: Constructor<ChecklistImage>? = null

    /**
     * Capacity 36 is 21 prefix characters, 14 for the class name and one parenthesis.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("ChecklistImage")
        append(')')
    }

    override fun fromJson(reader: JsonReader): ChecklistImage {
        var imageUrl: String? = null
        var width: Int? = null
        var height: Int? = null
        // Bits still set mark properties absent from the JSON, filled by the defaults constructor
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    imageUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    width = nullableIntAdapter.fromJson(reader)
                    // Each key clears its own bit: imageUrl clears bit 0, width bit 1 and height
                    // bit 2.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    height = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 has the low three bits cleared, meaning every key appeared. If only width
        // came, the mask is 0xfffffffd, and bits 0 and 2 tell the defaults constructor to use null
        // for imageUrl and height.
        return if (mask0 == 0xfffffff8.toInt()) {
            ChecklistImage(imageUrl, width, height)
        } else {
            val localConstructor: Constructor<ChecklistImage> =
                this.constructorRef ?: ChecklistImage::class.java.getDeclaredConstructor(
                    String::class.java,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it }
		    // The trailing null fills the DefaultConstructorMarker parameter slot.
		    localConstructor.newInstance(
                imageUrl,
                width,
                height,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ChecklistImage?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("imageUrl")
        nullableStringAdapter.toJson(writer, value.imageUrl)
        writer.name("width")
        nullableIntAdapter.toJson(writer, value.width)
        writer.name("height")
        nullableIntAdapter.toJson(writer, value.height)
        writer.endObject()
    }
}
