/*
 * Shows one article full screen. withArticle packs the article, image URLs and goal flag into the
 * argument bundle, and setupButtons later reads them back. It reports the article as read through
 * the presenter created in onEarlyCreateView, then fills the title and body, either directly or
 * through queued translations. It lists any references and chooses between an animated background,
 * a paired article-and-quote image row, or a single image. cacheElements must have filled the
 * lateinit views before setupButtons touches them.
 */
package com.telrero.dailyfixme.scenes.articledetail

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.extensions.removeSuperfluousContentKeepFormatting
import com.telrero.dailyfixme.models.Article
import com.telrero.dailyfixme.scenes.container.ContainableFragment
import com.telrero.dailyfixme.scenes.container.ContainerAbstract
import com.telrero.dailyfixme.scenes.container.LoggedInContainerActivity
import com.telrero.dailyfixme.traits.OpensArticleImages
import com.telrero.dailyfixme.utils.LanguageChoicesHelper
import com.telrero.dailyfixme.utils.LanguageLoader
import com.telrero.dailyfixme.utils.ReviewPromptEvent
import com.telrero.dailyfixme.utils.gone
import com.telrero.dailyfixme.utils.replaceHtmlEntities
import com.telrero.dailyfixme.utils.toHtmlSpans
import com.telrero.dailyfixme.utils.visible
import com.telrero.dailyfixme.widgets.DfmImageButton

/**
 * Bundle keys shared by withArticle, which writes them, and setupButtons, which reads them back,
 * so both must use the same constants.
 */
private const val ARG_ARTICLE = "articleKey"
private const val ARG_ARTICLE_IMG = "articleImgKey"
private const val ARG_QUOTE_IMG = "quoteKey"
private const val ARG_IS_GOAL_ARTICLE = "ARG_IS_GOAL_ARTICLE"

class ArticleDetailFragment : ContainableFragment(), ArticleDetailView, OpensArticleImages {
    private var presenter: ArticleDetailPresenter? = null
    override val showsAdBanner = false
    override val showsNavbar = false
    override val layoutId: Int
        get() = R.layout.article_detail_fragment
    override val rootLayoutId: Int
        get() = R.id.article_detail_fragment
    override var themedElements = mapOf(R.id.toolbar to ViewTheme.TOOLBAR,
        R.id.close_button to ViewTheme.DFM_IMAGE_BUTTON_LAYERED_COMPANY_BG_ON_PRIMARY_PERSONAL_PRIMARY_ON_WHITE,
        R.id.detail_article_header to ViewTheme.TEXT_ARTICLE,
        R.id.article_content to ViewTheme.TEXT_ARTICLE)

    /** UI Elements */
    private lateinit var closeButton: DfmImageButton
    private lateinit var headerText: TextView
    private lateinit var contentText: TextView
    private lateinit var articleImage: ImageView
    private lateinit var quoteImage: ImageView
    private lateinit var backgroundImage: LottieAnimationView
    private lateinit var references: TextView

    /***** initialization & lifecycle  */

    private val languageTag: String? =
        LanguageChoicesHelper.languageSelection.let { lang ->
            if (lang != null && LanguageLoader.isAvailable(lang) && lang != "en")
                // Evaluated once when the fragment is constructed: no selection, "en", or a
                // language LanguageLoader reports unavailable all give null, which makes
                // setupButtons show the untranslated text.
                lang
            else null
        }

    val translationLanguage: String?
        get() = languageTag

    companion object {
        /**
         * isGoalArticle is stored only when non-null; otherwise the key is absent and setupButtons
         * reads false. putSerializable requires Article to be Serializable.
         */
        fun withArticle(article: Article, articleImg: String? = null, quote: String? = null, isGoalArticle: Boolean? = null): ArticleDetailFragment {
            val fragment = ArticleDetailFragment()
            val args = Bundle()
            args.putSerializable(ARG_ARTICLE, article)
            args.putString(ARG_ARTICLE_IMG, articleImg)
            args.putString(ARG_QUOTE_IMG, quote)
            isGoalArticle?.let {
                args.putBoolean(ARG_IS_GOAL_ARTICLE, it)
            }
            fragment.arguments = args
            return fragment
        }
    }

    override fun onEarlyCreateView(view: View, container: ViewGroup?) {
        // The presenter is created here, and setupButtons calls it with a null-safe call, so
        // without it no read is reported.
        presenter = ArticleDetail(this)
        (activity as? ContainerAbstract)?.setStatusBarOverlay(false, true)
    }

    override fun getParentContainer(): LoggedInContainerActivity? {
        // Returns null when the hosting activity is of another type.
        return activity as? LoggedInContainerActivity
    }

    override fun onResume() {
        super.onResume()
        setSystemUiVisibility(true)
    }

    override fun onStop() {
        super.onStop()
        // Only a LoggedInContainerActivity host that is not finishing gets the review-prompt
        // signal; leaving because the activity closes sends nothing.
        val activity = activity as? LoggedInContainerActivity ?: return
        if (!activity.isFinishing)
            activity.signalReviewConduciveEvent(ReviewPromptEvent.OPENED_ARTICLE)
    }

    /***** View Interface  */

    override fun cacheElements(view: View) {
        // Each lateinit field throws if read before this runs, so it must precede setupButtons.
        closeButton = view.findViewById(R.id.close_button)
        headerText = view.findViewById(R.id.detail_article_header)
        contentText = view.findViewById(R.id.article_content)
        articleImage = view.findViewById(R.id.detail_article_image)
        quoteImage = view.findViewById(R.id.detail_quote_image)
        backgroundImage = view.findViewById(R.id.background_image)
        references = view.findViewById(R.id.article_references)
    }

    override fun setupButtons(view: View) {
        // Without arguments nothing is set up, not even the close button.
        val args = arguments ?: return
        // The bundle must hold an article: a missing one makes this cast throw.
        val article = args.getSerializable(ARG_ARTICLE) as Article
        val articleImg = args.getString(ARG_ARTICLE_IMG) ?: ""
        // A null quote URL selects the single-image layout below.
        val quoteImg = args.getString(ARG_QUOTE_IMG)
        // Reads false when withArticle was given no goal flag.
        val isGoalArticle = args.getBoolean(ARG_IS_GOAL_ARTICLE)

        closeButton.setOnClickListener {
            activity?.onBackPressed()
        }

        // Mark article read
        if (article.uuid?.isNotEmpty() == true) {
            // Only a non-empty uuid is reported, and it is reported each time setupButtons runs.
            article.uuid?.let { presenter?.notifyApiOfArticleRead(it) }
        }

        // Set all the text, translated if needed
        when (translationLanguage) {
            null -> {
                headerText.text = article.title
                // Deferred with post so lineCount is measured after layout; a title of four or
                // more lines is switched to the textsize_big dimension in pixels.
                headerText.post {
                    if (headerText.lineCount >= 4) {
                        headerText.setTextSize(
                            TypedValue.COMPLEX_UNIT_PX,
                            headerText.context.resources.getDimension(R.dimen.textsize_big)
                        )
                    }
                }
                // A null articleHtml leaves the body empty.
                contentText.text = article.articleHtml?.toHtmlSpans()?.removeSuperfluousContentKeepFormatting() ?: ""
            }
            else -> {
                // translationLanguage has a custom getter, so Kotlin cannot smart-cast it to
                // non-null here; toString yields the tag.
                val langTag = translationLanguage.toString()
                // Each translation is queued against the fragment lifecycle and its callback
                // replaces the text; this path never resizes the header.
                LanguageLoader.queueTranslation(lifecycle, langTag, article.title.toString()) {
                    headerText.text = it
                }
                // Entities are replaced before translation; a null body is sent as an empty
                // string.
                val nonNullText = article.articleHtml?.replaceHtmlEntities() ?: ""
                LanguageLoader.queueTranslation(lifecycle, langTag, nonNullText) {
                    // toString on the spans keeps only their plain text, so translated bodies lose
                    // the formatting that the untranslated path keeps.
                    contentText.text = it.toHtmlSpans().toString()
                }
            }
        }

        references.apply {
            val refs = article.referenceLinks
            // With links A and B the text becomes the prefix, a blank line, A, a blank line, then
            // B; with no links the view's visibility is left unchanged.
            if (refs.isNullOrEmpty().not()) {
                val sb = StringBuilder(context.getString(R.string.article_references_prefix))
                refs?.forEach { link ->
                    sb.append("\n\n").append(link)
                }
                text = sb.toString()
                visible()
            }
        }

        // Goal articles show the animated background instead of the images
        if (isGoalArticle) {
            // Goal articles show only the animation and get no image click listeners.
            backgroundImage.visible()
            articleImage.gone()
            quoteImage.gone()
        } else {
            backgroundImage.gone()
            // The quote layout is used whenever a quote URL was passed.
            if (quoteImg != null) {
                setDoubleImages(view, articleImg, quoteImg)
            } else {
                setSingleImage(view, articleImg)
            }
            articleImage.setOnClickListener {
                // Opens the article image full screen from the tapped view.
                openArticleImageFullScreen(articleImg, articleImage, "")
            }
            quoteImage.setOnClickListener {
                // With no quote URL a tap does nothing.
                quoteImg?.let {
                    openArticleImageFullScreen(it, quoteImage, "")
                }
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun setDoubleImages(view: View, articleImg: String, quoteImg: String) {
        val imageHeight = calculateImageHeight()
        val gapWidth = resources.getDimensionPixelSize(R.dimen.article_image_gap)

        // Zero widths with weights 2 and 1 split the row after the gap: a 300 px row with a 12 px
        // gap gives 192 px to the article and 96 px to the quote.
        articleImage.layoutParams =
            LinearLayout.LayoutParams(0, imageHeight, 2f)
        quoteImage.layoutParams =
            LinearLayout.LayoutParams(0, imageHeight, 1f).apply {
                marginStart = gapWidth
            }

        // Loading is posted so it starts after the new layout params are applied.
        view.post {
            Glide.with(view)
                .load(articleImg)
                .into(articleImage)
            Glide.with(view)
                .load(quoteImg)
                .into(quoteImage)
        }
    }

    @SuppressLint("CheckResult")
    private fun setSingleImage(view: View, articleImg: String) {
        val imageHeight = calculateImageHeight()

        // The single image spans the full width at the same computed height, and the quote view is
        // removed from layout.
        articleImage.layoutParams =
            LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, imageHeight)
        quoteImage.visibility = View.GONE

        view.post {
            Glide.with(view)
                .load(articleImg)
                .into(articleImage)
        }
    }
}
