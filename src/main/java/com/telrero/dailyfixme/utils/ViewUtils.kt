/*
 * Extension helpers that set a View's visibility, fade it in or out with a property animation,
 * move its bottom padding when the on-screen keyboard opens, and size horizontal RecyclerView
 * cells as fractions of the screen width. The @JvmName top-level wrappers expose several helpers
 * as static calls that take the view as an argument. The fade helpers cancel any running animation
 * before they start.
 */
package com.telrero.dailyfixme.utils

import android.graphics.Rect
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telrero.dailyfixme.R

private const val DEFAULT_FADE_DURATION = 200L

// Show
fun View.visible() {
    visibility = VISIBLE
}

// Invisible
fun View.inVisible() {
    visibility = INVISIBLE
}

// Hide
fun View.gone() {
    visibility = GONE
}

// Show or hide
fun View.visibleIf(visible: Boolean) {
    visibility = if (visible) VISIBLE else GONE
}

@JvmName("visibleView") fun visible(view: View) = view.visible()
@JvmName("inVisibleView") fun inVisible(view: View) = view.inVisible()
@JvmName("goneView") fun gone(view: View) = view.gone()
@JvmName("visibleIfView") fun visibleIf(view: View, condition: Boolean) = view.visibleIf(condition)

fun View.keypadObserver(closedPadding: Float, openPadding: Float) {
    run {
        val view: View = this
        val paddingClosed = closedPadding.toInt()
        val paddingOpen = openPadding.toInt()

        // Runs on every layout pass and compares the root height with the bottom of the visible
        // frame. For example, a root of 2000 px and a frame bottom of 1200 px give 800, which is
        // at least 150, so the open padding is used.
        view.viewTreeObserver.addOnGlobalLayoutListener {
            val r = Rect()
            view.getWindowVisibleDisplayFrame(r)
            val heightDiff: Int = view.rootView.height - r.bottom
            val keypadHeight: Int = 150
            if (heightDiff >= keypadHeight) {
                // Keyboard is open
                view.setPadding(0, 0, 0, paddingOpen)
            } else {
                view.setPadding(0, 0, 0, paddingClosed)
                // Keyboard is close
            }
        }
    }
}

fun View.fadeIn(
    duration: Long = DEFAULT_FADE_DURATION,
    function: (() -> Unit)? = null
) {
    run {
        // A fully shown view returns at once. An opaque but hidden view is reset to transparent so
        // it fades up from zero, while a partly faded view animates from its current alpha.
        if (visibility == VISIBLE && alpha > 0.99f) return
        if (alpha > 0.99f) this.alpha = 0f
        visibility = VISIBLE
        clearAnimation()
        animate().alpha(1f).setDuration(duration).withEndAction {
            function?.invoke()
        }
    }
}

@JvmName("fadeInView") fun fadeIn(view: View, duration: Long = DEFAULT_FADE_DURATION, function: (() -> Unit)? = null) = view.fadeIn(duration, function)

fun View.fadeOut(
    whenGone: Int = GONE,
    duration: Long = DEFAULT_FADE_DURATION,
    function: (() -> Unit)? = null
) {
    run {
        // A view that is not visible is left as it is, and the callback never runs.
        if (visibility != VISIBLE) return
        clearAnimation() // clear last
        animate().alpha(0f).setDuration(duration).withEndAction {
            // The visibility changes to whenGone only after alpha reaches zero.
            visibility = whenGone
            function?.invoke()
        }
    }
}

/**
 * This function is used for syncing padding-start and padding-end
 * for custom horizontal scroll item.
 * */
fun View.sizeAndPaddingForHorizontalCell(
    position: Int,
    count: Int,
    wrap: Boolean,
    isChecklist: Boolean? = null
): RecyclerView.LayoutParams {
    val finalWidth: Int
    val finalHeight: Int
    // Set padding
    if (position == 0 || position == count - 1) {
        val padding: Int = if (isChecklist == true) {
            resources.getDimension(R.dimen.checklist_template_cell_padding).toInt()
        } else {
            resources.getDimension(R.dimen.goal_habits_cell_padding).toInt()
        }
        val onlyOneItem = count == 1
        val isFirst = position == 0
        setPaddingRelative(
            if (isFirst) padding else 0,
            0,
            if (onlyOneItem || !isFirst) padding else 0,
            0
        )
        // A single item takes the full screen width
        finalWidth = if (onlyOneItem) {
            context.resources.displayMetrics.widthPixels
        } else {
            // Set width
            (context.resources.displayMetrics.widthPixels * 0.94).toInt()
        }

    } else {
        setPaddingRelative(0, 0, 0, 0)
        finalWidth = (context.resources.displayMetrics.widthPixels * 0.92).toInt()
    }
    finalHeight = if (wrap) ViewGroup.LayoutParams.WRAP_CONTENT else ViewGroup.LayoutParams.MATCH_PARENT
    return RecyclerView.LayoutParams(finalWidth, finalHeight)
}
