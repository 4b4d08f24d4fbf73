/*
 * Hosts the logged-out fragment screens in a single activity and decides which screen to open from
 * an integer "fragment" extra on the intent. onCreate defaults that extra to the splash screen and
 * clears cached profile and theme data. It then builds the presenter with a callback into
 * pushFragment. On API 31 and above it holds back drawing until
 * notifySplashScreenRequirementsCompleted clears splashScreenShouldBeShown. fragmentFactory turns
 * the intent instruction into initial fragments or hands off to presenter.logIn, and onNewIntent
 * restarts the flow from a splash screen. The activity also drives five sign-up progress bars and
 * the company sign-up background, and finishes itself when it hands off to another activity.
 */
package com.telrero.dailyfixme.scenes.container

import android.animation.ValueAnimator
import android.annotation.TargetApi
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.telrero.dailyfixme.DfmAppWidget
import com.telrero.dailyfixme.DfmAppWidgetHabitsAndGoals
import com.telrero.dailyfixme.PrefsBackupAgent
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.enums.DayPeriod
import com.telrero.dailyfixme.enums.FragmentInstruction
import com.telrero.dailyfixme.extensions.StatusBarSetting
import com.telrero.dailyfixme.models.Quote
import com.telrero.dailyfixme.models.Theme
import com.telrero.dailyfixme.scenes.choosesignup.ChooseSignUpFragment
import com.telrero.dailyfixme.scenes.splashscreen.SplashScreenFragment
import com.telrero.dailyfixme.utils.FragmentTransition.Factory
import com.telrero.dailyfixme.utils.LayoutUtil
import com.telrero.dailyfixme.utils.ObjectCache
import com.telrero.dailyfixme.utils.ProfileUtil
import com.telrero.dailyfixme.utils.ThemeUtil
import com.telrero.dailyfixme.utils.gone
import com.telrero.dailyfixme.utils.visible

import kotlinx.coroutines.Job

/**
 * LoggedOutContainerActivity serves as a single activity that houses all the fragment screens that
 * are displayed in logged out state.
 *
 * Most of the app's logged out routing should continue to be done through supportFragmentManager pushes,
 * however at points where the user is coming back from another activity / application, the rules are
 * set via the Fragment Factory here.
 */
class LoggedOutContainerActivity : ContainerAbstract(), ContainerView {

    override var statusBarTopLightsOff: View? = null
    override var navbarLightsOffOverlay: View? = null
    override var navbar: View? = null
    override var adBannerContainer: ViewGroup? = null
    /**
     * Chooses how setSignUpProgress maps a step to a bar count; only startQROrUniversalLinkSignup
     * changes it.
     */
    var isQrSignUp: Boolean = false
        private set
    private lateinit var signupBackground: View
    private lateinit var indicatorContainer: LinearLayout
    private lateinit var indicator1: ProgressBar
    private lateinit var indicator2: ProgressBar
    private lateinit var indicator3: ProgressBar
    private lateinit var indicator4: ProgressBar
    private lateinit var indicator5: ProgressBar
    override val layoutID = R.layout.container_activity_logged_out
    public lateinit var presenter: LoggedOutContainerPresenter
    private val startupInstruction = FragmentInstruction.SPLASH_SCREEN
    /**
     * Read on every pre-draw pass while the listener from delayFirstFrame is attached, so clearing
     * it is what lets the first frame appear.
     */
    private var splashScreenShouldBeShown: Boolean = true
    override var paddedNavViews: Array<View> = emptyArray()
    /**
     * Order matters: index i holds indicator i+1, and setSignUpProgress fills bars from index 0
     * upward.
     */
    private val progressBars = mutableListOf<ProgressBar>()
    private val indicators = mutableListOf<View>()

    override fun getDefaultFragment(): Fragment {
        return SplashScreenFragment(false)
    }

    override fun getStatusBarSetting(): StatusBarSetting {
        return StatusBarSetting.BRIGHT
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        //If there's no fragment command, assume this is the coldstart startup screen
        if(intent?.extras?.get("fragment") == null) {
            // A cold start with no instruction is treated as SPLASH_SCREEN, so fragmentFactory
            // takes its splash branch rather than the null branch.
            intent.putExtra("fragment", startupInstruction.ordinal)
            intent.putExtra(
                "QuoteNotificationOrWidget", intent?.extras?.getParcelable<Quote>(
                    "QuoteNotificationOrWidget"
                )
            )
        }
        ProfileUtil.clearCachedProfileData()
        //We want themes to start from a default on every logged out session.
        ThemeUtil.clearCachedThemeData()

        // The presenter is assigned before super.onCreate because fragmentFactory dereferences it
        // in its company-profile and NOTICE branches.
        presenter = LoggedOutContainer(this, intent) { fragment, transition ->
            pushFragment(
                fragment,
                transition
            )
        }
        super.onCreate(savedInstanceState)
        ObjectCache.Id.FeatureFlags.preload() //Preload feature flags

        /*
         Setup for the splash screen
         Once the splash screen requirements have been met (at the appropriate points in lifecycle)
         toggle splashScreenShouldBeShown to false to release the splash screen and show the UI.
         */
        if (splashScreenShouldBeShown) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                delayFirstFrame()
            } else {
                // Without this, nothing would clear the flag in time, and onResume would keep
                // trying to apply a splash theme on devices that lack the API.
                splashScreenShouldBeShown = false //Ignore this behaviour on devices prior to API 31
            }
        }

        signupBackground = findViewById(R.id.signup_background)
        indicatorContainer = findViewById(R.id.sign_up_indicator_container)
        indicator1 = findViewById(R.id.indicator1)
        indicator2 = findViewById(R.id.indicator2)
        indicator3 = findViewById(R.id.indicator3)
        indicator4 = findViewById(R.id.indicator4)
        indicator5 = findViewById(R.id.indicator5)
        progressBars.add(indicator1)
        progressBars.add(indicator2)
        progressBars.add(indicator3)
        progressBars.add(indicator4)
        progressBars.add(indicator5)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Only the data URI of the new intent is copied onto the activity's current intent; its
        // extras are not merged.
        this.intent.data = intent?.data
        // Passing null with the inclusive flag pops every back stack entry, so the new splash
        // screen starts a fresh stack.
        supportFragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        pushFragment(
            SplashScreenFragment(getCompanyUuidForQrOrUniversalLink()),
            Factory.withCrossFade()
        )
    }


    override fun onResume() {
        super.onResume()
        // Reapplied on each resume until the flag is cleared, so the colour matches the current
        // day period if the app is resumed before the splash is released.
        if (splashScreenShouldBeShown && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            setSplashTheme()
        }
    }


    override fun applyTheme(rootView: View, theme: Theme) {
        ThemeUtil.applyTheme(
            rootView, themedElements
        )
    }

    /**
     * Call to inform the activity that the requirements for dismissal of the splash screen have been met.
     * The only time this should be called is immediately before the revealing of a content view that fills the screen.
     * Otherwise, the transition between the splash screen and the content may look jarring or unpolished.
     */
    override fun notifySplashScreenRequirementsCompleted() {
        // Once false, the next onPreDraw pass in delayFirstFrame lets drawing through and removes
        // its listener.
        splashScreenShouldBeShown = false
    }

    /**
     * Sets the colour of the splash screen depending on the time of day.
     * Only for API versions 31 and above.
     */
    @TargetApi(Build.VERSION_CODES.S)
    private fun setSplashTheme() {
        val style = when (DayPeriod.getCurrent()) {
            DayPeriod.SUNRISE -> R.style.AppTheme_Splash_Sunrise
            DayPeriod.MORNING -> R.style.AppTheme_Splash_Morning
            DayPeriod.MIDDAY -> R.style.AppTheme_Splash_Midday
            DayPeriod.AFTERNOON -> R.style.AppTheme_Splash_Afternoon
            DayPeriod.EVENING -> R.style.AppTheme_Splash_Evening
        }
        // Each DayPeriod value maps to its own splash style, so a new DayPeriod value would not
        // compile here until it is given a style.
        splashScreen.setSplashScreenTheme(style)
    }

    /**
     * Keeps the initial activity blank while still rendering the first frame and then
     * releasing the Splash Screen.
     */
    private fun delayFirstFrame() {
        val content: View = findViewById(android.R.id.content)
        content.viewTreeObserver.addOnPreDrawListener(
            object : ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    // Returning false cancels the current draw pass, so the window keeps showing
                    // the system splash until the flag is cleared.
                    return if (splashScreenShouldBeShown) {
                        // The content is not ready setting it as false
                        false
                    } else {
                        // The first frame is ready, start the splash screen exit animation
                        // removing the pre draw listener
                        content.viewTreeObserver.removeOnPreDrawListener(this)
                        true
                    }
                }
            }
        )
    }

    override fun clearLoginAsync(isNewLoginRequiredPostLogout: Boolean): Job {
        // Entitlements and widget memory are cleared synchronously; only the profile and login
        // data clearing is returned as a Job for the caller to await.
        clearUserEntitlements()
        DfmAppWidget.clearWidgetUpdateMemory()
        DfmAppWidgetHabitsAndGoals.clearWidgetUpdateMemory()
        return ProfileUtil.clearAllLoginDataAsync(this, isNewLoginRequiredPostLogout)
    }

    override fun fragmentFactory(): List<Pair<Fragment, Boolean>> {
        val fragmentsToAdd = mutableListOf<Pair<Fragment, Boolean>>()

        // The stored int is used as an index into FragmentInstruction.values(), so the extra must
        // be a valid ordinal. If extras exist but lack the key, Bundle.getInt returns 0 and the
        // first enum value is used.
        val instruction = intent?.extras?.let { FragmentInstruction.values()[it.getInt("fragment")] }
        when(instruction) {
            null -> {
                //Default to showing splash screen
                fragmentsToAdd.add( Pair(getDefaultFragment(), true))
            }
            FragmentInstruction.SPLASH_SCREEN -> {
                val splashScreenCompanyUuid = getCompanyUuidForQrOrUniversalLink()
                // Removing the key consumes the instruction once the splash branch has read it.
                intent?.extras?.remove("fragment")
                // A forced restore prompt takes priority over a stored company profile, so the
                // plain splash is shown even while logged in.
                if(PrefsBackupAgent.forceRestorePromptEvenWhileLoggedIn()) {
                    fragmentsToAdd.add(Pair(SplashScreenFragment(false), false))
                } else if(ProfileUtil.getProfile()?.isPersonal == false) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                        //Before API 31, switch the instruction to the company splash
                        intent?.putExtra("fragment", FragmentInstruction.COMPANY_SPLASH.ordinal)
                    }
                    // No fragment is added on this path, so the returned list is empty and the
                    // presenter takes over routing.
                    presenter.logIn()
                } else {
                    fragmentsToAdd.add(
                        Pair(
                            SplashScreenFragment(
                                splashScreenCompanyUuid),
                            false
                        )
                    )
                }
            }
            FragmentInstruction.NOTICE -> {
                // Posting defers logIn until after the current main-thread work finishes; this
                // branch also returns an empty list.
                Handler(Looper.getMainLooper()).post {
                    presenter.logIn()
                }
            }
            else ->  fragmentsToAdd.add(Pair(SplashScreenFragment(false), false))
        }
        return fragmentsToAdd
    }

    override fun moveToNextActivity(intent: Intent) {
        startActivity(intent)
        // Fades between activities, and finish removes this activity so Back does not return to
        // the logged-out screens.
        overridePendingTransition(R.anim.frag_fade_in, R.anim.frag_fade_out)
        finish()
    }

    override fun onUnexpectedLoginFailure(errorMessage: String?) {
        errorMessage?.let { LayoutUtil.simpleToast(it, this) }
        ThemeUtil.clearCachedThemeData()
        // The theme cache is cleared before the sign-up choice screen is shown, so it does not
        // keep the theme of the failed login.
        pushFragment(ChooseSignUpFragment(), Factory.withCrossFade())
    }

    override  fun onUnexpectedLoginFailure(interstitialView: ContainableFragment) {
        ThemeUtil.clearCachedThemeData()
        pushFragment(ChooseSignUpFragment(), Factory.withCrossFade())
        // ChooseSignUpFragment is pushed first so the interstitial sits above it and the sign-up
        // choice screen is underneath once the interstitial is gone.
        pushFragment(interstitialView, Factory.withCrossFade())
    }

    override fun animateThemeFrom(oldTheme: Theme, animated: Boolean, dayPeriod: DayPeriod?) {
        val newTheme = ThemeUtil.getTheme().toTheme()
        val animator: ValueAnimator = ValueAnimator.ofFloat(0f, 1f)
        animator.setDuration(2000)
        animator.addUpdateListener {
            // The fraction runs from 0 to 1 over 2000 ms, so at 500 ms the propagated theme is a
            // quarter of the way from oldTheme to newTheme, assuming Theme.mix blends linearly.
            val newAnimatedTheme = Theme.mix(oldTheme, newTheme, it.animatedFraction)
            propagateTheme(newAnimatedTheme)
        }
        animator.start()
    }

    override fun applyCompanySignupTheme(theme: Theme) {
        // Acts only while the default background is visible and then hides it, so repeated calls
        // do nothing until removeCompanySignupTheme shows it again.
        if(signupBackground.visibility == View.VISIBLE) {
            super.applyCompanySignupTheme(theme)
            gone(signupBackground)
            for (bar in progressBars) {
                // All five bars take the company's primary colour, including bars that are not yet
                // filled.
                bar.progressDrawable?.setTint(theme.getPrimaryColour())
            }
        }
    }

    override fun removeCompanySignupTheme() {
        super.removeCompanySignupTheme()
        visible(signupBackground)
    }

    fun toggleSignUpProgressVisibility(visibility: Int) {
        // Skips the write when the value already matches, so calling it on every step causes no
        // redundant visibility change.
        if(indicatorContainer.visibility != visibility) {
            indicatorContainer.visibility = visibility
        }
    }

    fun setSignUpProgress(currentProgress: SignupProgress) {
        toggleSignUpProgressVisibility(View.VISIBLE)

        // Quick sign-up orders its steps differently: SelectLanguage fills 2 bars there but 3 in
        // the standard flow, and ConfigureReminders fills 3 instead of 2.
        val progress = if (isQrSignUp) {
            getQuickSignUpIndicatorProgress(currentProgress)
        } else {
            currentProgress.stepNumber
        }

        // Bars 0 to progress-1 are animated to 100; for example, stepNumber 3 fills the first
        // three bars. Bars at or beyond progress are not changed by this loop.
        for (i in 0 until progress) {
            val newProgress = if (i <= progress) {
                100
            } else {
                0
            }
            animateProgressBar(progressBars[i], newProgress)
        }
    }

    private fun getQuickSignUpIndicatorProgress(currentProgress: SignupProgress): Int {
        return when (currentProgress) {
            SignupProgress.RegisterAccount -> 1
            SignupProgress.SelectLanguage -> 2
            SignupProgress.ConfigureReminders -> 3
            SignupProgress.SelectQuoteCategory -> 4
            SignupProgress.WidgetExplainer -> 5
        }
    }
  
    private fun animateProgressBar(progressBar: ProgressBar, progress: Int) {
        // Each animation starts from the bar's current value, so a bar that is already full
        // animates from 100 to 100 and shows no change.
        val animator = ValueAnimator.ofInt(progressBar.progress, progress)
        animator.duration = 1000
        animator.addUpdateListener { animation ->
            progressBar.progress = animation.animatedValue as Int
        }
        animator.start()
    }

    fun toggleSignUpBackgroundVisibility(visibility: Int) {
        signupBackground.visibility = visibility
    }

    fun startQROrUniversalLinkSignup(isQuickSignUp: Boolean) {
        // Besides the background colour, this sets the flag that decides which step-to-bar mapping
        // setSignUpProgress uses for the rest of the sign-up.
        if (isQuickSignUp) {
            signupBackground.setBackgroundColor(
                getColor(
                    android.R.color.black
                )
            )
            isQrSignUp = true
        } else {
            signupBackground.setBackgroundColor(
                getColor(R.color.background_signup_refresh)
            )
            isQrSignUp = false
        }
    }

    /**
     * stepNumber is the count of bars filled in the standard flow, from 1 to 5, matching the five
     * entries in progressBars.
     */
    enum class SignupProgress (val stepNumber: Int) {
        RegisterAccount(1),
        ConfigureReminders(2),
        SelectLanguage(3),
        WidgetExplainer(4),
        SelectQuoteCategory(5);
    }

    override fun remembersThemeTransitions(): Boolean {
        return false
    }
}
