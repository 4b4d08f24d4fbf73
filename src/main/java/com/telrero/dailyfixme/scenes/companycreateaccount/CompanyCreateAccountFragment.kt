/*
 * Shows the email and password step of a company free-trial sign-up and passes the user on to the
 * company information step once the server accepts the pair. The fragment reads the company
 * details and uuid from its arguments and builds a CreateAccount presenter with that uuid. Both
 * the Continue button and the keyboard send action lead into submitForm. That method first asks
 * the presenter to check the inputs locally, which reports a failure through
 * showInvalidInputError, and only on success shows the loading layer and starts the remote check.
 * The presenter then calls onEmailPasswordVerified or onEmailPasswordVerificationError, and each
 * of these hides the loading layer again.
 */
package com.telrero.dailyfixme.scenes.companycreateaccount

import android.os.Build
import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.api.reponses.CompanyDetailResponse
import com.telrero.dailyfixme.databinding.FragmentCompanyCreateAccountBinding
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.extensions.hideKeyboard
import com.telrero.dailyfixme.scenes.DfmView
import com.telrero.dailyfixme.scenes.companyinputinfo.CompanyInputInformationFragment
import com.telrero.dailyfixme.scenes.container.ContainableFragment
import com.telrero.dailyfixme.scenes.container.ContainerAbstract
import com.telrero.dailyfixme.utils.FragmentTransition
import com.telrero.dailyfixme.utils.gone
import com.telrero.dailyfixme.utils.visible

class CompanyCreateAccountFragment : ContainableFragment(), CreateAccountView {

    private lateinit var binding: FragmentCompanyCreateAccountBinding
    /**
     * Assigned only when the arguments hold "freeTrialCompanyUuid", so submitForm needs the
     * fragment to have been built through newInstance.
     */
    private lateinit var presenter: CreateAccountPresenter

    override val showsNavbar = false
    override val layoutId: Int = R.layout.fragment_company_create_account
    override val rootLayoutId: Int = R.id.fragment_company_create_account

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflating before calling super means binding is already set for any override that runs
        // during the base setup.
        binding = DataBindingUtil.inflate(layoutInflater, layoutId, container, attachToRoot)
        val view = binding.root!!

        super.onCreateView(inflater, container, savedInstanceState)

        applyTheme(view)

        return view
    }

    override fun onEarlyCreateView(view: View, container: ViewGroup?) {
        super.onEarlyCreateView(view, container)
        // The uuid is the one the presenter sends with every remote validation for this company.
        arguments?.getString("freeTrialCompanyUuid")?.let {
            presenter = CreateAccount(this, requireActivity() as DfmView, it)
        }
    }

    override fun setupButtons(view: View) {
        binding.inputPassword.textInput.transformationMethod = PasswordTransformationMethod()
        binding.inputRePassword.textInput.transformationMethod = PasswordTransformationMethod()

        binding.inputPassword.textInput.setTextAppearance(R.style.HeaderText_MedBold)
        binding.inputRePassword.textInput.setTextAppearance(R.style.HeaderText_MedBold)

        // Fires on the IME send action or on a hardware Enter key-down. It returns true to consume
        // the event, and false so every other key or action keeps its default handling.
        binding.inputRePassword.inputView.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEND ||
                event != null &&
                event.keyCode == KeyEvent.KEYCODE_ENTER &&
                event.action == KeyEvent.ACTION_DOWN
            ) {
                submitForm()
                return@setOnEditorActionListener true
            }
            false
        }

        binding.buttonContinue.setOnClickListener {
            submitForm()
        }

        binding.buttonBack.setOnClickListener {
            (activity as? ContainerAbstract)?.onBackPressed()
        }
        binding.buttonBackBottom.setOnClickListener {
            (activity as? ContainerAbstract)?.onBackPressed()
        }
    }

    private fun submitForm() {
        activity?.hideKeyboard()

        val email = binding.inputEmail.inputText
        val password = binding.inputPassword.inputText
        val reTypedPassword = binding.inputRePassword.inputText

        // All three labels are cleared first, so only the error from this attempt is visible.
        binding.textInvalidEmail.gone()
        binding.textInvalidPassword.gone()
        binding.textInvalidRePassword.gone()

        // isValidInputs reports at most one error per call. On false the form stays as it is, with
        // no loading layer.
        if (presenter.isValidInputs(email, password, reTypedPassword)) {
            binding.layoutLoading.visible()
            presenter.verifyEmailAndPassword(email, password)
        }
    }

    private fun getCompanyDetailsFromBundle() : CompanyDetailResponse? {
        // From API 33 the typed getSerializable is used. Older versions fall back to the untyped
        // call with an explicit type check, so a missing or wrong-typed value becomes null.
        val details = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getSerializable("freeTrialCompanyDetails", CompanyDetailResponse::class.java)
        } else {
            @Suppress("DEPRECATION")
            val serializable = arguments?.getSerializable("freeTrialCompanyDetails")
            return if (serializable is CompanyDetailResponse) serializable else null
        }
        return details
    }


    override fun onEmailPasswordVerified(email: String, password: String) {
        binding.layoutLoading.gone()
        // Without details there is nothing to hand to the next step, so the method returns after
        // only hiding the loading layer.
        val companyDetails = getCompanyDetailsFromBundle() ?: return
        arguments?.getString("freeTrialCompanyUuid")?.let {
            // The entered email and password are carried forward to
            // CompanyInputInformationFragment along with the company details and uuid.
            pushFragmentCallback(
                fragment = CompanyInputInformationFragment.newInstance(
                    companyDetails = companyDetails,
                    companyUuid = it,
                    userEmail = email,
                    userPassword = password,
                ),
                transition = FragmentTransition.Factory.withCrossFade()
            )
        }
    }

    override fun onEmailPasswordVerificationError() {
        binding.layoutLoading.gone()
    }

    override fun showInvalidInputError(errorType: InvalidInput) {

        // TODO Update the input so the red outline turns on so user knows something on the form is invalid.

        when (errorType) {
            InvalidInput.EMAIL -> showErrorMessage(getString(R.string.invalid_email), binding.textInvalidEmail)
            InvalidInput.PASSWORD -> showErrorMessage(getString(R.string.error_input_password), binding.textInvalidPassword)
            InvalidInput.PASSWORD_MISMATCH -> showErrorMessage(getString(R.string.invalid_password_mismatch), binding.textInvalidRePassword)
        }

    }

    private fun showErrorMessage(message: String, textView: TextView) {
        // TODO please get rid of this and use a reactive two-way binding framework that's not fucking garbage. UGH!
        textView.text = message
        textView.visible()
    }

    /**
     * Maps view ids in this layout to the ViewTheme each one should receive.
     */
    override var themedElements: Map<Int, ViewTheme> = mapOf(
        R.id.loading_indicator to ViewTheme.LOADING_INDICATOR,
        R.id.button_back to ViewTheme.DFM_IMAGE_BUTTON_LAYERED_COMPANY_BG_ON_PRIMARY_PERSONAL_PRIMARY_ON_WHITE,
        R.id.button_continue to ViewTheme.DFM_WIDGET,
        R.id.button_back_bottom to ViewTheme.DFM_TEXT_BUTTON_PRIMARY_OUTLINE_FILL_COMPANY_BACKGROUND_PERSONAL_WHITE,
        R.id.input_email to ViewTheme.TEXT_VALIDATED_INPUT_SIGN_UP_COMPANY_THEME,
        R.id.input_password to ViewTheme.TEXT_VALIDATED_INPUT_SIGN_UP_COMPANY_THEME,
        R.id.input_re_password to ViewTheme.TEXT_VALIDATED_INPUT_SIGN_UP_COMPANY_THEME,
        R.id.toggle_password_visibility to ViewTheme.IMAGE_TINT_PRIMARY,
        R.id.toggle_re_password_visibility to ViewTheme.IMAGE_TINT_PRIMARY,
        R.id.text_create_account to ViewTheme.TEXT_PRIMARY,
        R.id.text_invalid_email to ViewTheme.TEXT_PRIMARY,
        R.id.text_invalid_password to ViewTheme.TEXT_PRIMARY,
        R.id.text_invalid_re_password to ViewTheme.TEXT_PRIMARY,
        R.id.img_company_logo to ViewTheme.IMAGE_COMPANY_LOGO_KEEP_CORNERS
    )

    companion object {

        // The bundle keys here must match the ones read in onEarlyCreateView,
        // getCompanyDetailsFromBundle and onEmailPasswordVerified.
        fun newInstance(
            companyDetails: CompanyDetailResponse,
            companyUuid: String
        ): CompanyCreateAccountFragment {
            return CompanyCreateAccountFragment().apply {
                arguments = bundleOf(
                    "freeTrialCompanyDetails" to companyDetails,
                    "freeTrialCompanyUuid" to companyUuid
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // With ADJUST_PAN the window shifts so the focused field stays above the keyboard instead
        // of being resized. It is set on every resume because the window belongs to the activity.
        this.activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
    }
}
