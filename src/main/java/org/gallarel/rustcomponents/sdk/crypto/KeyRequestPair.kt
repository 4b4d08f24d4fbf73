package org.gallarel.rustcomponents.sdk.crypto

/**
 * A pair of outgoing room key requests.
 *
 * * `cancellation` - The optional cancellation of an existing request.
 * * `keyRequest` - The key request.
 */

data class KeyRequestPair (
    var `cancellation`: Request?, 
    var `keyRequest`: Request
) {
}
