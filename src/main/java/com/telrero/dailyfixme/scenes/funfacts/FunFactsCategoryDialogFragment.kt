/*
 * Shows a dialog where the user picks which fun fact categories to see, or switches to favourites,
 * and reports the choice back when it is closed. newInstance packs the launch values into
 * arguments. onCreateView inflates the layout, and onEarlyCreateView reads those arguments before
 * setupButtons wires the header, close, all-categories and favourites controls and finally calls
 * setupCategories to build the adapter. The click handlers, the adapter callback and the two
 * toggle methods share isFavourites, previouslySelectedCategories and the adapter's selection,
 * which keeps the two option cards in step with the list. On close the selection is passed to
 * funFactsView, if one is set.
 */
package com.telrero.dailyfixme.scenes.funfacts

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil

import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.databinding.FunFactsCategoryFragmentBinding
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.scenes.container.BaseDialogFragment
import com.telrero.dailyfixme.traits.FunFactCategoryCallback
import com.telrero.dailyfixme.utils.LanguageChoicesHelper
import com.telrero.dailyfixme.utils.LanguageLoader

class FunFactsCategoryDialogFragment : BaseDialogFragment() {
    private var backgroundColor = 0
    private lateinit var binding: FunFactsCategoryFragmentBinding
    /**
     * Receives the final choice; when it is null, closing the dialog only dismisses it.
     */
    internal var funFactsView: FunFactsView? = null
    private var categories = listOf<String>()
    private var selectedCategories = listOf<String>()
    private var isFavourites = false
    /**
     * Holds the selection saved before switching to all categories or to favourites, so that
     * turning favourites off can restore it through the adapter.
     */
    private var previouslySelectedCategories = mutableListOf<String>()

    // Only set when a non-English language is selected and available for translation
    private val languageTag: String? = LanguageChoicesHelper.languageSelection.let { language ->
        if (
            language != null &&
            LanguageLoader.isAvailable(language) &&
            language != "en"
        ) language else null
    }

    /**
     * Maps the close button's view id to the theme style it receives.
     */
    override val themedElements: Map<Int, ViewTheme> = mapOf(
        Pair(
            R.id.close_button,
            ViewTheme.DFM_IMAGE_BUTTON_FIX_COLOR
        )
    )

    /**
     * Created only in setupCategories; the click handlers read it when clicked, so they rely on
     * setupButtons having finished first.
     */
    private lateinit var adapter: FunFactsCategoryAdapter

    companion object {
        /**
         * Stores the launch values in the fragment's arguments under the shared keys, so
         * onEarlyCreateView reads them back rather than taking them through a constructor.
         */
        fun newInstance(
            backgroundColor: Int,
            categories: List<String>,
            selectedCategories: List<String>,
            isFavourite: Boolean
        ): FunFactsCategoryDialogFragment {
            return FunFactsCategoryDialogFragment().apply {
                arguments = bundleOf(
                    KEY_FUN_FACT_BACKGROUND_COLOR to backgroundColor,
                    KEY_FUN_FACT_CATEGORIES to categories,
                    KEY_FUN_FACT_SELECTED_CATEGORIES to selectedCategories,
                    KEY_FUN_FACT_IS_FAVOURITE to isFavourite
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.fun_facts_category_fragment,
            container,
            false
        )

        hideSystemUi(dialog)
        val root = binding.root
        // Must run before setupButtons, which reads backgroundColor, categories and isFavourites
        // to draw the initial state.
        onEarlyCreateView(root, container)
        applyTheme(root)
        setupButtons(root)

        return root
    }

    fun onEarlyCreateView(view: View, container: ViewGroup?) {
        // With no arguments every field keeps its default: empty lists, favourites off and a
        // background of 0.
        arguments?.let { args ->
            backgroundColor = args.getInt(KEY_FUN_FACT_BACKGROUND_COLOR)
            // Because let is inline, this return leaves onEarlyCreateView itself, so a missing
            // list also skips the later fields and leaves them at their defaults.
            categories = arguments?.getStringArrayList(KEY_FUN_FACT_CATEGORIES) ?: return
            selectedCategories = arguments?.getStringArrayList(KEY_FUN_FACT_SELECTED_CATEGORIES) ?: return
            // Bundle.getBoolean gives false when the key is absent.
            isFavourites = arguments?.getBoolean(KEY_FUN_FACT_IS_FAVOURITE) ?: false
        }
    }

    private fun setupButtons(view: View) {
        val lifecycle = lifecycle
        binding.apply {
            // Set the header title, translated when needed
            if (languageTag != null) {
                // The plain string is set directly only when no language tag is set; otherwise the
                // header keeps its inflated text until the translation result arrives.
                LanguageLoader.queueTranslation(
                    lifecycle,
                    getTranslationLanguage().toString(),
                    getString(R.string.categories)
                ) { results ->
                    headerTitle.text = results
                }
            } else headerTitle.text = getString(R.string.categories)


            // Setup this fragment as the parent
            val parentView = this@FunFactsCategoryDialogFragment

            // Set the on click listener for the close button
            closeButton.setOnClickListener {
                if (parentView.funFactsView != null) {
                    // An empty adapter selection outside favourites falls back to the categories
                    // the dialog opened with: if it opened with [Science] and everything was
                    // deselected, the callback still receives [Science].
                    val categories =
                        if (parentView.adapter.selectedCategories.isEmpty() && !parentView.isFavourites) parentView.selectedCategories
                        else parentView.adapter.selectedCategories

                    parentView.funFactsView?.onFunFactCategoryDialogCallback(
                        parentView.isFavourites,
                        categories
                    )
                }
                parentView.dismiss()
            }

            // Setup the all categories container
            allCategoriesContainer.setOnClickListener {
                // Both lists are sorted, so order is ignored: categories [A, B, C] against a
                // selection [C, A, B] counts as all selected.
                val selectedCategoriesList = parentView.adapter.selectedCategories.sorted()
                val isAllCategories = parentView.categories.sorted() == selectedCategoriesList

                // Toggle the option based on the opposite of it's current selection
                parentView.toggleAllCategories(!isAllCategories)
                // Turning all categories off clears the saved selection and deselects every row;
                // turning it on first saves the current rows so that favourites can later restore
                // them.
                if (isAllCategories) {
                    parentView.previouslySelectedCategories.clear()
                    parentView.adapter.markNoCategories()
                } else {
                    parentView.previouslySelectedCategories.clear()
                    parentView.previouslySelectedCategories.addAll(parentView.adapter.selectedCategories)
                    parentView.adapter.markAllCategories()
                }

                // All categories and favourites exclude each other, so favourites is switched off
                // in both state and view.
                parentView.isFavourites = false
                parentView.toggleIsFavourites(false)
            }

            // Setup the favourites container
            favouritesContainer.setOnClickListener {
                parentView.apply {
                    isFavourites = !isFavourites

                    // In both directions the all-categories card is drawn unselected.
                    toggleAllCategories(false)
                    toggleIsFavourites(isFavourites)

                    // Switching on saves the current rows before the adapter shows favourites;
                    // switching off restores the rows saved last, which may be empty after all
                    // categories was cleared.
                    if (isFavourites) {
                        previouslySelectedCategories.clear()
                        previouslySelectedCategories.addAll(parentView.adapter.selectedCategories)
                        parentView.adapter.markFavouritesSelected()
                    }
                    else adapter.markPreviouslySelectedCategories(previouslySelectedCategories)
                }
            }

            funFactsCategoryFragment.setBackgroundColor(backgroundColor)
        }

        // Setup the categories
        setupCategories()
    }

    /**
     * Draws both option cards for the launch state, then builds the adapter. The all-categories
     * card starts highlighted only when the two launch lists hold the same items in the same
     * order, because List equality compares element by element.
     */
    private fun setupCategories() {
        // Setup the state of the selected categories
        toggleAllCategories(categories == selectedCategories)
        toggleIsFavourites(isFavourites)

        // Setup the categories with a callback to enable or disable the other options
        adapter = FunFactsCategoryAdapter(
            this,
            requireContext(),
            backgroundColor,
            object : FunFactCategoryCallback {
                override fun toggleAllCategories(selected: Boolean) {
                    this@FunFactsCategoryDialogFragment.toggleAllCategories(selected)
                }

                // Lets the adapter switch favourites off, clearing the flag as well as redrawing
                // the card.
                override fun toggleIsFavourites() {
                    isFavourites = false
                    this@FunFactsCategoryDialogFragment.toggleIsFavourites(false)
                }

            }
        )
        // Set the categories, and which ones are selected
        adapter.setData(categories, selectedCategories)

        binding.recyclerView.adapter = adapter
    }

    /**
     * Selected fills the card with backgroundColor, uses white text and shows the check;
     * unselected uses a white card and black text. The label is set on every call and is
     * translated asynchronously when a language tag is set.
     */
    private fun toggleAllCategories(selected: Boolean) {
        binding.allCategoriesContainer.setCardBackgroundColor(
            if (selected) backgroundColor
            else ContextCompat.getColor(requireContext(), android.R.color.white)
        )

        if (languageTag != null) {
            LanguageLoader.queueTranslation(
                lifecycle,
                getTranslationLanguage().toString(),
                getString(R.string.all_categories)
            ) { results ->
                binding.allCategories.text = results
            }
        } else binding.allCategories.text = getString(R.string.all_categories)
        binding.allCategories.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                if (selected) android.R.color.white else android.R.color.black
            )
        )
        binding.allCategoriesCheck.visibility = if (selected) View.VISIBLE else View.GONE
    }

    /**
     * Redraws the favourites card the same way and also tints its icon white or black with SRC_IN,
     * so only the icon's shape takes the colour.
     */
    private fun toggleIsFavourites(selected: Boolean) {
        binding.favouritesContainer.setCardBackgroundColor(
            if (selected) backgroundColor
            else ContextCompat.getColor(requireContext(), android.R.color.white)
        )
        if (languageTag != null) {
            LanguageLoader.queueTranslation(
                lifecycle,
                getTranslationLanguage().toString(),
                getString(R.string.favourites)
            ) { results ->
                binding.favourites.text = results
            }
        } else binding.favourites.text = getString(R.string.favourites)
        binding.favourites.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                if (selected) android.R.color.white else android.R.color.black
            )
        )
        binding.favouritesCheck.visibility = if (selected) View.VISIBLE else View.GONE
        binding.favouriteIcon.setColorFilter(
            ContextCompat.getColor(
                requireContext(),
                if (selected) android.R.color.white else android.R.color.black
            ),
            PorterDuff.Mode.SRC_IN
        )
    }

    /**
     * Returns the tag chosen at construction; the calls here use it only when it is non-null, so
     * toString never yields the text "null".
     */
    fun getTranslationLanguage(): String? {
        return languageTag
    }
}
