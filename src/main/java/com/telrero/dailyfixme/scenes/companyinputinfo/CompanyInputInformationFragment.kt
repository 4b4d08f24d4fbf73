/*
 * Collects a new company user's first and last name during sign-up, greets them by time of day,
 * and hands the names to a presenter to register. The arguments written by newInstance are read
 * twice. The id, email and password build the presenter in onEarlyCreateView, and the company
 * details build the next screen after success. While the user types, one watcher keeps the shown
 * name and the greeting's comma in step with both fields. On submit, the presenter validates the
 * names and reports back through showInvalidInputError, onRegistrationSuccessful or
 * onRegistrationFailed. The loading layout is shown just before registerApp and hidden in both
 * result callbacks.
 */
package com.telrero.dailyfixme.scenes.companyinputinfo

import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.api.reponses.CompanyDetailResponse
import com.telrero.dailyfixme.databinding.FragmentCompanyInputInformationBinding
import com.telrero.dailyfixme.enums.DayPeriod
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.extensions.hideKeyboard
import com.telrero.dailyfixme.scenes.DfmView
import com.telrero.dailyfixme.scenes.companyaccountcreated.CompanyAccountCreatedFragment
import com.telrero.dailyfixme.scenes.container.ContainableFragment
import com.telrero.dailyfixme.scenes.container.ContainerAbstract
import com.telrero.dailyfixme.utils.FragmentTransition
import com.telrero.dailyfixme.utils.fadeIn
import com.telrero.dailyfixme.utils.gone
import com.telrero.dailyfixme.utils.visible
import com.telrero.dailyfixme.widgets.ValidatedTextInput

class CompanyInputInformationFragment : ContainableFragment(), CompanyInputInfoView {

    override val showsNavbar = false
    override val layoutId: Int = R.layout.fragment_company_input_information
    override val rootLayoutId: Int = R.id.fragment_company_input_information
    private lateinit var binding: FragmentCompanyInputInformationBinding

    /**
     * Pairs view ids with the ViewTheme each should get; a view whose id is not listed here gets
     * no entry.
     */
    override var themedElements: Map<Int, ViewTheme> = mapOf(
        R.id.loading_indicator to ViewTheme.LOADING_INDICATOR,
        R.id.input_first_name to ViewTheme.TEXT_VALIDATED_INPUT_SIGN_UP_COMPANY_THEME,
        R.id.input_last_name to ViewTheme.TEXT_VALIDATED_INPUT_SIGN_UP_COMPANY_THEME,
        R.id.text_greeting to ViewTheme.TEXT_PRIMARY,
        R.id.text_extra to ViewTheme.TEXT_PRIMARY,
        R.id.text_user_name to ViewTheme.TEXT_PRIMARY,
        R.id.text_invalid_first_name to ViewTheme.TEXT_PRIMARY,
        R.id.text_invalid_last_name to ViewTheme.TEXT_PRIMARY,
        R.id.button_continue to ViewTheme.DFM_WIDGET
    )

    private lateinit var presenter: CompanyInputInfoPresenter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is assigned before the base call and applyTheme, so the lateinit field is
        // already set for later uses such as setupButtons and the callbacks.
        binding = DataBindingUtil.inflate(
            layoutInflater,
            layoutId,
            container,
            attachToRoot
        )
        val view: View = binding.root
        super.onCreateView(inflater, container, savedInstanceState)
        applyTheme(view)
        return view
    }

    override fun onEarlyCreateView(view: View, container: ViewGroup?) {
        super.onEarlyCreateView(view, container)
        //get params from previous screen
        val freeTrialCompanyUuId = arguments?.getString(ARG_FREE_TRIAL_COMPANY_UUID)
        val freeTrialUserEmail = arguments?.getString(ARG_FREE_TRIAL_USER_EMAIL)
        val freeTrialUserPassword = arguments?.getString(ARG_FREE_TRIAL_USER_PASSWORD)
        // If any of the three strings is missing, the presenter stays unset; submitForm reads it,
        // so this screen needs all three arguments, as newInstance supplies.
        if (arguments == null || freeTrialCompanyUuId == null || freeTrialUserEmail == null || freeTrialUserPassword == null) {
            return
        }
        presenter = CompanyInputInfo(
            this,
            requireActivity() as DfmView,
            freeTrialCompanyUuId,
            freeTrialUserEmail,
            freeTrialUserPassword
        )
    }

    override fun setupButtons(view: View) {
        sequentialFadeIn()

        // set greeting to user (good morning, etc...)
        val greeting = when (DayPeriod.getCurrent()) {
            DayPeriod.SUNRISE -> R.string.signup_welcome_to_day_sunrise
            DayPeriod.MORNING -> R.string.signup_welcome_to_day_morning
            DayPeriod.MIDDAY -> R.string.signup_welcome_to_day_midday
            DayPeriod.AFTERNOON -> R.string.signup_welcome_to_day_afternoon
            DayPeriod.EVENING -> R.string.signup_welcome_to_day_evening
        }
        binding.textGreeting.text = getString(greeting)

        // add listeners to validated text inputs
        binding.inputFirstName.addTextInputWatcher(inputNameWatcher)
        binding.inputLastName.addTextInputWatcher(inputNameWatcher)

        binding.inputLastName.inputView.setOnEditorActionListener { _, actionId, event ->
            var isEnterKey = false
            // The event can be null, as for soft keyboard actions. Only a key-down Enter counts,
            // so the key-up of the same press does not submit a second time.
            if(null != event) {
                isEnterKey = (event.keyCode == KeyEvent.KEYCODE_ENTER)
                    && (event.action == KeyEvent.ACTION_DOWN)
            }

            if (actionId == EditorInfo.IME_ACTION_SEND || isEnterKey) {
                submitForm()
                return@setOnEditorActionListener true
            }

            // Returning false leaves any other action to the editor's default handling.
            false
        }
        binding.buttonContinue.setOnClickListener { submitForm()}
    }

    /**
     * submit the presenter for registration
     */
    private fun submitForm() {
        activity?.hideKeyboard()
        val name1 = binding.inputFirstName.getInputText()
        val name2 = binding.inputLastName.getInputText()
        //hides error text if it's visible
        binding.textInvalidFirstName.gone()
        binding.textInvalidLastName.gone()
        if(presenter.isValidInputs(name1, name2)) {
            // If the host activity is not a ContainerAbstract, nothing is sent and the loading
            // layout stays hidden.
            val containerActivity = activity as? ContainerAbstract ?: return
            binding.layoutLoading.visible()
            presenter.registerApp(containerActivity, name1, name2)
        }
    }

    override fun onRegistrationSuccessful(accessCode: String) {
        binding.layoutLoading.gone()
        // get data from bundle
        val companyDetail = getCompanyDetailsFromBundle()
        // If the company details are missing or of another type, the loader still hides but no
        // navigation happens.
        if (null != companyDetail) {
            pushFragmentCallback(
                fragment = CompanyAccountCreatedFragment.newInstance(
                    companyDetail,
                    accessCode
                ),
                transition = FragmentTransition.withCrossFade()
            )
        }
    }

    override fun onRegistrationFailed() {
        binding.layoutLoading.gone()
    }

    /**
     * From API 33 the typed getSerializable is used. Older versions use the untyped call plus a
     * safe cast, so a value of the wrong type yields null instead of throwing.
     */
    private fun getCompanyDetailsFromBundle() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        arguments?.getSerializable(ARG_COMPANY_DETAILS, CompanyDetailResponse::class.java)
    } else {
        @Suppress("DEPRECATION")
        arguments?.getSerializable(ARG_COMPANY_DETAILS) as? CompanyDetailResponse
    }

    override fun showInvalidInputError(errorType: InvalidInput) {
        when (errorType) {
            InvalidInput.FIRST_NAME -> {
                showErrorMessageAndBackground(
                    getString(R.string.invalid_first_name),
                    binding.textInvalidFirstName
                )
            }
            InvalidInput.LAST_NAME -> {
                showErrorMessageAndBackground(
                    getString(R.string.invalid_last_name),
                    binding.textInvalidLastName
                )
            }

        }
    }

    private fun showErrorMessageAndBackground(errorMessage: String, view: TextView) {
        view.text = errorMessage
        view.visible()
    }

    private val inputNameWatcher: ValidatedTextInput.TextInputWatcher =
        object : ValidatedTextInput.TextInputWatcher {
            override fun onTextChanged(text: String?) {
                //update the display user name
                binding.textUserName.text = StringBuilder().also {
                    it.append(binding.inputFirstName.textInput.text)
                    val lastName = binding.inputLastName.textInput.text
                    if (lastName.isNotEmpty()) {
                        it.append(" ")
                        it.append(binding.inputLastName.textInput.text)
                    }
                }.toString()

                //add or remove the comma after the greeting depending on the entered names
                val greeting = StringBuilder(binding.textGreeting.text)
                // Blank here includes whitespace only. For example, "Good morning" becomes "Good
                // morning," once either field has text, and the comma is removed again when both
                // are blank.
                val greetingText = if (binding.inputFirstName.textInput.text
                        .isNullOrBlank() && binding.inputLastName.textInput.text.isNullOrBlank()
                ) {
                    //remove comma suffix
                    greeting.removeSuffix(",")
                } else {
                    //add comma suffix
                    if (!greeting.endsWith(",")) {
                        greeting.append(",")
                    }
                    greeting
                }
                binding.textGreeting.text = greetingText
            }
        }

    private fun sequentialFadeIn() {
        val duration = 500L
        // The fades are chained: greeting, extra text and both inputs start in the block given to
        // the day/night animation's fadeIn. The continue button starts only in the block given to
        // the first-name input's fadeIn.
        binding.lottieDayNight.fadeIn(duration) {
            binding.textGreeting.fadeIn(duration)
            binding.textExtra.fadeIn(duration)
            binding.inputFirstName.fadeIn(duration) {
                binding.buttonContinue.fadeIn(duration)
            }
            binding.inputLastName.fadeIn(duration)
        }
    }

    companion object {
        private const val ARG_FREE_TRIAL_COMPANY_UUID = "freeTrialCompanyUuid"
        private const val ARG_FREE_TRIAL_USER_EMAIL = "freeTrialUserEmail"
        private const val ARG_FREE_TRIAL_USER_PASSWORD = "freeTrialUserPassword"
        private const val ARG_COMPANY_DETAILS = "freeTrialCompanyDetails"

        /**
         * Writes the four bundle keys that onEarlyCreateView and getCompanyDetailsFromBundle read
         * back. All parameters are non-null, so a fragment built here always gets its presenter
         * created.
         */
        fun newInstance(
            companyDetails: CompanyDetailResponse,
            companyUuid: String,
            userEmail: String,
            userPassword: String
        ): CompanyInputInformationFragment {
            return CompanyInputInformationFragment().apply {
                arguments = bundleOf(
                    ARG_COMPANY_DETAILS to companyDetails,
                    ARG_FREE_TRIAL_COMPANY_UUID to companyUuid,
                    ARG_FREE_TRIAL_USER_EMAIL to userEmail,
                    ARG_FREE_TRIAL_USER_PASSWORD to userPassword
                )
            }
        }
    }
}
