/*
 * Shows the screen that follows registration. It renders optional promo markdown text, an
 * explainer line with a tinted icon placed inside the text, and a horizontal theme picker filled
 * from the registration response's promo themes. The constructor values go into the arguments
 * bundle, and cacheElements reads them back. After layout, cacheElements also compares heights to
 * decide whether to pulse a scroll chevron. savePendingThemeInfo uses the registration response
 * only once: it launches the theme write on an IO coroutine and then clears the field. Whichever
 * of the finish button or onDetach reaches it first does the save, and the later call finds
 * nothing to do.
 */
package com.telrero.dailyfixme.scenes.promothanks

import android.animation.ObjectAnimator
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ImageSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.adapters.ThemeSelectorAdapter
import com.telrero.dailyfixme.api.responses.RegisterResponse
import com.telrero.dailyfixme.database.DatabaseSingleton
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.models.PromoCode
import com.telrero.dailyfixme.scenes.configurereminders.NewUserConfigureRemindersFragment
import com.telrero.dailyfixme.scenes.container.ContainableFragment
import com.telrero.dailyfixme.scenes.container.ContainerAbstract
import com.telrero.dailyfixme.scenes.container.LoggedOutContainerActivity
import com.telrero.dailyfixme.utils.FragmentTransition
import com.telrero.dailyfixme.utils.ThemeUtil
import com.telrero.dailyfixme.widgets.DfmButton
import com.telrero.dailyfixme.widgets.ScrollabilityAwareScrollView
import com.yydcdut.markdown.MarkdownProcessor
import com.yydcdut.markdown.syntax.text.TextFactory

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Keys for the arguments bundle, written in init and read back in cacheElements.
 */
private const val ARG_PROMO_CODE                                = "PromoCode"
private const val ARG_REGISTER_RESPONSE                         = "RegisterResponse"

class PromoThanksFragment(
    promoCode: PromoCode? = null,
    detailsResponse: RegisterResponse? = null
) : ContainableFragment(), PromoThanksView {

    override val layoutId                                               = R.layout.promo_thanks_fragment
    override val rootLayoutId                                           = R.id.promo_thanks_fragment
    override val isRootFragment                                         = true
    override var themedElements: Map<Int, ViewTheme>                    =
        mapOf(
            R.id.promo_dfm_logo                 to ViewTheme.IMAGE_TINT_PRIMARY,
            R.id.promo_scrollability_chevron    to ViewTheme.IMAGE_TINT_PRIMARY,
            R.id.promo_thanks_label             to ViewTheme.TEXT_PRIMARY,
            R.id.promo_custom_text              to ViewTheme.TEXT_PRIMARY,
            R.id.promo_select_theme_label       to ViewTheme.TEXT_PRIMARY,
            R.id.promo_switch_explainer         to ViewTheme.TEXT_PRIMARY,
            R.id.promo_finish_continue          to ViewTheme.DFM_WIDGET,
            R.id.promo_theme_recycler           to ViewTheme.RECYCLER_VIEW
        )

    /**
     * Read from the arguments in cacheElements, and stays null when no promo code was passed.
     */
    private var promoDetails: PromoCode?                        = null
    private lateinit var customText: TextView
    private lateinit var finishButton: DfmButton
    private lateinit var switchExplainer: TextView
    /**
     * savePendingThemeInfo sets this to null once the theme save has been launched, so the save
     * runs at most once per instance.
     */
    private var registerResponse: RegisterResponse?             = null

    private lateinit var scrollView: ScrollabilityAwareScrollView
    private lateinit var scrollabilityIndicator: ImageView
    private lateinit var themeSelectorRecycler: RecyclerView
    private var recyclerAdapter: ThemeSelectorAdapter?          = null
    /**
     * Kept so that onDestroyView can cancel the infinitely repeating fade, which otherwise would
     * go on animating a view that has been torn down.
     */
    private var scrollabilityAnim: ObjectAnimator?              = null

    /**
     * Constructor values go into the arguments bundle and are read back in cacheElements, not kept
     * as fields. The system recreates the fragment with no values and then restores the saved
     * arguments in their place.
     */
    init {
        arguments = Bundle().apply {
            putSerializable(ARG_PROMO_CODE, promoCode)
            putSerializable(ARG_REGISTER_RESPONSE, detailsResponse)
        }
    }

    override fun cacheElements(view: View) {
        customText                  = view.findViewById(R.id.promo_custom_text)
        finishButton                = view.findViewById(R.id.promo_finish_continue)
        switchExplainer             = view.findViewById(R.id.promo_switch_explainer)
        scrollView                  = view.findViewById(R.id.promo_content_scroller)
        scrollabilityIndicator      = view.findViewById(R.id.promo_scrollability_chevron)
        themeSelectorRecycler       = view.findViewById(R.id.promo_theme_recycler)

        // The safe cast gives null for a missing or mismatched value instead of throwing.
        promoDetails                = arguments?.getSerializable(ARG_PROMO_CODE) as? PromoCode
        registerResponse            = arguments?.getSerializable(ARG_REGISTER_RESPONSE) as? RegisterResponse
        // The custom text view is filled only when the promo has interstitial text; otherwise it
        // keeps whatever the layout gives it.
        promoDetails?.let { promo ->

            promo.interstitialText?.let { text ->
                displayPromoCustomText(text)
            }

        }

        // Initialise scrollview indicator if required

        val contentLayout           = view.findViewById<ViewGroup>(R.id.promo_content_layout)
        val rootLayout              = view.findViewById<ViewGroup>(rootLayoutId)

        // Heights are still zero before layout, so the comparison is posted until the views have
        // been measured. For example, content 1200px tall inside a 900px root turns the chevron
        // on.
        view.post {

            if (contentLayout.height > rootLayout.height) {
                enableScrollabilityIndicator()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        scrollabilityAnim?.cancel()
    }

    override fun onDetach() {
        super.onDetach()

        // Covers leaving the screen without pressing the finish button. If the button already
        // saved, registerResponse is null and nothing is launched.
        savePendingThemeInfo()
    }

    private fun savePendingThemeInfo() {
        // With no activity this returns before clearing registerResponse, so a later call can
        // still perform the save.
        val appCtx                  = activity ?: return
        registerResponse?.let { detailsResponse ->

            appCtx.lifecycleScope.launch(Dispatchers.IO) {
                val db              = DatabaseSingleton.getInstance(appCtx.applicationContext)

                ThemeUtil.updateThemeDataFromResponse(
                    this.coroutineContext,
                    db,
                    detailsResponse
                )

                // Runs in the same coroutine after updateThemeDataFromResponse, so activation
                // comes only after the response's theme data has been passed to the database.
                ThemeUtil.activateTemporarySelection(
                    this.coroutineContext,
                    db
                )
            }
        }

        // Clearing the field makes any further call a no-op.
        registerResponse = null
    }

    override fun setupButtons(view: View) {
        finishButton.setOnClickListener {
            // Saving here first means the onDetach call that follows navigation finds nothing left
            // to save.
            savePendingThemeInfo()

            // In any other kind of activity, the click still saves but does not navigate.
            val dfmActivity         = activity as? LoggedOutContainerActivity ?: return@setOnClickListener
            dfmActivity.pushFragment(
                NewUserConfigureRemindersFragment(),
                FragmentTransition.Factory.withCrossFade()
            )
        }

        insertIconInsideText()

        // If the activity is not a ContainerAbstract, the recycler is left without a layout
        // manager or adapter.
        val dfmContainerActivity    = activity as? ContainerAbstract ?: return
        themeSelectorRecycler.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recyclerAdapter                 = ThemeSelectorAdapter(
            dfmContainerActivity, null,
            themeSelectorRecycler, false, registerResponse?.promoThemes ?: emptyList()
        )
        themeSelectorRecycler.adapter = recyclerAdapter
    }

    /**
     * Ensures the scrollability indicators' initial state is set,
     * and then triggers these indicators to fade in and out in order to
     * help guide the user to scroll the view.
     */
    private fun enableScrollabilityIndicator() {
        scrollabilityIndicator.visibility = View.VISIBLE
        // Alpha goes from 0 to 1 over 500 ms and then reverses, so each full pulse lasts one
        // second and repeats until cancelled.
        val fadeAnim                = ObjectAnimator.ofFloat(scrollabilityIndicator, "alpha", 0f, 1f)
        fadeAnim.run {
            repeatCount             = ObjectAnimator.INFINITE
            repeatMode              = ObjectAnimator.REVERSE
            duration                = 500
        }
        fadeAnim.start()
        scrollabilityAnim           = fadeAnim

        // Hides the chevron once the content cannot scroll further down. It shows the chevron
        // again only when the content can scroll both up and down. When the content can scroll
        // down but not up, it leaves the visibility as it was.
        scrollView.setOnScrollabilityChangedListener { scrollableUp, scrollableDown ->
            when (scrollableDown) {
                false               -> scrollabilityIndicator.visibility =
                    View.INVISIBLE

                true                -> {
                    when (scrollableUp) {
                        true    -> scrollabilityIndicator.visibility =
                            View.VISIBLE

                        false   -> Unit
                    }
                }
            }
        }
    }

    private fun displayPromoCustomText(text: String) {
        val appCtx                  = activity ?: return

        // The processor is set up with the library's TextFactory before parsing the markdown into
        // styled text for the TextView.
        val markdownProcessor       = MarkdownProcessor(appCtx)
        markdownProcessor.factory(TextFactory.create())
        customText.text             = markdownProcessor.parse(text)
    }

    private fun insertIconInsideText() {
        val stringResource              =
            resources.getString(R.string.pt_switch_explainer)
        // The length of the first piece is the index of the first 'X' in the string. For example,
        // "Tap X to switch" gives "Tap ", length 4, so the icon replaces the character at index 4.
        val splitAroundCharacter: List<String>      =
            stringResource.split('X')

        val appCtx                      = activity ?: return
        val compoundLength              = resources.getDimensionPixelSize(R.dimen.text_inlined_icon_size)
        val compoundDrawable            = AppCompatResources.getDrawable(appCtx, R.drawable.me_splash) ?: return
        // ImageSpan draws the drawable at its bounds, so this gives it a square of
        // text_inlined_icon_size pixels.
        compoundDrawable.bounds         = Rect(0, 0, compoundLength, compoundLength)
        // SRC_IN paints the icon's opaque pixels in the current theme's primary colour and keeps
        // its shape.
        compoundDrawable.colorFilter    =
            PorterDuffColorFilter(ThemeUtil.theme.toTheme().primaryColour, PorterDuff.Mode.SRC_IN)

        val drawableImageSpan   = ImageSpan(compoundDrawable)
        val spannableResponse   = SpannableString(stringResource)

        // The span covers exactly one character, the 'X', which the icon replaces.
        spannableResponse.setSpan(
            drawableImageSpan,
            splitAroundCharacter[0].length,
            splitAroundCharacter[0].length + 1,
            0
        )

        switchExplainer.text = spannableResponse
    }
}
