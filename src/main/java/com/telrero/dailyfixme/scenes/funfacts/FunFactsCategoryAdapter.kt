/*
 * Lists fun fact categories with a selectable state for each row and reports selection changes to
 * the owning callback. Each bind hands the row its name, whether it is selected, its position and
 * the last index, plus a toggle handler that updates selectedCategories and the row. After any
 * toggle the callback learns whether every category is selected and is asked to toggle favourites.
 * The mark methods instead replace the whole selection and rebind every row.
 */
package com.telrero.dailyfixme.scenes.funfacts

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.traits.FunFactCategoryCallback
import com.telrero.dailyfixme.traits.HandlesFunFactCategoryAction

internal class FunFactsCategoryAdapter(
    private val parentFragment: Fragment,
    context: Context,
    private val selectedBackgroundColor: Int,
    private val callback: FunFactCategoryCallback,
) : RecyclerView.Adapter<FunFactsCategoryViewHolder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    private val categories: MutableList<String> = mutableListOf()
    val selectedCategories: MutableList<String> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FunFactsCategoryViewHolder {
        val view = inflater.inflate(R.layout.row_fun_facts_category, parent, false)
        return FunFactsCategoryViewHolder(view, selectedBackgroundColor)
    }

    override fun onBindViewHolder(holder: FunFactsCategoryViewHolder, position: Int) {
        val categoryName = categories[position]
        holder.setContent(
            categoryName,
            selectedCategories.contains(categoryName),
            position,
            itemCount - 1,
            object : HandlesFunFactCategoryAction {
                // Toggles membership: a selected category is removed, otherwise it is added, and
                // the row is redrawn with the new state.
                override fun toggleCategory(category: String) {
                    val selected = selectedCategories.contains(category)
                    if (selected) {
                        selectedCategories.remove(category)
                    } else {
                        selectedCategories.add(categoryName)
                    }
                    holder.toggleCategory(!selected)
                    // Sorting makes the check ignore order, so categories [b, a] with selection
                    // [a, b] report all selected.
                    callback.toggleAllCategories(categories.sorted() == selectedCategories.sorted())
                    callback.toggleIsFavourites()
                }
            },
            parentFragment
        )
    }

    override fun getItemCount(): Int = categories.size

    /**
     * Appends rather than replaces; with 3 rows and 2 new categories, the inserted range starts at
     * 3 and spans 2 rows.
     */
    fun setData(categories: List<String>, selectedCategories: List<String>) {
        val insertStartPosition = itemCount
        this.categories.addAll(categories)
        this.selectedCategories.addAll(selectedCategories)
        notifyItemRangeInserted(
            insertStartPosition,
            categories.size
        )
    }

    @SuppressLint("NotifyDataSetChanged")
    fun markPreviouslySelectedCategories(previouslySelectedCategories: List<String>) {
        selectedCategories.clear()
        selectedCategories.addAll(previouslySelectedCategories)
        // The callback is only told true here, when the selection equals the category list;
        // otherwise it is not called.
        if (selectedCategories == categories) {
            callback.toggleAllCategories(true)
        }
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun markAllCategories() {
        selectedCategories.clear()
        selectedCategories.addAll(categories)
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun markNoCategories() {
        selectedCategories.clear()
        notifyDataSetChanged()
    }

    /**
     * Clears the selection, just as markNoCategories does.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun markFavouritesSelected() {
        selectedCategories.clear()
        notifyDataSetChanged()
    }
}
