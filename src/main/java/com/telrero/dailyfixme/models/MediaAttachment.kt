package com.telrero.dailyfixme.models

import android.net.Uri

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

import java.io.Serializable

/**
 * Model class representing a media attachment linked to a notice.
 *
 * Each media attachment includes:
 * - A UUID (optional).
 * - The S3 URL where the file is stored.
 * - The filename.
 * - The associated notice's UUID (optional).
 * - A file type classification via the [FileType] enum.
 * - The upload progress and an optional local [Uri] (both transient).
 *
 * This data class is Moshi-compatible for JSON serialization and annotated with [Keep] to
 * prevent obfuscation or stripping during release builds.
 */
@Keep
@JsonClass(generateAdapter = true)
data class MediaAttachment(
    val uuid: String?,              // Optional UUID of the attachment
    val noticeUuid: String?,        // Optional UUID of the notice associated with this attachment
    val s3Url: String,              // URL where the media file is stored
    val filename: String,           // Name of the file
    var type: FileType = FileType.UNKNOWN,
    @Transient
    var uploadProgress: Int = 0,    // Upload progress, starts at 0
    @Transient
    val uri: Uri? = null,           // Local file reference
) : Serializable
