// Stand-in for the chat SDK (Matrix Android SDK renamed org.gallarel): the clear event inside an m.room.encrypted event.
package org.gallarel.android.sdk.api.session.crypto.model

import org.gallarel.android.sdk.api.session.events.model.JsonDict

/**
 * [payload] holds "type", "content" and "room_id" of the clear event.
 */
data class OlmDecryptionResult(
    val payload: JsonDict,
    val senderKey: String? = null
)
