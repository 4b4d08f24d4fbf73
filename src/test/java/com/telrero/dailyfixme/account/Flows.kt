/*
 * The UI paths shared by the account tests, each built on Host and taken as a user would take
 * them. landing launches the app and waits for the sign-up choice; registerPersonal and
 * personalLoggedIn walk the personal sign-up and its onboarding to the logged-in shell. Every step
 * waits with Host.settle for the next screen before acting, so callers must pass the activity that
 * is currently showing. tapTop and typeTop look views up only within the top fragment, and
 * closeDialogs is meant for tearDown.
 */
package com.telrero.dailyfixme.account

import android.app.Activity
import android.content.DialogInterface
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.scenes.choosesignup.ChooseSignUpFragment
import com.telrero.dailyfixme.scenes.configurereminders.NewUserConfigureRemindersFragment
import com.telrero.dailyfixme.scenes.registeraccount.RegisterAccountFragment
import com.telrero.dailyfixme.scenes.settings.SettingsFragment
import dailyfixme.host.Host

/** The ways into the account screens that several of these tests take, as a user takes them. */
object Flows {
    /** The logged-out landing, from the launcher. */
    fun landing(): Activity = Host.launch().get().also { activity ->
        Host.settle { Host.topFragment(activity) is ChooseSignUpFragment }
    }

    /** "Start free trial", a first name, confirm, "not now" to biometrics: the reminders step. */
    fun registerPersonal(activity: Activity, firstName: String) {
        Host.tap(activity, R.id.cs_start_trial_button)
        Host.settle { Host.topFragment(activity) is RegisterAccountFragment }
        Host.type(activity, R.id.signup_input_first_name, firstName)
        // Confirming brings up the biometric dialog, which the answer below declines.
        Host.tap(activity, R.id.signup_confirm_button)
        Host.settle { Host.dialog() != null }
        Host.answer(Host.dialog()!!, DialogInterface.BUTTON_NEGATIVE)
        Host.settle { Host.topFragment(activity) is NewUserConfigureRemindersFragment }
    }

    /** A new personal account through the sign-up and its onboarding (every step skipped): the logged-in shell. */
    fun personalLoggedIn(firstName: String): com.telrero.dailyfixme.scenes.container.LoggedInContainerActivity {
        val activity = landing()
        registerPersonal(activity, firstName)
        // Each onboarding screen is waited for by class before its button is tapped; the order
        // here is the personal sign-up's own order.
        tapTop(activity, R.id.skip_reminder_settings_button)
        Host.settle { Host.topFragment(activity) is com.telrero.dailyfixme.scenes.language.SignupLanguageFragment }
        tapTop(activity, R.id.skip_button)
        Host.settle { Host.topFragment(activity) is com.telrero.dailyfixme.scenes.widgetexplainer.SignUpWidgetExplainerFragment }
        tapTop(activity, R.id.continue_button)
        Host.settle { Host.topFragment(activity) is com.telrero.dailyfixme.scenes.selectquotecategories.NewUserSelectQuoteCategoriesFragment }
        tapTop(activity, R.id.skip_button)
        var next: Activity? = null
        // The premium popup may or may not appear, so it is checked on every poll of the wait and
        // closed if shown, letting the logged-in shell start.
        Host.settle(30_000) {
            // signed in to Google Play: the premium offer, closed
            if (Host.topFragment(activity) is com.telrero.dailyfixme.scenes.premiumFeature.PremiumFeaturePopupFragment) tapTop(activity, R.id.prem_app_cross_button)
            next = Host.nextActivity(activity); next != null
        }
        return next as com.telrero.dailyfixme.scenes.container.LoggedInContainerActivity
    }

    /** Taps the view with [id] on the top screen (screens below it may have views of the same id). */
    fun tapTop(activity: Activity, id: Int) = Host.tap(Host.topFragment(activity)!!.requireView().findViewById<android.view.View>(id))

    /** Types into the field with [id] on the top screen. */
    fun typeTop(activity: Activity, id: Int, text: String) {
        // Host.editText resolves the view to an editable field before setText.
        Host.editText(Host.topFragment(activity)!!.requireView().findViewById(id)).setText(text)
        // Idling the main looper runs the queued work from the text change before the caller's
        // next step.
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
    }

    /**
     * Closes the dialogs a test leaves open: the app shows some of its dialogs only while no
     * earlier one is showing, and tests share one process.
     */
    fun closeDialogs() = org.robolectric.shadows.ShadowDialog.getShownDialogs().forEach { it.dismiss() }

    /** The quotes tab's settings button. */
    fun openSettings(container: Activity): SettingsFragment {
        // The settings button is waited for first, since the quotes tab may not have its views
        // yet.
        Host.settle { container.findViewById<android.view.View>(R.id.qs_home_button) != null }
        Host.tap(container, R.id.qs_home_button)
        Host.settle { Host.topFragment(container) is SettingsFragment }
        // The fragment whose class the wait above has just checked.
        return Host.topFragment(container) as SettingsFragment
    }
}
