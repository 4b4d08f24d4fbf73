/*
 * Converts ChecklistUser to and from a JSON object with Moshi. fromJson reads keys in any order
 * into nullable locals through three delegate adapters. It records in an Int bitmask which of the
 * two defaulted fields appeared, then checks the required fields. It builds the object through the
 * primary constructor, or, when a defaulted field was absent, through a cached reflective
 * constructor that applies the Kotlin defaults. toJson writes all eight fields in one fixed order.
 */
package com.telrero.dailyfixme.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ChecklistUserJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChecklistUser>() {
    /**
     * The order of these names fixes the index selectName returns, so the when branches in
     * fromJson must stay aligned with it: uuid is 0 and isAssignedItemsCompleted is 7.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "uuid", "employeeUuid",
        "employeeName", "firstName", "lastName",
        "isClient", "profilePictureUrl",
        "isAssignedItemsCompleted"
    )

    /**
     * Shared by uuid and profilePictureUrl, whose results are assigned as read, so a JSON null
     * simply becomes null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "uuid")

    /**
     * Used for the four required strings; a null result from it is turned into an unexpectedNull
     * exception at each call site.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "employeeUuid")

    /**
     * Reads isClient and isAssignedItemsCompleted as primitive booleans; a null result from either
     * throws unexpectedNull.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType, emptySet(), "isClient")

    @Volatile
    private var constructorRef: Constructor<ChecklistUser>? = null

    override fun fromJson(reader: JsonReader): ChecklistUser {
        // All bits start set, and a bit is cleared only when its defaulted field is read: value 1
        // for uuid and value 128 for isAssignedItemsCompleted.
        var mask0 = -1
        var uuid: String? = null
        var employeeUuid: String? = null
        var employeeName: String? = null
        var firstName: String? = null
        var lastName: String? = null
        // Nullable so that a missing isClient can be told apart from false and reported by
        // missingProperty.
        var isClient: Boolean? = null
        var profilePictureUrl: String? = null
        // False is only a placeholder here; bit 128 of mask0 decides whether this value is used or
        // replaced by the declared default.
        var isAssignedItemsCompleted: Boolean = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    uuid = nullableStringAdapter.fromJson(reader)
                    // A present key clears the bit even when its value is null, so an explicit
                    // null uuid is passed on as null rather than replaced by the default.
                    mask0 = mask0 and (1.inv())
                }
                // Required fields reject an explicit JSON null here, while a key that never
                // appears is caught after the loop with missingProperty.
                1 -> employeeUuid = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("employeeUuid", "employeeUuid", reader)
                2 -> employeeName = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("employeeName", "employeeName", reader)
                3 -> firstName = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("firstName", "firstName", reader)
                4 -> lastName = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("lastName", "lastName", reader)
                5 -> isClient = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isClient", "isClient", reader)
                // profilePictureUrl clears no bit in mask0 and is handed to the constructor as
                // read, null when absent.
                6 -> profilePictureUrl = nullableStringAdapter.fromJson(reader)
                7 -> {
                    isAssignedItemsCompleted = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isAssignedItemsCompleted",
                            "isAssignedItemsCompleted", reader)
                    mask0 = mask0 and (128.inv())
                }
                -1 -> {
                    // Unknown keys give -1, and both name and value are skipped so reading can
                    // continue to the end of the object.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both defaulted properties were present, so the primary constructor can be used.
        return if (mask0 == -130) {
            if (employeeUuid == null) {
                throw Util.missingProperty("employeeUuid", "employeeUuid", reader)
            }
            if (employeeName == null) {
                throw Util.missingProperty("employeeName", "employeeName", reader)
            }
            if (firstName == null) {
                throw Util.missingProperty("firstName", "firstName", reader)
            }
            if (lastName == null) {
                throw Util.missingProperty("lastName", "lastName", reader)
            }
            if (isClient == null) {
                throw Util.missingProperty("isClient", "isClient", reader)
            }
            ChecklistUser(
                uuid = uuid,
                employeeUuid = employeeUuid,
                employeeName = employeeName,
                firstName = firstName,
                lastName = lastName,
                isClient = isClient,
                profilePictureUrl = profilePictureUrl,
                isAssignedItemsCompleted = isAssignedItemsCompleted
            )
        } else {
            // Otherwise the Kotlin default-argument constructor is looked up once, with the eight
            // field types plus an Int mask and a marker type. For example, JSON with
            // isAssignedItemsCompleted but no uuid leaves mask0 at -1 - 128 = -129, so bit 1 stays
            // set and uuid takes its declared default.
            val constructorRef: Constructor<ChecklistUser> = this.constructorRef
                ?: ChecklistUser::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, Boolean::class.javaPrimitiveType, String::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // The required fields are checked on this path too, after the lookup and before
            // newInstance.
            if (employeeUuid == null) {
                throw Util.missingProperty("employeeUuid", "employeeUuid", reader)
            }
            if (employeeName == null) {
                throw Util.missingProperty("employeeName", "employeeName", reader)
            }
            if (firstName == null) {
                throw Util.missingProperty("firstName", "firstName", reader)
            }
            if (lastName == null) {
                throw Util.missingProperty("lastName", "lastName", reader)
            }
            if (isClient == null) {
                throw Util.missingProperty("isClient", "isClient", reader)
            }
            // mask0 tells the constructor which parameters to default, and the trailing null fills
            // the marker parameter.
            constructorRef.newInstance(
                uuid,
                employeeUuid,
                employeeName,
                firstName,
                lastName,
                isClient,
                profilePictureUrl,
                isAssignedItemsCompleted,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ChecklistUser?) {
        // A null value throws instead of writing JSON null; wrapping the adapter with nullSafe()
        // deals with null before this point is reached.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every key is written in the same order as options, and the nullable adapter receives
        // null for uuid or profilePictureUrl when they are unset.
        writer.name("uuid")
        nullableStringAdapter.toJson(writer, value.uuid)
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
        writer.name("profilePictureUrl")
        nullableStringAdapter.toJson(writer, value.profilePictureUrl)
        writer.name("isAssignedItemsCompleted")
        booleanAdapter.toJson(writer, value.isAssignedItemsCompleted)
        writer.endObject()
    }

    /**
     * Capacity 35 is the exact length of the result: 21 prefix characters, the 13-character class
     * name and the closing parenthesis.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("ChecklistUser").append(')')
    }
}
