/*
 * A standard-inset text button with a white glow scaled by density and a fixed minor text size.
 * Theming draws a white fill outlined in the theme's primary colour, with primary-coloured text.
 */
package com.telrero.dailyfixme.widgets

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.models.Theme

class DfmSecondaryButtonNarrow @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : DfmTextButton(context, attrs, defStyleAttr) {

    init {

        val typedValue = TypedValue()
        resources.getValue(R.dimen.std_button_inset_ratio, typedValue, true)

        baseConfiguration(this, typedValue.float, Color.BLACK, true)

        val multiplier = resources.displayMetrics.density

        // The glow radius is 5 dp in pixels, and unlike the wide button this one keeps its outline
        // provider.
        label.setShadowLayer(5f * multiplier, 0f, 0f, Color.WHITE)

        // labels always use the standard minor button text size
        val textSize = resources.getDimensionPixelSize(R.dimen.std_text_button_minor)
        // The size is set whether or not exactTextSize is set.
        label.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
    }

    override fun applyTheme(rootView: View, theme: Theme) {

        label.background = updateTextBackgroundDrawable(label.background as LayerDrawable, Color.WHITE, theme.primaryColour)
        label.setTextColor(theme.primaryColour)
    }

    override fun backgroundOverride(): Drawable? {
        return null
    }


}
