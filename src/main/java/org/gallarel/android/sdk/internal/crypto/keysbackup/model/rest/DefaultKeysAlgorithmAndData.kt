package org.gallarel.android.sdk.internal.crypto.keysbackup.model.rest

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Data related to the algorithm used to backup keys.
 */
@JsonClass(generateAdapter = true)
data class DefaultKeysAlgorithmAndData(
        /**
         * Required. The algorithm being used.
         */
        @Json(name = "algorithm")
        override val algorithm: String,

        /**
         * Required. Algorithm-dependent data.
         */
        @Json(name = "auth_data")
        override val authData: Map<String, Any>
) : KeysAlgorithmAndData
