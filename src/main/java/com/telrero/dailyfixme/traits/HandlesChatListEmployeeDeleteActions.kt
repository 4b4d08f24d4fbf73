/*
 * A callback that deletes the given employee chat.
 */
package com.telrero.dailyfixme.traits

import com.telrero.dailyfixme.models.Chat

interface HandlesChatListEmployeeDeleteActions {
    fun deleteChatEmployee(chat: Chat)
}
