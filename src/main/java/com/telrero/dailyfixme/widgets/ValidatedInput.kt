/*
 * Gives an EditText-based widget shared validation behaviour through default methods that act on
 * the implementer's textInput and state. postInit reads the styled attributes into the EditText's
 * hint, input type, IME options and optional length limit. It also hooks text and editor-action
 * listeners to the implementer's callbacks. showErrorBackground and hideErrorBackground form a
 * toggle guarded by errorIsShown. Showing saves the current text and hint colours before painting
 * the error colour, and hiding restores them. Every text change hides the error before
 * onUpdatedCallback runs.
 */
package com.telrero.dailyfixme.widgets

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.widget.EditText
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.core.content.res.ResourcesCompat
import com.telrero.dailyfixme.R

interface ValidatedInput {
    val textInput: EditText
    val inputText: String?
    val inputView: EditText
        get() = textInput

    val backgroundImage: ImageView

    /**
     * These hold the colours saved by showErrorBackground for hideErrorBackground to restore, so
     * they only mean something after an error has been shown.
     */
    var lastTextColor: Int
    var lastHintColor: Int

    /**
     * This guards the show/hide pair so that a repeated show cannot overwrite the saved colours
     * with the error colour.
     */
    var errorIsShown: Boolean

    var onUpdatedCallback: (() -> Unit)?
    var onActionCallback: ((Int, KeyEvent?) -> Boolean)?

    /*
     * Apply parsed settings
     */
    fun postInit(context: Context, attr: AttributeSet?) {
        // Attributes are read by index from the ValidatedInput styleable. Absent values fall back
        // to the EditText's current setting, an empty hint or a length of 0.
        val typedArray = context.theme?.obtainStyledAttributes(attr, R.styleable.ValidatedInput, 0, 0)
        val inputHint = typedArray?.getText(0) ?: ""

        var inputType = textInput.inputType
        typedArray?.let { inputType = it.getInt(2, inputType) }

        var imeOptions = textInput.imeOptions
        typedArray?.let { imeOptions = it.getInt(3, imeOptions) }

        var maxLength = 0
        typedArray?.let { maxLength = it.getInt(1, maxLength)}

        // The array is recycled only after all four values have been copied into locals, because
        // it cannot be read afterwards.
        typedArray?.recycle()

        textInput?.apply {
            hint = inputHint
            this.inputType = inputType
            this.imeOptions = imeOptions

            // A length of 0 or less keeps the existing filters. A positive value replaces the
            // whole filter array, so 10 caps input at 10 characters.
            if (maxLength > 0) {
                filters = arrayOf(InputFilter.LengthFilter(maxLength))
            }

            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                // Any change, including a programmatic one, clears a shown error before the
                // callback runs, so the callback sees the field in its normal style.
                override fun afterTextChanged(s: Editable?) {
                    hideErrorBackground()
                    onUpdatedCallback?.invoke()
                }
            })

            // With no callback set this returns false, which leaves the EditText's default action
            // handling in place.
            setOnEditorActionListener { _, actionId, event ->
                onActionCallback?.invoke(actionId, event) ?: false

            }
        }
    }

    fun setTextColors(@ColorInt type: Int, @ColorInt hint: Int) { textInput?.apply {
        setTextColor(type)
        setHintTextColor(hint)
    } }

    fun setBackgroundColorKeepDrawable(@ColorInt backgroundColor: Int) { textInput?.apply {
        // The drawable is mutated so the colour change stays on this view. A background that is
        // not a GradientDrawable is replaced by a new one.
        val drawable = background?.mutate() as? GradientDrawable ?: GradientDrawable()
        drawable.setColor(backgroundColor)
        background = drawable
    } }

    fun setOutlineBackground(color: Int) { textInput?.apply {
        val drawable = background?.mutate() as? GradientDrawable ?: GradientDrawable()

        val metrics = resources.displayMetrics
        // Density is pixels per dp, for example 2.625, which toInt truncates to a 2 px stroke.
        val borderWidth = (metrics.density)  // equivalent of dp 1

        drawable.setColor(Color.TRANSPARENT)  // fill is transparent

        drawable.setStroke(borderWidth.toInt(), color)

        background = drawable
    } }

    fun showErrorBackground() { textInput?.apply {
        // This return leaves the whole function, so a second call keeps the colours saved by the
        // first.
        if (errorIsShown) return

        errorIsShown = true

        // Only each ColorStateList's default colour is saved, and that single colour is what gets
        // restored later.
        lastTextColor = textColors.defaultColor
        lastHintColor = hintTextColors.defaultColor

        val errorColor = ResourcesCompat.getColor(resources, R.color.validationErrorRed, null)

        setBackgroundResource(R.drawable.ic_input_rect_warning)
        setTextColor(errorColor)
        setHintTextColor(errorColor)
    } }

    fun hideErrorBackground() { textInput?.apply {
        // The return exits early when no error is shown, so the saved colours are not applied over
        // the current ones.
        if (!errorIsShown) return

        errorIsShown = false

        setBackgroundResource(R.drawable.ic_input_rect)
        setTextColor(lastTextColor)
        setHintTextColor(lastHintColor)
    } }
}
