/*
 * Row callbacks for employee chats: opening the chat, the user's details or the group members.
 */
package com.telrero.dailyfixme.traits

import com.telrero.dailyfixme.models.Chat

interface HandlesChatListEmployeeActions {
    fun openChatEmployee(chat: Chat)
    fun openChatUserDetails(chat: Chat)
    fun openChatGroupMember(chat: Chat)
}
