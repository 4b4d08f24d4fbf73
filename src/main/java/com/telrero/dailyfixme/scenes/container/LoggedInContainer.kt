/*
 * Presenter for a logged-in container screen. It turns Matrix room summary updates into refetches
 * of the backend chat lists, and passes survey, business directory, leadership and company detail
 * requests to the view. startRoomSummaries hands a live query of active rooms to the view model.
 * When checkForUpdatedChatLists receives a changed room list, fetchAllChatLists fetches the
 * employee, client, count-by-type and leadership lists one after another on the IO dispatcher. It
 * then delivers a single AllChats on the main dispatcher. Callback-style routes are wrapped with
 * suspendCoroutine into (result, error) pairs, and most results are dropped if the login token
 * changed in the meantime.
 */
package com.telrero.dailyfixme.scenes.container

import androidx.lifecycle.lifecycleScope
import com.telrero.dailyfixme.api.errors.DfmApiError
import com.telrero.dailyfixme.api.interfaces.DfmErrorResponse
import com.telrero.dailyfixme.api.reponses.CompanyDetailResponse
import com.telrero.dailyfixme.api.responses.AddLeaderShipResponse
import com.telrero.dailyfixme.api.responses.AllChats
import com.telrero.dailyfixme.api.responses.ChatCountByTypeResponse
import com.telrero.dailyfixme.api.responses.ChatListResponse
import com.telrero.dailyfixme.api.routes.ChatRoutes
import com.telrero.dailyfixme.api.routes.DirectoryRoute
import com.telrero.dailyfixme.api.routes.FreeTrialSignupRoute
import com.telrero.dailyfixme.api.routes.SurveyRoutes
import com.telrero.dailyfixme.scenes.PresenterAbstract
import com.telrero.dailyfixme.utils.ProfileUtil
import com.telrero.dailyfixme.viewmodels.ChatViewModel
import com.telrero.dailyfixme.viewmodels.MatrixViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import org.gallarel.android.sdk.api.session.room.model.Membership
import org.gallarel.android.sdk.api.session.room.model.RoomSummary
import org.gallarel.android.sdk.api.session.room.roomSummaryQueryParams

class LoggedInContainer(private val matrixViewModel: MatrixViewModel,
                        internal val view: LoggedInContainerView) : PresenterAbstract(view),
    LoggedInContainerPresenter {
    /**
     * The room list that last triggered a refetch. Null means the next call to
     * checkForUpdatedChatLists always refetches.
     */
    private var lastKnownChatList: List<RoomSummary>? = null
    /**
     * Computed by getPersonalUserToken on every read and never stored. The JvmName annotation only
     * renames the getter Java callers see.
     */
    val personalUserToken: String? @JvmName("personalUserTokenValue") get() = getPersonalUserToken()
    override fun onCreate() {
        //nothing to do
    }

    override fun checkForAvailableSurvey() {
        // Without a profile or login token nothing is requested and the view is never told about a
        // survey.
        ProfileUtil.getProfile()?.loginToken?.let {
            SurveyRoutes.fetchCurrentlyAvailableSurvey(view.lifecycleScope, it) { survey ->
                view.onSurveyAvailable(survey)
            }
        }
    }

    override fun isBusinessDirectoryAllowed() {
        ProfileUtil.getProfile()?.let { profile ->
            profile.loginToken?.let {
                // Any success counts as allowed and its content is ignored. Only a 403 failure
                // reports false. Other failures leave the view without an answer.
                DirectoryRoute.getBusinessContact(view.lifecycleScope, {
                    view.notifyBusinessDirectory(true)
                }, {
                    if (it.statusCode == 403) {
                        view.notifyBusinessDirectory(false)
                    }
                })
            }
        }
    }

    override fun onResume() {
    }

    override fun onPause() {
    }

    override fun onDestroy() {
    }

     /**
      * Used when a response yields neither a usable result nor an error, for example when a
      * success has an unexpected type and the as? cast gives null.
      */
     fun genericError(): DfmErrorResponse {
        return DfmApiError("Chat unexpectedly failed to load")
    }

     override fun startRoomSummaries() {
        val errorHandler = makeErrorHandler("startSummaries") {
            view.onChatsFetchError(it)
        }

        // Failures in getting the session reach view.onChatsFetchError through errorHandler. This
        // method only publishes the live summaries and fetches no chat lists itself.
        matrixViewModel.withSession(errorHandler) { session, _ ->
            val roomSummariesQuery = roomSummaryQueryParams {
                memberships = Membership.activeMemberships()
            }
            val roomSummaries = session.roomService().getRoomSummariesLive(roomSummariesQuery)
            matrixViewModel.setActiveRoomSummaries(roomSummaries)
        }

    }

    private var isFetched = false

    override fun checkForUpdatedChatLists(newList: List<RoomSummary>) {
        /**
         * If the chat list changed since the last
         * known one, refetch all chat lists
         **/
        if (lastKnownChatList!=null) {
            // Resetting an empty list to null makes hasChatListChanged return true. An empty room
            // list is therefore never treated as unchanged: a previous [] followed by a new []
            // still refetches.
            if(lastKnownChatList!!.isEmpty()){
                lastKnownChatList = null
            }
        }
        if (hasChatListChanged(lastKnownChatList, newList)) {
            // Cleared before the fetch, so isChatsFetched reports false until the main-thread
            // block in fetchAllChatLists sets it again. lastKnownChatList is updated at once, so
            // repeating the same list does not trigger a second fetch, even while this one is
            // still running.
            isFetched = false
            fetchAllChatLists()
            lastKnownChatList = newList
        }
    }

    /**
     * Compares only roomId and joinedMembersCount and ignores order. Example: old [A(3), B(2)] and
     * new [B(2), A(4)] have equal sizes, but A's member count changed from 3 to 4, so the result
     * is true. A renamed room with the same count gives false.
     */
    private fun hasChatListChanged(oldList: List<RoomSummary>?, newList: List<RoomSummary>): Boolean {
        if (oldList == null) return true
        if (oldList.size != newList.size) return true

        for (oldChat in oldList) {
            val newChat = newList.firstOrNull { it.roomId == oldChat.roomId } ?: return true
            if (newChat.joinedMembersCount != oldChat.joinedMembersCount) return true
        }

        return false
    }

    /**
     * There is no error feedback here, only the
     * fetched list (or null) is passed on.
     **/
    fun refreshChatList(listKind: ChatViewModel.ChatListKind,
                        result: (ChatListResponse?) -> Unit) {
        // With no login token the callback is never called. The error half of the pair is
        // discarded, so a failure reaches the caller as null.
        ProfileUtil.getProfile()?.loginToken?.let {
            view.lifecycleScope.launch(Dispatchers.IO) {
                val employeeListResponse = getChats(it, listKind)
                // Switches to the main dispatcher so that result runs on the main thread.
                launch(Dispatchers.Main) {
                    result(employeeListResponse.first)
                }
            }
        }
    }

    private fun fetchAllChatLists(){
        ProfileUtil.getProfile()?.loginToken?.let { loginToken ->
            val errorHandler = makeErrorHandler("fetchChatList") {
                view.onChatsFetchError(it)
            }

            // The four requests run in sequence, not in parallel. Each one suspends until its
            // route callback fires.
            matrixViewModel.withSession(errorHandler) { _, _ ->
                view.lifecycleScope.launch(Dispatchers.IO) {
                    val employeeListResponse = getChats(loginToken,
                        ChatViewModel.ChatListKind(mode = ChatViewModel.ChatMode.Employees, roleUuid = null))
                    val clientListResponse = getChats(loginToken,
                        ChatViewModel.ChatListKind(mode = ChatViewModel.ChatMode.Clients, roleUuid = null))
                    val chatCountByTypeResponse = getCountByType(loginToken)
                    var leadershipListResponse: Pair<List<ChatListResponse>?,
                            DfmErrorResponse?>

                    // Leadership lists need the role uuids from the count-by-type response. If
                    // that call failed, its error is copied into the leadership pair instead.
                    if (chatCountByTypeResponse.first != null) {
                        leadershipListResponse = getSupportChatList(loginToken,
                            chatCountByTypeResponse.first!!.leadershipRoles.map { it.uuid })
                    } else {
                        leadershipListResponse = Pair<List<ChatListResponse>?,
                                DfmErrorResponse?>(null, chatCountByTypeResponse.second)
                    }

                    launch(Dispatchers.Main) {
                        // Set even when an error follows, so it marks that the fetch finished, not
                        // that it succeeded.
                        isFetched = true
                        // Only the first non-null error is reported, in the fixed order employee,
                        // client, count, leadership.
                        val error = employeeListResponse.second ?: clientListResponse.second ?:
                        chatCountByTypeResponse.second ?: leadershipListResponse.second
                        if (error != null) errorHandler(error)
                        else {
                            val employeeChats = employeeListResponse.first
                            val clientChats = clientListResponse.first
                            val countByType = chatCountByTypeResponse.first
                            val leaderships = leadershipListResponse.first
                            // Every part must be non-null. A null without an error can only come
                            // from a failed as? cast, and it is reported as genericError.
                            if (employeeChats != null && clientChats != null
                                && countByType != null && leaderships != null) {
                                val chats = AllChats(employeeChats = employeeChats,
                                    clientChats = clientChats, chatCountByType = countByType,
                                    leadershipChats = leaderships)
                                // If the user logged out or switched accounts during the fetch,
                                // the results are dropped silently and no error is reported.
                                if (loginToken==ProfileUtil.getProfile()?.loginToken){
                                    view.onAllChatsFetched(chats)
                                }
                            }else{
                                errorHandler(genericError())
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Each route must call exactly one of its two callbacks once. A second resume of the same
     * continuation throws IllegalStateException.
     */
    private suspend fun getCountByType(token: String): Pair<ChatCountByTypeResponse?, DfmErrorResponse?> =
        suspendCoroutine { continuation ->
            ChatRoutes.getCountByType(view.lifecycleScope, token, { success ->
                continuation.resume(Pair(success as? ChatCountByTypeResponse, null))
            }, { error ->
                continuation.resume(Pair(null, error))
            })
        }

    private suspend fun getChats(token: String,
                                 kind: ChatViewModel.ChatListKind): Pair<ChatListResponse?,
            DfmErrorResponse?> =
        suspendCoroutine { continuation ->
            ChatRoutes.getChatList(view.lifecycleScope, token, kind, { success ->
                continuation.resume(Pair(success as? ChatListResponse, null))
            }, { error ->
                continuation.resume(Pair(null, error))
            })
        }

    /**
     * Sends one request per uuid, in order, and the results keep the order of the uuids. An empty
     * uuid list returns an empty list with no error.
     */
    private suspend fun getSupportChatList(token: String,
                                           list: List<String>): Pair<List<ChatListResponse>?,
            DfmErrorResponse?> {
        val responses = ArrayList<ChatListResponse>()
        for (uuid in list) {
            val response = suspendCoroutine<Pair<ChatListResponse?, DfmErrorResponse?>> { continuation ->
                ChatRoutes.getLeaderShipRolesChat(view.lifecycleScope, token, uuid, { success ->
                    continuation.resume(Pair(success as? ChatListResponse, null))
                }, { error ->
                    continuation.resume(Pair(null, error))
                })
            }
            // stop at the first failed request
            val chat = response.first ?: return Pair(null, response.second ?: genericError())
            responses.add(chat)
        }

        return Pair(responses, null)
    }

    /**
     * Both callbacks check that the captured token is still the current one, so a response for an
     * earlier session is ignored.
     */
    override fun fetchLeadership(uuid: String) {
        ProfileUtil.getProfile()?.loginToken?.let {
            ChatRoutes.getLeaderShipRolesUuid(view.lifecycleScope, it,
                uuid,
                { success ->
                    if (it == ProfileUtil.getProfile()?.loginToken){
                        view.onLeadershipListFetchSuccess(success as AddLeaderShipResponse)
                    }
                },
                { error ->
                    if (it == ProfileUtil.getProfile()?.loginToken) {
                        view.onLeadershipListFetchError(error)
                    }
                })
        }
    }

    /**
     * Reflects whether the most recent fetchAllChatLists has completed, successfully or not.
     */
    override fun isChatsFetched(): Boolean {
        return isFetched
    }

    override fun loadSurveyByNotification() {
        ProfileUtil.getProfile()?.loginToken?.let {
            SurveyRoutes.fetchCurrentlyAvailableSurvey(view.lifecycleScope,
                it
            ) { survey ->
                view.loadSurveyAvailableByNotification(survey)
            }
        }
    }

    /**
     * Needs no login token, only the company uuid. A success that is not a CompanyDetailResponse
     * is reported through onCompanyDetailsError, the same as a request failure.
     */
    override fun fetchCompanyDetails(uuid:String) {
        FreeTrialSignupRoute.getCompanyDetails(view.lifecycleScope, uuid,
            { success->
                val response = success as? CompanyDetailResponse
                response?.let {
                    view.onCompanyDetailsReceived(it)
                }?:view.onCompanyDetailsError()
            },
            makeErrorHandler("fetchCompanyDetails") {view.onCompanyDetailsError()})
    }

}
