/*
 * Shows the premium purchase screen and connects it to a presenter that handles billing and
 * account restoration. When the host is a ContainerAbstract, the presenter is linked to the host's
 * billing manager before the view is created. setupButtons then gives the presenter to both
 * PurchaseOptionsView widgets and starts loading their prices. The presenter calls back through
 * the GetPremiumView methods to show or hide the loading overlay and retry view, finish a
 * purchase, or run the restore flow. That flow goes from onPurchaseTokenQueried to
 * RegistrationRoutes.restorePurchase, then to either a confirm dialog or the restore interstitial.
 * A logged-out host changes the theme, the background, what the close button does and where a
 * finished purchase leads.
 */
package com.telrero.dailyfixme.scenes.getpremium

import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.MainThread
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.adapters.PremiumReviewRecyclerAdapter
import com.telrero.dailyfixme.api.errors.DfmApiError
import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.telrero.dailyfixme.api.interfaces.DfmErrorResponse
import com.telrero.dailyfixme.api.responses.RegisterResponse
import com.telrero.dailyfixme.api.routes.RegistrationRoutes
import com.telrero.dailyfixme.enums.DayPeriod
import com.telrero.dailyfixme.enums.PurchaseProduct
import com.telrero.dailyfixme.enums.StockTheme
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.models.Theme
import com.telrero.dailyfixme.scenes.container.ContainableFragment
import com.telrero.dailyfixme.scenes.container.ContainerAbstract
import com.telrero.dailyfixme.scenes.container.LoggedInContainerActivity
import com.telrero.dailyfixme.scenes.container.LoggedOutContainerActivity
import com.telrero.dailyfixme.scenes.interstitial.RestoreSubscriptionInterstitial
import com.telrero.dailyfixme.scenes.splashscreen.SplashScreenFragment
import com.telrero.dailyfixme.utils.ApplicationUtil
import com.telrero.dailyfixme.utils.FragmentTransition
import com.telrero.dailyfixme.utils.LayoutUtil
import com.telrero.dailyfixme.utils.Lg
import com.telrero.dailyfixme.utils.ProfileUtil
import com.telrero.dailyfixme.utils.ThemeUtil
import com.telrero.dailyfixme.utils.fadeIn
import com.telrero.dailyfixme.utils.fadeOut
import com.telrero.dailyfixme.widgets.DfmImageButton
import com.telrero.dailyfixme.widgets.DfmSecondaryButton
import com.telrero.dailyfixme.widgets.PurchaseOptionsView

/**
 * Fragment providing a user interface to allow the user to buy a premium subscription or
 * one of the premium products.
 *
 * Inherits from [ContainableFragment], while also implementing [GetPremiumView].
 *
 * This also assigns its presenter to the [PurchaseOptionsView]s using the
 * [PurchaseOptionsView.assignPresenter] method and loads their prices.
 */
class GetPremiumFragment : ContainableFragment(), GetPremiumView {
    private val TAG = GetPremiumFragment::class.java.name

    /**
     * Created together with the fragment and bound to this view; the same instance goes to the
     * billing manager and to both purchase widgets, so their callbacks all come back here.
     */
    private val presenter: GetPremiumPresenterAbstract = GetPremiumPresenter(this)

    override fun applyWindowInsets() {
        // Pushes the scrolling content down by the top inset from LayoutUtil; the safe calls mean
        // nothing happens if the root view or that container is missing.
        rootView?.findViewById<ViewGroup>(R.id.scrolling_content)?.setPadding(0, LayoutUtil.getInsetTop(), 0, 0)
    }

    // Links the presenter to the container's billing manager early.
    override fun onEarlyCreateView(root: View, container: ViewGroup?) {
        super.onEarlyCreateView(root, container)

        // If the host is not a ContainerAbstract, the presenter is never linked to a billing
        // manager.
        val ca = activity as? ContainerAbstract ?: return
        ca.getBillingManager().linkPresenter(presenter)
    }


    /**
     * These lateinit fields are set in cacheElements; reading any of them before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var contentScrollView: ScrollView
    private lateinit var crossButton: DfmImageButton
    private lateinit var reviewRecycler: RecyclerView
    private lateinit var mainLayout: ConstraintLayout
    private lateinit var loadingSkusOverlay: ViewGroup
    private lateinit var signupLoadingSkusMessage: TextView
    private lateinit var purchaseOptionsUpper: PurchaseOptionsView
    private lateinit var purchaseOptionsLower: PurchaseOptionsView
    private lateinit var termsButton: DfmSecondaryButton
    private lateinit var privacyButton: DfmSecondaryButton
    private lateinit var retryButton: TextView

    override val layoutId: Int
        get() = R.layout.get_premium_fragment

    /**
     * The button setup, visibility toggles and purchase callbacks all use the fields filled here.
     */
    override fun cacheElements(root: View) {
        crossButton = root.findViewById(R.id.prem_app_cross_button)
        loadingSkusOverlay = root.findViewById(R.id.signup_loading_overlay)
        signupLoadingSkusMessage = root.findViewById(R.id.signup_loading_skus_message)
        purchaseOptionsUpper = root.findViewById(R.id.purchase_options_upper)
        reviewRecycler = root.findViewById(R.id.review_recycler)
        contentScrollView = root.findViewById(R.id.content_scroll_view)
        purchaseOptionsLower = root.findViewById(R.id.purchase_options_lower)
        termsButton = root.findViewById(R.id.prem_terms)
        privacyButton = root.findViewById(R.id.prem_privacy)
        retryButton = root.findViewById(R.id.retry_button)
        mainLayout = root.findViewById(R.id.get_premium_fragment)
    }

    override val rootLayoutId: Int
        get() = R.id.get_premium_fragment

    override fun applyTheme(rootView: View, theme: Theme) {
        // Shadows the parameter with a nullable copy so it can be cleared below.
        var theme: Theme? = theme
        // Only stock themes are used here; anything else falls back to the default theme
        if (ThemeUtil.getTheme() !is StockTheme) {

            theme = null
        }
        // A cleared theme falls back to Theme.default().
        if (theme == null) {
            theme = Theme.default()
        }
        // Logged-out hosts ignore the theme worked out above and always get the evening theme,
        // which matches the evening gradient set in onResume.
        if (getActivity() is LoggedOutContainerActivity) {
            super.applyTheme(rootView, Theme.of(DayPeriod.EVENING))
        } else
            super.applyTheme(rootView, theme)
    }

    override val showsNavbar: Boolean
        get() = false

    override val showsAdBanner: Boolean
        get() = false

    override val isRootFragment: Boolean
        get() = false

    /**
     * Pairs each view ID with the ViewTheme role that view takes when the theme is applied.
     */
    override var themedElements = mapOf(
            R.id.prem_subtitle to ViewTheme.TEXT_PRIMARY,
            R.id.prem_subtitle2 to ViewTheme.TEXT_PRIMARY,
            R.id.purchase_options_upper to ViewTheme.DFM_WIDGET,
            R.id.easy_row_1_label to ViewTheme.TEXT_PRIMARY,
            R.id.easy_row_1_tick to ViewTheme.IMAGE_TINT_PRIMARY,
            R.id.easy_row_1_tick_2 to ViewTheme.IMAGE_TINT_PRIMARY,
            R.id.easy_row_2_label to ViewTheme.TEXT_PRIMARY,
            R.id.easy_row_2_tick to ViewTheme.IMAGE_TINT_PRIMARY,
            R.id.easy_row_2_tick_2 to ViewTheme.IMAGE_TINT_PRIMARY,
            R.id.easy_row_3_label to ViewTheme.TEXT_PRIMARY,
            R.id.easy_row_3_tick to ViewTheme.IMAGE_TINT_PRIMARY,
            R.id.easy_row_3_tick_2 to ViewTheme.IMAGE_TINT_PRIMARY,
            R.id.easy_row_4_label to ViewTheme.TEXT_PRIMARY,
            R.id.easy_row_4_tick to ViewTheme.IMAGE_TINT_PRIMARY,
            R.id.easy_row_5_label to ViewTheme.TEXT_PRIMARY,
            R.id.easy_row_5_tick to ViewTheme.IMAGE_TINT_PRIMARY,
            R.id.easy_row_6_label to ViewTheme.TEXT_PRIMARY,
            R.id.easy_row_6_tick to ViewTheme.IMAGE_TINT_PRIMARY,
            R.id.easy_row_7_label to ViewTheme.TEXT_PRIMARY,
            R.id.easy_row_7_tick to ViewTheme.IMAGE_TINT_PRIMARY,
            R.id.easy_row_8_label to ViewTheme.TEXT_PRIMARY,
            R.id.easy_row_8_tick to ViewTheme.IMAGE_TINT_PRIMARY,
            R.id.easy_row_9_label to ViewTheme.TEXT_PRIMARY,
            R.id.easy_row_9_tick to ViewTheme.IMAGE_TINT_PRIMARY,
            R.id.purchase_options_lower to ViewTheme.DFM_WIDGET,
            R.id.prem_terms to ViewTheme.DFM_TEXT_BUTTON_OTHER_OPTION_OUTLINE,
            R.id.prem_privacy to ViewTheme.DFM_TEXT_BUTTON_OTHER_OPTION_OUTLINE,
            R.id.prem_by_continuing_subtext to ViewTheme.TEXT_PRIMARY,
            R.id.retry_button to ViewTheme.TEXT_PRIMARY,
            R.id.prem_app_cross_button to ViewTheme.DFM_IMAGE_BUTTON_LAYERED_COMPANY_BG_ON_PRIMARY_PERSONAL_PRIMARY_ON_WHITE
    )

    override fun setupButtons(root: View) {
        // In a logged-out host, closing goes to the splash screen with a cross-fade; in any other
        // host it acts as a back press.
        crossButton.setOnClickListener {
            val host = getActivity() ?: return@setOnClickListener
            if (host is LoggedOutContainerActivity) {
                host.pushFragment(SplashScreenFragment(true), FragmentTransition.withCrossFade())
            } else {
                host.onBackPressed()
            }
        }

        // The review recycler binding
        val spaceBetweenCards = reviewRecycler.resources.getDimensionPixelSize(R.dimen.std_margin_around_listable_cards)
        // We want the card to be 320dips as the width, or the screen's width with a bit taken off
        val recyclerWidthPx = Math.min((reviewRecycler.resources.displayMetrics.widthPixels) - (spaceBetweenCards * 6), (320 * reviewRecycler.resources.displayMetrics.density).toInt())

        // The remaining screen width is split as padding on both sides of the card
        val paddingPx = (reviewRecycler.resources.displayMetrics.widthPixels) - recyclerWidthPx


        // Horizontal, non-reversed list, so the review cards scroll side by side.
        reviewRecycler.setLayoutManager(LinearLayoutManager(reviewRecycler.context, RecyclerView.HORIZONTAL, false))
        reviewRecycler.setAdapter(PremiumReviewRecyclerAdapter(reviewRecycler.context, recyclerWidthPx))
        // Attaching a PagerSnapHelper sets an OnFlingListener, and attaching one when a listener
        // is already set throws IllegalStateException. This check stops that if setup runs again
        // on the same recycler.
        if (reviewRecycler.getOnFlingListener() == null) {
            PagerSnapHelper().attachToRecyclerView(reviewRecycler)
        }


        // Here we set up the padding so that cards don't go behind each other.
        val paddingAmount = paddingPx / 2
        // With the example above, the padding is 1080 - 960 = 120 px, which puts 60 px on each
        // side and centres one card.
        reviewRecycler.setPadding(paddingAmount, 0, paddingAmount, 0)
        // this forces the recycler to scroll horizontally.
        reviewRecycler.smoothScrollBy(1, 0)
        // We notify the presenter whether the user has already bought remove ads.
        val ca: ContainerAbstract? = getActivity() as? ContainerAbstract
        // Falls back to false when the host is not a ContainerAbstract. It is set before the
        // widgets load prices below.
        presenter.userBoughtRemoveAds = ca?.currentUserHasRemovedAds ?: false

        if (getActivity() is LoggedOutContainerActivity) {
            // Tells both purchase widgets whether they sit in a logged-out host.
            purchaseOptionsLower.isLoggedOutActivity(true)
            purchaseOptionsUpper.isLoggedOutActivity(true)
        } else {
            purchaseOptionsLower.isLoggedOutActivity(false)
            purchaseOptionsUpper.isLoggedOutActivity(false)
        }
        // Retry repeats the same assign-and-load steps as the first load below.
        retryButton.setOnClickListener {
            purchaseOptionsUpper.assignPresenter(presenter)
            purchaseOptionsUpper.loadPrices()
            purchaseOptionsLower.assignPresenter(presenter)
            purchaseOptionsLower.loadPrices()
        }
        // Load the prices into the purchase options views.
        purchaseOptionsUpper.assignPresenter(presenter)
        // Each widget gets the presenter before loadPrices is called on it.
        purchaseOptionsUpper.loadPrices()
        purchaseOptionsLower.assignPresenter(presenter)
        purchaseOptionsLower.loadPrices()


        termsButton.setOnClickListener {
            // Opens the terms page in the browser through ApplicationUtil.
            ApplicationUtil.openInBrowser("https://www.app-site.example/terms-conditions")
        }
        privacyButton.setOnClickListener {
            // Opens the privacy page in the browser the same way.
            ApplicationUtil.openInBrowser("https://www.app-site.example/privacy-policy")
        }



    }

    override fun onViewCreated(root: View, savedInstanceState: Bundle?) {
        super.onViewCreated(root, savedInstanceState)

        // This screen is not usable until the user has signed in to Google.
        if (!presenter.isSignedInGoogle) {
            // Warns the user, then backs out of the screen through the host. The rest of the view
            // setup has already run by this point.
            Toast.makeText(requireContext(), getString(R.string.sign_in_to_subscribe), Toast.LENGTH_LONG).show()
            val ca = getActivity() as? ContainerAbstract
            ca?.onBackPressed()
        }
    }

    override fun setContentLoadingVisibilityMode(visible: Boolean) {
        (if (visible) {
            signupLoadingSkusMessage.setText(this.getResources().getString(R.string.loading_details_please_wait))
            loadingSkusOverlay.fadeIn()
        } else {
            // fadeOut with View.GONE leaves the overlay out of the layout once it is hidden.
            loadingSkusOverlay.fadeOut(View.GONE)
        })
    }

    override fun setRetryButtonVisibilityMode(visible: Boolean) {
        (if (visible) {
            // The retry view replaces the whole scrolling content; hiding it brings the content
            // back.
            contentScrollView.setVisibility(View.GONE)
            retryButton.setVisibility(View.VISIBLE)
        } else {
            contentScrollView.setVisibility(View.VISIBLE)
            retryButton.setVisibility(View.GONE)
        })
    }

    override fun setLoadingVisibilityMode(visible: Boolean) {
        (if (visible) {
            signupLoadingSkusMessage.setText(this.getResources().getString(R.string.signup_connecting_to_play_please_wait))
            // The purchase widgets are disabled while the overlay is up and turned back on when it
            // hides.
            purchaseOptionsUpper.setEnabled(false)
            purchaseOptionsLower.setEnabled(false)
            loadingSkusOverlay.fadeIn()
        }
        else {
            purchaseOptionsUpper.setEnabled(true)
            purchaseOptionsLower.setEnabled(true)
            loadingSkusOverlay.fadeOut(View.GONE)
        })
    }

    override fun onBillingSkuInaccessible() {
        Lg.e("Cannot access the subscription SKU from the Play Store!")
        // If the fragment has no activity, no message can be built and only the log line is
        // written.
        val string = getActivity()?.getString(R.string.signup_error_no_play_sku)
        if (string != null) {
            displayGeneralError(string)
        }
    }

    @MainThread
    override fun onProductPurchased(purchaseId: String, product: PurchaseProduct) {
        // With no ContainerAbstract host, the purchase changes no flag and no navigation happens.
        val ca = getActivity() as? ContainerAbstract ?: return

        when (product) {
            // The three subscription SKUs mark the user as premium; any other product is recorded
            // as a remove-ads purchase.
            PurchaseProduct.MONTHLY_SUB_SKU,
            PurchaseProduct.YEARLY_SUB_SKU,
            PurchaseProduct.LIFETIME_SUB_SKU -> {
                ca.setCurrentUserIsPremium(true)
            }
            else -> {
                ca.setCurrentUserBoughtRemoveAds(true)
            }
        }
        // Go to the main app after a purchase
        if (ca is LoggedOutContainerActivity) {
            // A logged-out host logs in through its own presenter. Otherwise a new
            // LoggedInContainerActivity is started with NEW_TASK and CLEAR_TOP.
            ca.presenter.logIn()
        } else {
            val intent = Intent(requireActivity(), LoggedInContainerActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)

        }
    }

    override fun displayGeneralError(message: String) {
        // Once the fragment is detached and has no context, the message is dropped without being
        // shown.
        val ctx = context ?: return
        Toast.makeText(ctx, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Turns the restore buttons on both widgets back on after a restore attempt ends.
     */
    private fun reenableUi() {
        purchaseOptionsUpper.reenableRestoreButton()
        purchaseOptionsLower.reenableRestoreButton()
    }

    override fun onPurchaseTokenQueried(productId: String?, orderToken: String?) {
        // If either value is null, no subscription was found: the UI is re-enabled, a warning is
        // shown and no request is sent.
        if (productId == null || orderToken == null) {
            reenableUi()
            context?.let {
                Toast.makeText(it, R.string.ra_warning_no_subscription, Toast.LENGTH_SHORT).show()
            }
            return
        }

        // The request runs in lifecycleScope, so it is tied to this fragment's lifecycle. Its
        // result goes to the two methods below.
        RegistrationRoutes.restorePurchase(
                lifecycleScope,
                productId,
                orderToken,
                ::onRestorableAccountRetrieved,
                ::onRestoreAccountFailure
        )

    }

    override fun onRestorableAccountRetrieved(response: DfmApiResponse) {
        // A smart-cast; if the response is of any other type, this throws ClassCastException.
        response as RegisterResponse
        // The user cannot restore their own account
        if (response.uuid == ProfileUtil.getProfile()?.uuid) {
            onRestoreAccountFailure(DfmApiError(null))
            return
        }

        val host = getActivity() ?: return
        // Puts the account's first name into the confirmation prompt.
        val restoreUserPromptMessage = host.getString(R.string.restore_user_prompt_message, response.firstName)

        AlertDialog.Builder(host)
            .setTitle(R.string.restore_user)
            .setMessage(restoreUserPromptMessage)
            .setPositiveButton(R.string.restore) { dialog, which ->
                presenter.onAccountRestored(response, this)
            }
            .setNegativeButton(R.string.cancel_button) { dialog, which ->
                reenableUi()
            }
            .setOnDismissListener {
                // The dialog is dismissed after either button as well, so the restore buttons are
                // re-enabled after every choice, Restore included.
                reenableUi()
            }
            .show()

    }

    override fun onRestoreAccountFailure(err: DfmErrorResponse) {
        // Does the same as reenableUi, then pushes the restore interstitial with a cross-fade.
        purchaseOptionsUpper.reenableRestoreButton()
        purchaseOptionsLower.reenableRestoreButton()
        pushFragmentCallback(RestoreSubscriptionInterstitial(), FragmentTransition.withCrossFade())
    }

    override fun onResume() {
        super.onResume()

        if (getActivity() is LoggedOutContainerActivity) {
            // Builds a top-to-bottom evening gradient and sets it on the main layout each time a
            // logged-out host resumes.
            var colours = IntArray(2)
            colours[0] = ContextCompat.getColor(requireContext(), R.color.evening_top_left)
            colours[1] = ContextCompat.getColor(requireContext(), R.color.evening_bottom_left)
            var directionalGradient = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colours)
            mainLayout.background = directionalGradient
        }
    }

}
