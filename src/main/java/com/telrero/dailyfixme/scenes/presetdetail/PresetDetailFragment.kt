/*
 * Shows one preset goal for the user to adopt. The goal arrives as a serialized string in the
 * fragment arguments, is decoded in setupUI, and is then changed in place as the reward and date
 * fields change. Saving hands that changed goal to a PresetScreen presenter, which calls back
 * updateLoadingState, onSaveSuccessful or onSaveFailed through NewGoalView. With the one-goal-only
 * flag set, the save button opens the premium popup instead, and a successful save navigates back
 * with the goal detail position.
 */
package com.telrero.dailyfixme.scenes.presetdetail

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels

import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.databinding.GoalPresetDetailBinding
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.extensions.hideKeyboard
import com.telrero.dailyfixme.helpers.ObjectSerializerHelper
import com.telrero.dailyfixme.models.Goal
import com.telrero.dailyfixme.scenes.container.ContainableFragment
import com.telrero.dailyfixme.scenes.container.ContainerAbstract
import com.telrero.dailyfixme.scenes.newgoal.NewGoalView
import com.telrero.dailyfixme.scenes.premiumFeature.PremiumFeaturePopupFragment
import com.telrero.dailyfixme.traits.Page
import com.telrero.dailyfixme.utils.DateSelector
import com.telrero.dailyfixme.utils.DateUtil
import com.telrero.dailyfixme.utils.FragmentTransition
import com.telrero.dailyfixme.utils.LanguageChoicesHelper
import com.telrero.dailyfixme.utils.LanguageLoader
import com.telrero.dailyfixme.utils.LayoutUtil
import com.telrero.dailyfixme.utils.gone
import com.telrero.dailyfixme.utils.toDp
import com.telrero.dailyfixme.utils.visible
import com.telrero.dailyfixme.viewmodels.GoalsViewModel

import java.util.Calendar

private const val ARG_GOAL = "GOAL_JSON"
private const val CATEGORY_NAME = "CATEGORY_NAME"
private const val ONE_GOAL_ONLY = "ONE_GOAL_ONLY"

class PresetDetailFragment() : ContainableFragment(), NewGoalView {
    /**
     * Built in init with this fragment as its view, so every constructor path gets one, including
     * the no-argument constructor the system uses to recreate fragments.
     */
    private val presenter: PresetPresenter
    override val isRootFragment = false
    override val layoutId = R.layout.goal_preset_detail
    override val rootLayoutId = R.id.goal_preset_detail
    override val showsNavbar = false
    override val showsAdBanner = false

    /**
     * Holds the user's language selection only when it is available and is not English; otherwise
     * it is null.
     */
    override var languageTagged: String? =
        LanguageChoicesHelper.languageSelection?.let { selection ->
            if (LanguageLoader.isAvailable(selection) && selection != "en") selection else null
        }
    override val themedElements = mapOf(
        R.id.toolbar to ViewTheme.TOOLBAR,
        R.id.cancelButton to ViewTheme.DFM_IMAGE_BUTTON_LAYERED_COMPANY_BG_ON_PRIMARY_PERSONAL_PRIMARY_ON_WHITE,
        R.id.rewardCardView to ViewTheme.CARD_STROKE_LIGHT_GRAY,
        R.id.startCardView to ViewTheme.CARD_STROKE_LIGHT_GRAY,
        R.id.finCardView to ViewTheme.CARD_STROKE_LIGHT_GRAY,
    )

    /**
     * Pulsing alpha animation kept so the next loading change or a successful save can cancel it.
     */
    private var cardAnimator: Animator? = null

    /**
     * Last keyboard state seen by applyWindowInsets, so it reacts only when the state flips.
     */
    private var keyboardIsShown = false

    private val goalViewModel by activityViewModels<GoalsViewModel>()

    private lateinit var binding: GoalPresetDetailBinding
    private lateinit var startDateSelector: DateSelector
    private lateinit var finishDateSelector: DateSelector

    /**
     * Stores the serialized goal plus category, one-goal flag and optional detail position. If
     * serialization yields null, the return leaves the constructor before arguments is assigned,
     * so setupUI later finds no goal string and fills nothing.
     */
    constructor(
        goal: Goal,
        oneGoalOnly:Boolean,
        goalDetailPosition: Int? = null
    ): this () {
        arguments = Bundle().apply {
            putString(
                "GOAL_JSON",
                ObjectSerializerHelper.objectToString(goal, Goal::class.java) ?: return
            )
            goalDetailPosition?.let{ putInt("GOAL_DETAIL_POSITION", goalDetailPosition) }
            putString("CATEGORY_NAME", goal.categoryName)
            putBoolean("ONE_GOAL_ONLY", oneGoalOnly)
        }
    }

    init {
        presenter = PresetScreen(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(layoutInflater, layoutId, container, attachToRoot)
        val view = binding.root
        applyTheme(view)
        setupUI()
        return view
    }

    override fun applyWindowInsets() {
        super.applyWindowInsets()

        // Without an attached view there is no density, so the insets are ignored. The threshold
        // is 80 dp in pixels: at density 2.75 it is 220 px, so a keyboard size of 600 px counts as
        // shown.
        val scale =  view?.resources?.displayMetrics?.density ?: return
        val threshold = (80 * scale).toInt()
        val nowKeyboardIsShown = LayoutUtil.keyboardSize > threshold

        // Repeated inset passes with an unchanged keyboard state stop here, so the container call
        // runs once per change.
        if (nowKeyboardIsShown == keyboardIsShown) {
            return
        }

        keyboardIsShown = nowKeyboardIsShown

        (activity as? ContainerAbstract)?.setActivityForegroundVisibility(false, false)
    }

    override fun setupUI() {
        // A missing argument or an undecodable goal leaves the screen unfilled and wires no
        // listeners.
        val goalString: String = arguments?.getString("GOAL_JSON") ?: return
        val category = arguments?.getString("CATEGORY_NAME") ?: return

        val goal: Goal = ObjectSerializerHelper.stringToObject(goalString, Goal::class.java) ?: return

        val oneGoalOnly = arguments?.getBoolean("ONE_GOAL_ONLY") ?: false

        setTextValue(goal.title, binding.presetTitle)
        setTextValue(goal.description, binding.presetDesc)
        binding.presetCategory.text = category

        // Adds bottom padding while the soft keyboard covers part of the window
        binding.nestedScrollView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            // The keypad height is the root height minus the bottom of the visible frame. With a
            // root of 2400 px and a frame bottom of 1500 px it is 900 px, which is past the 150 px
            // cutoff, so 16 dp of bottom padding is added.
            override fun onGlobalLayout() {
                val r = Rect()
                binding.nestedScrollView.getWindowVisibleDisplayFrame(r)
                val screenHeight = binding.nestedScrollView.rootView.height
                val keypadHeight = screenHeight - r.bottom

                if (keypadHeight < 150) {
                    (binding.nestedScrollView as View).setPadding(0, 0, 0, 0)
                } else {
                    (binding.nestedScrollView as View).setPadding(0, 0, 0, 16.toDp(requireContext()))
                }
            }
        })

        // An empty preset reward is not copied into the input.
        goal.reward?.let {
            if (it.isNotEmpty()) {
                binding.rewardInput.setText(goal.reward)
            }
        }

        // A preset with no start date but a duration gets a window starting today: a durationDays
        // of 30 puts the finish 30 days from now. Both dates are stored on the goal as well as
        // shown, so a save works without the pickers being touched.
        goal.run {
            if (startDate.isNullOrEmpty() && durationDays != null) {
                val finishCal = Calendar.getInstance()
                val finishDate = DateUtil.addDaysToDate(finishCal.time, durationDays!!)
                val nowText = DateUtil.verboseDateFormat(Calendar.getInstance())

                finishCal.time = finishDate

                startDate = DateUtil.todayAsDateOnlyString()
                binding.startDateInput.setText(nowText)
                binding.finishDateInput.setText(DateUtil.verboseDateFormat(finishCal))

                this.finishDate = DateUtil.formatToApplicableFinishFormat(finishCal.time.toString())
            }
        }

        // A null outline provider stops the app bar from drawing its elevation shadow.
        binding.collapsibleAppBar.outlineProvider = null

        // The wiring below needs a host activity. Without one, the date selectors are never
        // initialised.
        val activity = activity ?: return

        binding.cancelButton.setOnClickListener {
            activity.hideKeyboard()
            activity.onBackPressed()
        }

        // With the one-goal-only flag, a save never reaches the presenter, and the habits premium
        // popup is pushed instead.
        binding.savePresetGoal.setOnClickListener {
            if (oneGoalOnly) {
                val popup = PremiumFeaturePopupFragment.newInstance(Page.HABITS)
                pushFragmentCallback(popup, FragmentTransition.withCrossFade())
                return@setOnClickListener
            }
            if (validateTemporaryGoal()) {
                presenter.saveGoal(goal)
            }
        }

        startDateSelector = DateSelector(activity, binding.startDateInput, DateSelector.Mode.REQUIRED_NEAR_DATE)
        finishDateSelector = DateSelector(activity, binding.finishDateInput, DateSelector.Mode.OPTIONAL_NEAR_DATE)

        binding.startDateContainer.setOnClickListener { binding.startDateInput.performClick() }
        binding.finishDateContainer.setOnClickListener { binding.finishDateInput.performClick() }

        // A new start date is stored on the goal and becomes the finish picker's minimum date in
        // milliseconds. If the date cannot be parsed, the minimum is null.
        startDateSelector.setOnDateUpdatedListener { sqlDate ->
            goal.startDate = sqlDate

            val sqlDateMilli = DateUtil.sqlDateStringToDateObject(sqlDate)?.time
            finishDateSelector.setMinimumDate(sqlDateMilli)
        }

        finishDateSelector.setOnDateUpdatedListener { sqlDate -> goal.finishDate = sqlDate }
        binding.rewardInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Copies the whole input into goal.reward after each edit, so clearing the field
            // stores an empty string.
            override fun afterTextChanged(s: Editable?) {
                goal.reward = binding.rewardInput.text.toString()
            }
        })
    }

    /**
     * Hides any earlier error, then checks the reward, start date and finish date in that order.
     * The first empty field gets focus and its message, and the method returns false; it returns
     * true only when all three hold text.
     */
    private fun validateTemporaryGoal(): Boolean {
        binding.errorView.gone()

        if (binding.rewardInput.text.isEmpty()) {
            binding.rewardInput.requestFocus()
            binding.errorView.visible()
            binding.errorText.setText(R.string.goals_validation_title_blank)
            return false
        }

        if (binding.startDateInput.text.isNullOrEmpty()) {
            binding.startDateInput.requestFocus()
            binding.errorView.visible()
            binding.errorText.setText(R.string.goals_validation_start_blank)
            return false
        }

        if (binding.finishDateInput.text.isNullOrEmpty()) {
            binding.finishDateInput.requestFocus()
            binding.errorView.visible()
            binding.errorText.setText(R.string.goals_validation_end_blank)
            return false
        }

        return true
    }

    override fun updateLoadingState(isLoading: Boolean) {
        // Cancelling the old pulse and resetting alpha first keeps repeated calls from stacking
        // animators, and keeps a stopped pulse from leaving the content faded.
        cardAnimator?.cancel()
        binding.contentView.alpha = 1f
        if (isLoading) {
            // Alpha runs from 1 down to 0.5 over 500 ms and back until cancelled; at an
            // animatedFraction of 0.4 it is 0.8.
            cardAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
                duration = 500
                repeatMode = ValueAnimator.REVERSE
                repeatCount = ValueAnimator.INFINITE
                addUpdateListener {
                    binding.contentView.alpha = 1f - animatedFraction * 0.5f
                }
                start()
            }
            binding.rewardInput.isEnabled = false
            activity?.hideKeyboard()
        } else {
            cardAnimator = null
            binding.rewardInput.isEnabled = true
        }
    }

    /**
     * Does nothing unless the host is a ContainerAbstract. When arguments exist, getInt returns 0
     * for a missing position, so the refresh flag is set and a position (0 by default) is sent
     * back. The bundle is empty only without arguments.
     */
    override fun onSaveSuccessful() {
        cardAnimator?.cancel()
        (activity as? ContainerAbstract)?.also { container ->
            arguments?.getInt("GOAL_DETAIL_POSITION")?.let {

                goalViewModel.refreshMainGoalsPage = true
                it
            }.also {
                val bundle = Bundle().apply {
                    if (it != null) {
                        putInt("GOAL_DETAIL_POSITION", it)
                    }
                }
                container.navigateBackWith(bundle)
            }
        } ?: return
    }

    /**
     * Replaces the content with the error panel showing the given message.
     */
    override fun onSaveFailed(message: String) {
        binding.contentView.gone()
        binding.errorView.visible()
        binding.errorText.setText(message)
    }
}
