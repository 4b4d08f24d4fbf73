/*
 * Turns an EditText into a read-only picker for a time, optionally preceded by a date. A tap or
 * focus opens a DatePickerDialog whose result chains into a TimePickerDialog when showDateAndTime
 * is set; otherwise only the time dialog opens. The picked values are kept as display strings (a
 * date, a 12-hour time and a 24-hour time), written into the field and passed to the listener.
 * getDateTimeInMillis parses the date and 12-hour strings back into epoch milliseconds.
 */
package com.telrero.dailyfixme.utils

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.view.View
import android.widget.EditText

import androidx.fragment.app.FragmentActivity

import com.telrero.dailyfixme.R

import java.lang.ref.WeakReference
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The time pattern starts with a space, so joining the two constants gives "MMM d, yyyy hh:mm a".
 * This matches the single space that getDateTimeInMillis puts between the stored strings.
 */
private const val DATE_POLL_UI_FORMAT = "MMM d, yyyy"
private const val TIME_POLL_UI_FORMAT = " hh:mm a"

class DateTimeSelector(
    activity: FragmentActivity,
    private val editText: EditText,
    private val showDateAndTime: Boolean = false
) {

    private val hostActivity = WeakReference(activity)
    private val calendar = Calendar.getInstance()
    /**
     * Filled either by the dialogs or by the setters below, which let stored values be reloaded
     * without opening a picker.
     */
    private var notificationDate: String? = null
    private var notificationTime: String? = null
    private var notificationTime24H: String? = null

    private var dateTimeSelectedListener: OnDateAndTimeSelectedListener? = null

    init {
        setClickListener()
    }

    private fun setClickListener() {
        val clickHandler = {
            if (showDateAndTime) {
                showDateDialog()
            } else {
                showTimeDialog()
            }
        }
        editText.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) clickHandler()
        }
        editText.setOnClickListener { clickHandler() }
        editText.keyListener = null
    }

    fun setOnDateTimeSelectedListener(listener: OnDateAndTimeSelectedListener) {
        dateTimeSelectedListener = listener
    }

    fun getNotificationDate(): String? = notificationDate

    fun getNotificationTime(): String? = notificationTime

    fun getNotificationTime24H(): String? = notificationTime24H

    fun setNotificationDate(date: String) {
        notificationDate = date
    }

    fun setNotificationTime(time: String) {
        notificationTime = time
    }

    fun setDateAndTime(dateTime: String) {
        editText.setText(dateTime)
    }

    fun setNotificationTime(time12Hr: String, time24Hr: String) {
        notificationTime = time12Hr
        notificationTime24H = time24Hr
    }

    private fun showDateDialog() {
        val activity = hostActivity.get() ?: return
        DatePickerDialog(activity, { _, year, month, dayOfMonth ->
            calendar[Calendar.YEAR] = year
            calendar[Calendar.MONTH] = month
            calendar[Calendar.DAY_OF_MONTH] = dayOfMonth
            // Only the date fields are written back to the calendar. The date string is formatted
            // before the time dialog opens so the later field text can prefix it.
            notificationDate = SimpleDateFormat(DATE_POLL_UI_FORMAT, Locale.getDefault()).format(calendar.time)
            showTimeDialog()
        }, calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH])
            .show()
    }

    fun getDateTimeInMillis(): Long? {
        // Returns null unless both a date and a 12-hour time are present. The time must be in
        // "hh:mm AM" form for the parse to succeed.
        if (notificationDate == null || notificationTime == null) return null
        val dateFormat: DateFormat =
            SimpleDateFormat("$DATE_POLL_UI_FORMAT$TIME_POLL_UI_FORMAT", Locale.getDefault()).apply {
                // Forcing the AM/PM symbols to the literal AM and PM matches formatTime, which
                // writes those words whatever the locale.
                dateFormatSymbols = dateFormatSymbols.apply { amPmStrings = arrayOf("AM", "PM") }
            }
        return try {
            val date = dateFormat.parse("$notificationDate $notificationTime")
            date?.time
        } catch (e: ParseException) {
            null
        }
    }

    private fun showTimeDialog() {
        val activity = hostActivity.get() ?: return
        val hour = calendar[Calendar.HOUR_OF_DAY]
        val minute = calendar[Calendar.MINUTE]
        TimePickerDialog(activity, R.style.DatePickerTheme, { _, hourOfDay, minute1 ->
            val formattedTime = formatTime(hourOfDay, minute1)
            notificationTime = formattedTime
            notificationTime24H = formatTime24H(hourOfDay, minute1)
            // Without a date, as in time-only mode, the field shows just the time and the listener
            // receives a null date.
            editText.setText(if (notificationDate != null) "$notificationDate $formattedTime" else formattedTime)
            dateTimeSelectedListener?.onDateTimeSelected(notificationDate, notificationTime)
        }, hour, minute, false).show()
    }

    private fun formatTime(hour: Int, minute: Int): String {
        val calendar = Calendar.getInstance()
        calendar[Calendar.HOUR_OF_DAY] = hour
        calendar[Calendar.MINUTE] = minute
        // AM_PM is read from a fresh Calendar with the hour set, so hours 0 to 11 give AM and 12
        // to 23 give PM.
        val amPm = if (calendar[Calendar.AM_PM] == Calendar.AM) "AM" else "PM"
        // Noon and midnight are shown as 12
        val hour12 = (hour % 12).takeIf { it != 0 } ?: 12
        // Hour 13, minute 5 yields "01:05 PM" here and "13:05" in formatTime24H; hour 0, minute 5
        // yields "12:05 AM".
        return String.format(Locale.getDefault(), "%02d:%02d %s", hour12, minute, amPm)
    }

    private fun formatTime24H(hour: Int, minute: Int): String {
        return String.format(Locale.getDefault(), "%02d:%02d", hour, minute)
    }
}
