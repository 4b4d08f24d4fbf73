/*
 * Declares how a dehydrated device builds its key-upload request.
 */
package org.gallarel.rustcomponents.sdk.crypto

interface DehydratedDeviceInterface {
    
    @Throws(DehydrationException::class)
    fun `keysForUpload`(`deviceDisplayName`: String, `pickleKey`: List<UByte>): UploadDehydratedDeviceRequest
    
}
