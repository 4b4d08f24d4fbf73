/*
 * Shows a welcome screen for a company free-trial signup, themed with that company's colours and
 * logo, and passes the user on to account creation. newInstance puts the company details and uuid
 * into the arguments bundle, and onCreateView and setupButtons each read them back through
 * getCompanyDetailsFromBundle. onCreateView builds a Theme from the company's colour strings and
 * logo, hands it to the hosting ContainerAbstract and applies it to the views in themedElements.
 * setupButtons wires the back and get-started buttons, fills in the welcome text and builds the
 * terms text with two clickable links, but only when both arguments are present.
 */
package com.telrero.dailyfixme.scenes.companywelcome

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.api.reponses.CompanyDetailResponse
import com.telrero.dailyfixme.databinding.FragmentCompanyWelcomeBinding
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.models.Theme
import com.telrero.dailyfixme.scenes.companycreateaccount.CompanyCreateAccountFragment
import com.telrero.dailyfixme.scenes.container.ContainableFragment
import com.telrero.dailyfixme.scenes.container.ContainerAbstract
import com.telrero.dailyfixme.scenes.container.LoggedOutContainerActivity
import com.telrero.dailyfixme.utils.CustomClickableSpan
import com.telrero.dailyfixme.utils.FragmentTransition
import com.telrero.dailyfixme.utils.TextFormatter
import com.telrero.dailyfixme.utils.ThemeUtil

class CompanyWelcomeFragment : ContainableFragment() {

    private lateinit var binding: FragmentCompanyWelcomeBinding
    override val layoutId: Int = R.layout.fragment_company_welcome
    override val rootLayoutId: Int = R.id.fragment_company_welcome
    override val showsNavbar: Boolean = false

    /**
     * Maps view ids to the ViewTheme each one gets when applyTheme below calls
     * ThemeUtil.applyTheme.
     */
    override var themedElements: Map<Int, ViewTheme> =
        mapOf(
            R.id.button_back to ViewTheme.DFM_IMAGE_BUTTON_LAYERED_COMPANY_BG_ON_PRIMARY_PERSONAL_PRIMARY_ON_WHITE,
            R.id.button_get_started to ViewTheme.DFM_WIDGET,
            R.id.text_welcome to ViewTheme.TEXT_PRIMARY,
            R.id.text_welcome_subtext to ViewTheme.TEXT_PRIMARY,
            R.id.text_terms_condition to ViewTheme.TEXT_PRIMARY,
            R.id.img_company_logo to ViewTheme.IMAGE_COMPANY_LOGO_KEEP_CORNERS
        )

    companion object {
        // The details object is stored as a Serializable, so it has to be read back with
        // getSerializable rather than a typed getter.
        fun newInstance(
            companyDetails: CompanyDetailResponse,
            companyUuid: String
        ): CompanyWelcomeFragment {
            return CompanyWelcomeFragment().apply {
                arguments = bundleOf(
                    FREE_TRIAL_COMPANY_DETAILS to companyDetails,
                    FREE_TRIAL_COMPANY_UUID to companyUuid
                )
            }
        }

        // Returns null for a null bundle or a missing key; below API 33, the safe cast also turns
        // a value of another type into null.
        fun getCompanyDetailsFromBundle(bundle: Bundle?): CompanyDetailResponse? {

            // API 33 added the typed getSerializable overload, and the untyped call used on older
            // releases is deprecated from 33 on.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle?.getSerializable(
                    FREE_TRIAL_COMPANY_DETAILS,
                    CompanyDetailResponse::class.java
                )
            } else {
                bundle?.getSerializable(FREE_TRIAL_COMPANY_DETAILS) as? CompanyDetailResponse
            }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Data binding inflates the inherited layoutId, and binding must be set before any of its
        // views are touched.
        binding = DataBindingUtil.inflate(
            layoutInflater,
            layoutId,
            container,
            attachToRoot
        )

        // Get the company detail data
        val companyDataDetails = getCompanyDetailsFromBundle(arguments)


        // If the arguments carry no details, no company theme is built or applied here.
        if (companyDataDetails != null) {
            val localTheme = Theme().apply {
                // Color.parseColor throws IllegalArgumentException for a string it can't parse, so
                // these fields must hold valid colour strings such as "#RRGGBB".
                backgroundColour = Color.parseColor(companyDataDetails.backgroundColor)
                primaryColour = Color.parseColor(companyDataDetails.primaryColor)
                secondaryColour = Color.parseColor(companyDataDetails.secondaryColor)
                companyLogo = companyDataDetails.logoUrl
            }

            // If the host isn't a ContainerAbstract, the root is returned at once, which skips
            // both theming calls and super.onCreateView.
            val container = activity as? ContainerAbstract ?: return binding.root
            container.applyCompanySignupTheme(localTheme)
            applyTheme(binding.root, localTheme)

        }

        // Runs after the company theme has been applied; its return value is ignored and
        // binding.root is returned instead.
        super.onCreateView(inflater, container, savedInstanceState)
        return binding.root
    }

    override fun applyTheme(rootView: View, theme: Theme) {
        // A pending temporary theme selection from ThemeUtil takes precedence over the theme
        // passed in.
        val temporaryTheme = ThemeUtil.getTemporaryThemeSelection()?.toTheme() ?: theme
        ThemeUtil.applyTheme(rootView, themedElements, temporaryTheme)
    }

    /**
     *   Only set up when the arguments carry both the company details and the company uuid.
     */
    override fun setupButtons(view: View) {
        val companyDetails = getCompanyDetailsFromBundle(arguments)
        if (companyDetails != null) {
            // The uuid is a plain String, so reading it needs no API-level branch like the details
            // object does.
            val companyUuidCr = arguments?.getString(FREE_TRIAL_COMPANY_UUID)

            if (companyUuidCr != null) {
                (activity as? LoggedOutContainerActivity)?.startQROrUniversalLinkSignup(true)

                // Back is delegated to the host container; if the activity isn't a
                // ContainerAbstract, the tap does nothing.
                binding.buttonBack.setOnClickListener {
                    (activity as? ContainerAbstract)?.onBackPressed()
                }
                // Forwards the same details and uuid, so the create-account screen gets the same
                // arguments.
                binding.buttonGetStarted.setOnClickListener {
                    pushFragmentCallback(
                        CompanyCreateAccountFragment.newInstance(
                            companyDetails,
                            companyUuidCr
                        ),
                        FragmentTransition.Factory.withCrossFade()
                    )
                }

                binding.textWelcome.text =
                    getString(R.string.welcome_free_trial_company, companyDetails.companyName)


                val textCond1 = getString((R.string.first_terms_and_condition))
                val textCond2 = getString(R.string.terms_of_service)
                val textCond3 = getString(R.string.privacy_policy_tempo)
                // Both link styles below are applied to this one SpannableString built from
                // textCond1, with textCond2 and textCond3 passed as the parts to mark.
                val textCond = SpannableString(textCond1)
                // The link colour comes from the app-wide ThemeUtil.theme, not from the company
                // Theme built in onCreateView.
                val clickSpanFirst = CustomClickableSpan(
                    requireContext(),
                    "https://www.app.example/terms-conditions",
                    ThemeUtil.theme.toTheme().primaryColour
                )
                val clickSpanLast = CustomClickableSpan(
                    requireContext(),
                    "https://www.app.example/privacy-policy",
                    ThemeUtil.theme.toTheme().primaryColour
                )
                TextFormatter.applyClickableLinkStyle(
                    textCond,
                    textCond1,
                    textCond2,
                    clickSpanFirst
                )
                TextFormatter.applyClickableLinkStyle(
                    textCond,
                    textCond1,
                    textCond3,
                    clickSpanLast
                )

                binding.textTermsCondition.text = textCond
                // A TextView passes taps to its ClickableSpans only with LinkMovementMethod set,
                // so without this line the links would not respond.
                binding.textTermsCondition.movementMethod = LinkMovementMethod.getInstance()
            }
        }
    }
}
