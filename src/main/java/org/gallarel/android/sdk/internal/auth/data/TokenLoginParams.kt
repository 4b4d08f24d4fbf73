/*
 * Parameters for a token login, read and written as JSON by a generated Moshi adapter under the
 * annotated key names.
 */
package org.gallarel.android.sdk.internal.auth.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TokenLoginParams(
        @Json(name = "type")
        override val type: String = "m.login.token",
        @Json(name = "token")
        val token: String,
        @Json(name = "initial_device_display_name")
        override val deviceDisplayName: String? = null,
        @Json(name = "device_id")
        override val deviceId: String? = null
) : LoginParams
