/*
 * A callback that deletes the given client chat.
 */
package com.telrero.dailyfixme.traits

import com.telrero.dailyfixme.models.Chat

interface HandlesChatListClientDeleteActions {
    fun deleteChatClient(chat: Chat)
}
