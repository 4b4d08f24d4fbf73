/*
 * Schedules weekly repeating alarms that broadcast to TextQuoteNotificationBroadcastReceiver,
 * using a quote schedule kept in shared preferences. updateQuoteSchedule first cancels the alarms
 * described by the previously saved settings. It then saves the new settings and registers one
 * alarm per quote for each chosen weekday, keyed by sequential request codes starting at 0.
 * Cancelling rebuilds those request codes from the stored count and days, so the stored values
 * must stay in step with the alarms actually registered. shouldFetch and clear track which user
 * owns the alarms and when the last check happened.
 */
package com.telrero.dailyfixme.textQuote

import android.annotation.SuppressLint
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.telrero.dailyfixme.models.QuoteSchedule
import com.telrero.dailyfixme.utils.ApplicationUtil
import com.telrero.dailyfixme.utils.DateUtil
import com.telrero.dailyfixme.utils.ProfileUtil
import com.telrero.dailyfixme.utils.SharedPrefUtil
import java.util.Calendar
import java.util.Date

private const val PREF_LAST_CHECKED = "LastChecked"
private const val PREF_LAST_SAVED_UUID = "LastSavedUUID"
const val PREF_START_TIME = "StartTimeQuotes"
const val PREF_END_TIME = "EndTimeQuotes"
const val PREF_NUMBER_QUOTES = "NumberQuotes"
const val PREF_ACTIVE = "IsActiveQuotes"
const val PREF_DAYS_OF_WEEK = "DaysOfWeek"

private const val DEFAULT_START_TIME = "09:00"
private const val DEFAULT_END_TIME = "17:00"
private const val DEFAULT_QUOTE_COUNT = 1

/**
 * One day divided into 1440 minutes: 86,400,000 / 1440 = 60,000 ms, one minute.
 */
private const val FETCH_DELAY = AlarmManager.INTERVAL_DAY / 1440L

object TextQuoteNotificationManager {

    private val alarmManager: AlarmManager
        get() = ApplicationUtil.context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

    /**
     * Every call records the current time as the last check. When the stored user differs from
     * uuid, clear() first resets the last check to 0, so the elapsed-time test compares against 0
     * and passes. When the users match, the result is false whatever the time.
     */
    fun shouldFetch(uuid: String): Boolean {
        val lastUserId = SharedPrefUtil.loadString(PREF_LAST_SAVED_UUID)
        val getNewAlarm = if (lastUserId != uuid) {
            clear()
            true
        } else {
            false
        }
        val lastFetchTime = SharedPrefUtil.loadLong(PREF_LAST_CHECKED) ?: 0L
        val currentFetchTime = System.currentTimeMillis()
        SharedPrefUtil.save(currentFetchTime, PREF_LAST_CHECKED)
        return getNewAlarm && currentFetchTime - lastFetchTime > FETCH_DELAY
    }

    fun loadQuoteSchedule(): QuoteSchedule {
        return QuoteSchedule(
            startTime = SharedPrefUtil.loadString(PREF_START_TIME)
                ?: DEFAULT_START_TIME,
            endTime = SharedPrefUtil.loadString(PREF_END_TIME)
                ?: DEFAULT_END_TIME,
            numberQuotes = SharedPrefUtil.loadInteger(PREF_NUMBER_QUOTES)
                ?: DEFAULT_QUOTE_COUNT,
            active = SharedPrefUtil.loadBoolean(PREF_ACTIVE),
            daysOfWeek = SharedPrefUtil.loadIntList(PREF_DAYS_OF_WEEK)
                ?: arrayListOf(1, 2, 3, 4, 5, 6, 7)
        )
    }

    fun updateQuoteSchedule(
        numberOfQuotes: Int,
        startTime: String,
        endTime: String,
        daysOfWeek: ArrayList<Int>,
        isActive: Boolean
    ) {
        // Must run before the saves below, because it reads the old count, active flag and days to
        // rebuild the request codes of the alarms to cancel.
        checkAndCancelPreviousBroadcast()

        SharedPrefUtil.apply {
            // Throws if no profile is loaded.
            this.save(ProfileUtil.profile!!.uuid, PREF_LAST_SAVED_UUID)
            this.save(startTime, PREF_START_TIME)
            this.save(endTime, PREF_END_TIME)
            this.save(numberOfQuotes, PREF_NUMBER_QUOTES)
            this.save(isActive, PREF_ACTIVE)
            this.saveIntList(daysOfWeek, PREF_DAYS_OF_WEEK)
        }
        // An inactive schedule is saved but gets no alarms, and the old alarms are already
        // cancelled by this point.
        if (!isActive) return
        val alarmManager = alarmManager
        var alarmIndex = 0
        val daysCalendar = getCalendarDates(daysOfWeek, Calendar.getInstance().get(Calendar.DAY_OF_WEEK))

        for (calendar in daysCalendar) {
            when (numberOfQuotes) {
                // Zero quotes leaves no alarms on any day.
                0 -> {
                    return
                }
                1 -> {
                    createAlarm(
                        alarmManager,
                        DateUtil.initTime(calendar, startTime),
                        alarmIndex++
                    )
                }
                else -> {
                    // Asking for n - 1 segments yields n times from start to end inclusive. For
                    // example, 09:00–17:00 with 3 quotes gives 09:00, 13:00 and 17:00.
                    val intervals = getIntervals(
                        DateUtil.initTime(calendar, startTime),
                        DateUtil.initTime(calendar, endTime),
                        numberOfQuotes - 1
                    )
                    for (date in intervals) {
                        createAlarm(
                            alarmManager,
                            date,
                            alarmIndex++
                        )
                    }
                }
            }
        }
    }

    private fun checkAndCancelPreviousBroadcast() {
        val numberQuotes = SharedPrefUtil.loadInteger(PREF_NUMBER_QUOTES) ?: DEFAULT_QUOTE_COUNT
        val currentlyActive = SharedPrefUtil.loadBoolean(PREF_ACTIVE)
        val daysOfWeek = SharedPrefUtil.loadIntList(PREF_DAYS_OF_WEEK)
            ?: return
        val alarmManager = alarmManager
        if (currentlyActive) {
            // Request codes run from 0 until count × days, matching the sequential alarmIndex used
            // when the alarms were created. For example, 2 quotes on 3 days cancels codes 0–5.
            for (i in 0 until numberQuotes * daysOfWeek.size) {
                alarmManager.cancel(createQuoteBroadcastIntent(i))
            }
        }
    }

    @SuppressLint("UnspecifiedImmutableFlag")
    private fun createAlarm(alarmManager: AlarmManager, date: Date, requestCode: Int) {
        // A time that has already passed is moved one week later, since each alarm repeats weekly
        // on its own weekday.
        alarmManager.setRepeating(
            AlarmManager.RTC_WAKEUP,
            if (date.time < System.currentTimeMillis()) date.time + AlarmManager.INTERVAL_DAY * 7 else date.time,
            AlarmManager.INTERVAL_DAY * 7,
            createQuoteBroadcastIntent(requestCode),
        )
    }

    private fun getIntervals(start: Date, end: Date, quantity: Int): List<Date> {
        val outDates: MutableList<Date> = mutableListOf(start)
        val totalTime = end.time - start.time
        val segmentTime = totalTime / quantity
        for (i in 1..quantity) {
            outDates.add(Date(start.time + i * segmentTime))
        }
        return outDates
    }

    @SuppressLint("UnspecifiedImmutableFlag")
    private fun createQuoteBroadcastIntent(requestCode: Int): PendingIntent {
        val alarmIntent = Intent(ApplicationUtil.context, TextQuoteNotificationBroadcastReceiver::class.java)
        // All alarms share the same intent and differ only in request code, so the code alone
        // decides which PendingIntent is replaced or cancelled.
        return PendingIntent.getBroadcast(ApplicationUtil.context, requestCode, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }

    // Turns the chosen weekdays (Monday 1 … Sunday 7) into calendars for their next occurrence,
    // ordered from today on; currentDay is Calendar.DAY_OF_WEEK (Sunday 1 … Saturday 7).
    private fun getCalendarDates(datesOfWeek: List<Int>, currentDay: Int): List<Calendar> {
        // For example, on Wednesday (4) with Monday 1 and Friday 5 chosen, the first mapping gives
        // 2 and 6. Monday wraps to 9 because it is already past, sorting gives 6 and 9, and
        // subtracting 4 yields offsets of 2 and 5 days. Today itself gives offset 0.
        return datesOfWeek
            .asSequence()
            .map { it % 7 + 1 }
            .map { if (it < currentDay) it + 7 else it }
            .sorted()
            .map { it - currentDay }
            .map { day: Int ->
                val cal = Calendar.getInstance()
                // Only the date moves; the time of day is left as now.
                cal.add(Calendar.DAY_OF_YEAR, day)
                cal
            }
            .toList()
    }

    @SuppressLint("NewApi")
    fun clear() {
        checkAndCancelPreviousBroadcast()
        // An empty stored user makes shouldFetch treat any non-empty uuid as a new user. A last
        // check of 0 makes the elapsed test pass.
        SharedPrefUtil.save("", PREF_LAST_SAVED_UUID)
        SharedPrefUtil.save(0L, PREF_LAST_CHECKED)
    }
}
