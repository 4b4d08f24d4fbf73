/*
 * Carries a signature upload request whose entire content is one body string.
 */
package org.gallarel.rustcomponents.sdk.crypto

data class SignatureUploadRequest (
    var `body`: kotlin.String
)
