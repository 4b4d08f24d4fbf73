/*
 * Takes a promo code from a text field, sends it through AddPromoCodePresenter, and reacts to the
 * presenter's callback, onCodeSubmitted or onCodeSubmissionFailure. Between sending and a
 * callback, isSending and the disabled done button block a second submission. If the code returns
 * a theme, the theme is activated against the database on an IO coroutine, then animated and the
 * screen closed on the main thread. If it returns no theme, a toast is shown and the screen
 * closes.
 */
package com.telrero.dailyfixme.scenes.aboutus

import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import android.widget.Toast

import androidx.lifecycle.lifecycleScope

import com.google.android.material.textfield.TextInputEditText
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.database.DatabaseSingleton
import com.telrero.dailyfixme.database.DfmDatabase
import com.telrero.dailyfixme.enums.StockTheme
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.extensions.hideKeyboard
import com.telrero.dailyfixme.models.PromoTheme
import com.telrero.dailyfixme.models.Theme
import com.telrero.dailyfixme.scenes.container.LoggedInContainerActivity
import com.telrero.dailyfixme.utils.ThemeUtil
import com.telrero.dailyfixme.widgets.DfmImageButton
import com.telrero.dailyfixme.widgets.DfmTextButton

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AddPromoCodeFragment : AddPromoCodeView() {

    /**
     * Built at construction with this fragment as the view, so the presenter can call back into
     * onCodeSubmitted and onCodeSubmissionFailure.
     */
    val presenter = AddPromoCodePresenter(this)

    private lateinit var closeButton: DfmImageButton
    private lateinit var inputField: TextInputEditText
    private lateinit var doneButton: DfmTextButton
    private lateinit var errorMessage: TextView

    /**
     * Set true once a code is handed to the presenter. It is reset only on failure, because
     * success closes the screen.
     */
    private var isSending = false

    override val isRootFragment: Boolean = false
    override val showsNavbar: Boolean = false
    override val layoutId: Int = R.layout.add_promo_code_fragment
    override val rootLayoutId: Int = R.id.add_promo_code_fragment
    override var themedElements: Map<Int, ViewTheme> = mapOf(
        R.id.toolbar to ViewTheme.TOOLBAR,
        R.id.close_button to ViewTheme.DFM_IMAGE_BUTTON_LAYERED_COMPANY_BG_ON_PRIMARY_PERSONAL_PRIMARY_ON_WHITE,
        R.id.header_label to ViewTheme.TEXT_PRIMARY,
        R.id.code_input to ViewTheme.TEXT_INPUT_PRIMARY,
        R.id.done_button to ViewTheme.DFM_WIDGET
    )

    override fun cacheElements(view: View)
    {
        closeButton = view.findViewById(R.id.close_button)
        inputField = view.findViewById(R.id.code_input)
        doneButton = view.findViewById(R.id.done_button)
        errorMessage = view.findViewById(R.id.error_message)
    }

    override fun setupButtons(view: View)
    {
        closeButton.setOnClickListener {
            activity?.onBackPressed()
        }

        doneButton.setOnClickListener {
            submitCode()
        }

        configureCodeInput()
    }

    /**
     * If the user hits enter or the keyboard's send action we take that
     * as an attempt to submit the code.
     */
    private fun configureCodeInput()
    {
        // Despite its name, keyCode holds the IME action id. Returning true consumes the action so
        // the keyboard does not also handle it.
        inputField.setOnEditorActionListener { textView, keyCode, keyEvent ->

            val enterPressed: Boolean = keyEvent != null &&
                    keyEvent.keyCode == KeyEvent.KEYCODE_ENTER &&
                    keyEvent.action == KeyEvent.ACTION_DOWN

            // A hardware Enter sends both ACTION_DOWN and ACTION_UP, and only the down event
            // counts, so one press submits once.
            if (keyCode == EditorInfo.IME_ACTION_SEND || enterPressed)
            {
                submitCode()
                true
            }
            else
            {
                false
            }
        }
    }

    /**
     * Runs the function only when the host is a LoggedInContainerActivity; with any other host or
     * no host it does nothing.
     */
    private fun withContainerActivity(function: (LoggedInContainerActivity) -> Unit)
    {
        (activity as? LoggedInContainerActivity)?.let {
            function(it)
        }
    }

    private fun submitCode()
    {
        if (isSending)
        {
            return
        }

        // Trimming means input such as "  " counts as empty and shows the prompt instead of being
        // sent.
        val code = inputField.text.toString().trim()

        if (code.isEmpty())
        {
            errorMessage.visibility = View.VISIBLE
            errorMessage.setText(R.string.pt_enter_new_promo_before_sending)
        }
        else
        {
            activity?.let {
                val database = DatabaseSingleton.getInstance(it)
                // If no database instance is returned, the tap changes nothing and shows no error.
                if (database != null)
                {
                    errorMessage.visibility = View.INVISIBLE
                    doneButton.isEnabled = false
                    isSending = true
                    presenter.postPromoCode(database, code)
                    withContainerActivity { it.hideKeyboard() }
                }
            }
        }
    }

    override fun onCodeSubmitted(theme: PromoTheme?)
    {
        val activity: LoggedInContainerActivity = activity as? LoggedInContainerActivity
            ?: return

        // Both values are read before the new theme is activated, so the animation can start from
        // the old theme.
        val previousTheme: Theme = ThemeUtil.getTheme().toTheme()
        val wasUsingGradients: Boolean = ThemeUtil.getTheme() is StockTheme

        if (theme != null)
        {
            // The database work runs on IO inside lifecycleScope, which cancels it when the
            // fragment's lifecycle ends.
            lifecycleScope.launch(Dispatchers.IO) {
                val database: DfmDatabase = DatabaseSingleton.getInstance(
                    activity.applicationContext
                )

                ThemeUtil.setTemporaryThemeSelection(theme)
                ThemeUtil.activateTemporarySelection(this.coroutineContext, database)

                // The nested launch is a child of the IO coroutine, switched to Main because
                // animation and navigation touch views.
                launch(Dispatchers.Main) {
                    activity.animateThemeFrom(previousTheme, wasUsingGradients, null)
                    activity.onBackPressed()
                }
            }
        }
        else
        {
            val message: String =
                activity.getString(R.string.ts_code_successful_no_theme)
            Toast.makeText(activity, message, Toast.LENGTH_LONG)
                .show()
            activity.onBackPressed()
        }
    }

    /**
     * Re-enables the done button and clears isSending so the user can correct the code and try
     * again.
     */
    override fun onCodeSubmissionFailure(message: String)
    {
        errorMessage.visibility = View.VISIBLE
        errorMessage.text = message
        doneButton.isEnabled = true
        isSending = false
    }
}
