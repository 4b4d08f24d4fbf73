/*
 * A text button whose label glows: a white shadow with no offset is drawn around the text, and the
 * view's outline shadow is turned off. The init block reads an inset ratio from resources and
 * passes it to the inherited setup. applyTheme fills the label background with the primary colour
 * and picks a text colour that contrasts with it.
 */
package com.telrero.dailyfixme.widgets

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.core.graphics.ColorUtils
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.enums.StockTheme
import com.telrero.dailyfixme.models.Theme
import com.telrero.dailyfixme.utils.ThemeUtil

class DfmGlowingButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? =
        null, defStyleAttr: Int = 0
) : DfmTextButton(context, attrs, defStyleAttr) {
    init {
        val ratioValue = TypedValue()
        // The dimen resource holds a plain ratio rather than a size, so it is read as a raw
        // TypedValue and its float is used directly.
        resources.getValue(R.dimen.std_button_wide_inset_ratio, ratioValue, true)
        baseConfiguration(this, ratioValue.float, Color.BLACK, true)

        // The blur radius is 5dp in pixels, for example 10px at a density of 2.
        val outlineSize = 5 * resources.displayMetrics.density

        label.setShadowLayer(outlineSize, 0F, 0F, Color.WHITE)
        label.outlineProvider = null
    }

    override fun applyTheme(rootView: View, theme: Theme) {
        // Custom themes use their background colour for the text. Stock themes use black when the
        // primary colour is light (luminance above 0.6, as with a pale yellow) and white
        // otherwise.
        val backgroundTint = if (ThemeUtil.getTheme() !is StockTheme) theme.getBackgroundColour()
        else if (ColorUtils.calculateLuminance(theme.getPrimaryColour()) > 0.6) Color.BLACK
        else Color.WHITE

        label.background = updateTextBackgroundDrawable(label.background as LayerDrawable, theme.getPrimaryColour())
        label.setTextColor(backgroundTint)
    }

    /**
     * Returns null, so this button supplies no background drawable of its own.
     */
    override fun backgroundOverride(): Drawable? {
        return null
    }
}
