/*
 * Sends one fixed plain-text message into the given room through the room's send service.
 */
package com.telrero.dailyfixme.scenes.chat

import org.gallarel.android.sdk.api.session.room.Room

class PostMessageSender(private val room: Room, private val plainTextMessage: String) {
    operator fun invoke() {
        room.sendService().sendTextMessage(plainTextMessage)
    }
}
