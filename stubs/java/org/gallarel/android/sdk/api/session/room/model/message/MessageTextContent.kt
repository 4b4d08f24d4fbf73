// Stand-in for the chat SDK (Matrix Android SDK renamed org.gallarel): a text (or notice) message.
package org.gallarel.android.sdk.api.session.room.model.message

import org.gallarel.android.sdk.api.session.events.model.Content
import org.gallarel.android.sdk.api.session.room.model.relation.RelationDefaultContent

data class MessageTextContent(
    override val msgType: String,
    override val body: String,
    val format: String? = null,
    override val formattedBody: String? = null,
    override val relatesTo: RelationDefaultContent? = null,
    override val newContent: Content? = null
) : MessageContentWithFormattedBody
