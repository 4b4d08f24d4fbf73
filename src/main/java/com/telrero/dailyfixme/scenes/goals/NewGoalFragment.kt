/*
 * Shows the form that creates a new goal or edits an existing one, and hands the result to
 * NewGoalPresenter. The goal to edit arrives as Moshi JSON in the arguments. setupButtons decodes
 * it into goalObjectBeforeChanges, makes a working copy in goalObjectAfterChanges, and wires text
 * watchers and date selectors that write each edit into that copy. onCreateView must call
 * setupButtons before onLateCreateView, because bindData, reached from the latter, reads the copy
 * and the selectors. Saving validates the copy and passes it, together with the original, to the
 * presenter, which holds this fragment as its NewGoalView; updateLoadingState, onSaveSuccessful
 * and onSaveFailed are that view's side.
 */
package com.telrero.dailyfixme.scenes.goals

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.databinding.NewGoalFragmentBinding
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.extensions.hideKeyboard
import com.telrero.dailyfixme.models.Goal
import com.telrero.dailyfixme.scenes.container.ContainableFragment
import com.telrero.dailyfixme.scenes.container.ContainerAbstract
import com.telrero.dailyfixme.scenes.newgoal.NewGoalPresenter
import com.telrero.dailyfixme.scenes.newgoal.NewGoalPresenterAbstract
import com.telrero.dailyfixme.scenes.newgoal.NewGoalView
import com.telrero.dailyfixme.utils.DateSelector
import com.telrero.dailyfixme.utils.DateUtil
import com.telrero.dailyfixme.utils.FragmentTransition
import com.telrero.dailyfixme.utils.LayoutUtil
import com.telrero.dailyfixme.utils.gone
import com.telrero.dailyfixme.utils.toDp
import com.telrero.dailyfixme.utils.visible
import com.telrero.dailyfixme.viewmodels.GoalsViewModel
import com.squareup.moshi.Moshi

/**
 * Key for the flag put in the result bundle after an edit is saved; onSaveSuccessful writes the
 * same text as a literal, so both must change together.
 */
const val GOAL_WAS_JUST_CREATED = "JustCreatedAGoal"
/**
 * Key under which the edited goal's JSON travels back; onSaveSuccessful and GoalsDetailFragment
 * (onRegainFocus and onBack) use the same text as literals.
 */
const val GOAL_EDITED = "GOAL_EDITED"

class NewGoalFragment : ContainableFragment(), NewGoalView {

    companion object Factory {
        private const val KEY_GOAL = "KEY_GOAL"

        /**
         * With null, the fragment gets no arguments and opens as an empty create form. Otherwise
         * the goal is stored as Moshi JSON under KEY_GOAL, so the fragment later decodes a
         * separate object and the caller's instance is never edited here.
         */
        fun create(goalToEdit: Goal?): NewGoalFragment {

            if (goalToEdit == null) {
                return NewGoalFragment()
            }

            val fragment = NewGoalFragment()
            fragment.arguments = Bundle().apply {
                val moshi = Moshi.Builder().build()
                putString(KEY_GOAL, moshi.adapter(Goal::class.java).toJson(goalToEdit))
            }

            return fragment
        }

        /**
         * Reverses create. The return inside let leaves the whole function with the decoded goal,
         * so reaching the final return means there were no arguments or no KEY_GOAL entry; that
         * null result means create mode.
         */
        private fun getGoalArgument(fragment: NewGoalFragment): Goal? {
            fragment.arguments?.apply {
                getString(KEY_GOAL)?.let {
                    val moshi = Moshi.Builder().build()
                    return moshi.adapter(Goal::class.java).fromJson(it)
                }
            }

            return null
        }
    }

    override val isRootFragment: Boolean = false
    override val showsNavbar: Boolean = false
    override val showsAdBanner: Boolean = false

    protected override val layoutId: Int = R.layout.new_goal_fragment
    protected override val rootLayoutId: Int = R.id.new_goal_fragment

    /**
     * Built once per fragment instance with this fragment as its view, before any view exists, so
     * it must not be used before onCreateView.
     */
    private val presenter: NewGoalPresenterAbstract = NewGoalPresenter(this)
    /**
     * Both selectors are created in setupButtons, after binding exists, and bindData calls
     * updateDateView on them, so they must be set before bindData runs.
     */
    private lateinit var startDateSelector: DateSelector
    private lateinit var finishDateSelector: DateSelector

    /**
     * Pairs view ids with the theme each should take; applyTheme is called with the inflated root
     * in onCreateView.
     */
    override var themedElements: Map<Int, ViewTheme> = mapOf(
        R.id.toolbar to ViewTheme.TOOLBAR,
        R.id.cancelButton to ViewTheme.DFM_IMAGE_BUTTON_LAYERED_COMPANY_BG_ON_PRIMARY_PERSONAL_PRIMARY_ON_WHITE,
        R.id.titleCardView to ViewTheme.CARD_STROKE_LIGHT_GRAY,
        R.id.descriptionCardView to ViewTheme.CARD_STROKE_LIGHT_GRAY,
        R.id.rewardCardView to ViewTheme.CARD_STROKE_LIGHT_GRAY,
        R.id.startCardView to ViewTheme.CARD_STROKE_LIGHT_GRAY,
        R.id.finCardView to ViewTheme.CARD_STROKE_LIGHT_GRAY
    )

    /**
     * Scoped to the host activity, so fragments in the same activity, such as GoalsDetailFragment,
     * share this instance; onSaveSuccessful sets refreshMainGoalsPage on it.
     */
    private val goalViewModel: GoalsViewModel by activityViewModels()

    /**
     * Null means create mode. When set, it is the goal as loaded: it switches the toolbar and
     * button wording, hides title and body for preset goals, is passed to the presenter as goal,
     * and picks the navigation after a save.
     */
    private var goalObjectBeforeChanges: Goal? = null
    /**
     * Working copy that the inputs and selectors write into; validateTemporaryGoal returns this
     * same object, and it is what gets saved and sent back.
     */
    private lateinit var goalObjectAfterChanges: Goal

    private lateinit var binding: NewGoalFragmentBinding
    /**
     * Last keyboard state seen by applyWindowInsets, so the container is only notified when that
     * state flips.
     */
    private var keyboardIsShown = false
    /**
     * Pulsing alpha animation shown while loading; cancelled at the start of every state change
     * and on a successful save.
     */
    private var cardAnimator: Animator? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate<NewGoalFragmentBinding>(
            layoutInflater,
            layoutId,
            container,
            attachToRoot
        )
        val view = binding.root
        applyTheme(view)
        // setupButtons first builds the working goal and the selectors; onLateCreateView then
        // calls bindData, which depends on both.
        setupButtons(view)
        onLateCreateView(view, container)
        return view
    }


    /**
     * The threshold is 80 dp converted to pixels, e.g. 160 px at density 2.0, so a
     * LayoutUtil.keyboardSize of 300 counts as a shown keyboard. Only a change from the previous
     * state reaches the container, which is then told to hide its foreground.
     */
    override fun applyWindowInsets() {
        super.applyWindowInsets()

        view?.resources?.displayMetrics?.let { displayMetrics ->
            val showKeyboardWhenPixelsLarger = ((80 * displayMetrics.density).toInt())
            val isShowingKeyboard = LayoutUtil.keyboardSize > showKeyboardWhenPixelsLarger

            if (isShowingKeyboard == keyboardIsShown) {
                return
            }
            keyboardIsShown = isShowingKeyboard

            (activity as? ContainerAbstract)?.setActivityForegroundVisibility(
                visible = false,
                isPremiumView = false
            )
        }
    }

    /**
     * Does more than wire buttons: it decodes the goal argument, builds the working copy, creates
     * the date selectors, attaches every listener and chooses the preset or free-text layout.
     */
    override fun setupButtons(view: View) {
        goalObjectBeforeChanges = getGoalArgument(this)
        // Editing a copy keeps goalObjectBeforeChanges as loaded, so the presenter receives both
        // the original and the changes; a create starts from the Goal() defaults.
        goalObjectAfterChanges = goalObjectBeforeChanges?.copy() ?: Goal()
        // Without an activity, setup stops here, after the working goal exists but before the
        // selectors and listeners are created.
        val activity = activity ?: return
        startDateSelector = DateSelector(
            activity,
            binding.startDateInput,
            DateSelector.Mode.REQUIRED_NEAR_DATE
        )
        finishDateSelector = DateSelector(
            activity,
            binding.finishDateInput,
            DateSelector.Mode.OPTIONAL_NEAR_DATE
        )

        // heightDiff is the root height minus the bottom of the visible frame. For example, a root
        // of 2000 px with a visible bottom of 1100 gives 900, so the padding becomes 16 dp; with
        // no keyboard the difference stays small and the padding stays at 8 dp. The listener runs
        // on every layout pass.
        binding.nestedScrollView
            .viewTreeObserver
            .addOnGlobalLayoutListener {
                val r = Rect()
                binding.nestedScrollView.getWindowVisibleDisplayFrame(r)
                val heightDiff: Int =
                    binding.nestedScrollView.rootView.height - r.bottom
                // 150 pixels or more is probably a keyboard
                val paddingBottom = if (heightDiff < 150) {
                    8.toDp(activity)
                } else {
                    16.toDp(activity)
                }
                binding.nestedScrollView.setPadding(0, 0, 0, paddingBottom)
            }

        // Taps on the wider containers are forwarded to the inputs' own click handling, so both
        // areas behave the same.
        binding.startDateContainer.setOnClickListener {
            binding.startDateInput.performClick()
        }
        binding.finishDateContainer.setOnClickListener {
            binding.finishDateInput.performClick()
        }
        binding.saveButton.setOnClickListener { onSaveButtonPressed() }
        binding.cancelButton.setOnClickListener { onCancelButtonPressed() }

        // A null outline provider removes the app bar's elevation shadow.
        binding.collapsibleAppBar.outlineProvider = null
        // Each of the three watchers copies the whole field text into the working goal after every
        // change. The setText calls in bindData also fire them, writing the same values back.
        binding.titleInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                goalObjectAfterChanges.title = binding.titleInput.text.toString()
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
        binding.bodyInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                goalObjectAfterChanges.body = binding.bodyInput.text.toString()
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
        binding.rewardInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                goalObjectAfterChanges.reward = binding.rewardInput.text.toString()
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })

        // Besides storing the date string, passes the parsed start date's time value to the finish
        // selector as its minimum, or null when the string does not parse.
        startDateSelector.setOnDateUpdatedListener {
            goalObjectAfterChanges.startDate = it
            finishDateSelector.setMinimumDate(
                DateUtil.sqlDateStringToDateObject(it)?.time
            )
        }
        finishDateSelector.setOnDateUpdatedListener { goalObjectAfterChanges.finishDate = it }

        // Edit mode, whether preset or not, changes only the toolbar heading and the save button
        // text.
        if (goalObjectBeforeChanges != null) {
            binding.toolbar.setHeading(getString(R.string.goals_edit))
            binding.saveButton.setButtonText(getString(R.string.goals_save))
        }

        // A goal with a preset uuid shows its title and body as fixed text and hides both inputs,
        // so only the reward and the dates can be changed; the hidden inputs still keep their
        // values in the working copy.
        if (goalObjectBeforeChanges?.presetUuid != null) {
            binding.presetTitle.text = goalObjectBeforeChanges?.title
            binding.presetDescription.text = goalObjectBeforeChanges?.body
            binding.presetTitle.visible()
            binding.presetDescription.visible()
            binding.title.gone()
            binding.titleInput.gone()
            binding.description.gone()
            binding.bodyInput.gone()
        } else {
            binding.presetTitle.gone()
            binding.presetDescription.gone()
            binding.title.visible()
            binding.titleInput.visible()
            binding.description.visible()
            binding.bodyInput.visible()
        }
    }

    override fun onLateCreateView(view: View, container: ViewGroup?) {
        super.onLateCreateView(view, container)
        bindData()
    }

    /**
     * Checks the title, then the start date, then the finish date. The first empty one gets focus
     * and a toast, and null is returned, so nothing is saved. For example, a title of "Run" with
     * an empty start date stops at the second check. On success the working goal itself is
     * returned, not a copy.
     */
    private fun validateTemporaryGoal(): Goal? {
        if (goalObjectAfterChanges.title.isEmpty()) {
            binding.titleInput.requestFocus()
            LayoutUtil.simpleToast(
                message = getString(R.string.goals_validation_title_blank),
                activity = requireActivity()
            )
            return null
        }
        if (goalObjectAfterChanges.startDate.isEmpty()) {
            binding.startDateInput.requestFocus()
            LayoutUtil.simpleToast(
                message = getString(R.string.goals_validation_start_blank),
                activity = requireActivity()
            )
            return null
        }
        if (goalObjectAfterChanges.finishDate.isNullOrEmpty()) {
            binding.finishDateInput.requestFocus()
            LayoutUtil.simpleToast(
                message = getString(R.string.goals_validation_end_blank),
                activity = requireActivity()
            )
            return null
        }
        return goalObjectAfterChanges
    }

    /**
     * Puts the raw strings into the inputs first, then lets each selector redraw its date when it
     * parses. An unparseable date leaves the raw text in place, and an empty date clears the
     * field.
     */
    private fun bindData() {
        binding.titleInput.setText(goalObjectAfterChanges.title)
        binding.bodyInput.setText(goalObjectAfterChanges.body)
        binding.rewardInput.setText(goalObjectAfterChanges.reward)
        binding.startDateInput.setText(goalObjectAfterChanges.startDate)
        binding.finishDateInput.setText(goalObjectAfterChanges.finishDate)

        updateLoadingState(false)

        if (goalObjectAfterChanges.startDate.isNotEmpty()) {
            DateUtil.sqlDateStringToDateObject(goalObjectAfterChanges.startDate)?.let {
                startDateSelector.updateDateView(it)
            }
        } else {
            binding.startDateInput.setText("")
        }
        if (!goalObjectAfterChanges.finishDate.isNullOrEmpty()) {
            // The null check above guards the !!; it is needed because finishDate is a property
            // that cannot be smart-cast.
            DateUtil.sqlDateStringToDateObject(goalObjectAfterChanges.finishDate!!)?.let {
                finishDateSelector.updateDateView(it)
            }
        } else {
            binding.finishDateInput.setText("")
        }
    }

    /**
     * Cancelling any previous animator and resetting alpha first keeps repeated calls from
     * stacking pulses. While loading, alpha runs from 1.0 down to 0.5 over 500 ms and back,
     * without end; an animated fraction of 0.5 gives 0.75. The three text inputs are disabled and
     * the keyboard hidden until a call with false.
     */
    override fun updateLoadingState(isLoading: Boolean) {
        cardAnimator?.cancel()
        binding.contentView.alpha = 1.0f
        if (isLoading) {
            cardAnimator = ValueAnimator.ofFloat(0.0f, 1.0f).apply {
                duration = 500
                repeatMode = ValueAnimator.REVERSE
                repeatCount = ValueAnimator.INFINITE
                addUpdateListener {
                    binding.contentView.alpha = 1.0f - (it.animatedFraction * 0.50f)
                }
                start()
            }
            binding.titleInput.isEnabled = false
            binding.bodyInput.isEnabled = false
            binding.rewardInput.isEnabled = false

            activity?.hideKeyboard()
        } else {
            cardAnimator = null
            binding.titleInput.isEnabled = true
            binding.bodyInput.isEnabled = true
            binding.rewardInput.isEnabled = true
        }
    }

    /**
     * Sets the shared refresh flag in both cases. A new goal pops the whole back stack, using a
     * null name with INCLUSIVE, and pushes a fresh GoalsFragment. An edit returns to the previous
     * screen with the edited goal's JSON under GOAL_EDITED, the key
     * GoalsDetailFragment.onRegainFocus reads.
     */
    override fun onSaveSuccessful() {
        cardAnimator?.cancel()
        goalViewModel.refreshMainGoalsPage = true
        (activity as? ContainerAbstract)?.apply {
            if (goalObjectBeforeChanges == null) {
                supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)

                val goalsFragment = GoalsFragment()
                pushFragmentCallback(goalsFragment, FragmentTransition.withCrossFade())
            } else {
                navigateBackWith(Bundle().apply {
                    val moshi = Moshi.Builder().build()
                    putBoolean("JustCreatedAGoal", true)
                    putString(
                        "GOAL_EDITED",
                        moshi.adapter(Goal::class.java).toJson(goalObjectAfterChanges)
                    )
                })
            }
        }
    }

    /**
     * Shows the message only when attached to a ContainerAbstract; the loading state is not
     * changed here.
     */
    override fun onSaveFailed(message: String) {
        (activity as? ContainerAbstract)?.apply {
            LayoutUtil.simpleToast(message, this)
        }
    }

    /**
     * Only a goal that passes validation reaches the presenter; goal is null in create mode.
     */
    private fun onSaveButtonPressed() {
        validateTemporaryGoal()?.apply {
            presenter.saveGoal(
                newGoalData = this,
                goal = goalObjectBeforeChanges
            )
        }
    }

    /**
     * Hides the keyboard before going back; the working copy is dropped unsaved.
     */
    private fun onCancelButtonPressed() {
        activity?.hideKeyboard()
        activity?.onBackPressed()
    }
}
