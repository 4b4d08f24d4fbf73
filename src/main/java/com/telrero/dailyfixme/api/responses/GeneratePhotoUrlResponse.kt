/*
 * API reply carrying a photo URL that may be null or missing entirely.
 */
package com.telrero.dailyfixme.api.responses

import androidx.annotation.Keep
import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
class GeneratePhotoUrlResponse(
    val url: String? = null
) : DfmApiResponse
