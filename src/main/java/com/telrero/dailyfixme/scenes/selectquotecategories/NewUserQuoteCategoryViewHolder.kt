/*
 * Draws one category card in a two-column grid: its name, a check icon, a background colour that
 * depends on selection, and margins that widen the outer edges. Colours are resolved once, when
 * the holder is built. setContent runs on every bind and sets text, margins and the click handler.
 * toggleCategory only repaints the colour and the check icon, so the adapter's callback can call
 * it without a full rebind.
 */
package com.telrero.dailyfixme.scenes.selectquotecategories

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.models.QuoteCategory
import com.telrero.dailyfixme.traits.HandlesQuoteCategoryAction
import com.telrero.dailyfixme.utils.ThemeUtil

class NewUserQuoteCategoryViewHolder(itemView: View, isQrSignUp: Boolean) : RecyclerView.ViewHolder(itemView) {
    private val context: Context = itemView.context
    private val container = itemView.findViewById<MaterialCardView>(R.id.category_container)
    private val categoryName = itemView.findViewById<TextView>(R.id.category_name)
    private val categoryCheck = itemView.findViewById<ImageView>(R.id.category_check)
    private var selectedBackgroundColor = ContextCompat.getColor(context, R.color.background_signup_indicator_active)
    private var defaultBackgroundColor = ContextCompat.getColor(context, android.R.color.white)

    /**
     * These are 5dp and 16dp converted to pixels for the screen density; they serve as the inner
     * and outer grid gaps.
     */
    private val margin5 =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5f, itemView.context.resources.displayMetrics).toInt()
    private val margin16 =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, itemView.context.resources.displayMetrics).toInt()

    init {
        // In QR sign-up both colours are set to the theme's primary colour, so only the check icon
        // shows whether a card is selected.
        if (isQrSignUp) {
            selectedBackgroundColor = ThemeUtil.theme.toTheme().primaryColour
            defaultBackgroundColor = ThemeUtil.theme.toTheme().primaryColour
            container.setStrokeColor(selectedBackgroundColor)
            ThemeUtil.applyTheme(itemView,
                mapOf(R.id.category_name to ViewTheme.TEXT_PRIMARY_WITH_COMPANY_BG)
            )
        }
    }

    fun setContent(category: QuoteCategory, position: Int, lastPosition: Int, actionHandler: HandlesQuoteCategoryAction) {
        categoryName.text = category.category
        toggleCategory(category.isSelected)

        val left: Int
        val right: Int
        val top: Int
        val bottom: Int

        // Even positions form the left column, so they get the wide gap on the left. Odd positions
        // form the right column and get it on the right.
        val isEven = (position % 2) == 0

        left = if (isEven) margin16 else margin5
        right = if (isEven) margin5 else margin16

        // Positions 0 and 1 make up the top row, so they get no top margin.
        top = when (position) {
            0, 1 -> 0
            else -> margin5
        }

        // calculate last row dynamically (row number related to position)
        bottom = when (position) {
            lastPosition -> margin16
            // When lastPosition is odd, the count is even and the last row is full. For example,
            // with 6 items lastPosition is 5, and positions 4 and 5 both get 16. With 5 items
            // lastPosition is 4, so position 3 sits a row higher and keeps 5.
            lastPosition - 1 -> if (lastPosition % 2 == 1) margin16 else margin5
            else -> margin5
        }

        // The cast assumes the parent supplies margin params. Margins are changed in place on
        // every bind because holders are reused for other positions.
        val params = container.layoutParams as ViewGroup.MarginLayoutParams
        params.setMargins(left, top, right, bottom)

        // The listener is replaced on each bind so it always refers to the category bound now.
        container.setOnClickListener {
            actionHandler.toggleCategory(category)
        }
    }

    fun toggleCategory(isSelected: Boolean) {
        container.setCardBackgroundColor(if(isSelected) selectedBackgroundColor else defaultBackgroundColor)

        categoryCheck.visibility = if(isSelected) View.VISIBLE else View.GONE
    }
}
