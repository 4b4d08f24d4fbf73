package com.telrero.dailyfixme.models

import com.squareup.moshi.JsonClass
import java.io.Serializable

/** Data class that represents each new and exclusive entry */
@JsonClass(generateAdapter = true)
data class NewAndExclusive(
    var uuid: String,
    var title: String,
    var description: String,
    // URL to an image
    var imageUrl: String,
    var showInstructorLink: Boolean,
    var releaseDate: String,
    var postAsComingSoon: Boolean,
    var releaseAllAsset: Boolean,
    var instructorLinks: List<InstructorLink>,
    // Episodes attached to this entry
    var episodes: List<NewAndExclusiveEpisode>,
    var subcategoryUuid: String?
) : Serializable
