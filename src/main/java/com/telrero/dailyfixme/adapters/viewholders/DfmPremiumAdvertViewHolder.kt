/*
 * Shows one premium-advert card among the quote cards in a RecyclerView. Its image, title and
 * description come from three parallel resource arrays, read at the slot that the adapter's data
 * cache maps from the adapter position. The holder keeps only a weak link to the adapter, so
 * binding stops quietly once the adapter is gone or the cache gives no slot. The card is sized
 * from the adapter's shared card width and margin when it is built. Its button pushes the premium
 * popup onto the hosting container activity.
 */
package com.telrero.dailyfixme.adapters.viewholders

import android.content.res.TypedArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.fragment.app.findFragment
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
import com.telrero.dailyfixme.utils.QuoteCache
import com.telrero.dailyfixme.utils.ThemeUtil
import com.telrero.dailyfixme.widgets.DfmTextButton
import java.lang.ref.WeakReference

class DfmPremiumAdvertViewHolder(
    parentAdapter: QuoteScreenViewAdapter,
    parentFragment: QuotesScreenFragment,
    parent: ViewGroup
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(
        R.layout.vh_dfm_premium_advert,
        parent,
        false
    )
), HomeQuoteCell {

    /**
     * All three arrays are read with the same index in bindData, so they must have matching
     * lengths and order.
     */
    private val premiumAdvertImages: TypedArray = parentFragment.requireContext().resources
        .obtainTypedArray(R.array.buy_premium_slide_ad_images)
    private val premiumAdvertTitles: Array<String> = parentFragment.requireContext().resources
        .getStringArray(R.array.buy_premium_slide_titles)
    private val premiumAdvertDescriptions: Array<String> = parentFragment.requireContext().resources
        .getStringArray(R.array.buy_premium_advert_descriptions)

    /**
     * A weak reference keeps this holder from keeping the adapter alive, so the adapter getter
     * returns null once the adapter has been collected.
     */
    private val parentAdapter: WeakReference<QuoteScreenViewAdapter> = WeakReference(parentAdapter)

    private val backgroundImage: ImageView = itemView.findViewById(R.id.background_image)
    override val tintOverlay: View? = null

    private val titleLabel: TextView = itemView.findViewById(R.id.title)
    private val descriptionLabel: TextView = itemView.findViewById(R.id.description)
    private val startTrialButton: DfmTextButton = itemView.findViewById(R.id.start_trial_button)

    /**
     * Maps view ids inside the card to theme roles, and is reapplied on every bind so a recycled
     * card is restyled each time.
     */
    private val themeMap: Map<Int, ViewTheme> = mapOf(
        R.id.go_premium to ViewTheme.TEXT_GLOWING_HEADER,
        R.id.title to ViewTheme.TEXT_PRIMARY,
        R.id.description to ViewTheme.TEXT_PRIMARY,
        R.id.start_trial_button to ViewTheme.DFM_WIDGET
    )

    // Fixed card width and margins for the item
    init {
        // Replaces the layout params from inflation with a fixed width, the parent's full height
        // and the same margin on all four sides.
        val cardMargin = QuoteScreenViewAdapter.cardMargin
        val params = ViewGroup.MarginLayoutParams(QuoteScreenViewAdapter.cardWidth, MATCH_PARENT)
        params.setMargins(cardMargin, cardMargin, cardMargin, cardMargin)
        itemView.layoutParams = params

        startTrialButton.setOnClickListener {
            openGetPremiumScreen()
        }
    }

    override val adapter: QuoteScreenViewAdapter? get() = this.parentAdapter.get()

    override fun bindData(quote: RealOrVirtualQuote?, position: Int) {
        // An early return here, or on the next lookup, leaves the recycled view showing whatever
        // advert it last held.
        val dataCache = adapter?.dataCache ?: return

        // The cache turns the adapter position into an advert slot, and null means this position
        // gets no premium advert content.
        val index = dataCache.premiumAdvertIndexOrNullAdMobAtPosition(position) ?: return

        // Falls back to 0 when the entry holds no resource id.
        val drawableRes = premiumAdvertImages.getResourceId(index, 0)
        val title = premiumAdvertTitles[index]
        val description = premiumAdvertDescriptions[index]

        bindDfmPremiumAdvertIndex(drawableRes, title, description)
    }

    private fun bindDfmPremiumAdvertIndex(
        @DrawableRes backgroundImageResource: Int,
        title: String,
        description: String
    ) {
        backgroundImage.setImageResource(backgroundImageResource)
        titleLabel.text = title
        descriptionLabel.text = description
        ThemeUtil.applyTheme(itemView, themeMap)
    }

    private fun openGetPremiumScreen() {
        // findFragment throws if the card is not inside a QuotesScreenFragment, and hosts other
        // than ContainerAbstract make the tap do nothing.
        when (val ca = itemView.findFragment<QuotesScreenFragment>().activity) {
            is ContainerAbstract -> {
                val fragment = PremiumFeaturePopupFragment.newInstance(Page.QUOTES)
                ca.pushFragment(fragment, FragmentTransition.Factory.withCrossFade())
            }
        }
    }
}
