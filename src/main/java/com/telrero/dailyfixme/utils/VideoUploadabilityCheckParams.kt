/*
 * Result of checking whether a video can be uploaded. The private constructor allows only the two
 * factory forms, so an error message and an aspect ratio are never set together.
 */
package com.telrero.dailyfixme.utils

class VideoUploadabilityCheckParams private constructor(
    val isAcceptable: Boolean,
    val errorMessage: String?,
    val aspectRatioString: String?
) {
    companion object Factory {
        fun ofError(message: String): VideoUploadabilityCheckParams {
            return VideoUploadabilityCheckParams(false, message, null)
        }
        fun ofValidVideo(aspectRatioString: String): VideoUploadabilityCheckParams {
            return VideoUploadabilityCheckParams(true, null, aspectRatioString)
        }
    }
}
