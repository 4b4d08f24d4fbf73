/*
 * A full-screen step that settles the ad consent mode, then either opens the quotes screen or pops
 * back. onCreate resets the mode to UNCHECKED and may start a consent-info request. Once the view
 * exists, a feature flag may also start the consent form. Every path ends in dismissInterstitial:
 * consent already obtained, form answered, no form available, flag off, or a load error. Its
 * consentProcessCompleted guard lets only the first caller navigate, re-enable navigation and load
 * the banner. configureAdMode turns each outcome into one of ApplicationUtil's ad consent modes.
 */
package com.telrero.dailyfixme.scenes.interstitial

import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.scenes.container.ContainerAbstract
import com.telrero.dailyfixme.scenes.container.LoggedInContainerActivity
import com.telrero.dailyfixme.scenes.quotes.QuotesScreenFragment
import com.telrero.dailyfixme.utils.ApplicationUtil
import com.telrero.dailyfixme.utils.FeatureFlags
import com.telrero.dailyfixme.utils.FragmentTransition
import com.telrero.dailyfixme.utils.ObjectCache
import com.telrero.dailyfixme.utils.ProfileUtil

/**
 * Bundle key written by newInstanceBefore and read back in onCreate, as is the key below.
 */
private const val ARG_NEXT_FRAGMENT = "NextFragment"

private const val ARG_FORCE_CONSENT_FORM = "ForceConsent"

class AdMobInitialiseInterstitial: Interstitial() {

    /**
     * Where dismissInterstitial goes. HOME_QUOTES pushes the quotes screen unless one is already
     * in the fragment manager. POP_BACK calls the activity's onBackPressed.
     */
    enum class NextFragment {
        HOME_QUOTES, POP_BACK
    }

    companion object Factory {

        /**
         * Arguments go in the fragment Bundle. With forceConsentForm left false, an OBTAINED
         * status skips the form.
         */
        fun newInstanceBefore(
            nextFragment: NextFragment,
            forceConsentForm: Boolean = false
        ): AdMobInitialiseInterstitial {

            val fragment = AdMobInitialiseInterstitial()

            fragment.arguments = Bundle().apply {
                putSerializable(ARG_NEXT_FRAGMENT, nextFragment)
                putBoolean(ARG_FORCE_CONSENT_FORM, forceConsentForm)
            }

            return fragment
        }
    }

    override var themedElements: Map<Int, ViewTheme> = mapOf()
    override val layoutId = R.layout.ad_consent_interstitial
    override val rootLayoutId = R.id.ad_consent_interstitial

    /**
     * Used only as the debug geography in checkConsent's request parameters.
     */
    private val debugMode = ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA

    /**
     * Evaluated once, when the fragment object is constructed. It is true if the container reports
     * ads removed, or if a profile exists and is not a personal signup user. With no profile, only
     * the ads-removed value counts, and that value is false when no activity is attached.
     */
    private val skipAdConsentCheck: Boolean = run {
        val currentUserHasRemovedAds = activity?.let {
            (it as? ContainerAbstract)?.currentUserHasRemovedAds
        } ?: false

        ProfileUtil.getProfile()?.let {
            currentUserHasRemovedAds || !it.isPersonalSignupUser
        } ?: currentUserHasRemovedAds
    }

    /**
     * Replaced from the arguments in onCreate, as is forceConsentForm.
     */
    private var nextFragment = NextFragment.HOME_QUOTES
    private var forceConsentForm = true
    /**
     * Assigned in checkConsent, which onCreate runs whenever skipAdConsentCheck is false. loadForm
     * is only reached under that same condition.
     */
    private lateinit var consentInformation: ConsentInformation

    private var consentFormHasLoaded = false
    /**
     * Set once by dismissInterstitial. It stops a second navigation, stops onLateCreateView from
     * restarting the flow, and stops loadForm from reconfiguring afterwards.
     */
    private var consentProcessCompleted = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if(!skipAdConsentCheck) {
            checkConsent()
        }

        // Reset on every create, so a failed request keeps UNCHECKED rather than an earlier mode.
        ApplicationUtil.setAdConsentMode(ApplicationUtil.AdConsentMode.UNCHECKED)

        nextFragment = arguments?.getSerializable(ARG_NEXT_FRAGMENT) as? NextFragment ?: NextFragment.HOME_QUOTES
        forceConsentForm = arguments?.getBoolean(ARG_FORCE_CONSENT_FORM, false) ?: false
    }

    override fun onLateCreateView(view: View, container: ViewGroup?) {

        // Returns when the flow has already ended, for example when the view is created again
        // after dismissInterstitial ran.
        if(consentFormHasLoaded || consentProcessCompleted) return

        // Ads are removed or the user is not a personal signup user. The mode becomes NOT_REQUIRED
        // and the screen leaves at once.
        if(skipAdConsentCheck) {
            configureAdMode(false, false, false)
            dismissInterstitial()
            return
        }

        ObjectCache.Id.FeatureFlags.whenAvailable {

            // When detached, or when the cached object is not FeatureFlags, the callback does
            // nothing.
            if(isDetached) return@whenAvailable
            val flags = it as? FeatureFlags ?: return@whenAvailable

            // With the flag on, the form can load here as well as from checkConsent. Both paths
            // end in dismissInterstitial, whose guard stops the second one.
            if(flags.getFlag("t4166-show-consent-screen")) {
                loadForm()
            } else {
                configureAdMode(false, false, false)
                dismissInterstitial()
            }
        }
    }

    override fun cacheElements(view: View) {}
    override fun setupButtons(view: View) {}

    /**
     * Asks UMP for the current consent status. There are three outcomes: already obtained, form
     * available, or neither.
     */
    private fun checkConsent() {

        val debugSettings = ConsentDebugSettings.Builder(requireContext())
            .setDebugGeography(debugMode).build()

        val params = ConsentRequestParameters
            .Builder()
            .setConsentDebugSettings(debugSettings)
            .setTagForUnderAgeOfConsent(false)
            .build()

        consentInformation = UserMessagingPlatform.getConsentInformation(requireContext())

        consentInformation.requestConsentInfoUpdate(
            requireActivity(),
            params, { // Success callback

                // Statuses treated as already settled. It holds a single entry.
                val consentOptions = arrayOf(
                    ConsentInformation.ConsentStatus.OBTAINED,
                )

                val consentStatus = consentInformation.consentStatus

                // Example: status OBTAINED with forceConsentForm false gives configureAdMode(true,
                // true, true), so the mode becomes NPA_ONLY. With forceConsentForm true, the same
                // status falls through to the form.
                if(consentStatus in consentOptions && !forceConsentForm) {
                    configureAdMode(
                        checked = true,
                        canPersonaliseAds = true,
                        useNonPersonalisedAdMode = consentStatus == ConsentInformation.ConsentStatus.OBTAINED
                    )
                    dismissInterstitial()
                    return@requestConsentInfoUpdate
                }

                // With a form available, the ad mode is set and the screen left once the user has
                // answered it (see loadForm).
                if(consentInformation.isConsentFormAvailable) {
                    loadForm()
                    return@requestConsentInfoUpdate
                }

                // No form available: canPersonaliseAds false maps to NOT_REQUIRED.
                configureAdMode(
                    checked = true,
                    canPersonaliseAds = false,
                    useNonPersonalisedAdMode = false
                )
                dismissInterstitial()

            }, { // Failure callback
                // On failure, the UNCHECKED mode set in onCreate is kept.
                dismissInterstitial()
            }
        )
    }

    /**
     * Returns if the context is gone. While the status is REQUIRED, it shows the form and loads it
     * again after each dismissal. Once the status changes, and unless the flow has ended, it sets
     * NOT_REQUIRED and leaves. A load error just leaves.
     */
    private fun loadForm() {
        val context = context ?: return

        UserMessagingPlatform.loadConsentForm(context, { consentForm ->
            if (consentInformation.consentStatus == ConsentInformation.ConsentStatus.REQUIRED) {
                val activity = activity ?: return@loadConsentForm

                consentForm.show(activity) {
                    loadForm() // Load another form if consent status still hasn't changed.
                }
            } else if (!consentProcessCompleted) {
                // The form has been answered (or was not needed): the consent check ends here, as
                // it would have without a form.
                configureAdMode(
                    checked = true,
                    canPersonaliseAds = false,
                    useNonPersonalisedAdMode = false
                )
                dismissInterstitial()
            }
        }) {
            dismissInterstitial()
        }
    }

    /**
     * Not checked, or not allowed to personalise, gives NOT_REQUIRED. Otherwise the result is
     * NPA_ONLY or PERSONALISED. Examples: (true, false, false) gives NOT_REQUIRED, and (true,
     * true, false) gives PERSONALISED.
     */
    private fun configureAdMode(
        checked: Boolean,
        canPersonaliseAds: Boolean,
        useNonPersonalisedAdMode: Boolean
    ) {

        if(!checked || !canPersonaliseAds) {
            ApplicationUtil.setAdConsentMode(ApplicationUtil.AdConsentMode.NOT_REQUIRED)
            return
        }

        val mode = if(useNonPersonalisedAdMode) {
            ApplicationUtil.AdConsentMode.NPA_ONLY
        } else {
            ApplicationUtil.AdConsentMode.PERSONALISED
        }

        ApplicationUtil.setAdConsentMode(mode)
    }

    private fun dismissInterstitial() {

        // The consent check and the consent form each end here; only the first navigates (a
        // second push would come before the first is committed, and a second pop would leave the
        // screen under it).
        if (consentProcessCompleted) return
        consentProcessCompleted = true

        (activity as? LoggedInContainerActivity)?.setNavigationEnabled(true)

        // Without a ContainerAbstract nothing navigates and no banner loads, but the guard flag
        // stays set.
        val containerActivity = activity as? ContainerAbstract ?: return

        when(nextFragment) {
            NextFragment.HOME_QUOTES -> {
                val fragments = containerActivity.supportFragmentManager.fragments
                val target = QuotesScreenFragment()

                // Compares class names, so any QuotesScreenFragment already present prevents a
                // duplicate push.
                val exists = fragments.filter {
                    it.javaClass.name == QuotesScreenFragment::class.java.name
                }

                if(exists.isEmpty())
                    containerActivity.pushFragment(
                        target, FragmentTransition.withCrossFade()
                    )
            }
            NextFragment.POP_BACK -> containerActivity.onBackPressed()
        }

        // Runs after navigating, once per flow because of the guard.
        containerActivity.loadAdBannerIfEnabled()
    }


}
