/*
 * Describes a series and its episodes for Moshi. Every property is non-null and has no default, so
 * each key must appear.
 */
package com.telrero.dailyfixme.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ListOfSeries(
    var uuid: String,
    var title: String,
    var description: String,
    var image: Image,
    var releaseAt: String,
    var releaseAssets: Boolean,
    var asComingSoon: Boolean,
    var isReleased: Boolean,
    var createdAt: String,
    var episodes: List<SeriesEpisode>,
)
