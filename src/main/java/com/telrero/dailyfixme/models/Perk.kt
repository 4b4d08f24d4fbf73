/*
 * Describes a perk with its dates, company, promo details and image, and derives a validity text
 * and a parsed start date.
 */
package com.telrero.dailyfixme.models

import androidx.annotation.Keep
import com.telrero.dailyfixme.utils.DateUtil
import com.squareup.moshi.JsonClass
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@JsonClass(generateAdapter = true)
@Keep
class Perk(
    var uuid: String = "",
    var type: String? = null,
    var startDate: String = "",
    var endDate: String = "",
    var companyName: String = "",
    var title: String = "",
    var description: String = "",
    var website: String = "",
    var promoCode: String = "",
    var promoCodeImageUrl: String = "",
    var createdAt: String = "",
    var image: Image

) : Serializable {
    fun perkValidity(): String? {
        return if (endDate.isNotEmpty()) DateUtil.getPerkValidityFormat(endDate) else null
    }
    fun creationDate(): Date {
        // An empty or malformed startDate makes parse throw ParseException; the result is midnight
        // in the default time zone.
        return SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(startDate)

    }

}
