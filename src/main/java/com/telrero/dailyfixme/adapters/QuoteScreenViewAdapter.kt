/*
 * Shows the quote carousel: a RecyclerView adapter reads items from a QuoteCache and picks one of
 * nine card layouts for each position. getItemViewType and onBindViewHolder both resolve a
 * position through getItemAt. In finite mode getItemAt indexes the cache directly. In infinite
 * mode the cache first maps the adapter position, which can fall on an advert slot, to a list
 * index. Any position that resolves to nothing becomes an advert. The scroll mode is fixed once at
 * construction. Card sizes are static values that stay 0 until the companion's init runs.
 */
package com.telrero.dailyfixme.adapters

import android.app.Activity
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telrero.dailyfixme.adapters.viewholders.DfmPremiumAdvertViewHolder
import com.telrero.dailyfixme.adapters.viewholders.LoadingQuoteViewHolder
import com.telrero.dailyfixme.adapters.viewholders.LottieNewTomorrowViewHolder
import com.telrero.dailyfixme.adapters.viewholders.LottieRevealQuoteViewHolder
import com.telrero.dailyfixme.adapters.viewholders.MainQuoteViewHolder
import com.telrero.dailyfixme.adapters.viewholders.NoFavouritesViewHolder
import com.telrero.dailyfixme.adapters.viewholders.PremiumUnsubscribedViewHolder
import com.telrero.dailyfixme.adapters.viewholders.QuoteAdvertViewHolder
import com.telrero.dailyfixme.adapters.viewholders.TextQuoteViewHolder
import com.telrero.dailyfixme.enums.RealOrVirtualQuote
import com.telrero.dailyfixme.enums.VirtualQuoteType
import com.telrero.dailyfixme.scenes.container.ContainerAbstract
import com.telrero.dailyfixme.scenes.quotes.QuotesScreenFragment
import com.telrero.dailyfixme.traits.HomeQuoteCell
import com.telrero.dailyfixme.traits.RevealsQuotes
import com.telrero.dailyfixme.utils.DateUtil
import com.telrero.dailyfixme.utils.INFINITE_SCROLLING_MIN_QUOTES
import com.telrero.dailyfixme.utils.LanguageChoicesHelper
import com.telrero.dailyfixme.utils.LanguageLoader
import com.telrero.dailyfixme.utils.MainScreenTintInspector
import com.telrero.dailyfixme.utils.POS_AD_NOT_TRANSLATABLE
import com.telrero.dailyfixme.utils.POS_NOT_SET
import com.telrero.dailyfixme.utils.QuoteCache
import com.telrero.dailyfixme.utils.QuoteDisplayMode
import com.telrero.dailyfixme.utils.ScrollMode

/**
 * View type ids are returned by getItemViewType and switched on in onCreateViewHolder, where any
 * other id throws; three of them are public outside this file.
 */
private const val VIEW_TYPE_LOADING = 0
const val VIEW_TYPE_TEXT_QUOTE = 1
const val VIEW_TYPE_PREMIUM_QUOTE = 2
private const val VIEW_TYPE_ADVERT = 3
private const val VIEW_TYPE_DFM_PREMIUM_ADVERT = 4
private const val VIEW_TYPE_NO_FAVOURITES = 5
const val VIEW_TYPE_PREMIUM_UNSUBSCRIBED = 6
private const val VIEW_TYPE_LOTTIE_REVEAL_QUOTE = 7
private const val VIEW_TYPE_LOTTIE_NEW_TOMORROW = 8

class QuoteScreenViewAdapter(
    val parentFragment: QuotesScreenFragment,
    val dataCache: QuoteCache) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    RevealsQuotes
{

    // Set only in init: below INFINITE_SCROLLING_MIN_QUOTES cached items the list is finite,
    // otherwise it is infinite; later changes to the cache size do not switch the mode.
    private var currentScrollMode: ScrollMode
    // The JvmName is required because the dataCache property already compiles to a JVM getter
    // named getDataCache(), and without a rename the two declarations would clash.
    @JvmName("dataCacheValue") fun getDataCache(): QuoteCache = dataCache

    // These public flags are neither read nor set anywhere in this class.
    var leftHasAnimated: Boolean = false
    var centreHasAnimated: Boolean = false
    var rightHasAnimated: Boolean = false

    val buttonDarkenFlagsForQuotes: MutableMap<String, MainScreenTintInspector.DarkenFlags> = HashMap()

    // Resolved once at construction: the selected language is kept only when LanguageLoader
    // reports it available and it is not "en", so translationLanguage is null for English, for an
    // unavailable language or when nothing is selected.
    private val languageTag: String? = LanguageChoicesHelper.languageSelection?.let {
        if (LanguageLoader.isAvailable(it) && it != "en") it else null
    }

    init {
        currentScrollMode = if(dataCache.itemCount() < INFINITE_SCROLLING_MIN_QUOTES) ScrollMode.FINITE else ScrollMode.INFINITE
    }

    companion object {

        var cardHeight: Int = 0
            private set
        var cardWidth: Int = 0
            private set
        var cardMargin: Int = 0
            private set
        var cardWidthReal: Int = 0
            private set

        // Derives the card dimensions from the screen height, adding extraCardPixels to the height
        fun init(activity: Activity, extraCardPixels: Int)
        {
            // Usable height is the larger of the screen height minus 380dp and half the screen
            // height; e.g. 2000px at density 2.625 gives max(1002.5, 1000)=1002, so with
            // extraCardPixels 0 the width is 562, the margin 22 and the real width 606.
            val availableHeight = activity.resources.displayMetrics.heightPixels
            val availablePreferredHeight = availableHeight - (availableHeight * 0.5f)
            val reservedPixelsBottom = 380f * activity.resources.displayMetrics.density
            val reducedSpaceBottom = maxOf((availableHeight - reservedPixelsBottom), availablePreferredHeight.toFloat()).toInt()
            cardHeight = reducedSpaceBottom + extraCardPixels
            cardWidth = (cardHeight / 1.78f).toInt()
            cardMargin = (cardWidth * 0.04f).toInt()
            cardWidthReal = (cardWidth + (2 * cardMargin))
        }
    }

    val translationLanguage: String?
        get() = languageTag


    override fun getItemViewType(position: Int): Int {

        // getItemAt returns null both for advert slots and for positions it cannot resolve, so
        // every null here is treated as an advert.
        val item = getItemAt(position)

        if (item == null) {
            // No item at this position: check whether a premium advert belongs here,
            // passing whether the user has removed ads without being premium.
            val premiumAdvertOrNull = dataCache.premiumAdvertIndexOrNullAdMobAtPosition(
                position,
                (parentFragment.activity as? ContainerAbstract)?.let {
                    it.currentUserHasRemovedAds && !it.currentUserIsPremium
                } ?: false)
            // If there is one, show the premium advert view holder.
            // Otherwise show the banner advert view holder
            return if (premiumAdvertOrNull != null) VIEW_TYPE_DFM_PREMIUM_ADVERT else VIEW_TYPE_ADVERT
        }

        // tryAsVirtual returns null for a real quote and a VirtualQuoteType for a placeholder
        // item.
        return when (item.tryAsVirtual()) {

            // A real quote: with an image it gets the premium view, otherwise the text view
            null -> {
                val quote = item.tryAsQuote()
                // A quote with a missing or empty image URL falls back to the plain text card.
                if (quote == null || quote.imageUrl.isEmpty()) {
                    return VIEW_TYPE_TEXT_QUOTE
                }

                // Premium status is taken from the hosting activity
                val isUserPremium = (parentFragment.activity as? ContainerAbstract)?.currentUserIsPremium ?: false
                // A quote without a publish date never counts as revealed today.
                val quoteIsRevealedToday = quote.publishDate?.let { DateUtil.isToday(it) } ?: false

                // Favourites mode is checked before the reveal test, so favourites never get the
                // reveal animation.
                if (dataCache.quoteDisplayMode == QuoteDisplayMode.FAVOURITES)
                    return VIEW_TYPE_PREMIUM_QUOTE

                // The reveal animation appears only for premium users, only for today's quote and
                // only until the reveal is recorded; swapLottieForQuote records it.
                if (isUserPremium && quoteIsRevealedToday && !quoteWasRevealedToday()) {
                    return VIEW_TYPE_LOTTIE_REVEAL_QUOTE
                }
                VIEW_TYPE_PREMIUM_QUOTE
            }

            VirtualQuoteType.NO_FAVOURITES -> VIEW_TYPE_NO_FAVOURITES
            // Load failures and empty filter results reuse the no-favourites card.
            VirtualQuoteType.LOAD_FAILED -> VIEW_TYPE_NO_FAVOURITES
            VirtualQuoteType.NO_FILTERED_QUOTES -> VIEW_TYPE_NO_FAVOURITES
            VirtualQuoteType.LOADING -> VIEW_TYPE_LOADING
            VirtualQuoteType.PREMIUM_UNSUBSCRIBED -> VIEW_TYPE_PREMIUM_UNSUBSCRIBED
            VirtualQuoteType.CHECK_IN_TOMORROW -> VIEW_TYPE_LOTTIE_NEW_TOMORROW
        }
    }

    fun getItemAt(position: Int): RealOrVirtualQuote? {

        // An empty cache yields null for every position in either mode, which getItemViewType
        // turns into an advert type.
        if (dataCache.itemCount() == 0)
            return null

        if(currentScrollMode == ScrollMode.FINITE) {

            // Since it's finite, check that the
            // dictionary isn't empty or the position doesn't fall outside
            // of the valid range of values
            if(position < 0 || position >= dataCache.itemCount())
                return null

            return dataCache.itemAt(position)
        }

        // Map the adapter position to the correct position in the list of data objects
        val realPositionInList = dataCache.getListPositionForAdfulAdapterPosition(parentFragment, position)
        if (realPositionInList == POS_NOT_SET || realPositionInList == POS_AD_NOT_TRANSLATABLE || realPositionInList >= dataCache.itemCount())
            return null

        return dataCache.itemAt(realPositionInList)
    }

    override fun getItemCount(): Int {
        return when(currentScrollMode) {
            ScrollMode.FINITE -> dataCache.itemCount()
            // Int.MAX_VALUE lets the user keep scrolling in effect without end; getItemAt maps
            // each position back onto the cache.
            ScrollMode.INFINITE -> Int.MAX_VALUE
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return when (viewType) {
            VIEW_TYPE_LOADING -> LoadingQuoteViewHolder(this,
                parent
            )

            // parent.height is read when the holder is created, so the holder gets the
            // RecyclerView's height at that moment.
            VIEW_TYPE_TEXT_QUOTE -> TextQuoteViewHolder(this,
                parentFragment,
                parent,
                parent.height
            )

            VIEW_TYPE_PREMIUM_QUOTE -> MainQuoteViewHolder(this,
                parentFragment,
                parent,
                parent.height
            )
            VIEW_TYPE_ADVERT -> {
                QuoteAdvertViewHolder(this, parent) // No activity/fragment passed in
            }
            VIEW_TYPE_DFM_PREMIUM_ADVERT -> {
                DfmPremiumAdvertViewHolder(this, parentFragment, parent)
            }
            VIEW_TYPE_NO_FAVOURITES -> {
                NoFavouritesViewHolder(this,
                    parent,
                    parent.height
                )
            }

            VIEW_TYPE_PREMIUM_UNSUBSCRIBED -> {
                PremiumUnsubscribedViewHolder(this,
                    parentFragment,
                    parent,
                    parent.height
                )
            }

            VIEW_TYPE_LOTTIE_REVEAL_QUOTE -> {
                LottieRevealQuoteViewHolder(this,
                    parentFragment,
                    parent,
                    parent.height
                )
            }

            VIEW_TYPE_LOTTIE_NEW_TOMORROW -> {
                LottieNewTomorrowViewHolder(this,
                    parentFragment,
                    parent,
                    parent.height
                )
            }

            else -> {
                // This branch is reached only for ids that getItemViewType never returns.
                throw RuntimeException("Invalid quote holder type: " + viewType)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? HomeQuoteCell)?.let {
            it.adjustOpacity(holder.itemView.context.resources.displayMetrics.widthPixels)
            it.bindData(getItemAt(position), position)
        }
    }

    // The reveal is recorded before notifyItemChanged, so the rebind calls getItemViewType with
    // the reveal already recorded. The fragment's scroll listener is then triggered again.
    fun swapLottieForQuote(position: Int) {
        markAsRevealed()
        notifyItemChanged(position)
        parentFragment.triggerScrollListener()
    }
}
