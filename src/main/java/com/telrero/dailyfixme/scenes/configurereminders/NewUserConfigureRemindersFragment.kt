/*
 * Reminder setup step in sign-up. It offers the same quote-count, time and weekday form as the
 * settings screen, plus a skip button and a staged fade-in. It shares the ConfigureReminders
 * presenter and view callbacks. The loaded schedule fills only the count and times; days start
 * with all seven selected, and the active flag sent on save is simply whether any day is selected.
 * isQrSignUp drives theming, day styling and the next screen, while isFromCodeEmailLogin adjusts
 * the host activity's progress and theme; saving or skipping ends in moveToNextScreen.
 */
package com.telrero.dailyfixme.scenes.configurereminders

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieAnimationView
import com.telrero.dailyfixme.DfmAppWidget
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.enums.StockTheme
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.models.QuoteSchedule
import com.telrero.dailyfixme.models.Theme
import com.telrero.dailyfixme.scenes.container.ContainableFragment
import com.telrero.dailyfixme.scenes.container.ContainerAbstract
import com.telrero.dailyfixme.scenes.container.LoggedOutContainerActivity
import com.telrero.dailyfixme.scenes.language.SignupLanguageFragment
import com.telrero.dailyfixme.scenes.signupappicon.SignupAppIconFragment
import com.telrero.dailyfixme.scenes.splashscreen.SplashScreenFragment
import com.telrero.dailyfixme.utils.FragmentTransition
import com.telrero.dailyfixme.utils.Lg
import com.telrero.dailyfixme.utils.ProfileUtil
import com.telrero.dailyfixme.utils.ThemeUtil
import com.telrero.dailyfixme.utils.Time24Hour
import com.telrero.dailyfixme.utils.fadeIn
import com.telrero.dailyfixme.widgets.DfmImageButton
import com.telrero.dailyfixme.widgets.DfmSecondaryButton
import kotlin.math.max
import kotlin.math.min

/**
 * Passed to every fadeIn call in sequentialFadeIn.
 */
private const val ANIMATION_DELAY: Long = 500

/**
 * isQrSignUp selects the theme map, day styling and next screen; isFromCodeEmailLogin only affects
 * onEarlyCreateView.
 */
class NewUserConfigureRemindersFragment(private val isQrSignUp: Boolean = false, private val isFromCodeEmailLogin: Boolean = false) : ContainableFragment(), ConfigureRemindersView {

    override val layoutId = R.layout.new_user_configure_reminders_fragment
    override val rootLayoutId = R.id.new_user_configure_reminders_fragment
    override val isRootFragment = true
    override val showsAdBanner = false

    /**
     * Created with this fragment as its view, so load and save results arrive at the callbacks
     * below.
     */
    private val presenter: ConfigureRemindersPresenter = ConfigureReminders(this)

    /**
     * Theme map used only when isQrSignUp is true. Unlike the other map, it also themes the
     * headings, labels and day chips.
     */
    private val brandThemedElements: Map<Int, ViewTheme> = mapOf(
        R.id.main_heading to ViewTheme.TEXT_PRIMARY,
        R.id.select_days to ViewTheme.TEXT_PRIMARY,

        R.id.loading_indicator to ViewTheme.LOADING_INDICATOR,
        R.id.save_reminder_settings_button to ViewTheme.DFM_TEXT_BUTTON_PRIMARY_TERTIARY_HIGHLIGHT,
        R.id.skip_reminder_settings_button to ViewTheme.DFM_TEXT_BUTTON_PRIMARY_OUTLINE_FILL_COMPANY_BACKGROUND_PERSONAL_WHITE,

        R.id.text_how_many_quotes to ViewTheme.TEXT_PERSONAL_PRIMARY_COMPANY_BG,
        R.id.start_time_label to ViewTheme.TEXT_PERSONAL_PRIMARY_COMPANY_BG,
        R.id.end_time_label to ViewTheme.TEXT_PERSONAL_PRIMARY_COMPANY_BG,

        R.id.how_many_row to ViewTheme.SHAPE_DRAWABLE_COLOR_PRIMARY_WITH_STROKE,
        R.id.how_many_minus_background to ViewTheme.DFM_IMAGE_BUTTON_PERSONAL_PRIMARY_COMPANY_BG,
        R.id.how_many_minus_foreground to ViewTheme.DFM_IMAGE_BUTTON_PRIMARY,
        R.id.how_many_plus_background to ViewTheme.DFM_IMAGE_BUTTON_PERSONAL_PRIMARY_COMPANY_BG,
        R.id.how_many_plus_foreground to ViewTheme.DFM_IMAGE_BUTTON_PRIMARY,

        R.id.start_time_row to ViewTheme.SHAPE_DRAWABLE_COLOR_PRIMARY_WITH_STROKE,
        R.id.start_time_minus_background to ViewTheme.DFM_IMAGE_BUTTON_PERSONAL_PRIMARY_COMPANY_BG,
        R.id.start_time_minus_foreground to ViewTheme.DFM_IMAGE_BUTTON_PRIMARY,
        R.id.start_time_plus_background to ViewTheme.DFM_IMAGE_BUTTON_PERSONAL_PRIMARY_COMPANY_BG,
        R.id.start_time_plus_foreground to ViewTheme.DFM_IMAGE_BUTTON_PRIMARY,

        R.id.end_time_row to ViewTheme.SHAPE_DRAWABLE_COLOR_PRIMARY_WITH_STROKE,
        R.id.end_time_minus_background to ViewTheme.DFM_IMAGE_BUTTON_PERSONAL_PRIMARY_COMPANY_BG,
        R.id.end_time_minus_foreground to ViewTheme.DFM_IMAGE_BUTTON_PRIMARY,
        R.id.end_time_plus_background to ViewTheme.DFM_IMAGE_BUTTON_PERSONAL_PRIMARY_COMPANY_BG,
        R.id.end_time_plus_foreground to ViewTheme.DFM_IMAGE_BUTTON_PRIMARY,

        R.id.quote_schedule_mon to ViewTheme.TEXT_PRIMARY_WITH_COMPANY_BG,
        R.id.quote_schedule_tue to ViewTheme.TEXT_PRIMARY_WITH_COMPANY_BG,
        R.id.quote_schedule_wed to ViewTheme.TEXT_PRIMARY_WITH_COMPANY_BG,
        R.id.quote_schedule_thu to ViewTheme.TEXT_PRIMARY_WITH_COMPANY_BG,
        R.id.quote_schedule_fri to ViewTheme.TEXT_PRIMARY_WITH_COMPANY_BG,
        R.id.quote_schedule_sat to ViewTheme.TEXT_PRIMARY_WITH_COMPANY_BG,
        R.id.quote_schedule_sun to ViewTheme.TEXT_PRIMARY_WITH_COMPANY_BG,

        R.id.how_many_value_label to ViewTheme.TEXT_PRIMARY_WITH_COMPANY_BG,
        R.id.start_time_value_label to ViewTheme.TEXT_PRIMARY_WITH_COMPANY_BG,
        R.id.end_time_value_label to ViewTheme.TEXT_PRIMARY_WITH_COMPANY_BG,
    )

    /**
     * Chosen once at construction from isQrSignUp.
     */
    override var themedElements: Map<Int, ViewTheme> = if (isQrSignUp) {
        Lg.d("THEMEDEBUG themeeee $isQrSignUp")
        brandThemedElements
    } else {  mapOf(
        R.id.loading_indicator to ViewTheme.LOADING_INDICATOR_WHITE,
        R.id.save_reminder_settings_button to ViewTheme.DFM_TEXT_BUTTON_SIGN_UP,
        R.id.skip_reminder_settings_button to ViewTheme.DFM_TEXT_BUTTON_SIGN_UP_OUTLINE,

        R.id.how_many_row to ViewTheme.SHAPE_DRAWABLE_OUTLINE_WHITE,
        R.id.how_many_minus_background to ViewTheme.DFM_IMAGE_BUTTON_SIGN_UP,
        R.id.how_many_minus_foreground to ViewTheme.DFM_IMAGE_BUTTON_WHITE,
        R.id.how_many_plus_background to ViewTheme.DFM_IMAGE_BUTTON_SIGN_UP,
        R.id.how_many_plus_foreground to ViewTheme.DFM_IMAGE_BUTTON_WHITE,

        R.id.start_time_row to ViewTheme.SHAPE_DRAWABLE_OUTLINE_WHITE,
        R.id.start_time_minus_background to ViewTheme.DFM_IMAGE_BUTTON_SIGN_UP,
        R.id.start_time_minus_foreground to ViewTheme.DFM_IMAGE_BUTTON_WHITE,
        R.id.start_time_plus_background to ViewTheme.DFM_IMAGE_BUTTON_SIGN_UP,
        R.id.start_time_plus_foreground to ViewTheme.DFM_IMAGE_BUTTON_WHITE,

        R.id.end_time_row to ViewTheme.SHAPE_DRAWABLE_OUTLINE_WHITE,
        R.id.end_time_minus_background to ViewTheme.DFM_IMAGE_BUTTON_SIGN_UP,
        R.id.end_time_minus_foreground to ViewTheme.DFM_IMAGE_BUTTON_WHITE,
        R.id.end_time_plus_background to ViewTheme.DFM_IMAGE_BUTTON_SIGN_UP,
        R.id.end_time_plus_foreground to ViewTheme.DFM_IMAGE_BUTTON_WHITE,
    ) }

    override fun applyTheme(rootView: View, theme: Theme) {
        // Outside of QR sign up the given theme is only kept while a stock theme is active
        val theme = if (isQrSignUp) {theme} else {
            // The when yields null for any non-stock theme, and the elvis then substitutes
            // Theme.default().
            when (ThemeUtil.getTheme()) {
                is StockTheme -> theme
                else -> null
            } ?: Theme.default()
        }
        super.applyTheme(rootView, theme)
    }

    private lateinit var reminderContainer: LinearLayoutCompat
    private lateinit var buttonGroup: LinearLayout
    private lateinit var selectDays: TextView
    private lateinit var daysContainer: LinearLayoutCompat
    private lateinit var monday: TextView
    private lateinit var tuesday: TextView
    private lateinit var wednesday: TextView
    private lateinit var thursday: TextView
    private lateinit var friday: TextView
    private lateinit var saturday: TextView
    private lateinit var sunday: TextView
    private lateinit var howManyRowLL: LinearLayout
    private lateinit var mainHeading: TextView
    private lateinit var lottieBell: LottieAnimationView
    private lateinit var saveButton: DfmSecondaryButton
    private lateinit var skipButton: DfmSecondaryButton

    private lateinit var loadingIndicator: ProgressBar

    private lateinit var formContentView: ViewGroup

    private lateinit var howManyValueLabel: TextView
    private lateinit var incrementNumberOfQuotesButton: DfmImageButton
    private lateinit var decrementNumberOfQuotesButton: DfmImageButton

    private lateinit var startTimeRow: ViewGroup
    private lateinit var startTimeValueLabel: TextView
    private lateinit var startTimeLabel: TextView
    private lateinit var incrementStartTimeButton: DfmImageButton
    private lateinit var decrementStartTimeButton: DfmImageButton

    private lateinit var endTimeRow: ViewGroup
    private lateinit var endTimeValueLabel: TextView
    private lateinit var incrementEndTimeButton: DfmImageButton
    private lateinit var decrementEndTimeButton: DfmImageButton

    /**
     * Assigns every lateinit view. Here the form container is content_layout, which onLoadStarted
     * and onLoadEnded dim and restore.
     */
    override fun cacheElements(view: View) {
        reminderContainer = view.findViewById(R.id.reminder_container)
        buttonGroup = view.findViewById(R.id.button_group)
        selectDays = view.findViewById(R.id.select_days)
        daysContainer = view.findViewById(R.id.days_container)
        howManyRowLL = view.findViewById(R.id.how_many_row)
        mainHeading = view.findViewById(R.id.main_heading)
        lottieBell = view.findViewById(R.id.lottie_bell)
        saveButton = view.findViewById(R.id.save_reminder_settings_button)
        skipButton = view.findViewById(R.id.skip_reminder_settings_button)

        loadingIndicator = view.findViewById(R.id.loading_indicator)

        formContentView = view.findViewById(R.id.content_layout)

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

        monday = view.findViewById(R.id.quote_schedule_mon)
        tuesday = view.findViewById(R.id.quote_schedule_tue)
        wednesday = view.findViewById(R.id.quote_schedule_wed)
        thursday = view.findViewById(R.id.quote_schedule_thu)
        friday = view.findViewById(R.id.quote_schedule_fri)
        saturday = view.findViewById(R.id.quote_schedule_sat)
        sunday = view.findViewById(R.id.quote_schedule_sun)
    }

    /**
     * Loads after the base setup; the presenter calls straight back into onLoadStarted and
     * onScheduleLoadSucceeded.
     */
    override fun onLateCreateView(view: View, container: ViewGroup?) {
        super.onLateCreateView(view, container)
        presenter.loadQuoteSchedule()
    }

    /**
     * Applies only to the code email login path. If the host is a LoggedOutContainerActivity, it
     * marks the RegisterAccount step and applies the current theme as the company sign-up theme;
     * any other host is left alone.
     */
    override fun onEarlyCreateView(view: View, container: ViewGroup?) {
        super.onEarlyCreateView(view, container)
        if (isFromCodeEmailLogin) {
            val container = (this.activity as? LoggedOutContainerActivity) ?: return
            container.setSignUpProgress(LoggedOutContainerActivity.SignupProgress.RegisterAccount)
            container.applyCompanySignupTheme(ThemeUtil.getTheme().toTheme())
        }
    }

    /**
     * Main-thread handler that drives the long-press repeats.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Selected day numbers, starting with all seven. saveSchedule sends this list, and a loaded
     * schedule does not change it.
     */
    private var daysOfWeek = arrayListOf(1, 2, 3, 4, 5, 6, 7)
    /**
     * Day views in Monday-to-Sunday order, so days[n - 1] is day n.
     */
    private val days = mutableListOf<TextView>()

    /**
     * Starts the fade-in before wiring the listeners. Skip moves on without saving anything.
     */
    override fun setupButtons(view: View) {
        sequentialFadeIn()

        saveButton.setOnClickListener { saveSchedule() }
        skipButton.setOnClickListener { moveToNextScreen() }

        // Holding the button repeats the step. The runnable drops any queued copy of itself, steps
        // while the button is still pressed and re-posts after 100 ms. Returning true consumes the
        // long click, so no extra click step follows.
        decrementNumberOfQuotesButton.setOnLongClickListener {
            val action = object : Runnable {
                override fun run() {
                    handler.removeCallbacks(this)
                    if (decrementNumberOfQuotesButton.isPressed) {
                        actionToDecrementQuotes()
                        handler.postDelayed(this, 100)
                    }
                }
            }
            handler.postDelayed(action, 0)
            return@setOnLongClickListener true
        }

        // Same loop stepping up, capped at MAX_QUOTE_NUMBER.
        incrementNumberOfQuotesButton.setOnLongClickListener {
            val action = object : Runnable {
                override fun run() {
                    handler.removeCallbacks(this)
                    if (incrementNumberOfQuotesButton.isPressed) {
                        actionToIncrementQuotes()
                        handler.postDelayed(this, 100)
                    }
                }
            }
            handler.postDelayed(action, 0)
            return@setOnLongClickListener true
        }

        decrementNumberOfQuotesButton.setOnClickListener {
            actionToDecrementQuotes()
        }

        incrementNumberOfQuotesButton.setOnClickListener {
            actionToIncrementQuotes()
        }

        // The time long presses pass false to the step methods for both rows, while the end-time
        // click handlers below pass true.
        incrementStartTimeButton.setOnLongClickListener {
            actionToIncrement(incrementStartTimeButton, startTimeValueLabel)
        }

        decrementStartTimeButton.setOnLongClickListener {
            actionToDecrement(decrementStartTimeButton, startTimeValueLabel)
        }

        incrementEndTimeButton.setOnLongClickListener {
            actionToIncrement(incrementEndTimeButton, endTimeValueLabel)
        }

        decrementEndTimeButton.setOnLongClickListener {
            actionToDecrement(decrementEndTimeButton, endTimeValueLabel)
        }

        decrementStartTimeButton.setOnClickListener {
            // ifEmpty runs its block only for empty text, and that block returns from the
            // listener, so an empty label ignores the click.
            val text = startTimeValueLabel.text.toString().ifEmpty { return@setOnClickListener }
            val time = Time24Hour.from12HourString(text)
            startTimeValueLabel.text = time.decrement(false).to12HourString()
        }

        incrementStartTimeButton.setOnClickListener {
            val text = startTimeValueLabel.text.toString().ifEmpty { return@setOnClickListener }
            val time = Time24Hour.from12HourString(text)
            startTimeValueLabel.text = time.increment(false).to12HourString()
        }

        decrementEndTimeButton.setOnClickListener {
            val text = endTimeValueLabel.text.toString().ifEmpty { return@setOnClickListener }
            val time = Time24Hour.from12HourString(text)
            endTimeValueLabel.text = time.decrement(true).to12HourString()
        }

        incrementEndTimeButton.setOnClickListener {
            val text = endTimeValueLabel.text.toString().ifEmpty { return@setOnClickListener }
            val time = Time24Hour.from12HourString(text)
            endTimeValueLabel.text = time.increment(true).to12HourString()
        }

        days.add(monday)
        days.add(tuesday)
        days.add(wednesday)
        days.add(thursday)
        days.add(friday)
        days.add(saturday)
        days.add(sunday)

        // Every chip starts in the ticked look, matching the initial all-seven daysOfWeek.
        days.forEachIndexed { index, dayView ->
            toggleColors(dayView, false)

            // Days are numbered 1 (Monday) to 7 (Sunday)
            dayView.setOnClickListener { onDayClicked(index + 1) }
        }
    }

    /**
     * Passes whether the day was selected before the click, so true redraws it unselected; remove
     * removes the value, not an index. Example: Monday (1) starts selected, so clicking it removes
     * 1 and calls toggleColors with true, which drops the tick.
     */
    private fun onDayClicked(dayValue: Int) {
        val isSelected = daysOfWeek.contains(dayValue)
        if (isSelected) {
            daysOfWeek.remove(dayValue)
        } else {
            daysOfWeek.add(dayValue)
        }
        toggleColors(days[dayValue - 1], isSelected)
    }

    /**
     * isSelected means the day was selected before the click and is now off: true draws the plain
     * look and false adds the tick. QR sign up only swaps the tick; other sign-ups also swap the
     * background resource and text colour.
     */
    private fun toggleColors(view: TextView, isSelected: Boolean) {
        if (isQrSignUp) {
            if (isSelected) {
                view.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            } else {
                view.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(requireContext(), R.drawable.tick), null)
            }
        } else {
            if (isSelected) {
                view.setBackgroundResource(R.drawable.background_quote_schedule_day_selected)
                view.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                view.setTextColor(ContextCompat.getColor(requireContext(), android.R.color.black))
            } else {
                view.setBackgroundResource(R.drawable.background_quote_schedule_day)
                view.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(requireContext(), R.drawable.tick), null)
                view.setTextColor(ContextCompat.getColor(requireContext(), R.color.background_signup_indicator_active))
            }
        }
    }

    /**
     * 0 hides both time rows, 1 shows only the start row as a send time, and 2 or more shows both.
     * INVISIBLE keeps their space in the layout.
     */
    private fun setTimeAdjustmentVisibilityForQuoteCount(newValue: Int) {
        when (newValue) {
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
     * Disables the steppers and save button during a request; the skip button and day chips stay
     * usable.
     */
    override fun onLoadStarted() {
        loadingIndicator.visibility = ProgressBar.VISIBLE
        formContentView.alpha = 0.5f

        saveButton.isEnabled = false
        decrementNumberOfQuotesButton.isEnabled = false
        incrementNumberOfQuotesButton.isEnabled = false
        decrementStartTimeButton.isEnabled = false
        incrementStartTimeButton.isEnabled = false
        decrementEndTimeButton.isEnabled = false
        incrementEndTimeButton.isEnabled = false
    }

    /**
     * Re-enables the controls disabled by onLoadStarted.
     */
    private fun onLoadEnded() {
        loadingIndicator.visibility = ProgressBar.GONE
        formContentView.alpha = 1f

        saveButton.isEnabled = true
        decrementNumberOfQuotesButton.isEnabled = true
        incrementNumberOfQuotesButton.isEnabled = true
        decrementStartTimeButton.isEnabled = true
        incrementStartTimeButton.isEnabled = true
        decrementEndTimeButton.isEnabled = true
        incrementEndTimeButton.isEnabled = true
    }

    /**
     * Returns early if the fragment is detached. Only the count and times are applied; the day
     * selection is left as it is.
     */
    override fun onScheduleLoadSucceeded(schedule: QuoteSchedule) {
        onLoadEnded()
        val context = this.context ?: return
        howManyValueLabel.text = context.getString(R.string.settings_reminders_number_x, schedule.getNumberQuotes())
        val startTime = Time24Hour.from24HourString(schedule.getStartTime())
        startTimeValueLabel.text = startTime.to12HourString()
        val endTime = Time24Hour.from24HourString(schedule.getEndTime())
        endTimeValueLabel.text = endTime.to12HourString()
        setTimeAdjustmentVisibilityForQuoteCount(schedule.getNumberQuotes())
    }

    /**
     * Returns without saving if any label is empty, and the count parse throws
     * NumberFormatException on non-digit text. The schedule is sent as active only when at least
     * one day is selected; for example, clearing all seven days saves an inactive schedule.
     */
    private fun saveSchedule() {
        val text = howManyValueLabel.text.toString().ifEmpty { return }
        val numberOfQuotes =  text.substring(0, text.length - 1).toInt()
        val startTimeText = startTimeValueLabel.text.toString().ifEmpty { return }
        val endTimeText = endTimeValueLabel.text.toString().ifEmpty { return }
        val startTime = Time24Hour.from12HourString(startTimeText).toString()
        val endTime = Time24Hour.from12HourString(endTimeText).toString()
        presenter.updateQuoteSchedule(numberOfQuotes, startTime, endTime, daysOfWeek, daysOfWeek.isEmpty() == false)
    }

    private fun saveDefaultSchedule() {
        // default schedule
        val newDaysOfWeek = arrayListOf(1, 2, 3, 4, 5, 6, 7)
        presenter.updateQuoteSchedule(3, "09:00:00", "17:00:00", newDaysOfWeek, true)
    }

    /**
     * Only re-enables the form. There is no retry here, so the fields keep their current text.
     */
    override fun onScheduleLoadFailed() {
        onLoadEnded()
    }

    /**
     * Records for the widget whether schedule notifications are expected, then continues the
     * sign-up flow.
     */
    override fun onUpdateScheduleSucceeded(expectNotifications: Boolean) {
        DfmAppWidget.recordIsExpectingScheduleNotifications(expectNotifications)
        onLoadEnded()
        moveToNextScreen()
    }

    /**
     * Stays on this step with the edits intact, so the user can save again or skip.
     */
    override fun onUpdateScheduleFailed() {
        onLoadEnded()
    }

    /**
     * QR sign-up always goes to the app icon step. Otherwise, personal sign-up users go to
     * language selection and everyone else goes to the splash screen. Both the QR and personal
     * branches set the progress to SelectLanguage. The casts use as?, so a host of another type
     * means nothing is pushed.
     */
    private fun moveToNextScreen() {
        if (isQrSignUp) {
            (activity as? LoggedOutContainerActivity)?.setSignUpProgress(LoggedOutContainerActivity.SignupProgress.SelectLanguage)
            (activity as? ContainerAbstract)?.pushFragment(SignupAppIconFragment(), FragmentTransition.withCrossFade())
            return
        }
        if (ProfileUtil.getProfile()?.isPersonalSignupUser() == true) {
            (activity as? LoggedOutContainerActivity)?.setSignUpProgress(LoggedOutContainerActivity.SignupProgress.SelectLanguage)
            (activity as? ContainerAbstract)?.pushFragment(SignupLanguageFragment(), FragmentTransition.withCrossFade())
        } else {
            (activity as? LoggedOutContainerActivity)?.pushFragment(SplashScreenFragment(true), FragmentTransition.withCrossFade())
        }
    }

    /**
     * Long-press repeat for a time label. The Boolean return is handed straight back as the
     * long-click result. Like the click handlers, an empty label is skipped before parsing.
     */
    private fun actionToIncrement(button: DfmImageButton, label: TextView): Boolean {
        // An empty label makes run return before re-posting, which ends the repeat. Otherwise it
        // steps once immediately and then every 100 ms while the button is pressed.
        val action = object : Runnable {
            override fun run() {
                handler.removeCallbacks(this)
                if (button.isPressed) {
                    val text = label.text.toString().ifEmpty { return }
                    val time = Time24Hour.from12HourString(text)
                    label.text = time.increment(false).to12HourString()
                    handler.postDelayed(this, 100)
                }
            }
        }
        handler.postDelayed(action, 0)
        return true
    }

    private fun actionToDecrement(button: DfmImageButton, label: TextView): Boolean {
        // Mirror of actionToIncrement that steps down, with the same empty-label stop.
        val action = object : Runnable {
            override fun run() {
                handler.removeCallbacks(this)
                if (button.isPressed) {
                    val text = label.text.toString().ifEmpty { return }
                    val time = Time24Hour.from12HourString(text)
                    label.text = time.decrement(false).to12HourString()
                    handler.postDelayed(this, 100)
                }
            }
        }
        handler.postDelayed(action, 0)
        return true
    }

    /**
     * Parses the count, subtracts one and clamps at 0; empty text counts as 0. Example: 2 becomes
     * 1, which hides the end-time row and relabels the start row as a send time.
     */
    private fun actionToDecrementQuotes() {
        val context = this.requireContext()
        val currentValue = howManyValueLabel.text.toString()
        var numberQuotes =
            if (currentValue.isNotEmpty()) currentValue.substring(0,currentValue.length - 1).toInt() else 0
        numberQuotes -=1
        val newValue = max(0, numberQuotes)
        setTimeAdjustmentVisibilityForQuoteCount(newValue)
        howManyValueLabel.text = context.getString(R.string.settings_reminders_number_x, newValue)
    }

    /**
     * Same parse plus one, capped at MAX_QUOTE_NUMBER, so 10 stays 10.
     */
    private fun actionToIncrementQuotes() {
        val context = this.requireContext()
        val currentValue = howManyValueLabel.text.toString()
        var numberQuotes =
            if (currentValue.isNotEmpty()) currentValue.substring(0,currentValue.length - 1).toInt() else 0
        numberQuotes +=1
        val newValue = min(MAX_QUOTE_NUMBER, numberQuotes)
        setTimeAdjustmentVisibilityForQuoteCount(newValue)
        howManyValueLabel.text = context.getString(R.string.settings_reminders_number_x, newValue)
    }

    /**
     * The heading's fadeIn gets no follow-up lambda. The rest runs as a chain from the bell's
     * lambda: reminder container, day prompt, day row and buttons, each started from the lambda
     * handed to the previous fadeIn.
     */
    private fun sequentialFadeIn() {
        fadeIn(mainHeading, ANIMATION_DELAY)
        fadeIn(lottieBell, ANIMATION_DELAY) {
            fadeIn(reminderContainer, ANIMATION_DELAY) {
                fadeIn(selectDays, ANIMATION_DELAY) {
                    fadeIn(daysContainer, ANIMATION_DELAY) {
                        fadeIn(buttonGroup, ANIMATION_DELAY)
                    }
                }
            }
        }
    }
}
