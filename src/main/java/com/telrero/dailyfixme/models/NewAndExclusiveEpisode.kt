package com.telrero.dailyfixme.models

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/** Represents each Episode that can belong to a NewAndExclusive */
@Keep
@JsonClass(generateAdapter = true)
data class NewAndExclusiveEpisode(
    val uuid: String,
    val seriesUuid: String,
    val title: String,
    val description: String,
    val imageUrl: String,
    val releaseDate: String,
    @Json(name = "created_at") val createdAt: String,
    val video: NewAndExclusiveVideo
) : Serializable
