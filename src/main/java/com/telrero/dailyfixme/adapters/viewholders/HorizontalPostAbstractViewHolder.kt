/*
 * Subclasses call setContent for each post. It records the bound notice, fills the header and
 * body, and queues translations that land only if the cell still shows that same notice. It shows
 * or hides the link and wires taps to the weakly held handler. Subclasses report their text's
 * compaction result through compactabilityReturned, and use loadKeyedImage and
 * calculateNoticeCellHeight to fill and size their media. The language tag is read once, when the
 * cell is constructed, so a later change of language reaches only cells created afterwards.
 */
package com.telrero.dailyfixme.adapters.viewholders

import android.graphics.Paint
import android.graphics.Point
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.extensions.setLinkifiedText
import com.telrero.dailyfixme.models.Image
import com.telrero.dailyfixme.models.Notice
import com.telrero.dailyfixme.traits.HandlesBodyAndMindPostsActions
import com.telrero.dailyfixme.traits.LoadsKeyedImages
import com.telrero.dailyfixme.utils.ApplicationUtil
import com.telrero.dailyfixme.utils.LanguageChoicesHelper
import com.telrero.dailyfixme.utils.LanguageLoader
import com.telrero.dailyfixme.utils.fadeIn
import com.telrero.dailyfixme.widgets.CompactableTextView
import java.lang.ref.WeakReference

/**
 * Media cells are 16:9, so the height is the width divided by this ratio.
 */
private const val CELL_ASPECT_RATIO = 16.0 / 9.0

/**
 * Base of the cells of the horizontal Body & Mind post scroller. It binds the header, body and
 * link shared by the notice layouts; the premium prompt layouts have none of them and bind
 * nothing.
 */
abstract class HorizontalPostAbstractViewHolder(
    itemView: View,
    actionHandler: HandlesBodyAndMindPostsActions
) : RecyclerView.ViewHolder(itemView), LoadsKeyedImages {

    /**
     * Held weakly so a recycled cell does not keep the handler alive.
     */
    protected val actionHandler = WeakReference(actionHandler)

    /**
     * When true the show-more label stays visible even if the text fits.
     */
    abstract var alwaysAllowExpand: Boolean

    /**
     * On layouts without these ids the lookups give null, and setContent dereferences them, so
     * setContent is for the notice layouts only.
     */
    protected val postHeader = itemView.findViewById<TextView>(R.id.notice_header)
    protected val postDateLabel = itemView.findViewById<TextView>(R.id.notice_date_header)
    protected val postContentBody = itemView.findViewById<CompactableTextView>(R.id.notice_content)
    protected val postLinkUrl = itemView.findViewById<CompactableTextView>(R.id.notice_url)
    private val postExpandLabel = itemView.findViewById<TextView>(R.id.notice_show_more)

    // Null when no language is selected, the language is unavailable, or it is English.
    private val languageTag: String? = LanguageChoicesHelper.getLanguageSelection()
        ?.takeIf { LanguageLoader.isAvailable(it) && it != "en" }

    // The notice this cell currently shows; translations for any other notice are ignored.
    private var boundNotice: Notice? = null

    open fun setContent(notice: Notice, isFavourite: Boolean, parentFragment: Fragment) {
        // A null subject or message becomes empty text, so a recycled cell is cleared rather than
        // keeping the previous post's text.
        val subject = notice.subject ?: ""
        val message = notice.message ?: ""
        // Set before the translations are queued, so their callbacks compare against the notice
        // bound now.
        boundNotice = notice
        postHeader.text = subject
        postContentBody.setLinkifiedText(message)
        // Translations are bound to the fragment, so they are dropped once it is destroyed.
        languageTag?.let { language ->
            LanguageLoader.queueTranslation(parentFragment.lifecycle, language, subject) {
                // The identity check drops a late translation once the cell has been rebound to
                // another notice object, even one with equal content.
                if (boundNotice === notice) postHeader.text = it
            }
            LanguageLoader.queueTranslation(parentFragment.lifecycle, language, message) {
                if (boundNotice === notice) postContentBody.setLinkifiedText(it)
            }
        }

        val link = notice.linkUrl
        // Both null and empty links hide the link row.
        if (!link.isNullOrEmpty()) {
            postLinkUrl.visibility = View.VISIBLE
            postLinkUrl.text = link
            // This assignment replaces every paint flag with the underline flag alone.
            postLinkUrl.paintFlags = Paint.UNDERLINE_TEXT_FLAG
            postLinkUrl.setOnClickListener { ApplicationUtil.openInBrowser(link) }
        } else {
            // The text is cleared as well as hidden, so a recycled cell keeps no old link.
            postLinkUrl.text = ""
            postLinkUrl.visibility = View.GONE
        }

        // Both the cell and its show-more label open the whole post.
        itemView.setOnClickListener { actionHandler.get()?.onCellShowMoreRequested(notice) }
        postExpandLabel.setOnClickListener { actionHandler.get()?.onCellShowMoreRequested(notice) }
    }

    /**
     * Shows the show-more label when the text is cut off, or always when alwaysAllowExpand.
     */
    protected fun compactabilityReturned(isCompactable: Boolean) {
        // INVISIBLE rather than GONE keeps the label's space, so the cell's layout does not shift
        // from one post to the next.
        postExpandLabel.visibility = if (isCompactable || alwaysAllowExpand) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Loads the image through the image service at maxWidth, keeping the image's aspect ratio.
     * The key is the image's own key, or else the one taken from its url.
     */
    protected fun loadKeyedImage(imageView: ImageView, image: Image, maxWidth: Int = image.width ?: imageView.width, fadeIn: Boolean = true) {
        // The image's own key takes precedence; the url is parsed only when no key is given.
        val key = image.imageKey ?: extractKeyFromUrl(image.imageUrl ?: "")
        // The new Image carries only the key and size, so the loader works from the key and not
        // from the url.
        imageView.loadKeyedImage(Image(imageKey = key, width = image.width, height = image.height), maxWidth)
        if (fadeIn) {
            // Alpha is set to zero first so the fade always starts from invisible, including on a
            // recycled view left at full opacity.
            imageView.alpha = 0f
            imageView.fadeIn()
        }
    }

    /**
     * Size of a cell for the given cell width: x is the width and y the 16:9 height, e.g. 1000
     * gives 1000 by 562.
     */
    protected fun calculateNoticeCellHeight(cellWidth: Int): Point =
        Point(cellWidth, (cellWidth / CELL_ASPECT_RATIO).toInt())
}
