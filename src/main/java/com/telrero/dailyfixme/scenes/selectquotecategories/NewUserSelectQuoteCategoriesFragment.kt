/*
 * Runs the sign-up step where a new user picks quote categories. After the view is created, it
 * builds the adapter and asks the presenter to load categories, and the presenter reports back
 * through the SelectQuoteCategoriesView callbacks. Continue sends the selected uuids to the
 * presenter. Skip, a successful update and a failed update all lead to the next screen. Which
 * screen comes next depends on the QR sign-up flag, the user's profile and Google Play sign-in.
 * The same flag also decides the theme map.
 */
package com.telrero.dailyfixme.scenes.selectquotecategories

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.telrero.dailyfixme.api.responses.QuoteCategoriesResponse
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.scenes.container.ContainableFragment
import com.telrero.dailyfixme.scenes.container.LoggedOutContainerActivity
import com.telrero.dailyfixme.scenes.language.SignupLanguageFragment
import com.telrero.dailyfixme.scenes.premiumFeature.PremiumFeaturePopupFragment
import com.telrero.dailyfixme.scenes.splashscreen.SplashScreenFragment
import com.telrero.dailyfixme.traits.Page
import com.telrero.dailyfixme.utils.FragmentTransition
import com.telrero.dailyfixme.utils.ProfileUtil
import com.telrero.dailyfixme.utils.fadeIn
import com.telrero.dailyfixme.widgets.DfmSecondaryButton

/**
 * This is the delay in milliseconds applied at each stage of the chained fade-in.
 */
private const val ANIMATION_DELAY = 500L
private const val ARG_QR_SIGN_UP = "isQrSignUp"

class NewUserSelectQuoteCategoriesFragment(isQrSignUp: Boolean = false) :
    ContainableFragment(), SelectQuoteCategoriesView {
    /**
     * Kept in the arguments, so it is still set when the system recreates the fragment.
     */
    private val isQrSignUp: Boolean
        get() = arguments?.getBoolean(ARG_QR_SIGN_UP) ?: false

    /**
     * The constructor value is only written into the bundle; all reads go through the getter
     * above.
     */
    init {
        arguments = Bundle().apply { putBoolean(ARG_QR_SIGN_UP, isQrSignUp) }
    }

    override val layoutId: Int
        get() = R.layout.new_user_select_quote_categories_fragment
    override val rootLayoutId = R.id.new_user_select_quote_categories_fragment
    override val isRootFragment: Boolean = true
    /**
     * The explicit JVM name keeps this function from clashing with the getter that is generated
     * for showsAdBanner.
     */
    @JvmName("showsAdBannerValue") fun getShowsAdBanner(): Boolean {
        return showsAdBanner
    }
    override var showsAdBanner: Boolean = false
    private lateinit var loadingIndicator: ProgressBar
    /**
     * Chosen from isQrSignUp when read (the arguments are in place by then, also after the
     * fragment is recreated), unless replaced through setThemedElements.
     */
    override var themedElements: Map<Int, ViewTheme> = emptyMap()
        get() = field.ifEmpty {
            // An empty backing field means no map was set, so the map is built from isQrSignUp on
            // each read. Setting an empty map falls back the same way.
            if (isQrSignUp) {
                mapOf(
                    R.id.loading_indicator to ViewTheme.LOADING_INDICATOR,
                    R.id.text_main_heading to ViewTheme.TEXT_PRIMARY,
                    R.id.text_select_categories to ViewTheme.TEXT_PRIMARY,
                    R.id.continue_button to ViewTheme.DFM_TEXT_BUTTON_PRIMARY_TERTIARY_HIGHLIGHT,
                    R.id.skip_button to ViewTheme.DFM_TEXT_BUTTON_PRIMARY_OUTLINE_FILL_COMPANY_BACKGROUND_PERSONAL_WHITE,
                )
            } else {
                // Outside QR sign-up, only the loader and the two buttons are themed; the headings
                // keep their layout styling.
                mapOf(
                    R.id.loading_indicator to ViewTheme.LOADING_INDICATOR_WHITE,
                    R.id.continue_button to ViewTheme.DFM_TEXT_BUTTON_SIGN_UP,
                    R.id.skip_button to ViewTheme.DFM_TEXT_BUTTON_SIGN_UP_OUTLINE,
                )
            }
        }

    @JvmName("themedElementsValue") fun getThemedElements(): Map<Int, ViewTheme> {
        return themedElements
    }

    @JvmName("setThemedElementsValue") fun setThemedElements(themedElements: Map<Int, ViewTheme>) {
        this.themedElements = themedElements
    }

    /**
     * The lateinit views are assigned only here; using them before this runs throws.
     */
    override fun cacheElements(view: View) {
        with(view) {
            loadingIndicator = findViewById(R.id.loading_indicator)
            continueButton = findViewById(R.id.continue_button)
            skipButton = findViewById(R.id.skip_button)
            recyclerView = findViewById(R.id.language_list_view)
            textLayout = findViewById(R.id.text_layout)
            buttonGroup = findViewById(R.id.button_group)
            indicator = findViewById(R.id.indicator)
        }
    }

    private lateinit var continueButton: DfmSecondaryButton
    private lateinit var skipButton: DfmSecondaryButton
    private lateinit var recyclerView: RecyclerView
    private lateinit var textLayout: LinearLayout
    lateinit var buttonGroup: LinearLayout
    private lateinit var indicator: RelativeLayout

    override fun setupButtons(view: View) {
        super.setupButtons(view)

        // The fade-in starts as the buttons are wired, and the buttons appear last.
        sequentialFadeIn()

        continueButton.setOnClickListener {
            // An empty selection is still sent to the presenter.
            presenter.updateQuoteCategories(adapter.getSelectedCategories())
        }

        skipButton.setOnClickListener {
            // Skip moves on without saving any categories.
            moveToNextScreen()
        }
    }

    /**
     * The presenter is created along with the fragment and reports back to it as the view.
     */
    private val presenter: SelectQuoteCategoriesPresenter = SelectQuoteCategoriesPresenterImpl(this)

    private lateinit var adapter: NewUserQuoteCategoryAdapter

    override fun onLateCreateView(view: View, container: ViewGroup?) {
        super.onLateCreateView(view, container)

        adapter = NewUserQuoteCategoryAdapter(requireContext(), isQrSignUp)
        recyclerView.adapter = adapter

        // Loading starts only after the adapter is attached, so the success callback has a place
        // to put the data.
        presenter.loadQuoteCategories()
    }

    override fun toggleLoading(isLoading: Boolean) {
        indicator.visibility = if(isLoading) View.VISIBLE else View.GONE
        loadingIndicator.visibility = if(isLoading) View.VISIBLE else View.GONE
    }

    /**
     * The loader is hidden even when the response is of another type; in that case no categories
     * are added.
     */
    override fun onQuoteCategoriesLoadSucceeded(success: DfmApiResponse) {
        toggleLoading(false)
        (success as? QuoteCategoriesResponse)?.let {
            adapter.setData(it.categories)
        }
    }

    override fun onUpdateQuoteScheduleSucceeded(success: DfmApiResponse) {
        moveToNextScreen()
    }

    /**
     * A failed update does not stop sign-up; the flow continues exactly as it does after success.
     */
    override fun onUpdateQuoteScheduleFailed() {
        moveToNextScreen()
    }

    private fun moveToNextScreen() {
        (activity as? LoggedOutContainerActivity)?.let {
            // Nothing happens unless the host is a LoggedOutContainerActivity. A missing profile
            // counts as not a personal user.
            val profile = ProfileUtil.getProfile()
            val isPersonal = profile?.isPersonalSignupUser() == true
            val isSignedInGooglePlay = it.getBillingManager().isSignedInGooglePlay



            // The QR path records its sign-up progress and goes to language selection. Other paths
            // hide the progress display. Personal users signed into Google Play see the premium
            // popup for quotes, and everyone else goes to the splash screen.
            val nextFragment = if (isQrSignUp) {
                it.setSignUpProgress(LoggedOutContainerActivity.SignupProgress.SelectQuoteCategory)
                SignupLanguageFragment(true)
            } else if(isPersonal && isSignedInGooglePlay) {
                it.toggleSignUpProgressVisibility(View.INVISIBLE)
                PremiumFeaturePopupFragment.newInstance(Page.QUOTES)
            } else {
                it.toggleSignUpProgressVisibility(View.INVISIBLE)
                SplashScreenFragment(true)
            }

            it.pushFragment(
                nextFragment,
                FragmentTransition.Factory.withCrossFade()
            )
        }
    }

    /**
     * Each fade starts from the previous one's callback, so the text, then the list, then the
     * buttons appear in turn.
     */
    private fun sequentialFadeIn() {
        fadeIn(textLayout, ANIMATION_DELAY) {
            fadeIn(recyclerView, ANIMATION_DELAY) {
                fadeIn(buttonGroup, ANIMATION_DELAY)
            }
        }
    }
}
