/*
 * Converts Donation values to and from JSON objects with Moshi. fromJson matches each property
 * name by its index in a fixed options table and hands the value to a per-type adapter. It rejects
 * explicit nulls for non-nullable properties and clears one bit of a mask for each of the first
 * ten properties it reads. When all ten were read it calls the Donation constructor directly.
 * Otherwise it calls the synthetic defaults constructor through reflection, looked up once and
 * cached, and passes the mask so the unread properties take their defaults. toJson writes all
 * eleven properties in the same fixed order.
 */
package com.telrero.dailyfixme.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DonationJsonAdapter(moshi: Moshi) : JsonAdapter<Donation>() {
    /**
     * selectName returns a name's position in this list, so the order here must match the when
     * branches 0 to 10 in fromJson; a name not in the list yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "uuid",
        "displayToEmployees",
        "displayToClients",
        "organisationName",
        "headline",
        "description",
        "donationPageUrl",
        "createdAt",
        "updatedAt",
        "deletedAt",
        "image"
    )

    /**
     * This adapter is shared by every non-null String property, not only uuid; null checks are
     * done in fromJson, not by the adapter.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "uuid"
    )

    /**
     * Uses the primitive boolean type and serves both display flags.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType,
        emptySet(),
        "displayToEmployees"
    )

    /**
     * Only deletedAt uses this adapter, and it is the only String property whose null result
     * fromJson accepts.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "deletedAt"
    )

    private val imageAdapter: JsonAdapter<Image> = moshi.adapter(
        Image::class.java,
        emptySet(),
        "image"
    )

    @Volatile
    private var constructorRef: Constructor<Donation>? = null

    override fun fromJson(reader: JsonReader): Donation {
        var uuid: String? = null
        // Both flags start as false rather than null, because the reflective call passes them to
        // primitive boolean parameters, where a null would fail; for a missing flag the
        // constructor ignores this value.
        var displayToEmployees: Boolean? = false
        var displayToClients: Boolean? = false
        var organisationName: String? = null
        var headline: String? = null
        var description: String? = null
        var donationPageUrl: String? = null
        var createdAt: String? = null
        var updatedAt: String? = null
        var deletedAt: String? = null
        var image: Image? = null
        // A bit stays set for each property missing from the JSON, so the synthetic constructor applies its default
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // -1 means the name is not in options; each other value selects one property.
            when (reader.selectName(options)) {
                0 -> {
                    uuid = stringAdapter.fromJson(reader)
                    // An explicit JSON null fails at once with unexpectedNull instead of falling
                    // back to the default value.
                    if (uuid == null) {
                        throw Util.unexpectedNull("uuid", "uuid", reader)
                    }
                    // Each branch clears bit 1 shl index, so uuid clears bit 0 and deletedAt
                    // (index 9) clears bit 9.
                    mask = mask and (0x00000001).inv()
                }
                1 -> {
                    displayToEmployees = booleanAdapter.fromJson(reader)
                    if (displayToEmployees == null) {
                        throw Util.unexpectedNull(
                            "displayToEmployees",
                            "displayToEmployees",
                            reader
                        )
                    }
                    mask = mask and (0x00000002).inv()
                }
                2 -> {
                    displayToClients = booleanAdapter.fromJson(reader)
                    if (displayToClients == null) {
                        throw Util.unexpectedNull("displayToClients", "displayToClients", reader)
                    }
                    mask = mask and (0x00000004).inv()
                }
                3 -> {
                    organisationName = stringAdapter.fromJson(reader)
                    if (organisationName == null) {
                        throw Util.unexpectedNull(
                            "organisationName",
                            "organisationName",
                            reader
                        )
                    }
                    mask = mask and (0x00000008).inv()
                }
                4 -> {
                    headline = stringAdapter.fromJson(reader)
                    if (headline == null) {
                        throw Util.unexpectedNull("headline", "headline", reader)
                    }
                    mask = mask and (0x00000010).inv()
                }
                5 -> {
                    description = stringAdapter.fromJson(reader)
                    if (description == null) {
                        throw Util.unexpectedNull("description", "description", reader)
                    }
                    mask = mask and (0x00000020).inv()
                }
                6 -> {
                    donationPageUrl = stringAdapter.fromJson(reader)
                    if (donationPageUrl == null) {
                        throw Util.unexpectedNull(
                            "donationPageUrl",
                            "donationPageUrl",
                            reader
                        )
                    }
                    mask = mask and (0x00000040).inv()
                }
                7 -> {
                    createdAt = stringAdapter.fromJson(reader)
                    if (createdAt == null) {
                        throw Util.unexpectedNull("createdAt", "createdAt", reader)
                    }
                    mask = mask and (0x00000080).inv()
                }
                8 -> {
                    updatedAt = stringAdapter.fromJson(reader)
                    if (updatedAt == null) {
                        throw Util.unexpectedNull("updatedAt", "updatedAt", reader)
                    }
                    mask = mask and (0x00000100).inv()
                }
                9 -> {
                    // A JSON null is kept here and still counts as present, so its bit is cleared
                    // and the constructor does not replace it with a default.
                    deletedAt = nullableStringAdapter.fromJson(reader)
                    mask = mask and (0x00000200).inv()
                }
                10 -> {
                    // image has no mask bit: it has no default and must be present, which is
                    // checked after the loop.
                    image = imageAdapter.fromJson(reader)
                    if (image == null) {
                        throw Util.unexpectedNull("image", "image", reader)
                    }
                }
                -1 -> {
                    // Unknown names are skipped together with their values, so extra fields in the
                    // JSON do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -1 with bits 0 to 9 all cleared is -1024, meaning every defaultable property was read;
        // if only deletedAt is missing, bit 9 stays set, mask is -512, and control goes to the
        // reflective path.
        if (mask == -1024) {
            // Each cast holds because a cleared bit means its branch stored a value already
            // checked for null.
            return Donation(
                uuid = uuid as String,
                displayToEmployees = displayToEmployees!!,
                displayToClients = displayToClients!!,
                organisationName = organisationName as String,
                headline = headline as String,
                description = description as String,
                donationPageUrl = donationPageUrl as String,
                createdAt = createdAt as String,
                updatedAt = updatedAt as String,
                deletedAt = deletedAt,
                image = image ?: throw Util.missingProperty("image", "image", reader)
            )
        }

        // The synthetic constructor takes the eleven property types, then the int mask and the
        // marker type; getDeclaredConstructor throws NoSuchMethodException if Donation's
        // parameters no longer match this list.
        val constructor =
            constructorRef
                ?: Donation::class.java.getDeclaredConstructor(
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Image::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }

        // Checked before the reflective call because image has no default to fall back on.
        if (image == null) {
            throw Util.missingProperty("image", "image", reader)
        }
        // The mask tells the constructor which positions to replace with defaults, and the
        // trailing null fills the marker parameter.
        @Suppress("UNCHECKED_CAST")
        return constructor.newInstance(
            uuid,
            displayToEmployees,
            displayToClients,
            organisationName,
            headline,
            description,
            donationPageUrl,
            createdAt,
            updatedAt,
            deletedAt,
            image,
            mask,
            null
        ) as Donation
    }

    /**
     * The value must be non-null; every property is written, including a null deletedAt, which
     * nullableStringAdapter handles.
     */
    override fun toJson(writer: JsonWriter, value: Donation?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uuid")
        stringAdapter.toJson(writer, value.uuid)
        writer.name("displayToEmployees")
        booleanAdapter.toJson(writer, value.displayToEmployees)
        writer.name("displayToClients")
        booleanAdapter.toJson(writer, value.displayToClients)
        writer.name("organisationName")
        stringAdapter.toJson(writer, value.organisationName)
        writer.name("headline")
        stringAdapter.toJson(writer, value.headline)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("donationPageUrl")
        stringAdapter.toJson(writer, value.donationPageUrl)
        writer.name("createdAt")
        stringAdapter.toJson(writer, value.createdAt)
        writer.name("updatedAt")
        stringAdapter.toJson(writer, value.updatedAt)
        writer.name("deletedAt")
        nullableStringAdapter.toJson(writer, value.deletedAt)
        writer.name("image")
        imageAdapter.toJson(writer, value.image)
        writer.endObject()
    }

    /**
     * Gives the fixed label GeneratedJsonAdapter(Donation), with capacity 30 reserved for the
     * builder.
     */
    override fun toString(): String =
        buildString(30) {
            append("GeneratedJsonAdapter(")
            append("Donation")
            append(')')
        }
}
