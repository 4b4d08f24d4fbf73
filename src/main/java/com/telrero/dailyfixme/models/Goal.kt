package com.telrero.dailyfixme.models

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable
import kotlin.jvm.Transient

/**
 * A goal with a category, a start and a finish date. Goals can be imported
 * from presets ([presetUuid] non-null) or authored blank ([presetUuid] null).
 *
 * Local-only fields are declared in the class body under [@Transient] and
 * are not serialized.
 */
@JsonClass(generateAdapter = true)
@Keep // Prevents R8 from stripping this class during release builds
data class Goal(
    @Json(name = "uuid")         var uuid: String       = "",
    @Json(name = "categoryUuid") var categoryUuid: String = "",
    @Json(name = "presetUuid")   var presetUuid: String?  = null,
    @Json(name = "title")        var title: String      = "",
    @Json(name = "description")  var description: String = "",
    @Json(name = "body")         var body: String?        = null,
    @Json(name = "startDate")    var startDate: String  = "",
    @Json(name = "finishDate")   var finishDate: String = "",
    /**
     * Date the goal was marked complete, or null while it is not complete.
     */
    @Json(name = "completedDate") var completedDate: String? = null,
    /**
     * Optional duration of the goal in days.
     */
    @Json(name = "durationDays") var durationDays: Int? = null,
    /**
     * Optional reward for completing the goal.
     */
    @Json(name = "reward") var reward: String?  = null,
) : Serializable {
    /**
     * True when the goal was just marked complete. Local-only, not serialized.
     */
    @Transient var recentlyMarkedComplete: Boolean = false

    /**
     * Display name of the goal's category. Local-only, not serialized.
     */
    @Transient var categoryName: String = ""
}
