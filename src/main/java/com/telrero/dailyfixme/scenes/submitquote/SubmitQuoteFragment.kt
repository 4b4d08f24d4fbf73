/*
 * Collects a quote the user writes, checks it locally and hands it to a presenter, then reacts to
 * the result the presenter reports. The presenter is created early in view creation, before the
 * close button, text input and submit button are cached and their listeners attached. A submit tap
 * trims the text and rejects an empty result with a toast. Otherwise it disables the button and
 * calls the presenter. A failure re-enables the button, and a success leaves this screen and
 * pushes the success screen.
 */
package com.telrero.dailyfixme.scenes.submitquote

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Toast

import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.scenes.container.AdBannerContainerFragment
import com.telrero.dailyfixme.scenes.container.ContainerAbstract
import com.telrero.dailyfixme.scenes.container.LoggedInContainerActivity
import com.telrero.dailyfixme.utils.FragmentTransition
import com.telrero.dailyfixme.utils.KeyboardUtil
import com.telrero.dailyfixme.utils.ReviewPromptEvent
import com.telrero.dailyfixme.widgets.DfmImageButton
import com.telrero.dailyfixme.widgets.DfmTextButton

class SubmitQuoteFragment: AdBannerContainerFragment(), SubmitQuoteView  {
  override val showsAdBanner = ContainerAbstract.AppLifetimeVars.shouldShowAdBannerInFreeFragments()
  override val showsNavbar = false
  override val layoutId = R.layout.submitquote_fragment
  override val rootLayoutId = R.id.submitquote_fragment
  override val requiresDefaultInsets = true

  private lateinit var closeButton: DfmImageButton
  private lateinit var quoteInput: EditText
  private lateinit var submitButton: DfmTextButton

  /**
   * Created in onEarlyCreateView, so it exists before any button listener can call submitQuote on
   * it.
   */
  private lateinit var presenter: SubmitQuotePresenterAbstract

  override var themedElements = mapOf(
      R.id.ad_banner_placeholder to ViewTheme.AD_BANNER_PLACEHOLDER,
      R.id.sq_heading to ViewTheme.TEXT_PRIMARY,
      R.id.sq_description_top to ViewTheme.TEXT_PRIMARY,
      R.id.sq_description_bottom to ViewTheme.TEXT_PRIMARY,
      R.id.sq_text_input to ViewTheme.TEXT_INPUT_HINT_PERSONAL_PRIMARY_COMPANY_BG,
      R.id.toolbar to ViewTheme.TOOLBAR,
      R.id.close_button to ViewTheme.DFM_IMAGE_BUTTON_LAYERED_COMPANY_BG_ON_PRIMARY_PERSONAL_PRIMARY_ON_WHITE,
      R.id.sq_quotes_icon to ViewTheme.DFM_IMAGE_BUTTON_PRIMARY,
      R.id.sq_submit_button to ViewTheme.DFM_WIDGET
  )

  override fun onEarlyCreateView(view: View, container: ViewGroup?) {
    presenter = SubmitQuotePresenter(this)
  }

  override fun cacheElements(view: View) {
    closeButton = view.findViewById(R.id.close_button)
    quoteInput = view.findViewById(R.id.sq_text_input)
    submitButton = view.findViewById(R.id.sq_submit_button)
  }

  override fun setupButtons(view: View) {
    closeButton.setOnClickListener {
      // With no activity attached, both the keyboard hiding and the back action are skipped.
      activity?.let { KeyboardUtil.hideKeyboard(it) }
      activity?.onBackPressed()
    }

    submitButton.setOnClickListener {
      submitQuote()
    }
  }

  override fun onSubmitQuoteSucceeded() {
    // The back action runs before the success screen is pushed. The review event is only signalled
    // when the host activity is a LoggedInContainerActivity.
    activity?.onBackPressed()

    (activity as? LoggedInContainerActivity)?.signalReviewConduciveEvent(ReviewPromptEvent.SUBMITTED_USER_QUOTE)
    /* Take them to the success fragment */
    pushFragmentCallback(QuoteSubmitSuccessFragment(), FragmentTransition.Factory.withCrossFade())
  }

  override fun onSubmitQuoteFailed() {
    // Only this failure path re-enables the button; on success the screen is left instead.
    submitButton.isEnabled = true
  }

  override fun showError(message: String) {
    // When the fragment is detached and activity is null, no toast is shown.
    Toast.makeText(activity ?: return, message, Toast.LENGTH_SHORT).show()
  }

  private fun submitQuote() {
    // Trimming first means whitespace-only input such as "   " becomes empty and is rejected
    // before reaching the presenter.
    val quoteText = quoteInput.text.trim().toString()
    if (quoteText.isEmpty()) {
      showError(resources.getString(R.string.settings_quote_submission_empty))
      return
    }

    /* Disable the button during submission */
    submitButton.isEnabled = false

    presenter.submitQuote(quoteText)
  }
}
