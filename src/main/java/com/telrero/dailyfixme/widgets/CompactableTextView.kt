package com.telrero.dailyfixme.widgets

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.telrero.dailyfixme.R

/**
 * This text view is a generic view which also supports to be collapsed.
 * That means, instead of showing all paragraphs of longer text, it can collapse the text into a given
 * number of lines, or expand to show all lines again.
 */
@Suppress("UsePropertyAccessSyntax")
class CompactableTextView : AppCompatTextView {

    private var compactedMaxLines: Int
    private var onCompactabilityDetermined: ((isCompactable: Boolean) -> Unit)? = null

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {

        val typedAttributes: TypedArray? = context.theme?.obtainStyledAttributes(attrs, R.styleable.CompactableTextView, 0, 0)

        // A missing attribute means no line limit, so the view is never compacted unless a value
        // is set.
        compactedMaxLines = typedAttributes?.getInteger(0, Integer.MAX_VALUE) ?: Int.MAX_VALUE

        maxLines = compactedMaxLines

        typedAttributes?.recycle()
    }

    /**
     * Once the [CompactableTextView] has been measured it can confirm whether or not is has ellipsis.
     * If it has ellipsis it means that is compactible as it has additional content to show.
     * If it does not have ellipsis it means that it does not have additional content to show, and so is non compactible.
     * We need a callback so that the parent View can know whether this [CompactableTextView] can be compacted or not.
     * This callback is invoked whenever the text view is measured.
     */
    fun setCompactabilityCallback(callback: (isCompactable: Boolean) -> Unit) {
        onCompactabilityDetermined = callback
    }

    fun setCompactedMaxLines(compactedMaxLines: Int) {
        // If the view is expanded it stays expanded; the new limit takes effect on the next
        // compact().
        val isCompact = maxLines == this.compactedMaxLines
        if (isCompact) {
            maxLines = compactedMaxLines
        }
        this.compactedMaxLines = compactedMaxLines
    }

    fun expand() {
        maxLines = Integer.MAX_VALUE
        invalidate()
    }

    fun compact() {
        maxLines = compactedMaxLines
        invalidate()
    }

    private fun contentIsEllipsized(): Boolean {
        val lineCount: Int = lineCount
        // Before layout or with empty text there is nothing hidden, so not compactable.
        if (lineCount == 0) return false

        val ellipsisCount: Int = layout?.getEllipsisCount(lineCount - 1) ?: 0
        // More lines than the compact limit also counts, even when the visible last line shows no
        // ellipsis.
        val maxLinesReached = lineCount > compactedMaxLines
        return maxLinesReached || ellipsisCount > 0
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val isCompactable = contentIsEllipsized()
        // Posted so the parent can react and change layout after this measure pass, not during it.
        // This runs on every measure.
        post {
            onCompactabilityDetermined?.invoke(isCompactable)
        }
    }

}
