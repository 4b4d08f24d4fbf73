/*
 * Plays a list of quotes full screen, one page at a time, speaking each quote while a per-quote
 * progress bar fills, and scrolls to the next page when the timer finishes. The quotes arrive
 * through newInstance's arguments. onLateCreateView then builds one indicator bar per quote,
 * attaches a PagerSnapHelper and a scroll listener to the RecyclerView, and sets its adapter. Play
 * and pause share a single toggle, onPlayPausePressed, which the button, onResume and onPause all
 * call; it keeps isPaused, the icon, the pause options, the PlaybackTimer and speech in step.
 * quoteIndex is the shared cursor: playNewQuote moves it, onTimerCompleted scrolls past it or ends
 * the feature, and the article button reads it.
 */
package com.telrero.dailyfixme.scenes.quotesplayback

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.models.Quote
import com.telrero.dailyfixme.models.Theme
import com.telrero.dailyfixme.scenes.articledetail.ArticleDetailFragment
import com.telrero.dailyfixme.scenes.container.ContainableFragment
import com.telrero.dailyfixme.scenes.container.ContainerAbstract
import com.telrero.dailyfixme.scenes.container.LoggedInContainerActivity
import com.telrero.dailyfixme.scenes.goals.NewGoalFragment
import com.telrero.dailyfixme.traits.TextToSpeechHost
import com.telrero.dailyfixme.utils.FragmentTransition
import com.telrero.dailyfixme.utils.LanguageChoicesHelper
import com.telrero.dailyfixme.utils.LanguageLoader
import com.telrero.dailyfixme.utils.SharedPrefUtil
import com.telrero.dailyfixme.utils.fadeIn
import com.telrero.dailyfixme.utils.fadeOut
import com.telrero.dailyfixme.widgets.DfmDetailedArticleButton
import com.telrero.dailyfixme.widgets.DfmImageButton
import com.telrero.dailyfixme.widgets.TouchDelegateView

/**
 * Duration passed to every fadeIn and fadeOut call here.
 */
private const val GENERAL_FADE_DURATION = 500L
private const val ARG_QUOTES = "quotes"

class QuotesPlaybackFullScreenFragment : ContainableFragment(), PlaybackTimer.Callback {

    // ----------------------------------------------------------------
    // Containable
    // ----------------------------------------------------------------
    override val layoutId = R.layout.quotes_playback_full_screen_fragment

    override val rootLayoutId = R.id.quotes_playback_full_screen_fragment

    override val themedElements = mapOf(
        R.id.play_pause_button to ViewTheme.DFM_IMAGE_BUTTON_PERSONAL_PRIMARY_COMPANY_DAY_PRIMARY,
        R.id.icon_share to ViewTheme.DFM_IMAGE_BUTTON_PERSONAL_PRIMARY_COMPANY_DAY_PRIMARY,
        R.id.icon_favourite to ViewTheme.DFM_IMAGE_BUTTON_PERSONAL_PRIMARY_COMPANY_DAY_PRIMARY,
    )

    override val showsFullscreen = true
    override val showsNavbar = false

    /**
     * Left empty, so no window insets are applied to this full-screen layout.
     */
    override fun applyWindowInsets() { }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no saved state, isPaused starts true, so the first onResume toggles it and playback
        // starts at once.
        hasResumedBefore = savedInstanceState?.getBoolean("hasResumedBefore") ?: false
        isPaused = savedInstanceState?.getBoolean("isPaused") ?: true
        arguments?.getParcelableArrayList<Quote>(ARG_QUOTES)?.let { quotes = it }
    }

    override fun onEarlyCreateView(view: View, container: ViewGroup?) {
        super.onEarlyCreateView(view, container)
        setSystemUiVisibility(false)
    }

    override fun cacheElements(view: View) {
        super.cacheElements(view)
        topGradient = view.findViewById(R.id.top_gradient_overlay)
        playPauseButton = view.findViewById(R.id.play_pause_button)
        pauseOptionsContainer = view.findViewById(R.id.pause_buttons_container)
        setGoalButton = view.findViewById(R.id.set_goal_button)
        readArticleButton = view.findViewById(R.id.read_article_button)
        closeFullScreenButton = view.findViewById(R.id.quote_fullscreen_close)
        touchDelegate = view.findViewById(R.id.quote_fullscreen_close_delegate)
        recyclerView = view.findViewById(R.id.recycler_view)
        indicatorContainer = view.findViewById(R.id.indicator_container)
    }

    override fun setupButtons(view: View) {
        super.setupButtons(view)

        playPauseButton.setOnClickListener { onPlayPausePressed() }
        setGoalButton.setOnClickListener { startSettingGoal() }
        readArticleButton.setOnClickListener { openArticle() }
        closeFullScreenButton.setOnClickListener { endFeature() }
        touchDelegate.linkTo(closeFullScreenButton)

        // The icon colour comes from the default theme's primary colour, not from the current
        // theme.
        setGoalButton.setContent(
            R.string.qs_set_a_goal,
            R.string.qs_set_a_goal_subtext,
            R.drawable.flag,
            Theme.default().primaryColour)
    }

    override fun onResume() {
        super.onResume()
        refreshUiOverlay()
        // Every resume ends in the playing state: a paused screen is toggled to play, including
        // one the user paused by hand before leaving.
        if (!isPaused) return
        onPlayPausePressed()
    }

    override fun onPause() {
        super.onPause()
        // Only a playing screen is toggled, so leaving stops the timer and speech without flipping
        // an already paused state back to playing.
        if (isPaused) return
        onPlayPausePressed()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.run {
            putBoolean("isPaused", isPaused)
            putBoolean("hasResumedBefore", hasResumedBefore)
        }
    }

    // ----------------------------------------------------------------
    // Data
    // ----------------------------------------------------------------
    private lateinit var topGradient: View
    private lateinit var playPauseButton: DfmImageButton
    private lateinit var pauseOptionsContainer: ViewGroup
    private lateinit var setGoalButton: DfmDetailedArticleButton
    private lateinit var readArticleButton: DfmDetailedArticleButton
    private lateinit var closeFullScreenButton: DfmImageButton
    private lateinit var touchDelegate: TouchDelegateView
    private lateinit var recyclerView: RecyclerView
    private lateinit var indicatorContainer: ViewGroup
    private lateinit var scrollListener: RecyclerView.OnScrollListener

    /**
     * Computed once, when the fragment is constructed. It holds the chosen language only if
     * LanguageLoader has it and it is not "en"; otherwise it is null, which makes speakQuote speak
     * the text as it stands.
     */
    internal val languageTag = LanguageChoicesHelper.languageSelection
            ?.takeIf { LanguageLoader.isAvailable(it) && it != "en" }

    /**
     * True means stopped; apart from the restore in onCreate, only onPlayPausePressed changes it.
     */
    private var isPaused: Boolean = true
    /**
     * Index into quotes of the page on screen; only playNewQuote sets it.
     */
    private var quoteIndex: Int = 0
    private var quotes: List<Quote> = listOf()
    /**
     * Null until the first play and again after each playNewQuote; onPlayPausePressed builds a new
     * timer whenever it finds null.
     */
    private var progressTimer: PlaybackTimer? = null
    private var hasResumedBefore: Boolean = false

    private val indicatorCount: Int
        get() = indicatorContainer.childCount
    private fun getIndicatorAt(idx: Int): ProgressBar? {
        return indicatorContainer.getChildAt(idx) as? ProgressBar
    }

    private fun onPlayPausePressed() {
        // The state is flipped first, so both when blocks below read the new value: true means the
        // user just paused.
        isPaused = isPaused.not()
        playPauseButton.setImageResource(when (isPaused) {
            true -> R.drawable.ic_play_arrow
            false -> R.drawable.ic_pause
        })

        when (isPaused) {
            // The pause options fade in only while paused and are set to GONE once they have faded
            // out during play.
            true -> pauseOptionsContainer.fadeIn(duration = GENERAL_FADE_DURATION)
            false -> pauseOptionsContainer.fadeOut(whenGone = View.GONE, duration = GENERAL_FADE_DURATION)
        }

        when (isPaused) {
            true -> {
                progressTimer?.stop()
                (activity as? TextToSpeechHost)?.stopPlayback()
            }
            false -> {
                // The timer is created lazily because playNewQuote discards it on every page
                // change; a timer kept across a pause is started again with the current quote's
                // bar.
                if (progressTimer == null){
                    progressTimer = PlaybackTimer(callback = this)
                }
                progressTimer?.start(progressBar = getIndicatorAt(quoteIndex))
                speakQuote(quotes[quoteIndex])
            }
        }
    }

    // ----------------------------------------------------------------
    // View
    // ----------------------------------------------------------------
    override fun onLateCreateView(view: View, container: ViewGroup?) {
        super.onLateCreateView(view, container)
        setupIndicator()
        setupTransitionMangement()
        setupAdapter()
    }

    private fun setupIndicator() {
        // 4 dp converted to pixels, used as the gap to the right of each bar.
        val dp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, resources.displayMetrics)
        // Width 0 with weight 1 makes all bars share the container width equally; for example, 5
        // quotes give five bars of equal width.
        val layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
        layoutParams.setMargins(0, 0, dp.toInt(), 0)
        // Clears bars from an earlier view creation so the bar count matches quotes.size.
        indicatorContainer.removeAllViews()
        for (i in 0 until quotes.size) {
            val bar = ProgressBar(requireContext(), null, android.R.attr.progressBarStyleHorizontal)
            bar.layoutParams = layoutParams
            bar.progress = 0
            // Bars run from 0 to 100; refreshUiOverlay sets finished bars to 100 and later ones to
            // 0.
            bar.max = 100
            bar.progressTintList = ColorStateList.valueOf(Color.WHITE)
            indicatorContainer.addView(bar)
        }
    }

    private fun setupAdapter() {
        recyclerView.adapter = QuotesPlaybackAdapter(this, quotes, languageTag)
    }

    private fun setupTransitionMangement() {
        // PagerSnapHelper makes each scroll settle on a single item.
        val snapHelper = PagerSnapHelper().apply {
            attachToRecyclerView(recyclerView)
        }
        scrollListener = PlaybackScrollListener(
                snapHelper = snapHelper,
                callback = this
        )
        recyclerView.addOnScrollListener(scrollListener)
    }

    // ----------------------------------------------------------------
    // Timer Callback
    // ----------------------------------------------------------------
    override fun onTimerCompleted() {
        // Example: with 5 quotes and quoteIndex 4, position 5 is not below 5, so the feature ends;
        // otherwise the list smooth-scrolls one page ahead.
        val position = quoteIndex + 1
        if (position < quotes.size) {
            recyclerView.smoothScrollToPosition(position)
        } else {
            endFeature()
        }
    }

    // ----------------------------------------------------------------
    // Playback
    // ----------------------------------------------------------------
    private fun refreshUiOverlay() {
        // mark all previous
        for (i in 0 until quoteIndex) {
            // The bar at quoteIndex is skipped by both loops and left to the timer. With
            // quoteIndex 2 of 5, bars 0 and 1 show 100 and bars 3 and 4 show 0.
            getIndicatorAt(i)?.progress = 100
        }
        // clear the rest
        for (i in quoteIndex + 1 until indicatorCount) {
            getIndicatorAt(i)?.progress = 0
        }
        // update article info
        val quote = quotes[quoteIndex]
        val article = quote.article
        if (article == null) {
            readArticleButton.visibility = View.GONE
        } else {
            readArticleButton.visibility = View.VISIBLE
            readArticleButton.setContent(
                    title = article.title,
                    imageSource = article.imageUrl,
                    header = ""
            )
        }
        // The top gradient is shown only for quotes that carry an image URL and is set to GONE for
        // the rest.
        if (quote.imageUrl.isNotEmpty()) {
            topGradient.fadeIn(duration = GENERAL_FADE_DURATION)
        } else {
            topGradient.fadeOut(whenGone = View.GONE, duration = GENERAL_FADE_DURATION)
        }
    }

    internal fun playNewQuote(quoteIndex: Int) {
        // The old timer is stopped and dropped before the index moves. While paused, only the
        // index and the overlay change, and the next play builds a fresh timer for the new bar in
        // onPlayPausePressed.
        progressTimer?.stop()
        progressTimer = null
        this.quoteIndex = quoteIndex
        val quote = quotes[quoteIndex]
        refreshUiOverlay()
        if (isPaused) return
        speakQuote(quote)
        progressTimer = PlaybackTimer(callback = this)
                .start(progressBar = getIndicatorAt(quoteIndex))
    }

    private fun openArticle() {
        val quote = quotes[quoteIndex]
        // Does nothing when the current quote has no article or the activity is not a
        // ContainerAbstract.
        val article = quote.article ?: return
        val activity = activity as? ContainerAbstract ?: return
        val fragment = ArticleDetailFragment.withArticle(article, article.imageUrl, quote.imageUrl)
        activity.pushFragment(fragment, FragmentTransition.withCrossFade())
    }

    private fun speakQuote(quote: Quote) {
        val host = activity as? TextToSpeechHost ?: return
        // The voice choice is read from shared preferences on each call, so a change takes effect
        // with the next quote spoken.
        val voiceSelection = SharedPrefUtil.loadString("TextToSpeechVoiceSelection")
        if (languageTag != null) {
            // With a non-English languageTag, the text is queued for translation against this
            // fragment's lifecycle, and SpeakQuoteCallback gets the host, quote and voice choice.
            // Otherwise the quote is handed straight to the host with its uuid.
            val callback = SpeakQuoteCallback(host, quote, this, voiceSelection)
            LanguageLoader.queueTranslation(lifecycle, languageTag, quote.quoteText, callback)
        } else {
            host.playWhenReadyOrStop(quote.uuid, quote.quoteText, null, voiceSelection)
        }
    }

    // ----------------------------------------------------------------
    // Goal flow
    // ----------------------------------------------------------------
    private fun startSettingGoal() {
        (activity as? LoggedInContainerActivity)?.run {
            // Nothing happens unless the host is a LoggedInContainerActivity.
            onBackPressed()
            // Inside run the receiver is the activity, so the qualified this is needed to call the
            // fragment's own pushFragmentCallback after onBackPressed.
            this@QuotesPlaybackFullScreenFragment.pushFragmentCallback(NewGoalFragment(), FragmentTransition.withCrossFade())
        }
    }

    // ----------------------------------------------------------------
    // End of feature
    // ----------------------------------------------------------------
    private fun endFeature() {
        (activity as? ContainerAbstract)?.run {
            // Reached from the close button and when the last quote's timer completes.
            onBackPressed()
            // Inside run, supportFragmentManager is the activity's, so the follow-up dialog is
            // shown after onBackPressed.
            QuotesAfterPlaybackDialog.show(supportFragmentManager)
        }
    }

    // ----------------------------------------------------------------
    // Launch
    // ----------------------------------------------------------------
    companion object {

        /**
         * quotes is passed as an argument, so it is read back in onCreate also when the fragment
         * is recreated.
         */
        fun newInstance(quotes: List<Quote>): QuotesPlaybackFullScreenFragment =
                QuotesPlaybackFullScreenFragment().apply {
                    arguments = Bundle().apply { putParcelableArrayList(ARG_QUOTES, ArrayList(quotes)) }
                }
    }
}
