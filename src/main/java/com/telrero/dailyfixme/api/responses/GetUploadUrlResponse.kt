package com.telrero.dailyfixme.api.responses

import androidx.annotation.Keep
import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.squareup.moshi.JsonClass

/**
 * url is where the file is to be uploaded (a PUT of its bytes).
 */
@JsonClass(generateAdapter = true)
@Keep
class GetUploadUrlResponse(val url: String) : DfmApiResponse
