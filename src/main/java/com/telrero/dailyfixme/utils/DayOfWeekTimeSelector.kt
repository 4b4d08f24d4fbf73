/*
 * Turns an EditText into a read-only trigger for picking a weekday, a time, or both through
 * dialogs. Focus or a click opens a weekday list followed by a time picker, or only the time
 * picker, depending on showDateAndTime. When a time is set, the 12-hour and 24-hour strings are
 * stored and written into the field. They are then passed to the listener and to callbackOnSet, in
 * that order. Call setFifteenMinuteInterval before a dialog opens to cut its minute spinner down
 * to quarter hours; the string conversion helpers work apart from the dialogs.
 */
package com.telrero.dailyfixme.utils

import android.app.AlertDialog
import android.app.TimePickerDialog
import android.content.res.Resources
import android.view.View
import android.view.View.OnFocusChangeListener
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.TimePicker

import androidx.fragment.app.FragmentActivity

import com.telrero.dailyfixme.R

import java.lang.ref.WeakReference
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class DayOfWeekTimeSelector(
    activity: FragmentActivity,
    private val editText: EditText,
    private val showDateAndTime: Boolean = false,
    val callbackOnSet: (() -> Unit)? = null
) {

    /**
     * Held weakly so the selector does not keep the activity alive; if the activity has been
     * collected, the dialogs simply do not open.
     */
    private val hostActivity: WeakReference<FragmentActivity> = WeakReference(activity)
    /**
     * Read only for the picker's starting hour and minute and never refreshed, so the dialog opens
     * at the time this selector was constructed.
     */
    private val calendar: Calendar = Calendar.getInstance()
    /**
     * Sunday-first labels; notificationDay is an index into this array, 0 for sun through 6 for
     * sat.
     */
    val daysOfWeek = arrayOf(activity.getString(R.string.sun), activity.getString(R.string.mon), activity.getString(R.string.tue), activity.getString(R.string.wed), activity.getString(R.string.thu), activity.getString(R.string.fri), activity.getString(R.string.sat))
    var notificationDay: Int? = null
        private set
    var notificationTime: String? = null
        private set
    /**
     * Set together with notificationTime by the time dialog; the one-argument setNotificationTime
     * leaves it unchanged.
     */
    var notificationTime24H: String? = null
        private set

    private var dateTimeSelectedListener: OnDateTimeSelectedListener? = null

    /**
     * Read only when a time dialog is shown and when its time is set, so it affects dialogs opened
     * after the call.
     */
    private var isIntervalSet = false

    init {
        setClickListener()
    }

    fun setFifteenMinuteInterval(){
        isIntervalSet = true
    }

    fun setClickListener(){
        // Both gaining focus and a click open the dialog, so either way of reaching the field
        // shows it.
        editText.onFocusChangeListener = OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                if(showDateAndTime){
                    showDateTimeDialog()
                }else{
                    showTimeDialog()
                }

            }

        }
        editText.setOnClickListener {
            if(showDateAndTime){
                showDateTimeDialog()
            }else{
                showTimeDialog()
            }
        }
        // Removing the key listener stops typing, so the text changes only through the dialogs.
        editText.keyListener = null
    }

    fun setOnDateTimeSelectedListener(listener: OnDateTimeSelectedListener) {
        dateTimeSelectedListener = listener
    }

    fun getNotificationDayOfWeekAndTime12H(): String? {
        // Returns null unless both a day and a 12-hour time are set; for example, day 1 with
        // "09:30 AM" gives the mon label, a space, then "09:30 AM".
        if (notificationDay != null && notificationTime != null) {
            return "${daysOfWeek[notificationDay!!]} $notificationTime"
        }
        return null
    }

    /**
     * Tries "HH:mm:ss" first, then "HH:mm". "14:05" fails the first format and parses with the
     * second, giving "2:05 PM" with the locale's AM/PM marker and no leading zero, unlike
     * formatTime. Returns null when neither format parses.
     */
    fun convert24HTimeTo12H(time: String): String? {
        val dateFormats = listOf(
            SimpleDateFormat("HH:mm:ss", Locale.getDefault()),
            SimpleDateFormat("HH:mm", Locale.getDefault())
        )

        val outputFormat = SimpleDateFormat("h:mm a", Locale.getDefault())
        for (dateFormat in dateFormats) {
            try {
                dateFormat.parse(time)?.let { return outputFormat.format(it) }
            } catch (e: ParseException) {
                // try the next format
            }
        }
        return null

    }

    /**
     * Drops the seconds, so "08:15:30" becomes "08:15". Input that does not parse, such as
     * "08:15", is returned unchanged rather than as null.
     */
    fun convertHHmmssToHHmm(time: String): String? {
        val inputFormat = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
        val outputFormat = SimpleDateFormat("HH:mm", Locale.getDefault())

        return try {
            inputFormat.parse(time)?.let { outputFormat.format(it) }
        } catch (e: ParseException) {
            time
        }
    }

    fun setNotificationDay(day: Int) {
        notificationDay = day
    }

    fun setNotificationTime(time: String) {
        notificationTime = time
    }

    fun setNotificationTime(time12Hr: String, time24Hr: String) {
        notificationTime = time12Hr
        notificationTime24H = time24Hr
    }

    private fun showDateTimeDialog() {

        hostActivity.get()?.let { activity ->
            val builder = AlertDialog.Builder(activity)
            builder.setTitle("Select Day of the Week")
                .setItems(daysOfWeek) { _, which ->
                    notificationDay = which
                    val selectedDay = daysOfWeek[which]
                    showTimeDialog(selectedDay)
                }
                .setNegativeButton("Cancel") { dialog, _ -> dialog.dismiss() }
            builder.create().show()
        }
    }

    /**
     * selectedDay matters only in showDateAndTime mode, where it prefixes the time text.
     */
    private fun showTimeDialog(selectedDay: String = "") {
        hostActivity.get()?.let { activity ->
            val currentHour = calendar.get(Calendar.HOUR_OF_DAY)
            val currentMinute = calendar.get(Calendar.MINUTE)
            // Local to this dialog and shared by the show listener and the set callback. It
            // becomes true only once the minute spinner has actually been narrowed, so if the
            // lookup fails the raw minute is kept.
            var minuteRangeNarrowed = false

            val timePicker =
                TimePickerDialog(
                    activity,
                    R.style.DatePickerTheme,
                    { _, hourOfDay, minute ->
                        val adjustedMinute = if (isIntervalSet && minuteRangeNarrowed) mapPositionToMinute(minute) else minute

                        // In narrowed mode the picker reports a position from 0 to 3, not a
                        // minute, so position 2 becomes 30 before formatting.
                        val adjustedTime12H = formatTime(hourOfDay, adjustedMinute)
                        val adjustedTime24H = formatTime24H(hourOfDay, adjustedMinute)
                        notificationTime = adjustedTime12H
                        notificationTime24H = adjustedTime24H

                        if(showDateAndTime){
                            // Two spaces separate the day label from the time.
                            editText.setText("$selectedDay  $adjustedTime12H")
                        }else{
                            editText.setText(adjustedTime12H)
                        }
                        // In time-only mode, notificationDay is whatever setNotificationDay last
                        // set, or null.
                        dateTimeSelectedListener?.onDateTimeSelected(notificationDay, notificationTime)

                        callbackOnSet?.invoke()
                    },
                    currentHour,
                    currentMinute,
                    false
                )
            // Restrict the minute spinner to quarter-hour positions
            timePicker.setOnShowListener {
                if(isIntervalSet){
                    try {
                        // Looks up the dialog's inner TimePicker and its minute NumberPicker by
                        // platform resource ids. A missing id or a different view type throws,
                        // which is logged and leaves the full 0–59 spinner in place.
                        val timePicker = timePicker.findViewById<View>(
                            Resources.getSystem().getIdentifier("timePicker", "id", "android")
                        ) as TimePicker

                        val minutePicker = timePicker.findViewById<View>(
                            Resources.getSystem().getIdentifier("minute", "id", "android")
                        ) as NumberPicker
                        val displayedValues = arrayOf("00", "15","30", "45")
                        minutePicker.minValue = 0
                        // The range is cut to 0..3 before displayedValues is assigned, because the
                        // displayed array must cover the whole range.
                        minutePicker.maxValue = displayedValues.size - 1
                        minuteRangeNarrowed = true
                        minutePicker.displayedValues = displayedValues
                    } catch (ex: Exception) {
                        Lg.e(ex.toString())
                    }
                }

            }
            timePicker.show()
        }
    }

    /**
     * AM/PM comes from a Calendar set to the given hour, and the hour is shown on a 12-hour clock.
     * So 0 gives "12:05 AM", 12 gives "12:05 PM" and 13 gives "01:05 PM".
     */
    private fun formatTime(hour: Int, minute: Int): String {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR_OF_DAY, hour)
        calendar.set(Calendar.MINUTE, minute)

        val amPm = if (calendar.get(Calendar.AM_PM) == Calendar.AM) "AM" else "PM"
        return String.format(
            Locale.getDefault(), "%02d:%02d %s",
            if (hour % 12 == 0) 12 else hour % 12,
            minute,
            amPm
        )
    }

    private fun formatTime24H(hour: Int, minute: Int): String {

        // Zero-padded 24-hour form; for example, 9 and 5 give "09:05".
        return String.format(
            Locale.getDefault(), "%02d:%02d",
            hour,
            minute
        )
    }

    // Picker position in 15-minute mode -> actual minute
    private fun mapPositionToMinute(position: Int): Int {
        // Positions outside 0–3 fall back to minute 0.
        return when (position) {
            0 -> 0
            1 -> 15
            2 -> 30
            3 -> 45
            else -> 0
        }

    }

}
