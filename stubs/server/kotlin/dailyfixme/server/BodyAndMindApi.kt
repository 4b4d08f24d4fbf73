// Stand-in for the app's backend: Body & Mind (BodyAndMindRoutes, SeriesRoutes,
// NewAndExclusiveRoutes, FunFactRoutes, the favourite routes of NoticeAndPostRoutes) and the
// media files its posts and episodes play.
package dailyfixme.server

fun StandInServer.bodyAndMindRoutes() {
    route("GET", "/bodyAndMind/home") { call ->
        val account = call.account
        val posts = state.table("bamPosts").filter { it["subcategoryUuid"] == null }.map { post(it, account) } +
            visibleFunFacts(account).map { funFactPost(it, account) }
        ok(mutableMapOf("categories" to state.table("bamCategories").sortedBy { it["order"] as Long }.map { expand(it) },
            "uncategorisedContent" to posts.sortedByDescending { it["created_at"] as String }))
    }
    // opening a category reads its posts: they answer with isRead as it was, then count as read
    route("GET", "/bodyAndMind/category/{uuid}") { call ->
        val account = call.account
        val category = state.find("bamCategories", call.param("uuid")) ?: fail(404, "This category no longer exists.")
        val subcategories = subcategoriesOf(category)
        val posts = subcategories.flatMap { postsOf(it) }
        val answer = mutableMapOf(
            "subcategories" to subcategories.map { it + ("numberOfPosts" to postsOf(it).size.toLong()) },
            "posts" to posts.map { post(it, account) },
            "recentlyAddedPostUuids" to posts.sortedByDescending { it["created_at"] as String }.take(RECENT).map { it["uuid"] })
        posts.filter { !isRead(it, account) }.forEach { state.insert("bamReads", mutableMapOf("employeeUuid" to account["uuid"], "postUuid" to it["uuid"])) }
        ok(answer)
    }
    route("GET", "/bodyAndMind/unreadCount") { call ->
        val account = call.account
        ok(mutableMapOf("categories" to state.table("bamCategories").map { category ->
            mutableMapOf("categoryUuid" to category["uuid"],
                "unreadCount" to subcategoriesOf(category).flatMap { postsOf(it) }.count { !isRead(it, account) }.toLong())
        }))
    }
    route("GET", "/bodyAndMind/foodCharts") { call ->
        call.account
        ok(mutableMapOf("foodCharts" to state.table("foodCharts").map { expand(it) }))
    }
    // the series of a category, in SeriesCategoryResponse's shape
    route("GET", "/bodyAndMind/seriesCategory/{uuid}") { call ->
        val account = call.account
        val category = state.find("bamCategories", call.param("uuid")) ?: fail(404, "This category no longer exists.")
        val subcategories = subcategoriesOf(category)
        val series = subcategories.flatMap { seriesOf(it) }
        ok(mutableMapOf(
            "listOfSeries" to series.map { s ->
                expand(s.filterKeys { it in SERIES_KEYS } + mapOf("releaseAt" to apiDate(s["releaseAt"]),
                    "episodes" to episodesOf(s).map { episode(it, account) }))
            },
            "subcategories" to subcategories.map { it + ("numberOfPosts" to seriesOf(it).size.toLong()) },
            "mostRecentSeriesUuids" to recentSeries(series)))
    }
    // the series of the "move" category, in NewAndExclusiveResponse's shape
    route("GET", "/newAndExclusive/listOfSeries") { call ->
        val account = call.account
        val subcategories = state.table("bamCategories").filter { it["virtualData"] == "move" }.flatMap { subcategoriesOf(it) }
        val series = subcategories.flatMap { seriesOf(it) }
        ok(mutableMapOf(
            "listOfSeries" to series.map { s ->
                expand(mutableMapOf("uuid" to s["uuid"], "title" to s["title"], "description" to s["description"],
                    "imageUrl" to (s["image"] as Map<*, *>)["imageUrl"], "showInstructorLink" to s["showInstructorLink"],
                    "releaseDate" to s["releaseAt"], "postAsComingSoon" to s["asComingSoon"], "releaseAllAsset" to s["releaseAssets"],
                    "instructorLinks" to s["instructorLinks"], "subcategoryUuid" to s["subcategoryUuid"],
                    "episodes" to episodesOf(s).map { e ->
                        val video = episode(e, account)["video"] as Map<*, *>?
                        mutableMapOf("uuid" to e["uuid"], "seriesUuid" to e["seriesUuid"], "title" to e["title"],
                            "description" to e["description"], "imageUrl" to (video?.get("previewImageUrl") ?: ""),
                            "releaseDate" to e["releaseAt"], "created_at" to e["createdAt"],
                            "video" to mutableMapOf("uuid" to e["uuid"], "episodeUuid" to e["uuid"],
                                "videoUrl" to (video?.get("videoUrl") ?: ""), "previewImageUrl" to video?.get("previewImageUrl"),
                                "aspectRatio" to (video?.get("aspectRatio") ?: "")))
                    }))
            },
            "subcategories" to subcategories.map { it + ("numberOfPosts" to seriesOf(it).size.toLong()) },
            "mostRecentSeriesUuids" to recentSeries(series)))
    }
    route("GET", "/funFacts") { call ->
        val account = call.account
        ok(mutableMapOf("funFacts" to visibleFunFacts(account).map { fact ->
            fact.filterKeys { it in FUN_FACT_KEYS } + ("isFavourite" to isFavourite("funFact", fact["uuid"], account))
        }))
    }
    favouriteRoutes("/favourite/funFacts", "funFactUuid", "funFact") { uuid, account ->
        val fact = state.find("funFacts", uuid) ?: fail(404, "This fact no longer exists.")
        if (fact["isFreeContent"] != true && !isPremium(account)) fail(403, "This fact is for premium members.")
    }
    favouriteRoutes("/favourite/globalPosts", "globalPostUuid", "globalPost") { uuid, _ ->
        state.find("bamPosts", uuid)?.takeIf { it["subcategoryUuid"] != null } ?: fail(404, "This post no longer exists.")
    }
    // posts that belong to no category, and the company's noticeboard posts
    favouriteRoutes("/favourite/noticeboardPosts", "noticeboardPostUuid", "noticeboardPost") { uuid, _ ->
        state.find("bamPosts", uuid)?.takeIf { it["subcategoryUuid"] == null } ?: state.find("notices", uuid)
            ?: fail(404, "This post no longer exists.")
    }
    // the media files that posts and episodes play: small files of the app's own raw resources
    route("GET", "/media/{name}") { call ->
        val file = java.io.File(MEDIA_DIR, call.param("name")!!)
        Reply(200, if (file.isFile) file.readBytes() else fail(404, "No such file"))
    }
}

private const val RECENT = 3
private const val MEDIA_DIR = "src/main/res/raw"
private val SERIES_KEYS = listOf("uuid", "subcategoryUuid", "title", "description", "image", "releaseAt", "releaseAssets", "asComingSoon", "createdAt")
private val FUN_FACT_KEYS = listOf("uuid", "categoryName", "subject", "message", "isFreeContent")

/** POST saves a favourite of [kind] (idempotent), DELETE removes it; [check] refuses unknown or barred items. */
private fun StandInServer.favouriteRoutes(path: String, field: String, kind: String, check: (String, Json) -> Unit) {
    route("POST", path) { call ->
        val account = call.account
        val uuid = call.need(field)
        check(uuid, account)
        if (!isFavourite(kind, uuid, account)) {
            state.insert("bamFavourites", mutableMapOf("employeeUuid" to account["uuid"], "kind" to kind, "itemUuid" to uuid))
        }
        success()
    }
    route("DELETE", "$path/{uuid}") { call ->
        val account = call.account
        val removed = state.table("bamFavourites").removeIf {
            it["employeeUuid"] == account["uuid"] && it["kind"] == kind && it["itemUuid"] == call.param("uuid")
        }
        if (!removed) fail(404, "This is not one of your favourites.")
        success()
    }
}

/** Company and client users are premium; a personal user only with a purchase on record. */
fun StandInServer.isPremium(account: Json): Boolean = account["isPersonal"] != true || account["isClient"] == true ||
    account["isPremium"] == true || hasPremiumPurchase(account)

private fun StandInServer.visibleFunFacts(account: Json): List<Json> =
    state.table("funFacts").filter { it["isFreeContent"] == true || isPremium(account) }

private fun StandInServer.subcategoriesOf(category: Json): List<Json> =
    state.table("bamSubcategories").filter { it["categoryUuid"] == category["uuid"] }.sortedBy { it["order"] as Long }

private fun StandInServer.postsOf(subcategory: Json): List<Json> =
    state.table("bamPosts").filter { it["subcategoryUuid"] == subcategory["uuid"] }

private fun StandInServer.seriesOf(subcategory: Json): List<Json> =
    state.table("bamSeries").filter { it["subcategoryUuid"] == subcategory["uuid"] }

private fun StandInServer.episodesOf(series: Json): List<Json> =
    state.table("bamEpisodes").filter { it["seriesUuid"] == series["uuid"] }.sortedBy { it["releaseAt"] as String }

private fun recentSeries(series: List<Json>) = series.sortedByDescending { it["createdAt"] as String }.take(RECENT).map { it["uuid"] }

private fun StandInServer.isRead(post: Json, account: Json) =
    state.table("bamReads").any { it["employeeUuid"] == account["uuid"] && it["postUuid"] == post["uuid"] }

private fun StandInServer.isFavourite(kind: String, uuid: Any?, account: Json) =
    state.table("bamFavourites").any { it["employeeUuid"] == account["uuid"] && it["kind"] == kind && it["itemUuid"] == uuid }

/** A post as Notice reads it, with the reader's read and favourite state. */
private fun StandInServer.post(row: Json, account: Json): Json {
    val subcategory = state.find("bamSubcategories", row["subcategoryUuid"] as String?)
    return expand(row.filterKeys { it != "subcategoryUuid" } + mapOf(
        "noticeboardCategoryUuid" to subcategory?.get("categoryUuid"),
        "categoryName" to subcategory?.get("categoryName"), "categorySubtitle" to subcategory?.get("subheading"),
        "isRead" to isRead(row, account),
        "isFavourite" to isFavourite(if (subcategory == null) "noticeboardPost" else "globalPost", row["uuid"], account)))
}

/** A fun fact as a post of the Body & Mind tab. */
private fun StandInServer.funFactPost(fact: Json, account: Json): Json = mutableMapOf(
    "uuid" to fact["uuid"], "subject" to fact["subject"], "message" to fact["message"], "postType" to "",
    "posterType" to "funfact", "created_at" to fact["created_at"], "isRead" to true,
    "isFavourite" to isFavourite("funFact", fact["uuid"], account))

/** An episode in SeriesEpisode's shape; premium episodes carry no media for free users. */
private fun StandInServer.episode(row: Json, account: Json): Json {
    val locked = row["isFreeContent"] != true && !isPremium(account)
    return expand(row + mapOf("releaseAt" to apiDate(row["releaseAt"])) + (if (locked) mapOf("video" to null, "audio" to null) else emptyMap()))
}

/** A stored "yyyy-MM-dd HH:mm:ss" time in the form series answers carry ("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'"). */
private fun apiDate(value: Any?) = (value as String).replace(' ', 'T') + ".000000Z"

/** A copy of a stored value with its "/media/..." and "/images/..." paths made into this server's URLs. */
@Suppress("UNCHECKED_CAST")
private fun StandInServer.expand(value: Any?): Json = expandValue(value) as Json

private fun StandInServer.expandValue(value: Any?): Any? = when (value) {
    is Map<*, *> -> value.entries.associateTo(mutableMapOf<String, Any?>()) { (k, v) -> k as String to expandValue(v) }
    is List<*> -> value.map { expandValue(it) }
    is String -> if (value.startsWith("/media/") || value.startsWith("/images/")) baseUrl + value else value
    else -> value
}
