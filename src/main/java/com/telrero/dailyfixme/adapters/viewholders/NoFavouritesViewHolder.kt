/*
 * Lays out and paints a placeholder card for the quote list, using the card margin and width that
 * QuoteScreenViewAdapter exposes as shared static values. bindData ignores its quote and position
 * arguments. It sets the same margin on all four sides and applies the card width to both the root
 * view and the image. It then installs a shadow outline sized from that margin, that width and the
 * height passed in, and fills the image with a flat theme colour. The adapter is held through a
 * weak reference, and the cell offers no tint overlay.
 */
package com.telrero.dailyfixme.adapters.viewholders

import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.adapters.QuoteScreenViewAdapter
import com.telrero.dailyfixme.enums.RealOrVirtualQuote
import com.telrero.dailyfixme.enums.StockTheme
import com.telrero.dailyfixme.extensions.AnimatedQuoteExtensions
import com.telrero.dailyfixme.models.Theme
import com.telrero.dailyfixme.traits.HomeQuoteCell
import com.telrero.dailyfixme.utils.QuoteCardOutlineProvider
import com.telrero.dailyfixme.utils.ThemeUtil

import java.lang.ref.WeakReference

class NoFavouritesViewHolder(
        parentAdapter: QuoteScreenViewAdapter,
        parent: ViewGroup,
        private val heightPixels: Int
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.no_favourites_item, parent, false)), AnimatedQuoteExtensions, HomeQuoteCell {
    /**
     * Reads through the weak reference, so it yields null once the adapter has been garbage
     * collected; callers must handle that case.
     */
    override val adapter: QuoteScreenViewAdapter? get() = parentAdapter.get()

    private val parentAdapter: WeakReference<QuoteScreenViewAdapter> = WeakReference(parentAdapter)

    private val imageView: ImageView = itemView.findViewById(R.id.quote_item_image)

    private fun setShadowOutline() = with(itemView) {
        outlineProvider = QuoteCardOutlineProvider(
                resources,
                QuoteScreenViewAdapter.cardMargin,
                QuoteScreenViewAdapter.cardWidth,
                heightPixels
        )
    }

    override fun bindData(quote: RealOrVirtualQuote?, position: Int) {
        (itemView.layoutParams as ViewGroup.MarginLayoutParams).setMargins(
                QuoteScreenViewAdapter.cardMargin,
                QuoteScreenViewAdapter.cardMargin,
                QuoteScreenViewAdapter.cardMargin,
                QuoteScreenViewAdapter.cardMargin
        )
        // The width is written into the existing params object rather than a new one, so
        // requestLayout is needed for the change to be picked up on the next layout pass.
        itemView.layoutParams.width = QuoteScreenViewAdapter.cardWidth
        itemView.requestLayout()

        imageView.layoutParams.width = QuoteScreenViewAdapter.cardWidth
        imageView.requestLayout()

        setShadowOutline()
        setTextQuoteBackgroundImage()
    }

    // Only stock themes supply the colour; anything else falls back to the default theme
    private fun setTextQuoteBackgroundImage() = imageView.setImageDrawable(ColorDrawable(((ThemeUtil.getTheme() as? StockTheme)?.toTheme() ?: Theme.default()).primaryColour))

    override val tintOverlay: View? = null
}
