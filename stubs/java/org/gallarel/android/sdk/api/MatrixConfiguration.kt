// Stand-in for the chat SDK (Matrix Android SDK renamed org.gallarel): configuration handed to Matrix.
package org.gallarel.android.sdk.api

import org.gallarel.android.sdk.api.provider.RoomDisplayNameFallbackProvider

/**
 * [roomDisplayNameFallbackProvider] names rooms that have no m.room.name.
 */
data class MatrixConfiguration(
    val roomDisplayNameFallbackProvider: RoomDisplayNameFallbackProvider? = null
)
