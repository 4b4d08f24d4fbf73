package com.telrero.dailyfixme.scenes.container

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.utils.ProfileUtil

/**
 *  Container for fragments where personal users see ads.
 */
abstract class AdBannerContainerFragment: ContainableFragment()
{
    // override whether the default insets should be applied by subclasses
    abstract val requiresDefaultInsets: Boolean

    /**
     * The base setup runs first, then the content margin is adjusted for personal users.
     */
    override fun onLateCreateView(view: View, container: ViewGroup?) {
        super.onLateCreateView(view, container)
        setAdBannerToContentMargin(view)
    }

    /**
     * Apply insets to system UI elements
     */
    override fun applyWindowInsets() {
        // only apply the default insets when the subclass requires them
        if(requiresDefaultInsets)
            // When requiresDefaultInsets is false, no insets are applied here, and the subclass
            // must handle them itself.
            super.applyWindowInsets()
    }

    /**
     * Set the margins so the ad banner is just above the content container.
     * @param rootView The root view containing the content layout.
     */
    protected open fun setAdBannerToContentMargin(rootView: View) {
        // A missing profile counts as not personal, leaving the layout margins untouched.
        if(ProfileUtil.getProfile()?.isPersonalSignupUser == true) {
            // set the ad banner margin to just above the content container.
            val margin = resources.getDimensionPixelSize(R.dimen.button_margin_from_screen_edge)/2

            // The root must contain content_layout, or this non-null assignment fails. A parent
            // other than ConstraintLayout leaves the margin unchanged. For example, a 32px edge
            // margin gives 16px.
            val contentLayout: View = rootView.findViewById(R.id.content_layout)
            (contentLayout.layoutParams as? ConstraintLayout.LayoutParams)?.topMargin = margin
        }
    }
}
