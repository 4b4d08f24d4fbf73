/*
 * Reads and writes Audio as JSON while keeping Audio's default values for keys absent from the
 * input. fromJson records in a bitmask which of the four keys it saw. If all four appeared, it
 * calls the normal constructor. Otherwise it uses Kotlin's default-arguments constructor, found
 * once by reflection and cached in constructorRef. toJson always writes all four keys.
 */
package com.telrero.dailyfixme.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AudioJsonAdapter(
        moshi: Moshi
) : JsonAdapter<Audio>() {
    /**
     * The order here fixes the mask bits 1, 2, 4 and 8 cleared in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "previewImageUrl", "width", "height", "audioUrl")
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "previewImageUrl")

    /**
     * Volatile lets a constructor cached by one thread be seen by others; a race only repeats the
     * lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Audio>? = null

    /**
     * 27 is the length of "GeneratedJsonAdapter(Audio)": 21 + 5 + 1.
     */
    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("Audio").append(')')
    }

    override fun fromJson(reader: JsonReader): Audio {
        var previewImageUrl: String? = null
        var width: String? = null
        var height: String? = null
        var audioUrl: String? = null

        reader.beginObject()
        // Bits still set mark properties absent from the JSON, left to their defaults.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    previewImageUrl = this.nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even when the value is JSON null, so an explicit null
                    // replaces the default instead of being treated as absent.
                    mask = mask and 1.inv()
                }
                1 -> {
                    width = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    height = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    audioUrl = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -16 means the low four bits are all cleared, so every key was seen. If only "audioUrl"
        // appeared, mask is -1 and ~8 = -9, which takes the reflective branch.
        return if (mask == -16) {
            Audio(previewImageUrl, width, height, audioUrl)
        } else {
            var constructorRef = this.constructorRef
            if (constructorRef == null) {
                // The signature is four Strings, the int mask and Moshi's marker type, matching
                // Kotlin's default-arguments constructor.
                constructorRef = Audio::class.java.getDeclaredConstructor(
                        *arrayOf<Class<*>?>(
                                String::class.java, String::class.java, String::class.java,
                                String::class.java, Int::class.javaPrimitiveType,
                                Util.DEFAULT_CONSTRUCTOR_MARKER
                        )
                )
                this.constructorRef = constructorRef
            }
            // The mask tells the constructor which arguments to replace with defaults; the
            // trailing null fills the marker parameter.
            constructorRef.newInstance(previewImageUrl, width, height, audioUrl, mask, null)
        }
    }

    /**
     * A null Audio is rejected; wrap with nullSafe() to write JSON null.
     */
    override fun toJson(writer: JsonWriter, value: Audio?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("previewImageUrl")
        this.nullableStringAdapter.toJson(writer, value.previewImageUrl)
        writer.name("width")
        this.nullableStringAdapter.toJson(writer, value.width)
        writer.name("height")
        this.nullableStringAdapter.toJson(writer, value.height)
        writer.name("audioUrl")
        this.nullableStringAdapter.toJson(writer, value.audioUrl)
        writer.endObject()
    }
}
