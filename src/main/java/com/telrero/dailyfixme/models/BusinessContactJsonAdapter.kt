/*
 * Converts BusinessContact to and from JSON with Moshi, sharing one adapter for non-null strings,
 * one for nullable strings and one for the custom field list. fromJson records in a bitmask which
 * keys were present, then builds the object through either the primary constructor or Kotlin's
 * default-argument constructor, which it looks up reflectively once and caches. toJson names all
 * eleven properties in a fixed order.
 */
package com.telrero.dailyfixme.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BusinessContactJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BusinessContact>() {
    /**
     * The position of each name here is the index selectName returns, so it must match the when
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("uuid", "imageUrl",
        "position", "department", "email", "phoneNumber", "website", "description", "title",
        "expirationDate", "customFields")

    /**
     * Used for uuid, title and expirationDate, where an explicit JSON null is rejected rather than
     * stored.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "uuid")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "imageUrl")

    private val listOfCustomFieldsAdapter: JsonAdapter<List<CustomFields>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, CustomFields::class.java),
            emptySet(), "customFields")

    /**
     * Cached lazily; a race between threads can at worst repeat the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<BusinessContact>? = null

    /**
     * The capacity of 37 equals the length of "GeneratedJsonAdapter(BusinessContact)".
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("BusinessContact").append(')')
    }

    override fun fromJson(reader: JsonReader): BusinessContact = reader.run {
        beginObject()
        var uuid: String? = null
        var imageUrl: String? = null
        var position: String? = null
        var department: String? = null
        var email: String? = null
        var phoneNumber: String? = null
        var website: String? = null
        var description: String? = null
        var title: String? = null
        var expirationDate: String? = null
        var customFields: List<CustomFields>? = null
        // Starts with every bit set; reading field i clears bit i, so a bit still set later means
        // that key was absent and its default applies.
        var mask0 = -1
        while (hasNext()) {
            when (selectName(options)) {
                -1 -> {
                    // Unknown keys are discarded together with their values, so extra server
                    // fields do not break parsing.
                    skipName()
                    skipValue()
                }
                0 -> {
                    // An absent uuid falls back to its default, but an explicit null throws,
                    // naming the property and the JSON path.
                    uuid = stringAdapter.fromJson(this) ?: throw Util.unexpectedNull("uuid", "uuid",
                        this)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    imageUrl = nullableStringAdapter.fromJson(this)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    position = nullableStringAdapter.fromJson(this)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    department = nullableStringAdapter.fromJson(this)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    email = nullableStringAdapter.fromJson(this)
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    phoneNumber = nullableStringAdapter.fromJson(this)
                    mask0 = mask0 and 32.inv()
                }
                6 -> {
                    website = nullableStringAdapter.fromJson(this)
                    mask0 = mask0 and 64.inv()
                }
                7 -> {
                    description = nullableStringAdapter.fromJson(this)
                    mask0 = mask0 and 128.inv()
                }
                8 -> {
                    title = stringAdapter.fromJson(this) ?: throw Util.unexpectedNull("title",
                        "title", this)
                    mask0 = mask0 and 256.inv()
                }
                9 -> {
                    expirationDate = stringAdapter.fromJson(this) ?: throw
                            Util.unexpectedNull("expirationDate", "expirationDate", this)
                    mask0 = mask0 and 512.inv()
                }
                10 -> {
                    customFields = listOfCustomFieldsAdapter.fromJson(this) ?: throw
                            Util.unexpectedNull("customFields", "customFields", this)
                    mask0 = mask0 and 1024.inv()
                }
                else -> Unit
            }
        }
        endObject()
        // -2048 is -1 with bits 0 to 10 cleared, which means all eleven keys were present and no
        // default is needed.
        if (mask0 == -2048) {
            return@run BusinessContact(
                uuid = uuid!!,
                imageUrl = imageUrl,
                position = position,
                department = department,
                email = email,
                phoneNumber = phoneNumber,
                website = website,
                description = description,
                title = title!!,
                expirationDate = expirationDate!!,
                customFields = customFields!!
            )
        } else {
            // The synthetic constructor takes the eleven values, then the int mask, then a marker
            // argument that is passed as null.
            val localConstructorRef = this@BusinessContactJsonAdapter.constructorRef
                ?: BusinessContact::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, List::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this@BusinessContactJsonAdapter
                    .constructorRef = it }
            // Bits still set in mask0 make the constructor ignore the passed value and use the
            // default; for example, if only website is missing, bit 6 (value 64) stays set and
            // mask0 is -1984, so website becomes null.
            return@run localConstructorRef.newInstance(
                uuid,
                imageUrl,
                position,
                department,
                email,
                phoneNumber,
                website,
                description,
                title,
                expirationDate,
                customFields,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: BusinessContact?) {
        // Nullable values must be handled by wrapping this adapter with nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        // Null nullable fields are handed to the writer, whose serializeNulls setting decides
        // whether those keys appear in the output.
        writer.run {
            beginObject()
            name("uuid")
            stringAdapter.toJson(this, value.uuid)
            name("imageUrl")
            nullableStringAdapter.toJson(this, value.imageUrl)
            name("position")
            nullableStringAdapter.toJson(this, value.position)
            name("department")
            nullableStringAdapter.toJson(this, value.department)
            name("email")
            nullableStringAdapter.toJson(this, value.email)
            name("phoneNumber")
            nullableStringAdapter.toJson(this, value.phoneNumber)
            name("website")
            nullableStringAdapter.toJson(this, value.website)
            name("description")
            nullableStringAdapter.toJson(this, value.description)
            name("title")
            stringAdapter.toJson(this, value.title)
            name("expirationDate")
            stringAdapter.toJson(this, value.expirationDate)
            name("customFields")
            listOfCustomFieldsAdapter.toJson(this, value.customFields)
            endObject()
        }
    }
}
