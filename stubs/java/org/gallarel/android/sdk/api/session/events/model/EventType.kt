// Stand-in for the chat SDK (Matrix Android SDK renamed org.gallarel): event types.
package org.gallarel.android.sdk.api.session.events.model

object EventType {
    const val MESSAGE = "m.room.message"
    const val ENCRYPTED = "m.room.encrypted"
    const val REDACTION = "m.room.redaction"
    const val RECEIPT = "m.receipt"
    const val TYPING = "m.typing"
    const val STATE_ROOM_CREATE = "m.room.create"
    const val STATE_ROOM_MEMBER = "m.room.member"
    const val STATE_ROOM_NAME = "m.room.name"
    const val STATE_ROOM_TOPIC = "m.room.topic"
    const val STATE_ROOM_AVATAR = "m.room.avatar"
    const val STATE_ROOM_ENCRYPTION = "m.room.encryption"
}
