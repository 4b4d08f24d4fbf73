/*
 * Shows premium features as a swipeable pager with previous and next buttons, a tab indicator and
 * a close button. The page given to newInstance is read back from the arguments once the view
 * exists and passed to the presenter, which answers through onPagesLoaded; each returned page
 * becomes a child fragment in the pager. The close button, and the back key routed to it, either
 * returns the logged-out flow to the splash screen or goes back. On regaining focus the popup
 * closes itself if the user is now premium.
 */
package com.telrero.dailyfixme.scenes.premiumFeature

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.tabs.TabLayout
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.scenes.container.ContainableFragment
import com.telrero.dailyfixme.scenes.container.ContainerAbstract
import com.telrero.dailyfixme.scenes.container.LoggedOutContainerActivity
import com.telrero.dailyfixme.scenes.splashscreen.SplashScreenFragment
import com.telrero.dailyfixme.traits.Page
import com.telrero.dailyfixme.utils.FragmentTransition
import com.telrero.dailyfixme.utils.LayoutUtil
import com.telrero.dailyfixme.widgets.DfmImageButton

class PremiumFeaturePopupFragment : ContainableFragment(), PremiumFeaturePopupView {

    companion object {
        /**
         * Stores the page under EXTRA_KEY_PAGE in the arguments, which onLateCreateView reads
         * back; this is why Page must be Serializable.
         */
        fun newInstance(page: Page): PremiumFeaturePopupFragment {
            val f = PremiumFeaturePopupFragment()
            val b = Bundle()

            b.putSerializable(EXTRA_KEY_PAGE, page)
            f.arguments = b
            return f
        }
    }

    private lateinit var mainView: ViewGroup
    private lateinit var crossButton: DfmImageButton
    private lateinit var prevButton: LottieAnimationView
    private lateinit var nextButton: LottieAnimationView
    private lateinit var viewPager: ViewPager
    private lateinit var tabIndicator: TabLayout
    private lateinit var premiumFeaturePagerAdapter: PremiumFeaturePagerAdapter

    override val layoutId = R.layout.premium_feature_popup_fragment

    override val rootLayoutId = R.id.premium_feature_popup_fragment

    private val presenter = PremiumFeaturePopupPresenterImpl(this)

    override val isRootFragment = false

    override val showsAdBanner = false

    override val showsNavbar = false

    override val showsFullscreen = false

    override fun cacheElements(view: View) {
        super.cacheElements(view)
        mainView = view.findViewById(rootLayoutId)
        crossButton = view.findViewById(R.id.prem_app_cross_button)
        prevButton = view.findViewById(R.id.prem_prev_button)
        nextButton = view.findViewById(R.id.prem_next_button)
        viewPager = view.findViewById(R.id.viewPager)
        tabIndicator = view.findViewById(R.id.prem_tab_indicator)
    }

    override val themedElements: Map<Int, ViewTheme> = mapOf(
        Pair(
            R.id.prem_app_cross_button,
            ViewTheme.DFM_IMAGE_BUTTON_LAYERED_COMPANY_BG_ON_PRIMARY_PERSONAL_PRIMARY_ON_WHITE
        )
    )

    override fun onLateCreateView(view: View, container: ViewGroup?) {
        super.onLateCreateView(view, container)
        // The cast throws if the fragment was built without newInstance and so has no page
        // argument. The presenter calls onPagesLoaded before getPages returns, so viewPager and
        // tabIndicator must already be cached at this point.
        val page = arguments?.getSerializable(EXTRA_KEY_PAGE) as Page
        presenter.getPages(page)
    }

    override fun setupButtons(view: View) {
        super.setupButtons(view)
        crossButton.setOnClickListener {
            // With no attached activity the click does nothing. In the logged-out container the
            // popup is left by pushing the splash screen with a cross-fade instead of going back.
            this.activity?.also {
                if (it is LoggedOutContainerActivity) {
                    it.pushFragment(SplashScreenFragment(true), FragmentTransition.Factory.withCrossFade())
                } else it.onBackPressed()
            }
        }
        prevButton.setOnClickListener {
            if (viewPager.currentItem > 0) viewPager.setCurrentItem(viewPager.currentItem - 1, true)
        }
        nextButton.setOnClickListener {
            // The adapter is only set in onPagesLoaded, so the !! throws if this is tapped before
            // the pages have loaded.
            if (viewPager.currentItem < viewPager.adapter!!.count)
                viewPager.setCurrentItem(viewPager.currentItem + 1, true)
        }
    }

    override fun onResume() {
        super.onResume()
        requireView().apply {
            // The view must hold focus to receive key events, so the back key can reach the
            // listener below.
            isFocusableInTouchMode = true
            requestFocus()
            setOnKeyListener { _: View?, keyCode: Int, event: KeyEvent ->
                // handle back button
                var handled = false
                // Only the key release is consumed and turned into a close-button click, so back
                // follows the same path. The key press and every other key return false and pass
                // on.
                if (keyCode == KeyEvent.KEYCODE_BACK
                    && event.action == KeyEvent.ACTION_UP
                ) {
                    handled = true
                    crossButton.performClick()
                }
                handled
            }
        }
    }

    override fun onRegainFocus(data: Bundle?) {
        super.onRegainFocus(data)
        applyWindowInsets()
        (activity as? ContainerAbstract)?.also {
            // If the container now reports a premium user, the popup is no longer needed and
            // closes itself by going back.
            if (it.currentUserIsPremium)
                it.onBackPressed()
        }
    }

    override fun applyWindowInsets() {
        super.applyWindowInsets()

        // Returns early when the root or button parameters are not margin parameters, and later
        // margins are then left unchanged.
        val mainLayoutParams = rootView?.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        mainLayoutParams.setMargins(0, 0, 0, 0)

        val crossButtonParams =
            crossButton.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        // Places the cross button below the top inset. For example, an insetTop of 24 px plus a
        // padding_tiny of 4 px gives a 28 px top margin, and padding_normal is used as its right
        // margin.
        crossButtonParams.setMargins(0, LayoutUtil.insetTop + resources.getDimensionPixelSize(R.dimen.padding_tiny), resources.getDimensionPixelSize(R.dimen.padding_normal), 0)
    }

    override fun onPagesLoaded(pages: List<Page>) {
        // Each page becomes its own PremiumFeatureFragment, held by the child fragment manager
        // because the pages are nested inside this fragment.
        premiumFeaturePagerAdapter = PremiumFeaturePagerAdapter(childFragmentManager, pages.map {
            PremiumFeatureFragment.newInstance(it)
        })
        viewPager.adapter = premiumFeaturePagerAdapter

        // Keeps up to two pages on each side of the current one alive instead of recreating them
        // on each swipe.
        viewPager.offscreenPageLimit = 2

        // Builds one tab per adapter page and keeps the selected tab in step with swipes and
        // button moves.
        tabIndicator.setupWithViewPager(viewPager)
    }

}
