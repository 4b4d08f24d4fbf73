/*
 * Request body with an optional display name, sent as display_name and null by default.
 */
package org.gallarel.android.sdk.internal.crypto.model.rest

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class UpdateDeviceInfoBody(
        @Json(name = "display_name") val displayName: String? = null
)
