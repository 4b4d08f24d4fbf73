/*
 * Converts MessageVerificationReadyContent to and from JSON objects keyed "from_device", "methods"
 * and "m.relates_to", handing each value to a Moshi adapter built once in the constructor.
 * fromJson reads keys in any order, skips unknown ones, and records in a bit mask which of the
 * first two keys appeared. toJson writes all three keys in a fixed order. A reflective constructor
 * lookup is cached in a volatile field that later reads reuse.
 */
package org.gallarel.android.sdk.api.session.room.model.message

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import org.gallarel.android.sdk.api.session.room.model.relation.RelationDefaultContent
import java.lang.reflect.Constructor

class MessageVerificationReadyContentJsonAdapter(moshi: Moshi) : JsonAdapter<MessageVerificationReadyContent>() {
    /**
     * The key order fixes the indexes selectName returns: 0, 1 and 2 in the when below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("from_device", "methods",
            "m.relates_to")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "fromDevice")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "methods")

    private val nullableRelationDefaultContentAdapter: JsonAdapter<RelationDefaultContent?> =
            moshi.adapter(RelationDefaultContent::class.java, emptySet(), "relatesTo")

    /**
     * Filled on the first read that lacks a masked key; later reads reuse it instead of looking it
     * up again.
     */
    @Volatile
    private var constructorRef: Constructor<MessageVerificationReadyContent>? = null
    override fun toString(): String {
        return buildString(53) {
                    append("GeneratedJsonAdapter(").append("MessageVerificationReadyContent")
                            .append(')')
                }
    }

    override fun fromJson(reader: JsonReader): MessageVerificationReadyContent {
        var fromDevice: String? = null
        var methods: List<String>? = null
        var relatesTo: RelationDefaultContent? = null
        // All bits start set; bit 0 is cleared when from_device is read and bit 1 when methods is
        // read. relates_to has no bit, so it is always passed as read, or null if absent.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Name unknown, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    fromDevice = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    methods = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    relatesTo = nullableRelationDefaultContentAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // Both bits cleared gives 0xfffffffc, so every value came from the JSON. With only
        // "methods" present the mask is 0xfffffffd, and the set bit 0 lets fromDevice take its
        // Kotlin default.
        if (mask0 == 0xfffffffc.toInt()) {
            return MessageVerificationReadyContent(
                fromDevice,
                methods,
                relatesTo
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            var localConstructor: Constructor<MessageVerificationReadyContent>? = constructorRef
            if (localConstructor == null) {
                localConstructor = MessageVerificationReadyContent::class.java.getDeclaredConstructor(
                    String::class.java,
                    List::class.java,
                    RelationDefaultContent::class.java,
                    Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructor
            }
            // The mask tells the constructor which parameters to replace with their defaults.
            return localConstructor.newInstance(fromDevice, methods, relatesTo, mask0,
                null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: MessageVerificationReadyContent?) {
        // A null value is rejected here, not written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The keys always go out in this order. Whether a null value appears depends on the
        // writer's null setting.
        writer.name("from_device")
        nullableStringAdapter.toJson(writer, value_.fromDevice)
        writer.name("methods")
        nullableListOfStringAdapter.toJson(writer, value_.methods)
        writer.name("m.relates_to")
        nullableRelationDefaultContentAdapter.toJson(writer, value_.relatesTo)
        writer.endObject()
    }
}
