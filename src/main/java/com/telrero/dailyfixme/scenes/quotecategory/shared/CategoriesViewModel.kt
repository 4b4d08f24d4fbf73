/*
 * Holds one category list shared by fragments, along with two boolean signals: one asks for the
 * categories to be fetched again, the other says whether any editable category is selected.
 * setCategories publishes the list and rebuilds selectedCategories from it. getUpdatedCategoryList
 * reads the selected uuids straight from the published list. refreshHasCategorySelected must be
 * called after editableCategories changes, because nothing else updates that signal.
 */
package com.telrero.dailyfixme.scenes.quotecategory.shared

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.telrero.dailyfixme.models.QuoteCategory

/**
 * A ViewModel used to share the categories between fragments.
 */
class CategoriesViewModel : ViewModel() {
    private val categoriesLiveData = MutableLiveData<List<QuoteCategory>>()
    private val reFetchCategories = MutableLiveData(false)
    private val hasCategorySelection = MutableLiveData(false)

    var onToggleCategories = false

    var selectedCategories = mutableListOf<String>()
    var editableCategories = listOf<QuoteCategory>()

    val categories: LiveData<List<QuoteCategory>>
        get() = categoriesLiveData

    fun setCategories(categories: List<QuoteCategory>) {
        categoriesLiveData.value = categories
        // Keeps only the uuids of entries whose isSelected is true. For example, three categories
        // with only the second one selected give a one-element list.
        selectedCategories = categories.filter { it.isSelected }.map { it.uuid }.toMutableList()
    }

    fun reFetchCategories(reFetch: Boolean) {
        reFetchCategories.value = reFetch
    }

    fun refreshHasCategorySelected() {
        // Reads editableCategories, not the published list. An empty editable list publishes
        // false.
        hasCategorySelection.value = editableCategories.any { it.isSelected }
    }

    fun getUpdatedCategoryList(): List<String> {
        var updatedCategories = mutableListOf<String>()
        // The value is null before setCategories has run. Both null and "nothing selected" end in
        // the empty list created above.
        val selectedCategories = categories.value?.filter { it.isSelected }
        if (!selectedCategories.isNullOrEmpty())
            updatedCategories = selectedCategories.map { it.uuid }.toMutableList()
        return updatedCategories
    }
    /**
     * The JvmName keeps this getter's JVM signature from clashing with the getUpdatedCategoryList
     * function, which has the same name and no arguments.
     */
    val updatedCategoryList: List<String> @JvmName("updatedCategoryListValue") get() = getUpdatedCategoryList()

    fun reFetchCategories(): LiveData<Boolean> {
        return reFetchCategories
    }

    fun onCategorySelectionChanged(): LiveData<Boolean> {
        return hasCategorySelection
    }

}
