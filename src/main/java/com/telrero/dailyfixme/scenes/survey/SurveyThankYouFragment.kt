/*
 * Shows a thank-you page after a survey, with no navbar or ad banner and not treated as a root
 * screen. cacheElements must run before setupButtons, because setupButtons uses the lateinit close
 * button and logo view that cacheElements looks up. Glide loads the logo from the profile's
 * company logo URL only when the profile says the user did not sign up as personal. The close
 * button hands control back through the activity's back handling.
 */
package com.telrero.dailyfixme.scenes.survey

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.scenes.container.ContainableFragment
import com.telrero.dailyfixme.utils.ProfileUtil
import com.telrero.dailyfixme.utils.visible
import com.telrero.dailyfixme.widgets.DfmImageButton

class SurveyThankYouFragment : ContainableFragment() {

    private lateinit var closeButton: DfmImageButton
    private lateinit var companyLogo: ImageView

    override val isRootFragment: Boolean = false

    override val showsNavbar: Boolean = false

    override val showsAdBanner: Boolean
        get() = false

    override val rootLayoutId: Int
        get() = R.id.survey_thank_you_fragment

    override val layoutId: Int
        get() = R.layout.survey_thank_you_fragment



    override val themedElements: Map<Int, ViewTheme> = mapOf(
        R.id.survey_thank_you_feedback             to ViewTheme.TEXT_PRIMARY,
        R.id.survey_thank_you_feedback_desc        to ViewTheme.TEXT_PRIMARY,
        R.id.close_button                          to ViewTheme.DFM_IMAGE_BUTTON_LAYERED_COMPANY_BG_ON_PRIMARY_PERSONAL_PRIMARY_ON_WHITE,
    )

    override fun cacheElements(view: View) {
        closeButton = view.findViewById(R.id.close_button)
        companyLogo = view.findViewById(R.id.company_logo)
    }

    override fun setupButtons(view: View) {

        // Company logo is only loaded for company users; a missing profile counts as personal
        if (ProfileUtil.profile?.isPersonalSignupUser == false) {

            context?.let {
                Glide.with(it)
                    .load(ProfileUtil.profile?.companyLogoUrl)
                    .into(companyLogo)
            }
        }

        // This runs whatever the profile says, so for personal users, or when there is no profile,
        // the logo view is still shown without a loaded image.
        companyLogo.visible()

        closeButton.setOnClickListener {
            activity?.onBackPressed()
        }


    }
}
