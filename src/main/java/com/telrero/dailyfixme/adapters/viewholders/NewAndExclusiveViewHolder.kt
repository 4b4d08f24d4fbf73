/*
 * Binds one new-and-exclusive notice card in a RecyclerView. The card size and the button text
 * theme are fixed when the holder is created. setContent then fills the title, description and
 * button label, loads the image with Glide, and sends card taps to the action handler. All text is
 * set through the fragment's setTextValue, with language tag computed for the holder but not read
 * in the shown code.
 */
package com.telrero.dailyfixme.adapters.viewholders

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.models.NewAndExclusive
import com.telrero.dailyfixme.scenes.container.ContainableFragment
import com.telrero.dailyfixme.traits.HandlesNewAndExclusivesActions
import com.telrero.dailyfixme.utils.DateUtil
import com.telrero.dailyfixme.utils.LanguageChoicesHelper
import com.telrero.dailyfixme.utils.LanguageLoader
import com.telrero.dailyfixme.utils.ThemeUtil
import java.lang.ref.WeakReference

class NewAndExclusiveViewHolder constructor(
    private val fragment: ContainableFragment,
    itemView: View,
    private val requestedWidth: Int,
    private val requestedHeight: Int,
    private val actionHandler: HandlesNewAndExclusivesActions
) : RecyclerView.ViewHolder(itemView) {

    companion object {
        /**
         * Shared by every holder, since it lives in the companion.
         */
        private val themedElements = mapOf<Int, ViewTheme>(
                R.id.notice_button_text to ViewTheme.TEXT_BLACK
        )
    }

    /**
     * Text updates go through this reference and are skipped once it is cleared.
     */
    private val parentFragment = WeakReference<ContainableFragment>(fragment)
    private var card: ViewGroup = itemView.findViewById(R.id.notice_card)
    private var image: ImageView = itemView.findViewById(R.id.notice_image)
    private var header: TextView = itemView.findViewById(R.id.notice_header)
    private var description: TextView = itemView.findViewById(R.id.notice_description)
    private var buttonText: TextView = itemView.findViewById(R.id.notice_button_text)
    // Only an available, non-English selection is used for translation
    private val languageTag = LanguageChoicesHelper.languageSelection?.takeIf {
        LanguageLoader.isAvailable(it) && it != "en"
    }

    init {
        ThemeUtil.applyTheme(itemView, themedElements)

        // The size is applied once, at construction, so every later bind keeps these dimensions.
        card.layoutParams.apply {
            width = requestedWidth
            height = requestedHeight
        }
    }

    fun setContent(exclusive: NewAndExclusive?) {
        // A null notice leaves the holder's previous content and click listener unchanged.
        if (exclusive == null) return

        card.apply {
            setOnClickListener {
                actionHandler.openDetails(exclusive)
            }
        }

        setTextViewValue(exclusive.description, description)
        setTextViewValue(exclusive.title, header)

        val date = DateUtil.serverDateStringToDate(exclusive.releaseDate)
        // An unparsable or missing release date gives null, which counts as not in the future and
        // shows the watch-now label. A date one day ahead shows the coming-soon label.
        val futureTimestamp = if (date != null) date.time > System.currentTimeMillis() else false

        val defaultButtonString = itemView.context.getString(R.string.nea_watch_now)
        val actualButtonString = if (futureTimestamp) {
            itemView.context.getString(R.string.nea_coming_soon)
        } else {
            defaultButtonString
        }
        actualButtonString.apply {
            setTextViewValue(this, buttonText)
        }

        // Glide.with(itemView) ties the request to the view, so the load follows the view's
        // lifecycle.
        Glide.with(itemView)
            .load(exclusive.imageUrl)
            .into(image)
    }

    private fun setTextViewValue(s: String?, view: TextView) {
        parentFragment.get()?.apply {
            // Null becomes an empty string, so a missing field clears the view instead of leaving
            // a recycled holder's old text.
            setTextValue(s ?: "", view)
        }
    }
}
