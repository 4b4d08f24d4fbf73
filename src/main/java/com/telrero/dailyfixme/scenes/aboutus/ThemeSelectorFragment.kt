/*
 * Shows the list of promo themes in a vertical RecyclerView and offers buttons to close, to add a
 * promo code and, for non-premium users only, to go to the premium screen. The view fields are
 * lateinit and filled by cacheElements, so setupButtons must run after it. The userDidChangeTheme
 * flag is the one piece of state shared across calls: setUserDidChangeTheme sets it, and onPause
 * reads and clears it. On every pause the host activity is asked to log the theme selection or
 * revert it, and a review prompt event is signalled only when the flag was set.
 */
package com.telrero.dailyfixme.scenes.aboutus

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.adapters.ThemeSelectorAdapter
import com.telrero.dailyfixme.database.DatabaseSingleton
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.scenes.container.ContainableFragment
import com.telrero.dailyfixme.scenes.container.ContainerAbstract
import com.telrero.dailyfixme.scenes.container.LoggedInContainerActivity
import com.telrero.dailyfixme.scenes.getpremium.GetPremiumFragment
import com.telrero.dailyfixme.traits.IThemePropagator
import com.telrero.dailyfixme.utils.FragmentTransition
import com.telrero.dailyfixme.utils.ReviewPromptEvent
import com.telrero.dailyfixme.utils.ThemeUtil
import com.telrero.dailyfixme.widgets.DfmImageButton
import com.telrero.dailyfixme.widgets.DfmSecondaryButton

class ThemeSelectorFragment: ContainableFragment() {
    override val layoutId = R.layout.theme_selector_fragment
    override val rootLayoutId = R.id.theme_selector_fragment
    override val showsNavbar = false
    override val isRootFragment = false
    override var themedElements: Map<Int, ViewTheme> = mapOf(
        R.id.toolbar to ViewTheme.TOOLBAR,
        R.id.close_button to ViewTheme.DFM_IMAGE_BUTTON_LAYERED_COMPANY_BG_ON_PRIMARY_PERSONAL_PRIMARY_ON_WHITE,
        R.id.add_new_button to ViewTheme.DFM_IMAGE_BUTTON_LAYERED_COMPANY_BG_ON_PRIMARY_PERSONAL_PRIMARY_ON_WHITE,
        R.id.theme_blurb to ViewTheme.TEXT_PRIMARY,
        R.id.theme_retry to ViewTheme.TEXT_PRIMARY,
        R.id.theme_selector_recycler to ViewTheme.RECYCLER_VIEW,
        R.id.theme_unlock_all_button to ViewTheme.DFM_WIDGET,
    )
    /**
     * Set by setUserDidChangeTheme and cleared in onPause, so each change produces at most one
     * review event.
     */
    private var userDidChangeTheme = false

    private lateinit var closeButton: DfmImageButton
    private lateinit var addNewButton: DfmImageButton
    private lateinit var recyclerView: RecyclerView
    private lateinit var unlockAllThemesButton: DfmSecondaryButton

    override fun cacheElements(rootView: View) {
        closeButton = rootView.findViewById(R.id.close_button)
        addNewButton = rootView.findViewById(R.id.add_new_button)
        recyclerView = rootView.findViewById(R.id.theme_selector_recycler)
        unlockAllThemesButton = rootView.findViewById(R.id.theme_unlock_all_button)
    }

    override fun setupButtons(view: View) {
        closeButton.setOnClickListener {
            activity?.onBackPressed()
        }
        addNewButton.setOnClickListener {
            // If the host is not a ContainerAbstract, the click does nothing.
            val ca = activity as? ContainerAbstract ?: return@setOnClickListener
            ca.pushFragment(AddPromoCodeFragment(), FragmentTransition.Factory.withCrossFade())
        }

        // Returning here skips both the list setup and the premium button setup when the host is
        // not a ContainerAbstract.
        val ca = activity as? ContainerAbstract ?: return
        val context = context

        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        recyclerView.layoutManager = layoutManager
        val themeList = ThemeUtil.promoThemes
        // The adapter gets this fragment as well as the container and the list, so it can reach
        // setUserDidChangeTheme.
        val adapter = ThemeSelectorAdapter(ca, this, recyclerView, true, themeList)
        recyclerView.adapter = adapter

        // Premium users get the button hidden and no listener. Everyone else sees it, and tapping
        // it pushes GetPremiumFragment with a cross-fade.
        if ((requireActivity() as ContainerAbstract).getCurrentUserIsPremium()) {
            unlockAllThemesButton.visibility = View.GONE
        } else {
            unlockAllThemesButton.visibility = View.VISIBLE
            unlockAllThemesButton.setOnClickListener {
                ca.pushFragment(GetPremiumFragment(), FragmentTransition.Factory.withCrossFade())
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // The fragment may already be detached when it pauses. In that case neither the logging
        // nor the review signal runs.
        val hostActivity = activity ?: return
        val db = DatabaseSingleton.getInstance(hostActivity.applicationContext)
        // This is a hard cast, so a host that does not implement IThemePropagator throws a
        // ClassCastException here.
        val propagator = hostActivity as IThemePropagator
        // This runs on every pause, whether or not the user changed the theme.
        propagator.logThemeSelectionOrRevert(db, hostActivity.lifecycleScope)
        if (userDidChangeTheme) {
            // The flag is cleared before signalling. It is cleared even when the host is not a
            // LoggedInContainerActivity, in which case the event is simply not sent.
            userDidChangeTheme = false
            val loggedInActivity = hostActivity as? LoggedInContainerActivity
            loggedInActivity?.signalReviewConduciveEvent(ReviewPromptEvent.CHANGED_APP_THEME)
        }
    }

    fun setUserDidChangeTheme() {
        userDidChangeTheme = true
    }
}
