// Stand-in for the chat SDK (Matrix Android SDK renamed org.gallarel): which room summaries to list.
package org.gallarel.android.sdk.api.session.room

import org.gallarel.android.sdk.api.session.room.model.Membership

data class RoomSummaryQueryParams(val memberships: List<Membership>) {
    class Builder {
        var memberships: List<Membership> = Membership.all()

        fun build() = RoomSummaryQueryParams(memberships)
    }
}

fun roomSummaryQueryParams(init: (RoomSummaryQueryParams.Builder.() -> Unit) = {}): RoomSummaryQueryParams {
    return RoomSummaryQueryParams.Builder().apply(init).build()
}
