/*
 * Shows a static about screen with a close button, without the navbar, and with an ad banner only
 * when AppLifetimeVars allows one in free fragments. setupButtons uses views that cacheElements
 * stores in lateinit fields, so cacheElements must run first. The company logo is shown or hidden
 * from the current profile each time the buttons are set up.
 */
package com.telrero.dailyfixme.scenes.aboutus

import android.view.View
import android.widget.ImageView

import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.scenes.container.AdBannerContainerFragment
import com.telrero.dailyfixme.scenes.container.ContainerAbstract
import com.telrero.dailyfixme.utils.ProfileUtil
import com.telrero.dailyfixme.widgets.DfmImageButton
import com.telrero.dailyfixme.widgets.ScrollabilityAwareScrollView

class AboutUsFragment: AdBannerContainerFragment() {

    private lateinit var closeButton: DfmImageButton
    private lateinit var companyLogo: ImageView
    private lateinit var scrollView: ScrollabilityAwareScrollView
    private lateinit var aboutLogo: ImageView

    override val layoutId: Int = R.layout.aboutus_fragment
    override val rootLayoutId: Int = R.id.aboutus_fragment
    override val showsNavbar: Boolean = false
    /**
     * Evaluated once when the fragment is constructed, so a later change to the banner rule does
     * not affect an already created instance.
     */
    override val showsAdBanner: Boolean =
        ContainerAbstract.AppLifetimeVars.shouldShowAdBannerInFreeFragments()
    /**
     * Each entry pairs a view id in aboutus_fragment with the ViewTheme style meant for it.
     */
    override var themedElements: Map<Int, ViewTheme> = mapOf(
        R.id.ad_banner_placeholder to ViewTheme.AD_BANNER_PLACEHOLDER,
        R.id.content_layout to ViewTheme.TOOLBAR,
        R.id.close_button to ViewTheme.DFM_IMAGE_BUTTON_LAYERED_COMPANY_BG_ON_PRIMARY_PERSONAL_PRIMARY_ON_WHITE,
        R.id.about_company_logo to ViewTheme.IMAGE_COMPANY_LOGO,
        R.id.content_background to ViewTheme.BG_COLOUR_PERSONAL_WHITE_COMPANY_BG,
        R.id.about_fragment_header to ViewTheme.TEXT_PRIMARY,
        R.id.about_about to ViewTheme.TEXT_SECONDARY,
        R.id.about_logo to ViewTheme.IMAGE_TINT_PRIMARY
    )

    override val requiresDefaultInsets: Boolean = true

    /**
     * Must run before setupButtons, since reading an unset lateinit field throws
     * UninitializedPropertyAccessException.
     */
    override fun cacheElements(view: View) {
        closeButton = view.findViewById(R.id.close_button)
        companyLogo = view.findViewById(R.id.about_company_logo)
        scrollView = view.findViewById(R.id.about_scroll_view)
        aboutLogo = view.findViewById(R.id.about_logo)
    }

    override fun setupButtons(view: View) {
        closeButton.setOnClickListener {
            activity?.onBackPressed()
        }

        val profile = ProfileUtil.getProfile()
        // Only a profile that exists and is personal hides the logo; a null profile or a company
        // profile shows it.
        if (profile != null && profile.isPersonal) {
            companyLogo.visibility = View.GONE
        } else {
            companyLogo.visibility = View.VISIBLE
        }
    }
}
