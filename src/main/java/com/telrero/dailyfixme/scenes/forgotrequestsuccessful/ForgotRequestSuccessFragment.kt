/*
 * Shows a confirmation screen after a forgot-password request, with a title and message passed in
 * through the arguments bundle that newInstance builds. setupButtons reads the views that
 * cacheElements stores in lateinit fields, so they must be cached first or access throws. Both the
 * close and back buttons pass the same bundle, with the success flag set to true, back through the
 * hosting container activity.
 */
package com.telrero.dailyfixme.scenes.forgotrequestsuccessful

import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.scenes.container.ContainableFragment
import com.telrero.dailyfixme.scenes.container.ContainerAbstract
import com.telrero.dailyfixme.widgets.DfmImageButton
import com.telrero.dailyfixme.widgets.DfmSecondaryButton

/**
 * Success message for forgot password request.
 */
class ForgotRequestSuccessFragment : ContainableFragment() {
    override val layoutId = R.layout.forgot_request_success_fragment
    override val rootLayoutId = R.id.forgot_request_success_fragment
    override val isRootFragment = false
    override val showsAdBanner = false

    // Themed elements
    override var themedElements: Map<Int, ViewTheme> = mapOf(
        R.id.close_button to ViewTheme.DFM_IMAGE_BUTTON_LAYERED_WHITE_SIGN_UP,
        R.id.back_button to ViewTheme.DFM_TEXT_BUTTON_SIGN_UP_MEDIUM
    )

    // Closing Views
    private lateinit var closeButton: DfmImageButton
    private lateinit var backButton: DfmSecondaryButton

    // Messaging Views
    private lateinit var title: TextView
    private lateinit var message: TextView

    // Cache static elements
    override fun cacheElements(view: View) {
        super.cacheElements(view)

        this.closeButton = view.findViewById(R.id.close_button)
        this.title = view.findViewById(R.id.title)
        this.message = view.findViewById(R.id.message)
        this.backButton = view.findViewById(R.id.back_button)
    }

    // Set up interaction callbacks
    override fun setupButtons(view: View) {
        super.setupButtons(view)

        this.closeButton.setOnClickListener {
            this.onBackPressed()
        }

        this.backButton.setOnClickListener {
            this.onBackPressed()
        }

        // Set copy
        this.title.text = this.arguments?.getString(KEY_TITLE)
        this.message.text = this.arguments?.getString(KEY_MESSAGE)
    }

    /**
     * Shared by both buttons. If the host activity is not a ContainerAbstract, the safe cast gives
     * null and no navigation happens.
     */
    private fun onBackPressed() {
        // Return a successful stand in for results
        val successResponse = bundleOf(KEY_FORGOT_REQUEST_SUCCESSFUL to true)

        (this.activity as? ContainerAbstract)?.navigateBackWith(successResponse)
    }

    companion object {
        // Inputs
        private const val KEY_TITLE = "title"
        private const val KEY_MESSAGE = "message"

        // Outputs
        const val KEY_FORGOT_REQUEST_SUCCESSFUL = "forgotRequestSuccessful"

        /**
         * Stores both strings under the private keys that setupButtons reads back.
         */
        fun newInstance(title: String, message: String): ForgotRequestSuccessFragment {
            val instance = ForgotRequestSuccessFragment()
            val args = bundleOf(
                KEY_TITLE to title,
                KEY_MESSAGE to message
            )
            instance.arguments = args

            return instance
        }
    }
}
