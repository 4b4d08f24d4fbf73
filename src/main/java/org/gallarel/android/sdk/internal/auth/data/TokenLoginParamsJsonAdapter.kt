/*
 * Converts TokenLoginParams to and from a JSON object with Moshi. Because the class has
 * constructor defaults, reading tracks in a bit mask which defaulted parameters appeared in the
 * JSON. If all of them appeared, it calls the ordinary constructor. Otherwise it calls the Kotlin
 * synthetic defaults constructor through reflection, caching that constructor in constructorRef
 * after first use. Writing emits all four keys in a fixed order.
 */
package org.gallarel.android.sdk.internal.auth.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TokenLoginParamsJsonAdapter(moshi: Moshi) : JsonAdapter<TokenLoginParams>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type", "token",
            "initial_device_display_name", "device_id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "deviceDisplayName")

    override fun toString(): String {
        return buildString(38) {
            append("GeneratedJsonAdapter(").append("TokenLoginParams").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): TokenLoginParams {
        reader.beginObject()
        // Bit set for every defaulted parameter that was absent from the JSON.
        var flag = -1
        var type: String? = null
        var token: String? = null
        var deviceDisplayName: String? = null
        var deviceId: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                    // Clearing bit 0x1 marks type as supplied, and bits 0x4 and 0x8 below do the
                    // same for the device fields; token's bit 0x2 is never cleared because token
                    // has no default.
                    flag = flag and 0x1.inv()
                }
                // A JSON null for token fails at once, while an absent token fails only at
                // construction.
                1 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token", reader)
                2 -> {
                    deviceDisplayName = nullableStringAdapter.fromJson(reader)
                    // An explicit JSON null also clears the bit, so the value passed is used
                    // instead of the default.
                    flag = flag and 0x4.inv()
                }
                3 -> {
                    deviceId = nullableStringAdapter.fromJson(reader)
                    flag = flag and 0x8.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -14 is -1 with bits 0x1, 0x4 and 0x8 cleared, meaning every defaulted parameter was
        // present, so type is non-null and the cast holds. JSON with only type and token gives -2,
        // which takes the else branch.
        return if (flag == -14) {
            TokenLoginParams(
                    type = type as String,
                    token = token ?: throw Util.missingProperty("token", "token", reader),
                    deviceDisplayName = deviceDisplayName,
                    deviceId = deviceId
            )
        } else {
            // The first call looks up the synthetic constructor, which takes the four properties,
            // then the mask, then a marker, and stores it. Threads racing on the first call may
            // each do the lookup.
            @Suppress("UNCHECKED_CAST") val constructorRef = this.constructorRef
                    ?: TokenLoginParams::class.java.getDeclaredConstructor(*arrayOf(String::class.java,
                            String::class.java, String::class.java, String::class.java,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER))
                            .also { this.constructorRef = it }
            // Each set bit in flag makes the synthetic constructor use the declared default for
            // that argument. With flag -2, deviceDisplayName and deviceId get their null defaults.
            // The trailing null fills the marker slot.
            constructorRef.newInstance(
                    type,
                    token ?: throw Util.missingProperty("token", "token", reader),
                    deviceDisplayName,
                    deviceId,
                    flag,
                    null
            )
        }
    }

    /**
     * A null value is rejected, and the keys are written in the same order as the options table.
     */
    override fun toJson(writer: JsonWriter, value_: TokenLoginParams?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("token")
        stringAdapter.toJson(writer, value_.token)
        writer.name("initial_device_display_name")
        nullableStringAdapter.toJson(writer, value_.deviceDisplayName)
        writer.name("device_id")
        nullableStringAdapter.toJson(writer, value_.deviceId)
        writer.endObject()
    }

    /**
     * Volatile so that a constructor cached by one thread is seen by others.
     */
    @Volatile
    private var constructorRef: Constructor<TokenLoginParams>? = null
}
