/*
 * Holds one subcategory record that Moshi converts to and from JSON; every field is required and
 * non-null.
 */
package com.telrero.dailyfixme.models

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

/**
 * Keeps code shrinking from removing the class or renaming its fields, which the JSON mapping
 * depends on.
 */
@Keep
@JsonClass(generateAdapter = true)
data class SubCategories (
    var uuid: String,
    var order: Int,
    var categoryUuid: String,
    var categoryName: String,
    var subheading: String,
    var day: String,
    var numberOfPosts: Int,
    var scheduledTime: String
)
