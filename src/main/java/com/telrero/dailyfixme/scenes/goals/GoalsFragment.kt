/*
 * Drives the goals home screen by loading the user's goals, preset goals and team goals, or
 * replaying them from saved state. Each group is split into active and completed rows, and each
 * row is a horizontally snapping list with a button that opens the full list. A presenter does the
 * loading and reports back through onLoadStart, onLoadCompleted and onLoadFailed, and
 * onLoadCompleted saves what it received so a later onCreateView can rebuild the screen without
 * loading again. Visibility flags written to the shared view model while the screen is built
 * decide which tutorial slides a chain of LiveData observers shows.
 */
package com.telrero.dailyfixme.scenes.goals

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.adapters.GoalType
import com.telrero.dailyfixme.adapters.GoalsListAdapter
import com.telrero.dailyfixme.adapters.TeamGoalAdapter
import com.telrero.dailyfixme.databinding.GoalsFragmentBinding
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.models.Article
import com.telrero.dailyfixme.models.Goal
import com.telrero.dailyfixme.models.QuoteCategory
import com.telrero.dailyfixme.models.TeamGoal
import com.telrero.dailyfixme.scenes.articledetail.ArticleDetailFragment
import com.telrero.dailyfixme.scenes.container.ContainableFragment
import com.telrero.dailyfixme.scenes.container.ContainerAbstract
import com.telrero.dailyfixme.scenes.container.LoggedInContainerActivity
import com.telrero.dailyfixme.scenes.goalslist.GoalsListFragment
import com.telrero.dailyfixme.scenes.goalstatsandachievements.GoalStatsAchievementsFragment
import com.telrero.dailyfixme.scenes.habitsmoodselection.HabitsMoodSelectionFragment
import com.telrero.dailyfixme.scenes.newhabitgoalteamselection.NewHabitTeamGoalFragment
import com.telrero.dailyfixme.scenes.premiumFeature.PremiumFeaturePopupFragment
import com.telrero.dailyfixme.scenes.teamgoal.NewTeamGoalFragment
import com.telrero.dailyfixme.scenes.teamgoal.viewall.TeamGoalViewAllFragment
import com.telrero.dailyfixme.scenes.tutorial.TutorialHost
import com.telrero.dailyfixme.scenes.tutorial.TutorialState
import com.telrero.dailyfixme.scenes.tutorial.step.CreateGoalStep
import com.telrero.dailyfixme.scenes.tutorial.step.CreateTeamGoalsStep
import com.telrero.dailyfixme.scenes.tutorial.step.GoalStep
import com.telrero.dailyfixme.traits.Page
import com.telrero.dailyfixme.utils.FragmentTransition
import com.telrero.dailyfixme.utils.LanguageChoicesHelper
import com.telrero.dailyfixme.utils.LanguageLoader
import com.telrero.dailyfixme.utils.LayoutUtil
import com.telrero.dailyfixme.utils.ObjectCache
import com.telrero.dailyfixme.utils.ProfileUtil
import com.telrero.dailyfixme.utils.ReviewPromptEvent
import com.telrero.dailyfixme.utils.SharedPrefUtil
import com.telrero.dailyfixme.utils.gone
import com.telrero.dailyfixme.utils.visible
import com.telrero.dailyfixme.viewmodels.GoalsViewModel
import com.telrero.dailyfixme.viewmodels.SharedViewModel

class GoalsFragment: ContainableFragment(), GoalsView {

    /**
     * Assigned in onCreateView before setupButtons, setupObservers or any load callback runs, so
     * every binding access below depends on onCreateView having run first.
     */
    private lateinit var binding: GoalsFragmentBinding

    /**
     * Hides the activity foreground while the keyboard is up and shows it again when the keyboard
     * closes, acting only when the keyboard state changes.
     */
    override fun applyWindowInsets() {
        super.applyWindowInsets()

        view?.resources?.displayMetrics?.let {
            val minKeyboardHeightDp = 80
            // The threshold is 80dp converted to pixels, so at a density of 2.75 it is 220px and
            // only a keyboard taller than 220px counts as shown.
            val minKeyboardHeightPx = (minKeyboardHeightDp * it.density).toInt()

            val isKeyboardShown = minKeyboardHeightPx < LayoutUtil.getKeyboardSize()
            // keyboardIsShown keeps the last seen state, so repeated inset passes with the same
            // result return here and do not toggle the foreground again.
            if (isKeyboardShown == keyboardIsShown) {
                return
            } else {
                keyboardIsShown = isKeyboardShown
            }

            if (isKeyboardShown) {
                (activity as? ContainerAbstract)?.setActivityForegroundVisibility(false, true)
            } else {
                (activity as? ContainerAbstract)?.setActivityForegroundVisibility(true, true)
            }
        }
    }

    override fun setupButtons(view: View) {
        // The plus button passes true, so it opens the habit/team goal flow, while the empty-state
        // card in showGoalHomePage uses the default false and opens NewGoalFragment.
        binding.goalsPlusButton.setOnClickListener {
            onAddGoalPressed(true)
        }
        binding.retryButton.setOnClickListener {
            // Hides the create card before reloading, and onLoadStart then swaps the retry layout
            // for the loading indicator.
            binding.createLayout.gone()
            presenter.loadGoals()
        }
        binding.goalsStatAchivementButton.setOnClickListener {
            pushFragmentCallback(GoalStatsAchievementsFragment.newInstance(), FragmentTransition.Factory.withCrossFade())
        }
        // The goal board is marked selected because this screen is the goals side of the two
        // boards, and tapping the habits board pushes the mood selection screen.
        binding.goalBoard.isSelected = true
        binding.goalHabitsBoard.isSelected = false
        binding.goalHabitsBoard.setOnClickListener {
            pushFragmentCallback(HabitsMoodSelectionFragment.newInstance(), FragmentTransition.Factory.withCrossFade())
        }
        binding.collapsibleAppbar.outlineProvider = null

        // The article card is only wired when the host is a ContainerAbstract, because its click
        // pushes through that container.
        val ca = activity as? ContainerAbstract ?: return
        // The article card is filled when the cached goal article becomes available, and nothing
        // happens if the cached value is not an Article.
        ObjectCache.Id.GoalArticle.whenAvailable { cached ->
            (cached as? Article)?.let { article ->

                languageTagged?.let { tag ->
                    LanguageLoader.queueTranslation(lifecycle, tag, getString(R.string.goals_learn_more)) { translated ->
                        binding.articleGoal.textView.text = translated
                    }

                    // Each text is translated on its own, and the lifecycle is passed with the
                    // request, so each callback updates its part of the card when its translation
                    // arrives.
                    LanguageLoader.queueTranslation(lifecycle, tag, getString(R.string.goals_read_article)) { translated ->
                        binding.articleGoal.articleCard.contentButton(translated)
                    }

                    // A null title is sent for translation as an empty string.
                    LanguageLoader.queueTranslation(lifecycle, tag, article.title ?: "") { translated ->
                        binding.articleGoal.articleCard.contentTitle(translated)
                    }
                }

                // The untranslated article is put on the card right away, and any translated
                // strings that arrive later replace its texts.
                binding.articleGoal.articleCard.putArticle(article)
                binding.articleGoal.articleCard.setOnClickListener {
                    val frag = ArticleDetailFragment.withArticle(article, isGoalArticle = true)
                    ca.pushFragment(frag, FragmentTransition.Factory.withCrossFade())
                }
            }
        }
    }

    /**
     * Builds one row's adapter and list. An empty list returns early and leaves that recycler's
     * adapter and its "more" click handler unchanged.
     */
    private fun setGoalsRecycler(type: GoalType, isCompleted: Boolean, list: List<Goal>) {
        if (list.isEmpty()) return
        val ca = activity as? ContainerAbstract ?: return
        val adapter = GoalsListAdapter(this, ca, type)
        adapter.addItems(list)
        // The same one-goal limit that onAddGoalPressed uses is passed to the adapter.
        adapter.createOneGoalOnly = shouldAllowUserToCreateOneOnly()

        when (type) {
            GoalType.GOAL -> {
                // Active and completed goals share this branch, and isCompleted picks the recycler
                // and "more" button for the row.
                val recyclerView = if (isCompleted) binding.completedRecycler else binding.activeRecycler
                val more = if (isCompleted) binding.completedMore else binding.goalMore
                setupRecyclerViewWithAdapterAndSpacing(recyclerView, adapter)
                more.setOnClickListener {
                    // The "more" screen gets the same sorted list that was shown in the row.
                    val frag = GoalsListFragment.Factory.create(list, false, false)
                    pushFragmentCallback(frag, FragmentTransition.Factory.withCrossFade())
                }
            }
            GoalType.PRESET_GOAL -> {
                setupRecyclerViewWithAdapterAndSpacing(binding.presetRecycler, adapter)
                binding.presetMore.setOnClickListener {
                    val presetGoalTitle = requireContext().getString(R.string.goals_preset_title)
                    // For presets the full list screen also gets the loaded categories and the
                    // one-goal limit, which is read again when the button is tapped.
                    val frag = GoalsListFragment.Factory.create(list, presetGoalTitle, true, shouldAllowUserToCreateOneOnly(), categoryList)
                    pushFragmentCallback(frag, FragmentTransition.Factory.withCrossFade())
                }
            }
            else -> {}
        }
    }

    /**
     * Sets a horizontal, non-reversed layout so each row scrolls sideways.
     */
    private fun setupRecyclerViewWithAdapterAndSpacing(view: RecyclerView, adapter: RecyclerView.Adapter<*>) {
        val layoutManager = LinearLayoutManager(view.context, RecyclerView.HORIZONTAL, false)
        view.layoutManager = layoutManager
        view.adapter = adapter

        // Enable snapping behavior
        if (view.onFlingListener == null) { // Prevent multiple attachments
            // attachToRecyclerView throws if the RecyclerView already has a fling listener, so the
            // null check above keeps a reloaded recycler from getting a second snap helper.
            val snapHelper = PagerSnapHelper()
            snapHelper.attachToRecyclerView(view)
        }
    }

    /**
     * Chooses what adding a goal opens. Free users who already have goals get the premium popup,
     * and otherwise the choice is the habit/team flow or the plain goal form.
     */
    private fun onAddGoalPressed(isHabitGoal: Boolean = false) {
        (activity as? ContainerAbstract)?.let { ca ->
            val isPremium = ca.getCurrentUserIsPremium()
            // This check comes before the premium test and is true only for free users with a
            // positive count, so those users never reach the creation screens.
            if (shouldAllowUserToCreateOneOnly()) {
                pushFragmentCallback(PremiumFeaturePopupFragment.newInstance(Page.HABITS), FragmentTransition.Factory.withCrossFade())
            } else if (isPremium || viewModel.lastValidGoalCount != -1) {
                if (isHabitGoal) {
                    val frag = NewHabitTeamGoalFragment.Factory.newInstance(false)
                    pushFragmentCallback(frag, FragmentTransition.Factory.withCrossFade())
                } else {
                    val frag = NewGoalFragment.Factory.create(null)
                    pushFragmentCallback(frag, FragmentTransition.Factory.withCrossFade())
                }
            }
        }
    }

    /**
     * Returns true only when the host is a ContainerAbstract, the user is not premium, and
     * lastValidGoalCount is above zero, for example a free user with 1 goal. A count of 0 or -1
     * returns false.
     */
    private fun shouldAllowUserToCreateOneOnly(): Boolean {
        (activity as? ContainerAbstract)?.let { ca ->
            val isPremium = ca.getCurrentUserIsPremium()
            if (!isPremium && viewModel.lastValidGoalCount > 0) return true
        }
        return false
    }

    /**
     * Called when this fragment is shown again after another screen; the payload comes from that
     * screen.
     */
    override fun onRegainFocus(payload: Bundle?) {
        super.onRegainFocus(payload)
        // lastValidGoalCount still holds the count from before the new goal, so a value of 0 means
        // the goal just made is the user's first one, which triggers the review prompt.
        if (payload?.getBoolean("JustCreatedAGoal") == true && viewModel.lastValidGoalCount == 0) {
            (activity as? LoggedInContainerActivity)?.signalReviewConduciveEvent(ReviewPromptEvent.CREATED_FIRST_GOAL)
        }
    }

    /**
     * Filled by onLoadCompleted and used to fill in category names on preset goals and to pass
     * categories to the preset list screen.
     */
    private var categoryList: List<QuoteCategory> = mutableListOf()

    /**
     * Hides the body and retry views, shows the loading view with its blink animation, and marks
     * loading unfinished so the tutorial chain waits.
     */
    override fun onLoadStart() {
        binding.retryLayout.gone()
        binding.goalsBodyLayout.gone()
        binding.loadingGoal.visible()
        sharedViewModel.isDoneLoading(false)

        val zoomInAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.blink_animation)
        binding.loadingGoal.startAnimation(zoomInAnimation)
    }

    /**
     * Receives loaded or replayed data, splits it into active and completed lists, sorts them
     * through the presenter, fills every row, and then saves the inputs as presenter state for
     * onCreateView to replay.
     */
    override fun onLoadCompleted(goals: List<Goal>, totalCreated: Int, categories: List<QuoteCategory>, presetGoals: List<Goal>, teamGoals: List<TeamGoal>) {
        val activeList = mutableListOf<Goal>()
        val completedList = mutableListOf<Goal>()
        val teamActiveList = mutableListOf<TeamGoal>()
        val completedTeamList = mutableListOf<TeamGoal>()
        this.categoryList = categories

        // A goal with a null or empty completedDate counts as active. Any non-empty date, such as
        // a filled-in finish date, moves it to completed.
        goals.forEach { goal ->
            if (goal.completedDate.isNullOrEmpty()) {
                activeList.add(goal)
            } else {
                completedList.add(goal)
            }
        }

        // Team goals are split by their isTeamCompleted flag rather than by a date.
        teamGoals.forEach { team ->
            if (team.isTeamCompleted) {
                completedTeamList.add(team)
            } else {
                teamActiveList.add(team)
            }
        }

        // Set before the UI is built so that shouldAllowUserToCreateOneOnly, used by the adapters
        // and buttons below, sees the new total.
        viewModel.lastValidGoalCount = totalCreated
        // Only the first seven preset goals are shown and passed on.
        showGoalHomePage(presenter.sortGoalByFinishOrCompletionDate(activeList, false), presenter.sortGoalByFinishOrCompletionDate(completedList, true), presetGoals.take(7).toMutableList())
        updateTeamGoalsUI(presenter.sortTeamGoalByLeastDays(teamActiveList))
        updateCompletedTeamGoalsUI(presenter.sortTeamGoalByFinishOrCompletionDate(completedTeamList, false))

        // The "view all" screens get the unsorted split lists, not the sorted lists shown in the
        // rows.
        binding.teamGoalMore.setOnClickListener {
            pushFragmentCallback(TeamGoalViewAllFragment.Factory.create(teamActiveList), FragmentTransition.Factory.withCrossFade())
        }

        binding.completedTeamMore.setOnClickListener {
            pushFragmentCallback(TeamGoalViewAllFragment.Factory.create(completedTeamList, true), FragmentTransition.Factory.withCrossFade())
        }

        // Clearing the flag lets the next onCreateView replay the saved state instead of loading
        // again.
        viewModel.refreshMainGoalsPage = false //reset refreshing variable to false
        // The raw inputs are saved, so a replay runs the same split and sort again.
        presenter.saveState(GoalsState(
            goals,
            totalCreated,
            categories,
            presetGoals,
            teamGoals
        ))
    }

    /**
     * An empty list shows the create-team-goal card only when the profile enables the team goal
     * tracker. A null profile, or a profile with the tracker off, leaves the team views as they
     * were.
     */
    private fun updateTeamGoalsUI(teamGoal: List<TeamGoal>) {
        if (teamGoal.isEmpty()) {
            val profile = ProfileUtil.getProfile()
            if (profile != null && profile.teamGoalTracker) {
                binding.teamGoalTitle.visible()
                binding.teamGoalMore.visible()
                binding.createTeamGoalLayout.visible()
                // createTeamGoalState tells showTeamGoalTutorial whether the create card is
                // showing, and the slide only makes sense when it is.
                sharedViewModel.createTeamGoalState.value = true

                binding.createTeamGoal.createTeamGoal.setOnClickListener {
                    pushFragmentCallback(NewTeamGoalFragment.Factory.create(null), FragmentTransition.Factory.withCrossFade())
                }
            }
        } else {
            // A non-empty list hides the create card and clears the flag, so the team goal
            // tutorial slide is skipped.
            binding.teamGoalTitle.visible()
            binding.createTeamGoalLayout.gone()
            sharedViewModel.createTeamGoalState.value = false
            binding.teamGoalRecycler.visible()
            binding.teamGoalMore.visible()

            // The views are already shown at this point, but the recycler is only filled when the
            // host is a ContainerAbstract.
            val ca = activity as? ContainerAbstract ?: return

            setupRecyclerViewWithAdapterAndSpacing(binding.teamGoalRecycler, TeamGoalAdapter(ca, teamGoal))
        }
    }

    /**
     * The completed team row is hidden entirely when empty, with no create card as its
     * replacement.
     */
    private fun updateCompletedTeamGoalsUI(teamGoal: List<TeamGoal>) {
        if (teamGoal.isEmpty()) {
            binding.completedTeamGoalRecycler.gone()
            binding.completedTeamMore.gone()
            binding.completedTeamGoalTitle.gone()
        } else {
            binding.completedTeamGoalTitle.visible()
            binding.completedTeamMore.visible()

            // The recycler keeps its current visibility here and is not made visible again after
            // an earlier gone.
            val ca = activity as? ContainerAbstract ?: return
            setupRecyclerViewWithAdapterAndSpacing(binding.completedTeamGoalRecycler, TeamGoalAdapter(ca, teamGoal))
        }
    }

    /**
     * Sets every section's visibility, fills the three goal rows, and then, when the host is a
     * ContainerAbstract, ends loading and shows either the premium card or nothing.
     */
    private fun showGoalHomePage(activeList: List<Goal>, completedList: List<Goal>, stockGoals: List<Goal>) {
        binding.articleLayout.visible()
        binding.activeGoalTitle.visible()

        if (activeList.isNotEmpty()) {
            binding.createLayout.gone()
            binding.activeRecycler.visible()
            // createGoalState tells showCreateGoalTutorial whether the create card is showing, and
            // the create-goal slide is only shown while it is.
            sharedViewModel.createGoalState.value = false
        } else {
            sharedViewModel.createGoalState.value = true
            binding.createLayout.visible()
            binding.activeRecycler.gone()
            // The empty-state card calls onAddGoalPressed with the default false, so it opens the
            // plain goal form.
            binding.createGoal.cvCreateGoal.setOnClickListener {
                onAddGoalPressed()
            }
        }
        // Visibility for "View More" buttons
        if (activeList.isEmpty()) {
            binding.goalMore.gone()
        } else {
            binding.goalMore.visible()
        }

        if (completedList.isEmpty()) {
            binding.completedGoalTitle.gone()
            binding.completedMore.gone()
        } else {
            binding.completedGoalTitle.visible()
            binding.completedMore.visible()
        }

        // With no presets, a notice takes the place of the "more" button. The recycler itself
        // keeps its last adapter, because setGoalsRecycler returns early for an empty list.
        if (stockGoals.isEmpty()) {
            binding.presetMore.gone()
            binding.noGoalsPreset.visible()
        } else {
            binding.presetMore.visible()
            binding.noGoalsPreset.gone()
        }

        // Initialize Recycler experiences for goals
        setGoalsRecycler(GoalType.GOAL, false, activeList)

        // Initialize Recycler experiences for preset goals
        val principal = stockGoals
        // Category names are written onto the goal objects themselves. A goal whose categoryUuid
        // matches no category keeps its current categoryName.
        principal.forEach { goal ->
            categoryList.firstOrNull { category -> category.uuid == goal.categoryUuid }?.let { category ->
                goal.categoryName = category.category
            }
        }
        // The row gets a new mutable copy of the list, and the goal objects inside it are the same
        // ones changed above.
        setGoalsRecycler(GoalType.PRESET_GOAL, false, principal.toMutableList())

        // Initialize Recycler experiences for completed goals
        setGoalsRecycler(GoalType.GOAL, true, completedList)

        // If the host is not a ContainerAbstract, the loader stays visible and isDoneLoading is
        // never set to true, so the tutorial chain never starts.
        val ca = activity as? ContainerAbstract ?: return
        // Setting loading to done starts the tutorial chain through the observer in
        // setupObservers, after the create flags above have been set.
        sharedViewModel.isDoneLoading(true)
        binding.loadingGoal.gone()
        binding.loadingGoal.clearAnimation()
        binding.goalsBodyLayout.visible()
        binding.retryLayout.gone()
        // Free users get the go-premium card, which opens the same premium popup that
        // onAddGoalPressed uses. Premium users have the card hidden.
        if(!ca.getCurrentUserIsPremium()){
            binding.premiumGoal.goPremiumCard.setOnClickListener {
                ca.pushFragment(PremiumFeaturePopupFragment.newInstance(Page.HABITS), FragmentTransition.Factory.withCrossFade())
            }
            binding.goPremiumLayout.visible()
        } else{
            binding.goPremiumLayout.gone()
        }
    }

    override fun onStop() {
        super.onStop()
        // The shared state is reset on both pause and stop, so the tutorial flags are rebuilt the
        // next time loading finishes.
        sharedViewModel.resetState()
    }

    override fun onPause() {
        super.onPause()
        sharedViewModel.resetState()
    }

    /**
     * Starts as false, so the first inset pass that sees a tall keyboard hides the foreground.
     */
    private var keyboardIsShown = false
    override val layoutId: Int = R.layout.goals_fragment
    override val rootLayoutId = R.id.goals_fragment
    override val isRootFragment: Boolean = true
    override val showsAdBanner: Boolean = false

    /**
     * Created when the fragment is constructed, so its saved state lasts as long as this fragment
     * instance and is used again whenever onCreateView runs.
     */
    private val presenter: GoalsPresenter = Goals(this)
    /**
     * Both view models are scoped to the activity, so lastValidGoalCount, refreshMainGoalsPage and
     * the tutorial state are shared with other fragments in the same activity.
     */
    private val viewModel: GoalsViewModel by activityViewModels()
    private val sharedViewModel: SharedViewModel by activityViewModels()

    /**
     * Holds a language tag only when the saved selection is available and is not "en". When it is
     * null, setupButtons skips every translation.
     */
    override var languageTagged: String? = null
    init {
        LanguageChoicesHelper.getLanguageSelection()?.let {
            languageTagged = if (LanguageLoader.isAvailable(it) && it != "en") {
                it
            } else {
                null
            }
        }
    }

    /**
     * Maps view ids to theme roles for applyTheme, which onCreateView calls before any button is
     * set up.
     */
    override var themedElements: Map<Int, ViewTheme> = mapOf(
        Pair(R.id.toolbar, ViewTheme.TOOLBAR),
        Pair(R.id.retry_button, ViewTheme.DFM_BUTTON_PERSONAL_PRIMARY_COMPANY_BLACK),
        Pair(R.id.goals_plus_button, ViewTheme.DFM_IMAGE_BUTTON_LAYERED_COMPANY_BG_ON_PRIMARY_PERSONAL_PRIMARY_ON_WHITE),
        Pair(R.id.goals_stat_achivement_button, ViewTheme.DFM_IMAGE_BUTTON_LAYERED_COMPANY_BG_ON_PRIMARY_PERSONAL_PRIMARY_ON_WHITE),
        Pair(R.id.goal_habits_board, ViewTheme.DFM_WIDGET_BUSINESS_PRIMARY_PERSONAL_WHITE_ON_BLACK),
        Pair(R.id.goal_board, ViewTheme.DFM_WIDGET_BUSINESS_PRIMARY_PERSONAL_WHITE_ON_BLACK),
        Pair(R.id.notice_card, ViewTheme.CARD_PRIMARY_BACKGROUND_SEMI_TRANSPARENT),
        Pair(R.id.tv_start_your_free_trial, ViewTheme.TEXT_PRIMARY),
        Pair(R.id.btn_go_premium, ViewTheme.DFM_WIDGET)
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(layoutInflater, layoutId, container, attachToRoot)
        val view = binding.root

        // The order matters: theme the views, wire the buttons, register the observers, and only
        // then build content, so that setting isDoneLoading already has an observer.
        applyTheme(view)
        // Setup buttons
        setupButtons(view)
        setupObservers()

        // Reuse the presenter's saved state unless a refresh was requested, otherwise load goals
        presenter.state?.takeUnless {
            viewModel.refreshMainGoalsPage
        }?.let {
            onLoadCompleted(it.goals, it.totalCreated, it.categories, it.presetGoals, it.teamGoals)
        } ?: run {
            presenter.loadGoals()
        }

        return view
    }

    /**
     * Runs the tutorial steps as a state machine on habitAndGoalTutorialState: achievements, then
     * create goal, then team goal, then completed. Each step moves on by writing the next state.
     */
    private fun setupObservers() {
        sharedViewModel.run {
            isDoneLoading().observe(viewLifecycleOwner) { isDoneLoading ->
                if (isDoneLoading) {
                    // Every time loading finishes, the chain restarts at the achievements slide.
                    habitAndGoalTutorialState.value = TutorialState.SHOW_ACHIEVEMENTS
                }
            }
            habitAndGoalTutorialState.observe(viewLifecycleOwner) { tutorialState ->
                when (tutorialState) {
                    TutorialState.SHOW_ACHIEVEMENTS -> {
                        showAchievementsTutorial()
                    }
                    TutorialState.CREATE_GOAL_TUTORIAL -> {
                        // Each step first drops the tutorialState observers set by the step
                        // before, so an old confirmation cannot move the chain on again.
                        sharedViewModel.tutorialState.removeObservers(viewLifecycleOwner)
                        // When createHabitGoalState is null or true, the goal slide is skipped and
                        // the chain moves on to the mood tutorial.
                        if (createHabitGoalState.value == false) {
                            showCreateGoalTutorial()
                        } else {
                            habitAndGoalTutorialState.value = TutorialState.MOOD_TUTORIAL
                        }
                    }

                    TutorialState.CREATE_TEAM_GOAL_TUTORIAL -> {
                        sharedViewModel.tutorialState.removeObservers(viewLifecycleOwner)
                        // When moodState is null or true, the team goal slide is skipped and the
                        // tutorial ends.
                        if (moodState.value == false) {
                            showTeamGoalTutorial()
                        } else {
                            habitAndGoalTutorialState.value = TutorialState.COMPLETED
                        }
                    }

                    TutorialState.COMPLETED -> {
                        sharedViewModel.tutorialState.removeObservers(viewLifecycleOwner)
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * Asks for the achievements slide's saved confirmation, shows the slide, and moves to the
     * create-goal step once tutorialState reports it confirmed.
     */
    private fun showAchievementsTutorial() {
        sharedViewModel.getTutorialState(GoalStep.StatsHabitsAndGoals().requiredPref())
        (activity as? TutorialHost)?.showTutorialSlide(GoalStep.StatsHabitsAndGoals())
        sharedViewModel.tutorialState.observe(viewLifecycleOwner) { slideIsConfirmed ->
            if (slideIsConfirmed) {
                sharedViewModel.habitAndGoalTutorialState.value = TutorialState.CREATE_GOAL_TUTORIAL
            }
        }
    }

    /**
     * Moves on to the team goal step if its pref is not yet set. If this slide is not confirmed,
     * it is shown only while the create card is visible, and otherwise the tutorial ends.
     */
    private fun showCreateGoalTutorial() {
        sharedViewModel.getTutorialState(CreateGoalStep.CreateGoal().requiredPref())
        sharedViewModel.tutorialState.observe(viewLifecycleOwner) { slideIsConfirmed ->
            if (slideIsConfirmed) {
                if (!SharedPrefUtil.loadBoolean(CreateTeamGoalsStep.CreateTeamGoals().requiredPref())) {
                    sharedViewModel.habitAndGoalTutorialState.value = TutorialState.CREATE_TEAM_GOAL_TUTORIAL
                } else {
                    sharedViewModel.habitAndGoalTutorialState.value = TutorialState.COMPLETED
                }
            } else if (sharedViewModel.createGoalState.value == true) {
                (activity as? TutorialHost)?.showTutorialSlide(CreateGoalStep.CreateGoal())
            } else {
                sharedViewModel.habitAndGoalTutorialState.value = TutorialState.COMPLETED
            }
        }
        // This runs right after the observer is registered, so a true createHabitGoalState moves
        // straight to the mood tutorial no matter what the observer does.
        if (sharedViewModel.createHabitGoalState.value == true) {
            sharedViewModel.habitAndGoalTutorialState.value = TutorialState.MOOD_TUTORIAL
        }
    }

    /**
     * A confirmed slide ends the tutorial. Otherwise the slide is shown only when the profile
     * tracks team goals and the create-team-goal card is visible, and in every other case the
     * chain ends.
     */
    private fun showTeamGoalTutorial() {
        sharedViewModel.getTutorialState(CreateTeamGoalsStep.CreateTeamGoals().requiredPref())
        sharedViewModel.tutorialState.observe(viewLifecycleOwner) { slideIsConfirmed ->
            if (slideIsConfirmed) {
                sharedViewModel.habitAndGoalTutorialState.value = TutorialState.COMPLETED
            } else {
                val profile = ProfileUtil.getProfile()
                if (profile?.teamGoalTracker == true) {
                    if (sharedViewModel.createTeamGoalState.value == true) {
                        (activity as? TutorialHost)?.showTutorialSlide(CreateTeamGoalsStep.CreateTeamGoals())
                    } else {
                        sharedViewModel.habitAndGoalTutorialState.value = TutorialState.COMPLETED
                    }
                } else {
                    sharedViewModel.habitAndGoalTutorialState.value = TutorialState.COMPLETED
                }
            }
        }
    }

    /**
     * Leaves goalsBodyLayout hidden from onLoadStart and never sets isDoneLoading to true, so no
     * tutorial starts until a retry succeeds.
     */
    override fun onLoadFailed() {
        binding.loadingGoal.gone()
        binding.loadingGoal.clearAnimation()
        binding.retryLayout.visible()
    }
}
