/*
 * Reads and writes MediaState as a JSON object through Moshi. Reading records in a bit mask which
 * of the five properties appeared. When all five did, it calls the plain constructor; otherwise it
 * calls Kotlin's synthetic defaults constructor, so the missing ones take their declared defaults.
 * Writing always emits all five names in declaration order.
 */
package com.telrero.dailyfixme.widgets.foregroundMedia

import android.graphics.Bitmap
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MediaStateJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MediaState>() {
    /**
     * selectName returns the index into this list, which the when branches below match, so the
     * order must stay as it is.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "isPlaying", "currentDuration", "title", "duration", "albumArt"
    )

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isPlaying")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "currentDuration")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "title")

    private val nullableBitmapAdapter: JsonAdapter<Bitmap?> =
        moshi.adapter(Bitmap::class.java, emptySet(), "albumArt")

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("MediaState").append(')')
    }

    override fun fromJson(reader: JsonReader): MediaState {

        // These starting values are placeholders; a property absent from the JSON gets its
        // declared default through the mask, not this value.
        var isPlaying: Boolean? = false
        var currentDuration: Long? = 0L
        var title: String? = null
        var duration: Long? = 0L
        var albumArt: Bitmap? = null
        // -1 sets every bit, and each property read clears its own bit, from 0x1 for isPlaying up
        // to 0x10 for albumArt.
        var mask0 = -1
        with(reader) {
            beginObject()
            while (hasNext()) {
                when (selectName(options)) {
                    0 -> {
                        isPlaying = booleanAdapter.fromJson(this)
                        // A JSON null for a non-null property throws instead of falling back to
                        // the default.
                        if (isPlaying == null) {
                            throw Util.unexpectedNull("isPlaying", "isPlaying", this)
                        }
                        mask0 = mask0 and 0x1.inv()
                    }

                    1 -> {
                        currentDuration = longAdapter.fromJson(this)
                        if (currentDuration == null) {
                            throw Util.unexpectedNull(
                                "currentDuration",
                                "currentDuration",
                                this
                            )
                        }
                        mask0 = mask0 and 0x2.inv()
                    }

                    2 -> {
                        title = stringAdapter.fromJson(this)
                        if (title == null) {
                            throw Util.unexpectedNull("title", "title", this)
                        }
                        mask0 = mask0 and 0x4.inv()
                    }

                    3 -> {
                        duration = longAdapter.fromJson(this)
                        if (duration == null) {
                            throw Util.unexpectedNull("duration", "duration", this)
                        }
                        mask0 = mask0 and 0x8.inv()
                    }

                    4 -> {
                        // albumArt is nullable, so a JSON null is kept and still counts as
                        // present.
                        albumArt = nullableBitmapAdapter.fromJson(this)
                        mask0 = mask0 and 0x10.inv()
                    }

                    -1 -> {
                        // Unknown name, skip it.
                        skipName()
                        skipValue()
                    }
                }
            }
            endObject()
        }
        // 0xffffffe0 is -1 with the low five bits cleared, meaning all five were read. E.g. if
        // only title is present the mask is 0xfffffffb, and the defaults constructor fills
        // isPlaying, currentDuration, duration and albumArt.
        return if (mask0 == 0xffffffe0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            MediaState(
                isPlaying!!,
                currentDuration!!,
                title!!,
                duration!!,
                albumArt
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<MediaState> = this.constructorRef ?: (MediaState::class.java.getDeclaredConstructor(
                Boolean::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                String::class.java,
                Long::class.javaPrimitiveType,
                Bitmap::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )).also { this.constructorRef = it }
            // The mask tells the constructor which arguments to replace with defaults; the
            // trailing null fills the marker parameter.
            localConstructor.newInstance(
                isPlaying,
                currentDuration,
                title,
                duration,
                albumArt,
                mask0,
                null
            )
        }
    }

    @Volatile
    private var constructorRef: Constructor<MediaState>? = null

    override fun toJson(writer: JsonWriter, value_: MediaState?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("isPlaying")
        booleanAdapter.toJson(writer, value_.isPlaying)
        writer.name("currentDuration")
        longAdapter.toJson(writer, value_.currentDuration)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("duration")
        longAdapter.toJson(writer, value_.duration)
        writer.name("albumArt")
        nullableBitmapAdapter.toJson(writer, value_.albumArt)
        writer.endObject()
    }
}
