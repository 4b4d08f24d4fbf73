/*
 * Shows an animated card for tomorrow's quote with a live countdown to the next premium quote.
 * bindData stops if the adapter is gone, then calls checkForAnimatingFromSide. After that,
 * configure loads the Lottie asset, sizes the card, installs the click listener and shadow
 * outline, and run starts the countdown. run reposts itself on itemView every second while the
 * next timestamp is less than a day away, reading it fresh from the adapter's data cache on each
 * tick. Taps open full screen through the fragment, and both the fragment and the adapter are held
 * weakly.
 */
package com.telrero.dailyfixme.adapters.viewholders

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.adapters.QuoteScreenViewAdapter
import com.telrero.dailyfixme.enums.RealOrVirtualQuote
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.scenes.quotes.QuotesScreenFragment
import com.telrero.dailyfixme.traits.HomeQuoteCell
import com.telrero.dailyfixme.utils.QuoteCardOutlineProvider
import com.telrero.dailyfixme.utils.ThemeUtil
import java.lang.ref.WeakReference

class LottieNewTomorrowViewHolder(parentAdapter: QuoteScreenViewAdapter,
                                  parentFragment: QuotesScreenFragment,
                                  parent: ViewGroup,
                                  private val heightPixels: Int): RecyclerView
    .ViewHolder(LayoutInflater
        .from(parent.context)
        .inflate(R.layout.lottie_new_tomorrow_item, parent, false)), HomeQuoteCell, View.OnClickListener, Runnable {

    private val parentFragment: WeakReference<QuotesScreenFragment> = WeakReference(parentFragment)
    private val parentAdapter: WeakReference<QuoteScreenViewAdapter> = WeakReference(parentAdapter)

    // Set to a transparent background in init, so the card starts with no tint. It is exposed
    // through HomeQuoteCell.
    override val tintOverlay: View = itemView.findViewById(R.id.quote_tint_overlay)
    private val quoteLottie: LottieAnimationView = itemView.findViewById(R.id.qs_lottie)
    private val countdownLabel: TextView = itemView.findViewById(R.id.countdown_label)

    init {
        tintOverlay.background = ColorDrawable(Color.TRANSPARENT)

        // theme views
        ThemeUtil.applyTheme(itemView,
            mapOf(R.id.qs_quote_and_article to ViewTheme.TEXT_GLOWING_HEADER));
    }

    override val adapter: QuoteScreenViewAdapter?
        get() = parentAdapter.get()

    override fun bindData(quote: RealOrVirtualQuote?, position: Int) {
        // Without the adapter there are no card dimensions or data cache to bind from, so the row
        // is left unchanged.
        val adapter = this.adapter ?: return

        checkForAnimatingFromSide(adapter, position)

        configure()

        run()
    }

    private fun configure(){

        quoteLottie.setAnimation("todays-quote-night.json")

        // CLICK LISTENER
        itemView.setOnClickListener(this)

        // apply card size and margins through the layout params
        val layoutParams = itemView.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.setMargins(QuoteScreenViewAdapter.cardMargin, QuoteScreenViewAdapter.cardMargin, QuoteScreenViewAdapter.cardMargin, QuoteScreenViewAdapter.cardMargin)
        layoutParams.width = QuoteScreenViewAdapter.cardWidth
        itemView.requestLayout()

        // shadow behind the card
        setShadowOutline()
    }

    private fun setShadowOutline(){
        // The outline combines heightPixels from the constructor with the adapter's margin and
        // width, so the shadow matches the size applied in configure.
        itemView.outlineProvider = QuoteCardOutlineProvider(itemView.resources, QuoteScreenViewAdapter.cardMargin, QuoteScreenViewAdapter.cardWidth, heightPixels)
    }

    override fun onClick(v: View) {
        val parentFragment = parentFragment.get() ?: return
        if (!parentFragment.isInteractable()) return
        fullScreen()
    }

    override fun run() {
        // Each delayed tick re-enters here. Any early return ends the chain, because rescheduling
        // happens only further down.
        itemView.context ?: return

        // check for next premium quote timestamp
        val adapter = adapter ?: return
        // A null timestamp means there is no premium quote time to count to, so the label is
        // hidden.
        val nextPremiumQuoteTimestamp = adapter.getDataCache().getNextPremiumQuoteTimestamp()

        if (nextPremiumQuoteTimestamp != null){
            val timeRemainingMillis = nextPremiumQuoteTimestamp - System.currentTimeMillis()
            // count down only within the last 24 hours
            if ((timeRemainingMillis >= 0) && (timeRemainingMillis < 86_400_000L)){
                countdownLabel.visibility = View.VISIBLE
                displayHoursMinutesSeconds(timeRemainingMillis)
                // Reposting this same Runnable gives one tick per second. The chain ends once the
                // timestamp is missing or outside the window, at which point the label is hidden.
                itemView.postDelayed(this, 1000)
            }
            else {
                countdownLabel.visibility = View.GONE
            }
        }
        else {
            countdownLabel.visibility = View.GONE
        }
    }

    // Splits the remaining time into whole hours, minutes and seconds. For example, 3,725,000 ms
    // gives 3725 s, which is 1 hour with 125 s left, or 2 minutes and 5 seconds, shown as
    // 01:02:05. Hours stay below 24 because run calls this only within the one-day window.
    private fun displayHoursMinutesSeconds(timeRemainingMillis: Long){
        // To convert time to hour:minute:seconds format
        val seconds: Long = timeRemainingMillis / 1000;
        val hours: Long = seconds / 3600;
        val temp: Long = seconds - hours * 3600;
        val mins: Long = temp / 60;
        val secs: Long = temp - mins * 60;
        val formatted: String = String.format(
            "%02d:%02d:%02d",
            hours, mins,
            secs
        )
        countdownLabel.text = formatted
    }

    private fun fullScreen(){
        // If the fragment has been collected, the tap does nothing.
        parentFragment.get()?.makeFullScreen()
    }

}
