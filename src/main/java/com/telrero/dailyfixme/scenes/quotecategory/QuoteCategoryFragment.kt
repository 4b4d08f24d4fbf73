/*
 * Shows a screen where the user picks quote categories and one of three display modes, then either
 * commits those choices or has them undone. When the buttons are set up, the stored mode is loaded
 * from shared preferences into the host activity's quote cache, falling back to a default based on
 * the profile type. Each category list from the shared view model is copied into an editable list
 * that the adapter changes. Saving writes the edited copies back, stores the mode and sets
 * onToggleCategories to say whether anything changed; onStop restores the remembered originals
 * whenever that flag is false.
 */
package com.telrero.dailyfixme.scenes.quotecategory

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.adapters.QuoteCategoryAdapter
import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.telrero.dailyfixme.api.responses.QuoteCategoriesResponse
import com.telrero.dailyfixme.contracts.QuotesOwner
import com.telrero.dailyfixme.databinding.QuoteCategoryFragmentBinding
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.models.QuoteCategory
import com.telrero.dailyfixme.scenes.container.ContainableFragment
import com.telrero.dailyfixme.scenes.container.ContainerAbstract
import com.telrero.dailyfixme.scenes.container.LoggedInContainerActivity
import com.telrero.dailyfixme.scenes.premiumFeature.PremiumFeaturePopupFragment
import com.telrero.dailyfixme.scenes.quotecategory.shared.CategoriesViewModel
import com.telrero.dailyfixme.scenes.selectquotecategories.SelectQuoteCategoriesPresenter
import com.telrero.dailyfixme.scenes.selectquotecategories.SelectQuoteCategoriesPresenterImpl
import com.telrero.dailyfixme.scenes.selectquotecategories.SelectQuoteCategoriesView
import com.telrero.dailyfixme.traits.Page
import com.telrero.dailyfixme.utils.FragmentTransition
import com.telrero.dailyfixme.utils.ProfileUtil
import com.telrero.dailyfixme.utils.QuoteDisplayMode
import com.telrero.dailyfixme.utils.SharedPrefUtil
import com.telrero.dailyfixme.utils.gone
import com.telrero.dailyfixme.utils.inVisible
import com.telrero.dailyfixme.utils.visible

/**
 * Holds the same text as the key under which the display mode is stored in shared preferences in
 * setupButtons and the save handler.
 */
const val CATEGORY = "GENERAL_PREMIUM_FAVOURITE"

/**
 * Lets the user select quote categories and the quote display mode
 * (general, premium or favourites).
 */
class QuoteCategoryFragment : ContainableFragment(), SelectQuoteCategoriesView {

    override val layoutId: Int = R.layout.quote_category_fragment

    override val rootLayoutId: Int = R.layout.quote_category_fragment

    override val showsNavbar: Boolean = false

    private lateinit var binding: QuoteCategoryFragmentBinding
    private lateinit var adapter: QuoteCategoryAdapter
    private val categoriesViewModel: CategoriesViewModel by activityViewModels()
    private lateinit var quoteOwner: QuotesOwner
    private lateinit var loadingAnimator: ObjectAnimator
    /**
     * Built with this fragment as its view, so loading state and results come back through
     * toggleLoading and onQuoteCategoriesLoadSucceeded.
     */
    private val presenter: SelectQuoteCategoriesPresenter = SelectQuoteCategoriesPresenterImpl(this)

    /**
     * Uuids of the categories selected in the first list this fragment receives; set once, then
     * used to detect changes on save and to restore the selection in onStop.
     */
    private var originalSelectedCategories: List<String>? = null
    /**
     * Display mode in effect when the buttons were set up; compared on save and restored in
     * onStop.
     */
    private var originalTypeSelected: QuoteDisplayMode? = null

    /**
     * Pairs view ids with theme styles for applyTheme, which runs on the inflated root in
     * onCreateView.
     */
    override val themedElements: Map<Int, ViewTheme> = mapOf(
        R.id.close_button to ViewTheme.DFM_IMAGE_BUTTON_LAYERED_COMPANY_BG_ON_PRIMARY_PERSONAL_PRIMARY_ON_WHITE,
        R.id.header_underline to ViewTheme.BG_COLOUR_PERSONAL_WHITE_BUSINESS_PRIMARY,
        R.id.header_underline_bottom to ViewTheme.BG_COLOUR_PERSONAL_WHITE_BUSINESS_PRIMARY,
        R.id.premium_container to ViewTheme.QUOTE_DISPLAY_BTN_TOGGLE,
        R.id.general_quote to ViewTheme.QUOTE_DISPLAY_BTN_TOGGLE,
        R.id.favourite_quote to ViewTheme.QUOTE_DISPLAY_BTN_TOGGLE,
        R.id.qs_go_premium_button to ViewTheme.DFM_WIDGET,
        R.id.save_selection_button to ViewTheme.DFM_WIDGET,
        R.id.header_title to ViewTheme.TEXT_PRIMARY,
        R.id.header_preset_quotes to ViewTheme.TEXT_PRIMARY,
        R.id.header_quote_categories to ViewTheme.TEXT_PRIMARY,
        R.id.grid_loading_quote_top to ViewTheme.LOADING_PLACEHOLDER_GRID,
        R.id.grid_loading_quote_bottom to ViewTheme.LOADING_PLACEHOLDER_GRID
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        mContainer: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates with the fragment's own layoutInflater; attachToRoot comes from the base class.
        binding =
            DataBindingUtil.inflate(layoutInflater, layoutId, mContainer, attachToRoot)

        // The cast throws ClassCastException if the host is not a LoggedInContainerActivity; the
        // guard keeps an owner that was already set.
        if (!::quoteOwner.isInitialized) {
            // The hosting activity provides the quote cache.
            quoteOwner = (requireActivity() as LoggedInContainerActivity)
        }

        val outerView: View = binding.root

        // _____ [ Apply Theme ] _____ //
        applyTheme(outerView)

        // _____ [ Click Logic ] _____ //
        setupButtons(outerView)
        // Runs after theming and button setup; quoteOwner must already be set, because
        // setupButtons reads quoteOwner.cache.
        onLateCreateView(outerView, mContainer)

        return outerView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // getDimension returns pixels, so the size is applied as COMPLEX_UNIT_PX to avoid scaling
        // it twice.
        binding.headerTitle.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            resources.getDimension(R.dimen.textsize_jumbo)
        )

        // Pulses the placeholder's alpha between 0.9 and 0.5 every 600 ms, reversing forever until
        // toggleLoading(false) cancels it; being lateinit, toggleLoading throws if it runs before
        // this line.
        loadingAnimator = ObjectAnimator.ofFloat(binding.loadingPlaceholder, "alpha", 0.9f, 0.5f)
        loadingAnimator.duration = 600
        loadingAnimator.repeatMode = ValueAnimator.REVERSE
        loadingAnimator.repeatCount = ValueAnimator.INFINITE

        // Every emission replaces editableCategories with fresh copies and rebuilds the adapter,
        // so edits not yet saved are lost when a new list arrives.
        categoriesViewModel.categories.observe(viewLifecycleOwner) { categories ->

            val editableCatList = categories.map { it.copy() }
            categoriesViewModel.editableCategories = editableCatList

            // Work on copies so that the changes made in this fragment
            // only affect the editable list (the categories being modified for reselection).
            rendeQuoteCategories(editableCatList)
        }

        // Only a true value starts a load; false and null are ignored.
        categoriesViewModel.reFetchCategories().observe(viewLifecycleOwner) { shouldFetch ->
            if (shouldFetch == true) requestCategories()
        }

        categoriesViewModel.refreshHasCategorySelected()

        // Changing the category selection while in favourites leaves that mode: personal profiles
        // go to general, and any other profile, including a null one, goes to premium.
        categoriesViewModel.onCategorySelectionChanged().observe(viewLifecycleOwner) { hasChanged ->
            if (hasChanged == true && quoteOwner.cache.quoteDisplayMode == QuoteDisplayMode.FAVOURITES) {
                when(ProfileUtil.profile?.isPersonal() == true){
                    true -> setToGeneral()
                    false -> setToPremium()
                }
            }
        }

    }

    override fun setupButtons(view: View) {
        super.setupButtons(view)

        // Null when no mode has been saved under this key yet, for example on first use.
        var mode = SharedPrefUtil.loadObject(
            "GENERAL_PREMIUM_FAVOURITE",
            QuoteDisplayMode::class.java
        )
        if (mode == null) {
            // Default state.
            mode = when (ProfileUtil.profile?.isPersonal() == true) {
                true -> QuoteDisplayMode.TEXT
                false -> QuoteDisplayMode.PREMIUM
            }
        }

        // The mode goes into the shared cache and is kept as the original; the call that follows
        // selects its button, since each *Selected method inverts the current state and the views
        // start unselected.
        quoteOwner.cache.quoteDisplayMode = mode
        this.originalTypeSelected = quoteOwner.cache.quoteDisplayMode

        this.toggleCheckCategories(quoteOwner.cache.quoteDisplayMode)

        binding.closeButton.setOnClickListener {
            (activity as? ContainerAbstract)?.onBackPressed()
        }

        // The non-null cast throws if the host is not a ContainerAbstract; premium users never see
        // the go-premium prompt.
        binding.qsGoPremiumButtonContainer.visibility =
            when ((requireActivity() as ContainerAbstract).currentUserIsPremium) {
                true -> View.GONE
                false -> View.VISIBLE
            }

        // Drops the host's last blocked navigation, then shows the premium popup for the quotes
        // page with a cross-fade.
        binding.qsGoPremiumButton.setOnClickListener {
            (activity as? LoggedInContainerActivity)?.popLastBlockedNavigation()
            (activity as? ContainerAbstract)
                ?.pushFragment(
                    PremiumFeaturePopupFragment.newInstance(
                        Page.QUOTES
                    ),
                    FragmentTransition.Factory.withCrossFade()
                )
        }

        // Each *Selected method inverts isSelected, so without this guard a second tap on the
        // active button would unselect it and hide its check.
        binding.generalQuote.setOnClickListener {
            if (quoteOwner.cache.quoteDisplayMode != QuoteDisplayMode.TEXT)
                setToGeneral()
        }

        binding.premiumContainer.setOnClickListener {
            if (quoteOwner.cache.quoteDisplayMode != QuoteDisplayMode.PREMIUM)
                setToPremium()
        }

        binding.favouriteQuote.setOnClickListener {
            if (quoteOwner.cache.quoteDisplayMode != QuoteDisplayMode.FAVOURITES) {
                // Clears the adapter's category selection before entering favourites.
                adapter.resetSelectedCategories()
                setToFavourite()
            }
        }

        // Does nothing at all, and does not close the screen, until the first category list has
        // set originalSelectedCategories.
        binding.saveSelectionButton.setOnClickListener {
            // Retrieve the newly selected categories that could have changed.

            originalSelectedCategories?.let {
                // Comparing as sets ignores order and duplicates: original [a, b] and updated [b,
                // a] count as unchanged.
                val originalCategoriesNotUpdated = it.toHashSet()
                val editableCategories = categoriesViewModel.editableCategories.map { it.copy() }

                // Commits the edited copies to the view model before reading back its updated
                // list.
                categoriesViewModel.setCategories(editableCategories)
                val updatedCategories =
                    categoriesViewModel.updatedCategoryList
                        .toHashSet()

                // Check if the same categories and display mode were selected.
                val neitherEqualSelectionAndGeneralFav =
                    originalCategoriesNotUpdated == updatedCategories &&
                            originalTypeSelected == quoteOwner.cache.quoteDisplayMode

                // Reduces to the negation of the unchanged check: an unchanged save sets false
                // even if the flag was true, and a changed save sets true even if it was false.
                categoriesViewModel.onToggleCategories =
                    if (categoriesViewModel.onToggleCategories || neitherEqualSelectionAndGeneralFav) {
                        if (neitherEqualSelectionAndGeneralFav) false else categoriesViewModel.onToggleCategories
                    } else {
                        true
                    }

                SharedPrefUtil.saveObject(
                    quoteOwner.cache.quoteDisplayMode,
                    QuoteDisplayMode::class.java,
                    "GENERAL_PREMIUM_FAVOURITE"
                )

                // Cleared before going back, so a restore in onStop uses originalTypeSelected
                // rather than forcing FAVOURITES.
                quoteOwner.cache.setTemporaryFavoritesDisplayMode(false)

                (activity as? ContainerAbstract)?.onBackPressed()
            }
        }


    }

    private fun setToPremium() {
        quoteOwner.cache.quoteDisplayMode = QuoteDisplayMode.PREMIUM
        toggleCheckCategories(QuoteDisplayMode.PREMIUM)
    }

    private fun setToGeneral() {
        quoteOwner.cache.quoteDisplayMode = QuoteDisplayMode.TEXT
        toggleCheckCategories(QuoteDisplayMode.TEXT)
    }

    private fun setToFavourite() {
        quoteOwner.cache.quoteDisplayMode = QuoteDisplayMode.FAVOURITES
        toggleCheckCategories(QuoteDisplayMode.FAVOURITES)
    }

    /**
     * Any mode other than PREMIUM or FAVOURITES, TEXT included, shows the general button as
     * chosen.
     */
    private fun toggleCheckCategories(quoteDisplayMode: QuoteDisplayMode) {
        when (quoteDisplayMode) {
            QuoteDisplayMode.PREMIUM -> premiumSelected()
            QuoteDisplayMode.FAVOURITES -> favouriteSelected()
            else -> generalSelected()
        }
    }

    /**
     * Unselects the other two buttons and hides their checks, then inverts the favourites button
     * and shows its check only if it ends up selected.
     */
    private fun favouriteSelected() {
        binding.premiumCheck.gone()
        binding.generalCheck.gone()
        binding.generalQuote.isSelected = false
        binding.premiumContainer.isSelected = false
        binding.favouriteQuote.isSelected = !binding.favouriteQuote.isSelected
        binding.favCheck.visibility =
            if (binding.favouriteQuote.isSelected) View.VISIBLE else View.GONE
    }

    private fun premiumSelected() {
        binding.favCheck.gone()
        binding.generalCheck.gone()
        binding.generalQuote.isSelected = false
        binding.premiumContainer.isSelected = !binding.premiumContainer.isSelected
        binding.favouriteQuote.isSelected = false
        binding.premiumCheck.visibility =
            if (binding.premiumContainer.isSelected) View.VISIBLE else View.GONE
    }

    private fun generalSelected() {
        binding.favCheck.gone()
        binding.premiumCheck.gone()
        binding.generalQuote.isSelected = !binding.generalQuote.isSelected
        binding.premiumContainer.isSelected = false
        binding.favouriteQuote.isSelected = false
        binding.generalCheck.visibility =
            if (binding.generalQuote.isSelected) View.VISIBLE else View.GONE
    }

    private fun rendeQuoteCategories(categories: List<QuoteCategory>) {
        // The snapshot is taken once per fragment instance; later lists keep the first baseline so
        // that edits can still be compared and undone.
        if (originalSelectedCategories == null) {

            val selectedCategories = categories.filter {
                it.isSelected
            }.map { it.uuid }

            originalSelectedCategories = selectedCategories
        }


        // The adapter gets the view model, through which selection edits are made.
        adapter = QuoteCategoryAdapter(categoriesViewModel)
        adapter.setData(categories)
        binding.recyclerView.adapter = adapter

    }

    private fun requestCategories() {
        presenter.loadQuoteCategories()
    }

    /**
     * On true, the pulse starts and the placeholder fades from 0 to 0.5 over 500 ms, with the
     * content hidden as the fade begins; on false, the pulse stops and the placeholder fades out
     * over 250 ms before the content reappears.
     */
    override fun toggleLoading(isLoading: Boolean) {
        when (isLoading) {
            true -> {
                loadingAnimator.start()
                binding.loadingPlaceholder.visibility = View.VISIBLE
                binding.loadingPlaceholder.alpha = 0f
                binding.loadingPlaceholder.animate().alpha(0.5f)
                    .withStartAction {
                        binding.specialCategoryContainer.visibility = View.INVISIBLE
                        binding.specialCategoryContainer2.visibility = View.INVISIBLE
                        binding.recyclerView.visibility = View.INVISIBLE
                        binding.saveSelectionButton.inVisible()
                    }
                    .setDuration(500L)
            }
            false -> {
                loadingAnimator.cancel()
                binding.loadingPlaceholder.animate().alpha(0f).withEndAction {
                    binding.loadingPlaceholder.visibility = View.GONE
                    binding.recyclerView.visibility = View.VISIBLE
                    binding.specialCategoryContainer.visibility = View.VISIBLE
                    binding.specialCategoryContainer2.visibility = View.VISIBLE
                    binding.saveSelectionButton.visible()
                }
                    .setDuration(250L)
            }
        }


    }

    /**
     * Loading is hidden even when the response is not a QuoteCategoriesResponse, in which case
     * nothing else happens.
     */
    override fun onQuoteCategoriesLoadSucceeded(categories: DfmApiResponse) {
        toggleLoading(isLoading = false)
        val response = categories as? QuoteCategoriesResponse ?: return

        this.categoriesViewModel.setCategories(response.categories)

    }

    override fun onUpdateQuoteScheduleSucceeded(schedule: DfmApiResponse) {
        TODO("Not yet implemented")
    }

    override fun onUpdateQuoteScheduleFailed() {
        TODO("Not yet implemented")
    }

    /**
     * Puts the mode back to the original, or to FAVOURITES while the temporary favourites mode is
     * on. It also empties the editable list and resets selectedCategories to a mutable copy of the
     * original uuids.
     */
    private fun restoreOriginalValues() {
        originalTypeSelected?.let {
            quoteOwner.cache.quoteDisplayMode = when (quoteOwner.cache.isOnTemporaryFavoritesDisplayMode) {
                true -> QuoteDisplayMode.FAVOURITES
                false -> it
            }

        }
        categoriesViewModel.editableCategories = emptyList()
        originalSelectedCategories?.let { categories ->
            categoriesViewModel.selectedCategories = categories.toMutableList()
        }
    }

    /**
     * Runs before super.onStop; when the last save found no change, or no save set the flag, the
     * entry state is restored.
     */
    override fun onStop() {
        if (categoriesViewModel.onToggleCategories == false) {
            restoreOriginalValues()
        }

        super.onStop()
    }
}
