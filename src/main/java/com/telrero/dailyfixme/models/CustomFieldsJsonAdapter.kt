/*
 * Reads and writes CustomFields as JSON, using one non-null String adapter for all five keys.
 * fromJson rejects an explicit null for any key but allows a key to be absent, and it records
 * which keys it has seen in a bit mask. When all five were seen, it calls the constructor
 * directly. Otherwise it passes the mask to Kotlin's synthetic defaults constructor so that absent
 * properties take their declared empty-string defaults. That constructor is looked up by
 * reflection and cached.
 */
package com.telrero.dailyfixme.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused", "RedundantVisibilityModifier")
class CustomFieldsJsonAdapter(
    moshi: Moshi
) : com.squareup.moshi.JsonAdapter<CustomFields>() {
    private val options: com.squareup.moshi.JsonReader.Options = JsonReader.Options.of("uuid",
        "contactUuid", "name", "value", "createdAt")
    private
            val stringAdapter: com.squareup.moshi.JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "uuid")

    /**
     * This field is volatile so that a constructor cached by one thread is seen by others; two
     * threads that both build their first partial object may each look it up and store an
     * equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<CustomFields>? = null

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("CustomFields").append(')')
    }

    override fun fromJson(reader: JsonReader): CustomFields {
        reader.beginObject()
        var uuid: String? = null
        var contactUuid: String? = null
        var name: String? = null
        var value_: String? = null
        var createdAt: String? = null
        // The mask starts with every bit set, and each key that is present clears its own bit
        // (uuid 1, contactUuid 2, name 4, value 8, createdAt 16). A bit still set means that
        // property should take its default.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    uuid = stringAdapter.fromJson(reader)
                    if (uuid == null) {
                        // A key given as JSON null fails here instead of falling back to the
                        // default, because only an absent key triggers a default.
                        throw Util.unexpectedNull("uuid", "uuid", reader)
                    }
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    contactUuid = stringAdapter.fromJson(reader)
                    if (contactUuid == null) {
                        throw Util.unexpectedNull("contactUuid", "contactUuid", reader)
                    }
                    mask0 = mask0 and (2.inv())
                }
                2 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                    mask0 = mask0 and (4.inv())
                }
                3 -> {
                    value_ = stringAdapter.fromJson(reader)
                    if (value_ == null) {
                        throw Util.unexpectedNull("value__", "value", reader)
                    }
                    mask0 = mask0 and (8.inv())
                }
                4 -> {
                    createdAt = stringAdapter.fromJson(reader)
                    if (createdAt == null) {
                        throw Util.unexpectedNull("createdAt", "createdAt", reader)
                    }
                    mask0 = mask0 and (16.inv())
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffe0 is -1 with its low five bits cleared, which means all five keys were read.
        // For example, with only uuid and name present, mask0 is -1 & ~1 & ~4 = 0xfffffffa, which
        // fails this test and takes the reflective path.
        @Suppress("UNCHECKED_CAST")
        if (mask0 == 0xffffffe0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return CustomFields(
                uuid = uuid!!,
                contactUuid = contactUuid!!,
                name = name!!,
                value = value_!!,
                createdAt = createdAt!!
        )
        }
        // Reflectively invoke the synthetic defaults constructor
        val localConstructor: Constructor<CustomFields> = this.constructorRef ?:
        CustomFields::class.java.getDeclaredConstructor(String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The mask tells the synthetic constructor which arguments to replace with defaults; the
        // absent arguments are still null here, and the trailing null fills the
        // DefaultConstructorMarker slot.
        return localConstructor.newInstance(
            uuid,
            contactUuid,
            name,
            value_,
            createdAt,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: CustomFields?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uuid")
        // None of the properties can be null, so every key is always written with a string value.
        stringAdapter.toJson(writer, value_.uuid)
        writer.name("contactUuid")
        stringAdapter.toJson(writer, value_.contactUuid)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("value")
        stringAdapter.toJson(writer, value_.value)
        writer.name("createdAt")
        stringAdapter.toJson(writer, value_.createdAt)
        writer.endObject()
    }
}
