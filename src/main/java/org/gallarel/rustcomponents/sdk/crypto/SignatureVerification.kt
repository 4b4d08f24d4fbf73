/*
 * Records device, user-identity and string-keyed other-device signature states, plus a trusted
 * flag.
 */
package org.gallarel.rustcomponents.sdk.crypto

data class SignatureVerification (
    var `deviceSignature`: SignatureState, 
    var `userIdentitySignature`: SignatureState, 
    var `otherDevicesSignatures`: Map<String, SignatureState>, 
    var `trusted`: kotlin.Boolean
)
