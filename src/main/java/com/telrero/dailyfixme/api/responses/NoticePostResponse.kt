/*
 * Holds the posted Notice as announcement, plus an optional s3PresignedUrl string that is null
 * when not supplied.
 */
package com.telrero.dailyfixme.api.responses

import androidx.annotation.Keep
import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.telrero.dailyfixme.models.Notice
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
class NoticePostResponse (val announcement: Notice,  val s3PresignedUrl: String? = null) : DfmApiResponse
