/*
 * A simple screen that explains home-screen widgets. It has a close button and the app launcher
 * icon drawn as a circle, plus theme mapping for its text and its sample widget shape. It shows an
 * ad banner only when ContainerAbstract.AppLifetimeVars.shouldShowAdBannerInFreeFragments returns
 * true.
 */
package com.telrero.dailyfixme.scenes.settings

import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.scenes.container.AdBannerContainerFragment
import com.telrero.dailyfixme.scenes.container.ContainerAbstract
import com.telrero.dailyfixme.widgets.DfmImageButton

class WidgetExplainerFragment : AdBannerContainerFragment() {
    override val layoutId = R.layout.widget_explainer_fragment
    override val rootLayoutId = R.id.widget_explainer_fragment
    override val isRootFragment = false

    private lateinit var closeButton: DfmImageButton
    private lateinit var dfmLogo: ImageView

    override var showsNavbar = false
    /**
     * Read once, when the fragment instance is created, so a change during the app's lifetime
     * takes effect only for later instances.
     */
    override val showsAdBanner = ContainerAbstract.AppLifetimeVars.shouldShowAdBannerInFreeFragments()
    override val requiresDefaultInsets = true

    /**
     * View id to ViewTheme pairs. The sample widget shape takes the day-period primary colour, and
     * the step and body texts share one style.
     */
    override var themedElements = mapOf(
        R.id.ad_banner_placeholder to ViewTheme.AD_BANNER_PLACEHOLDER,
        R.id.close_button to ViewTheme.DFM_IMAGE_BUTTON_LAYERED_COMPANY_BG_ON_PRIMARY_PERSONAL_PRIMARY_ON_WHITE,
        R.id.content_layout to ViewTheme.TOOLBAR,
        R.id.content_text_heading to ViewTheme.TEXT_PERSONAL_PRIMARY_COMPANY_BLACK,
        R.id.content_text_step_1 to ViewTheme.TEXT_PERSONAL_PRIMARY_COMPANY_BLACK,
        R.id.content_text_step_2 to ViewTheme.TEXT_PERSONAL_PRIMARY_COMPANY_BLACK,
        R.id.content_text_step_3 to ViewTheme.TEXT_PERSONAL_PRIMARY_COMPANY_BLACK,
        R.id.content_text_1 to ViewTheme.TEXT_PERSONAL_PRIMARY_COMPANY_BLACK,
        R.id.content_text_2 to ViewTheme.TEXT_PERSONAL_PRIMARY_COMPANY_BLACK,
        R.id.content_text_3 to ViewTheme.TEXT_PERSONAL_PRIMARY_COMPANY_BLACK,
        R.id.sample_widget to ViewTheme.SHAPE_DRAWABLE_COLOR_DAY_PERIOD_PRIMARY
    )

    override fun cacheElements(view: View) {
        closeButton = view.findViewById(R.id.close_button)
        dfmLogo = view.findViewById(R.id.dfm_logo)
    }

    override fun setupButtons(view: View) {
        // Close goes back through the activity and does nothing if the fragment is detached.
        closeButton.setOnClickListener { activity?.onBackPressed() }
        // Glide loads the launcher mipmap, crops it to a circle and sets it into the logo view.
        // requireContext throws if the fragment is not attached.
        Glide.with(requireContext())
            .load(R.mipmap.ic_launcher)
            .circleCrop()
            .into(dfmLogo)
    }
}
