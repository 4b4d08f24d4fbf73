package com.telrero.dailyfixme.extensions

import java.util.Calendar
import java.util.Calendar.DAY_OF_MONTH
import java.util.Calendar.DAY_OF_WEEK
import java.util.Calendar.MONTH
import java.util.Calendar.YEAR

/**
 * Checks whether this calendar is for today.
 */
fun Calendar.isToday(refCalendar: Calendar = Calendar.getInstance()): Boolean {
    // Compares calendar fields only, so time of day is ignored; each calendar's own time zone
    // decides its date.
    return get(YEAR) == refCalendar.get(YEAR) &&
            get(MONTH) == refCalendar.get(MONTH) &&
            get(DAY_OF_MONTH) == refCalendar.get(DAY_OF_MONTH)
}

/**
 * Returns whether this calendar represents a moment strictly after today.
 */
fun Calendar.isAfterToday(refCalendar: Calendar = Calendar.getInstance()): Boolean {
    // Must be after the reference moment and not on its date, e.g. later today returns false while
    // tomorrow at 00:00 returns true.
    return after(refCalendar) && !isToday(refCalendar)
}

/**
 * Returns whether this calendar was set for this week using today's date as a ref.
 */
fun Calendar.isThisWeek(): Boolean {
    // 1. Create a date representing the beginning of the current week.
    val startDate = Calendar.getInstance()
    val dayOfWeek = startDate[DAY_OF_WEEK]
    // Set the days to subtract based on which day of the week it is.
    val daysToSubtract: Int
    // Weeks begin on Monday, so a Sunday goes back six days.
    if (dayOfWeek - Calendar.SUNDAY == 0) {
        daysToSubtract = 6
    } else {
        // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, so Monday goes back 0 days and
        // Wednesday 2.
        daysToSubtract = dayOfWeek - 2
    }
    startDate.add(DAY_OF_MONTH, -daysToSubtract)
    startDate[Calendar.HOUR_OF_DAY] = 0
    startDate[Calendar.MINUTE] = 0
    startDate[Calendar.SECOND] = 0
    // 2. Create a date representing the start of tomorrow.
    val endDate = Calendar.getInstance()
    // The window ends at the start of tomorrow, so days later this week return false.
    endDate.add(DAY_OF_MONTH, 1)
    endDate[Calendar.HOUR_OF_DAY] = 0
    endDate[Calendar.MINUTE] = 0
    endDate[Calendar.SECOND] = 0

    // 3. Does this day fall between those dates?
    return after(startDate) && before(endDate)
}

/**
 * Returns whether this calendar was set on the same month and year as the ref calendar.
 */
fun Calendar.isThisMonth(refCalendar: Calendar = Calendar.getInstance()): Boolean {
    return get(YEAR) == refCalendar.get(YEAR) &&
            get(MONTH) == refCalendar.get(MONTH)
}

/**
 * Returns whether this calendar was in the month before today's date.
 */
fun Calendar.isLastMonth(): Boolean {
    val cal = Calendar.getInstance()
    // Adding -1 month rolls the year back, so a January reference checks December of the prior
    // year.
    cal.add(MONTH, -1)
    return isThisMonth(cal)
}
