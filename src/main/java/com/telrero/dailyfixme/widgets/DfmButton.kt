/*
 * Wraps a MaterialButton, inflated from a layout, inside a ConstraintLayout. The outer view takes
 * its label, font and width from XML attributes and passes clicks, colours, text size and enabled
 * state on to the inner button. The width comes from moving two guidelines in the inflated layout.
 * Theming picks colours from the passed Theme, depending on whether the app-wide ThemeUtil.theme
 * is a StockTheme. Every method acts on the inner button, so each constructor must look it up
 * before any of them can be called.
 */
package com.telrero.dailyfixme.widgets

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.ColorUtils
import com.google.android.material.button.MaterialButton
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.enums.StockTheme
import com.telrero.dailyfixme.models.Theme
import com.telrero.dailyfixme.scenes.DfmThemeableView
import com.telrero.dailyfixme.utils.ThemeUtil

/**
 * Values of the widthStyle attribute, matched in the constructor; REGULAR or any other value
 * leaves the guidelines where the layout puts them.
 */
private const val ENUM_WIDTH_REGULAR = 0
private const val ENUM_WIDTH_WIDE = 1
private const val ENUM_WIDTH_FULL = 2

/**
 * This button contains the text that will be shown inside the button and supports a widthStyle adjustment.
 */
class DfmButton : ConstraintLayout, DfmThemeableView {

    private lateinit var button: MaterialButton

    /**
     * This code-only constructor inflates and binds the button but reads no attributes, so the
     * label, width and font stay as the layout defines them.
     */
    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.dfm_button_widget, this)
        button = findViewById(R.id.button)
    }

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {

        LayoutInflater.from(context).inflate(R.layout.dfm_button_widget, this)

        button = findViewById(R.id.button)

        // Attributes are read by their index position in R.styleable.DfmButton, so these indices
        // must follow the order declared there.
        val a = context.theme.obtainStyledAttributes(attrs, R.styleable.DfmButton, 0, 0)

        val dfmText = a.getString(1)
        val widthStyle = a.getInteger(2, ENUM_WIDTH_REGULAR)
        val dfmFontFamilyId = a.getResourceId(0, 0)
        button.text = dfmText

        when (widthStyle) {
            ENUM_WIDTH_WIDE -> {
                // Guidelines at 15% and 85% leave the button spanning the middle 70% of the width;
                // FULL moves them to the edges at 0 and 1.
                findViewById<Guideline>(R.id.guide_left).setGuidelinePercent(0.15f)
                findViewById<Guideline>(R.id.guide_right).setGuidelinePercent(0.85f)
            }
            ENUM_WIDTH_FULL -> {
                findViewById<Guideline>(R.id.guide_left).setGuidelinePercent(0f)
                findViewById<Guideline>(R.id.guide_right).setGuidelinePercent(1f)
            }
        }

        // A resource id of 0 means no font attribute was given, so the typeface from the layout is
        // kept.
        if (dfmFontFamilyId != 0) {
            button.typeface = ResourcesCompat.getFont(context, dfmFontFamilyId)
        }
    }

    /**
     * The listener is attached to the inner button instead of this container, so it fires when the
     * visible button itself is tapped.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        button.setOnClickListener(l)
    }

    override fun applyTheme(rootView: View, theme: Theme) {
        val backgroundColour: Int
        val fontColour: Int

        // The case is decided by the global ThemeUtil.theme, not by the theme argument. For a
        // stock theme the fill is the primary colour, and the text is black when that colour's
        // luminance exceeds 0.4 and white otherwise: white (luminance 1.0) gets black text, and
        // pure blue (about 0.07) gets white text.
        if (ThemeUtil.theme !is StockTheme) {
            backgroundColour = theme.backgroundColour
            fontColour = theme.primaryColour
        } else {
            backgroundColour = theme.primaryColour
            fontColour = if (ColorUtils.calculateLuminance(theme.primaryColour) > .4f) Color.BLACK else Color.WHITE
        }

        button.setBackgroundColor(backgroundColour)
        button.setTextColor(fontColour)
    }

    fun applyBlackTheme() {
        button.setBackgroundColor(Color.BLACK)
        button.setTextColor(Color.WHITE)
    }

    fun enable() {
        button.isEnabled = true
        alpha = 1f
    }

    fun subscriptionTheme(size: Float, textColor: Int) {
        button.setBackgroundColor(Color.WHITE)
        button.setTextColor(textColor)
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, size)
    }

    fun setBackground(color: Int) {
        button.setBackgroundColor(color)
    }

    fun setFontColor(color: Int) {
        button.setTextColor(color)
    }

    fun dfmTextSize(size: Float) {
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, size)
    }

    fun dfmText(text: String) {
        button.text = text
    }

    fun disable() {
        button.isEnabled = false
        alpha = .5f
    }

    /**
     * This reports the inner button's state, which only enable() and disable() change here; the
     * 0.5 alpha set by disable() dims the whole view, not just the button.
     */
    override fun isEnabled(): Boolean {
        return button.isEnabled
    }
}
