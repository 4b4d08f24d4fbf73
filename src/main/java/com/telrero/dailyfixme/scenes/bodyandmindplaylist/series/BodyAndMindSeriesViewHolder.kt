/*
 * Binds one Series to a square card. Title, description and button label are translated when the
 * selected language is available and is not English. The language tag is resolved once per holder
 * when it is built. setContent then either queues translations tied to the parent fragment's
 * lifecycle or sets the plain strings. Each row gets 16dp side margins and 16dp or 8dp above and
 * below, depending on whether it is first or last.
 */
package com.telrero.dailyfixme.scenes.bodyandmindplaylist.series

import android.util.TypedValue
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
import com.telrero.dailyfixme.utils.LanguageChoicesHelper
import com.telrero.dailyfixme.utils.LanguageLoader
import com.telrero.dailyfixme.utils.ThemeUtil

import java.lang.ref.WeakReference

class BodyAndMindSeriesViewHolder(
    itemView: View,
    parentFragment: ContainableFragment,
    private val requestedSize: Int,
    private val actionHandler: HandlesNewAndExclusivesActions,
    ) : RecyclerView.ViewHolder(itemView) {

    private val parentFragment: WeakReference<ContainableFragment> = WeakReference(parentFragment)

    private val container: ViewGroup = itemView.findViewById(R.id.container)
    private val card: ViewGroup = itemView.findViewById(R.id.notice_card)
    private val image: ImageView = itemView.findViewById(R.id.notice_image)
    private val header: TextView = itemView.findViewById(R.id.notice_header)
    private val description: TextView = itemView.findViewById(R.id.notice_description)
    private val buttonText: TextView = itemView.findViewById(R.id.notice_button_text)

    /**
     * This is read only at construction, so a holder keeps the language that was selected then,
     * even if the selection changes later.
     */
    private val languageTag: String? = getValidatedLanguageTag()

    init {
        ThemeUtil.applyTheme(itemView, themedElements)
        val params = card.layoutParams
        // Both sides use requestedSize, which makes the card square.
        params.apply {
            width = requestedSize
            height = requestedSize
        }
    }

    val translationLanguage: String?
        get() {
            return languageTag
        }

    // Null when there is no selection, it is not available, or it is English.
    private fun getValidatedLanguageTag(): String? {
        val languageSelection = LanguageChoicesHelper.languageSelection
        if (languageSelection == null || !LanguageLoader.isAvailable(languageSelection) || languageSelection == "en") {
            return null
        }
        return languageSelection
    }

    fun setContent(series: Series?, isFirst: Boolean, isLast: Boolean) {
        if (series == null) {
            return
        }

        card.setOnClickListener {
            actionHandler.openDetails(series)
        }

        // Translation needs both a tag and a live fragment. If the fragment has been collected,
        // the plain strings are shown instead.
        val fragment = this.parentFragment.get()
        val languageTag = this.languageTag
        if (languageTag != null && fragment != null) {
            // In this branch, header and description are set only from these callbacks, with
            // whatever the loader hands back for the given tag.
            LanguageLoader.queueTranslation(fragment.lifecycle, languageTag.toString(), series.title) {
                header.text = it
            }
            LanguageLoader.queueTranslation(fragment.lifecycle, languageTag.toString(), series.description) {
                description.text = it
            }
        }
        else {
            header.text = series.title
            description.text = series.description
        }

        val asComingSoon = series.asComingSoon
        // The button follows the same rule as the texts above: the coming-soon or watch-now string
        // is either queued for translation or set directly.
        if (languageTag != null && fragment != null) {
            if (asComingSoon) {
                LanguageLoader.queueTranslation(fragment.lifecycle, languageTag.toString(), itemView.context.getString(R.string.nea_coming_soon)) {
                    buttonText.text = it
                }
            }
            else {
                LanguageLoader.queueTranslation(fragment.lifecycle, languageTag.toString(), itemView.context.getString(R.string.nea_watch_now)) {
                    buttonText.text = it
                }
            }
        }
        else if (asComingSoon) {
            buttonText.text = itemView.context.getString(R.string.nea_coming_soon)
        }
        else {
            buttonText.text = itemView.context.getString(R.string.nea_watch_now)
        }

        // Glide ties the load to itemView and replaces any earlier request on this ImageView, so a
        // recycled row does not end up with the previous series' image.
        Glide
            .with(itemView)
            .load(series.image.imageUrl)
            .into(image)

        // dp values are converted to pixels and truncated; at a density of 2.0 this gives 16 px
        // and 32 px.
        val gapSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f,
            itemView.context.resources.displayMetrics).toInt()
        val largeGapSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f,
            itemView.context.resources.displayMetrics).toInt()

        val params = container.layoutParams as ViewGroup.MarginLayoutParams
        // The combined case must come first, or a lone row would fall into one of the partial
        // cases. For example, a single row gets 16dp on every side, while a middle row gets 16dp
        // at the sides and 8dp above and below, so two neighbouring rows sit 16dp apart.
        when {
            isFirst && isLast -> {
                params.setMargins(largeGapSize, largeGapSize, largeGapSize, largeGapSize)
            }
            isFirst -> {
                params.setMargins(largeGapSize, largeGapSize, largeGapSize, gapSize)
            }
            isLast -> {
                params.setMargins(largeGapSize, gapSize, largeGapSize, largeGapSize)
            }
            else -> {
                params.setMargins(largeGapSize, gapSize, largeGapSize, gapSize)
            }
        }
    }

    companion object {
        private val themedElements = mapOf(
            R.id.notice_button_text to ViewTheme.TEXT_BLACK,
        )
    }
}
