/*
 * Holds one video record linked to an episode by uuid; only the preview image URL may be null.
 */
package com.telrero.dailyfixme.models

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
@Keep
data class NewAndExclusiveVideo (
    val uuid: String,
    val episodeUuid:String,
    val videoUrl:String,
    val previewImageUrl:String?,
    val aspectRatio:String):Serializable
