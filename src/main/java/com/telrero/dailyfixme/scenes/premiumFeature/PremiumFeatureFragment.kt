/*
 * Shows a premium upsell screen for one Page and lets the user buy the yearly subscription from
 * it. The presenter is built with this fragment as its view: it loads the page data and calls back
 * into onPageDataLoaded, which sets the colours, the image, Lottie or looping video, and the
 * feature lines. The product-details callback in onLateCreateView sets the headline, button and
 * price texts and records the product to buy. Tapping Continue hands that product to the presenter
 * along with the container's billing manager, and onProductPurchased sets the container's flags
 * and returns to LoggedInContainerActivity. The views are lateinit and are assigned in
 * cacheElements, so every method that touches them needs that step to have run first.
 */
package com.telrero.dailyfixme.scenes.premiumFeature

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.android.billingclient.api.ProductDetails
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.ExtractorMediaSource
import com.google.android.exoplayer2.ui.SimpleExoPlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.RawResourceDataSource
import com.google.android.exoplayer2.util.Util
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.billing.BillingPresenter
import com.telrero.dailyfixme.enums.PurchaseProduct
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.scenes.container.ContainableFragment
import com.telrero.dailyfixme.scenes.container.ContainerAbstract
import com.telrero.dailyfixme.scenes.container.LoggedInContainerActivity
import com.telrero.dailyfixme.scenes.getpremium.GetPremiumFragment
import com.telrero.dailyfixme.traits.Page
import com.telrero.dailyfixme.utils.FragmentTransition
import com.telrero.dailyfixme.utils.Lg
import com.telrero.dailyfixme.utils.fadeIn
import com.telrero.dailyfixme.utils.fadeOut
import com.telrero.dailyfixme.widgets.DfmSecondaryButton

class PremiumFeatureFragment: ContainableFragment(), PremiumFeatureView {

    // VARIABLES OR CONSTANTS:
    override val layoutId = R.layout.premium_feature_fragment
    override val rootLayoutId = R.id.premium_feature_fragment
    override var isRootFragment = false // used this for when you need to hide buttons and such.

    /**
     * The presenter gets this fragment as its view and reports back through onPageDataLoaded,
     * setLoadingVisibilityMode, displayGeneralError and onProductPurchased.
     */
    private val presenter: PremiumFeaturePresenterImpl = PremiumFeaturePresenterImpl(this)
    private var page: Page? = null
    private var pageData: PremiumFeaturePageData? = null
    /**
     * Stays null until the product-details callback fires, and onContinuePressed does nothing
     * while it is null.
     */
    private var productSelection: PurchaseProduct? = null
    private var yearlySubscriptionProduct: ProductDetails? = null
    /**
     * Set only when the page data has a video. It is replaced (and the old one released) on each
     * load, and released and cleared in onDestroy.
     */
    private var player: Player? = null
    /**
     * Starts false, so the first tap on the audio icon mutes the video.
     */
    private var muted: Boolean = false


    // TOP BANNER & NAV:
    override val showsAdBanner: Boolean get() { return false }
    override val showsFullscreen: Boolean get() { return false }
    override val showsNavbar: Boolean get() { return false }
    @JvmName("isRootFragmentValue") fun isRootFragment(): Boolean { return isRootFragment }
    @JvmName("rootLayoutIdValue") fun getRootLayoutId(): Int { return rootLayoutId }
    @JvmName("layoutIdValue") fun getLayoutId(): Int { return layoutId }

    /**
     * Maps view ids to themes. onPageDataLoaded later calls applyTheme on the continue and
     * other-options buttons again with colours taken from the page.
     */
    override val themedElements = mapOf<Int, ViewTheme>(
            Pair(R.id.prem_continue_price_subtext, ViewTheme.DFM_TEXT_BUTTON_SIGN_UP),
            Pair(R.id.prem_continue_button, ViewTheme.DFM_TEXT_BUTTON_PRIMARY_OUTLINE_FILL_COMPANY_BACKGROUND_PERSONAL_WHITE),
            Pair(R.id.other_options_button, ViewTheme.DFM_TEXT_BUTTON_PRIMARY_OUTLINE_FILL_COMPANY_BACKGROUND_PERSONAL_WHITE)
    )
    @JvmName("themedElementsValue") fun getThemedElements(): Map<Int, ViewTheme> { return themedElements }

    // ELEMENTS:
    private lateinit var scroll: ScrollView
    private lateinit var mainView: View
    private lateinit var loadingSkusOverlay: ViewGroup
    private lateinit var featureLottie: LottieAnimationView
    private lateinit var featureImage: ImageView
    private lateinit var featureVideo: SimpleExoPlayerView
    private lateinit var featureVideoAudioIcon: ImageView
    private lateinit var tryPremium: TextView
    private lateinit var unlockAndEnjoy: TextView
    private lateinit var featureLinesRecyclerView: RecyclerView
    private lateinit var continueButton: DfmSecondaryButton
    private lateinit var continueSubtext: TextView
    private lateinit var otherOptions: DfmSecondaryButton


    // FOR FRAGMENT CONTAINER USE
    companion object {
        /**
         * onLateCreateView reads the "Page" key back with a non-null cast, so the fragment has to
         * be created through this method for that argument to exist.
         */
        fun newInstance(page: Page): PremiumFeatureFragment {

            val bundle = Bundle()
            bundle.putSerializable("Page", page)
            val fragment = PremiumFeatureFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Links the presenter to the container's billing manager as early as possible.
     */
    override fun onEarlyCreateView(v: View, container: ViewGroup?) {
        super.onEarlyCreateView(v, container)

        // If the host is not a ContainerAbstract, nothing is linked here. The continue button
        // tries linking again when it is tapped.
        val containerAbstract = activity as? ContainerAbstract ?: return
        containerAbstract.billingManager.linkPresenter(presenter)
    }

    /**
     * The main purpose of this is to collect the elements needed to operate a certain view.
     * That way the elements can be called upon throughout the instance of the fragment.
     */
    override fun cacheElements(v: View) {
        super.cacheElements(v)

        mainView = v.findViewById(rootLayoutId)
        loadingSkusOverlay = v.findViewById(R.id.signup_loading_overlay)
        featureImage = v.findViewById(R.id.prem_feature_image)
        featureLottie = v.findViewById(R.id.prem_feature_lottie)
        featureVideo = v.findViewById(R.id.prem_feature_video)
        featureVideoAudioIcon = v.findViewById(R.id.prem_feature_video_audio_icon)
        tryPremium = v.findViewById(R.id.prem_feature_try_premium)
        unlockAndEnjoy = v.findViewById(R.id.prem_feature_unlock)
        featureLinesRecyclerView = v.findViewById(R.id.prem_feature_lines_recyclerview)
        continueButton = v.findViewById(R.id.prem_continue_button)
        continueSubtext = v.findViewById(R.id.prem_continue_price_subtext)
        otherOptions = v.findViewById(R.id.other_options_button)
        scroll = v.findViewById(R.id.scroll_view)
    }

    /**
     * The main purpose of this is to set listeners for items like
     * buttons or icons.
     */
    override fun setupButtons(v: View) {
        super.setupButtons(v)

        continueButton.setOnClickListener {
            // If the container or its billing manager is still missing, the elvis return drops the
            // tap without starting a purchase.
            if(presenter.billingManager == null) {
                (activity as? ContainerAbstract)?.billingManager?.linkPresenter(presenter)
                    ?: return@setOnClickListener
            }
            onContinuePressed()
        }

        otherOptions.setOnClickListener {
            // Opens the general GetPremiumFragment with a cross-fade, for plans other than the
            // yearly one shown here.
            pushFragmentCallback(GetPremiumFragment(), FragmentTransition.Factory.withCrossFade())
        }

        featureVideoAudioIcon.setOnClickListener {
            toggleAudio()
        }
    }

    /**
     * The main purpose of this was to do the following:
     *
     * Do your background work and make your UI adjustments here.
     * These adjustments should be dependant upon the data you're collecting
     * from outside sources.
     */
    override fun onLateCreateView(v: View, container: ViewGroup?) {
        super.onLateCreateView(v, container)

        // Create a page data object based on the file and pass it on!
        page = arguments?.getSerializable("Page") as Page
        // The presenter receives the same Page that was stored above, and its result arrives
        // through onPageDataLoaded.
        presenter.getPageData(arguments?.getSerializable("Page") as Page)

        // If we get a valid sku back, we can populate the buy button
        // with the price and show this screen.
        presenter.getProductDetails(PurchaseProduct.YEARLY_SUB_SKU) { productDetails ->
            this@PremiumFeatureFragment.productSelection = PurchaseProduct.YEARLY_SUB_SKU
            this@PremiumFeatureFragment.yearlySubscriptionProduct = productDetails

            // When fromProduct yields null, none of the texts below change and they keep their
            // values from the layout.
            BillingPresenter.KeySubscriptionDetails.fromProduct(productDetails)?.let { subsDetails ->

                // If the product is a subscription, check if it has a trial offer.
                if (subsDetails.trialPeriodDays > 0) {
                    unlockAndEnjoy.isVisible = true
                    tryPremium.text = resources.getString(R.string.try_me_premium)
                    continueButton.text = resources.getString(R.string.start_free_trial)
                } else {
                    tryPremium.text = resources.getString(R.string.me_premium)
                    unlockAndEnjoy.isGone = true
                    continueButton.text = resources.getString(R.string.continue_text)
                }

                // For example, with trialPeriodDays 0 the text is yearly_pricing_description with
                // the base formatted price. With a 7-day trial it is the with-trial string filled
                // with 7 and that same price.
                val plainPriceText =
                        BillingPresenter.KeySubscriptionDetails.fromProduct(productDetails)?.let { details ->
                            if (details.trialPeriodDays == 0) {
                                resources.getString(R.string.yearly_pricing_description, details.baseOffer.formattedPrice)
                            } else {
                                resources.getString(
                                    R.string.yearly_pricing_description_with_trial,
                                    details.trialPeriodDays,
                                    details.baseOffer.formattedPrice
                                )
                            }
                        }

                // Falls back to an em dash when no pricing text could be built.
                continueSubtext.text = plainPriceText ?: resources.getString(R.string.em_dash)
            }
        }
    }

    /**
     * The main purpose of this is to reapply the window
     * insets to where the navbars are.
     */
    override fun onRegainFocus(savedInstanceState: Bundle?) {
        super.onRegainFocus(savedInstanceState)
        applyWindowInsets()
    }

    /**
     * Clears the margins of the root view.
     */
    override fun applyWindowInsets() {
        super.applyWindowInsets()
        // The base insets are applied first, and then the root margins are zeroed. If rootView is
        // null or has no margin parameters, the method returns without changing anything.
        val params = rootView?.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        params.setMargins(0, 0, 0, 0)
    }

    /**
     * Apply the loaded page data to the views.
     *
     * @param pageData The data describing the feature page.
     * @param linesArray String array resource holding the feature lines to list.
     */
    override fun onPageDataLoaded(pageData: PremiumFeaturePageData, linesArray: Int) {
        // Stored so that playVideo and setUserVisibleHint can check whether this page has a video
        // before starting playback.
        this.pageData = pageData
        // backgroundColor is a colour resource id and is resolved through the context, just like
        // tintColor below.
        mainView.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                pageData.backgroundColor
            )
        )

        // The image value is turned into a drawable resource id with toInt(), and the image view
        // is shown only when one is given.
        pageData.image?.let {
            it.toInt().let {
                Lg.d("headerImage: ", it.toString())

                featureImage.isVisible = true
                featureImage.setImageResource(it)
            }
        }

        pageData.lottie?.let {
            featureLottie.isVisible = true
            featureLottie.setAnimation(it)
        }

        // Overrides the Lottie scale type only when the page data supplies one.
        pageData.lottieScaleType?.let {
            featureLottie.scaleType = it
        }

        // The video value is a raw resource id. It is turned into a raw-resource URI and wrapped
        // in an extractor media source for ExoPlayer.
        pageData.video?.let {

            it.toInt().let {
                featureVideo.isVisible = true
                featureVideoAudioIcon.isVisible = true

                val rawUri = (RawResourceDataSource.buildRawResourceUri(it))
                val dataSourceFactory = DefaultDataSourceFactory(requireContext(), Util.getUserAgent(requireContext(), "ExoPlayerInfo"))
                val videoSource: ExtractorMediaSource =
                    ExtractorMediaSource.Factory(dataSourceFactory).setExtractorsFactory(DefaultExtractorsFactory())
                        .createMediaSource(rawUri)

                // The new player is created before the old one is released, so loading page data
                // again never leaves two live players held by this fragment.
                val newPlayer = ExoPlayerFactory.newSimpleInstance(requireContext())
                player?.release()
                player = newPlayer
                newPlayer.setRepeatMode(Player.REPEAT_MODE_ALL)
                // Prepares without resetting position or state. Nothing plays until playWhenReady
                // is set to true by playVideo or setUserVisibleHint.
                newPlayer.prepare(videoSource, false, false)
                featureVideo.player = newPlayer
                featureVideo.controllerAutoShow = false
                featureVideo.hideController()
                // Keep the playback controls hidden whenever they would appear.
                featureVideo.setControllerVisibilityListener { visibility ->
                    if (visibility == View.VISIBLE) {
                        featureVideo.hideController()
                    }
                }
            }
        }

        tryPremium.setTextColor(ContextCompat.getColor(requireContext(), pageData.tintColor))

        // The unlock line takes the tint colour only when the page asks for it, and otherwise
        // keeps its layout colour.
        if(pageData.overrideUnlockTextColor) {
            unlockAndEnjoy.setTextColor(ContextCompat.getColor(requireContext(), pageData.tintColor))
        }
        // linesArray is a string-array resource id. Each entry becomes one row of the list, drawn
        // in the page tint colour.
        val lines = resources.getStringArray(linesArray).asList()
        val adapter = PremiumFeatureLineAdapter(
            lines,
            pageData.tintColor
        )
        featureLinesRecyclerView.adapter = adapter


        // Both buttons are themed alike: the page background colour when enabled, white when
        // disabled, and white text.
        val actionOutlineButtonEnabledRes = ContextCompat.getColor(requireContext(), pageData.backgroundColor)
        val actionOutlineButtonDisabledRes = Color.WHITE
        val actionOutlineButtonTextEnabledRes = Color.WHITE
        // Set button & tab colors
        continueButton.applyTheme(
                actionOutlineButtonEnabledRes,
                actionOutlineButtonDisabledRes,
                actionOutlineButtonTextEnabledRes
        )
        otherOptions.applyTheme(
                actionOutlineButtonEnabledRes,
                actionOutlineButtonDisabledRes,
                actionOutlineButtonTextEnabledRes
        )

    }

    /**
     * Show a generic error message.
     */
    override fun displayGeneralError(message: String) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
    }

    override fun setLoadingVisibilityMode(visible: Boolean) {
        if(visible) {
            // Shown while product details or a purchase are pending. Hiding fades the overlay out,
            // passing View.GONE to fadeOut.
            loadingSkusOverlay.fadeIn()
        } else {
            loadingSkusOverlay.fadeOut(View.GONE)
        }

    }

    override fun onProductPurchased(purchaseId: String, product: PurchaseProduct) {
        // Without a ContainerAbstract host, no flags are set and no navigation happens.
        val containerAbstract = activity as? ContainerAbstract ?: return

        // Based on the purchased sku, give the user the right attributes.
        when (product) {
            // Either subscription marks the user as premium. Any other product only records that
            // ads were removed.
            PurchaseProduct.MONTHLY_SUB_SKU, PurchaseProduct.YEARLY_SUB_SKU -> {
                containerAbstract.currentUserIsPremium = true
            }
            else -> {
                containerAbstract.currentUserBoughtRemoveAds = true
            }
        }

        // If the user bought an item successfully, return them upstairs to the main screen (LoggedInContainerActivity)
        val intent = Intent(requireActivity(), LoggedInContainerActivity::class.java)
        // With CLEAR_TOP, any activities above an existing LoggedInContainerActivity in the task
        // are cleared, so Back does not return to this purchase screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    // HELPERS:
    private fun onContinuePressed() {
        // A purchase starts only when the host is a ContainerAbstract and a product has been
        // selected. Otherwise the tap does nothing.
        if(activity is ContainerAbstract) {
            productSelection?.let {
                presenter.obtainProduct(activity as ContainerAbstract, it)
            }
        }
    }


    /**
     * Flips the mute state, swaps the icon to match, and sets the player's volume to 0 or 1 when
     * it has an audio component.
     */
    private fun toggleAudio() {
        muted = !muted
        featureVideoAudioIcon.setImageResource(if(muted) R.drawable.mute_icon else R.drawable.loud_icon)
        featureVideo.player.audioComponent?.let {
            it.volume = if(muted) 0f else 1f
        }
    }

    /**
     * Resuming tries to start the video, and playVideo checks whether that is allowed.
     */
    override fun onResume() {
        super.onResume()
        playVideo()
    }

    /**
     * Pausing stops playback while keeping the player and its position for the next resume.
     */
    override fun onPause() {
        super.onPause()
        stopVideo()
    }

    /**
     * Lets visibility changes start or stop the video, but only for pages whose data includes a
     * video.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        player?.let {
            if(pageData?.video != null) {
                it.playWhenReady = isVisibleToUser
            }
        }
    }

    /**
     * Releases the player, and clears the reference so later play, stop or visibility calls skip
     * it.
     */
    override fun onDestroy() {
        super.onDestroy()
        player?.release()
        player = null
    }

    /**
     * Playback starts only when all four conditions hold: the fragment is visible to the user, a
     * player exists, it is not already set to play, and the page has a video.
     */
    private fun playVideo() {
        if(userVisibleHint) {
            player?.let {
                if(!it.playWhenReady) {
                    if(pageData?.video != null) {
                        it.playWhenReady = true
                    }
                }
            }
        }
    }

    /**
     * Stopping only clears playWhenReady, which pauses playback without releasing the player or
     * resetting its position.
     */
    private fun stopVideo() {
        player?.let {
            if(it.playWhenReady) {
                it.playWhenReady = false
            }
        }
    }

}
