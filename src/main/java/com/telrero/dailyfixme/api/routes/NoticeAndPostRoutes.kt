/*
 * Builds and dispatches authenticated HTTP requests for the noticeboard API. It covers fetching
 * notice lists, reading and changing emoji reactions, creating, updating and deleting notices and
 * attachments, favourites, seen markers, unread counts and presigned attachment URLs. Each public
 * method composes a URL from APIClient.baseUrl and the route constants, wraps it in a URLRequest
 * carrying the token, and hands it to runBackgroundJob with the response class the reply is parsed
 * into. Fetched notices are held in one shared in-memory list with a type tag, timestamp and
 * premium flag; shouldFetch reads these, onNoticeFetched rewrites them, and favourite calls patch
 * isFavourite inside that list. Request bodies are form-encoded through Uri.Builder, except
 * reactions and attachments, which send JSON.
 */
package com.telrero.dailyfixme.api.routes

import android.net.Uri
import com.telrero.dailyfixme.api.APIClient
import com.telrero.dailyfixme.api.enums.HttpMethod
import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.telrero.dailyfixme.api.responses.NoticePostResponse
import com.telrero.dailyfixme.api.responses.NoticeboardPostReactionsResponse
import com.telrero.dailyfixme.api.responses.NoticeboardResponse
import com.telrero.dailyfixme.api.responses.SimpleResponse
import com.telrero.dailyfixme.api.responses.UnreadNoticeCountResponse
import com.telrero.dailyfixme.api.utils.runBackgroundJob
import com.telrero.dailyfixme.api.utils.URLRequest
import com.telrero.dailyfixme.enums.NoticeReaderType
import com.telrero.dailyfixme.helpers.ObjectSerializerHelper
import com.telrero.dailyfixme.models.Attachment
import com.telrero.dailyfixme.models.GenerateS3AttachmentUrlResponse
import com.telrero.dailyfixme.models.Notice
import com.telrero.dailyfixme.models.NoticeboardAddOrRemoveReactionResponse
import com.telrero.dailyfixme.models.NoticeboardAddReactionPayload
import com.telrero.dailyfixme.utils.ProfileUtil
import java.net.URL
import kotlinx.coroutines.CoroutineScope

object NoticeAndPostRoutes {

    /**
     * Reads of notice lists and the unread count go under DEFAULT_NEW_ROUTE. Posting, editing,
     * deleting, reactions, seen markers and attachment URLs go under DEFAULT_ROUTE. The favourite
     * routes are appended straight to baseUrl and use neither prefix.
     */
    private const val DEFAULT_ROUTE = "/noticeboard"
    private const val DEFAULT_NEW_ROUTE = "/noticeboard/notices"
    private const val EMPLOYEES_EXT: String = "/employees"
    private const val CLIENTS_EXT: String = "/clients"
    private const val GET_UNREADS_EXT: String = "/unreadCount"
    private const val NOTICEBOARD_ATTACHMENT: String = "/attachment"
    private const val NOTICEBOARD_POST_FAVOURITE_EXT: String = "/favourite/noticeboardPosts"
    private const val SEEN_EXT: String = "/seen"
    private const val FUN_FACT_FAVOURITE_EXT: String = "/favourite/funFacts"
    private const val NOTICEBOARD_CATEGORISED_POST_FAVOURITE_EXT: String = "/favourite/globalPosts"
    private const val NOTICEBOARD_POST_REACTIONS_EXT: String = "/reaction"
    private const val GENERATE_ATTACHMENT_URL = "/attachmentsS3PresignedUrl"

    /**
     * Cache shared by all three noticeboard fetches, which overwrite one another. Callers receive
     * this same list object rather than a copy, so a later fetch changes the contents a caller
     * already holds.
     */
    private val notices: MutableList<Notice> = mutableListOf()
    /**
     * Holds "unspecified", "employees" or "clients" after a fetch. It starts empty, so the first
     * shouldFetch call with any of those tags sees a changed type and fetches.
     */
    private var noticeLastType: String = ""
    /**
     * Epoch milliseconds of the last successful fetch. The starting value of 0 makes the cache
     * look arbitrarily old.
     */
    private var noticeLastSave: Long = 0
    /**
     * Premium flag last passed to shouldFetch. It is updated there, before any request has
     * succeeded.
     */
    private var noticeIsPremiumUser: Boolean = false

    // Refetch when the premium state, the requested type changed or the cache is older than two minutes
    private fun shouldFetch(type: String, isPremium: Boolean): Boolean {
        // The stored flag is overwritten as soon as a change is seen. If the fetch that follows
        // fails, a retry with the same flag no longer counts as a change and falls through to the
        // type and age checks.
        if (noticeIsPremiumUser != isPremium) {
            noticeIsPremiumUser = isPremium
            return true
        }

        // The age limit is 1000 * 60 * 2 = 120000 ms. A cache saved 119000 ms ago is reused
        // (false); one saved 121000 ms ago is refetched (true).
        return if (noticeLastType != type) true
          else (System.currentTimeMillis() - noticeLastSave) > (1000 * 60 * 2)
    }

    /**
     * This is the only caller of shouldFetch. When the cache is usable, success runs synchronously
     * on the caller's thread with the cached list and no request is made. isPremium is never sent
     * to the server; it only decides whether the cache is reused.
     */
    fun getNoticeboard(
      coroutineScope: CoroutineScope, token: String, isPremium: Boolean,
      success: SuccessCallback<List<Notice>>, error: ErrorCallback
    ) = if (!shouldFetch("unspecified", isPremium)) success(notices)
        else runBackgroundJob(
        coroutineScope,
        URLRequest(
          HttpMethod.GET,
          URL(APIClient.baseUrl + DEFAULT_NEW_ROUTE),
          { onNoticeFetched("unspecified", it, success) },
          error
        ).apply {
            authToken = token
        },
        NoticeboardResponse::class.java
      )

    /**
     * Always goes to the network and ignores isPremium. Its result replaces the shared cache and
     * sets the type to "employees", so the next getNoticeboard call sees a different type and
     * refetches.
     */
    fun getEmployeeNoticeboard(
        coroutineScope: CoroutineScope, token: String, isPremium: Boolean,
        success: SuccessCallback<List<Notice>>, error: ErrorCallback
    ) =
        runBackgroundJob(
            coroutineScope,
            URLRequest(
                HttpMethod.GET,
                URL(APIClient.baseUrl + "$DEFAULT_NEW_ROUTE$EMPLOYEES_EXT"),
                { onNoticeFetched("employees", it, success) },
                error
            ).apply {
                authToken = token
            },
            NoticeboardResponse::class.java
        )

    /**
     * Same as the employee fetch but reads the clients path and tags the cache "clients".
     */
    fun getClientNoticeboard(
        coroutineScope: CoroutineScope, token: String, isPremium: Boolean,
        success: SuccessCallback<List<Notice>>, error: ErrorCallback
    ) =
        runBackgroundJob(
            coroutineScope,
            URLRequest(
                HttpMethod.GET,
                URL(APIClient.baseUrl + "$DEFAULT_NEW_ROUTE$CLIENTS_EXT"),
                { onNoticeFetched("clients", it, success) },
                error
            ).apply {
                authToken = token
            },
            NoticeboardResponse::class.java
        )

    /**
     * GET on /noticeboard/{noticeUuid}/reaction. The add and delete calls below use this same URL,
     * and only the HTTP method tells the three apart.
     */
    fun getNoticePostReactions(
        coroutineScope: CoroutineScope,
        token: String,
        noticeUuid: String,
        success: SuccessCallback<DfmApiResponse>,
        error: ErrorCallback,
    ) {
        val url = URL(APIClient.baseUrl + DEFAULT_ROUTE + "/$noticeUuid$NOTICEBOARD_POST_REACTIONS_EXT")

        // The wrapper forwards the error unchanged to the caller's callback.
        val errorHandler: ErrorCallback = {
            error(it)
        }

        runBackgroundJob(
            coroutineScope,
            URLRequest(
                HttpMethod.GET,
                url,
                success,
                errorHandler
            ).apply { authToken = token },
            NoticeboardPostReactionsResponse::class.java
        )
    }

    fun addNoticePostReaction(
        coroutineScope: CoroutineScope,
        token: String,
        noticeUuid: String,
        emojiUnicode: String,
        success: SuccessCallback<DfmApiResponse>,
        error: ErrorCallback,
    ) {
        // The emoji string is wrapped in a payload object and serialised to JSON, and sent as
        // jsonBody rather than as a form-encoded body.
        val payload = NoticeboardAddReactionPayload(emojiUnicode)
        val jsonBody = ObjectSerializerHelper.objectToString(payload, NoticeboardAddReactionPayload::class.java)

        val url = URL(APIClient.baseUrl + DEFAULT_ROUTE + "/$noticeUuid$NOTICEBOARD_POST_REACTIONS_EXT")

        val errorHandler: ErrorCallback = {
            error(it)
        }

        runBackgroundJob(
            coroutineScope,
            URLRequest(
                HttpMethod.POST,
                url,
                success,
                errorHandler,
                jsonBody = jsonBody
            ).apply { authToken = token },
            NoticeboardAddOrRemoveReactionResponse::class.java
        )
    }

    /**
     * Sends no body and no emoji. The request names only the notice and the token, so the reaction
     * to remove is not identified any further by this client.
     */
    fun deleteNoticePostReaction(
        coroutineScope: CoroutineScope,
        token: String,
        noticeUuid: String,
        success: SuccessCallback<DfmApiResponse>,
        error: ErrorCallback,
    ) {
        val url = URL(APIClient.baseUrl + DEFAULT_ROUTE + "/$noticeUuid$NOTICEBOARD_POST_REACTIONS_EXT")

        val errorHandler: ErrorCallback = {
            error(it)
        }

        runBackgroundJob(
            coroutineScope,
            URLRequest(
                HttpMethod.DELETE,
                url,
                success,
                errorHandler
            ).apply { authToken = token },
            NoticeboardAddOrRemoveReactionResponse::class.java
        )
    }

    /**
     * Does nothing if the response is not a NoticeboardResponse or its notices are null: neither
     * callback fires and the cache stays untouched. The callback runs before the type and
     * timestamp are recorded. If it throws, the list already holds the new data but the metadata
     * is stale, and the next getNoticeboard call refetches.
     */
    private fun onNoticeFetched(
        type: String, response: DfmApiResponse,
        callback: SuccessCallback<List<Notice>>
    ) {
        val received = (response as? NoticeboardResponse)?.notices ?: return
        notices.clear()
        notices.addAll(received)
        callback(notices)
        noticeLastType = type
        noticeLastSave = System.currentTimeMillis()
    }

    /**
     * Creates a notice on the employees board. The body is a form-encoded query string; for
     * example, subject "Hi & bye" becomes "subject=Hi%20%26%20bye", followed by the message and
     * postType pairs. loginToken may be null and is passed through as is.
     */
    fun postEmployeeNotice(
        coroutineScope: CoroutineScope, loginToken: String?, subject: String,
        message: String, postType: String, success: SuccessCallback<DfmApiResponse>,
        error: ErrorCallback
    ) {
        val postBody = Uri.Builder().apply {
            appendQueryParameter("subject", subject)
            appendQueryParameter("message", message)
            appendQueryParameter("postType", postType)
        }.build().encodedQuery

        // Writes go to /noticeboard/employees, while the employee list is read from
        // /noticeboard/notices/employees.
        val url = URL(APIClient.baseUrl + DEFAULT_ROUTE + EMPLOYEES_EXT)

        val errorHandler: ErrorCallback = {
            error(it)
        }

        runBackgroundJob(
            coroutineScope,
            URLRequest(
                HttpMethod.POST,
                url,
                success,
                errorHandler,
                postBody
            ).apply {
                authToken = loginToken
                // logOutOn401 is set to false on the create and update calls here and in
                // finaliseMediaPost. The fetch and delete calls leave it at URLRequest's default.
                logOutOn401 = false
                        },
            NoticePostResponse::class.java
        )
    }

    /**
     * Mirror of postEmployeeNotice that targets /noticeboard/clients.
     */
    fun postClientNotice(
        coroutineScope: CoroutineScope, loginToken: String?, subject: String,
        message: String, postType: String, success: SuccessCallback<DfmApiResponse>,
        error: ErrorCallback
    ) {
        val postBody = Uri.Builder().apply {
            appendQueryParameter("subject", subject)
            appendQueryParameter("message", message)
            appendQueryParameter("postType", postType)
        }.build().encodedQuery

        val url = URL(APIClient.baseUrl + DEFAULT_ROUTE + CLIENTS_EXT)
        val errorHandler: ErrorCallback = {
            error(it)
        }

        runBackgroundJob(
            coroutineScope,
            URLRequest(
                HttpMethod.POST,
                url,
                success,
                errorHandler,
                postBody
            ).apply {
                authToken = loginToken
                logOutOn401 = false
            },
            NoticePostResponse::class.java
        )
    }

    /**
     * Serialises the attachment list to JSON and POSTs it to /noticeboard/attachment/{uuid}. The
     * serialiser's result is typed nullable and is passed through without a check.
     */
    fun uploadAttachment(coroutineScope: CoroutineScope, uuid: String, token: String, attachments: List<Attachment>,
                         success: SuccessCallback<DfmApiResponse>,
                         error: ErrorCallback
    ) {
        val jsonBody: String? = ObjectSerializerHelper.objectListToString(attachments, Attachment::class.java)
        val url = URL(APIClient.baseUrl + DEFAULT_ROUTE + NOTICEBOARD_ATTACHMENT+"/"+ uuid)

        val errorHandler: ErrorCallback = {
            error(it)
        }

        runBackgroundJob(
            coroutineScope,
            URLRequest(
                HttpMethod.POST,
                url,
                success,
                errorHandler,
                jsonBody = jsonBody
            ).apply {
                authToken = token
            },
            NoticePostResponse::class.java
        )
    }

    /**
     * PUT to /noticeboard/employees/{noticeUuid}. It carries the same three fields as the post
     * call plus mediaHasChanged, which Boolean.toString renders as "true" or "false".
     */
    fun updateEmployeeNotice(
        coroutineScope: CoroutineScope, loginToken: String?, subject: String,
        message: String, postType: String, noticeUuid: String,
        hasAttachmentChanged: Boolean, success: SuccessCallback<DfmApiResponse>,
        error: ErrorCallback
    ) {
        val putBody = Uri.Builder().apply {
            appendQueryParameter("subject", subject)
            appendQueryParameter("message", message)
            appendQueryParameter("postType", postType)
            appendQueryParameter("mediaHasChanged", hasAttachmentChanged.toString())
        }.build().encodedQuery

        val url = URL(APIClient.baseUrl + DEFAULT_ROUTE + EMPLOYEES_EXT + "/$noticeUuid")
        val errorHandler: ErrorCallback = {
            error(it)
        }

        runBackgroundJob(
            coroutineScope,
            URLRequest(
                HttpMethod.PUT,
                url,
                success,
                errorHandler,
                putBody
            ).apply {
                authToken = loginToken
                logOutOn401 = false
            },
            NoticePostResponse::class.java
        )
    }

    /**
     * Mirror of updateEmployeeNotice that targets /noticeboard/clients/{noticeUuid}.
     */
    fun updateClientNotice(
        coroutineScope: CoroutineScope, loginToken: String?, subject: String,
        message: String, postType: String, noticeUuid: String,
        hasAttachmentChanged: Boolean, success: SuccessCallback<DfmApiResponse>,
        error: ErrorCallback
    ) {
        val putBody = Uri.Builder().apply {
            appendQueryParameter("subject", subject)
            appendQueryParameter("message", message)
            appendQueryParameter("postType", postType)
            appendQueryParameter("mediaHasChanged", hasAttachmentChanged.toString())
        }.build().encodedQuery

        val url = URL(APIClient.baseUrl + DEFAULT_ROUTE + CLIENTS_EXT + "/$noticeUuid")
        val errorHandler: ErrorCallback = {
            error(it)
        }

        runBackgroundJob(
            coroutineScope,
            URLRequest(
                HttpMethod.PUT,
                url,
                success,
                errorHandler,
                putBody
            ).apply {
                authToken = loginToken
                logOutOn401 = false
            },
            NoticePostResponse::class.java
        )
    }

    /**
     * PUT to the bare /noticeboard route. The notice is named by uuid inside the body rather than
     * in the path, and readerType (from whichNoticeboard.apiString) selects the board. The String
     * parameter url is sent as a body field and is unrelated to the request URL built below.
     */
    fun finaliseMediaPost(
        coroutineScope: CoroutineScope, token: String, uuid: String,
        url: String, subject: String, message: String,
        postType: String, whichNoticeboard: NoticeReaderType,
        aspectRatio: String?, success: SuccessCallback<DfmApiResponse>,
        error: ErrorCallback) {
        val putBody = Uri.Builder().apply {
            appendQueryParameter("uuid", uuid)
            appendQueryParameter("subject", subject)
            appendQueryParameter("message", message)
            appendQueryParameter("postType", postType)
            appendQueryParameter("readerType", whichNoticeboard.apiString)

            // This is sent as a form field, so Uri.Builder percent-encodes any reserved characters
            // inside it.
            appendQueryParameter("url", url)

            // only add aspect ratio if one exists
            aspectRatio?.let { appendQueryParameter("aspectRatio", aspectRatio) }
        }.build().encodedQuery

        runBackgroundJob(
            coroutineScope,
            URLRequest(
                HttpMethod.PUT,
                URL(APIClient.baseUrl + DEFAULT_ROUTE),
                success, error, putBody
            ).apply {
                authToken = token
                logOutOn401 = false
            },
            NoticePostResponse::class.java
        )
    }

    /**
     * DELETE on /noticeboard/{uuid}. The local cache is not touched, so the deleted notice stays
     * in the shared list until the next fetch.
     */
    fun deleteNotice(
        coroutineScope: CoroutineScope, token: String, uuid: String,
        success: SuccessCallback<DfmApiResponse>, error: ErrorCallback
    ) =
        runBackgroundJob(
            coroutineScope,
            URLRequest(
                HttpMethod.DELETE,
                URL(APIClient.baseUrl + DEFAULT_ROUTE + "/$uuid"),
                success, error
            ).apply {
                authToken = token
            },
            SimpleResponse::class.java
        )

    /**
     * DELETE on /noticeboard/attachment/{noticeId}/{attachmentId}, the same prefix that
     * uploadAttachment posts to.
     */
    fun deleteAttachment(
        coroutineScope: CoroutineScope, token: String, noticeId: String,
        attachmentId: String, success: SuccessCallback<DfmApiResponse>, error: ErrorCallback
    ) =
        runBackgroundJob(
            coroutineScope,
            URLRequest(
                HttpMethod.DELETE,
                URL(APIClient.baseUrl + DEFAULT_ROUTE + NOTICEBOARD_ATTACHMENT+"/"+noticeId+"/"+attachmentId),
                success, error
            ).apply {
                authToken = token
            },
            SimpleResponse::class.java
        )

    /**
     * GET on /noticeboard/notices/unreadCount, parsed into UnreadNoticeCountResponse and delivered
     * through the generic success callback.
     */
    fun getUnreadCompanyNoticeCount(
        coroutineScope: CoroutineScope, token: String,
        success: SuccessCallback<DfmApiResponse>, error: ErrorCallback
    ) =
        runBackgroundJob(
            coroutineScope,
            URLRequest(
                HttpMethod.GET,
                URL(APIClient.baseUrl + DEFAULT_NEW_ROUTE + GET_UNREADS_EXT),
                success, error
            ).apply {
                authToken = token
            },
            UnreadNoticeCountResponse::class.java
        )

    /**
     * Takes the token from the stored profile instead of a parameter. With no profile or token it
     * returns without sending anything. Both callbacks are empty, so the outcome of the request is
     * discarded.
     */
    fun postNoticeSeen(coroutineScope: CoroutineScope, uuid: String, typeIdentifier: String) {
        val loginToken = ProfileUtil.profile?.loginToken ?: return
        val postBody = Uri.Builder().apply {
            appendQueryParameter("noticeUuid", uuid)
            appendQueryParameter("typeIdentifier", typeIdentifier)
        }.build().encodedQuery
        runBackgroundJob(
            coroutineScope,
            URLRequest(
                HttpMethod.POST,
                URL(APIClient.baseUrl + DEFAULT_ROUTE + SEEN_EXT),
                {}, {}, postBody
            ).apply {
                authToken = loginToken
            },
            SimpleResponse::class.java
        )
    }
    /**
     * An extension on CoroutineScope compiles to a JVM method taking the scope as its first
     * argument. That matches the signature of the function above, so the JvmName gives the two
     * distinct JVM names.
     */
    @JvmName("postNoticeSeenInScope") fun CoroutineScope.postNoticeSeen(uuid: String, typeIdentifier: String) = postNoticeSeen(this, uuid, typeIdentifier)

    /**
     * Like the other favourite calls below, it returns silently with no callback if there is no
     * stored login token. On success the caller is notified first and the cache is patched second,
     * so a success handler that reads the shared list still sees the old isFavourite value.
     */
    fun postFunFactFavourite(coroutineScope: CoroutineScope, funFactUuid: String,
        success: SuccessCallback<DfmApiResponse>, error: ErrorCallback
    ) {
        val loginToken = ProfileUtil.profile?.loginToken ?: return
        val postBody = Uri.Builder().apply {
            appendQueryParameter("funFactUuid", funFactUuid)
        }.build().encodedQuery
        runBackgroundJob(
            coroutineScope,
            URLRequest(
                HttpMethod.POST,
                URL(APIClient.baseUrl + FUN_FACT_FAVOURITE_EXT),
                {
                    success(it)
                    // Fun-fact uuids are looked up in the same cache as notices; the flag changes
                    // only if a cached notice carries that uuid.
                    updateNoticeIsFavourite(funFactUuid, true)
                }, error, postBody
            ).apply {
                authToken = loginToken
            },
            SimpleResponse::class.java
        )
    }

    /**
     * DELETE puts the uuid in the path, whereas the matching POST sends it as a form field.
     */
    fun deleteFunFactFavourite(coroutineScope: CoroutineScope, funFactUuid: String,
                            success: SuccessCallback<DfmApiResponse>, error: ErrorCallback
    ) {
        val loginToken = ProfileUtil.profile?.loginToken ?: return
        runBackgroundJob(
            coroutineScope,
            URLRequest(
                HttpMethod.DELETE,
                URL(APIClient.baseUrl + FUN_FACT_FAVOURITE_EXT + "/${funFactUuid}"),
                {
                    success(it)
                    updateNoticeIsFavourite(funFactUuid,false)
                }, error
            ).apply {
                authToken = loginToken
            },
            SimpleResponse::class.java
        )
    }

    /**
     * Favourites a noticeboard post by sending noticeboardPostUuid to /favourite/noticeboardPosts,
     * then marks the cached notice.
     */
    fun postNoticeboardPostFavourite(coroutineScope: CoroutineScope, noticeboardPostUuid: String,
        success: SuccessCallback<DfmApiResponse>, error: ErrorCallback
    ) {
        val loginToken = ProfileUtil.profile?.loginToken ?: return
        val postBody = Uri.Builder().apply {
            appendQueryParameter("noticeboardPostUuid", noticeboardPostUuid)
        }.build().encodedQuery
        runBackgroundJob(
            coroutineScope,
            URLRequest(
                HttpMethod.POST,
                URL(APIClient.baseUrl + NOTICEBOARD_POST_FAVOURITE_EXT),
                {
                    success(it)
                    updateNoticeIsFavourite(noticeboardPostUuid, true)
                }, error, postBody
            ).apply {
                authToken = loginToken
            },
            SimpleResponse::class.java
        )
    }

    /**
     * Takes the same parameter name as the call above but sends it as globalPostUuid to
     * /favourite/globalPosts. Either way the cache is patched by that uuid.
     */
    fun postNoticeboardCategorisedFavourite(coroutineScope: CoroutineScope, noticeboardPostUuid: String,
        success: SuccessCallback<DfmApiResponse>, error: ErrorCallback
    ) {
        val loginToken = ProfileUtil.profile?.loginToken ?: return
        val postBody = Uri.Builder().apply {
            appendQueryParameter("globalPostUuid", noticeboardPostUuid)
        }.build().encodedQuery
        runBackgroundJob(
            coroutineScope,
            URLRequest(
                HttpMethod.POST,
                URL(APIClient.baseUrl + NOTICEBOARD_CATEGORISED_POST_FAVOURITE_EXT),
                {
                    success(it)
                    updateNoticeIsFavourite(noticeboardPostUuid, true)
                }, error, postBody
            ).apply {
                authToken = loginToken
            },
            SimpleResponse::class.java
        )
    }

    /**
     * Removes the favourite via DELETE on /favourite/noticeboardPosts/{uuid} and clears the cached
     * flag after success.
     */
    fun deleteNoticeboardPostFavourite(coroutineScope: CoroutineScope, noticeboardPostUuid: String,
                                        success: SuccessCallback<DfmApiResponse>, error: ErrorCallback
    ) {
        val loginToken = ProfileUtil.profile?.loginToken ?: return
        runBackgroundJob(
            coroutineScope,
            URLRequest(
                HttpMethod.DELETE,
                URL(APIClient.baseUrl + NOTICEBOARD_POST_FAVOURITE_EXT + "/${noticeboardPostUuid}"),
                {
                    success(it)
                    updateNoticeIsFavourite(noticeboardPostUuid,false)
                }, error
            ).apply {
                authToken = loginToken
            },
            SimpleResponse::class.java
        )
    }

    /**
     * Counterpart of postNoticeboardCategorisedFavourite that uses DELETE on
     * /favourite/globalPosts/{uuid}.
     */
    fun deleteNoticeboardCategorisedPostFavourite(coroutineScope: CoroutineScope, noticeboardPostUuid: String,
                                       success: SuccessCallback<DfmApiResponse>, error: ErrorCallback
    ) {
        val loginToken = ProfileUtil.profile?.loginToken ?: return
        runBackgroundJob(
            coroutineScope,
            URLRequest(
                HttpMethod.DELETE,
                URL(APIClient.baseUrl + NOTICEBOARD_CATEGORISED_POST_FAVOURITE_EXT + "/${noticeboardPostUuid}"),
                {
                    success(it)
                    updateNoticeIsFavourite(noticeboardPostUuid,false)
                }, error
            ).apply {
                authToken = loginToken
            },
            SimpleResponse::class.java
        )
    }

    /**
     * Requests a presigned upload URL for one file of a notice, parsed into
     * GenerateS3AttachmentUrlResponse.
     */
    fun generateS3Url(coroutineScope: CoroutineScope, token: String, noticeUuid: String, fileName: String, success: SuccessCallback<DfmApiResponse>,
                      error: ErrorCallback) {
        // Uri.encode keeps the file name a single path segment: "my photo.jpg" becomes
        // "my%20photo.jpg" and "a/b.png" becomes "a%2Fb.png", so a slash cannot add a segment.
        val url = URL(APIClient.baseUrl + DEFAULT_ROUTE + GENERATE_ATTACHMENT_URL + "/$noticeUuid" + "/" + Uri.encode(fileName))

        val errorHandler: ErrorCallback = {

            error(it)
        }

        runBackgroundJob(
            coroutineScope,
            URLRequest(
                HttpMethod.GET,
                url,
                success,
                errorHandler
            ).apply { authToken = token },
            GenerateS3AttachmentUrlResponse::class.java
        )
    }

    /**
     * Patches only the first cached notice whose uuid matches; any later duplicates are left
     * alone. If the uuid is not cached (an empty cache, or a uuid from another board), nothing
     * changes. The server state and this cache can therefore differ until the next fetch.
     */
    private fun updateNoticeIsFavourite(uuid: String, isFavourite: Boolean) {
        val targetNotice = notices.find { it.uuid == uuid }
        targetNotice?.isFavourite = isFavourite
    }
}
