/*
 * Holds the shared state for the chat screens. This covers navigation flags, the current chat and
 * leadership context, the loaded chat lists, selected attachments, and the message being edited or
 * replied to. Screens read and write plain properties, some through JvmName-renamed accessors,
 * while list data and details of the probed message are exposed as LiveData. setProbedMessage
 * stores a message and publishes its sender check, attachment flag, preview and formatted text;
 * the two send-mode setters drop it again when switched off. updateChat and updateChats rebuild
 * allLoadedChats through copy so observers receive a new value, and clearData resets the state.
 */
package com.telrero.dailyfixme.viewmodels

import android.graphics.Bitmap
import android.net.Uri
import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telrero.dailyfixme.api.responses.AddLeaderShipResponse
import com.telrero.dailyfixme.api.responses.AllChats
import com.telrero.dailyfixme.api.responses.ChatCountByTypeResponse
import com.telrero.dailyfixme.api.responses.ChatListResponse
import com.telrero.dailyfixme.matrix.DecryptedMessageEvent
import com.telrero.dailyfixme.matrix.FileMessageEvent
import com.telrero.dailyfixme.matrix.MediaMessageEvent
import com.telrero.dailyfixme.models.Chat
import com.telrero.dailyfixme.models.ChatNotificationData
import com.telrero.dailyfixme.models.EmployeeDetails
import com.telrero.dailyfixme.models.LeadershipRole
import com.telrero.dailyfixme.traits.ChatMessageFormatter
import com.telrero.dailyfixme.utils.ProfileUtil
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize

class ChatViewModel : ViewModel(), ChatMessageFormatter {
    /**
     * The message targeted by an edit or reply. The send-mode setters never assign it, so
     * setProbedMessage must be called separately; both setters clear it when they return to New.
     */
    private var _probedMessage: DecryptedMessageEvent? = null

    /**
     * Enums
     */
    enum class ChatSource {
        Chat,
        AddChat,
        Create
    }

    enum class ChatMode {
        Employees,
        Clients,
        EmployeeLeadershipRole,
        ClientLeadershipRole
    }

    /**
     * Parcelable so it can be passed in a Bundle or Intent extra. In this class roleUuid is read
     * only by updateChats, and only for the two leadership modes.
     */
    @Parcelize
    data class ChatListKind(
        val mode: ChatMode,
        val roleUuid: String?,
    ) : Parcelable

    enum class ChatSendMode {
        New,
        Edit,
        Reply
    }

    /**
     * Notification values
     */
    var notificationData: ChatNotificationData? = null

    /**
     * Events (viewModel <> activity)
     */
    var isFromAddChat = false
    /**
     * Delegates to isFromAddChat through a property reference, so both names share one field. The
     * JvmName renames here and below keep property accessors from clashing at JVM level with the
     * explicit get/set functions of the same signature.
     */
    @set:JvmName("assignFromAddChat") var fromAddChat by this::isFromAddChat
    @JvmName("assignIsFromAddChat") fun setFromAddChat(fromAddChat: Boolean) { isFromAddChat = fromAddChat }
    var isChatLoading = false
    var chatSource: ChatSource? = null
    @JvmName("chatSourceValue") fun getChatSource() = chatSource
    @JvmName("assignChatSource") fun setChatSource(source: ChatSource?) { chatSource = source }
    var shouldRefresh: Boolean = true
    @JvmName("assignShouldRefresh") fun setShouldRefresh(refresh: Boolean) { shouldRefresh = refresh }
    var chat: Chat? = null
    @JvmName("assignChat") fun setChat(chat: Chat?) { this.chat = chat }
    var leadershipRole: LeadershipRole? = null
    var isFromLeaderShip: Boolean = false
    var leadershipUuid: String? = null
    @JvmName("leadershipUuidValue") fun getLeadershipUuid() = leadershipUuid
    @JvmName("assignLeadershipUuid") fun setLeadershipUuid(uuid: String?) { leadershipUuid = uuid }
    var validLeadershipRoles: MutableList<LeadershipRole> = mutableListOf()

    /**
     * Chat List
     */
    var allLoadedChats = MutableLiveData<AllChats>()
    var listKind: ChatListKind? = null
    @JvmName("assignListKind") fun setListKind(kind: ChatListKind?) { listKind = kind }
    var currentUserUuid: String? = null
    @JvmName("assignCurrentUserUuid") fun setCurrentUserUuid(uuid: String?) { currentUserUuid = uuid }
    var chatGroupList = MutableLiveData<MutableList<EmployeeDetails>>(mutableListOf())
    var addLeaderShip = MutableLiveData<AddLeaderShipResponse>()
    var chats: List<Chat> = emptyList()
    val isEmployeeSelected = MutableLiveData<Boolean>()
    @JvmName("isEmployeeSelectedLive") fun isEmployeeSelected() = isEmployeeSelected
    /**
     * Changed only by the two setters below. Switching either one off returns to New even if the
     * other mode is active: in Reply mode, setIsEditingMessage(false) still sets New and clears
     * the probed message.
     */
    var chatSendMode: ChatSendMode = ChatSendMode.New
        private set

    /**
     * Deleted chat ids
     */
    var deletedChats: MutableSet<String> = mutableSetOf<String>()
        private set

    fun setIsEditingMessage(isEditing: Boolean) {
        if (isEditing) {
            chatSendMode = ChatSendMode.Edit
        } else {
            chatSendMode = ChatSendMode.New
            _probedMessage = null
        }
    }

    fun setIsReplyingToMessage(isReplying: Boolean) {
        if (isReplying) {
            chatSendMode = ChatSendMode.Reply
        } else {
            chatSendMode = ChatSendMode.New
            _probedMessage = null
        }
    }

    /**
     * Returns null when no message is probed.
     */
    fun getMessageEventId(): String? {
        return _probedMessage?.eventId
    }
    val messageEventId: String? @JvmName("messageEventIdValue") get() = getMessageEventId()

    fun getProbedMessage(): DecryptedMessageEvent? {
        return _probedMessage
    }
    val probedMessage: DecryptedMessageEvent? @JvmName("probedMessageValue") get() = getProbedMessage()

    val isProbedMessageByCurrentUser = MutableLiveData<Boolean>()
    private val _probedMessageString = MutableLiveData<String>()
    val probedMessageString: LiveData<String> = _probedMessageString
    val isProbedMessageAttachment = MutableLiveData<Boolean>()
    val mediaPreviewProbedMessage = MutableLiveData<Bitmap?>()

    private var _readByList = mutableListOf<EmployeeDetails>()
    val readByList: List<EmployeeDetails> get() = _readByList

    /**
     * Clears and refills the same backing list rather than replacing it, so a reference taken
     * earlier from readByList sees the new contents.
     */
    fun setReadByList(newList: List<EmployeeDetails>) {
        _readByList.clear()
        _readByList.addAll(newList)
    }

    /**
     * Each call replaces the stored message and publishes three values: whether the current
     * profile sent it, whether it is an attachment, and its display text.
     */
    fun setProbedMessage(chat: Chat, message: DecryptedMessageEvent, bitmap: Bitmap?) {
        _probedMessage = message

        // Only updated when the sender is a member of the chat
        chat.users.firstOrNull { user -> user.matrixUserId == message.senderId }?.let { user ->
            isProbedMessageByCurrentUser.value =
                user.employeeDetails?.uuid == ProfileUtil.getProfile()?.uuid
        }

        // For non-attachments mediaPreviewProbedMessage is left untouched and may still hold an
        // earlier bitmap, so observers should check isProbedMessageAttachment first.
        val isAttachment = message is MediaMessageEvent || message is FileMessageEvent
        if (isAttachment) {
            mediaPreviewProbedMessage.value = bitmap
        }

        isProbedMessageAttachment.value = isAttachment
        // formatMessageForDisplay comes from ChatMessageFormatter; its result is converted with
        // toString.
        _probedMessageString.value = formatMessageForDisplay(message).toString()
    }

    /**
     * Attachments
     */
    var attachmentsSelectedUris: MutableList<Uri>? = null
        private set

    /**
     * Empties the list before dropping the reference, so a caller still holding the old list sees
     * it empty.
     */
    fun resetAttachments() {
        attachmentsSelectedUris?.clear()
        attachmentsSelectedUris = null
    }

    /**
     * Creates the list on first use. Duplicates are kept: adding [a] and then [a, b] gives [a, a,
     * b].
     */
    fun addAttachments(uris: List<Uri>) {
        attachmentsSelectedUris = attachmentsSelectedUris ?: mutableListOf()
        attachmentsSelectedUris?.addAll(uris)
    }

    /**
     * Removes only the first equal Uri. It does nothing if no list exists or the Uri is absent,
     * because indexOfFirst returns -1.
     */
    fun removeAttachment(uri: Uri) {
        attachmentsSelectedUris?.indexOfFirst { it == uri }?.let {
            if (it != -1) {
                attachmentsSelectedUris?.removeAt(it)
            }
        }
    }

    fun addDeletedChat(uuid: String) {
        deletedChats.add(uuid)
    }

    /**
     * Empties the old set before replacing it, so earlier references to it also see it empty.
     */
    fun resetDeletedChats() {
        deletedChats.clear()
        deletedChats = mutableSetOf()
    }

    fun clearData() {
        // viewModelScope runs on the main dispatcher, where LiveData.value may be set. The
        // replacement AllChats has empty lists and zero counts instead of null, so updateChat and
        // updateChats, which return early on null, keep working afterwards.
        viewModelScope.launch {
            allLoadedChats.value = AllChats(
                clientChats = ChatListResponse("", emptyList()),
                employeeChats = ChatListResponse("", emptyList()),
                chatCountByType = ChatCountByTypeResponse("", 0, 0, emptyList()),
                leadershipChats = emptyList()
            )
            // Empties the list in place without assigning value, so this line alone does not
            // notify observers.
            chatGroupList.value?.clear()
            this@ChatViewModel.isEmployeeSelected.value = false
        }
        listKind = null
        currentUserUuid = null
        chats = emptyList()
        notificationData = null
        isFromAddChat = false
        isChatLoading = false
        chatSource = null
        shouldRefresh = true
        chat = null
        leadershipRole = null
        isFromLeaderShip = false
        leadershipUuid = null
        // Both collections are emptied in place, keeping the same objects.
        validLeadershipRoles.clear()
        deletedChats.clear()
    }

    /**
     * Stores chat as the current chat even when it is not found in any list. For Employees and
     * Clients a new value is posted only when a chat with the same matrixRoomId exists. The
     * leadership branch always posts and replaces the chat in every leadership list that contains
     * that room.
     */
    fun updateChat(chat: Chat, listKind: ChatListKind) {
        this.chat = chat
        // Before the first load the lists are untouched; only this.chat is updated.
        val currentValue = allLoadedChats.value ?: return

        when (listKind.mode) {
            ChatMode.Employees -> updateChatInList(
                currentValue.employeeChats.chats.toMutableList(),
                chat
            ) {
                allLoadedChats.value = currentValue.copy(
                    employeeChats = currentValue.employeeChats.copy(chats = it)
                )
            }

            ChatMode.Clients -> updateChatInList(
                currentValue.clientChats.chats.toMutableList(),
                chat
            ) {
                allLoadedChats.value = currentValue.copy(
                    clientChats = currentValue.clientChats.copy(chats = it)
                )
            }

            ChatMode.EmployeeLeadershipRole, ChatMode.ClientLeadershipRole -> {
                allLoadedChats.value = currentValue.copy(
                    leadershipChats = currentValue.leadershipChats.map { chatListResponse ->
                        val mutableChats = chatListResponse.chats.toMutableList()
                        // No callback is passed here; the in-place replacement in mutableChats is
                        // carried into the copy.
                        updateChatInList(mutableChats, chat)
                        chatListResponse.copy(chats = mutableChats)
                    }
                )
            }
        }
    }

    /**
     * Replaces the whole list for the mode. For leadership modes it picks the first list holding
     * any chat whose leadershipRoleUuid equals roleUuid: with lists [A(r1), B(r2)] and roleUuid
     * r2, B is replaced. If no list matches, including an empty list or a null roleUuid with no
     * null role chats, the update is dropped.
     */
    fun updateChats(listKind: ChatListKind, updatedList: ChatListResponse) {
        val currentValue = allLoadedChats.value ?: return

        when (listKind.mode) {
            ChatMode.Employees -> {
                allLoadedChats.value = currentValue.copy(employeeChats = updatedList)
            }

            ChatMode.Clients -> {
                allLoadedChats.value = currentValue.copy(clientChats = updatedList)
            }

            ChatMode.EmployeeLeadershipRole, ChatMode.ClientLeadershipRole -> {
                val index = currentValue.leadershipChats.indexOfFirst { chatListResponse ->
                    chatListResponse.chats.any { it.leadershipRoleUuid == listKind.roleUuid }
                }

                if (index >= 0) {
                    allLoadedChats.value = currentValue.copy(
                        leadershipChats = currentValue.leadershipChats.mapIndexed { i, chatListResponse ->
                            if (i == index) updatedList else chatListResponse
                        }
                    )
                }
            }
        }
    }

    /**
     * Matches on matrixRoomId and replaces only the first match, in place. The callback runs only
     * on a hit, so a missing chat leaves both the list and the LiveData unchanged.
     */
    private fun updateChatInList(
        list: MutableList<Chat>,
        chat: Chat,
        callback: (MutableList<Chat>) -> Unit = {}
    ) {
        val index = list.indexOfFirst { it.matrixRoomId == chat.matrixRoomId }
        if (index >= 0) {
            list[index] = chat
            callback(list)
        }
    }
}
