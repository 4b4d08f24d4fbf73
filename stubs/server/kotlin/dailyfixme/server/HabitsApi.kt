// Stand-in for the app's backend: habits and their presets, check-ins by day or week and pauses,
// moods, goals and preset goals, team goals with their members, the widget's check-ins, and the
// streaks, stats and achievements computed from them (HabitsRoutes, MoodRoutes, GoalRoutes,
// TeamGoalRoutes, CheckInRoutes, the habit image upload URL).
package dailyfixme.server

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit

private val STAMP: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
private val GOAL_DATE: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")
private val MOODS = listOf("happy", "content", "neutral", "sad", "unhappy", "tired", "stressed")

fun StandInServer.habitsRoutes() {
    // ---- habits ----
    route("GET", "/habits") { call ->
        val habits = liveHabits(call.account)
        ok(mutableMapOf("habits" to habits.map { habitJson(it) }, "totalHabitsCreated" to habits.size))
    }
    route("GET", "/presetHabits") { call ->
        val started = liveHabits(call.account).mapNotNull { it["presetHabitVariantUuid"] }
        val presets = state.table("presetHabits").filter { preset ->
            (preset["presetHabitVariants"] as List<*>).none { (it as Map<*, *>)["uuid"] in started }
        }
        ok(mutableMapOf("presetHabits" to presets.map { it + mapOf("checkinCount" to 0, "topStreak" to 0, "histories" to emptyList<Any>()) }))
    }
    route("GET", "/habits/statsAndAchievements") { call -> ok(habitStats(call.account)) }
    route("GET", "/habits/generateImageUrl/{ext}") { call -> call.account; ok(mutableMapOf("url" to uploadUrl("habit." + call.param("ext")))) }
    route("PUT", "/habits/shareAchievement/{id}") { call -> share(call, "habits") }
    route("POST", "/habits/checkin") { call ->
        val habit = ownHabit(call, call.need("habitUuid"))
        val key = periodOf(habit, LocalDate.now()).toString()
        val row = state.table("habitCheckins").firstOrNull { it["habitUuid"] == habit["uuid"] && it["date"] == key }
            ?: state.insert("habitCheckins", mutableMapOf("habitUuid" to habit["uuid"], "date" to key, "count" to 0L, "status" to null))
        if (call.need("hasCheckedIn").toBoolean()) {
            row["count"] = minOf((row["count"] as Long) + 1, frequency(habit))
            if (row["count"] == frequency(habit)) row["status"] = "yes"
        } else {
            row["status"] = "no"
        }
        success()
    }
    route("PUT", "/habits/{uuid}/togglePause") { call ->
        val habit = ownHabit(call, call.param("uuid"))
        val pause = call.need("hasPaused").toBoolean()
        val pauses = state.table("habitPauses")
        val open = pauses.firstOrNull { it["habitUuid"] == habit["uuid"] && it["to"] == null }
        if (pause && open == null) state.insert("habitPauses", mutableMapOf("habitUuid" to habit["uuid"], "from" to LocalDate.now().toString(), "to" to null))
        if (!pause) open?.set("to", LocalDate.now().toString())
        habit["isPaused"] = pause
        success()
    }
    route("GET", "/habits/{uuid}") { call -> ok(mutableMapOf("habit" to habitJson(ownHabit(call, call.param("uuid"))))) }
    route("POST", "/habits") { call ->
        val habit = mutableMapOf<String, Any?>("employeeUuid" to call.account["uuid"], "isPaused" to false,
            "frequency" to 1L, "video" to null, "startDate" to LocalDate.now().toString(), "createdAt" to LocalDateTime.now().format(STAMP),
            "deletedAt" to null)
        habitFields(call, habit)
        call.param("presetHabitVariantUuid")?.let { variant -> presetOf(variant)?.let { habit["frequency"] = it["frequency"] } }
        ok(mutableMapOf("habit" to habitJson(state.insert("habits", habit))))
    }
    route("PUT", "/habits/{uuid}") { call ->
        val habit = ownHabit(call, call.param("uuid"))
        habitFields(call, habit)
        ok(mutableMapOf("habit" to habitJson(habit)))
    }
    route("DELETE", "/habits/{uuid}") { call ->
        ownHabit(call, call.param("uuid"))["deletedAt"] = LocalDateTime.now().format(STAMP)
        success()
    }
    route("POST", "/presetHabits/acquirePresetVariant") { call ->
        val variantUuid = call.need("presetHabitVariantUuid")
        val preset = presetOf(variantUuid) ?: fail(404, "No such habit variant.")
        val variant = (preset["presetHabitVariants"] as List<*>).map { it as Map<*, *> }.first { it["uuid"] == variantUuid }
        val habit = state.insert("habits", mutableMapOf("employeeUuid" to call.account["uuid"], "presetHabitVariantUuid" to variantUuid,
            "type" to preset["type"], "title" to preset["title"], "motivationText" to variant["motivationText"],
            "frequency" to preset["frequency"], "isPaused" to false, "imageUrl" to preset["imageUrl"], "video" to null,
            "startDate" to LocalDate.now().toString(), "createdAt" to LocalDateTime.now().format(STAMP),
            "notificationDay" to null, "notificationTime" to null, "notificationEnabled" to false, "deletedAt" to null))
        ok(mutableMapOf("habit" to habitJson(habit)))
    }

    // ---- mood ----
    route("GET", "/moodTracker") { call ->
        val account = call.account
        val moods = moodsOf(account)
        val counts = MOODS.associateWith { type -> moods.count { it["moodType"] == type } }.filterValues { it > 0 }
        fun highlight(type: String?) = mutableMapOf("moodType" to type, "percentage" to (type?.let { counts[it]!! * 100 / moods.size } ?: 0))
        val reminder = moodReminder(account)
        ok(mutableMapOf(
            "moodHighlights" to mutableMapOf("mostFrequentMood" to highlight(counts.maxByOrNull { it.value }?.key),
                "leastFrequentMood" to highlight(counts.minByOrNull { it.value }?.key)),
            "moodHistories" to moods.map { mutableMapOf("date" to it["date"], "moodType" to it["moodType"]) },
            "moodStats" to moodStats(account, "WEEK"),
            "reminderTime" to reminder["reminderTime"], "reminderEnabled" to reminder["reminderEnabled"]))
    }
    route("GET", "/moodTracker/stats") { call ->
        val filter = call.need("moodStatsFilter")
        if (filter !in listOf("WEEK", "MONTH", "YEAR")) throw Reply.Failure(422, validation(listOf("moodStatsFilter"), listOf("The selected mood stats filter is invalid.")))
        ok(mutableMapOf("moodStats" to moodStats(call.account, filter)))
    }
    route("POST", "/moodTracker/checkin") { call ->
        val type = call.need("moodType")
        if (type !in MOODS) throw Reply.Failure(422, validation(listOf("moodType"), listOf("The selected mood type is invalid.")))
        val today = LocalDate.now().toString()
        val row = moodsOf(call.account).firstOrNull { it["date"] == today }
            ?: state.insert("moods", mutableMapOf("employeeUuid" to call.account["uuid"], "date" to today))
        row["moodType"] = type
        success()
    }
    route("POST", "/moodTracker/reminder") { call ->
        val reminder = moodReminder(call.account)
        val time = call.need("notificationTime")
        reminder["reminderTime"] = hhmmss(time)
        reminder["reminderEnabled"] = call.need("notificationEnabled").toBoolean()
        success()
    }

    // ---- goals ----
    route("GET", "/goals") { call ->
        val goals = liveGoals(call.account)
        ok(mutableMapOf("goals" to goals, "totalCreated" to goals.size))
    }
    route("GET", "/presetGoals/getFromCategory") { call ->
        val taken = liveGoals(call.account).mapNotNull { it["presetUuid"] }
        ok(mutableMapOf("presetGoals" to state.table("presetGoals").filter { it["uuid"] !in taken }))
    }
    route("POST", "/presetGoals/acquireGoal") { call ->
        val preset = state.find("presetGoals", call.need("presetUuid")) ?: fail(404, "No such preset goal.")
        val start = call.need("startDate")
        val finish = call.param("finishDate") ?: LocalDate.parse(start.take(10)).plusDays(preset["durationDays"] as Long).toString()
        ok(mutableMapOf("goal" to newGoal(call.account, preset["title"] as String, preset["body"] as String?, start, finish,
            call.param("reward"), preset["uuid"] as String, preset["categoryUuid"] as String)))
    }
    route("GET", "/goals/statsAndAchievements") { call -> ok(goalStats(call.account)) }
    route("PUT", "/goals/shareAchievement/{id}") { call -> share(call, "goals") }
    route("PUT", "/goals/complete/{uuid}") { call ->
        ownGoal(call, call.param("uuid"))["completedDate"] = LocalDateTime.now().format(GOAL_DATE)
        success()
    }
    route("GET", "/goals/{uuid}") { call -> ok(mutableMapOf("goal" to ownGoal(call, call.param("uuid")))) }
    route("POST", "/goals") { call ->
        ok(mutableMapOf("goal" to newGoal(call.account, goalTitle(call), call.param("body"), call.need("startDate"),
            call.param("finishDate"), call.param("reward"), null, "")))
    }
    route("PUT", "/goals/{uuid}") { call ->
        val goal = ownGoal(call, call.param("uuid"))
        goal["title"] = goalTitle(call)
        goal["startDate"] = goalDate(call.need("startDate"))
        listOf("body", "reward").forEach { key -> call.param(key)?.let { goal[key] = it } }
        goal["description"] = goal["body"] ?: ""
        call.param("finishDate")?.let { goal["finishDate"] = goalDate(it) }
        ok(mutableMapOf("goal" to goal))
    }
    route("DELETE", "/goals/{uuid}") { call ->
        ownGoal(call, call.param("uuid"))["deletedAt"] = LocalDateTime.now().format(STAMP)
        success()
    }

    // ---- team goals ----
    route("GET", "/teamGoals") { call ->
        val account = call.account
        ok(mutableMapOf("teamGoals" to state.table("teamGoals").filter { it["deletedAt"] == null && member(it, account) != null }
            .map { teamGoalJson(it, account) }))
    }
    route("GET", "/teamGoals/employees") { call ->
        val account = call.account
        ok(mutableMapOf("employees" to state.table("employees")
            .filter { it["companyUuid"] == account["companyUuid"] && it["isClient"] != true && it["uuid"] != account["uuid"] }
            .map { employeeJson(it) }))
    }
    route("POST", "/teamGoals") { call ->
        val account = call.account
        val goal = mutableMapOf<String, Any?>("employeeUuid" to account["uuid"], "createdBy" to "${account["firstName"]} ${account["lastName"]}",
            "createdAt" to LocalDateTime.now().format(STAMP), "deletedAt" to null, "members" to mutableListOf<Json>())
        teamGoalFields(call, goal)
        ok(mutableMapOf("teamGoal" to teamGoalJson(state.insert("teamGoals", goal), account)))
    }
    route("GET", "/teamGoals/{uuid}") { call -> ok(mutableMapOf("teamGoal" to teamGoalJson(teamGoal(call), call.account))) }
    route("PUT", "/teamGoals/{uuid}") { call ->
        val goal = teamGoal(call)
        if (goal["employeeUuid"] != call.account["uuid"]) fail(403, "Only the creator of a team goal can change it.")
        teamGoalFields(call, goal)
        ok(mutableMapOf("teamGoal" to teamGoalJson(goal, call.account)))
    }
    route("DELETE", "/teamGoals/{uuid}") { call ->
        val goal = teamGoal(call)
        if (goal["employeeUuid"] != call.account["uuid"]) fail(403, "Only the creator of a team goal can delete it.")
        goal["deletedAt"] = LocalDateTime.now().format(STAMP)
        success()
    }
    route("PUT", "/teamGoals/{uuid}/completeGoal") { call ->
        val goal = teamGoal(call)
        member(goal, call.account)!!["completedAt"] = LocalDateTime.now().format(STAMP)
        success()
    }
    route("PUT", "/teamGoals/{uuid}/revertCompletedTeamGoal") { call ->
        val goal = teamGoal(call)
        member(goal, call.account)!!["completedAt"] = null
        success()
    }
    route("PUT", "/teamGoals/{uuid}/setReminder") { call ->
        val me = member(teamGoal(call), call.account)!!
        me["personalNotificationDay"] = call.need("personalNotificationDay")
        me["personalNotificationTime"] = hhmmss(call.need("personalNotificationTime"))
        me["personalNotificationEnabled"] = call.need("personalNotificationEnabled").toBoolean()
        success()
    }

    // ---- the widget's check-ins ----
    route("GET", "/checkins") { call ->
        val account = call.account
        val habits = liveHabits(account).filter { it["isPaused"] != true }.map { habitJson(it) }
            .filter { h -> (h["checkinCount"] as Long) < (h["frequency"] as Long) && (h["histories"] as List<*>).none { (it as Map<*, *>)["date"] == periodOf(h, LocalDate.now()).toString() } }
        val goals = liveGoals(account).filter { it["completedDate"] == null }.map {
            mutableMapOf("uuid" to it["uuid"], "presetUuid" to it["presetUuid"], "title" to it["title"], "body" to (it["body"] ?: ""),
                "reward" to (it["reward"] ?: ""), "startDate" to it["startDate"], "finishDate" to it["finishDate"],
                "completedDate" to null, "isTeamGoal" to false, "teamGoalEmployees" to null)
        }
        val teamGoals = state.table("teamGoals").filter { it["deletedAt"] == null && member(it, account)?.get("completedAt") == null && member(it, account) != null }
            .map { teamGoalJson(it, account) }.map {
                mutableMapOf("uuid" to it["uuid"], "presetUuid" to null, "title" to it["title"], "body" to it["description"],
                    "reward" to it["reward"], "startDate" to it["startDate"], "finishDate" to it["finishDate"], "completedDate" to null,
                    "isTeamGoal" to true, "teamGoalEmployees" to it["teamGoalEmployees"])
            }
        ok(mutableMapOf("moodToday" to moodsOf(account).firstOrNull { it["date"] == LocalDate.now().toString() }?.get("moodType"),
            "availableHabits" to habits.map { it.filterKeys { k -> k in HABIT_CHECK_IN_KEYS } + ("motivationText" to (it["motivationText"] ?: "")) },
            "availableGoals" to goals + teamGoals))
    }

    // the goal article of the goals home
    route("GET", "/articles/goals") { call -> call.account; ok(mutableMapOf("article" to state.table("goalArticles").firstOrNull())) }
}

private val HABIT_CHECK_IN_KEYS = setOf("uuid", "presetHabitVariantUuid", "type", "title", "frequency", "checkinCount", "isPaused", "imageUrl", "createdAt", "deletedAt")

// ---- habits: periods, check-ins, streaks ----

private fun StandInServer.liveHabits(account: Json) = state.table("habits").filter { it["employeeUuid"] == account["uuid"] && it["deletedAt"] == null }

private fun StandInServer.ownHabit(call: Call, uuid: String?): Json =
    liveHabits(call.account).firstOrNull { it["uuid"] == uuid } ?: fail(404, "No such habit.")

private fun StandInServer.presetOf(variantUuid: String): Json? = state.table("presetHabits")
    .firstOrNull { preset -> (preset["presetHabitVariants"] as List<*>).any { (it as Map<*, *>)["uuid"] == variantUuid } }

private fun frequency(habit: Map<String, Any?>) = habit["frequency"] as Long

/** The habit's fields from a create or edit form; the title and motivation are required (422). */
private fun habitFields(call: Call, habit: Json) {
    val missing = listOf("title", "motivationText", "type").filter { call.param(it).isNullOrBlank() }
    if (missing.isNotEmpty()) throw Reply.Failure(422, validation(missing, missing.map { "The $it field is required." }))
    if (call.param("type") !in listOf("daily", "weekly")) throw Reply.Failure(422, validation(listOf("type"), listOf("The selected type is invalid.")))
    listOf("presetHabitVariantUuid", "type", "title", "motivationText", "notificationTime", "imageUrl").forEach { key ->
        call.param(key)?.let { habit[key] = it }
    }
    if (call.param("notificationTime")?.length == 5) habit["notificationTime"] = call.param("notificationTime") + ":00"
    habit["notificationDay"] = call.param("notificationDay")?.toLong()
    habit["notificationEnabled"] = call.param("notificationEnabled")?.toBoolean() ?: false
}

/** The day a check-in of [date] is kept under: the day itself, or for a weekly habit the start of
 * its week, which begins on the weekday the habit was created. */
private fun periodOf(habit: Map<String, Any?>, date: LocalDate): LocalDate {
    if (habit["type"] != "weekly") return date
    val created = LocalDate.parse((habit["createdAt"] as String).take(10))
    return date.minusDays(((date.dayOfWeek.value - created.dayOfWeek.value + 7) % 7).toLong())
}

private fun step(habit: Map<String, Any?>) = if (habit["type"] == "weekly") 7L else 1L

private fun StandInServer.checkins(habit: Map<String, Any?>) = state.table("habitCheckins").filter { it["habitUuid"] == habit["uuid"] }

/** Runs of consecutive periods checked in "yes", oldest first. */
private fun StandInServer.streaks(habit: Map<String, Any?>): List<Int> {
    val yes = checkins(habit).filter { it["status"] == "yes" }.map { LocalDate.parse(it["date"] as String) }.sorted()
    val runs = mutableListOf<Int>()
    yes.forEachIndexed { i, day ->
        if (i > 0 && ChronoUnit.DAYS.between(yes[i - 1], day) == step(habit)) runs[runs.lastIndex]++ else runs += 1
    }
    return runs
}

/** The habit as the app reads it: this period's count, its best streak and its history, newest first. */
private fun StandInServer.habitJson(habit: Json): Json {
    val current = periodOf(habit, LocalDate.now()).toString()
    val rows = checkins(habit)
    return (habit - "employeeUuid").toMutableMap().apply {
        put("checkinCount", rows.firstOrNull { it["date"] == current }?.get("count") ?: 0L)
        put("topStreak", streaks(habit).maxOrNull() ?: 0)
        put("histories", rows.filter { it["status"] != null }.sortedByDescending { it["date"] as String }.map { mutableMapOf("date" to it["date"], "status" to it["status"]) })
        put("presetHabitVariants", null)
    }
}

/** Past periods of a habit (since it was created, before the current one) outside its pauses. */
private fun StandInServer.pastPeriods(habit: Map<String, Any?>): List<LocalDate> {
    val pauses = state.table("habitPauses").filter { it["habitUuid"] == habit["uuid"] }
    val current = periodOf(habit, LocalDate.now())
    return generateSequence(LocalDate.parse((habit["createdAt"] as String).take(10))) { it.plusDays(step(habit)) }
        .takeWhile { it < current }
        .filter { day -> pauses.none { day >= LocalDate.parse(it["from"] as String) && (it["to"] == null || day < LocalDate.parse(it["to"] as String)) } }
        .toList()
}

private fun StandInServer.habitStats(account: Json): Json {
    val all = state.table("habits").filter { it["employeeUuid"] == account["uuid"] }
    val live = all.filter { it["deletedAt"] == null }
    fun missed(type: String) = live.filter { it["type"] == type }.sumOf { habit ->
        val yes = checkins(habit).filter { it["status"] == "yes" }.map { it["date"] }
        pastPeriods(habit).count { it.toString() !in yes }
    }
    val periods = live.sumOf { pastPeriods(it).size + 1 }
    val done = live.sumOf { habit -> checkins(habit).count { it["status"] == "yes" } }
    fun best(type: String) = live.filter { it["type"] == type }.map { habitJson(it) }.maxByOrNull { it["topStreak"] as Int }
    fun yesOf(type: String) = live.filter { it["type"] == type }.sumOf { habit -> checkins(habit).count { it["status"] == "yes" } }
    val scores = mapOf(
        "habitsCreated" to all.size,
        "dailyHabitStreak" to (best("daily")?.get("topStreak") as Int? ?: 0),
        "weeklyHabitStreak" to (best("weekly")?.get("topStreak") as Int? ?: 0),
        "achieveDailyHabits" to yesOf("daily"),
        "achieveWeeklyHabits" to yesOf("weekly"),
        "habitsAchievementShared" to shares(account, "habits"))
    return mutableMapOf(
        "habitStats" to mutableMapOf(
            "totalCreated" to stat(all.size), "totalStreaksAchieved" to stat(live.sumOf { h -> streaks(h).count { it >= 2 } }),
            "missedDays" to stat(missed("daily")), "missedWeeks" to stat(missed("weekly")),
            "completionConsistency" to stat(if (periods == 0) 0 else minOf(100, done * 100 / periods))),
        "bestDailyHabitStreak" to best("daily"), "bestWeeklyHabitStreak" to best("weekly"),
        "challenges" to scores.mapValues { (id, score) -> challenge(account, id, score) },
        "achievementPrompts" to prompts(account, scores))
}

private fun stat(count: Int) = mutableMapOf("count" to count, "imageUrl" to "")

// ---- challenges and achievements ----

/** The tiers of a challenge with the user's score: reached tiers are completed and carry their
 * achievement; the first tier not reached is the current one. */
private fun StandInServer.challenge(account: Json, identifier: String, score: Int): List<Json> {
    val tiers = state.table("challengeTiers").filter { it["challengeIdentifier"] == identifier }.sortedBy { it["scoreNumber"] as Long }
    val current = tiers.firstOrNull { score < (it["scoreNumber"] as Long) }
    return tiers.map { tier ->
        val completed = score >= (tier["scoreNumber"] as Long)
        (tier - "uuid").toMutableMap().apply {
            put("tierUuid", tier["uuid"]); put("userScore", score); put("isCompleted", completed)
            put("isCurrentChallenge", tier === current); put("achievementPromptUuid", if (completed) tier["uuid"] else null)
        }
    }
}

/** Achievements reached since the last time they were asked for: each is prompted once. */
private fun StandInServer.prompts(account: Json, scores: Map<String, Int>): List<Json> {
    val prompted = state.table("achievementPrompts").filter { it["employeeUuid"] == account["uuid"] }.map { it["tierUuid"] }
    return state.table("challengeTiers")
        .filter { it["challengeIdentifier"] in scores && scores[it["challengeIdentifier"]]!! >= (it["scoreNumber"] as Long) && it["uuid"] !in prompted }
        .map { tier ->
            state.insert("achievementPrompts", mutableMapOf("employeeUuid" to account["uuid"], "tierUuid" to tier["uuid"]))
            mutableMapOf("uuid" to tier["uuid"], "name" to tier["name"], "achievementText" to tier["achievementText"],
                "achievementTitle" to tier["achievementTitle"], "badgeImageUrl" to tier["badgeImageUrl"])
        }
}

private fun StandInServer.share(call: Call, area: String): Reply {
    val tier = state.find("challengeTiers", call.param("id")) ?: fail(404, "No such achievement.")
    state.insert("achievementShares", mutableMapOf("employeeUuid" to call.account["uuid"], "tierUuid" to tier["uuid"], "area" to area))
    return success()
}

private fun StandInServer.shares(account: Json, area: String) =
    state.table("achievementShares").count { it["employeeUuid"] == account["uuid"] && it["area"] == area }

// ---- mood ----

private fun StandInServer.moodsOf(account: Json) = state.table("moods").filter { it["employeeUuid"] == account["uuid"] }.sortedBy { it["date"] as String }

private fun StandInServer.moodReminder(account: Json): Json = state.table("moodReminders").firstOrNull { it["employeeUuid"] == account["uuid"] }
    ?: state.insert("moodReminders", mutableMapOf("employeeUuid" to account["uuid"], "reminderTime" to "20:00:00", "reminderEnabled" to false))

/** The share of each mood among the check-ins of this week (from Monday), month or year. */
private fun StandInServer.moodStats(account: Json, filter: String): Json {
    val today = LocalDate.now()
    val from = when (filter) {
        "WEEK" -> today.minusDays(today.dayOfWeek.value - 1L)
        "MONTH" -> today.withDayOfMonth(1)
        else -> today.withDayOfYear(1)
    }
    val moods = moodsOf(account).filter { LocalDate.parse(it["date"] as String) in from..today }
    return mutableMapOf("filter" to filter, "moods" to MOODS.map { type ->
        mutableMapOf("moodType" to type, "percentage" to if (moods.isEmpty()) 0 else moods.count { it["moodType"] == type } * 100 / moods.size)
    })
}

// ---- goals ----

private fun StandInServer.liveGoals(account: Json) = state.table("goals").filter { it["employeeUuid"] == account["uuid"] && it["deletedAt"] == null }

private fun StandInServer.ownGoal(call: Call, uuid: String?): Json =
    liveGoals(call.account).firstOrNull { it["uuid"] == uuid } ?: fail(404, "No such goal.")

private fun goalTitle(call: Call): String = call.param("title")?.takeIf { it.isNotBlank() }
    ?: throw Reply.Failure(422, validation(listOf("title"), listOf("The title field is required.")))

/** Goal dates are kept as the app reads them back: "yyyy-MM-dd'T'HH:mm:ss". */
private fun goalDate(date: String): String = LocalDate.parse(date.take(10)).atStartOfDay().format(GOAL_DATE)

private fun StandInServer.newGoal(account: Json, title: String, body: String?, start: String, finish: String?, reward: String?,
                                 presetUuid: String?, categoryUuid: String): Json {
    val startDate = goalDate(start)
    val finishDate = finish?.let { goalDate(it) } ?: ""
    return state.insert("goals", mutableMapOf("employeeUuid" to account["uuid"], "categoryUuid" to categoryUuid, "presetUuid" to presetUuid,
        "title" to title, "description" to (body ?: ""), "body" to body, "startDate" to startDate, "finishDate" to finishDate,
        "completedDate" to null, "reward" to reward, "createdAt" to LocalDateTime.now().format(STAMP), "deletedAt" to null,
        "durationDays" to if (finish == null) null else ChronoUnit.DAYS.between(LocalDate.parse(start.take(10)), LocalDate.parse(finish.take(10)))))
}

private fun StandInServer.goalStats(account: Json): Json {
    val all = state.table("goals").filter { it["employeeUuid"] == account["uuid"] }
    val completed = all.filter { it["completedDate"] != null }
    val missed = all.count { it["deletedAt"] == null && it["completedDate"] == null && (it["finishDate"] as String).isNotEmpty() &&
        LocalDate.parse((it["finishDate"] as String).take(10)) < LocalDate.now() }
    fun length(goal: Json) = ChronoUnit.DAYS.between(LocalDate.parse((goal["startDate"] as String).take(10)), LocalDate.parse((goal["completedDate"] as String).take(10)))
    val scores = mapOf("goalsCreated" to all.size, "goalsCompleted" to completed.size, "goalAchievementsShared" to shares(account, "goals"))
    return mutableMapOf(
        "goalStats" to mutableMapOf("totalCreated" to stat(all.size), "totalCompleted" to stat(completed.size), "totalMissed" to stat(missed)),
        "challenges" to scores.mapValues { (id, score) -> challenge(account, id, score) },
        "longestGoalCompleted" to completed.maxByOrNull { length(it) },
        "achievementPrompts" to prompts(account, scores))
}

// ---- team goals ----

private fun member(goal: Json, account: Json): Json? = (goal["members"] as List<*>).map { it as Json }.firstOrNull { it["employeeUuid"] == account["uuid"] }

private fun StandInServer.teamGoal(call: Call): Json {
    val goal = state.find("teamGoals", call.param("uuid"))?.takeIf { it["deletedAt"] == null } ?: fail(404, "No such team goal.")
    if (member(goal, call.account) == null) fail(403, "You are not a member of this team goal.")
    return goal
}

private fun employeeJson(employee: Json): Json = mutableMapOf("employeeUuid" to employee["uuid"],
    "employeeName" to "${employee["firstName"]} ${employee["lastName"]}", "firstName" to employee["firstName"], "lastName" to employee["lastName"])

/** A team goal's fields from its form; its members are the posted employees (the creator among them). */
private fun StandInServer.teamGoalFields(call: Call, goal: Json) {
    val required = listOf("title", "description", "reward", "startDate", "finishDate")
    val missing = required.filter { call.param(it).isNullOrBlank() }
    if (missing.isNotEmpty()) throw Reply.Failure(422, validation(missing, missing.map { "The $it field is required." }))
    required.forEach { goal[it] = call.param(it) }
    listOf("startDate", "finishDate").forEach { goal[it] = goalDate(goal[it] as String) }
    goal["teamNotificationDay"] = call.param("teamNotificationDay") ?: "0"
    goal["teamNotificationTime"] = call.param("teamNotificationTime")?.let(::hhmmss) ?: ""
    goal["teamNotificationEnabled"] = call.param("teamNotificationEnabled")?.toBoolean() ?: false
    val uuids = call.param("teamGoalEmployeeUuids")?.let { fromJson(it) as List<*> }?.map { it as String } ?: return
    val before = (goal["members"] as List<*>).map { it as Json }
    goal["members"] = uuids.distinct().mapNotNull { uuid ->
        before.firstOrNull { it["employeeUuid"] == uuid } ?: state.find("employees", uuid)?.let {
            mutableMapOf("employeeUuid" to uuid, "completedAt" to null, "personalNotificationDay" to goal["teamNotificationDay"],
                "personalNotificationTime" to goal["teamNotificationTime"], "personalNotificationEnabled" to goal["teamNotificationEnabled"])
        }
    }.toMutableList()
}

/** A team goal as [account] sees it: the members' progress and the account's own reminder. */
private fun StandInServer.teamGoalJson(goal: Json, account: Json): Json {
    val members = (goal["members"] as List<*>).map { it as Json }
    val me = member(goal, account)
    return (goal - "members").toMutableMap().apply {
        put("teamGoalEmployees", members.map { m -> employeeJson(state.find("employees", m["employeeUuid"] as String)!!) + ("completedAt" to m["completedAt"]) })
        put("isTeamGoalCompleted", members.isNotEmpty() && members.all { it["completedAt"] != null })
        put("personalNotificationDay", me?.get("personalNotificationDay") ?: "")
        put("personalNotificationTime", me?.get("personalNotificationTime") ?: "")
        put("personalNotificationEnabled", me?.get("personalNotificationEnabled") ?: false)
    }
}
