// Stand-in for the chat SDK's homeserver (the Matrix homeserver behind org.gallarel): the m.room.encrypted wrapping of room messages.
package org.gallarel.android.sdk.homeserver

import java.util.Base64

/**
 * The native megolm crypto can't run here. A message of an encrypted room travels as an
 * m.room.encrypted event whose ciphertext encodes the clear event (type, content, room_id) under
 * the room's session id; it hides nothing, but only a client that decodes it sees the message.
 * m.relates_to stays in the clear, as the spec has it, so the homeserver can find edits.
 */
internal object MegolmStandIn {
    const val ALGORITHM = "m.megolm.v1.aes-sha2"

    fun encrypt(
        roomId: String,
        sessionId: String,
        deviceId: String?,
        type: String,
        content: Map<String, Any?>
    ): Map<String, Any> {
        val payload = mapOf("type" to type, "content" to content, "room_id" to roomId)
        val ciphertext = Base64.getEncoder().withoutPadding()
            .encodeToString(Json.toJson(payload).toByteArray(Charsets.UTF_8))
        val encrypted = linkedMapOf<String, Any?>(
            "algorithm" to ALGORITHM,
            "ciphertext" to ciphertext,
            "session_id" to sessionId,
            "device_id" to deviceId
        )
        content["m.relates_to"]?.let { encrypted["m.relates_to"] = it }
        return Json.normalize(encrypted)
    }

    /**
     * The clear event (type, content, room_id), or null when [content] carries no ciphertext
     * (e.g. after a redaction).
     */
    fun decrypt(content: Map<String, Any?>): Map<String, Any>? {
        val ciphertext = content["ciphertext"] as? String ?: return null
        val json = String(Base64.getDecoder().decode(ciphertext), Charsets.UTF_8)
        return Json.fromJson(json)
    }
}
