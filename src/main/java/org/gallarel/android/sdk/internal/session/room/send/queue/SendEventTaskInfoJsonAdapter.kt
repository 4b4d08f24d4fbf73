/*
 * Converts SendEventTaskInfo to and from a JSON object with the keys type, localEchoId, encrypt
 * and order. fromJson reads the keys in any order through the options table and hands each value
 * to a per-type adapter. It then builds the object with the plain constructor, or with a
 * reflective default-arguments constructor cached in constructorRef when type was absent. toJson
 * writes the four keys through the same adapters.
 */
package org.gallarel.android.sdk.internal.session.room.send.queue

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class SendEventTaskInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SendEventTaskInfo>() {
    /**
     * selectName returns positions in this list, so the when branches in fromJson depend on this
     * exact order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type",
            "localEchoId",
            "encrypt",
            "order")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "type")

    /**
     * The boxed Boolean type lets an explicit JSON null for encrypt be accepted instead of
     * rejected.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "encrypt")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "order")

    /**
     * This is filled on the first read that lacks type, and volatile so other threads see the
     * stored constructor.
     */
    @Volatile
    private var constructorRef: Constructor<SendEventTaskInfo>? = null

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("SendEventTaskInfo").append(')')
    }

    override fun fromJson(reader: JsonReader): SendEventTaskInfo {
        var type: String? = null
        var localEchoId: String? = null
        var encrypt: Boolean? = null
        var order: Int? = null
        // Bit 0 set means type still needs its default; reading type clears it, so -1 becomes
        // 0xfffffffe.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are dropped with their values, so extra fields do not fail
                    // parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    localEchoId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("localEchoId", "localEchoId", reader)
                }
                2 -> {
                    encrypt = nullableBooleanAdapter.fromJson(reader)
                }
                3 -> {
                    order = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("order", "order", reader)
                }
            }
        }
        reader.endObject()
        // Without "type" in the JSON, the default-arguments constructor supplies it
        @Suppress("UNCHECKED_CAST")
        return if (mask0 == 0xfffffffe.toInt()) {
            SendEventTaskInfo(
                    type = type as String,
                    localEchoId = localEchoId ?: throw Util.missingProperty("localEchoId", "localEchoId", reader),
                    encrypt = encrypt,
                    order = order ?: throw Util.missingProperty("order", "order", reader)
            )
        } else {
            // The parameter list is the four properties, then the int mask, then the marker type,
            // matching the arguments passed below.
            val localConstructor = this.constructorRef ?: SendEventTaskInfo::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaObjectType,
                    Int::class.java,
                    Int::class.java,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Passing mask0 with bit 0 still set makes the constructor ignore the null type and
            // use its default; the trailing null fills the marker slot.
            localConstructor.newInstance(
                    type,
                    localEchoId ?: throw Util.missingProperty("localEchoId", "localEchoId", reader),
                    encrypt,
                    order ?: throw Util.missingProperty("order", "order", reader),
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: SendEventTaskInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All four keys are written every time, in the same order as the options table.
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("localEchoId")
        stringAdapter.toJson(writer, value.localEchoId)
        writer.name("encrypt")
        nullableBooleanAdapter.toJson(writer, value.encrypt)
        writer.name("order")
        intAdapter.toJson(writer, value.order)
        writer.endObject()
    }
}
