/*
 * Holds one series: its subcategory link, image, release flags, timestamps and episodes, read from
 * JSON by Moshi and Serializable for passing whole.
 */
package com.telrero.dailyfixme.models

import com.squareup.moshi.JsonClass

import java.io.Serializable

@JsonClass(generateAdapter = true)
data class Series(
    var uuid: String,
    var subcategoryUuid: String,
    var title: String,
    var description: String,
    var image: Image,
    var releaseAt: String,
    var releaseAssets: Boolean,
    var asComingSoon: Boolean,
    var createdAt: String,
    var episodes: List<SeriesEpisode>
) : Serializable
