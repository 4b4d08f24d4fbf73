/*
 * Shows one team goal and lets the user complete it, undo completion, edit it, delete it, or
 * change a personal reminder. The goal comes either from a serialized TeamGoal argument, which is
 * bound at once, or from a UUID argument that the presenter fetches before calling
 * loadTeamGoalDetail. The overridden view methods take the presenter's results and update
 * visibility, progress and the member list. State kept across those callbacks (updatedTeamGoal,
 * deletedTeamGoalUUID, returnToGoalMainScreen) decides how onClose leaves the screen. Edited goals
 * also arrive through the activity-scoped CreateUpdateTeamViewModel.
 */
package com.telrero.dailyfixme.scenes.teamgoal.detail

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog as AppCompatAlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import com.telrero.dailyfixme.DfmAppWidgetHabitsAndGoals
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.adapters.TeamMemberAdapter
import com.telrero.dailyfixme.databinding.TeamGoalDetailBinding
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.helpers.ObjectSerializerHelper
import com.telrero.dailyfixme.models.NewTeamGoal
import com.telrero.dailyfixme.models.TeamGoal
import com.telrero.dailyfixme.models.TeamGoalEmployee
import com.telrero.dailyfixme.scenes.container.ContainableFragment
import com.telrero.dailyfixme.scenes.container.ContainerAbstract
import com.telrero.dailyfixme.scenes.container.LoggedInContainerActivity
import com.telrero.dailyfixme.scenes.goals.GoalsFragment
import com.telrero.dailyfixme.scenes.teamgoal.CreateUpdateTeamViewModel
import com.telrero.dailyfixme.scenes.teamgoal.NewTeamGoalFragment
import com.telrero.dailyfixme.traits.LanguageDetectionAndTranslationHelper
import com.telrero.dailyfixme.utils.AlertDialogUtil
import com.telrero.dailyfixme.utils.DateUtil
import com.telrero.dailyfixme.utils.DayOfWeekTimeSelector
import com.telrero.dailyfixme.utils.FragmentTransition
import com.telrero.dailyfixme.utils.LanguageChoicesHelper
import com.telrero.dailyfixme.utils.OnDateTimeSelectedListener
import com.telrero.dailyfixme.utils.PercentUtil
import com.telrero.dailyfixme.utils.ProfileUtil
import com.telrero.dailyfixme.utils.ReviewPromptEvent
import com.telrero.dailyfixme.utils.TranslationCacheManager
import com.telrero.dailyfixme.utils.gone
import com.telrero.dailyfixme.utils.visible
import com.telrero.dailyfixme.viewmodels.GoalsViewModel
import java.text.ParseException

/**
 * Acts as the view half of the presenter pair and reads cached translations through
 * LanguageDetectionAndTranslationHelper.
 */
class TeamGoalDetailFragment : ContainableFragment(), TeamGoalDetailView,
    LanguageDetectionAndTranslationHelper {

    /**
     * Container settings for this screen: it is not a root screen and shows no navbar and no ad
     * banner.
     */
    override val isRootFragment get() = false
    override val showsNavbar get() = false
    override val showsAdBanner get() = false
    override val layoutId = R.layout.team_goal_detail
    override val rootLayoutId get() = R.id.team_goal_detail_fragment

    /**
     * Read once when the fragment is constructed; renderTranslatedTexts uses "en" when this is
     * null.
     */
    override var languageTagged: String? = LanguageChoicesHelper.getLanguageSelection()

    override val screenOnView: TranslationCacheManager.Screen = TranslationCacheManager.Screen.TEAM_GOALS
    /**
     * Each entry pairs a view id in team_goal_detail with the ViewTheme that applyTheme in
     * onCreateView receives for it.
     */
    override val themedElements: Map<Int, ViewTheme> = mapOf(
        R.id.toolbar to ViewTheme.TOOLBAR,
        R.id.close_button to ViewTheme.DFM_IMAGE_BUTTON_LAYERED_COMPANY_BG_ON_PRIMARY_PERSONAL_PRIMARY_ON_WHITE,
        R.id.edit_goal to ViewTheme.DFM_TEXT_BUTTON_WHITE_BLACK_OUTLINE,
        R.id.complete_goal to ViewTheme.DFM_TEXT_BUTTON_GREEN_DARKGREEN_OUTLINE,
        R.id.delete_goal to ViewTheme.DFM_TEXT_BUTTON_WHITE_ON_RED,
    )

    /**
     * Rebuilt on every bindData call, before handleReminderClickListener attaches its listener, so
     * it never holds a stale input.
     */
    private lateinit var reminderDayOfWeekTimeSelector: DayOfWeekTimeSelector
    /**
     * Built when the fragment is constructed and given this fragment as its view, so its results
     * come back through the overridden methods below.
     */
    private val presenter: TeamGoalDetailPresenter = TeamGoalDetailPresenterImpl(this)
    /**
     * Shared across the activity; onClose sets refreshMainGoalsPage on it whenever the goal was
     * changed or deleted.
     */
    private val goalViewModel: GoalsViewModel by activityViewModels()
    private lateinit var binding: TeamGoalDetailBinding
    /**
     * Set when delete is tapped, before the presenter call, so onClose can report it; onDeleteFail
     * clears it again.
     */
    private var deletedTeamGoalUUID: String? = null
    /**
     * Latest known version of the goal, set by edits, reminder changes, completion and undo.
     * onClose reports it ahead of any deletion.
     */
    private var updatedTeamGoal: TeamGoal? = null
    /**
     * True only when the goal was loaded by UUID; onClose then rebuilds the goals screen instead
     * of navigating back with a result.
     */
    private var returnToGoalMainScreen = false
    private var teamGoalDetailUpdated = false

    companion object {
        private const val TEAM_GOAL_UUID = "TEAM_GOAL_UUID"
        /**
         * Key of the serialized goal that onClose puts into the result bundle.
         */
        const val UPDATED_TEAM_GOAL = "UPDATED_TEAM_GOAL"
        /**
         * Key of the deleted goal's UUID that onClose puts into the result bundle.
         */
        const val DELETED_TEAM_GOAL_UUID = "DELETED_TEAM_GOAL_UUID"
        private const val TEAM_DETAIL = "TEAM_DETAIL"

        /**
         * Serializes the goal into a string argument; setupUI turns it back into a TeamGoal with
         * the same helper and class.
         */
        fun newInstance(teamDetail: TeamGoal): TeamGoalDetailFragment {
            val stringDetail = ObjectSerializerHelper.objectToString(teamDetail, TeamGoal::class.java)
            val putTeamDetail = Bundle().apply {
                putString(TEAM_DETAIL, stringDetail)
            }

            return TeamGoalDetailFragment().apply {
                arguments = putTeamDetail
            }
        }
        /**
         * Returns a fragment with no arguments. With nothing in arguments, setupUI finds neither a
         * UUID nor a detail and binds nothing until the shared view model delivers a goal.
         */
        fun pushNotifNewInstance(): TeamGoalDetailFragment {
            return TeamGoalDetailFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, group: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflates through the fragment's own layoutInflater with the inherited attachToRoot.
        // Theming is applied before setupUI binds any data.
        binding = DataBindingUtil.inflate(layoutInflater, layoutId, group, attachToRoot)
        applyTheme(binding.root)
        setupUI()

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // An OnKeyListener only gets key events while its view has focus, so the root is made
        // focusable and focused again on every resume.
        requireView().isFocusableInTouchMode = true
        requireView().requestFocus()
        requireView().setOnKeyListener { _, keyCode, event ->
            // Consume the BACK key on release and close this screen
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                // Sends BACK through the close button's listener, which calls onClose. That
                // listener is set in bindData, so before any bind BACK is consumed with no effect.
                binding.closeButton.performClick()
                true
            } else {
                false
            }
        }
    }

    /**
     * Set at the start of setupUI; toggleLoadingScreen needs it to be initialized.
     */
    private lateinit var loadingDialog: Dialog
    /**
     * Scoped to the activity, so every fragment in the same activity that asks ViewModelProvider
     * for it gets this instance.
     */
    private lateinit var createUpdateTeamViewModel: CreateUpdateTeamViewModel
    override fun setupUI() {
        // Stops when the fragment is not attached, because every later step needs a context.
        context ?: return
        loadingDialog = AlertDialogUtil.createLoading(context = requireContext())

        val teamDetail = arguments?.getString(TEAM_DETAIL)

        // The UUID is read first from TEAM_GOAL_UUID and then, if that is absent, from
        // "WidgetItemUuid".
        var goalUUID = arguments?.getString(TEAM_GOAL_UUID)
        if (goalUUID == null) {
            goalUUID = arguments?.getString("WidgetItemUuid")
        }
        val detail: TeamGoal? = if (teamDetail != null) ObjectSerializerHelper.stringToObject(teamDetail, TeamGoal::class.java) else null

        // Fetched only once per fragment instance, so a recreated view reuses the same model.
        if (!::createUpdateTeamViewModel.isInitialized) {
            createUpdateTeamViewModel = ViewModelProvider(requireActivity()).get(
                CreateUpdateTeamViewModel::class.java
            )
        }

        // A UUID wins over a serialized detail. The content views stay hidden until
        // loadTeamGoalDetail shows them after the presenter's fetch.
        if (!goalUUID.isNullOrEmpty()) {
            binding.completeGoalHeader.gone()
            binding.goalCurrentDate.gone()
            binding.goalStatus.gone()
            binding.goalTimeLeft.gone()
            binding.goalTimePercent.gone()
            binding.progressBar.gone()
            binding.goalTitle.gone()
            binding.goalDescription.gone()
            binding.goalRewardDescription.gone()
            binding.goalRewardTitle.gone()
            binding.teamStatusTitle.gone()
            binding.reminderLbl.gone()
            binding.reminder.gone()
            binding.dateContainer.gone()
            binding.linear.gone()
            binding.ndHeaderUnderline.gone()

            // Marks the screen as opened by UUID, so closing it resets the back stack to the goals
            // screen.
            returnToGoalMainScreen = true
            presenter.getTeamGoalByUUID(goalUUID)
        } else if (detail != null) {
            // updatedTeamGoal is a fragment field and outlives a recreated view, so member changes
            // made earlier override the stale list in the argument.
            detail.teamGoalEmployees =
                updatedTeamGoal?.teamGoalEmployees ?: detail.teamGoalEmployees
            bindData(detail)
        }

        // Each non-null goal from the shared model is stored as the latest version and rebound.
        // Null values are ignored.
        createUpdateTeamViewModel.getTeamGoal.observe(viewLifecycleOwner) { teamGoal ->
            teamGoal ?: return@observe
            teamGoalDetailUpdated = true
            updatedTeamGoal = teamGoal
            bindData(teamGoal)
        }

        if (detail != null) {
            detail.teamGoalEmployees =
                updatedTeamGoal?.teamGoalEmployees ?: detail.teamGoalEmployees
            bindData(detail)
        }
    }

    /**
     * Fills every view from the goal and picks the role-based button layout. It then rebuilds the
     * reminder selector and attaches click listeners that capture this goal. Nothing happens
     * unless the activity is a ContainerAbstract.
     */
    fun bindData(teamGoal: TeamGoal) {
        val activity = (activity as? ContainerAbstract) ?: return

        // Dates are converted from UI format to server format first, then formatted for display.
        val startDate: String = DateUtil.goalDateFormat(activity, DateUtil.formatUIDateToServerFormat(teamGoal.startDate))
        val endDate: String = DateUtil.goalDateFormat(activity, DateUtil.formatUIDateToServerFormat(teamGoal.finishDate))

        // Placeholder shown when neither the personal nor the team time is set.
        var twelveFormat: String = getString(R.string.habit_default_time)
        // A non-empty personal time means the user has their own reminder. Then day and enabled
        // state are taken from the personal settings too, not only the time.
        val isUserTeamMemberHasPersonalTime = teamGoal.personalNotificationTime.isNotEmpty()
        var time: String = teamGoal.teamNotificationTime
        var day: String = teamGoal.teamNotificationDay
        var enabled: Boolean = teamGoal.teamNotificationEnabled

        if (isUserTeamMemberHasPersonalTime) {
            time = teamGoal.personalNotificationTime
            day = teamGoal.personalNotificationDay
            enabled = teamGoal.personalNotificationEnabled
        }

        // The stored time is expected as HH:mm:ss, e.g. "14:30:00". Text that fails to parse is
        // shown unchanged.
        if (time.isNotEmpty()) {
            try {
                twelveFormat = DateUtil.timeTwentyFourHourToAmPm(time, "HH:mm:ss")
            } catch (ex: ParseException) {
                twelveFormat = time
            }
        }

        renderTranslatedTexts(teamGoal)

        binding.goalCurrentDate.text = DateUtil.todayToDateOrdinalIndecator()
        binding.goalTimeLeft.text = PercentUtil.getTimeLeft(teamGoal.finishDate, activity)
        binding.progressBar.progress = teamGoal.getTeamGoalCompletionPercentage()
        binding.goalTimePercent.text = teamGoal.getTeamGoalCompletionPercentage().toString() + "%"
        binding.goalCreator.text = "Created by " + teamGoal.createdBy
        binding.startDtText.setText(startDate)
        binding.endDtText.setText(endDate)

        // A new adapter is built on every bind from the goal's member list. The current user's
        // UUID is passed so the adapter can find that row.
        val adapter = TeamMemberAdapter(activity, teamGoal.teamGoalEmployees)

        val profile = ProfileUtil.getProfile()
        profile?.uuid?.let { uuid ->
            adapter.setCurrentUserUUID(uuid)
        }
        binding.teamMemberStatusRecycler.setAdapter(adapter)

        binding.completeGoalHeader.gone()

        // True when the signed-in user's UUID equals the goal's employeeUuid;
        // handleCompletedDetailUI treats the same match as being the creator.
        val isStrictlyUserTeamMember =
            ProfileUtil.getProfile()?.uuid == teamGoal.employeeUuid

        val isTeamGoalTracker = ProfileUtil.getProfile()?.teamGoalTracker
        // A tracker viewing a goal that is not their own never gets edit. They get delete only
        // once the whole team has completed.
        if (isTeamGoalTracker != null && isTeamGoalTracker && !isStrictlyUserTeamMember) {
            binding.editGoal.gone()
            if (!teamGoal.isTeamCompleted) {
                binding.deleteGoal.gone()
            }
        }
        // normal team member view, otherwise team goal tracker who is the strict user team member
        if (ProfileUtil.getProfile()?.teamGoalTracker == false || !isStrictlyUserTeamMember) {
            setTeamGoalForEmployeeToMarkAsCompletedUI(teamGoal)
        } else {
            if (teamGoal.isTeamCompleted) {
                handleCompletedDetailUI(teamGoal)
            }
            setTeamGoalTrackerUserCompleteWithUndoButton(teamGoal)
        }

        reminderDayOfWeekTimeSelector = DayOfWeekTimeSelector(
            activity,
            binding.reminderInput,
            showDateAndTime = false
        )

        // day must be a numeric string indexing daysOfWeek. An empty or non-numeric value throws
        // NumberFormatException, and an index out of range throws too.
        val dayName = reminderDayOfWeekTimeSelector.daysOfWeek[day.toInt()]
        binding.reminderInput.setText("$dayName $twelveFormat")
        // Both values are set before handleReminderClickListener attaches new listeners, so on the
        // first bind setting isChecked triggers no update.
        binding.reminderSwitch.isChecked = enabled
        binding.reminderInput.isEnabled = enabled

        handleReminderClickListener(teamGoal, time, day)
        handleButtonsAndCardViewClickListener(teamGoal)
    }

    /**
     * Each text is looked up in the translation cache by goal UUID, source text and language. On a
     * cache miss the original text is shown.
     */
    private fun renderTranslatedTexts(goal: TeamGoal) {
        val languageTagged = languageTagged ?: "en"
        getCachedTranslation(goal.uuid, goal.title, languageTagged)?.let {
            binding.goalTitle.text = it.translatedText
        } ?: let {
            binding.goalTitle.text = goal.title
        }
        getCachedTranslation(goal.uuid, goal.description, languageTagged)?.let {
            binding.goalDescription.text = it.translatedText
        } ?: let {
            binding.goalDescription.text = goal.description
        }
        getCachedTranslation(goal.uuid, goal.reward, languageTagged)?.let {
            binding.goalRewardDescription.text = it.translatedText
        } ?: let {
            binding.goalRewardDescription.text = goal.reward
        }
    }

    /**
     * Members who do not own the goal get only the "mark completed" card and the reminder. If
     * their own entry, matched by UUID ignoring case, has a completedAt, the completed layout is
     * shown instead.
     */
    private fun setTeamGoalForEmployeeToMarkAsCompletedUI(goal: TeamGoal) {
        binding.editGoal.gone()
        binding.deleteGoal.gone()
        binding.completeGoal.gone()
        binding.employeeCompletedCardView.visible()

        binding.reminderLbl.visible()
        binding.reminder.visible()

        val employee:TeamGoalEmployee? = goal
                                    .teamGoalEmployees
                                    .find { it.employeeUuid.equals(ProfileUtil.getProfile()?.uuid, ignoreCase = true) }

        employee?.let {
            if (!it.completedAt.isNullOrEmpty()) {
                handleCompletedDetailUI(goal)
            }
        }
    }

    /**
     * For a tracker who has personally completed a goal the team has not finished: shows undo and
     * the completion message in place of the complete button.
     */
    private fun setTeamGoalTrackerUserCompleteWithUndoButton(goal: TeamGoal) {
        val userUuid = ProfileUtil.getProfile()?.uuid
        userUuid ?: return

        if (ProfileUtil.getProfile()?.teamGoalTracker == true
            && goal.isCurrentUserComplete(userUuid)
            && !goal.isTeamCompleted
        ) {
            binding.undoCardView.visible()
            binding.completeGoal.gone()
            binding.empCompleteMessage.visible()
        }
    }

    /**
     * Listeners capture the goal passed to bindData. Edit uses updatedTeamGoal first, so it opens
     * the newest version. Complete, delete and undo go through the presenter, whose callbacks
     * below update the view.
     */
    private fun handleButtonsAndCardViewClickListener(goal: TeamGoal) {
        binding.closeButton.setOnClickListener {
            onClose()
        }
        binding.editGoal.setOnClickListener {
            pushFragmentCallback(
                fragment = NewTeamGoalFragment.create(updatedTeamGoal ?: goal),
                transition = FragmentTransition.withCrossFade()
            )
        }
        binding.completeGoal.setOnClickListener {
            presenter.completeTeamGoal(goal)
        }
        binding.employeeCompletedCardView.setOnClickListener {
            presenter.completeTeamGoal(goal)
        }
        binding.deleteGoal.setOnClickListener {
            // Recorded before the request so that onDeleted, which calls onClose, can put it into
            // the result bundle.
            deletedTeamGoalUUID = goal.uuid
            presenter.deleteTeamGoal(goal.uuid)
        }
        binding.undoCardView.setOnClickListener {
            presenter.revertCompletedTeamGoal(goal)
        }
    }

    /**
     * Both paths clear the shared CreateUpdateTeamViewModel goal. Only the back-navigation path
     * returns a result bundle.
     */
    private fun onClose() {
        val activity = activity as? ContainerAbstract ?: return

        if (returnToGoalMainScreen) { // fragment opened by goal UUID, e.g. from a push notification or widget
            createUpdateTeamViewModel.resetTeamGoal()
            // Passing null with POP_BACK_STACK_INCLUSIVE pops every entry, so the goals screen
            // that is pushed next sits alone on the stack.
            activity.supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            pushFragmentCallback(
                // return to goals main screen
                fragment = GoalsFragment(),
                transition = FragmentTransition.withCrossFade()
            )
        } else {
            val bundle = Bundle()
            // Only one result key is ever sent. If the goal was both updated and deleted, only
            // UPDATED_TEAM_GOAL is put, and deletedTeamGoalUUID stays set.
            if (updatedTeamGoal != null) {
                updatedTeamGoal?.let {
                    bundle.putString(
                        UPDATED_TEAM_GOAL,
                        ObjectSerializerHelper.objectToString(it, TeamGoal::class.java)
                    )
                    goalViewModel.refreshMainGoalsPage = true
                }
                updatedTeamGoal = null
            } else if (!deletedTeamGoalUUID.isNullOrEmpty()) {
                bundle.putString(DELETED_TEAM_GOAL_UUID, deletedTeamGoalUUID)
                deletedTeamGoalUUID = null
                goalViewModel.refreshMainGoalsPage = true
            }

            createUpdateTeamViewModel.resetTeamGoal()
            activity.navigateBackWith(bundle)
        }
    }

    /**
     * notificationTime and notificationDay are the values captured at bind time. The switch always
     * sends those, even after a new time has been picked.
     */
    private fun handleReminderClickListener(goal: TeamGoal, notificationTime: String, notificationDay: String) {
        binding.reminderSwitch.setOnCheckedChangeListener { _, isChecked ->
            binding.reminderInput.isEnabled = isChecked
            val newTeamGoal = getNewTeamGoal(goal, isChecked, notificationDay, notificationTime)

            // updatedTeamGoal now refers to the same object as goal, so the in-place change on the
            // next line is what onClose reports.
            updatedTeamGoal = goal
            goal.personalNotificationEnabled = isChecked
            presenter.updateReminder(newTeamGoal)
        }

        reminderDayOfWeekTimeSelector.setOnDateTimeSelectedListener(object: OnDateTimeSelectedListener {
            override fun onDateTimeSelected(integer: Int?, dateText: String?) {

                // A picked time in "hh:mm a" form becomes "HH:mm". A null text or day keeps the
                // value captured at bind time.
                val time = if (dateText != null) getTwentyFourHourFormat(dateText) else notificationTime
                val day = integer?.toString() ?: notificationDay
                // The enabled flag is read from the input, which the switch listener keeps equal
                // to the switch state.
                val newTeamGoal = getNewTeamGoal(goal, binding.reminderInput.isEnabled, day, time)

                // Assigning goal here and then setting fields through updatedTeamGoal also changes
                // goal, because both names point to one object.
                updatedTeamGoal = goal
                updatedTeamGoal?.personalNotificationDay = day
                updatedTeamGoal?.personalNotificationTime = time
                presenter.updateReminder(newTeamGoal)
            }
        })
    }

    /**
     * Returns the input unchanged when it does not match "hh:mm a".
     */
    private fun getTwentyFourHourFormat(dateText: String): String {
        return try {
            DateUtil.timeToTwentyFourHourFormat(dateText, "hh:mm a", "HH:mm")
        } catch (ex: ParseException) {
            dateText
        }
    }

    /**
     * Builds the request body for a reminder update from the goal's current fields plus the given
     * reminder settings. The UUID is set after construction.
     */
    private fun getNewTeamGoal(goal: TeamGoal, isChecked:Boolean, notificationDay: String, notificationTime: String): NewTeamGoal {
        var trimmedTime = notificationTime
        val timeSplitted = notificationTime.split(":")
        // Example: "08:15:00" splits into 3 parts and becomes "08:15". "08:15" has 2 parts and is
        // kept as is.
        if (timeSplitted.size == 3) { // drop the seconds from an HH:mm:ss time
            trimmedTime = "${timeSplitted[0]}:${timeSplitted[1]}"
        }

        val newTeamGoal = NewTeamGoal(
            goal.title,
            goal.description,
            goal.reward,
            notificationDay,
            trimmedTime,
            isChecked,
            goal.startDate,
            goal.finishDate,
            goal.extractTeamGoalEmployeeUuids()
        ).apply {
            uuid = goal.uuid
        }

        return newTeamGoal
    }

    /**
     * Needs bindData to have installed a TeamMemberAdapter, because of the casts. The row and
     * progress refresh happen only when a profile UUID is available.
     */
    override fun onCompleted(teamGoal: TeamGoal) {
        handleCompletedDetailUI(teamGoal)
        ProfileUtil.getProfile()?.uuid?.let { uuid ->
            var index = (binding.teamMemberStatusRecycler.adapter as TeamMemberAdapter).getIndex(uuid)
            (binding.teamMemberStatusRecycler.adapter as TeamMemberAdapter).notifyItemChanged(index)
            binding.progressBar.progress = teamGoal.getTeamGoalCompletionPercentage()
            binding.goalTimePercent.text = teamGoal.getTeamGoalCompletionPercentage().toString() + "%"
            updatedTeamGoal = teamGoal
        }

        // Refresh check in data to widget
        DfmAppWidgetHabitsAndGoals.fetchLatestCheckIns()
    }

    /**
     * Layout once the current user has completed the goal. The goal's owner keeps edit and delete,
     * and every user gets undo. A team-wide completion then overrides this: it hides edit, undo
     * and the progress views and shows the completed header.
     */
    private fun handleCompletedDetailUI (goal: TeamGoal) {
        //reminder
        binding.reminderLbl.gone()
        binding.reminder.gone()

        //delete goal  edit goal and complete goal
        val isCurrentUserCreatedGoal = ProfileUtil.getProfile()?.uuid == goal.employeeUuid
        if (isCurrentUserCreatedGoal) {
            binding.editGoal.visible()
            binding.deleteGoal.visible()
            binding.completeGoal.gone()
            binding.undoCardView.visible()
            binding.empCompleteMessage.visible()
        } else {
            binding.employeeCompletedCardView.gone()
            binding.undoCardView.visible()
            binding.empCompleteMessage.visible()
        }

        if (goal.isTeamCompleted) {
            binding.editGoal.gone()
            binding.undoCardView.gone()
            binding.empCompleteMessage.gone()
            binding.completeGoalHeader.visible()
            binding.completeGoal.gone()
            // hide other fields
            binding.goalCreator.gone()
            binding.goalCurrentDate.gone()
            binding.goalStatus.gone()
            binding.goalTimeLeft.gone()
            binding.goalTimePercent.gone()
            binding.progressBar.gone()
        }
    }

    /**
     * Restores the in-progress layout, with buttons split by ownership as in
     * handleCompletedDetailUI, and refreshes the current user's row and the progress.
     */
    override fun onUndoCompletionCompleted(teamGoal: TeamGoal) {
        binding.completeGoalHeader.gone()

        binding.goalCurrentDate.visible()
        binding.goalStatus.visible()
        binding.goalTimeLeft.visible()
        binding.goalTimePercent.visible()
        binding.progressBar.visible()

        binding.reminderLbl.visible()
        binding.reminder.visible()

        val isCurrentUserCreatedGoal = ProfileUtil.getProfile()?.uuid == teamGoal.employeeUuid
        if (isCurrentUserCreatedGoal) {
            binding.editGoal.visible()
            binding.deleteGoal.visible()
            binding.completeGoal.visible()
            binding.employeeCompletedCardView.gone()
        } else {
            binding.editGoal.gone()
            binding.deleteGoal.gone()
            binding.completeGoal.gone()
            binding.employeeCompletedCardView.visible()
        }
        binding.undoCardView.gone()
        binding.empCompleteMessage.gone()

        ProfileUtil.getProfile()?.uuid?.let { uuid ->
            var index = (binding.teamMemberStatusRecycler.adapter as TeamMemberAdapter).getIndex(uuid)
            (binding.teamMemberStatusRecycler.adapter as TeamMemberAdapter).notifyItemChanged(index)
            binding.progressBar.progress = teamGoal.getTeamGoalCompletionPercentage()
            binding.goalTimePercent.text = teamGoal.getTeamGoalCompletionPercentage().toString() + "%"
            updatedTeamGoal = teamGoal
        }
    }

    /**
     * onClose runs first, while deletedTeamGoalUUID is still set, so the deletion goes into the
     * result bundle.
     */
    override fun onDeleted() {
        onClose()

        // Refresh check in data to widget
        DfmAppWidgetHabitsAndGoals.fetchLatestCheckIns()
    }

    override fun onDeleteFail() {
        // If delete fails, consider it null, so we don't refresh the main team goals page
        deletedTeamGoalUUID = null
    }

    /**
     * Builds the dialog with the platform AlertDialog, unlike the other two confirmations. OK runs
     * the action and, inside a LoggedInContainerActivity, reports a completed goal as a
     * review-prompt event. Cancel only dismisses.
     */
    override fun confirmCompletion(onConfirm: () -> Unit) {
        val context = context ?: return

        val builder = AlertDialog.Builder(context)
        builder.setTitle(R.string.team_goals_confirm_complete_title)
        builder.setMessage(R.string.team_goals_confirm_complete_question)
        builder.setPositiveButton(R.string.goals_confirm_ok) { _, _ ->
            onConfirm()

            // Signal potential review
            val activity = activity as? LoggedInContainerActivity
            activity?.signalReviewConduciveEvent(ReviewPromptEvent.COMPLETED_GOAL)
        }
        builder.setNegativeButton(R.string.goals_confirm_cancel) { _, _ -> }
        builder.show()
    }

    /**
     * The action runs only when OK is pressed. Cancel just dismisses the dialog.
     */
    override fun confirmDelete(onConfirm: () -> Unit) {
        val context = context ?: return

        val builder = AppCompatAlertDialog.Builder(context)
        builder.setTitle(R.string.team_goals_confirm_delete_title)
        builder.setMessage(R.string.team_goals_confirm_delete_question)
        builder.setPositiveButton(R.string.goals_confirm_ok) { _, _ -> onConfirm() }
        builder.setNegativeButton(R.string.goals_confirm_cancel) { _, _ -> }
        builder.show()
    }

    /**
     * Same pattern as confirmDelete: OK runs the undo action, Cancel only dismisses.
     */
    override fun confirmUndoCompletion(onConfirm: () -> Unit) {
        val context = context ?: return

        val builder = AppCompatAlertDialog.Builder(context)
        builder.setTitle(R.string.team_goals_confirm_undo_title)
        builder.setMessage(R.string.team_goals_confirm_undo_question)
        builder.setPositiveButton(R.string.goals_confirm_ok) { _, _ -> onConfirm() }
        builder.setNegativeButton(R.string.goals_confirm_cancel) { _, _ -> }
        builder.show()
    }

    /**
     * Needs loadingDialog from setupUI. While shown, FLAG_NOT_TOUCHABLE makes the activity window
     * ignore touches, so every true call needs a later false call to clear the flag.
     */
    override fun toggleLoadingScreen(toggle: Boolean) {
        if (toggle) {
            loadingDialog.show()
            activity?.window?.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
            )
        } else {
            loadingDialog.dismiss()
            activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        }
    }

    /**
     * Shows the views that setupUI hid for a UUID load, then binds the fetched goal. The completed
     * header stays under bindData's control.
     */
    override fun loadTeamGoalDetail(teamGoal: TeamGoal) {
        binding.goalCurrentDate.visible()
        binding.ndHeaderUnderline.visible()
        binding.goalStatus.visible()
        binding.goalTimeLeft.visible()
        binding.goalTimePercent.visible()
        binding.progressBar.visible()

        binding.goalTitle.visible()
        binding.goalDescription.visible()
        binding.goalRewardDescription.visible()
        binding.goalRewardTitle.visible()
        binding.teamStatusTitle.visible()

        binding.reminderLbl.visible()
        binding.reminder.visible()

        binding.dateContainer.visible()
        binding.linear.visible()

        bindData(teamGoal)
    }
}
