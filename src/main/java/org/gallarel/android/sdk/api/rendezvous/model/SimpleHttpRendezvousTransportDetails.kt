/*
 * Adds a uri to transport details whose type is set to "MSC3886_SIMPLE_HTTP_V1" through the
 * superclass constructor.
 */
package org.gallarel.android.sdk.api.rendezvous.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SimpleHttpRendezvousTransportDetails(
    val uri: String
) : RendezvousTransportDetails(type = "MSC3886_SIMPLE_HTTP_V1")
