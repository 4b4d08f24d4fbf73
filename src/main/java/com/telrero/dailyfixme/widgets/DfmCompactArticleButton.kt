/*
 * A card-shaped button showing a text label next to a chevron, both bound from one inflated
 * layout, with a light or dark look chosen through setDarkTheme. Each constructor repeats the
 * inflate and the lookups because both fields are vals, which every constructor must assign.
 */
package com.telrero.dailyfixme.widgets

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.telrero.dailyfixme.R

class DfmCompactArticleButton : CardView {
    private val textView: TextView
    private val chevronView: DfmImageButton

    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.widget_compact_article_button, this)
        textView = findViewById(R.id.btn_main_text)
        chevronView = findViewById(R.id.btn_chevron)
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        LayoutInflater.from(context).inflate(R.layout.widget_compact_article_button, this)
        textView = findViewById(R.id.btn_main_text)
        chevronView = findViewById(R.id.btn_chevron)
    }

    constructor(context: Context, attributeSet: AttributeSet?, defStyle: Int) : super(context, attributeSet, defStyle) {
        LayoutInflater.from(context).inflate(R.layout.widget_compact_article_button, this)
        textView = findViewById(R.id.btn_main_text)
        chevronView = findViewById(R.id.btn_chevron)
    }

    fun setTextButton(text: String) {
        textView.text = text
    }

    /**
     * Dark mode gives white text on black and light mode the reverse; the chevron receives the
     * text colour so it matches the label.
     */
    fun setDarkTheme(isDark: Boolean) {
        val backgroundColor = if (isDark) Color.BLACK else Color.WHITE
        val textColor = if (isDark) Color.WHITE else Color.BLACK
        setCardBackgroundColor(backgroundColor)
        textView.setTextColor(textColor)
        chevronView.setThemeTint(textColor)
    }

}
