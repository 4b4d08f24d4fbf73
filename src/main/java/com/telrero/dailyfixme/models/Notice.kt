/*
 * Models one notice as a JSON model with a Moshi-generated adapter that is also Java-serializable,
 * holding text, media, category, read and favourite flags, reactions and attachments. Two getters
 * derive display values: a ratio from the video's aspect label and a Date from created_at. Two
 * transient fields hold per-instance state that is not serialized.
 */
package com.telrero.dailyfixme.models

import androidx.annotation.Keep
import com.telrero.dailyfixme.enums.PosterType
import com.telrero.dailyfixme.utils.DateUtil
import com.squareup.moshi.JsonClass
import java.io.Serializable
import java.util.Date
import java.util.Locale

@Keep
@JsonClass(generateAdapter = true)
data class Notice(
    var uuid: String = "",
    var subject: String? = null,
    var message: String? = null,
    var linkUrl: String? = null,
    var video: Video? = null,
    var image: Image? = null,

    var employeeUuid: String = "",
    var companyUuid: String = "",
    var created_at: String = "",
    var updated_at: String = "",
    var deletable: Boolean = false,
    var isRead: Boolean = true,
    var postType: String = "",
    var posterType: PosterType? = null,
    var audio: Audio? = null,
    var noticeboardCategoryUuid: String? = null,
    var categoryName:String? = null,
    var categorySubtitle:String? = null,
    var isFavourite:Boolean=false,
    var recipeTags:List<String>?=null,

    val reactions: NoticeReactions? = null,
    val attachments: List<MediaAttachment>? = null

): Serializable {
    @Transient
    var isMuted: Boolean = true
    @Transient
    var translatedSubject: String? = subject

    val aspectNumber: Double
        get() {
            // Matching ignores case, and a null video, a null ratio or any label other than square
            // gives the default ratio.
            val aspect = video?.aspectRatio?.lowercase(Locale.getDefault())
            if (aspect == "square") {
                return DEFAULT_SQUARE_ASPECT_RATIO
            } else {
                return DEFAULT_ASPECT_RATIO
            }

        }
    val createdAtDate: Date?
        get() {
            // An empty string returns null without calling DateUtil.
            if (created_at.isEmpty())
                return null
            else return DateUtil.toDate(created_at)
        }



}
