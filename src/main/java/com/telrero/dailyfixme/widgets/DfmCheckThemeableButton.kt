/*
 * A plain button whose look follows its selected state once applyTheme has run. When selected it
 * shows a rounded fill in the theme's primary colour with text in the theme's background colour.
 * When not selected it is transparent with primary-coloured text. Before applyTheme it keeps the
 * default button styling, and the caller switches between the two looks through isSelected.
 */
package com.telrero.dailyfixme.widgets

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.util.StateSet
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.models.Theme
import com.telrero.dailyfixme.scenes.DfmThemeableView

class DfmCheckThemeableButton : AppCompatButton, DfmThemeableView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun applyTheme(rootView: View, theme: Theme) {
        val cornerRadius = resources.getDimensionPixelSize(R.dimen.switch_buttons_corner_radius).toFloat()

        val checkedState = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            this.cornerRadius = cornerRadius
            setColor(theme.primaryColour)
        }

        val stateList = StateListDrawable().apply {
            // StateListDrawable uses the first entry whose states match, so the wildcard must come
            // after the selected entry or it would always win; ColorDrawable(0) is fully
            // transparent.
            addState(intArrayOf(android.R.attr.state_selected), checkedState)
            addState(StateSet.WILD_CARD, ColorDrawable(0))
        }
        background = stateList

        // The same first-match rule applies here: the empty state set matches every state, so it
        // must stay last as the unselected fallback.
        val colorStates = arrayOf<IntArray>(
            intArrayOf(android.R.attr.state_selected),
            intArrayOf()
        )
        setTextColor(
            ColorStateList(
                colorStates,
                intArrayOf(
                    theme.backgroundColour,
                    theme.primaryColour
                )
            )
        )
    }
}
