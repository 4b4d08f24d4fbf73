/*
 * Lets list rows be swiped left and reports each finished swipe's adapter position to the
 * account-switcher fragment. Colors, text size, label and reveal width are resolved once from the
 * fragment's context, so the fragment must be attached when this is constructed. While a row
 * moves, a red strip with a centered remove label is painted behind it, and then the default
 * drawing runs.
 */
package com.telrero.dailyfixme.utils

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.scenes.quotes.AccountSwitcherFragment

import java.lang.ref.WeakReference

class ProfileSwipeCallbacks(fragment: AccountSwitcherFragment) : ItemTouchHelper.Callback() {

    /**
     * Held weakly so this callback does not keep the fragment alive; if the fragment has been
     * collected, later swipes are ignored.
     */
    private val fragment: WeakReference<AccountSwitcherFragment>
    private val revealWidth: Float
    private val background: Drawable
    private val textPaint: Paint

    private val removeText: String

    init {
        this.fragment = WeakReference(fragment)

        val context = fragment.requireContext()
        val redColor = ResourcesCompat.getColor(context.resources, R.color.dangerRed, null)
        revealWidth = context.resources.getDimension(R.dimen.button_swipe_remove_width)
        background = ColorDrawable(redColor)

        textPaint = Paint().apply {
            color = Color.WHITE
            textSize = context.resources.getDimension(R.dimen.textsize_big)
            textAlign = Paint.Align.CENTER
        }

        removeText = context.resources.getString(R.string.remove)
    }

    /**
     * Allows no drag directions and only left swipes.
     */
    override fun getMovementFlags(rv: RecyclerView, vh: RecyclerView.ViewHolder) = makeMovementFlags(0, ItemTouchHelper.LEFT)

    /**
     * Reordering is not supported, so every drag move is rejected.
     */
    override fun onMove(rv: RecyclerView, vh: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder) = false

    override fun onSwiped(vh: RecyclerView.ViewHolder, direction: Int) {
        fragment.get()?.onProfileSwiped(vh.adapterPosition)
    }

    override fun onChildDraw(c: Canvas, rv: RecyclerView, vh: RecyclerView.ViewHolder, dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {
        val itemView = vh.itemView
        // Baseline shift that centers the text vertically on a point: with ascent -30 and descent
        // 10 it is 30 - 20 = 10.
        val textOffset = -textPaint.ascent() - ((textPaint.descent() - textPaint.ascent()) / 2)
        val textY = itemView.top + (itemView.height / 2) + textOffset

        // dX is negative while swiping left, so the strip runs from the row's right edge back
        // across the uncovered width.
        background.setBounds(
            itemView.right + dX.toInt(),
            itemView.top,
            itemView.right,
            itemView.bottom
        )
        background.draw(c)
        // The label stays centered in the reveal width at the row's right end, however far the row
        // has moved.
        c.drawText(removeText, itemView.right - (revealWidth / 2f), textY, textPaint)

        super.onChildDraw(c, rv, vh, dX, dY, actionState, isCurrentlyActive)
    }

}
