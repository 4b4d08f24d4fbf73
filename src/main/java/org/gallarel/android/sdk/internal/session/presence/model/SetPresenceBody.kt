/*
 * Holds a required presence value and a nullable status message, bound to the JSON keys presence
 * and status_msg.
 */
package org.gallarel.android.sdk.internal.session.presence.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.gallarel.android.sdk.api.session.presence.model.PresenceEnum

@JsonClass(generateAdapter = true)
internal data class SetPresenceBody(
        @Json(name = "presence")
        val presence: PresenceEnum,
        @Json(name = "status_msg")
        val statusMsg: String?
)
