/*
 * A wide-inset text button whose label gets a white glow scaled by density, no outline provider
 * and Roboto Medium. The minor text size is set here only when exactTextSize is zero. The
 * applyTheme and applyOutlineTheme overloads recolour the layered background and the text.
 * Overloads that take a background or both text and outline colours also clear the glow, while the
 * theme-driven version and the single-colour versions keep it. The text property and isEnable act
 * on the label.
 */
package com.telrero.dailyfixme.widgets

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.annotation.ColorInt
import androidx.core.content.res.ResourcesCompat
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.models.Theme

class DfmSecondaryButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : DfmTextButton(context, attrs,
        defStyleAttr) {

    init {

        val typedValue = TypedValue()
        resources.getValue(R.dimen.std_button_wide_inset_ratio, typedValue, true)

        baseConfiguration(this, typedValue.float, Color.BLACK)

        val multiplier = resources.displayMetrics.density

        // The glow radius is 5 dp in pixels, for example 15 px at density 3, with no offset.
        label.setShadowLayer(5f * multiplier, 0f, 0f, Color.WHITE)
        // With no outline provider the label casts no elevation shadow.
        label.outlineProvider = null

        if (exactTextSize == 0) {
            val textSize  = resources.getDimensionPixelSize(R.dimen.std_text_button_minor)
            label.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
        }

        val robotoMediumToUse = ResourcesCompat.getFont(context, R.font.roboto_medium)
        label.typeface = robotoMediumToUse

    }

    override fun applyTheme(rootView: View, theme: Theme) {

        label.background = updateTextBackgroundDrawable(label.background as LayerDrawable, Color.WHITE)
        label.setTextColor(theme.primaryColour)
    }


    fun applyTheme(@ColorInt textColour:Int, @ColorInt backgroundColour:Int) {

        label.background = updateTextBackgroundDrawable(label.background as LayerDrawable, backgroundColour)
        label.setTextColor(textColour)

        // Drops the white glow added in init.
        label.paint.clearShadowLayer()
    }

    fun applyTheme(@ColorInt textColour:Int, @ColorInt backgroundColour:Int, @ColorInt outlineColour:Int) {

        label.background = updateTextBackgroundDrawable(label.background as LayerDrawable, backgroundColour, outlineColour)
        label.setTextColor(textColour)

        label.paint.clearShadowLayer()
    }


    fun applyOutlineTheme(@ColorInt outlineColour: Int) {

        label.background = updateTextBackgroundDrawable(label.background as LayerDrawable, Color.WHITE, outlineColour)
        label.setTextColor(outlineColour)
    }

    fun applyTextColour(@ColorInt textColour: Int) {
        label.background = updateTextBackgroundDrawable(label.background as LayerDrawable, Color.WHITE)
       label.setTextColor(textColour)
    }

    fun applyBoldTypeface(context: Context){

        label.typeface = ResourcesCompat.getFont(context, R.font.roboto_bold)
    }
    fun applyOutlineTheme(@ColorInt textColour: Int, @ColorInt outlineColour:Int) {

        label.background = updateTextBackgroundDrawable(label.background as LayerDrawable, outlineColour, textColour)
        label.setTextColor(textColour)

        label.paint.clearShadowLayer()

    }

    override fun backgroundOverride(): Drawable? {
        return null
    }

    fun setText(text: String) {
        label.text = text
    }
    /**
     * The JvmName keeps this setter from clashing on the JVM with setText(String).
     */
    var text: String get() = label.text.toString(); @JvmName("assignText") set(value) = setText(value)
    fun isEnable(isEnable: Boolean) {
        label.isEnabled = isEnable
        // Only the label is disabled, while the whole view is dimmed to half opacity.
        alpha = if (isEnable) 1.0f else 0.5f
    }
}
