/*
 * Runs the language list on the settings screen and passes deletion and selection to a
 * SettingsLanguageView. The view is held through a WeakReference, so the adapter does not keep it
 * alive, and calls made after it is collected do nothing. changeSelection does not change
 * selectedIndex itself; it only reports the chosen tag to the view. onLanguageDeleted redraws the
 * deleted row and moves the selection to "en" when the deleted language was selected.
 */
package com.telrero.dailyfixme.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telrero.dailyfixme.adapters.viewholders.LanguageSettingsViewHolder
import com.telrero.dailyfixme.scenes.language.SettingsLanguageView
import java.lang.ref.WeakReference

class SettingsLanguageListAdapter(initialSelection: String, view: SettingsLanguageView)
    : LanguageListAdapter(initialSelection, false) {

    private val view: WeakReference<SettingsLanguageView> = WeakReference(view)

    fun deleteLanguageModel(languageTag: String) {
        view.get()?.deleteLanguageModel(languageTag)
    }

    fun onLanguageDeleted(languageTag: String) {
        val index = languageTags.indexOf(languageTag)
        // A tag that is not in the list is ignored.
        if (index >= 0) {
            if (index == selectedIndex) {
                // If we deleted the currently-selected language, then we must switch the
                // selected language to 'en'.
                selectedIndex = languageTags.indexOf("en")
            }
            // Only the deleted row is refreshed, so it can redraw without its selected state.
            notifyItemRangeChanged(index, 1)
        }
    }

    override fun changeSelection(position: Int) {
        val selectedTag = languageTags[position]
        view.get()?.onLanguageSelected(selectedTag)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageSettingsViewHolder {
        return LanguageSettingsViewHolder(parent, this)
    }

    override fun onBindViewHolder(baseHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = baseHolder as LanguageSettingsViewHolder
        val tag = languageTags[position]
        holder.bind(position, tag, selectedIndex == position)
    }
}
