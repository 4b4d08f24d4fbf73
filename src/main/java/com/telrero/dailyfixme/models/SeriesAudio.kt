/*
 * Holds an audio URL plus its cover image URL and pixel size, read by Moshi and Serializable.
 */
package com.telrero.dailyfixme.models

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

import java.io.Serializable

@JsonClass(generateAdapter = true)
@Keep
data class SeriesAudio(
    var audioUrl: String,
    var audioImageUrl: String,
    var audioImageWidth: Int,
    var audioImageHeight: Int
) : Serializable
