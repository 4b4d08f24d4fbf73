/*
 * Binds one quote card in the quotes RecyclerView. Each bind sizes the card to the adapter's
 * shared card width and margin, sets the read-article button label (translated when a language is
 * chosen), and loads the quote image with Glide over a tint placeholder. The adapter and fragment
 * are held only weakly, and each use gives up quietly once they are gone. The article button is
 * hidden at every bind and shown again from one of two paths that can run in either order: the
 * Glide ready listener, when the article is already loaded, or notifyArticleFetchedForQuote, when
 * the image view already holds a drawable. Darken flags for the button are computed from the first
 * loaded image of each quote uuid and cached in the adapter's map, so later binds of that quote
 * reuse them.
 */
package com.telrero.dailyfixme.adapters.viewholders

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.adapters.QuoteScreenViewAdapter
import com.telrero.dailyfixme.adapters.QuoteScreenViewAdapter.Companion.cardMargin
import com.telrero.dailyfixme.adapters.QuoteScreenViewAdapter.Companion.cardWidth
import com.telrero.dailyfixme.enums.RealOrVirtualQuote
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.models.Quote
import com.telrero.dailyfixme.scenes.container.ContainableFragment
import com.telrero.dailyfixme.scenes.quotes.QuotesScreenFragment
import com.telrero.dailyfixme.traits.HomeQuoteCell
import com.telrero.dailyfixme.utils.ApplicationUtil
import com.telrero.dailyfixme.utils.LanguageChoicesHelper
import com.telrero.dailyfixme.utils.LanguageLoader
import com.telrero.dailyfixme.utils.Lg
import com.telrero.dailyfixme.utils.MainScreenTintInspector
import com.telrero.dailyfixme.utils.ProfileUtil
import com.telrero.dailyfixme.utils.QuoteCardOutlineProvider
import com.telrero.dailyfixme.utils.ThemeUtil
import com.telrero.dailyfixme.utils.visible
import com.telrero.dailyfixme.widgets.DfmCompactArticleButton
import java.lang.ref.WeakReference

class MainQuoteViewHolder(parentAdapter: QuoteScreenViewAdapter,
                          parentFragment: QuotesScreenFragment,
                          parent: ViewGroup,
                          private val heightPixels: Int)
    : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.quote_item, parent, false)), HomeQuoteCell, View.OnClickListener {

    /**
     * Each read goes through get(), and a cleared reference makes the calling method return
     * without effect instead of throwing.
     */
    private val parentFragment = WeakReference(parentFragment)
    private val parentAdapter = WeakReference(parentAdapter)
    override val tintOverlay: View = itemView.findViewById(R.id.quote_tint_overlay)
    private val imageView: ImageView = itemView.findViewById(R.id.quote_item_image)
    /**
     * Set on every configureQuote. onClick uses it for the focus check, and getBoundQuoteUuid
     * exposes it.
     */
    private var quoteUuid : String? = null
    private val articleButton: DfmCompactArticleButton = itemView.findViewById(R.id.quote_article_button)
    // Only an available, non-English selection is used for translation
    private val languageTag = LanguageChoicesHelper.languageSelection?.takeIf {
        LanguageLoader.isAvailable(it) && it != "en"
    }
    /**
     * Set at bind from the article text length and by notifyArticleFetchedForQuote. It is read
     * later by the image ready listener to decide whether to show the button.
     */
    private var isArticleLoaded = false

    init {
        // A ColorDrawable with color 0 is fully transparent, so the tint overlay starts invisible.
        tintOverlay.background = ColorDrawable(0)
        ThemeUtil.applyTheme(
                itemView,
                mapOf(
                        R.id.qs_quote_and_article to ViewTheme.TEXT_GLOWING_HEADER,
                        R.id.qs_tap_to_reveal to ViewTheme.TEXT_PERSONAL_PRIMARY_COMPANY_BLACK)
        )
    }

    override val adapter: QuoteScreenViewAdapter?
        get() = parentAdapter.get()

    /**
     * Values for which tryAsQuote yields null bind nothing. A missing adapter also skips the whole
     * bind.
     */
    override fun bindData(value: RealOrVirtualQuote?, index: Int) {
        val adapter = adapter ?: return

        value?.tryAsQuote()?.let {
            checkForAnimatingFromSide(adapter, index)
            configureQuote(it)
        }
    }

    private fun configureQuote(quote: Quote) {
        quoteUuid = quote.uuid

        itemView.setOnClickListener(this)

        (itemView.layoutParams as ViewGroup.MarginLayoutParams).apply {
            setMargins(cardMargin, cardMargin, cardMargin, cardMargin)
            width = cardWidth
        }
        itemView.requestLayout()

        imageView.layoutParams.apply {
            width = cardWidth
        }
        imageView.requestLayout()

        if (ProfileUtil.profile?.isPersonal == true) {
            // clone copies the parent's current constraints, so applyTo changes only the article
            // button's bottom margin.
            ConstraintSet().apply {
                clone(articleButton.parent as ConstraintLayout)
                setMargin(R.id.quote_article_button, ConstraintSet.BOTTOM, 80)
                applyTo(articleButton.parent as ConstraintLayout)
            }
        }

        // Hidden on every bind so a recycled holder never shows the previous quote's button before
        // this quote's image and article are ready.
        articleButton.visibility = View.INVISIBLE

        val articleTextLength = quote.article?.articleHtml?.length ?: 0
        // For example, 150 characters of HTML gives false and 250 gives true. A quote with no
        // article counts as 0, which gives false.
        isArticleLoaded = articleTextLength >= 200

        val fragment = parentFragment.get()
        val language = translationLanguage
        // Translation needs both a language and a live fragment, because the queued callback is
        // scoped to the fragment's lifecycle. Otherwise the untranslated string is set right away.
        if (language != null && fragment != null) {
            LanguageLoader.queueTranslation(
                    fragment.lifecycle,
                    language,
                    ApplicationUtil.context.getString(R.string.acc_quote_read_article_button)
            ) { article ->
                articleButton.setTextButton(article)
            }
        } else {
            articleButton.setTextButton(ApplicationUtil.context.getString(R.string.acc_quote_read_article_button))
        }

        // The listener is cleared when there is no article, so a recycled holder cannot open the
        // article of the quote it showed before.
        if (quote.article != null) {
            articleButton.setOnClickListener {
                parentFragment.get()?.apply {
                    openArticle(quote)
                }
            }
        } else {
            articleButton.setOnClickListener(null)
        }
        imageView.contentDescription = quote.quoteText

        // The outline provider is rebuilt on each bind from the current card width, margin and
        // this holder's height.
        setShadowOutline()

        setPremiumQuoteImage(quote)
    }

    private fun clearShadowOutline() {
        itemView.outlineProvider = null
    }

    private fun setShadowOutline() {
        itemView.apply {
            outlineProvider = QuoteCardOutlineProvider(
                    resources, cardMargin, cardWidth, heightPixels
            )
        }
    }

    fun getBoundQuoteUuid(): String? = quoteUuid

    /**
     * For articles fetched after the bind. The button only appears if the image view already holds
     * some drawable. Otherwise the image listener shows it later because the flag is now true.
     */
    fun notifyArticleFetchedForQuote() {
        isArticleLoaded = true
        imageView.drawable?.also {
            articleButton.visible()
        }
    }

    /**
     * The guards run in order: the fragment must still exist, this card's quote must be the one in
     * focus, and the fragment must accept interaction. Only then does the card go full screen.
     */
    override fun onClick(view: View) {
        val parent = parentFragment.get() ?: return

        if (!parent.isQuoteInFocus(quoteUuid)) {
            return
        }

        if (!parent.isInteractable()) {
            return
        }

        fullScreen()
    }

    private fun fullScreen() {
        parentFragment.get()?.apply {
            makeFullScreen()
        }
    }

    private fun setPremiumQuoteImage(quote: Quote) {
        val color = ResourcesCompat
                .getColor(itemView.resources, R.color.quoteTint, null)

        val colorDrawable = ColorDrawable(color)

        // The quoteTint color fills the card until the image arrives. The ready listener is
        // attached only for quotes with an article, so button theming and reveal happen only for
        // those.
        Glide.with(ApplicationUtil.context)
                .load(quote.imageUrl)
                .apply(
                        RequestOptions().placeholder(colorDrawable)
                )
                .run {
                    if (quote.article != null) {
                        listener(makeImageLoadedListener(quote))
                    } else {
                        this
                    }
                }
                .into(imageView)
    }

    private fun makeImageLoadedListener(quote: Quote) : RequestListener<Drawable>  {

        return object: RequestListener<Drawable> {

            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                Lg.e("Image load failed: $e")

                // Returning false lets Glide go on with its normal failure handling.
                return false
            }

            override fun onResourceReady(
                    drawable: Drawable?,
                    model: Any?,
                    target: Target<Drawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean): Boolean {

                // Every early return gives false, so Glide still shows the drawable. Only the
                // button theming and reveal are skipped.
                drawable ?: return false

                val adapter = parentAdapter.get() ?: return false

                val parentFragment = parentFragment.get()?.let {
                    // Only a ContainableFragment is accepted. Any other fragment type ends the
                    // listener here.
                    if (it is ContainableFragment) {
                        it
                    } else {
                        null
                    }
                } ?: return false

                val activityView = parentFragment.view ?: return false

                // The first ready image for a uuid is inspected against the fragment's view and
                // the card width. The result is stored in the adapter, and later loads of the same
                // uuid take the else branch and reuse it.
                if (!adapter.buttonDarkenFlagsForQuotes.containsKey(quote.uuid)) {

                    val inspector = MainScreenTintInspector(drawable, activityView, cardWidth)
                    val flags = inspector.generateFlags()

                    adapter.buttonDarkenFlagsForQuotes[quote.uuid] = flags

                    articleButton.setDarkTheme(flags.articleFlag)
                } else {
                    val flags = adapter.buttonDarkenFlagsForQuotes[quote.uuid]
                    flags?.apply {
                        articleButton.setDarkTheme(articleFlag)
                    }
                }

                if (isArticleLoaded) {
                    articleButton.visibility = View.VISIBLE
                }

                // False lets Glide place the drawable into imageView as usual.
                return false
            }
        }
    }

    val translationLanguage: String?
        get() = languageTag
}
