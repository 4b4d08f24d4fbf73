// Stand-in for the chat SDK (Matrix Android SDK renamed org.gallarel): the rooms of a session.
package org.gallarel.android.sdk.standin

import androidx.lifecycle.LiveData
import java.util.concurrent.ConcurrentHashMap
import org.gallarel.android.sdk.api.session.room.CreateRoomParams
import org.gallarel.android.sdk.api.session.room.Room
import org.gallarel.android.sdk.api.session.room.RoomService
import org.gallarel.android.sdk.api.session.room.RoomSummaryQueryParams
import org.gallarel.android.sdk.api.session.room.model.RoomSummary
import org.gallarel.android.sdk.homeserver.StandInHomeserver

internal class DefaultRoomService(private val session: DefaultSession) : RoomService {

    private val rooms = ConcurrentHashMap<String, DefaultRoom>()

    override fun getRoom(roomId: String): Room? {
        val known = StandInHomeserver.read { StandInHomeserver.roomRecord(roomId)?.membership(session.myUserId) != null }
        return if (known) rooms.getOrPut(roomId) { DefaultRoom(session, roomId) } else null
    }

    override fun getRoomSummary(roomId: String): RoomSummary? = StandInHomeserver.read {
        StandInHomeserver.roomRecord(roomId)?.let { session.mapper.roomSummary(it) }
    }

    /**
     * Of the query only its memberships are applied, with rooms sorted by latest activity first;
     * the SDK's query also filters on its other fields, such as the display name.
     */
    override fun getRoomSummaries(queryParams: RoomSummaryQueryParams): List<RoomSummary> = StandInHomeserver.read {
        StandInHomeserver.roomRecords()
            .sortedByDescending { session.mapper.lastActivity(it) }
            .mapNotNull { session.mapper.roomSummary(it) }
            .filter { it.membership in queryParams.memberships }
    }

    override fun getRoomSummariesLive(queryParams: RoomSummaryQueryParams): LiveData<List<RoomSummary>> =
        SessionLiveData(session) { getRoomSummaries(queryParams) }

    override suspend fun joinRoom(roomId: String) {
        StandInHomeserver.clientJoin(session.accessToken, roomId)
    }

    override suspend fun leaveRoom(roomId: String, reason: String?) {
        StandInHomeserver.clientLeave(session.accessToken, roomId, reason)
    }

    override suspend fun createRoom(createRoomParams: CreateRoomParams): String {
        return StandInHomeserver.clientCreateRoom(
            session.accessToken,
            createRoomParams.name,
            createRoomParams.topic,
            createRoomParams.invitedUserIds.toList(),
            createRoomParams.isDirect,
            createRoomParams.enableEncryption
        )
    }
}
