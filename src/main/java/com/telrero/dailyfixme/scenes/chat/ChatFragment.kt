/*
 * Runs the screen for one chat room. It reads the Chat, the list kind and the current user's id
 * from its arguments, builds a ChatPresenterImpl with itself as the view, and feeds
 * MatrixViewModel's active-room message LiveData into a ChatAdapter. Read receipts are loaded from
 * the database in a coroutine before that adapter is built, so every adapter call is null-safe.
 * Sending, editing, replying, deleting, copying, attachments and downloads go to the presenter,
 * and the on… overrides near the end handle results reported back to this view. The
 * activity-scoped ChatViewModel holds shared state: the probed message, the send mode, staged
 * attachments and an updated Chat copy.
 */
package com.telrero.dailyfixme.scenes.chat

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.text.format.Formatter
import android.view.GestureDetector
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.GestureDetectorCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.api.interfaces.DfmErrorResponse
import com.telrero.dailyfixme.databinding.ChatEditPopupBinding
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.extensions.hideKeyboard
import com.telrero.dailyfixme.matrix.DecryptedMessageEvent
import com.telrero.dailyfixme.matrix.MembershipChangeEvent
import com.telrero.dailyfixme.matrix.TimelineData
import com.telrero.dailyfixme.models.Chat
import com.telrero.dailyfixme.models.EmployeeDetails
import com.telrero.dailyfixme.models.ChatUser
import com.telrero.dailyfixme.scenes.chatedit.ChatEditFragment
import com.telrero.dailyfixme.scenes.chatgroupmember.ChatGroupMemberFragment
import com.telrero.dailyfixme.scenes.chatreadreceipts.ChatReadReceiptsFragment
import com.telrero.dailyfixme.scenes.container.ContainableFragment
import com.telrero.dailyfixme.scenes.container.ContainerAbstract
import com.telrero.dailyfixme.scenes.container.LoggedInContainerActivity
import com.telrero.dailyfixme.traits.AttachmentType
import com.telrero.dailyfixme.traits.ChatMessageFormatter
import com.telrero.dailyfixme.utils.AlertDialogUtil
import com.telrero.dailyfixme.utils.FragmentTransition
import com.telrero.dailyfixme.utils.HorizontalRecyclerStartEndPaddingDecoration
import com.telrero.dailyfixme.utils.KeyboardUtil
import com.telrero.dailyfixme.utils.LayoutUtil
import com.telrero.dailyfixme.utils.PopupWindowUtil
import com.telrero.dailyfixme.utils.ProfileUtil
import com.telrero.dailyfixme.utils.gone
import com.telrero.dailyfixme.utils.visible
import com.telrero.dailyfixme.utils.visibleIf
import com.telrero.dailyfixme.viewmodels.ChatTempViewModel
import com.telrero.dailyfixme.viewmodels.ChatViewModel
import com.telrero.dailyfixme.viewmodels.MatrixViewModel
import com.telrero.dailyfixme.widgets.DfmImageButton
import eightbitlab.com.blurview.RenderScriptBlur
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.gallarel.android.sdk.api.session.room.model.message.MessageFileContent
import org.gallarel.android.sdk.api.session.room.model.message.MessageImageContent
import org.gallarel.android.sdk.api.session.room.model.message.MessageVideoContent
import org.gallarel.android.sdk.api.session.room.model.message.MessageWithAttachmentContent
import org.gallarel.android.sdk.api.session.room.send.SendState
import org.gallarel.android.sdk.api.session.room.timeline.Timeline
import org.gallarel.android.sdk.api.util.MimeTypes

private const val PAGINATION_SIZE = 10
/**
 * This is how long loadMoreMessage keeps the refresh spinner up, in milliseconds, before it asks
 * for older history.
 */
private const val LOADING_DELAY = 1000L
private const val SCROLL_DOWN_DELAY = 3000L

/**
 * The fragment is passed to ChatPresenterImpl as its ChatView. It uses ChatMessageFormatter's
 * formatMessageForDisplay to turn events into text for the input box, the clipboard and the reply
 * preview.
 */
class ChatFragment : ContainableFragment(), ChatView, Timeline.Listener, ChatMessageFormatter {

    override val rootLayoutId: Int = R.id.fragment_chat

    override val layoutId: Int = R.layout.fragment_chat

    override val isRootFragment: Boolean = false
    override val showsNavbar: Boolean = false
    override val showsAdBanner: Boolean = false

    /**
     * These are the keys of the arguments bundle. CHAT_DATA must be present: almost every setup
     * method returns early without it.
     */
    companion object {
        private const val LIST_KIND = "list_kind"
        private const val CHAT_MY_EMPLOYEE_UUID = "myUuid"
        private const val CHAT_DATA = "chat_data"
        private const val IS_FROM_CHAT_LIST = "is_from_chat_list"
        private const val LATEST_MESSAGE = "latest_message"

        /**
         * The chat and listKind are read back with getParcelable, so both must be Parcelable.
         * Leaving chat null produces a fragment whose setup steps all bail out.
         */
        fun newInstance(
            listKind: ChatViewModel.ChatListKind,
            currentUserUuid: String,
            chat: Chat? = null,
            isFromChatList: Boolean = true,
        ) = ChatFragment().apply {
            arguments = bundleOf(
                LIST_KIND to listKind,
                CHAT_MY_EMPLOYEE_UUID to currentUserUuid,
                CHAT_DATA to chat,
                IS_FROM_CHAT_LIST to isFromChatList,
            )
        }
    }

    /**
     * This is assigned only in onLateCreateView, and only when the activity is a
     * LoggedInContainerActivity. Any use before that throws UninitializedPropertyAccessException.
     */
    internal lateinit var presenter: ChatPresenter

    /**
     * This is set from the Chat argument in onLateCreateView. It is read by the typing runnable
     * and by onPause, onStop and onDestroy, so it must be set before those run.
     */
    private lateinit var matrixRoomId: String
    private lateinit var toolbarSubtitle: TextView
    private lateinit var toolbarTitle: TextView
    private lateinit var back: DfmImageButton
    private lateinit var send: ImageView
    private lateinit var editGroupChat: DfmImageButton
    private lateinit var chatBox: EditText
    private lateinit var buttonCancelEdit: DfmImageButton
    private lateinit var textPersonReplyingTo: TextView
    private lateinit var textMessageReplyingTo: TextView
    private lateinit var buttonCancelReply: DfmImageButton
    private lateinit var container: ConstraintLayout
    private lateinit var parentLayout: ConstraintLayout
    private lateinit var chatBoxContainer: ConstraintLayout
    private lateinit var spacer: ConstraintLayout
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var noMessageYet: TextView
    private lateinit var recyclerView: RecyclerView

    private lateinit var loader: LottieAnimationView
    private lateinit var loaderInside: LottieAnimationView

    private var isRefreshing: Boolean = false
    /**
     * This is the long-press action menu built in setupPopupWindow. It is null until then, which
     * is why every use goes through ?.
     */
    private var popupWindow: PopupWindowUtil? = null

    // Add Attachments button + preview
    private lateinit var buttonAddAttachments: DfmImageButton
    private lateinit var recyclerAttachments: RecyclerView
    private lateinit var dividerLineAttachments: View
    /**
     * This is created on the first non-empty attachment pick. Later picks append to the same
     * adapter.
     */
    private var attachmentsPreviewAdapter: ChatAttachmentAdapter? = null
    /**
     * This makes sure the leave-request dialog is offered at most once per fragment instance.
     */
    private var hasSeenRequestsToLeaveDialog: Boolean = false

    // Set while a swipe-to-reply gesture is being drawn, so the bubble gesture detector stays out of it
    private var swipeToReplyStarted: Boolean = false


    /**
     * Forwards the bottom-sheet choice to the presenter. The chosen URIs come back through
     * onAttachmentPicked.
     */
    private val selectAttachmentActionHandler = object : ChatSelectAttachmentBottomSheetFragment.SelectAttachmentDialogActionHandler {
        override fun selectImageOrVideo() {
            presenter.pickAttachment(AttachmentType.IMAGE_VIDEO)
        }

        override fun selectFile() {
            presenter.pickAttachment(AttachmentType.FILE)
        }
    }

    /**
     * Handles the download and preview requests that come from message bubbles.
     */
    private val onChatDownloadAttachment = object : ChatViewHolder.OnChatDownloadAttachment {
        // Asks for confirmation before downloading. The dialog shows the attachment kind and its
        // formatted size.
        override fun download(eventIdOfAttachment: String, attachmentContent: MessageWithAttachmentContent, startDownload: () -> Unit) {
            val sizeText = context?.let {
                // The size comes from the info object that matches the content subtype. Any other
                // subtype, or a missing size, is formatted as zero bytes.
                val size: Long? = when (attachmentContent) {
                    is MessageImageContent -> attachmentContent.info?.size
                    is MessageVideoContent -> attachmentContent.videoInfo?.size
                    is MessageFileContent -> attachmentContent.info?.size
                    else -> 0
                }

                Formatter.formatFileSize(it, size ?: 0)
            } ?: return

            val mimeType = attachmentContent.mimeType

            // The MIME type picks the image, video or file label. That label is reused lowercased
            // inside the message text.
            val mediaTitle = when {
                MimeTypes.isMimeTypeImage(mimeType) -> getString(R.string.attachment_image)
                MimeTypes.isMimeTypeVideo(mimeType) -> getString(R.string.attachment_video)
                else -> getString(R.string.attachment_file)
            }

            val title = getString(R.string.download_attachment, mediaTitle)
            val message = getString(R.string.download_attachment_message, mediaTitle.lowercase(), sizeText)

            AlertDialogUtil.showSingleInstance(context ?: return, title, message,
                getString(R.string.fbd_a_yes), { _, _ ->
                    presenter.downloadAttachment(eventIdOfAttachment, attachmentContent)
                    startDownload()
                },
                getString(R.string.cancel_button), { _, _ -> },
                true
            )
        }

        // Any earlier Glide request on the ImageView is cleared first, so a recycled view does not
        // keep showing a previous thumbnail while the presenter loads the new one.
        override fun loadPreview(attachmentContent: MessageWithAttachmentContent, imageView: ImageView) {
            Glide.with(imageView.context).clear(imageView)
            presenter.getThumbnailOfMediaAttachment(attachmentContent, imageView)
        }
    }

    private val onChatActionHandler = object : ChatViewHolder.OnChatActionHandler {
        // Records the message and its bitmap as the probed message in ChatViewModel. The popup's
        // edit, delete, copy and reply actions all work from that message.
        override fun onShowLongPressPopup(anchorView: View, message: DecryptedMessageEvent, bitmap: Bitmap?) {
            activity ?: return
            val currentChat = arguments?.getParcelable<Chat>(CHAT_DATA) ?: return
            chatViewModel.setProbedMessage(currentChat, message, bitmap)
            KeyboardUtil.hideKeyboard(activity!!)

            popupWindow?.showPopupWindow(anchorView)
        }

        // Puts the formatted text of the probed message into the box with the cursor at the end.
        // It hides the attachment button and switches ChatViewModel into edit mode, so the next
        // Send takes the Edit branch.
        override fun onEdit() {
            popupWindow?.dismiss()
            chatViewModel.probedMessage?.let {
                chatBox.setText(formatMessageForDisplay(it))
                chatBox.setSelection(chatBox.length())

                buttonCancelEdit.visible()
                buttonAddAttachments.gone()

                showKeyboardWithDelay()
                chatViewModel.setIsEditingMessage(true)
            }
        }

        // Deletion runs only after the user confirms. It uses ChatViewModel.messageEventId, and
        // nothing happens if that is null.
        override fun onDelete() {
            popupWindow?.dismiss()
            showDeleteConfirmationAlert {
                chatViewModel.messageEventId?.let { presenter.deleteMessage(matrixRoomId, it) }
            }
        }

        // The formatted message text is used both as the clip label and as the clip content.
        override fun onCopy() {
            activity ?: return

            chatViewModel.probedMessage?.let {
                val clipboard = activity!!.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val messageText = formatMessageForDisplay(it)
                val clip = ClipData.newPlainText(messageText, messageText)
                clipboard.setPrimaryClip(clip)

                popupWindow?.dismiss()
                LayoutUtil.simpleToast(
                    getString(R.string.chat_copied_to_clipboard),
                    activity!!,
                )
            }
        }

        // Switches to reply mode before filling in the preview. It passes null as
        // currentMatrixUserId, so the name shown is either the "yourself" string or the sender's
        // first name.
        override fun onReply() {
            popupWindow?.dismiss()
            val currentChat = arguments?.getParcelable<Chat>(CHAT_DATA) ?: return
            chatViewModel.setIsReplyingToMessage(true)

            chatViewModel.probedMessage?.let {
                textMessageReplyingTo.text = formatMessageForDisplay(it)

                findWhoIsBeingRepliedTo(currentChat, it.senderId, null)?.let { name ->
                    textPersonReplyingTo.text = getString(R.string.chat_replying_to_template, name)
                }

                toggleReply(true)
                showKeyboardWithDelay()
            }
        }

        // ChatReadReceiptsFragment gets no arguments. The reader list reaches it through the
        // shared ChatViewModel instead, so setReadByList must run before the push.
        override fun onReadReceiptTapped(readBy: List<EmployeeDetails>) {
            val ca = activity as? ContainerAbstract ?: return
            arguments?.getParcelable<Chat>(CHAT_DATA) ?: return
            chatViewModel.setReadByList(readBy)

            ca.pushFragment(
                ChatReadReceiptsFragment(),
                FragmentTransition.Factory.withCrossFade()
            )
        }

        // A missing MIME type counts as not a video. The callback opens the downloaded file in
        // full screen when it is ready.
        override fun onMediaAttachmentTapped(eventId: String, mediaAttachment: MessageWithAttachmentContent, containerView: View) {
            val isVideo = mediaAttachment.mimeType?.let { MimeTypes.isMimeTypeVideo(it) } ?: false

            presenter.downloadAttachmentForViewing(eventId, mediaAttachment, MediaAttachmentTappedCallback(this@ChatFragment, eventId, containerView, isVideo))
        }
    }

    /**
     * This is the idle time after the last edit before a "stopped typing" state is sent.
     */
    private val typingDelayMillis: Long = 2000
    /**
     * This handler is bound to the looper of the thread that creates the fragment, so the typing
     * runnable runs there.
     */
    private val typingHandler = Handler()
    private var isTyping: Boolean = false
    private var lastSenderId: String = ""

    /**
     * Clears the local flag and tells the room that this user has stopped typing.
     */
    private val typingStoppedRunnable = Runnable {
        isTyping = false
        matrixViewModel.isTyping(matrixRoomId, isTyping)
    }

    /**
     * Rows can only be swiped to the right; the 0 drag flags and the false from onMove rule out
     * reordering.
     */
    private val itemTouchHelper = ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.RIGHT) {
        override fun onChildDraw(
            c: Canvas,
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            dX: Float,
            dY: Float,
            actionState: Int,
            isCurrentlyActive: Boolean,
        ) {

            val adapterPosition = viewHolder.adapterPosition

            // Rows where the adapter disallows reply never call super, so they are not drawn
            // moving. The flag tells the bubble gesture detector to stand aside while a swipe is
            // drawn.
            if (adapter?.isAllowSwipeToReplyAt(adapterPosition) == true) {
                swipeToReplyStarted = true
                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
            }
        }

        override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
            return false
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            val adapterPosition = viewHolder.adapterPosition

            // A completed right swipe on an allowed row makes that message the probed one and
            // fires the adapter's reply trigger.
            if (direction == ItemTouchHelper.RIGHT && adapter?.isAllowSwipeToReplyAt(adapterPosition) == true) {
                val messageAtPosition = adapter?.getDecryptedMessageAt(adapterPosition)

                if (messageAtPosition != null) {
                    arguments?.getParcelable<Chat>(CHAT_DATA)?.let { chat ->
                        chatViewModel.setProbedMessage(chat, messageAtPosition, null)
                        adapter?.triggerReplyOnSwipe()
                    }
                }

                // Rebinding the row brings it back into place, because ItemTouchHelper leaves a
                // swiped view displaced.
                adapter?.notifyItemChanged(adapterPosition)
                swipeToReplyStarted = false
            }
        }
    })

    internal var adapter: ChatAdapter? = null

    /**
     * These view models are activity-scoped, so their state is shared with the other fragments of
     * this activity, such as the edit and read-receipt screens.
     */
    internal val chatViewModel: ChatViewModel by activityViewModels()
    private val matrixViewModel: MatrixViewModel by activityViewModels()
    private val chatTempViewModel: ChatTempViewModel by activityViewModels()

    override var themedElements: Map<Int, ViewTheme> = mapOf(
        R.id.toolbar_subtitle to ViewTheme.TEXT_PRIMARY,
        R.id.toolbar_title to ViewTheme.TEXT_PRIMARY,
        R.id.back_button to ViewTheme.DFM_IMAGE_BUTTON_LAYERED_COMPANY_BG_ON_PRIMARY_PERSONAL_PRIMARY_ON_WHITE,
        R.id.edit_chat to ViewTheme.DFM_IMAGE_BUTTON_LAYERED_COMPANY_BG_ON_PRIMARY_PERSONAL_PRIMARY_ON_WHITE,
        R.id.button_cancel_edit to ViewTheme.DFM_IMAGE_BUTTON_BLACK_ON_GRAY,
        R.id.button_cancel_reply to ViewTheme.DFM_IMAGE_BUTTON_BLACK_ON_GRAY,
        R.id.button_add_attachments to ViewTheme.DFM_IMAGE_BUTTON_WHITE_ON_CHAT_BLUE,
    )

    /**
     * stackFromEnd makes the list fill from the bottom, so the newest messages sit next to the
     * input area.
     */
    override fun cacheElements(view: View) {
        toolbarSubtitle = view.findViewById(R.id.toolbar_subtitle)
        toolbarTitle = view.findViewById(R.id.toolbar_title)
        recyclerView = view.findViewById(R.id.chat_recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(context).apply {
            stackFromEnd = true
        }
        back = view.findViewById(R.id.back_button)
        send = view.findViewById(R.id.send_button)
        editGroupChat = view.findViewById(R.id.edit_chat)
        chatBox = view.findViewById(R.id.chat_box)
        container = view.findViewById(R.id.container)
        chatBoxContainer = view.findViewById(R.id.chat_box_container)
        spacer = view.findViewById(R.id.spacer)
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout)
        noMessageYet = view.findViewById(R.id.no_message_yet)
        loader = view.findViewById(R.id.loader)
        loaderInside = view.findViewById(R.id.loader_inside)
        buttonCancelEdit = view.findViewById(R.id.button_cancel_edit)
        parentLayout = view.findViewById(R.id.fragment_chat)
        textMessageReplyingTo = view.findViewById(R.id.text_message_replying_to)
        textPersonReplyingTo = view.findViewById(R.id.text_person_replying_to)
        buttonCancelReply = view.findViewById(R.id.button_cancel_reply)
        // Add Attachments UI
        buttonAddAttachments = view.findViewById(R.id.button_add_attachments)
        recyclerAttachments = view.findViewById(R.id.recycler_preview_attachments)
        dividerLineAttachments = view.findViewById(R.id.view_divider)
    }

    /**
     * Creates the presenter, prepares the room and subscribes to the active room's messages.
     * Staged attachments are reset because the activity-scoped view model could still hold them
     * from another chat.
     */
    override fun onLateCreateView(view: View, parent: ViewGroup?) {
        super.onLateCreateView(view, parent)

        val parentActivity = (activity as? LoggedInContainerActivity) ?: return
        presenter = ChatPresenterImpl(matrixViewModel, this, parentActivity)

        val currentChat = arguments?.getParcelable<Chat>(CHAT_DATA) ?: return
        this.matrixRoomId = currentChat.matrixRoomId
        matrixViewModel.prepareRoom(matrixRoomId)
        chatViewModel.resetAttachments()

        // Each emission replaces the adapter's whole list. The last element then decides what
        // follows: a membership change applies an updated Chat, while a decrypted message updates
        // lastSenderId and triggers a resend of undelivered messages.
        matrixViewModel.activeRoomMessagesLive().observe(viewLifecycleOwner) {
            adapter?.replaceDataWith(it)

            val latestMessage = it.lastOrNull()

            if (latestMessage != null) {
                // An updated Chat left in ChatViewModel is applied to the edit button and, for
                // group chats, to the title. It is then cleared so it is applied only once.
                if (latestMessage is MembershipChangeEvent) {
                    chatViewModel.chat?.let { updatedChat ->
                        updateOnEditClickedListener(updatedChat)
                        if (currentChat.isGroupChat) {
                            toolbarTitle.text = updatedChat.name
                        }
                    }
                    chatViewModel.chat = null
                } else if (latestMessage is DecryptedMessageEvent) {
                    // The newest decrypted message's sender feeds the typing indicator in
                    // configureChatBox. The value is the empty string when there is none.
                    val latestSenderMessage = it.findLast { currentMessage -> currentMessage is DecryptedMessageEvent } as? DecryptedMessageEvent
                    lastSenderId = latestSenderMessage?.senderId ?: ""

                    // If there is any unsent messages, resend them immediately after going to the chat screen
                    val isThereAUnsentMessage = it.any { message ->
                        message is DecryptedMessageEvent && message.sendState == SendState.UNDELIVERED
                    }

                    if (isThereAUnsentMessage) {
                        presenter.resendAllFailedMessages(matrixRoomId)
                    }
                }
            }

            // This ensures when a message is sent locally, it gets immediately marked as read
            if (it.isNotEmpty()) {
                presenter.markLatestMessageAsRead(matrixRoomId)
            }
        }

        matrixViewModel.observeTyping(matrixRoomId, viewLifecycleOwner)

        setupPopupWindow()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both the Chat and the user id arguments are required; without either one, nothing below
        // runs.
        val currentChat = arguments?.getParcelable<Chat>(CHAT_DATA) ?: return
        val currentUserUuid = arguments?.getString(CHAT_MY_EMPLOYEE_UUID) ?: return
        val spacePx = context?.resources?.getDimensionPixelSize(R.dimen.padding_tiny) ?: 0
        recyclerAttachments.addItemDecoration(HorizontalRecyclerStartEndPaddingDecoration(spacePx))

        // Each read receipt is stored as matrix user id to (event id, timestamp). A later entry
        // for the same user overwrites an earlier one. Only after this does the adapter exist.
        viewLifecycleOwner.lifecycleScope.launch {
            val chat = chatViewModel.chat ?: currentChat
            val readReceipt = presenter.getReadReceiptsFromDb(matrixRoomId)
            val initialReceipts: MutableMap<String, Pair<String, Long>> = mutableMapOf()
            readReceipt?.parsedReceipts?.forEach {
                initialReceipts[it.mxUserId] = Pair(it.eventId, it.ts)
            }

            setupRecyclerView(currentUserUuid, chat, initialReceipts)
            startObservingRoomSummary(currentChat.isGroupChat)

            // Only the chat owner is offered the dialog, and only for members who are both
            // requesting to leave and still current members.
            if (chat.ownerUuid == ProfileUtil.profile?.uuid) {
                val requestsToLeave = chat.users.filter { it.requestingLeave && it.currentMember }
                if (requestsToLeave.isNotEmpty() && !hasSeenRequestsToLeaveDialog) {
                    showUsersRequestingToLeaveDialog(currentChat.uuid, requestsToLeave)
                }
            }

            // The empty observer keeps this LiveData active while the view lives. Its value is not
            // used here.
            matrixViewModel.hasNewLocalEcho.observe(viewLifecycleOwner) { }
        }
    }

    /**
     * "View" simulates a tap on the edit button, which opens the edit or members screen. "Ignore"
     * asks the presenter to dismiss the requests, and the result comes back in
     * onChatIgnoreRequestsToLeaveSuccessful.
     */
    private fun showUsersRequestingToLeaveDialog(chatId: String, requestsToLeave: List<ChatUser>) {
        val context = context ?: return
        val userNames = requestsToLeave.map { "${it.employeeDetails?.firstName} ${it.employeeDetails?.lastName}" }
        AlertDialogUtil.showSingleInstance(
            context,
            getString(R.string.users_requested_to_leave_chat),
            getString(R.string.users_requested_to_leave_chat_message, userNames.joinToString(", ")),
            getString(R.string.view),
            { _, _ -> editGroupChat.callOnClick() },
            getString(R.string.ignore),
            { _, _ ->
                presenter.ignoreRequestsToLeave(chatId)
                chatViewModel.chat?.let {}
            }
        )
        // The flag is set when the dialog is shown, whichever button is later pressed.
        hasSeenRequestsToLeaveDialog = true
    }

    private fun startObservingRoomSummary(isGroupChat: Boolean) {
        // This defaults to true when the argument is missing.
        val showErrorToast = arguments?.getBoolean(IS_FROM_CHAT_LIST) ?: true

        matrixViewModel.roomSummariesLive().observe(viewLifecycleOwner) { roomSummaries ->
            // Check if freshly fetched summary list contains active roomId
            val hasActiveChat = roomSummaries.any { it.roomId == matrixRoomId }

            // If it is in active room, and there are no messages in the adapter
            // Initialise the room
            if (hasActiveChat && adapter?.itemCount == 0) {
                // The timeline is initialised only while the adapter is still empty. For
                // one-to-one chats observing stops right after that. Group chats keep observing so
                // that a later removal from the room can be detected.
                matrixViewModel.initialiseActiveTimeline(matrixRoomId)

                if (!isGroupChat) {
                    matrixViewModel.roomSummariesLive().removeObservers(viewLifecycleOwner)
                }

                return@observe
            }

            // There was a timeline and it's gone from the active rooms
            // This must mean user has left the room
            if (isGroupChat && hasActiveChat.not() && showErrorToast) {
                // Shows the removal toast and goes back.
                activity?.let {
                    LayoutUtil.simpleToast(getString(R.string.chat_error_removed_from_room), it)
                    it.onBackPressed()
                }
            }
        }
    }

    /**
     * The preview list, its divider and the send button are always shown or hidden together.
     */
    private fun toggleRecyclerViewAttachmentsVisibility(isVisible: Boolean) {
        recyclerAttachments.visibleIf(isVisible)
        dividerLineAttachments.visibleIf(isVisible)
        send.visibleIf(isVisible)
    }

    override fun setupButtons(view: View) {
        val currentChat = arguments?.getParcelable<Chat>(CHAT_DATA) ?: return

        // Initial fetch on this chat's presence
        matrixViewModel.checkListOnlineUser(currentChat.users.map { it.matrixUserId })

        // The updated Chat in ChatViewModel takes priority over the argument for the title.
        val chat = chatViewModel.chat ?: currentChat
        toolbarTitle.text = chat.name
        activity?.let { hideKeyboard(it) }

        container.setOnClickListener {
            hideKeyboard(activity ?: return@setOnClickListener)
        }

        // Each presence update goes to the adapter. Group chats show a fixed subtitle. In a
        // one-to-one chat, the other members' matrix ids are joined with ", ", which gives a
        // single id with one other member. That id is looked up in the presence map; a missing
        // entry counts as offline.
        matrixViewModel.userPresenceMapLive().observe(viewLifecycleOwner) {
            adapter?.userPresence(it)

            if (currentChat.isGroupChat) {
                toolbarSubtitle.text = getString(R.string.chat_group_title)
                return@observe
            }

            val searchQuery = currentChat.users.filter { user -> user.employeeUuid != ProfileUtil.profile?.uuid }.joinToString { user -> user.matrixUserId }

            if (it[searchQuery]?.isCurrentlyActive == true) {
                toolbarSubtitle.text = getString(R.string.online)
            } else {
                toolbarSubtitle.text = getString(R.string.offline)
            }
        }

        // Leaves edit mode: clears the box, hides cancel and restores the attachment button.
        buttonCancelEdit.setOnClickListener {
            chatBox.setText("")
            chatViewModel.setIsEditingMessage(false)
            buttonCancelEdit.gone()
            buttonAddAttachments.visible()
        }

        buttonCancelReply.setOnClickListener {
            chatViewModel.setIsReplyingToMessage(false)
            toggleReply(false)
        }

        buttonAddAttachments.setOnClickListener {
            val dialog = ChatSelectAttachmentBottomSheetFragment().apply { actionHandler = selectAttachmentActionHandler }
            dialog.show(childFragmentManager, dialog.tag)
        }

        // On Send button click
        send.setOnClickListener {
            // Staged attachments are sent before the text is checked, so a tap with attachments
            // and an empty box still sends the files and then only hides the send controls.
            sendAttachmentsIfAny()

            val message = chatBox.text.toString()
            if (message.isEmpty()) {
                send.gone()
                dividerLineAttachments.gone()
                return@setOnClickListener
            }

            // Edit and Reply need ChatViewModel.messageEventId from the probed message. If it is
            // null nothing is sent, but the mode and the UI are still reset. New posts with both
            // the chat uuid and the room id.
            when (chatViewModel.chatSendMode) {
                ChatViewModel.ChatSendMode.Edit -> {
                    chatViewModel.messageEventId?.let {
                        presenter.editMessage(
                            currentChat.matrixRoomId,
                            it,
                            message
                        )
                    }

                    buttonCancelEdit.gone()
                    buttonAddAttachments.visible()
                    chatViewModel.setIsEditingMessage(false)
                }

                ChatViewModel.ChatSendMode.Reply -> {
                    chatViewModel.messageEventId?.let {
                        presenter.replyToMessage(
                            currentChat.matrixRoomId,
                            it,
                            message
                        )
                    }

                    toggleReply(false)
                    chatViewModel.setIsReplyingToMessage(false)
                }

                ChatViewModel.ChatSendMode.New -> {
                    presenter.postMessage(currentChat.uuid, currentChat.matrixRoomId, message)
                }

                null -> { /*Do nothing*/
                }
            }

            // The box is cleared after every non-empty send, whatever the mode.
            chatBox.text.clear()
        }

        configureChatBox(currentChat)
        configureRecyclerViewGestures()
        configureEditButton(currentChat)
        configureBackButton()
    }

    /**
     * If the URI list is null, nothing is sent. The preview and the view model's list are cleared
     * in either case.
     */
    private fun sendAttachmentsIfAny() {
        val attachments = chatViewModel.attachmentsSelectedUris
        attachments?.let { presenter.sendAttachments(matrixRoomId, it) }
        attachmentsPreviewAdapter?.removeAll()
        chatViewModel.resetAttachments()
    }

    override fun applyWindowInsets() {
        val view = rootView ?: return
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        // The top margin is the status inset. The bottom margin adds the app navbar height to the
        // bottom inset.
        params.setMargins(0, LayoutUtil.insetTop, 0, LayoutUtil.insetBottom + LayoutUtil.appNavbarHeight)

        // DISPATCH_MODE_STOP stops the inset animation from being dispatched to child views. On
        // every animation frame the spacer is forced to zero height.
        ViewCompat.setWindowInsetsAnimationCallback(view, object : WindowInsetsAnimationCompat.Callback(WindowInsetsAnimationCompat.Callback.DISPATCH_MODE_STOP) {
            override fun onProgress(insets: WindowInsetsCompat, runningAnimations: List<WindowInsetsAnimationCompat>): WindowInsetsCompat {
                // Keep the spacer collapsed while the keyboard animates
                val layoutParams = spacer.layoutParams
                layoutParams.height = 0
                spacer.layoutParams = layoutParams
                return insets
            }
        })
    }

    /**
     * The adapter is seeded with the current presence map, or an empty map if none has been
     * published yet. It is returned without being built if there is no context or no
     * ContainerAbstract activity.
     */
    private fun setupRecyclerView(currentUserUuid: String, currentChat: Chat, readReceipts: MutableMap<String, Pair<String, Long>>) {
        val ctx = context ?: return
        val ca = activity as? ContainerAbstract ?: return
        val presenceMap = matrixViewModel.userPresenceMapLive().value ?: mutableMapOf()

        adapter = ChatAdapter(
            ctx,
            this,
            ca,
            recyclerView,
            currentUserUuid,
            currentChat,
            presenceMap,
            onChatActionHandler,
            readReceipts,
            onChatDownloadAttachment,
        )
        recyclerView.adapter = adapter
    }

    override fun onResume() {
        super.onResume()
        // The root view takes focus so it receives key events. Releasing Back clicks the back
        // button, so both paths run the same cleanup.
        requireView().isFocusableInTouchMode = true
        requireView().requestFocus()
        requireView().setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                back.performClick()
                return@setOnKeyListener true
            }
            false
        }
    }

    /**
     * Opens full screen only while the container activity is at least RESUMED. Otherwise the call
     * does nothing.
     */
    fun openMediaFullScreen(imageUrl: String, sharedElement: View, transitionName: String, isVideo: Boolean) {
        val containerActivity = activity as? LoggedInContainerActivity
        if (containerActivity?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.RESUMED) == true) {
            containerActivity.startActivityWithSharedElement(
                sharedElement,
                transitionName,
                ChatMediaFullscreenActivity.Factory.buildIntent(imageUrl, transitionName, isVideo),
            )
        }
    }

    /**
     * Returns null when there is no context or when repliedToId is not a chat member. If the
     * member is the current profile, it returns the team_goal_self string when a different current
     * user is known, and "yourself" otherwise. For anyone else it returns "themself" when
     * currentMatrixUserId equals repliedToId, and the first name otherwise.
     */
    fun findWhoIsBeingRepliedTo(chat: Chat, repliedToId: String, currentMatrixUserId: String?): String? {
        val ctx = context ?: return null
        val name = chat.users.find { it.matrixUserId == repliedToId } ?: return null

        if (name.employeeDetails?.uuid == ProfileUtil.profile?.uuid) {
            return if (currentMatrixUserId != null && currentMatrixUserId != name.matrixUserId) {
                // If we know who is currently being tapped, and that currently selected user is not the user being replied to
                return ctx.getString(R.string.team_goal_self)
            } else {
                ctx.getString(R.string.yourself)
            }
        }

        return if (currentMatrixUserId != null && currentMatrixUserId == repliedToId) {
            ctx.getString(R.string.themself)
        } else {
            name.employeeDetails?.firstName
        }
    }

    /**
     * Shows or hides the reply banner widgets and sets the tint of the input container.
     */
    private fun toggleReply(isReplying: Boolean) {
        textPersonReplyingTo.visibleIf(isReplying)
        textMessageReplyingTo.visibleIf(isReplying)
        buttonCancelReply.visibleIf(isReplying)

        val ctx = context ?: return
        val colorResId = if (isReplying) {
            ContextCompat.getColor(ctx, R.color.white)
        } else {
            ContextCompat.getColor(ctx, android.R.color.white)
        }

        chatBoxContainer.backgroundTintList = ColorStateList.valueOf(colorResId)
    }

    private fun showKeyboardWithDelay() {
        // The keyboard opens 200 ms later. The coroutine is tied to the view lifecycle, so it is
        // cancelled if the view is destroyed first.
        viewLifecycleOwner.lifecycleScope.launch {
            delay(200)
            KeyboardUtil.showKeyboard(context, chatBox)
        }
    }

    /**
     * The popup binding calls onChatActionHandler for its buttons and reads chatViewModel for its
     * state. It blurs parentLayout behind it with radius 10 and keeps the blur updated. A tap on
     * the popup's root dismisses it.
     */
    private fun setupPopupWindow() {
        activity ?: return

        val inflater = LayoutInflater.from(activity!!)
        val popupBinding = ChatEditPopupBinding.inflate(inflater)

        popupBinding.callback = onChatActionHandler
        popupBinding.viewModel = chatViewModel
        popupBinding.lifecycleOwner = viewLifecycleOwner

        popupBinding.layoutBlurPopup.setupWith(parentLayout, RenderScriptBlur(activity!!))
            .setBlurRadius(10f)
            .setBlurAutoUpdate(true)

        popupWindow = PopupWindowUtil(activity!!, popupBinding, ViewGroup.LayoutParams.MATCH_PARENT, 0)
            .apply { setAsFullscreen() }

        popupBinding.root.setOnClickListener {
            popupWindow?.dismiss()
        }
    }

    private fun showDeleteConfirmationAlert(action: () -> Unit) {
        activity ?: return
        AlertDialogUtil.showSingleInstance(
            activity!!,
            getString(R.string.chat_delete_title),
            getString(R.string.chat_delete_message),
            getString(R.string.fbd_a_yes),
            { _, _ -> action() },
            getString(R.string.goals_confirm_cancel),
            { _, _ -> },
        )
    }

    private fun configureChatBox(currentChat: Chat) {
        // While anyone is typing, one of two loaders is shown. It is loaderInside when the id
        // taken from lastSenderId equals the profile uuid, and loader otherwise. For
        // "@1a2b-3c:host" the regex yields "1a2b-3c", because the first run of hex digits and
        // hyphens stops at the colon.
        matrixViewModel.currentRoomTypingUsersLive().observe(viewLifecycleOwner) { senderInfo ->
            val patt = Regex("([a-fA-F0-9-]+)")
            val senderId = patt.find(lastSenderId)?.value

            if (senderInfo.isNotEmpty()) {
                if (ProfileUtil.profile?.uuid.equals(senderId)) {
                    loaderInside.visible()
                } else {
                    loader.visible()
                }
            } else {
                loader.gone()
                loaderInside.gone()
            }
        }

        chatBox.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

            // Send stays visible while the trimmed text is non-empty or attachments are staged.
            // With no attachments and blank text, send and the divider are hidden.
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                val query = text.toString().trim()
                val attachmentsCount = attachmentsPreviewAdapter?.itemCount ?: 0
                if (attachmentsCount == 0 && (query.isEmpty() || query.isBlank())) {
                    send.gone()
                    dividerLineAttachments.gone()
                } else {
                    send.visibility = View.VISIBLE
                }
            }

            override fun afterTextChanged(editable: Editable?) {}
        })

        chatBox.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                hideKeyboard(activity ?: return@setOnFocusChangeListener)
            }
        }

        chatBox.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // "Typing" is sent once when text appears. Every edit then reschedules "stopped" 2 s
            // after the latest change. Edits at 0, 1 and 1.5 s send typing once, then stopped at
            // about 3.5 s.
            override fun afterTextChanged(s: Editable?) {
                if (s.toString().isNotEmpty() && !isTyping) {
                    isTyping = true
                    matrixViewModel.isTyping(matrixRoomId, isTyping)
                }

                // Reset the typing handler to trigger after a delay
                typingHandler.removeCallbacks(typingStoppedRunnable)
                typingHandler.postDelayed(typingStoppedRunnable, typingDelayMillis)
            }
        })
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun configureRecyclerViewGestures() {
        recyclerView.setOnClickListener {
            hideKeyboard(activity ?: return@setOnClickListener)
        }
        recyclerView.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                if (imm.isAcceptingText) {
                    if (event.x < chatBox.left ||
                        event.x > send.right ||
                        event.y < chatBox.top ||
                        event.y > send.bottom
                    ) {
                        activity?.let { hideKeyboard(it) }

                        val windowToken = container.windowToken
                        imm.hideSoftInputFromWindow(windowToken, 0)
                    }
                }
            }

            false
        }

        // onDown returns true because the detector only reports flings and scrolls after the down
        // event is accepted. A leftward fling, or a leftward scroll of more than 50 dp, marks a
        // bubble swipe. At density 2.0 that threshold is 100 px.
        val gestureDetector = GestureDetectorCompat(
            requireContext(),
            object : GestureDetector.SimpleOnGestureListener() {

                override fun onDown(e: MotionEvent): Boolean {
                    // Return true so that the detector continues to receive events.
                    return true
                }

                override fun onFling(
                    e1: MotionEvent?,
                    e2: MotionEvent,
                    velocityX: Float,
                    velocityY: Float,
                ): Boolean {
                    if (e1 != null && e1.x > e2.x) {
                        adapter?.handleRightBubbleSwipe(true)
                        return true
                    }

                    return super.onFling(e1, e2, velocityX, velocityY)
                }

                override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
                    val threshold = 50 * resources.displayMetrics.density
                    if (e1 != null && e1.x - e2.x > threshold) {
                        adapter?.handleRightBubbleSwipe(true)
                        return true
                    }

                    return super.onScroll(e1, e2, distanceX, distanceY)
                }
            },
        )

        // The bubble detector sees touches only while no swipe-to-reply is being drawn. On UP or
        // CANCEL the swipe state and the bubble swipe are reset. Returning false leaves scrolling
        // and ItemTouchHelper to the RecyclerView.
        recyclerView.setOnTouchListener { _, event ->
            if (!swipeToReplyStarted) {
                gestureDetector.onTouchEvent(event)
            }

            if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                swipeToReplyStarted = false
                adapter?.handleRightBubbleSwipe(false)
            }

            false
        }

        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
                val firstVisibleItemPosition = layoutManager?.findFirstVisibleItemPosition()

                // Older history is requested only when the top item is visible and the list moves
                // upward (dy < 0). Any other scroll hides the spinner.
                if (firstVisibleItemPosition == 0 && dy < 0) {
                    // Load content if we're scrolling up and the first item is visible
                    loadMoreMessage()
                } else {
                    // Hide the refresh layout when not scrolling up
                    swipeRefreshLayout.isRefreshing = false
                }
            }
        })

        itemTouchHelper.attachToRecyclerView(recyclerView)
    }


    /**
     * Shows the spinner, then after LOADING_DELAY hides it and asks MatrixViewModel for older
     * history. Those messages come back through the active-room LiveData.
     */
    private fun loadMoreMessage() {
        swipeRefreshLayout.isRefreshing = true

        recyclerView.postDelayed({
            // Hide the refreshing layout
            isRefreshing = false
            swipeRefreshLayout.isRefreshing = false

            matrixViewModel.getMoreHistoryMessage()
        }, LOADING_DELAY)
    }

    /**
     * The button appears only for group chats. Owners get the pencil icon, which opens editing;
     * others get the info icon, which opens the member list.
     */
    private fun configureEditButton(chat: Chat) {
        editGroupChat.visibility = if (chat.isGroupChat) View.VISIBLE else View.GONE

        val isOwner = chat.ownerUuid == ProfileUtil.profile?.uuid

        editGroupChat.setImageResource(
            if (isOwner) R.drawable.pencil else R.drawable.info,
        )

        updateOnEditClickedListener(chat)
    }

    /**
     * Ownership is decided when the listener is set, so a new owner takes effect only after
     * another call. A null chat or a missing LIST_KIND leaves the current listener unchanged.
     */
    private fun updateOnEditClickedListener(chat: Chat?) {
        val listKind = arguments?.getParcelable<ChatViewModel.ChatListKind>(LIST_KIND) ?: return
        val isOwner = chat?.ownerUuid == ProfileUtil.profile?.uuid

        chat?.let { chatInstance ->
            editGroupChat.setOnClickListener {
                if (isOwner) {
                    startEditingChat(chatInstance, listKind)
                } else {
                    showChatMembers(chatInstance)
                }
            }
        }
    }

    /**
     * Only current members are copied. Missing details become empty strings or false. Separate
     * list copies seed both ChatViewModel and ChatTempViewModel before the edit screen is pushed.
     */
    private fun startEditingChat(chat: Chat, listKind: ChatViewModel.ChatListKind) {
        val ca = activity as? ContainerAbstract ?: return
        val employeeDetailsList = chat.users.filter { user -> user.currentMember }.map { user ->
            EmployeeDetails(
                user.employeeDetails?.firstName ?: "",
                user.employeeDetails?.lastName ?: "",
                user.employeeDetails?.isClient ?: false,
                user.employeeUuid,
                user.employeeDetails?.department ?: "",
                user.employeeDetails?.employmentPosition ?: "",
                user.employeeDetails?.profilePictureUrl ?: "",
                user.employeeDetails?.email ?: "",
                user.matrixUserId,
                couldOwnThisChat = user.couldOwnThisChat,
                requestingLeave = user.requestingLeave,
                leadershipRoles = user.leadershipRoles
            )
        }
        chatViewModel.chatGroupList.value = employeeDetailsList.toMutableList()
        chatTempViewModel.updateChatGroupList(employeeDetailsList.toMutableList())

        ca.pushFragment(
            ChatEditFragment.newInstance(chat.uuid, "Chat", listKind, chat.name, chat.ownerUuid),
            FragmentTransition.Factory.withCrossFade(),
        )
    }

    private fun showChatMembers(chat: Chat) {
        (activity as? ContainerAbstract)?.pushFragment(
            ChatGroupMemberFragment.newInstance(chat.name, chat),
            FragmentTransition.Factory.withCrossFade(),
        )
    }

    /**
     * Marks the room read and resets the navigation flags in the shared view model. It also clears
     * the active room's messages, so the next chat opened does not start with this room's list.
     */
    private fun configureBackButton() {
        back.setOnClickListener {
            matrixViewModel.markAsReadMessage(this@ChatFragment.matrixRoomId)
            chatViewModel.notificationData = null
            chatViewModel.chatSource = null
            chatViewModel.isFromAddChat = false
            chatViewModel.shouldRefresh = false
            matrixViewModel.clearActiveRoomMessages()
            activity?.let { hideKeyboard(it) }
            (activity as? ContainerAbstract)?.navigateBackWith(Bundle())
            adapter?.clear()
        }
    }

    /**
     * Messages are sorted oldest first by timestamp before they are merged into the active room
     * list.
     */
    override fun onChatMessagesFetched(timelineData: TimelineData) {
        val sortedMessages = timelineData.messages.sortedBy { event ->
            event.timestamp
        }

        matrixViewModel.mergeIntoActiveRoomMessages(sortedMessages)
    }

    override fun onChatMessagesFetchError(error: DfmErrorResponse) {
        activity?.let { LayoutUtil.simpleToast(error.errorMessage, it) }
    }

    override fun onMessagePostError() {}

    override fun onChatFailedResent() {
        activity?.let { LayoutUtil.simpleToast("Resent message failed.", it) }
    }

    /**
     * The updated Chat is stored in ChatViewModel and also written into the list for this list
     * kind. Nothing happens when chat is null or LIST_KIND is missing.
     */
    override fun onChatIgnoreRequestsToLeaveSuccessful(chat: Chat?) {
        val listKind = arguments?.getParcelable<ChatViewModel.ChatListKind>(LIST_KIND) ?: return
        chat?.let {
            chatViewModel.chat = chat
            chatViewModel.updateChat(chat, listKind)
        }
    }

    override fun onReadReceiptError() {
        activity?.let {
            val errorString = getString(R.string.chat_error_read_receipt)
            LayoutUtil.simpleToast(errorString, it)
        }
    }

    /**
     * Every URI is added to the view model, even from an empty list. Only a non-empty pick creates
     * the preview adapter or appends to it.
     */
    override fun onAttachmentPicked(uris: List<Uri>) {
        chatViewModel.addAttachments(uris)

        if (uris.isNotEmpty()) {
            val adapter = attachmentsPreviewAdapter
            if (adapter == null) {
                attachmentsPreviewAdapter = ChatAttachmentAdapter(uris, object : ChatAttachmentPreviewAction {
                    // When remove returns 0 and the box has no text, the preview row, divider and
                    // send button are hidden. The URI is always removed from the view model.
                    override fun unstage(uri: Uri) {
                        attachmentsPreviewAdapter?.let {
                            val result = it.remove(uri)

                            if (result == 0) {
                                if (chatBox.text.isNullOrEmpty()) {
                                    toggleRecyclerViewAttachmentsVisibility(false)
                                }
                            }

                            chatViewModel.removeAttachment(uri)
                        }
                    }
                })

                recyclerAttachments.adapter = attachmentsPreviewAdapter
                toggleRecyclerViewAttachmentsVisibility(true)
            } else {
                adapter.addToExisting(uris)
                toggleRecyclerViewAttachmentsVisibility(true)
            }
        }
    }

    override fun onAttachmentPickFailed() {
        activity?.let { LayoutUtil.simpleToast(getString(R.string.form_error_title), it) }
    }

    override fun onSendAttachmentFailed() {
        activity?.let { LayoutUtil.simpleToast(getString(R.string.form_error_title), it) }
    }

    override fun onAttachmentDownloaded(eventIdOfAttachment: String, fileName: String) {
        adapter?.notifyDownloadFinished(eventIdOfAttachment)
        activity?.let { LayoutUtil.simpleToast(getString(R.string.attachment_file_download_template, fileName), it) }
    }

    override fun onAttachmentDownloadFailed() {
        activity?.let { LayoutUtil.simpleToast(getString(R.string.form_error_title), it) }
    }

    /**
     * Presence is cleared and the room is marked read whenever the screen pauses, stops or is
     * destroyed. The last read position is therefore recorded by whichever callback runs.
     */
    override fun onPause() {
        super.onPause()
        matrixViewModel.clearPresenceMap()
        matrixViewModel.markAsReadMessage(matrixRoomId)
    }

    override fun onStop() {
        super.onStop()
        matrixViewModel.clearPresenceMap()
        matrixViewModel.markAsReadMessage(matrixRoomId)
    }

    override fun onDestroy() {
        super.onDestroy()
        matrixViewModel.markAsReadMessage(matrixRoomId)
    }

    /**
     * Removes the observers registered against the view lifecycle. Edit mode is also reset, since
     * the activity-scoped ChatViewModel outlives this view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        matrixViewModel.userPresenceLive().removeObservers(viewLifecycleOwner)
        matrixViewModel.userPresenceMapLive().removeObservers(viewLifecycleOwner)
        matrixViewModel.activeRoomMessagesLive().removeObservers(viewLifecycleOwner)

        matrixViewModel.currentRoomSummaryLive().removeObservers(viewLifecycleOwner)
        matrixViewModel.currentRoomTypingUsersLive().removeObservers(viewLifecycleOwner)
        matrixViewModel.roomSummariesLive().removeObservers(viewLifecycleOwner)

        chatViewModel.setIsEditingMessage(false)
    }
}
