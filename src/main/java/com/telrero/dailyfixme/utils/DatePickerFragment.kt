/*
 * Dialog fragment wrapping a DatePickerDialog for a DateSelector. prepare must be called before
 * showing to supply the owner, the initial date and an optional lower bound, and a chosen date or
 * a removal is reported back to that owner.
 */
package com.telrero.dailyfixme.utils

import android.annotation.TargetApi
import android.app.DatePickerDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.widget.DatePicker

import androidx.fragment.app.DialogFragment

import com.telrero.dailyfixme.R

class DatePickerFragment : DialogFragment(), DatePickerDialog.OnDateSetListener {

    /**
     * Set only by prepare; while it is null, date picks and removals are silently dropped.
     */
    private var mainView: DateSelector? = null

    private var day: Int = 1
    private var year: Int = 2000
    private var month: Int = 1
    private var minDate: Long? = null

    var dateRequired = true

    fun prepare(mainView: DateSelector, year: Int, month: Int, day: Int, minDate: Long?) {
        this.mainView = mainView
        this.year = year
        this.month = month
        this.day = day
        this.minDate = minDate
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Only on API level 24 exactly is the Material light dialog theme passed explicitly. The
        // month is zero-based, as DatePickerDialog expects.
        val picker = if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
            DatePickerDialog(requireActivity(), android.R.style.Theme_Material_Light_Dialog, this, year, month, day)
        } else {
            DatePickerDialog(requireActivity(), this, year, month, day)
        }
        if (minDate != null) {
            picker.datePicker.minDate = minDate as Long
        }
        // Optional dates get a negative button labelled for removal, which clears the owner's date
        // instead of just cancelling.
        if (!dateRequired) {
            picker.setButton(DialogInterface.BUTTON_NEGATIVE, resources.getString(R.string.signup_hint_remove)) { dialog, _ ->
                mainView?.clearDateOfBirth()
                dialog.dismiss()
            }
        }
        return picker
    }

    override fun onDateSet(view: DatePicker?, whichYear: Int, whichMonth: Int, whichDay: Int) {
        mainView?.updateDateView(whichYear, whichMonth, whichDay)
    }
}
