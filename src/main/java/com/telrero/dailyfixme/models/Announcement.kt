/*
 * Models an announcement as Moshi reads it from JSON. Every field has a default, so names missing
 * from the JSON still produce an object, and the class is Serializable.
 */
package com.telrero.dailyfixme.models

import androidx.annotation.Keep
import com.telrero.dailyfixme.enums.PosterType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable
import java.util.Locale

@Keep
@JsonClass(generateAdapter = true)
data class Announcement(
    @Json(name = "uuid") var uuid: String = "",
    @Json(name = "subject") var subject: String? = null,
    @Json(name = "message") var message: String? = null,
    @Json(name = "linkUrl") var linkUrl: String? = null,
    @Json(name = "video") var video: Video? = null,
    @Json(name = "image") var image: Image? = null,
    @Json(name = "employeeUuid") var employeeUuid: String = "",
    @Json(name = "companyUuid") var companyUuid: String = "",
    @Json(name = "created_at") var created_at: String = "",
    @Json(name = "updated_at") var updated_at: String = "",
    @Json(name = "deletable") var deletable: Boolean = false,
    @Json(name = "isRead") var isRead: Boolean = true,
    @Json(name = "postType") var postType: String = "",
    @Json(name = "posterType") var posterType: PosterType? = null,
) : Serializable {

    /**
     * Gives the square ratio when the video's aspectRatio reads "square" in any letter case. It
     * gives the default ratio when the value differs or when video or aspectRatio is null.
     */
    val aspectNumber: Double
        get() = if (video?.aspectRatio?.lowercase(Locale.getDefault()) == "square") DEFAULT_SQUARE_ASPECT_RATIO else DEFAULT_ASPECT_RATIO
}

@Keep
private const val SQUARE_ENUM_KEY = "square"
