/*
 * Shows a sign-up explainer screen that fades in its bell animation, headings, image and continue
 * button, then routes the continue tap according to isQrSignUp. Views looked up in cacheElements
 * are held in lateinit fields that setupButtons and the fade chain later read, so cacheElements
 * must run first. In the QR flow the button finishes sign-up, either loading the splash screen or
 * applying the chosen app icon; otherwise it moves sign-up progress to quote category selection
 * and pushes that screen. Both paths act only when the hosting activity is a
 * LoggedOutContainerActivity.
 */
package com.telrero.dailyfixme.scenes.widgetexplainer

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.scenes.container.ContainableFragment
import com.telrero.dailyfixme.scenes.container.LoggedOutContainerActivity
import com.telrero.dailyfixme.scenes.selectquotecategories.NewUserSelectQuoteCategoriesFragment
import com.telrero.dailyfixme.scenes.splashscreen.SplashScreenFragment
import com.telrero.dailyfixme.traits.AppIconUpdate
import com.telrero.dailyfixme.utils.FragmentTransition
import com.telrero.dailyfixme.utils.fadeIn
import com.telrero.dailyfixme.widgets.DfmSecondaryButton

/**
 * Delay handed to each fadeIn call in sequentialFadeIn.
 */
private const val ANIMATION_DELAY = 500L

class SignUpWidgetExplainerFragment(private val isQrSignUp: Boolean = false): ContainableFragment(), AppIconUpdate {
    private lateinit var headingTextExtra: TextView
    private lateinit var lottieBell: LottieAnimationView
    private lateinit var mainHeading: TextView
    lateinit var continueButton: DfmSecondaryButton
    lateinit var explainerImage: ImageView
    override val showsAdBanner: Boolean
        get() = false

    override val layoutId: Int
        get() = R.layout.signup_widget_explainer_fragment

    override val rootLayoutId: Int
        get() = R.id.signup_widget_explainer_fragment

    override val themedElements: Map<Int, ViewTheme>
        get() = if (isQrSignUp) {
            mapOf(
                Pair(R.id.main_heading, ViewTheme.TEXT_PRIMARY),
                Pair(R.id.heading_text_extra, ViewTheme.TEXT_PRIMARY),
                Pair(R.id.continue_button, ViewTheme.DFM_TEXT_BUTTON_PRIMARY_TERTIARY_HIGHLIGHT)
            )
        }
        else {
            mapOf(
                Pair(R.id.continue_button, ViewTheme.DFM_TEXT_BUTTON_SIGN_UP),
            )
        }


    override val isRootFragment: Boolean
        get() = true

    override fun cacheElements(view: View) {
        super.cacheElements(view)
        continueButton = view.findViewById(R.id.continue_button)
        mainHeading = view.findViewById(R.id.main_heading)
        headingTextExtra = view.findViewById(R.id.heading_text_extra)
        lottieBell = view.findViewById(R.id.lottie_bell)
        explainerImage = view.findViewById(R.id.explainer_image)
    }

    override fun setupButtons(view: View) {
        super.setupButtons(view)
        // Starting the fade here reads the cached views, so it throws if cacheElements has not
        // assigned them yet.
        sequentialFadeIn()
        if (isQrSignUp) {
            continueButton.text = getString(R.string.finish_button)
            continueButton.setOnClickListener {
                activity?.let {
                    // If the host is any other activity type, the tap does nothing.
                    val containerActivity = it as? LoggedOutContainerActivity ?: return@let
                    containerActivity.toggleSignUpProgressVisibility(View.INVISIBLE)
                    val iconChosen = getActiveAppIcon()
                    // the first icon needs no restart
                    when(iconChosen.ordinal) {
                        0 -> containerActivity.pushFragment(SplashScreenFragment(loadOnly = true), FragmentTransition.Factory.withCrossFade())
                        else -> updateAppIconAndRestart(iconChosen, containerActivity)
                    }
                }
            }
        }
        else {
            continueButton.setOnClickListener {
                activity?.let {
                    val containerActivity = (it as? LoggedOutContainerActivity) ?: return@let
                    // The sign-up progress moves to the quote category step before that screen is
                    // pushed.
                    containerActivity.setSignUpProgress(LoggedOutContainerActivity.SignupProgress.SelectQuoteCategory)
                    containerActivity.pushFragment(NewUserSelectQuoteCategoriesFragment(), FragmentTransition.Factory.withCrossFade())
                }
            }
        }
    }

    /**
     * Nests each fadeIn call inside the previous view's block. The bell comes first, then
     * mainHeading and headingTextExtra start from the same block. Only headingTextExtra's block
     * carries on, to the image and finally the button.
     */
    private fun sequentialFadeIn() {
        val animationDelay = ANIMATION_DELAY
        lottieBell.fadeIn(animationDelay) {
            mainHeading.fadeIn(animationDelay)
            headingTextExtra.fadeIn(animationDelay) {
                explainerImage.fadeIn(animationDelay) {
                    continueButton.fadeIn(animationDelay)
                }
            }
        }
    }
}
