/*
 * Turns an EditText into a read-only date field: focusing or tapping it hides the keyboard and
 * opens a DatePickerFragment seeded from an internal Calendar. The fragment calls back
 * updateDateView or clearDateOfBirth. Each update stores the date in the Calendar, sends a
 * yyyy-MM-dd string to the optional listener, then writes display text in the chosen DateFormat.
 * getDateString reads the Calendar but returns null whenever the field's text is empty.
 */
package com.telrero.dailyfixme.utils

import android.view.View
import android.widget.EditText

import androidx.fragment.app.FragmentActivity

import com.telrero.dailyfixme.extensions.hideKeyboard

import java.lang.ref.WeakReference
import java.util.Calendar
import java.util.Date

/**
 * Encapsulation of data and methods associated with an EditText
 * for selecting or viewing a Date object.
 */
class DateSelector(
    activity: FragmentActivity,
    private val input: EditText,
    mode: Mode
) {

    /**
     * Required date formats for the DateSelector instance.
     */
    enum class DateFormat {
        GOAL_DATE,
        CHECKLIST_DATE,
        DEFAULT
    }

    /**
     * Acceptable Date selection modes for the DateSelector instance.
     */
    enum class Mode {
        OPTIONAL_DOB,
        OPTIONAL_NEAR_DATE,
        REQUIRED_NEAR_DATE
    }

    /**
     * Held weakly so the selector does not keep the activity alive; showDialog does nothing once
     * the activity is gone.
     */
    private val hostActivity = WeakReference(activity)

    private var minDate: Long? = null  // in epoch millis
    val required: Boolean
    private val calendar = Calendar.getInstance()
    private var formatDate: DateFormat = DateFormat.DEFAULT
    private var onDateUpdatedListener: ((String) -> Unit)? = null

    /**
     * Primary Constructor
     */
    init {
        input.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                showDialog()
            }
        }
        input.setOnClickListener { showDialog() }
        // Clearing the key listener stops typing, so the text changes only through the picker or
        // the methods below.
        input.keyListener = null

        // Only REQUIRED_NEAR_DATE hides the picker's remove button. The date-of-birth mode also
        // opens the picker at the start of 1970 instead of the current date.
        required = mode == Mode.REQUIRED_NEAR_DATE
        if (mode == Mode.OPTIONAL_DOB) {
            calendar.set(Calendar.YEAR, 1970)
            calendar.set(Calendar.MONTH, Calendar.JANUARY)
            calendar.set(Calendar.DATE, 1)
        }
    }

    /**
     * Public Methods
     */

    fun setMinimumDate(minDate: Long?) {
        this.minDate = minDate
    }

    fun setOnDateUpdatedListener(onDateUpdatedListener: ((String) -> Unit)?) {
        this.onDateUpdatedListener = onDateUpdatedListener
    }

    fun clearDateOfBirth() {
        // Only the text and the listener are cleared; the Calendar keeps the old date, but
        // getDateString still returns null because the text is empty.
        input.setText("")
        onDateUpdatedListener?.invoke("")
    }

    fun updateDateView(year: Int, month: Int, day: Int) {
        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.MONTH, month)
        calendar.set(Calendar.DATE, day)

        notifyListener()
        displayPrettyDate()
    }

    fun updateDateView(date: Date) {
        calendar.time = date
        notifyListener()
        displayPrettyDate()
    }

    fun getDateString(): String? {
        return if (input.text.toString().isNotEmpty()) {
            // Takes the first 10 characters of DateUtil's SQL string. An empty field means no
            // date, whatever the Calendar holds.
            DateUtil.dateToSqlString(calendar).substring(0, 10)
        } else {
            null
        }
    }

    fun setDateFormat(newFormat: DateFormat) {
        formatDate = newFormat
    }

    fun parseDateStringAndDisplay(input: String) {
        // An unparseable string returns early and leaves both the field and the Calendar
        // unchanged.
        val date = DateUtil.sqlDateStringToDateObject(input) ?: return
        updateDateView(date)
    }

    /**
     * Private Methods
     */

    private fun showDialog() {
        val activity = hostActivity.get() ?: return
        val manager = activity.supportFragmentManager
        activity.hideKeyboard()
        val datePicker = DatePickerFragment().apply {
            dateRequired = required
            prepare(
                mainView = this@DateSelector,
                year = calendar.get(Calendar.YEAR),
                month = calendar.get(Calendar.MONTH),
                day = calendar.get(Calendar.DATE),
                minDate = minDate
            )
        }
        datePicker.show(manager, "datePicker")
    }

    /**
     * Finalize formatting and notification of the registered listener
     * when the date is updated (or changed).
     */
    private fun notifyListener() {
        val listener = onDateUpdatedListener ?: return
        // Calendar months are zero-based, hence the + 1: a MONTH of 0 is sent as 01.
        val formattedDate = String.format(
            "%04d-%02d-%02d",
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH) + 1,
            calendar.get(Calendar.DAY_OF_MONTH)
        )
        listener.invoke(formattedDate)
    }

    private fun displayPrettyDate() {
        // Uses the format most recently set by setDateFormat, so the format should be chosen
        // before the first update.
        when (formatDate) {
            DateFormat.GOAL_DATE -> {
                input.setText(DateUtil.goalStartFinishDateFormat(calendar))
            }
            DateFormat.CHECKLIST_DATE -> {
                input.setText(DateUtil.formatDateWithDayOrdinal(calendar))
            }
            else -> {
                input.setText(DateUtil.verboseDateFormat(calendar))
            }
        }
    }
}
