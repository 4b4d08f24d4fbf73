/*
 * Converts KeysQueryBody to and from JSON with Moshi, mapping the keys timeout, device_keys and
 * token to the properties timeout, deviceKeys and token. The constructor asks the given Moshi
 * instance for one delegate adapter per property type, and fromJson and toJson pass each field
 * through its delegate. While reading, fromJson records which optional keys appeared. If any is
 * missing, it calls a reflected constructor so that KeysQueryBody's own defaults apply, and it
 * looks that constructor up once and caches it.
 */
package org.gallarel.android.sdk.internal.crypto.model.rest

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class KeysQueryBodyJsonAdapter(moshi: Moshi) : JsonAdapter<KeysQueryBody>() {
    /**
     * selectName returns the index of the matched name, so this order must match the 0, 1 and 2
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("timeout", "device_keys", "token")

    /**
     * javaObjectType gives the boxed Integer, so a JSON null can be read and written as null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "timeout")

    private val mapOfStringListOfStringAdapter: JsonAdapter<Map<String, List<String>>>
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "token")

    init {
        // Builds the Map<String, List<String>> type at runtime so that Moshi returns a map adapter
        // with string-list values.
        val type = Types.newParameterizedType(MutableList::class.java, String::class.java)
        mapOfStringListOfStringAdapter = moshi.adapter(
                Types.newParameterizedType(Map::class.java, String::class.java, type),
                emptySet(),
                "deviceKeys")
    }

    @Volatile
    private var constructorRef: Constructor<KeysQueryBody>? = null

    override fun toString(): String {
        return buildString(35) {
            append("GeneratedJsonAdapter(")
            append("KeysQueryBody")
            append(')')
        }
    }

    override fun fromJson(reader: JsonReader): KeysQueryBody {
        var timeout: Int? = null
        var deviceKeys: Map<String, List<String>>? = null
        var token: String? = null
        // Each optional property that is read clears its bit; remaining set bits tell the synthetic constructor which defaults to use
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    timeout = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                // device_keys has no default, so an explicit JSON null throws here and a missing
                // key throws after the loop.
                1 -> deviceKeys = mapOfStringListOfStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("deviceKeys", "device_keys", reader)
                2 -> {
                    token = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown keys are skipped together with their whole value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing bit 0 and bit 2 from -1 gives 0xfffffffa, so both timeout and token were
        // present and the plain constructor needs no defaults.
        if (mask == 0xfffffffa.toInt()) {
            val deviceKeysNonnull = deviceKeys
                    ?: throw Util.missingProperty("deviceKeys", "device_keys", reader)
            return KeysQueryBody(
                    timeout = timeout,
                    deviceKeys = deviceKeysNonnull,
                    token = token
            )
        } else {
            // There is no lock, so two threads may both reflect, but each gets an equivalent
            // constructor and the volatile write publishes it.
            val localConstructor = this.constructorRef
                    ?: kotlin.run {
                        // The parameters are the three properties, the Int mask and the marker
                        // type, and the marker receives the trailing null below.
                        val newConstructor = KeysQueryBody::class.java.getDeclaredConstructor(java.lang.Integer::class.java, Map::class.java, String::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        constructorRef = newConstructor
                        newConstructor
                    }
            return localConstructor.newInstance(
                    timeout,
                    deviceKeys ?: throw Util.missingProperty("deviceKeys", "device_keys", reader),
                    token,
                    mask,
                    null)
        }
    }

    override fun toJson(writer: JsonWriter, value: KeysQueryBody?) {
        if (value == null) {
            // Null is rejected, so callers that need null output must wrap this adapter with
            // nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every key is written even when its value is null, and the writer's serializeNulls
        // setting decides whether such a pair is emitted.
        writer.name("timeout")
        nullableIntAdapter.toJson(writer, value.timeout)

        writer.name("device_keys")
        mapOfStringListOfStringAdapter.toJson(writer, value.deviceKeys)

        writer.name("token")
        nullableStringAdapter.toJson(writer, value.token)

        writer.endObject()
    }
}
