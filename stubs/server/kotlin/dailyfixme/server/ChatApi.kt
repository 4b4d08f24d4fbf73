// Stand-in for the app's backend: chats (ChatRoutes) and the chat notification filter
// (NoticeCenterRoutes). Each chat is a room on the chat homeserver stand-in, whose members the
// backend joins and removes; each user's chat account is registered there.
package dailyfixme.server

import org.gallarel.android.sdk.api.session.events.model.EventType
import org.gallarel.android.sdk.homeserver.StandInHomeserver

fun StandInServer.chatRoutes() {
    // A new backend comes with its own chat homeserver, holding the rooms of the stored chats.
    StandInHomeserver.reset()
    state.table("chats").forEach { chat -> openRoom(chat) }

    route("GET", "/chats/registration") { call ->
        val account = call.account
        val userId = chatUserId(account)
        // the app logs in to the homeserver with its login token
        StandInHomeserver.addAccessToken(userId, call.token!!)
        val token = StandInHomeserver.registerUser(userId)
        ok(mutableMapOf("session" to mutableMapOf("userId" to userId,
            "deviceId" to "DFM-" + (call.param("deviceName") ?: "device"), "token" to token)))
    }
    route("GET", "/chats/employees") { call -> ok(chatList(call.account) { it["isClient"] != true && it["leadershipRoleUuid"] == null }) }
    route("GET", "/chats/clients") { call -> ok(chatList(call.account) { it["isClient"] == true && it["leadershipRoleUuid"] == null }) }
    route("GET", "/chats/getLeadershipChats/{roleUuid}") { call ->
        ok(chatList(call.account) { it["leadershipRoleUuid"] == call.param("roleUuid") })
    }
    route("GET", "/chats/countByType") { call ->
        val account = call.account
        val mine = state.table("chats").filter { isMember(it, account["uuid"]) }
        ok(mutableMapOf("currentUserUuid" to account["uuid"],
            "employeeChatCount" to mine.count { it["isClient"] != true && it["leadershipRoleUuid"] == null },
            "clientChatCount" to mine.count { it["isClient"] == true && it["leadershipRoleUuid"] == null },
            "leadershipRoles" to visibleRoles(account).map { role ->
                mutableMapOf("uuid" to role["uuid"], "name" to role["name"],
                    "visibleLeaderCount" to leaders(role).size,
                    "currentUserIsLeader" to leaders(role).any { it["uuid"] == account["uuid"] },
                    "chatCount" to mine.count { it["leadershipRoleUuid"] == role["uuid"] })
            }))
    }
    route("GET", "/chats/leadership/roles/{roleUuid}") { call ->
        val account = call.account
        val role = state.find("leadershipRoles", call.param("roleUuid")) ?: fail(404, "No such leadership role.")
        ok(mutableMapOf("uuid" to role["uuid"], "name" to role["name"],
            "employees" to leaders(role).filter { it["uuid"] != account["uuid"] }.map { leader ->
                mutableMapOf("uuid" to "${role["uuid"]}:${leader["uuid"]}",
                    "isVisibleToClients" to role["isVisibleToClients"], "isVisibleToEmployees" to role["isVisibleToEmployees"],
                    "employeeUuid" to leader["uuid"],
                    "employeeDetails" to mutableMapOf("firstName" to leader["firstName"], "lastName" to leader["lastName"],
                        "profilePictureUrl" to (leader["profilePictureUrl"] ?: ""), "matrixUserId" to chatUserId(leader)))
            }))
    }
    route("GET", "/chats/users/employeesList") { call -> ok(mutableMapOf("users" to colleagues(call.account, clients = false))) }
    route("GET", "/chats/users/clientsList") { call -> ok(mutableMapOf("users" to colleagues(call.account, clients = true))) }
    route("POST", "/chats/create/one") { call ->
        val account = call.account
        val other = memberUuids(call).firstOrNull { it != account["uuid"] }
            ?: fail(422, "Choose someone to chat with.")
        val roleUuid = call.param("leadershipRoleUuid")
        // one direct chat per pair of people (and leadership role)
        val existing = state.table("chats").firstOrNull {
            it["isGroupChat"] != true && it["leadershipRoleUuid"] == roleUuid &&
                isMember(it, account["uuid"]) && isMember(it, other)
        }
        val chat = existing ?: newChat(account, listOf(other), "", false, call.param("isClient") == "true", roleUuid)
        ok(mutableMapOf("isNew" to (existing == null), "chat" to chatJson(chat, account)))
    }
    route("POST", "/chats/create/group") { call ->
        val account = call.account
        val others = memberUuids(call).filter { it != account["uuid"] }
        if (others.size < 2) fail(422, "A group chat needs at least three members.")
        val chat = newChat(account, others, call.param("groupChatName") ?: "", true,
            call.param("isClient") == "true", call.param("leadershipRoleUuid"))
        ok(mutableMapOf("isNew" to true, "chat" to chatJson(chat, account)))
    }
    route("PUT", "/chats/{chatUuid}") { call ->
        val account = call.account
        val chat = ownChat(call, account)
        val name = call.param("groupChatName")
        if (name != null && name.isBlank()) fail(422, "The group chat name field is required.")
        val roomId = chat["matrixRoomId"] as String
        val wanted = (memberUuids(call) + (chat["ownerUuid"] as String)).distinct()
        wanted.forEach { uuid ->
            val employee = state.find("employees", uuid) ?: fail(404, "No such user.")
            val member = members(chat).firstOrNull { it["employeeUuid"] == uuid }
                ?: mutableMapOf<String, Any?>("employeeUuid" to uuid, "created_at" to isoNow(), "requestingLeave" to false).also { members(chat) += it }
            member["currentMember"] = true
            StandInHomeserver.joinRoom(roomId, chatUserId(employee))
        }
        members(chat).filter { it["currentMember"] == true && it["employeeUuid"] !in wanted }.forEach { member ->
            member["currentMember"] = false
            member["requestingLeave"] = false
            StandInHomeserver.kickUser(roomId, chatUserId(account), userIdOf(member["employeeUuid"]))
        }
        if (name != null && name != chat["name"]) {
            chat["name"] = name
            StandInHomeserver.setRoomName(roomId, chatUserId(account), name)
        }
        chat["updated_at"] = isoNow()
        ok(mutableMapOf("chat" to chatJson(chat, account)))
    }
    route("DELETE", "/chats/{chatUuid}") { call ->
        val account = call.account
        val chat = memberChat(call, account)
        if (chat["isGroupChat"] == true && chat["ownerUuid"] != account["uuid"]) fail(403, "Only the owner of a group chat can delete it.")
        val roomId = chat["matrixRoomId"] as String
        StandInHomeserver.joinedMemberIds(roomId).forEach { StandInHomeserver.leaveRoom(roomId, it) }
        state.table("chats").remove(chat)
        success()
    }
    route("PUT", "/chats/leave/{chatUuid}") { call ->
        val account = call.account
        val chat = memberChat(call, account)
        if (chat["ownerUuid"] == account["uuid"]) {
            val newOwner = call.need("newOwnerEmployeeUuid")
            if (newOwner == account["uuid"] || !isMember(chat, newOwner)) fail(422, "The new owner must be another member of the chat.")
            chat["ownerUuid"] = newOwner
        }
        members(chat).first { it["employeeUuid"] == account["uuid"] }.apply {
            this["currentMember"] = false
            this["requestingLeave"] = false
        }
        StandInHomeserver.leaveRoom(chat["matrixRoomId"] as String, chatUserId(account))
        chat["updated_at"] = isoNow()
        success()
    }
    route("PUT", "/chats/requestingLeave/{chatUuid}") { call ->
        val account = call.account
        val chat = memberChat(call, account)
        members(chat).first { it["employeeUuid"] == account["uuid"] }["requestingLeave"] = call.need("requestingLeave") == "true"
        success()
    }
    route("PUT", "/chats/requestingLeave/{chatUuid}/clear") { call ->
        val account = call.account
        val chat = ownChat(call, account)
        members(chat).forEach { it["requestingLeave"] = false }
        ok(mutableMapOf("chat" to chatJson(chat, account)))
    }
    route("GET", "/chats/profile/generatePhotoUrl/{extension}") { call ->
        ok(mutableMapOf("url" to uploadUrl("profile-${call.account["uuid"]}.${call.param("extension")}")))
    }
    route("PUT", "/chats/profile/updateEmployeeProfilePicture") { call ->
        val account = call.account
        account["profilePictureUrl"] = call.param("profilePictureUrl") ?: ""
        ok(mutableMapOf("profilePictureUrl" to account["profilePictureUrl"]))
    }
    route("GET", "/notificationSettings/chatNotificationFilter") { call ->
        ok(mutableMapOf("filter" to state.table("chatNotificationFilters").firstOrNull { it["employeeUuid"] == call.account["uuid"] }
            ?.filterKeys { it != "employeeUuid" && it != "uuid" }))
    }
    route("PUT", "/notificationSettings/chatNotificationFilter") { call ->
        val account = call.account
        val start = call.need("startTime")
        val end = call.need("endTime")
        val time = Regex("\\d{2}:\\d{2}(:\\d{2})?")
        if (!time.matches(start) || !time.matches(end)) fail(422, "The times must be in the format HH:mm.")
        val filter = state.table("chatNotificationFilters").firstOrNull { it["employeeUuid"] == account["uuid"] }
            ?: state.insert("chatNotificationFilters", mutableMapOf("employeeUuid" to account["uuid"]))
        filter["enabled"] = call.param("enabled") == "true"
        filter["startTime"] = start
        filter["endTime"] = end
        filter["daysOfTheWeek"] = (call.bodyMap()["daysOfTheWeek"] as? List<*>).orEmpty().map { (it as Number).toLong() }
        ok(mutableMapOf("filter" to filter.filterKeys { it != "employeeUuid" && it != "uuid" }))
    }
}

/** The user's chat account on the homeserver, registered on first use. */
fun chatUserId(employee: Json): String {
    val userId = userIdOf(employee["uuid"])
    if (!StandInHomeserver.isRegistered(userId)) {
        StandInHomeserver.registerUser(userId, displayName = "${employee["firstName"]} ${employee["lastName"]}")
    }
    return userId
}

private fun userIdOf(employeeUuid: Any?) = "@$employeeUuid:${StandInHomeserver.SERVER_NAME}"

/**
 * A new chat of [owner] with [others], its room created on the homeserver with every member
 * joined.
 */
fun StandInServer.newChat(owner: Json, others: List<String>, name: String, isGroupChat: Boolean,
                          isClient: Boolean, leadershipRoleUuid: String?): Json {
    val uuids = (listOf(owner["uuid"] as String) + others).distinct()
    uuids.forEach { state.find("employees", it) ?: fail(404, "No such user.") }
    val chat = state.insert("chats", mutableMapOf("name" to name, "isGroupChat" to isGroupChat, "isClient" to isClient,
        "ownerUuid" to owner["uuid"], "leadershipRoleUuid" to leadershipRoleUuid, "created_at" to isoNow(), "updated_at" to isoNow(),
        "members" to uuids.mapTo(mutableListOf()) { mutableMapOf<String, Any?>("employeeUuid" to it, "created_at" to isoNow()) }))
    openRoom(chat)
    return chat
}

/** Creates the chat's room with its current members joined. */
private fun StandInServer.openRoom(chat: Json) {
    val memberIds = members(chat).onEach { it.putIfAbsent("currentMember", true); it.putIfAbsent("requestingLeave", false) }
        .filter { it["currentMember"] == true }.map { chatUserId(state.find("employees", it["employeeUuid"] as String)!!) }
    val ownerId = chatUserId(state.find("employees", chat["ownerUuid"] as String)!!)
    chat["matrixRoomId"] = StandInHomeserver.createRoom(ownerId, (chat["name"] as String).ifEmpty { null }, memberIds,
        isDirect = chat["isGroupChat"] != true, encrypted = true)
}

@Suppress("UNCHECKED_CAST")
private fun members(chat: Json): MutableList<Json> = chat["members"] as MutableList<Json>

private fun isMember(chat: Json, employeeUuid: Any?) =
    members(chat).any { it["employeeUuid"] == employeeUuid && it["currentMember"] == true }

private fun StandInServer.memberChat(call: Call, account: Json): Json {
    val chat = state.find("chats", call.param("chatUuid")) ?: fail(404, "This chat no longer exists.")
    if (!isMember(chat, account["uuid"])) fail(403, "You are not a member of this chat.")
    return chat
}

private fun StandInServer.ownChat(call: Call, account: Json): Json =
    memberChat(call, account).also { if (it["ownerUuid"] != account["uuid"]) fail(403, "Only the owner of this chat can change it.") }

private fun memberUuids(call: Call): List<String> =
    (call.bodyMap()["employeeUuidsToChat"] as? List<*>).orEmpty().map { it.toString() }

/** The chats of the user that [kind] selects, as ChatListResponse reads them. */
private fun StandInServer.chatList(account: Json, kind: (Json) -> Boolean): Json =
    mutableMapOf("currentUserUuid" to account["uuid"], "chats" to state.table("chats")
        .filter { isMember(it, account["uuid"]) && kind(it) }.map { chatJson(it, account) })

/** A chat as Chat reads it; a direct chat is named after the other member. */
private fun StandInServer.chatJson(chat: Json, viewer: Json): Json {
    val users = members(chat).map { member ->
        val employee = state.find("employees", member["employeeUuid"] as String)!!
        mutableMapOf("employeeUuid" to employee["uuid"], "matrixUserId" to chatUserId(employee),
            "created_at" to member["created_at"], "currentMember" to member["currentMember"],
            "employeeDetails" to details(employee, viewer), "leadershipRoles" to roleMemberships(employee),
            "couldOwnThisChat" to (member["currentMember"] == true && employee["isClient"] != true),
            "requestingLeave" to member["requestingLeave"])
    }
    val other = users.firstOrNull { it["employeeUuid"] != viewer["uuid"] }?.get("employeeDetails") as Json?
    val name = if (chat["isGroupChat"] != true && other != null) "${other["firstName"]} ${other["lastName"]}" else chat["name"]
    val latest = StandInHomeserver.events(chat["matrixRoomId"] as String).lastOrNull { it.type == EventType.MESSAGE && !it.redacted }
    return mutableMapOf("uuid" to chat["uuid"], "matrixRoomId" to chat["matrixRoomId"], "name" to name,
        "isGroupChat" to chat["isGroupChat"], "isClient" to chat["isClient"], "created_at" to chat["created_at"],
        "updated_at" to chat["updated_at"], "latestMessageAt" to latest?.let { java.text.SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss", java.util.Locale.US).format(java.util.Date(it.originServerTs)) },
        "ownerUuid" to chat["ownerUuid"], "leadershipRoleUuid" to chat["leadershipRoleUuid"], "users" to users)
}

/** A user as EmployeeDetails reads it, with the number of chats they share with [viewer]. */
private fun StandInServer.details(employee: Json, viewer: Json): Json = mutableMapOf(
    "firstName" to employee["firstName"], "lastName" to employee["lastName"], "isClient" to employee["isClient"],
    "uuid" to employee["uuid"], "department" to employee["department"], "employmentPosition" to employee["employmentPosition"],
    "profilePictureUrl" to (employee["profilePictureUrl"] ?: ""), "email" to employee["email"],
    "matrixUserId" to chatUserId(employee),
    "sharedChats" to state.table("chats").count { isMember(it, employee["uuid"]) && isMember(it, viewer["uuid"]) },
    "couldOwnThisChat" to null, "requestingLeave" to null)

private fun StandInServer.roleMemberships(employee: Json): List<Json> =
    (employee["leadershipRoleUuids"] as List<*>? ?: emptyList<Any>()).mapNotNull { state.find("leadershipRoles", it as String) }
        .map { role -> role.filterKeys { it in listOf("uuid", "name", "isVisibleToClients", "isVisibleToEmployees") }.toMutableMap() }

/** The users of the account's company on one side (employees or clients). */
private fun StandInServer.colleagues(account: Json, clients: Boolean): List<Json> =
    state.table("employees").filter {
        it["companyUuid"] == account["companyUuid"] && it["isPersonal"] != true && (it["isClient"] == true) == clients
    }.map { details(it, account) }

private fun StandInServer.leaders(role: Json): List<Json> =
    state.table("employees").filter { (it["leadershipRoleUuids"] as List<*>?)?.contains(role["uuid"]) == true }

/** The company's leadership roles the user may contact, and those the user leads. */
private fun StandInServer.visibleRoles(account: Json): List<Json> =
    state.table("leadershipRoles").filter { role ->
        role["companyUuid"] == account["companyUuid"] && (
            (if (account["isClient"] == true) role["isVisibleToClients"] else role["isVisibleToEmployees"]) == true ||
                leaders(role).any { it["uuid"] == account["uuid"] })
    }
