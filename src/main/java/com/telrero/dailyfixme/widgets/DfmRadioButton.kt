/*
 * A radio-style option row made of a text view and a checkmark image, inflated from
 * widget_radio_button. The label text comes from the first XML attribute. A parent registers a
 * click callback, then uses setCheckedState to keep the text state and the checkmark in step. The
 * checked state is read back from the text view.
 */
package com.telrero.dailyfixme.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.models.Theme
import com.telrero.dailyfixme.scenes.DfmThemeableView

class DfmRadioButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr), DfmThemeableView {
    private val radioButtonText: DfmRadioButtonText
    private val radioChecked: ImageView

    init {
        LayoutInflater.from(context).inflate(R.layout.widget_radio_button, this)

        radioButtonText = findViewById(R.id.dfm_radio_button_text)
        radioChecked = findViewById(R.id.dfm_radio_checked)

        // Only attribute index 0 of the DfmRadioButton styleable is read, as a string, for the
        // label text.
        val content =
            context.theme?.obtainStyledAttributes(attrs, R.styleable.DfmRadioButton, 0, 0)?.getString(0)
        radioButtonText.setText(content)
    }

    fun setParentNotifyCallback(callback: (DfmRadioButton) -> (Unit)) {
        // This replaces any earlier click listener, and the callback receives this button so the
        // parent can tell which option was tapped.
        setOnClickListener {
            callback.invoke(this)
        }
    }

    fun setCheckedState(checked: Boolean) {
        radioButtonText.setCheckedState(checked)
        // The checkmark uses GONE when unchecked, so it takes up no layout space.
        radioChecked.visibility = if (checked) View.VISIBLE else View.GONE
    }

    fun isChecked(): Boolean {
        // The checked state lives in the text view, so it is only accurate if setCheckedState is
        // used to change it.
        return radioButtonText.isChecked()
    }

    override fun applyTheme(rootView: View, theme: Theme) {
        // Only the text view receives the theme; the checkmark image keeps its layout colours.
        radioButtonText.applyTheme(rootView, theme)
    }
}
