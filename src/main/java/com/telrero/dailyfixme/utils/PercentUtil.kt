/*
 * Turns goal dates into a remaining-time message and a 0 to 100 progress value, and turns
 * challenge counts into a percentage.
 */
package com.telrero.dailyfixme.utils

import android.content.Context
import com.telrero.dailyfixme.R
import java.util.Date
import kotlin.math.max
import kotlin.math.min

object PercentUtil {
    private const val STARTING_PERCENT = 0 // The lowest a percent can go
    private const val FINISH_PERCENT = 100 // The highest a percent can go

    fun getTimeLeft(dateFinish: String, ctx: Context): String {
        val daysLeft = DateUtil.daysFromToday(dateFinish)
        // More than 1 day gets a count message, exactly 1 and 0 each get their own message, and
        // negative values get a fallback message.
        return when {
            daysLeft > 1 -> ctx.resources.getString(R.string.goals_days_left, daysLeft)
            daysLeft == 1 -> ctx.resources.getString(R.string.goals_one_day_left)
            daysLeft == 0 -> ctx.resources.getString(R.string.goals_you_got_this)
            else -> ctx.resources.getString(R.string.goals_stay_focused)
        }
    }

    private fun calculatePercent(dateStart: String, dateEnd: String): Int {
        // Equal dates count as complete, which also avoids dividing by a zero span.
        if (dateStart == dateEnd) return FINISH_PERCENT
        val startDate = DateUtil.dateInMillis(dateEnd)
        val endDate = DateUtil.dateInMillis(dateStart)
        val today = Date().time
        val elapsed = today - endDate

        if (elapsed < 0) return STARTING_PERCENT
        // Gives the share of the span from start to end that has passed; for example, starting 10
        // days ago and ending in 10 days gives 10 / 20 × 100 = 50.
        return ((elapsed.toDouble() / (startDate - endDate)) * 100).toInt()
    }

    fun calculateProgress(startDate: String, finishDate: String): Int {
        return max(min(calculatePercent(startDate, finishDate), FINISH_PERCENT), STARTING_PERCENT)
    }

    fun calculateChallengeProgress(currentValue: String, totalValue: String): Int {
        val cVal = currentValue.toIntOrNull() ?: return 0
        val tVal = totalValue.toIntOrNull() ?: return 0
        //Do not divide by zero
        if (tVal == 0) return 0
        // Integer division truncates and the result is not capped: 3 of 4 gives 75, and 5 of 4
        // gives 125.
        return cVal * 100 / tVal
    }
}
