/*
 * Returns the body unchanged unless a relation has type "m.in_reply_to". In that case the body is
 * parsed as compact-mode HTML and trimmed, which yields styled text instead of raw markup.
 */
package com.telrero.dailyfixme.traits

import android.text.Html

import com.telrero.dailyfixme.matrix.DecryptedMessageEvent
import com.telrero.dailyfixme.matrix.DecryptedMessageRelation

interface ChatMessageFormatter {
    fun formatMessageForDisplay(message: DecryptedMessageEvent): CharSequence {
        val body = message.message
        var cleanedBody: CharSequence = body
        val relation: DecryptedMessageRelation? = message.relation?.firstOrNull {
            it.type == "m.in_reply_to"
        }
        if (relation != null) {
            val normalizedBody = Html.fromHtml(body, Html.FROM_HTML_MODE_COMPACT)
            cleanedBody = normalizedBody.trim()
        }
        return cleanedBody
    }
}
