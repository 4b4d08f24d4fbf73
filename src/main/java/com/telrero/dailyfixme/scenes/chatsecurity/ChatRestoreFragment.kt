/*
 * Screen where the user types a backup key to restore encrypted chat history, as the optional
 * back-stack step that hides the navbar. Submitting the key, by button or keyboard Send action,
 * validates it and shows a progress bar. It then runs matrixViewModel.restoreBackupKey on the IO
 * dispatcher and reports the outcome in a dialog on the main thread. The lateinit views are
 * assigned in cacheElements and later read by setupButtons, sendAction and the insets callback, so
 * those depend on cacheElements having run first. While the keyboard animates, the insets callback
 * collapses the password card and restores it afterwards.
 */
package com.telrero.dailyfixme.scenes.chatsecurity

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.card.MaterialCardView
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.extensions.hideKeyboard
import com.telrero.dailyfixme.scenes.container.ContainableFragment
import com.telrero.dailyfixme.scenes.container.ContainerAbstract
import com.telrero.dailyfixme.utils.FragmentTransition
import com.telrero.dailyfixme.utils.KeyboardUtil
import com.telrero.dailyfixme.utils.LayoutUtil
import com.telrero.dailyfixme.utils.SharedPrefUtil
import com.telrero.dailyfixme.viewmodels.ChatViewModel
import com.telrero.dailyfixme.viewmodels.MatrixViewModel
import com.telrero.dailyfixme.widgets.DfmImageButton
import com.telrero.dailyfixme.widgets.DfmRegularButton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ChatRestoreFragment : ContainableFragment() {
    override val layoutId: Int = R.layout.fragment_chat_restore
    override val rootLayoutId: Int = R.id.fragment_chat_restore

    private val chatViewModel: ChatViewModel by activityViewModels()
    internal val matrixViewModel: MatrixViewModel by activityViewModels()

    override val isRootFragment = false
    override val showsNavbar = false

    override var themedElements = mapOf(
        R.id.close to ViewTheme.DFM_IMAGE_BUTTON_LAYERED_COMPANY_BG_ON_PRIMARY_PERSONAL_PRIMARY_ON_WHITE,
        R.id.toolbar_title to ViewTheme.TEXT_PRIMARY,
    )

    private lateinit var close: DfmImageButton
    private lateinit var inputPassword: EditText
    private lateinit var forget: TextView
    private lateinit var confirm: DfmRegularButton
    private lateinit var container: ConstraintLayout
    private lateinit var passwordContainer: MaterialCardView

    internal lateinit var progress: ProgressBar

    override fun cacheElements(view: View) {
        super.cacheElements(view)
        close = view.findViewById(R.id.close)
        inputPassword = view.findViewById(R.id.input_password)
        forget = view.findViewById(R.id.forgot_password)
        confirm = view.findViewById(R.id.confirm)
        container = view.findViewById(R.id.container)
        passwordContainer = view.findViewById(R.id.titleCardView)
        progress = view.findViewById(R.id.progress)
    }

    override fun setupButtons(view: View) {
        super.setupButtons(view)

        // Stores true under the "SecureChat" key every time the buttons are set up, before the
        // context check, so it is written even when the fragment has no context.
        SharedPrefUtil.save(true, "SecureChat")

        // With no attached context the method returns here and none of the listeners below are
        // installed.
        val context = context ?: return

        close.setOnClickListener {
            activity?.onBackPressed()
        }

        forget.setOnClickListener {
            pushFragmentCallback(
                ChatSecurityFragment.forgotPassword(true),
                FragmentTransition.withCrossFade()
            )
        }

        // Only IME_ACTION_SEND is consumed by returning true; any other action returns false so
        // the EditText keeps its default handling.
        inputPassword.setOnEditorActionListener { v, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_SEND -> {
                    sendAction(context)
                    true
                }
                else -> false
            }
        }

        confirm.setOnClickListener {
            sendAction(context)
        }

        container.setOnClickListener {
            activity?.hideKeyboard()
        }

        // Hides the keyboard and navigates back through the container with an empty Bundle, so no
        // result values are passed back.
        close.setOnClickListener {
            activity?.hideKeyboard()
            (activity as? ContainerAbstract)?.navigateBackWith(Bundle())
        }
    }

    /**
     * Reads the field as typed, without trimming: "" shows the error dialog and sends nothing,
     * while "  " is passed on to the restore call.
     */
    private fun sendAction(context: Context) {
        val backupKey = inputPassword.text.toString()
        if (backupKey.isEmpty()) {
            responseDialog(context, getString(R.string.error_input_password)) {}
            return
        }
        KeyboardUtil.hideKeyboard(context, view)
        progress.visibility = View.VISIBLE

        // Tied to the view lifecycle scope, so the restore and its UI follow-up are cancelled if
        // the fragment's view is destroyed first.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            val loginResponse = matrixViewModel.restoreBackupKey(backupKey)
            // Child coroutine of the same scope that switches to the main thread, where the
            // progress bar and dialogs may be touched; a null response is treated as a failed
            // restore.
            launch(Dispatchers.Main) {
                if (loginResponse != null) {
                    // On success the timeline is cleared before the dialog appears, while the
                    // presence map is only cleared once the user taps OK.
                    matrixViewModel.clearTimeline()
                    progress.visibility = View.GONE
                    responseDialog(
                        context,
                        getString(R.string.restore_successfully)
                    ) {
                        matrixViewModel.clearPresenceMap()
                        KeyboardUtil.hideKeyboard(context, view)
                        activity?.onBackPressed()
                    }
                } else {
                    progress.visibility = View.GONE
                    responseDialog(
                        context,
                        getString(R.string.invalid_backup_key)
                    ) { }
                }
            }
        }
    }

    /**
     * Setup window insets
     */
    override fun applyWindowInsets() {
        // Does nothing when rootView is null or its layout params carry no margins.
        rootView?.let { view ->
            val marginParams =
                view.layoutParams as? ViewGroup.MarginLayoutParams ?: return@let
            // Example: with insetTop 24, insetBottom 48 and appNavbarHeight 56, the margins become
            // top 24 and bottom 104.
            marginParams.setMargins(
                0,
                LayoutUtil.insetTop,
                0,
                LayoutUtil.insetBottom + LayoutUtil.appNavbarHeight
            )
            // Collapse the password card while the keyboard animates
            ViewCompat.setWindowInsetsAnimationCallback(
                view,
                object : WindowInsetsAnimationCompat.Callback(WindowInsetsAnimationCompat.Callback.DISPATCH_MODE_STOP) {
                    // Starts as WRAP_CONTENT, so onEnd restores wrap-content sizing when no
                    // explicit height was ever recorded.
                    private var originalHeight = ViewGroup.LayoutParams.WRAP_CONTENT

                    override fun onPrepare(animation: WindowInsetsAnimationCompat) {
                        // Skips a height of 0 so that an animation starting while the card is
                        // still collapsed keeps the earlier height instead of recording the
                        // collapsed one.
                        if (passwordContainer.layoutParams.height != 0) originalHeight = passwordContainer.layoutParams.height
                    }

                    override fun onEnd(animation: WindowInsetsAnimationCompat) {
                        val params = passwordContainer.layoutParams
                        params.height = originalHeight
                        passwordContainer.layoutParams = params
                    }

                    override fun onProgress(
                        insets: WindowInsetsCompat,
                        runningAnimations: MutableList<WindowInsetsAnimationCompat>,
                    ): WindowInsetsCompat {
                        // The card sits in a vertical LinearLayout, so a height of 0 collapses it.
                        // This runs on every progress frame; onEnd restores the card's height.
                        val params = passwordContainer.layoutParams
                        params.height = 0
                        passwordContainer.layoutParams = params
                        return insets
                    }
                })
        }
    }

    /**
     * Shows a dialog with the message and a single OK button that runs positiveAction; closing the
     * dialog any other way, such as with Back, does not run it.
     */
    internal fun responseDialog(
        context: Context, message: String,
        positiveAction: () -> Unit,
    ) {
        val dialog = AlertDialog.Builder(context).apply {
            setMessage(message)
            setPositiveButton(
                R.string.goals_confirm_ok
            ) { _, _ ->
                positiveAction.invoke()
            }
        }
        dialog.show()
    }
}
