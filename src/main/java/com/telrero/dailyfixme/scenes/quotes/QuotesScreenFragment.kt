/*
 * Runs the home quotes screen: a horizontal, snapping carousel of quote cards, real and virtual.
 * The list, focused position and display mode live in the host activity's cache, while a
 * QuotesScreenPresenter loads data and answers through the QuotesScreenView callbacks. Category
 * loading leads to proceedToQuotes, requestQuotes, onQuotesSuccess and renderQuotes, which fills
 * the cache and attaches a fresh adapter. The scroll listener keeps the cache's focus, header
 * text, card tints and loading card matched to the centred card. Snapshots taken before leaving
 * the screen let onRegainFocus choose between a reload, a rotating scroll and a plain rebind.
 */
package com.telrero.dailyfixme.scenes.quotes

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.MainThread
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.google.android.material.card.MaterialCardView
import com.telrero.dailyfixme.ExtendedLinearLayoutManager
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.adapters.QuoteScreenViewAdapter
import com.telrero.dailyfixme.adapters.viewholders.LottieNewTomorrowViewHolder
import com.telrero.dailyfixme.adapters.viewholders.MainQuoteViewHolder
import com.telrero.dailyfixme.adapters.viewholders.TextQuoteViewHolder
import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.telrero.dailyfixme.api.interfaces.DfmErrorResponse
import com.telrero.dailyfixme.api.responses.QuoteCategoriesResponse
import com.telrero.dailyfixme.contracts.QuotesOwner
import com.telrero.dailyfixme.database.DatabaseSingleton
import com.telrero.dailyfixme.enums.PurchaseProduct
import com.telrero.dailyfixme.enums.RealOrVirtualQuote
import com.telrero.dailyfixme.enums.StockTheme
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.enums.VirtualQuoteType
import com.telrero.dailyfixme.extensions.AnimatedQuoteExtensions
import com.telrero.dailyfixme.models.Article
import com.telrero.dailyfixme.models.IconPrompt
import com.telrero.dailyfixme.models.PromoTheme
import com.telrero.dailyfixme.models.Quote
import com.telrero.dailyfixme.models.QuoteCategory
import com.telrero.dailyfixme.models.Theme
import com.telrero.dailyfixme.scenes.DfmView
import com.telrero.dailyfixme.scenes.articledetail.ArticleDetailFragment
import com.telrero.dailyfixme.scenes.articlelist.ArticleListFragment
import com.telrero.dailyfixme.scenes.changeappicon.AppIcon
import com.telrero.dailyfixme.scenes.chatprofile.ChatProfileFragment
import com.telrero.dailyfixme.scenes.container.ContainableFragment
import com.telrero.dailyfixme.scenes.container.ContainerAbstract
import com.telrero.dailyfixme.scenes.container.LoggedInContainerActivity
import com.telrero.dailyfixme.scenes.customdialog.CustomDialogFragment
import com.telrero.dailyfixme.scenes.quotecategory.QuoteCategoryFragment
import com.telrero.dailyfixme.scenes.quotecategory.shared.CategoriesViewModel
import com.telrero.dailyfixme.scenes.settings.SettingsFragment
import com.telrero.dailyfixme.scenes.tutorial.TutorialHost
import com.telrero.dailyfixme.scenes.tutorial.step.BusinessArticleStep
import com.telrero.dailyfixme.scenes.tutorial.step.QuotesStep
import com.telrero.dailyfixme.traits.HomeQuoteCell
import com.telrero.dailyfixme.traits.NavButtonConfig
import com.telrero.dailyfixme.traits.RevealsQuotes
import com.telrero.dailyfixme.utils.AlertDialogUtil
import com.telrero.dailyfixme.utils.ApplicationUtil
import com.telrero.dailyfixme.utils.DateUtil
import com.telrero.dailyfixme.utils.ExpandedTouchDelegate
import com.telrero.dailyfixme.utils.FragmentTransition
import com.telrero.dailyfixme.utils.LanguageChoicesHelper
import com.telrero.dailyfixme.utils.LanguageLoader
import com.telrero.dailyfixme.utils.LayoutUtil
import com.telrero.dailyfixme.utils.Lg
import com.telrero.dailyfixme.utils.NativeAdCollection
import com.telrero.dailyfixme.utils.ProfileUtil
import com.telrero.dailyfixme.utils.QuoteDisplayMode
import com.telrero.dailyfixme.utils.ReviewPromptEvent
import com.telrero.dailyfixme.utils.SharedPrefUtil
import com.telrero.dailyfixme.utils.ThemeUtil
import com.telrero.dailyfixme.utils.fadeIn
import com.telrero.dailyfixme.utils.fadeOut
import com.telrero.dailyfixme.utils.gone
import com.telrero.dailyfixme.utils.visible
import com.telrero.dailyfixme.viewmodels.QuoteArticlesViewModel
import com.telrero.dailyfixme.viewmodels.SharedViewModel
import com.telrero.dailyfixme.viewmodels.UnreadCountViewModel
import com.telrero.dailyfixme.widgets.DfmCompoundButton
import com.telrero.dailyfixme.widgets.DfmImageButton
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.min

/**
 * Bundle key for a quote opened from a notification or widget. newInstanceWithTogglePosition and
 * onEarlyCreateView use the same text as a literal.
 */
private const val ARG_QUOTE = "QuoteNotificationOrWidget"

/**
 * Besides the view contract it mixes in RevealsQuotes. Its quoteWasRevealedToday gates the
 * check-in-tomorrow card in renderQuotes and the rebind in updateNextPremiumQuoteTimestamp.
 */
class
QuotesScreenFragment: ContainableFragment(),
    QuotesScreenView, AnimatedQuoteExtensions,
    RevealsQuotes {

    companion object Factory {
        /**
         * Builds the fragment with the quote, which may be null, stored in its arguments.
         * onEarlyCreateView reads it only until one usable quote has been consumed.
         */
        fun newInstanceWithTogglePosition(quote: Quote?): QuotesScreenFragment {
            val fragment = QuotesScreenFragment()
            val arguments = Bundle()
            arguments.putParcelable("QuoteNotificationOrWidget", quote)
            fragment.setArguments(arguments)
            return fragment
        }
    }

    // Created in onEarlyCreateView only when not yet set, so it outlives view recreation. It is
    // public because RenderQuotesPremiumRequest calls through it.
    lateinit var presenter: QuotesScreenPresenter
    override val layoutId = R.layout.quotes_screen_fragment
    override val showsAdBanner: Boolean get() = adBannerShown
    // Evaluated once, when the fragment object is constructed. It is the selected language if
    // LanguageLoader has it and it is not "en", otherwise null; for example, "en" and an
    // unavailable choice both give null.
    private val languageTag: String? = LanguageChoicesHelper.languageSelection?.let { lang ->
            if (LanguageLoader.isAvailable(lang) && ("en" != lang)) lang else null
        }
    private var adBannerShown = false
    // Stays true until a usable notification or widget quote has been handed to the cache, so a
    // later view creation does not apply the same argument again.
    private var isShouldReadArguments = true
    // Each of these forwards to one named supertype's implementation with super<...>. This is how
    // Kotlin picks an implementation when more than one supertype supplies the same member.
    override fun cachePremiumQuoteUuidFromNotification(uuid: String) = super<RevealsQuotes>.cachePremiumQuoteUuidFromNotification(uuid)
    override fun markAsRevealedIfIsQuoteOfTheDay(publishDateIso8601: String?) = super.markAsRevealedIfIsQuoteOfTheDay(publishDateIso8601)
    override fun markAsRevealed() = super<RevealsQuotes>.markAsRevealed()
    override fun quoteWasRevealedToday() = super<RevealsQuotes>.quoteWasRevealedToday()
    override fun checkIfQuoteHasBeenViewedOnNotificationTap(quote: Quote?) = super<RevealsQuotes>.checkIfQuoteHasBeenViewedOnNotificationTap(quote)
    override fun launchQuotePlaybackFeature(
        quote: Quote,
        owner: QuotesOwner,
        fragment: Fragment
    ) = super<QuotesScreenView>.launchQuotePlaybackFeature(quote, owner, fragment)
    override fun showError(message: Int) = super<QuotesScreenView>.showError(message)
    override fun showImageShareSheet(uri: Uri) = super<QuotesScreenView>.showImageShareSheet(uri)
    override fun showWallpaperChooser(uri: Uri) = super<QuotesScreenView>.showWallpaperChooser(uri)

    // @JvmName gives this accessor a JVM name distinct from the getter generated for the layoutId
    // property, which would otherwise clash with getLayoutId.
    @JvmName("layoutIdValue") fun getLayoutId(): Int {
        return layoutId
    }

    // activityViewModels scopes these to the host activity. Their state is therefore shared with
    // other fragments of that activity and survives this fragment's view being recreated.
    private val categoriesViewModel: CategoriesViewModel by activityViewModels<CategoriesViewModel>()
    private val unreadCountViewModel by activityViewModels<UnreadCountViewModel>()
    private val quoteArticleViewModel: QuoteArticlesViewModel by activityViewModels<QuoteArticlesViewModel>()
    private val sharedViewModel: SharedViewModel by activityViewModels<SharedViewModel>()
    // Released and reloaded each time updateRecyclerViewer builds an adapter, and released again
    // in onDestroy.
    private val nativeAdCollection = NativeAdCollection()
    // Tracks whether the placeholder is currently shown, so setLoadingCardIsShown acts only on
    // real transitions.
    private var loadingCardShown = false
    private var loadingCardPulse: ValueAnimator? = null
    private var isDoneLoading = false
    // AdapterView.INVALID_POSITION is -1. makeFullScreen and the company logo tap overwrite this
    // field and lastQuoteCount, so onRegainFocus can tell whether focus or count changed while the
    // user was away; lastShownPosition >= 0 means such a snapshot exists.
    private var lastShownPosition = android.widget.AdapterView.INVALID_POSITION
    private var lastQuoteCount = -1


    // Kept for the fragment instance's lifetime, so each general quote uuid signals
    // SCROLLED_TO_NEXT_TEXT_QUOTE at most once.
    private val uniqueGeneralQuoteUuidsSeen = mutableSetOf<String>()

    // Java-facing accessors for themedElements; onRegainFocus passes getThemedElements() to
    // ThemeUtil.applyTheme.
    @JvmName("themedElementsValue") fun getThemedElements()
        : Map<Int, ViewTheme> = themedElements
    @JvmName("setThemedElementsValue") fun setThemedElements(themedElementsToSet: Map<Int, ViewTheme>) {
        themedElements = themedElementsToSet
    }

    // Assigned from the host activity in onEarlyCreateView. Its cache holds the quote list,
    // focused position, display mode and undo state that almost every method here reads or writes.
    // The cast throws if the host is not a LoggedInContainerActivity.
    private lateinit var quoteOwner: QuotesOwner
    private lateinit var welcomeLabel: TextView
    private lateinit var nameLabel: TextView
    private lateinit var profilePicture: ImageView
    private lateinit var initialsLabel: TextView
    private lateinit var quoteHeadingLabel: TextView
    private lateinit var quoteLoadingPlaceholder: CardView
    private lateinit var settingsButton: DfmImageButton
    private lateinit var recyclerView: RecyclerView
    private lateinit var noFavouritesLabel: TextView
    private lateinit var qsArticleContainer: ViewGroup
    private lateinit var quoteTypeToggleButton: DfmCompoundButton
    private lateinit var componyLogo: ImageView
    private lateinit var userInitial: MaterialCardView
    private lateinit var loadingSkusOverlay: ViewGroup
    private lateinit var homePaddedContainer: ViewGroup
    private lateinit var articleButton: DfmImageButton
    private lateinit var lightsOffOverlay: FrameLayout

    // Created in cacheElements. Its isScrollEnabled is set false by clearQuotes and true again by
    // renderQuotes and onQuotesError, and onLateCreateView checks it.
    private var linearLayoutManager: ExtendedLinearLayoutManager? = null

    // Replaced by a new QuoteScreenViewAdapter on every updateRecyclerViewer call; the rebind
    // helpers return early while it is null.
    private var adapter: QuoteScreenViewAdapter? = null


    // Maps view ids to the ViewTheme each view receives when the theme is applied to the root
    // view.
    override var themedElements: Map<Int, ViewTheme> =
        mapOf(
            R.id.qs_welcome_label to ViewTheme.TEXT_PRIMARY,
            R.id.qs_name_label to ViewTheme.USER_FIRSTNAME,
            R.id.qs_quotes_header_label to ViewTheme.TEXT_SECONDARY,
            R.id.qs_loading_placeholder to ViewTheme.QUOTE_TINT,
            R.id.qs_home_button to ViewTheme.DFM_IMAGE_BUTTON_LAYERED_COMPANY_BG_ON_PRIMARY_PERSONAL_PRIMARY_ON_WHITE,
            R.id.qs_article_button to ViewTheme.DFM_IMAGE_BUTTON_LAYERED_COMPANY_BG_ON_PRIMARY_PERSONAL_PRIMARY_ON_WHITE,
            R.id.qs_quote_type_button to ViewTheme.DFM_WIDGET,
            R.id.qs_company_logo to ViewTheme.IMAGE_COMPANY_LOGO,
            R.id.profile_picture to ViewTheme.USER_PICTURE,
            R.id.initials to ViewTheme.USER_SHOW_HIDE_INITIALS,
            R.id.qs_home_padded_container_for_padded_container to ViewTheme.COMPANY_BG_REMOVED,
            R.id.navbar_underline to ViewTheme.QUOTE_BOTTOM_NAV_TOP_BG
        )

    // Reports whether the quote with this uuid is the one the carousel is focused on, and can move
    // the focus as a side effect. In favourites mode with at most two items and a match, it calls
    // setAdfulPosIgnorePadding(index) and answers true; for example, a uuid at index 1 of two
    // favourites sets position 1. Otherwise it compares the list index with the position the cache
    // maps from the focused adapter position.
    fun isQuoteInFocus(quoteUuid: String?): Boolean {
        val index = quoteOwner.cache.indexOf(quoteUuid)
        // With fewer than three favourites the focused position is set directly
        if (quoteOwner.cache.itemCount() < 3
            && quoteOwner.cache.quoteDisplayMode == QuoteDisplayMode.FAVOURITES
            && index != -1
        ) {
            quoteOwner.cache.setAdfulPosIgnorePadding(index)
            return true
        }
        return index == quoteOwner.cache.listPositionForFocusedAdapterPosition(this)
    }

    override val rootLayoutId: Int get() = R.id.quotes_screen_fragment

    override val isRootFragment: Boolean = true

    // Runs before the view's content is set up. The owner and presenter are created only once.
    // Then the billing manager is linked to the presenter, and then the notification or widget
    // quote is handed to the cache. If the activity is not a ContainerAbstract, the method returns
    // after creating the presenter, so billing is not linked and the argument quote is not read.
    override fun onEarlyCreateView(view: View, container: ViewGroup?) {
        super.onEarlyCreateView(view, container)

        val profile = ProfileUtil.getProfile()
        // Only a profile that exists and is not a personal signup resets the icon prompt status to
        // not shown; a null profile leaves it alone.
        if (profile?.isPersonalSignupUser == false)
            IconPrompt.DataUtils.updateHasShownStatus(false)

        if (!this::quoteOwner.isInitialized)
            quoteOwner = requireActivity() as LoggedInContainerActivity
        if (!this::presenter.isInitialized)
            presenter = QuotesScreen(this, requireActivity() as DfmView)

        val abstractContainer = activity as? ContainerAbstract ?: return
        abstractContainer.billingManager.linkPresenter(this.presenter)
        if (isShouldReadArguments) {
            val args = this.arguments
            // API 33 added the typed getParcelable; older releases need the deprecated form. A
            // quote whose text equals the widget's empty-state string is discarded as if absent.
            val quoteNotificationOrWidget = (if (Build.VERSION.SDK_INT >= 33) {
                args?.getParcelable("QuoteNotificationOrWidget", Quote::class.java)
            } else {
                @Suppress("DEPRECATION")
                args?.getParcelable<Quote>("QuoteNotificationOrWidget")
            })?.takeIf {
                it.quoteText != getString(R.string.appwidget_empty_text)
            }
            // When nothing usable arrived the flag stays true, so the next view creation checks
            // the arguments again.
            if (quoteNotificationOrWidget != null) {
                quoteOwner.cache.setQuoteFromNotification(quoteNotificationOrWidget)
                isShouldReadArguments = false
            }
        }
    }

    // Drops the company signup theme from the activity before the base class inflates the layout.
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        (activity as? LoggedInContainerActivity)?.removeCompanySignupTheme()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    // If categoriesViewModel reports a category toggle and full screen is not still showing,
    // pending presenter coroutines are cancelled. With scrolling enabled, the list is cleared, a
    // fresh adapter is attached, quotes are re-requested by the updated categories, and the toggle
    // flag is reset. With scrolling disabled it returns at once and leaves the flag set. In every
    // other case, including a toggle while full screen is still shown, it refreshes via initQuotes
    // and starts the presenter.
    override fun onLateCreateView(view: View, container: ViewGroup?) {
        if (categoriesViewModel.onToggleCategories) {
            if (!quoteOwner.cache.fullScreenStillShown()) {
                presenter.cancelAllCoroutines()
                if (linearLayoutManager?.isScrollEnabled == true) {
                    clearQuotes()
                    updateRecyclerViewer()
                    presenter.updateQuotesBySelectedCategory(
                        categoriesViewModel.updatedCategoryList
                    )
                    categoriesViewModel.onToggleCategories = false
                    setPlaceholderCardSize()
                    setAboutButtonConstraints(view)
                    return
                }
                return
            }
        }
        initQuotes()
        presenter.onCreate()
        setPlaceholderCardSize()
        setAboutButtonConstraints(view)
    }

    private var insetTop = 0
    private var insetBottom = 0
    private var insetsCaptured = false
    // The first calls let the base class apply insets and record the top inset, plus the bottom
    // inset added to the app navbar height. Once any inset was non-zero, later calls skip super
    // and set those values as margins on the root layout directly. For example, top 24, bottom 48
    // and navbar 56 give margins (0, 24, 0, 104). A root whose layout params are not
    // MarginLayoutParams is left unchanged.
    override fun applyWindowInsets() {
        if (insetsCaptured) {
            val lay = rootView?.findViewById<View>(rootLayoutId)?.layoutParams
            if (lay !is ViewGroup.MarginLayoutParams) {
                return
            }
            lay.setMargins(0, insetTop, 0, insetBottom)
        } else {
            super.applyWindowInsets()
            // store insets
            LayoutUtil.run {
                this@QuotesScreenFragment.insetTop = getInsetTop()
                this@QuotesScreenFragment.insetBottom = getInsetBottom() + getAppNavbarHeight()
                // the insets only count as captured once any of them is non-zero
                if ((getInsetTop() != 0) || (getInsetBottom() != 0))
                    insetsCaptured = true
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // The presenter pauses before the shared view model is reset.
        presenter.onPause()
        sharedViewModel.reset()
    }

    override fun onResume() {
        super.onResume()
        // Requests visible system UI on every resume, before the presenter resumes.
        setSystemUiVisibility(true)
        presenter.onResume()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the pulsing placeholder animator so it no longer drives a view that has been torn
        // down.
        loadingCardPulse?.cancel()
    }

    override fun onDestroy() {
        super.onDestroy()
        nativeAdCollection.release()
        // The presenter may never have been created if no view was built, hence the isInitialized
        // check.
        if (this::presenter.isInitialized) { presenter.onDestroy() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Article uuid batches posted to QuoteArticlesViewModel become presenter article requests
        // for as long as the view lives; an empty batch is ignored.
        quoteArticleViewModel.getFetchArticlesByUuidsLive().observe(viewLifecycleOwner) { uuids ->
            if (uuids.isEmpty())
                return@observe
            presenter.requestPremiumQuoteArticles(uuids)
        }
    }

    // Request code 61453, used both when asking for permissions and when matching results in
    // onRequestPermissionsResult.
    override val codeForPermissionRequests: Int = 60000 + 1453

    private var permissionCallback: ((Boolean)->Unit)? = null
    // Only one callback is held. A second request before the first result replaces it, and the
    // first callback is then never invoked.
    override fun requestPermissions(permissions: Array<String>, callback: (Boolean) -> Unit) {
        this.permissionCallback = callback
        requestPermissions(permissions, codeForPermissionRequests)
    }

    @Deprecated("See AndroidX Fragment")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Results carrying another request code, or arriving with no pending callback, go to the
        // base class. The callback fires once and is then cleared; for example, [GRANTED, DENIED]
        // reports false.
        if ((permissionCallback!=null) && (codeForPermissionRequests == requestCode)) {
            var granted = grantResults.isNotEmpty()
            // Access counts as granted only if every result is PERMISSION_GRANTED. An empty result
            // array (an interrupted request) counts as not granted.
            grantResults.forEach { res -> if (res != PackageManager.PERMISSION_GRANTED) granted = false }
            permissionCallback?.invoke(granted)
            permissionCallback = null
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    // The comma after the greeting appears only when a first name will be shown. A missing
    // profile, a null first name or shouldHideNames set to true leaves the message without a
    // comma.
    override fun updateWelcomeLabel(message: String) {
        val nameLabelText =
            ProfileUtil.getProfile()?.firstName
                .takeIf { !(ProfileUtil.getProfile()?.shouldHideNames ?: false) }
        welcomeLabel.text = if (nameLabelText == null) message else "$message,"
    }

    // Caches views, then builds the horizontal layout manager, the scroll listener and the pager
    // snap before wiring buttons. The listener setup may call updateRecyclerViewer, which reads
    // the views assigned above, so it must follow them.
    override fun cacheElements(view: View) {
        welcomeLabel = view.findViewById(R.id.qs_welcome_label)
        nameLabel = view.findViewById(R.id.qs_name_label)
        profilePicture = view.findViewById(R.id.profile_picture)
        initialsLabel = view.findViewById(R.id.initials)
        quoteHeadingLabel = view.findViewById(R.id.qs_quotes_header_label)
        quoteLoadingPlaceholder = view.findViewById(R.id.qs_loading_placeholder)
        settingsButton = view.findViewById(R.id.qs_home_button)
        recyclerView = view.findViewById(R.id.qs_quote_list)
        noFavouritesLabel = view.findViewById(R.id.qs_no_faves_label)
        qsArticleContainer = view.findViewById(R.id.qs_article_container)
        quoteTypeToggleButton = view.findViewById(R.id.qs_quote_type_button)
        componyLogo = view.findViewById(R.id.qs_company_logo)
        userInitial = view.findViewById(R.id.qs_user_initial)
        loadingSkusOverlay = view.findViewById(R.id.loading_play_purchase_overlay)
        homePaddedContainer = view.findViewById(R.id.qs_home_padded_container_for_padded_container)
        articleButton = view.findViewById(R.id.qs_article_button)
        lightsOffOverlay = view.findViewById(R.id.layout_lights_off)

        linearLayoutManager = ExtendedLinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, true)
        recyclerView.layoutManager = linearLayoutManager
        setRecyclerViewOnScrollListener()
        // Set up snap func
        val snapHelper: SnapHelper = PagerSnapHelper() // Snap to center
        // PagerSnapHelper settles the list on one item per fling. The scroll listener then takes
        // the middle visible position as the focus.
        snapHelper.attachToRecyclerView(recyclerView)

        setButtons()

        ExpandedTouchDelegate.createTouchDelegateForViews(arrayOf(settingsButton, articleButton))
    }

    // Personal signup users get no company logo action, no icon prompt and no profile taps. Other
    // users get a delayed icon prompt check, a logo that snapshots focus and count before opening
    // the company switcher, and profile taps that open their chat profile. The tutorial is shown
    // each time the shared view model reports that loading is done.
    private fun setButtons() {
        settingsButton.setOnClickListener {
            pushFragmentCallback(SettingsFragment(), FragmentTransition.withCrossFade())
        }

        quoteTypeToggleButton.setOnClickListener {
            showCategoryDialog()
        }
        refreshQuoteToggleButtonAppearance()

        val profile = ProfileUtil.getProfile()

        if (profile?.isPersonalSignupUser == true) {
            componyLogo.setOnClickListener(null)
        } else {
            // Check for an app icon prompt after a short delay
            viewLifecycleOwner.lifecycleScope.launch {
                // The coroutine is tied to the view lifecycle, so it is cancelled if the view is
                // destroyed during the two-second wait.
                delay(2000)

                // Rechecks attachment after the delay, since the fragment may have been removed
                // while waiting.
                if (!isAdded || isDetached) return@launch
                processIconPrompt()
            }
            componyLogo.setOnClickListener {
                // Snapshot for onRegainFocus, which compares it with the position after the
                // company switch.
                lastQuoteCount = quoteOwner.cache.itemCount()
                lastShownPosition = quoteOwner.cache.getFocusedPosIgnorePadding(this@QuotesScreenFragment, true)
                (activity as? LoggedInContainerActivity)?.showCompanySwitcher()
            }

            // Open chat profile fragment
            profilePicture.setOnClickListener { showChatProfile() }
            initialsLabel.setOnClickListener { showChatProfile() }
        }
        lightsOffOverlay.setOnClickListener { toggleLightsOff() }

        // A null profile counts as not a personal signup, so the article button is shown; its
        // container mirrors the result.
        articleButton.isVisible = !(ProfileUtil.getProfile()?.isPersonalSignupUser ?: false)
        articleButton.setOnClickListener {
            pushFragmentCallback(ArticleListFragment(), FragmentTransition.withCrossFade())
        }

        qsArticleContainer.visibility = articleButton.visibility

        // setLoadingCardIsShown posts false when the placeholder appears and true when it hides,
        // so the tutorial runs after each finished load.
        sharedViewModel.isDoneLoading().observe(viewLifecycleOwner) { done ->
            if (!done) return@observe
            showTutorial()
        }
    }

    // Does nothing without a profile.
    private fun showChatProfile() {
        ProfileUtil.getProfile()?.let {
            pushFragmentCallback(
                ChatProfileFragment.newInstance(
                    false,
                    it.toEmployeeDetails()
                ),
                FragmentTransition.withCrossFade()
            )
        }
    }

    // For each stored prompt, looks for an AppIcon whose companyUuid equals both the profile's
    // company and the prompt's uuid. Prompts already shown, or without such an icon, are skipped.
    // A match opens the dialog, and showAsDialog limits that to once per fragment instance.
    private fun processIconPrompt() {
        val iconList = IconPrompt.DataUtils.getIconPromptList()
        iconList.forEach { prompt ->
            val appIcon = AppIcon.entries.firstOrNull {
                it.companyUuid == ProfileUtil.getProfile()?.companyUuid
                        && it.companyUuid == prompt.uuid
            }
            val iconToShow = appIcon.takeIf { !prompt.hasShown }  ?: return@forEach
            iconToShow.also { showAsDialog() }
        }
    }

    private var shownAppIconDialog = false
    // The header card counts as visible for non-personal profiles or under a promo theme; with a
    // null profile, only the theme decides. When the card is hidden, the logo and initial card go
    // away and the labels grow. Constraints are then rebuilt so the greeting and name stack at the
    // start against the padded container, with the quotes header centred under the name and above
    // the list. Only a ConstraintLayout root is changed.
    private fun setAboutButtonConstraints(v: View) {
        val cardVisible = ProfileUtil.getProfile()?.isPersonal == false
                || ThemeUtil.getTheme() is PromoTheme
        if (v !is ConstraintLayout)
            return
        if (!cardVisible) {
            // Set visibility
            componyLogo.gone()
            userInitial.gone()

            nameLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.textsize_3xl))
            welcomeLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.textsize_big))
            ConstraintSet().also { set ->
                set.clone(v)
                set.clear(R.id.qs_welcome_label, ConstraintSet.TOP)
                set.clear(R.id.qs_welcome_label, ConstraintSet.START)
                set.clear(R.id.qs_welcome_label, ConstraintSet.BOTTOM)

                set.clear(R.id.qs_name_label, ConstraintSet.TOP)
                set.clear(R.id.qs_name_label, ConstraintSet.BOTTOM)
                set.clear(R.id.qs_name_label, ConstraintSet.START)

                set.clear(R.id.qs_quotes_header_label, ConstraintSet.TOP)
                set.clear(R.id.qs_quotes_header_label, ConstraintSet.END)
                set.clear(R.id.qs_quotes_header_label, ConstraintSet.START)
                set.clear(R.id.qs_quotes_header_label, ConstraintSet.BOTTOM)
                set.constrainWidth(R.id.qs_quotes_header_label, ConstraintSet.WRAP_CONTENT)

                set.connect(R.id.qs_welcome_label, ConstraintSet.TOP,
                    R.id.qs_home_padded_container_for_padded_container, ConstraintSet.TOP)
                set.connect(R.id.qs_welcome_label, ConstraintSet.START,
                    ConstraintSet.PARENT_ID, ConstraintSet.START)
                set.connect(R.id.qs_welcome_label, ConstraintSet.BOTTOM,
                    R.id.qs_name_label, ConstraintSet.TOP)

                set.connect(R.id.qs_name_label, ConstraintSet.BOTTOM,
                    R.id.qs_home_padded_container_for_padded_container, ConstraintSet.BOTTOM)
                set.connect(R.id.qs_name_label, ConstraintSet.START,
                    R.id.qs_welcome_label, ConstraintSet.START)
                set.connect(R.id.qs_name_label, ConstraintSet.END,
                    R.id.qs_home_padded_container_for_padded_container, ConstraintSet.START)

                set.connect(R.id.qs_quotes_header_label, ConstraintSet.START,
                    ConstraintSet.PARENT_ID, ConstraintSet.START)
                set.connect(R.id.qs_quotes_header_label, ConstraintSet.TOP,
                    R.id.qs_name_label, ConstraintSet.BOTTOM, 10)
                set.connect(R.id.qs_quotes_header_label, ConstraintSet.END,
                    ConstraintSet.PARENT_ID, ConstraintSet.END)
                set.connect(R.id.qs_quotes_header_label, ConstraintSet.BOTTOM,
                    R.id.qs_quote_list, ConstraintSet.TOP)

                set.centerHorizontally(R.id.qs_quotes_header_label, 0)

                // ConstraintSet margins are in pixels, so these 10 and 40 values are raw px and
                // vary in physical size across screen densities.
                set.setMargin(
                    R.id.qs_welcome_label,
                    ConstraintSet.TOP,
                    10
                )
                set.setMargin(
                    R.id.qs_welcome_label,
                    ConstraintSet.START,
                    40
                )
                set.setMargin(
                    R.id.qs_quote_list,
                    ConstraintSet.TOP,
                    40
                )
                set.setMargin(
                    R.id.qs_quotes_header_label,
                    ConstraintSet.TOP,
                    40
                )
                set.setMargin(
                    R.id.qs_home_padded_container_for_padded_container,
                    ConstraintSet.TOP,
                    10
                )
                // applyTo replaces the root's constraints with the copy cloned and edited above.
                set.applyTo(v)
            }
        }
    }

    // The flag makes this a one-time dialog per fragment instance, even if several prompts match.
    private fun showAsDialog() {
        if (shownAppIconDialog) return

        shownAppIconDialog = true
        val dialogFragment = CustomDialogFragment()

        dialogFragment.show(requireActivity().supportFragmentManager, "CustomDialogFragmentTag")
    }

    // Scrolling is disabled first, so the user cannot swipe while the cache restarts. renderQuotes
    // and onQuotesError turn it back on, and onLateCreateView skips reloading while it stays
    // disabled.
    private fun clearQuotes(action: (() -> Unit)? = null) {
        linearLayoutManager?.isScrollEnabled = false
        quoteOwner.cache.restart()
        action?.invoke()
    }

    // When the view model holds no categories, it is seeded from the presenter. If the presenter
    // has none either, a refetch starts and an empty list is stored meanwhile. The category screen
    // is pushed in every case.
    private fun showCategoryDialog() {
        if (categoriesViewModel.categories.value.isNullOrEmpty()) {
            val categories =
                if (presenter.getCategories().isEmpty()) {
                    categoriesViewModel.reFetchCategories(true)
                    mutableListOf()
                } else {
                    presenter.getCategories()
                }
            categoriesViewModel.setCategories(categories)

        }
        pushFragmentCallback(QuoteCategoryFragment(), FragmentTransition.withCrossFade())
    }

    // With categories already in the view model, the cache is told it must refresh and quotes
    // reload at once. Otherwise categories load first, which reaches proceedToQuotes through
    // onQuoteCategoriesLoadSucceeded.
    override fun onQuoteFilterUpdateSucceeded(success: DfmApiResponse) {
        val categories = categoriesViewModel.categories.value
        if (categories != null) {
            quoteOwner.cache.setMustRefresh(true)
            proceedToQuotes(categories)
        }
        else
        {
            presenter.loadQuoteCategories()
        }

        requestUnreads()
        refreshQuoteToggleButtonAppearance()
    }

    // Only the accessibility description changes. It names the mode after the current one, in the
    // order text, premium, favourites and back to general. Other modes keep the previous text.
    private fun refreshQuoteToggleButtonAppearance() {
        when (quoteOwner.cache.quoteDisplayMode) {
            QuoteDisplayMode.TEXT -> {
                quoteTypeToggleButton.contentDescription = resources.getString(R.string.acc_toggle_to_premium_quotes)
            }
            QuoteDisplayMode.PREMIUM -> {
                quoteTypeToggleButton.contentDescription = resources.getString(R.string.acc_toggle_to_faves)
            }
            QuoteDisplayMode.FAVOURITES -> {
                quoteTypeToggleButton.contentDescription = resources.getString(R.string.acc_toggle_to_general_quotes)
            }
            else -> Unit // n/a
        }
    }

    override fun getQuoteDisplayMode(): QuoteDisplayMode {
        return quoteOwner.cache.quoteDisplayMode
    }

    // The cache decides whether anything needs reloading and delivers results to onQuotesSuccess
    // through RefreshQuotesCallback. The return value says whether a refresh happened.
    override fun refreshQuotes(): Boolean {
        return quoteOwner.cache.refreshQuotes(RefreshQuotesCallback(this))
    }

    // On a refresh, the list is cleared and categories reload, which chains into a new quote
    // request. Unread counts are requested either way.
    private fun initQuotes() {
        if (refreshQuotes()) // if a refresh occurred
            refreshQuotesView()

        requestUnreads()
    }

    private fun refreshQuotesView() {
        clearQuotes()
        updateRecyclerViewer()
        presenter.loadQuoteCategories()
    }

    /**
     * Shares the cached quote with the given uuid.
     */
    override fun shareToPlatform(quoteUuid: String) {
        // Nothing happens if the activity is not a QuotesOwner, the uuid is not cached, or the
        // fragment is detached.
        val quote = (activity as? QuotesOwner)?.cache?.findByUuid(quoteUuid) ?: return
        presenter.shareToPlatform(this, activity ?: return, quote, this)
    }

    /**
     * In favourites view an un-favourited quote is removed from the list straight away.
     * If the action is undone it goes back where it was.
     */
    override fun toggleFavourite(quoteUuid: String) {
        // In favourites mode, the quote and its index are stored for undo, the quote is removed,
        // focus is reset to -1 and the remaining list is re-rendered. Then the presenter call is
        // made and the local flag flipped: true becomes false with a removal message, false
        // becomes true, and null stays null.
        val quote = (activity as? QuotesOwner)?.cache?.findByUuid(quoteUuid) ?: return

        if (quoteOwner.cache.quoteDisplayMode == QuoteDisplayMode.FAVOURITES) {
            quoteOwner.cache.setCacheQuote(quote, quoteOwner.cache.indexOf(quote.uuid))
            quoteOwner.cache.removeQuote(quote.uuid)

            quoteOwner.cache.setFocusedPosIgnorePadding(this, -1, true)
            renderQuotes(quoteOwner.cache.getRealOrVirtualQuotesClone(), 0, null)
        }
        presenter.addToFavourites(quote)
        quote.favourite = quote.favourite?.not()?.also { if (!it) { AlertDialogUtil.showFavouriteRemoveSuccessful(requireContext()) } }
    }

    // The list ignores touches while a quote action runs; onActionComplete re-enables it.
    override fun onActionBegun() {
        recyclerView.isEnabled = false
    }

    override fun onActionComplete() {
        recyclerView.isEnabled = true
    }

    // Uses the fragment's lifecycleScope rather than the view's, so loading continues until the
    // fragment itself is destroyed. Nothing happens under another host activity.
    private fun requestUnreads() {

        val abstractContainer = activity as? LoggedInContainerActivity ?: return
        val database = DatabaseSingleton.getInstance(abstractContainer.applicationContext)

        unreadCountViewModel.startLoadingUnreads(lifecycleScope, database)
    }

    // The save message shows under any host. Review events follow only in a
    // LoggedInContainerActivity, and only in text or premium mode.
    override fun onSuccessfulSaveToDevice() {
        AlertDialogUtil.showQuoteSaveSuccessful(requireContext())
        val lcAct = activity as? LoggedInContainerActivity ?: return
        when (quoteOwner.cache.quoteDisplayMode) {
            QuoteDisplayMode.TEXT ->
                lcAct.signalReviewConduciveEvent(ReviewPromptEvent.SHARED_OR_SAVED_TEXT_QUOTE)
            QuoteDisplayMode.PREMIUM ->
                lcAct.signalReviewConduciveEvent(ReviewPromptEvent.SHARED_OR_SAVED_PREMIUM_QUOTE)
            else -> Unit // Nothing basically
        }
    }

    override fun onSuccessfulFavouritted(quote: Quote) {
        // Instead of re-populating the whole RecyclerView just rebinding necessary ViewHolder
        AlertDialogUtil.showFavouriteSuccessful(requireContext())
        // Rebinds only the visible card for this quote.
        rebindQuoteViewHolder(quote)

        // As with saving, favourites mode signals no review event.
        val lcAct = activity as? LoggedInContainerActivity ?: return
        when (quoteOwner.cache.quoteDisplayMode) {
            QuoteDisplayMode.TEXT ->
                lcAct.signalReviewConduciveEvent(ReviewPromptEvent.SET_TEXT_QUOTE_FAVOURITE)
            QuoteDisplayMode.PREMIUM ->
                lcAct.signalReviewConduciveEvent(ReviewPromptEvent.SET_PREMIUM_QUOTE_FAVOURITE)
            else -> Unit // Nothing basically
        }
    }

    // allowUndoAction works as a one-shot switch. True offers an undo snackbar; false, as left by
    // handleUndoAction, skips the snackbar once and restores true for the next removal.
    override fun onSuccessfulFavouriteRemoval(quote: Quote) {
        // Undo Favourite Un-Favourite
        if (quoteOwner.cache.allowUndoAction) {
            showSnackbar(getString(R.string.undo_favourite))
        } else {
            quoteOwner.cache.allowUndoAction = true
        }
    }

    // Restores the quote stored by toggleFavourite. The presenter call is repeated, the local flag
    // flipped back, and the quote reinserted and focused at its saved index. The list is then
    // re-rendered without virtual cards; for example, a quote removed from index 2 goes back to
    // index 2 with focus 2. Without a stored pair nothing happens.
    override fun handleUndoAction() {
        val cachedQuote = quoteOwner.cache.cachedQuote ?: return
        val quote = cachedQuote.first ?: return

        presenter.addToFavourites(quote)
        quoteOwner.cache.allowUndoAction = false // Callback will set to 'true'
        quote.favourite = quote.favourite?.not()
        quoteOwner.cache.addQuote(quote, cachedQuote.second)
        quoteOwner.cache.setFocusedPosIgnorePadding(this, cachedQuote.second, false)

        renderQuotes(
            quoteOwner.cache.getRealOrVirtualQuotesClone().filter { it.tryAsQuote() != null }.toMutableList(), 0, null
        )
    }

    // Forgets the stored undo quote and lets the next removal offer undo again.
    override fun removeCache() {
        quoteOwner.cache.resetCacheQuote()
        quoteOwner.cache.allowUndoAction = true
    }

    // Walks only the visible positions and rebinds MainQuoteViewHolder cards whose item equals the
    // quote wrapped in RealOrVirtualQuote; off-screen cards pick up the change when next bound.
    // The hard cast throws if the layout manager is not a LinearLayoutManager.
    private fun rebindQuoteViewHolder(quote: Quote) {
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val firstPosition = layoutManager.findFirstVisibleItemPosition()
        val lastPosition = layoutManager.findLastVisibleItemPosition()
        if (firstPosition == RecyclerView.NO_POSITION || lastPosition == RecyclerView.NO_POSITION) return

        val adapter = this.adapter ?: return
        for (position in firstPosition..lastPosition) {
            val item = adapter.getItemAt(position) ?: continue
            val wrappedQuote = RealOrVirtualQuote(quote)
            if (item == wrappedQuote) {
                val viewHolder = recyclerView.findViewHolderForAdapterPosition(position) as? MainQuoteViewHolder
                viewHolder?.bindData(wrappedQuote, position)
            }
        }
    }

    // Binds in place when the check-in-tomorrow holder is attached, otherwise asks the adapter to
    // rebind that position later. NO_POSITION means there is no such card.
    private fun rebindCheckInTomorrowViewHolder() {
        val adapter = this.adapter ?: return
        val position = adapter.getDataCache().nextPremiumQuotePosition
        if (position == RecyclerView.NO_POSITION) return

        val holder = recyclerView.findViewHolderForAdapterPosition(position)
        if (holder is LottieNewTomorrowViewHolder) {
            adapter.onBindViewHolder(holder, position)
        } else {
            adapter.notifyItemChanged(position)
        }
    }
    // Refreshes the visible MainQuoteViewHolder cards from the adapter. In text mode, edits made
    // in full screen also force one full notifyDataSetChanged, after which the cache flag is
    // cleared so it does not repeat.
    private fun rebindAllViewHolders() {
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val firstPosition = layoutManager.findFirstVisibleItemPosition()
        val lastPosition = layoutManager.findLastVisibleItemPosition()
        if (firstPosition == RecyclerView.NO_POSITION || lastPosition == RecyclerView.NO_POSITION) return

        val adapter = this.adapter ?: return
        for (position in firstPosition..lastPosition) {
            val item = adapter.getItemAt(position) ?: continue
            val viewHolder = recyclerView.findViewHolderForAdapterPosition(position) as? MainQuoteViewHolder
            viewHolder?.bindData(item, position)
        }

        if (quoteOwner.cache.quoteDisplayMode == QuoteDisplayMode.TEXT) {
            // Make adjustments visually
            if (quoteOwner.cache.quotesWhereModifiedFromFullScreen) {

                adapter.notifyDataSetChanged()
                quoteOwner.cache.quotesWhereModifiedFromFullScreen = false
            }
        }
    }

    // A one-pixel scroll makes RecyclerView call onScrolled, which recomputes focus, header and
    // tints. renderQuotes passes this method to cache.fill.
    fun triggerScrollListener() {
        recyclerView.scrollBy(1, 0)
    }

    // Returns false before cacheElements has created the layout manager.
    fun isInteractable(): Boolean {
        return linearLayoutManager?.canScroll() ?: false
    }


    /**
     * Called when this fragment regains focus, with the arguments passed back to it (or null).
     */
    override fun onRegainFocus(args: Bundle?) {
        // Called on return to this screen. Cursors are synced at once, and the rest is posted to
        // the main looper so it runs after the current message. Branches, in order: an
        // empty-quotes argument re-renders from the cache. A smaller count, or a translation
        // download for another language, restarts and reloads. An ad condition restarts, reloads,
        // reapplies layout and theme, and may replay a blocked navigation. A swipe or moved focus
        // rotates the list. Otherwise it scrolls to focus and rebinds. The status bar overlay
        // updates immediately.
        super.onRegainFocus(args)
        quoteOwner.cache.syncCursorsToThisFragment(this)
        Handler(Looper.getMainLooper()).post {
            // A lone loading card counts as zero quotes, so returning to a list that was still
            // loading compares 0 with lastQuoteCount.
            val quoteCount = quoteOwner.cache.itemCount().let { count ->
                if ((count == 1) && quoteOwner.cache.hasLoadingQuote()) 0 else count
            }
            val swipe = args?.getBoolean("wasSwipe", false) ?: false

            val viewPagerOrIsReturningFromStaticFullScreen = lastShownPosition >= 0
            val inlineInformedScroll = lastShownPosition != quoteOwner.cache.getFocusedPosIgnorePadding(this@QuotesScreenFragment, true)

            // Only a drop in count triggers a reload: 12 before and 10 now does, while 10 before
            // and 12 now does not.
            val quoteCountChanged = (lastQuoteCount > quoteCount)
            val lang = LanguageChoicesHelper.languageSelection
            val correctLang = (adapter?.translationLanguage == lang)
            // With no adapter, null is compared with the selection, so any non-null selected
            // language counts as mismatched while a download runs.
            val translationsActive = (LanguageLoader.isDownloadingAny() && !correctLang)
            // Either ad flag sends the return down the restart-and-reload branch below, ahead of
            // any scrolling.
            val introduceAds_freeVersionStatic = !ContainerAbstract.AppLifetimeVars.shouldShowAdsInQuoteList()
                    && (quoteOwner.cache.adFrequency > 0)
            val introduceAds_freeVersionBanner = ContainerAbstract.AppLifetimeVars.shouldShowAdsInQuoteList()
                    && !ContainerAbstract.AppLifetimeVars.shouldShowAdBannerInFreeFragments()
                    && quoteOwner.cache.hasContainedAdMobAds()

            var emptyQuotes = false
            var placeholderAdded = false
            args?.run {
                placeholderAdded = getBoolean("addedPlaceholder", false)
                emptyQuotes = getBoolean("emptyQuotes", false)
            }
            if (emptyQuotes) renderQuotes(quoteOwner.cache.getRealOrVirtualQuotesClone(), 0, null)
            else {
                if (    quoteCountChanged
                    ||  translationsActive
                ) {
                    // As this is an expensive process, we will
                    // only do it if the quote count changes,
                    // or translations are still being introduced
                    // to the RecyclerView views.
                    quoteOwner.cache.restart()
                    refreshQuotesView()
                    requestUnreads()
                } else if (
                    introduceAds_freeVersionStatic
                    ||  introduceAds_freeVersionBanner
                ) {
                    quoteOwner.cache.restart()
                    initQuotes()
                    view?.let { rootView ->
                        setAboutButtonConstraints(rootView)
                        ThemeUtil.applyTheme(rootView, getThemedElements())
                    }
                    // return@post ends only this posted block; without a
                    // LoggedInContainerActivity, the blocked navigation is not replayed.
                    val lcActivity = activity as? LoggedInContainerActivity ?: return@post
                    val currentUserIsPremium = lcActivity.currentUserIsPremium
                    val blockedNavigation: NavButtonConfig? = lcActivity.popLastBlockedNavigation()
                    // A blocked navigation is followed only when the user is now premium.
                    if (currentUserIsPremium && blockedNavigation != null) {
                        lcActivity.navigateTo(lcActivity, blockedNavigation)
                    }
                } else if (
                    viewPagerOrIsReturningFromStaticFullScreen
                    && (swipe || inlineInformedScroll)) {
                    // We need to 'rotate' the position of the recyclerviews to the new quote,
                    // gracefully, whether that is swipe forward or backward. (e.g. 9 -> 1 -> 9 etc)
                    // We only scroll however if there's a change made through some other pos.

                    val pos = quoteOwner.cache.getFocusedPosIgnorePadding(this@QuotesScreenFragment, true)

                    // The shortest signed distance around a ring of quoteCount cards. With 10
                    // quotes, pos 9 and lastShownPosition 1, the raw difference 8 exceeds 5 and
                    // becomes -2; pos 1 and last 9 give -8, which becomes 2.
                    var rotationMovement = (
                            (pos % quoteCount) - (lastShownPosition % quoteCount)
                            )
                    if (rotationMovement > (quoteCount / 2)) {
                        rotationMovement -= quoteCount
                    } else if (rotationMovement < -(quoteCount / 2)) {
                        rotationMovement += quoteCount
                    }

                    if (rotationMovement != 0 && !placeholderAdded) {

                        // Jumps to a spot rotationMovement cards away and then smooth-scrolls to
                        // pos, so the animation covers only that short distance and runs in the
                        // right direction. For movement -2 and pos 9, the jump lands on 11. The
                        // smooth scroll is posted so the jump is laid out first. A placeholder
                        // added while away takes the plain scroll-and-rebind path instead.
                        recyclerView.scrollToPosition(pos - rotationMovement)
                        Handler(Looper.getMainLooper()).post {
                            recyclerView.smoothScrollToPosition(pos)
                        }
                    } else {
                        linearLayoutManager?.scrollToPosition(quoteOwner.cache.getFocusedPosIgnorePadding(this@QuotesScreenFragment, true))
                        rebindAllViewHolders()
                    }

                } else {
                    // We just need to scroll to the focused quote and re-bind
                    linearLayoutManager?.scrollToPosition(quoteOwner.cache.getFocusedPosIgnorePadding(this@QuotesScreenFragment, true))
                    rebindAllViewHolders()
                }
            }
        }

        (activity as ContainerAbstract).setStatusBarOverlay(
            lightsOffOverlay.isVisible,
            false
        )
    }

    // Loads no ads when ads are off or adFrequency is zero or less. Otherwise it loads one ad per
    // adFrequency + 1 quotes: 20 quotes at frequency 3 give 20 / 4 = 5 ads, and 9 quotes at
    // frequency 3 give 2.
    private fun loadNativeAds() {
        if (!ProfileUtil.shouldShowAds()) return

        if (quoteOwner.cache.adFrequency <= 0) return
        val quoteCount = quoteOwner.cache.itemCount()
        // At most 5 native ads are loaded
        val adCount = min(quoteCount / (quoteOwner.cache.adFrequency + 1), 5)
        nativeAdCollection.loadAds(ApplicationUtil.context, adCount)
    }

    // Fills an ad view from the collection loaded in loadNativeAds.
    fun loadNativeAdInto(adView: View) {
        nativeAdCollection.loadAdInto(adView)
    }

    // Rebuilds the carousel from the cache. It initialises card size, sets the list height to the
    // card height plus both margins, releases old ads, creates a new adapter, loads ads for the
    // new count, applies padding, scrolls to the focus and attaches the adapter. It does nothing
    // outside a ContainerAbstract host.
    private fun updateRecyclerViewer() {
        val cAcc = activity as? ContainerAbstract ?: return
        presenter.initializeQuoteCardSizeIfNeeded(cAcc)

        val recLay = recyclerView.layoutParams
        recLay.height = (QuoteScreenViewAdapter.cardHeight + (QuoteScreenViewAdapter.cardMargin * 2))

        nativeAdCollection.release() // destroy previous ads
        val adapter = QuoteScreenViewAdapter(this, quoteOwner.cache)
        loadNativeAds()
        applyRecyclerViewPadding()
        val pos = quoteOwner.cache.getFocusedPosIgnorePadding(this@QuotesScreenFragment, true)
        linearLayoutManager?.scrollToPosition(pos)
        recyclerView.adapter = adapter
        this.adapter = adapter
    }

    // Pads both sides so one card sits centred. For a 1080 screen, a 900 card and a 20 margin,
    // each side gets (1080 - 900 - 40) / 2 = 70.
    private fun applyRecyclerViewPadding() {
        val screenWidth = resources.displayMetrics.widthPixels
        val horizontalPadding = (screenWidth - QuoteScreenViewAdapter.cardWidth - (QuoteScreenViewAdapter.cardMargin * 2)) / 2
        recyclerView.setPadding(
            horizontalPadding,
            recyclerView.paddingTop,
            horizontalPadding,
            recyclerView.paddingBottom
        )
    }

    // Builds an adapter first if none is attached, then registers the listener. Each call adds
    // another listener; in this class only cacheElements calls it.
    private fun setRecyclerViewOnScrollListener() {
        if (recyclerView.adapter == null) {
            updateRecyclerViewer()
        }

        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Every scroll event recomputes the cache's focused position, tints the focused and
            // edge cards, and sets the header and empty-state label from the centred item. Any
            // exception inside blanks the header instead of escaping.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                try {
                    val layoutManager = linearLayoutManager ?: return
                    val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
                    val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
                    val stablePosition = layoutManager.findFirstVisibleItemPosition()

                    val totalItemCount: Int = quoteOwner.cache.itemCount()
                    // If user has swiped to the first or last item
                    if (firstVisiblePosition == 0 || lastVisiblePosition == totalItemCount - 1) {
                        // Determine the target position based on which end is reached
                        val targetPosition = when (firstVisiblePosition) {
                            // firstVisiblePosition 0 means the start was reached. Any other value
                            // here means the last item is visible, so focus goes to itemCount - 1.
                            0 -> 0
                            else -> quoteOwner.cache.itemCount() - 1
                        }
                        // Update the focused position
                        quoteOwner.cache.setFocusedPosIgnorePadding(
                            this@QuotesScreenFragment,
                            targetPosition,
                            true
                        )
                    } else {
                        // If user hasn't reached either end, calculate the focused position based on visible items
                        if (stablePosition >= 0) {
                            // Middle of the visible range: first 4 and last 6 give (6 - 4) / 2 + 4
                            // = 5, while 4 and 5 give 4 by integer division.
                            val messageReceivedPosition =
                                ((lastVisiblePosition - firstVisiblePosition) / 2) + firstVisiblePosition
                            quoteOwner.cache.setFocusedPosIgnorePadding(
                                this@QuotesScreenFragment,
                                messageReceivedPosition,
                                true
                            )
                        }
                    }

                    // Change color opacity based on relationship to focused item
                    setTint(quoteOwner.cache.getFocusedPosIgnorePadding(this@QuotesScreenFragment,true))
                    // Set tint for the first and last visible positions if they're not focused
                    if (quoteOwner.cache.getFocusedPosIgnorePadding(this@QuotesScreenFragment, true) != firstVisiblePosition) setTint(firstVisiblePosition)
                    if (quoteOwner.cache.getFocusedPosIgnorePadding(this@QuotesScreenFragment, true) != lastVisiblePosition) setTint(lastVisiblePosition)

                    val centerPosition = quoteOwner.cache.getFocusedPosIgnorePadding(this@QuotesScreenFragment, true)
                    // No item at the focused position blanks the header and skips the label
                    // updates.
                    val centreViewItem = adapter?.getItemAt(centerPosition) ?: run {
                        quoteHeadingLabel.text = ""
                        return
                    }

                    // Check if the quote date is today, or set to blank otherwise
                    centreViewItem.tryAsQuote()?.let { quote ->
                        // is not a virtual quote
                        if (quote.publishDate.isNullOrEmpty()) {
                            quoteHeadingLabel.text = ""
                        } else {
                            // A real quote sets the header by mode. Premium shows it only for
                            // today's publish date, favourites always shows its title, and text
                            // mode leaves it blank. Any real quote hides the empty-state label and
                            // the placeholder.
                            when (quoteOwner.cache.quoteDisplayMode) {

                                QuoteDisplayMode.PREMIUM -> {
                                    // Don't show header text if a premium quote date is not today
                                    if (DateUtil.isToday(quote.publishDate ?: "")) {
                                        quoteHeadingLabel.setText(R.string.qs_quotes_header)
                                    } else {
                                        quoteHeadingLabel.text = ""
                                    }
                                }
                                QuoteDisplayMode.FAVOURITES -> {
                                    quoteHeadingLabel.setText(R.string.qs_quotes_favourites)
                                }

                                QuoteDisplayMode.TEXT -> {
                                    quoteHeadingLabel.text = ""
                                }
                                else -> Unit // Do nothing
                            }
                        }
                        noFavouritesLabel.isVisible = false
                        setLoadingCardIsShown(false)
                    }

                    // is a virtual quote
                    centreViewItem.tryAsVirtual()?.let { virtualQuote ->
                        when (virtualQuote) {
                            // Each virtual card decides both the header and whether the
                            // empty-state label shows; loading is the only case that keeps the
                            // placeholder visible.
                            VirtualQuoteType.LOADING -> {
                                quoteHeadingLabel.setText(R.string.loading)
                                noFavouritesLabel.isVisible = false
                                setLoadingCardIsShown(true)
                            }
                            VirtualQuoteType.NO_FAVOURITES -> {
                                quoteHeadingLabel.text = ""
                                noFavouritesLabel.setText(R.string.no_favourites)
                                noFavouritesLabel.isVisible = true
                                setLoadingCardIsShown(false)
                            }
                            VirtualQuoteType.PREMIUM_UNSUBSCRIBED -> {
                                quoteHeadingLabel.setText(R.string.unlock_premium_quotes_articles)
                                noFavouritesLabel.isVisible = false
                                setLoadingCardIsShown(false)
                            }
                            VirtualQuoteType.LOAD_FAILED -> {
                                quoteHeadingLabel.text = ""
                                noFavouritesLabel.setText(R.string.qs_err_quote_load_failed)
                                noFavouritesLabel.isVisible = true
                                setLoadingCardIsShown(false)
                            }
                            VirtualQuoteType.NO_FILTERED_QUOTES -> {
                                quoteHeadingLabel.text = ""
                                noFavouritesLabel.setText(R.string.qs_no_quote_filtered)
                                noFavouritesLabel.isVisible = true
                                setLoadingCardIsShown(false)
                            }
                            VirtualQuoteType.CHECK_IN_TOMORROW -> {
                                quoteHeadingLabel.setText(R.string.tomorrows_quote)
                                noFavouritesLabel.isVisible = false
                                setLoadingCardIsShown(false)
                            }
                            else -> Unit
                        }
                    }
                } catch (e: Exception) {
                    quoteHeadingLabel.text = ""
                }
                super.onScrolled(recyclerView, dx, dy)
            }

            // With the spotlight preference on, starting a drag while the overlay is gone calls
            // toggleLightsOff, which shows the overlay.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Close lights off when swiping in Spotlight view.
                val isSpotlightViewEnabled = SharedPrefUtil.loadBoolean("quoteSpotLightViewIsEnabled")
                if (isSpotlightViewEnabled && newState == RecyclerView.SCROLL_STATE_DRAGGING
                    && lightsOffOverlay.isGone) toggleLightsOff()

                // Request articles for the premium quotes around the centre one when the list settles.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Once scrolling settles, premium lists of more than 10 items fetch articles
                    // around the centre. The quotes five positions ahead and behind are passed to
                    // getArticleUuidsToFetch.
                    if (quoteOwner.cache.quoteDisplayMode ==
                        QuoteDisplayMode.PREMIUM) {

                        if (quoteOwner.cache.itemCount()> 10) {
                            // The bare return inside this lambda leaves onScrollStateChanged
                            // entirely, so with no adapter the review bookkeeping below is skipped
                            // too.
                            getIndexOfCentreQuote()?.let { position ->
                                if (adapter == null) return

                                val uuid5Forward =
                                    adapter?.getItemAt(position + 5)?.tryAsQuote()
                                val uuid5Backward =
                                    adapter?.getItemAt(position - 5)?.tryAsQuote()
                                quoteOwner.cache
                                    .getArticleUuidsToFetch(position, uuid5Forward, uuid5Backward)
                                    .let(presenter::requestPremiumQuoteArticles)
                            }
                        }
                    }
                }

                // Each unique general quote swiped to counts towards a review prompt
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                    && quoteOwner.cache.quoteDisplayMode == QuoteDisplayMode.TEXT) {

                    // Only Main or Text holders at the centre yield a uuid; any other card ends
                    // the method without signalling.
                    val currentQuoteUuid = getCentreQuoteUuid() ?: return
                    if (uniqueGeneralQuoteUuidsSeen.contains(currentQuoteUuid)) return

                    uniqueGeneralQuoteUuidsSeen.add(currentQuoteUuid)
                    (activity as? LoggedInContainerActivity)
                        ?.signalReviewConduciveEvent(ReviewPromptEvent.SCROLLED_TO_NEXT_TEXT_QUOTE)
                }
            }

            // Cards adjust their own opacity from the window width; positions without an attached
            // HomeQuoteCell holder are skipped.
            private fun setTint(position: Int) {
                if (position == RecyclerView.NO_POSITION) return

                val activ = activity ?: return
                val width = activ.window.decorView.width
                val holder = recyclerView.findViewHolderForAdapterPosition(position) as? HomeQuoteCell
                if (holder != null) {
                    holder.adjustOpacity(width)
                }
            }
        })
    }

    fun obtainRemoveAds() {
        val abstractContainer = activity as? ContainerAbstract ?: return

        presenter.obtainRemoveAds(abstractContainer)
    }


    // Hiding clears the status bar overlay at once and fades the overlay out over 400 ms, then
    // removes it and raises the initial card back to elevation 5. Showing starts from alpha 0,
    // fades in over 400 ms and drops that elevation to 0.
    private fun toggleLightsOff() {
        val acc = activity as? ContainerAbstract ?: return
        if (lightsOffOverlay.isVisible) {
            acc.setStatusBarOverlay(false, true)
            lightsOffOverlay.animate()
                .alpha(0f)
                .setDuration(400)
                .withEndAction {
                    lightsOffOverlay.gone()
                    userInitial.elevation = 5f
                }
                .start()
        } else {
            lightsOffOverlay.alpha = 0f
            lightsOffOverlay.visible()
            lightsOffOverlay.animate()
                .alpha(1f)
                .setDuration(400)
                .start()

            acc.setStatusBarOverlay(true, true)
            userInitial.elevation = 0f
        }
    }

    // Asks the holder at the centre index for its bound uuid. Empty lists, unattached holders and
    // other card types give null.
    private fun getCentreQuoteUuid(): String? {
        val centrePosition = getIndexOfCentreQuote() ?: return null
        val holder =
            recyclerView.findViewHolderForAdapterPosition(centrePosition) ?: return null
        return when (holder) {
            is MainQuoteViewHolder -> {
                holder.getBoundQuoteUuid()
            }
            is TextQuoteViewHolder -> {
                holder.getBoundQuoteUuid()
            }
            else -> {
                null
            }
        }
    }

    // Middle of the visible range by integer division: first 3 and last 5 give 4, and first 3 and
    // last 4 give 3. Returns null when nothing is visible or the layout manager is not linear.
    private fun getIndexOfCentreQuote(): Int? {
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return null

        val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
        val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()

        if (firstVisiblePosition == RecyclerView.NO_POSITION
            || lastVisiblePosition == RecyclerView.NO_POSITION) return null

        return firstVisiblePosition + ((lastVisiblePosition - firstVisiblePosition) / 2)
    }

    // Shows the pulsing placeholder while the presenter fetches.
    override fun onQuotesFetchStart() {
        setLoadingCardIsShown(true)
    }

    // Results are rendered while the cache still holds a loading card, or in any non-premium mode.
    // A premium result arriving after the list is already populated is ignored.
    override fun onQuotesSuccess(items: List<RealOrVirtualQuote>, adFrequency: Int, nextPremiumQuoteTimestamp: Long?) {
        if (quoteOwner.cache.hasLoadingQuote() || (getQuoteDisplayMode() != QuoteDisplayMode.PREMIUM))
            renderQuotes(items, adFrequency, nextPremiumQuoteTimestamp)
    }

    // Other response types, or missing categories, stop the chain here without showing an error.
    override fun onQuoteCategoriesLoadSucceeded(success: DfmApiResponse) {
        val response = success as? QuoteCategoriesResponse
        val quoteCategories = response?.categories ?: return
        proceedToQuotes(quoteCategories)
    }

    // Unless temporary favourites are active, the mode comes from the saved
    // GENERAL_PREMIUM_FAVOURITE preference. Without a saved mode it falls back to text for
    // personal profiles, and to premium for other profiles or when the profile is missing. The
    // cache's textQuoteSeed is then passed as requestQuotes' first argument.
    private fun proceedToQuotes(quoteCategories: List<QuoteCategory>)
    {
        presenter.addSelectedCategories(quoteCategories)

        // if we are on temporary favorites, we don't change the quote display mode
        if (!quoteOwner.cache.isOnTemporaryFavoritesDisplayMode())
        {
            quoteOwner.cache.quoteDisplayMode =
                SharedPrefUtil.loadObject("GENERAL_PREMIUM_FAVOURITE", QuoteDisplayMode::class.java) ?:
                ( when (ProfileUtil.getProfile()?.isPersonal) {
                    true            -> QuoteDisplayMode.TEXT         // General Quotes for personal users.
                    false, null     -> QuoteDisplayMode.PREMIUM })    // Premium Quotes otherwise
        }

        presenter.requestQuotes(quoteOwner.cache.textQuoteSeed)
    }

    // Re-enables scrolling and filters by the selected categories; the rest runs in the
    // presenter's callback. An empty result with no notification quote becomes one virtual card.
    // In premium mode that card is "no filtered quotes" for subscribers and "premium unsubscribed"
    // for others; favourites mode gets "no favourites", and other modes get "load failure".
    // Otherwise the cache is filled, adding check-in-tomorrow and unsubscribed cards when they
    // apply. The adapter is then rebuilt and the placeholder hidden.
    private fun renderQuotes(quotes: List<RealOrVirtualQuote>, adFrequency: Int, nextPremiumQuoteTimestamp: Long?) {
        linearLayoutManager?.isScrollEnabled = true
        presenter.filterQuotesBySelectedCategories({ selectedQuotes ->
            val lcActivity = activity
            val cAcc = (lcActivity as? ContainerAbstract)
            // Without a container we treat the user as premium and show all the quotes.
            val userIsInSubscriptionPeriod = cAcc?.currentUserIsPremium ?: true

            // An empty filtered list takes the fill path while a notification quote is pending.
            if (selectedQuotes.isEmpty() && quoteOwner.cache.hasNoQuoteFromNotification()) {
                // No quotes after filter has been applied, or server error happened.
                if (quoteOwner.cache.quoteDisplayMode == QuoteDisplayMode.FAVOURITES) {
                    quoteOwner.cache.setNoFavouritesQuote()
                } else if (quoteOwner.cache.quoteDisplayMode == QuoteDisplayMode.PREMIUM) {
                    if (userIsInSubscriptionPeriod) {
                        quoteOwner.cache.setNoQuotesFiltered()
                    } else {
                        quoteOwner.cache.setPremiumUnsubscribedQuote()
                    }
                } else {
                    quoteOwner.cache.setLoadFailureQuote()
                }
            } else {
                // Add a 'check in tomorrow' card if needed
                if (userIsInSubscriptionPeriod
                    && (quoteOwner.cache.quoteDisplayMode == QuoteDisplayMode.PREMIUM)
                    && quoteWasRevealedToday()
                    && selectedQuotes.none { it.tryAsVirtual() == VirtualQuoteType.CHECK_IN_TOMORROW }
                    && selectedQuotes.any { it.tryAsQuote() != null }
                ) {
                    // Added once, only for subscribers in premium mode after today's quote was
                    // revealed, and only beside at least one real quote.
                    selectedQuotes += RealOrVirtualQuote(VirtualQuoteType.CHECK_IN_TOMORROW)
                }

                quoteOwner.cache.fill(
                    selectedQuotes,
                    adFrequency,
                    nextPremiumQuoteTimestamp,
                    presenter.premiumQuotes,
                    { triggerScrollListener() }
                )

                if (quoteOwner.cache.quoteDisplayMode == QuoteDisplayMode.PREMIUM &&
                    (!userIsInSubscriptionPeriod)
                ) {
                    // In premium mode, non-subscribers get an unsubscribed card after the filled
                    // quotes.
                    quoteOwner.cache.addPremiumUnsubscribedQuote()
                }
            }

            updateRecyclerViewer()
            configureTapToReload(false)
            // The label appears when no quotes, or only one virtual card, remain. Text mode also
            // enables tap-to-reload, while premium keeps whatever label text was set last.
            if (selectedQuotes.isEmpty() || (selectedQuotes.size == 1 && selectedQuotes[0].tryAsVirtual() != null)) {
                if (quoteOwner.cache.quoteDisplayMode == QuoteDisplayMode.FAVOURITES) {
                    noFavouritesLabel.setText(R.string.no_favourites)
                } else if (quoteOwner.cache.quoteDisplayMode == QuoteDisplayMode.TEXT) {
                    noFavouritesLabel.setText(R.string.qs_err_quote_load_failed)
                    configureTapToReload(true)
                }
                noFavouritesLabel.isVisible = true
            }
            setLoadingCardIsShown(false)
            // Reset the quote from notification for other quote actions than initial quote (Ex. Tomorrow's quote)
            quoteOwner.cache.resetQuoteFromNotification()
        }, quotes.toMutableList())
    }

    override fun onQuoteLoadFailed(error: DfmErrorResponse) {
        // Load failures take the same path as other quote errors.
        onQuotesError()
    }

    // Replaces the list with a single load-failure card, re-enables scrolling and makes the error
    // label reload on one tap.
    override fun onQuotesError() {
        linearLayoutManager?.isScrollEnabled = true
        quoteOwner.cache.setLoadFailureQuote()
        updateRecyclerViewer()
        noFavouritesLabel.setText(R.string.qs_err_quote_load_failed)
        noFavouritesLabel.isVisible = true
        setLoadingCardIsShown(false)

        configureTapToReload(true)
    }

    // Requests to hide are ignored while any language is downloading, so the placeholder stays up
    // through that transition. The card is recoloured on every call, from a stock theme's primary
    // colour or else the default theme's. Only a hidden-to-shown or shown-to-hidden change
    // animates. Each change is reported to sharedViewModel, which setButtons watches to start the
    // tutorial.
    private fun setLoadingCardIsShown(loadingCardDesiredState: Boolean) {
        if (!loadingCardDesiredState && LanguageLoader.isDownloadingAny()) return // Transitional loading
        val theme: Theme? = ThemeUtil.getTheme().let { if (it is StockTheme) it else null }?.toTheme()

        val primaryColor = (theme ?: Theme.default()).primaryColour
        quoteLoadingPlaceholder.setCardBackgroundColor(primaryColor)

        if (loadingCardDesiredState && !loadingCardShown) {
            loadingCardShown = true
            quoteLoadingPlaceholder.isVisible = true
            quoteLoadingPlaceholder.alpha = 1f
            quoteLoadingPlaceholder.scaleX = 1f
            quoteLoadingPlaceholder.scaleY = 1f
            loadingCardPulse?.cancel()
            // Any previous pulse is cancelled first, so only one animator drives the card.
            loadingCardPulse = quoteLoadingPlaceholder.pulsateAsLoadingCard()

            isDoneLoading = false
            sharedViewModel.isDoneLoading(isDoneLoading)
        } else if (!loadingCardDesiredState && loadingCardShown) {
            loadingCardShown = false
            val pulse = loadingCardPulse
            // On hide, the card fades over 100 ms and then becomes INVISIBLE, so it keeps its
            // place in the layout, and its pulse stops.
            quoteLoadingPlaceholder.animate()
                .alpha(0f)
                .setListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}
                    override fun onAnimationEnd(animation: Animator) {
                        quoteLoadingPlaceholder.visibility = View.INVISIBLE
                        pulse?.cancel()
                    }
                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                })
                .setDuration(100)
            // Done is reported when the fade starts, not when it ends.
            sharedViewModel.isDoneLoading(true)
        }
    }

    // Loads the tutorial state for the swipe step and shows that slide. When the state reports
    // arrival from the tutorial and the user is not personal, the business article slide follows;
    // a missing profile counts as not personal.
    private fun showTutorial() {
        sharedViewModel.getTutorialState(QuotesStep.SwipeQuotes().requiredPref())

        (activity as? TutorialHost)?.showTutorialSlide(QuotesStep.SwipeQuotes())

        sharedViewModel.tutorialState.observe(viewLifecycleOwner) { cameFromTutorial ->
            val isPersonalUser = ProfileUtil.getProfile()?.isPersonal ?: false
            if (!cameFromTutorial || isPersonalUser) return@observe
            (activity as? TutorialHost)?.showTutorialSlide(BusinessArticleStep.ViewArticle())
        }
    }

    // With reload on, one tap on the label reruns initQuotes and removes the listener; with reload
    // off, any listener is removed.
    private fun configureTapToReload(canReload: Boolean) {
        if (canReload) {
            noFavouritesLabel.setOnClickListener {
                initQuotes()
                // The listener is removed after a single tap
                noFavouritesLabel.setOnClickListener(null)
            }
        } else {
            noFavouritesLabel.setOnClickListener(null)
        }
    }

    // Quotes without an article do nothing; otherwise the article opens with both the article
    // image and the quote image URL.
    fun openArticle(quote: Quote) {
        val article = quote.article ?: return
        pushFragmentCallback(
            ArticleDetailFragment.withArticle(article, article.imageUrl, quote.imageUrl),
            FragmentTransition.withCrossFade()
        )
    }

    // Snapshots count and focus for onRegainFocus, marks full screen in the cache, and tells the
    // full-screen fragment whether the lights-off overlay is showing.
    fun makeFullScreen() {
        lastQuoteCount = quoteOwner.cache.itemCount()
        lastShownPosition = quoteOwner.cache.getFocusedPosIgnorePadding(this@QuotesScreenFragment, true)
        quoteOwner.cache.showFullScreen(true)
        pushFragmentCallback(
            QuotesFullScreenFragment.newInstance(lightsOffOverlay.isVisible),
            FragmentTransition.withCrossFade()
        )
    }

    // Resets loadingCardShown so the next show request runs the show branch. 18 dp becomes pixels
    // through the display density, for example 36 px at density 2. The horizontal margins and
    // width match the adapter's card, so the placeholder has a card's size.
    private fun setPlaceholderCardSize() {
        loadingCardShown = false
        val dpValue = 18f
        val marginBottom = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dpValue,
            quoteLoadingPlaceholder.context.resources.displayMetrics
        ).toInt()

        val params = quoteLoadingPlaceholder.layoutParams as ViewGroup.MarginLayoutParams
        params.setMargins(QuoteScreenViewAdapter.cardMargin, marginBottom, QuoteScreenViewAdapter.cardMargin, marginBottom)
        params.width = QuoteScreenViewAdapter.cardWidth
    }

    override fun displayGeneralError(message: String) {
        // No toast once the fragment has no context.
        Toast.makeText(context ?: return, message, Toast.LENGTH_SHORT).show()
    }

    // Missing articles are ignored. Fetched ones go into the cache and the view model is flagged.
    // While full screen is still shown nothing else happens; otherwise the centre card and its two
    // neighbours are told their article arrived.
    override fun onQuoteArticlesFetched(articles: List<Article>?) {
        articles ?: return
        quoteOwner.cache.updatePremiumArticles(articles)
        quoteArticleViewModel.setArticlesFetched(true)
        quoteOwner.cache.fullScreenStillShown().takeIf { !it } ?: return

        getIndexOfCentreQuote()?.let { centerPosition ->
            (-1..1).forEach { offset ->
                val holder = recyclerView.findViewHolderForAdapterPosition(centerPosition + offset)
                (holder as? MainQuoteViewHolder)?.notifyArticleFetchedForQuote()
            }
        }
    }

    override fun onQuoteArticlesFailed() {
    }

    // A null timestamp changes nothing. The check-in-tomorrow card is rebound only once today's
    // quote was revealed.
    override fun updateNextPremiumQuoteTimestamp(timestamp: Long?) {
        timestamp ?: return
        quoteOwner.cache.setNextPremiumQuoteTimestamp(timestamp)
        if (quoteWasRevealedToday())
            rebindCheckInTomorrowViewHolder()
    }

    // Fades the purchase loading overlay in, or out to GONE.
    override fun setLoadingPurchaseVisibilityMode(shown: Boolean) {
        if (shown) {
            loadingSkusOverlay.fadeIn()
        } else {
            loadingSkusOverlay.fadeOut(View.GONE)
        }
    }

    // Logs the failure and, while attached to an activity, shows a toast.
    override fun onBillingSkuInaccessible() {
        Lg.e("Cannot access the subscription SKU from the Play Store!")
        activity?.run {
            displayGeneralError(this.getString(R.string.signup_error_no_play_sku))
        }
    }

    @MainThread
    override fun onProductPurchased(purchaseId: String, product: PurchaseProduct) {
        val cAcc = activity as? ContainerAbstract ?: return
        when (product) {
            PurchaseProduct.REMOVE_ADS_SKU  -> {
                cAcc.currentUserBoughtRemoveAds = true
            }
            else -> Unit
        }
    }

    // Lets the cache append tomorrow's quote, then rebuilds the adapter so it appears.
    fun appendTomorrowsQuote() {
        quoteOwner.cache.appendTomorrowsQuote()
        updateRecyclerViewer()
    }

    // Has an empty body, so hiding system UI does nothing on this screen.
    override fun hideSystemUi() {
    }
    // Returns the tag fixed at construction, not the current language selection.
    fun getTranslationLanguage(): String? = languageTag
}
