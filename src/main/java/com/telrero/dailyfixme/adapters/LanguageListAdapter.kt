/*
 * Base for adapters that list every ML Kit translation language tag, optionally with English moved
 * to the front, and track the selected one by index, while subclasses decide how changeSelection
 * moves it.
 */
package com.telrero.dailyfixme.adapters

import androidx.recyclerview.widget.RecyclerView

import com.google.mlkit.nl.translate.TranslateLanguage

sealed class LanguageListAdapter constructor(
        languageTag: String,
        showEnglishInTop: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    protected val languageTags: List<String>
    protected var selectedIndex: Int = 0

    init {
        val tags = TranslateLanguage.getAllLanguages().toMutableList()
        if (showEnglishInTop) {
            tags.remove(TranslateLanguage.ENGLISH)
            tags.add(0, TranslateLanguage.ENGLISH)
        }
        languageTags = tags
        // A tag not in the list yields -1, for which getSelection returns null.
        selectedIndex = languageTags.indexOf(languageTag)
    }

    abstract fun changeSelection(position: Int)

    override fun getItemCount(): Int = languageTags.size

    fun getSelection(): String? = if (selectedIndex !in languageTags.indices) null else languageTags[selectedIndex]
    val selection: String? @JvmName("selectionValue") get() = getSelection()

}
