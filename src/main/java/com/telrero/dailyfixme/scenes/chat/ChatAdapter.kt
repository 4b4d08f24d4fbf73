/*
 * Turns a list of decoded chat timeline events into the rows of a RecyclerView: date markers,
 * sender heading markers, messages, membership changes and redacted rows. replaceDataWith is the
 * main path. It sorts the incoming events, inserts marker rows, folds edits into their original
 * message, fills reply previews, drops redacted targets and moves each chat user's latest read
 * receipt. It then builds an event-id-to-readers map and lets DiffUtil compare the old rows with
 * the new ones. The row list, the per-user receipt map and the per-event reader map are shared by
 * binding, the diff callback and the helpers that update visible holders directly.
 */
package com.telrero.dailyfixme.scenes.chat

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.extensions.hideKeyboard
import com.telrero.dailyfixme.matrix.ChatHeadingMarker
import com.telrero.dailyfixme.matrix.DecodedEvent
import com.telrero.dailyfixme.matrix.DecryptedMessageEvent
import com.telrero.dailyfixme.matrix.DecryptedMessageRelation
import com.telrero.dailyfixme.matrix.MediaMessageEvent
import com.telrero.dailyfixme.matrix.MembershipChangeEvent
import com.telrero.dailyfixme.matrix.RedactedMessageEvent
import com.telrero.dailyfixme.matrix.TimeHeadingMarker
import com.telrero.dailyfixme.models.Chat
import com.telrero.dailyfixme.models.ChatUser
import com.telrero.dailyfixme.models.EmployeeDetails
import com.telrero.dailyfixme.scenes.chatprofile.ChatProfileFragment
import com.telrero.dailyfixme.scenes.container.ContainerAbstract
import com.telrero.dailyfixme.traits.HandlesChatActions
import com.telrero.dailyfixme.utils.FragmentTransition
import com.telrero.dailyfixme.utils.ProfileUtil
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.gallarel.android.sdk.api.session.presence.model.PresenceEnum
import org.gallarel.android.sdk.api.session.presence.model.UserPresence
import org.gallarel.android.sdk.api.session.room.model.ReadReceipt

const val MAX_READ_RECEIPT_TO_DISPLAY = 8

@Suppress("ComplexMethod")
class ChatAdapter(
    private val context: Context,
    private val fragment: ChatFragment,
    private val parentActivity: ContainerAbstract,
    val recyclerView: RecyclerView,
    private val currentUserUuid: String,
    private val chat: Chat,
    private var userPresenceMap: Map<String, UserPresence>,
    private val actionHandler: ChatViewHolder.OnChatActionHandler,
    readReceipts: Map<String, Pair<String, Long>>?,
    private val downloadHandler: ChatViewHolder.OnChatDownloadAttachment
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Passed to every ChatViewHolder and ChatMembershipChangeViewHolder this adapter creates, so
     * all of them use the same RecycledViewPool.
     */
    private val viewPool = RecyclerView.RecycledViewPool()
    /**
     * Turns a timestamp into a local calendar-day key in the default time zone. Two events on the
     * same day give the same string, which is what the dateHeaders set in replaceDataWith checks
     * against.
     */
    private val dateFormatter = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

    /**
     * Flattened display rows, marker rows included. Indexes here are the adapter positions used by
     * binding, getItemViewType and the lookup helpers.
     */
    private val data = mutableListOf<DecodedEvent>()
    /**
     * Matrix user id mapped to the event id and timestamp of that user's latest read receipt. It
     * is seeded from the constructor as a new map and is not reset by replaceDataWith or clear, so
     * receipts build up across calls.
     */
    private val readReceiptsPerChatUser = readReceipts?.toMutableMap() ?: mutableMapOf()
    /**
     * Event id mapped to the employees whose latest receipt sits on that event.
     * updateEventsWithReadReceipts rebuilds it, and it is read at bind time and by the diff
     * callback.
     */
    private val eventsWithReadReceipts = mutableMapOf<String, List<EmployeeDetails>>()

    /**
     * Row kinds returned by getItemViewType and switched on in onCreateViewHolder. Redacted rows
     * inflate the same layout as chat messages.
     */
    private val VIEW_TYPE_DATE = 1
    private var VIEW_TYPE_CHAT = 0
    private val VIEW_TYPE_CHAT_HEADER = 2
    private val VIEW_TYPE_MEMBERSHIP_CHANGE = 3
    private val VIEW_TYPE_REDACTED_MESSAGE = 4

    /**
     * Last swipe state, applied in onBindViewHolder so rows bound after a swipe show timestamps
     * the same way as the visible ones.
     */
    private var onSwipe = false

    /**
     * Any view type other than the five constants throws, so a new row kind needs a branch here as
     * well as in getItemViewType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)

        return when (viewType) {
            VIEW_TYPE_CHAT -> {
                val view = inflater.inflate(R.layout.item_chat_message, parent, false)
                ChatViewHolder(view, this, viewPool, actionHandler, downloadHandler)
            }

            VIEW_TYPE_DATE -> {
                val view = inflater.inflate(R.layout.item_date_header, parent, false)
                DateHeaderViewHolder(view)
            }

            VIEW_TYPE_CHAT_HEADER -> {
                val view = inflater.inflate(R.layout.item_chat_header, parent, false)
                ChatHeaderViewHolder(view)
            }

            VIEW_TYPE_MEMBERSHIP_CHANGE -> {
                val view = inflater.inflate(R.layout.item_chat_membership_change, parent, false)
                ChatMembershipChangeViewHolder(view, viewPool) { actionHandler.onReadReceiptTapped(it) }
            }

            VIEW_TYPE_REDACTED_MESSAGE -> {
                val view = inflater.inflate(R.layout.item_chat_message, parent, false)
                RedactedChatViewHolder(view)
            }

            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    /**
     * Only holders that are currently laid out are toggled directly. Rows scrolled into view later
     * get the state from onSwipe when they are bound.
     */
    fun handleRightBubbleSwipe(onSwipe: Boolean) {
        this.onSwipe = onSwipe

        // The cast needs the RecyclerView to use a LinearLayoutManager; any other layout manager
        // throws ClassCastException here and in userPresence.
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager

        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()

        for (index in firstVisibleItemPosition..lastVisibleItemPosition) {
            val viewHolder = recyclerView.findViewHolderForAdapterPosition(index)
            if (viewHolder is ChatViewHolder) {
                viewHolder.toggleRightTextVisibility(onSwipe)
            }
        }
    }

    /**
     * Negative positions give null, and non-message rows give null through the safe cast. A
     * position at or past the list size still throws from the list access.
     */
    fun getDecryptedMessageAt(position: Int): DecryptedMessageEvent? {
        if (position < 0) return null

        val item = data[position]

        return item as? DecryptedMessageEvent
    }

    fun triggerReplyOnSwipe() {
        actionHandler.onReply()
    }

    /**
     * Marker, membership and other non-message rows cannot be swiped.
     */
    fun isAllowSwipeToReplyAt(position: Int): Boolean {
        // no swipe for invalid positions or items that are not messages
        if (position < 0) return false

        val item = data[position]

        val event = item as? DecryptedMessageEvent ?: return false

        // we don't have the sender in the chat, allow it
        val sender = chat.users.firstOrNull {
            it.matrixUserId == event.senderId
        } ?: return true

        // Compares against the stored profile rather than currentUserUuid. With no profile, the
        // comparison is with null, so swiping is allowed unless the sender's employeeUuid is also
        // null.
        val profile = ProfileUtil.getProfile()

        return profile?.uuid != sender.employeeUuid
    }

    /**
     * The hard casts below rely on getItemViewType having mapped each row to the matching holder
     * type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ChatViewHolder -> {
                // The sender may be missing from chat.users, in which case null is passed as the
                // employee details.
                val message = data[position] as DecryptedMessageEvent
                val user = chat.users.firstOrNull {
                    it.matrixUserId == message.senderId
                }
                holder.showMessage(
                    employeeDetails = user,
                    message = message,
                    listOfEmployeesThatReadThisMessage = eventsWithReadReceipts[message.eventId],
                )
                // Reapplies the current swipe state, because a recycled holder may still show the
                // state of its previous row.
                holder.showTimeStamp(onSwipe, false)
            }

            is DateHeaderViewHolder -> {
                // Safe cast, because getItemViewType forces position 0 to the date type whatever
                // the row is. A non-marker at position 0 leaves the holder unbound.
                val date = data[position] as? TimeHeadingMarker ?: return
                holder.showDate(Date(date.timestamp))
            }

            is ChatHeaderViewHolder -> {
                val header = data[position] as ChatHeadingMarker
                val user = chat.users.firstOrNull {
                    it.matrixUserId == header.senderId
                }
                val presence = userPresenceMap[header.senderId]
                holder.showHeader(
                    user,
                    object : HandlesChatActions {
                        override fun viewUserDetail(user: ChatUser) {
                            // The keyboard is hidden before the profile screen is pushed over the
                            // chat with a cross-fade.
                            parentActivity.hideKeyboard()
                            parentActivity.pushFragment(
                                fragment = ChatProfileFragment.newInstance(true, user.employeeDetails),
                                transition = FragmentTransition.Factory.withCrossFade()
                            )
                        }
                    }
                )
                val presenceEnum = presence?.presence ?: PresenceEnum.UNAVAILABLE
                holder.showPresence(presenceEnum)
            }

            is ChatMembershipChangeViewHolder -> {
                val event = data[position] as MembershipChangeEvent
                val user = chat.users.firstOrNull {
                    it.matrixUserId == event.userId
                }
                // The chat owner's uuid and the readers of this event go with the membership row.
                // The reader list may be null.
                holder.bind(event, user, chat.ownerUuid, eventsWithReadReceipts[event.eventId])
            }
        }
    }

    override fun getItemCount(): Int {
        return data.count()
    }

    /**
     * The stored receipt is keyed by the reader's matrix user id, but the timestamp stored is the
     * event's, not the receipt's. Receipts from users who are not in chat.users are ignored.
     */
    private fun processReadReceipt(
        readReceipt: ReadReceipt,
        eventId: String?,
        timestamp: Long
    ) {
        val user = chat.users.firstOrNull { it.matrixUserId == readReceipt.roomMember.userId } ?: return
        val readReceiptTimestamp = readReceiptsPerChatUser[user.matrixUserId]
        // Replaces the stored entry when there is none, when it is on the same event (refreshing
        // the time), or when it is older. For example, a stored (e1, 100) becomes (e2, 200) for a
        // receipt on e2 at 200, but stays as it is for one on e0 at 50. A null event id is stored
        // as an empty string.
        if (readReceiptTimestamp == null || readReceiptTimestamp.first == eventId || readReceiptTimestamp.second < timestamp) {
            readReceiptsPerChatUser[user.matrixUserId] = (eventId ?: "") to timestamp
        }
    }

    /**
     * Only the first row with the id is checked, and only if its holder is currently laid out;
     * otherwise nothing changes until the row is bound again.
     */
    fun notifyDownloadFinished(eventId: String) {
        val position = data.indexOfFirst {
            it.eventId == eventId
        }
        if (position == -1) return

        val viewHolder = recyclerView.findViewHolderForAdapterPosition(position) ?: return
        val attachmentViewHolder = viewHolder as? ChatViewHolder ?: return
        // Runs on the main dispatcher in the fragment's lifecycle scope, so it may be called from
        // a background thread, and it is cancelled once that lifecycle is destroyed.
        fragment.lifecycleScope.launch(Dispatchers.Main) {
            attachmentViewHolder.setDownloadFinished()
        }
    }

    /**
     * Same lookup as notifyDownloadFinished, but marks the download used for the full-screen view.
     */
    fun notifyDownloadForFullscreenFinished(eventId: String) {
        val position = data.indexOfFirst {
            it.eventId == eventId
        }
        if (position == -1) return

        val viewHolder = recyclerView.findViewHolderForAdapterPosition(position) ?: return
        val attachmentViewHolder = viewHolder as? ChatViewHolder ?: return
        fragment.lifecycleScope.launch(Dispatchers.Main) {
            attachmentViewHolder.setDownloadForFullscreenViewFinished()
        }
    }

    /**
     * Rebuilds every row from the full event list passed in, not from a delta. Edits, replies and
     * redactions only find rows that were built from earlier events in the same sorted pass.
     */
    fun replaceDataWith(messages: List<DecodedEvent>) {
        // If the current user is not a chat member, the call returns before touching the rows, so
        // the old list stays on screen.
        val currentUserMatrixId = chat.users.firstOrNull {
            it.employeeUuid == currentUserUuid
        }?.matrixUserId ?: return

        val initialSize = data.size

        // Snapshots of the old rows and of the reader map are taken here because both are changed
        // in place below, and the diff callback needs the values from before the rebuild.
        val oldMessages = data.toMutableList()
        val oldReadReceiptVerEvent = mutableMapOf<String, List<EmployeeDetails>>()
        eventsWithReadReceipts.forEach { (key, value) ->
            val details = value.map { it.copy() }
            oldReadReceiptVerEvent[key] = details
        }

        data.clear()

        val dateHeaders = HashSet<String>()

        var previousSenderId: String? = null

        // Appends a date marker the first time a day is seen, and a sender heading when a message
        // starts a new sender run that is not the current user's. It does not record the day
        // itself: callers add it to dateHeaders when the second value is true. For example, A on
        // day 1 then A on day 2 gives [date1, headingA, A, date2, A], because a new day does not
        // reset previousSenderId.
        fun applyHeadersIfNeeded(message: DecodedEvent): Pair<Boolean, Boolean> {
            val date = dateFormatter.format(Date(message.timestamp))
            var isInserted = false
            var addDateHeader = false

            if (!dateHeaders.contains(date)) {
                data.add(DecodedEvent.newTimeHeadingMarker(message.timestamp))
                addDateHeader = true
                isInserted = data.size == 1
            }

            if (message is DecryptedMessageEvent) {

                val senderId = message.senderId

                // Own messages never get a heading. Membership rows do not reset previousSenderId,
                // so the same sender continuing after one gets no new heading.
                val shouldAddHeading = senderId != previousSenderId && senderId != currentUserMatrixId

                if (shouldAddHeading) {
                    data.add(DecodedEvent.newChatHeadingMarker(sender = senderId))
                }
            }
            return isInserted to addDateHeader
        }

        // Membership change events are only shown in group chats
        val messageToProcess = if (chat.isGroupChat) {
            // sortedBy is stable, so events with equal timestamps keep their input order. In
            // one-to-one chats, membership events are dropped before any headers are built.
            messages.sortedBy { it.timestamp }
        } else {
            messages.sortedBy { it.timestamp }.filter {
                it !is MembershipChangeEvent
            }
        }

        messageToProcess.forEach { message ->

            val date = dateFormatter.format(Date(message.timestamp))

            val messageType = message as? DecryptedMessageEvent
            val messageRelation = messageType?.relation

            // Each relation of a message is handled on its own. A message with relations is added
            // to the rows only through the m.in_reply_to branch.
            if (messageType != null && !messageRelation.isNullOrEmpty()) {
                messageRelation.forEachIndexed { _, relation ->

                    val relationType = relation.type
                    // An edit adds no row of its own. It rewrites the original row in place,
                    // keeping the original's id, timestamp and sender but taking the new text,
                    // send state and latest version.
                    if (relationType == "m.replace") {
                        val messageBeingEditedIndex = data.indexOfFirst {
                            it.eventId == relation.eventId
                        }

                        // The original must already be in the rows. An edit whose target is
                        // missing, for example redacted earlier, is dropped.
                        if (messageBeingEditedIndex == -1) return@forEachIndexed

                        val messageBeingEdited = data[messageBeingEditedIndex] as DecryptedMessageEvent
                        val relations = messageBeingEdited.relation?.toMutableList() ?: mutableListOf()
                        relations.add(DecryptedMessageRelation(message.eventId ?: "", "m.replace"))

                        val combinedReceipts = combineReadReceiptsOfAnEditedEvent(messageBeingEdited, messageType)

                        // The appended m.replace relation makes the relation count grow.
                        // areContentsTheSame sees the changed size, so the kept position and id
                        // are rebound instead of being treated as a new row.
                        data[messageBeingEditedIndex] = DecryptedMessageEvent(
                            eventId = messageBeingEdited.eventId ?: "",
                            originServerTs = messageBeingEdited.timestamp,
                            senderId = messageBeingEdited.senderId,
                            message = messageType.message,
                            sendState = messageType.sendState,
                            relation = relations,
                            latestVersionOfMessage = messageType.latestVersionOfMessage,
                            readReceipts = combinedReceipts
                        )
                    } else if (relationType == "m.in_reply_to") {
                        val (_, added) = applyHeadersIfNeeded(message)
                        if (added) {
                            dateHeaders.add(date)
                        }

                        // Starts from the sender already on the relation and is overwritten when
                        // the replied-to event is found.
                        var messageBeingRepliedToSender = relation.additionalInfoSender ?: ""

                        // Searches the whole sorted input rather than the built rows, so a reply
                        // finds a target that is filtered out or appears later.
                        val messageBeingRepliedToIndex = messageToProcess.indexOfFirst { it.eventId == relation.eventId }

                        if (messageBeingRepliedToIndex >= 0) {
                            val messageBeingRepliedTo = messageToProcess[messageBeingRepliedToIndex] as? DecryptedMessageEvent
                            if (messageBeingRepliedTo != null) {
                                // Getting the message details to show which message you are replying to
                                if (relation.additionalInfoMessage.isNullOrEmpty()) {
                                    // Prefers the text of the latest edit of the replied-to
                                    // message over its first text.
                                    val latestMessageBeingRepliedTo = messageBeingRepliedTo.latestVersionOfMessage
                                    relation.additionalInfoMessage = latestMessageBeingRepliedTo?.message ?: messageBeingRepliedTo.message
                                }

                                messageBeingRepliedToSender = messageBeingRepliedTo.senderId
                            }
                        }

                        // Setting the sender ID of the message that you are replying to for easy identification in the view holder
                        relation.additionalInfoSender = fragment.findWhoIsBeingRepliedTo(chat, messageBeingRepliedToSender, messageType.senderId)

                        // Reply rows move receipts the same way as plain messages before being
                        // appended.
                        message.readReceipts?.forEach {
                            processReadReceipt(it, message.eventId, message.timestamp)
                        }

                        data.add(message)
                    }
                }
            } else if (message is RedactedMessageEvent) {
                // Only a target that is already in the rows is removed. The redaction event itself
                // never becomes a row.
                val redactedIndex = data.indexOfFirst {
                    it.eventId == message.redactedEventId
                }

                if (redactedIndex != -1) {
                    data.removeAt(redactedIndex)
                }

                // Receipts pointing at the removed event or at the redaction are moved back to an
                // earlier row, because neither event stays in the list.
                readReceiptsPerChatUser.keys.forEach { userId ->
                    val readReceiptTimestamp = readReceiptsPerChatUser[userId]
                    if (readReceiptTimestamp?.first == message.redactedEventId || readReceiptTimestamp?.first == message.eventId) {
                        handleReadReceiptOnADeletedMessage(userId)
                    }
                }
            } else {
                // Plain messages without relations, membership changes and any other event types
                // take this path.
                val (_, added) = applyHeadersIfNeeded(message)

                if (added) {
                    dateHeaders.add(date)
                }

                // For example, a receipt by a user with no stored entry, found on a membership
                // change, is skipped, while the same receipt on a message starts that user's
                // entry.
                message.readReceipts?.forEach { readReceipt ->
                    if (message is MembershipChangeEvent && readReceiptsPerChatUser[readReceipt.roomMember.userId] == null) {
                        // skip receipts on membership changes for users without an earlier read receipt
                        return@forEach
                    }
                    processReadReceipt(readReceipt, message.eventId, message.timestamp)
                }

                data.add(message)
            }

            // Every decrypted event, including edits that add no row, becomes the current sender
            // run.
            if (message is DecryptedMessageEvent) {
                previousSenderId = message.senderId
            }
        }

        // remove the trailing header marker
        val lastItem = data.lastOrNull()
        // Drops at most one marker row at the end of the list, such as a heading left behind when
        // the last message was removed.
        if (lastItem is ChatHeadingMarker || lastItem is TimeHeadingMarker) {
            data.removeAt(data.lastIndex)
        }

        // Must run before the diff, because the callback compares the old snapshot against the
        // rebuilt reader map.
        updateEventsWithReadReceipts()

        val callBack = TimelineEventsDiffCallback(
            oldMessages,
            data,
            oldReadReceiptVerEvent
        )
        // The diff is computed on the calling thread over the whole old and new lists before the
        // updates are dispatched.
        val result = DiffUtil.calculateDiff(callBack)
        result.dispatchUpdatesTo(this)

        // Scrolls to the bottom only when the row count grew. Edits or receipt changes that keep
        // the count leave the scroll position alone.
        if (data.size > initialSize) {
            recyclerView.scrollToPosition(data.size - 1)
        }
    }

    /**
     * Groups stored receipts by event. For example, {u1: e5, u2: e5, u3: e7} gives e5 → [d1, d2]
     * and e7 → [d3]. The current profile's own receipt and users without employee details are left
     * out.
     */
    private fun updateEventsWithReadReceipts() {
        eventsWithReadReceipts.clear()

        val readReceiptsKeys = readReceiptsPerChatUser.keys

        readReceiptsKeys.forEach { userId ->
            val myUUID = ProfileUtil.getProfile()?.uuid

            val user = chat.users.firstOrNull {
                it.matrixUserId == userId && myUUID != it.employeeUuid
            } ?: return@forEach

            val employeeDetails = user.employeeDetails ?: return@forEach

            val readReceipt = readReceiptsPerChatUser[userId] ?: return@forEach
            val eventId = readReceipt.first

            // Going through a set drops a duplicate of employee details that compare equal, though
            // list order is not kept.
            val previousAddedDetails = eventsWithReadReceipts[eventId]
            if (previousAddedDetails == null) {
                eventsWithReadReceipts[eventId] = listOf(employeeDetails)
            } else {
                val details = previousAddedDetails.toMutableSet()
                details.add(employeeDetails)
                eventsWithReadReceipts[eventId] = details.toList()
            }
        }
    }

    /**
     * Union that keeps the original's receipts first and adds an edit's receipts only for users
     * not already present. For example, original {u1}, edit {u1, u2} gives [u1 from original, u2
     * from edit].
     */
    private fun combineReadReceiptsOfAnEditedEvent(
        messageBeingEdited: DecryptedMessageEvent,
        editedMessage: DecryptedMessageEvent
    ): List<ReadReceipt> {
        val editingMessageReceipts = messageBeingEdited.readReceipts ?: emptyList()
        val editedMessageReceipts = editedMessage.readReceipts ?: emptyList()
        val editingMessageUsers = editingMessageReceipts.map {
            it.roomMember.userId
        }.toSet()
        val filteredEditedMessageReceipts = editedMessageReceipts.filter {
            !editingMessageUsers.contains(it.roomMember.userId)
        }

        val combined = editingMessageReceipts.toMutableList()
        combined.addAll(filteredEditedMessageReceipts)

        return combined
    }

    /**
     * Called while replaceDataWith is still building the rows, so it only sees rows from events
     * processed before the redaction.
     */
    private fun handleReadReceiptOnADeletedMessage(userId: String) {
        val readReceiptTimestamp = readReceiptsPerChatUser[userId] ?: return
        if (data.size > 0) {
            var finishSearch = false
            // Walks back from the newest row and moves the receipt to the first message or
            // membership row that is strictly older than the stored time, keeping that time. For
            // example, stored (e9, 500) with rows e3@300 and e8@450 moves it to e8. If no row
            // qualifies, the receipt stays on the removed event.
            for (index in data.size - 1 downTo 0) {
                val message = data[index]
                if (message.timestamp < readReceiptTimestamp.second) {
                    val eventId = message.eventId ?: ""
                    val type = message is DecryptedMessageEvent || message is MembershipChangeEvent
                    if (type) {
                        readReceiptsPerChatUser[userId] = eventId to readReceiptTimestamp.second
                        finishSearch = true
                    }
                }
                if (finishSearch) break
            }
        }
    }

    /**
     * Position 0 is always treated as a date row, whatever it holds. The when has no else branch
     * and covers the event types one by one, so a new event type also needs a case here.
     */
    override fun getItemViewType(position: Int): Int {
        if (position == 0) {
            return VIEW_TYPE_DATE
        }
        return when (data[position]) {
            is TimeHeadingMarker -> VIEW_TYPE_DATE
            is ChatHeadingMarker -> VIEW_TYPE_CHAT_HEADER
            is DecryptedMessageEvent -> VIEW_TYPE_CHAT
            is MembershipChangeEvent -> VIEW_TYPE_MEMBERSHIP_CHANGE
            is RedactedMessageEvent -> VIEW_TYPE_REDACTED_MESSAGE
        }
    }

    /**
     * Only header rows that are currently laid out are rebound. Others read the new map when they
     * are bound later.
     */
    fun userPresence(userPresence: Map<String, UserPresence>) {
        userPresenceMap = userPresence
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager

        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()

        for (index in firstVisibleItemPosition..lastVisibleItemPosition) {
            val viewHolder = recyclerView.findViewHolderForAdapterPosition(index)
            if (viewHolder is ChatHeaderViewHolder) {
                notifyItemChanged(index)
            }
        }

    }

    /**
     * Empties the rows only. Both receipt maps keep their entries for the next replaceDataWith.
     */
    fun clear() {
        data.clear()
        notifyDataSetChanged()
    }

    /**
     * Compares readers by matrix user id as sets, so order and duplicates do not count. A missing
     * entry counts as no readers.
     */
    fun hasReadReceiptUpdate(oldReceipts: Map<String, List<EmployeeDetails>>, eventId: String): Boolean {
        val oldReceipt = oldReceipts[eventId] ?: emptyList()
        val newReceipt = eventsWithReadReceipts[eventId] ?: emptyList()
        val oldIds = oldReceipt.map { it.matrixUserId }.toSet()
        val newIds = newReceipt.map { it.matrixUserId }.toSet()

        return oldIds != newIds
    }

    /**
     * Pushes the current readers straight into a laid-out message holder without a full rebind.
     * Any other holder type is ignored.
     */
    fun updateReadReceiptsOfViewHolder(newPosition: Int, eventId: String) {
        val viewHolder = recyclerView.findViewHolderForAdapterPosition(newPosition)

        if (viewHolder is ChatViewHolder) {
            val newReadReceipts = eventsWithReadReceipts[eventId]
            viewHolder.updateReadReceipts(newReadReceipts)
        }
    }

    /**
     * Diff callback over the snapshot taken before the rebuild and the new rows. It reads the live
     * reader map through the outer adapter.
     */
    private inner class TimelineEventsDiffCallback(
        private val oldList: List<DecodedEvent>,
        private val newList: List<DecodedEvent>,
        private val oldReadReceiptVerEvent: Map<String, List<EmployeeDetails>>,
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItemId = oldList[oldItemPosition].eventId
            val newItemId = newList[newItemPosition].eventId

            // An old row with an id only matches a new row with the same id. An old row with a
            // null id can match any row of the same type.
            if (oldItemId != null && (newItemId == null || oldItemId != newItemId)) return false

            return when (oldList[oldItemPosition]) {
                is DecryptedMessageEvent -> {
                    newList[newItemPosition] is DecryptedMessageEvent
                }

                is ChatHeadingMarker -> {
                    newList[newItemPosition] is ChatHeadingMarker
                }

                is MembershipChangeEvent -> {
                    newList[newItemPosition] is MembershipChangeEvent
                }

                is RedactedMessageEvent -> {
                    newList[newItemPosition] is RedactedMessageEvent
                }

                is TimeHeadingMarker -> {
                    newList[newItemPosition] is TimeHeadingMarker
                }
            }
        }

        /**
         * Equal content here means no rebind is needed for that position.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]

            val oldItemId = oldItem.eventId ?: ""

            return when (oldItem) {
                is MediaMessageEvent -> {
                    if (newItem !is MediaMessageEvent) {
                        false
                    } else {
                        // Receipt changes on media rows are pushed to the visible holder directly
                        // while the diff is being computed, rather than by rebinding the row.
                        val newReadReceiptVerEventList = oldReadReceiptVerEvent[newItem.eventId] ?: emptyList()
                        val newReadReceiptVerEvent = eventsWithReadReceipts[newItem.eventId] ?: emptyList()
                        if (newReadReceiptVerEventList.size != newReadReceiptVerEvent.size) {
                            updateReadReceiptsOfViewHolder(oldItemPosition, oldItemId)
                        } else {
                            val newEventMap = newReadReceiptVerEventList.map {
                                it.matrixUserId
                            }.toSet()
                            val oldEventMap = newReadReceiptVerEvent.map {
                                it.matrixUserId
                            }.toSet()

                            if (newEventMap != oldEventMap) {
                                updateReadReceiptsOfViewHolder(oldItemPosition, oldItemId)
                            }
                        }

                        // Only the message value decides whether a media row is rebound.
                        oldItem.message == newItem.message // download status
                    }
                }

                is DecryptedMessageEvent -> {
                    if (newItem is DecryptedMessageEvent && oldItem.eventId == newItem.eventId) {
                        val oldRelation = oldItem.relation
                        val newRelation = newItem.relation

                        oldRelation?.size == newRelation?.size &&

                            !hasReadReceiptUpdate(oldReadReceiptVerEvent, oldItemId)
                    } else {
                        false
                    }
                }

                is ChatHeadingMarker -> {
                    // A heading is unchanged while it points to the same sender.
                    newItem is ChatHeadingMarker && newItem.senderId == oldItem.senderId
                }

                is MembershipChangeEvent,
                is RedactedMessageEvent -> {
                    // These rows change only when their id differs or their set of readers
                    // changes.
                    oldItem.eventId == newItem.eventId && !hasReadReceiptUpdate(oldReadReceiptVerEvent, oldItemId)
                }

                is TimeHeadingMarker -> {
                    // A date marker's content is its timestamp, taken from the first event of that
                    // day.
                    newItem is TimeHeadingMarker && newItem.timestamp == oldItem.timestamp
                }
            }
        }

    }
}
