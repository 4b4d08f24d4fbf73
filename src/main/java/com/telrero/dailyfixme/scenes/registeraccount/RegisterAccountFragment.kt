/*
 * Registration screen that asks for a first name, animates its elements in, and passes submissions
 * to a RegisterAccount presenter after a local validation step. submitForm disables the confirm
 * button while a request is in flight, and the presenter calls back into the RegisterAccountView
 * methods here to re-enable it, show local or server validation errors, or continue. A successful
 * save offers biometric login through BiometricHandler, and whatever the user chooses, the flow
 * ends in continueUserConfiguration, which moves a LoggedOutContainerActivity on to the reminders
 * setup screen. A registration that carries a promo instead goes to the activity presenter's
 * thanks interstitial.
 */
package com.telrero.dailyfixme.scenes.registeraccount

import android.content.Intent
import android.os.Build
import android.provider.Settings
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG

import com.airbnb.lottie.LottieAnimationView
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.api.responses.RegisterResponse
import com.telrero.dailyfixme.api.responses.ValidateRegistrationResponse
import com.telrero.dailyfixme.enums.DayPeriod
import com.telrero.dailyfixme.enums.InputFieldWarning
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.extensions.hideKeyboard
import com.telrero.dailyfixme.helpers.RegistrationError
import com.telrero.dailyfixme.models.PromoCode
import com.telrero.dailyfixme.models.RegistrationDetails
import com.telrero.dailyfixme.scenes.DfmView
import com.telrero.dailyfixme.scenes.biometric.BiometricHandler
import com.telrero.dailyfixme.scenes.configurereminders.NewUserConfigureRemindersFragment
import com.telrero.dailyfixme.scenes.container.ContainableFragment
import com.telrero.dailyfixme.scenes.container.ContainerAbstract
import com.telrero.dailyfixme.scenes.container.LoggedOutContainerActivity
import com.telrero.dailyfixme.utils.CustomClickableSpan
import com.telrero.dailyfixme.utils.FragmentTransition
import com.telrero.dailyfixme.utils.LayoutUtil
import com.telrero.dailyfixme.utils.ProfileUtil
import com.telrero.dailyfixme.utils.SharedPrefUtil
import com.telrero.dailyfixme.utils.TextFormatter
import com.telrero.dailyfixme.utils.fadeIn
import com.telrero.dailyfixme.widgets.DfmSecondaryButton
import com.telrero.dailyfixme.widgets.ValidatedInput
import com.telrero.dailyfixme.widgets.ValidatedTextInput

/**
 * Passed to every fadeIn call in sequentialFadeIn.
 */
private const val ANIMATION_DELAY = 500L

class RegisterAccountFragment : ContainableFragment(), RegisterAccountView {

    private lateinit var lottieDayNight: LottieAnimationView
    private lateinit var greetingLabel: TextView
    private lateinit var greetingUser: TextView
    private lateinit var firstNameInput: ValidatedTextInput
    private lateinit var presenter: RegisterAccountPresenter
    private lateinit var validationErrorMessage: TextView
    private lateinit var allInputFields: List<ValidatedInput>
    private lateinit var biometricHandler: BiometricHandler

    lateinit var termsAndCondition: TextView
    lateinit var confirmButton: DfmSecondaryButton

    override val layoutId = R.layout.register_account_fragment

    override val rootLayoutId = R.id.register_account_fragment

    /**
     * The confirm button is disabled only while a submission is in flight, so navigation is
     * blocked until onErrorResetControls re-enables it.
     */
    override fun isPreventingNavigation(): Boolean {
        return !confirmButton.isEnabled
    }

    override fun applyWindowInsets() {
        rootView?.setPadding(0, LayoutUtil.insetTop, 0, LayoutUtil.insetBottom)
    }

    /**
     * Maps view IDs to the theme styles applied to those views.
     */
    override var themedElements = mapOf(
        R.id.signup_input_first_name to ViewTheme.TEXT_VALIDATED_INPUT_SIGN_UP,
        R.id.signup_confirm_button to ViewTheme.DFM_TEXT_BUTTON_SIGN_UP
    )

    override fun onEarlyCreateView(inflatedView: View, container: ViewGroup?) {
       // The cast throws if the host activity does not implement DfmView; the presenter has to
       // exist before any button handler can call it.
       presenter = RegisterAccount(this, requireActivity() as DfmView)
    }

    override fun cacheElements(view: View) {
        lottieDayNight = view.findViewById(R.id.lottie_day_night)
        confirmButton = view.findViewById(R.id.signup_confirm_button)
        greetingLabel = view.findViewById(R.id.signup_welcome)
        greetingUser = view.findViewById(R.id.signup_welcome_user)
        validationErrorMessage = view.findViewById(R.id.signup_hint_text)
        firstNameInput = view.findViewById(R.id.signup_input_first_name)
        termsAndCondition = view.findViewById(R.id.terms_and_condition)

        // Combine all of the input fields for reference later
        allInputFields = listOf(firstNameInput)

        // Any edit to an input hides the current error message.
        allInputFields.forEach {
            it.onUpdatedCallback = { hideErrorMessage() }
        }

        // Mirrors the typed name into greetingUser and keeps a comma on the greeting label only
        // while the name is non-blank: for a label "Hello", typing "Al" gives "Hello," and
        // clearing the field gives "Hello" again. sbf points at the same StringBuilder, so the
        // append also changes sbf, while removeSuffix returns a new sequence.
        firstNameInput.addTextInputWatcher(object : ValidatedTextInput.TextInputWatcher {
            override fun onTextChanged(text: String?) {
                greetingUser.text = text
                val greetingText = greetingLabel.text
                val sb = StringBuilder(greetingText)
                var sbf = sb as CharSequence
                if(text?.isNotBlank() == true) {
                    if (!sb.endsWith(",")) {
                        sb.append(",")
                    }
                }
                else {
                    sbf = sbf.removeSuffix(",")
                }

                greetingLabel.text = sbf;
            }
        })
    }

    override fun setupButtons(view: View) {

        // Starts the fade chain before the greeting text is set; the label's text is chosen from
        // the current DayPeriod.
        sequentialFadeIn()
        greetingLabel.text = when(DayPeriod.getCurrent()) {
            DayPeriod.SUNRISE -> getString(R.string.signup_welcome_to_day_sunrise)
            DayPeriod.MORNING -> getString(R.string.signup_welcome_to_day_morning)
            DayPeriod.MIDDAY -> getString(R.string.signup_welcome_to_day_midday)
            DayPeriod.AFTERNOON -> getString(R.string.signup_welcome_to_day_afternoon)
            DayPeriod.EVENING-> getString(R.string.signup_welcome_to_day_evening)
        };

        confirmButton.setOnClickListener {
            submitForm()
        }

        // Submits on the keyboard's send action or on a hardware Enter key-down, and returns true
        // to consume the event; any other action falls through with false.
        firstNameInput.inputView.setOnEditorActionListener { _, actionId, event ->
            val enterPressed = event?.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN
            if (actionId == EditorInfo.IME_ACTION_SEND || enterPressed) {
                submitForm()
                return@setOnEditorActionListener true
            }
            false
        }

        val part1 = getString(R.string.first_terms_and_condition)
        var part2 = getString(R.string.terms_of_service)
        var part3 = getString(R.string.privacy_policy_tempo)

        val termsTextFormat = SpannableString(part1)

        val termsLink = CustomClickableSpan(requireContext(), "https://www.vendor-site.example/terms-conditions", -1)
        val privacyLink = CustomClickableSpan(requireContext(), "https://www.vendor-site.example/privacy-policy", -1)

        // Both link spans are applied to the same SpannableString built from part1, one for the
        // terms phrase and one for the privacy phrase.
        TextFormatter.applyClickableLinkStyle(
            termsTextFormat,
            part1,
            part2,
            termsLink
        )

        TextFormatter.applyClickableLinkStyle(
            termsTextFormat,
            part1,
            part3,
            privacyLink
        )

        termsAndCondition.text = termsTextFormat
        // LinkMovementMethod is needed for the clickable spans to receive taps.
        termsAndCondition.movementMethod = LinkMovementMethod.getInstance()
    }

    fun hideErrorMessage(){
        validationErrorMessage.visibility = View.INVISIBLE;
    }

    /**
     * Order: hide the keyboard, clear old error highlights, build the details, then validate them
     * with resources. The button is disabled only after the local check passes, so a local error
     * leaves the form editable. Nothing happens when the activity is not a ContainerAbstract.
     */
    private fun submitForm() {
        (activity)?.hideKeyboard()
        resetInputFieldBackgrounds()
        val details = registrationDetails()
        val error = details.inputValidation(resources)
        val activity = getActivity() as? ContainerAbstract ?: return

        if (error != null) {
            displayRegistrationError(error)
            return
        }

        confirmButton.isEnabled = false
        presenter.validateRegistrationDetails(activity, details)
    }

    private fun resetInputFieldBackgrounds() {
        if (isDetached) return
        validationErrorMessage.visibility = View.INVISIBLE

        for (view in allInputFields) {
            view.hideErrorBackground()
        }
    }

    override fun displayGeneralError(message: String) {
        // Shows no toast when the fragment has no context.
        Toast.makeText(context ?: return, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Turns a local RegistrationError into highlighted fields plus its message; INVALID_FIRST_NAME
     * highlights the first-name input.
     */
    private fun displayRegistrationError(error: RegistrationError) {
        if (isDetached) return

        val fields = mutableListOf<ValidatedInput>()
        when (error.type) {
            InputFieldWarning.INVALID_FIRST_NAME -> {
                fields.add(firstNameInput)
            }
        }

        validationErrorMessage.visibility = View.VISIBLE
        validationErrorMessage.text = error.message

        for (field in fields) {
            field.showErrorBackground()
        }
    }

    override fun displayRegistrationError(message: String) {
        if (isDetached) return

        validationErrorMessage.visibility = View.VISIBLE
        validationErrorMessage.text = message
    }

    override fun displayRegistrationError(resId: Int) {
        // When there is no context, an empty message is shown.
        displayRegistrationError(context?.resources?.getString(resId) ?: "")
    }

    /**
     * Highlights fields the server named (only "firstName" is recognised) and shows the server
     * message with one trailing line break removed, so "Bad name\n" is shown as "Bad name".
     */
    override fun handleApiValidationErrors(errors: ValidateRegistrationResponse) {
        if (isDetached) return
        val fieldsToHighlight = arrayListOf<ValidatedInput>()

        errors.error?.fields?.let {
            for (field in it) {
                if (field == "firstName") {
                    fieldsToHighlight.add(firstNameInput)
                }
            }
        }

        for (field in fieldsToHighlight) {
            field.showErrorBackground()
        }

        var errorString = errors.errorMessage
        // Strip trailing line break in error message
        if (errorString.isNotEmpty() && errorString.last() == '\n') {
            errorString = errorString.substring(0, errorString.length - 1)
        }

        validationErrorMessage.visibility = View.VISIBLE
        validationErrorMessage.text = errorString
    }

    /**
     * Terms acceptance is always sent as true together with the typed first name.
     */
    private fun registrationDetails(): RegistrationDetails {
        return RegistrationDetails(
            firstNameInput.inputText,
            termsAccepted = true
        )
    }

    override fun onNewRegistrationSaved() {
        // The enrol callback opens biometric enrolment for strong authenticators on API 30 (R) and
        // later, and the general security settings on older versions; both go through
        // biometricEnrollLauncher. Cancel moves on directly. Successful authentication first saves
        // the profile's login token under "personalToken" and then moves on.
        biometricHandler = BiometricHandler(
            requireContext(),
            this,
            enrollBiometrics = {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    val enrollIntent = Intent(Settings.ACTION_BIOMETRIC_ENROLL).apply {
                        putExtra(Settings.EXTRA_BIOMETRIC_AUTHENTICATORS_ALLOWED, BIOMETRIC_STRONG)
                    }

                    biometricEnrollLauncher.launch(enrollIntent)
                } else {
                    val enrollIntent = Intent(Settings.ACTION_SECURITY_SETTINGS)
                    biometricEnrollLauncher.launch(enrollIntent)
                }
            },
            biometricCanceled = {
                continueUserConfiguration()
            },
            biometricAuthenticated = {
                ProfileUtil.getProfile()?.let { SharedPrefUtil.save(it.loginToken, "personalToken") }
                continueUserConfiguration()
            },
        )
        biometricHandler.showBiometricLoginOption(false)
    }

    /**
     * Registered as a property initializer, because activity result launchers have to be
     * registered before the fragment is created. A non-OK result shows a failure toast, an OK
     * result saves the tokens through biometricHandler, and both cases continue the configuration.
     * biometricHandler is set in onNewRegistrationSaved before anything can launch this.
     */
    private val biometricEnrollLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode != android.app.Activity.RESULT_OK) {
            LayoutUtil.simpleToast(
                getString(R.string.pin_biometric_registration_failed),
                requireActivity()
            )
        } else {
            biometricHandler.saveTokens()
        }

        continueUserConfiguration()
    }

    private fun continueUserConfiguration() {
        // Does nothing outside a LoggedOutContainerActivity; otherwise it records the
        // ConfigureReminders signup step before pushing the reminders fragment with a cross-fade.
        val activity = getActivity() as? LoggedOutContainerActivity ?: return
        activity.setSignUpProgress(LoggedOutContainerActivity.SignupProgress.ConfigureReminders)
        activity.pushFragment(
            NewUserConfigureRemindersFragment(),
            FragmentTransition.Factory.withCrossFade()
        )
    }

    private fun sequentialFadeIn() {
        // The animation runs one element after another: after the animation view, the greeting and
        // the name input fade together, and the terms text and the confirm button follow once the
        // input has finished.
        lottieDayNight.fadeIn(ANIMATION_DELAY) {

            greetingLabel.fadeIn(ANIMATION_DELAY)

            firstNameInput.fadeIn(ANIMATION_DELAY) {

                termsAndCondition.fadeIn(ANIMATION_DELAY)  {

                    confirmButton.fadeIn(ANIMATION_DELAY)
                }
            }
        }
    }

    override fun onRegisteredWithPendingInterstitial(
        newPromoInterstitial: PromoCode,
        pendingThemeDetails: RegisterResponse
    ) {
        // Hands the promo and the registration response to the container activity's presenter; it
        // does nothing outside a LoggedOutContainerActivity.
        val activity = getActivity() as? LoggedOutContainerActivity ?: return
        activity.presenter.showThanksInterstitial(newPromoInterstitial, pendingThemeDetails)
    }

    override fun onErrorResetControls() {
        // Re-enabling the button also lifts the navigation block in isPreventingNavigation.
        confirmButton.isEnabled = true
    }
}
