/*
 * A full-width, pill-shaped text button whose colours depend on the kind of user profile. The init
 * block passes configuration to the inherited DfmTextButton setup, then sizes the label, picks its
 * font from superBoldMode and its alignment from centerAlign. applyTheme chooses the text and
 * background colours by profile type and passes them to the inherited drawable updater.
 * backgroundOverride builds the ripple-and-border drawable.
 */
package com.telrero.dailyfixme.widgets

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.RippleDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.models.Theme
import com.telrero.dailyfixme.utils.ProfileUtil

class DfmFullWidthButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : DfmTextButton(context, attrs, defStyleAttr) {
    init {
        val height = resources.getDimensionPixelSize(R.dimen.std_button_height_larger)
        // height / 2 is passed as the last argument, and it matches the corner radius used in
        // backgroundOverride: a height of 48px gives 24px.
        baseConfiguration(this, 0F, Color.WHITE, true, height / 2)

        // This writes to the existing layout params, so the label must already have them from the
        // parent setup.
        label.layoutParams.height = height
        label.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(R.dimen.std_text_button_minor).toFloat())
        label.typeface =
            if (superBoldMode) ResourcesCompat.getFont(context, R.font.roboto_bold) else ResourcesCompat.getFont(context, R.font.roboto_medium)
        // The horizontal choice is combined with CENTER_VERTICAL, so the text stays vertically
        // centred in both modes.
        label.gravity = (if (centerAlign) Gravity.CENTER_HORIZONTAL else Gravity.START) or Gravity.CENTER_VERTICAL
        label.textAlignment = if (centerAlign) TEXT_ALIGNMENT_CENTER else TEXT_ALIGNMENT_TEXT_START
    }

    override fun applyTheme(rootView: View, theme: Theme) {
        val profile = ProfileUtil.getProfile()
        // Personal signup users get primary-coloured text and icon on a white fill; everyone else,
        // including when there is no profile, gets background-coloured text and icon on a primary
        // fill.
        val (colour, backgroundColour, backgroundTint) = if ((profile != null) && profile.isPersonalSignupUser()) {
            Triple(theme.getPrimaryColour(), theme.getPrimaryColour(), Color.WHITE)
        } else {
            Triple(theme.getBackgroundColour(), theme.getBackgroundColour(), theme.getPrimaryColour())
        }

        // A null border colour is passed unless superBoldMode is on.
        val borderColour = if (superBoldMode) theme.getPrimaryColour() else null

        label.setTextColor(colour)
        chevron?.setThemeTint(colour)
        icon?.setThemeTint(backgroundColour)
        // label.background must be a LayerDrawable at this point, or the cast throws a
        // ClassCastException.
        updateTextBackgroundDrawable(label.background as LayerDrawable, backgroundTint, borderColour)
    }

    override fun backgroundOverride(): Drawable {
        val height = resources.getDimensionPixelSize(R.dimen.std_button_height_larger)
        val touchColour = ResourcesCompat.getColor(resources, R.color.touchDownTint, null)
        val cornerRadius = height / 2

        // The rounded bitmap forms the ripple's visible content, so the bitmap's own look shows
        // through under the touch ripple.
        val shadowBackground =
            RoundedBitmapDrawableFactory.create(resources, BitmapFactory.decodeResource(resources, R.drawable.bg_theme_button))
        shadowBackground.cornerRadius = cornerRadius.toFloat()

        val borderBackground = GradientDrawable()
        // The stroke is 2dp wide in pixels, for example 6px at a density of 3.
        borderBackground.setStroke((2 * resources.displayMetrics.density).toInt(), Color.WHITE)
        borderBackground.cornerRadius = cornerRadius.toFloat()

        // This shape is the ripple mask: only its opaque area matters, so white is used, and it
        // keeps the ripple inside the pill outline.
        val rippleContent = GradientDrawable()
        rippleContent.setColor(Color.WHITE)
        rippleContent.shape = GradientDrawable.RECTANGLE
        rippleContent.cornerRadius = cornerRadius.toFloat()

        val rippleMask = RippleDrawable(ColorStateList.valueOf(touchColour), shadowBackground, rippleContent)

        // The border is the second layer, so it is drawn over the ripple and stays visible while
        // the button is pressed.
        return LayerDrawable(arrayOf(rippleMask, borderBackground))
    }
}
