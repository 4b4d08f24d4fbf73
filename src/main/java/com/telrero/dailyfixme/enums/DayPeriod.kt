/*
 * Maps the hour of day to a period and builds (from, to) period pairs for a transition, recording
 * a begun transition's target period and start time in shared preferences. getTransition takes the
 * hour-based pair, but if that same change was recorded less than twelve hours ago it returns an
 * unchanging pair of the stored period instead. Otherwise a given override replaces the starting
 * period.
 */
package com.telrero.dailyfixme.enums

import com.telrero.dailyfixme.utils.SharedPrefUtil
import java.util.Calendar
import java.util.Date

private const val PREF_TRANSITION_TYPE = "TransitionType"
private const val PREF_TRANSITION_TIME = "TransitionTime"

enum class DayPeriod {
    SUNRISE,
    MORNING,
    MIDDAY,
    AFTERNOON,
    EVENING;

    companion object {
        /**
         * Hours 19–23 and 0–4 all land in EVENING.
         */
        fun getCurrent(): DayPeriod {
            val currentHour = Calendar.getInstance()[Calendar.HOUR_OF_DAY]
            return when (currentHour) {
                5, 6, 7 -> SUNRISE
                8, 9, 10 -> MORNING
                11, 12, 13, 14 -> MIDDAY
                15, 16, 17, 18 -> AFTERNOON
                else -> EVENING
            }
        }
        val current: DayPeriod @JvmName("currentValue") get() = getCurrent()

        /**
         * Edge hours give changing pairs: at hour 10 this yields (MORNING, MIDDAY) while
         * getCurrent already says MORNING. Hours 20–3 fall through to (EVENING, EVENING).
         */
        private fun getCurrentApplicableTransition(): Pair<DayPeriod, DayPeriod> {
            when (Calendar.getInstance()[Calendar.HOUR_OF_DAY]) {
                4, 5 -> return Pair(EVENING, SUNRISE)
                6 -> return Pair(SUNRISE, SUNRISE)
                7, 8 -> return Pair(SUNRISE, MORNING)
                9 -> return Pair(MORNING, MORNING)
                10, 11 -> return Pair(MORNING, MIDDAY)
                12, 13 -> return Pair(MIDDAY, MIDDAY)
                14, 15 -> return Pair(MIDDAY, AFTERNOON)
                16, 17 -> return Pair(AFTERNOON, AFTERNOON)
                18, 19 -> return Pair(AFTERNOON, EVENING)
            }
            return Pair(EVENING, EVENING)
        }

        fun getTransition(currentOverride: DayPeriod?, beginTransition: Boolean): Pair<DayPeriod, DayPeriod> {
            val pref = SharedPrefUtil
            val previousSuppressedTransition = pref.loadInteger(PREF_TRANSITION_TYPE).toEnum()
            var transition = getCurrentApplicableTransition()
            val shouldThrottleTransition = dontRepeatTransition(transition)
            if (previousSuppressedTransition != null && shouldThrottleTransition) {
                transition = Pair(previousSuppressedTransition, previousSuppressedTransition)
            } else if (currentOverride != null) {
                // The override becomes the start and the real current period the end, so an
                // override equal to the current period yields no change.
                transition = Pair(currentOverride, getCurrent())
            }
            // Only a real change is recorded, so an unchanging pair never starts a throttle
            // window.
            if (beginTransition && transition.first != transition.second) {
                val currentTime = Date().time
                pref.save(transition.second.ordinal, PREF_TRANSITION_TYPE)
                pref.save(currentTime, PREF_TRANSITION_TIME)
            }
            return transition
        }

        private fun dontRepeatTransition(transition: Pair<DayPeriod, DayPeriod>): Boolean {
            val pref = SharedPrefUtil
            val previousTransition = pref.loadInteger(PREF_TRANSITION_TYPE).toEnum()
            val previousTransitionTime = pref.loadLong(PREF_TRANSITION_TIME)?:0L
            val currentTime = Date().time
            val targetDifference = 43200000  //number of milliseconds in 12hrs
            // With no stored time the 0 default puts the window long past, so nothing is
            // throttled.
            return transition.first != transition.second &&
                    transition.second == previousTransition &&
                    currentTime < previousTransitionTime + targetDifference
        }

        // Maps a stored ordinal back to its DayPeriod; null when nothing is stored
        private fun Int?.toEnum(): DayPeriod? {
            return if (this != null) values()[this] else null
        }
    }
}
