/*
 * Screen where the user enters an access code to request a password reset; the code goes to
 * ForgotPasswordPresenterImpl, which reports back through the ForgotPasswordView methods
 * implemented here. cacheElements must run before setupButtons, because the listeners use the
 * cached lateinit views. onLateCreateView must run before any toggleLoading call, because it
 * creates loadingDialog. On success the fragment pushes a confirmation screen, and it closes
 * itself once that screen returns the forgotRequestSuccessful flag.
 */
package com.telrero.dailyfixme.scenes.forgotpassword

import android.app.Dialog
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo

import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.telrero.dailyfixme.api.interfaces.DfmErrorResponse
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.scenes.container.ContainableFragment
import com.telrero.dailyfixme.scenes.container.ContainerAbstract
import com.telrero.dailyfixme.scenes.forgotrequestsuccessful.ForgotRequestSuccessFragment
import com.telrero.dailyfixme.utils.AlertDialogUtil
import com.telrero.dailyfixme.utils.ErrorUtil
import com.telrero.dailyfixme.utils.FragmentTransition
import com.telrero.dailyfixme.utils.LayoutUtil
import com.telrero.dailyfixme.widgets.DfmImageButton
import com.telrero.dailyfixme.widgets.DfmSecondaryButton
import com.telrero.dailyfixme.widgets.ValidatedTextInput

/**
 * Fragment for requesting a password reset with an access code.
 *
 */
class ForgotPasswordFragment : ForgotPasswordView, ContainableFragment() {

    override val layoutId: Int = R.layout.forgot_password_fragment
    /**
     * The explicit getter gets its own JVM name so it does not clash with the getter Kotlin
     * generates for the overridden property; the same pattern repeats below.
     */
    @JvmName("layoutIdValue") fun getLayoutId(): Int = layoutId

    override val rootLayoutId: Int = R.id.forgot_password_fragment
    @JvmName("rootLayoutIdValue") fun getRootLayoutId(): Int = rootLayoutId

    override val isRootFragment: Boolean = false
    @JvmName("isRootFragmentValue") fun isRootFragment(): Boolean = isRootFragment

    override val showsAdBanner: Boolean = false
    @JvmName("showsAdBannerValue") fun getShowsAdBanner(): Boolean = showsAdBanner

    /**
     * Maps view ids in this layout to the theme each view receives.
     */
    override var themedElements: Map<Int, ViewTheme> = mapOf(
        R.id.close_button to ViewTheme.DFM_IMAGE_BUTTON_LAYERED_WHITE_SIGN_UP,
        R.id.code_input to ViewTheme.TEXT_VALIDATED_INPUT_SIGN_UP,
        R.id.send_button to ViewTheme.DFM_TEXT_BUTTON_SIGN_UP_MEDIUM
    )
    @JvmName("themedElementsValue") fun getThemedElements(): Map<Int, ViewTheme> = themedElements

    @JvmName("setThemedElementsValue") fun setThemedElements(themedElements: Map<Int, ViewTheme>) {
        this.themedElements = themedElements
    }

    private lateinit var closeButton: DfmImageButton
    private lateinit var codeInput: ValidatedTextInput
    private lateinit var sendButton: DfmSecondaryButton

    private lateinit var loadingDialog: Dialog

    /**
     * The presenter keeps this fragment as its view, so results come back to the callbacks below.
     */
    private var presenter: ForgotPasswordPresenter = ForgotPasswordPresenterImpl(this)

    override fun cacheElements(view: View) {
        super.cacheElements(view)

        closeButton = view.findViewById(R.id.close_button)
        codeInput = view.findViewById(R.id.code_input)
        sendButton = view.findViewById(R.id.send_button)
    }

    override fun setupButtons(view: View) {
        super.setupButtons(view)

        closeButton.setOnClickListener {
            (activity as? ContainerAbstract)?.onBackPressed()
        }
        sendButton.setOnClickListener {
            this.onSendButtonClicked()
        }

        // Send on the IME send action or on a hardware enter key press.
        codeInput.setOnActionCallback { actionId, keyEvent ->
            val callback = keyEvent?.let {
                ((it.keyCode == KeyEvent.KEYCODE_ENTER) && (it.action == KeyEvent.ACTION_DOWN))
            } ?: false

            // callback is true only for an Enter key-down event. A hardware Enter press sends
            // ACTION_DOWN and then ACTION_UP, so it triggers one send, not two.
            if ((actionId == EditorInfo.IME_ACTION_SEND) || callback)
                this.onSendButtonClicked()

            // The event counts as handled only when a send was triggered, so other editor actions
            // keep their default behaviour.
            return@setOnActionCallback (actionId == EditorInfo.IME_ACTION_SEND) || callback
        }
    }

    override fun onRegainFocus(data: Bundle?) {
        super.onRegainFocus(data)

        // A null bundle or a missing key reads as false, so the screen closes only when the flag
        // is explicitly true.
        if ((data?.getBoolean("forgotRequestSuccessful") == true)) {
            (activity as? ContainerAbstract)?.onBackPressed()
        }
    }

    private fun onSendButtonClicked() {
        val accessCode = codeInput.getInputText()
        // Blank input such as "   " sends nothing and shows no loading dialog.
        if (accessCode.isBlank()) return

        // The presenter ignores this call while an earlier request is still running.
        presenter.resetPassword(accessCode)
    }

    override fun onLateCreateView(view: View, group: ViewGroup?) {
        super.onLateCreateView(view, group)

        // The dialog is created once here and reused by toggleLoading for each request.
        loadingDialog = AlertDialogUtil.createLoading(this.requireContext())
    }

    override fun toggleLoading(shouldDisplay: Boolean) {
        if (shouldDisplay)
            loadingDialog.show()
        else
            loadingDialog.dismiss()
    }

    override fun onRequestSuccess(response: DfmApiResponse) {
        // Hide the loading dialog before navigating, so it does not stay over the next screen.
        toggleLoading(false)

        // Move to the request successful fragment.
        val headline = this.getString(R.string.password_reset_sent)
        val subhead = this.getString(R.string.password_reset_sent_desc)

        val fragment = ForgotRequestSuccessFragment.newInstance(headline, subhead)

        pushFragmentCallback(fragment, FragmentTransition.Factory.withCrossFade())
    }

    override fun onRequestFail(errorResponse: DfmErrorResponse) {
        toggleLoading(false)

        try {
            // If the fragment is detached, activity is null and the error is dropped without a
            // message.
            val appContext = activity ?: return

            /* Use the common error handler */
            val handled = ErrorUtil.handleCommonErrorMessage(
                errorResponse.errorMessage, appContext
            )
            // The common handler returns true when it has shown the message itself; otherwise the
            // raw server message appears as a toast.
            if (!handled) {
                /* Display the message */
                LayoutUtil.simpleToast(errorResponse.errorMessage, appContext)
            }
        } catch (e: Exception) {
            // Failures while showing the error are only printed, so a broken error path cannot
            // crash the screen.
            e.printStackTrace()
        }
    }
}
