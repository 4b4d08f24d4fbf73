/*
 * Detail screen for one goal, showing its dates, time left, progress, reward and actions. Data
 * comes from arguments written by the secondary constructor: the goal JSON plus precomputed time
 * left, progress and percent. When opened from a widget with only a WidgetItemUuid, setupUI asks
 * the presenter to fetch the goal, and onGoalFetched clears the arguments and reruns setupUI,
 * which then computes those values from the fetched goal. setupUI also reruns on every
 * onRegainFocus; an edited goal returned under GOAL_EDITED then replaces the goal and its
 * date-derived values. goalModifed and updatedGoal decide what onBack reports to the previous
 * screen and the shared view model.
 */
package com.telrero.dailyfixme.scenes.goalsdetail

import android.app.Dialog
import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.databinding.GoalDetailBinding
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.helpers.ObjectSerializerHelper
import com.telrero.dailyfixme.models.Goal
import com.telrero.dailyfixme.scenes.container.ContainableFragment
import com.telrero.dailyfixme.scenes.container.ContainerAbstract
import com.telrero.dailyfixme.scenes.container.LoggedInContainerActivity
import com.telrero.dailyfixme.scenes.goals.NewGoalFragment
import com.telrero.dailyfixme.traits.LanguageDetectionAndTranslationHelper
import com.telrero.dailyfixme.traits.Page
import com.telrero.dailyfixme.utils.AlertDialogUtil
import com.telrero.dailyfixme.utils.DateUtil
import com.telrero.dailyfixme.utils.FragmentTransition
import com.telrero.dailyfixme.utils.LanguageChoicesHelper
import com.telrero.dailyfixme.utils.PercentUtil
import com.telrero.dailyfixme.utils.ReviewPromptEvent
import com.telrero.dailyfixme.utils.TranslationCacheManager
import com.telrero.dailyfixme.utils.gone
import com.telrero.dailyfixme.utils.visible
import com.telrero.dailyfixme.viewmodels.GoalsViewModel

/**
 * The constructor and setupUI use the same key texts as literals, so renaming a key means changing
 * those literals too.
 */
private const val ARG_GOAL = "GOAL_JSON"
/**
 * Also put in the result bundle by onBack, so the previous screen can find which row was changed.
 */
const val GOAL_DETAIL_POSITION = "GOAL_DETAIL_POSITION"
private const val TIME_LEFT = "TIME_LEFT"
private const val PROGRESS = "PROGRESS"
private const val PERCENT = "PERCENT"

/**
 * The empty primary constructor lets the system recreate the fragment; everything it needs lives
 * in arguments, which survive recreation.
 */
class GoalsDetailFragment() : ContainableFragment(), GoalsDetailView, LanguageDetectionAndTranslationHelper {
    override val rootLayoutId: Int = R.id.goal_detail_fragment
    override val layoutId: Int = R.layout.goal_detail
    override val isRootFragment: Boolean = false
    override val showsAdBanner = false
    override val showsNavbar = false
    /**
     * Read once when the fragment is constructed; renderTranslatedTexts falls back to "en" when it
     * is null.
     */
    override var languageTagged: String? = LanguageChoicesHelper.getLanguageSelection()
    override val screenOnView: TranslationCacheManager.Screen = TranslationCacheManager.Screen.TEAM_GOALS

    private val presenter: GoalsDetailPresenter = GoalsDetail(this)
    private val goalViewModel: GoalsViewModel by activityViewModels()
    private lateinit var binding: GoalDetailBinding
    /**
     * Created in setupUI, so toggleLoadingScreen must not run before setupUI has been called.
     */
    private lateinit var loadingDialog: Dialog
    /**
     * JSON of the latest edited goal, kept across setupUI passes with its dates in server format,
     * and returned by onBack.
     */
    private var updatedGoal: String? = null
    /**
     * Set by an edit, a completion or a deletion; onBack copies it into the view model's refresh
     * flag and uses it to decide whether to return a result bundle.
     */
    private var goalModifed = false
    /**
     * Stays true after onGoalFetched clears the arguments, steering later setupUI passes to
     * goalFromWidgetTap and to locally computed values.
     */
    private var isShowingFromWidgetTap = false
    private var goalFromWidgetTap: Goal? = null

    override val themedElements = mapOf(
        R.id.toolbar to ViewTheme.TOOLBAR,
        R.id.close_button to ViewTheme.DFM_IMAGE_BUTTON_LAYERED_COMPANY_BG_ON_PRIMARY_PERSONAL_PRIMARY_ON_WHITE,
        R.id.edit_goal to ViewTheme.DFM_TEXT_BUTTON_WHITE_BLACK_OUTLINE,
        R.id.complete_goal to ViewTheme.DFM_TEXT_BUTTON_GREEN_DARKGREEN_OUTLINE,
        R.id.delete_goal to ViewTheme.DFM_TEXT_BUTTON_WHITE_ON_RED,
    )

    /**
     * If serialization returns null, no arguments are set, and setupUI later stops at the missing
     * goal JSON. A null detailPosition is left out entirely, which onBack detects with
     * containsKey.
     */
    constructor(
        goal: Goal,
        timeLeft: String,
        progress: Int,
        percent: String,
        detailPosition: Int?,
    ) : this() {
        val goalSerialized = ObjectSerializerHelper.objectToString(goal, Goal::class.java) ?: return

        arguments = Bundle().apply {
            putString("GOAL_JSON", goalSerialized)
            putString("TIME_LEFT", timeLeft)
            putInt("PROGRESS", progress)
            detailPosition?.let { putInt("GOAL_DETAIL_POSITION", it) }
            putString("PERCENT", percent)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(layoutInflater, layoutId, container, attachToRoot)
        val view = binding.root
        applyTheme(view)
        return view
    }

    override fun onRegainFocus(flags: Bundle?) {
        super.onRegainFocus(flags)

        // A regain of focus with GOAL_EDITED replaces the stored edit. A return without it keeps
        // the stored edit.
        flags?.getString("GOAL_EDITED")?.let { this.updatedGoal = it }

        // Rebuilding applies the stored edit even on a return that carried none.
        setupUI()
    }

    /**
     * Each missing value ends the pass silently, leaving the current views as they are. Listeners
     * are bound only after every value is resolved.
     */
    override fun setupUI() {
        val context = context ?: return
        loadingDialog = AlertDialogUtil.createLoading(context)
        binding.closeButton.setOnClickListener {
            onBack()
        }

        // when opened from a widget tap only the goal uuid is known, so the goal is fetched first
        val goalUuidFromWidgetTap = arguments?.getString("WidgetItemUuid")
        // Returns right after starting the fetch. onGoalFetched clears the arguments, so the rerun
        // does not reach this branch again.
        if(goalUuidFromWidgetTap != null) {
            isShowingFromWidgetTap = true
            toggleLoadingScreen(true)
            presenter.fetchGoal(goalUuidFromWidgetTap)
            return
        }

        val goalJson = arguments?.getString("GOAL_JSON")
        var goal = (if(isShowingFromWidgetTap) { // goal fetched for the widget tap
            goalFromWidgetTap
        } else {
            ObjectSerializerHelper.stringToObject(goalJson ?: return, Goal::class.java)
        }) ?: return // handle goal json marshall failed

        // The widget path derives time left, progress and percent from the goal's dates; the
        // argument path reads the constructor's values. getInt returns 0 for a missing key, so
        // progress is null only when arguments are null.
        var timeLeft = if(isShowingFromWidgetTap) {
            PercentUtil.getTimeLeft(goal.finishDate, context)
        } else {
            arguments?.getString("TIME_LEFT")
        }
        if(timeLeft == null) return

        var progress = (if(isShowingFromWidgetTap) {
            PercentUtil.calculateProgress(goal.startDate, goal.finishDate)
        } else {
            arguments?.getInt("PROGRESS")
        }) ?: return

        // A completed widget goal shows the goal_100_complete string; otherwise progress 40 gives
        // "40%".
        var percent = if(isShowingFromWidgetTap) {
            val isComplete = !goal.completedDate.isNullOrEmpty()
            if(isComplete) {
                context.getString(R.string.goal_100_complete)
            } else {
                "$progress%"
            }
        } else {
            arguments?.getString("PERCENT")
        }
        if(percent == null) return

        var startDate = DateUtil.goalDateFormat(context, goal.startDate)
        var finishDate = DateUtil.goalDateFormat(context, goal.finishDate)

        // A stored edit replaces the goal and marks it modified. Its converted dates are
        // re-serialized at the end, so later passes start from the converted form.
        updatedGoal?.let { updatedGoalJson ->
            val updatedGoal = ObjectSerializerHelper.stringToObject(updatedGoalJson, Goal::class.java)
            // Unparseable stored JSON ends the pass and leaves the screen unchanged.
            if(updatedGoal == null) return

            goal = updatedGoal
            goalModifed = true

            // a 10-character date is in UI format and is converted to the server format
            if(updatedGoal.startDate.length == 10) {
                updatedGoal.startDate = DateUtil.formatUIDateToServerFormat(updatedGoal.startDate)
                startDate = DateUtil.goalDateFormat(requireContext(), updatedGoal.startDate)
            }

            // Time left, progress and percent are recomputed only when the finish date is
            // converted; otherwise the argument or widget values stay.
            if(updatedGoal.finishDate.isNotEmpty() && updatedGoal.finishDate.length == 10) {
                updatedGoal.finishDate = DateUtil.formatUIDateToServerFormat(updatedGoal.finishDate)
                finishDate = DateUtil.goalDateFormat(context, updatedGoal.finishDate)

                timeLeft = PercentUtil.getTimeLeft(updatedGoal.finishDate, context)
                progress = PercentUtil.calculateProgress(updatedGoal.startDate, updatedGoal.finishDate)
                percent = "$progress%"
            }

            this.updatedGoal = ObjectSerializerHelper.objectToString(updatedGoal, Goal::class.java)
        }

        val isGoalComplete = !goal.completedDate.isNullOrEmpty()

        renderTranslatedTexts(goal)

        // show the completed goal header or the ongoing goal details
        if(isGoalComplete) {
            goalAsComplete()
        } else {
            gone(binding.completeGoalHeader)
            binding.goalCurrentDate.text = DateUtil.todayToDateOrdinalIndecator()
            binding.startDtText.setText(startDate)
            binding.endDtText.setText(finishDate)
            binding.goalTimeLeft.text = timeLeft
            binding.progressBar.progress = progress
            binding.goalTimePercent.text = percent
        }

        // renderTranslatedTexts shows the reward views for any non-null reward, so an empty reward
        // is hidden only here, which is why this comes after it.
        val rewardText = goal.reward
        if(rewardText.isNullOrEmpty()) {
            gone(binding.goalRewardTitle)
            gone(binding.goalRewardDescription)
        }

        // Each listener captures the goal chosen in this pass, so after an edit the actions apply
        // to the edited goal.
        binding.editGoal.setOnClickListener {
            presenter.showEditScreen(goal)
        }
        binding.completeGoal.setOnClickListener {
            presenter.completeGoal(goal)
        }

        binding.deleteGoal.setOnClickListener {
            presenter.confirmAndDeleteGoal(goal)
        }
    }

    /**
     * For each text, uses getCachedTranslation's result when there is one, keyed by goal uuid,
     * text and target language, and the original text otherwise. The reward views are shown only
     * when reward is non-null.
     */
    private fun renderTranslatedTexts(goal: Goal) {
        val targetLang = languageTagged ?: "en"

        getCachedTranslation(goal.uuid, goal.title, targetLang)?.let {
            binding.goalTitle.text = it.translatedText
        } ?: run {
            binding.goalTitle.text = goal.title
        }

        getCachedTranslation(goal.uuid, goal.description, targetLang)?.let {
            binding.goalDescription.text = it.translatedText
        } ?: run {
            binding.goalDescription.text = goal.description
        }

        goal.reward?.let { reward ->
            getCachedTranslation(goal.uuid, reward, targetLang)?.let {
                binding.goalRewardDescription.text = it.translatedText
            } ?: run {
                binding.goalRewardDescription.text = reward
            }
            visible(binding.goalRewardTitle)
            visible(binding.goalRewardDescription)
        }
    }

    /**
     * The edit screen returns through onRegainFocus with the edited goal under GOAL_EDITED.
     */
    override fun showEditScreen(goal: Goal) {
        pushFragmentCallback(NewGoalFragment.create(goal), FragmentTransition.withCrossFade())
    }

    /**
     * Marking the goal modified makes onBack report the change and ask the goals list to refresh.
     */
    override fun onGoalCompleted() {
        goalAsComplete()
        goalModifed = true
    }

    /**
     * Hides the date info, status, and the edit and complete buttons; the delete button stays
     * visible.
     */
    private fun goalAsComplete() {
        gone(binding.dateHorizontalLine)
        gone(binding.ongoingGoalHeader)
        visible(binding.completeGoalHeader)
        gone(binding.completeGoal)
        gone(binding.goalStatus)
        gone(binding.goalCurrentDate)
        gone(binding.editGoal)
        gone(binding.dateContainer)
        gone(binding.startDtText)
        gone(binding.endDtText)
    }

    /**
     * FLAG_NOT_TOUCHABLE stops the activity window from receiving touches until it is cleared. On
     * the widget path the content stays hidden until onGoalFetched shows it.
     */
    override fun toggleLoadingScreen(show: Boolean) {
        if (show) {
            loadingDialog.show()
            activity?.window?.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
            )
            if(isShowingFromWidgetTap) gone(binding.contentContainer)
        } else {
            loadingDialog.dismiss()
            activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        }
    }

    /**
     * Without a context, onConfirm never runs, so the presenter sends no request and its flag
     * stays false. Confirming runs the completion and then signals a review-prompt event; cancel
     * does nothing.
     */
    override fun confirmCompletion(goal: Goal, onConfirm: () -> Unit) {
        if (context == null) return

        AlertDialog.Builder(requireContext()).apply {
            setTitle(R.string.goals_confirm_complete_title)
            setMessage(R.string.goals_confirm_complete_question)
            setPositiveButton(R.string.goals_confirm_ok) { _, _ ->
                onConfirm()
                (activity as? LoggedInContainerActivity)?.signalReviewConduciveEvent(ReviewPromptEvent.COMPLETED_GOAL)
            }
            setNegativeButton(R.string.goals_confirm_cancel) { _, _ -> }
            show()
        }
    }

    /**
     * Same flow as confirmCompletion without the review event, using the AppCompat dialog builder.
     */
    override fun confirmDeletion(goal: Goal, onConfirm: () -> Unit) {
        if (context == null) return

        androidx.appcompat.app.AlertDialog.Builder(requireContext()).apply {
            setTitle(R.string.goals_confirm_delete_title)
            setMessage(R.string.goals_confirm_delete_question)
            setPositiveButton(R.string.goals_confirm_ok) { dialog, which ->
                onConfirm()
            }
            setNegativeButton(R.string.goals_confirm_cancel) { dialog, which -> }
            show()
        }
    }

    /**
     * Marking the goal modified means onBack returns the position bundle when a position was
     * given.
     */
    override fun onDelete() {
        goalModifed = true
        onBack()
    }

    /**
     * Without a ContainerAbstract nothing happens. The refresh flag is assigned on every attached
     * exit, false included. A result bundle is sent only when a position exists and the goal
     * changed; for example, completing the goal at position 3 returns {GOAL_DETAIL_POSITION: 3}
     * with GOAL_EDITED only if an edit was stored.
     */
    override fun onBack() {
        // goalPosition is null when arguments are null or hold no GOAL_DETAIL_POSITION.
        val goalPosition = arguments?.takeIf { it.containsKey("GOAL_DETAIL_POSITION") }?.getInt("GOAL_DETAIL_POSITION")
        val container = activity as? ContainerAbstract

        if(container == null) return

        goalViewModel.refreshMainGoalsPage = goalModifed

        if(goalPosition != null && goalModifed) {
            val bundle = Bundle()
            updatedGoal?.let { bundle.putString("GOAL_EDITED", it) }
            bundle.putInt("GOAL_DETAIL_POSITION", goalPosition)
            container.navigateBackWith(bundle)
        } else {
            container.onBackPressed()
        }
    }

    /**
     * The fetched goal is stored before the arguments are cleared, so the rerun of setupUI takes
     * the widget branch.
     */
    override fun onGoalFetched(goal: Goal) {
        toggleLoadingScreen(false)
        goalFromWidgetTap = goal

        arguments?.clear()

        setupUI()
        visible(binding.contentContainer)
    }

    /**
     * Only the loading screen is dismissed; on the widget path the content stays hidden.
     */
    override fun onGoalFetchFailed() {
        toggleLoadingScreen(false)
    }

    /**
     * Runs before the view is torn down, setting the nav bar highlight to HABITS only for screens
     * opened from a widget.
     */
    override fun onDestroyView() {
        if(isShowingFromWidgetTap) {
            val activity = activity as? LoggedInContainerActivity
            activity?.setNavBarHighlightToQuotes(Page.HABITS)
        }
        super.onDestroyView()
    }
}
