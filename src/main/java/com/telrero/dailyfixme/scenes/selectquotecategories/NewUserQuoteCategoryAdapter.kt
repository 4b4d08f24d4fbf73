/*
 * Shows quote categories in a grid and tracks which ones the user has selected. setData appends
 * categories and announces the inserted range. onBindViewHolder gives each holder its category,
 * its position, the last index and a callback that flips the category's selection and repaints the
 * card. getSelectedCategories reads the selection back as uuids. Selection is stored on the
 * QuoteCategory objects themselves, not in the adapter.
 */
package com.telrero.dailyfixme.scenes.selectquotecategories

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.models.QuoteCategory
import com.telrero.dailyfixme.traits.HandlesQuoteCategoryAction

class NewUserQuoteCategoryAdapter(context: Context, private val isQrSignUp: Boolean) : RecyclerView.Adapter<NewUserQuoteCategoryViewHolder>() {
    private val inflater = LayoutInflater.from(context)

    private val categories = mutableListOf<QuoteCategory>()

    override fun onBindViewHolder(holder: NewUserQuoteCategoryViewHolder, position: Int) {
        val category = categories[position]
        holder.setContent(category, position, itemCount - 1, object: HandlesQuoteCategoryAction {
            override fun toggleCategory(catItem: QuoteCategory) {
                // The flag is written to the model, so a card that scrolls away and is bound again
                // shows the same state.
                category.isSelected = !catItem.isSelected
                holder.toggleCategory(category.isSelected)
            }
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewUserQuoteCategoryViewHolder {
        return NewUserQuoteCategoryViewHolder(inflater.inflate(R.layout.grid_quote_category, parent, false), isQrSignUp)
    }

    override fun getItemCount(): Int {
        return categories.size
    }

    fun setData(categories: List<QuoteCategory>) {
        // The old size is the first new index: with 4 items held and 3 added, positions 4 to 6 are
        // reported as inserted.
        val lastIndex = itemCount
        this.categories.addAll(categories)
        notifyItemRangeInserted(lastIndex, categories.size)
    }

    /**
     * Uuids come back in list order, and the list is empty when nothing is selected.
     */
    fun getSelectedCategories() = categories.filter {
        it.isSelected
    }.map {
        it.uuid
    }
}
