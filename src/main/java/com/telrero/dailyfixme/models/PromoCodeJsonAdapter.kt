/*
 * Reads and writes a PromoCode as a JSON object with eight fixed keys. fromJson matches each key
 * against options, decodes its value with the delegate adapter for its type, and clears that key's
 * bit in a mask. If every key was present, it calls the PromoCode constructor directly. Otherwise
 * it passes the mask to a defaults-aware constructor, which it looks up by reflection and caches
 * in constructorRef. toJson always writes all eight keys in the same order.
 */
package com.telrero.dailyfixme.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi adapter for [PromoCode].
 */
class PromoCodeJsonAdapter(moshi: Moshi) : JsonAdapter<PromoCode>() {

    /**
     * The index of each name is the branch number in fromJson's when, so reordering these names
     * means renumbering those branches and their mask bits.
     */
    private val options = JsonReader.Options.of(
        "uuid", "code", "validFrom", "validUntil",
        "interstitialEnabled", "interstitialText", "themeEnabled", "theme"
    )

    /**
     * One adapter serves every property of its type, so this one handles both uuid and code.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "uuid")
    /**
     * Shared by validFrom, validUntil and interstitialText, and it passes a JSON null through as
     * null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "validFrom")
    /**
     * Primitive boolean, so a JSON null under interstitialEnabled or themeEnabled makes fromJson
     * throw through Util.unexpectedNull.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "interstitialEnabled")
    private val nullablePromoThemeAdapter: JsonAdapter<PromoTheme?> = moshi.adapter(PromoTheme::class.java, emptySet(), "theme")

    /**
     * Volatile makes a constructor found by one thread visible to others; threads racing on the
     * first call each look it up and store an equal result.
     */
    @Volatile
    private var constructorRef: Constructor<PromoCode>? = null

    override fun fromJson(reader: JsonReader): PromoCode {
        var uuid: String? = null
        var code: String? = null
        var validFrom: String? = null
        var validUntil: String? = null
        var interstitialEnabled: Boolean? = null
        var interstitialText: String? = null
        var themeEnabled: Boolean? = null
        var theme: PromoTheme? = null
        reader.beginObject()
        // Each bit still set marks a property absent from the JSON, so its default is used
        var mask = -1
        while (reader.hasNext()) {
            // selectName gives the matching index in options, or -1 for a name not listed there.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are dropped with their values, so extra fields in the JSON are
                    // ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> { uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid", reader); mask = mask and 0x1.inv() }
                1 -> { code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader); mask = mask and 0x2.inv() }
                // An explicit null still clears the bit, so a JSON null replaces the property's
                // default instead of falling back to it.
                2 -> { validFrom = nullableStringAdapter.fromJson(reader); mask = mask and 0x4.inv() }
                3 -> { validUntil = nullableStringAdapter.fromJson(reader); mask = mask and 0x8.inv() }
                4 -> { interstitialEnabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("interstitialEnabled", "interstitialEnabled", reader); mask = mask and 0x10.inv() }
                5 -> { interstitialText = nullableStringAdapter.fromJson(reader); mask = mask and 0x20.inv() }
                6 -> { themeEnabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("themeEnabled", "themeEnabled", reader); mask = mask and 0x40.inv() }
                7 -> { theme = nullablePromoThemeAdapter.fromJson(reader); mask = mask and 0x80.inv() }
            }
        }
        reader.endObject()
        // -256 is -1 with its low eight bits cleared, meaning all eight keys were seen. For
        // example, JSON holding only uuid and code leaves mask = -1 and 0x3.inv() = -4, so it
        // takes the reflective path.
        if (mask == -256) {
            // The !! casts cannot fail here: a full mask means each key was read, and the non-null
            // ones throw on null while they are read.
            return PromoCode(
                uuid = uuid!!, code = code!!,
                validFrom = validFrom, validUntil = validUntil,
                interstitialEnabled = interstitialEnabled!!, interstitialText = interstitialText,
                themeEnabled = themeEnabled!!, theme = theme,
            )
        }
        // The parameter list is the eight properties followed by the int mask and the marker type,
        // in declaration order.
        val localConstructor: Constructor<PromoCode> = constructorRef
            ?: PromoCode::class.java.getDeclaredConstructor(
                String::class.java, String::class.java,
                String::class.java, String::class.java,
                Boolean::class.javaPrimitiveType, String::class.java,
                Boolean::class.javaPrimitiveType, PromoTheme::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        // false only fills primitive slots; for each bit still set in mask, the constructor
        // ignores the passed value and uses the property default. The trailing null fills the
        // marker parameter.
        return localConstructor.newInstance(
            uuid, code,
            validFrom, validUntil, interstitialEnabled ?: false,
            interstitialText, themeEnabled ?: false,
            theme, mask, null
        )
    }

    /**
     * A null value throws here; callers wrap the adapter with nullSafe() to write JSON null
     * instead.
     */
    override fun toJson(writer: JsonWriter, value: PromoCode?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uuid"); stringAdapter.toJson(writer, value.uuid)
        writer.name("code"); stringAdapter.toJson(writer, value.code)
        writer.name("validFrom"); nullableStringAdapter.toJson(writer, value.validFrom)
        writer.name("validUntil"); nullableStringAdapter.toJson(writer, value.validUntil)
        writer.name("interstitialEnabled"); booleanAdapter.toJson(writer, value.interstitialEnabled)
        writer.name("interstitialText"); nullableStringAdapter.toJson(writer, value.interstitialText)
        writer.name("themeEnabled"); booleanAdapter.toJson(writer, value.themeEnabled)
        writer.name("theme"); nullablePromoThemeAdapter.toJson(writer, value.theme)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PromoCode)"
}
