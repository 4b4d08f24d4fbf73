/*
 * Feeds a RecyclerView one full-screen page per quote, in list order. Each holder chooses a mode
 * when bound. A quote with a non-empty image URL is shown as an image loaded by Glide. Any other
 * quote is shown as text over a solid colour, with an optional translation that arrives later.
 * Holders are recycled, so each mode resets the views the other mode changed.
 */
package com.telrero.dailyfixme.scenes.quotesplayback

import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.models.Quote
import com.telrero.dailyfixme.models.Theme
import com.telrero.dailyfixme.utils.ApplicationUtil
import com.telrero.dailyfixme.utils.LanguageLoader
import com.telrero.dailyfixme.utils.Lg
import com.telrero.dailyfixme.utils.ProfileUtil
import com.telrero.dailyfixme.utils.ThemeUtil

class QuotesPlaybackAdapter(
    private val fragment: Fragment,
    private val quotes: List<Quote>,
    private val languageTag: String?,
) : RecyclerView.Adapter<QuotesPlaybackAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.quote_item_fullscreen, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val quote = quotes[position]
        holder.bindData(quote)
    }

    override fun getItemCount(): Int = quotes.size

    inner class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        private val imageView: ImageView = itemView.findViewById(R.id.quote_fullscreen)
        private val quoteTextContainer: ViewGroup = itemView.findViewById(R.id.quote_fs_container)
        val quoteText: TextView = itemView.findViewById(R.id.quote_fs_text)
        private val quoteAuthor: TextView = itemView.findViewById(R.id.quote_fs_author)

        /**
         * The author colour is themed once per holder rather than on every bind.
         */
        init {
            ThemeUtil.applyTheme(itemView, mapOf(
                R.id.quote_fs_author to ViewTheme.TEXT_TIME_OF_DAY_HIGHLIGHT
            ))
        }

        fun bindData(quote: Quote) {

            Lg.d("QuotesPlaybackAdapter", "bindData: quote.imageUrl.isEmpty=${quote.imageUrl.isEmpty()}")
            // An empty image URL means the quote is shown as text.
            if (quote.imageUrl.isNotEmpty()) {
                showAsPremiumQuote(quote)
            } else {
                showAsTextQuote(quote)
            }
        }

        private fun showAsPremiumQuote(quote: Quote) {
            // Hides text left over from an earlier text-mode bind of this recycled holder.
            quoteTextContainer.visibility = View.GONE
            setImage(quote)
        }

        private fun setImage(quote: Quote) {
            // The request uses the application context, so it is tied to the application rather
            // than to the fragment. Until the image loads, the placeholder shows the current
            // theme's background colour.
            Glide.with(ApplicationUtil.getContext())
                .load(quote.imageUrl)
                .apply(RequestOptions()
                    .placeholder(ColorDrawable(ThemeUtil.getTheme().toTheme().backgroundColour)))
                .into(imageView)
        }

        private fun showAsTextQuote(quote: Quote) {
            quoteTextContainer.visibility = View.VISIBLE
            // A null author becomes empty text, so a recycled view never shows the author of an
            // earlier quote.
            quoteAuthor.text = quote.author ?: "";

            // Replaces any image left from an earlier image-mode bind with a flat colour.
            setSolidBackground()
            if (languageTag != null) {
                // The view is blanked and tagged with the quote's uuid before the translation is
                // queued. When the result arrives, the callback writes it only if the tag still
                // matches, because the holder may have been rebound to another quote by then.
                quoteText.text = ""
                quoteText.tag = quote.uuid
                LanguageLoader.queueTranslation(fragment.lifecycle, languageTag, quote.quoteText) {
                    if (quoteText.tag == quote.uuid) quoteText.text = it
                }
            } else {
                quoteText.text = quote.quoteText
            }
        }

        private fun setSolidBackground() {
            val profile = ProfileUtil.getProfile()
            // Personal-signup users get the current theme's primary colour. Everyone else,
            // including the case with no profile, gets the default theme's primary colour.
            val colour =  if (profile?.isPersonalSignupUser() == true) {
                ThemeUtil.getTheme().toTheme().primaryColour
            } else {
                Theme.default().primaryColour
            }
            val drawable = ColorDrawable(colour)
            imageView.setImageDrawable(drawable)
        }
    }
}
