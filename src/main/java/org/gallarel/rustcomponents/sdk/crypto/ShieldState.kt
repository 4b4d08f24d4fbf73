package org.gallarel.rustcomponents.sdk.crypto

/**
 * Information about how much we trust a key.
 *
 * @param `color` Color of the shield.
 * @param `message` Message describing why that shield should be trusted.
 */
data class ShieldState (
    var `color`: ShieldColor, 
    var `message`: kotlin.String?
)
