/*
 * Supplies room display-name fallbacks through the SDK provider interface; each name method
 * ignores its arguments and returns a fixed word picked only by which member-count case the SDK
 * asks for, and no user IDs are ever excluded.
 */
package com.telrero.dailyfixme.matrix

import org.gallarel.android.sdk.api.provider.RoomDisplayNameFallbackProvider

class MatrixRoomNameFallbacks : RoomDisplayNameFallbackProvider{
    override fun excludedUserIds(roomId: String): List<String> {
        return emptyList()
    }

    override fun getNameForEmptyRoom(isDirect: Boolean, leftMemberNames: List<String>): String {
        return "empty"
    }

    override fun getNameFor1member(name: String): String {
        return "one"
    }

    override fun getNameFor2members(name1: String, name2: String): String {
        return "two"
    }

    override fun getNameFor3members(name1: String, name2: String, name3: String): String {
        return "three"
    }

    override fun getNameFor4members(name1: String, name2: String, name3: String, name4: String): String {
        return "four"
    }

    /**
     * remainingCount is ignored, so every room past four members gets the same "more" label.
     */
    override fun getNameFor4membersAndMore(name1: String, name2: String, name3: String, remainingCount: Int): String {
        return "more"
    }

    override fun getNameForRoomInvite(): String {
        return "invite"
    }

}
