/*
 * Describes a promo code with an optional validity window, optional interstitial text and optional
 * theme, each paired with an enabled flag. Every field has a default, so Moshi can build it when
 * keys are absent.
 */
package com.telrero.dailyfixme.models

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * With defaults on every parameter, PromoCode() also works with no arguments, giving an empty uuid
 * and code and both flags false.
 */
@Keep
@JsonClass(generateAdapter = true)
data class PromoCode (
    @Json (name = "uuid")
    var uuid: String = "",
    @Json(name = "code")
    var code: String = "",
    @Json(name = "validFrom")
    var validFrom: String? = null,
    @Json(name = "validUntil")
    var validUntil: String? = null,
    @Json(name = "interstitialEnabled")
    var interstitialEnabled: Boolean = false,
    @Json(name = "interstitialText")
    var interstitialText: String? = null,
    @Json(name = "themeEnabled")
    var themeEnabled: Boolean = false,
    @Json(name = "theme")
    var theme: PromoTheme? = null
) : Serializable
