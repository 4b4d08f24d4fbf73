/*
 * Abstract base activity that hosts one fragment container and drives its theme background, window
 * insets, ad banner and entitlement-driven refreshes. onCreate links the API and theme helpers and
 * builds the billing manager. It then initialises the profile on an IO coroutine and returns to
 * the main thread to set the status bar, apply the theme, push the subclass's starting fragments
 * and build the background. pushFragment names each back stack entry after the fragment's class,
 * and the back navigation and regain-focus code rebuilds fragments from those names to find the
 * one to revive. Inset and keyboard changes are written into LayoutUtil and then pushed to the ad
 * banner, the padded views and every ContainableFragment.
 */
package com.telrero.dailyfixme.scenes.container

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.ActivityOptions
import android.content.Intent
import android.graphics.Color
import android.graphics.Point
import android.graphics.PointF
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast

import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.lifecycleScope

import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.api.APIClient
import com.telrero.dailyfixme.billing.BillingManager
import com.telrero.dailyfixme.database.DatabaseSingleton
import com.telrero.dailyfixme.enums.DayPeriod
import com.telrero.dailyfixme.enums.FragmentInstruction
import com.telrero.dailyfixme.enums.StockTheme
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.extensions.StatusBarSetting
import com.telrero.dailyfixme.extensions.enableSharedImageTransitions
import com.telrero.dailyfixme.extensions.setStatusBar
import com.telrero.dailyfixme.models.Theme
import com.telrero.dailyfixme.scenes.DfmThemeableView
import com.telrero.dailyfixme.scenes.DfmView
import com.telrero.dailyfixme.scenes.getpremium.GetPremiumFragment
import com.telrero.dailyfixme.scenes.premiumFeature.PremiumFeaturePopupFragment
import com.telrero.dailyfixme.scenes.quotes.QuotesFullScreenFragment
import com.telrero.dailyfixme.scenes.survey.SurveyFragment
import com.telrero.dailyfixme.traits.IThemePropagator
import com.telrero.dailyfixme.utils.ApplicationUtil
import com.telrero.dailyfixme.utils.DynamicGradientActivity
import com.telrero.dailyfixme.utils.FeatureFlags
import com.telrero.dailyfixme.utils.FragmentTransition
import com.telrero.dailyfixme.utils.GradientUtil
import com.telrero.dailyfixme.utils.KeyboardUtil
import com.telrero.dailyfixme.utils.LayoutUtil
import com.telrero.dailyfixme.utils.Lg
import com.telrero.dailyfixme.utils.ObjectCache
import com.telrero.dailyfixme.utils.ProfileUtil
import com.telrero.dailyfixme.utils.ThemeUtil
import com.telrero.dailyfixme.utils.fadeIn
import com.telrero.dailyfixme.utils.fadeOut
import com.telrero.dailyfixme.utils.getPlatformCompatDefaultDisplay
import com.telrero.dailyfixme.utils.gone
import com.telrero.dailyfixme.utils.visible

import java.util.concurrent.LinkedBlockingQueue

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Subclasses supply the layout, the overlay, navbar and banner views, the status bar setting, the
 * starting fragments and the fallback fragment.
 */
@SuppressLint("Registered")
abstract class ContainerAbstract : AppCompatActivity(), DfmView, DynamicGradientActivity,
    DfmThemeableView, IThemePropagator {

    /**
     * Set only when a pushFragment transaction is committed, either directly or when the pending
     * queue drains. Back stack pops do not change it.
     */
    protected var fragment: Fragment? = null

    /**
     * True from onSaveInstanceState until the next onPostResume. While it is true, pushFragment
     * queues transactions instead of committing them.
     */
    private var stateSavedNotRestored = false
    /**
     * Filled in onPostResume from DayPeriod.getTransition and passed to the gradient setup as the
     * period being left.
     */
    protected var previousTimeOfDay: DayPeriod? = null
    /**
     * Fed back into DayPeriod.getTransition on each resume. The DFM_TRANSIENT theme reads it,
     * falling back to the clock until the first resume has set it.
     */
    var timeOfDayPeriod: DayPeriod? = null
    /**
     * Passed as the scale both when the gradients are first built and when they are set in motion
     * after a theme change.
     */
    protected val GRADIENT_ELEMENT_SIZE_AS_SCREEN_WIDTH_FACTOR = 4f

    protected open val themedElements: Map<Int, ViewTheme> = mapOf()

    /**
     * The JvmName on the getter stops it clashing with the explicit getBillingManager below. The
     * manager is assigned in onCreate, so reading it earlier throws.
     */
    @get:JvmName("billingManagerValue")
    lateinit var billingManager: BillingManager
        private set
    fun getBillingManager() = billingManager

    /**
     * Each of these views may be null. The overlay, navbar and banner code skips a null view.
     */
    protected abstract var statusBarTopLightsOff: View?
    protected abstract var navbarLightsOffOverlay: View?
    protected abstract var navbar: View?
    protected abstract var paddedNavViews: Array<View>
    /**
     * Starts as GONE, so a first call with visible false leaves the navbar untouched. Repeated
     * calls with the same visibility return early and do not restart a running fade.
     */
    private var lastNavbarVisibility = View.GONE
    /**
     * Its top margin is kept at LayoutUtil.insetTop plus the ad_margin dimension.
     */
    protected abstract var adBannerContainer: ViewGroup?

    @get:LayoutRes
    protected abstract val layoutID: Int

    protected abstract fun getStatusBarSetting(): StatusBarSetting

    /**
     * Setup pushes these fragments in list order. The first has no animation and the rest
     * cross-fade, and each receives the intent extras as its arguments.
     */
    protected abstract fun fragmentFactory(): List<Pair<Fragment, Boolean>>

    /**
     * Passed to DayPeriod.getTransition on every resume to work out the previous and current day
     * period.
     */
    protected abstract fun remembersThemeTransitions(): Boolean

    /**
     * Pushed when back navigation reaches the bottom back stack entry and that entry is not a root
     * fragment.
     */
    protected abstract fun getDefaultFragment(): Fragment

    /**
     * The JvmName annotations keep the accessors from clashing with the explicit get/set functions
     * below. A null (unknown) stored value reads as false.
     */
    @get:JvmName("currentUserIsPremiumValue") @set:JvmName("currentUserIsPremiumValue")
    var currentUserIsPremium: Boolean
        get() = AppLifetimeVars.isCurrentUserPremium ?: false
        set(v) {
            // The first assignment after the value was unknown only stores it. Later assignments
            // refresh the UI even if the value is unchanged: null→true is silent, true→false
            // refreshes.
            val hadPreviousValue = AppLifetimeVars.isCurrentUserPremium != null
            AppLifetimeVars.setCurrentUserPremium(v)

            // Banner margin and fragment insets come first so the re-themed views and the reloaded
            // fragment see current layout values.
            if (hadPreviousValue) {
                applyInsetsToAdBanner()
                applyInsetsToFragments()
                propagateTheme(ThemeUtil.theme.toTheme())
                loadAdBannerIfEnabled()
                // Reload existing fragment with new premium state, by taking them back in their jouney
                fireTopFragmentRegainFocus()
            }
        }

    fun getCurrentUserIsPremium() = currentUserIsPremium
    fun setCurrentUserIsPremium(v: Boolean) { currentUserIsPremium = v }

    /**
     * Premium implies ads removed. With premium true and remove-ads unknown this reads true. The
     * setter writes only the remove-ads flag, so setting false while premium still reads true.
     */
    var currentUserHasRemovedAds: Boolean
        get() = currentUserIsPremium || (AppLifetimeVars.isCurrentUserBoughtRemoveAds ?: false)
        set(v) {
            val hadPreviousValue = AppLifetimeVars.isCurrentUserBoughtRemoveAds != null
            AppLifetimeVars.setUserBoughtRemoveAds(v)

            if (hadPreviousValue) {
                applyInsetsToAdBanner()
                applyInsetsToFragments()
                propagateTheme(ThemeUtil.theme.toTheme())
                loadAdBannerIfEnabled()
                // Reload existing fragment with new premium state, by taking them back in their jouney
                fireTopFragmentRegainFocus()
            }
        }
    /**
     * Alias of currentUserHasRemovedAds. The JvmName stops its accessors clashing with
     * setCurrentUserBoughtRemoveAds below.
     */
    var currentUserBoughtRemoveAds: Boolean @JvmName("boughtRemoveAds") get() = currentUserHasRemovedAds @JvmName("boughtRemoveAds") set(v) { currentUserHasRemovedAds = v }
    fun setCurrentUserBoughtRemoveAds(v: Boolean) { currentUserHasRemovedAds = v }

    /**
     * Resetting both to null makes the next assignment count as first, so that assignment stores
     * silently without refreshing the UI.
     */
    fun clearUserEntitlements() {
        AppLifetimeVars.setCurrentUserPremium(null)
        AppLifetimeVars.setUserBoughtRemoveAds(null)
    }

    /**
     * One-shot arguments for the fragment revealed by the next back navigation.
     * performBackNavigation clears them as soon as it reads them.
     */
    private var backNavigationArgs: Bundle? = null
    /**
     * Assigned in loadBackground. applyCompanySignupTheme and animateThemeFrom read it, so they
     * must run after that, or the lateinit access throws.
     */
    private lateinit var gradientViewElements: List<ImageView>

    private val gradientElementEndPoint = PointF(0.5f, 0.72f)

    /**
     * One starting point per gradient view, in the same order as gradientViewElements: top left,
     * top right, bottom left, bottom right.
     */
    private val gradientElementStartingPoints = listOf(
        PointF(-0.90f, -0.50f),
        PointF(0.80f, -0.36f),
        PointF(-0.13f, 0.57f),
        PointF(1.60f, 0.37f)
    )

    /**
     * True until the first posted gradient setup has run. It is passed as alwaysAnimate, so only
     * that first setup is forced to animate.
     */
    var gradientNeedsPositioning = true

    /**
     * Paints the flat colour first, then rebinds the four gradient views. Stock themes animate the
     * gradients; any other theme hides them.
     */
    private fun loadBackground() {
        applyBackgroundColour(ThemeUtil.theme.toTheme())

        gradientViewElements = listOf(
            findViewById(R.id.gradient_top_left),
            findViewById(R.id.gradient_top_right),
            findViewById(R.id.gradient_bottom_left),
            findViewById(R.id.gradient_bottom_right)
        )

        when (val theme = ThemeUtil.theme) {
            is StockTheme -> {
                // DFM_TRANSIENT follows the period tracked on resume, or the current clock period
                // if none is tracked. Other stock themes use ThemeUtil.timeOfDay.
                val timeOfDay = when (theme) {
                    StockTheme.DFM_TRANSIENT ->
                        timeOfDayPeriod ?: DayPeriod.getCurrent()
                    else ->
                        ThemeUtil.timeOfDay
                }

                // Posting defers gradient setup to a later turn of the main thread's queue, after
                // the current setup work has finished.
                findViewById<FrameLayout>(R.id.container_activity).post {
                    GradientUtil.initBackgroundGradients(
                        activity = this,
                        startingPoints = gradientElementStartingPoints,
                        pathVector = gradientElementEndPoint,
                        views = gradientViewElements,
                        timeOfDayPeriod = timeOfDay,
                        prevDayPeriod = previousTimeOfDay,
                        scale = GRADIENT_ELEMENT_SIZE_AS_SCREEN_WIDTH_FACTOR,
                        alwaysAnimate = gradientNeedsPositioning
                    )

                    gradientNeedsPositioning = false
                }
            }

            else -> {
                GradientUtil.hideBackgroundGradients(gradientViewElements)
            }
        }
    }

    /**
     * Suspends until the stored login data is cleared. Entitlements are nulled first, and the
     * Firebase token is left registered.
     */
    suspend fun clearCurrentAccountBeforeSavingNew() {
        clearUserEntitlements()
        ProfileUtil.clearAllLoginDataAsync(
            activity = this,
            unregisterFirebaseToken = false
        ).join()
    }

    abstract fun clearLoginAsync(clearData: Boolean): Job

    /**
     * Shows the company theme's flat colour with the gradients hidden, through the temporary
     * selection rather than the saved theme.
     */
    open fun applyCompanySignupTheme(theme: Theme) {
        ThemeUtil.temporaryThemeSelection = theme
        applyBackgroundColour(theme)
        GradientUtil.hideBackgroundGradients(gradientViewElements)
    }

    /**
     * Rebuilds the whole background from ThemeUtil.theme, which also rebinds gradientViewElements.
     */
    open fun removeCompanySignupTheme() {
        ThemeUtil.temporaryThemeSelection = null
        loadBackground()
    }

    private fun applyBackgroundColour(theme: Theme) {
        // Stock themes always paint white behind their gradients and ignore the passed theme's
        // colour. Only other themes show the passed, possibly blended, colour.
        val colour = when (ThemeUtil.theme) {
            is StockTheme -> Color.WHITE
            else -> theme.backgroundColour
        }
        findViewById<FrameLayout>(R.id.container_activity).setBackgroundColor(colour)
    }

    /**
     * Holds transactions built while state was saved, each paired with the fragment to record as
     * current. It is drained first-in first-out in onPostResume.
     */
    private val pendingTransactionQueue = LinkedBlockingQueue<Pair<FragmentTransaction, ContainableFragment>>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs before setContentView so it takes effect for the views the layout creates.
        enableSharedImageTransitions()
        setContentView(layoutID)
        APIClient.linkActivity(this)
        ThemeUtil.linkActivity(this)

        // Real size of the default display, including system bar areas.
        ApplicationUtil.screenSize = getRealScreenSize()

        // Must exist before setupActivity pushes fragments, because pushFragment asks it whether
        // the user is signed in to Google Play.
        billingManager = BillingManager(this)

        // Profile initialisation runs off the main thread. Fragment setup therefore happens after
        // onCreate has returned, and until then the container holds no fragment.
        lifecycleScope.launch(Dispatchers.IO) {
            val database = DatabaseSingleton.getInstance(applicationContext)
            ProfileUtil.initialiseProfileIfNeeded(coroutineContext, database)

            // View work must return to the main thread. The steps run in order: status bar, theme,
            // fragments, then background.
            launch(Dispatchers.Main) {
                setStatusBar(this@ContainerAbstract, getStatusBarSetting())
                applyTheme(window.decorView)
                setupActivity(savedInstanceState)
                loadBackground()
            }
        }
    }

    override fun onPostResume() {
        super.onPostResume()
        // Cleared before draining so fragments pushed from here on commit directly.
        stateSavedNotRestored = false
        // getTransition yields the previous and the current period, and the current period is kept
        // for the next resume.
        val (previousSavedPeriod, currentSavedPeriod) =
            DayPeriod.getTransition(timeOfDayPeriod, remembersThemeTransitions())
        previousTimeOfDay = previousSavedPeriod
        timeOfDayPeriod = currentSavedPeriod
        // Each queued transaction commits in its original order. The current fragment ends up as
        // the last one queued.
        while (pendingTransactionQueue.peek() != null) {
            val (transaction, containableFragment) = pendingTransactionQueue.remove()
            transaction.commitAllowingStateLoss()
            fragment = containableFragment
        }
    }

    /**
     * Only personal signup users get a banner, and the decision waits until feature flags are
     * available. A null container makes the callback return without doing anything.
     */
    fun loadAdBannerIfEnabled() {
        val profile = ProfileUtil.profile

        if (profile?.isPersonalSignupUser == true) {
            ObjectCache.Id.FeatureFlags.whenAvailable {
                if (AppLifetimeVars.shouldShowAdBannerInFreeFragments()) {
                    ViewTheme.AD_BANNER_CONTAINER.applyTheme(
                        adBannerContainer ?: return@whenAvailable,
                        ThemeUtil.theme.toTheme()
                    )
                } else {
                    adBannerContainer?.removeAllViews()
                }
            }
        } else {
            adBannerContainer?.removeAllViews()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Marks that fragment commits must wait for onPostResume.
        stateSavedNotRestored = true
    }

    fun resetStatusBar() {
        setStatusBar(this, getStatusBarSetting())
    }

    /**
     * Immediate version of setActivityForegroundVisibility. The navbar height goes into LayoutUtil
     * only when it is shown, and the blur height is 0 in both cases.
     */
    fun setActivityForegroundVisibilityNoAnimation(visible: Boolean, isPremiumView: Boolean) {
        val navmargin: Int
        val navBlurMargin: Int

        val navbarVisibility: Int = if (visible && navbar != null) {
            navmargin = resources.getDimensionPixelSize(R.dimen.dfm_navbar_height)
            navBlurMargin = 0
            View.VISIBLE
        } else {
            navmargin = 0
            navBlurMargin = 0
            View.GONE
        }
        navbar?.let {
            if (lastNavbarVisibility == navbarVisibility) {
                return@let
            } else {
                lastNavbarVisibility = navbarVisibility
                if (navbarVisibility == View.VISIBLE) {
                    // Cancels a pending animated fade-out, whose end action would otherwise set
                    // the navbar back to GONE, and restores full alpha.
                    it.animate().cancel()
                    it.alpha = 1f
                    it.visibility = View.VISIBLE
                } else {
                    it.visibility = View.GONE
                }
            }
        }

        // Top, bottom and notch insets keep their current values
        LayoutUtil.setInsets(
            appNavbarHeight = navmargin,
            appNavbarBlurHeight = navBlurMargin
        )
        applyInsetsToFragments()

        // Re-seats the banner below the top inset. LayoutUtil.insetTop still holds the last value
        // reported by the insets listener.
        adBannerContainer?.also {
            val adMargin = resources.getDimensionPixelSize(R.dimen.ad_margin)
            (it.layoutParams as? MarginLayoutParams)?.topMargin =
                LayoutUtil.insetTop + adMargin

            // For personal signup users the banner is visible only on a premium view and gone
            // otherwise. Other users' banner visibility is left as it is.
            ProfileUtil.profile?.takeIf { profile -> profile.isPersonalSignupUser }?.also { _ ->
                val hideAd = !isPremiumView
                it.visibility = when {
                    hideAd -> View.GONE
                    isPremiumView -> View.VISIBLE
                    else -> View.VISIBLE
                }
            }
        }
    }

    /**
     * Animated version: 500 ms alpha fades, with both the navbar height and the blur height
     * written into LayoutUtil when shown.
     */
    fun setActivityForegroundVisibility(visible: Boolean, isPremiumView: Boolean) {
        val navmargin: Int
        val navBlurMargin: Int

        val navbarVisibility: Int = if (visible && navbar != null) {
            navmargin = resources.getDimensionPixelSize(R.dimen.dfm_navbar_height)
            navBlurMargin = resources.getDimensionPixelSize(R.dimen.dfm_navbar_blur_height)
            View.VISIBLE
        } else {
            navmargin = 0
            navBlurMargin = 0
            View.GONE
        }
        navbar?.let {
            if (lastNavbarVisibility == navbarVisibility) {
                return@let
            } else {
                lastNavbarVisibility = navbarVisibility
                if (navbarVisibility == View.VISIBLE) {
                    // Made visible before fading in so the fade can be seen. Cancelling first
                    // drops an earlier fade-out and its GONE end action.
                    it.visibility = View.VISIBLE
                    it.animate().cancel()
                    it.animate().alpha(1f).setDuration(500).start()
                } else {
                    it.animate().cancel()
                    // The navbar becomes GONE only after the fade-out finishes. A later show
                    // cancels this animation before its end action runs.
                    it.animate().alpha(0f).setDuration(500).withEndAction {
                        it.visibility = View.GONE
                    }.start()
                }
            }
        }

        // Top, bottom and notch insets keep their current values
        LayoutUtil.setInsets(
            appNavbarHeight = navmargin,
            appNavbarBlurHeight = navBlurMargin
        )
        applyInsetsToFragments()

        adBannerContainer?.also {
            val adMargin = resources.getDimensionPixelSize(R.dimen.ad_margin)
            (it.layoutParams as? MarginLayoutParams)?.topMargin =
                LayoutUtil.insetTop + adMargin

            ProfileUtil.profile?.takeIf { profile -> profile.isPersonalSignupUser }?.also { _ ->
                val hideAd = !isPremiumView
                it.visibility = when {
                    hideAd -> View.GONE
                    isPremiumView -> View.VISIBLE
                    else -> View.VISIBLE
                }
            }
        }
    }

    /**
     * Returns false, pushing nothing, if the container is missing. It also does so on recreation
     * when the extras lack the instruction, or when they name a splash screen and no company link
     * is present.
     */
    private fun setupActivity(savedInstanceState: Bundle?): Boolean {
        findViewById<View>(R.id.container_activity) ?: return false

        requestSystemWindowInsets()

        requestKeyboardSizeUpdates()

        if (savedInstanceState != null) {
            val instruction = intent.extras?.let {
                // The stored int is used as an index into FragmentInstruction.entries.
                // Bundle.getInt yields 0 if the key is absent, and an index outside the entries
                // throws.
                FragmentInstruction.entries[it.getInt("fragment")]
            } ?: return false

            // Example: recreated with instruction SPLASH_SCREEN and no link data gives false. With
            // link data the starting fragments are pushed again.
            if (companyUuidForQrOrUniversalLink == null) {
                when (instruction) {
                    FragmentInstruction.COMPANY_SPLASH,
                    FragmentInstruction.SPLASH_SCREEN,
                    -> return false

                    else -> {}
                }
            }
        }

        for ((index, fragmentFromFactory) in fragmentFactory().withIndex()) {
            fragmentFromFactory.first.arguments = intent.extras

            val transition = if (index > 0)
                FragmentTransition.withCrossFade()
            else
                FragmentTransition()

            pushFragment(fragmentFromFactory.first, transition)
        }

        return true
    }

    /**
     * Each insets pass stores top, bottom and notch sizes in LayoutUtil, then re-applies them to
     * the banner and the fragments.
     */
    private fun requestSystemWindowInsets() {
        val root = findViewById<View>(R.id.container_activity)
        ViewCompat.setOnApplyWindowInsetsListener(root) { _, insets ->
            val safeTop = insets.systemWindowInsetTop
            val safeBottom = insets.systemWindowInsetBottom

            // The cutout's safe top inset, or 0 on displays without a cutout.
            val safeNotch = insets.displayCutout?.safeInsetTop ?: 0
            LayoutUtil.setInsets(safeTop, safeBottom, safeNotch)
            applyInsetsToAdBanner()
            applyInsetsToFragments()

            // Returns the insets with system window insets consumed, so they are not passed on as
            // unconsumed to child views.
            insets.consumeSystemWindowInsets()
        }
    }

    /**
     * Estimates the soft keyboard height on every global layout pass of the decor view.
     */
    private fun requestKeyboardSizeUpdates() {
        val content = window.decorView

        content.viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                // Reused across layout passes rather than allocated each time.
                private val visibleWindowFrame = Rect()

                override fun onGlobalLayout() {
                    content.getWindowVisibleDisplayFrame(visibleWindowFrame)
                    val windowHeight = visibleWindowFrame.height()
                    // A zero-height frame gives no usable measurement, so the last keyboard size
                    // is kept.
                    if (windowHeight > 0) {
                        // Example: decor height 2400 and visible frame bottom 1500 give a keyboard
                        // size of 900.
                        val keyboardSize = content.height - visibleWindowFrame.bottom
                        LayoutUtil.setSoftKeyboardSize(keyboardSize)
                    }
                    // This runs on every global layout. applyInsetsToAdBanner only requests a
                    // layout when the margin actually changes, so it does not trigger itself
                    // endlessly.
                    applyInsetsToAdBanner()
                    applyInsetsToFragments()
                }
            }
        )
    }

    private fun applyInsetsToAdBanner() {
        val adMargin = resources.getDimensionPixelSize(R.dimen.ad_margin)
        val containerMargin = LayoutUtil.insetTop + adMargin

        val layoutParams = adBannerContainer?.layoutParams as? MarginLayoutParams

        // Check if the existing top margin is different from the desired margin
        if (layoutParams != null && containerMargin != layoutParams.topMargin) {
            layoutParams.setMargins(
                layoutParams.leftMargin,
                containerMargin,
                layoutParams.rightMargin,
                layoutParams.bottomMargin
            )

            adBannerContainer?.requestLayout()
        }
    }

    /**
     * Padding and window insets go to every added ContainableFragment, not only the top one.
     */
    private fun applyInsetsToFragments() {
        for (view in paddedNavViews) {
            view.setPadding(0, 0, 0, LayoutUtil.insetBottom)
        }

        supportFragmentManager.fragments.forEach {
            (it as? ContainableFragment)?.applyWindowInsets()
        }
    }

    fun setStatusBarOverlay(showOverlay: Boolean, animate: Boolean) {
        if (showOverlay) {
            showOverlays(animate)
        } else {
            hideOverlays(animate)
        }
    }

    private fun showOverlays(animate: Boolean) {
        if (animate) {
            animateOverlay(statusBarTopLightsOff, true)
            animateOverlay(navbarLightsOffOverlay, true)
        } else {
            setOverlayAlpha(statusBarTopLightsOff, 1F)
            setOverlayAlpha(navbarLightsOffOverlay, 1F)
        }

        // When shown, the navbar overlay takes touches; hideOverlays makes it non-clickable again.
        navbarLightsOffOverlay?.isClickable = true
    }

    private fun hideOverlays(animate: Boolean) {
        // Fades out only from full opacity; otherwise both overlays are set to gone at once. After
        // a fade-out they stay VISIBLE at alpha 0.
        if (animate && statusBarTopLightsOff?.alpha == 1F) {
            animateOverlay(statusBarTopLightsOff, false)
            animateOverlay(navbarLightsOffOverlay, false)
        } else {
            statusBarTopLightsOff?.gone()
            navbarLightsOffOverlay?.gone()
        }

        navbarLightsOffOverlay?.isClickable = false
    }

    /**
     * Starts from the opposite alpha so every call fades across the full range, whatever the
     * overlay showed before.
     */
    private fun animateOverlay(overlay: View?, show: Boolean) {
        if (overlay != null) {
            overlay.alpha = if (show) 0F else 1F
            overlay.visible()
            overlay.animate()
                .alpha(if (show) 1f else 0f)
                .setDuration(LIGHTS_OFF_ANIMATION_DURATION)
                .start()
        }
    }

    private fun setOverlayAlpha(overlay: View?, alpha: Float) {
        overlay?.alpha = alpha
        overlay?.visible()
    }

    fun pushFragment(fragment: Fragment, transition: FragmentTransition? = null) {
        // The premium screens require a Google Play sign-in; without one a toast is shown and
        // nothing is pushed.
        if ((fragment is GetPremiumFragment || fragment is PremiumFeaturePopupFragment) &&
            !billingManager.isSignedInGooglePlay()
        ) {
            Toast.makeText(
                this,
                getString(R.string.sign_in_to_subscribe),
                Toast.LENGTH_LONG
            ).show()
            return
        }

        if (isFinishing) return
        // Only ContainableFragments are accepted; anything else returns without a transaction.
        if (fragment !is ContainableFragment) return

        // The class name becomes the back stack entry name, which back navigation turns back into
        // a fragment to test its flags.
        val name = fragment::class.java.name
        val transaction = supportFragmentManager.beginTransaction()

        // The same animations are used for both the push and the pop.
        transition?.apply {
            transaction.setCustomAnimations(
                enterTransition,
                exitTransition,
                enterTransition,
                exitTransition,
            )
        }
        transaction.addToBackStack(name)
        // The full-screen quotes fragment is added on top, keeping the fragment below alive; every
        // other fragment replaces the container's content.
        when (fragment) {
            is QuotesFullScreenFragment ->
                transaction.add(R.id.fragment_container, fragment)

            else ->
                transaction.replace(R.id.fragment_container, fragment)
        }

        // Commits made after state is saved are deferred to onPostResume, together with the update
        // of the current fragment.
        if (stateSavedNotRestored) {
            pendingTransactionQueue.add(Pair(transaction, fragment))
        } else {
            transaction.commitAllowingStateLoss()
            this.fragment = fragment
        }
    }

    fun startActivityWithSharedElement(
        sharedElement: View,
        transitionName: String,
        newActivityIntent: Intent
    ) {
        val animationOptions =
            ActivityOptions.makeSceneTransitionAnimation(
                this,
                android.util.Pair(sharedElement, transitionName)
            ).toBundle()
        startActivity(newActivityIntent, animationOptions)
    }

    /**
     * The arguments are delivered to onRegainFocus of the fragment that back navigation reveals.
     */
    fun navigateBackWith(args: Bundle) {
        backNavigationArgs = args
        onBackPressed()
    }

    override fun onBackPressed() {
        // The last fragment the manager reports is treated as the top one.
        val currentFragment = supportFragmentManager.fragments.lastOrNull() as? ContainableFragment

        // Shared by all three paths. A fragment that prevents navigation receives it and decides
        // whether to run it later.
        val backNavigate = {
            try {
                performBackNavigation()
            } catch (e: IllegalStateException) {
                // Fragment lost before being able to transition fragment
                // TODO: Add some feedback here?
                Lg.e("Back navigation failed")
                e.printStackTrace()
            }
            Unit
        }

        if (currentFragment != null) {
            if (currentFragment.isPreventingNavigation) {
                currentFragment.onNavigationWasPrevented(backNavigate)
            } else {
                backNavigate()
            }
        } else {
            backNavigate()
        }
    }

    /**
     * Example: stack [Home, Interstitial, Detail]. Detail is popped, Interstitial is skipped and
     * popped, and Home gets onRegainFocus(args). If only the bottom entry is reached, a root
     * fragment finishes the activity; otherwise it is popped and the default fragment is pushed.
     */
    private fun performBackNavigation() {
        val args = backNavigationArgs
        // Cleared before any step that can throw, so the arguments are used at most once.
        backNavigationArgs = null

        if (supportFragmentManager.backStackEntryCount == 0) {
            finish()
            return
        }

        var fragmentClass =
            supportFragmentManager.getBackStackEntryAt(supportFragmentManager.backStackEntryCount - 1).name

        var fragment = ContainableFragment.createContainableFragmentFromString(fragmentClass)
        // Backing out of a root fragment ends the activity instead of popping it.
        if (fragment != null && fragment.isRootFragment) {
            finish()
            return
        }

        for (iii in supportFragmentManager.backStackEntryCount - 1 downTo 0) {
            if (iii == 0) {
                fragmentClass = supportFragmentManager.getBackStackEntryAt(iii).name
                fragment = ContainableFragment.createContainableFragmentFromString(fragmentClass)
                if (fragment != null && fragment.isRootFragment) {
                    finish()
                } else {
                    supportFragmentManager.popBackStackImmediate()
                    pushFragment(getDefaultFragment())
                }

                break
            }

            supportFragmentManager.popBackStackImmediate()
            // After the pop, the entry at iii - 1 is the new top.
            fragmentClass = supportFragmentManager.getBackStackEntryAt(iii - 1).name ?: ""

            fragment = ContainableFragment.createContainableFragmentFromString(fragmentClass)
            if (fragment?.isInterstitial == true) {
                continue
            }

            // The newest live fragment whose class matches the revealed entry regains focus.
            for (ii in supportFragmentManager.fragments.indices.reversed()) {
                val baseFragment = supportFragmentManager.fragments[ii]
                if (baseFragment is ContainableFragment) {
                    if (baseFragment::class.java.name == fragmentClass) {
                        baseFragment.onRegainFocus(args)
                        break
                    }
                }
            }

            // Stops at the first non-interstitial entry, so only one real screen is popped per
            // back press.
            break
        }
    }

    /**
     * The loop body runs at most once. If the top entry is interstitial nothing happens; otherwise
     * the newest matching fragment gets onRegainFocus(null).
     */
    fun fireTopFragmentRegainFocus() {
        for (iii in supportFragmentManager.backStackEntryCount - 1 downTo 0) {
            val fragmentClass = supportFragmentManager.getBackStackEntryAt(iii).name ?: ""

            val fragment = ContainableFragment.createContainableFragmentFromString(fragmentClass)
            if (fragment?.isInterstitial == true) {
                break
            }

            for (ii in supportFragmentManager.fragments.indices.reversed()) {
                val baseFragment = supportFragmentManager.fragments[ii]
                if (baseFragment is ContainableFragment) {
                    if (baseFragment::class.java.name == fragmentClass) {
                        baseFragment.onRegainFocus(null)
                        break
                    }
                }
            }

            break
        }
    }

    /**
     * The newest survey fragment is told to switch profile and close surveys before the top
     * fragment reloads.
     */
    fun switchAccountAndFireTopFragmentRegainFocus() {
        val surveyFragment = supportFragmentManager.fragments.findLast { it is SurveyFragment }
        (surveyFragment as? SurveyFragment)?.switchProfileAndCloseAnySurvey()
        fireTopFragmentRegainFocus()
    }

    /**
     * Stays (0, 0) when no default display is available.
     */
    override fun getRealScreenSize(): Point {
        val screenResolution = Point()
        val display = getPlatformCompatDefaultDisplay()
        display?.getRealSize(screenResolution)
        return screenResolution
    }

    /**
     * Themes the decor view, then each ContainableFragment that currently has a view.
     */
    override fun propagateTheme(theme: Theme) {
        applyTheme(window.decorView)

        supportFragmentManager.fragments.forEach {
            (it as? ContainableFragment)?.view?.also { fragmentView ->
                it.applyTheme(fragmentView, theme)
            }
        }
    }

    override fun animateThemeFrom(
        oldTheme: Theme,
        showGradientNow: Boolean,
        startTimeOfDay: DayPeriod?
    ) {
        val endTheme = ThemeUtil.theme.toTheme()
        val isStockTheme = ThemeUtil.theme is StockTheme

        if (isStockTheme) {
            // Without a start period the gradients transition toward the current clock period.
            val timeOfDayToUse = startTimeOfDay ?: DayPeriod.getCurrent()

            GradientUtil.transitionBetween(
                activity = this,
                startingPoints = gradientElementStartingPoints,
                views = gradientViewElements,
                startTheme = oldTheme,
                endTheme = endTheme,
                endingTimeOfDay = timeOfDayToUse
            )

            // In this branch the gradients fade in and start moving when showGradientNow is false.
            if (!showGradientNow) {
                for (gradient in gradientViewElements) {
                    gradient.fadeIn()
                }

                GradientUtil.setGradientInMotion(
                    startingPoints = gradientElementStartingPoints,
                    views = gradientViewElements,
                    pathVector = gradientElementEndPoint,
                    scale = GRADIENT_ELEMENT_SIZE_AS_SCREEN_WIDTH_FACTOR
                )
            }
        } else {
            // Non-stock themes blend colours over 2 seconds. At fraction 0.5, each frame paints
            // the halfway mix of the old and new themes and propagates it to every fragment.
            val colourTransitionDuration = 2000L

            val forwardsBackwardsInterpolator = ValueAnimator.ofFloat(0f, 1f)
            forwardsBackwardsInterpolator.duration = colourTransitionDuration
            forwardsBackwardsInterpolator.addUpdateListener {
                val blend = Theme.mix(oldTheme, endTheme, it.animatedFraction)
                applyBackgroundColour(blend)
                propagateTheme(blend)
            }
            forwardsBackwardsInterpolator.start()

            // In this branch the gradients fade out when showGradientNow is true.
            if (showGradientNow) {
                for (gradient in gradientViewElements) {
                    gradient.fadeOut()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Run on every resume with the root of the decor view.
        KeyboardUtil.setupUI(this, window.decorView.rootView)
    }

    /**
     * The second path segment of the intent's data URI. Example: "/x/abc" gives "abc". Data with
     * fewer than two segments throws, and no data gives null.
     */
    @get:JvmName("companyUuidForQrOrUniversalLinkValue")
    val companyUuidForQrOrUniversalLink: String?
        get() {
            intent.data?.let {
                return it.pathSegments.get(1)
            }

            return null
        }
    fun getCompanyUuidForQrOrUniversalLink() = companyUuidForQrOrUniversalLink

    /**
     * Values live in ApplicationUtil, so they outlive this activity. Null means the entitlement is
     * not known yet.
     */
    companion object AppLifetimeVars {
        val isCurrentUserPremium get() = ApplicationUtil.currentUserIsPremium
        val isCurrentUserBoughtRemoveAds get() = ApplicationUtil.currentUserBoughtRemoveAds

        fun setCurrentUserPremium(v: Boolean?) {
            ApplicationUtil.currentUserIsPremium = v
        }

        fun setUserBoughtRemoveAds(v: Boolean?) {
            ApplicationUtil.currentUserBoughtRemoveAds = v
        }

        fun shouldShowAdBannerInFreeFragments(): Boolean {
            // Defaults to showing ads when the flags are not loaded or the flag is missing.
            val shouldUseAds = (ObjectCache
                .Id
                .FeatureFlags
                .getNow() as? FeatureFlags)
                ?.getFlag("t4166-show-banner-ads")
                ?: true

            val alreadyHaveRemoveAds = isCurrentUserPremium == true
                    || isCurrentUserBoughtRemoveAds == true

            // Example: flag missing, premium false and remove-ads true gives false.
            return shouldUseAds && !alreadyHaveRemoveAds
        }

        /**
         * Only premium hides quote-list ads; a remove-ads purchase alone does not. Example:
         * remove-ads true, premium false and flag missing gives true.
         */
        fun shouldShowAdsInQuoteList(): Boolean {
            val shouldUseAds = (ObjectCache
                .Id
                .FeatureFlags
                .getNow() as? FeatureFlags)
                ?.getFlag("t4166-show-banner-ads")
                ?: true

            val alreadyHaveRemoveAds = isCurrentUserPremium == true

            return shouldUseAds && !alreadyHaveRemoveAds
        }
    }
}
