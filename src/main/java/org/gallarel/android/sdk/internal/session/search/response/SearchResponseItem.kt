package org.gallarel.android.sdk.internal.session.search.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.gallarel.android.sdk.api.session.events.model.Event

/**
 * "result" maps to event and must be present. rank and context default to null and may be left
 * out.
 */
@JsonClass(generateAdapter = true)
data class SearchResponseItem(
    /**
     * A grade for how well this result matched the search term.
     */
    @Json(name = "rank")
    val rank: Double? = null,
    /**
     * Event that matched.
     */
    @Json(name = "result")
    val event: Event,
    /**
     * Context for result.
     */
    @Json(name = "context")
    val context: SearchResponseEventContext? = null
)
