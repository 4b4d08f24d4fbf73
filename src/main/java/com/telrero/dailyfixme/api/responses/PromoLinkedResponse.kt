/*
 * Holds an optional promo interstitial code and an optional list of promo themes, each defaulting
 * to null when its constructor argument is left out.
 */
package com.telrero.dailyfixme.api.responses

import androidx.annotation.Keep
import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.telrero.dailyfixme.models.PromoCode
import com.telrero.dailyfixme.models.PromoTheme
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
class PromoLinkedResponse(
    @Json(name = "newPromoInterstitial") var newPromoInterstitial: PromoCode? = null,
    @Json(name = "promoThemes") var promoThemes: List<PromoTheme>? = null
) :
    DfmApiResponse
