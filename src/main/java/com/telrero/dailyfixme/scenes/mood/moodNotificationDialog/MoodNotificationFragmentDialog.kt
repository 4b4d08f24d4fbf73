/*
 * A dialog where the user turns a mood reminder on and picks its time, then sends it through a
 * MoodNotification presenter. The switch enables or disables the time input and the confirm
 * button. The time picker stores each picked time, converted to 24-hour form when it parses as
 * 12-hour, in moodTime. Confirm trims any seconds from that time and calls updateMoodNotification.
 * The presenter answers through onMoodNotificationUpdate, which shows a toast on failure and
 * dismisses the dialog in every case.
 */
package com.telrero.dailyfixme.scenes.mood.moodNotificationDialog

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.databinding.DialogMoodnotificationFragmentBinding
import com.telrero.dailyfixme.scenes.container.BaseDialogFragment
import com.telrero.dailyfixme.utils.DateUtil
import com.telrero.dailyfixme.utils.DayOfWeekTimeSelector
import com.telrero.dailyfixme.utils.LayoutUtil
import com.telrero.dailyfixme.utils.OnDateTimeSelectedListener
import java.text.ParseException

class MoodNotificationFragmentDialog: BaseDialogFragment(R.style.DefaultDialogTheme), MoodNotificationView {

    /**
     * Built with the dialog itself as its view, so the presenter's callbacks land in
     * onMoodNotificationUpdate.
     */
    private val presenter : MoodNotificationPresenter = MoodNotification(this)
    private lateinit var binding: DialogMoodnotificationFragmentBinding
    private lateinit var reminderDayOfWeekTimeSelector: DayOfWeekTimeSelector
    /**
     * Holds the last time reported by the picker. It stays null until the picker reports one, and
     * while it is null, confirm with text in the input sends nothing.
     */
    private var moodTime: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding has to be set before setupUI runs, because setupUI reads its views.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.dialog_moodnotification_fragment, container, false)
        applyTheme(binding.root)
        setupUI()
        return binding.root
    }

    override fun onMoodNotificationUpdate(failed: Boolean) {
        if (failed){
            LayoutUtil.simpleToast(getString(R.string.unable_to_update_mood_reminder), requireActivity())
        }

        // Dismisses after success and after failure alike.
        dismiss()
    }

    private fun setupUI(){
        val activity = requireActivity()
        //Init day of week time pickers
        reminderDayOfWeekTimeSelector = DayOfWeekTimeSelector(activity, binding.reminderInput, false)
        reminderDayOfWeekTimeSelector.setFifteenMinuteInterval()

        //Setup the click listeners
        binding.reminderInput.isEnabled = false
        // Both controls start disabled, matching an unchecked switch. The click listener below
        // sets them from the switch's checked state.
        binding.setReminder.isEnabled = false

        // When checked, the input text and the button turn black. When unchecked, the text turns
        // white and the button takes the border colour.
        binding.reminderSwitch.setOnClickListener {
            binding.reminderInput.isEnabled = binding.reminderSwitch.isChecked
            binding.setReminder.isEnabled = binding.reminderSwitch.isChecked

            if (binding.reminderSwitch.isChecked){
                binding.reminderInput.setHintTextColor(Color.BLACK)
                binding.reminderInput.setTextColor(Color.BLACK)
                binding.setReminder.setBackgroundColor(Color.BLACK)
            }else{
                binding.reminderInput.setHintTextColor(Color.WHITE)
                binding.reminderInput.setTextColor(Color.WHITE)
                binding.setReminder.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.general_stroke_border_color))
            }

        }

        // When the input is empty, sends the default time resource. In both branches
        // enableReminder is the input's enabled state, which the switch listener keeps equal to
        // the switch's checked state.
        binding.setReminder.setOnClickListener {
            if (binding.reminderInput.text.isNullOrEmpty())
                presenter.updateMoodNotification(getString(R.string.habit_default_time_24H_format),binding.reminderInput.isEnabled)
            else{
                moodTime?.let {
                    var fromattedTime = getFromattedTime(it)
                    // For example, "14:30:00" splits into three parts and becomes "14:30", while
                    // "14:30" has two parts and is sent unchanged.
                    if (fromattedTime.split(":").size == 3){
                        val splitTime = fromattedTime.split(":")
                        fromattedTime = splitTime[0] + ":" + splitTime[1]
                    }
                    presenter.updateMoodNotification(fromattedTime,binding.reminderInput.isEnabled)
                }
            }
        }

        reminderDayOfWeekTimeSelector.setOnDateTimeSelectedListener(object : OnDateTimeSelectedListener{
            override fun onDateTimeSelected(value: Int?, time: String?) {
                // A null time leaves the previously stored moodTime in place.
                time?.let { moodTime = getFromattedTime(it) }
            }
        })

        // Closes the dialog without sending any request.
        binding.setLater.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Tries to parse the string as 12-hour "hh:mm a", for example "02:30 PM". If that parse throws
     * ParseException, the string is returned unchanged, so a time that is already converted passes
     * through again.
     */
    private fun getFromattedTime(moodTime : String) : String{
        var fromattedTime = moodTime
        try{
            fromattedTime = DateUtil.timeToTwentyFourHourFormat(moodTime, "hh:mm a")
        }catch (e : ParseException){
            // keep the time as given when it is not in 12 hour format
        }
        return fromattedTime
    }

}
