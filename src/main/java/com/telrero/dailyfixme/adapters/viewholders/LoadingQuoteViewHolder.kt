/*
 * Placeholder quote card shown in the quote list, implementing HomeQuoteCell with a weakly held
 * adapter and no tint overlay. bindData ignores the quote and position. It sizes the card from the
 * adapter's shared cardWidth and cardMargin so it lines up with the other quote cards, then drops
 * the outline provider.
 */
package com.telrero.dailyfixme.adapters.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.adapters.QuoteScreenViewAdapter
import com.telrero.dailyfixme.enums.RealOrVirtualQuote
import com.telrero.dailyfixme.traits.HomeQuoteCell
import java.lang.ref.WeakReference

class LoadingQuoteViewHolder(parentAdapter: QuoteScreenViewAdapter, parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater
    .from(parent.context)
    .inflate(R.layout.loading_placeholder_item, parent, false)), HomeQuoteCell {


    private val parentAdapter: WeakReference<QuoteScreenViewAdapter> = WeakReference(parentAdapter)


    override val adapter: QuoteScreenViewAdapter?
        get() = parentAdapter.get()

    override val tintOverlay: View?
        get() = null

    override fun bindData(quote: RealOrVirtualQuote?, position: Int) {

        // apply card size and margins through the layout params
        val layoutParams = itemView.layoutParams as ViewGroup.MarginLayoutParams
        // Equal margins on all four sides come from the adapter's companion values, the same ones
        // the other quote cards use.
        layoutParams.setMargins(QuoteScreenViewAdapter.cardMargin, QuoteScreenViewAdapter.cardMargin, QuoteScreenViewAdapter.cardMargin, QuoteScreenViewAdapter.cardMargin)
        layoutParams.width = QuoteScreenViewAdapter.cardWidth
        itemView.requestLayout()

        clearShadowOutline()

    }

    /**
     * A null outlineProvider leaves the view with no outline, so it casts no elevation shadow,
     * unlike the cards that install QuoteCardOutlineProvider.
     */
    private fun clearShadowOutline() {
        itemView.outlineProvider = null
    }
}
