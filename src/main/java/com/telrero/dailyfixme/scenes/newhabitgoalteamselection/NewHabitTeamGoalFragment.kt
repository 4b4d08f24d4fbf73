/*
 * Shows a chooser that offers to create a habit, a goal or a team goal, plus a close button. On
 * resume the root view takes over the back key so that it acts as the close button. If the
 * activity-scoped goal count is still -1, it also asks the presenter to load goals, and
 * onGetGoalSuccessful stores the returned total. Each creation tap checks premium status against
 * the shared habit or goal count, then pushes either the form or a premium popup. Closing empties
 * the back stack and pushes the habits mood screen or the goals screen, as chosen by the argument
 * that newInstance sets.
 */
package com.telrero.dailyfixme.scenes.newhabitgoalteamselection

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels

import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.api.responses.GoalsResponse
import com.telrero.dailyfixme.databinding.CreateHabitGoalTeamgoalFragmentBinding
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.models.Employee
import com.telrero.dailyfixme.scenes.container.ContainableFragment
import com.telrero.dailyfixme.scenes.container.ContainerAbstract
import com.telrero.dailyfixme.scenes.goals.GoalsFragment
import com.telrero.dailyfixme.scenes.goals.NewGoalFragment
import com.telrero.dailyfixme.scenes.habitsmoodselection.HabitsMoodSelectionFragment
import com.telrero.dailyfixme.scenes.newhabit.CreateHabitFragment
import com.telrero.dailyfixme.scenes.premiumFeature.PremiumFeaturePopupFragment
import com.telrero.dailyfixme.scenes.teamgoal.NewTeamGoalFragment
import com.telrero.dailyfixme.traits.Page
import com.telrero.dailyfixme.utils.FragmentTransition
import com.telrero.dailyfixme.utils.LayoutUtil
import com.telrero.dailyfixme.utils.ProfileUtil
import com.telrero.dailyfixme.utils.gone
import com.telrero.dailyfixme.viewmodels.GoalsViewModel
import com.telrero.dailyfixme.viewmodels.HabitViewModel

class NewHabitTeamGoalFragment: ContainableFragment(), NewHabitTeamGoalView {
    companion object Factory {
        private const val IS_FROM_HABITS: String = "IS_FROM_HABITS"

        /**
         * The flag goes into arguments so a recreated fragment keeps it; the default of true makes
         * close return to the habits mood screen.
         */
        fun newInstance(isFromHabits: Boolean = true): NewHabitTeamGoalFragment {
            val newFragment = NewHabitTeamGoalFragment()

            val args = Bundle()
            args.putBoolean(IS_FROM_HABITS, isFromHabits)

            newFragment.arguments = args

            return newFragment
        }
    }

    private lateinit var binding: CreateHabitGoalTeamgoalFragmentBinding
    override val showsAdBanner: Boolean = false
    override val layoutId: Int = R.layout.create_habit_goal_teamgoal_fragment
    override val rootLayoutId: Int = R.id.create_habit_goal_teamgoal_fragment
    override val isRootFragment: Boolean = true

    /**
     * The presenter holds this fragment as its view from construction onward.
     */
    private val presenter: NewHabitTeamGoalPresenter = NewHabitTeamGoal(this)

    /**
     * Scoped to the activity, so the habit and goal counts outlive this fragment and are shared
     * with other fragments of that activity.
     */
    private val habitViewModel: HabitViewModel by activityViewModels()
    private val goalViewModel: GoalsViewModel by activityViewModels()

    override var themedElements: Map<Int, ViewTheme> = mapOf(
        R.id.toolbar to ViewTheme.TOOLBAR,
        R.id.close_button to ViewTheme.DFM_IMAGE_BUTTON_LAYERED_COMPANY_BG_ON_PRIMARY_PERSONAL_PRIMARY_ON_WHITE
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(layoutInflater, layoutId, container, attachToRoot)
        val view = binding.root

        applyTheme(view)
        setupUI()

        return view
    }

    override fun onResume() {
        super.onResume()

        // The view must be focusable and focused, or the key listener below never receives the
        // back key.
        requireView().isFocusableInTouchMode = true
        requireView().requestFocus()
        requireView().setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // Only ACTION_UP triggers the close, so one press fires once; ACTION_DOWN and
                // other keys return false and pass through.
                if (event.action == KeyEvent.ACTION_UP) {
                    binding.closeButton.performClick()

                    return@setOnKeyListener true
                }
            }

            return@setOnKeyListener false
        }

        // -1 marks goals as not yet counted; after a successful load the count is set, so later
        // resumes skip this request.
        if (goalViewModel.lastValidGoalCount == -1) {
            presenter.loadGoals()
        }
    }

    override fun setupUI() {
        // If the host is not a ContainerAbstract, no click listeners are attached at all.
        val currentActivity = activity as? ContainerAbstract ?: return

        binding.cvHabit.setOnClickListener { onAddPressed(true, CreateHabitFragment.create(null, false, false)) }

        // Premium status is read once here, at setup.
        val isPremium = currentActivity.getCurrentUserIsPremium()
        binding.cvCreateGoal.setOnClickListener {
            // A non-premium user tapping while goals are still loading gets an error toast,
            // because the goal count is not known yet.
            if (!isPremium && presenter.isLoading) {
                LayoutUtil.simpleToast(getString(R.string.form_error_title), currentActivity)
            } else {
                onAddPressed(false, NewGoalFragment.create(null))
            }
        }

        val profile: Employee? = ProfileUtil.getProfile()
        // A null profile keeps the team goal card visible; it is hidden only when a loaded profile
        // has teamGoalTracker off.
        if (profile != null && !profile.teamGoalTracker) {
            binding.cvCreateTeamGoal.gone()
        }
        binding.cvCreateTeamGoal.setOnClickListener { onAddTeamGoalPressed() }

        binding.closeButton.setOnClickListener {
            // A null name with INCLUSIVE pops every back stack entry before the destination is
            // pushed.
            currentActivity.supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            pushFragmentCallback(
                if (arguments?.getBoolean(IS_FROM_HABITS) == true) {
                    HabitsMoodSelectionFragment.newInstance()
                } else {
                    GoalsFragment()
                },
                FragmentTransition.withCrossFade()
            )
        }
    }

    private fun onAddPressed(isHabit: Boolean, fragment: Fragment) {
        if (shouldAllowCreation(isHabit)) {
            pushFragmentCallback(fragment, FragmentTransition.withCrossFade())
        } else {
            pushFragmentCallback(
                PremiumFeaturePopupFragment.newInstance(Page.HABITS),
                FragmentTransition.withCrossFade()
            )
        }
    }

    /**
     * A premium user is always allowed. Otherwise creation is allowed only while the count is 0 or
     * below: a habit count of 0 allows it, a count of 1 does not, and an unloaded goal count of -1
     * allows it. A host that is not a ContainerAbstract yields false.
     */
    private fun shouldAllowCreation(isHabit: Boolean): Boolean {
        return (activity as? ContainerAbstract)?.let { containerActivity ->
            containerActivity.getCurrentUserIsPremium()
                    || (if (isHabit) habitViewModel.lastValidHabitCount <= 0 else goalViewModel.lastValidGoalCount <= 0)
        } ?: false
    }

    private fun onAddTeamGoalPressed() {
        pushFragmentCallback(NewTeamGoalFragment.createFromMainSelection(), FragmentTransition.withCrossFade())
    }

    override fun onGetGoalSuccessful(response: GoalsResponse?) {
        // A null response leaves the stored count unchanged, so the next resume loads again if it
        // is still -1.
        response?.let {
            goalViewModel.lastValidGoalCount = it.totalCreated
        }
    }
}
