/*
 * Binds one text-only quote card in the quotes screen's list. Binding sizes the card and image
 * from the adapter's shared card dimensions, fills the image with a theme colour, shows the author
 * and the text (translated asynchronously when the adapter has a translation language), and wires
 * the share, favourite and play buttons to the fragment. The fragment and adapter are held only
 * through weak references, so every handler first resolves them and does nothing if they are gone.
 * quoteUuid records which quote is currently bound; the translation callback checks it so that a
 * recycled holder never shows text for an earlier quote.
 */
package com.telrero.dailyfixme.adapters.viewholders

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.adapters.QuoteScreenViewAdapter
import com.telrero.dailyfixme.contracts.QuotesOwner
import com.telrero.dailyfixme.enums.RealOrVirtualQuote
import com.telrero.dailyfixme.enums.StockTheme
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.models.Quote
import com.telrero.dailyfixme.models.Theme
import com.telrero.dailyfixme.scenes.quotes.QuotesScreenFragment
import com.telrero.dailyfixme.traits.HomeQuoteCell
import com.telrero.dailyfixme.utils.LanguageLoader
import com.telrero.dailyfixme.utils.ProfileUtil
import com.telrero.dailyfixme.utils.QuoteCardOutlineProvider
import com.telrero.dailyfixme.utils.ThemeUtil
import com.telrero.dailyfixme.widgets.DfmImageButton
import java.lang.ref.WeakReference

/**
 * The item view is inflated with attachToRoot false so the RecyclerView can attach it itself;
 * heightPixels is used only as the cell height for the card's outline.
 */
class TextQuoteViewHolder(

    parentAdapter: QuoteScreenViewAdapter,

    parentFragment: QuotesScreenFragment,

    parent: ViewGroup,

    private val heightPixels: Int,

) : RecyclerView.ViewHolder(

    LayoutInflater
        .from(parent.context)
        .inflate(R.layout.text_quote_item, parent, false)
), HomeQuoteCell, View.OnClickListener {

    /**
     * Held weakly so this holder does not keep the fragment alive; every use must handle get()
     * returning null.
     */
    private val parentFragment = WeakReference(parentFragment)

    private val parentAdapter = WeakReference(parentAdapter)

    /**
     * Uuid of the quote last passed to configureQuote, or null until one is bound; onClick and the
     * translation callback both compare against it.
     */
    private var quoteUuid: String? = null

    private var tintColour = Color.GREEN

    /**
     * Local favourite state, seeded from the bound quote and flipped on each favourite tap; null
     * is treated as not favourite.
     */
    private var favorite: Boolean? = null

    override val adapter: QuoteScreenViewAdapter?
        get() = parentAdapter.get()

    override val tintOverlay: View = itemView.findViewById(R.id.quote_tint_overlay)

    private val imageView: ImageView = itemView.findViewById(R.id.quote_item_image)

    private val quoteText: TextView = itemView.findViewById(R.id.quote_item_text)

    private val quoteAuthor: TextView = itemView.findViewById(R.id.quote_item_author)

    private val quoteShareButton: ViewGroup = itemView.findViewById(R.id.icon_share_container)

    private val quoteFavouriteButton: ViewGroup = itemView.findViewById(R.id.icon_favourite_container)

    private val quoteFavouriteIcon: DfmImageButton = itemView.findViewById(R.id.icon_favourite)

    private val quotePlayButton: ViewGroup = itemView.findViewById(R.id.icon_play_container)

    val boundQuoteUuid: String?
        get() = quoteUuid
    /**
     * The property boundQuoteUuid already produces a JVM getter named getBoundQuoteUuid, so this
     * function needs a different JVM name to avoid a signature clash.
     */
    @JvmName("boundQuoteUuidValue") fun getBoundQuoteUuid(): String? = boundQuoteUuid

    init {
        tintOverlay.background = ColorDrawable(Color.TRANSPARENT)
        ThemeUtil.applyTheme(
            view = itemView,
            elements = mapOf(
                R.id.icon_share to ViewTheme.DFM_IMAGE_BUTTON_PERSONAL_PRIMARY_COMPANY_DAY_PRIMARY,
                R.id.icon_favourite to ViewTheme.DFM_IMAGE_BUTTON_PERSONAL_PRIMARY_COMPANY_DAY_PRIMARY,
                R.id.icon_play to ViewTheme.DFM_IMAGE_BUTTON_PERSONAL_PRIMARY_COMPANY_DAY_PRIMARY,
                R.id.quote_item_author to ViewTheme.TEXT_TIME_OF_DAY_HIGHLIGHT,
            )
        )
    }

    /**
     * Without an adapter nothing is bound. A null quote, or one for which tryAsQuote yields null,
     * leaves the views as the previous binding set them.
     */
    override fun bindData(quote: RealOrVirtualQuote?, num: Int) {

        // bail if we haven't got an owner
        val adapter = adapter ?: return

        quote?.tryAsQuote()?.let {
            checkForAnimatingFromSide(adapter, num)
            configureQuote(it)
        }
    }

    private fun configureQuote(quote: Quote) {
        quoteUuid = quote.uuid

        itemView.setOnClickListener(this)

        tintColour = if (ProfileUtil.profile?.isPersonalSignupUser == true) {
            Color.WHITE
        } else {
            ThemeUtil.theme.toTheme().primaryColour
        }

        // Set and force re-measure of the card margin
        (itemView.layoutParams as ViewGroup.MarginLayoutParams).let {
            // Margins and width come from QuoteScreenViewAdapter, so every card gets the same
            // size; requestLayout is needed because the params are changed in place on a view that
            // may already be measured.
            it.setMargins(
                QuoteScreenViewAdapter.cardMargin,
                QuoteScreenViewAdapter.cardMargin,
                QuoteScreenViewAdapter.cardMargin,
                QuoteScreenViewAdapter.cardMargin,
            )
            it.width = QuoteScreenViewAdapter.cardWidth
            itemView.requestLayout()
        }

        // set image width and force re-measure
        imageView.layoutParams.width = QuoteScreenViewAdapter.cardWidth
        imageView.requestLayout()

        // Must run after the sizing above, since the outline is built from the same cardMargin and
        // cardWidth.
        setShadowOutline()

        setTextQuoteBackgroundImage()

        showQuoteText(quote)

        // Seeded before the favourite listener is set, so the first tap flips the bound quote's
        // real state, e.g. favourite false becomes true.
        favorite = quote.favourite

        quoteShareButton.setOnClickListener { _ ->
            parentFragment.get()?.shareToPlatform(quote.uuid)
        }

        // The icon is flipped immediately, without waiting for toggleFavourite to finish. If the
        // fragment is already gone, the tap changes nothing, not even the icon.
        quoteFavouriteButton.setOnClickListener { _ ->

            // resolve our parent fragment first
            val fragment = this.parentFragment.get()
                ?: return@setOnClickListener

            // KICK OFF the behind-the-scenes toggle
            fragment.toggleFavourite(quoteUuid = quote.uuid)

            // CHANGE LOCAL STATE
            this.favorite = !(this.favorite == true)

            // AND INSTANTLY update our UI
            this.setFavouriteButtonIcon(this.favorite)
        }

        // Set initial state of favorite button based on the quote's data
        setFavouriteButtonIcon(favorite = quote.favourite)


        // Playback launches only when the fragment still exists and its activity implements
        // QuotesOwner; otherwise the tap is ignored.
        quotePlayButton.setOnClickListener { _ ->

            // first resolve our fragment
            val fragment = this.parentFragment.get()
                ?: return@setOnClickListener

            // next resolve our activity, and make sure
            // it implements the quotes interface
            (fragment.activity as? QuotesOwner)
                ?: return@setOnClickListener

            // all good, launch the playback screen
            fragment.launchQuotePlaybackFeature(
                quote = quote,
                owner = fragment.activity as QuotesOwner,
                fragment = fragment,
            )
        }
    }

    private fun setShadowOutline() {
        itemView.outlineProvider = QuoteCardOutlineProvider(
            resources = itemView.resources,
            cardMargin = QuoteScreenViewAdapter.cardMargin,
            cellWidth = QuoteScreenViewAdapter.cardWidth,
            cellHeight = heightPixels,
        )
    }

    override fun onClick(view: View) {
        // retrieve our parent
        val parentFragment = this.parentFragment.get()
            ?: return

        // Taps open full screen only for the quote the fragment reports as in focus and only while
        // the scene is interactable; with no quote bound, null is passed to isQuoteInFocus.
        if (!parentFragment.isQuoteInFocus(quoteUuid)) return

        // this method should NOT execute if the scene isn't interactable
        if (!parentFragment.isInteractable()) return

        fullScreen()
    }

    private fun fullScreen() {

        // retrieve our parent fragment
        this.parentFragment.get()
            ?.makeFullScreen()
    }

    /**
     * Only true shows the filled icon; false and null both show the outline icon.
     */
    fun setFavouriteButtonIcon(favorite: Boolean? = null) {
        if (favorite == true) {
            quoteFavouriteIcon.setImageResource(R.drawable.favourites_icon_filled)
        } else {
            quoteFavouriteIcon.setImageResource(R.drawable.favourites_icon)
        }
    }

    /**
     * Sets the background colour for the text quote card
     */
    private fun setTextQuoteBackgroundImage() {
        // Only StockTheme values are converted; any other theme falls back to Theme.default(), so
        // its primary colour fills the image.
        val theme = ThemeUtil.theme.let { if (it is StockTheme) it else null }?.toTheme()
            ?: Theme.default()

        val resource = theme.primaryColour

        val defaultImage = ColorDrawable(resource)

        imageView.setImageDrawable(defaultImage)
    }

    @SuppressLint("SetTextI18n")
    private fun showQuoteText(quote: Quote) {

        // set the author
        quoteAuthor.text = quote.author ?: ""

        // grab our owner
        val owner = parentAdapter.get()

        // resolve our language
        val language = owner?.translationLanguage

        // resolve our parent fragment
        val parentFragment = parentFragment.get()

        val originalText = quote.quoteText

        // kick off / queue the text translation
        // IF applicable
        if (language != null && parentFragment != null) {

            // set initial value
            quoteText.text = ""

            LanguageLoader.queueTranslation(
                lifecycle = parentFragment.lifecycle,
                languageTag = language,
                originalText = originalText,
            ) { result ->
                if (quoteUuid == quote.uuid) quoteText.text = result
            }
        } else {
            // set it outright
            quoteText.text = originalText
        }
    }
}
