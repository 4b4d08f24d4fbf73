// Stand-in for the chat SDK (Matrix Android SDK renamed org.gallarel): the rooms of a session.
package org.gallarel.android.sdk.api.session.room

import androidx.lifecycle.LiveData
import org.gallarel.android.sdk.api.session.room.model.RoomSummary

interface RoomService {
    /**
     * A room the user is, was or is invited to be a member of; null otherwise.
     */
    fun getRoom(roomId: String): Room?

    fun getRoomSummary(roomId: String): RoomSummary?

    /**
     * Most recently active first.
     */
    fun getRoomSummaries(queryParams: RoomSummaryQueryParams): List<RoomSummary>

    fun getRoomSummariesLive(queryParams: RoomSummaryQueryParams): LiveData<List<RoomSummary>>

    suspend fun joinRoom(roomId: String)

    suspend fun leaveRoom(roomId: String, reason: String? = null)

    /**
     * Returns the new room's id.
     */
    suspend fun createRoom(createRoomParams: CreateRoomParams): String
}
