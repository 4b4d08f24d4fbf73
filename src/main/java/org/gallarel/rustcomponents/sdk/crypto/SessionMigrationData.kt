/*
 * Bundles user and device IDs, Curve25519 and Ed25519 keys, pickled sessions and a pickle key as
 * unsigned bytes.
 */
package org.gallarel.rustcomponents.sdk.crypto

data class SessionMigrationData (
    var `userId`: kotlin.String, 
    var `deviceId`: kotlin.String, 
    var `curve25519Key`: kotlin.String, 
    var `ed25519Key`: kotlin.String, 
    var `sessions`: List<PickledSession>, 
    var `inboundGroupSessions`: List<PickledInboundGroupSession>, 
    var `pickleKey`: List<kotlin.UByte>
)
