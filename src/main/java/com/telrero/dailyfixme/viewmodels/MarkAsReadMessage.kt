/*
 * Marks a room read with the BOTH params; the safe calls do nothing when getRoom returns null.
 */
package com.telrero.dailyfixme.viewmodels

import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.api.session.room.read.ReadService

suspend fun markAsReadMessage(session: Session, roomId: String) {
    session.roomService().getRoom(roomId)?.readService()?.markAsRead(ReadService.MarkAsReadParams.BOTH)
}
