/*
 * A card-style button that shows an optional icon beside a text label, set up from XML attributes
 * and re-coloured on request. The constructor inflates the child layout, looks up the icon and
 * label, applies default padding, background and elevation, and then lets the XML attributes
 * override the label text, the icon, the font and the elevation. After that, applyTheme colours
 * all three parts, and the public setters change the content and text styling at runtime.
 */
package com.telrero.dailyfixme.widgets

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import com.google.android.material.card.MaterialCardView
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.models.Theme
import com.telrero.dailyfixme.scenes.DfmThemeableView

class DfmCompoundButton @JvmOverloads constructor (context: Context, attrs: AttributeSet? = null
                                                   , defStyleAttr: Int = 0) : MaterialCardView(context, attrs, defStyleAttr), DfmThemeableView {
    /**
     * Both views come from R.layout.dfm_compound_button_widget, so that layout must contain
     * button_icon and button_label or the lookups fail.
     */
    private val icon: DfmImageButton
    private val label: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.dfm_compound_button_widget, this)

        icon = findViewById(R.id.button_icon)
        label = findViewById(R.id.button_label)

        // The corner radius dimension is also used as the horizontal padding, so content stays
        // clear of the rounded ends; vertical padding is zero.
        val padding = resources.getDimensionPixelSize(R.dimen.std_button_corner_radius)
        setPadding(padding, 0, padding, 0)

        setBackgroundResource(R.drawable.bg_white_capsule)
        // This is the default elevation, and a value from the XML attributes further down can
        // replace it.
        ViewCompat.setElevation(this, resources.getDimension(R.dimen.std_elevation))

        // The attributes are read by index in the DfmCompoundButton styleable order: 0 is the
        // icon, 1 the label, 2 the elevation and 3 a boolean that controls the font.
        context.theme?.obtainStyledAttributes(attrs, R.styleable.DfmCompoundButton, 0, 0).apply {
            try {
                // A missing attribute gives resource id 0, which leaves the label text from the
                // layout in place.
                val labelRes = this?.getResourceId(1, 0) ?: 0
                if (labelRes != 0) {
                    label.setText(labelRes)
                }
                val res = (this?.getResourceId(0, 0)) ?: 0

                // With no icon given, the icon is GONE rather than INVISIBLE, so the label takes
                // up its space.
                if (res == 0) {
                    icon.visibility = View.GONE
                } else {
                    icon.visibility = View.VISIBLE
                    icon.setImageResource(res)
                }

                // The boolean defaults to true; only an explicit false switches the label to
                // roboto_medium, and otherwise the layout's font is kept.
                if (!((this?.getBoolean(3, true)) ?: true)) {
                    label.typeface = ResourcesCompat.getFont(context, R.font.roboto_medium)
                }

                // NaN marks an attribute that was not set, because 0 is a real elevation; only a
                // set value replaces std_elevation.
                val elevation = this?.getDimension(2, Float.NaN) ?: Float.NaN

                if (!elevation.isNaN()) {
                    ViewCompat.setElevation(this@DfmCompoundButton, elevation)
                }
            } finally {
                // The TypedArray is recycled even if one of the reads throws.
                this?.recycle()
            }
        }
    }

    override fun applyTheme(rootView: View, theme: Theme) {
        ViewTheme.DFM_IMAGE_BUTTON_PERSONAL_PRIMARY_COMPANY_BG.applyTheme(icon, theme)
        ViewTheme.TEXT_PERSONAL_PRIMARY_COMPANY_BG.applyTheme(label, theme)
        ViewTheme.SHAPE_COLOUR_PERSONAL_WHITE_COMPANY_PRIMARY.applyTheme(this, theme)
    }

    /**
     * Always sets an image, so an icon hidden in the constructor stays GONE until its visibility
     * is changed.
     */
    fun updateContent(@DrawableRes iconDrawable: Int, @StringRes labelText: Int) {
        icon.setImageResource(iconDrawable)
        label.setText(labelText)
    }

    fun setIsBold(isBold: Boolean) {
        label.typeface = ResourcesCompat.getFont(context, if (isBold) R.font.roboto_bold else R.font.roboto_medium)
    }

    fun setTextSize(pixels: Float) {
        // The value is applied in sp, so the on-screen size also scales with the user's font-size
        // setting.
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, pixels)
    }

    fun setTextColor(colour: Int) {
        label.setTextColor(colour)
    }
}
