package com.telrero.dailyfixme.viewmodels

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telrero.dailyfixme.api.interfaces.DfmErrorResponse
import com.telrero.dailyfixme.matrix.DecodedEvent
import com.telrero.dailyfixme.matrix.DecryptedMessageEvent
import com.telrero.dailyfixme.matrix.ReadReceiptHandler
import com.telrero.dailyfixme.matrix.RedactedMessageEvent
import com.telrero.dailyfixme.matrix.SessionWrapper
import com.telrero.dailyfixme.matrix.TimelineListener
import com.telrero.dailyfixme.utils.ApplicationUtil
import com.telrero.dailyfixme.utils.Lg
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.gallarel.android.sdk.api.Matrix
import org.gallarel.android.sdk.api.failure.Failure
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.api.session.crypto.keysbackup.ImportRoomKeysResult
import org.gallarel.android.sdk.api.session.crypto.keysbackup.KeysBackupLastVersionResult
import org.gallarel.android.sdk.api.session.crypto.keysbackup.KeysVersionResult
import org.gallarel.android.sdk.api.session.crypto.keysbackup.toKeysVersionResult
import org.gallarel.android.sdk.api.session.presence.model.PresenceEnum
import org.gallarel.android.sdk.api.session.presence.model.UserPresence
import org.gallarel.android.sdk.api.session.room.model.RoomSummary
import org.gallarel.android.sdk.api.session.room.sender.SenderInfo
import org.gallarel.android.sdk.api.session.room.timeline.Timeline
import org.gallarel.android.sdk.api.session.room.timeline.TimelineSettings
import org.gallarel.android.sdk.api.util.Optional

/**
 * Delay in milliseconds: 30_000 ms is 30 seconds.
 */
private const val RECALL_PRESENCE_DELAY = 30_000L

/**
 * Events in a new timeline window, and events added by each request for older history.
 */
private const val TIMELINE_PAGE_SIZE = 20

/**
 * The chat session shared by the logged-in screens: room summaries and unread counts, the latest
 * message of every room (one timeline per room), the messages of the room that is open, typing,
 * presence and the key backup.
 */
class MatrixViewModel : ViewModel(), ReadReceiptHandler {

    private val sessionWrapper = SessionWrapper()

    // One login at a time, so parallel callers share a single session.
    private val sessionLock = Mutex()

    internal val userPresenceMap = MutableLiveData<Map<String, UserPresence?>>()
    internal val userPresence = MutableLiveData<UserPresence>()

    private val roomSummaries = MediatorLiveData<List<RoomSummary>>()
    private var roomSummariesSource: LiveData<List<RoomSummary>>? = null
    private val latestMessagePerRoom = MutableLiveData<Map<String, DecryptedMessageEvent>>()
    private val messageCountPerRoomId = MutableLiveData<Map<String, Int>>()
    private val roomTimelines = mutableMapOf<String, Timeline>()

    private val activeRoomMessages = MutableLiveData<List<DecodedEvent>>(emptyList())
    private val currentRoomSummary = MutableLiveData<RoomSummary?>()
    private val currentRoomTypingUsers = MutableLiveData<List<SenderInfo>>()
    private var activeRoomId: String? = null
    private var activeTimeline: Timeline? = null

    /**
     * Follows the local echoes of the open room until each one can be shown; it has to be observed
     * for that to happen.
     */
    val hasNewLocalEcho = MediatorLiveData<Any>()

    private var presenceJob: Job? = null
    private var ownPresenceJob: Job? = null
    private var readReceiptsJob: Job? = null

    /**
     * The backup this device uses, null when it has neither made nor restored one.
     */
    val activeBackup: KeysVersionResult?
        @JvmName("activeBackupValue") get() = sessionWrapper.getActiveSession()?.cryptoService()?.keysBackupService()?.keysBackupVersion

    fun getActiveBackup(): KeysVersionResult? = activeBackup

    fun userPresenceMapLive(): LiveData<Map<String, UserPresence>> {
        // Every value put in the map is a fetched presence, never null.
        @Suppress("UNCHECKED_CAST")
        return userPresenceMap as LiveData<Map<String, UserPresence>>
    }

    fun userPresenceLive(): LiveData<UserPresence> = userPresence

    fun latestMessagePerRoomLive(): LiveData<Map<String, DecryptedMessageEvent>> = latestMessagePerRoom

    fun messageCountPerRoomIdLive(): LiveData<Map<String, Int>> = messageCountPerRoomId

    fun roomSummariesLive(): LiveData<List<RoomSummary>> = roomSummaries

    fun activeRoomMessagesLive(): LiveData<List<DecodedEvent>> = activeRoomMessages

    fun currentRoomTypingUsersLive(): LiveData<List<SenderInfo>> = currentRoomTypingUsers

    fun currentRoomSummaryLive(): LiveData<RoomSummary?> = currentRoomSummary

    internal fun theMatrix(): Matrix = (ApplicationUtil.getContext() as ApplicationUtil).matrix

    /**
     * A login the chat server refuses is a failed result too.
     */
    private suspend fun requireSession(): Result<Session> = sessionLock.withLock {
        try {
            sessionWrapper.requireSession(viewModelScope)
        } catch (e: Failure) {
            Result.failure(e)
        }
    }

    /**
     * Runs a chat server request in viewModelScope; a refused or failed request is logged.
     */
    private fun launchRequest(dispatcher: CoroutineDispatcher = Dispatchers.Main, request: suspend () -> Unit): Job =
        viewModelScope.launch(dispatcher) {
            try {
                request()
            } catch (e: Failure) {
                Lg.e("Chat request failed: ${e.message}")
            }
        }

    /**
     * Logs in to the chat server when needed and hands the session over on the main thread; a
     * failed login goes to errorHandler instead.
     */
    fun withSession(errorHandler: (DfmErrorResponse) -> Unit, sessionSuccess: (Session, Matrix) -> Unit) {
        viewModelScope.launch {
            handleSessionResult(requireSession(), { session, matrix ->
                if (readReceiptsJob == null) {
                    readReceiptsJob = viewModelScope.launch(Dispatchers.IO) { observeReadReceiptEvents(session) }
                }
                sessionSuccess(session, matrix)
            }, errorHandler)
        }
    }

    private val logError: (DfmErrorResponse) -> Unit = { Lg.e(it.errorMessage) }

    fun setActiveRoomSummaries(summaries: LiveData<List<RoomSummary>>) {
        roomSummariesSource?.let { roomSummaries.removeSource(it) }
        roomSummariesSource = summaries
        roomSummaries.addSource(summaries) { list ->
            roomSummaries.value = list
            messageCountPerRoomId.value = list.associate { it.roomId to it.notificationCount }
        }
    }

    /**
     * Starts a timeline for each room that has none yet; each keeps the room's latest message in
     * latestMessagePerRoomLive, which has a value (maybe empty) from then on.
     */
    fun startMissingTimelines(roomIds: List<String>) {
        withSession(logError) { session, _ ->
            roomIds.filter { it !in roomTimelines }.forEach { roomId ->
                val room = session.roomService().getRoom(roomId) ?: return@forEach
                val timeline = room.timelineService().createTimeline(null, TimelineSettings(TIMELINE_PAGE_SIZE))
                roomTimelines[roomId] = timeline
                timeline.addListener(TimelineListener({ data ->
                    val redactedIds = data.messages.filterIsInstance<RedactedMessageEvent>().map { it.redactedEventId }
                    data.messages.filterIsInstance<DecryptedMessageEvent>().filter { it.eventId !in redactedIds }.maxByOrNull { it.timestamp }?.let {
                        latestMessagePerRoom.value = latestMessagePerRoom.value.orEmpty() + (roomId to it)
                    }
                }, MatrixViewModelStartMissingTimelinesListener))
                timeline.start()
            }
            // The timelines are read: an empty map while no room holds a message.
            if (latestMessagePerRoom.value == null) latestMessagePerRoom.value = emptyMap()
        }
    }

    /**
     * Makes roomId the open room; the messages of another room are dropped.
     */
    fun prepareRoom(roomId: String) {
        if (activeRoomId != roomId) {
            clearActiveRoomMessages()
            activeRoomId = roomId
        }
    }

    fun initialiseActiveTimeline(roomId: String) {
        withSession(logError) { session, _ ->
            val room = session.roomService().getRoom(roomId) ?: return@withSession
            activeTimeline?.dispose()
            activeTimeline = room.timelineService().createTimeline(null, TimelineSettings(TIMELINE_PAGE_SIZE)).apply {
                addListener(TimelineListener({ mergeIntoActiveRoomMessages(it.messages) }, ActiveTimelineListener(room, this@MatrixViewModel)))
                start()
            }
        }
    }

    fun getMoreHistoryMessage() {
        activeTimeline?.paginate(Timeline.Direction.BACKWARDS, TIMELINE_PAGE_SIZE)
    }

    fun clearActiveRoomMessages() {
        activeTimeline?.dispose()
        activeTimeline = null
        activeRoomId = null
        activeRoomMessages.value = emptyList()
    }

    /**
     * Newer copies replace events with the same id, and a local echo goes once its sent message is
     * there. Oldest first.
     */
    fun mergeIntoActiveRoomMessages(messages: List<DecodedEvent>) {
        val kept = activeRoomMessages.value.orEmpty().filter { old -> messages.none { it.eventId == old.eventId } }
        activeRoomMessages.value = withoutSentLocalEchoes(kept + messages)
            .sortedWith(InsertActiveRoomTimelineDataComparator<DecodedEvent>())
    }

    internal fun addLocalEchoToRoomTimeline(localEcho: DecodedEvent) {
        val messages = activeRoomMessages.value.orEmpty().filter { it.eventId != localEcho.eventId }
        activeRoomMessages.value = withoutSentLocalEchoes(messages + localEcho)
            .sortedWith(AddLocalEchoTimestampComparator<DecodedEvent>())
    }

    private fun withoutSentLocalEchoes(messages: List<DecodedEvent>): List<DecodedEvent> =
        messages.filterNot { echo -> echo is DecryptedMessageEvent && messages.any { echo.isLocalEchoOf(it) } }

    /**
     * Disposes every timeline, so they are built again, e.g. with keys restored from a backup.
     */
    fun clearTimeline() {
        roomTimelines.values.forEach { it.dispose() }
        roomTimelines.clear()
        latestMessagePerRoom.value = emptyMap()
        clearActiveRoomMessages()
    }

    /**
     * Follows the room's summary, and so who is typing in it, while lifecycleOwner is alive.
     */
    fun observeTyping(roomId: String, lifecycleOwner: LifecycleOwner) {
        withSession(logError) { session, _ ->
            val room = session.roomService().getRoom(roomId) ?: return@withSession
            room.getRoomSummaryLive().observe(lifecycleOwner, MatrixViewModelObserver { summary ->
                val roomSummary = (summary as? Optional<*>)?.getOrNull() as? RoomSummary
                currentRoomSummary.value = roomSummary
                currentRoomTypingUsers.value = roomSummary?.typingUsers.orEmpty()
            })
        }
    }

    fun isTyping(roomId: String, isTyping: Boolean) {
        withSession(logError) { session, _ ->
            val typingService = session.roomService().getRoom(roomId)?.typingService() ?: return@withSession
            if (isTyping) typingService.userIsTyping() else typingService.userStopsTyping()
        }
    }

    fun markAsReadMessage(roomId: String) {
        withSession(logError) { session, _ ->
            launchRequest { markAsReadMessage(session, roomId) }
        }
    }

    fun setPresence(presenceEnum: PresenceEnum) {
        withSession(logError) { session, _ ->
            launchRequest { session.setPresence(presenceEnum) }
        }
    }

    /**
     * Polls the presence of these users (those without an id are left out) into
     * userPresenceMapLive, until clearPresenceMap or the next list.
     */
    fun checkListOnlineUser(userIds: List<String?>) {
        withSession(logError) { session, _ ->
            presenceJob?.cancel()
            presenceJob = launchRequest(Dispatchers.IO) { checkListOnlineUser(userIds.filterNotNull(), session) }
        }
    }

    /**
     * Polls the presence of the session's own user into userPresenceLive.
     */
    fun getOwnUserId() {
        withSession(logError) { session, _ ->
            ownPresenceJob?.cancel()
            ownPresenceJob = launchRequest(Dispatchers.IO) { checkOnlineUser(session, session.myUserId) }
        }
    }

    fun clearPresenceMap() {
        presenceJob?.cancel()
        presenceJob = null
        userPresenceMap.value = emptyMap()
    }

    /**
     * The latest backup on the server, null without a chat session or when it can't be asked.
     */
    suspend fun getLatestBackup(): KeysBackupLastVersionResult? {
        val backupService = requireSession().getOrNull()?.cryptoService()?.keysBackupService() ?: return null
        return try {
            backupService.getCurrentVersion()
        } catch (e: Failure) {
            null
        }
    }

    fun prepareKeysBackupVersion(password: String) {
        withSession(logError) { session, _ ->
            launchRequest(Dispatchers.IO) { prepareKeysBackupVersion(session.cryptoService().keysBackupService(), password) }
        }
    }

    /**
     * Restores the keys of the latest backup with its password; null when there is no backup or the
     * password does not open it.
     */
    suspend fun restoreBackupKey(password: String): ImportRoomKeysResult? {
        val backupService = requireSession().getOrNull()?.cryptoService()?.keysBackupService() ?: return null
        return try {
            val latestVersion = backupService.getCurrentVersion().toKeysVersionResult() ?: return null
            backupService.restoreKeyBackupWithPassword(latestVersion, password)
        } catch (e: Failure) {
            null
        }
    }

    /**
     * Stops everything that follows the session and logs it out of this device.
     */
    fun releaseMatrixSession() {
        presenceJob?.cancel()
        ownPresenceJob?.cancel()
        readReceiptsJob?.cancel()
        readReceiptsJob = null
        roomTimelines.values.forEach { it.dispose() }
        roomTimelines.clear()
        activeTimeline?.dispose()
        activeTimeline = null
        sessionWrapper.release()
    }

    /**
     * Forgets the chat state of the profile being left. The LiveData resets run in viewModelScope,
     * on the main dispatcher.
     */
    fun clearData() {
        viewModelScope.launch {
            releaseMatrixSession()
            roomSummariesSource?.let { roomSummaries.removeSource(it) }
            roomSummariesSource = null
            roomSummaries.value = emptyList()
            latestMessagePerRoom.value = emptyMap()
            messageCountPerRoomId.value = emptyMap()
            userPresenceMap.value = emptyMap()
            activeRoomId = null
            activeRoomMessages.value = emptyList()
            currentRoomSummary.value = null
            currentRoomTypingUsers.value = emptyList()
        }
    }

    override fun onCleared() {
        releaseMatrixSession()
    }
}
