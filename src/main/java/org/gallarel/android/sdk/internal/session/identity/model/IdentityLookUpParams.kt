package org.gallarel.android.sdk.internal.session.identity.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The Kotlin name differs from the JSON key only for hashedAddresses, which is sent as
 * "addresses".
 */
@JsonClass(generateAdapter = true)
internal data class IdentityLookUpParams(
        /**
         * A query of hashed 3PID.
         */
        @Json(name = "addresses")
        val hashedAddresses: List<String>,
        /**
         * The chosen algorithm
         */
        @Json(name = "algorithm")
        val algorithm: String,
        /**
         * The lookup pepper
         */
        @Json(name = "pepper")
        val pepper: String
)
