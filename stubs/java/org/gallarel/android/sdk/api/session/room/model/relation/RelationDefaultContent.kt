// Stand-in for the chat SDK (Matrix Android SDK renamed org.gallarel): the m.relates_to block of a message.
package org.gallarel.android.sdk.api.session.room.model.relation

/**
 * [type] is the rel_type (e.g. m.replace) of [eventId]; a reply carries [inReplyTo] instead.
 */
data class RelationDefaultContent(
    val type: String?,
    val eventId: String?,
    val inReplyTo: ReplyToContent? = null
)

data class ReplyToContent(val eventId: String?)
