/*
 * An image view that keeps its image tinted with a chosen colour and darkens or changes that tint
 * while pressed or activated. setThemeTint stores the colour and re-runs the drawable-state
 * handler, which picks the plain or blended tint, applies it as a colour filter and redraws.
 */
package com.telrero.dailyfixme.widgets

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.ColorUtils
import com.telrero.dailyfixme.R

class DfmImageButton : AppCompatImageView {

    /**
     * Defaults to opaque white until setThemeTint is called.
     */
    private var themeTint: Int = Color.argb(255, 255, 255, 255)
    private val pressTintColor = ResourcesCompat.getColor(resources, R.color.touchDownTint, null)
    private val pressedStates = listOf(android.R.attr.state_pressed, android.R.attr.state_activated)

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun setThemeTint(@ColorInt colour: Int) {
        themeTint = colour
        // Calling the state handler directly applies the new tint at once, instead of waiting for
        // the next change in press state.
        drawableStateChanged()
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()

        // Pressed or activated: mix the theme tint with the touch-down tint
        val newTint = if (drawableState.intersect(pressedStates).isNotEmpty()) {
            // The result is an even 50/50 mix of the two colours: opaque white blended with opaque
            // black gives about 0xFF7F7F7F.
            ColorUtils.blendARGB(themeTint, pressTintColor, 0.5f)
        } else {
            themeTint
        }

        // An int colour filter uses SRC_ATOP mode, so it replaces the image's colours but keeps
        // its transparency.
        setColorFilter(newTint)
        invalidate()
    }
}
