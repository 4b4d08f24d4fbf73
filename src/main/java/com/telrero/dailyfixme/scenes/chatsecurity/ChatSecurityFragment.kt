/*
 * Shows a form where the user enters a password twice. Once ChatSecurityUtil accepts the pair, the
 * password goes to MatrixViewModel.prepareKeysBackupVersion and a dialog leads back out. Each of
 * the two factories stores one flag in the arguments: forgotPassword swaps the texts and replaces
 * close with back, and firstTimeOpen makes close show a dialog before leaving. The lateinit views
 * assigned in cacheElements must be set before setupButtons or applyWindowInsets read them,
 * because reading an unassigned lateinit throws. Every outcome goes through responseDialog, which
 * runs its callback only when OK is tapped.
 */
package com.telrero.dailyfixme.scenes.chatsecurity

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.activityViewModels
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.card.MaterialCardView
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.extensions.hideKeyboard
import com.telrero.dailyfixme.scenes.container.ContainableFragment
import com.telrero.dailyfixme.scenes.container.ContainerAbstract
import com.telrero.dailyfixme.utils.ChatSecurityUtil
import com.telrero.dailyfixme.utils.LayoutUtil
import com.telrero.dailyfixme.utils.SharedPrefUtil
import com.telrero.dailyfixme.utils.gone
import com.telrero.dailyfixme.utils.visible
import com.telrero.dailyfixme.viewmodels.ChatViewModel
import com.telrero.dailyfixme.viewmodels.MatrixViewModel
import com.telrero.dailyfixme.widgets.DfmImageButton
import com.telrero.dailyfixme.widgets.DfmRegularButton

class ChatSecurityFragment : ContainableFragment() {
    override val layoutId: Int
        get() = R.layout.fragment_chat_security

    override val rootLayoutId: Int
        get() = R.id.fragment_chat_security

    override val isRootFragment: Boolean
        get() = false

    override val showsNavbar: Boolean
        get() = false

    /**
     * activityViewModels returns the instance scoped to the hosting activity, so other fragments
     * of that activity share this MatrixViewModel.
     */
    private val matrixViewModel by activityViewModels<MatrixViewModel>()

    private val chatViewModel by activityViewModels<ChatViewModel>()

    override var themedElements : Map<Int, ViewTheme> = mapOf(
        R.id.close to ViewTheme.DFM_IMAGE_BUTTON_LAYERED_COMPANY_BG_ON_PRIMARY_PERSONAL_PRIMARY_ON_WHITE,
        R.id.back to ViewTheme.DFM_IMAGE_BUTTON_LAYERED_COMPANY_BG_ON_PRIMARY_PERSONAL_PRIMARY_ON_WHITE,
        R.id.toolbar_title to ViewTheme.TEXT_PRIMARY
    )

    private lateinit var close: DfmImageButton
    private lateinit var back: DfmImageButton
    private lateinit var enterPassword: EditText
    private lateinit var reEnterPassword: EditText
    private lateinit var title: TextView
    private lateinit var message: TextView
    private lateinit var lottie: LottieAnimationView
    private lateinit var lottieBackup: LottieAnimationView
    private lateinit var confirm: DfmRegularButton
    private lateinit var container: ConstraintLayout
    private lateinit var reenter: MaterialCardView

    companion object {
        /**
         * Both keys are read with getBoolean, which yields false when a key is absent. So a
         * fragment built by one factory sees the other flag as false.
         */
        private const val IS_FORGOT_PASSWORD = "is_forgot_password"
        private const val IS_FIRST_TIME_SHOWN = "is_first_time_shown"

        /**
         * Only IS_FORGOT_PASSWORD is stored. Calling forgotPassword() with the default gives a
         * fragment that behaves like one with no arguments.
         */
        fun forgotPassword(isForgotPassword: Boolean = false): ChatSecurityFragment {
            return ChatSecurityFragment().apply {
                arguments = bundleOf(
                    IS_FORGOT_PASSWORD to isForgotPassword
                )
            }
        }

        /**
         * Only IS_FIRST_TIME_SHOWN is stored, so these factories never produce both flags set
         * together.
         */
        fun firstTimeOpen(): ChatSecurityFragment {
            return ChatSecurityFragment().apply {
                arguments = bundleOf(
                    IS_FIRST_TIME_SHOWN to true
                )
            }
        }
    }

    /**
     * Each id must exist in fragment_chat_security. findViewById returns a platform type, so a
     * missing id fails when it is assigned to these non-null properties.
     */
    override fun cacheElements(view: View) {
        super.cacheElements(view)
        close = view.findViewById(R.id.close)
        back = view.findViewById(R.id.back)
        enterPassword = view.findViewById(R.id.input_password)
        reEnterPassword = view.findViewById(R.id.re_input_password)
        title = view.findViewById(R.id.title)
        message = view.findViewById(R.id.message)
        lottie = view.findViewById(R.id.loader)
        lottieBackup = view.findViewById(R.id.loader_backup)
        confirm = view.findViewById(R.id.confirm)
        container = view.findViewById(R.id.container)
        reenter = view.findViewById(R.id.retitleCardView)
    }

    override fun setupButtons(view: View) {
        super.setupButtons(view)

        // This runs on every setup of the buttons, before any password has been entered or
        // checked.
        SharedPrefUtil.save(true, "SecureChat")

        // If the fragment was created without arguments, arguments is null and both flags fall
        // back to false.
        val isForgotPassword = arguments?.getBoolean(IS_FORGOT_PASSWORD) ?: false
        val isFirstTimeShown = arguments?.getBoolean(IS_FIRST_TIME_SHOWN) ?: false

        // Without an attached context the whole block is skipped, and no listeners or texts are
        // set.
        context?.let { context ->
            reEnterPassword.setOnEditorActionListener { v, actionId, event ->
                when(actionId) {
                    // Only the Send action submits. Returning true consumes the event, while false
                    // lets other IME actions keep their default handling.
                    EditorInfo.IME_ACTION_SEND -> {
                        sendAction(context)
                        true
                    }
                    else -> {
                        false
                    }
                }
            }
            container.setOnClickListener {
                activity?.hideKeyboard()
            }
            confirm.setOnClickListener {
                sendAction(context)
            }
            // Close is shown first so that the forgot-password branch below can hide it again.
            // Reversing the order would leave close visible in that flow.
            visible(close)
            if (isForgotPassword) {
                visible(lottie)
                gone(lottieBackup)
                gone(close)
                visible(back)
                activity?.hideKeyboard()
                title.text = getString(R.string.reset_your_password_title)
                message.text = getString(R.string.reset_your_password_message)
                back.setOnClickListener {
                    activity?.onBackPressed()
                }
            }
            // The listener is attached even when close is hidden in the forgot flow, where back is
            // the visible exit.
            close.setOnClickListener {
                // In the first-time case, leaving waits for OK on the dialog. Dismissing the
                // dialog any other way keeps the user on this screen.
                if (isFirstTimeShown) {
                    val string = getString(R.string.first_time_secure_setup)
                    responseDialog(context, string) {
                        (activity as? ContainerAbstract).let { parent ->
                            parent?.navigateBackWith(Bundle())
                            parent?.hideKeyboard()
                        }
                    }
                } else {
                    (activity as? ContainerAbstract).let { parent ->
                        parent?.navigateBackWith(Bundle())
                        parent?.hideKeyboard()
                    }
                }
            }
        }
    }

    override fun applyWindowInsets() {
        rootView?.apply {
            // If the root's params are not margin params, the method returns early and the insets
            // animation callback below is never installed.
            val containerLayoutParams = layoutParams as? ViewGroup.MarginLayoutParams ?: return
            containerLayoutParams.setMargins(0, LayoutUtil.insetTop, 0, LayoutUtil.insetBottom + LayoutUtil.appNavbarHeight)
            // Collapse the re-enter card while the keyboard animates
            ViewCompat.setWindowInsetsAnimationCallback(
                this,
                object : WindowInsetsAnimationCompat.Callback(WindowInsetsAnimationCompat.Callback.DISPATCH_MODE_STOP) {
                    // The value starts as WRAP_CONTENT. If the card already has height 0 when the
                    // first animation is prepared, onEnd restores it to WRAP_CONTENT.
                    private var originalHeight = ViewGroup.LayoutParams.WRAP_CONTENT

                    override fun onPrepare(animation: WindowInsetsAnimationCompat) {
                        // A height of 0 is never saved. For example, if a second animation starts
                        // while the card is collapsed, the earlier real height is kept and not
                        // overwritten with 0.
                        if (reenter.layoutParams.height != 0) originalHeight = reenter.layoutParams.height
                    }

                    override fun onEnd(animation: WindowInsetsAnimationCompat) {
                        val params = reenter.layoutParams
                        params.height = originalHeight
                        reenter.layoutParams = params
                    }

                    override fun onProgress(
                        insets: WindowInsetsCompat,
                        runningAnimations: MutableList<WindowInsetsAnimationCompat>
                    ): WindowInsetsCompat {
                        val params = reenter.layoutParams
                        // This runs on every progress frame; onEnd restores the card's height
                        // afterwards.
                        params.height = 0
                        reenter.layoutParams = params
                        return insets
                    }
                })
        }
    }

    /**
     * The flag is read again here, because the click and editor listeners only receive the
     * context.
     */
    private fun sendAction(context: Context) {
        val isForgotPassword = arguments?.getBoolean(IS_FORGOT_PASSWORD) ?: false
        // A null result means the pair passed the check. Otherwise the result carries a string
        // resource in message that explains the failure.
        val checkValidity = ChatSecurityUtil.checkPasswordValidity(enterPassword.text.toString(), reEnterPassword.text.toString())
        if (checkValidity == null) {
            // The raw text of the first field is passed on. The second field only matters for the
            // validity check.
            matrixViewModel.prepareKeysBackupVersion(enterPassword.text.toString())
            val string = getString(R.string.backup_successfully_created)
            responseDialog(context, string) {
                if (isForgotPassword) activity?.onBackPressed()
                (activity as? ContainerAbstract).let { parent ->

                    parent?.navigateBackWith(Bundle())
                    parent?.hideKeyboard()
                }

            }
        } else {
            // The failure dialog only hides the keyboard on OK, so the user stays on the form to
            // correct the input.
            val string = getString(checkValidity.message)
            responseDialog(context, string) {
                activity?.hideKeyboard()
            }
        }
    }

    /**
     * A new dialog is built on every call. The callback is bound only to the positive button, so
     * cancelling the dialog runs nothing.
     */
    private fun responseDialog(context: Context, string: String, function: () -> Unit) {
        val popup = AlertDialog.Builder(context)
        popup.setMessage(string)
        popup.setPositiveButton(R.string.goals_confirm_ok) { _, _ ->
            function.invoke()
        }
        popup.show()
    }
}
