/*
 * Converts PromoTheme objects to and from JSON objects with eight keys using Moshi. fromJson
 * accepts the keys in any order, matches each against a fixed name list, and records in a bit mask
 * which ones were read. When all eight were seen it calls the ordinary constructor; otherwise it
 * calls a defaults constructor found by reflection, which fills in the missing fields. toJson
 * writes every field back under the same keys, and the reflected constructor is cached in the
 * adapter for later calls.
 */
@file:JvmName("PromoThemeKt")

package com.telrero.dailyfixme.models

import androidx.annotation.Keep
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Keep
private val SERIAL_UUID_VERSION = 54491212975

class PromoThemeJsonAdapter(moshi: Moshi) : JsonAdapter<PromoTheme>() {

    /**
     * The position of each name here is the index selectName returns, so this order must match the
     * numbered branches in fromJson and the bit each branch clears.
     */
    private val options = JsonReader.Options.of("uuid", "companyName", "companyLogo", "iconImage", "primaryColour", "secondaryColour", "backgroundColour", "created_at")

    /**
     * This adapter can yield null for a JSON null, so fromJson turns a null into an error for the
     * two required fields.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "uuid")
    /**
     * Used for the six optional fields, where a JSON null is kept as null.
     */
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "companyLogo")

    /**
     * Volatile so a constructor cached by one thread is visible to others; two threads racing may
     * each look it up once before it is stored.
     */
    @Volatile
    private var constructorRef: Constructor<PromoTheme>? = null

    override fun toString() = "GeneratedJsonAdapter(PromoTheme)"

    override fun fromJson(reader: JsonReader): PromoTheme {
        reader.beginObject()
        // Each bit is cleared once its field has been read; missing fields fall back to the constructor defaults
        var mask = -1
        var uuid: String? = null
        var companyName: String? = null
        var companyLogo: String? = null
        var iconImage: String? = null
        var primaryColour: String? = null
        var secondaryColour: String? = null
        var backgroundColour: String? = null
        var createdAt: String? = null

        while (reader.hasNext()) {
            // selectName returns the index of a known key, or -1 for any other key.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for a required field throws, and the error names both
                    // the property and the JSON key.
                    uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid", reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    companyName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("companyName", "companyName", reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    companyLogo = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    iconImage = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    primaryColour = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    secondaryColour = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    backgroundColour = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    createdAt = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x80.inv()
                }
                -1 -> {
                    // Unknown keys are dropped together with their values, so extra server fields
                    // do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Each field that was read clears one of the low eight bits, so -1 with all eight cleared
        // is -256 (0xFFFFFF00); only that value means every field was present.
        if (mask == -256) {
            // These casts cannot fail, because the two required fields throw when read as null.
            return PromoTheme(
                uuid = uuid as String,
                companyName = companyName as String,
                companyLogo = companyLogo,
                iconImage = iconImage,
                primaryColour = primaryColour,
                secondaryColour = secondaryColour,
                backgroundColour = backgroundColour,
                created_at = createdAt
            )
        }

        // The defaults constructor takes the eight strings, the mask and a marker, and a set bit
        // tells it to use the default for that parameter. For example, if only uuid and
        // companyName were read, the mask is -1 with bits 0 and 1 cleared, -4, so the other six
        // take their defaults.
        val constructor = this.constructorRef ?: PromoTheme::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }

        // The final null fills the marker parameter.
        return constructor.newInstance(
            uuid,
            companyName,
            companyLogo,
            iconImage,
            primaryColour,
            secondaryColour,
            backgroundColour,
            createdAt,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: PromoTheme?) {
        // Nulls are refused here; null fields inside a value are passed on to the writer, whose
        // own settings decide whether they appear.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("uuid")
        stringAdapter.toJson(writer, value.uuid)
        writer.name("companyName")
        stringAdapter.toJson(writer, value.companyName)
        writer.name("companyLogo")
        nullableStringAdapter.toJson(writer, value.companyLogo)
        writer.name("iconImage")
        nullableStringAdapter.toJson(writer, value.iconImage)
        writer.name("primaryColour")
        nullableStringAdapter.toJson(writer, value.primaryColour)
        writer.name("secondaryColour")
        nullableStringAdapter.toJson(writer, value.secondaryColour)
        writer.name("backgroundColour")
        nullableStringAdapter.toJson(writer, value.backgroundColour)
        writer.name("created_at")
        nullableStringAdapter.toJson(writer, value.created_at)
        writer.endObject()
    }
}
