/*
 * Converts between PromoLinkedResponse and a JSON object with two optional keys,
 * "newPromoInterstitial" and "promoThemes". Reading records in a bit mask which keys appeared.
 * When both appeared it calls the primary constructor; otherwise it calls Kotlin's synthetic
 * defaults constructor so absent properties take their declared defaults. Writing always emits
 * both keys, null values included.
 */
package com.telrero.dailyfixme.api.responses

import com.telrero.dailyfixme.models.PromoCode
import com.telrero.dailyfixme.models.PromoTheme
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * [com.squareup.moshi.JsonAdapter] for [PromoLinkedResponse].
 */
class PromoLinkedResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PromoLinkedResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("newPromoInterstitial", "promoThemes")

    private val nullablePromoCodeAdapter: JsonAdapter<PromoCode?> = moshi.adapter(PromoCode::class.java, emptySet(), "newPromoInterstitial")

    private val nullableListOfPromoThemeAdapter: JsonAdapter<List<PromoTheme>?> = moshi.adapter(Types.newParameterizedType(
        MutableList::class.java, PromoTheme::class.java), emptySet(), "promoThemes")

    override fun toString(): String {
        return "GeneratedJsonAdapter(PromoLinkedResponse)"
    }

    /**
     * The defaults constructor is found by reflection on first need and then cached. Concurrent
     * first calls may each do the lookup, which only repeats the same work.
     */
    @Volatile
    private var constructorRef: Constructor<PromoLinkedResponse>? = null

    override fun fromJson(reader: JsonReader): PromoLinkedResponse {
        reader.beginObject()

        var isOk: PromoCode? = null
        var interstitial: List<PromoTheme>? = null
        // All bits start set. Bit 0 is cleared when newPromoInterstitial is read and bit 1 when
        // promoThemes is read, so -1 becomes -4 once both appear, while reading only promoThemes
        // leaves -3.
        var mask: Int = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    isOk = nullablePromoCodeAdapter.fromJson(reader)
                    // An explicit JSON null still counts as present and clears the bit, so null is
                    // passed rather than the default.
                    mask = mask and (1).inv()
                }
                1 -> {
                    interstitial = nullableListOfPromoThemeAdapter.fromJson(reader)
                    mask = mask and (2).inv()
                }
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return when (mask) {
            (-4) -> {
                // Both properties present
                PromoLinkedResponse(isOk, interstitial)
            }
            else -> {
                // Missing properties fall back to the defaults constructor
                val localConstructor: Constructor<PromoLinkedResponse>? = constructorRef ?: PromoLinkedResponse::class.java.getDeclaredConstructor(
                    PromoCode::class.java, MutableList::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .apply { constructorRef = this }

                // Each bit still set tells the defaults constructor to use that parameter's
                // default; with mask -3 only newPromoInterstitial is defaulted. The trailing null
                // fills the marker parameter.
                localConstructor?.newInstance(isOk, interstitial, mask, null) as PromoLinkedResponse
            }
        }
    }

    override fun toJson(writer: JsonWriter, response: PromoLinkedResponse?) {
        if (response == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("newPromoInterstitial")
        nullablePromoCodeAdapter.toJson(writer, response.newPromoInterstitial)

        writer.name("promoThemes")
        nullableListOfPromoThemeAdapter.toJson(writer, response.promoThemes)
        writer.endObject()
    }
}
