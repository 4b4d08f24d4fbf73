/*
 * Shows the splash screen for a minimum time while it migrates local data and loads the profile.
 * For personal sign-up users it also checks Play purchases, then sends the user on either to log
 * in or to the sign-up choice screen. The first onResume starts runTasks; once both the delay and
 * the data work finish, redirect runs on the main thread, and later resumes go straight to
 * redirect. When a universal-link uuid is given, a company-details fetch runs alongside. The flags
 * nextScreenRequested, companyDetailsFailed and shouldInflate then decide whether the redirect or
 * a fetch callback pushes the sign-up screen, so it is pushed only once.
 */
package com.telrero.dailyfixme.scenes.splashscreen

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast

import androidx.annotation.MainThread
import androidx.lifecycle.lifecycleScope

import com.telrero.dailyfixme.PrefsBackupAgent
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.api.reponses.CompanyDetailResponse
import com.telrero.dailyfixme.database.DatabaseSingleton
import com.telrero.dailyfixme.enums.findLongestSubscriptionIn
import com.telrero.dailyfixme.enums.findRemoveAdsPurchaseIn
import com.telrero.dailyfixme.scenes.DfmView
import com.telrero.dailyfixme.scenes.choosesignup.ChooseSignUpFragment
import com.telrero.dailyfixme.scenes.container.ContainableFragment
import com.telrero.dailyfixme.scenes.container.ContainerAbstract
import com.telrero.dailyfixme.scenes.container.LoggedOutContainerActivity
import com.telrero.dailyfixme.utils.FragmentTransition
import com.telrero.dailyfixme.utils.Lg
import com.telrero.dailyfixme.utils.Outcome
import com.telrero.dailyfixme.utils.ProfileUtil

import java.util.concurrent.CancellationException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// the fragment initialization parameters
private const val ARG_LOADING_ONLY = "LoadOnly"

class SplashScreenFragment : ContainableFragment, DfmView, SplashScreenView {

    override val layoutId: Int get() = R.layout.splash_screen_fragment

    override val rootLayoutId: Int get() = R.id.splash_screen_fragment

    override val isRootFragment: Boolean get() = true

    /**
     * Load-only mode is kept in the arguments so it survives recreation; onLateCreateView reads it
     * back to skip the delay and hide the icon.
     */
    constructor(loadOnly: Boolean) : this(null) {
        val bundle = Bundle()
        bundle.putBoolean("LoadOnly", loadOnly)
        arguments = bundle
    }
    constructor(universalLinkUuid: String?) : super() {
        this.universalLinkUuid = universalLinkUuid
    }

    constructor() : this(null)

     private var neglectDelay: Boolean = false

    /**
     * Minimum time on screen: 500 ms on API 31 (Android 12) and later, 1000 ms before that.
     */
    private val minimumSplashDuration = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        500L
    } else {
        1_000L
    }

    private var splashDurationMillis = minimumSplashDuration

    /**
     * Milliseconds still to wait before redirecting. It is -1 until onLateCreateView sets it and
     * is set to 0 once the tasks finish, so a later rerun of runTasks does not wait again.
     */
    internal var redirectCountdown = -1L

    internal val presenter = SplashScreenPresenter(this)

    /**
     * Set only once redirect gets past its early returns; until then, each onResume reruns
     * runTasks.
     */
    private var redirectHasRun = false

    private fun getParentActivity() = activity as? LoggedOutContainerActivity

    private val universalLinkUuid: String?

    private lateinit var universalLinkPresenter: SplashScreenUniversalLinkPresenter

    /**
     * Becomes false once a company-details callback has pushed the next screen, so any later push
     * attempt does nothing.
     */
    private var shouldInflate = true

    /**
     * Set when the splash redirect is ready to leave; the company-details callbacks push a screen
     * only after this.
     */
    private var nextScreenRequested = false

    /**
     * Records a fetch that failed before the redirect, so showNextScreen can fall back to the
     * plain sign-up screen.
     */
    private var companyDetailsFailed = false

    override fun onEarlyCreateView(view: View, container: ViewGroup?) {
        super.onEarlyCreateView(view, container)
        (activity as? LoggedOutContainerActivity)?.toggleSignUpBackgroundVisibility(
            if (ProfileUtil.getProfile() != null) View.GONE else View.VISIBLE
        )
        // Created here, before the fetch starts, so showNextScreen and the callbacks can read it;
        // the fetch itself is started only when a uuid was given.
        universalLinkPresenter = SplashScreen(this, requireActivity() as DfmView)
        universalLinkUuid?.let { universalLinkPresenter.fetchCompanyDetails(it) }
    }

    override fun onLateCreateView(view: View, container: ViewGroup?) {
        super.onLateCreateView(view, container)
        (activity as? ContainerAbstract)?.billingManager?.linkPresenter(presenter)
        arguments?.let {
            neglectDelay = it.getBoolean("LoadOnly", false)
        }
        // A negative countdown means the splash delay has not been set up yet
        if (redirectCountdown < 0L) {
            // Example: outside load-only mode on API 31, the countdown is 500 ms; in load-only
            // mode it is 0, so the delay task finishes at once.
            splashDurationMillis = if (neglectDelay) 0L else minimumSplashDuration
            redirectCountdown = splashDurationMillis
        }
        val imageView = view.findViewById<ImageView>(R.id.splash_icon)
        imageView.visibility = if (neglectDelay) View.GONE else View.VISIBLE
    }

    override fun onResume() {
        super.onResume()
        if (!redirectHasRun)
            runTasks()
        else
            redirect()

    }

    private fun runTasks() {
        val appContext = requireContext().applicationContext
        // The delay and the data work run side by side on the IO dispatcher, so the total wait is
        // the longer of the two, not their sum.
        lifecycleScope.launch(Dispatchers.IO) {
            val splashDelayTask = async {
                delay(redirectCountdown)
            }
            val dataOpsTask = async<Outcome<Unit, String>> {
                // Uses the application context captured before the coroutine started rather than
                // the fragment's, because requireContext throws once the fragment is detached.
                val db = DatabaseSingleton.getInstance(appContext)
                db.migrateLegacyData(this.coroutineContext)
                ProfileUtil.initialiseProfileIfNeeded(this.coroutineContext, db)
                // Only personal sign-up users have their purchases checked; all other users
                // succeed here with no billing calls.
                if (ProfileUtil.getProfile()?.isPersonalSignupUser != true) {
                    return@async Outcome.ok(Unit)
                }
                val listResult = presenter.getAllActivePurchases()
                // An error from listing or finalising the purchases ends the task with that
                // message, which is later shown as a toast.
                listResult.error?.let { return@async Outcome.err(it) }
                val purchases = listResult.unwrapSuccess()
                val finalisedResult = presenter.ensurePurchasesFinalised(purchases)
                finalisedResult.error?.let { return@async Outcome.err(it) }
                finalisedResult.unwrapSuccess()
                val currentPremiumPurchase = findLongestSubscriptionIn(purchases)
                val currentRemoveAdsPurchase = findRemoveAdsPurchaseIn(purchases)
                (activity as? ContainerAbstract)?.apply {
                    setCurrentUserIsPremium(currentPremiumPurchase != null)
                    setCurrentUserBoughtRemoveAds(currentRemoveAdsPurchase != null)
                }
                Outcome.ok(Unit)
            }
            var error: String? = null
            try {
                splashDelayTask.await()
                dataOpsTask.await().let { error = it.error }
            } catch (ex: CancellationException) {
                Lg.e("Splash screen tasks did not finish: ${ex.message}")
            }
            // Toast and navigation work runs on the main thread. The countdown is zeroed first, so
            // a rerun after a saved state redirects without delay.
            launch(Dispatchers.Main) {
                error?.let { showError(it) }
                redirectCountdown = 0L
                redirect()
            }
        }
    }

    internal fun redirect() {
        val hasProfile = ProfileUtil.getProfile() != null
        // With no LoggedOutContainerActivity, or once state is saved, nothing happens and
        // redirectHasRun stays false, so the next onResume runs the tasks again.
        val parentActivity = getParentActivity() ?: return
        val requireLogin = PrefsBackupAgent.forceRestorePromptEvenWhileLoggedIn()
        if (isStateSaved) return
        redirectHasRun = true
        // A stored profile logs the user in directly, unless the backup agent asks for a restore
        // prompt; in that case the next screen is shown instead.
        if (hasProfile && !requireLogin)
            parentActivity.presenter.logIn()
        else
            showNextScreen()
        parentActivity.notifySplashScreenRequirementsCompleted()
    }

    @MainThread
    internal fun showError(error: String) {
        val context = activity ?: return
        // The could-not-connect message is hidden only when the billing manager reports no Google
        // Play sign-in; a missing billing manager does not hide it.
        if (presenter.billingManager?.isSignedInGooglePlay() == false
            && error == getString(R.string.could_not_connect_to_gp)) return
        Toast.makeText(context, error, Toast.LENGTH_SHORT).show()
    }

    private fun showNextScreen() {
        if (universalLinkUuid == null) {
            // The splash screen is popped before the next screen is pushed, so pressing back does
            // not return to it.
            activity?.supportFragmentManager?.popBackStack()
            pushFragmentCallback(
                ChooseSignUpFragment(),
                FragmentTransition.withCrossFade()
            )
        } else {
            // If the company details have not arrived yet, nothing is pushed here.
            // onCompanyDetailsReceived pushes the screen when they arrive, and
            // onCompanyDetailsError pushes the plain sign-up screen if the fetch fails.
            nextScreenRequested = true
            val latestDetails = universalLinkPresenter.getLatestCompanyDetails()
            if (latestDetails != null) {
                onCompanyDetailsReceived(latestDetails)
            } else if (companyDetailsFailed) {
                onCompanyDetailsError()
            }
        }
    }

    override fun onCompanyDetailsReceived(companyDetails: CompanyDetailResponse) {
        // Only universal-link launches use this; without a uuid, a late reply is ignored.
        val uuid = universalLinkUuid ?: return
        if (nextScreenRequested && shouldInflate) {
            activity?.supportFragmentManager?.popBackStack()
            pushFragmentCallback(
                ChooseSignUpFragment.newInstance(
                    companyDetails,
                    uuid
                ),
                FragmentTransition.withCrossFade()
            )
            shouldInflate = false
        }
    }

    override fun onCompanyDetailsError() {
        companyDetailsFailed = true
        // Falls back to the plain sign-up screen, the same one shown when no universal link was
        // used.
        if (nextScreenRequested && shouldInflate) {
            activity?.supportFragmentManager?.popBackStack()
            pushFragmentCallback(
                ChooseSignUpFragment(),
                FragmentTransition.withCrossFade()
            )
            shouldInflate = false
        }
    }
}
