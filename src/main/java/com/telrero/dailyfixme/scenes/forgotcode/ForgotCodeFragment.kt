/*
 * Lets the user ask for a new access code by email: the send button, or the keyboard's send action
 * or Enter, passes non-blank input to the presenter. The presenter reports back through
 * toggleLoading, onRequestSuccess and onRequestFail. On success a confirmation screen is pushed on
 * top. When that screen reports a completed request, onRegainFocus closes this screen as well.
 * loadingDialog is only created in onLateCreateView, so toggleLoading must not run before that.
 */
package com.telrero.dailyfixme.scenes.forgotcode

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

class ForgotCodeFragment : ContainableFragment(),ForgotCodeView {

    override val isRootFragment: Boolean = false

    override val showsAdBanner: Boolean = false

    override val layoutId: Int
        get() = R.layout.forgot_code_fragment
    override val rootLayoutId: Int
        get() = R.id.forgot_code_fragment

    private lateinit var closeButton: DfmImageButton
    private lateinit var emailInput: ValidatedTextInput
    private lateinit var sendButton: DfmSecondaryButton

    /**
     * Built with this fragment as its view, so presenter results come back to the methods below.
     */
    private val presenter = ForgotCodePresenterImpl(this)

    /**
     * Accessing it before onLateCreateView assigns it throws UninitializedPropertyAccessException.
     */
    private lateinit var loadingDialog : Dialog

    override fun cacheElements(view: View) {
        super.cacheElements(view)

        closeButton = view.findViewById(R.id.close_button)
        emailInput = view.findViewById(R.id.email_input)
        sendButton = view.findViewById(R.id.send_button)
    }

    override fun setupButtons(view: View) {
        super.setupButtons(view)

        closeButton.setOnClickListener {
            (activity as? ContainerAbstract)?.onBackPressed()
        }

        sendButton.setOnClickListener {
            onSendButtonClicked()
        }

        // Returning true marks the event as handled. Only the key-down half of a hardware Enter
        // counts, so one press does not send twice.
        emailInput.setOnActionCallback { actionId, event ->
            val keyEnter =  (event?.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN)

            if (actionId == EditorInfo.IME_ACTION_SEND || keyEnter) {
                onSendButtonClicked()
                true
            } else {
                false
            }
        }
    }

    override fun onRegainFocus(arguments: Bundle?) {
        super.onRegainFocus(arguments)

        if(arguments != null) {
            // Close this screen once the success screen on top of it reports a completed request
            if(arguments.getBoolean("forgotRequestSuccessful")) {
                (activity as? ContainerAbstract)?.onBackPressed()
            }
        }
    }

    private fun onSendButtonClicked(){
        val text = emailInput.inputText

        // isBlank already covers the empty case. Input such as "   " is dropped without any
        // message, and other input is sent untrimmed.
        if(text.isEmpty() || text.isBlank()){
            return
        }

        // Taps while a request is still running are ignored by the presenter.
        presenter.requestAccessCode(text)
    }

    override fun onLateCreateView(view: View, container: ViewGroup?) {
        super.onLateCreateView(view, container)
        loadingDialog = AlertDialogUtil.createLoading(requireContext())
    }

    override fun toggleLoading(isLoading: Boolean) {
        if(isLoading){
            loadingDialog.show()
        } else {
            loadingDialog.dismiss()
        }
    }

    override fun onRequestSuccess(response: DfmApiResponse) {
        // Show success message.
        toggleLoading(false)

        // Loading is hidden before the push. The pushed screen later triggers onRegainFocus here.
        pushFragmentCallback(ForgotRequestSuccessFragment.newInstance(
            getString(R.string.access_code_reset_sent),
            getString(R.string.access_code_reset_sent_desc)),
            FragmentTransition.Factory.withCrossFade())
    }

    override fun onRequestFail(errorResponse: DfmErrorResponse) {
        toggleLoading(false)

        try {

            // A failure that arrives after the fragment has detached is dropped quietly.
            activity ?: return

            // When the shared handler has already dealt with this message, no toast is shown.
            if (ErrorUtil.handleCommonErrorMessage(errorResponse.errorMessage, activity!!))
                return

            activity?.let {
                LayoutUtil.simpleToast(errorResponse.errorMessage, it)
            }
        } catch (e: java.lang.Exception){
            // Any exception while reporting the error is only printed, so a failure never crashes
            // the screen.
            e.printStackTrace()
        }
    }

    /**
     * Pairs each view id with the theme applied to it.
     */
    override var themedElements = mapOf(
        R.id.close_button to ViewTheme.DFM_IMAGE_BUTTON_LAYERED_WHITE_SIGN_UP,
        R.id.email_input to ViewTheme.TEXT_VALIDATED_INPUT_SIGN_UP,
        R.id.send_button to ViewTheme.DFM_TEXT_BUTTON_SIGN_UP_MEDIUM
    )
}
