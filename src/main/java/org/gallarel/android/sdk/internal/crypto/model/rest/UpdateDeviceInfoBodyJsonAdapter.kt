/*
 * Converts UpdateDeviceInfoBody to and from a JSON object whose only key is display_name. fromJson
 * tracks in a bit mask whether the key appeared. It calls the plain constructor when the key
 * appeared and a cached reflective defaults constructor otherwise, so an absent key keeps the
 * declared default.
 */
package org.gallarel.android.sdk.internal.crypto.model.rest

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class UpdateDeviceInfoBodyJsonAdapter(
        moshi: Moshi
) : JsonAdapter<UpdateDeviceInfoBody>() {
    /**
     * selectName returns 0 for display_name and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("display_name")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "displayName")

    /**
     * Looked up on first need and then reused; volatile so a reference stored by one thread is
     * visible to others.
     */
    @Volatile
    private var constructorRef: Constructor<UpdateDeviceInfoBody>? = null

    override fun toString(): String {
        // 42 is exactly 21 for the prefix, 20 for the class name and 1 for the parenthesis.
        return buildString(42) {
            append("GeneratedJsonAdapter(").append("UpdateDeviceInfoBody").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): UpdateDeviceInfoBody {
        var displayName: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    displayName = nullableStringAdapter.fromJson(reader)
                    // Clearing bit 0 records the key as present, including when its value is null.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and the value leaves the reader at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -2 here means display_name was read; for input {} the mask stays -1 and the defaults
        // constructor fills displayName.
        if (mask0 == 0xfffffffe.toInt()) {
            return UpdateDeviceInfoBody(
                    displayName = displayName
            )
        } else {
            // The defaults constructor takes displayName, the mask and a null marker; bit 0 set
            // makes it ignore the passed null and use the default.
            val localConstructor: Constructor<UpdateDeviceInfoBody> = this.constructorRef ?:
                        UpdateDeviceInfoBody::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                            this.constructorRef = it
                        }
            return localConstructor.newInstance(
                    displayName,
                    mask0,
                    null
                    )
        }
    }

    override fun toJson(writer: JsonWriter, value_: UpdateDeviceInfoBody?) {
        // A null value cannot be written as an object; callers that want JSON null must wrap the
        // adapter with nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("display_name")
        nullableStringAdapter.toJson(writer, value_.displayName)
        writer.endObject()
    }
}
