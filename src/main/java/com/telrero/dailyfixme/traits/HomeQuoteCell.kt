package com.telrero.dailyfixme.traits

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.telrero.dailyfixme.adapters.QuoteScreenViewAdapter
import com.telrero.dailyfixme.adapters.VIEW_TYPE_PREMIUM_QUOTE
import com.telrero.dailyfixme.adapters.VIEW_TYPE_PREMIUM_UNSUBSCRIBED
import com.telrero.dailyfixme.adapters.VIEW_TYPE_TEXT_QUOTE
import com.telrero.dailyfixme.enums.RealOrVirtualQuote
import com.telrero.dailyfixme.extensions.AnimatedQuoteExtensions

interface HomeQuoteCell : AnimatedQuoteExtensions {

    val tintOverlay: View?
    val adapter: QuoteScreenViewAdapter?

    /** In a `homecell quote` or the `actual quote box` this should bind the tv's */
    fun bindData(quote: RealOrVirtualQuote?, position: Int)

    // so the next block is essentially testing your (adapters) position and if you're the first of your type, it does your
    // (the viewHolders) animation
    fun checkForAnimatingFromSide(adapter: QuoteScreenViewAdapter, position: Int) {
        // Only ViewHolders have an itemView to animate; any other implementer returns without
        // effect.
        val caller = (this as? RecyclerView.ViewHolder)?.itemView ?: return

        val focusPosIgnoringPadding = adapter.dataCache.getFocusedPosIgnorePadding(adapter.parentFragment, true)

        // Each of the three slots animates at most once, guarded by flags on the adapter;
        // positions outside focus ±1 are ignored.
        when (position) {
            // cannot use default as can be any of the 3
            focusPosIgnoringPadding -> if (!adapter.centreHasAnimated) {
                caller.animateAppearingQuote()
                adapter.centreHasAnimated = true
            }

            focusPosIgnoringPadding - 1 -> if (!adapter.leftHasAnimated) {
                caller.animateAsQuoteFromRight()
                adapter.leftHasAnimated = true
            }

            focusPosIgnoringPadding + 1 -> if (!adapter.rightHasAnimated) {
                caller.animateAsQuoteFromLeft()
                adapter.rightHasAnimated = true
            }
        }
    }

    /**
     * Example: lerp(1f, 0.4f, 0.5f) = 0.7.
     */
    fun lerp(start: Float, end: Float, fraction: Float): Float {
        return start + fraction * (end - start)
    }

    /** this only applied to the homecell quote types i.e. quocellbeforecentre, quotecellaftercentre
     *
     */
    fun adjustOpacity(screenWidth: Int) {
        // also can't be applied to an interface, only an instance of the ViewHolder
        val view = (this as? RecyclerView.ViewHolder)?.itemView
        // Only view types 1, 2 and 6 are faded; other cells keep their alpha.
        if (view == null || (this as RecyclerView.ViewHolder).itemViewType !in intArrayOf(
                VIEW_TYPE_TEXT_QUOTE,
                VIEW_TYPE_PREMIUM_QUOTE,
                VIEW_TYPE_PREMIUM_UNSUBSCRIBED
            )
        ) return

        val location = IntArray(2).also { view.getLocationOnScreen(it) }
        val offsetX = location[0]

        val scaledWidth = (view.width * view.scaleX).toInt()
        val centerX = offsetX + scaledWidth / 2
        // Horizontal centre as a percent of screen width, e.g. centre 540 on width 1080 gives 50.
        val percentage = (centerX.toFloat() / screenWidth * 100).toInt()

        val MAX_ALPHA = 1f           // = 1.0
        val MIN_ALPHA = 102 / 255f   // = 0.4
        val CENTER_THRESHOLD = 5
        val ALPHA_RANGE = 30

        // Alpha is 1 within 45..55%, falls linearly to 0.4 over 55..85 and 45..15, and is 0.4
        // beyond; when takes the first match, so 45 and 55 stay fully opaque. Example: 70% gives
        // fraction 0.5 and alpha 0.7.
        val alpha = when (percentage) {
            in (50 - CENTER_THRESHOLD)..(50 + CENTER_THRESHOLD) -> MAX_ALPHA
            in (50 + CENTER_THRESHOLD)..(50 + CENTER_THRESHOLD + ALPHA_RANGE) -> {
                val fraction = (percentage - (50 + CENTER_THRESHOLD)).toFloat() / ALPHA_RANGE
                lerp(MAX_ALPHA, MIN_ALPHA, fraction)
            }
            in (50 - CENTER_THRESHOLD - ALPHA_RANGE)..(50 - CENTER_THRESHOLD) -> {
                val fraction = (50 - CENTER_THRESHOLD - percentage).coerceAtMost(ALPHA_RANGE).toFloat() / ALPHA_RANGE
                lerp(MAX_ALPHA, MIN_ALPHA, fraction)
            }
            else -> if (percentage >= 50) MIN_ALPHA else MIN_ALPHA
        }

        applyOpacity(view, alpha)

    }

    /** this only applied to the homecellquotetypes
     *  i.e. quocellbeforecentre, quotecellaftercentre
     */
    fun applyOpacity(itemView: View, alpha: Float) {
        itemView.alpha = alpha

    }

}
