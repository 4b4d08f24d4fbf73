/*
 * Shows a card in the quote list whose button opens the premium feature popup, while a tap
 * elsewhere on the card makes the quotes screen full screen. Construction makes the tint overlay
 * transparent and themes the unlock button. It also makes that button push the popup onto the
 * containing activity with a cross-fade. bindData needs the weakly held adapter: it checks for a
 * side-in animation, registers the click handler, computes a tint colour, and applies the shared
 * card margins, width and shadow outline. Card clicks are ignored unless the fragment still exists
 * and reports itself interactable.
 */
package com.telrero.dailyfixme.adapters.viewholders

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.adapters.QuoteScreenViewAdapter
import com.telrero.dailyfixme.enums.RealOrVirtualQuote
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.scenes.container.ContainerAbstract
import com.telrero.dailyfixme.scenes.premiumFeature.PremiumFeaturePopupFragment
import com.telrero.dailyfixme.scenes.quotes.QuotesScreenFragment
import com.telrero.dailyfixme.traits.HomeQuoteCell
import com.telrero.dailyfixme.traits.Page
import com.telrero.dailyfixme.utils.FragmentTransition
import com.telrero.dailyfixme.utils.ProfileUtil
import com.telrero.dailyfixme.utils.QuoteCardOutlineProvider
import com.telrero.dailyfixme.utils.ThemeUtil
import com.telrero.dailyfixme.widgets.DfmCompoundButton

import java.lang.ref.WeakReference

class PremiumUnsubscribedViewHolder(
    parentAdapter: QuoteScreenViewAdapter,
    parentFragment: QuotesScreenFragment,
    parent: ViewGroup,
    private val heightPixels: Int
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.premium_unsubscribed_placeholder_item, parent, false)), HomeQuoteCell, View.OnClickListener {

    private val parentAdapter: WeakReference<QuoteScreenViewAdapter> = WeakReference(parentAdapter)
    /**
     * Held weakly like the adapter; each use must tolerate the fragment having been collected.
     */
    private val parentFragment: WeakReference<QuotesScreenFragment> = WeakReference(parentFragment)
    private var tintColour: Int = Color.WHITE
    override val tintOverlay: View = itemView.findViewById(R.id.quote_tint_overlay)
    private val imageView: ImageView = itemView.findViewById(R.id.quote_item_image)
    private val goPremiumButton: DfmCompoundButton = itemView.findViewById(R.id.qs_unlock_for_quotes_articles)

    init {
        tintOverlay.background = ColorDrawable(Color.TRANSPARENT)
        ThemeUtil.applyTheme(itemView, mapOf(R.id.qs_unlock_for_quotes_articles to ViewTheme.DFM_WIDGET))
        goPremiumButton.setOnClickListener {
            (parentFragment.activity as? ContainerAbstract)?.pushFragment(
                PremiumFeaturePopupFragment.newInstance(Page.QUOTES),
                FragmentTransition.Factory.withCrossFade()
            )
        }
    }

    override val adapter: QuoteScreenViewAdapter? get() = parentAdapter.get()

    override fun bindData(quote: RealOrVirtualQuote?, position: Int) {
        // If the adapter has been collected, binding is skipped entirely and the view keeps
        // whatever it last showed.
        val adapter = adapter ?: return
        checkForAnimatingFromSide(adapter, position)
        itemView.setOnClickListener(this)
        // Personal-signup profiles get white. Any other profile, or no profile at all, gets the
        // current theme's primary colour, because a null profile makes the comparison false.
        tintColour = (ProfileUtil.getProfile()?.isPersonalSignupUser == true).let {
            if (it) {
                Color.WHITE
            } else {
                ThemeUtil.getTheme().toTheme().primaryColour
            }
        }
        (itemView.layoutParams as ViewGroup.MarginLayoutParams).setMargins(
            QuoteScreenViewAdapter.cardMargin,
            QuoteScreenViewAdapter.cardMargin,
            QuoteScreenViewAdapter.cardMargin,
            QuoteScreenViewAdapter.cardMargin
        )
        itemView.layoutParams.width = QuoteScreenViewAdapter.cardWidth
        imageView.requestLayout()
        setShadowOutline()
    }

    private fun setShadowOutline(): Unit = with(itemView) {
        outlineProvider = QuoteCardOutlineProvider(resources, QuoteScreenViewAdapter.cardMargin, QuoteScreenViewAdapter.cardWidth, heightPixels)
    }

    override fun onClick(view: View) {
        // A missing fragment and a false result both count as not interactable, so the tap does
        // nothing in either case.
        if (parentFragment.get()?.isInteractable() != true) {
            return
        }
        fullScreen()
    }

    private fun fullScreen() {
        parentFragment.get()?.makeFullScreen()
    }
}
