/*
 * A serializable notification schedule whose JSON adapter Moshi generates; isSelectedDay tests
 * whether a day number is in daysOfTheWeek.
 */
package com.telrero.dailyfixme.models

import com.squareup.moshi.JsonClass
import io.realm.internal.Keep
import java.io.Serializable

@JsonClass(generateAdapter = true)
@Keep
data class ChatNotificationFilter(val enabled: Boolean,
                                  val startTime: String,
                                  val endTime: String,
                                  val daysOfTheWeek: List<Int>) : Serializable {

    /**
     * Linear scan; an empty list gives false.
     */
    fun isSelectedDay(day: Int): Boolean =
            daysOfTheWeek.any { it == day }

}
