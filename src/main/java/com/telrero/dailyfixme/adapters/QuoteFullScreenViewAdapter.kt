/*
 * Shows quotes from a QuoteCache as full-screen RecyclerView pages, mapping each adapter position
 * back onto the cache by modulo. Each ViewHolder picks one presentation per bind: a tap-to-reveal
 * placeholder, a check-in-tomorrow placeholder with a live countdown, a fixed unsubscribed-premium
 * image, a Glide-loaded quote image, or themed text with optional asynchronous translation. Every
 * bind first calls clearConfiguration so a recycled holder does not keep the previous page's
 * visibility or click listener. Taps on the page go to parentFragment, and taps on the reveal
 * animation go to actionHandler.
 */
package com.telrero.dailyfixme.adapters

import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.enums.RealOrVirtualQuote
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.enums.VirtualQuoteType
import com.telrero.dailyfixme.models.Quote
import com.telrero.dailyfixme.models.Theme
import com.telrero.dailyfixme.scenes.quotes.QuotesFullScreenView
import com.telrero.dailyfixme.traits.HandlesQuotesActions
import com.telrero.dailyfixme.traits.RevealsQuotes
import com.telrero.dailyfixme.utils.ApplicationUtil
import com.telrero.dailyfixme.utils.DateUtil
import com.telrero.dailyfixme.utils.INFINITE_SCROLLING_MIN_QUOTES
import com.telrero.dailyfixme.utils.LanguageChoicesHelper
import com.telrero.dailyfixme.utils.LanguageLoader
import com.telrero.dailyfixme.utils.ProfileUtil
import com.telrero.dailyfixme.utils.QuoteCache
import com.telrero.dailyfixme.utils.QuoteDisplayMode
import com.telrero.dailyfixme.utils.ScrollMode
import com.telrero.dailyfixme.utils.ThemeUtil

class QuoteFullScreenViewAdapter(private val parentFragment: QuotesFullScreenView,
                                 private val quoteCache: QuoteCache,
                                 private val actionHandler: HandlesQuotesActions,
                                 private val isPremiumUser: Boolean)
                    : RecyclerView.Adapter<QuoteFullScreenViewAdapter.ViewHolder>(), RevealsQuotes
{
    // Chosen once at construction from the cache size at that moment and never recomputed, so a
    // cache that later grows or shrinks keeps its original mode.
    private var currentScrollMode: ScrollMode = if (quoteCache.itemCount() < INFINITE_SCROLLING_MIN_QUOTES) { ScrollMode.FINITE }
                                                else { ScrollMode.INFINITE }

    // Non-null only when a language is selected, LanguageLoader reports it available, and it is
    // not "en"; it is evaluated once per adapter instance.
    val languageTag: String? = LanguageChoicesHelper.languageSelection
            .takeIf { it != null && LanguageLoader.isAvailable(it) && it != "en"}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent)
    }

    override fun getItemCount(): Int {
        val result = when (currentScrollMode)
        {
            ScrollMode.FINITE -> quoteCache.itemCount()
            // Integer.MAX_VALUE lets the user scroll practically without end, while getItemAt
            // folds each position back into the cache's range.
            ScrollMode.INFINITE -> Integer.MAX_VALUE
        }
        return result
    }

    // Positions wrap around the cache so infinite scrolling repeats the quotes
    fun getItemAt(forPosition: Int): RealOrVirtualQuote?
    {
        // Guards the modulo, since an empty cache would make `% 0` throw ArithmeticException. For
        // example, with 5 cached items, position 12 maps to 12 % 5 = 2.
        return if (quoteCache.itemCount() > 0)
        {
            quoteCache.itemAt(forPosition % quoteCache.itemCount())
        }
        else null

    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int)
    {
        // When the cache is empty, nothing is bound and the holder keeps whatever it showed
        // before.
        getItemAt(position)?.let {
            holder.bindData(it, position)
        }
    }

    // Implements Runnable so the countdown can repost itself on itemView every second.
    inner class ViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context)
                    .inflate(R.layout.quote_item_fullscreen, parent, false)),
                View.OnClickListener, Runnable
    {
        private val imageView: ImageView = itemView.findViewById(R.id.quote_fullscreen)
        private val quoteTextContainer: ViewGroup = itemView.findViewById(R.id.quote_fs_container)
        val quoteText: TextView = itemView.findViewById(R.id.quote_fs_text)
        private val quoteAuthor: TextView = itemView.findViewById(R.id.quote_fs_author)
        private val quoteTapToRevealLottie: LottieAnimationView = itemView.findViewById(R.id.qs_tap_to_reveal_lottie)
        private val quoteTapToRevealButtonLabel: TextView = itemView.findViewById(R.id.qs_tap_to_reveal)
        private val quoteTapToRevealContainer: ConstraintLayout = itemView.findViewById(R.id.qs_tap_to_reveal_container)
        private val quoteLottie: LottieAnimationView = itemView.findViewById(R.id.qs_lottie)
        private val lottieTopLabel: TextView = itemView.findViewById(R.id.qs_todays)
        private val quoteIsHereLabel: TextView = itemView.findViewById(R.id.qs_is_here)
        private val countdownLabel: TextView = itemView.findViewById(R.id.countdown_label)

        init
        {
            itemView.setOnClickListener(this)

            // Theming is applied once when the holder is created, not on each bind.
            ThemeUtil.applyTheme(itemView, mapOf(R.id.quote_fs_author to ViewTheme.TEXT_TIME_OF_DAY_HIGHLIGHT,
                                                            R.id.qs_quote_and_article to ViewTheme.TEXT_GLOWING_HEADER,
                                                            R.id.qs_tap_to_reveal to ViewTheme.TEXT_PERSONAL_PRIMARY_COMPANY_BLACK))
        }

        fun bindData(quoteOrVirtual: RealOrVirtualQuote, position: Int)
        {
            // This check runs first and returns early, so a premium user's real quote published
            // today that has not yet been revealed always gets the reveal placeholder, whatever
            // its image URL.
            if (quoteCache.quoteDisplayMode == QuoteDisplayMode.PREMIUM)
            {
                val quote = quoteOrVirtual.tryAsQuote()
                val quoteDate = quote?.publishDate
                if (isPremiumUser && quoteDate != null && DateUtil.isToday(quoteDate) && !quoteWasRevealedToday())
                {
                    clearConfiguration()
                    showAsLottiePlaceholder(false, quoteOrVirtual, position)
                    return
                }
            }

            // The branch order matters. Unsubscribed premium is tested first, check-in-tomorrow
            // only for premium users, then a non-empty imageUrl chooses the image layout, and
            // everything else falls to text.
            if (quoteOrVirtual.tryAsVirtual() == VirtualQuoteType.PREMIUM_UNSUBSCRIBED)
            {
                clearConfiguration()
                showAsUnsubscribedPremium()
            }
            else if (isPremiumUser && quoteOrVirtual.tryAsVirtual() == VirtualQuoteType.CHECK_IN_TOMORROW)
            {
                clearConfiguration()
                showAsLottiePlaceholder(true, quoteOrVirtual, position)
            }
            else if (quoteOrVirtual.tryAsQuote()?.imageUrl?.isNotEmpty() == true)
            {
                clearConfiguration()
                showAsPremiumQuote(quoteOrVirtual)
            }
            else
            {
                clearConfiguration()
                showAsTextQuote(quoteOrVirtual)
            }
        }

        override fun onClick(view: View)
        {
            // In infinite mode adapterPosition can exceed the cache size; the fragment receives
            // the raw position, not the wrapped index.
            parentFragment.onClickQuote(adapterPosition)
        }

        private fun setImage(quote: Quote)
        {
            (parentFragment as Fragment).view?.let {
                Glide.with(ApplicationUtil.context)
                    .load(quote.imageUrl)
                    .apply(
                        RequestOptions()
                        .placeholder(ColorDrawable(ThemeUtil.getTheme().toTheme().backgroundColour))
                        .override(it.width, it.height))
                    .into(imageView)
            }
        }

        private fun setSolidBackground()
        {
            // Personal-signup profiles get their theme's primary colour; all other users,
            // including those with no profile, get the default theme's.
            imageView.setImageDrawable(ColorDrawable(
                if (ProfileUtil.profile?.isPersonalSignupUser == true) {
                    val theme = ThemeUtil.getTheme()
                    theme.toTheme().primaryColour
                } else Theme.default().primaryColour))
        }

        // This leaves quoteTextContainer alone, so the image and text paths each set its
        // visibility themselves.
        private fun clearConfiguration()
        {
            imageView.visibility = View.GONE
            quoteTapToRevealContainer.visibility = View.GONE
            quoteTapToRevealLottie.setOnClickListener(null)
        }

        private fun showAsUnsubscribedPremium()
        {
            imageView.visibility = View.VISIBLE
            imageView.contentDescription = null
            imageView.setImageResource(R.drawable.premium_image_asset_full)
        }

        private fun showAsLottiePlaceholder(tomorrow: Boolean, quote: RealOrVirtualQuote, position: Int)
        {
            quoteTapToRevealContainer.visibility = View.VISIBLE
            // The tomorrow variant hides the reveal button and calls run() directly, which shows
            // the countdown at once and then keeps rescheduling it.
            if (tomorrow) {
                quoteIsHereLabel.visibility = View.GONE
                lottieTopLabel.setText(R.string.tap_check_in_tomorrow)
                quoteTapToRevealLottie.visibility = View.GONE
                quoteTapToRevealButtonLabel.visibility = View.GONE
                quoteLottie.setAnimation("todays-quote-night.json")
                run()
            } else {
                // The reveal variant hides the countdown and wires the reveal animation to
                // actionHandler with this page's quote and position.
                quoteIsHereLabel.visibility = View.VISIBLE
                countdownLabel.visibility = View.GONE
                lottieTopLabel.setText(R.string.todays)
                quoteTapToRevealLottie.visibility = View.VISIBLE
                quoteTapToRevealButtonLabel.visibility = View.VISIBLE
                quoteLottie.setAnimation("todays-quote-day.json")
                quoteTapToRevealLottie.setOnClickListener {
                    actionHandler.onRevealTodaysQuoteClicked(quote, position)
                }
            }
        }

        private fun showAsPremiumQuote(quoteOrVirtual: RealOrVirtualQuote)
        {
            // Returns without showing anything if the item is not a real quote.
            val quote: Quote = quoteOrVirtual.tryAsQuote() ?: return

            imageView.visibility = View.VISIBLE
            // Gives accessibility services the quote text for the image.
            imageView.contentDescription = quote.quoteText
            setImage(quote)

            quoteTextContainer.visibility = View.GONE
        }


        private fun showAsTextQuote(quoteOrVirtual: RealOrVirtualQuote)
        {
            val quote = quoteOrVirtual.tryAsQuote() ?: return

            imageView.visibility = View.VISIBLE
            imageView.contentDescription = null
            setSolidBackground()

            quoteTextContainer.visibility = View.VISIBLE

            quoteAuthor.text = quote.author ?: ""

            if (languageTag != null)
            {
                // The text is cleared and tagged with the quote's uuid before the asynchronous
                // translation starts. The callback writes only if the tag still matches, so a
                // holder rebound to another quote meanwhile does not receive a stale translation.
                // The request is tied to the fragment's lifecycle.
                quoteText.text = ""
                quoteText.tag = quote.uuid

                LanguageLoader.queueTranslation(parentFragment.lifecycle, languageTag, quote.quoteText){ text ->
                    if (quoteText.tag == quote.uuid) quoteText.text = text
                }
            }
            else
            {
                quoteText.text = quote.quoteText
            }
        }

        // Updates the countdown to the next premium quote once a second while it is less than a day away
        override fun run()
        {
            // Stops if the view's context is gone.
            if (itemView.context == null) return

            val nextTimestamp = quoteCache.getNextPremiumQuoteTimestamp()
            if (nextTimestamp != null)
            {
                val difference = nextTimestamp - System.currentTimeMillis()
                // 86400000 ms is 24 hours. The countdown shows and reposts every 1000 ms only
                // while the next premium quote is between now and one day away. Once the timestamp
                // passes, the difference is negative, the label hides and the loop ends.
                if (difference in 0 until 86400000L)
                {
                    countdownLabel.visibility = View.VISIBLE
                    displayHoursMinutesSeconds(difference)
                    itemView.postDelayed(this, 1000L)
                }
                else
                {
                    countdownLabel.visibility = View.GONE
                }
            }
            else
            {
                countdownLabel.visibility = View.GONE
            }
        }

        private fun displayHoursMinutesSeconds(difference: Long)
        {
            // Integer division drops leftover milliseconds, so 3725500 ms gives 3725 s, which is 1
            // hour, 62 % 60 = 2 minutes and 5 seconds, displayed as "01:02:05". Hours are not
            // capped, but run() only calls this for differences under a day.
            val seconds:Long = difference/1000
            val hours = seconds/3600
            val minutes = seconds/60 % 60
            val reaming_seconds = seconds%60
            val result = String.format("%02d:%02d:%02d", hours, minutes, reaming_seconds )
            countdownLabel.text = result
        }
    }
}
