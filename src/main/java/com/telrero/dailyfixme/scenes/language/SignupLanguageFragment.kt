/*
 * Shows the signup step where the user picks an app language, and then moves on to the widget
 * explainer screen. cacheElements must run before setupButtons, since setupButtons reads the
 * lateinit views it fills. setupButtons starts the staged fade-in and wires the two buttons. It
 * then attaches the list adapter and shows the loading indicator while the list of downloaded
 * language models refreshes off the main thread. Continue reads the adapter's selection and goes
 * through continueWithSelection, while skip goes straight to moveToNextScreen. The isQrSignUp flag
 * picks the theme map and is passed to both the adapter and the next fragment.
 */
package com.telrero.dailyfixme.scenes.language

import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.adapters.SignupLanguageListAdapter
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.scenes.container.ContainableFragment
import com.telrero.dailyfixme.scenes.container.LoggedOutContainerActivity
import com.telrero.dailyfixme.scenes.widgetexplainer.SignUpWidgetExplainerFragment
import com.telrero.dailyfixme.utils.FragmentTransition
import com.telrero.dailyfixme.utils.LanguageChoicesHelper
import com.telrero.dailyfixme.utils.LanguageLoader
import com.telrero.dailyfixme.utils.fadeIn
import com.telrero.dailyfixme.widgets.DfmSecondaryButton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Passed as the delay argument to each of the three chained fadeIn calls in sequentialFadeIn.
 */
private const val ANIMATION_DELAY = 500L

class SignupLanguageFragment(
    private val isQrSignUp: Boolean = false
) : ContainableFragment(), SignupLanguageView {

    override val layoutId: Int = R.layout.signup_language_fragment
    override val rootLayoutId: Int = R.id.signup_language_fragment
    override val isRootFragment = true
    override val showsAdBanner: Boolean = false
    /**
     * In the QR flow the two headings are themed too and the buttons use other styles; otherwise
     * only the indicator and the two buttons are themed.
     */
    override var themedElements: Map<Int, ViewTheme> = if (isQrSignUp) {
        mapOf(
            R.id.loading_indicator to ViewTheme.LOADING_INDICATOR_WHITE,
            R.id.text_main_heading to ViewTheme.TEXT_PRIMARY,
            R.id.text_select_language to ViewTheme.TEXT_PRIMARY,
            R.id.continue_button to ViewTheme.DFM_TEXT_BUTTON_PRIMARY_TERTIARY_HIGHLIGHT,
            R.id.skip_button to ViewTheme.DFM_TEXT_BUTTON_PRIMARY_OUTLINE_FILL_COMPANY_BACKGROUND_PERSONAL_WHITE,
        )
    } else {
        mapOf(
            R.id.loading_indicator to ViewTheme.LOADING_INDICATOR_WHITE,
            R.id.continue_button to ViewTheme.DFM_TEXT_BUTTON_SIGN_UP,
            R.id.skip_button to ViewTheme.DFM_TEXT_BUTTON_SIGN_UP_OUTLINE,
        )
    }

    lateinit var loadingIndicator: ProgressBar
    private lateinit var continueButton: DfmSecondaryButton
    private lateinit var skipButton: DfmSecondaryButton
    private lateinit var recyclerView: RecyclerView
    lateinit var buttonGroup: LinearLayout
    private lateinit var textLayout: LinearLayout

    override fun cacheElements(view: View) {
        loadingIndicator = view.findViewById(R.id.loading_indicator)
        continueButton = view.findViewById(R.id.continue_button)
        skipButton = view.findViewById(R.id.skip_button)
        recyclerView = view.findViewById(R.id.language_list_view)
        buttonGroup = view.findViewById(R.id.button_group)
        textLayout = view.findViewById(R.id.text_layout)
    }

    /**
     * A language that is already downloaded, or still downloading, is stored and the user moves on
     * at once. Any other language first shows a download permission prompt. Confirming stores the
     * choice and moves on; cancelling clears the selection and keeps the user on this screen.
     */
    private fun continueWithSelection(isoCode: String) {
        if (LanguageLoader.isAvailable(isoCode) || LanguageLoader.isDownloading(isoCode)) {
            LanguageChoicesHelper.setLanguageSelection(isoCode)
            moveToNextScreen()
        } else {
            LanguageChoicesHelper.requestDownloadPermission(
                context = requireContext(),
                languageTag = isoCode,
                onConfirm = {
                    LanguageChoicesHelper.setLanguageSelection(isoCode)
                    moveToNextScreen()
                },
                onCancel = {
                    LanguageChoicesHelper.clearLanguageSelection()
                }
            )
        }
    }

    /**
     * Does nothing unless the host is a LoggedOutContainerActivity; the signup progress is set
     * before the next fragment is pushed.
     */
    override fun moveToNextScreen() {
        (activity as? LoggedOutContainerActivity)?.let {
            it.setSignUpProgress(LoggedOutContainerActivity.SignupProgress.WidgetExplainer)
            it.pushFragment(
                fragment = SignUpWidgetExplainerFragment(isQrSignUp), transition = FragmentTransition.Factory.withCrossFade()
            )
        }
    }

    override fun setupButtons(view: View) {
        sequentialFadeIn()

        // With no adapter or a null selection, the elvis branch makes continue act like skip.
        continueButton.setOnClickListener {
            (recyclerView.adapter as? SignupLanguageListAdapter)?.getSelection()?.let { selection ->
                continueWithSelection(selection)
            } ?: moveToNextScreen()
        }

        skipButton.setOnClickListener {
            moveToNextScreen()
        }

        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = SignupLanguageListAdapter(isQrSignUp)
        loadingIndicator.visibility = View.VISIBLE
        // The refresh runs on the IO dispatcher and the view is changed back on Main; launching in
        // lifecycleScope cancels both when the fragment's lifecycle is destroyed.
        lifecycleScope.launch(Dispatchers.IO) {
            LanguageLoader.refreshDownloadedModelsList()
            launch(Dispatchers.Main) {
                loadingIndicator.visibility = View.GONE
            }
        }
    }

    /**
     * The calls are nested, so the list's fade starts from the text's callback and the buttons'
     * fade starts from the list's callback.
     */
    private fun sequentialFadeIn() {
        textLayout.fadeIn(ANIMATION_DELAY) {
            recyclerView.fadeIn(ANIMATION_DELAY) {
                buttonGroup.fadeIn(ANIMATION_DELAY)
            }
        }
    }
}
