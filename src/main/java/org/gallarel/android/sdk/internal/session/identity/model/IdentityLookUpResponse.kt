package org.gallarel.android.sdk.internal.session.identity.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * An empty mappings object is accepted as an empty map; only an absent or null mappings key fails.
 */
@JsonClass(generateAdapter = true)
internal data class IdentityLookUpResponse(
        /**
         * Key: Hash of a 3PID address.
         * Value: The corresponding MXID (Matrix user ID)
         */
        @Json(name = "mappings")
        val mappings: Map<String, String>
)
