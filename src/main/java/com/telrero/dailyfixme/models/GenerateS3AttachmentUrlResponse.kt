/*
 * Declares a response model that Moshi reads through a dedicated JsonAdapter class, which @Keep
 * protects from being removed by code shrinking.
 */
package com.telrero.dailyfixme.models

import androidx.annotation.Keep
import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class GenerateS3AttachmentUrlResponse(
    val attachmentS3PresignedUrl: String
):DfmApiResponse
