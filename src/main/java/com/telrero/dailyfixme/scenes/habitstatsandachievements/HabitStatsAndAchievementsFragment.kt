/*
 * Shows a user's habit statistics, their best weekly and daily habit streaks, and their progress
 * in habit challenges, all drawn from one HabitStatsAndAchievementResponse. onCreateView hides the
 * content, applies the theme and wires the click listeners. It then renders a response the
 * fragment already holds, or asks the presenter to load one. The view callbacks finish the flow:
 * onGetStatsSuccess stores the response and renders it, while onLoadFailed shows a retry
 * placeholder whose button loads again. Taps on cards push challenge or habit-detail fragments
 * with a cross-fade, and they read the stored response, so it must be loaded first.
 */
package com.telrero.dailyfixme.scenes.habitstatsandachievements

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import com.bumptech.glide.Glide
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.api.interfaces.DfmErrorResponse
import com.telrero.dailyfixme.databinding.FragmentHabitStatsAndAchievementsBinding
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.models.ChallengesType
import com.telrero.dailyfixme.models.Habit
import com.telrero.dailyfixme.models.HabitStatsAndAchievementResponse
import com.telrero.dailyfixme.models.Image
import com.telrero.dailyfixme.scenes.challenges.ChallengeFragment
import com.telrero.dailyfixme.scenes.container.ContainableFragment
import com.telrero.dailyfixme.scenes.container.ContainerAbstract
import com.telrero.dailyfixme.scenes.goalstatsandachievements.GoalStatsAchievementsFragment
import com.telrero.dailyfixme.scenes.habitsdetail.HabitDetailFragment
import com.telrero.dailyfixme.traits.LoadsKeyedImages
import com.telrero.dailyfixme.utils.ErrorUtil
import com.telrero.dailyfixme.utils.FragmentTransition
import com.telrero.dailyfixme.utils.LayoutUtil
import com.telrero.dailyfixme.utils.gone
import com.telrero.dailyfixme.utils.visible
import com.telrero.dailyfixme.widgets.DfmButton

import java.util.Locale

class HabitStatsAndAchievementsFragment : ContainableFragment(), HabitStatsAndAchievementsView, LoadsKeyedImages {

    private lateinit var binding: FragmentHabitStatsAndAchievementsBinding
    override val isRootFragment: Boolean = false
    override val showsNavbar: Boolean = false
    override val showsAdBanner: Boolean = false
    /**
     * Changed only in onRegainFocus; a null bundle keeps the current value.
     */
    private var isLastElement: Boolean = false
    /**
     * Holds the last keyboard state, so applyWindowInsets acts only when that state changes.
     */
    private var keyboardIsShown = false

    override val layoutId: Int = R.layout.fragment_habit_stats_and_achievements
    override val rootLayoutId: Int = R.layout.fragment_habit_stats_and_achievements

    /**
     * The presenter receives this fragment as its view, so its results come back through
     * onGetStatsSuccess and onLoadFailed.
     */
    private val presenter: HabitStatsAndAchievementsPresenterImpl = HabitStatsAndAchievementsPresenter(this)

    /**
     * Must be set by onGetStatsSuccess before any render or card click reads it; reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var habitStatsAndAchievementResponse: HabitStatsAndAchievementResponse

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflates with the fragment's own layoutInflater and the base class's attachToRoot flag,
        // not the inflater passed in.
        binding = DataBindingUtil.inflate(layoutInflater, layoutId, container, attachToRoot)

        val view = binding.root
        // Stays hidden until setupButtons runs with loaded data.
        binding.contentContainer.gone()
        // Clearing the outline provider removes the app bar's elevation shadow, and turning off
        // lift-on-scroll keeps it from rising while content scrolls.
        binding.collapsibleAppbar.outlineProvider = null
        binding.collapsibleAppbar.setLiftOnScroll(false)

        // Marks the habits tab as selected and the goals tab as not selected.
        binding.goalBoard.isSelected = false
        binding.goalHabitsBoard.isSelected = true

        this.applyTheme(view)

        setClickListenerCallbacks()
        // When the view is rebuilt while the fragment instance survives, the stored response is
        // drawn again without a new request.
        if (this::habitStatsAndAchievementResponse.isInitialized)
            setupButtons(view)
        else {
            presenter.loadStatsAndAchievements()
        }

        return view
    }

    override fun onRegainFocus(args: Bundle?) {
        // A non-null bundle without the key gives false, because Bundle.getBoolean defaults to
        // false.
        isLastElement = args?.getBoolean("IS_LAST_ELEMENT") ?: isLastElement
        super.onRegainFocus(args)
    }

    override fun applyWindowInsets() {
        super.applyWindowInsets()
        val windowInsets = this.view?.resources?.displayMetrics
        if (windowInsets != null) {
            // The keyboard counts as shown once it is taller than 80dp
            val dpValue = 80
            // Converts 80dp to pixels; for example, at density 2.75 the threshold is 220px, so a
            // keyboard of 221px or more counts as shown.
            val scale = windowInsets.density
            val convertedHeightValue = (dpValue * scale).toInt()
            val shouldShow = LayoutUtil.getKeyboardSize() > convertedHeightValue
            // Returning early stops the foreground from being toggled again on every inset pass
            // that has the same state.
            if (shouldShow == keyboardIsShown) return
            keyboardIsShown = shouldShow
            // Hides the activity foreground while the keyboard is up and shows it again once the
            // keyboard is gone.
            if (shouldShow)
                (activity as? ContainerAbstract)?.setActivityForegroundVisibility(false, true)
            else
                (activity as? ContainerAbstract)?.setActivityForegroundVisibility(true, true)
        }
    }


    /**
     * Maps view ids to the theme that applyTheme gives each view.
     */
    override var themedElements: Map<Int, ViewTheme> = mapOf(
        R.id.toolbar to ViewTheme.TOOLBAR,
        R.id.close_button to ViewTheme.DFM_IMAGE_BUTTON_LAYERED_COMPANY_BG_ON_PRIMARY_PERSONAL_PRIMARY_ON_WHITE,
        R.id.goal_habits_board to ViewTheme.DFM_WIDGET_BUSINESS_PRIMARY_PERSONAL_WHITE_ON_BLACK,
        R.id.goal_board to ViewTheme.DFM_WIDGET_BUSINESS_PRIMARY_PERSONAL_WHITE_ON_BLACK,
        R.id.notice_card to ViewTheme.CARD_PRIMARY_BACKGROUND_SEMI_TRANSPARENT,
        R.id.retry_button to ViewTheme.DFM_BUTTON_PERSONAL_PRIMARY_COMPANY_BLACK
    )

    /**
     * The view parameter is not used. Both achievement cards are made visible again first, because
     * renderChallenges may have hidden them on an earlier render.
     */
    override fun setupButtons(view: View) {
        binding.contentContainer.visible()
        binding.cvHabitAchieveWeekly.visible()
        binding.cvHabitAchieve.visible()
        renderHabitSats()
        renderChallenges()
    }

    private fun renderHabitSats() {
        // A null habitStats skips only this block; the streak cards below are still drawn.
        habitStatsAndAchievementResponse.habitStats.let { habitStats ->
            habitStats ?: return@let
            // The dimension is in pixels and is cut to an Int when passed to loadImage.
            val bounds = resources.getDimension(R.dimen.stat_count_img_default_size)
            binding.habitCreated.text = habitStats.totalCreated.count.toString()
            binding.habitStreaks.text = habitStats.totalStreaks.count.toString()
            binding.habitMissed.text = habitStats.missedDays.count.toString()
            binding.habitWeekMissed.text = habitStats.missedWeeks.count.toString()
            binding.habitCompletion.text = habitStats.completionConsistency.count.toString()

            loadImage(binding.habitCreatedImage, habitStats.totalCreated.imageUrl, bounds.toInt())
            loadImage(binding.habitStreakImage, habitStats.totalStreaks.imageUrl, bounds.toInt())
            loadImage(binding.habitMissedImage, habitStats.missedDays.imageUrl, bounds.toInt())
            loadImage(binding.habitMissedWeekImage, habitStats.missedWeeks.imageUrl, bounds.toInt())
            loadImage(binding.habitCompletionImage, habitStats.completionConsistency.imageUrl, bounds.toInt())
        }


        // With no best weekly streak, the whole weekly section is hidden.
        habitStatsAndAchievementResponse.bestWeeklyHabitStreak.let { bestWeeklyStreak ->
            if (bestWeeklyStreak == null) {
                binding.habitWeeklyLinearlayout.gone()
                return@let
            }

            // Upper-cases only the first character, using the root locale so that the result does
            // not depend on the device language.
            binding.habitCardWeeklyLayout.habitChallengeSub.text = bestWeeklyStreak.title.toString().replaceFirstChar {
                it.uppercase(Locale.ROOT)
            }
            // Singular only for exactly 1: a topStreak of 1 gives "1 Week", and 0 or 3 gives "0
            // Weeks" or "3 Weeks".
            binding.habitCardWeeklyLayout.bestWeeklyStreak.text = "${bestWeeklyStreak.topStreak} ${
                if (bestWeeklyStreak.topStreak == 1) {
                    "Week"
                } else "Weeks"
            }"


            // A null or empty URL hides the image rather than loading nothing into it.
            if (!bestWeeklyStreak.imageUrl.isNullOrEmpty())
                Glide.with(binding.habitCardWeeklyLayout.habitWeeklyImage)
                    .load(bestWeeklyStreak.imageUrl)
                    .into(binding.habitCardWeeklyLayout.habitWeeklyImage)
            else binding.habitCardWeeklyLayout.habitWeeklyImage.gone()


            // The listener captures this Habit, so a tap opens its detail screen.
            binding.habitCardWeeklyLayout.cvWeeklyHabit.setOnClickListener {
                showHabitDetail(bestWeeklyStreak)
            }
        }

        habitStatsAndAchievementResponse.bestDailyHabitStreak.let { bestDailyStreak ->
            if (bestDailyStreak == null) {
                binding.habitDailyLinearlayout.gone()
                return@let
            }


            binding.habitCardDailyLayout.habitChallengeDailySub.text = bestDailyStreak.title
            binding.habitCardDailyLayout.bestDailyStreak.text = "${bestDailyStreak.topStreak} ${
                if (bestDailyStreak.topStreak == 1) {
                    "Day"
                } else "Days"
            }"


            if (!bestDailyStreak.imageUrl.isNullOrEmpty())
                Glide.with(binding.habitCardDailyLayout.habitDailyImage).load(bestDailyStreak.imageUrl).into(binding.habitCardDailyLayout.habitDailyImage)
            else binding.habitCardDailyLayout.habitDailyImage.gone()

            binding.habitCardDailyLayout.cvDailyHabit.setOnClickListener {
                showHabitDetail(bestDailyStreak)
            }
        }
    }

    /**
     * Rows for created, daily streak, weekly streak and shared challenges are always passed on;
     * renderChallengerItem leaves their views untouched when the list is null or empty. The two
     * achieve rows hide their cards instead.
     */
    private fun renderChallenges() {
        val habitChallenges = habitStatsAndAchievementResponse.habitChallenges
        renderChallengerItem(habitChallenges.habitsCreated, binding.habitCreate, binding.habitCreateScore, binding.habitCreateImage)
        if (!habitChallenges.achieveWeeklyHabits.isNullOrEmpty())
            renderChallengerItem(habitChallenges.achieveWeeklyHabits, binding.habitAchieveWeekly, binding.habitAchieveWeeklyScore, binding.habitAchieveWeeklyImage)
        else binding.cvHabitAchieveWeekly.gone()

        if (!habitChallenges.achieveDailyHabits.isNullOrEmpty())
            renderChallengerItem(habitChallenges.achieveDailyHabits, binding.habitAchieve, binding.habitAchieveScore, binding.habitAchieveImage)
        else binding.cvHabitAchieve.gone()

        renderChallengerItem(habitChallenges.dailyHabitStreak, binding.habitDailyStreak, binding.habitDailyStreakScore, binding.habitDailyStreakImage)
        renderChallengerItem(habitChallenges.weeklyHabitStreak, binding.habitWeeklyStreak, binding.habitWeeklyStreakScore, binding.habitWeeklyStreakImage)
        renderChallengerItem(habitChallenges.habitsAchievementShared, binding.habitShare, binding.habitShareScore, binding.habitShareImage)
    }

    private fun setClickListenerCallbacks() {
        binding.goalBoard.setOnClickListener {
            // Pops this fragment before pushing the goals screen, so switching tabs replaces the
            // screen rather than stacking one on top of the other.
            val container = activity as? ContainerAbstract ?: return@setOnClickListener
            container.supportFragmentManager.popBackStack()
            pushFragmentCallback(GoalStatsAchievementsFragment.newInstance(), FragmentTransition.Factory.withCrossFade())
        }

        binding.cvCreateHabit.setOnClickListener {
            pushFragmentCallback(ChallengeFragment(habitStatsAndAchievementResponse.habitChallenges.habitsCreated, true), FragmentTransition.Factory.withCrossFade())
        }

        binding.cvHabitAchieve.setOnClickListener {
            // A null list makes the tap do nothing.
            habitStatsAndAchievementResponse.habitChallenges.achieveDailyHabits.let {
                it ?: return@setOnClickListener
                pushFragmentCallback(ChallengeFragment(it, true), FragmentTransition.Factory.withCrossFade())
            }
        }

        binding.cvHabitAchieveWeekly.setOnClickListener {
            habitStatsAndAchievementResponse.habitChallenges.achieveWeeklyHabits.let {
                it ?: return@setOnClickListener
                pushFragmentCallback(ChallengeFragment(it, true), FragmentTransition.Factory.withCrossFade())
            }
        }

        binding.cvHabitWeeklyStreak.setOnClickListener {
            pushFragmentCallback(ChallengeFragment(habitStatsAndAchievementResponse.habitChallenges.weeklyHabitStreak, true), FragmentTransition.Factory.withCrossFade())
        }

        binding.cvHabitDailyStreak.setOnClickListener {
            pushFragmentCallback(ChallengeFragment(habitStatsAndAchievementResponse.habitChallenges.dailyHabitStreak, true), FragmentTransition.Factory.withCrossFade())
        }

        binding.cvHabitShare.setOnClickListener {
            pushFragmentCallback(ChallengeFragment(habitStatsAndAchievementResponse.habitChallenges.habitsAchievementShared, true), FragmentTransition.Factory.withCrossFade())
        }

        binding.closeButton.setOnClickListener {
            (activity as? ContainerAbstract)?.onBackPressed()
        }

        // Hides the retry placeholder before loading again, so only the loading state shows while
        // the request runs.
        binding.retryPlaceholder.findViewById<DfmButton>(R.id.retry_button).setOnClickListener {
            binding.retryPlaceholder.gone()
            presenter.loadStatsAndAchievements()
        }
    }

    private fun showHabitDetail(habit: Habit) {
        pushFragmentCallback(HabitDetailFragment.newInstance(habit, true, false), FragmentTransition.Factory.withCrossFade())
    }

    /**
     * Renders the first item marked as the current challenge; if no item is current, it renders
     * the last item instead. A null or empty list leaves the views as they are.
     */
    fun renderChallengerItem(challenges: List<ChallengesType>?, name: TextView, score: TextView, imageView: ImageView) {
        challenges.let { filteredList ->
            if (filteredList.isNullOrEmpty()) {
                return@let
            }

            val hasCompleted = filteredList.any { it.isCompleted }

            val bounds = resources.getDimension(R.dimen.stat_challenge_img_default_size)

            try {
                // first throws NoSuchElementException when no item is current, which sends control
                // to the catch block below.
                filteredList.first { it.isCurrentChallenge }.let { filteredItem ->
                    when (filteredItem.challengeIdentifier) {
                        "weeklyHabitStreak" -> name.text = "Weekly habit streak - ${filteredItem.userScore} ${if (filteredItem.userScore == 1) "week" else "weeks"}"
                        "dailyHabitStreak" -> name.text = "Daily habit streak - ${filteredItem.userScore} ${if (filteredItem.userScore == 1) "day" else "days"}"
                        else -> name.text = filteredItem.name
                    }

                    // Shows the progress as a fraction, for example userScore 3 and scoreTotal 10
                    // give "3/10".
                    score.text = "${filteredItem.userScore}/${filteredItem.scoreTotal}"
                    if (!hasCompleted) {
                        loadImage(imageView, filteredItem.badgePlaceholderImageUrl, bounds.toInt())

                    } else loadImage(imageView, filteredItem.badgePlaceholderImageUrl, bounds.toInt())
                }

            } catch (e: NoSuchElementException) {

                // Falls back only when no item is current; if one is, the exception came from
                // elsewhere in the try block, and nothing more is drawn.
                if (filteredList.any {  it.isCurrentChallenge }) return@let
                // With no current challenge, the last item is shown using its badgeImageUrl rather
                // than the placeholder badge; for example, [A, B] with neither current shows B.
                filteredList[filteredList.lastIndex].let {
                    name.text = it.name
                    score.text = "${it.userScore}/${it.scoreTotal}"
                    loadImage(imageView, it.badgeImageUrl, bounds.toInt())
                }
            }


        }
    }

    /**
     * Loads a square image whose sides are bounds pixels, keyed by the key taken from its URL,
     * with a solid placeholder color while it loads. requireActivity throws if the fragment is
     * detached.
     */
    private fun loadImage(imageView: ImageView, imageUrl: String, bounds: Int) {
        val placeholder = ContextCompat.getColor(requireActivity(), R.color.stats_img_placeholder)
        loadKeyedImage(
            imageView,
            Image(
                imageUrl = imageUrl,
                width = bounds,
                height = bounds,
                imageKey = extractKeyFromUrl(imageUrl)
            ),
            bounds,
            null,
            placeholder
        )
    }

    /**
     * Does nothing here; back navigation is handled by the close button, which calls the
     * activity's onBackPressed.
     */
    override fun onBack() {}
    /**
     * Showing starts the blink animation; hiding clears the animation before hiding the view.
     */
    override fun toggleLoadingScreen(isVisible: Boolean) {
        if (isVisible) {
            binding.loadingPlaceholder.visible()
            val animation: Animation = AnimationUtils.loadAnimation(requireContext(), R.anim.blink_animation)
            binding.loadingPlaceholder.startAnimation(animation)
        } else {
            binding.loadingPlaceholder.clearAnimation()
            binding.loadingPlaceholder.gone()
        }
    }

    /**
     * Replaces the loading state with the retry placeholder. The common error handler gets the
     * first chance to show the message, and the raw message is shown as a toast only when it
     * returns false. Exceptions are printed and swallowed, so the retry view stays on screen.
     */
    override fun onLoadFailed(error: DfmErrorResponse) {
        binding.loadingPlaceholder.gone()
        binding.retryPlaceholder.visible()
        toggleLoadingScreen(false)
        try {
            activity?.let {
                if (!ErrorUtil.handleCommonErrorMessage(error.errorMessage, it))
                    LayoutUtil.simpleToast(error.errorMessage, it)
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * Storing the response lets a later view rebuild reuse it in onCreateView instead of loading
     * it again.
     */
    override fun onGetStatsSuccess(habitStatsAndAchievementResponse: HabitStatsAndAchievementResponse) {
        this.habitStatsAndAchievementResponse = habitStatsAndAchievementResponse
        setupButtons(binding.root)
    }


    companion object {
        /**
         * Takes no arguments; all data is fetched after the view is created.
         */
        fun newInstance() = HabitStatsAndAchievementsFragment()
    }

}
