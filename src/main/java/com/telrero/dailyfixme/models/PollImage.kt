/*
 * Maps the poll image JSON to a URL plus a flag for whether the company logo is used instead.
 */
package com.telrero.dailyfixme.models

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class PollImage(
    @Json(name = "imageUrl")
    var imageUrl: String,
    @Json(name = "isUsingCompanyLogo")
    var isUsingCompanyLogo: Boolean
) {
    /**
     * The JvmName keeps this function from clashing on the JVM with the property's generated
     * getter.
     */
    @JvmName("isUsingCompanyLogoValue") fun isUsingCompanyLogo() = isUsingCompanyLogo
}
