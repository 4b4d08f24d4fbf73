/*
 * Models a JSON object with optional "m.homeserver", "m.identity_server" and
 * "io.element.disable_network_constraint" entries; each property stays null when its key is
 * absent.
 */
package org.gallarel.android.sdk.api.auth.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DiscoveryInformation(
        @Json(name = "m.homeserver")
        val homeServer: WellKnownBaseConfig? = null,
        @Json(name = "m.identity_server")
        val identityServer: WellKnownBaseConfig? = null,
        @Json(name = "io.element.disable_network_constraint")
        val disableNetworkConstraint: Boolean? = null
)
