/*
 * Binds one row of a subcategory list, showing either a subcategory's name or a favourites entry,
 * and translates the title when a non-English language is selected and available. The target
 * language is fixed once per holder in init. setContent and showAsFavourite each record what the
 * row now shows in boundTitle. The asynchronous translation callbacks compare against that value,
 * so a recycled row is not overwritten by a stale result.
 */
package com.telrero.dailyfixme.scenes.bodyandmindsubcategory

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.models.BodyAndMindSubcategory
import com.telrero.dailyfixme.utils.LanguageChoicesHelper
import com.telrero.dailyfixme.utils.LanguageLoader
import com.telrero.dailyfixme.utils.visibleIf

import java.lang.ref.WeakReference

class BodyAndMindSubcategoryViewHolder(itemView: View, parentFragment: Fragment) : RecyclerView.ViewHolder(itemView) {
    private val parentFragment = WeakReference(parentFragment)
    private val title: TextView = itemView.findViewById(R.id.category_title)
    private val favouritesIcon: ImageView = itemView.findViewById(R.id.icon_favourite)
    private val unreadBadge: ImageView = itemView.findViewById(R.id.bam_subcategory_unread_dot)
    /**
     * Null means titles are shown untranslated; it is read once at construction, so a later
     * language change affects only holders created afterwards.
     */
    val translationLanguage: String?
    private var boundTitle: String? = null

    init {
        val language = LanguageChoicesHelper.getLanguageSelection()
        // Only translate when the selected language is available and not English
        translationLanguage =
            if (language != null && LanguageLoader.isAvailable(language) && language != "en") language else null
    }

    fun setContent(category: BodyAndMindSubcategory, showUnread: Boolean) {
        val fragment = parentFragment.get()
        boundTitle = category.categoryName

        if (translationLanguage != null && fragment != null) {
            LanguageLoader.queueTranslation(fragment.lifecycle,
                    translationLanguage.toString(),
                    category.categoryName) {
                // The holder may be rebound to another category before the translation arrives;
                // the result is applied only while the title still matches.
                if (boundTitle == category.categoryName) title.text = it
            }
        } else {
            title.text = category.categoryName
        }
        favouritesIcon.visibility = View.GONE
        visibleIf(unreadBadge, showUnread)
    }

    fun showAsFavourite() {
        val fragment = parentFragment.get()
        // Null marks the row as the favourites entry, which the callback below checks before
        // applying its translation.
        boundTitle = null

        if (translationLanguage != null && fragment != null) {
            LanguageLoader.queueTranslation(fragment.lifecycle,
                    translationLanguage.toString(),
                    itemView.context.getString(R.string.favourites)) {
                if (boundTitle == null) title.text = it
            }
        } else {
            title.text = itemView.context.getString(R.string.favourites)
        }
        favouritesIcon.visibility = View.VISIBLE
    }
}
