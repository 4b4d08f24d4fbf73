/*
 * Shows quotes from the activity's shared cache as a horizontally paged, snapping list with one
 * card per page. Scroll callbacks track the centred item and decide which action buttons, article
 * button, heading and gradient fade in or out. Favourite, share and speak actions go through the
 * presenter, which answers through the QuotesFullScreenView callbacks. onActionBegun and
 * onActionComplete bracket each action, turning buttons and swipe-to-dismiss off and back on.
 * Quotes unfavourited here are recorded by uuid and removed from the cache. Leaving the screen
 * goes back through the container, optionally with a result bundle.
 */
package com.telrero.dailyfixme.scenes.quotes

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.telrero.dailyfixme.ExtendedLinearLayoutManager
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.adapters.QuoteFullScreenViewAdapter
import com.telrero.dailyfixme.contracts.QuotesOwner
import com.telrero.dailyfixme.contracts.getCache
import com.telrero.dailyfixme.enums.RealOrVirtualQuote
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.enums.VirtualQuoteType
import com.telrero.dailyfixme.models.Quote
import com.telrero.dailyfixme.scenes.DfmView
import com.telrero.dailyfixme.scenes.articledetail.ArticleDetailFragment
import com.telrero.dailyfixme.scenes.container.ContainableFragment
import com.telrero.dailyfixme.scenes.container.ContainerAbstract
import com.telrero.dailyfixme.scenes.container.LoggedInContainerActivity
import com.telrero.dailyfixme.scenes.getpremium.GetPremiumFragment
import com.telrero.dailyfixme.scenes.tutorial.TutorialHost
import com.telrero.dailyfixme.scenes.tutorial.step.FullscreenQuotesStep
import com.telrero.dailyfixme.traits.HandlesQuotesActions
import com.telrero.dailyfixme.traits.RevealsQuotes
import com.telrero.dailyfixme.traits.ShowsInterstitialAdsOnSwipes
import com.telrero.dailyfixme.utils.DateUtil
import com.telrero.dailyfixme.utils.ExpandedTouchDelegate
import com.telrero.dailyfixme.utils.FragmentTransition
import com.telrero.dailyfixme.utils.LanguageChoicesHelper
import com.telrero.dailyfixme.utils.LanguageLoader
import com.telrero.dailyfixme.utils.LayoutUtil
import com.telrero.dailyfixme.utils.ProfileUtil
import com.telrero.dailyfixme.utils.QuoteDisplayMode
import com.telrero.dailyfixme.utils.ReviewPromptEvent
import com.telrero.dailyfixme.utils.SwipeDismissHelper
import com.telrero.dailyfixme.utils.fadeIn
import com.telrero.dailyfixme.utils.fadeOut
import com.telrero.dailyfixme.viewmodels.QuoteArticlesViewModel
import com.telrero.dailyfixme.widgets.DfmCompoundButton
import com.telrero.dailyfixme.widgets.DfmDetailedArticleButton
import com.telrero.dailyfixme.widgets.DfmImageButton
import com.telrero.dailyfixme.widgets.TouchDelegateView

/**
 * onQuotesSuccess and onClickQuote write these same keys as string literals, so a rename has to be
 * made in both places.
 */
const val BUNDLE_ARG_EMPTY_QUOTES = "emptyQuotes"
const val BUNDLE_ARG_ADDED_PLACEHOLDER = "addedPlaceholder"
const val BUNDLE_ARG_WAS_SWIPE = "wasSwipe"

/**
 * Passed to setMaxProgress, so each confirmation animation stops at that fraction of its length.
 */
private const val LOTTIE_END_PROGRESS = 0.3f
private const val GENERAL_FADE_DURATION = 500L

class QuotesFullScreenFragment : ContainableFragment(),
    QuotesFullScreenView, ShowsInterstitialAdsOnSwipes, RevealsQuotes {

    private lateinit var adapter: QuoteFullScreenViewAdapter

    private lateinit var favouritedAnim: LottieAnimationView
    private lateinit var unfavouritedAnim: LottieAnimationView
    private lateinit var savedAnim: LottieAnimationView
    private lateinit var quoteOwner: QuotesOwner
    private lateinit var shareButton: ViewGroup
    private lateinit var favouriteButton: ViewGroup
    private lateinit var speakQuoteButton: ViewGroup
    private lateinit var closeFullScreenButton: DfmImageButton
    private lateinit var touchDelegate: TouchDelegateView
    private lateinit var articleButton: DfmDetailedArticleButton
    private lateinit var topGradient: View
    private lateinit var headingLayout: View
    private lateinit var meIcon: DfmImageButton
    private lateinit var tryPremiumLayout: ConstraintLayout
    private lateinit var goPremiumButton: DfmCompoundButton
    private lateinit var favouriteButtonIcon: DfmImageButton
    private lateinit var loadingOverlay: ViewGroup
    private lateinit var loadingIndicator: ProgressBar
    private lateinit var recyclerView: RecyclerView

    private lateinit var presenter: QuotesFullScreenPresenter

    /**
     * These fields hold the swipe-ad state for ShowsInterstitialAdsOnSwipes. adFrequency is read
     * from the cache on every access.
     */
    override var ad: InterstitialAd? = null
    override var adLoadInProgress = false
    override var swipesSinceLastAd: Int = 0
    override var currentCardIdentifier: String? = null
    override val adFrequency: Int
        get() = quoteOwner.getCache().adFrequency

    override val showsNavbar: Boolean = false
    private var permissionCallback: ((Boolean) -> Unit)? = null
    private var linearLayoutManager: ExtendedLinearLayoutManager? = null

    private var swipeHelper: ItemTouchHelper? = null

    /**
     * Set when the reveal handler appends tomorrow's quote. It is reported back in the swipe
     * result bundle.
     */
    private var placeholderWasAdded = false

    /**
     * Starts as a LOADING virtual item until a scroll or onRegainFocus records a real centred
     * card. showButtons and updateGeneralControlsVisibility read it.
     */
    private var lastCenteredItem: RealOrVirtualQuote = RealOrVirtualQuote(VirtualQuoteType.LOADING)
    /**
     * Holds the uuids unfavourited on this screen. removeFavouriteQuotes drops them from the
     * cache, and a later successful favourite removes its uuid again.
     */
    private val flaggedQuoteFavouriteRemovals = HashSet<String>()

    /**
     * Guard that makes showButtons and hideButtons run their fade sequence only on a real
     * transition.
     */
    private var buttonsShown = false

    private val quoteArticleViewModel: QuoteArticlesViewModel by activityViewModels()

    private var articleHeader: String? = null

    override val layoutId = R.layout.quote_fullscreen_fragment
    override val rootLayoutId = R.id.quotes_fullscreen_fragment

    override val themedElements = mapOf(
        R.id.quote_fullscreen_loading_indicator to ViewTheme.LOADING_INDICATOR,
        R.id.icon_share to ViewTheme.DFM_IMAGE_BUTTON_PERSONAL_PRIMARY_COMPANY_DAY_PRIMARY,
        R.id.icon_favourite to ViewTheme.DFM_IMAGE_BUTTON_PERSONAL_PRIMARY_COMPANY_DAY_PRIMARY,
        R.id.icon_play to ViewTheme.DFM_IMAGE_BUTTON_PERSONAL_PRIMARY_COMPANY_DAY_PRIMARY,
        R.id.quote_fullscreen_dfm_icon to ViewTheme.DFM_IMAGE_BUTTON_TIME_OF_DAY_HIGHLIGHT,
        R.id.qs_go_premium_button to ViewTheme.DFM_WIDGET)

    private val FADE_ANIMATION_DURATION = 500
    private val DELAY_BEFORE_CONFLICT_RESOLUTION = 10L

    /**
     * While true, onClickQuote ignores taps so the screen cannot close in the middle of a server
     * call.
     */
    private var actionInProgress = false
    /**
     * Matched in onRequestPermissionsResult to tell this fragment's requests apart from others.
     */
    override val codeForPermissionRequests = 53263

    private var hasScrolled = false
    /**
     * True while a swipe drags the card out of place. Heading and gradient stay hidden for as long
     * as it holds.
     */
    private var viewHolderIsDisplaced = false
    /**
     * Null when no language is chosen, when the loader lacks it, or when it is "en". The value is
     * computed once, when the fragment is constructed.
     */
    private val languageTag: String? = LanguageChoicesHelper.getLanguageSelection().let {
        if (it == null || !LanguageLoader.isAvailable(it) || it == "en")
            return@let null
        return@let it
    }
    val translationLanguage
        get() = languageTag

    companion object {
        private const val KEY_IS_LIGHTS_OFF = "isLightsOff"
        /**
         * The flag is stored in the arguments so that onEarlyCreateView can read it after the
         * fragment is recreated.
         */
        fun newInstance(isLightsOff: Boolean): QuotesFullScreenFragment {
            return QuotesFullScreenFragment().apply {
                arguments = bundleOf(KEY_IS_LIGHTS_OFF to isLightsOff)
            }
        }
    }

    override fun onEarlyCreateView(view: View, container: ViewGroup?) {
        super.onEarlyCreateView(view, container)
        // A missing argument reads as false, so the status bar overlay is left as it was.
        val shouldApplyLightsOff = arguments?.getBoolean(KEY_IS_LIGHTS_OFF) == true
        if (shouldApplyLightsOff) {
            (activity as? ContainerAbstract)?.setStatusBarOverlay(false, true)
        }

        // This cast requires the host to be a LoggedInContainerActivity; any other host throws a
        // ClassCastException.
        quoteOwner = requireActivity() as LoggedInContainerActivity

        // Cursors are aligned to this fragment before the adapter below is built over the same
        // cache.
        quoteOwner.getCache().syncCursorsToThisFragment(this)

        val currentUserIsPremium = (activity as ContainerAbstract).currentUserIsPremium
        adapter = QuoteFullScreenViewAdapter(this, quoteOwner.getCache(), object : HandlesQuotesActions {
            // After tomorrow's quote is appended, buttonsShown is reset so the next showButtons
            // runs its full path. The list is then scrolled back to the cache's focused position.
            override fun onRevealTodaysQuoteClicked(quoteWrapper: RealOrVirtualQuote, viewWidth: Int) {
                quoteOwner.getCache().appendTomorrowsQuote()
                placeholderWasAdded = true
                markAsRevealed()
                buttonsShown = false
                showButtons(true)
                updateRecyclerViewer()
            }
        }, currentUserIsPremium)

        presenter = QuotesFullScreen(this, requireActivity() as DfmView)
    }

    override fun cacheElements(rootView: View) {

        favouritedAnim = rootView.findViewById(R.id.quote_fullscreen_favourite_anim)
        unfavouritedAnim = rootView.findViewById(R.id.quote_fullscreen_unfavourite_anim)
        savedAnim = rootView.findViewById(R.id.quote_fullscreen_saved_anim)
        shareButton = rootView.findViewById(R.id.quote_fullscreen_share)
        favouriteButton = rootView.findViewById(R.id.quote_fullscreen_favourite)
        favouriteButtonIcon = rootView.findViewById(R.id.icon_favourite)
        speakQuoteButton = rootView.findViewById(R.id.quote_fullscreen_play)
        closeFullScreenButton = rootView.findViewById(R.id.quote_fullscreen_close)
        touchDelegate = rootView.findViewById(R.id.quote_fullscreen_close_delegate)
        articleButton = rootView.findViewById(R.id.quote_fullscreen_article_button)
        topGradient = rootView.findViewById(R.id.top_gradient_overlay)
        headingLayout = rootView.findViewById(R.id.quote_fullscreen_dfm_heading_layout)
        loadingOverlay = rootView.findViewById(R.id.quote_fullscreen_fade_layer)
        loadingIndicator = rootView.findViewById(R.id.quote_fullscreen_loading_indicator)
        recyclerView = rootView.findViewById(R.id.quote_list_fullscreen)
        // Widens the touch areas of the four small buttons.
        ExpandedTouchDelegate.Applicator.createTouchDelegateForViews(arrayOf(shareButton, favouriteButton, speakQuoteButton, closeFullScreenButton))

        meIcon = rootView.findViewById(R.id.quote_fullscreen_dfm_icon)
        tryPremiumLayout = rootView.findViewById(R.id.try_premium_layout)
        goPremiumButton = rootView.findViewById(R.id.qs_go_premium_button)
        goPremiumButton.setOnClickListener {
            (activity as? ContainerAbstract)?.pushFragment(GetPremiumFragment(), FragmentTransition.withCrossFade())
        }
    }

    override fun setupButtons(rootView: View) {
        shareButton.setOnClickListener {
            val context = context ?: return@setOnClickListener
            // tryAsQuote gives null for a virtual card.
            presenter.shareToPlatform(this, context, currentFocusedItem()?.tryAsQuote(), this)
        }

        favouriteButton.setOnClickListener {
            val focusedQuote = currentFocusedItem()?.tryAsQuote()
            // The presenter only flips the flag after the server answers, so the check below still
            // sees the old value. The branch therefore handles removals: the cache is updated and
            // the quote is dropped at once, while an added favourite is shown later through
            // onSuccessfulFavouritted.
            presenter.addToFavourites(focusedQuote)
            if(focusedQuote?.favourite == true) {
                lottieHandler(unfavouritedAnim)
                //cache
                quoteOwner.getCache().findByUuid(focusedQuote.uuid)?.favourite = false
                quoteOwner.getCache().setCacheQuote(focusedQuote,quoteOwner.getCache().indexOf(focusedQuote.uuid))
                quoteOwner.getCache().setQuotesWhereModifiedFromFullScreen(true)
                setFavouriteButtonIcon(focusedQuote)
                flaggedQuoteFavouriteRemovals.add(focusedQuote.uuid)
                removeFavouriteQuotes()
            }
        }

        speakQuoteButton.setOnClickListener {
            val focusedQuote = currentFocusedItem()?.tryAsQuote() ?: return@setOnClickListener
            // Playback is silently skipped when the activity is not a QuotesOwner.
            launchQuotePlaybackFeature(focusedQuote, activity as? QuotesOwner ?: return@setOnClickListener, this)
        }

        closeFullScreenButton.setOnClickListener {
            (recyclerView.layoutManager as? ExtendedLinearLayoutManager)?.let {
                // Uses the first visible position, not the first completely visible one that
                // currentFocusedIndex uses. With the default viaSwipe of false, this leaves
                // through the back press path.
                onClickQuote(it.findFirstVisibleItemPosition())
            }
        }

        touchDelegate.linkTo(closeFullScreenButton)
        linearLayoutManager = ExtendedLinearLayoutManager(requireActivity(), RecyclerView.HORIZONTAL, true)
        recyclerView.layoutManager = linearLayoutManager
        recyclerView.addOnScrollListener(makeRecyclerViewOnScrollListener())
        recyclerView.adapter = adapter
        // Kept in a field so onActionBegun can detach swipe-to-dismiss and onActionComplete can
        // attach it again.
        swipeHelper = ItemTouchHelper(SwipeDismissHelper(this)).also {
            it.attachToRecyclerView(recyclerView)
        }

        // A SnapHelper throws if the RecyclerView already has a fling listener. This check avoids
        // that when setupButtons runs again on the same view.
        if (recyclerView.onFlingListener == null) {
            PagerSnapHelper().also {
                it.attachToRecyclerView(recyclerView)
            }
        }
    }

    override fun onLateCreateView(view: View, container: ViewGroup?) {
        presenter.onCreate()

        setCloseButtonMargin()

        onFragmentViewCreated()
        // After the cache refresh, the list is scrolled to the focused position and rebound.
        quoteOwner.getCache().refreshQuotes { _, _, _ -> updateRecyclerViewer() }
    }

    override fun onDestroy() {
        super.onDestroy()
        setSystemUiVisibility(true)
        // The view model is activity-scoped and outlives this fragment, so its article request is
        // replaced with an empty list here.
        quoteArticleViewModel.requestArticlesForUuids(listOf())
    }

    override fun requestPermissions(permissionReqs: Array<String>, callback: (Boolean) -> Unit) {
        permissionCallback = callback
        // Only one callback is kept at a time, so a second request before the answer replaces the
        // first.
        requestPermissions(permissionReqs, codeForPermissionRequests)
    }

    @Deprecated("See AndroidX Fragment")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        val cb = permissionCallback
        if (cb != null && codeForPermissionRequests == requestCode) {
            // An empty result array, as from a cancelled request, counts as denied.
            var allGranted = grantResults.isNotEmpty()
            grantResults.forEach { if (it != PackageManager.PERMISSION_GRANTED) allGranted = false }
            cb.invoke(allGranted)
            // Cleared so that a later result with the same code is not delivered twice.
            permissionCallback = null
        } else
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()
        hideSystemUi()
        // showButtons refuses to run until the fetch flag is true, so this observer shows the
        // buttons once articles arrive.
        quoteArticleViewModel.areArticlesFetchedLive.observe(viewLifecycleOwner){
            if(it==true) {
                showButtons(true)
            }
        }
    }

    override fun hideSystemUi() {
        setSystemUiVisibility(false)
    }

    override fun onRegainFocus(modified: Bundle?) {
        super.onRegainFocus(modified)

        try {
            (activity as? ContainerAbstract)?.resetStatusBar()
            hideSystemUi()
            val quoteIndex = quoteOwner.getCache().listPositionForFocusedAdapterPosition(this)
            // A focused position outside the cache, such as -1 after the cache was emptied, closes
            // the screen instead of showing a missing card.
            if (quoteIndex < 0 || quoteIndex >= quoteOwner.getCache().itemCount()) {
                activity?.onBackPressed()
            } else {
                lastCenteredItem = quoteOwner.getCache().itemAt(quoteIndex)
                showButtons(true)
            }
        } catch (e: Exception) {
            // Any failure while restoring focus also leaves the screen.
            e.printStackTrace()
            activity?.onBackPressed()
        }
    }

    override fun applyWindowInsets() {
        rootView?.findViewById<View>(R.id.quote_fullscreen_close)?.let { closeButton ->
            val layoutParams = closeButton.layoutParams as? ViewGroup.MarginLayoutParams ?: return@let
            // When an ad banner is shown, the close button sits lower to clear it.
            val topMarginRes = if (ContainerAbstract.AppLifetimeVars.shouldShowAdBannerInFreeFragments()) R.dimen.ad_margin else R.dimen.button_margin_from_screen_edge
            layoutParams.setMargins(layoutParams.leftMargin, LayoutUtil.getInsetTop() + resources.getDimensionPixelSize(topMarginRes), layoutParams.rightMargin, 0)
        }
    }

    private fun setCloseButtonMargin() {
        if (ProfileUtil.getProfile()?.isPersonalSignupUser() == true) {
            val margin = resources.getDimensionPixelSize(R.dimen.button_margin_from_screen_edge)
            (closeFullScreenButton.layoutParams as? ConstraintLayout.LayoutParams)?.topMargin = margin / 2
        }
    }


    private fun itemIsRevealLottie(quote: RealOrVirtualQuote): Boolean {
        val currentUserIsPremium = (activity as ContainerAbstract).currentUserIsPremium
        val result = quote.tryAsQuote()?.let {
            val publishDate = it.publishDate
            // True only for today's quote, for a premium user, before it was revealed today.
            // Virtual items and quotes without a publish date give false.
            publishDate != null && currentUserIsPremium && DateUtil.isToday(publishDate) && !quoteWasRevealedToday()
        } ?: false
        return result
    }

    private fun clearQuotes(callback: (() -> Unit)? = null) {
        linearLayoutManager?.also {
            it.setScrollEnabled(false)
        }
        // Scrolling stays off until onQuotesSuccess or onQuotesError turns it on again.
        quoteOwner.getCache().restart()
        callback?.invoke()
    }

    private fun updateRecyclerViewer() {
        // Jumps to the cache's focused position, then reassigns the adapter so every card is bound
        // again.
        linearLayoutManager?.scrollToPosition(quoteOwner.getCache().getFocusedPosIgnorePadding(this, false))
        recyclerView.adapter = adapter
    }


    private fun makeRecyclerViewOnScrollListener() = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // While no card is completely visible during a drag, the last centred item is kept.
            val currentItem = currentFocusedItem() ?: return

            lastCenteredItem = currentItem

            // A premium-unsubscribed card swaps the logo for the try-premium layout, and a
            // check-in-tomorrow card hides both. Any other card shows the buttons, unless it is a
            // premium reveal card that is still hidden.
            when (lastCenteredItem.tryAsVirtual()) {
                VirtualQuoteType.PREMIUM_UNSUBSCRIBED -> {
                    hideButtons(true)
                    meIcon.visibility = View.GONE
                    tryPremiumLayout.visibility = View.VISIBLE
                }
                VirtualQuoteType.CHECK_IN_TOMORROW -> {
                    hideButtons(true)
                    meIcon.visibility = View.GONE
                    tryPremiumLayout.visibility = View.GONE
                }
                else -> {
                    meIcon.visibility = View.VISIBLE
                    tryPremiumLayout.visibility = View.GONE
                    currentFocusedItem()?.let {
                        if (quoteOwner.getCache().getQuoteDisplayMode() != QuoteDisplayMode.PREMIUM ||
                            !itemIsRevealLottie(it)
                        ) {
                            showButtons(true)
                        }
                    }
                }
            }
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                val currentItemWithPos = currentFocusedItemWithIndex() ?: return
                val currentItem = currentItemWithPos.first ?: return
                val currentItemPos = currentItemWithPos.second
                lastCenteredItem = currentItem
                onSwipingItems(lastCenteredItem.tryAsQuote()?.uuid)
                val isCheckInTomorrow = lastCenteredItem.tryAsVirtual() == VirtualQuoteType.CHECK_IN_TOMORROW
                // Because && binds tighter than ||, a check-in-tomorrow card hides the buttons in
                // every display mode.
                if (quoteOwner.getCache().getQuoteDisplayMode() == QuoteDisplayMode.PREMIUM && itemIsRevealLottie(currentItem)
                        || isCheckInTomorrow) {
                    hideButtons(false)
                } else {
                    showButtons(true)
                    if (quoteOwner.getCache().getQuoteDisplayMode() == QuoteDisplayMode.PREMIUM) {
                        // Articles are prefetched around the centre only for premium lists longer
                        // than 10 items. For example, at position 12 the quotes at 17 and 7 are
                        // passed; getItemAt may give null near either end.
                        if (quoteOwner.getCache().itemCount() > 10) {
                            val plusIndexQuote = adapter.getItemAt(currentItemPos + 5)?.tryAsQuote()
                            val minIndexQuote = adapter.getItemAt(currentItemPos - 5)?.tryAsQuote()
                            val pendingArticleUuidsForQuote = quoteOwner.getCache().getArticleUuidsToFetch(currentItemPos, plusIndexQuote, minIndexQuote)
                            quoteArticleViewModel.requestArticlesForUuids(pendingArticleUuidsForQuote)
                        }
                    }
                }
            } else {
                // Any non-idle state counts as scrolling. In favourites mode the buttons stay
                // visible during a drag.
                hasScrolled = true
                if(quoteOwner.getCache().getQuoteDisplayMode() != QuoteDisplayMode.FAVOURITES) {
                    hideButtons(false)
                }
            }
        }
    }

    override fun getQuoteDisplayMode(): QuoteDisplayMode
        = quoteOwner.getCache().getQuoteDisplayMode()

    fun onViewHolderDisplacedBySwipe(determineDisplacement: Boolean) {
        // Only a change in displacement triggers a fade, so repeated swipe updates do nothing.
        if (determineDisplacement == viewHolderIsDisplaced) return
        viewHolderIsDisplaced = determineDisplacement
        if (viewHolderIsDisplaced)
            hideButtons(false)
        else {
            showButtons(false)
        }
    }

    /**
     * Return existing quote or null
     */
    private fun currentFocusedItem(): RealOrVirtualQuote? {
        val quoteIndex = currentFocusedIndex()
        if (quoteIndex < 0) return null
        return adapter.getItemAt(quoteIndex)
    }

    /**
     * Return pair of current item and index or null.
     */
    private fun currentFocusedItemWithIndex(): Pair<RealOrVirtualQuote?, Int>? {
        val index = currentFocusedIndex()
        if (index < 0) return null
        return Pair(adapter.getItemAt(index), index)
    }

    /**
     * @return Return 0-based index of first fully visible item or -1 if anything goes wrong.
     */
    private fun currentFocusedIndex(): Int {
        val layoutManager = linearLayoutManager ?: return -1
        // A value of -1 from the layout manager also covers the case where nothing is laid out
        // yet.
        if (layoutManager.findFirstCompletelyVisibleItemPosition() < 0) return -1
        return layoutManager.findFirstCompletelyVisibleItemPosition()
    }

    private fun hideButtons(keepClose: Boolean = false) {
        // Already hidden means there is nothing to do. keepClose leaves the close button visible.
        if (!buttonsShown) return

        articleButton.setOnClickListener(null)
        buttonsShown = false
        shareButton.fadeOut(duration = GENERAL_FADE_DURATION)
        favouriteButton.fadeOut(duration = GENERAL_FADE_DURATION)
        speakQuoteButton.fadeOut(duration = GENERAL_FADE_DURATION)
        articleButton.fadeOut(duration = GENERAL_FADE_DURATION)
        if (!keepClose)
            closeFullScreenButton.fadeOut(duration = GENERAL_FADE_DURATION)
    }

    override fun showButtons(afterScrollDelay: Boolean) {
        val quote = lastCenteredItem.tryAsQuote()
        closeFullScreenButton.setThemeTint(Color.WHITE)
        closeFullScreenButton.fadeIn(GENERAL_FADE_DURATION)
        setFavouriteButtonIcon(quote)
        // The close button and the favourite icon update on every call. The rest runs only when
        // the buttons are hidden and articles are fetched.
        if (buttonsShown || quoteArticleViewModel.areArticlesFetchedLive.value != true) return

        buttonsShown = true
        val articleIsPresent = quote?.article != null
        // An article button needs a body longer than 200 characters. For example, 150 characters
        // of HTML give no button.
        val isLongArticleBody = (quote?.article?.articleHtml?.length ?: 0) > 200
        val isRevealLottie = itemIsRevealLottie(lastCenteredItem)
        val canShowArticle = articleIsPresent && isLongArticleBody && !isRevealLottie
        if (canShowArticle) {
            articleButton.fadeIn(GENERAL_FADE_DURATION)
            updateArticle(quote)
        } else {
            articleButton.fadeOut(duration = GENERAL_FADE_DURATION)
            updateArticle(null)
        }

        // In favourites mode, this path leaves share, favourite and speak as they are.
        if(quoteOwner.getCache().getQuoteDisplayMode() != QuoteDisplayMode.FAVOURITES) {
            if (quote != null && !isRevealLottie) {
                shareButton.fadeIn(GENERAL_FADE_DURATION)
                favouriteButton.fadeIn(GENERAL_FADE_DURATION)
                speakQuoteButton.fadeIn(GENERAL_FADE_DURATION)
            } else {
                shareButton.fadeOut(duration = GENERAL_FADE_DURATION)
                favouriteButton.fadeOut(duration = GENERAL_FADE_DURATION)
                speakQuoteButton.fadeOut(duration = GENERAL_FADE_DURATION)
            }
        }

        showTutorial()

        updateGeneralControlsVisibility()
    }

    private fun showTutorial() {
        (activity as? TutorialHost)?.showTutorialSlide(FullscreenQuotesStep.QuotesOptions())
    }

    private fun updateGeneralControlsVisibility() {
        val quote = lastCenteredItem.tryAsQuote()
        val imageUrl = quote?.imageUrl
        // A null or empty image URL means no image. A premium-unsubscribed card always counts as
        // having one, so it gets the gradient rather than the heading.
        val noImage = (imageUrl == null || imageUrl.isEmpty())
                && lastCenteredItem.tryAsVirtual() != VirtualQuoteType.PREMIUM_UNSUBSCRIBED

        if (noImage && !viewHolderIsDisplaced) {
            headingLayout.fadeIn(GENERAL_FADE_DURATION)
        } else {
            headingLayout.fadeOut(View.GONE, GENERAL_FADE_DURATION)
        }

        if (!noImage && !viewHolderIsDisplaced) {
            topGradient.fadeIn(GENERAL_FADE_DURATION)
        } else {
            topGradient.fadeOut(View.GONE, GENERAL_FADE_DURATION)
        }
    }

    private fun setFavouriteButtonIcon(quote: Quote?) {
        if(quote?.favourite == true){
            favouriteButtonIcon.setImageResource(R.drawable.favourites_icon_filled)
        }else{
            favouriteButtonIcon.setImageResource(R.drawable.favourites_icon)
        }
    }

    private fun updateArticle(quote: Quote?) {
        val article = quote?.article
        val context = context ?: return
        val resources = context.resources

        if (article == null) {
            articleButton.setOnClickListener(null)
            return
        }

        articleButton.setContent(article.title, article.imageUrl, article.title)

        articleButton.contentDescription = resources.getString(R.string.acc_article_on, article.title)

        // The header translation is stored in articleHeader, which later setContent calls read.
        // Until that callback runs, the header passed is whatever was stored before, which is null
        // at first.
        LanguageLoader.queueTranslation(lifecycle, translationLanguage.toString(), getString(R.string.qs_read_the_article)) {
            articleHeader = it
        }
        LanguageLoader.queueTranslation(lifecycle, translationLanguage.toString(), article.title.toString()) {
            articleButton.setContent(it, article.imageUrl, articleHeader)
        }
        articleButton.visibility = View.VISIBLE

        articleButton.setContent(article.title, article.imageUrl, articleHeader)
        LanguageLoader.queueTranslation(lifecycle, translationLanguage.toString(), article.title.toString()) {
            articleButton.contentDescription = resources.getString(R.string.acc_article_on, it)
        }

        articleButton.setOnClickListener {
            buttonsShown = false
            // Saves the focused position before opening the article, so returning to this screen
            // restores the same card.
            quoteOwner.getCache().setFocusedPosIgnorePadding(this, linearLayoutManager?.findFirstVisibleItemPosition() ?: 0, false)
            quote?.let { openArticle(it) }
        }
    }

    private fun openArticle(quote: Quote) {
        val article = quote.article ?: return
        (activity as? ContainerAbstract)?.pushFragment(ArticleDetailFragment.withArticle(article,
            article.imageUrl, quote.imageUrl), FragmentTransition.withCrossFade())
    }

    /**
     * Disables every control and detaches swipe-to-dismiss so that no second action can start. The
     * overlay fades in over the list.
     */
    override fun onActionBegun() {
        actionInProgress = true
        closeFullScreenButton.isEnabled = false
        shareButton.isEnabled = false
        favouriteButton.isEnabled = false
        speakQuoteButton.isEnabled = false
        articleButton.isEnabled = false

        swipeHelper?.attachToRecyclerView(null)

        loadingIndicator.visibility = View.VISIBLE

        loadingOverlay.fadeIn()
    }

    override fun onActionComplete() {
        actionInProgress = false
        closeFullScreenButton.isEnabled = true
        shareButton.isEnabled = true
        favouriteButton.isEnabled = true
        speakQuoteButton.isEnabled = true
        articleButton.isEnabled = true

        // Attaching swipe-to-dismiss again restores the swipe that onActionBegun detached.
        swipeHelper?.attachToRecyclerView(recyclerView)

        loadingOverlay.fadeOut(View.GONE)
    }

    override fun onQuotesSuccess(quotes: List<RealOrVirtualQuote>, start: Int, quotesLastSeenAt: Long?) {
        linearLayoutManager?.setScrollEnabled(true)
        val isQuotesEmpty = quotes.isEmpty()
        // An empty result leaves in favourites mode, shows an unsubscribed card in premium mode,
        // and shows a load-failure card in any other mode.
        if (isQuotesEmpty) {
            if (quoteOwner.getCache().getQuoteDisplayMode() == QuoteDisplayMode.FAVOURITES) {
                quoteOwner.getCache().setNoFavouritesQuote()
                quoteOwner.getCache().showFullScreen(false)
                (requireActivity() as ContainerAbstract)
                    .navigateBackWith(bundleOf("emptyQuotes" to true))
            }
            else if(quoteOwner.getCache().getQuoteDisplayMode() == QuoteDisplayMode.PREMIUM) {
                quoteOwner.getCache().setPremiumUnsubscribedQuote()
            }else {
                quoteOwner.getCache().setLoadFailureQuote()
            }
        } else {
            // A non-empty result fills the cache from index 0, then rescrolls and rebinds.
            quoteOwner.getCache().fill(quotes.toMutableList(), 0,
                quotesLastSeenAt, null) {}
            updateRecyclerViewer()
        }
    }

    override fun onQuotesError() {
        linearLayoutManager?.setScrollEnabled(true)
        quoteOwner.getCache().setLoadFailureQuote()
    }

    /**
     * Plays the animation up to LOTTIE_END_PROGRESS and hides the spinner when it starts. At the
     * end it fades the animation out over 500 ms and calls onActionComplete, so the success paths
     * end the busy state through this handler.
     */
    private fun lottieHandler(lottieAnim: LottieAnimationView){
        lottieAnim.setMaxProgress(LOTTIE_END_PROGRESS)
        lottieAnim.addAnimatorListener(object : AnimatorListenerAdapter() {
            private val handler = Handler()

            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                loadingIndicator.visibility = View.INVISIBLE
                lottieAnim.alpha = 1f
                lottieAnim.progress = 0f
                lottieAnim.speed = 1f
            }

            override fun onAnimationCancel(animation: Animator) {
                super.onAnimationCancel(animation)
                lottieAnim.alpha = 0f
            }

            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                lottieAnim.animate().alpha(0f).setDuration(FADE_ANIMATION_DURATION.toLong()).start()
                onActionComplete()
            }
        })

        lottieAnim.playAnimation()
    }

    override fun onSuccessfulFavouritted(quote: Quote) {
        loadingIndicator.visibility = View.INVISIBLE
        lottieHandler(favouritedAnim)
        //cache
        quoteOwner.getCache().findByUuid(quote.uuid)?.favourite = true
        quoteOwner.getCache().setQuotesWhereModifiedFromFullScreen(true)
        flaggedQuoteFavouriteRemovals.remove(quote.uuid)
        // The icon is updated only if the same quote is still centred, because the user may have
        // swiped away while the call ran.
        if (currentFocusedItem()?.tryAsQuote()?.uuid == quote.uuid) {
            setFavouriteButtonIcon(quote)
        }
        (activity as? LoggedInContainerActivity)?.let {
            when (quoteOwner.getCache().getQuoteDisplayMode()) {
                QuoteDisplayMode.TEXT -> it.signalReviewConduciveEvent(ReviewPromptEvent.SET_TEXT_QUOTE_FAVOURITE)
                QuoteDisplayMode.PREMIUM -> it.signalReviewConduciveEvent(ReviewPromptEvent.SET_PREMIUM_QUOTE_FAVOURITE)
                else -> {}
            }
        }
    }

    /**
     * Show snackbar on a remove from favourites operation.
     */
    override fun onSuccessfulFavouriteRemoval(removedQuote: Quote) {
        // When undo is not allowed, it is switched back on for the next removal, and the action
        // ends here.
        if (quoteOwner.getCache().getAllowUndoAction())
            showSnackbar(getString(R.string.undo_favourite))
        else{
            quoteOwner.getCache().setAllowUndoAction(true)
            onActionComplete()
        }
    }

    override fun handleUndoAction() {
        // Nothing happens when the cache holds no removed quote.
        val (cachedQuote, quoteIndex) = quoteOwner.getCache().getCachedQuote() ?: return
        if (cachedQuote == null) return
        // The presenter reads the flag before the flip below, so it picks its route from the
        // cached value. The local flip then updates the cache copy at once.
        presenter.addToFavourites(cachedQuote)
        quoteOwner.getCache().setAllowUndoAction(false)
        cachedQuote.favourite?.let { cachedQuote.favourite = !it }
        quoteOwner.getCache().setQuotesWhereModifiedFromFullScreen(true)
        quoteOwner.getCache().addQuote(cachedQuote, quoteIndex)
        if (currentFocusedItem()?.tryAsQuote()?.uuid == cachedQuote.uuid) {
            setFavouriteButtonIcon(cachedQuote)
        }
    }

    override fun removeCache() {
        // Clears the stored removed quote and allows undo again for the next removal.
        quoteOwner.getCache().resetCacheQuote()
        quoteOwner.getCache().setAllowUndoAction(true)
    }

    override fun onSuccessfulSaveToDevice() {
        loadingIndicator.visibility = View.INVISIBLE
        lottieHandler(savedAnim)
        (activity as? LoggedInContainerActivity)?.let {
            when (quoteOwner.getCache().getQuoteDisplayMode()) {
                QuoteDisplayMode.TEXT -> it.signalReviewConduciveEvent(ReviewPromptEvent.SHARED_OR_SAVED_TEXT_QUOTE)
                QuoteDisplayMode.PREMIUM -> it.signalReviewConduciveEvent(ReviewPromptEvent.SHARED_OR_SAVED_PREMIUM_QUOTE)
                else -> {}
            }
        }
    }

    override fun onClickQuote(index: Int, viaSwipe: Boolean) {
        // Ignored while a server action is running.
        if (actionInProgress) return
        // In favourites mode with pending removals, the flagged quotes are removed and the focus
        // position is not stored.
        if(quoteOwner.getCache().getQuoteDisplayMode() == QuoteDisplayMode.FAVOURITES && flaggedQuoteFavouriteRemovals.isNotEmpty()) {
            removeFavouriteQuotes()
        } else {
            quoteOwner.getCache().setFocusedPosIgnorePadding(this, index, false)
        }
        quoteOwner.getCache().showFullScreen(false)
        val context = requireActivity() as ContainerAbstract

        // A swipe returns a result bundle saying whether a placeholder was added. A tap just
        // presses back.
        if (viaSwipe) {
            context.navigateBackWith(bundleOf("addedPlaceholder" to placeholderWasAdded,"wasSwipe" to true))
        } else {
            context.onBackPressed()
        }
    }

    /**
     * Removes each flagged uuid from the cache, then resets the cache cursors so the positions
     * match the shorter list.
     */
    fun removeFavouriteQuotes() {
        for (quoteUuid in flaggedQuoteFavouriteRemovals) {
            quoteOwner.getCache().removeQuote(quoteUuid)
        }
        quoteOwner.getCache().resetCursors()
    }
}
