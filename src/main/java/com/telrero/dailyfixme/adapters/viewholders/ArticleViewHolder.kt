/*
 * Binds one Article to a list row: the header, a body built from the article HTML, the image and
 * the click handling. The init block themes the three text views and sets translationLanguage once
 * for this holder. bindArticle either queues translations tied to the fragment's lifecycle or
 * shows the original text directly. On both paths a one-shot layout listener limits the body to at
 * most four lines. currentUuid records the article bound now, so a late header or body translation
 * for a recycled holder is dropped. A tap on the row or the continue button opens the detail
 * screen and reports the read to the presenter.
 */
package com.telrero.dailyfixme.adapters.viewholders

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.extensions.removeSuperfluousContent
import com.telrero.dailyfixme.models.Article
import com.telrero.dailyfixme.scenes.articledetail.ArticleDetailFragment
import com.telrero.dailyfixme.scenes.articlelist.ArticleListFragment
import com.telrero.dailyfixme.scenes.articlelist.ArticleListPresenter
import com.telrero.dailyfixme.scenes.container.ContainerAbstract
import com.telrero.dailyfixme.utils.ApplicationUtil
import com.telrero.dailyfixme.utils.FragmentTransition
import com.telrero.dailyfixme.utils.LanguageChoicesHelper
import com.telrero.dailyfixme.utils.LanguageLoader
import com.telrero.dailyfixme.utils.ThemeUtil
import com.telrero.dailyfixme.utils.toHtmlSpans

import java.lang.ref.WeakReference

class ArticleViewHolder(parentFragment: ArticleListFragment,
                        view: View,
                        private val parentActivity: ContainerAbstract,
                        private val presenter: ArticleListPresenter): RecyclerView.ViewHolder(view){

    /**
     * Uuid of the article bound most recently. Translation callbacks compare it with the uuid
     * captured at bind time, and the click listener reads it when the tap happens.
     */
    private var currentUuid: String? = null
    private var isContentExpanded = false

    /**
     * Held weakly so this holder does not keep the fragment alive. When it has been cleared,
     * bindArticle takes the untranslated path.
     */
    private val parentFragment = WeakReference(parentFragment)
    private val headerText = view.findViewById(R.id.article_header) as TextView
    private val articleContent = view.findViewById(R.id.article_content) as TextView
    private val articleImage = view.findViewById(R.id.article_image) as ImageView
    private val continueReadingButton = view.findViewById(R.id.article_continue_button) as TextView

    /**
     * Non-null only when a language is selected, LanguageLoader reports it as available, and it is
     * not "en". It is fixed in init, so this holder keeps the value even if the selection changes
     * later.
     */
    val translationLanguage: String?

    init {
        listOf(
                headerText to ViewTheme.TEXT_ARTICLE,
                articleContent to ViewTheme.TEXT_ARTICLE,
                continueReadingButton to ViewTheme.TEXT_ARTICLE
        ).forEach { (view, viewTheme) ->
            viewTheme.applyTheme(view, ThemeUtil.getTheme().toTheme())
        }
        val language = LanguageChoicesHelper.getLanguageSelection()
        translationLanguage = if (language != null
                && LanguageLoader.isAvailable(language)
                && language != "en") {
            language
        } else {
            null
        }
    }

    fun bindArticle(article: Article, index: Int) {
        val imageUrl = article.imageUrl ?: ""

        //Assign fragment to variable
        currentUuid = article.uuid
        // Captured for each bind so a callback can tell whether the holder has since been rebound
        // to another article.
        val boundUuid = article.uuid
        val parentFrag = this@ArticleViewHolder.parentFragment.get()
        //Reuqest translation if language ID available
        val translationLanguage = this@ArticleViewHolder.translationLanguage
        if (translationLanguage != null && parentFrag != null) {
            // The untranslated body is shown at once so the row is not empty while the translation
            // is pending.
            articleContent.text = article.articleHtml?.toHtmlSpans()?.removeSuperfluousContent() ?: ""
            LanguageLoader.queueTranslation(

                    parentFrag.lifecycle,
                    translationLanguage,
                    article.title.toString()) { translation ->
                if (currentUuid == boundUuid) headerText.text = translation
            }
            LanguageLoader.queueTranslation(
                    parentFrag.lifecycle,
                    translationLanguage,
                    article.articleHtml?.toHtmlSpans()?.removeSuperfluousContent().toString()) { translation ->
                if (currentUuid == boundUuid) articleContent.text = translation
            }

            val readMoreString = ApplicationUtil.context.getString(R.string.article_read_more)
            // The button label is the same for every article, so this result is applied without
            // comparing uuids.
            LanguageLoader.queueTranslation(
                    parentFrag.lifecycle,
                    translationLanguage,
                    readMoreString) { translation ->
                continueReadingButton.text = translation
            }
        } else {
            // Set header text size based on length of text
            headerText.text = article.title
            // Posted so that lineCount reflects a finished layout with the new title. Four or more
            // lines switch to textsize_big, fewer lines to textsize_jumbo. The translation path
            // never adjusts the size.
            headerText.post {
                if (headerText.lineCount >= 4) {
                    headerText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            headerText.context.resources.getDimension(R.dimen.textsize_big))
                } else {
                    headerText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            headerText.context.resources.getDimension(R.dimen.textsize_jumbo))
                }
            }

            articleContent.text = article.articleHtml?.toHtmlSpans()?.removeSuperfluousContent()
                    ?: ""

        }

        // Make sure the line count and the max lines match
        articleContent.viewTreeObserver.addOnGlobalLayoutListener(object: ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removed first so this body runs once per registration. Each bind registers a new
                // listener.
                articleContent.viewTreeObserver.removeOnGlobalLayoutListener(this)

                val height = articleContent.height
                val lineHeight = articleContent.lineHeight
                // Uses integer division. For example, a height of 170px with a line height of 40px
                // gives 4 lines, while 250px gives 6, which is then capped at 4.
                val contentLines = height / lineHeight
                articleContent.maxLines = if (contentLines > 4) 4 else contentLines
                articleContent.ellipsize = TextUtils.TruncateAt.END
                // Without translation, the body is set again after maxLines and ellipsize change.
                // On the translation path, the text is left to the pending callback.
                if (translationLanguage == null || parentFrag == null) {
                    articleContent.text = article.articleHtml?.toHtmlSpans()?.removeSuperfluousContent() ?: ""
                }

            }

        })

        // The dark gray background shows until Glide fills the view. An article with no imageUrl
        // loads an empty string.
        articleImage.background = ColorDrawable(Color.DKGRAY)
        // Load the image after the next layout pass
        itemView.post {
            Glide.with(itemView).load(imageUrl).into(articleImage)
        }

        // The name is unique per index, so index 3 gives "ArticleTrans3".
        val transitionImageName = "ArticleTrans$index"
        ViewCompat.setTransitionName(articleImage, transitionImageName)
        isContentExpanded = false

        // Captures this bind's article for the detail screen, but reads currentUuid when the tap
        // happens.
        val clickListener = View.OnClickListener {
            parentActivity.pushFragment(
                    ArticleDetailFragment.withArticle(article, article.imageUrl, article.quoteImageUrl),
                    FragmentTransition.Factory.withCrossFade())
            // notify presenter that article was read
            @Suppress("DEPRECATION")
            currentUuid?.let { presenter.notifyApiOfArticleRead(it) }
        }

        // The whole row and the continue button open the same detail screen.
        itemView.setOnClickListener(clickListener)
        continueReadingButton.setOnClickListener(clickListener)
    }
}
