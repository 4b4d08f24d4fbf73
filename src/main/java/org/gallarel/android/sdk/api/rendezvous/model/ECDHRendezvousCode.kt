/*
 * Pairs a rendezvous intent with its ECDH rendezvous for JSON.
 */
package org.gallarel.android.sdk.api.rendezvous.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ECDHRendezvousCode(
        val intent: RendezvousIntent,
        val rendezvous: ECDHRendezvous
)
