/*
 * Settings screen where a user edits their text-quote reminder schedule: how many quotes, a start
 * and end time, which weekdays, and an on/off switch. The form's state lives in the labels' text
 * and in daysOfWeek, and it is parsed back out only when the user saves. cacheElements binds the
 * views that setupButtons and the view callbacks read. onLateCreateView asks the
 * ConfigureReminders presenter for the schedule, and the presenter answers through the
 * ConfigureRemindersView methods here. A successful save records the active flag for the widget
 * and leaves the screen; a notification-permission warning is refreshed on every resume.
 */
package com.telrero.dailyfixme.scenes.configurereminders

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat

import com.telrero.dailyfixme.DfmAppWidget
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.models.QuoteSchedule
import com.telrero.dailyfixme.scenes.container.AdBannerContainerFragment
import com.telrero.dailyfixme.scenes.container.ContainerAbstract
import com.telrero.dailyfixme.utils.Lg
import com.telrero.dailyfixme.utils.ProfileUtil
import com.telrero.dailyfixme.utils.ThemeUtil
import com.telrero.dailyfixme.utils.Time24Hour
import com.telrero.dailyfixme.widgets.DfmButton
import com.telrero.dailyfixme.widgets.DfmImageButton
import com.telrero.dailyfixme.widgets.DfmRegularButton
import com.telrero.dailyfixme.widgets.DfmToolbar

import kotlin.math.max
import kotlin.math.min

/**
 * Upper bound for the quote-count steppers on both reminder screens, which clamp with
 * min(MAX_QUOTE_NUMBER, …), so 10 plus one stays 10.
 */
const val MAX_QUOTE_NUMBER = 10  // the maximum number of text quotes users are allowed

class ConfigureRemindersFragment : AdBannerContainerFragment(), ConfigureRemindersView {

    override val layoutId = R.layout.configure_reminders_fragment
    override val rootLayoutId = R.id.configure_reminders_fragment
    override val isRootFragment = false
    override val showsNavbar = false
    /**
     * Evaluated once, when the fragment is constructed.
     */
    override val showsAdBanner = ContainerAbstract.AppLifetimeVars.shouldShowAdBannerInFreeFragments()
    /**
     * Built in the field initializer with this fragment as its view, so presenter results arrive
     * at the callbacks below.
     */
    private val presenter: ConfigureRemindersPresenter = ConfigureReminders(this)
    override val requiresDefaultInsets = true

    private lateinit var saveButton: DfmRegularButton
    private lateinit var retryButton: DfmButton
    private lateinit var closeButton: DfmImageButton
    private lateinit var loadingIndicator: ProgressBar
    private lateinit var toolbar: DfmToolbar
    private lateinit var formContentView: ViewGroup
    private lateinit var howManyRow: ViewGroup
    private lateinit var howManyValueLabel: TextView
    private lateinit var startTimeRow: ViewGroup
    private lateinit var startTimeValueLabel: TextView
    private lateinit var endTimeRow: ViewGroup
    private lateinit var endTimeValueLabel: TextView
    private lateinit var startTimeLabel: TextView
    internal lateinit var decrementNumberOfQuotesButton: DfmImageButton
    internal lateinit var incrementNumberOfQuotesButton: DfmImageButton
    private lateinit var decrementStartTimeButton: DfmImageButton
    private lateinit var incrementStartTimeButton: DfmImageButton
    private lateinit var decrementEndTimeButton: DfmImageButton
    private lateinit var incrementEndTimeButton: DfmImageButton
    private lateinit var remindersAreActiveSwitch: SwitchCompat
    private lateinit var notificationDisabledWarning: LinearLayout
    private lateinit var monday: TextView
    private lateinit var tuesday: TextView
    private lateinit var wednesday: TextView
    private lateinit var thursday: TextView
    private lateinit var friday: TextView
    private lateinit var saturday: TextView
    private lateinit var sunday: TextView

    /**
     * Maps layout ids to the ViewTheme each view receives. The day chips are not listed because
     * toggleColors colours them directly.
     */
    override var themedElements: Map</*resourceId:*/Int, ViewTheme> = mapOf(
        R.id.ad_banner_placeholder to ViewTheme.AD_BANNER_PLACEHOLDER,
        R.id.content_layout to ViewTheme.TOOLBAR,
        R.id.close_button to ViewTheme.DFM_IMAGE_BUTTON_LAYERED_COMPANY_BG_ON_PRIMARY_PERSONAL_PRIMARY_ON_WHITE,
        R.id.content_text to ViewTheme.TEXT_PERSONAL_PRIMARY_COMPANY_BLACK,
        R.id.retry_button to ViewTheme.DFM_BUTTON_PERSONAL_PRIMARY_COMPANY_BLACK,
        R.id.loading_indicator to ViewTheme.LOADING_INDICATOR,
        R.id.save_reminder_settings_button to ViewTheme.DFM_TEXT_BUTTON_PERSONAL_PRIMARY_COMPANY_BLACK,
        R.id.how_many_row to ViewTheme.SHAPE_DRAWABLE_OUTLINE_PERSONAL_PRIMARY_COMPANY_BLACK,
        R.id.how_many_minus_background to ViewTheme.DFM_IMAGE_BUTTON_THEME_BACKGROUND,
        R.id.how_many_minus_foreground to ViewTheme.DFM_IMAGE_BUTTON_PERSONAL_TERTIARY_COMPANY_WHITE,
        R.id.how_many_plus_background to ViewTheme.DFM_IMAGE_BUTTON_THEME_BACKGROUND,
        R.id.how_many_plus_foreground to ViewTheme.DFM_IMAGE_BUTTON_PERSONAL_TERTIARY_COMPANY_WHITE,
        R.id.start_time_row to ViewTheme.SHAPE_DRAWABLE_OUTLINE_PERSONAL_PRIMARY_COMPANY_BLACK,
        R.id.start_time_minus_background to ViewTheme.DFM_IMAGE_BUTTON_THEME_BACKGROUND,
        R.id.start_time_minus_foreground to ViewTheme.DFM_IMAGE_BUTTON_PERSONAL_TERTIARY_COMPANY_WHITE,
        R.id.start_time_plus_background to ViewTheme.DFM_IMAGE_BUTTON_THEME_BACKGROUND,
        R.id.start_time_plus_foreground to ViewTheme.DFM_IMAGE_BUTTON_PERSONAL_TERTIARY_COMPANY_WHITE,
        R.id.end_time_row to ViewTheme.SHAPE_DRAWABLE_OUTLINE_PERSONAL_PRIMARY_COMPANY_BLACK,
        R.id.end_time_minus_background to ViewTheme.DFM_IMAGE_BUTTON_THEME_BACKGROUND,
        R.id.end_time_minus_foreground to ViewTheme.DFM_IMAGE_BUTTON_PERSONAL_TERTIARY_COMPANY_WHITE,
        R.id.end_time_plus_background to ViewTheme.DFM_IMAGE_BUTTON_THEME_BACKGROUND,
        R.id.end_time_plus_foreground to ViewTheme.DFM_IMAGE_BUTTON_PERSONAL_TERTIARY_COMPANY_WHITE,
        R.id.active_switch to ViewTheme.SHAPE_DRAWABLE_SWITCH_TRACK_PERSONAL_PRIMARY_COMPANY_BLACK,
        R.id.notification_disabled_warning_container to ViewTheme.VIEW_BG_PRIMARY,
        R.id.select_days to ViewTheme.TEXT_PERSONAL_PRIMARY_COMPANY_BLACK,
    )

    /**
     * Main-thread handler for the long-press repeat runnables, so every repeated step updates the
     * views on the UI thread.
     */
    internal val handler: Handler = Handler(Looper.getMainLooper())

    /**
     * Assigns every lateinit view field; reading any of them before this runs throws
     * UninitializedPropertyAccessException.
     */
    override fun cacheElements(view: View) {
        saveButton = view.findViewById(R.id.save_reminder_settings_button)
        retryButton = view.findViewById(R.id.retry_button)
        closeButton = view.findViewById(R.id.close_button)
        loadingIndicator = view.findViewById(R.id.loading_indicator)
        toolbar = view.findViewById(R.id.content_layout)
        formContentView = view.findViewById(R.id.form_content)
        howManyRow = view.findViewById(R.id.how_many_row)
        howManyValueLabel = view.findViewById(R.id.how_many_value_label)
        startTimeRow = view.findViewById(R.id.start_time_row)
        startTimeValueLabel = view.findViewById(R.id.start_time_value_label)
        endTimeRow = view.findViewById(R.id.end_time_row)
        endTimeValueLabel = view.findViewById(R.id.end_time_value_label)
        startTimeLabel = view.findViewById(R.id.start_time_label)
        decrementNumberOfQuotesButton = view.findViewById(R.id.how_many_minus_foreground)
        incrementNumberOfQuotesButton = view.findViewById(R.id.how_many_plus_foreground)
        decrementStartTimeButton = view.findViewById(R.id.start_time_minus_foreground)
        incrementStartTimeButton = view.findViewById(R.id.start_time_plus_foreground)
        decrementEndTimeButton = view.findViewById(R.id.end_time_minus_foreground)
        incrementEndTimeButton = view.findViewById(R.id.end_time_plus_foreground)
        remindersAreActiveSwitch = view.findViewById(R.id.active_switch)
        notificationDisabledWarning = view.findViewById(R.id.notification_disabled_warning_container)
        monday = view.findViewById(R.id.quote_schedule_mon)
        tuesday = view.findViewById(R.id.quote_schedule_tue)
        wednesday = view.findViewById(R.id.quote_schedule_wed)
        thursday = view.findViewById(R.id.quote_schedule_thu)
        friday = view.findViewById(R.id.quote_schedule_fri)
        saturday = view.findViewById(R.id.quote_schedule_sat)
        sunday = view.findViewById(R.id.quote_schedule_sun)
    }

    /**
     * Loading starts after the base setup. loadQuoteSchedule calls straight back into
     * onLoadStarted and onScheduleLoadSucceeded, which read the cached views and, through
     * onDayClicked, the days list filled in setupButtons.
     */
    override fun onLateCreateView(view: View, container: ViewGroup?) {
        super.onLateCreateView(view, container)
        presenter.loadQuoteSchedule()
    }

    override fun setupButtons(rootView: View) {

        saveButton.setOnClickListener {
            saveSchedule()
        }

        retryButton.setOnClickListener {
            presenter.loadQuoteSchedule()
        }

        // Closing discards unsaved edits; nothing is sent to the presenter.
        closeButton.setOnClickListener {
            activity?.onBackPressed()
        }

        // Holding the button repeats the step. The runnable drops any queued copy of itself, steps
        // once if the button is still pressed and re-posts after 100 ms, so a two-second hold
        // gives about 20 steps; releasing ends the loop at the next check. Returning true consumes
        // the long click, so the click listener does not also fire.
        decrementNumberOfQuotesButton.setOnLongClickListener {
            val runnable = object : Runnable {
                override fun run() {
                    handler.removeCallbacks(this)

                    if (decrementNumberOfQuotesButton.isPressed) {
                        actionToDecrementQuotes()
                        handler.postDelayed(this, 100)
                    }
                }
            }
            handler.postDelayed(runnable, 0)
            true
        }

        // Same repeat loop, stepping up until MAX_QUOTE_NUMBER caps the value.
        incrementNumberOfQuotesButton.setOnLongClickListener {
            val runnable = object : Runnable {
                override fun run() {
                    handler.removeCallbacks(this)

                    if (incrementNumberOfQuotesButton.isPressed) {
                        actionToIncrementQuotes()
                        handler.postDelayed(this, 100)
                    }
                }
            }
            handler.postDelayed(runnable, 0)
            true
        }

        decrementNumberOfQuotesButton.setOnClickListener {
            val context = requireContext()
            // Parses the number part of the label, subtracts one and clamps at 0. An empty label
            // counts as 0, and text that is not digits makes toInt throw NumberFormatException.
            // Example: 1 becomes 0, which hides both time rows.
            val num = max(0, ((howManyValueLabel.text.toString().takeIf { it.isNotEmpty() }?.let { it.substring(0, it.length - 1).toInt() } ?: 0 ) - 1))
            setTimeAdjustmentVisibilityForQuoteCount(num)
            howManyValueLabel.text = context.getString(R.string.settings_reminders_number_x, num)
        }

        incrementNumberOfQuotesButton.setOnClickListener {
            val context = requireContext()
            // Same parse plus one, capped at MAX_QUOTE_NUMBER. Going from 1 to 2 shows the
            // end-time row and switches the start label to the start-time text.
            val num = min(MAX_QUOTE_NUMBER, ((howManyValueLabel.text.toString().takeIf { it.isNotEmpty() }?.let { it.substring(0, it.length - 1).toInt() } ?: 0 ) + 1))
            setTimeAdjustmentVisibilityForQuoteCount(num)
            howManyValueLabel.text = context.getString(R.string.settings_reminders_number_x, num)
        }

        // Long presses on the time steppers share two repeat helpers, which pass false to
        // increment and decrement for both rows, whereas the end-time click handlers below pass
        // true.
        incrementStartTimeButton.setOnLongClickListener { actionToIncrement(incrementStartTimeButton, startTimeValueLabel) }
        decrementStartTimeButton.setOnLongClickListener { actionToDecrement(decrementStartTimeButton, startTimeValueLabel) }
        incrementEndTimeButton.setOnLongClickListener { actionToIncrement(incrementEndTimeButton, endTimeValueLabel) }
        decrementEndTimeButton.setOnLongClickListener { actionToDecrement(decrementEndTimeButton, endTimeValueLabel) }

        decrementStartTimeButton.setOnClickListener {
            // An empty label ignores the click. Otherwise the 12-hour text is parsed, stepped and
            // written back in 12-hour form, so the time labels hold only 12-hour text until
            // saveSchedule converts them.
            val time = startTimeValueLabel.text.toString().takeIf { it.isNotEmpty() } ?: return@setOnClickListener
            val timeObj = Time24Hour.Factory.from12HourString(time)

            startTimeValueLabel.text = timeObj.decrement(false).to12HourString()
        }

        incrementStartTimeButton.setOnClickListener {
            val time = startTimeValueLabel.text.toString().takeIf { it.isNotEmpty() } ?: return@setOnClickListener
            val timeObj = Time24Hour.Factory.from12HourString(time)

            startTimeValueLabel.text = timeObj.increment(false).to12HourString()
        }

        decrementEndTimeButton.setOnClickListener {
            val time = endTimeValueLabel.text.toString().takeIf { it.isNotEmpty() } ?: return@setOnClickListener
            val timeObj = Time24Hour.Factory.from12HourString(time)

            endTimeValueLabel.text = timeObj.decrement(true).to12HourString()
        }

        incrementEndTimeButton.setOnClickListener {
            val time = endTimeValueLabel.text.toString().takeIf { it.isNotEmpty() } ?: return@setOnClickListener
            val timeObj = Time24Hour.Factory.from12HourString(time)

            endTimeValueLabel.text = timeObj.increment(true).to12HourString()
        }

        // The switch only dims or restores the rows and weekday chips. All controls stay usable,
        // and its state is read only when saving.
        remindersAreActiveSwitch.setOnCheckedChangeListener { _, _ ->
            setUiOpacity()
            setWeekOpacity()
        }

        notificationDisabledWarning.setOnClickListener {
            // POST_NOTIFICATIONS is a runtime permission only from API 33, so on older systems a
            // tap here does nothing. When the system says a rationale should be shown, the user is
            // sent to the app's settings page instead of the in-app request.
            if (Build.VERSION.SDK_INT >= 33) {
                if (shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                    openAppSettings()
                } else {
                    requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                }
            }
        }

        // The list order must match the day numbers. Position 0 is Monday, so the click handler's
        // index + 1 gives 1 for Monday through 7 for Sunday, and onDayClicked maps back with day -
        // 1.
        days.add(monday)
        days.add(tuesday)
        days.add(wednesday)
        days.add(thursday)
        days.add(friday)
        days.add(saturday)
        days.add(sunday)

        // Every chip starts drawn unselected; a loaded schedule later turns its days on through
        // onDayClicked.
        days.forEachIndexed { index, day ->
            toggleColors(day, false)
            day.setOnClickListener {
                onDayClicked(index + 1)
            }
        }
    }

    /**
     * Day views in Monday-to-Sunday order, filled in setupButtons.
     */
    private var days: MutableList<TextView> = mutableListOf()
    /**
     * Selected day numbers (1 to 7) in the order they were picked. saveSchedule hands this same
     * list object to the presenter.
     */
    private var daysOfWeek: ArrayList<Int> = arrayListOf()

    /**
     * Toggles one day number in daysOfWeek and redraws its chip; remove(day) removes the value,
     * not the element at that index. Example: with [1, 3], clicking Wednesday (3) leaves [1] and
     * draws Wednesday unselected. day must be 1..7, or days[day - 1] throws.
     */
    private fun onDayClicked(day: Int) {
        val foundDay = daysOfWeek.contains(day)
        if (foundDay) {
            daysOfWeek.remove(day)
        } else {
            daysOfWeek.add(day)
        }
        toggleColors(days[day - 1], !foundDay)
    }

    /**
     * Unselected chips get black text on white. Selected chips get white text with a tick, on the
     * theme's secondary colour with a primary border for personal profiles, or on black with a
     * black border otherwise. A missing profile counts as personal.
     */
    private fun toggleColors(day: TextView, enabled: Boolean) {
        val isPersonal = ProfileUtil.profile?.isPersonal ?: true
        val theme = ThemeUtil.getTheme().toTheme()
        val black = 0xFF000000.toInt()
        val white = 0xFFFFFFFF.toInt()
        val backgroundColor = if (!enabled) white else if (isPersonal) theme.secondaryColour else black
        val textColor = if (enabled) white else black
        day.setTextColor(textColor)
        // mutate() gives this chip its own drawable state, so recolouring it does not change other
        // views that share the same background. A non-gradient background stops here with only the
        // text colour changed.
        val background = day.background.mutate() as? GradientDrawable ?: return
        background.setColor(backgroundColor)
        val displayMetrics = resources.displayMetrics
        // The stroke is the screen density truncated to whole pixels; for example, 2.75 gives 2
        // px.
        val strokeWidth = displayMetrics.density.toInt()
        if (enabled) {
            day.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                ContextCompat.getDrawable(requireContext(), R.drawable.tick),
                null
            )
            val borderColor = if (isPersonal) theme.primaryColour else black
            background.setStroke(strokeWidth, borderColor)
        } else {
            day.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        }
    }

    /**
     * Registered in a field initializer because AndroidX requires result launchers to be
     * registered before the fragment is created. The result shows or hides the warning.
     */
    private val requestPermissionLauncher: ActivityResultLauncher<String> = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted: Boolean ->
        notificationDisabledWarning.visibility = if (granted) View.GONE else View.VISIBLE
    }

    /**
     * Opens this app's system settings page in a new task. It does nothing when the fragment is
     * detached, and the resolveActivity check means no start is attempted when no activity handles
     * the intent.
     */
    private fun openAppSettings() {
        val activity = activity ?: return
        val packageManager = activity.packageManager ?: return
        val settingsIntent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        settingsIntent.data = Uri.fromParts("package", activity.packageName, null)

        if (settingsIntent.resolveActivity(packageManager) != null) {
            startActivity(settingsIntent)
        } else {
            Lg.w("No intent available to handle action")
        }
    }

    /**
     * 0 quotes hides both time rows, 1 shows only the start row labelled as a send time, and 2 or
     * more shows both rows with the start-time label. INVISIBLE keeps the rows' space, so the
     * layout does not shift.
     */
    private fun setTimeAdjustmentVisibilityForQuoteCount(quoteCount: Int) {
        when (quoteCount) {
            0 -> {
                startTimeLabel.setText(R.string.settings_reminders_send_time)
                startTimeRow.visibility = View.INVISIBLE
                endTimeRow.visibility = View.INVISIBLE
            }
            1 -> {
                startTimeLabel.setText(R.string.settings_reminders_send_time)
                startTimeRow.visibility = View.VISIBLE
                endTimeRow.visibility = View.INVISIBLE
            }
            else -> {
                startTimeLabel.setText(R.string.settings_reminders_start_time)
                startTimeRow.visibility = View.VISIBLE
                endTimeRow.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Shows the form dimmed and disables the steppers, switch and save button while a request
     * runs; the close button and day chips stay active.
     */
    override fun onLoadStarted() {
        retryButton.visibility = View.GONE
        loadingIndicator.visibility = View.VISIBLE
        formContentView.alpha = 0.5f
        formContentView.visibility = View.VISIBLE
        saveButton.isEnabled = false
        remindersAreActiveSwitch.isEnabled = false
        decrementNumberOfQuotesButton.isEnabled = false
        incrementNumberOfQuotesButton.isEnabled = false
        decrementStartTimeButton.isEnabled = false
        incrementStartTimeButton.isEnabled = false
        decrementEndTimeButton.isEnabled = false
        incrementEndTimeButton.isEnabled = false
    }

    /**
     * Re-enables what onLoadStarted disabled and leaves the form's visibility and the retry button
     * to the caller.
     */
    private fun onLoadEnded() {
        loadingIndicator.visibility = View.GONE
        formContentView.alpha = 1f
        saveButton.isEnabled = true
        remindersAreActiveSwitch.isEnabled = true
        decrementNumberOfQuotesButton.isEnabled = true
        incrementNumberOfQuotesButton.isEnabled = true
        decrementStartTimeButton.isEnabled = true
        incrementStartTimeButton.isEnabled = true
        decrementEndTimeButton.isEnabled = true
        incrementEndTimeButton.isEnabled = true
    }

    /**
     * A detached fragment has no context, so it stops after re-enabling the controls. The stored
     * times are 24-hour strings, converted to 12-hour text for display.
     */
    override fun onScheduleLoadSucceeded(schedule: QuoteSchedule) {
        onLoadEnded()

        val context = context ?: return

        formContentView.visibility = View.VISIBLE
        howManyValueLabel.text = context.getString(R.string.settings_reminders_number_x, schedule.numberQuotes)
        startTimeValueLabel.text = Time24Hour.Factory.from24HourString(schedule.startTime).to12HourString()
        endTimeValueLabel.text = Time24Hour.Factory.from24HourString(schedule.endTime).to12HourString()
        remindersAreActiveSwitch.isChecked = schedule.active

        setTimeAdjustmentVisibilityForQuoteCount(schedule.numberQuotes)
        // Each stored day goes through onDayClicked, which adds it to daysOfWeek and draws it
        // selected.
        schedule.daysOfWeek.forEach { onDayClicked(it) }

        // Setting isChecked fires the switch listener only when the value changes, so this call
        // covers an unchanged value.
        setUiOpacity()
    }

    /**
     * Rows drop to 40% opacity while reminders are switched off.
     */
    private fun setUiOpacity() {
        val opacity = if (remindersAreActiveSwitch.isChecked) 1.0f else 0.4f
        howManyRow.alpha = opacity
        startTimeRow.alpha = opacity
        endTimeRow.alpha = opacity
    }

    /**
     * The same 40% dimming for the weekday chips.
     */
    private fun setWeekOpacity() {
        val opacity = if (remindersAreActiveSwitch.isChecked) 1.0f else 0.4f
        monday.alpha = opacity
        tuesday.alpha = opacity
        wednesday.alpha = opacity
        thursday.alpha = opacity
        friday.alpha = opacity
        saturday.alpha = opacity
        sunday.alpha = opacity
    }

    /**
     * Reads the form back out of the views and returns without saving if any label is empty. The
     * times are converted from the 12-hour display text to Time24Hour's toString form before being
     * sent.
     */
    private fun saveSchedule() {
        // The count label ends with one extra character after the number
        val quoteCount = howManyValueLabel.text.toString().takeIf { it.isNotEmpty() }?.let { it.substring(0, it.length - 1).toInt() } ?: return
        val startTime = startTimeValueLabel.text.toString().takeIf { it.isNotEmpty() } ?: return
        val endTime = endTimeValueLabel.text.toString().takeIf { it.isNotEmpty() } ?: return
        val startTime24 = Time24Hour.Factory.from12HourString(startTime).toString()
        val endTime24 = Time24Hour.Factory.from12HourString(endTime).toString()
        val activated = remindersAreActiveSwitch.isChecked
        presenter.updateQuoteSchedule(quoteCount, startTime24, endTime24, daysOfWeek, activated)
    }

    /**
     * Hides the form and shows the retry button. Unchecking the switch also dims the rows through
     * its listener when it had been checked.
     */
    override fun onScheduleLoadFailed() {
        onLoadEnded()
        retryButton.visibility = View.VISIBLE
        remindersAreActiveSwitch.isChecked = false
        formContentView.visibility = View.GONE
    }

    /**
     * Records the saved active flag for the widget, then leaves the screen through back
     * navigation.
     */
    override fun onUpdateScheduleSucceeded(enabled: Boolean) {
        DfmAppWidget.recordIsExpectingScheduleNotifications(enabled)
        onLoadEnded()
        activity?.onBackPressed()
    }

    /**
     * Only re-enables the form, keeping the edits on screen so the user can save again.
     */
    override fun onUpdateScheduleFailed() {
        onLoadEnded()
    }

    /**
     * Checked on every resume, so returning from the settings page updates the warning.
     */
    override fun onResume() {
        super.onResume()

        notificationDisabledWarning.visibility = if (Build.VERSION.SDK_INT >= 33 && ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * Steps the label up once immediately and then every 100 ms while the button stays pressed.
     * Returning true consumes the long click.
     */
    private fun actionToIncrement(incrementButton: DfmImageButton, time: TextView): Boolean {
        val runnable = object : Runnable {
            override fun run() {
                handler.removeCallbacks(this)

                if (incrementButton.isPressed) {
                    val currentTimeString = time.text.toString()
                    val timeObj = Time24Hour.Factory.from12HourString(currentTimeString)

                    time.text = timeObj.increment(false).to12HourString()
                    handler.postDelayed(this, 100)
                }
            }
        }
        handler.postDelayed(runnable, 0)

        return true
    }

    /**
     * Mirror of actionToIncrement that steps the label down.
     */
    private fun actionToDecrement(decrementButton: DfmImageButton, time: TextView): Boolean {
        val runnable = object : Runnable {
            override fun run() {
                handler.removeCallbacks(this)

                if (decrementButton.isPressed) {
                    val currentTimeString = time.text.toString()
                    val timeObj = Time24Hour.Factory.from12HourString(currentTimeString)

                    time.text = timeObj.decrement(false).to12HourString()
                    handler.postDelayed(this, 100)
                }
            }
        }
        handler.postDelayed(runnable, 0)

        return true
    }

    /**
     * Same steps as the decrement click handler, called by the long-press loop; 0 stays 0.
     */
    internal fun actionToDecrementQuotes() {
        val context = requireContext()
        val num = max(0, ((howManyValueLabel.text.toString().takeIf { it.isNotEmpty() }?.let { it.substring(0, it.length - 1).toInt() } ?: 0 ) - 1))
        setTimeAdjustmentVisibilityForQuoteCount(num)
        howManyValueLabel.text = context.getString(R.string.settings_reminders_number_x, num)
    }

    /**
     * Same steps as the increment click handler; at MAX_QUOTE_NUMBER the value stays put.
     */
    internal fun actionToIncrementQuotes() {
        val context = requireContext()
        val num = min(MAX_QUOTE_NUMBER, ((howManyValueLabel.text.toString().takeIf { it.isNotEmpty() }?.let { it.substring(0, it.length - 1).toInt() } ?: 0 ) + 1))
        setTimeAdjustmentVisibilityForQuoteCount(num)
        howManyValueLabel.text = context.getString(R.string.settings_reminders_number_x, num)
    }

}
