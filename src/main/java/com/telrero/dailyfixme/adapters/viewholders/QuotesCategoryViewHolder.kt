/*
 * Renders one quote category as a selectable chip in a two-column grid. setContent writes the name
 * and spaces the chip by column parity. It also sets a click handler that flips the model's
 * isSelected flag, updates the chip's look and asks the shared CategoriesViewModel to recompute
 * whether any category is selected. toggleCategory keeps the chip's selected state and the check
 * icon's visibility in step.
 */
package com.telrero.dailyfixme.adapters.viewholders

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.databinding.RowQuotesCategoryBinding
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.models.QuoteCategory
import com.telrero.dailyfixme.scenes.quotecategory.shared.CategoriesViewModel
import com.telrero.dailyfixme.utils.ThemeUtil

class QuotesCategoryViewHolder(
    val binding: RowQuotesCategoryBinding,
    val categoriesViewModel: CategoriesViewModel
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Converts 7dp to whole pixels for this device. At density 1.5 this gives 10.5, which
     * truncates to 10 px.
     */
    private val margin7 = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, 7F,
        itemView.context.resources.displayMetrics
    )
        .toInt()

    init {
        with(binding.root) {
            ThemeUtil.applyTheme(
                this, mapOf(
                    R.id.category_name to ViewTheme.QUOTE_DISPLAY_BTN_TOGGLE
                )
            )
        }
    }

    companion object Factory {

        fun create(
            parentView: ViewGroup,
            categoriesViewModel: CategoriesViewModel
        ): QuotesCategoryViewHolder {
            val binding = RowQuotesCategoryBinding.inflate(
                LayoutInflater.from(parentView.context),
                parentView,
                false
            )
            return QuotesCategoryViewHolder(binding, categoriesViewModel)
        }
    }

    // Set the category name and on click listener
    // Flip to true or false the current toggle status
    // Refresh whether any category is selected
    // Then apply the current toggle status
    fun setContent(quoteCategory: QuoteCategory, index: Int, count: Int) {
        renderContent(quoteCategory.category, quoteCategory.isSelected, index, count)
        binding.categoryName.setOnClickListener {
            // Flips the model flag directly. A refresh is requested whether a category turns on or
            // off, so deselecting the last one reports that none is selected.
            quoteCategory.isSelected = !quoteCategory.isSelected
            toggleCategory(quoteCategory.isSelected)
            categoriesViewModel.refreshHasCategorySelected()
        }
        // renderContent has already applied this state, so calling it again leaves the view the
        // same.
        toggleCategory(quoteCategory.isSelected)
    }

    private fun renderContent(s: String, selectedCategory: Boolean, index: Int, count: Int) =
        with(binding) {
            categoryName.text = s
            toggleCategory(selectedCategory)
            // Even indexes sit in the left column with the 7dp gap on their right, and odd ones in
            // the right column with the gap on their left, so neighbours end up 7dp apart. Every
            // chip also gets 7dp below it.
            val left = if (index % 2 == 0) 0 else margin7
            val right = if (index % 2 == 0) margin7 else 0
            val layoutParams = categoryName.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.setMargins(left, 0, right, margin7)
        }

    fun toggleCategory(isSelected: Boolean) {
        // When the chip is not selected, the check mark is GONE rather than INVISIBLE, so it takes
        // no space.
        val visibility = if (isSelected) View.VISIBLE else View.GONE
        binding.categoryName.setSelected(isSelected)
        binding.categoryCheck.setVisibility(visibility)
    }

}
