/*
 * Shows today's quote as a RecyclerView card with a Lottie animation that the user taps to reveal
 * the quote. The constructor inflates the layout, and the init block finds the overlay and both
 * animations and themes two text views. bindData sizes the card, sets the tap listeners and
 * installs the reveal handler. A reveal tap asks the adapter to swap the animation for the quote,
 * marks it revealed and has the fragment append tomorrow's quote. The fragment and adapter are
 * held weakly, so each call through them is skipped once they are collected.
 */
package com.telrero.dailyfixme.adapters.viewholders

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.adapters.QuoteScreenViewAdapter
import com.telrero.dailyfixme.enums.RealOrVirtualQuote
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.scenes.quotes.QuotesScreenFragment
import com.telrero.dailyfixme.traits.HandlesQuotesActions
import com.telrero.dailyfixme.traits.HomeQuoteCell
import com.telrero.dailyfixme.utils.QuoteCardOutlineProvider
import com.telrero.dailyfixme.utils.ThemeUtil
import java.lang.ref.WeakReference

class LottieRevealQuoteViewHolder(
    parentAdapter: QuoteScreenViewAdapter,
    parentFragment: QuotesScreenFragment,
    parent: ViewGroup,
    private val heightPixels: Int
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(
        R.layout.lottie_reveal_quote_item,
        parent,
        false
    )
), HomeQuoteCell, View.OnClickListener {
    private var actionHandler: HandlesQuotesActions? = null
    private val parentFragment = WeakReference<QuotesScreenFragment>(parentFragment)
    private val parentAdapter = WeakReference<QuoteScreenViewAdapter>(parentAdapter)
    override val tintOverlay: View
    private val quoteTapToRevealLottie: LottieAnimationView
    private val quoteLottie: LottieAnimationView

    override val adapter: QuoteScreenViewAdapter?
        get() = parentAdapter.get()

    override fun bindData(quote: RealOrVirtualQuote?, i: Int) {
        // If the adapter has been collected, binding stops here and keeps whatever listeners and
        // layout an earlier bind set.
        val adapter = adapter ?: return
        checkForAnimatingFromSide(adapter, i)
        configure(quote, i)
        // The handler is assigned after configure, which works because the reveal listener reads
        // actionHandler only when tapped.
        actionHandler = object : HandlesQuotesActions {
            override fun onRevealTodaysQuoteClicked(item: RealOrVirtualQuote, i: Int) {
                parentAdapter.get()?.markAsRevealed()
                parentFragment.get()?.appendTomorrowsQuote()
            }
        }
    }

    private fun configure(quote: RealOrVirtualQuote?, i: Int) {
        quoteLottie.setAnimation("todays-quote-day.json")
        quoteTapToRevealLottie.setOnClickListener { view ->
            adapter?.swapLottieForQuote(i)
            // With a null quote the animation is still swapped, but nothing is marked revealed and
            // no next quote is appended.
            if (quote == null) {
                return@setOnClickListener
            }
            actionHandler?.onRevealTodaysQuoteClicked(quote, i)
        }
        itemView.setOnClickListener(this)
        // Inflating against a RecyclerView parent yields RecyclerView.LayoutParams, a
        // MarginLayoutParams subclass, so this cast holds.
        val params = itemView.layoutParams as ViewGroup.MarginLayoutParams
        params.setMargins(
            QuoteScreenViewAdapter.cardMargin,
            QuoteScreenViewAdapter.cardMargin,
            QuoteScreenViewAdapter.cardMargin,
            QuoteScreenViewAdapter.cardMargin
        )
        params.width = QuoteScreenViewAdapter.cardWidth
        // Needed so the new margins and width take effect on an already inflated view.
        itemView.requestLayout()
        setShadowOutline()
    }

    private fun setShadowOutline() {
        // The shadow outline uses the same margin and width as the card, plus the height passed to
        // the constructor.
        itemView.outlineProvider = QuoteCardOutlineProvider(
            itemView.resources,
            QuoteScreenViewAdapter.cardMargin,
            QuoteScreenViewAdapter.cardWidth,
            heightPixels
        )
    }

    override fun onClick(view: View) {
        // Only an explicit false blocks the tap. If the fragment is gone, null is not false, but
        // the full-screen call then does nothing.
        if (parentFragment.get()?.isInteractable() == false) return
        fullScreen()
    }

    private fun fullScreen() {
        parentFragment.get()?.makeFullScreen()
    }

    init {
        tintOverlay = itemView.findViewById(R.id.quote_tint_overlay)
        // The overlay starts transparent, so the card shows untinted until something else sets a
        // colour.
        tintOverlay.background = ColorDrawable(Color.TRANSPARENT)
        quoteTapToRevealLottie = itemView.findViewById(R.id.qs_tap_to_reveal_lottie)
        quoteLottie = itemView.findViewById(R.id.qs_lottie)
        ThemeUtil.applyTheme(
            itemView, mapOf<Int, ViewTheme>(
                R.id.qs_quote_and_article to ViewTheme.TEXT_GLOWING_HEADER,
                R.id.qs_tap_to_reveal to ViewTheme.TEXT_PERSONAL_PRIMARY_COMPANY_BLACK
            )
        )
    }
}
