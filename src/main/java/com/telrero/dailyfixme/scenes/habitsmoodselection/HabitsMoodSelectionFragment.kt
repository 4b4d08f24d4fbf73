/*
 * Runs the main habits page, which holds a weekly mood tracker, a row of emoji mood choices, and
 * horizontal lists of active and preset habits; it also steps through a chain of tutorial slides.
 * The presenter loads the data and calls back onLoadStart, onLoadCompleted or onLoadFailed.
 * onLoadCompleted draws the mood tracker, puts both habit lists into the activity-scoped
 * HabitViewModel, saves a state for later redraws, and finally marks loading as done. That done
 * flag starts the tutorial state machine in setupObservers. onResume either redraws from the saved
 * state or loads again, and onPause resets the shared view model.
 */
package com.telrero.dailyfixme.scenes.habitsmoodselection

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.adapters.HabitActiveAdapter
import com.telrero.dailyfixme.adapters.PresetHabitAdapter
import com.telrero.dailyfixme.adapters.viewholders.HabitActiveViewHolder
import com.telrero.dailyfixme.api.responses.MoodResponse
import com.telrero.dailyfixme.databinding.HabitsMoodSelectionFragmentBinding
import com.telrero.dailyfixme.databinding.VhEmotionHabitItemBinding
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.models.CalendarItem
import com.telrero.dailyfixme.models.Habit
import com.telrero.dailyfixme.models.MoodHistories
import com.telrero.dailyfixme.scenes.container.ContainableFragment
import com.telrero.dailyfixme.scenes.container.ContainerAbstract
import com.telrero.dailyfixme.scenes.goals.GoalsFragment
import com.telrero.dailyfixme.scenes.habitstatsandachievements.HabitStatsAndAchievementsFragment
import com.telrero.dailyfixme.scenes.habitviewall.HabitsMoodSelectionViewAllFragment
import com.telrero.dailyfixme.scenes.mood.MoodTrackerFragment
import com.telrero.dailyfixme.scenes.mood.moodNotificationDialog.MoodNotificationFragmentDialog
import com.telrero.dailyfixme.scenes.newhabit.CreateHabitFragment
import com.telrero.dailyfixme.scenes.newhabitgoalteamselection.NewHabitTeamGoalFragment
import com.telrero.dailyfixme.scenes.premiumFeature.PremiumFeaturePopupFragment
import com.telrero.dailyfixme.scenes.tutorial.TutorialHost
import com.telrero.dailyfixme.scenes.tutorial.TutorialState
import com.telrero.dailyfixme.scenes.tutorial.step.CreateHabitStep
import com.telrero.dailyfixme.scenes.tutorial.step.HabitStep
import com.telrero.dailyfixme.scenes.tutorial.step.HabitToggleStep
import com.telrero.dailyfixme.traits.Page
import com.telrero.dailyfixme.utils.DateUtil
import com.telrero.dailyfixme.utils.FragmentTransition
import com.telrero.dailyfixme.utils.LanguageChoicesHelper
import com.telrero.dailyfixme.utils.LanguageLoader
import com.telrero.dailyfixme.utils.ProfileUtil
import com.telrero.dailyfixme.utils.SharedPrefUtil
import com.telrero.dailyfixme.utils.ThemeUtil
import com.telrero.dailyfixme.utils.gone
import com.telrero.dailyfixme.utils.visible
import com.telrero.dailyfixme.viewmodels.HabitViewModel
import com.telrero.dailyfixme.viewmodels.SharedViewModel

/**
 * Acts as the view for the presenter and as the click listener for active-habit cards, and
 * forwards mood and habit check-ins to the presenter.
 */
class HabitsMoodSelectionFragment : ContainableFragment(), HabitsMoodSelectionView, HabitActiveViewHolder.OnItemClickListener {

    companion object {
        fun newInstance(): HabitsMoodSelectionFragment = HabitsMoodSelectionFragment()
    }

    private lateinit var binding: HabitsMoodSelectionFragmentBinding
    /**
     * Week offset passed to DateUtil.generateMoodTrackerWeeklyItems; the back and forward arrows
     * change it by one with no bound, and it is never reset while this fragment lives.
     */
    private var currentWeekIndex = 0
    private lateinit var habitsAdapter: HabitActiveAdapter
    private var isHabitEmpty = false
    private lateinit var presetHabitAdapter: PresetHabitAdapter
    private var presetHabitList: List<Habit>? = null

    override val showsAdBanner: Boolean = false
    override val layoutId: Int = R.layout.habits_mood_selection_fragment
    override val rootLayoutId: Int = R.id.habits_mood_selection_fragement
    override val isRootFragment: Boolean = true
    override var languageTagged: String? = null

    /**
     * The presenter is built with this fragment as its view, so its load callbacks land on the
     * override methods below.
     */
    private val presenter: HabitsMoodPresenterImpl = HabitsMoodSelectionPresenter(this)
    /**
     * Both view models are scoped to the activity, so their state is shared with the other pages
     * the same activity hosts.
     */
    private val habitViewModel: HabitViewModel by activityViewModels()
    private val sharedViewModel: SharedViewModel by activityViewModels()

    /**
     * languageTagged is set to the selected language only when LanguageLoader reports it as
     * available and it is not "en". For example, an available "fr" gives "fr", while "en" or a
     * null selection leaves it null.
     */
    init {
        if (LanguageChoicesHelper.getLanguageSelection() != null) {
            LanguageLoader.isAvailable(LanguageChoicesHelper.getLanguageSelection()!!).let {
                languageTagged =
                    if (it && LanguageChoicesHelper.getLanguageSelection() != "en") LanguageChoicesHelper.getLanguageSelection() else null
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The layout is inflated through data binding, using the base class's layoutId and
        // attachToRoot values.
        binding =
            DataBindingUtil.inflate(layoutInflater, layoutId, container, attachToRoot)
        val root = binding.root
        // setupButtons creates presetHabitAdapter, so it has to run before any onLoadCompleted
        // call, which uses that lateinit adapter.
        applyTheme(root)
        setupButtons(root)
        setupObservers()
        return root
    }

    /**
     * When the presenter already holds a state and the view model does not ask for a refresh, the
     * page is redrawn from the cached lists and the saved mood data, without a new load. Null
     * lists fall back to empty ones.
     */
    override fun onResume() {
        super.onResume()
        showMoodNotificationDialog()
        if (presenter.getState() != null && !habitViewModel.refreshMainHabitsPage) {
            presenter.getState()?.let {
                onLoadCompleted(
                    habitViewModel.activeHabitList.value ?: listOf(),
                    habitViewModel.presetHabitList.value ?: listOf(),
                    it.moodResponse,
                    it.totalHabitsCreated
                )
            }
        } else {
            // A first visit, or a refresh requested through refreshMainHabitsPage, goes through
            // the full load and the onLoadStart callback.
            presenter.loadHabits()
        }
    }

    /**
     * Shows the mood reminder dialog at most once for each stored preference flag, and only when
     * the presenter reports that mood reminders are off.
     */
    private fun showMoodNotificationDialog() {
        val hasPromptedBefore = SharedPrefUtil.loadBoolean("HABIT_MAIN_PAGE_HAVE_PROMPTED")
        if (!hasPromptedBefore) {
            // The flag is saved before the asynchronous reminder check, so the prompt is not tried
            // again whatever the check returns.
            SharedPrefUtil.save(true, "HABIT_MAIN_PAGE_HAVE_PROMPTED")
            presenter.checkReminderIsEnabled { isMoodReminderEnabled ->
                if (!isMoodReminderEnabled) {
                    val moodNotificationFragmentDialog = MoodNotificationFragmentDialog()
                    moodNotificationFragmentDialog.show(
                        requireActivity().supportFragmentManager,
                        MoodNotificationFragmentDialog::class.java.name
                    )
                }
            }
        }
    }


    /**
     * If the host activity is not a ContainerAbstract, the method returns before any listener or
     * adapter is set up. onLoadCompleted also returns early in that case, so the lateinit
     * presetHabitAdapter is never read.
     */
    override fun setupButtons(view: View) {
        val containerAbstract = (activity as? ContainerAbstract) ?: return
        binding.apply {
            // The plus button passes true, which opens the team-goal creation flow instead of the
            // single-habit flow.
            habitsPlusButton.setOnClickListener { onAddHabitPressed(true) }
            habitsStatAchivementButton.setOnClickListener {
                pushFragmentCallback(
                    HabitStatsAndAchievementsFragment.newInstance(),
                    FragmentTransition.Factory.withCrossFade()
                )
            }
            retryButton.setOnClickListener {
                gone(createLayout)
                visible(habitsScrollView)
                presenter.loadHabits()
            }
            // presetHabitAdapter is captured through also, because onLoadCompleted later fills
            // this same instance with items.
            setupRecyclerViewWithAdapterAndSpacing(presetHabitRecycler,
                PresetHabitAdapter(this@HabitsMoodSelectionFragment, containerAbstract).also {
                    presetHabitAdapter = it
                })
            // The habits board is marked selected and the goals board is not; tapping the goals
            // board pushes GoalsFragment.
            goalBoard.isSelected = false
            goalHabitsBoard.isSelected = true
            goalBoard.setOnClickListener {
                this@HabitsMoodSelectionFragment.pushFragmentCallback(
                    GoalsFragment(),
                    FragmentTransition.Factory.withCrossFade()
                )
            }
            // A null outline provider gives the app bar no outline, so it casts no elevation
            // shadow.
            collapsibleAppbar.outlineProvider = null

            viewAllActiveHabit.setOnClickListener {
                val title = requireContext().getString(R.string.habit_active_list)
                pushFragmentCallback(
                    HabitsMoodSelectionViewAllFragment.Factory.create(
                        title,
                        false,
                        false
                    ),
                    FragmentTransition.Factory.withCrossFade()
                )
            }

            viewAllPresetHabit.setOnClickListener {
                val title = requireContext().getString(R.string.habit_preset_list)
                // For the preset list, the last argument is the same permission flag that
                // onLoadCompleted passes to the preset adapter.
                pushFragmentCallback(
                    HabitsMoodSelectionViewAllFragment.Factory.create(
                        title,
                        true,
                        !shouldAllowUserToCreateOneOnly()
                    ),
                    FragmentTransition.Factory.withCrossFade()
                )
            }
        }
    }

    /**
     * Maps view ids in this layout to the ViewTheme each one should receive.
     */
    override val themedElements: Map<Int, ViewTheme> = mapOf(
        R.id.toolbar to ViewTheme.TOOLBAR,
        R.id.retry_button to ViewTheme.DFM_BUTTON_PERSONAL_PRIMARY_COMPANY_BLACK,
        R.id.habits_plus_button to ViewTheme.DFM_IMAGE_BUTTON_LAYERED_COMPANY_BG_ON_PRIMARY_PERSONAL_PRIMARY_ON_WHITE,
        R.id.habits_stat_achivement_button to ViewTheme.DFM_IMAGE_BUTTON_LAYERED_COMPANY_BG_ON_PRIMARY_PERSONAL_PRIMARY_ON_WHITE,
        R.id.icon_back to ViewTheme.DFM_IMAGE_BUTTON_BLACK,
        R.id.icon_forward to ViewTheme.DFM_IMAGE_BUTTON_BLACK,
        R.id.view_button to ViewTheme.DFM_TEXT_BUTTON_WHITE_PRIMARY_PERSONAL_BLACK_COMPANY,
        R.id.goal_habits_board to ViewTheme.DFM_WIDGET_BUSINESS_PRIMARY_PERSONAL_WHITE_ON_BLACK,
        R.id.goal_board to ViewTheme.DFM_WIDGET_BUSINESS_PRIMARY_PERSONAL_WHITE_ON_BLACK,
        R.id.notice_card to ViewTheme.CARD_PRIMARY_BACKGROUND_SEMI_TRANSPARENT
    )

    /**
     * Sets up the seven emoji choices, the swipe gesture on the week strip, the week arrows, and
     * the link to the full mood tracker. It is called on every load, and setOnClickListener
     * replaces any earlier listeners, so they do not pile up.
     */
    private fun renderMoodTracker(moodResponse: MoodResponse) {
        val containerAbstract = (activity as? ContainerAbstract) ?: return
        // The list order gives each card its mood: index 0 is EmojiMood.fromMoodByPosition(0), and
        // so on up to index 6.
        val views = listOf(
            binding.happy,
            binding.smiling,
            binding.poker,
            binding.sad,
            binding.crying,
            binding.sleepy,
            binding.awake
        )
        val gesture =
            presenter.getGesture(containerAbstract, binding.iconBack, binding.iconForward)

        // The touch listener returns the gesture detector's result, so swipes on the week strip
        // are handled by the presenter's gesture.
        binding.weeklyConstraintLayout.setOnTouchListener { _, event ->
            gesture.onTouchEvent(event)
        }

        views.forEachIndexed { index, view ->
            val emoji =
                EmojiMood.fromMoodByPosition(index)

            // A tap first sets every card back to white and then highlights the tapped one.
            // Personal signup users get the theme's primary colour and everyone else gets black.
            view.circularCardView.setOnClickListener { card ->
                val themeColor = if (ProfileUtil.getProfile()?.isPersonalSignupUser == true) {
                    ThemeUtil.getTheme().toTheme().primaryColour
                } else {
                    Color.BLACK
                }
                views.forEach {
                    it.circularCardView.setCardBackgroundColor(
                        ContextCompat.getColor(
                            requireActivity(),
                            R.color.white
                        )
                    )
                }

                (card as MaterialCardView).setCardBackgroundColor(themeColor)
                // If the position has a mood, the choices are hidden, the loading indicator is
                // shown, and the lowercase mood name is sent to the presenter.
                // moodCheckinCompleted runs after that. A position with no mood only changes the
                // highlight.
                emoji?.let {
                    gone(binding.moodSelection)
                    visible(binding.moodSelectionLoadingIndicator)
                    presenter.moodCheckIn(it.name.lowercase())
                }
            }
            emoji?.let {
                view.dayEmoji.text = it.emoji
            }
        }
        // Only this first bind passes the emoji cards, so only it highlights the card matching
        // today's mood. The arrow rebinds leave the highlight as it is.
        bindWeeklyMoodTracker(moodResponse.moodHistories, views)
        // The arrows capture the moodResponse from this render, so the weeks they show use mood
        // data from the last load.
        binding.iconBack.setOnClickListener {
            currentWeekIndex--
            bindWeeklyMoodTracker(moodResponse.moodHistories)
        }
        binding.iconForward.setOnClickListener {
            currentWeekIndex++
            bindWeeklyMoodTracker(moodResponse.moodHistories)
        }
        binding.viewButton.setOnClickListener {
            pushFragmentCallback(MoodTrackerFragment.newInstance(), FragmentTransition.Factory.withCrossFade())
        }
    }

    /**
     * Fills the seven day cells Monday to Sunday from the calendar items for currentWeekIndex.
     * Item i goes into cell i, so a list longer than seven items would go past viewContainers.
     */
    private fun bindWeeklyMoodTracker(
        moodHistories: List<MoodHistories>,
        allDaysView: List<VhEmotionHabitItemBinding>? = null
    ) {
        val viewContainers = listOf(
            binding.mon,
            binding.tue,
            binding.wed,
            binding.thur,
            binding.fri,
            binding.sat,
            binding.sun
        )

        val calendarList = generateDataForWeeklyMoodTracker(currentWeekIndex, binding.date, moodHistories)
        val currentTheme = if (ProfileUtil.getProfile()?.isPersonalSignupUser == true) {
            ThemeUtil.getTheme().toTheme().primaryColour
        } else {
            Color.BLACK
        }
        // If any history entry is dated today, the mood choices stay hidden, whichever week is
        // shown.
        val todayMood = moodHistories.filter {
            DateUtil.todayAsDateOnlyString() == it.date
        }.firstOrNull()

        if (todayMood != null) {
            hideMoodSelection()
        }

        calendarList.forEachIndexed { index, calendar ->
            val container = viewContainers[index]
            container.dayOfWeek.text = calendar.dayName
            container.day.text = calendar.dayDate
            // Today's cell gets the theme background and white text, and tapping it opens the mood
            // choices again. It shows the mood emoji, or the grey circle when no mood is recorded.
            if (calendar.isToday) {
                container.buttonCard.setCardBackgroundColor(currentTheme)
                container.buttonCard.setOnClickListener {
                    showMoodSelection()
                }
                container.dayOfWeek.setTextColor(Color.WHITE)
                container.day.setTextColor(Color.WHITE)

                if (calendar.mood != null) {
                    container.emoji.text = calendar.mood
                    visible(container.emoji)
                    gone(container.circleGrey)
                    hideMoodSelection()
                } else {
                    gone(container.emoji)
                    visible(container.circleGrey)
                }

                // A card is highlighted when its emoji text equals today's mood emoji. With no
                // mood recorded for today, no text matches.
                allDaysView?.forEach {
                    if (it.dayEmoji.text == calendar.mood)
                        it.circularCardView.setCardBackgroundColor(currentTheme)
                }
            } else if (calendar.isFuture) {
                container.buttonCard.setCardBackgroundColor(Color.WHITE)
                container.dayOfWeek.setTextColor(Color.BLACK)
                container.day.setTextColor(Color.BLACK)
                visible(container.circleGrey)
                gone(container.emoji)
            } else {
                if (calendar.mood != null) {
                    container.emoji.text = calendar.mood
                    visible(container.emoji)
                    gone(container.circleGrey)
                } else {
                    gone(container.emoji)
                    visible(container.circleGrey)
                }
                container.buttonCard.setCardBackgroundColor(Color.WHITE)
                container.dayOfWeek.setTextColor(Color.BLACK)
                container.day.setTextColor(Color.BLACK)
            }
        }
    }

    /**
     * Undoes hideMoodSelection by making the choices, the loading indicator, the emoji card and
     * the prompt label visible.
     */
    private fun showMoodSelection() {
        visible(binding.moodSelection)
        visible(binding.moodSelectionLoadingIndicator)
        visible(binding.emojiCardview)
        visible(binding.howFeelingLbl)
    }

    private fun hideMoodSelection() {
        gone(binding.moodSelection)
        gone(binding.moodSelectionLoadingIndicator)
        gone(binding.emojiCardview)
        gone(binding.howFeelingLbl)
    }

    /**
     * Routing, where "count" is lastValidHabitCount. A non-premium user with a count above 0 gets
     * the premium popup. A premium user always gets the creation flow. A non-premium user with a
     * count of 0 also gets it. A non-premium user whose count is -1 gets nothing.
     */
    private fun onAddHabitPressed(isTeam: Boolean = false) {
        val containerAbstract = activity as? ContainerAbstract ?: return
        val isUserPremium = containerAbstract.currentUserIsPremium
        if (shouldAllowUserToCreateOneOnly()) {
            pushFragmentCallback(PremiumFeaturePopupFragment.newInstance(Page.HABITS), FragmentTransition.Factory.withCrossFade())
        } else if (isUserPremium || habitViewModel.lastValidHabitCount != -1) {
            // The plus button passes isTeam as true and opens NewHabitTeamGoalFragment. The
            // empty-state card uses the default false and opens CreateHabitFragment.
            pushFragmentCallback(
                if (isTeam) NewHabitTeamGoalFragment.Factory.newInstance() else CreateHabitFragment.Factory.create(), FragmentTransition.Factory.withCrossFade()
            )
        }
    }

    /**
     * True only for a non-premium user whose lastValidHabitCount is above 0. It is false when the
     * host is not a ContainerAbstract.
     */
    private fun shouldAllowUserToCreateOneOnly(): Boolean {
        val containerAbstract = activity as? ContainerAbstract ?: return false
        return !containerAbstract.currentUserIsPremium && habitViewModel.lastValidHabitCount > 0
    }

    private fun setupRecyclerViewWithAdapterAndSpacing(
        recyclerView: RecyclerView,
        adapter: RecyclerView.Adapter<*>
    ) {
        // Both habit lists scroll horizontally and snap one page at a time.
        recyclerView.layoutManager = LinearLayoutManager(
            recyclerView.context, RecyclerView.HORIZONTAL, false
        )
        recyclerView.adapter = adapter
        // SnapHelper.attachToRecyclerView throws if another fling listener is already set.
        // activeRecycler is set up again on every load, so this check stops a second attach.
        if (recyclerView.onFlingListener == null) {
            PagerSnapHelper().attachToRecyclerView(recyclerView)
        }
    }

    /**
     * Builds the calendar items for the given week offset and puts the mood emoji into each day
     * that has history. It also writes the range label into dateView.
     */
    private fun generateDataForWeeklyMoodTracker(
        previousNextNo: Int,
        dateView: TextView,
        moodHistories: List<MoodHistories>
    ): List<CalendarItem> {
        val calendarList = DateUtil.generateMoodTrackerWeeklyItems(previousNextNo)
        // Every calendar item whose moodDateFormat equals a history date gets that mood's emoji.
        // Mood types are upper-cased before the lookup, and types with no match leave the day
        // unchanged.
        moodHistories.forEach { moodHistories ->
            calendarList.forEach {
                if (it.moodDateFormat == moodHistories.date) {
                    val mood = EmojiMood.fromMoodByType(moodHistories.moodType.uppercase())
                    if (mood != null) {
                        it.mood = mood.emoji
                    }
                }
            }
        }
        // first() and last() throw on an empty list, and parseInt throws if dayDate is not
        // numeric. So the helper must return at least one item with numeric day dates.
        val firstItemField = calendarList.first()
        val lastItemField = calendarList.last()
        // The label format is "<month> <day><ordinal> - <month> <day><ordinal> , <year>", where
        // both ordinals come from DateUtil.getDayOfMonthOrdinality and the year is the last day's.
        dateView.text =
            firstItemField.month + " " + firstItemField.dayDate + DateUtil.getDayOfMonthOrdinality(
                Integer.parseInt(firstItemField.dayDate)
            ) +
                " - " + lastItemField.month + " " + lastItemField.dayDate +
                DateUtil.getDayOfMonthOrdinality(Integer.parseInt(lastItemField.dayDate)) + " , " + lastItemField.year
        return calendarList
    }

    /**
     * Hides the retry view and the page body and starts the blinking loader. It also sets the done
     * flag to false, so the tutorial chain waits until onLoadCompleted sets it back.
     */
    override fun onLoadStart() {
        gone(binding.retryLayout)
        visible(binding.loadingHabit)
        gone(binding.habitsBodyLayout)
        sharedViewModel.isDoneLoading(false)
        val animation = AnimationUtils.loadAnimation(requireContext(), R.anim.blink_animation)
        binding.loadingHabit.startAnimation(animation)
    }

    override fun onLoadCompleted(
        habits: List<Habit>,
        presetHabits: List<Habit>,
        moodResponse: MoodResponse,
        totalHabitsCreated: Int
    ) {
        // If the host is not a ContainerAbstract, the method returns before the loader is stopped,
        // and nothing is drawn.
        val containerAbstract = (activity as? ContainerAbstract) ?: return
        binding.loadingHabit.clearAnimation()
        gone(binding.loadingHabit)
        visible(binding.habitsBodyLayout)

        // The count is stored before any call to shouldAllowUserToCreateOneOnly below, so the
        // preset adapter's permission flag uses this load's count.
        habitViewModel.lastValidHabitCount = totalHabitsCreated
        renderMoodTracker(moodResponse)
        val lastMoodHistory = moodResponse.moodHistories.filter {
            DateUtil.todayAsDateOnlyString() == it.date
        }.lastOrNull()
        // moodState is true when any history entry is dated today. The MOOD_TUTORIAL step reads it
        // to decide whether to skip the mood slide.
        sharedViewModel.moodState.value = lastMoodHistory != null
        // The view model lists are set before calculateSevenItemsOfPresetHabits is called further
        // down, because that method works from them.
        habitViewModel.setPresetAndActiveHabits(habits.toMutableList(), presetHabits.toMutableList())
        // A new adapter is created on each load. The snap helper check in
        // setupRecyclerViewWithAdapterAndSpacing keeps this re-setup from throwing.
        habitsAdapter = HabitActiveAdapter(containerAbstract, habitViewModel)
        setupRecyclerViewWithAdapterAndSpacing(binding.activeRecycler, habitsAdapter)
        // With no active habits, the create-habit card is shown and createHabitGoalState becomes
        // false. That makes the CREATE_HABIT_TUTORIAL step show its slide instead of skipping it.
        if (habits.isEmpty()) {
            visible(binding.createLayout)
            gone(binding.viewAllActiveHabit)
            binding.createHabit.cvHabit.setOnClickListener {
                onAddHabitPressed()
            }
            sharedViewModel.createHabitGoalState.value = false
        } else {
            sharedViewModel.createHabitGoalState.value = true
            visible(binding.activeTitle)
            visible(binding.viewAllActiveHabit)
            visible(binding.presetTitle)
            visible(binding.viewAllPresetHabit)
            gone(binding.createLayout)
            habitsAdapter.onLoadComplete()
        }
        if (presetHabits.isNotEmpty()) {
            gone(binding.noHabitsPreset)
            presetHabitList = presetHabits
            presetHabitAdapter.addItems(
                habitViewModel.calculateSevenItemsOfPresetHabits(),
                !shouldAllowUserToCreateOneOnly()
            )
        } else {
            gone(binding.viewAllPresetHabit)
            visible(binding.noHabitsPreset)
        }

        // The scroll-based height adjustment is only added when there are at least three active
        // habits.
        if (habits.size > 2)
            setupActiveRecyclerHeightAdjustmentOnScroll()

        // Setting done to true last makes the observer start the tutorial chain at
        // TOGGLE_TUTORIAL, after all the state flags above are set.
        sharedViewModel.isDoneLoading(true)
        habitsAdapter.setOnItemClickListener(this)
        // The saved state holds the mood data and habit count so onResume can redraw without
        // loading again.
        presenter.saveState(HabitsMoodSelectionState(moodResponse, totalHabitsCreated))
    }

    /**
     * Tutorial state machine: TOGGLE_TUTORIAL, then CREATE_HABIT_TUTORIAL, then MOOD_TUTORIAL,
     * then COMPLETED. Each show method adds a new observer on the shared tutorialState. The
     * observers are removed when the next state is entered, so an earlier step's observer does not
     * act on the next step's value.
     */
    private fun setupObservers() {
        sharedViewModel.isDoneLoading.observe(viewLifecycleOwner) {
            if (it) {
                sharedViewModel.habitAndGoalTutorialState.value = TutorialState.TOGGLE_TUTORIAL
            }
        }

        sharedViewModel.habitAndGoalTutorialState.observe(viewLifecycleOwner) {
            when (it) {
                TutorialState.TOGGLE_TUTORIAL -> {
                    showToggleTutorial()
                }

                TutorialState.CREATE_HABIT_TUTORIAL -> {
                    sharedViewModel.tutorialState.removeObservers(viewLifecycleOwner)
                    // The create-habit slide is skipped when habits already exist. Only an
                    // explicit false shows it, so a null value also skips it.
                    if (sharedViewModel.createHabitGoalState.value == false) {
                        showCreateTutorial()
                    } else {
                        sharedViewModel.habitAndGoalTutorialState.value =
                            TutorialState.MOOD_TUTORIAL
                    }
                }

                TutorialState.MOOD_TUTORIAL -> {
                    sharedViewModel.tutorialState.removeObservers(viewLifecycleOwner)
                    // The mood slide is shown only when moodState is explicitly false, meaning no
                    // mood has been recorded today.
                    if (sharedViewModel.moodState.value == false) {
                        showMoodTutorial()
                    } else {
                        sharedViewModel.habitAndGoalTutorialState.value =
                            TutorialState.COMPLETED
                    }
                }

                TutorialState.COMPLETED -> {
                    sharedViewModel.tutorialState.removeObservers(viewLifecycleOwner)
                }

                else -> {
                    // Do nothing
                }
            }
        }
    }

    /**
     * Unlike the later steps, this one shows its slide straight away. It moves to
     * CREATE_HABIT_TUTORIAL once tutorialState, looked up for this step's preference key, becomes
     * true.
     */
    private fun showToggleTutorial() {
        sharedViewModel.getTutorialState(HabitToggleStep.ToggleGoalHabit().requiredPref())

        (activity as? TutorialHost)?.showTutorialSlide(HabitToggleStep.ToggleGoalHabit())
        sharedViewModel.tutorialState.observe(viewLifecycleOwner) {
            if (it) {
                sharedViewModel.habitAndGoalTutorialState.value =
                    TutorialState.CREATE_HABIT_TUTORIAL
            }
        }
    }

    /**
     * When the create step reports true, the chain goes to MOOD_TUTORIAL, or straight to COMPLETED
     * if the SetMood preference is already set. A false value shows the StartHabit slide.
     */
    private fun showCreateTutorial() {
        sharedViewModel.getTutorialState(CreateHabitStep.StartHabit().requiredPref())
        sharedViewModel.tutorialState.observe(viewLifecycleOwner) {
            if (it) {
                if (!SharedPrefUtil.loadBoolean(HabitStep.SetMood().requiredPref())) {
                    sharedViewModel.habitAndGoalTutorialState.value =
                        TutorialState.MOOD_TUTORIAL
                } else {
                    sharedViewModel.habitAndGoalTutorialState.value =
                        TutorialState.COMPLETED
                }
            } else {
                (activity as? TutorialHost)?.showTutorialSlide(CreateHabitStep.StartHabit())
            }
        }

        // If habits exist by this point, the chain moves on to the mood step without waiting.
        if (sharedViewModel.createHabitGoalState.value == true) {
            sharedViewModel.habitAndGoalTutorialState.value =
                TutorialState.MOOD_TUTORIAL
        }
    }


    /**
     * A true value ends the chain at COMPLETED, and a false value shows the SetMood slide.
     */
    private fun showMoodTutorial() {
        sharedViewModel.getTutorialState(HabitStep.SetMood().requiredPref())
        sharedViewModel.tutorialState.observe(viewLifecycleOwner) {
            if (it) {
                sharedViewModel.habitAndGoalTutorialState.value =
                    TutorialState.COMPLETED
            } else {
                (activity as? TutorialHost)?.showTutorialSlide(HabitStep.SetMood())
            }
        }
    }

    /**
     * When scrolling stops, the active card just after the first visible one is rebound. For
     * example, with 5 items and the first visible at position 2, notifyItemChanged(3) runs. With
     * the first visible at position 0, nothing happens.
     */
    private fun setupActiveRecyclerHeightAdjustmentOnScroll() {
        val adapter = binding.activeRecycler.adapter ?: return

        binding.activeRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // The layout manager's height is its RecyclerView's height, and it is 0 when
                    // there is no manager.
                    val activeRecyclerHeight = recyclerView.layoutManager?.height ?: 0
                    val presetRecyclerHeight =
                        binding.presetHabitRecycler.layoutManager?.height ?: 0

                    // Once the active list is at least as tall as the preset list, and presets
                    // exist, the listener removes itself and stops adjusting.
                    if (activeRecyclerHeight >= presetRecyclerHeight && !habitViewModel.presetHabitList.value.isNullOrEmpty()) {
                        recyclerView.removeOnScrollListener(this)
                        return
                    }

                    val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
                    val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                    val indexOfLastItem = firstVisibleItemPosition + 1

                    if (indexOfLastItem == 1) {
                        return
                    }

                    when {
                        indexOfLastItem < adapter.itemCount -> adapter.notifyItemChanged(
                            indexOfLastItem
                        )
                        indexOfLastItem == adapter.itemCount - 1 -> recyclerView.removeOnScrollListener(
                            this
                        )
                    }
                }
            }
        })
    }

    /**
     * Hides the scroll view and shows the retry layout; the retry button shows the scroll view
     * again and loads once more.
     */
    override fun onLoadFailed() {
        gone(binding.loadingHabit)
        visible(binding.retryLayout)
        gone(binding.habitsScrollView)
    }

    /**
     * The presenter calls this after a habit check-in. Only the uuid is passed to the adapter, and
     * the checkIn value is not used.
     */
    override fun onHabitCheckIn(uuid: String, checkIn: Boolean) {
        habitsAdapter.onCheckIn(uuid)
    }

    /**
     * Only today's cell has a non-white background, so only that cell gets the new emoji. When
     * another week is shown, no cell matches and none changes. The saved state is updated either
     * way, so a later redraw includes the mood.
     */
    override fun moodCheckinCompleted(moodType: String) {
        hideMoodSelection()
        EmojiMood.fromMoodByType(moodType)?.let { mood ->
            mutableListOf(
                binding.mon,
                binding.tue,
                binding.wed,
                binding.thur,
                binding.fri,
                binding.sat,
                binding.sun
            ).filter {
                it.buttonCard.cardBackgroundColor.defaultColor != Color.WHITE
            }.forEach {
                it.emoji.text = mood.emoji
                visible(it.emoji)
                gone(it.circleGrey)
            }
        }
        presenter.updateSavedStateMoodCheckInToday(
            moodType,
            DateUtil.todayAsDateOnlyString()
        )
    }

    /**
     * Habit cards report taps here, and the check-in is passed on to the presenter.
     */
    override fun onCheckin(uuid: String, isCompleted: Boolean) {
        presenter.checkInHabit(uuid, isCompleted)
    }

    /**
     * The shared view model is reset on every pause. Both resume paths end in onLoadCompleted,
     * which sets the done flag again and restarts the tutorial chain.
     */
    override fun onPause() {
        super.onPause()
        sharedViewModel.reset()
    }
}
