/*
 * Converts Participant to and from a JSON object with five named fields. fromJson accepts the
 * names in any order and records which ones appeared in an integer mask. It then either calls the
 * primary constructor directly or falls back to a defaults constructor that is looked up by
 * reflection once and then cached. toJson writes all five fields in a fixed order and rejects a
 * null value.
 */
package com.telrero.dailyfixme.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi adapter for [Participant].
 *
 * When every property is present in the JSON the primary constructor is used;
 * otherwise the defaults constructor is called reflectively with a bit mask of
 * the properties that were read. The `@Transient` `isCheck` is never read or written.
 */
class ParticipantJsonAdapter(moshi: Moshi) : JsonAdapter<Participant>() {
    @Volatile
    private var constructorRef: Constructor<Participant>? = null

    /**
     * selectName returns the index into this list, so the when branches 0 to 4 must stay in this
     * same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "employeeUuid", "employeeName", "firstName", "lastName", "isClient")

    /**
     * One String adapter is shared by all four string properties.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "employeeUuid")
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "isClient")

    override fun fromJson(reader: JsonReader): Participant {
        var employeeUuid: String? = null
        var employeeName: String? = null
        var firstName: String? = null
        var lastName: String? = null
        // Unlike the strings, this is seeded with false, and that is what reaches the defaults
        // constructor when the field is absent; with bit 0x10 still set, Kotlin's defaults
        // constructor uses the declared default instead.
        var isClient: Boolean? = false
        // A cleared bit marks a property that was present in the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // If a name appears twice, the later value overwrites the earlier one and clears the
            // same bit again.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null is an error rather than a fallback to the default,
                    // because the property is a non-null String.
                    employeeUuid = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("employeeUuid", "employeeUuid", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    employeeName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("employeeName", "employeeName", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    firstName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("firstName", "firstName", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    lastName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("lastName", "lastName", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    isClient = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isClient", "isClient", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue also consumes nested objects and arrays, so unknown fields of any
                    // shape are ignored.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -32 is -1 with its low five bits cleared, meaning all five properties were present; for
        // example, JSON lacking only lastName leaves mask0 = -1-1-2-4-16 = -24 and takes the
        // defaults constructor.
        if (mask0 == -32) {
            // These casts cannot fail, because every bit being cleared means every local was
            // assigned a non-null value.
            return Participant(
                employeeUuid as String,
                employeeName as String,
                firstName as String,
                lastName as String,
                isClient as Boolean
            )
        }
        // Kotlin's synthetic defaults constructor takes the five values, then the int mask, then a
        // marker argument.
        val localConstructor: Constructor<Participant> = this.constructorRef
            ?: Participant::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Absent strings are passed as null and replaced by their defaults inside the constructor
        // because their mask bits are still set; the final null fills the marker parameter.
        return localConstructor.newInstance(
            employeeUuid,
            employeeName,
            firstName,
            lastName,
            isClient,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: Participant?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All five properties are written on every call, so output from toJson always takes the
        // direct constructor path when read back by fromJson.
        writer.beginObject()
        writer.name("employeeUuid")
        stringAdapter.toJson(writer, value.employeeUuid)
        writer.name("employeeName")
        stringAdapter.toJson(writer, value.employeeName)
        writer.name("firstName")
        stringAdapter.toJson(writer, value.firstName)
        writer.name("lastName")
        stringAdapter.toJson(writer, value.lastName)
        writer.name("isClient")
        booleanAdapter.toJson(writer, value.isClient)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(" + "Participant" + ")"
}
