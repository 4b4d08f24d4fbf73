/*
 * Binds one Series to a fixed-size notice card. The constructor applies the theme map and sizes
 * the card once, and setContent fills the texts, the button label, the image and the click action
 * on each bind. Texts go through the parent fragment's setTextValue, reached through a weak
 * reference, so nothing is written once that fragment has been collected. Clicks pass the bound
 * series to the shared action handler.
 */
package com.telrero.dailyfixme.scenes.bodyandmindplaylist.sectionview

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.models.Series
import com.telrero.dailyfixme.scenes.container.ContainableFragment
import com.telrero.dailyfixme.traits.HandlesNewAndExclusivesActions
import com.telrero.dailyfixme.utils.ThemeUtil

import java.lang.ref.WeakReference

class PlaylistSectionViewHolder(
    private val fragment: ContainableFragment,
    itemView: View,
    private val requestedWidth: Int,
    private val requestedHeight: Int,
    private val actionHandler: HandlesNewAndExclusivesActions,
) : RecyclerView.ViewHolder(itemView) {

    /**
     * Held weakly so that a holder outliving its fragment does not keep the fragment alive; get()
     * may then return null.
     */
    private val parentFragment: WeakReference<ContainableFragment> = WeakReference(fragment)

    private val card: ViewGroup = itemView.findViewById(R.id.notice_card)
    private val image: ImageView = itemView.findViewById(R.id.notice_image)
    private val header: TextView = itemView.findViewById(R.id.notice_header)
    private val description: TextView = itemView.findViewById(R.id.notice_description)
    private val buttonText: TextView = itemView.findViewById(R.id.notice_button_text)

    init {
        ThemeUtil.applyTheme(itemView, themedElements)
        // layoutParams is changed in place, so the card is requestedWidth by requestedHeight from
        // its first layout; setContent never resizes it.
        val params = card.layoutParams
        params.apply {
            width = requestedWidth
            height = requestedHeight
        }
    }

    fun setContent(series: Series?) {
        // A null series returns early, so the holder keeps whatever it showed before, including
        // its old click listener.
        if (series == null) {
            return
        }

        card.setOnClickListener {
            actionHandler.openDetails(series)
        }

        setTextViewValue(series.description, description)
        setTextViewValue(series.title, header)

        val asComingSoon = series.asComingSoon
        // Coming-soon series get the coming-soon label; all others get watch-now.
        var userMessage = itemView.context.getString(R.string.nea_watch_now)
        if (asComingSoon) {
            userMessage = itemView.context.getString(R.string.nea_coming_soon)
        }

        setTextViewValue(userMessage, buttonText)

        Glide
            .with(itemView)
            .load(series.image.imageUrl)
            .into(image)
    }

    private fun setTextViewValue(value: String, textView: TextView) {
        parentFragment.get()?.setTextValue(value, textView)
    }

    companion object {
        private val themedElements = mapOf(
            R.id.notice_button_text to ViewTheme.TEXT_BLACK,
        )
    }
}
