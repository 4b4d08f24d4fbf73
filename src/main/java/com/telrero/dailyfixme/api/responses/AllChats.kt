/*
 * Holds the employee, client and leadership chat lists and offers two views over them: a flat list
 * of every room ID, and the chat list for a given list kind.
 */
package com.telrero.dailyfixme.api.responses

import com.telrero.dailyfixme.models.Chat
import com.telrero.dailyfixme.viewmodels.ChatViewModel

data class AllChats(
    val employeeChats: ChatListResponse,
    val clientChats: ChatListResponse,
    val chatCountByType: ChatCountByTypeResponse,
    val leadershipChats: List<ChatListResponse>,
) {
    /**
     * Collect all RoomIDs from each list of chats.
     */
    fun getRoomIds(): List<String> {
        // The order is employee, then client, then each leadership list in turn, and duplicates
        // are kept.
        return mutableListOf<String>()
            .apply {
                addAll(employeeChats.chats.map { it.matrixRoomId })
                addAll(clientChats.chats.map { it.matrixRoomId })
                leadershipChats.forEach { addAll(it.chats.map { chat -> chat.matrixRoomId }) }
            }
    }

    fun getByKind(listKind: ChatViewModel.ChatListKind): List<Chat> {
        return when (listKind.mode) {
            ChatViewModel.ChatMode.Employees -> employeeChats.chats
            ChatViewModel.ChatMode.Clients -> clientChats.chats
            ChatViewModel.ChatMode.ClientLeadershipRole,
            ChatViewModel.ChatMode.EmployeeLeadershipRole,
            -> {
                if (listKind.roleUuid == null) {
                    emptyList()
                } else {
                    // Returns the whole first leadership list that has any chat with the requested
                    // role UUID, not just the matching chats. If no list matches, it returns an
                    // empty list.
                    leadershipChats.find { it.chats.any { it.leadershipRoleUuid == listKind.roleUuid } }?.chats
                        ?: emptyList()
                }
            }
        }
    }
}
