/*
 * Holds the supported version strings and unstable feature flags read from a JSON object; each is
 * null when absent.
 */
package org.gallarel.android.sdk.internal.auth.version

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class Versions(
        @Json(name = "versions")
        val supportedVersions: List<String>? = null,
        @Json(name = "unstable_features")
        val unstableFeatures: Map<String, Boolean>? = null
)
