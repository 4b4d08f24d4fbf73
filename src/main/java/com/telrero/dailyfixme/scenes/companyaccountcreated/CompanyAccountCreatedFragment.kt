/*
 * Shows the confirmation screen after a company free-trial account is created. It displays the
 * access code from its arguments and routes the Continue button according to which container
 * activity hosts it. newInstance packs the company details and access code into the argument
 * bundle, and setupButtons reads the code back and wires the button only when the code is present.
 * In the logged-out host, Continue advances sign-up to reminder setup. In the logged-in host, it
 * resets session state and the back stack, then opens the quotes screen.
 */
package com.telrero.dailyfixme.scenes.companyaccountcreated

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.api.reponses.CompanyDetailResponse
import com.telrero.dailyfixme.databinding.FragmentCompanyAccountCreatedBinding
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.scenes.configurereminders.NewUserConfigureRemindersFragment
import com.telrero.dailyfixme.scenes.container.ContainableFragment
import com.telrero.dailyfixme.scenes.container.LoggedInContainerActivity
import com.telrero.dailyfixme.scenes.container.LoggedOutContainerActivity
import com.telrero.dailyfixme.scenes.quotes.QuotesScreenFragment
import com.telrero.dailyfixme.utils.FragmentTransition
import com.telrero.dailyfixme.utils.SharedPrefUtil
import com.telrero.dailyfixme.utils.ThemeUtil
import com.telrero.dailyfixme.viewmodels.ChatTempViewModel
import com.telrero.dailyfixme.viewmodels.ChatViewModel
import com.telrero.dailyfixme.viewmodels.MatrixViewModel

class CompanyAccountCreatedFragment : ContainableFragment() {

    /**
     * Assigned in onCreateView, so setupButtons must not touch it before inflation or lateinit
     * access throws.
     */
    private lateinit var binding: FragmentCompanyAccountCreatedBinding

    override val showsNavbar = false
    override val layoutId = R.layout.fragment_company_account_created
    override val rootLayoutId = R.id.fragment_company_account_created
    override val isRootFragment = true

    private val matrixViewModel: MatrixViewModel by activityViewModels()
    private val chatTempViewModel: ChatTempViewModel by activityViewModels()
    private val chatViewModel: ChatViewModel by activityViewModels()

    /**
     * Maps each view id to the theme role it gets; the access code text is the only entry that
     * uses the company background.
     */
    override var themedElements: Map<Int, ViewTheme> = mapOf(
        R.id.text_account_created to ViewTheme.TEXT_PRIMARY,
        R.id.text_created_message to ViewTheme.TEXT_PRIMARY,
        R.id.text_your_access_code to ViewTheme.TEXT_PRIMARY,
        R.id.text_access_code to ViewTheme.TEXT_PRIMARY_WITH_COMPANY_BG,
        R.id.button_continue to ViewTheme.DFM_WIDGET,
        R.id.img_company_logo to ViewTheme.IMAGE_COMPANY_LOGO_KEEP_CORNERS,
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Uses the inflater captured by the fragment and the base class's layoutId and
        // attachToRoot rather than the inflater parameter.
        binding = DataBindingUtil.inflate(
            layoutInflater,
            layoutId,
            container,
            attachToRoot,
        )

        val rootView = binding.root
        // The base result is discarded; the data-binding root is what this fragment returns.
        super.onCreateView(inflater, container, savedInstanceState)

        applyTheme(rootView)

        return rootView
    }

    override fun setupButtons(rootView: View) {
        // The key must match the one written in newInstance. Without it the button gets no
        // listener and the code text keeps its layout default.
        val companyAccessCode = arguments?.getString("freeTrialAccessCode")

        if (companyAccessCode != null) {
            binding.textAccessCode.text = companyAccessCode

            // A host that is neither container activity, or a null activity when detached, makes
            // the click do nothing.
            binding.buttonContinue.setOnClickListener {
                // Continue
                when (val activity = activity) {
                    // Logged Out: continue sign up flow
                    is LoggedOutContainerActivity -> {
                        // Progress is recorded before the reminders screen is pushed, so the host
                        // already reflects the RegisterAccount step when it appears.
                        activity.setSignUpProgress(LoggedOutContainerActivity.SignupProgress.RegisterAccount)
                        activity.pushFragment(
                            NewUserConfigureRemindersFragment(true, false),
                            FragmentTransition.Factory.withCrossFade()
                        )
                    }
                    // Logged in: switch accounts
                    is LoggedInContainerActivity -> {
                        switchToFreeTrialAccount()
                    }
                }
            }
        }
    }

    private fun switchToFreeTrialAccount() {
        // Quietly does nothing unless hosted by the logged-in container.
        val loggedInContainerActivity = (activity as? LoggedInContainerActivity) ?: return

        // Reset the habit main page prompt flag
        SharedPrefUtil.remove("HABIT_MAIN_PAGE_HAVE_PROMPTED")

        loggedInContainerActivity.clearSessionViewModels()

        // Load new cache
        loggedInContainerActivity.cache?.restart()

        // Destructures the pending theme and gradient pair; the animation runs only when a pending
        // value exists.
        ThemeUtil.pendingAnimationStartAndGradient?.let { (theme, gradient) ->
            loggedInContainerActivity.animateThemeFrom(theme.toTheme(), gradient)
        }

        // Finish the Free Trial Account sign up process and clear all previous screens
        loggedInContainerActivity.supportFragmentManager.popBackStackImmediate(
            null,
            FragmentManager.POP_BACK_STACK_INCLUSIVE,
        )
        // Runs after the inclusive pop with a null name has emptied the back stack, so the quotes
        // screen becomes the first entry.
        pushFragmentCallback(
            QuotesScreenFragment(),
            FragmentTransition.Factory.withCrossFade(),
        )
    }

    companion object {
        fun newInstance(
            companyDetails: CompanyDetailResponse,
            accessCode: String,
        ): CompanyAccountCreatedFragment {
            val fragment = CompanyAccountCreatedFragment()

            // bundleOf throws IllegalArgumentException for values it cannot store, so
            // CompanyDetailResponse must be a bundle-storable type such as Parcelable or
            // Serializable.
            fragment.arguments = bundleOf(
                "freeTrialCompanyDetails" to companyDetails,
                "freeTrialAccessCode" to accessCode,
            )

            return fragment
        }
    }
}
