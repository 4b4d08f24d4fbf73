/*
 * Immutable rendezvous details, with transport, algorithm and key all required.
 */
package org.gallarel.android.sdk.api.rendezvous.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ECDHRendezvous(
        val transport: SimpleHttpRendezvousTransportDetails,
        val algorithm: SecureRendezvousChannelAlgorithm,
        val key: String
)
