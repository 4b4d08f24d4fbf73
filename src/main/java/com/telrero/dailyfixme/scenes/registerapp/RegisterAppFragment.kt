/*
 * Runs the sign-in screen where a user enters an email or access code plus a password and submits
 * them through a RegisterAppPresenter. Submitting disables the confirm button, which also blocks
 * navigation, until the presenter reports an error or the screen moves on. Once details are
 * fetched, the screen either loads the schedule at once or first offers biometric registration,
 * with system enrollment results coming back through an activity result launcher. The schedule
 * outcome picks the next fragment, a splash screen or new-user reminder setup, pushed through the
 * parent LoggedOutContainerActivity.
 */
package com.telrero.dailyfixme.scenes.registerapp

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.provider.Settings
import android.text.SpannableString
import android.text.method.HideReturnsTransformationMethod
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.biometric.BiometricManager
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.telrero.dailyfixme.api.responses.QuoteScheduleResponse
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.extensions.hideKeyboard
import com.telrero.dailyfixme.scenes.biometric.BiometricHandler
import com.telrero.dailyfixme.scenes.configurereminders.NewUserConfigureRemindersFragment
import com.telrero.dailyfixme.scenes.container.ContainableFragment
import com.telrero.dailyfixme.scenes.container.ContainerAbstract
import com.telrero.dailyfixme.scenes.container.LoggedOutContainerActivity
import com.telrero.dailyfixme.scenes.forgotcode.ForgotCodeFragment
import com.telrero.dailyfixme.scenes.forgotpassword.ForgotPasswordFragment
import com.telrero.dailyfixme.scenes.splashscreen.SplashScreenFragment
import com.telrero.dailyfixme.utils.CustomClickableSpan
import com.telrero.dailyfixme.utils.EncryptedSharedPrefUtil
import com.telrero.dailyfixme.utils.FragmentTransition
import com.telrero.dailyfixme.utils.LayoutUtil
import com.telrero.dailyfixme.utils.ProfileUtil
import com.telrero.dailyfixme.utils.SharedPrefUtil
import com.telrero.dailyfixme.utils.TextFormatter
import com.telrero.dailyfixme.widgets.DfmImageButton
import com.telrero.dailyfixme.widgets.DfmSecondaryButton
import com.telrero.dailyfixme.widgets.ValidatedTextInput

class RegisterAppFragment : ContainableFragment(), RegisterAppView {

    override val layoutId: Int = R.layout.register_app_fragment
    override val rootLayoutId: Int = R.id.register_app_fragment
    /**
     * Assigned only when the host activity is a LoggedOutContainerActivity; submitCode,
     * onDetailsFetched and the enrollment result all call it, so the screen relies on that host.
     */
    private lateinit var presenter: RegisterAppPresenter

    private lateinit var closeButton: DfmImageButton
    private lateinit var confirmButton: DfmSecondaryButton
    private lateinit var codeInput: ValidatedTextInput
    private lateinit var passwordInput: ValidatedTextInput
    private lateinit var forgotPassword: TextView
    private lateinit var forgotAccessCode: TextView
    private lateinit var termsAndCondition: TextView
    private lateinit var passwordToggle: ImageView

    private lateinit var biometricHandler: BiometricHandler
    /**
     * Starts false to match the password masking applied in setupButtons.
     */
    private var isPasswordShowing = false

    private fun getParentActivity(): LoggedOutContainerActivity? = activity as? LoggedOutContainerActivity

    /**
     * The confirm button is disabled only while a submission is pending, so leaving the screen is
     * blocked from submitCode until onRegistrationError re-enables it.
     */
    override fun isPreventingNavigation(): Boolean {
        return !confirmButton.isEnabled
    }

    override var themedElements = mapOf(
        R.id.close_button to ViewTheme.DFM_IMAGE_BUTTON_LAYERED_WHITE_SIGN_UP,
        R.id.code_input to ViewTheme.TEXT_VALIDATED_INPUT_SIGN_UP,
        R.id.password_input to ViewTheme.TEXT_VALIDATED_INPUT_SIGN_UP,
        R.id.ra_confirm_button to ViewTheme.DFM_TEXT_BUTTON_SIGN_UP
    )

    override fun onEarlyCreateView(view: View, container: ViewGroup?) {
        // With any other host the elvis operator returns early and the presenter stays
        // uninitialized.
        presenter = getParentActivity()?.let { RegisterApp(this, it) } ?: return
    }

    /**
     * The confirm button is not cached here; setupButtons assigns it, and isPreventingNavigation
     * reads it, so that must run first.
     */
    override fun cacheElements(view: View) {
        super.cacheElements(view)
        closeButton = view.findViewById(R.id.close_button)
        codeInput = view.findViewById(R.id.code_input)
        passwordInput = view.findViewById(R.id.password_input)
        passwordToggle = view.findViewById(R.id.password_toggle)
        forgotPassword = view.findViewById(R.id.forgot_password)
        forgotAccessCode = view.findViewById(R.id.forgot_access_code)
        termsAndCondition = view.findViewById(R.id.terms_and_condition)
    }

    override fun setupButtons(rootView: View) {
        closeButton.setOnClickListener {
            (activity as? ContainerAbstract)?.onBackPressed()
        }

        confirmButton = confirmButton(rootView)

        codeInput.applyButtonStyleToHint(getString(R.string.email_or_access_code))
        passwordInput.applyButtonStyleToHint(getString(R.string.enter_your_password))
        passwordInput.getTextInput().transformationMethod = PasswordTransformationMethod.getInstance()
        // Returns true only when it submitted, on the IME send action or an Enter key-down event,
        // so the keyboard and the confirm button share one submit path.
        passwordInput.setOnActionCallback { keyCode, event ->
            val enterPressed = event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN
            var triggeredKeyboard = false
            if (keyCode == EditorInfo.IME_ACTION_SEND || enterPressed) {
                submitCode()
                triggeredKeyboard = true
            }
            triggeredKeyboard
        }
        passwordToggle.setOnClickListener {
            // HideReturnsTransformationMethod shows the password as plain text, while
            // PasswordTransformationMethod masks it again.
            isPasswordShowing = !isPasswordShowing

            passwordInput.getTextInput().transformationMethod = if (isPasswordShowing) {
                HideReturnsTransformationMethod.getInstance()
            } else {
                PasswordTransformationMethod.getInstance()
            }

            // While the text is visible the hide icon is shown, and the show icon otherwise, so
            // the icon matches what the next tap does.
            val imageResource = if (isPasswordShowing) {
                R.drawable.password_hide
            } else {
                R.drawable.password_show
            }

            passwordToggle.setImageResource(imageResource)
        }

        forgotPassword.setOnClickListener {
            pushFragmentCallback(ForgotPasswordFragment(), FragmentTransition.Factory.withCrossFade())
        }

        forgotAccessCode.setOnClickListener {
            pushFragmentCallback(ForgotCodeFragment(), FragmentTransition.Factory.withCrossFade())
        }

        val fullText = getString(R.string.first_terms_and_condition)

        val tos = getString(R.string.terms_of_service)
        val pp = getString(R.string.privacy_policy_tempo)

        // Create SpannableString
        val spannableString = SpannableString(fullText)

        val tosClickableSpan = CustomClickableSpan(requireContext(), "https://www.sampleapp.example/terms-conditions", Color.WHITE)
        val ppClickableSpan = CustomClickableSpan(requireContext(), "https://www.sampleapp.example/privacy-policy", Color.WHITE)

        // Each span is passed together with the phrase it belongs to, so the terms and privacy
        // phrases inside fullText get separate targets.
        TextFormatter.applyClickableLinkStyle(spannableString, fullText, tos, tosClickableSpan)
        TextFormatter.applyClickableLinkStyle(spannableString, fullText, pp, ppClickableSpan)

        // Set the formatted text to the TextView
        termsAndCondition.text = spannableString
        // Clickable spans receive taps only when the TextView uses LinkMovementMethod.
        termsAndCondition.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun confirmButton(rootView: View) : DfmSecondaryButton {
        return rootView.findViewById<DfmSecondaryButton>(R.id.ra_confirm_button).apply {
            setOnClickListener {
                submitCode()
            }
        }
    }

    /**
     * Requires both fields to be non-empty, otherwise it shows a toast. If the activity is not a
     * ContainerAbstract it returns silently without a toast or a disabled button. Disabling the
     * button before the request stops duplicate submissions from taps or the keyboard.
     */
    private fun submitCode() {
        val code = codeInput.getInputText()
        val password = passwordInput.getInputText()
        val containerActivity = activity as? ContainerAbstract ?: return

        if (code.isNotEmpty() && password.isNotEmpty()) {
            confirmButton.isEnabled = false
            getParentActivity()?.hideKeyboard()
            presenter.sendRegistrationCode(containerActivity, code, password)
        } else {
            context?.let { Toast.makeText(it, R.string.ra_please_enter_code, Toast.LENGTH_SHORT).show() }
        }
    }

    /**
     * Re-enabling the button lets the user retry and lifts the navigation block from
     * isPreventingNavigation.
     */
    override fun onRegistrationError() {
        confirmButton.isEnabled = true
    }

    override fun onDetailsFetched() {
        // A new handler is built on every call. The authenticated and canceled callbacks both
        // continue to loadSchedule, so skipping biometrics never stops sign-in.
        biometricHandler = BiometricHandler(
            requireContext(), this,
            enrollBiometrics = {
                // The biometric enrollment screen exists from Android 11; older versions open security settings
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    val enrollIntent = Intent(Settings.ACTION_BIOMETRIC_ENROLL).apply {
                        putExtra(
                            Settings.EXTRA_BIOMETRIC_AUTHENTICATORS_ALLOWED,
                            BiometricManager.Authenticators.BIOMETRIC_STRONG
                        )
                    }
                    biometricEnrollLauncher.launch(enrollIntent)
                } else {
                    val enrollIntent = Intent(Settings.ACTION_SECURITY_SETTINGS)
                    biometricEnrollLauncher.launch(enrollIntent)
                }
            },
            biometricAuthenticated = {
                presenter.loadSchedule()
            },
            biometricCanceled = {
                presenter.loadSchedule()
            }
        )
        // If any stored token has an access code equal to the current profile's access token,
        // biometrics are already set up for this account, so the schedule loads directly. With no
        // profile the comparison is against null.
        if (EncryptedSharedPrefUtil.getTokens().firstOrNull { it.accessCode == ProfileUtil.getProfile()?.accessToken } != null)
            presenter.loadSchedule()
        else {
            // The cancellation flag is reset to false before offering registration, so an earlier
            // cancel does not suppress the offer for this account.
            SharedPrefUtil.save(false, "BIOMETRIC_REGISTRATION_CANCELLED")
            biometricHandler.showBiometricLoginOption(true)
        }
    }

    /**
     * Registered as a property initializer so the launcher exists before the fragment starts,
     * which registerForActivityResult requires.
     */
    private val biometricEnrollLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // RESULT_OK from the settings screen stores the tokens; any other result only
                // shows the failure toast.
                biometricHandler.saveTokens()
            } else {
                LayoutUtil.simpleToast(
                    getString(R.string.pin_biometric_registration_failed),
                    requireActivity()
                )
            }
            // Runs whatever the enrollment result was, so sign-in always goes on after the
            // settings screen returns.
            presenter.loadSchedule()
        }

    override fun onScheduleLoadSucceeded(response: DfmApiResponse) {
        // A QuoteScheduleResponse leads to the splash screen; any other response type is treated
        // as a user without a schedule and sent to reminder setup.
        if (response is QuoteScheduleResponse) {
            getParentActivity()?.pushFragment(SplashScreenFragment(true), FragmentTransition.Factory.withCrossFade())
        } else {
            val parent = getParentActivity() ?: return
            // The parent's isQrSignUp flag is passed on, and isFromCodeEmailLogin is always true
            // on this path.
            parent.pushFragment(
                NewUserConfigureRemindersFragment(isQrSignUp = parent.isQrSignUp, isFromCodeEmailLogin = true),
                FragmentTransition.Factory.withCrossFade()
            )
        }
    }

    /**
     * A failed schedule load goes to the same splash screen as a successful QuoteScheduleResponse.
     */
    override fun onScheduleLoadFailed() {
        getParentActivity()?.pushFragment(SplashScreenFragment(true), FragmentTransition.Factory.withCrossFade())
    }
}
