/*
 * Pairs an attachment's file name with its storage URL, both required.
 */
package com.telrero.dailyfixme.models

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import java.io.Serializable

@Keep
@JsonClass(generateAdapter = true)
data class Attachment(
        val filename: String,
        val s3Url: String
) : Serializable
