/*
 * Declares creating a dehydrated device and rehydrating one, where only rehydrate may throw.
 */
package org.gallarel.rustcomponents.sdk.crypto

interface DehydratedDevicesInterface {
    
    fun `create`(): DehydratedDevice
    
    @Throws(DehydrationException::class)
    fun `rehydrate`(`pickleKey`: List<UByte>, `deviceId`: String, `deviceData`: String): RehydratedDevice
    
}
