/*
 * A text button set up at construction with the standard inset ratio, a black base colour, Roboto
 * Medium and a text size taken from exactTextSize or a dimension. Theming swaps colours on the
 * label's layered background. applyTheme uses an inverted look when shownAgainstWhite is set and
 * there is no profile or the user is not a personal signup. The other apply methods give fixed
 * black or white looks, and some of them replace the background outright.
 */
package com.telrero.dailyfixme.widgets

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.models.Theme
import com.telrero.dailyfixme.utils.ProfileUtil

class DfmRegularButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : DfmTextButton(context, attrs, defStyleAttr) {

    init {

        val typedValue = TypedValue()
        // Reads the ratio as a float from a dimen resource, resolving references.
        resources.getValue(R.dimen.std_button_inset_ratio, typedValue, true)

        baseConfiguration(this, typedValue.float, Color.BLACK, true)

        // Zero means no explicit size was given, so the minor button dimension is used instead.
        val textSize = if (exactTextSize == 0) {
            resources.getDimensionPixelSize(R.dimen.std_text_button_minor)
        } else {
            exactTextSize
        }

        // Pixel units are used because the size is already resolved to pixels, and sp would scale
        // it a second time.
        label.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())

        val robotoMediumToUse = ResourcesCompat.getFont(context, R.font.roboto_medium)
        label.typeface = robotoMediumToUse

    }

    override fun applyTheme(rootView: View, theme: Theme) {

        // The exception here is the background colour of the provided theme is actually white, so we do not shade it
        if (shownAgainstWhite) {
            val profileUtil = ProfileUtil.getProfile()

            // Personal signup users fall through to the default look filled with the primary
            // colour.
            if (profileUtil == null || profileUtil.isPersonalSignupUser == false) {
                label.background = updateTextBackgroundDrawable(label.background as LayerDrawable, theme.backgroundColour)
                label.setTextColor(theme.primaryColour)
                return
            }
        }

        label.background = updateTextBackgroundDrawable(label.background as LayerDrawable, theme.primaryColour)
        // The tertiary highlight colour is used when it is present, otherwise the background
        // colour.
        label.setTextColor(theme.tertiaryHighlightColour ?: theme.backgroundColour)

    }

    fun applyBlackOutlineTheme() {

        label.background = updateTextBackgroundDrawable(label.background as LayerDrawable, Color.WHITE, Color.BLACK)
    }

    fun applyBlackOutlineThemeWithRadius() {

        // This replaces the layered background, so later calls that cast label.background to
        // LayerDrawable need this resource to be one.
        label.background = resources.getDrawable(R.drawable.shape_rect_button_row_outline)
        label.setTextColor(Color.BLACK)
    }

    override fun backgroundOverride(): Drawable? {
        return null
    }


    fun applyBlackOutlineWhiteFilledThemeWithRadius() {

        label.background = ContextCompat.getDrawable(context, R.drawable.shape_rect_button_black_outline_white_fill)
        label.setTextColor(Color.BLACK)
    }

    fun applyWhiteOutlineTheme() {

        label.background = updateTextBackgroundDrawable(label.background as LayerDrawable, Color.TRANSPARENT, Color.WHITE)
        label.setTextColor(Color.WHITE)
    }

    fun setLabel(label: String) {
        this.label.text = label
    }


}
