/*
 * A text view that acts as a selectable option. setCheckedState stores a flag, swaps the text
 * colour and adds a custom drawable state that the background can react to. applyTheme reaches
 * into the rippled background, which holds a state list of two gradient shapes, recolours those
 * shapes and stores the text colours. The checked and unchecked text colours come from the same
 * pair as the background colours but are crossed over. Text keeps the default white and black
 * until applyTheme has run.
 */
package com.telrero.dailyfixme.widgets

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.DrawableContainer
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.enums.StockTheme
import com.telrero.dailyfixme.models.Theme
import com.telrero.dailyfixme.scenes.DfmThemeableView
import com.telrero.dailyfixme.utils.ThemeUtil

class DfmRadioButtonText : AppCompatTextView, DfmThemeableView {

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    /**
     * applyTheme later casts this background to a RippleDrawable whose layer 0 is a
     * StateListDrawable of two GradientDrawables, so the resource must keep that shape.
     */
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        background = ResourcesCompat.getDrawable(context.resources, R.drawable.article_input_background_rippled, null)
        gravity = Gravity.CENTER
    }

    private var checkedState = false
    /**
     * Merged into the drawable state only while checked, so the background's state list can pick
     * its checked child.
     */
    private val stateConstantArray = intArrayOf(R.attr.state_custom_radio_checked)

    private var checkedTextColour: Int = Color.WHITE
    private var uncheckedTextColour: Int = Color.BLACK

    fun setCheckedState(checkedState: Boolean) {
        this.checkedState = checkedState
        updateTextColour()
        // Re-runs onCreateDrawableState so the background sees the new checked state; without it
        // the background would keep showing the old state.
        refreshDrawableState()
    }

    private fun updateTextColour() {
        this.setTextColor(if (checkedState) checkedTextColour else uncheckedTextColour)
    }

    fun isChecked(): Boolean {
        return checkedState
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        if (checkedState) {
            // Asks for one extra slot so mergeDrawableStates has room to add the custom checked
            // state.
            val drawableState = super.onCreateDrawableState(extraSpace + 1)
            View.mergeDrawableStates(drawableState, stateConstantArray)
            return drawableState
        } else {
            return super.onCreateDrawableState(extraSpace)
        }
    }

    override fun applyTheme(rootView: View, theme: Theme) {

        // extract the children of the state list drawable and apply colours as necessary
        val drawableMutate = background?.mutate()
        // This cast throws if the background is null or of another type.
        val rippleDrawable = drawableMutate as RippleDrawable
        val stateListDrawable = rippleDrawable.getDrawable(0)
        // The children are read from the container's constant state, and index 0 is taken as the
        // unchecked shape and index 1 as the checked shape.
        val drawableContainerConstantState = (stateListDrawable as StateListDrawable).constantState as DrawableContainer.DrawableContainerState
        val drawableChildren = drawableContainerConstantState.children

        val uncheckedDrawable = drawableChildren[0] as GradientDrawable
        val checkedDrawable = drawableChildren[1] as GradientDrawable

        // Density is truncated to whole pixels for the stroke width, for example 2.75 becomes 2
        // and 0.75 becomes 0.
        val multiplier = resources.displayMetrics.density.toInt()

        val uncheckedBackgroundColour: Int
        val checkedBackgroundColour: Int
        // A stock theme gives a primary-coloured checked look on white, and any other theme uses
        // its background colour for checked and its primary colour for unchecked.
        if (ThemeUtil.getTheme() is StockTheme) {
            checkedBackgroundColour = theme.primaryColour
            uncheckedBackgroundColour = Color.WHITE

        } else {
            checkedBackgroundColour = theme.backgroundColour
            uncheckedBackgroundColour = theme.primaryColour
        }

        uncheckedDrawable.setStroke(multiplier, checkedBackgroundColour)
        uncheckedDrawable.setColor(uncheckedBackgroundColour)

        // Only the stroke is set on the checked shape, so its fill comes from the drawable
        // resource.
        checkedDrawable.setStroke(multiplier, checkedBackgroundColour)

        // use setBackground here rather than directly setting it, as the initial reference to the rippleDrawable is a mutation
        background = drawableMutate

        // set the colours used
        checkedTextColour = uncheckedBackgroundColour
        // The colours are crossed, so on a stock theme checked text is white and unchecked text is
        // the primary colour.
        uncheckedTextColour = checkedBackgroundColour

        updateTextColour()
    }


}
