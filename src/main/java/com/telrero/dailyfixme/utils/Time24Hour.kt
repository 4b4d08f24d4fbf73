/*
 * Holds a clock time as an hour and minute, formats it as zero-padded 24-hour text or 12-hour
 * AM/PM text, and parses both forms back. It also steps the time by fixed 15-minute intervals.
 * Each step returns a new instance, and the caller chooses whether a step may wrap across
 * midnight.
 */
package com.telrero.dailyfixme.utils

import java.util.Locale

private const val TIME_ADJUST_INTERVAL_MINS = 15

class Time24Hour(val hour: Int, val minute: Int) {
    override fun toString(): String {
        return "%02d:%02d".format(Locale.US, hour, minute)
    }

    fun to12HourString(): String {
        val amPm: String = if (hour < 12) "AM" else "PM"
        // Hours 0 and 12 both show as 12, so 0:05 gives "12:05 AM" and 13:30 gives "1:30 PM".
        val hh = if (hour % 12 == 0) 12 else (hour % 12)
        return "%d:%02d %s".format(hh, minute, amPm)
    }

    fun decrement(cannotWrap: Boolean) : Time24Hour {
        if (cannotWrap) {
            val minsSinceMidnight = 60 * hour + minute
            // With cannotWrap, a step that would reach or pass midnight returns an unchanged copy;
            // 00:15 stays 00:15 because 15 minus 15 is 0.
            if ( minsSinceMidnight - TIME_ADJUST_INTERVAL_MINS <= 0) // don't cross the date line
                return Time24Hour(hour,minute)
        }
        var min = minute - TIME_ADJUST_INTERVAL_MINS
        var h = hour
        if (min < 0) {
            min += 60
            // Adding 23 and then taking mod 24 subtracts one hour with wrap-around, so 00:10
            // becomes 23:55.
            h += 24 - 1
            h %= 24
        }
        return Time24Hour(h, min)
    }

    fun increment(cannotWrap: Boolean) : Time24Hour {
        if (cannotWrap) {
            val minsSinceMidnight = 60 * hour + minute
            // For example, 23:45 gives 1425 plus 15, which is 1440, so the time stays at 23:45.
            if ( minsSinceMidnight + TIME_ADJUST_INTERVAL_MINS >= 24 * 60) // don't cross the date line
                return Time24Hour(hour,minute)
        }
        var min = minute + TIME_ADJUST_INTERVAL_MINS
        var h = hour
        if (min >= 60) {
            min -= 60
            h += 1
            h %= 24
        }
        return Time24Hour(h, min)
    }

    companion object Factory {
        fun from24HourString(time24: String) : Time24Hour {
            // Accepts the "HH:MM" and "HH:MM:SS" lengths, reads hour and minute from fixed
            // positions, and drops any seconds.
            if (time24.length != 5 && time24.length != 8)
                throw RuntimeException("Bad time format: "+time24)

            val hour = time24.substring(0,2).toInt()
            val min = time24.substring(3,5).toInt()
            return Time24Hour(hour,min)
        }

        fun from12HourString(time12: String) : Time24Hour {
            val colon = time12.indexOf(':')

            // The hour may have one or two digits; the AM/PM suffix is read from colon+4, so
            // exactly one separator character must follow the two minute digits.
            if (colon != 1 && colon != 2)
                throw RuntimeException("Bad time format: "+time12)

            val hour = time12.substring(0,colon).toInt()
            val min = time12.substring(colon+1,colon+3).toInt()
            val amPm = time12.substring(colon + 4)

            // Taking hour % 12 maps "12 AM" to 0 and "12 PM" to 12.
            val h = when (amPm) {
                "AM" -> hour % 12
                "PM" -> hour % 12 + 12
                else ->  throw RuntimeException("Bad time format: "+time12)
            }
            return Time24Hour(h,min)
        }
    }
}
