// Stand-in for the app's backend: PlaylistRoutes (company and app music playlists, their activation
// and the playlist image upload URL).
package dailyfixme.server

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** Permission id of Permission.CREATE_BUSINESS_PLAYLISTS. */
private const val CREATE_PLAYLISTS_PERMISSION = "10"

private val PLAYLIST_FIELDS = listOf("uuid", "name", "description", "spotifyUri", "appleMusicUrl", "imageUrl",
    "createdAt", "isCompanyList", "visibleToEmployees", "visibleToClients", "isPlaylistVisible")

fun StandInServer.playlistRoutes() {
    route("GET", "/playlist") { call ->
        val account = call.account
        val company = state.find("companies", account["companyUuid"] as String?)
        val active = activePlaylists(account)
        val own = companyPlaylists(account).filter { canCreatePlaylist(account) ||
            (if (account["isClient"] == true) it["visibleToClients"] == true else it["visibleToEmployees"] == true) }
        val app = state.table("playlists").filter { it["companyUuid"] == null }.map { row ->
            row.filterKeys { it in PLAYLIST_FIELDS }.toMutableMap().also {
                if (active != null) it["isPlaylistVisible"] = row["uuid"] in active
            }
        }
        ok(mutableMapOf("playlists" to own.map { playlistJson(it) } + app,
            "companyPlaylistCap" to ((company?.get("companyPlaylistCap") as Number?)?.toInt() ?: 0)))
    }
    // the playlists the company shows: company lists by their own flag, app lists by the stored set
    route("PUT", "/playlist/activePlaylists") { call ->
        val account = creator(call)
        val uuids = (call.bodyMap()["playlistUuids"] as List<*>? ?: throw Reply.Failure(422,
            validation(listOf("playlistUuids"), listOf("The playlistUuids field is required."))))
            .mapNotNull { (it as? Map<*, *>)?.get("uuid") as String? }
        companyPlaylists(account).forEach { it["isPlaylistVisible"] = it["uuid"] in uuids }
        val row = state.table("playlistActivations").firstOrNull { it["companyUuid"] == account["companyUuid"] }
            ?: state.insert("playlistActivations", mutableMapOf("companyUuid" to account["companyUuid"]))
        row["playlistUuids"] = state.table("playlists").filter { it["companyUuid"] == null && it["uuid"] in uuids }.map { it["uuid"] }
        success()
    }
    route("GET", "/playlist/generateUrl/{extension}") { call ->
        creator(call)
        ok(mutableMapOf("url" to uploadUrl("playlist." + call.need("extension")) + "?signature=stand-in"))
    }
    route("POST", "/playlist") { call ->
        val account = creator(call)
        val company = state.find("companies", account["companyUuid"] as String?)
        val cap = (company?.get("companyPlaylistCap") as Number?)?.toInt() ?: 0
        if (companyPlaylists(account).size >= cap) fail(403, "Your company has reached its limit of $cap playlists.")
        val row = state.insert("playlists", mutableMapOf("companyUuid" to account["companyUuid"],
            "isCompanyList" to true, "createdAt" to apiNow(), "isPlaylistVisible" to true))
        ok(playlistJson(fill(row, call)))
    }
    route("PUT", "/playlist/{uuid}") { call ->
        val row = ownPlaylist(call)
        fill(row, call)
        row["isPlaylistVisible"] = call.param("isPlaylistVisible") == "true"
        ok(playlistJson(row))
    }
    route("DELETE", "/playlist/{uuid}") { call ->
        state.table("playlists").remove(ownPlaylist(call))
        success()
    }
}

private fun canCreatePlaylist(account: Json) = account["isPersonal"] != true &&
    (account["permissionIds"] as List<*>?)?.contains(CREATE_PLAYLISTS_PERMISSION) == true

/** The signed-in employee, if a company account that may create playlists; else 403. */
private fun creator(call: Call): Json = call.account.also {
    if (!canCreatePlaylist(it)) fail(403, "You are not allowed to manage your company's playlists.")
}

private fun StandInServer.companyPlaylists(account: Json) = state.table("playlists")
    .filter { it["companyUuid"] != null && it["companyUuid"] == account["companyUuid"] }

/** The app playlists the account's company has chosen, or null if it never chose. */
@Suppress("UNCHECKED_CAST")
private fun StandInServer.activePlaylists(account: Json): List<Any?>? = state.table("playlistActivations")
    .firstOrNull { it["companyUuid"] != null && it["companyUuid"] == account["companyUuid"] }?.get("playlistUuids") as List<Any?>?

private fun StandInServer.ownPlaylist(call: Call): Json {
    val account = creator(call)
    return companyPlaylists(account).firstOrNull { it["uuid"] == call.param("uuid") } ?: fail(404, "No such playlist.")
}

/** Stores the form fields the app sends on create and update; a name and a link are required. */
private fun fill(row: Json, call: Call): Json {
    val missing = listOf("name", "description").filter { call.param(it).isNullOrBlank() }
    if (missing.isNotEmpty()) throw Reply.Failure(422, validation(missing, missing.map { "The $it field is required." }))
    if (call.param("spotifyUri").isNullOrBlank() && call.param("appleMusicUrl").isNullOrBlank()) {
        throw Reply.Failure(422, validation(listOf("spotifyUri"), listOf("A Spotify or Apple Music link is required.")))
    }
    for (field in listOf("name", "description", "imageUrl")) row[field] = call.param(field) ?: ""
    row["spotifyUri"] = call.param("spotifyUri")
    row["appleMusicUrl"] = call.param("appleMusicUrl")
    row["visibleToEmployees"] = call.param("visibleToEmployees") == "true"
    row["visibleToClients"] = call.param("visibleToClients") == "true"
    return row
}

private fun playlistJson(row: Json): Json = row.filterKeys { it in PLAYLIST_FIELDS }.toMutableMap()

/** The date form Playlist.createdAt is read in (DateUtil.apiFormatToDate). */
private fun apiNow(): String = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'000Z'", Locale.US)
    .apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date())
