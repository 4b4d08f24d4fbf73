/*
 * A callback that opens the details of a chat user.
 */
package com.telrero.dailyfixme.traits

import com.telrero.dailyfixme.models.ChatUser

interface HandlesChatActions {
    fun viewUserDetail(chatUser: ChatUser)
}
