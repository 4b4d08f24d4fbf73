/*
 * Builds the settings screen: it caches the views and wires each row to push a sub-screen, open a
 * browser or run an account action. Rows are shown or hidden by profile type, premium status,
 * biometric support and ad consent. A SettingsPresenter is created in onEarlyCreateView and linked
 * to the host's billing manager. setupButtons reads the lateinit views, so cacheElements has to
 * run first. Subscription restore runs attemptSubscriptionRestore, then onPurchaseTokenQueried,
 * then a restorePurchase request, then onRestorableAccountRetrieved or onRestoreAccountFailure,
 * with the restore button disabled throughout. A companion object holds a weakly referenced,
 * preloaded spotlight animation shared by every instance.
 */
package com.telrero.dailyfixme.scenes.settings

import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.biometric.BiometricManager
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.api.errors.DfmApiError
import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.telrero.dailyfixme.api.interfaces.DfmErrorResponse
import com.telrero.dailyfixme.api.responses.RegisterResponse
import com.telrero.dailyfixme.api.routes.RegistrationRoutes
import com.telrero.dailyfixme.api.routes.SurveyRoutes
import com.telrero.dailyfixme.billing.BillingPresenter
import com.telrero.dailyfixme.billing.RestoreAccountPresenter
import com.telrero.dailyfixme.contracts.QuotesOwner
import com.telrero.dailyfixme.enums.SurveyPage
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.extensions.composeSupportEmail
import com.telrero.dailyfixme.scenes.aboutus.AboutUsFragment
import com.telrero.dailyfixme.scenes.aboutus.AttributionFragment
import com.telrero.dailyfixme.scenes.aboutus.ThemeSelectorFragment
import com.telrero.dailyfixme.scenes.biometric.BiometricFragment
import com.telrero.dailyfixme.scenes.changeappicon.ChangeAppIconFragment
import com.telrero.dailyfixme.scenes.configurereminders.ConfigureRemindersFragment
import com.telrero.dailyfixme.scenes.container.ContainableFragment
import com.telrero.dailyfixme.scenes.container.ContainerAbstract
import com.telrero.dailyfixme.scenes.container.LoggedInContainerActivity
import com.telrero.dailyfixme.scenes.getpremium.GetPremiumFragment
import com.telrero.dailyfixme.scenes.interstitial.AdMobInitialiseInterstitial
import com.telrero.dailyfixme.scenes.interstitial.RestoreSubscriptionInterstitial
import com.telrero.dailyfixme.scenes.language.SettingsLanguageFragment
import com.telrero.dailyfixme.scenes.notificationcenter.NotificationCenterFragment
import com.telrero.dailyfixme.scenes.quotespotlightview.QuoteSpotlightViewFragment
import com.telrero.dailyfixme.scenes.settingsrecentquotes.SettingsRecentQuotesFragment
import com.telrero.dailyfixme.scenes.settingsvoice.SettingsVoiceFragment
import com.telrero.dailyfixme.scenes.submitquote.SubmitQuoteFragment
import com.telrero.dailyfixme.scenes.survey.SurveyFragment
import com.telrero.dailyfixme.scenes.updatepersonalinfo.UpdatePersonalInfoFragment
import com.telrero.dailyfixme.traits.AccountDeletingFragment
import com.telrero.dailyfixme.traits.SharesAppInvites
import com.telrero.dailyfixme.traits.UserFeedbackDialogTraits
import com.telrero.dailyfixme.utils.ApplicationUtil
import com.telrero.dailyfixme.utils.FragmentTransition
import com.telrero.dailyfixme.utils.Lg
import com.telrero.dailyfixme.utils.ProfileUtil
import com.telrero.dailyfixme.utils.ThemeUtil
import com.telrero.dailyfixme.utils.gone
import com.telrero.dailyfixme.utils.visible
import com.telrero.dailyfixme.utils.visibleIf
import com.telrero.dailyfixme.widgets.DfmButton
import com.telrero.dailyfixme.widgets.DfmFullWidthButton
import com.telrero.dailyfixme.widgets.DfmImageButton
import com.telrero.dailyfixme.widgets.DfmTextButton
import com.telrero.dailyfixme.widgets.DfmToolbar
import java.lang.ref.WeakReference

private val LINK_FACEBOOK = "https://www.facebook.com/exampleapp"
private val LINK_INSTAGRAM = "https://www.instagram.com/exampleapp"
private val LINK_LINKED_IN = "https://www.linkedin.com/company/exampleapp/"

class SettingsFragment: ContainableFragment(),
    SettingsView,
    SharesAppInvites,
        AccountDeletingFragment
{
    override val layoutId: Int = R.layout.settings_fragment
    override val rootLayoutId: Int = R.id.settings_fragment
    // Pairs each view id with the ViewTheme it is styled with. The Facebook row uses the id
    // settings_bookface_button, matching cacheElements.
    override var themedElements: Map<Int, ViewTheme> = mapOf(
        R.id.toolbar to ViewTheme.TOOLBAR,
        R.id.close_button to ViewTheme.DFM_IMAGE_BUTTON_LAYERED_COMPANY_BG_ON_PRIMARY_PERSONAL_PRIMARY_ON_WHITE,
        R.id.settings_log_out_button to ViewTheme.DFM_TEXT_BUTTON_SOLID_PRIMARY_STYLE,
        R.id.settings_go_premium_button to ViewTheme.DFM_WIDGET,
        R.id.settings_heading_settings to ViewTheme.TEXT_PRIMARY,
        R.id.settings_themes_button to ViewTheme.DFM_WIDGET,
        R.id.settings_quote_reminders_button to ViewTheme.DFM_WIDGET,
        R.id.settings_recent_quotes_button to ViewTheme.DFM_WIDGET,
        R.id.settings_quote_spotlight_view_button to ViewTheme.DFM_WIDGET,
        R.id.settings_widget_explainer_button to ViewTheme.DFM_WIDGET,
        R.id.settings_notification_center_button to ViewTheme.DFM_WIDGET,
        R.id.settings_change_app_icon_button to ViewTheme.DFM_WIDGET,

        R.id.settings_restore_button to ViewTheme.DFM_WIDGET,
        R.id.settings_cancel_button to ViewTheme.DFM_WIDGET,

        R.id.settings_favourites_button to ViewTheme.DFM_WIDGET,
        R.id.settings_submit_quote_button to ViewTheme.DFM_WIDGET,
        R.id.settings_quote_translation_button to ViewTheme.DFM_WIDGET,
        R.id.settings_invite_friend_button to ViewTheme.DFM_WIDGET,
        R.id.settings_write_review_button to ViewTheme.DFM_WIDGET,
        R.id.settings_feedback_button to ViewTheme.DFM_WIDGET,
        R.id.settings_about_button to ViewTheme.DFM_WIDGET,
        R.id.settings_instagram_button to ViewTheme.DFM_WIDGET,
        R.id.settings_bookface_button to ViewTheme.DFM_WIDGET,
        R.id.settings_linkedin_button to ViewTheme.DFM_WIDGET,
        R.id.settings_personal_info_button to ViewTheme.DFM_WIDGET,
        R.id.settings_delete_account_button to ViewTheme.DFM_WIDGET,
        R.id.settings_heading_my_quotes to ViewTheme.TEXT_PRIMARY,
        R.id.settings_heading_support to ViewTheme.TEXT_PRIMARY,
        R.id.settings_heading_follow_us to ViewTheme.TEXT_PRIMARY,
        R.id.settings_heading_my_profile to ViewTheme.TEXT_PRIMARY,
        R.id.settings_heading_other to ViewTheme.TEXT_PRIMARY,
        R.id.settings_privacy_policy to ViewTheme.DFM_WIDGET,
        R.id.settings_terms_conditions to ViewTheme.DFM_WIDGET,
        R.id.settings_biometric_login to ViewTheme.DFM_WIDGET,
        R.id.settings_ad_options to ViewTheme.DFM_WIDGET,
        R.id.settings_attributions to ViewTheme.DFM_WIDGET,
        R.id.settings_debug_clear_iap to ViewTheme.DFM_WIDGET,
        R.id.settings_voice to ViewTheme.DFM_WIDGET,
        R.id.divider_line to ViewTheme.BG_COLOUR_PRIMARY,
        R.id.settings_version_name to ViewTheme.TEXT_PRIMARY,
        R.id.company_logo to ViewTheme.IMAGE_COMPANY_LOGO,
        R.id.me_logo to ViewTheme.IMAGE_TINT_PRIMARY,
        R.id.settings_version_code to ViewTheme.TEXT_PRIMARY
    )

    override val showsNavbar: Boolean = false

    // The restore button is disabled only while a restore is running (attemptSubscriptionRestore),
    // so leaving the screen is blocked until reenableUi runs.
    override fun isPreventingNavigation(): Boolean {
        return !restoreButton.isEnabled
    }
    override val showsAdBanner: Boolean = false

    // These view references are filled in cacheElements. Reading any of them earlier throws
    // UninitializedPropertyAccessException.
    private lateinit var logoutButton: DfmTextButton
    private lateinit var closeButton: DfmImageButton
    private lateinit var goPremiumButton: DfmButton
    private lateinit var goPremiumButtonContainer: ViewGroup
    private lateinit var themesButton: DfmFullWidthButton
    private lateinit var quoteRemindersButton: DfmFullWidthButton
    private lateinit var recentQuotesButton: DfmFullWidthButton
    private lateinit var quoteSpotlightViewButton: DfmFullWidthButton
    private lateinit var widgetsButton: DfmFullWidthButton
    private lateinit var notificationsButton: DfmFullWidthButton
    private lateinit var changeAppIconButton: DfmFullWidthButton
    private lateinit var restoreButton: DfmFullWidthButton
    private lateinit var cancelButton: DfmFullWidthButton
    private lateinit var favouritesButton: DfmFullWidthButton
    private lateinit var submitQuoteButton: DfmFullWidthButton
    private lateinit var quoteTranslationButton: DfmFullWidthButton
    private lateinit var voiceButton: DfmFullWidthButton
    private lateinit var inviteFriendButton: DfmFullWidthButton
    private lateinit var writeReviewButton: DfmFullWidthButton
    private lateinit var feedbackButton: DfmFullWidthButton
    private lateinit var aboutButton: DfmFullWidthButton
    private lateinit var instagramButton: DfmFullWidthButton
    private lateinit var facebookButton: DfmFullWidthButton
    private lateinit var linkedInButton: DfmFullWidthButton
    private lateinit var personalInfoButton: DfmFullWidthButton
    private lateinit var deleteAccountButton: DfmFullWidthButton
    private lateinit var privacyPolicyButton: DfmFullWidthButton
    private lateinit var termsConditionsButton: DfmFullWidthButton
    private lateinit var biometricSettingsButton: DfmFullWidthButton
    private lateinit var adOptionsButton: DfmFullWidthButton
    private lateinit var attributionsButton: DfmFullWidthButton
    private lateinit var debugOnlyDeleteIapButton: DfmFullWidthButton
    private lateinit var deleteProgressOverlay: ViewGroup
    private lateinit var versionContainer: LinearLayout
    private lateinit var versionName: TextView
    private lateinit var versionCode: TextView
    private lateinit var companyLogo: ImageView
    private lateinit var meLogo: ImageView
    private lateinit var toolbar: DfmToolbar
    private lateinit var progress: ProgressBar
    // Assigned only in onEarlyCreateView, and only when the host activity is a ContainerAbstract.
    private lateinit var presenter: SettingsPresenterAbstract

    override fun cacheElements(view: View) {
        closeButton = view.findViewById(R.id.close_button)
        logoutButton = view.findViewById(R.id.settings_log_out_button)
        goPremiumButton = view.findViewById(R.id.settings_go_premium_button)
        goPremiumButtonContainer = view.findViewById(R.id.settings_go_premium_button_container)
        themesButton = view.findViewById(R.id.settings_themes_button)
        quoteRemindersButton = view.findViewById(R.id.settings_quote_reminders_button)
        recentQuotesButton = view.findViewById(R.id.settings_recent_quotes_button)
        quoteSpotlightViewButton = view.findViewById(R.id.settings_quote_spotlight_view_button)
        widgetsButton = view.findViewById(R.id.settings_widget_explainer_button)
        notificationsButton = view.findViewById(R.id.settings_notification_center_button)
        changeAppIconButton = view.findViewById(R.id.settings_change_app_icon_button)
        restoreButton = view.findViewById(R.id.settings_restore_button)
        cancelButton = view.findViewById(R.id.settings_cancel_button)
        favouritesButton = view.findViewById(R.id.settings_favourites_button)
        submitQuoteButton = view.findViewById(R.id.settings_submit_quote_button)
        quoteTranslationButton = view.findViewById(R.id.settings_quote_translation_button)
        voiceButton = view.findViewById(R.id.settings_voice)
        inviteFriendButton = view.findViewById(R.id.settings_invite_friend_button)
        writeReviewButton = view.findViewById(R.id.settings_write_review_button)
        feedbackButton = view.findViewById(R.id.settings_feedback_button)
        aboutButton = view.findViewById(R.id.settings_about_button)
        instagramButton = view.findViewById(R.id.settings_instagram_button)
        facebookButton = view.findViewById(R.id.settings_bookface_button)
        linkedInButton = view.findViewById(R.id.settings_linkedin_button)
        personalInfoButton = view.findViewById(R.id.settings_personal_info_button)
        deleteAccountButton = view.findViewById(R.id.settings_delete_account_button)
        privacyPolicyButton = view.findViewById(R.id.settings_privacy_policy)
        termsConditionsButton = view.findViewById(R.id.settings_terms_conditions)
        biometricSettingsButton = view.findViewById(R.id.settings_biometric_login)
        adOptionsButton = view.findViewById(R.id.settings_ad_options)
        attributionsButton = view.findViewById(R.id.settings_attributions)
        deleteProgressOverlay = view.findViewById(R.id.delete_account_overlay)
        debugOnlyDeleteIapButton = view.findViewById(R.id.settings_debug_clear_iap)
        versionContainer = view.findViewById(R.id.settings_version_container)
        versionName = view.findViewById(R.id.settings_version_name)
        versionCode = view.findViewById(R.id.settings_version_code)
        companyLogo = view.findViewById(R.id.company_logo)
        meLogo = view.findViewById(R.id.me_logo)
        toolbar = view.findViewById(R.id.toolbar)
        progress = view.findViewById(R.id.progress)
    }

    override fun onEarlyCreateView(view: View, rootView: ViewGroup?) {
        // If the host is not a ContainerAbstract, the method returns before the presenter is set,
        // the survey is checked or the animation is preloaded.
        val containerAbstract = activity as? ContainerAbstract ?: return
        presenter = SettingsPresenter(this)
        // The presenter has to implement BillingPresenter as well, otherwise this cast throws
        // ClassCastException. Linking it lets the billing manager reach it.
        containerAbstract.billingManager.linkPresenter(presenter as BillingPresenter)

        val survey = SurveyRoutes.getSurvey()
        // The survey screen is pushed on top only when a survey exists and SurveyRoutes says to
        // show it for the AppSettings page. Either condition being false skips it.
        if (survey != null && SurveyRoutes.showSurvey(SurveyPage.AppSettings)) {
            containerAbstract.pushFragment(
                SurveyFragment(survey),
                FragmentTransition.withCrossFade()
            )
        }

        // Starts the asynchronous animation load early, so a later spotlight screen can pick it up
        // through getPreLoadedSpotlightViewLottieComposition.
        preLoadSpotlightViewLottieComposition()
    }

    override fun onDestroy() {
        // Drops the shared animation reference before the base teardown. This also clears it for
        // any other instance, because the reference lives in the companion object.
        clearSpotlightViewLottieComposition()
        super.onDestroy()
    }

    override fun setupButtons(view: View) {
        // With no ContainerAbstract host, no listeners are attached and the visibility rules below
        // are not applied.
        val containerAbstract = activity as? ContainerAbstract ?: return

        val biometricManager = BiometricManager.from(containerAbstract)

        // The biometric row is only ever made visible here, and only when strong biometric
        // authentication reports BIOMETRIC_SUCCESS. This method never hides it.
        if (biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG) == BiometricManager.BIOMETRIC_SUCCESS) {
            biometricSettingsButton.visible()
        }

        closeButton.setOnClickListener {
            activity?.onBackPressed()
        }
        logoutButton.setOnClickListener {
            // The spinner shown here is hidden again in onStop. The cached theme data is cleared
            // before the login is cleared.
            progress.visibility = View.VISIBLE
            ThemeUtil.clearCachedThemeData()
            // A personal member's login token stays valid, so the landing can offer the account again.
            ProfileUtil.getProfile()?.takeIf { it.isPersonal }?.let { (activity as? LoggedInContainerActivity)?.presenter?.savePersonalUserToken(it.loginToken) }
            (activity as ContainerAbstract).clearLoginAsync(true)
        }
        // For a premium user the whole upgrade container is hidden and no click listener is
        // attached to the button.
        if ((requireActivity() as ContainerAbstract).currentUserIsPremium) {
            goPremiumButtonContainer.gone()
        } else {
            goPremiumButtonContainer.visible()
            goPremiumButton.setOnClickListener {
                containerAbstract.pushFragment(
                    GetPremiumFragment(),
                    FragmentTransition.withCrossFade()
                )
            }
        }

        // Only personal-signup profiles get the personal-info, restore and cancel rows. A null
        // profile falls into the else branch and hides all three.
        if (ProfileUtil.profile?.isPersonalSignupUser == true) {
            personalInfoButton.visibility = View.VISIBLE
            // This starting visibility follows premium status. It can be replaced later when the
            // presenter calls onCancelAndRestoreSubscriptionEnable.
            restoreButton.visibleIf((requireActivity() as ContainerAbstract).currentUserIsPremium)
            cancelButton.visibleIf((requireActivity() as ContainerAbstract).currentUserIsPremium)
            cancelButton.setOnClickListener {
                openPlaystoreAccount()
            }
            // Asks the presenter for the subscription state. Any answer arrives through
            // onCancelAndRestoreSubscriptionEnable.
            presenter.isUserSubscribes(resources)
            restoreButton.setOnClickListener {
                // The isEnabled check ignores taps while a restore is already in progress.
                if (restoreButton.isEnabled) {
                    attemptSubscriptionRestore()
                }
            }
        } else {
            personalInfoButton.visibility = View.GONE
            restoreButton.visibility = View.GONE
            cancelButton.visibility = View.GONE
        }

        // Sets up the theme row and the logo choice, which depend on whether the profile is
        // personal (see configureThemesButton).
        configureThemesButton()

        quoteRemindersButton.setOnClickListener {
            pushFragmentCallback(
                ConfigureRemindersFragment(),
                FragmentTransition.withCrossFade()
            )
        }
        recentQuotesButton.setOnClickListener {
            pushFragmentCallback(
                SettingsRecentQuotesFragment(),
                FragmentTransition.withCrossFade()
            )
        }
        quoteSpotlightViewButton.setOnClickListener {
            pushFragmentCallback(
                QuoteSpotlightViewFragment(),
                FragmentTransition.withCrossFade()
            )
        }
        widgetsButton.setOnClickListener {
            pushFragmentCallback(
                WidgetExplainerFragment(),
                FragmentTransition.withCrossFade()
            )
        }
        notificationsButton.setOnClickListener {
            pushFragmentCallback(
                NotificationCenterFragment(),
                FragmentTransition.withCrossFade()
            )
        }
        changeAppIconButton.setOnClickListener {
            pushFragmentCallback(
                ChangeAppIconFragment(),
                FragmentTransition.withCrossFade()
            )
        }
        favouritesButton.setOnClickListener {
            (containerAbstract as QuotesOwner).cache.setTemporaryFavoritesDisplayMode(true)
            containerAbstract.onBackPressed()
        }
        submitQuoteButton.setOnClickListener {
            pushFragmentCallback(
                SubmitQuoteFragment(),
                FragmentTransition.withCrossFade()
            )
        }
        quoteTranslationButton.setOnClickListener {
            pushFragmentCallback(
                SettingsLanguageFragment(),
                FragmentTransition.withCrossFade()
            )
        }
        voiceButton.setOnClickListener {
            pushFragmentCallback(
                SettingsVoiceFragment(),
                FragmentTransition.withCrossFade()
            )
        }
        inviteFriendButton.setOnClickListener {
            // Whatever the invite sheet passes to its callback is shown as a short toast.
            showSendInviteSheetAsync {
                Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
            }
        }
        writeReviewButton.setOnClickListener {
            (containerAbstract as UserFeedbackDialogTraits).openRatingDialog(requireContext())
        }
        feedbackButton.setOnClickListener {
            containerAbstract.composeSupportEmail()
        }
        aboutButton.setOnClickListener {
            pushFragmentCallback(
                AboutUsFragment(),
                FragmentTransition.withCrossFade()
            )
        }
        instagramButton.setOnClickListener {
            openLink("https://www.instagram.com/sampleapp")
        }
        facebookButton.setOnClickListener {
            openLink("https://www.facebook.com/sampleapp")
        }
        linkedInButton.setOnClickListener {
            openLink("https://www.linkedin.com/company/sampleapp/")
        }
        personalInfoButton.setOnClickListener {
            pushFragmentCallback(
                UpdatePersonalInfoFragment(),
                FragmentTransition.withCrossFade()
            )
        }
        deleteAccountButton.setOnClickListener {
            beginDeletingAccount()
        }
        privacyPolicyButton.setOnClickListener {
            ApplicationUtil.openInBrowser("https://www.sampleapp.example/privacy-policy")
        }
        termsConditionsButton.setOnClickListener {
            ApplicationUtil.openInBrowser("https://www.sampleapp.example/terms-conditions")
        }
        biometricSettingsButton.setOnClickListener {
            pushFragmentCallback(
                BiometricFragment(),
                FragmentTransition.withCrossFade()
            )
        }
        attributionsButton.setOnClickListener {
            pushFragmentCallback(
                AttributionFragment(),
                FragmentTransition.withCrossFade()
            )
        }

        // Consent is needed unless the ad consent mode is NOT_REQUIRED. For example, NOT_REQUIRED
        // hides the row even when banners would be shown.
        val adConsentNeeded: Boolean =
                ApplicationUtil.getAdConsentMode() != ApplicationUtil.AdConsentMode.NOT_REQUIRED
        val shouldShowAds: Boolean =
                ContainerAbstract.AppLifetimeVars.shouldShowAdBannerInFreeFragments()
        // Both conditions must hold to show the ad options row. Otherwise it is hidden and its
        // listener is removed.
        if (adConsentNeeded && shouldShowAds) {
            adOptionsButton.visibility = View.VISIBLE
            adOptionsButton.setOnClickListener {
                reconfigureAdConsent()
            }
        } else {
            adOptionsButton.visibility = View.GONE
            adOptionsButton.setOnClickListener(null)
        }

        // The debug-only button is shown only against a staging API host
        if ("https://api.sampleapp.example".contains("staging")) {
            debugOnlyDeleteIapButton.visibility = View.VISIBLE
            debugOnlyDeleteIapButton.setOnClickListener {
                presenter.deleteAllIapPurchases()
            }
        } else {
            debugOnlyDeleteIapButton.visibility = View.GONE
        }
    }

    // Shows the account-deletion progress overlay. The next method hides it again.
    override fun showAccountDeleteInProgressOverlay() {
        deleteProgressOverlay.visibility = View.VISIBLE
    }

    override fun hideAccountDeleteInProgressOverlay() {
        deleteProgressOverlay.visibility = View.GONE
    }

    // Called by the presenter with the subscription state. It shows or hides the cancel and
    // restore rows together, replacing the premium-based visibility set in setupButtons.
    override fun onCancelAndRestoreSubscriptionEnable(enable: Boolean) {
        if (enable) {
            cancelButton.visibility = View.VISIBLE
            restoreButton.visibility = View.VISIBLE
        } else {
            cancelButton.visibility = View.GONE
            restoreButton.visibility = View.GONE
        }
    }

    override fun onStop() {
        super.onStop()
        // Hides the logout spinner when the screen stops, so it is not left showing if the user
        // comes back.
        progress.visibility = View.GONE
    }

    // A personal profile gets a working theme row and the personal logo, and the early return
    // skips the company branch. A null or non-personal profile shows the company logo and hides
    // the theme row.
    private fun configureThemesButton() {
        ProfileUtil.profile?.let {
            if (it.isPersonal) {
                themesButton.setOnClickListener {
                    (activity as? ContainerAbstract)?.pushFragment(
                        ThemeSelectorFragment(),
                        FragmentTransition.withCrossFade()
                    )
                }
                companyLogo.gone()
                meLogo.visible()
                return
            }
        }
        companyLogo.visible()
        themesButton.gone()
        meLogo.gone()
    }

    // Pushes the ad-consent interstitial set to pop back to this screen when it finishes. Nothing
    // happens without a ContainerAbstract host.
    private fun reconfigureAdConsent() {
        val containerAbstract = (activity as? ContainerAbstract) ?: return
        containerAbstract.pushFragment(
            AdMobInitialiseInterstitial.newInstanceBefore(
                AdMobInitialiseInterstitial.NextFragment.POP_BACK, true
            ),
            FragmentTransition.withCrossFade()
        )
    }


    // Opens the URL with ACTION_VIEW from the host activity. When no app can handle it, a
    // no-browser toast is shown instead of a crash. A detached fragment does nothing.
    private fun openLink(url: String) {
        val containerAbstract = (activity) ?: return
        try {
            val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            containerAbstract.startActivity(browserIntent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(
                containerAbstract,
                resources.getString(R.string.settings_no_browser_app),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    // Restore requires a Google sign-in, which is read through the BillingPresenter view of the
    // presenter. Without one, only a toast is shown and the button stays enabled.
    private fun attemptSubscriptionRestore() {
        if ((presenter as BillingPresenter).isSignedInGoogle) {
            // Disabling the button here also blocks navigation through isPreventingNavigation.
            // Only reenableUi turns it back on.
            restoreButton.isEnabled = false
            presenter.restoreAccount(resources)
        } else {
            context?.let {
                Toast.makeText(it, R.string.cs_must_have_google, Toast.LENGTH_SHORT).show()
            }
        }
    }

    // Opens the store's subscription management page. If no app can open it, the same
    // Google-required toast is shown and the stack trace is printed.
    private fun openPlaystoreAccount() {
        try {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/account/subscriptions")
                )
            )
        } catch (e: ActivityNotFoundException) {
            context?.let {
                Toast.makeText(it, R.string.cs_must_have_google, Toast.LENGTH_SHORT).show()
            }
            e.printStackTrace()
        }
    }

    // The single place that ends the "restore in progress" state, for both the button and
    // navigation blocking.
    private fun reenableUi() {
        restoreButton.isEnabled = true
    }

    // A null token or a null product id means there is nothing to restore: the UI is re-enabled
    // and a no-subscription warning is shown. Otherwise the button stays disabled while the
    // request runs.
    override fun onPurchaseTokenQueried(purchaseToken: String?, productId: String?) {
        if (purchaseToken == null || productId == null) {
            reenableUi()
            context?.let {
                Toast.makeText(it, R.string.ra_warning_no_subscription, Toast.LENGTH_SHORT).show()
            }
        } else {
            // The request's success and error results go to the two handlers below. Each error
            // ends in onRestoreAccountFailure, which re-enables the UI.
            RegistrationRoutes.restorePurchase(
                coroutineScope = lifecycleScope,
                purchaseToken = purchaseToken,
                subscriptionSku = productId,
                success = ::onRestorableAccountRetrieved,
                error = ::onRestoreAccountFailure
            )
        }
    }

    override fun onRestorableAccountRetrieved(response: DfmApiResponse) {
        // The response is assumed to be a RegisterResponse; any other type makes this cast throw.
        val registerResponse = response as RegisterResponse
        // If the account found is the one already signed in, the flow goes to the failure handler
        // with an empty DfmApiError instead of prompting.
        if (registerResponse.uuid == ProfileUtil.profile?.uuid) {
            onRestoreAccountFailure(DfmApiError(null))
            return
        }

        val activity = activity ?: return
        // The prompt is filled with the first name of the account to be restored.
        val prompt = activity.getString(R.string.restore_user_prompt_message, registerResponse.firstName)
        AlertDialog.Builder(activity)
            .setTitle(R.string.restore_user)
            .setMessage(prompt)
            .setPositiveButton(R.string.restore, { _, _ ->
                val restorePresenter: RestoreAccountPresenter = presenter
                // Restoring hands the response to the presenter through its
                // RestoreAccountPresenter interface. The fragment passes itself as the DfmView.
                restorePresenter.onAccountRestored(response, this)
            })
            .setNegativeButton(R.string.cancel_button, { _, _ ->
                reenableUi()
            })
            .setOnDismissListener(DialogInterface.OnDismissListener {
                // An AlertDialog is dismissed after any button press, so this listener re-enables
                // the UI after Restore as well as after Cancel or a back dismissal.
                reenableUi()
            })
            .show()
    }

    override fun onRestoreAccountFailure(err: DfmErrorResponse) {
        // The UI is re-enabled before choosing the next step, so navigation is unblocked either
        // way.
        reenableUi()
        val googleAvailability: GoogleApiAvailability = GoogleApiAvailability.getInstance()
        // With Google Play services available, the restore interstitial is pushed. Without them,
        // the restore and cancel rows are hidden because they cannot work.
        if (googleAvailability.isGooglePlayServicesAvailable(requireContext()) == ConnectionResult.SUCCESS) {
            pushFragmentCallback(
                RestoreSubscriptionInterstitial(),
                FragmentTransition.withCrossFade()
            )
        } else {
            restoreButton.visibility = View.GONE
            cancelButton.visibility = View.GONE
        }
    }

    // The companion state is static, so every SettingsFragment instance shares one preloaded
    // animation.
    companion object {
        /**
         * A WeakReference lets the garbage collector reclaim the composition, so a read can return
         * null even after a successful load.
         */
        private var spotlightViewLottieCompositionRef: WeakReference<LottieComposition>? = null

        /**
         * The composition is loaded from an asset asynchronously and stored when parsing succeeds.
         * A parse failure is only logged, and the reference stays as it was.
         */
        fun preLoadSpotlightViewLottieComposition() {
            LottieCompositionFactory.fromAsset(
                ApplicationUtil.getContext(),
                "spotlight_view_flashlight.json"
            ).addListener { composition ->
                spotlightViewLottieCompositionRef =
                    WeakReference(composition)
            }.addFailureListener { e ->
                Lg.d(
                    "Error parsing Lottie $e"
                )
            }
        }

        /**
         * Returns null if loading has not finished, failed, was cleared, or the composition was
         * collected. Callers must handle that case.
         */
        fun getPreLoadedSpotlightViewLottieComposition(): LottieComposition? {
            return spotlightViewLottieCompositionRef?.get()
        }

        /**
         * Clears the referent and then drops the wrapper, so the next get returns null until a new
         * preload completes.
         */
        fun clearSpotlightViewLottieComposition() {
            spotlightViewLottieCompositionRef?.clear()
            spotlightViewLottieCompositionRef = null
        }
    }
}
