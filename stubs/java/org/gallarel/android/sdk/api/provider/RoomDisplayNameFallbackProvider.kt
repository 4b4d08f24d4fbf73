// Stand-in for the chat SDK (Matrix Android SDK renamed org.gallarel): names for rooms without an explicit name.
package org.gallarel.android.sdk.api.provider

/**
 * Asked for a room's display name when the room has no m.room.name. Member names are those of the
 * other joined and invited members, sorted, without the user ids of [excludedUserIds].
 */
interface RoomDisplayNameFallbackProvider {
    fun excludedUserIds(roomId: String): List<String>
    fun getNameForRoomInvite(): String
    fun getNameForEmptyRoom(isDirect: Boolean, leftMemberNames: List<String>): String
    fun getNameFor1member(name: String): String
    fun getNameFor2members(name1: String, name2: String): String
    fun getNameFor3members(name1: String, name2: String, name3: String): String
    fun getNameFor4members(name1: String, name2: String, name3: String, name4: String): String
    fun getNameFor4membersAndMore(name1: String, name2: String, name3: String, remainingCount: Int): String
}
