/*
 * Wraps the chat endpoints: Matrix session registration, chat lists and counts, creating,
 * updating, leaving and deleting chats, user lists for new chats, and profile picture URLs and
 * updates. Each public function assembles its path from the constants. Where a body is needed, it
 * serializes a request model to JSON through ObjectSerializerHelper. It then passes a URLRequest,
 * with the response class to parse, to one of two scope extensions. Routes with typed callbacks go
 * through the internal handlers, which check the response class before calling success. Routes
 * typed on DfmApiResponse hand success to the request unchanged.
 */
package com.telrero.dailyfixme.api.routes

import android.os.Build
import com.telrero.dailyfixme.api.APIClient
import com.telrero.dailyfixme.api.enums.HttpMethod
import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.telrero.dailyfixme.api.interfaces.DfmErrorResponse
import com.telrero.dailyfixme.api.reponses.UpdatedChatResponse
import com.telrero.dailyfixme.api.responses.AddLeaderShipResponse
import com.telrero.dailyfixme.api.responses.ChatCountByTypeResponse
import com.telrero.dailyfixme.api.responses.ChatListResponse
import com.telrero.dailyfixme.api.responses.ChatUserListResponse
import com.telrero.dailyfixme.api.responses.CreateChatResponse
import com.telrero.dailyfixme.api.responses.GeneratePhotoUrlResponse
import com.telrero.dailyfixme.api.responses.MatrixRegistrationResponse
import com.telrero.dailyfixme.api.responses.SimpleResponse
import com.telrero.dailyfixme.api.responses.UpdateProfileResponse
import com.telrero.dailyfixme.api.utils.runBackgroundJob
import com.telrero.dailyfixme.api.utils.runRequestInScope
import com.telrero.dailyfixme.api.utils.URLRequest
import com.telrero.dailyfixme.helpers.ObjectSerializerHelper
import com.telrero.dailyfixme.models.ChatRequestingLeaveRequest
import com.telrero.dailyfixme.models.ChatSelectNewAdminRequest
import com.telrero.dailyfixme.models.CreateGroupChatRequest
import com.telrero.dailyfixme.models.CreateOneChatRequest
import com.telrero.dailyfixme.models.MatrixSessionData
import com.telrero.dailyfixme.models.UpdateChatResponse
import com.telrero.dailyfixme.models.UpdateProfileRequest
import com.telrero.dailyfixme.viewmodels.ChatViewModel
import kotlinx.coroutines.CoroutineScope
import java.net.URL
import java.net.URLEncoder

private const val CHAT_EMPLOYEES = "/employeesList"

private const val CHAT_CLIENTS = "/clientsList"

/**
 * Each route builds its URL from APIClient.baseUrl, then "/chats", then further segments. It
 * attaches the caller's token and runs the request in the given scope.
 */
object ChatRoutes {


    private const val CHAT = "/chats"
    private const val CHAT_PROFILE = "/profile"

    private const val CHAT_UPDATE = "/updateEmployeeProfilePicture"
    private const val CHAT_USER = "/users"

    /**
     * CHAT_ADD and CHAT_GROUP follow CHAT_CREATE and choose which kind of chat is created.
     */
    private const val CHAT_ADD = "/one"
    private const val CHAT_CREATE = "/create"

    /**
     * This constant holds its own inner slash, so it supplies two path segments at once.
     */
    private const val CHAT_LEADERSHIP_ROLES = "/leadership/roles"


    /**
     * This is used both to set the flag and, with the chat uuid and CHAT_REQUEST_LEAVE_CLEAR after
     * it, to clear every request.
     */
    private const val CHAT_REQUEST_LEAVE = "/requestingLeave"
    /**
     * EMPLOYEES and CLIENTS act as chat list segments in getChatList. With "List" appended, they
     * act as user list segments.
     */
    private const val EMPLOYEES = "/employees"
    private const val CLIENTS = "/clients"


    private const val CHAT_GROUP = "/group"


    private const val CHAT_LEAVE = "/leave"


    private const val CHAT_REQUEST_LEAVE_CLEAR = "/clear"

    private const val GET_COUNT_BY_TYPE = "/countByType"

    private const val GET_LEADERSHIP_CHATS = "/getLeadershipChats"

    private const val REGISTER_MATRIX = "/registration"


    private const val GENERATE_PHOTO_URL = "/generatePhotoUrl"

    /**
     * success receives only the session taken out of the MatrixRegistrationResponse, not the whole
     * response.
     */
    fun getMatrixRegistration(
        coroutineScope: CoroutineScope,
        token: String,
        success: (session: MatrixSessionData) -> Unit,
        error: (errorResponse: DfmErrorResponse) -> Unit
    ) {
        // URLEncoder uses form encoding, so a model with a space, such as "Pixel 7", is sent as
        // "Pixel+7".
        val model = URLEncoder.encode(Build.MODEL, "UTF-8")
        // The device model is sent as the deviceName query value, for example
        // "/chats/registration?deviceName=Pixel".
        var url = APIClient.baseUrl + CHAT + "${REGISTER_MATRIX}?deviceName=$model"
        // The success lambda casts with as and no check, so the responseClass passed below must
        // stay MatrixRegistrationResponse.
        val request = URLRequest(
            httpMethod = HttpMethod.GET,
            url = URL(url),
            success = { x ->
                success((x as MatrixRegistrationResponse).session)

            },
            error = {
                error(it)
            }
        )

        // The token is set before the job is started, so the request the job runs already carries
        // it.
        request.authToken = token

        coroutineScope.runBackgroundJob(
            request = request,
            responseClass = MatrixRegistrationResponse::class.java
        )
    }


    /**
     * listKind supplies both the mode, which picks the path, and the roleUuid, which only the
     * leadership modes read.
     */
    fun getChatList(
        coroutineScope: CoroutineScope,
        token: String,
        listKind: ChatViewModel.ChatListKind,
        success: (response: DfmApiResponse) -> Unit,
        error: (errorResponse: DfmErrorResponse) -> Unit
    ) {
        // This when must stay exhaustive over ChatMode. A new mode will not compile until it is
        // given a path here.
        var url = APIClient.baseUrl + CHAT + when (listKind.mode) {
            ChatViewModel.ChatMode.Employees -> EMPLOYEES
            ChatViewModel.ChatMode.Clients -> CLIENTS
            // Both leadership modes share one path, and a null roleUuid becomes the segment "_".
            // The URL never ends in an empty segment: null gives "/chats/getLeadershipChats/_",
            // and "abc" gives "/chats/getLeadershipChats/abc".
            ChatViewModel.ChatMode.EmployeeLeadershipRole, ChatViewModel.ChatMode.ClientLeadershipRole -> "$GET_LEADERSHIP_CHATS/${listKind.roleUuid ?: "_"}"
        }


        // success is passed through unwrapped, so callers receive a DfmApiResponse and narrow it
        // to ChatListResponse themselves.
        val request = URLRequest(
            httpMethod = HttpMethod.GET,
            url = URL(url),
            success = success,
            error = error
        )
        request.authToken = token
        // Only getChatList and getCountByType use runRequestInScope. Every other route here uses
        // runBackgroundJob.
        coroutineScope.runRequestInScope(request, responseClass = ChatListResponse::class.java)
    }

    // CHAT_DELETE
    fun deleteChat(
        coroutineScope: CoroutineScope,
        token: String,
        chatUuid: String,
        success: (response: DfmApiResponse) -> Unit,
        error: (errorResponse: DfmErrorResponse) -> Unit
    ) {
        // This is the same path that updateChat sends a PUT to. Only the DELETE method tells the
        // two apart.
        var url = APIClient.baseUrl + CHAT + "/$chatUuid"

        // These lambdas only forward to the caller's callbacks, so they behave the same as passing
        // success and error directly.
        val request = URLRequest(
            httpMethod = HttpMethod.DELETE,
            url = URL(url),
            success = { x ->
                success(x)
            },
            error = {
                error(it)
            }
        )

        request.authToken = token

        // SimpleResponse is also the parse class for leaveChat and setRequestToLeaveChat.
        coroutineScope.runBackgroundJob(
            request = request,
            responseClass = SimpleResponse::class.java
        )

    }

    /**
     * initialChatName defaults to null, so callers that only change members or pending can leave
     * it out.
     */
    fun updateChat(
        coroutineScope: CoroutineScope,
        token: String,
        chatUuid: String,
        userUids: Array<String>?,
        pending: Boolean?,
        initialChatName: String? = null,
        success: (response: UpdateChatResponse) -> Unit,
        error: (errorResponse: DfmErrorResponse) -> Unit
    ) {
        // chatUuid is appended as given, so "c1" gives "/chats/c1".
        var url = APIClient.baseUrl + CHAT + "/$chatUuid"

        // The chat is named by the URL path, and leadershipRoleUuid in the body is always null. userUids,
        // pending and the name are passed through, and any of them may be null.
        var body = CreateGroupChatRequest(
            leadershipRoleUuid = null,
            employeeUuidsToChat = userUids,
            isClient = pending,
            groupChatName = initialChatName
        )
        // The update reuses the group creation model, so the optional name travels in the
        // groupChatName field.
        var bodyJson: String? =
            ObjectSerializerHelper.objectToString(body, CreateGroupChatRequest::class.java);


        // success goes through onUpdateChatFetch, which hands it an UpdateChatResponse rather than
        // the general type.
        val request = URLRequest(
            httpMethod = HttpMethod.PUT,
            url = URL(url),
            success = {
                onUpdateChatFetch(it, success)
            },
            error = error,
            jsonBody = bodyJson
        )
        request.authToken = token
        coroutineScope.runBackgroundJob(
            request = request,
            responseClass = UpdateChatResponse::class.java
        )
    }


    // CHAT_LEAVE
    fun leaveChat(
        coroutineScope: CoroutineScope,
        token: String,
        chatUuid: String,
        newOwnerEmployeeUuid: String,
        success: (response: DfmApiResponse) -> Unit,
        error: (errorResponse: DfmErrorResponse) -> Unit
    ) {
        // Gives "/chats/leave/{chatUuid}". The body names the employee who takes over, so a new
        // owner is always sent.
        var url = APIClient.baseUrl + CHAT + CHAT_LEAVE + "/$chatUuid"

        // The new owner's uuid is wrapped in a ChatSelectNewAdminRequest before serialization.
        var body = ChatSelectNewAdminRequest(
            newOwnerEmployeeUuid = newOwnerEmployeeUuid
        )
        var bodyJson: String? =
            ObjectSerializerHelper.objectToString(body, ChatSelectNewAdminRequest::class.java);

        // This PUT goes to the /leave path, so it stays apart from updateChat's PUT on
        // "/chats/{chatUuid}".
        val request = URLRequest(
            httpMethod = HttpMethod.PUT,
            url = URL(url),
            success = success,
            error = error,
            jsonBody = bodyJson
        )
        request.authToken = token
        coroutineScope.runBackgroundJob(request = request, responseClass = SimpleResponse::class.java)
    }

    // CHAT_REQUEST_LEAVE
    fun setRequestToLeaveChat(
        coroutineScope: CoroutineScope,
        token: String,
        chatUuid: String,
        requestingLeave: Boolean,
        success: (response: DfmApiResponse) -> Unit,
        error: (errorResponse: DfmErrorResponse) -> Unit
    ) {
        // Gives "/chats/requestingLeave/{chatUuid}". The body carries the flag, so the same route
        // both sets and unsets a request to leave.
        var url = APIClient.baseUrl + CHAT + CHAT_REQUEST_LEAVE + "/$chatUuid"

        // requestingLeave is sent as given: true raises this user's request and false withdraws
        // it.
        var body = ChatRequestingLeaveRequest(
            requestingLeave = requestingLeave
        )
        var bodyJson: String? =
            ObjectSerializerHelper.objectToString(body, ChatRequestingLeaveRequest::class.java);


        val request = URLRequest(
            httpMethod = HttpMethod.PUT,
            url = URL(url),
            success = success,
            error = error,
            jsonBody = bodyJson
        )
        request.authToken = token
        coroutineScope.runBackgroundJob(request = request, responseClass = SimpleResponse::class.java)
    }


    // CHAT_REQUEST_LEAVE_CLEAR
    fun clearRequestsToLeave(
        coroutineScope: CoroutineScope,
        token: String,
        chatUuid: String,
        success: (response: DfmApiResponse) -> Unit,
        error: (errorResponse: DfmErrorResponse) -> Unit
    ) {

        // Gives "/chats/requestingLeave/{chatUuid}/clear". This PUT is sent with no JSON body.
        var url =
            APIClient.baseUrl + CHAT + CHAT_REQUEST_LEAVE + "/$chatUuid" + CHAT_REQUEST_LEAVE_CLEAR


        // No jsonBody argument is given, so the request takes whatever default URLRequest has for
        // it.
        val request = URLRequest(
            httpMethod = HttpMethod.PUT,
            url = URL(url),
            success = success,
            error = error
        )
        request.authToken = token
        // The response is parsed as UpdatedChatResponse, but success is typed as the general
        // DfmApiResponse, so callers must check the type themselves.
        coroutineScope.runBackgroundJob(
            request = request,
            responseClass = UpdatedChatResponse::class.java
        )
    }


    // CHAT_EMPLOYEE_LIST
    fun getEmployeeList(
        coroutineScope: CoroutineScope,
        token: String,
        success: (response: ChatUserListResponse) -> Unit,
        error: (errorResponse: DfmErrorResponse) -> Unit
    ) {
        // The "List" suffix is glued onto the segment with no slash, giving
        // "/chats/users/employeesList".
        var url = APIClient.baseUrl + CHAT + CHAT_USER + EMPLOYEES + "List"


        // success is wrapped so the caller receives a ChatUserListResponse instead of the general
        // DfmApiResponse.
        val request = URLRequest(
            httpMethod = HttpMethod.GET,
            url = URL(url),
            success = {
                onChatEmployeeAddListFetched(it, success)
            },
            error = error
        )
        request.authToken = token
        // Employees and clients share ChatUserListResponse, so only the URL path tells the two
        // lists apart.
        coroutineScope.runBackgroundJob(
            request = request,
            responseClass = ChatUserListResponse::class.java
        )
    }

    // CHAT_CLIENT_LIST
    fun getClientList(
        coroutineScope: CoroutineScope,
        token: String,
        success: (response: ChatUserListResponse) -> Unit,
        error: (errorResponse: DfmErrorResponse) -> Unit
    ) {
        // The "List" suffix is glued on the same way, giving "/chats/users/clientsList".
        var url = APIClient.baseUrl + CHAT + CHAT_USER + CLIENTS + "List"


        val request = URLRequest(
            httpMethod = HttpMethod.GET,
            url = URL(url),
            success = {
                onChatClientAddListFetched(it, success)

            },
            error = error
        )
        request.authToken = token
        coroutineScope.runBackgroundJob(
            request = request,
            responseClass = ChatUserListResponse::class.java
        )
    }

    /**
     * The chatUuid argument goes into the body as leadershipRoleUuid, not into the URL. With the
     * default null, the body carries a null role.
     */
    fun createSingleChat(
        coroutineScope: CoroutineScope,
        token: String,
        chatUuid: String? = null,
        userUids: Array<String>?,
        pending: Boolean?,
        success: (response: CreateChatResponse) -> Unit,
        error: (errorResponse: DfmErrorResponse) -> Unit
    ) {
        // Gives "/chats/create/one". chatUuid defaults to null when the caller does not supply
        // one.
        var url = APIClient.baseUrl + CHAT + CHAT_CREATE + CHAT_ADD

        var body = CreateOneChatRequest(
            leadershipRoleUuid = chatUuid,
            employeeUuidsToChat = userUids,
            isClient = pending
        )

        // isClient carries the pending argument, and employeeUuidsToChat carries userUids. Either
        // may be null.
        var bodyJson: String? =
            ObjectSerializerHelper.objectToString(body, CreateOneChatRequest::class.java);

        val request = URLRequest(
            httpMethod = HttpMethod.POST,
            url = URL(url),
            success = {
                onCreateChatResponse(it, success)
            },
            error = error,
            jsonBody = bodyJson,
            encodedParameters = null
        )
        request.authToken = token
        // This is parsed as CreateChatResponse, the class that onCreateChatResponse checks for.
        coroutineScope.runBackgroundJob(
            request = request,
            responseClass = CreateChatResponse::class.java
        )

    }


    /**
     * This uses the same body model as updateChat, but here leadershipRoleUuid comes from chatUuid
     * instead of always being null.
     */
    fun createGroupChat(
        coroutineScope: CoroutineScope,
        token: String,
        chatUuid: String? = null,
        userUids: Array<String>?,
        pending: Boolean?,
        groupChatName: String,
        success: (response: CreateChatResponse) -> Unit,
        error: (errorResponse: DfmErrorResponse) -> Unit
    ) {

        // Gives "/chats/create/group". Unlike updateChat, the chat name here is required.
        var url = APIClient.baseUrl + CHAT + CHAT_CREATE + CHAT_GROUP

        var body = CreateGroupChatRequest(
            leadershipRoleUuid = chatUuid,
            employeeUuidsToChat = userUids,
            isClient = pending,
            groupChatName = groupChatName
        )

        var bodyJson: String? =
            ObjectSerializerHelper.objectToString(body, CreateGroupChatRequest::class.java);

        // The request shares onCreateChatResponse with createSingleChat, so both callers receive a
        // CreateChatResponse.
        val request = URLRequest(
            httpMethod = HttpMethod.POST,
            url = URL(url),
            success = {
                onCreateChatResponse(it, success)
            },
            error = error,
            jsonBody = bodyJson,
            encodedParameters = null
        )
        request.authToken = token
        coroutineScope.runBackgroundJob(
            request = request,
            responseClass = CreateChatResponse::class.java
        )

    }


    /**
     * Asks for a generated photo URL for the given file extension. The result is narrowed by
     * onGeneratePhotoUrlFetched.
     */
    fun getGeneratedUrl(
        coroutineScope: CoroutineScope,
        token: String,
        extension: String,
        success: (response: GeneratePhotoUrlResponse) -> Unit,
        error: (ctx: DfmErrorResponse) -> Unit
    ) {
        // The extension becomes the last path segment as passed: "jpg" gives
        // "/chats/profile/generatePhotoUrl/jpg".
        var url = APIClient.baseUrl + CHAT + CHAT_PROFILE + GENERATE_PHOTO_URL + '/' +
                extension

        val request = URLRequest(
            httpMethod = HttpMethod.GET,
            url = URL(url),
            success = {
                onGeneratePhotoUrlFetched(it, success)
            },
            error = error
        )
        request.authToken = token
        // The parse class must stay GeneratePhotoUrlResponse, because the handler's unchecked cast
        // relies on it.
        coroutineScope.runBackgroundJob(
            request = request,
            responseClass = GeneratePhotoUrlResponse::class.java
        )

    }


    // UPDATE_PROFILE
    fun putUpdateProfile(
        coroutineScope: CoroutineScope,
        token: String,
        path: String?,
        success: (response: UpdateProfileResponse) -> Unit,
        error: (errorResponse: DfmErrorResponse) -> Unit
    ) {

        // Gives "/chats/profile/updateEmployeeProfilePicture". The path may be null and is
        // serialized as the helper renders null.
        var url = APIClient.baseUrl + CHAT + CHAT_PROFILE + CHAT_UPDATE


        // path is sent as the profilePictureUrl field of the body, with nothing else set.
        var body = UpdateProfileRequest(
            profilePictureUrl = path
        )

        var bodyJson: String? =
            ObjectSerializerHelper.objectToString(body, UpdateProfileRequest::class.java);


        // The result passes through onUpdateProfileResponse, so success sees an
        // UpdateProfileResponse.
        val request = URLRequest(
            httpMethod = HttpMethod.PUT,
            url = URL(url),
            success = {
                onUpdateProfileResponse(it, success)
            },
            error = error,
            jsonBody = bodyJson
        )

        request.authToken = token
        coroutineScope.runBackgroundJob(
            request = request,
            responseClass = UpdateProfileResponse::class.java
        )

    }


    /**
     * The employee and client list handlers pass on only a ChatUserListResponse.
     */
    internal fun onChatEmployeeAddListFetched(
        response: DfmApiResponse?,
        function: (response: ChatUserListResponse) -> Unit
    ) {
        // A null or mismatched response returns without calling either callback, so the caller
        // hears nothing for that request.
        if (response !is ChatUserListResponse) return
        function(response)
    }
    /**
     * This narrows the same way as onChatEmployeeAddListFetched, and serves getClientList only.
     */
    internal fun onChatClientAddListFetched(
        response: DfmApiResponse?,
        function: (response: ChatUserListResponse) -> Unit
    ) {
        if (response !is ChatUserListResponse) return
        function(response)
    }



    internal fun onUpdateChatFetch(
        response: DfmApiResponse?,
        function: (response: UpdateChatResponse) -> Unit
    ) {
        // As with the list handlers, a response that is not an UpdateChatResponse is dropped and
        // neither success nor error runs.
        if (response !is UpdateChatResponse) return
        function(response)
    }
    internal fun onGeneratePhotoUrlFetched(
        response: DfmApiResponse,
        success: (response: GeneratePhotoUrlResponse) -> Unit
    ) {

        // This handler casts without a type check, so a mismatched response throws. The sibling
        // handlers drop the response silently instead.
        success(response as GeneratePhotoUrlResponse)

    }

    internal fun onCreateChatResponse(
        reponse: DfmApiResponse?,
        function: (reponse: CreateChatResponse) -> Unit
    ) {
        // Both createSingleChat and createGroupChat route through here, so a mismatched response
        // reaches neither of their callbacks.
        if (reponse !is CreateChatResponse) return
        function(reponse)
    }



    internal fun onUpdateProfileResponse(
        reponse: DfmApiResponse?,
        function: (reponse: UpdateProfileResponse) -> Unit
    ) {
        // A null or mismatched response ends here silently, with no call to success or error.
        if (reponse !is UpdateProfileResponse) return
        function(reponse)
    }


    fun getCountByType(
        coroutineScope: CoroutineScope,
        token: String,
        success: (response: DfmApiResponse) -> Unit,
        error: (errorResponse: DfmErrorResponse) -> Unit
    ) {
        // Gives "/chats/countByType". The response is parsed as ChatCountByTypeResponse but handed
        // to success as DfmApiResponse.
        var url = APIClient.baseUrl + CHAT + GET_COUNT_BY_TYPE

        // The error lambda only forwards, so error receives the same DfmErrorResponse it would if
        // passed directly.
        val request = URLRequest(
            httpMethod = HttpMethod.GET,
            url = URL(url),
            success = success,
            error = {
                error(it)
            }
        )
        request.authToken = token
        // The named arguments put responseClass first. The call is otherwise the same as the
        // positional one in getChatList.
        coroutineScope.runRequestInScope(
            responseClass = ChatCountByTypeResponse::class.java,
            request = request
        )
    }


    /**
     * The response is parsed as AddLeaderShipResponse, and success receives it as the general
     * DfmApiResponse type.
     */
    fun getLeaderShipRolesUuid(
        coroutineScope: CoroutineScope,
        token: String,
        leadershipRoleUuid: String,
        success: (response: DfmApiResponse) -> Unit,
        error: (errorResponse: DfmErrorResponse) -> Unit
    ) {
        // /chats/leadership/roles/{leadershipRoleUuid}
        var url = APIClient.baseUrl + CHAT + CHAT_LEADERSHIP_ROLES + '/' +
                leadershipRoleUuid


        val request = URLRequest(
            httpMethod = HttpMethod.GET,
            url = URL(url),
            success = success,
            error = {
                error(it)
            }
        )

        request.authToken = token

        // leadershipRoleUuid is appended unchanged, so "r1" gives "/chats/leadership/roles/r1".
        coroutineScope.runBackgroundJob(
            request = request,
            responseClass = AddLeaderShipResponse::class.java
        )

    }


    /**
     * This builds the same URL as the leadership branch of getChatList. There is no "_" fallback,
     * because leadershipRoleUuid is non-null here.
     */
    fun getLeaderShipRolesChat(
        coroutineScope: CoroutineScope,
        token: String,
        leadershipRoleUuid: String,
        success: (response: DfmApiResponse) -> Unit,
        error: (errorResponse: DfmErrorResponse) -> Unit
    ) {
        // /chats/getLeadershipChats/{leadershipRoleUuid}
        var url = APIClient.baseUrl + CHAT + GET_LEADERSHIP_CHATS + '/' +
                leadershipRoleUuid


        val request = URLRequest(
            httpMethod = HttpMethod.GET,
            url = URL(url),
            success = success,
            error = {
                error(it)
            }
        )

        request.authToken = token

        // This is parsed as ChatListResponse, as in getChatList, but launched with
        // runBackgroundJob rather than runRequestInScope.
        coroutineScope.runBackgroundJob(
            request = request,
            responseClass = ChatListResponse::class.java
        )

    }


}
