/*
 * Lets the user enter an access code and an optional password, and submits them to be registered.
 * On submit, the code is trimmed and checked against the access tokens of the profiles stored in
 * the local database. An unused code goes to the presenter, which reports back through
 * onLoadStarted, onRegistrationError or onCompanyRegistered. The confirm button's enabled state
 * acts as the busy flag, and navigation is blocked while it is off. After a successful
 * registration, session state is reset, any pending theme animation is replayed and biometric
 * setup runs, possibly through the system enrollment screen, before the screen navigates back.
 */
package com.telrero.dailyfixme.scenes.addbusiness

import android.content.Intent
import android.os.Build
import android.provider.Settings
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.biometric.BiometricManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope

import com.telrero.dailyfixme.DfmAppWidgetHabitsAndGoals
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.database.DatabaseSingleton
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.extensions.hideKeyboard
import com.telrero.dailyfixme.scenes.biometric.BiometricHandler
import com.telrero.dailyfixme.scenes.container.ContainableFragment
import com.telrero.dailyfixme.scenes.container.ContainerAbstract
import com.telrero.dailyfixme.scenes.container.LoggedInContainerActivity
import com.telrero.dailyfixme.utils.ExpandedTouchDelegate
import com.telrero.dailyfixme.utils.LayoutUtil
import com.telrero.dailyfixme.utils.SharedPrefUtil
import com.telrero.dailyfixme.utils.ThemeUtil
import com.telrero.dailyfixme.viewmodels.ChatTempViewModel
import com.telrero.dailyfixme.viewmodels.ChatViewModel
import com.telrero.dailyfixme.viewmodels.MatrixViewModel
import com.telrero.dailyfixme.widgets.DfmImageButton
import com.telrero.dailyfixme.widgets.DfmTextButton
import com.telrero.dailyfixme.widgets.ValidatedTextInput

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AddBusinessFragment : ContainableFragment(), AddBusinessView {

    override val layoutId: Int = R.layout.add_business_fragment
    override val rootLayoutId = R.id.add_business_fragment
    override val showsNavbar = false

    /**
     * True from the moment a submit disables the button until the presenter reports an error
     * (re-enabled) or success (re-enabled at the start of onCompanyRegistered).
     */
    override fun isPreventingNavigation(): Boolean
        = !confirmButton.isEnabled

    internal lateinit var confirmButton: DfmTextButton
    private lateinit var backButton: DfmImageButton
    private lateinit var codeInput: ValidatedTextInput
    private lateinit var passwordInput: ValidatedTextInput
    private lateinit var passwordToggle: ImageView
    /**
     * Starts false to match the masking applied in setupButtons; each toggle tap flips it and
     * swaps both the transformation and the icon.
     */
    private var isPasswordShowing = false

    /**
     * Built once per fragment instance with this view, so presenter results arrive through the
     * AddBusinessView callbacks below.
     */
    internal val presenter: AddBusinessPresenterAbstract = AddBusinessPresenter(this)

    private val matrixViewModel: MatrixViewModel by activityViewModels()
    private val chatTempViewModel: ChatTempViewModel by activityViewModels()
    private val chatViewModel: ChatViewModel by activityViewModels()

    /**
     * Maps view ids to the theme role applied to each view.
     */
    override var themedElements: Map<Int, ViewTheme> = mapOf(
        R.id.ab_back_button to ViewTheme.DFM_IMAGE_BUTTON_PRIMARY,
        R.id.ab_enter_code_label to ViewTheme.TEXT_PRIMARY,
        R.id.ab_code_inputfield to ViewTheme.TEXT_VALIDATED_INPUT_COMPANY_THEME_FADE_HINT,
        R.id.ab_password_inputfield to ViewTheme.TEXT_VALIDATED_INPUT_COMPANY_THEME_FADE_HINT,
        R.id.ab_confirm_button to ViewTheme.DFM_WIDGET,
        R.id.password_toggle to ViewTheme.PASSWORD_TOGGLE)

    /**
     * Assigns all the lateinit views; touching any of them before this runs throws
     * UninitializedPropertyAccessException.
     */
    override fun setupButtons(view: View) {
        confirmButton = view.findViewById(R.id.ab_confirm_button)
        backButton = view.findViewById(R.id.ab_back_button)
        codeInput = view.findViewById(R.id.ab_code_inputfield)
        codeInput.applyButtonStyleToHint(getString(R.string.add_email_or_access_code))
        passwordInput = view.findViewById(R.id.ab_password_inputfield)
        passwordInput.applyButtonStyleToHint(getString(R.string.ab_password_hint))
        passwordInput.getTextInput().transformationMethod = PasswordTransformationMethod.getInstance()
        passwordToggle = view.findViewById(R.id.password_toggle)
        passwordToggle.setOnClickListener {
            isPasswordShowing = !isPasswordShowing
            // HideReturnsTransformationMethod shows the text in plain form;
            // PasswordTransformationMethod masks it again.
            passwordInput.getTextInput().transformationMethod = if (isPasswordShowing)
                HideReturnsTransformationMethod.getInstance()
            else
                PasswordTransformationMethod.getInstance()
            passwordToggle.setImageResource(if (isPasswordShowing) R.drawable.password_hide else R.drawable.password_show)
        }
        // Enlarges the back button's touch area beyond its drawn bounds.
        ExpandedTouchDelegate.Applicator.createTouchDelegateForViews(
            arrayOf(backButton))
    }

    override fun onLateCreateView(view: View, container: ViewGroup?) {
        super.onLateCreateView(view, container)

        confirmButton.setOnClickListener {
            submitCode()
        }

        backButton.setOnClickListener {
            activity?.onBackPressed()
            activity?.hideKeyboard()
        }

        // Returning true consumes the event; any other action returns false, so default handling
        // continues.
        passwordInput.setOnActionCallback { actionCode, keyEvent ->
            val isEnterCode = keyEvent?.keyCode == KeyEvent.KEYCODE_ENTER && keyEvent.action == KeyEvent.ACTION_DOWN
            if (actionCode == KeyEvent.KEYCODE_BACK || isEnterCode) {
                submitCode()
                return@setOnActionCallback true
            }
            return@setOnActionCallback false
        }
    }

    private fun submitCode(){
        // Only the code is trimmed: " abc " becomes "abc" and whitespace-only input counts as
        // empty, while the password is sent exactly as typed.
        val code = codeInput.inputText.trim()
        val password = passwordInput.inputText
        if(code.isEmpty()){
            context?.let { Toast.makeText(it, R.string.ra_please_enter_code, Toast.LENGTH_SHORT).show() }
            return
        }else{
            activity?.hideKeyboard()
            checkCodeUnusedThenSubmit(code, password)
        }
    }

    // Only submits when no stored profile already uses this access code
    private fun checkCodeUnusedThenSubmit(accessCode: String, password: String) {
        // Without a ContainerAbstract host nothing happens and the button stays enabled.
        val containerActivityRef = (activity as? ContainerAbstract) ?: return
        // The database read runs off the main thread, and lifecycleScope cancels it if the
        // fragment's lifecycle is destroyed.
        lifecycleScope.launch(Dispatchers.IO) {
            val profileDao = DatabaseSingleton.getInstance(containerActivityRef.applicationContext).profileDao()
            val profilesWithThemes = profileDao.getProfilesWithThemes()
            // Exact string comparison; with no stored profiles, all returns true, so the first
            // code is always allowed.
            val isNotUsed = profilesWithThemes.all { it.profile.accessToken != accessCode }
            // UI changes and the presenter call must happen back on the main thread.
            launch(Dispatchers.Main) {
                if (isNotUsed) {
                    // Disabling before the call stops repeated taps from submitting twice and
                    // blocks navigation until a result callback re-enables it.
                    confirmButton.isEnabled = false
                    presenter.sendRegistrationCode(containerActivityRef, accessCode, password)
                } else {
                    onCodeAlreadySignedIn()
                }
            }
        }
    }

    private fun onCodeAlreadySignedIn() {
        context?.let {
            Toast.makeText(it, R.string.ra_already_using_code, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onLoadStarted() {
        confirmButton.isEnabled = false
    }

    override fun onRegistrationError() {
        confirmButton.isEnabled = true
    }

    /**
     * Assigned only in onCompanyRegistered; the enroll launcher reads it, but that launcher is
     * started only from this handler's callback, so it is set by then.
     */
    private lateinit var biometricHandler: BiometricHandler

    override fun onCompanyRegistered() {
        // Any other host returns at once, leaving the button disabled and navigation blocked.
        val containerActivityRef = activity as? LoggedInContainerActivity ?: return

        confirmButton.isEnabled = true
        // Removing this flag lets that prompt appear again for the newly added business.
        SharedPrefUtil.remove("HABIT_MAIN_PAGE_HAVE_PROMPTED")
        // Clears cached session data so screens reload for the new registration.
        containerActivityRef.clearSessionViewModels()
        DfmAppWidgetHabitsAndGoals.clearWidgetUpdateMemory()
        (containerActivityRef as? LoggedInContainerActivity)?.cache?.restart()
        // Runs only when a pending (startTheme, applyGradient) pair exists, animating from that
        // earlier theme.
        ThemeUtil.getPendingAnimationStartAndGradient()?.let {(startTheme, applyGradient) ->
            containerActivityRef.animateThemeFrom(startTheme.toTheme(), applyGradient)
        }

        // Three callbacks: the first opens system enrollment, the other two just navigate back.
        biometricHandler = BiometricHandler(containerActivityRef, this,{
            // API 30 and above can request strong-biometric enrollment directly; older versions
            // open the general security settings instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val enrollIntent = Intent(Settings.ACTION_BIOMETRIC_ENROLL).apply {
                    putExtra(
                        Settings.EXTRA_BIOMETRIC_AUTHENTICATORS_ALLOWED,
                        BiometricManager.Authenticators.BIOMETRIC_STRONG
                    )
                }
                biometricEnrollLauncher.launch(enrollIntent)
            } else {
                val securityIntent = Intent(Settings.ACTION_SECURITY_SETTINGS)
                biometricEnrollLauncher.launch(securityIntent)
            }
        }, {
            containerActivityRef.onBackPressed()
        }, {
            containerActivityRef.onBackPressed()
        })

        // Only an explicit false runs addNewUserAndIgnorePrompt; any other stored value skips
        // biometrics and goes straight back.
        if(SharedPrefUtil.loadBoolean("BIOMETRIC_REGISTRATION_CANCELLED") == false){
            biometricHandler.addNewUserAndIgnorePrompt()
        }else{
            containerActivityRef.onBackPressed()
        }
    }

    // Result of the system biometric enrollment screen
    private val biometricEnrollLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == android.app.Activity.RESULT_OK) {
                // The launcher is registered in a property initializer, which meets the rule that
                // registration happen before the fragment is created. RESULT_OK stores the tokens;
                // any other result shows a failure toast, and both cases then navigate back.
                biometricHandler.saveTokens()
            } else {
                LayoutUtil.simpleToast(
                    getString(R.string.pin_biometric_registration_failed),
                    requireActivity()
                )
            }
            (activity as? ContainerAbstract)?.onBackPressed()
        }

}
