/*
 * Binds one series item to a square card in a list. The constructor finds the card's views,
 * applies the theme to the button text, sizes the card to requestedSize on both sides, and fixes
 * the translation language once. setContent then fills in the title, description and button label.
 * It sets them directly, or through LanguageLoader translation callbacks tied to the parent
 * fragment's lifecycle. It also loads the image with Glide and sets the container margins. Tapping
 * the card passes the bound item to actionHandler.openDetails.
 */
package com.telrero.dailyfixme.scenes.bodyandmindmove

import android.util.TypedValue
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

class BodyAndMindMoveSeriesViewHolder(itemView: View,  parentFragment: ContainableFragment,
    private val requestedSize: Int, private val actionHandler: HandlesNewAndExclusivesActions) : RecyclerView.ViewHolder(itemView) {
    
    /**
     * Held weakly so the holder does not keep the fragment alive; once it is gone, setContent
     * writes untranslated text instead of queueing translations.
     */
    private val parentFragment : WeakReference<ContainableFragment>
    
    private var container : ViewGroup
    private var card : ViewGroup
    private var image : ImageView
    private var header : TextView
    private var description : TextView
    private var buttonText : TextView
    private val languageTag : String?
    
    init {
        this.parentFragment = WeakReference(parentFragment)
        container = itemView.findViewById(R.id.container)
        card = itemView.findViewById(R.id.notice_card)
        image = itemView.findViewById(R.id.notice_image)
        header = itemView.findViewById(R.id.notice_header)
        description = itemView.findViewById(R.id.notice_description)
        buttonText = itemView.findViewById(R.id.notice_button_text)
        val lang = LanguageChoicesHelper.getLanguageSelection()
        // Translation applies only when a language is selected, LanguageLoader reports it
        // available, and it is not "en". For example, "en" yields null even when available, and
        // null means the source text is shown as is.
        languageTag = if (lang != null && LanguageLoader.isAvailable(lang) && lang != "en")
        {
            lang
        }
        else
        {
            null
        }
        
        // Ensure the card is a perfect square
        ThemeUtil.applyTheme(itemView, themedElements)
        // Setting width and height both to requestedSize makes the card square, so a requestedSize
        // of 300 gives a 300 by 300 card.
        val layoutParams = card.layoutParams
        layoutParams.width = requestedSize
        layoutParams.height = requestedSize
    }
    
    fun setContent(content : NewAndExclusive?, topSpaced : Boolean, bottomSpaced : Boolean)
    {
        // A null item returns before anything is set, so the card keeps whatever text, image,
        // listener and margins it already had.
        if (content == null)
        {
            return
        }
        
        // The listener is replaced on every bind, so a recycled holder opens the item it currently
        // shows.
        card.setOnClickListener {
            actionHandler.openDetails(content)
        }
        
        // Set up the text of the card
        val parentFragment = this.parentFragment.get()
        // Title and description are queued as separate translations, and each callback writes only
        // its own view when its result arrives.
        if (this.getTranslationLanguage() != null && parentFragment != null)
        {
            LanguageLoader.queueTranslation(
                    parentFragment.lifecycle,
                    this.getTranslationLanguage().toString(),
                    content.title)
            { result : String ->
                this.header.text = result
            }
            LanguageLoader.queueTranslation(
                    parentFragment.lifecycle,
                    this.getTranslationLanguage().toString(),
                    content.description)
            { result : String ->
                this.description.text = result
            }
        }
        else
        {
            this.header.text = content.title
            this.description.text = content.description
        }
        
        val releaseDate = DateUtil.serverDateStringToDate(content.releaseDate)
        // A release date later than the current time marks the item pending. A null date from the
        // parser becomes 0 and therefore counts as already released.
        val isPending = (releaseDate?.time ?: 0L) > System.currentTimeMillis()
        // The button shows the coming-soon string for pending items and the watch-now string
        // otherwise, translated under the same conditions as the title and description.
        if (this.languageTag != null && parentFragment != null)
        {
            if (isPending)
            {
                LanguageLoader.queueTranslation(
                        parentFragment.lifecycle,
                        this.getTranslationLanguage().toString(),
                        this.itemView.context.getString(R.string.nea_coming_soon))
                { result : String ->
                    this.buttonText.text = result
                }
            }
            else
            {
                LanguageLoader.queueTranslation(
                        parentFragment.lifecycle,
                        this.getTranslationLanguage().toString(),
                        this.itemView.context.getString(R.string.nea_watch_now))
                { result : String ->
                    this.buttonText.text = result
                }
            }
        }
        else
        {
            if (isPending)
            {
                this.buttonText.text = this.itemView.context.getString(R.string.nea_coming_soon)
            }
            else
            {
                this.buttonText.text = this.itemView.context.getString(R.string.nea_watch_now)
            }
        }
        
        Glide.with(this.itemView).load(content.imageUrl).into(this.image)
        
        // Attempt to shrink the top and bottom of the cell so they look less spaced
        val dp8 = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                8.0f,
                this.itemView.context.resources.displayMetrics)
                .toInt()
        val dp16 = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                16.0f,
                this.itemView.context.resources.displayMetrics)
                .toInt()
        val containerMargins = container.layoutParams as ViewGroup.MarginLayoutParams
        containerMargins.setMargins(dp16, if (topSpaced) dp16 else dp8, dp16,
                if (bottomSpaced) dp16 else dp8)
    }
    
    /**
     * Returns the tag fixed in init; null means all text is shown without translation.
     */
    fun getTranslationLanguage() : String?
    {
        return this.languageTag
    }
    
    companion object
    {
        // Shared by all holders and applied once per holder in init, giving the button text view
        // the black text theme.
        private val themedElements = mapOf(
                R.id.notice_button_text to ViewTheme.TEXT_BLACK
        )
    }
}
