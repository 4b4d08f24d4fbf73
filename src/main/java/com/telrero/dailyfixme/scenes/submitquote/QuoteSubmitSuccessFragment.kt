/*
 * Shows a confirmation screen once a quote submission has gone through. It reuses the ad-banner
 * container setup with the navbar hidden and default insets applied. The themed element map lets
 * the base class style the heading, description, return button and ad placeholder. The container
 * caches the return button, then wires it to the activity's back action.
 */
package com.telrero.dailyfixme.scenes.submitquote

import android.view.View

import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.scenes.container.AdBannerContainerFragment
import com.telrero.dailyfixme.scenes.container.ContainerAbstract
import com.telrero.dailyfixme.widgets.DfmRegularButton

class QuoteSubmitSuccessFragment : AdBannerContainerFragment() {
  override val showsAdBanner = ContainerAbstract.AppLifetimeVars.shouldShowAdBannerInFreeFragments()
  override val showsNavbar = false
  override val layoutId = R.layout.quote_submit_success_fragment
  override val rootLayoutId = R.id.quote_submit_success_fragment
  override val requiresDefaultInsets = true

  private lateinit var returnButton: DfmRegularButton

  override var themedElements = mapOf(
      R.id.ad_banner_placeholder to ViewTheme.AD_BANNER_PLACEHOLDER,
      R.id.sqs_heading to ViewTheme.TEXT_PRIMARY,
      R.id.sqs_description to ViewTheme.TEXT_PRIMARY,
      R.id.sq_return_button to ViewTheme.DFM_WIDGET
  )

  override fun cacheElements(view: View) {
    returnButton = view.findViewById(R.id.sq_return_button)
  }

  override fun setupButtons(view: View) {
    // cacheElements must have run before this, since returnButton is lateinit and is used at once
    // here.
    returnButton.setOnClickListener {
      activity?.onBackPressed()
    }
  }
}
