/*
 * Shows a form for creating a team goal, or for editing one when the fragment's arguments carry a
 * goal serialised as JSON. onCreateView must run first: it creates the binding and the
 * activity-scoped CreateUpdateTeamViewModel, and setupButtons and every later step read both. The
 * selected team members live in that shared view model, so the list outlives this fragment's view
 * while another fragment edits it. On save, validateTeamGoal turns the inputs into a NewTeamGoal
 * for the presenter, and the NewTeamGoalView callbacks (updateLoadingState, onSaveSuccessful,
 * onFailed) then dim the form, report errors or navigate away.
 */
package com.telrero.dailyfixme.scenes.teamgoal

import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider

import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.adapters.TeamMemberAdapter
import com.telrero.dailyfixme.databinding.NewTeamGoalFragmentBinding
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.extensions.hideKeyboard
import com.telrero.dailyfixme.models.NewTeamGoal
import com.telrero.dailyfixme.models.TeamGoal
import com.telrero.dailyfixme.scenes.container.ContainableFragment
import com.telrero.dailyfixme.scenes.container.ContainerAbstract
import com.telrero.dailyfixme.scenes.goals.GoalsFragment
import com.telrero.dailyfixme.scenes.teamgoal.teamgoalemployees.SelectEmployeeFragment
import com.telrero.dailyfixme.utils.DateSelector
import com.telrero.dailyfixme.utils.DateUtil
import com.telrero.dailyfixme.utils.DayOfWeekTimeSelector
import com.telrero.dailyfixme.utils.FragmentTransition
import com.telrero.dailyfixme.utils.LayoutUtil
import com.telrero.dailyfixme.utils.ProfileUtil
import com.telrero.dailyfixme.utils.gone
import com.telrero.dailyfixme.utils.toDp
import com.telrero.dailyfixme.utils.visible
import com.telrero.dailyfixme.viewmodels.GoalsViewModel
import com.squareup.moshi.Moshi

import java.text.ParseException

/**
 * Passes itself to the presenter as the NewTeamGoalView, so the presenter's results come back
 * through the three overridden callbacks near the end of the class.
 */
class NewTeamGoalFragment:
    ContainableFragment(),
    NewTeamGoalView
{
    override val layoutId: Int = R.layout.new_team_goal_fragment
    override val rootLayoutId: Int = R.id.new_team_goal_fragment
    override val isRootFragment: Boolean = false
    override val showsNavbar: Boolean = false
    override val showsAdBanner: Boolean = false
    // Keyed by view id; each listed view gets the given theme when applyTheme runs in
    // onCreateView.
    override val themedElements: Map<Int, ViewTheme> = mapOf(
        R.id.toolbar to ViewTheme.TOOLBAR,
        R.id.cancelButton to ViewTheme.DFM_IMAGE_BUTTON_LAYERED_COMPANY_BG_ON_PRIMARY_PERSONAL_PRIMARY_ON_WHITE,
        R.id.titleCardView to ViewTheme.CARD_STROKE_LIGHT_GRAY,
        R.id.descriptionCardView to ViewTheme.CARD_STROKE_LIGHT_GRAY,
        R.id.rewardCardView to ViewTheme.CARD_STROKE_LIGHT_GRAY,
        R.id.startCardView to ViewTheme.CARD_STROKE_LIGHT_GRAY,
        R.id.finCardView to ViewTheme.CARD_STROKE_LIGHT_GRAY)

    // Assigned in onCreateView; any use before that throws, so listeners and callbacks depend on
    // the view having been created.
    private lateinit var binding: NewTeamGoalFragmentBinding

    // Obtained from the activity's ViewModelProvider, so every fragment in the same activity that
    // asks for this class gets this same instance and its selection.
    private lateinit var createUpdateTeamViewModel: CreateUpdateTeamViewModel

    // Built when the fragment is constructed, with this fragment as its view, before any view
    // exists.
    private val presenter: NewTeamGoalPresenterImpl = NewTeamGoalPresenter(this)
    private val goalViewModel by activityViewModels<GoalsViewModel>()

    private lateinit var startDateSelector: DateSelector

    private lateinit var finishDateSelector: DateSelector

    // Nullable and replaced in both setupButtons and updateUIForEditTeamGoal; each replacement
    // copies the previous instance's day and time so a recreated view keeps the user's choice.
    private var reminderDayOfWeekTimeSelector: DayOfWeekTimeSelector? = null

    private var cardAnimator: Animator? = null

    // Rebuilt from the shared selection on each emission; validateTeamGoal also appends the
    // current user's uuid before counting members.
    private val employeeUUIDS: MutableList<String> = mutableListOf()

    // Null means create mode. In edit mode validateTeamGoal overwrites its fields, and
    // onSaveSuccessful hands the changed object to the view model.
    private var teamGoalObjBeforeChanges: TeamGoal? = null

    // Stays empty until the start DateSelector reports a date; validateTeamGoal then falls back to
    // the stored goal's start date.
    private var selectedStartDate = ""

    // Same fallback as the start date, using the stored finish date.
    private var selectedFinishDate = ""

    // Last keyboard state seen by applyWindowInsets; only a change of state triggers its action.
    private var keyboardIsShown: Boolean = false

    // Read from the arguments in setupButtons and used by onSaveSuccessful to choose where to go
    // after saving.
    private var returnToGoalsScreen: Boolean = false

    override fun applyWindowInsets() {
        super.applyWindowInsets()

        val view = this.view ?: return
        val resources  = view.resources ?: return
        val displayMetrics = resources.displayMetrics ?: return

        // Threshold of 80dp in pixels, e.g. density 2.75 gives 220, so a keyboard height of 300
        // counts as shown.
        val dpToPixel = (80 * displayMetrics.density).toInt()
        val isKeyboardShown = LayoutUtil.keyboardSize > dpToPixel
        if (isKeyboardShown == keyboardIsShown) return

        // Stores the new state first, so repeated inset passes with the same state return early
        // above.
        keyboardIsShown = isKeyboardShown
        (activity as? ContainerAbstract)?.setActivityForegroundVisibility(false, false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates with the fragment's own layoutInflater and the inherited attachToRoot rather
        // than the inflater argument.
        binding = DataBindingUtil.inflate(layoutInflater, layoutId, container, attachToRoot)
        // The guard keeps the instance already fetched if the view is recreated; the provider
        // would return the same activity-scoped object anyway.
        if (!this::createUpdateTeamViewModel.isInitialized) {
            requireActivity().apply {
                createUpdateTeamViewModel = ViewModelProvider(
                    this
                )[CreateUpdateTeamViewModel::class.java]
            }
        }
        // Bound to viewLifecycleOwner, so the observer is dropped when the view is destroyed and
        // added again on the next onCreateView.
        createUpdateTeamViewModel.selectedEmployees.observe(viewLifecycleOwner) { goalList ->
            employeeUUIDS.clear()
            goalList.forEach {
                employeeUUIDS.add(it.employeeUuid)
            }
            // addEmployeeLbl is visible only in create mode (see setupButtons), so the edit
            // screen's list is not rebuilt here.
            if (binding.addEmployeeLbl.visibility == View.VISIBLE) {
                addTeamMemberRecycler()
            }
        }
        val view = binding.root
        applyTheme(view)
        setupButtons(view)
        return view
    }

    // Builds the list from the view model's entries rather than from employeeUUIDS; with no
    // members the description text stays visible.
    private fun addTeamMemberRecycler() {
        val containerActivity = activity as? ContainerAbstract
            ?: return
        if (employeeUUIDS.isNotEmpty()) {
            binding.addTeamMemberRecycler.adapter = TeamMemberAdapter(
                containerActivity, createUpdateTeamViewModel.selectedEmployees.value ?: mutableListOf()
            ).also { teamMemberAdapter ->
                ProfileUtil.profile?.uuid?.let { uuid ->
                    teamMemberAdapter.setCurrentUserUUID(uuid)
                }
            }
            // Hidden only once at least one member exists.
            binding.addEmployeeDesc.gone()
        }
    }

    // Runs after applyTheme in onCreateView and re-reads the arguments each time the view is
    // created.
    override fun setupButtons(view: View) {
        val activity = this.activity ?: return
        teamGoalObjBeforeChanges = getTeamGoal(this)
        returnToGoalsScreen = isFromMainSelection(this)

        binding.collapsibleAppBar.outlineProvider = null
        // Runs on every layout pass. The bottom padding is 8dp when the root view's height exceeds
        // the visible frame's bottom by under 150 pixels, and 16dp otherwise.
        binding.nestedScrollView.viewTreeObserver.addOnGlobalLayoutListener {
            val rect = android.graphics.Rect()
            binding.nestedScrollView.getWindowVisibleDisplayFrame(rect)
            val heightDiff = binding.nestedScrollView.rootView.height - rect.bottom
            val hasKeyboard = heightDiff < 150

            val padding = if (hasKeyboard) {
                8.toDp(activity)
            } else {
                16.toDp(activity)
            }
            binding.nestedScrollView.setPadding(0, 0, 0, padding)
        }
        binding.saveButton.setOnClickListener {
            onSaveButtonPressed()
        }
        binding.cancelButton.setOnClickListener {
            // Clearing the shared selection on cancel keeps a later form from starting with these
            // members.
            if (this::createUpdateTeamViewModel.isInitialized)
                createUpdateTeamViewModel.clear()

            onCancelButtonPressed()
        }
        // Default text, replaced below if the new selector can format a day and time.
        binding.reminderInput.setText(
            getString(R.string.sun) + " " + getString(R.string.habit_default_time)
        )

        // Read before the selector is replaced, so a previously picked day and time carry over to
        // the new instance.
        val oldDay = reminderDayOfWeekTimeSelector?.notificationDay
        val oldTime = reminderDayOfWeekTimeSelector?.notificationTime
        reminderDayOfWeekTimeSelector = DayOfWeekTimeSelector(activity, binding.reminderInput, true)
        oldDay?.let {
            reminderDayOfWeekTimeSelector?.setNotificationDay(oldDay)
        }
        oldTime?.let {
            reminderDayOfWeekTimeSelector?.setNotificationTime(oldTime)
        }
        reminderDayOfWeekTimeSelector?.getNotificationDayOfWeekAndTime12H()?.let { binding.reminderInput.setText(it) }

        binding.reminderSwitch.setOnCheckedChangeListener { _, isChecked ->
            binding.reminderInput.isEnabled = isChecked
        }

        // The start date is REQUIRED_NEAR_DATE and the finish date OPTIONAL_NEAR_DATE, but
        // validateTeamGoal rejects an empty value in either field.
        startDateSelector = DateSelector(activity, binding.startDateInput, DateSelector.Mode.REQUIRED_NEAR_DATE)
        finishDateSelector = DateSelector(activity, binding.finishDateInput, DateSelector.Mode.OPTIONAL_NEAR_DATE)

        startDateSelector.setDateFormat(DateSelector.DateFormat.GOAL_DATE)
        finishDateSelector.setDateFormat(DateSelector.DateFormat.GOAL_DATE)

        // These listeners are the only writers of the selected date strings that validateTeamGoal
        // prefers over the stored dates.
        startDateSelector.setOnDateUpdatedListener { date -> this.selectedStartDate = date }
        finishDateSelector.setOnDateUpdatedListener { date -> this.selectedFinishDate = date }

        // Tapping a card forwards the click to its date input, so the selector's picker opens.
        binding.startCardView.setOnClickListener {
            binding.startDateInput.performClick()
        }

        binding.finCardView.setOnClickListener {
            binding.finishDateInput.performClick()
        }

        // Opens the member picker; the result comes back through the shared view model's
        // selectedEmployees.
        binding.addEmployee.setOnClickListener {
            pushFragmentCallback(
                SelectEmployeeFragment.newInstance(),
                FragmentTransition.withCrossFade()
            )
        }
        // With no goal in the arguments the form is in create mode and shows the add-member
        // controls; otherwise it switches to the edit layout.
        if (teamGoalObjBeforeChanges == null) {
            binding.addEmployeeDesc.visible()
            binding.editTeamMembersLayout.gone()
            binding.addEmployeeLbl.visible()
            binding.addEmployee.visible()
        } else {
            binding.addEmployeeDesc.gone()
            updateUIForEditTeamGoal()
        }
    }

    // Fills the edit layout from teamGoalObjBeforeChanges and seeds or merges the shared member
    // selection.
    private fun updateUIForEditTeamGoal() {
        val containerActivity = this.activity as? ContainerAbstract
            ?: return
        binding.editTeamMembersLayout.visible()
        binding.addEmployeeLbl.gone()
        binding.addEmployee.gone()
        binding.toolbar.setHeading(R.string.goals_team_edit_goal)
        binding.title.setText(R.string.team_goals_edit_title_input_label)
        binding.description.setText(R.string.team_goals_edit_message_input_label)
        binding.rewardLbl.setText(R.string.team_goals_edit_reward_input_label)
        binding.saveButton.setButtonText(resources.getString(R.string.goals_save))

        // When the selection screen has flagged a change, the selected entries are appended to the
        // stored goal's member list before that list is read below.
        createUpdateTeamViewModel.selectedEmployees.value?.takeIf {
            createUpdateTeamViewModel.selectedEmployeesUpdated
        }?.let { adapterDataList ->
            teamGoalObjBeforeChanges?.teamGoalEmployees?.apply {
                addAll(adapterDataList)
            }
        }

        teamGoalObjBeforeChanges?.teamGoalEmployees?.let { teamMembers ->
            teamMembers.forEach {
                // Every stored member is marked selected before it can seed the shared list.
                it.isSelected = true
            }

            // The shared selection is seeded from the stored members only while it is still empty.
            // After that, the flag is reset so the next pass is treated as unchanged unless the
            // selection screen sets it again.
            if (!createUpdateTeamViewModel.selectedEmployeesUpdated &&
                createUpdateTeamViewModel.selectedEmployees.value.isNullOrEmpty()) {
                createUpdateTeamViewModel.updateAdapterItemToList(teamMembers)
            }
        }
        // Reset on each pass, so the append above happens only once per change that the selection
        // screen flags.
        createUpdateTeamViewModel.selectedEmployeesUpdated = false
        binding.teamMemberEdit.apply {
            viewCard.setOnClickListener {
                pushFragmentCallback(
                    SelectEmployeeFragment.newInstance(),
                    FragmentTransition.withCrossFade()
                )
            }

            // Shows the shared selection, falling back to an empty list, with the current user's
            // uuid passed to the adapter when a profile is available.
            editMemberRecycler.adapter = TeamMemberAdapter(containerActivity, (createUpdateTeamViewModel.selectedEmployees.value ?: mutableListOf())).also { teamMemberAdapter ->
                ProfileUtil.profile?.uuid?.let { uuid ->
                    teamMemberAdapter.setCurrentUserUUID(uuid)
                }
            }
        }
        binding.titleInput.setText(teamGoalObjBeforeChanges?.title.orEmpty())
        binding.descriptionInput.setText(teamGoalObjBeforeChanges?.description.orEmpty())
        binding.rewardInput.setText(teamGoalObjBeforeChanges?.reward.orEmpty())
        binding.reminderSwitch.isChecked = teamGoalObjBeforeChanges?.teamNotificationEnabled ?: false

        // The stored time is parsed as "HH:mm:ss" and shown in 12-hour form; unparseable text is
        // shown as stored, and a null or empty value leaves the default time.
        var timeValue = getString(R.string.habit_default_time)
        teamGoalObjBeforeChanges?.teamNotificationTime.let { value ->
            if (!value.isNullOrEmpty()) {
                try {
                    timeValue = DateUtil.timeTwentyFourHourToAmPm(
                        value, "HH:mm:ss")
                } catch (exception: ParseException) { // fall back to the stored value when it cannot be parsed
                    timeValue = value
                }
            }
        }
        val pickedDay = reminderDayOfWeekTimeSelector?.notificationDay
        val pickedTime = reminderDayOfWeekTimeSelector?.notificationTime
        reminderDayOfWeekTimeSelector = DayOfWeekTimeSelector(containerActivity, binding.reminderInput, true)
        // The stored day string is parsed as an index into daysOfWeek; a goal with no day falls
        // back to the Sunday label.
        val dayNumber = teamGoalObjBeforeChanges?.teamNotificationDay?.let {
            reminderDayOfWeekTimeSelector?.daysOfWeek?.get(Integer.parseInt(it)) ?: getString(R.string.sun)
        } ?: getString(R.string.sun)
        binding.reminderInput.setText(
            "$dayNumber $timeValue"
        )
        // Picked values from the earlier selector override the stored ones, and the selector's own
        // formatted text then replaces the label built above.
        pickedDay?.let { reminderDayOfWeekTimeSelector?.setNotificationDay(it) }
        pickedTime?.let { reminderDayOfWeekTimeSelector?.setNotificationTime(it) }
        reminderDayOfWeekTimeSelector?.getNotificationDayOfWeekAndTime12H()?.let { binding.reminderInput.setText(it) }
        // Dates pass through the server format before the goal display format, so the inputs show
        // the stored goal dates.
        teamGoalObjBeforeChanges?.let { goalObj ->

            val startDate = DateUtil.goalDateFormat(
                containerActivity,
                DateUtil.formatUIDateToServerFormat(goalObj.startDate)
            )
            val finDate = DateUtil.goalDateFormat(
                containerActivity,
                DateUtil.formatUIDateToServerFormat(goalObj.finishDate)
            )
            binding.startDateInput.setText(startDate)
            binding.finishDateInput.setText(finDate)
        }
    }

    // Checks run in order and stop at the first failure, which focuses the field, shows a toast
    // and returns null, so onSaveButtonPressed sends nothing.
    private fun validateTeamGoal(): NewTeamGoal? {
        if (binding.titleInput.text.isNullOrEmpty()) {
            binding.titleInput.requestFocus()
            LayoutUtil.simpleToast(
                getString(R.string.goals_validation_title_blank),
                requireActivity()
            )
            return null
        }
        if (binding.descriptionInput.text.isNullOrEmpty()) {
            binding.descriptionInput.requestFocus()
            LayoutUtil.simpleToast(
                getString(R.string.pl_error_need_description),
                requireActivity()
            )
            return null
        }
        if (binding.startDateInput.text.isEmpty()) {
            binding.startDateInput.requestFocus()
            LayoutUtil.simpleToast(getString(R.string.goals_validation_start_blank), requireActivity())
            return null
        }
        if (binding.finishDateInput.text.isEmpty()) {
            binding.finishDateInput.requestFocus()
            LayoutUtil.simpleToast(
                getString(R.string.goals_validation_end_blank),
                requireActivity()
            )
            return null
        }
        if (binding.rewardInput.text.isEmpty()) {
            binding.rewardInput.requestFocus()
            LayoutUtil.simpleToast(
                getString(R.string.team_goals_validation_reward_blank),
                requireActivity()
            )
            return null
        }
        // The current user is added before the count check, so with no members picked the list is
        // just [self], its size is 1, and the goal is rejected.
        ProfileUtil.profile?.let { employee ->
            if (!employeeUUIDS.contains(employee.uuid)) {
                employeeUUIDS.add(employee.uuid)
            }
        }
        if (employeeUUIDS.size == 1) {
            binding.addEmployee.requestFocus()
            LayoutUtil.simpleToast(
                getString(R.string.team_employees_blank),
                requireActivity()
            )
            return null
        }
        // An empty selection means the user did not pick a new date; in create mode the stored
        // goal is null and the date becomes "" in the result.
        val startDate = when (selectedStartDate.isEmpty()) {
            true -> teamGoalObjBeforeChanges?.startDate
            false -> selectedStartDate
        }
        val endDate = when (selectedFinishDate.isEmpty()) {
            true -> teamGoalObjBeforeChanges?.finishDate
            false -> selectedFinishDate
        }
        // Day priority is the selector, then the stored day parsed with toInt, then 0.
        val finalDay = reminderDayOfWeekTimeSelector?.notificationDay
            ?: (teamGoalObjBeforeChanges?.teamNotificationDay?.toInt() ?: 0)
        val timeObj = reminderDayOfWeekTimeSelector?.notificationTime
            ?: (teamGoalObjBeforeChanges?.teamNotificationTime
                ?: getString(R.string.habit_default_time))

        // Converts a 12-hour "hh:mm a" time to "HH:mm"; text that does not parse is kept
        // unchanged.
        var twentyFourHourTime = timeObj.getTwentyFourHourFromat()
        // truncate the seconds value from the time value
        val splitString = twentyFourHourTime.split(":")
        // Only a three-part value is cut, e.g. a stored "14:30:00" becomes "14:30".
        if (splitString.size == 3){
            twentyFourHourTime = "${splitString[0]}:${splitString[1]}"
        }
        // In edit mode the stored object is updated with the same values, so onSaveSuccessful can
        // pass the edited goal to the view model.
        teamGoalObjBeforeChanges?.let {
            it.title = binding.titleInput.text.toString()
            it.description = binding.descriptionInput.text.toString()
            it.reward = binding.rewardInput.text.toString()
            it.teamNotificationDay = finalDay.toString()
            it.teamNotificationTime = twentyFourHourTime
            startDate?.let { startDate -> it.startDate = startDate }
            endDate?.let { endDate -> it.finishDate = endDate }
            // Members are replaced only when the selection is non-empty; otherwise the stored
            // members remain.
            createUpdateTeamViewModel.selectedEmployees.value?.let { selectedUsers ->
                if (selectedUsers.isNotEmpty()) {
                    it.teamGoalEmployees.clear()
                    it.teamGoalEmployees.addAll(selectedUsers)
                }
            }
        }
        // Carries the uuid list that includes the current user; uuid is null in create mode.
        return NewTeamGoal(
            title = binding.titleInput.text.toString(),
            description = binding.descriptionInput.text.toString(),
            reward = binding.rewardInput.text.toString(),
            notificationDay = finalDay.toString(),
            notificationTime = twentyFourHourTime,
            notificationEnabled = binding.reminderSwitch.isChecked,
            startDate = startDate ?: "",
            finishDate = endDate ?: "",
            teamGoalEmployeeUuids = employeeUUIDS
        ).apply {
            this.uuid = teamGoalObjBeforeChanges?.uuid
        }
    }

    private fun onSaveButtonPressed() {
        // Nothing reaches the presenter when validation fails.
        val newTeamGoal = this.validateTeamGoal() ?: return
        presenter.saveUpdateTeamGoal(newTeamGoal)
    }

    // Falls back to the receiver when parsing throws ParseException, e.g. for a value already in
    // 24-hour form.
    private fun String.getTwentyFourHourFromat(): String {
        try {
            val formattedTime =
                DateUtil.timeToTwentyFourHourFormat(
                    this,
                    "hh:mm a", "HH:mm")
            return formattedTime
        } catch (e: ParseException) {
            return this
        }
    }

    // The view takes focus so it receives key events; the back key is handled on ACTION_UP through
    // the cancel button, which also clears the shared selection.
    override fun onResume() {
        super.onResume()

        requireView().apply {
            isFocusableInTouchMode = true
            requestFocus()

            this.setOnKeyListener { _, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                    binding.cancelButton.performClick()
                    true
                } else false
            }
        }
    }

    // Hides the keyboard before the activity handles back.
    private fun onCancelButtonPressed() {
        activity?.apply {
            hideKeyboard()
        }
        activity?.onBackPressed()
    }

    // Blocks editing and member selection while a save is in progress; called from
    // updateLoadingState.
    private fun disableFields() {
        binding.titleInput.isEnabled = false
        binding.descriptionInput.isEnabled = false
        binding.rewardInput.isEnabled = false
        binding.reminderSwitch.isEnabled = false
        binding.saveButton.isEnabled = false
        binding.reminderInput.isEnabled = false
        activity?.hideKeyboard()
        binding.addEmployee.isEnabled = false
        binding.teamMemberEdit.viewCard.isEnabled = false
    }

    // Turns every control back on, including reminderInput whatever the switch state.
    private fun enableFields() {
        binding.titleInput.isEnabled = true
        binding.descriptionInput.isEnabled = true
        binding.rewardInput.isEnabled = true
        binding.reminderSwitch.isEnabled = true
        binding.saveButton.isEnabled = true
        binding.reminderInput.isEnabled = true
        binding.addEmployee.isEnabled = true
        binding.teamMemberEdit.viewCard.isEnabled = true
    }

    // Cancels any running animator and resets alpha first, so a previous pulse never leaves the
    // content dimmed.
    override fun updateLoadingState(isLoading: Boolean) {
        cardAnimator?.cancel()
        binding.contentView.alpha = 1.0f
        if (isLoading) {
            // Over 500ms the alpha pulses between 1.0 and 0.5, e.g. fraction 0.5 gives 0.75, and
            // it repeats until cancelled.
            this.cardAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
                this.duration = 500
                this.repeatMode = Animation.REVERSE
                this.repeatCount = Animation.INFINITE
                addUpdateListener { animation ->
                    binding.contentView.alpha = 1.0f - (0.5f * animation.animatedFraction)
                }
                this.start()
            }
            disableFields()
        } else {
            this.cardAnimator = null
            enableFields()
        }
    }

    // The edited goal is pushed to the view model before clear, and refreshMainGoalsPage marks the
    // goals list for reload.
    override fun onSaveSuccessful() {
        cardAnimator?.cancel()
        goalViewModel.refreshMainGoalsPage = true
        if (this::createUpdateTeamViewModel.isInitialized) {
            teamGoalObjBeforeChanges?.let {
                createUpdateTeamViewModel.updateTeamGoal(it)
            }
            createUpdateTeamViewModel.clear()
        }

        // From the main selection, the whole back stack is popped inclusively and a fresh
        // GoalsFragment is pushed; otherwise the container navigates back with an empty bundle.
        if (returnToGoalsScreen) {
            val activity = this.activity ?: return
            activity.supportFragmentManager.popBackStack(
                null,
                FragmentManager.POP_BACK_STACK_INCLUSIVE)
            pushFragmentCallback(GoalsFragment(), FragmentTransition.withCrossFade())
        } else {
            val containerActivity = (this.activity as? ContainerAbstract) ?: return
            containerActivity.navigateBackWith(Bundle())
        }
    }

    // Shows the message only while attached to a ContainerAbstract; otherwise it is dropped.
    override fun onFailed(message: String) {
        val containerActivity = (this.activity as? ContainerAbstract) ?: return
        LayoutUtil.simpleToast(message, containerActivity)
    }

    // Goal data travels in the arguments as a JSON string written and read by Moshi under the keys
    // below.
    companion object Factory {
        private const val KEY_TEAM_GOAL = "KEY_TEAM_GOAL"
        private const val IS_FROM_MAIN_SELECTION = "IS_FROM_MAIN_SELECTION"

        /**
         * Without a goal the bundle is empty, so setupButtons finds no goal and opens in create
         * mode.
         */
        fun create(goal: TeamGoal? = null): NewTeamGoalFragment {
            return NewTeamGoalFragment().apply {
                val bundle = Bundle()
                goal?.let { goalObj ->
                    val goalString = Moshi.Builder().build().adapter(TeamGoal::class.java).toJson(goalObj)
                    bundle.putString(KEY_TEAM_GOAL, goalString)
                }
                arguments = bundle
            }
        }
        /**
         * Never carries a goal, so this path always opens in create mode and returns to a fresh
         * goals screen after saving.
         */
        fun createFromMainSelection(): NewTeamGoalFragment {
            return NewTeamGoalFragment().apply {
                val bundle = Bundle()
                bundle.putBoolean(IS_FROM_MAIN_SELECTION, true)
                arguments = bundle
            }
        }

        /**
         * Returns null when the key is absent, which setupButtons treats as create mode.
         */
        private fun getTeamGoal(fragment: NewTeamGoalFragment): TeamGoal? {
            return fragment.arguments?.getString(KEY_TEAM_GOAL)?.let { goalObj ->
                Moshi.Builder().build().adapter(TeamGoal::class.java).fromJson(goalObj)
            }
        }

        private fun isFromMainSelection(fragment: NewTeamGoalFragment): Boolean {
            // getBoolean yields false when the key is absent, and the elvis covers missing
            // arguments.
            return fragment.arguments?.getBoolean(IS_FROM_MAIN_SELECTION) ?: false
        }
    }
}
