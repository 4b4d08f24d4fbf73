package org.gallarel.android.sdk.api.session.sync.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.gallarel.android.sdk.api.session.accountdata.UserAccountDataEvent

/**
 * A missing "events" key yields an empty list; an explicit null is rejected by the adapter.
 */
@JsonClass(generateAdapter = true)
data class UserAccountDataSync(
        /**
         * Just a list of [UserAccountDataEvent] in case of changes on the account_data section
         */
        @Json(name = "events") val list: List<UserAccountDataEvent> = emptyList()
)
