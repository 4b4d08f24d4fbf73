/*
 * Screen for one habit: a header with start, check-in or pause controls, check-in circles,
 * reminder switch and picker, preset variant, streak and a month calendar of history. setupButtons
 * reads the habit from arguments, either as serialized JSON or as a notification or widget uuid
 * that the presenter resolves. handleHabitDetailUi renders the habit, wires listeners and routes a
 * HabitState to activeState, checkInState or pauseState. User actions change habitDetail in place,
 * push it to the shared HabitViewModel and send the change to the presenter. Results come back
 * through the HabitDetailView methods.
 */
package com.telrero.dailyfixme.scenes.habitsdetail

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.adapters.HabitCalendarAdapter
import com.telrero.dailyfixme.databinding.HabitDetailFragmentBinding
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.helpers.ObjectSerializerHelper
import com.telrero.dailyfixme.models.CheckInItem
import com.telrero.dailyfixme.models.Habit
import com.telrero.dailyfixme.models.HabitHistory
import com.telrero.dailyfixme.models.NewHabit
import com.telrero.dailyfixme.models.PresetHabitVariants
import com.telrero.dailyfixme.scenes.container.ContainableFragment
import com.telrero.dailyfixme.scenes.container.ContainerAbstract
import com.telrero.dailyfixme.scenes.container.LoggedInContainerActivity
import com.telrero.dailyfixme.scenes.habitsdetail.habitsvariants.HabitsVariantsFragment
import com.telrero.dailyfixme.scenes.newhabit.CreateHabitFragment
import com.telrero.dailyfixme.scenes.premiumFeature.PremiumFeaturePopupFragment
import com.telrero.dailyfixme.traits.LanguageDetectionAndTranslationHelper
import com.telrero.dailyfixme.traits.Page
import com.telrero.dailyfixme.utils.AlertDialogUtil
import com.telrero.dailyfixme.utils.DateUtil
import com.telrero.dailyfixme.utils.DayOfWeekTimeSelector
import com.telrero.dailyfixme.utils.FragmentTransition
import com.telrero.dailyfixme.utils.LanguageChoicesHelper
import com.telrero.dailyfixme.utils.LanguageLoader
import com.telrero.dailyfixme.utils.OnDateTimeSelectedListener
import com.telrero.dailyfixme.utils.TranslationCacheManager
import com.telrero.dailyfixme.utils.gone
import com.telrero.dailyfixme.utils.inVisible
import com.telrero.dailyfixme.utils.visible
import com.telrero.dailyfixme.viewmodels.HabitViewModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Habit.type values; daily habits show check-in circles, and weekly habits use a weekly reminder
 * with a day.
 */
const val HABIT_TYPE_DAILY = "daily"
const val HABIT_TYPE_WEEKLY = "weekly"

/**
 * Acts as HabitDetailView for HabitsDetailPresenter and uses the translation helper for cached
 * title and motivation texts.
 */
class HabitDetailFragment : ContainableFragment(), HabitDetailView, LanguageDetectionAndTranslationHelper {

    private lateinit var binding: HabitDetailFragmentBinding
    /**
     * The habit on screen. Listeners below change it in place and hand the same object to the view
     * model. It is internal so the presenter can reach it, as the no-argument deleteHabit does.
     */
    internal var habitDetail: Habit? = null
    private var isFromStatsAndAchievement: Boolean = false
    /**
     * From HABIT_DETAIL_POSITION. Bundle.getInt yields 0 when the key is absent, and
     * pushNotifNewInstance stores -1. onClose removes the habit from the active list only when
     * this is neither null nor -1.
     */
    private var habitDetailIndex : Int? = null
    /**
     * Assigned only by renderCheckIn when the habit's frequency is above 0. The check-in, pause,
     * resume and onPauseHabit code reads it.
     */
    private lateinit var habitsCheckInAdapter : HabitCheckInAdapter
    /**
     * Created in setupButtons; toggleLoadingScreen expects it to exist.
     */
    private lateinit var loadingDialog: Dialog
    /**
     * Rebuilt on each handleHabitDetailUi call, with its boolean set to true only for weekly
     * habits.
     */
    private lateinit var reminderDayOfWeekTimeSelector : DayOfWeekTimeSelector
    override val showsAdBanner: Boolean = false
    override val showsNavbar: Boolean = false
    override val isRootFragment = false
    /**
     * Null for English and for any language LanguageLoader lacks; renderTranslatedTexts then looks
     * translations up under "en".
     */
    override var languageTagged: String? =  LanguageChoicesHelper.languageSelection?.let {
        if (LanguageLoader.isAvailable(it)) {
            if (it != "en") {
                it
            } else null
        } else null
    }
    override val screenOnView: TranslationCacheManager.Screen = TranslationCacheManager.Screen.HABITS
    override val layoutId: Int = R.layout.habit_detail_fragment
    override val rootLayoutId: Int = R.id.habit_detail_fragement
    /**
     * Holds this fragment as its view.
     */
    internal val presenter: HabitsDetailPresenterImpl = HabitsDetailPresenter(this)
    /**
     * Scoped to the activity, so the active and preset habit lists and variantPosition are shared
     * with other fragments of the same activity.
     */
    private val habitViewModel : HabitViewModel by activityViewModels()
    /**
     * When false, the start button opens the premium popup instead of starting the habit.
     */
    private var allowToStart = true

    override val themedElements: Map<Int, ViewTheme> = mapOf(
        R.id.toolbar to ViewTheme.TOOLBAR,
        R.id.close_button to ViewTheme.DFM_IMAGE_BUTTON_LAYERED_COMPANY_BG_ON_PRIMARY_PERSONAL_PRIMARY_ON_WHITE,
        R.id.start_habit to ViewTheme.DFM_TEXT_BUTTON_GREEN_DARKGREEN,
        R.id.resume to ViewTheme.DFM_TEXT_BUTTON_GREEN_DARKGREEN_OUTLINE,
        R.id.icon_back to ViewTheme.DFM_IMAGE_BUTTON_BLACK,
        R.id.icon_forward to ViewTheme.DFM_IMAGE_BUTTON_BLACK
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = DataBindingUtil.inflate(
            layoutInflater,
            layoutId,
            container,
            attachToRoot
        )

        // setupButtons reads the arguments and renders the habit, so the whole screen is built
        // during onCreateView.
        binding.root.apply {
            applyTheme(this)
            setupButtons(this)
        }

        return binding.root
    }

    /**
     * Only a HABIT_EDITED entry is handled. Its JSON replaces habitDetail, the edited habit is
     * written to the view model, and the screen is re-rendered.
     */
    override fun onRegainFocus(data: Bundle?) {
        super.onRegainFocus(data)

        data?.getString("HABIT_EDITED")?.let { habitEditedJson ->
            val moshi: Moshi = Moshi.Builder().build()
            val jsonAdapter: JsonAdapter<Habit> = moshi.adapter(Habit::class.java)

            // If fromJson gives null, habitDetail becomes null, the view model is left alone, and
            // handleHabitDetailUi skips the habit-specific parts.
            habitDetail = jsonAdapter.fromJson(habitEditedJson)
            habitDetail?.let {
               // indexOf(find { ... }) gives the position of the entry with the same uuid, or -1
               // when none matches because indexOf(null) finds nothing. The result is null only
               // when the LiveData holds no list.
               var habitEditedPosition = habitViewModel.activeHabitList.value?.let { activeHabitList ->
                    activeHabitList.indexOf(habitViewModel.activeHabitList.value?.find { habitItem ->
                        habitItem.uuid == it.uuid
                    })
                }
                habitViewModel.habitEditedPositioin = habitEditedPosition
                habitViewModel.updateActiveHabitList(it)
            }
            handleHabitDetailUi()
        }
    }

    /**
     * Reads every argument and picks the habit source. A non-empty notification or widget uuid
     * makes the presenter fetch the habit. Otherwise the serialized habit and the optional
     * HabitState from newInstance are rendered directly. It returns early, with nothing rendered,
     * when there is no activity or no serialized habit.
     */
    override fun setupButtons(view: View) {

        val activity = this.activity ?: return

        this.habitDetailIndex = this.arguments?.getInt(HABIT_DETAIL_POSITION)
        isFromStatsAndAchievement = this.arguments?.getBoolean(FROM_STATS_ACHIEVEMENT) ?: false
        // Bundle.getBoolean returns false for a missing key, so the ?: default applies only when
        // arguments itself is null. A pushNotifNewInstance bundle therefore sets allowToStart to
        // false; isFromStatsAndAchievement works the same way.
        allowToStart = this.arguments?.getBoolean(ALLOW_START) ?: allowToStart
        loadingDialog = AlertDialogUtil.createLoading(activity)

        // The notification key is used first; the widget key is read only when the notification
        // key is absent.
        val notificationItemUUID: String? = this.arguments?.getString(HABIT_UUID) ?: arguments?.getString("WidgetItemUuid")

        // A null or empty uuid falls through to the serialized-habit path.
        if(notificationItemUUID?.isNotEmpty() == true){
            presenter.getHabitByPushNotification(notificationItemUUID)
        }else{

            val newHabit = this.arguments?.getString(HABIT_DETIAL) ?: return

            var mode: HabitDetailFragment.HabitState? = null
            // API 33 added the typed getSerializable overload. Older versions use the untyped call
            // with a safe cast, so a value of another type leaves mode null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                mode = this.arguments?.getSerializable(MODE, HabitDetailFragment.HabitState::class.java)
            }else{
                (this.arguments?.getSerializable(MODE) as? HabitDetailFragment.HabitState)?.let {
                    mode = it
                }
            }
            this.habitDetail = ObjectSerializerHelper.stringToObject(newHabit, Habit::class.java)

            // A null mode lets handleHabitDetailUi derive the header state from the habit.
            handleHabitDetailUi(mode)
        }
        // Hide the following UI objects when users enter from the stats and achievement screen
        // the reason we're redoing this here is because we're also dynamically updating these
        // elements in checkInState(), etc, and we need to have them all hidden when opening detail
        // view.
        if (isFromStatsAndAchievement) {
            hideItemsWhenSeenFromStatsAchievements()
        }
    }

    private fun hideItemsWhenSeenFromStatsAchievements() {
        with(binding) {
            gone(pauseHabit)
            gone(editHabit)
            gone(deleteHabit)
            gone(headerDetail.startContainer)
            gone(headerDetail.pauseContainer)
            gone(headerDetail.checkinContainer)
            gone(headerDetail.innerCardView)
            gone(status)
            gone(checkIn)
            gone(checkInsRv)
            gone(reminderTextView)
            gone(reminder)
            gone(calendarTextView)
            gone(monthYearTextVIew)
            gone(iconBack)
            gone(iconForward)
            gone(recyclerCalendarView)
            gone(dividerView)
            gone(legendLayout)
        }
    }

    /**
     * Converts a picker time using the pattern "hh:mm a" for notificationTime and NewHabit. A
     * string that fails to parse is returned unchanged instead of throwing.
     */
    private fun getFromattedTime(time: String): String {
        return try {
            DateUtil.timeToTwentyFourHourFormat(time, "hh:mm a")
           } catch (e: ParseException) {
            time
        }

    }

    /**
     * Renders everything derived from habitDetail and wires the listeners again. It runs on first
     * display and again from onRegainFocus and onHabitLoaded, so one-time setup is guarded by
     * isFirstCalendarSetup. A given mode overrides determineHabitState.
     */
    private fun handleHabitDetailUi(mode: HabitState? = null) {
        // Without an activity nothing is rendered, not even the close-button listener.
        val activity = this.activity ?: return

        // Same string format as HabitHistory.date, so history rows are matched by plain string
        // equality.
        val todaysDate = DateUtil.getTodayAsHabitHistoryFormat()

        this.habitDetail?.let {
            // renderCheckIn runs before this method may add a current-period history row further
            // down, so it sees the histories as they were before that insertion.
            renderCheckIn(it, todaysDate, binding.checkInsRv)
            renderTranslatedTexts(it)

            // A null presetHabitVariants, or one that fails the MutableList cast, gives an empty
            // list and hides the variant picker.
            val variantList : MutableList<PresetHabitVariants> = it.presetHabitVariants as? MutableList<PresetHabitVariants> ?: mutableListOf()

            if (variantList.isNotEmpty()){

                // Title and motivation set here overwrite the texts renderTranslatedTexts just
                // wrote.
                if (this.habitDetail?.title != null) {
                    setTextValue(this.habitDetail?.title!!, binding.habitTitle)
                }
                visible(binding.variants)

                // With exactly one variant the picker is hidden and that variant is preselected by
                // setting variantPosition to 0.
                if (variantList.size == 1){
                    gone(binding.variants)
                    habitViewModel.variantPosition = 0
                }
                // variantPosition -1 means no variant is chosen. The screen then shows the generic
                // label and the first variant's motivation, and hides the selected marker.
                if(habitViewModel.variantPosition == -1){
                    val habitVariant = resources.getString(R.string.habit_variant)
                    setTextValue(habitVariant, binding.habitVariant)
                    setTextValue(variantList[0].motivationText, binding.motivationDescription)
                    gone(binding.selectedVariant)
                }else{
                    // Requires variantPosition to be a valid index into this habit's variantList.
                    val variant = variantList[habitViewModel.variantPosition]
                    setTextValue(variant.variantName, binding.habitVariant)
                    setTextValue(variant.motivationText, binding.motivationDescription)
                    visible(binding.selectedVariant)
                }

                // Tapping the picker shows the variant error text and sets a black stroke,
                // replacing the error-coloured stroke the start button sets. It opens
                // HabitsVariantsFragment only when there is more than one variant.
                binding.variants.setOnClickListener {
                    visible(binding.variantErrorText)
                    binding.variants.strokeColor = Color.BLACK
                    if(variantList.size > 1) {
                        pushFragmentCallback(
                            HabitsVariantsFragment.newInstance(variantList),
                            FragmentTransition.Factory.withCrossFade()
                        )
                    }
                }

            }else{
                gone(binding.variants)
            }
            // The reminder shown is the stored notificationTime converted from HH:mm:ss to AM/PM.
            // If parsing fails the stored value is kept, and a null value falls back to the
            // default string.
            val defReminder = getString(R.string.habit_default_time)
            var reminder : String? = this.habitDetail?.notificationTime

            try {
                if (reminder != null) {
                    reminder = DateUtil.timeTwentyFourHourToAmPm(reminder, "HH:mm:ss")
                }
            }
            catch (e : ParseException) {
           }

            if (reminder == null) {
                reminder = defReminder
            }
            // Weekly habits show "<day> <time>". For example, notificationDay 1 shows the
            // R.string.mon entry followed by the time. Values outside 0..6, or a null day, show
            // the R.string.sun entry.
            if (it.type == "weekly") {
                reminderDayOfWeekTimeSelector = DayOfWeekTimeSelector(activity, binding.reminderInput, true)
                var defaultDayOfWeek = getDaysOfWeek(activity)[0]

                defaultDayOfWeek += " " + reminder

                var dayOfReminder = defaultDayOfWeek
                this.habitDetail?.notificationDay?.let {
                    val day = it.toInt()
                    if (day >= 0 && day < 7) {
                        dayOfReminder = getDaysOfWeek(activity)[day]
                        dayOfReminder += " " + reminder
                    }
                }

                binding.reminderInput.setText(dayOfReminder)

            } else {
                reminderDayOfWeekTimeSelector = DayOfWeekTimeSelector(activity, binding.reminderInput, false)
                binding.reminderInput.setText(reminder)
            }
        }

        // Closing also resets variantPosition to -1, so the next habit opened starts with no
        // variant chosen.
        binding.closeButton.setOnClickListener {
            habitViewModel.variantPosition = -1
            onClose()
        }
        // An explicit mode wins. Otherwise the state comes from pause status, setHabitToActive and
        // check-in progress. This must run before the startContainer visibility check below.
        if (mode == null) {
            habitDetail?.let {
                handleHabitDetailHeaderState(determineHabitState(it), habitDetail?.presetHabitVariants)
            }
        } else {
            handleHabitDetailHeaderState(mode, habitDetail?.presetHabitVariants)
        }

        val date = DateUtil.verboseDateFormat(Calendar.getInstance())
        binding.dateToday.text = date
        // Shows the type with its first letter in upper case, so "daily" becomes "Daily".
        binding.frequency.text =  (habitDetail?.type.toString()).replaceFirstChar { it.uppercase() }
        binding.reminderSwitch.isChecked = habitDetail?.notificationEnabled == true
        // The reminder input is editable only while the switch is on, both initially and on every
        // toggle.
        binding.reminderInput.isEnabled = binding.reminderSwitch.isChecked
        // Each toggle rebuilds a full NewHabit from habitDetail, so the update request also
        // carries the current title, type, day, converted time and image. The view model receives
        // habitDetail with only notificationEnabled changed.
        binding.reminderSwitch.setOnCheckedChangeListener { _, isChecked ->
            binding.reminderInput.isEnabled = isChecked
            habitDetail?.let{
                var reminderTime : String? = it.notificationTime

                if (reminderTime != null) {
                    reminderTime = getFromattedTime(reminderTime)
                }

                it.notificationEnabled = isChecked

                val habit = NewHabit(
                    it.uuid,
                    it.presetHabitVariantUuid,
                    it.type,
                    it.title,
                    it.motivationText ?: "",
                    it.notificationDay,
                    reminderTime,
                    isChecked,
                    it.imageUrl
                )

                habitViewModel.updateActiveHabitList(it)
                presenter.updateHabit(habit)
            }
        }

        // A picked day and time are written into habitDetail and the view model, then sent through
        // presenter.updateHabit. The switch's current state is sent as the enabled flag.
        reminderDayOfWeekTimeSelector.setOnDateTimeSelectedListener(object : OnDateTimeSelectedListener {
            override fun onDateTimeSelected(day: Int?, time: String?) {
                var dayVal = day
                if (day.toString().isEmpty()) {
                    dayVal = null
                }
                // Nothing is saved when the habit or its uuid is missing, or when time is null.
                habitDetail?.uuid?.let { habitId ->
                    if (time != null) {
                        val formattedTime = getFromattedTime(time)
                        habitDetail?.let {
                            it.notificationTime = formattedTime
                            val motivationText =  it.motivationText ?: ""
                            it.notificationDay = dayVal

                            val habit = NewHabit(
                                it.uuid,
                                it.presetHabitVariantUuid,
                                it.type,
                                it.title,
                                motivationText,
                                dayVal,
                                formattedTime,
                                binding.reminderSwitch.isChecked,
                                it.imageUrl
                            )

                            habitViewModel.updateActiveHabitList(it)
                            presenter.updateHabit(habit)
                        }
                    }
                }
            }
        })

        // The streak unit gets an "s" unless topStreak is exactly 1. For example, topStreak 3 on a
        // daily habit gives "3 " followed by the day string and "s".
        val streakString = getString(if (habitDetail?.type == "weekly") R.string.habit_streak_week else R.string.habit_streak_day)
        val streakScore = if (habitDetail == null || habitDetail?.topStreak != 1) streakString + "s" else streakString
        (habitDetail?.topStreak.toString() + " " + streakScore).also { binding.streakScore.text = it }
        // The month arrows below capture calendarInstance, so each tap shifts it one month from
        // the month last shown.
        val calendarInstance =  Calendar.getInstance()
        val numberOfDaysInMonth = DateUtil.getDaysInMonth(calendarInstance.get(Calendar.MONTH), calendarInstance.get(Calendar.YEAR))
        // Shows the full month name and four-digit year in the device locale.
        val sdf = SimpleDateFormat("MMMM, yyyy", Locale.getDefault())
        binding.monthYearTextVIew.text = sdf.format(calendarInstance.time)
        // Both objects are rebuilt on each render, but the touch helper is attached only on the
        // first one.
        val gesture = presenter.getGesture(activity, binding.iconBack, binding.iconForward)
        val itemTouchListener = presenter.getItemTouchListener()
        val habitType = this.habitDetail?.type
        var startOfWeek : String? = null
        // For weekly habits the current period key is the week start that DateUtil derives from
        // today and the weekday number of createdAt. If createdAt is null there is no key.
        if (habitType == "weekly") {
            binding.reminderTextView.text = getString(R.string.habit_weekly_reminder)
            val createdAt = this.habitDetail?.createdAt
            var habitCreatedDay : Number? = null
            if (createdAt != null) {
                habitCreatedDay = DateUtil.getDayOfWeek(createdAt)
            }
            if (habitCreatedDay != null) {
                startOfWeek = DateUtil.getStartOfWeek(todaysDate, habitCreatedDay.toInt())
            }
        }
        // The history row for the current week. It stays null for daily habits, because
        // startOfWeek is null there and equals(null) is false.
        val habitDetailCheckInRow = this.habitDetail?.histories?.firstOrNull {
            it.date.equals(startOfWeek, ignoreCase = true)
        }

        // When the start container is visible (the START and ACTIVE states), today's date replaces
        // the week start as the period key. This relies on the header state set above.
        val containerVisibility = binding.headerDetail.startContainer.visibility
        if (containerVisibility == View.VISIBLE) {
            startOfWeek = todaysDate
        }

        // Make sure the current period has a history entry so the calendar shows today's status
        this.habitDetail?.let { habit ->

            val selectedStatusValue = when {
                // Status given to an inserted row. Paused with no check-ins gives "paused", any
                // check-in gives "yes", and anything else gives "notLogged". For example, paused
                // with 2 check-ins gives "yes".
                habit.isPaused == true && habit.checkinCount == 0 -> "paused"
                habit.checkinCount != 0 -> "yes"
                else -> "notLogged"
            }

            // With no matching week row and a period key, a row for that key is prepended. Daily
            // habits that get no row through that branch instead get one for today. Either insert
            // happens only if no row already has that date, so renders do not add duplicates.
            if (habitDetailCheckInRow == null && startOfWeek != null) {
                if (habit.histories?.any { it.date == startOfWeek } != true) {
                    habit.histories = listOf(HabitHistory(date = startOfWeek, status = selectedStatusValue)) + (habit.histories ?: emptyList())
                }
            } else if (habit.type == "daily") {
                if (habit.histories?.any { it.date == todaysDate } != true) {
                    habit.histories = listOf(HabitHistory(date = todaysDate, status = selectedStatusValue)) + (habit.histories ?: emptyList())
                }
            }
        }

        val calendarAdapter = HabitCalendarAdapter(numberOfDaysInMonth, this.habitDetail)
        // An itemDecorationCount of 0 marks the first render. The decoration and touch helper are
        // added only then, so re-renders do not stack them.
        val isFirstCalendarSetup = binding.recyclerCalendarView.itemDecorationCount == 0
        binding.recyclerCalendarView.apply {
            adapter = calendarAdapter
            layoutManager = GridLayoutManager(activity, 7)
            if (isFirstCalendarSetup) {
                addItemDecoration(HabitCalendarItemDecoration(activity))
            }
            // The gesture detector sees every touch, and returning false lets the RecyclerView
            // handle the touch as usual.
            setOnTouchListener { _, event ->
                gesture.onTouchEvent(event)
                false
            }
        }

        if (isFirstCalendarSetup) {
            itemTouchListener.attachToRecyclerView(binding.recyclerCalendarView)
        }

        // Each arrow builds a new adapter with the day count of the shifted month and the same
        // habitDetail, then updates the month header.
        binding.iconBack.setOnClickListener {
            calendarInstance.add(Calendar.MONTH, -1)
            val numberOfDaysInMonth = DateUtil.getDaysInMonth(calendarInstance.get(Calendar.MONTH), calendarInstance.get(Calendar.YEAR))

            binding.recyclerCalendarView.adapter = HabitCalendarAdapter(numberOfDaysInMonth, this.habitDetail)
            binding.monthYearTextVIew.text = sdf.format(calendarInstance.time)
        }

        binding.iconForward.setOnClickListener {
            calendarInstance.add(Calendar.MONTH, 1)
            val numberOfDaysInMonth = DateUtil.getDaysInMonth(calendarInstance.get(Calendar.MONTH), calendarInstance.get(Calendar.YEAR))

            binding.recyclerCalendarView.adapter = HabitCalendarAdapter(numberOfDaysInMonth, this.habitDetail)
            binding.monthYearTextVIew.text = sdf.format(calendarInstance.time)
        }
    }

    /**
     * Builds one CheckInItem per frequency slot and binds the list to checkInsRecyclerView. The
     * first checkinCount slots are check-ins. The rest become misses only when today's or the
     * week's history row says "no". For example, frequency 3, checkinCount 1 and today's row "no"
     * give CheckInItem(true, false) followed by CheckInItem(false, false) twice.
     */
    private fun renderCheckIn(habitDetail: Habit, todaysDate: String, checkInsRecyclerView: RecyclerView) {
        val checkInList : MutableList<CheckInItem> = mutableListOf()
        for (i in 0 until habitDetail.frequency){
            val habitDetailCheckInRow = habitDetail.histories?.firstOrNull { it.date == todaysDate }
            val habitCreatedAt = habitDetail.createdAt
            var habitCreated : Number? = null
            if (habitDetail.type == "weekly" && habitCreatedAt != null) {
                habitCreated = DateUtil.getDayOfWeek(habitCreatedAt)
            }
            var startOfWeek : String? = null
            if (habitCreated != null) {
                startOfWeek = DateUtil.getStartOfWeek(todaysDate, habitCreated.toInt())
            }
            val historyItemNotLogged = habitDetail.histories?.firstOrNull {
                it.date.equals(startOfWeek, ignoreCase = true)
            }
            when {
                habitDetail.checkinCount > i -> {
                    checkInList.add(CheckInItem(true, false))
                }
                (historyItemNotLogged != null && !historyItemNotLogged.status.equals("no", ignoreCase = true) && habitDetail.checkinCount == 0) -> {
                    checkInList.add(CheckInItem(false, true))
                }
                ((habitDetailCheckInRow != null && habitDetailCheckInRow.status.equals("no", ignoreCase = true)) || (historyItemNotLogged != null && historyItemNotLogged.status.equals("no", ignoreCase = true))) -> {
                    checkInList.add(CheckInItem(false, false))
                }
                else -> {
                    checkInList.add(CheckInItem(false, true))
                }
            }
        }
        // With frequency 0 the list is empty, so the view is hidden and habitsCheckInAdapter is
        // not assigned. The listeners that read the adapter expect frequency above 0.
        if (checkInList.isEmpty()) {
            gone(checkInsRecyclerView)
        }
        else {
            // A new adapter on each render; it takes ownership of checkInList and changes it in
            // checkIn().
            habitsCheckInAdapter = HabitCheckInAdapter(checkInList)
            checkInsRecyclerView.apply {
                adapter = habitsCheckInAdapter
                if (itemDecorationCount == 0) {
                    addItemDecoration(CheckInItemDecoration(checkInsRecyclerView))
                }
            }
        }
    }

    /**
     * Title and motivation use the cached translation for the habit uuid and text in
     * languageTagged, or "en" when that is null. On a cache miss the raw text is shown. A null
     * motivationText leaves the description unchanged.
     */
    private fun renderTranslatedTexts(habitDetail: Habit) {
        val language = languageTagged ?: "en"
        // TITLE
        getCachedTranslation(habitDetail.uuid, habitDetail.title, language)?.let {
            binding.habitTitle.text = it.translatedText
        } ?:
            run {
                binding.habitTitle.text = habitDetail.title
            }

        // MOTIVATION
        habitDetail.motivationText?.let {
            getCachedTranslation(habitDetail.uuid, it, language)?.let { translationData ->
                binding.motivationDescription.text = translationData.translatedText
            } ?:
            run {
                binding.motivationDescription.text = it
            }
        }
    }

    /**
     * Pause takes precedence. Otherwise a habit with setHabitToActive false and fewer check-ins
     * than its frequency needs a check-in; for example, frequency 2 and checkinCount 1 give
     * CHECK_IN. Everything else is ACTIVE. START never comes from here, only from an explicit
     * mode.
     */
    private fun determineHabitState(habitDetail: Habit): HabitState {
        return when {
            habitDetail.isPaused == true -> HabitState.PAUSED
            !habitDetail.setHabitToActive && habitDetail.checkinCount < habitDetail.frequency -> HabitState.CHECK_IN
            else -> HabitState.ACTIVE
        }
    }

    /**
     * Index 0 is R.string.sun through index 6 R.string.sat; notificationDay is used as this index.
     */
    private fun getDaysOfWeek(context: Context): Array<String> {
        return arrayOf(
            context.getString(R.string.sun),
            context.getString(R.string.mon),
            context.getString(R.string.tue),
            context.getString(R.string.wed),
            context.getString(R.string.thu),
            context.getString(R.string.fri),
            context.getString(R.string.sat)
        )
    }

    /**
     * Navigates back through the container activity with an empty result bundle. With force set
     * and a real list position, it first removes the habit, matched by uuid, from the view model's
     * active list. It then reassigns the list so observers see the removal. Without a
     * ContainerAbstract activity nothing happens.
     */
    private fun onClose(force : Boolean = false) {

        var habitDeleted : Habit? = null

        val activity = this.activity ?: return

        val containerActivity = activity as? ContainerAbstract ?: return

        val data = Bundle()

        // habitDetailIndex only gates the removal; the entry is found by uuid, not by that index.
        if (habitDetailIndex != -1 && habitDetailIndex != null && force) {
            val activeHabitList = habitViewModel.activeHabitList.value
            habitDeleted = activeHabitList?.find {
                it.uuid == habitDetail?.uuid
            }
            if (habitDeleted != null) {
                activeHabitList?.remove(habitDeleted)
            }
            habitViewModel.activeHabitList.value = activeHabitList
        }

        containerActivity.navigateBackWith(data)
    }

    /**
     * Shows the header and body for the given state. The pause, edit and delete listeners are
     * attached whatever the state is.
     */
    private fun handleHabitDetailHeaderState(mode: HabitDetailFragment.HabitState, presetHabitVariantsList: List<PresetHabitVariants>?) {
        when(mode) {
            HabitState.START -> {
                visible(binding.headerDetail.startContainer)
                gone(binding.headerDetail.checkinContainer)
                gone(binding.headerDetail.pauseContainer)
                gone(binding.checkIn)
                gone(binding.checkInsRv)
                gone(binding.linear)
                gone(binding.status)
                // A habit that has not started cannot toggle reminders, and its calendar and
                // check-in views are hidden; hasStarted enables and shows them again.
                binding.reminderSwitch.isEnabled = false
                hideShowCalendar(View.GONE)
                inVisible(binding.calendarTextView)
                // Without an image, the image card is removed and the start block is constrained
                // to the parent's start, end and top so it takes the card's place.
                if(this.habitDetail?.imageUrl.isNullOrEmpty() == false){
                    Glide.with(binding.headerDetail.root).load(this.habitDetail?.imageUrl).into(binding.headerDetail.habitImage)
                }else{
                    gone(binding.headerDetail.imgCardView)
                    val params = (binding.headerDetail.startContainer.layoutParams as ConstraintLayout.LayoutParams).apply {
                        startToStart = ConstraintSet.PARENT_ID
                        endToEnd = ConstraintSet.PARENT_ID
                        topToTop = ConstraintSet.PARENT_ID
                    }
                    binding.headerDetail.startContainer.layoutParams = params
                }

                binding.headerDetail.startHabit.setOnClickListener {
                    // Starting needs allowToStart (otherwise the premium popup opens) and a chosen
                    // variant. With no variant chosen, the picker shows the error text and error
                    // stroke. With no preset list but a chosen position, the tap does nothing.
                    if (allowToStart) {
                        if (presetHabitVariantsList != null && habitViewModel.variantPosition != -1) {
                            showDialog(R.string.start_habit_dialog_title, R.string.start_habit_dialog_message, R.string.confirm_button) {
                                // The uuid of the chosen variant, not of the habit, is passed to
                                // startHabit.
                                val presetHabitVariantUuid = presetHabitVariantsList[habitViewModel.variantPosition].uuid
                                presenter.startHabit(presetHabitVariantUuid)
                            }
                        } else if (habitViewModel.variantPosition == -1) {
                            visible(binding.variantErrorText)
                            binding.variants.strokeColor = ContextCompat.getColor(requireContext(), R.color.error_color)
                        }
                    }else{

                        val fragment = PremiumFeaturePopupFragment.newInstance(Page.HABITS)

                        pushFragmentCallback(fragment, FragmentTransition.Factory.withCrossFade())

                    }
                }
            }
            HabitState.ACTIVE -> {
                activeState()
            }
            HabitState.CHECK_IN -> {
                checkInState()
            }
            HabitState.PAUSED -> {
                pauseState()
            }
        }

        // Pausing updates habitDetail, the view model order and the server. The calendar switches
        // to paused only when the period has no check-ins: checkinCount is 0 and every circle is
        // still not logged.
        binding.pauseHabit.setOnClickListener {
            habitDetail?.let {
                it.isPaused = true
                habitViewModel.updateActiveHabitList(it)
                habitViewModel.orderByAvailableCheckinActiveAndPauseHabit()
                presenter.pauseHabit(true, it.uuid)
                if (it.checkinCount == 0) {
                    val checkedInList = habitsCheckInAdapter.checkInItems.find { !it.notLogged }
                    if (checkedInList == null) {
                        val adapter = binding.recyclerCalendarView.adapter
                        if (adapter is HabitCalendarAdapter) {
                            adapter.pauseResumeCalendar(true)
                        }
                    }
                }
            }
        }

        // Opens CreateHabitFragment with the current habit; the upload-image button opens it with
        // the last argument set to true.
        binding.editHabit.setOnClickListener {
            pushFragmentCallback(CreateHabitFragment.create(habitDetail, true, false), FragmentTransition.Factory.withCrossFade())
        }

        // Deletes only after confirmation; the no-argument deleteHabit acts on the habit this
        // fragment shows.
        binding.deleteHabit.setOnClickListener {
            showDialog(R.string.delete_habit_dialog_title, R.string.delete_habit_dialog_message, R.string.delete_button) {
                presenter.deleteHabit()
            }
        }
    }

    /**
     * Applies one visibility to every calendar view, so the START state hides the whole calendar
     * block and hasStarted shows it again.
     */
    private fun hideShowCalendar(visibility: Int) {
        with(binding) {
            calendarTextView.visibility = visibility
            monthYearTextVIew.visibility = visibility
            iconBack.visibility = visibility
            iconForward.visibility = visibility
            recyclerCalendarView.visibility = visibility
            dividerView.visibility = visibility
            legendLayout.visibility = visibility
        }
    }

    /**
     * Nothing is pending. The start container stays as the image header, without its title and
     * button. Daily habits keep the circles and weekly habits hide them; any other type leaves
     * those two views as they were.
     */
    private fun activeState() {
        visible(binding.headerDetail.startContainer)
        gone(binding.headerDetail.checkinContainer)
        gone(binding.headerDetail.pauseContainer)
        visible(binding.linear)
        when(habitDetail?.type) {
            "daily" -> {
                visible(binding.checkIn)
                visible(binding.checkInsRv)
            }
            "weekly" -> {
                gone(binding.checkIn)
                gone(binding.checkInsRv)
            }
        }
        gone(binding.headerDetail.startTitle)
        gone(binding.headerDetail.startHabit)
        setActive(binding.status)
        setUploadingOfImage(binding.headerDetail.imgCardView, binding.headerDetail.uploadImage,binding.headerDetail.root, binding.headerDetail.habitImage)
    }

    /**
     * Shows the check-in header with its yes and no cards, and the pause button.
     */
    private fun checkInState() {
        gone(binding.headerDetail.startContainer)
        visible(binding.headerDetail.checkinContainer)
        gone(binding.headerDetail.pauseContainer)
        visible(binding.linear)
        setActive(binding.status)

        when (habitDetail?.type) {
            "daily" -> {
                visible(binding.checkIn)
                visible(binding.checkInsRv)
            }
            "weekly" -> {
                gone(binding.checkIn)
                gone(binding.checkInsRv)
            }
        }

        visible(binding.pauseHabit)

        // The check-in is sent and applied locally at once: the count goes up by one, the next
        // circle fills, and the view model is updated and re-sorted. Reaching frequency switches
        // to activeState; for example, frequency 2 with checkinCount 1 becomes 2 and goes ACTIVE.
        binding.headerDetail.checkInCardView.setOnClickListener {
            habitDetail?.let {
                presenter.checkInHabit(it.uuid, true)
                it.checkinCount += 1
                habitsCheckInAdapter.checkIn(true)
                habitViewModel.updateActiveHabitList(it)
                habitViewModel.orderByAvailableCheckinActiveAndPauseHabit()
                if (it.checkinCount >= it.frequency) {
                    activeState()
                }
            }
        }

        // A "no" for the period sets checkinCount to frequency so the habit counts as done. It
        // also sets habitCheckInIsNo and fills every remaining circle as a miss.
        binding.headerDetail.cancelCheckinCardView.setOnClickListener {
            habitDetail?.let {
                presenter.checkInHabit(it.uuid, false)
                it.checkinCount = it.frequency
                it.habitCheckInIsNo = true
                activeState()
                habitsCheckInAdapter.checkIn(false)
                habitViewModel.updateActiveHabitList(it)
                habitViewModel.orderByAvailableCheckinActiveAndPauseHabit()
            }
        }
        setUploadingOfImage(binding.headerDetail.imgCardView, binding.headerDetail.uploadImage,binding.headerDetail.root, binding.headerDetail.habitImage)
    }

    /**
     * Shows the paused header with its resume button. The pause button is hidden and the status
     * text is set to paused at the end.
     */
    private fun pauseState() {
        gone(binding.headerDetail.startContainer)
        gone(binding.headerDetail.checkinContainer)
        visible(binding.headerDetail.pauseContainer)
        visible(binding.linear)
        when(habitDetail?.type){
            "daily"->{
                visible(binding.checkIn)
                visible(binding.checkInsRv)
            }
            "weekly"->{
                gone(binding.checkIn)
                gone(binding.checkInsRv)
            }
        }
        gone(binding.pauseHabit)

        // Mirrors pause: the calendar leaves its paused look only when nothing was logged in the
        // period.
        binding.headerDetail.resume.setOnClickListener {
            habitDetail?.let {
                it.isPaused = false
                habitViewModel.updateActiveHabitList(it)
                habitViewModel.orderByAvailableCheckinActiveAndPauseHabit()
                presenter.pauseHabit(false, it.uuid)
                if (it.checkinCount == 0) {
                    val checkedInList = habitsCheckInAdapter.checkInItems.find { !it.notLogged }
                    if (checkedInList == null) {
                        val adapter = binding.recyclerCalendarView.adapter
                        if (adapter is HabitCalendarAdapter) {
                            adapter.pauseResumeCalendar(false)
                        }
                    }
                }
            }
        }
        setUploadingOfImage(binding.headerDetail.imgCardView, binding.headerDetail.uploadImage,binding.headerDetail.root, binding.headerDetail.habitImage)
        setPause(binding.status)
    }

    /**
     * With an image URL, the image is loaded with Glide into the card. If the view model's active
     * list still holds this habit without an image, that entry is replaced so the list gets the
     * URL. Without a URL, the image card is hidden and an upload button opens CreateHabitFragment.
     */
    private fun setUploadingOfImage(
        cardView: MaterialCardView,
        uploadImage: MaterialCardView,
        root: View,
        habitImage: ImageView) {
        if(this.habitDetail?.imageUrl?.isNullOrEmpty() == false){
            visible(cardView)
            gone(uploadImage)
            habitDetail?.let { habitDetail ->
                habitViewModel.activeHabitList.value?.let { activeHabitList->
                    val index = activeHabitList.indexOfFirst { it.uuid == habitDetail.uuid && it.imageUrl.isNullOrEmpty() }
                    // Reassigning the LiveData value after the in-place replacement notifies its
                    // observers.
                    if(index != -1){
                        activeHabitList[index] = habitDetail
                        habitViewModel.activeHabitList.value = activeHabitList
                    }
                }

            }
            Glide.with(root).load(habitDetail?.imageUrl).into(habitImage)
        }else{
            inVisible(cardView)
            visible(uploadImage)
            uploadImage.setOnClickListener {
                pushFragmentCallback(CreateHabitFragment.create(habitDetail, true, true), FragmentTransition.Factory.withCrossFade())
            }
        }
    }

    /**
     * Unlike setPause, this also makes the status view visible.
     */
    private fun setActive(view: TextView) {
        view.text = getString(R.string.habit_status_active)
        visible(view)
        view.setTextColor(ContextCompat.getColor(requireContext(), R.color.completed_green))
    }

    /**
     * On confirm it runs the action, sets refreshMainHabitsPage in the view model, then dismisses;
     * cancel only dismisses.
     */
    private fun showDialog(title: Int, message: Int, positiveButtonText: Int, positiveClickListener: () -> Unit) {
        AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positiveButtonText) { dialog, _ ->
                positiveClickListener()
                habitViewModel.refreshMainHabitsPage = true
                dialog.dismiss()
            }
            .setNegativeButton(R.string.cancel_button) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    /**
     * Changes the text and colour only, not visibility.
     */
    private fun setPause(view: TextView) {
        view.text = getString(R.string.habit_status_pause)
        view.setTextColor(ContextCompat.getColor(requireContext(), R.color.habit_status_pause))
    }

    /**
     * Hides the loading dialog and closes with force, so the habit is dropped from the view
     * model's active list when a position is known.
     */
    override fun onHabitDeleted() {
        toggleLoadingScreen(false)
        onClose(true)
    }

    /**
     * A habit handed over by the presenter replaces habitDetail and is rendered in its derived
     * state.
     */
    override fun onHabitLoaded(habit: Habit) {
        this.habitDetail = habit
        handleHabitDetailUi(determineHabitState(habit))
    }

    /**
     * On resume the screen returns to check-in only if the period is not complete and no circle
     * has been logged; otherwise it goes active. For example, frequency 3 with checkinCount 1 has
     * a logged circle, so the screen goes active.
     */
    override fun onPauseHabit(isPaused: Boolean) {
        if (isPaused) {
            pauseState()
        } else {
            if(habitDetail?.checkinCount != habitDetail?.frequency && habitsCheckInAdapter.checkInItems.find { !it.notLogged } == null){
                checkInState()
            }else{
                activeState()
            }
        }
    }

    /**
     * Passes the result to the calendar only when the calendar currently holds a
     * HabitCalendarAdapter.
     */
    override fun hasCheckIn(status: Boolean) {
        val adapter = binding.recyclerCalendarView.adapter
        if (adapter is HabitCalendarAdapter) {
            adapter.updateCalendarByCheckIn(status)
        }
    }

    /**
     * Moves the habit from presets to started. The preset is removed by the uuid of the previous
     * habitDetail, so that lookup must run before habitDetail is replaced. The method then enables
     * reminders, hides the picker, rebuilds the circles, shows the calendar and enters check-in.
     */
    override fun hasStarted(habit: Habit) {
        val presetHabitList = habitViewModel.presetHabitList.value
        val removedHabit = presetHabitList?.find { it.uuid == habitDetail?.uuid }
        if(removedHabit != null){
            presetHabitList?.remove(removedHabit)
        }
        // Reassigned even when nothing was removed, so observers fire either way.
        habitViewModel.presetHabitList.value = presetHabitList
        this.habitDetail = habit
        binding.reminderSwitch.isEnabled = true
        gone(binding.variants)
        val todaysDate = DateUtil.getTodayAsHabitHistoryFormat()
        renderCheckIn(habit, todaysDate, binding.checkInsRv)
        hideShowCalendar(View.VISIBLE)
        checkInState()
    }

    /**
     * Shows the modal loading dialog and makes the activity window ignore touches until it is
     * hidden again.
     */
    override fun toggleLoadingScreen(show: Boolean) {
        val window = activity?.window
        if (show) {
            loadingDialog.show()
            window?.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        }
        else {
            loadingDialog.dismiss()
            window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        }
    }

    /**
     * Swaps the content for a blinking loading view; false stops the animation and shows the
     * content again.
     */
    override fun loadingHabitScreen(show: Boolean) {
        if (show) {
            gone(binding.nestedScrollView)
            visible(binding.loadingHabit)
            val blinkAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.blink_animation)
            binding.loadingHabit.startAnimation(blinkAnimation)
        } else {
            binding.loadingHabit.clearAnimation()
            gone(binding.loadingHabit)
            visible(binding.nestedScrollView)
        }
    }

    /**
     * When opened from a widget, the arguments are cleared so a later onCreateView finds none.
     * setNavBarHighlightToQuotes is then called with Page.HABITS.
     */
    override fun onDestroyView() {
        arguments?.let {
            if(it.getString("WidgetItemUuid") != null){
                it.clear()
                (activity as? LoggedInContainerActivity)?.setNavBarHighlightToQuotes(Page.HABITS)
            }
        }

        super.onDestroyView()
    }

    /**
     * START is entered only through an explicit mode; the other three can also come from
     * determineHabitState.
     */
    enum class HabitState {
        ACTIVE, START, CHECK_IN, PAUSED
    }

    companion object {
        private const val MODE = "MODE"
        private const val HABIT_UUID = "notificationItemUUID"
        private const val HABIT_DETIAL = "HABIT_DETIAL"
        private const val ALLOW_START = "ALLOW_START"

        /**
         * The only public key; the others are written only by the factories below.
         */
        const val HABIT_DETAIL_POSITION = "HABIT_DETAIL_POSITION"

        private const val FROM_STATS_ACHIEVEMENT = "FROM_STATS_ACHIEVEMENT"

        /**
         * Serializes the habit to a string for the bundle. A null mode lets the screen derive the
         * state. No position is stored, so habitDetailIndex reads 0.
         */
        fun newInstance(habitDetail: Habit, isFromStatsAndAchievement: Boolean, allowToStart : Boolean,  mode : HabitState? = null) : HabitDetailFragment{
            val fromJsonString = ObjectSerializerHelper.objectToString(habitDetail, Habit::class.java)

            return HabitDetailFragment().apply {
                arguments =Bundle().apply {
                    putString(HABIT_DETIAL, fromJsonString)
                    putSerializable(MODE, mode)
                    putBoolean(FROM_STATS_ACHIEVEMENT, isFromStatsAndAchievement)
                    putBoolean(ALLOW_START, allowToStart)
                }
            }
        }
        /**
         * The bundle built here holds only position -1, so onClose never removes the habit from
         * the list. With no habit or uuid in it, setupButtons returns without rendering.
         */
        fun pushNotifNewInstance() : HabitDetailFragment {

            return HabitDetailFragment().apply {
                arguments = Bundle().apply {
                    putInt(HABIT_DETAIL_POSITION, -1)
                }
            }
        }
    }
}
