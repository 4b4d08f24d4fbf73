package com.telrero.dailyfixme.models

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * Model for parsing and storing body and mind subcategory JSON data
 */
@JsonClass(generateAdapter = true)
@Keep
data class BodyAndMindSubcategory(
    var uuid: String,
    var order: Int,
    var categoryName: String,
    var subheading: String,
    var day: String,
    var numberOfPosts: Int,
    var scheduledTime: String
)
