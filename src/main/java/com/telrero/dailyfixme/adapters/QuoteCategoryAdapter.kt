/*
 * Shows quote categories backed by a shared view model and keeps a reference to every holder it
 * creates. That way resetSelectedCategories can clear selection on the data and on the holders'
 * views in one pass. setData appends to the existing list and does not notify the adapter itself.
 */
package com.telrero.dailyfixme.adapters

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.telrero.dailyfixme.adapters.viewholders.QuotesCategoryViewHolder
import com.telrero.dailyfixme.models.QuoteCategory
import com.telrero.dailyfixme.scenes.quotecategory.shared.CategoriesViewModel

class QuoteCategoryAdapter(var categoriesViewModel: CategoriesViewModel):
    RecyclerView.Adapter<QuotesCategoryViewHolder>() {

    private val categories: MutableList<QuoteCategory> = mutableListOf()

    /**
     * Only grows, so it also holds holders that are off screen or sitting in the recycled pool.
     */
    private val quotesCategoryViewHolder: MutableList<QuotesCategoryViewHolder> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuotesCategoryViewHolder {
        val holder = QuotesCategoryViewHolder.create(parent, categoriesViewModel)
        quotesCategoryViewHolder.add(holder)
        return holder
    }

    override fun getItemCount(): Int = categories.size

    override fun onBindViewHolder(holder: QuotesCategoryViewHolder, position: Int) {
        // Passes the last index, e.g. 5 categories gives 4, so the holder can tell whether this
        // row is the final one.
        holder.setContent(categories[position], position, itemCount -1)
    }

    fun setData(quoteCategories: List<QuoteCategory>) {
        categories.addAll(quoteCategories)
    }

    /**
     * Flags and views are cleared separately because this method does not notify the adapter, so
     * holders would otherwise keep showing the old selection.
     */
    fun resetSelectedCategories() {
        categories.forEach{ it.isSelected = false }
        quotesCategoryViewHolder.forEach{ it.toggleCategory(false) }
    }
}
