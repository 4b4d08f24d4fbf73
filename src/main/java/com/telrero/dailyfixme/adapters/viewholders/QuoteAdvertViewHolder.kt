/*
 * Hosts a native ad card inside the quote carousel. The holder inflates its layout, sizes itself
 * with the adapter's shared card width and margin, themes the remove-ads button and sends its taps
 * to the adapter's fragment. On bind it reads the adapter's focused position and slides in from
 * the matching side when it sits right next to the focused cell. It asks the fragment to load an
 * ad into its template view only on its first bind. The adapter is held weakly, so binding does
 * nothing once the adapter is gone.
 */
package com.telrero.dailyfixme.adapters.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.adapters.QuoteScreenViewAdapter
import com.telrero.dailyfixme.enums.RealOrVirtualQuote
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.traits.HomeQuoteCell
import com.telrero.dailyfixme.utils.ThemeUtil
import java.lang.ref.WeakReference

class QuoteAdvertViewHolder(
    parentAdapter: QuoteScreenViewAdapter,
    parent: ViewGroup
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(
    R.layout.vh_quote_advert, parent,false)), HomeQuoteCell {

    private val parentAdapter = WeakReference(parentAdapter)
    override val adapter: QuoteScreenViewAdapter?
        get() = parentAdapter.get()

    /**
     * Ad cells expose no overlay view to HomeQuoteCell.
     */
    override val tintOverlay: View? = null
    private val adView: View = itemView.findViewById(R.id.ad_template_view)
    private val removeAdsButton: View = itemView.findViewById(R.id.ad_remove_ads_button)
    /**
     * This flag belongs to the holder, so each holder requests an ad only once, even when it is
     * rebound at another position.
     */
    private var adLoadHasRequested = false

    init {
        val margin = QuoteScreenViewAdapter.cardMargin
        itemView.layoutParams = ViewGroup.MarginLayoutParams(QuoteScreenViewAdapter.cardWidth, ViewGroup.LayoutParams.MATCH_PARENT).also {
            it.setMargins(margin,margin,margin,margin)
        }
        removeAdsButton.setOnClickListener {
            initiateRemoveAds()
        }

        ThemeUtil.applyTheme(itemView, mapOf(R.id.ad_remove_ads_button to ViewTheme.DFM_WIDGET))
    }

    override fun bindData(quote: RealOrVirtualQuote?, position: Int) {
        val currentAdapter = parentAdapter.get() ?: return
        with(currentAdapter) {
            // The blocks below trigger a left-to-right or right-to-left animation
            // on the left or right neighbor of the focused cell, respectively.
            val focusedPosIgnorePadding =
                dataCache.getFocusedPosIgnorePadding(parentFragment, true)

            // With the focused position at 5, a cell bound at 4 slides in from the right and one
            // at 6 from the left. The flags live on the adapter, so each side animates at most
            // once across all holders.
            if (!leftHasAnimated && position + 1 == focusedPosIgnorePadding) {
                itemView.animateAsQuoteFromRight()
                leftHasAnimated = true
            }
            else if (!rightHasAnimated && position - 1 == focusedPosIgnorePadding) {
                itemView.animateAsQuoteFromLeft()
                rightHasAnimated = true
            }

            if (!adLoadHasRequested) {
                // This looks up the adapter again instead of using currentAdapter, so a collected
                // adapter or a null fragment silently skips the load, yet the flag is still set.
                parentAdapter.get()?.parentFragment?.loadNativeAdInto(adView)
                adLoadHasRequested = true
            }
        }
    }

    private fun initiateRemoveAds() = adapter?.parentFragment?.obtainRemoveAds()

}
