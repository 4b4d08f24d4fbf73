/*
 * Holds the result of posting an announcement: the announcement itself and a presigned URL that
 * defaults to null.
 */
package com.telrero.dailyfixme.api.responses

import androidx.annotation.Keep
import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.telrero.dailyfixme.models.Announcement
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
class AnnouncementPostResponse(
    val announcement: Announcement,
    val s3PresignedUrl: String? = null,
): DfmApiResponse
