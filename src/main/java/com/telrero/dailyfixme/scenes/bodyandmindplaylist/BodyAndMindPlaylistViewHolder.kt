/*
 * Binds one subcategory row: the title, a favourites icon and an unread dot. The title is
 * translated through LanguageLoader when a non-English language is selected and available.
 * setContent shows a plain category, and showAsFavourite turns the same row into the favourites
 * entry. Both set the title the same way, either by queued translation tied to the fragment's
 * lifecycle or directly.
 */
package com.telrero.dailyfixme.scenes.bodyandmindplaylist

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.models.SubCategories
import com.telrero.dailyfixme.utils.LanguageChoicesHelper
import com.telrero.dailyfixme.utils.LanguageLoader
import com.telrero.dailyfixme.utils.visibleIf
import java.lang.ref.WeakReference

class BodyAndMindPlaylistViewHolder(itemView: View, parentFragment: Fragment) : RecyclerView.ViewHolder(itemView) {

    /**
     * Held weakly, so the holder does not keep the fragment reachable. When get() returns null,
     * both setters fall back to the untranslated text.
     */
    private val parentFragment = WeakReference(parentFragment)
    private val title: TextView = itemView.findViewById(R.id.category_title)
    private val favouritesIcon: ImageView = itemView.findViewById(R.id.icon_favourite)
    private val unreadBadge: ImageView = itemView.findViewById(R.id.bam_subcategory_unread_dot)
    /**
     * Worked out once per holder when it is created. It is null when nothing is selected, when the
     * language is "en", or when the loader does not have it. A null value makes the title be set
     * directly.
     */
    val translationLanguage: String? =
        LanguageChoicesHelper.languageSelection?.let { language ->
            if (LanguageLoader.isAvailable(language) && language != "en") language else null
        }

    fun setContent(category: SubCategories, showUnreadIndicator: Boolean) {
        val fragment = parentFragment.get()
        if (translationLanguage != null && fragment != null) {
            // The title is filled in later by the callback, not during this call.
            LanguageLoader.queueTranslation(fragment.lifecycle, translationLanguage.toString(), category.categoryName) { text ->
                title.text = text
            }
        } else {
            title.text = category.categoryName
        }
        // Always hidden here, so a recycled holder that was last shown as favourites loses the
        // icon when it is rebound.
        favouritesIcon.visibility = View.GONE
        unreadBadge.visibleIf(showUnreadIndicator)
    }

    /**
     * Replaces the title with the favourites string and shows the icon. It leaves the unread badge
     * as it was.
     */
    fun showAsFavourite() {
        val fragment = parentFragment.get()
        if (translationLanguage != null && fragment != null) {
            LanguageLoader.queueTranslation(fragment.lifecycle, translationLanguage.toString(), itemView.context.getString(R.string.favourites)) { text ->
                title.text = text
            }
        } else {
            title.text = itemView.context.getString(R.string.favourites)
        }
        favouritesIcon.visibility = View.VISIBLE
    }

}
