// Stand-in for the app's backend: the business-communication routes (NoticeAndPostRoutes' noticeboard,
// reactions and attachments, ReportingRoutes' session and event logs, ChecklistRoute, PollRoutes,
// SurveyRoutes, PerkRoute, DonationRoute, DirectoryRoute) and their uploads.
package dailyfixme.server

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun StandInServer.businessRoutes() {
    noticeRoutes()
    checklistRoutes()
    pollRoutes()
    surveyRoutes()
    perkRoutes()
    // ReportingRoutes.sendAppSessionLog: a session of use, and a single event
    route("POST", "/session") { call ->
        val duration = call.need("sessionDuration").toIntOrNull() ?: fail(400, "The session duration must be a number.")
        state.insert("sessionLogs", mutableMapOf("employeeUuid" to call.account["uuid"],
            "sessionStart" to call.need("sessionStart"), "sessionDuration" to duration))
        success()
    }
    route("POST", "/eventAnalytics/recordEvents") { call ->
        state.insert("eventLogs", mutableMapOf("employeeUuid" to call.account["uuid"], "eventType" to call.need("eventType"), "created_at" to now()))
        success()
    }
}

/** The date-time form the app reads notices', polls' and chats' dates in (DateUtil.toDate). */
fun isoNow(offsetMs: Long = 0): String = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(Date(System.currentTimeMillis() + offsetMs))

private fun parseIso(text: Any?): Date? = (text as? String)?.let {
    runCatching { SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).parse(it.take(19)) }.getOrNull()
}

private fun Json.has(permission: String) = (this["permissionIds"] as List<*>?)?.contains(permission) == true

private fun fullName(e: Json) = "${e["firstName"]} ${e["lastName"]}".trim()

private fun StandInServer.colleagues(account: Json) = state.table("employees")
    .filter { it["companyUuid"] == account["companyUuid"] && it["companyUuid"] != null }

/*
 * Noticeboard
 */

private const val NOTICEBOARD_PERMISSION = "9"

/** The board a user reads: clients read the client board, everyone else the employee board. */
private fun side(account: Json) = if (account["isClient"] == true) "client" else "employee"

private fun StandInServer.noticeRoutes() {
    route("GET", "/noticeboard/notices/unreadCount") { call ->
        val account = call.account
        ok(mutableMapOf("unreadCount" to board(account, side(account)).count { !isRead(it, account) }))
    }
    route("GET", "/noticeboard/notices") { call -> ok(readBoard(call.account, side(call.account))) }
    route("GET", "/noticeboard/notices/employees") { call -> ok(readBoard(poster(call), "employee")) }
    route("GET", "/noticeboard/notices/clients") { call -> ok(readBoard(poster(call), "client")) }
    route("POST", "/noticeboard/employees") { call -> ok(saveNotice(call, null, "employee")) }
    route("POST", "/noticeboard/clients") { call -> ok(saveNotice(call, null, "client")) }
    route("PUT", "/noticeboard/employees/{uuid}") { call -> ok(saveNotice(call, ownNotice(call), "employee")) }
    route("PUT", "/noticeboard/clients/{uuid}") { call -> ok(saveNotice(call, ownNotice(call), "client")) }
    // the last stage of a media post: the uploaded file becomes the notice's image or video
    route("PUT", "/noticeboard") { call ->
        val notice = ownNotice(call, call.need("uuid"))
        if (call.param("subject").isNullOrEmpty() || call.param("message").isNullOrEmpty()) {
            throw Reply.Failure(422, validation(listOf("subject", "message"), listOf("Please fill in the subject and message.")))
        }
        val url = call.need("url")
        notice["subject"] = call.param("subject")
        notice["message"] = call.param("message")
        notice["postType"] = call.need("postType")
        notice["readerType"] = call.param("readerType")?.takeIf { it.isNotEmpty() } ?: notice["readerType"]
        if (notice["postType"] == "video") {
            notice["video"] = mutableMapOf("videoUrl" to url, "previewImageUrl" to url, "aspectRatio" to call.param("aspectRatio"), "videoKey" to null)
            notice["image"] = null
        } else {
            notice["image"] = mutableMapOf("imageUrl" to url, "width" to null, "height" to null, "imageKey" to url.substringAfter("/uploads/"))
            notice["video"] = null
        }
        notice["pending"] = false
        notice["updated_at"] = isoNow()
        ok(mutableMapOf("announcement" to noticeJson(notice, call.account), "s3PresignedUrl" to null))
    }
    route("DELETE", "/noticeboard/{uuid}") { call ->
        val notice = ownNotice(call)
        state.table("notices").remove(notice)
        state.table("noticeAttachments").removeAll { it["noticeUuid"] == notice["uuid"] }
        state.table("noticeReactions").removeAll { it["noticeUuid"] == notice["uuid"] }
        success()
    }
    route("GET", "/noticeboard/attachmentsS3PresignedUrl/{noticeUuid}/{fileName}") { call ->
        ownNotice(call, call.param("noticeUuid"))
        ok(mutableMapOf("attachmentS3PresignedUrl" to uploadUrl(call.need("fileName")) + "?signature=stand-in"))
    }
    // the uploaded files of a notice, as a JSON list of {filename, s3Url}
    route("POST", "/noticeboard/attachment/{uuid}") { call ->
        val notice = ownNotice(call)
        (call.body as? List<*>)?.filterIsInstance<Map<*, *>>()?.forEach {
            state.insert("noticeAttachments", mutableMapOf("noticeUuid" to notice["uuid"],
                "filename" to it["filename"], "s3Url" to it["s3Url"]))
        } ?: throw Reply.Failure(422, validation(listOf("attachments"), listOf("The attachments field is required.")))
        ok(mutableMapOf("announcement" to noticeJson(notice, call.account), "s3PresignedUrl" to null))
    }
    route("DELETE", "/noticeboard/attachment/{noticeUuid}/{attachmentUuid}") { call ->
        val notice = ownNotice(call, call.param("noticeUuid"))
        if (!state.table("noticeAttachments").removeAll { it["uuid"] == call.param("attachmentUuid") && it["noticeUuid"] == notice["uuid"] }) {
            fail(404, "No such attachment.")
        }
        success()
    }
    route("POST", "/noticeboard/seen") { call ->
        val account = call.account
        val notice = state.find("notices", call.need("noticeUuid")) ?: fail(404, "No such notice.")
        markRead(notice, account)
        success()
    }
    route("GET", "/noticeboard/{uuid}/reaction") { call ->
        val notice = visibleNotice(call)
        val reactions = state.table("noticeReactions").filter { it["noticeUuid"] == notice["uuid"] }
        ok(mutableMapOf("reactionsUserDetails" to mutableMapOf(
            "total" to reactions.size, "emojis" to emojiCounts(reactions),
            "userDetails" to reactions.map { r ->
                val e = state.find("employees", r["employeeUuid"] as String?) ?: mutableMapOf()
                mutableMapOf("uuid" to r["uuid"], "noticeUuid" to notice["uuid"], "unicode" to r["unicode"],
                    "employeeUuid" to r["employeeUuid"], "employeeName" to fullName(e), "firstName" to (e["firstName"] ?: ""),
                    "lastName" to (e["lastName"] ?: ""), "profilePictureUrl" to e["profilePictureUrl"])
            })))
    }
    route("POST", "/noticeboard/{uuid}/reaction") { call ->
        val account = call.account
        val notice = visibleNotice(call)
        val unicode = call.need("unicode")
        // one reaction per person: a new emoji replaces the earlier one
        state.table("noticeReactions").removeAll { it["noticeUuid"] == notice["uuid"] && it["employeeUuid"] == account["uuid"] }
        state.insert("noticeReactions", mutableMapOf("noticeUuid" to notice["uuid"], "employeeUuid" to account["uuid"], "unicode" to unicode))
        ok(mutableMapOf("notice" to noticeJson(notice, account)))
    }
    route("DELETE", "/noticeboard/{uuid}/reaction") { call ->
        val account = call.account
        val notice = visibleNotice(call)
        if (!state.table("noticeReactions").removeAll { it["noticeUuid"] == notice["uuid"] && it["employeeUuid"] == account["uuid"] }) {
            fail(404, "You have not reacted to this notice.")
        }
        ok(mutableMapOf("notice" to noticeJson(notice, account)))
    }
}

/** Only users who may post notices read the two boards by name. */
private fun poster(call: Call): Json = call.account.also {
    if (!it.has(NOTICEBOARD_PERMISSION)) fail(403, "You do not have permission to post notices.")
}

/** The posted notices of a board of the account's company, newest first. */
private fun StandInServer.board(account: Json, readerType: String): List<Json> = state.table("notices")
    .filter { it["companyUuid"] == account["companyUuid"] && it["readerType"] == readerType && it["pending"] != true }
    .sortedByDescending { it["created_at"] as String? }

/** A board as read: each notice says whether it was read before, and is read from now on. */
private fun StandInServer.readBoard(account: Json, readerType: String): Json {
    val notices = board(account, readerType).map { noticeJson(it, account) }
    board(account, readerType).forEach { markRead(it, account) }
    return mutableMapOf("notices" to notices)
}

private fun StandInServer.isRead(notice: Json, account: Json) = notice["employeeUuid"] == account["uuid"] ||
    state.table("noticeReads").any { it["noticeUuid"] == notice["uuid"] && it["employeeUuid"] == account["uuid"] }

private fun StandInServer.markRead(notice: Json, account: Json) {
    if (!isRead(notice, account)) state.insert("noticeReads", mutableMapOf("noticeUuid" to notice["uuid"], "employeeUuid" to account["uuid"]))
}

private fun emojiCounts(reactions: List<Json>) = reactions.groupBy { it["unicode"] }
    .map { (unicode, rs) -> mutableMapOf("unicode" to unicode, "count" to rs.size) }

/** A notice as the app reads it (Notice), with its reactions and attachments. */
private fun StandInServer.noticeJson(notice: Json, account: Json): Json {
    val reactions = state.table("noticeReactions").filter { it["noticeUuid"] == notice["uuid"] }
    return notice.filterKeys { it != "pending" && it != "readerType" }.toMutableMap().apply {
        put("isRead", isRead(notice, account))
        put("deletable", account.has(NOTICEBOARD_PERMISSION))
        put("reactions", mutableMapOf("total" to reactions.size, "emojis" to emojiCounts(reactions),
            "currentUserReaction" to reactions.firstOrNull { it["employeeUuid"] == account["uuid"] }?.get("unicode")))
        put("attachments", state.table("noticeAttachments").filter { it["noticeUuid"] == notice["uuid"] })
    }
}

/** A notice of the caller's company on the board the caller reads or, for posters, on either board. */
private fun StandInServer.visibleNotice(call: Call): Json {
    val account = call.account
    val notice = state.find("notices", call.param("uuid")) ?: fail(404, "No such notice.")
    if (notice["companyUuid"] != account["companyUuid"] ||
        (notice["readerType"] != side(account) && !account.has(NOTICEBOARD_PERMISSION))) fail(403, "This notice is not on your noticeboard.")
    return notice
}

/** A notice of the caller's company that the caller, a poster, may change. */
private fun StandInServer.ownNotice(call: Call, uuid: String? = call.param("uuid")): Json {
    val account = poster(call)
    val notice = state.find("notices", uuid) ?: fail(404, "No such notice.")
    if (notice["companyUuid"] != account["companyUuid"]) fail(403, "This notice is not on your noticeboard.")
    return notice
}

/**
 * Posts or updates a notice. A subject and message are needed unless the post carries media; an
 * image or video post (new, or with changed media) gets an upload URL and waits for the last stage.
 */
private fun StandInServer.saveNotice(call: Call, existing: Json?, readerType: String): Json {
    val account = poster(call)
    val postType = call.param("postType")?.takeIf { it.isNotEmpty() } ?: "text"
    val media = postType == "image" || postType == "video"
    val subject = call.param("subject") ?: ""
    val message = call.param("message") ?: ""
    if (!media && (subject.isEmpty() || message.isEmpty())) {
        throw Reply.Failure(422, validation(listOf("subject", "message"), listOf("Please fill in the subject and message.")))
    }
    val newMedia = media && (existing == null || call.param("mediaHasChanged") == "true")
    val notice = existing ?: state.insert("notices", mutableMapOf("companyUuid" to account["companyUuid"],
        "employeeUuid" to account["uuid"], "posterType" to "company", "created_at" to isoNow(),
        "linkUrl" to null, "image" to null, "video" to null, "pending" to newMedia))
    notice["subject"] = subject
    notice["message"] = message
    notice["postType"] = postType
    notice["readerType"] = readerType
    notice["updated_at"] = isoNow()
    if (!media) {
        notice["image"] = null
        notice["video"] = null
    }
    // The upload URL's signature is a fixed text, unlike an S3 presigned URL, whose query carries
    // an expiring signature computed from the signer's credentials; the other presigned and
    // image-upload URLs in these routes end with the same fixed text.
    val uploadTo = if (newMedia) uploadUrl(notice["uuid"].toString() + if (postType == "video") ".mp4" else ".jpg") + "?signature=stand-in" else null
    return mutableMapOf("announcement" to noticeJson(notice, account), "s3PresignedUrl" to uploadTo)
}

/*
 * Checklists
 */

private fun StandInServer.checklistRoutes() {
    route("GET", "/checklist/users") { call ->
        val account = call.account
        val users = colleagues(account).filter { it["uuid"] != account["uuid"] }.map { checklistUser(it, null) }
        ok(mutableMapOf("companyUsers" to mutableMapOf(
            "employees" to users.filter { it["isClient"] != true }, "clients" to users.filter { it["isClient"] == true })))
    }
    route("GET", "/checklist/active") { call ->
        val account = call.account
        ok(mutableMapOf("checklistsActive" to myChecklists(account).filter { !isCompleted(it) }.map { checklistJson(it, account) }))
    }
    route("GET", "/checklist/completed") { call ->
        val account = call.account
        ok(mutableMapOf("checklistsCompleted" to myChecklists(account).filter { isCompleted(it) }.map { checklistJson(it, account) }))
    }
    route("GET", "/checklist/generateImageUrl/{extension}") { call ->
        call.account
        ok(mutableMapOf("url" to uploadUrl("checklist." + call.param("extension")) + "?signature=stand-in"))
    }
    route("GET", "/checklist/attachmentsS3PresignedUrl/{fileName}") { call ->
        call.account
        ok(mutableMapOf("attachmentS3PresignedUrl" to uploadUrl(call.need("fileName")) + "?signature=stand-in"))
    }
    route("POST", "/checklist") { call ->
        val account = call.account
        val checklist = state.insert("checklists", mutableMapOf("employeeUuid" to account["uuid"], "companyUuid" to account["companyUuid"],
            "createdAt" to now(), "completedAt" to null, "reminders" to mutableMapOf<String, Any?>()))
        fillChecklist(checklist, call, account)
        success()
    }
    route("GET", "/checklist/{uuid}") { call ->
        val account = call.account
        ok(mutableMapOf("checklist" to checklistJson(memberChecklist(call, account), account)))
    }
    route("PUT", "/checklist/{uuid}") { call ->
        val account = call.account
        val checklist = createdChecklist(call, account)
        fillChecklist(checklist, call, account)
        ok(mutableMapOf("checklist" to checklistJson(checklist, account)))
    }
    route("DELETE", "/checklist/{uuid}") { call ->
        state.table("checklists").remove(createdChecklist(call, call.account))
        success()
    }
    // ticks or unticks the caller's part of a task
    route("POST", "/checklist/{uuid}/setAssignedItemToComplete") { call ->
        val account = call.account
        val checklist = memberChecklist(call, account)
        val item = items(checklist).firstOrNull { it["uuid"] == call.need("itemUuid") } ?: fail(404, "No such task.")
        val mine = itemMembers(item).firstOrNull { it["employeeUuid"] == account["uuid"] }
            ?: fail(403, "This task is not assigned to you.")
        mine["isCompleted"] = call.need("isCompleted").toBoolean()
        checklist["completedAt"] = if (isCompleted(checklist)) checklist["completedAt"] ?: now() else null
        success()
    }
    // the caller's own reminder of a checklist
    route("PUT", "/checklist/{uuid}/setReminder") { call ->
        val account = call.account
        val checklist = memberChecklist(call, account)
        @Suppress("UNCHECKED_CAST")
        (checklist.getOrPut("reminders") { mutableMapOf<String, Any?>() } as MutableMap<String, Any?>)[account["uuid"] as String] = mutableMapOf(
            "notificationDay" to call.need("notificationDay").toInt(), "notificationTime" to hhmmss(call.need("notificationTime")),
            "isNotificationEnabled" to call.need("isNotificationEnabled").toBoolean())
        success()
    }
}

/** A reminder's time as the app reads it back (HH:mm:ss; the app sends HH:mm). */
fun hhmmss(time: String) = if (time.length == 5) "$time:00" else time

@Suppress("UNCHECKED_CAST")
private fun items(checklist: Json) = checklist["items"] as List<Json>? ?: emptyList()

@Suppress("UNCHECKED_CAST")
private fun itemMembers(item: Json) = item["itemMembers"] as List<Json>? ?: emptyList()

/** A checklist is completed once each task is done by everyone it is assigned to. */
private fun isCompleted(checklist: Json) = items(checklist).isNotEmpty() &&
    items(checklist).all { item -> itemMembers(item).all { it["isCompleted"] == true } }

private fun StandInServer.myChecklists(account: Json) = state.table("checklists").filter { c ->
    c["employeeUuid"] == account["uuid"] || (c["members"] as List<*>?)?.contains(account["uuid"]) == true
}.sortedByDescending { it["createdAt"] as String? }

private fun StandInServer.memberChecklist(call: Call, account: Json): Json =
    myChecklists(account).firstOrNull { it["uuid"] == call.param("uuid") }
        ?: if (state.find("checklists", call.param("uuid")) == null) fail(404, "No such checklist.") else fail(403, "You are not a member of this checklist.")

private fun StandInServer.createdChecklist(call: Call, account: Json): Json {
    val checklist = memberChecklist(call, account)
    if (checklist["employeeUuid"] != account["uuid"]) fail(403, "Only the creator of a checklist may change it.")
    return checklist
}

/**
 * Stores a ChecklistPayload. A personal checklist belongs to its creator alone; a team checklist's
 * tasks go to all its members or to the chosen ones. Ticks already made on kept tasks stay.
 */
@Suppress("UNCHECKED_CAST")
private fun StandInServer.fillChecklist(checklist: Json, call: Call, account: Json) {
    val body = call.bodyMap()
    val title = (body["title"] as String?)?.trim().orEmpty()
    val tasks = (body["items"] as List<Map<String, Any?>>?).orEmpty().filter { (it["details"] as String?).orEmpty().isNotBlank() }
    val fields = mutableListOf<String>()
    val messages = mutableListOf<String>()
    if (title.isEmpty()) { fields += "title"; messages += "The title field is required." }
    if (tasks.isEmpty()) { fields += "items"; messages += "A checklist needs at least one task." }
    if (fields.isNotEmpty()) throw Reply.Failure(422, validation(fields, messages))
    val personal = (body["type"] as String?).equals("personal", true)
    val members = if (personal) listOf(account["uuid"] as String)
        else ((body["members"] as List<String>?).orEmpty() + (account["uuid"] as String)).distinct()
    val oldItems = items(checklist)
    checklist["title"] = title
    checklist["type"] = if (personal) "personal" else "team"
    checklist["dueDate"] = body["dueDate"] ?: ""
    checklist["notificationDay"] = (body["notificationDay"] as Number?)?.toInt() ?: 0
    checklist["notificationTime"] = hhmmss(body["notificationTime"] as String? ?: "09:00")
    checklist["isNotificationEnabled"] = body["isNotificationEnabled"] ?: false
    checklist["image"] = body["image"]
    checklist["members"] = members
    checklist["attachments"] = (body["attachments"] as List<Map<String, Any?>>?).orEmpty().map {
        mutableMapOf("uuid" to (it["uuid"] ?: state.newUuid()), "noticeUuid" to null, "s3Url" to it["s3Url"], "filename" to it["filename"])
    }
    checklist["items"] = tasks.sortedBy { (it["order"] as String?)?.toIntOrNull() ?: 0 }.map { task ->
        val uuid = (task["uuid"] as String?)?.takeIf { u -> oldItems.any { it["uuid"] == u } } ?: state.newUuid()
        val old = oldItems.firstOrNull { it["uuid"] == uuid }
        val allMembers = personal || task["isAllMembersActive"] == true
        val assigned = if (allMembers) members else (task["itemMembers"] as List<String>?).orEmpty().filter { it in members }
        mutableMapOf("uuid" to uuid, "details" to task["details"], "priority" to (task["priority"] ?: "none"),
            "isAllMembersActive" to allMembers, "itemMembers" to assigned.map { e ->
                mutableMapOf("uuid" to state.newUuid(), "employeeUuid" to e,
                    "isCompleted" to (old?.let { itemMembers(it).firstOrNull { m -> m["employeeUuid"] == e }?.get("isCompleted") } ?: false))
            })
    }
    checklist["completedAt"] = if (isCompleted(checklist)) checklist["completedAt"] ?: now() else null
}

private fun checklistUser(e: Json, checklist: Json?): Json = mutableMapOf("uuid" to e["uuid"], "employeeUuid" to e["uuid"],
    "employeeName" to fullName(e), "firstName" to e["firstName"], "lastName" to (e["lastName"] ?: ""),
    "isClient" to (e["isClient"] == true), "profilePictureUrl" to e["profilePictureUrl"],
    "isAssignedItemsCompleted" to (checklist != null && items(checklist).all { item ->
        itemMembers(item).filter { it["employeeUuid"] == e["uuid"] }.all { it["isCompleted"] == true } }))

/** A checklist as the app reads it (Checklist): members with their status, tasks with theirs. */
@Suppress("UNCHECKED_CAST")
private fun StandInServer.checklistJson(checklist: Json, account: Json): Json {
    val creator = state.find("employees", checklist["employeeUuid"] as String?) ?: mutableMapOf()
    val reminder = (checklist["reminders"] as Map<String, Any?>?)?.get(account["uuid"]) as Map<String, Any?>?
    return mutableMapOf("uuid" to checklist["uuid"], "employeeUuid" to checklist["employeeUuid"], "createdBy" to fullName(creator),
        "image" to checklist["image"], "title" to checklist["title"], "type" to checklist["type"], "dueDate" to checklist["dueDate"],
        "notificationDay" to (reminder?.get("notificationDay") ?: checklist["notificationDay"]),
        "notificationTime" to (reminder?.get("notificationTime") ?: checklist["notificationTime"]),
        "isNotificationEnabled" to (reminder?.get("isNotificationEnabled") ?: checklist["isNotificationEnabled"]),
        "createdAt" to checklist["createdAt"], "deletedAt" to null,
        "members" to (checklist["members"] as List<String>?).orEmpty().mapNotNull { state.find("employees", it) }.map { checklistUser(it, checklist) },
        "items" to items(checklist).map { item ->
            mutableMapOf("uuid" to item["uuid"], "details" to item["details"], "priority" to item["priority"],
                "isAllMembersActive" to item["isAllMembersActive"], "isDone" to itemMembers(item).all { it["isCompleted"] == true },
                "itemMembers" to itemMembers(item).map { m -> mutableMapOf("uuid" to m["uuid"], "itemUuid" to item["uuid"],
                    "employeeUuid" to m["employeeUuid"], "memberUuid" to m["employeeUuid"], "isCompleted" to m["isCompleted"]) })
        },
        "attachments" to (checklist["attachments"] ?: emptyList<Any>()), "isCompleted" to isCompleted(checklist),
        "completedAt" to checklist["completedAt"])
}

/*
 * Polls
 */

private const val SURVEY_POLL_PERMISSION = "5"

private fun StandInServer.pollRoutes() {
    route("GET", "/polls") { call ->
        val account = call.account
        ok(mutableMapOf("polls" to state.table("polls").filter { takesPart(it, account) }
            .sortedByDescending { it["createdAt"] as String? }.map { pollJson(it, account) }))
    }
    route("GET", "/polls/participants") { call ->
        val account = call.account
        ok(mutableMapOf("participants" to colleagues(account).filter { it["uuid"] != account["uuid"] }.map {
            mutableMapOf("employeeUuid" to it["uuid"], "employeeName" to fullName(it), "firstName" to it["firstName"],
                "lastName" to (it["lastName"] ?: ""), "isClient" to (it["isClient"] == true))
        }))
    }
    route("GET", "/polls/generateImageUrl/{extension}") { call ->
        pollster(call)
        ok(mutableMapOf("url" to uploadUrl("poll." + call.param("extension")) + "?signature=stand-in"))
    }
    route("POST", "/polls/vote") { call ->
        val account = call.account
        val poll = visiblePoll(call, call.need("pollUuid"))
        if (hasEnded(poll)) fail(422, "This poll has ended.")
        val option = options(poll).firstOrNull { it["uuid"] == call.need("pollOptionUuid") } ?: fail(404, "No such option.")
        state.table("pollVotes").removeAll { it["pollUuid"] == poll["uuid"] && it["employeeUuid"] == account["uuid"] }
        state.insert("pollVotes", mutableMapOf("pollUuid" to poll["uuid"], "pollOptionUuid" to option["uuid"], "employeeUuid" to account["uuid"]))
        ok(mutableMapOf("poll" to pollJson(poll, account)))
    }
    route("POST", "/polls") { call ->
        val account = pollster(call)
        val poll = state.insert("polls", mutableMapOf("creatorUuid" to account["uuid"], "companyUuid" to account["companyUuid"], "createdAt" to isoNow()))
        fillPoll(poll, call)
        ok(mutableMapOf("poll" to pollJson(poll, account)))
    }
    route("GET", "/polls/{uuid}") { call -> ok(mutableMapOf("poll" to pollJson(visiblePoll(call), call.account))) }
    route("PUT", "/polls/{uuid}") { call ->
        val account = call.account
        val poll = ownPoll(call)
        fillPoll(poll, call)
        ok(mutableMapOf("poll" to pollJson(poll, account)))
    }
    route("PUT", "/polls/{uuid}/retractVote") { call ->
        val account = call.account
        val poll = visiblePoll(call)
        if (hasEnded(poll)) fail(422, "This poll has ended.")
        if (!state.table("pollVotes").removeAll { it["pollUuid"] == poll["uuid"] && it["employeeUuid"] == account["uuid"] }) {
            fail(422, "You have not voted in this poll.")
        }
        ok(mutableMapOf("poll" to pollJson(poll, account)))
    }
    route("DELETE", "/polls/{uuid}") { call ->
        val poll = ownPoll(call)
        state.table("polls").remove(poll)
        state.table("pollVotes").removeAll { it["pollUuid"] == poll["uuid"] }
        success()
    }
}

private fun pollster(call: Call): Json = call.account.also {
    if (!it.has(SURVEY_POLL_PERMISSION)) fail(403, "You do not have permission to create polls.")
}

@Suppress("UNCHECKED_CAST")
private fun options(poll: Json) = poll["options"] as List<Json>? ?: emptyList()

private fun hasEnded(poll: Json) = parseIso(poll["endsAt"])?.before(Date()) == true

private fun takesPart(poll: Json, account: Json) = poll["companyUuid"] == account["companyUuid"] && (poll["creatorUuid"] == account["uuid"] ||
    (if (account["isClient"] == true) poll["allClientsInPoll"] == true else poll["allEmployeesInPoll"] == true) ||
    (poll["participantUuids"] as List<*>?)?.contains(account["uuid"]) == true)

private fun StandInServer.visiblePoll(call: Call, uuid: String? = call.param("uuid")): Json {
    val poll = state.find("polls", uuid) ?: fail(404, "No such poll.")
    if (!takesPart(poll, call.account)) fail(403, "You are not taking part in this poll.")
    return poll
}

private fun StandInServer.ownPoll(call: Call): Json {
    val poll = visiblePoll(call)
    if (poll["creatorUuid"] != call.account["uuid"]) fail(403, "Only the creator of a poll may change it.")
    return poll
}

/** Stores the form of PollRoutes.addUpdatePoll: a question and at least two options are needed. */
@Suppress("UNCHECKED_CAST")
private fun StandInServer.fillPoll(poll: Json, call: Call) {
    val question = call.param("question")?.trim().orEmpty()
    val given = (call.param("options")?.let { fromJson(it) } as List<Any?>?).orEmpty()
    // a new poll sends the option texts; an edit sends {uuid, value} and keeps the votes of kept options
    val options = given.map { o ->
        if (o is Map<*, *>) mutableMapOf("uuid" to ((o["uuid"] as String?)?.takeIf { it.isNotEmpty() } ?: state.newUuid()), "value" to o["value"])
        else mutableMapOf("uuid" to state.newUuid(), "value" to o)
    }.filter { (it["value"] as String?).orEmpty().isNotBlank() }
    val fields = mutableListOf<String>()
    val messages = mutableListOf<String>()
    if (question.isEmpty()) { fields += "question"; messages += "The question field is required." }
    val isNew = poll["question"] == null
    if (options.size < 2 && (isNew || call.param("options") != null)) { fields += "options"; messages += "A poll needs at least two options." }
    if (fields.isNotEmpty()) {
        if (isNew) state.table("polls").remove(poll)
        throw Reply.Failure(422, validation(fields, messages))
    }
    poll["question"] = question
    if (call.param("options") != null) {
        state.table("pollVotes").removeAll { v -> v["pollUuid"] == poll["uuid"] && options.none { it["uuid"] == v["pollOptionUuid"] } }
        poll["options"] = options
    }
    call.param("imageUrl")?.let { poll["imageUrl"] = it }
    poll["participantUuids"] = call.param("participantUuids")?.let { fromJson(it) as List<*> }.orEmpty()
    poll["showPollResults"] = call.param("showPollResults")?.toBoolean() ?: false
    poll["allEmployeesInPoll"] = call.param("allEmployeesInPoll")?.toBoolean() ?: false
    poll["allClientsInPoll"] = call.param("allClientsInPoll")?.toBoolean() ?: false
    // the form sends "yyyy-MM-dd HH:mm:ss"; polls are served in the ISO form the app reads
    poll["startsAt"] = call.param("startsAt")?.takeIf { it.isNotEmpty() }?.replace(' ', 'T') ?: isoNow()
    poll["endsAt"] = call.param("endsAt").orEmpty().replace(' ', 'T')
}

/** A poll as the app reads it (Poll): votes are counted into shares, the largest marked top. */
private fun StandInServer.pollJson(poll: Json, account: Json): Json {
    val votes = state.table("pollVotes").filter { it["pollUuid"] == poll["uuid"] }
    val counts = options(poll).associate { o -> o["uuid"] to votes.count { it["pollOptionUuid"] == o["uuid"] } }
    val top = counts.values.maxOrNull() ?: 0
    val company = state.find("companies", poll["companyUuid"] as String?)
    val mine = votes.firstOrNull { it["employeeUuid"] == account["uuid"] }
    return mutableMapOf("uuid" to poll["uuid"], "creatorUuid" to poll["creatorUuid"], "question" to poll["question"],
        "image" to ((poll["imageUrl"] as String?)?.takeIf { it.isNotEmpty() }?.let { mutableMapOf("imageUrl" to it, "isUsingCompanyLogo" to false) }
            ?: mutableMapOf("imageUrl" to (company?.get("logoUrl") ?: ""), "isUsingCompanyLogo" to true)),
        "options" to options(poll).map { o ->
            val count = counts[o["uuid"]] ?: 0
            mutableMapOf("uuid" to o["uuid"], "value" to o["value"], "isOptionSelected" to (mine?.get("pollOptionUuid") == o["uuid"]),
                "percentage" to (if (votes.isEmpty()) 0 else Math.round(count * 100.0 / votes.size).toInt()),
                "isTopVote" to (top > 0 && count == top))
        },
        "totalVotes" to votes.size, "showPollResults" to (poll["showPollResults"] == true), "startsAt" to poll["startsAt"],
        "endsAt" to poll["endsAt"], "hasEnded" to hasEnded(poll), "hasVoted" to (mine != null), "createdAt" to poll["createdAt"],
        "allEmployeesInPoll" to (poll["allEmployeesInPoll"] == true), "allClientsInPoll" to (poll["allClientsInPoll"] == true),
        "selectedParticipants" to (poll["participantUuids"] as List<*>?).orEmpty().mapNotNull { state.find("employees", it as String) }
            .map { mutableMapOf("employeeUuid" to it["uuid"], "isClient" to (it["isClient"] == true)) })
}

/*
 * Surveys
 */

private fun StandInServer.surveyRoutes() {
    route("GET", "/survey/getCurrentlyAvailableSurvey") { call ->
        ok(mutableMapOf("survey" to openSurveys(call.account).firstOrNull()?.let { surveyJson(it) }))
    }
    route("GET", "/survey/active") { call -> ok(mutableMapOf("surveys" to openSurveys(call.account).map { surveyJson(it) })) }
    route("GET", "/survey/presented/{uuid}") { call ->
        val account = call.account
        val survey = surveyFor(call, account)
        state.insert("surveyPresentations", mutableMapOf("surveyUuid" to survey["uuid"], "employeeUuid" to account["uuid"], "created_at" to now()))
        success()
    }
    route("POST", "/survey/dismissForever/{uuid}") { call ->
        val account = call.account
        val survey = surveyFor(call, account)
        state.insert("surveyDismissals", mutableMapOf("surveyUuid" to survey["uuid"], "employeeUuid" to account["uuid"]))
        success()
    }
    // the answers, as {"surveyRequest": [{surveyQuestionUuid, answerOrFeedbackResponse}]}: every question needs one
    route("POST", "/survey/responseSubmitted/{uuid}") { call ->
        val account = call.account
        val survey = surveyFor(call, account)
        if (state.table("surveyAnswers").any { it["surveyUuid"] == survey["uuid"] && it["employeeUuid"] == account["uuid"] }) {
            fail(422, "You have already answered this survey.")
        }
        @Suppress("UNCHECKED_CAST")
        val answers = (call.bodyMap()["surveyRequest"] as List<Map<String, Any?>>?).orEmpty()
        val unanswered = questions(survey).filter { q ->
            answers.none { it["surveyQuestionUuid"] == q["uuid"] && (it["answerOrFeedbackResponse"] as String?).orEmpty().isNotBlank() }
        }
        if (unanswered.isNotEmpty()) throw Reply.Failure(422, validation(unanswered.map { it["uuid"] as String }, unanswered.map { "Please answer: ${it["question"]}" }))
        answers.forEach {
            state.insert("surveyAnswers", mutableMapOf("surveyUuid" to survey["uuid"], "employeeUuid" to if (survey["isAnonymous"] == true) null else account["uuid"],
                "respondentUuid" to account["uuid"], "surveyQuestionUuid" to it["surveyQuestionUuid"], "answer" to it["answerOrFeedbackResponse"]))
        }
        ok(mutableMapOf("info" to "success"))
    }
}

@Suppress("UNCHECKED_CAST")
private fun questions(survey: Json) = survey["surveyQuestions"] as List<Json>? ?: emptyList()

/** The surveys running now for the account's group that it has neither answered nor dismissed. */
private fun StandInServer.openSurveys(account: Json): List<Json> {
    val group = when {
        account["isPersonal"] == true -> "personal"
        account["isClient"] == true -> "clients"
        else -> "employees"
    }
    val today = now()
    return state.table("surveys").filter { s ->
        (s["companyUuid"] as String?).orEmpty() == (account["companyUuid"] as String?).orEmpty() &&
            (s["userGroup"] == group || (s["userGroup"] == "all" && group != "personal")) &&
            (s["startDate"] as String) <= today && today <= (s["finishDate"] as String) &&
            state.table("surveyAnswers").none { it["surveyUuid"] == s["uuid"] && it["respondentUuid"] == account["uuid"] } &&
            state.table("surveyDismissals").none { it["surveyUuid"] == s["uuid"] && it["employeeUuid"] == account["uuid"] }
    }.sortedBy { it["startDate"] as String }
}

private fun StandInServer.surveyFor(call: Call, account: Json): Json {
    val survey = state.find("surveys", call.param("uuid")) ?: fail(404, "No such survey.")
    if ((survey["companyUuid"] as String?).orEmpty() != (account["companyUuid"] as String?).orEmpty()) fail(403, "This survey is not for you.")
    return survey
}

private fun surveyJson(survey: Json): Json = mutableMapOf("companyUuid" to (survey["companyUuid"] ?: ""),
    "finishDate" to survey["finishDate"], "name" to survey["name"], "showFrequency" to survey["showFrequency"],
    "showIn" to survey["showIn"], "startDate" to survey["startDate"], "surveyType" to survey["surveyType"],
    "userGroup" to survey["userGroup"], "uuid" to survey["uuid"], "isAnonymous" to (survey["isAnonymous"] == true),
    "surveyQuestions" to questions(survey).map { mutableMapOf("question" to it["question"], "surveyUuid" to survey["uuid"], "uuid" to it["uuid"]) })

/*
 * Perks, donations and the directory
 */

/** The rows of a table for the account's company, or for every company (no forCompanyUuid). */
private fun StandInServer.offered(table: String, account: Json) =
    state.table(table).filter { it["forCompanyUuid"] == null || it["forCompanyUuid"] == account["companyUuid"] }

private fun withoutCompany(row: Json): Json = row.filterKeys { it != "forCompanyUuid" }.toMutableMap()

private fun StandInServer.perkRoutes() {
    // the perks running today
    route("GET", "/perks/available") { call ->
        val today = now().take(10)
        ok(mutableMapOf("perks" to offered("perks", call.account).filter {
            (it["startDate"] as String) <= today && (it["endDate"] as String).ifEmpty { today } >= today
        }.map(::withoutCompany)))
    }
    route("PUT", "/perks/{uuid}/click") { call ->
        val perk = state.find("perks", call.param("uuid")) ?: fail(404, "No such perk.")
        state.insert("perkClicks", mutableMapOf("perkUuid" to perk["uuid"], "employeeUuid" to call.account["uuid"], "created_at" to now()))
        success()
    }
    // the company's own organisations and those of the app's team, as shown to employees or clients
    route("GET", "/donation/organisations") { call ->
        val account = call.account
        val shown = offered("donations", account).filter { it[if (account["isClient"] == true) "displayToClients" else "displayToEmployees"] == true }
        ok(mutableMapOf("organisations" to shown.filter { it["forCompanyUuid"] != null }.map(::withoutCompany),
            "fromTheMeTeam" to shown.filter { it["forCompanyUuid"] == null }.map(::withoutCompany)))
    }
    route("POST", "/donation/{uuid}/linkClicks") { call ->
        val donation = state.find("donations", call.param("uuid")) ?: fail(404, "No such organisation.")
        state.insert("donationClicks", mutableMapOf("donationUuid" to donation["uuid"], "employeeUuid" to call.account["uuid"], "created_at" to now()))
        success()
    }
    // the company's contacts that have not expired; a company without the directory answers 403
    route("GET", "/businessContacts/mobile") { call ->
        val account = call.account
        if (state.find("companies", account["companyUuid"] as String?)?.get("hasDirectory") == false) fail(403, "The directory is not part of your plan.")
        val today = now().take(10)
        ok(mutableMapOf("contacts" to state.table("businessContacts").filter {
            it["forCompanyUuid"] == account["companyUuid"] && (it["expirationDate"] as String).ifEmpty { today } >= today
        }.sortedBy { it["title"] as String }.map(::withoutCompany)))
    }
}
