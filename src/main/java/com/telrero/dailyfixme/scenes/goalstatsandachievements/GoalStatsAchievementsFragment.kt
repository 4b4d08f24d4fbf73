/*
 * Shows a user's goal statistics, challenge progress and longest completed goal, and routes taps
 * to the habit statistics, challenge lists or back. When the view is first created, a presenter
 * loads the data and reports back through toggleLoadingScreen, onCompleted or onLoadFailed. A
 * successful response is cached, any achievement prompt screens are pushed on top, and then
 * setupButtons fills the content from the cache. If the view is recreated while a response is
 * cached, the content is redrawn from it without loading again.
 */
package com.telrero.dailyfixme.scenes.goalstatsandachievements

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.api.interfaces.DfmErrorResponse
import com.telrero.dailyfixme.databinding.StatsAchievementsFragmentBinding
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.models.ChallengesType
import com.telrero.dailyfixme.models.Image
import com.telrero.dailyfixme.models.StatsAndAchievementResponse
import com.telrero.dailyfixme.scenes.achievement.AchievementFragment
import com.telrero.dailyfixme.scenes.challenges.ChallengeFragment
import com.telrero.dailyfixme.scenes.container.ContainableFragment
import com.telrero.dailyfixme.scenes.container.ContainerAbstract
import com.telrero.dailyfixme.scenes.habitstatsandachievements.HabitStatsAndAchievementsFragment
import com.telrero.dailyfixme.traits.LoadsKeyedImages
import com.telrero.dailyfixme.utils.ErrorUtil
import com.telrero.dailyfixme.utils.FragmentTransition
import com.telrero.dailyfixme.utils.LayoutUtil
import com.telrero.dailyfixme.utils.fadeIn
import com.telrero.dailyfixme.utils.gone
import com.telrero.dailyfixme.utils.visible
import com.telrero.dailyfixme.widgets.DfmButton

class GoalStatsAchievementsFragment: ContainableFragment(), GoalStatsAchievementView, LoadsKeyedImages {

    private lateinit var binding: StatsAchievementsFragmentBinding
    override val layoutId = R.layout.stats_achievements_fragment
    override val rootLayoutId = R.layout.stats_achievements_fragment
    override val showsNavbar: Boolean = false
    override val showsAdBanner: Boolean = false
    override val isRootFragment: Boolean = false
    /**
     * The presenter is built with this fragment as its view, so its results come back through the
     * view callbacks overridden below.
     */
    private val presenter: GoalStatsAndAchievementPresenter = GoalStatsAndAchievement(this)
    override var themedElements: Map<Int, ViewTheme> = mapOf(
        R.id.toolbar to ViewTheme.TOOLBAR,
        R.id.close_button to ViewTheme.DFM_IMAGE_BUTTON_LAYERED_COMPANY_BG_ON_PRIMARY_PERSONAL_PRIMARY_ON_WHITE,
        R.id.goal_habits_board to ViewTheme.DFM_WIDGET_BUSINESS_PRIMARY_PERSONAL_WHITE_ON_BLACK,
        R.id.goal_board to ViewTheme.DFM_WIDGET_BUSINESS_PRIMARY_PERSONAL_WHITE_ON_BLACK,
        R.id.notice_card to ViewTheme.CARD_PRIMARY_BACKGROUND_SEMI_TRANSPARENT,
        R.id.retry_button to ViewTheme.DFM_BUTTON_PERSONAL_PRIMARY_COMPANY_BLACK
    )
    /**
     * Holds the last successful response; setupButtons reads only this, and onCreateView checks it
     * to decide between redrawing and loading.
     */
    private var statsAchievementsResponse: StatsAndAchievementResponse? = null
    /**
     * While true, onCompleted pushes no achievement prompt screens.
     */
    private var isLastElement = false
    /**
     * Keyboard state from the previous applyWindowInsets call, so that only a change triggers the
     * hide or show below.
     */
    private var keyboardIsShown = false
    companion object {
        fun newInstance(): GoalStatsAchievementsFragment {
            return GoalStatsAchievementsFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(layoutInflater, layoutId, group, attachToRoot)
        var view = binding.root
        // Content stays hidden until setupButtons runs with data, so empty fields are never shown.
        binding.contentContainer.gone()
        binding.collapsibleAppbar.outlineProvider = null
        binding.collapsibleAppbar.isLiftOnScroll = false
        binding.goalBoard.isSelected = true
        binding.goalHabitsBoard.isSelected = false
        applyTheme(view)
        setStaticClickListenerCallbacks()
        // A cached response means the data is already known, so only the views are rebuilt;
        // otherwise a fresh load starts.
        if (statsAchievementsResponse !== null) {
            setupButtons(view)
        } else {
            presenter.loadStatsAndAchievements()
        }
        return view
    }

    override fun onRegainFocus(bundle: Bundle?) {
        // A null bundle keeps the current flag, but a non-null bundle without the key yields false
        // from getBoolean and clears it.
        this.isLastElement = bundle?.getBoolean("IS_LAST_ELEMENT") ?: this.isLastElement
        super.onRegainFocus(bundle)
    }

    override fun applyWindowInsets() {
        super.applyWindowInsets()
        view?.resources?.displayMetrics?.let {
            // The keyboard counts as shown when its size is above 80 dp in pixels; for example, at
            // density 2.75 the threshold is 220 px. If that result already matches the stored
            // state, nothing changed and the method returns early.
            if ((LayoutUtil.keyboardSize > (80 * it.density).toInt()) == this.keyboardIsShown) {
                return
            }
            // The state is flipped first, so the branch below acts on the new value: the close
            // button and activity foreground are hidden while the keyboard is up and restored when
            // it goes away.
            this.keyboardIsShown = !this.keyboardIsShown
            if (this.keyboardIsShown) {
                binding.closeButton.gone()
                (activity as? ContainerAbstract)?.setActivityForegroundVisibility(false, true)
            } else {
                binding.closeButton.fadeIn()
                (activity as? ContainerAbstract)?.setActivityForegroundVisibility(true, true)
            }
        }
    }

    private fun setStaticClickListenerCallbacks() {

        // Pops the current back stack entry before pushing the habit screen, so the habit screen
        // takes this screen's place instead of stacking on top of it.
        binding.goalHabitsBoard.setOnClickListener {
            (activity as? ContainerAbstract?)?.apply {
                this.supportFragmentManager.popBackStack()
                this@GoalStatsAchievementsFragment.pushFragmentCallback(
                    fragment = HabitStatsAndAchievementsFragment.newInstance(),
                    transition = FragmentTransition.Factory.withCrossFade()
                )
            }
        }

        binding.closeButton.setOnClickListener {
            onBack()
        }

        // Retrying hides the retry view and starts a new load through the presenter.
        binding.retryPlaceholder.findViewById<DfmButton>(R.id.retry_button).setOnClickListener {
            binding.retryPlaceholder.gone()
            presenter.loadStatsAndAchievements()
        }
    }

    override fun setupButtons(view: View) {
        binding.contentContainer.visible()

        // Without a cached response, only the content container is made visible and every field
        // keeps its layout default.
        this.statsAchievementsResponse?.apply {
            this.goalStats.let {
                binding.goalCreated.text = it?.totalCreated?.count.toString()
                binding.goalCompleted.text = it?.totalCompleted?.count.toString()
                binding.goalMissed.text = it?.totalMissed?.count.toString()

                // One pixel size serves as width, height and load size for all three stat images.
                val buffer = resources.getDimension(R.dimen.stat_count_img_default_size).toInt()
                // A missing total leaves its image unloaded; the counts above show the text "null"
                // for a missing value instead.
                it?.totalCreated?.imageUrl?.let { url -> binding.goalCreatedImage.loadImage(url, buffer) }
                it?.totalCompleted?.imageUrl?.let { url -> binding.goalCompletedImage.loadImage(url, buffer) }
                it?.totalMissed?.imageUrl?.let { url -> binding.goalMissedImage.loadImage(url, buffer) }
            }

            // Without a longest completed goal, the whole goal card section is hidden.
            this.longestGoalCompleted?.let {
                binding.goalCardLayout.apply {
                    goalTitle.text = it.title
                    goalBody.text = it.body
                    val color = ContextCompat.getColor(requireContext(), R.color.completed_green)
                    progressBar.progressTintList = ColorStateList.valueOf(color)
                    view.setOnClickListener { }
                }
            } ?: binding.linearLayout.gone()

            // Each of the three challenge lists fills its own card, and a null challenges object
            // leaves all three untouched.
            this.challenges?.let {
                renderChallengerItem(it.goalsCreated, binding.goalChallenge, binding.goalChallengeScore, binding.goalCompletionImage)
                renderChallengerItem(it.goalsCompleted, binding.goalComplete, binding.goalCompleteScore, binding.goalCompleteImage)
                renderChallengerItem(it.goalAchievementsShared, binding.goalAchievement, binding.goalAchievementScore, binding.goalAchievementImage)
            }

            // The list is read when the user taps, not when the listener is set, and opens a
            // challenge screen for that list.
            binding.cvGoalChallenges.setOnClickListener {
                // Tapping does nothing if challenges or this list is null.
                this.challenges?.goalsCreated?.let { list ->
                    pushFragmentCallback(ChallengeFragment(list), FragmentTransition.Factory.withCrossFade())
                }
            }

            binding.cvGoalAchievement.setOnClickListener {
                this.challenges?.goalAchievementsShared?.let { list ->
                    pushFragmentCallback(ChallengeFragment(list), FragmentTransition.Factory.withCrossFade())
                }
            }

            binding.cvGoalComplete.setOnClickListener {
                this.challenges?.goalsCompleted?.let { list ->
                    pushFragmentCallback(ChallengeFragment(list), FragmentTransition.Factory.withCrossFade())
                }
            }
        }
    }

    /**
     * A null or empty list makes the method return at once, so the views keep what they showed
     * before. Otherwise it shows the first challenge flagged current, with its placeholder badge.
     * If no challenge is current, it shows the last one with its earned badge. For example, flags
     * [false, true, false] pick the second challenge, and [false, false] pick the last. The score
     * reads as userScore/scoreTotal, for example "3/5".
     */
    fun renderChallengerItem(list: List<ChallengesType>?, name: TextView, score: TextView, imageView: ImageView)
    {
        // The return inside apply exits renderChallengerItem itself, not just the lambda, when the
        // list is empty.
        val challenges = list?.apply { if (!this.isNullOrEmpty()) this else return }
        
        challenges?.apply {
            val isCompleted = this.any {
                it.isCompleted
            }
            val buffer = resources.getDimension(R.dimen.stat_challenge_img_default_size).toInt()

            try {
                val challenge =  this.first {
                    it.isCurrentChallenge
                }

                name.text = challenge.name
                score.text = "${challenge.userScore}/${challenge.scoreTotal}"
                if (!isCompleted) {
                    imageView.loadImage(challenge.badgePlaceholderImageUrl, buffer)
                } else {
                    imageView.loadImage(challenge.badgePlaceholderImageUrl, buffer)
                }
                return
            } catch (e: NoSuchElementException){
                if (this.any { it.isCurrentChallenge }) return

                val challenge =  this.last()
                name.text = challenge.name
                score.text = "${challenge.userScore}/${challenge.scoreTotal}"
                imageView.loadImage(challenge.badgeImageUrl, buffer)
            }
        }
    }

    /**
     * Loads a square image whose side is buffer pixels, keyed by the key taken from the URL, with
     * the stats placeholder colour shown until it loads.
     */
    private fun ImageView.loadImage(url: String, buffer: Int){
        loadKeyedImage(this,
            Image(url, buffer, buffer, extractKeyFromUrl(url)),
            buffer,
            null,
            ContextCompat.getColor(requireActivity(), R.color.stats_img_placeholder),
            false
        )
    }

    /**
     * Back handling is handed to the container activity; outside a ContainerAbstract, this does
     * nothing.
     */
    override fun onBack() {
        (activity as? ContainerAbstract?)?.onBackPressed()
    }

    /**
     * Showing the loader also starts a blinking animation on it. Hiding it clears the animation
     * before the view is removed.
     */
    override fun toggleLoadingScreen(show: Boolean) {
        if (show) {
            binding.loadingPlaceholder.visible()

            // Load the animation from resources
            val animation = AnimationUtils.loadAnimation(requireContext(), R.anim.blink_animation)

            // Apply the animation to the view
            binding.loadingPlaceholder.startAnimation(animation)
        } else {
            // Stop the animation
            binding.loadingPlaceholder.clearAnimation()
            binding.loadingPlaceholder.gone()
        }
    }

    /**
     * The response is cached before any screens are pushed, so a view recreated when those screens
     * are popped redraws from the cache.
     */
    override fun onCompleted(response: StatsAndAchievementResponse) {
        this.statsAchievementsResponse = response

        // One AchievementFragment is pushed per prompt, in list order. A prompt is flagged as the
        // last element when its uuid equals the final prompt's uuid. For example, uuids a, b, c
        // give false, false, true. An earlier prompt that repeats the final uuid is flagged as
        // well.
        response.achievementPrompts?.apply {
            if (!this.isNullOrEmpty() && !isLastElement) {
                val lastPrompt = this.last()
                val lastPromptUuid = lastPrompt.uuid

                this.forEach {
                    this@GoalStatsAchievementsFragment.pushFragmentCallback(
                        fragment = AchievementFragment(
                            achievementPrompt = it,
                            isLastElement = lastPromptUuid == it.uuid,
                            isGoalAchievement = true
                        ),
                        transition = FragmentTransition.Factory.withCrossFade()
                    )
                }
            }
        }

        // The content is filled after the prompts are pushed, so it is ready beneath them when
        // they are dismissed.
        setupButtons(binding.root)
    }

    /**
     * On failure, the retry view replaces the loader.
     */
    override fun onLoadFailed(error: DfmErrorResponse) {
        binding.loadingPlaceholder.gone()
        binding.retryPlaceholder.visible()
        toggleLoadingScreen(false)

        try {
            activity?.apply {
                // A message that ErrorUtil handles as a common error returns early, so no second
                // toast appears; any other message is shown as a toast. Exceptions thrown here are
                // printed instead of being passed on.
                if (ErrorUtil.handleCommonErrorMessage(error.errorMessage, this)) return
                LayoutUtil.simpleToast(error.errorMessage, this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
