/*
 * A FrameLayout inflates a layout holding a background image and an EditText tagged "text_input",
 * then applies the shared ValidatedInput setup to that EditText. Text changes reach two listeners.
 * The single TextInputWatcher gets the raw text from onTextChanged, and postInit's listener later
 * clears the error styling and runs onUpdatedCallback. @JvmName accessors expose members to Java
 * under separate names. Instance state wraps the FrameLayout's own state and the trimmed text in a
 * Bundle, and restoring writes that text back into the EditText.
 */
package com.telrero.dailyfixme.widgets

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.style.TextAppearanceSpan
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import com.telrero.dailyfixme.R

class ValidatedTextInput @JvmOverloads constructor(context: Context,
                                                   attrs: AttributeSet?,
                                                   defStyleAttr: Int = 0) :
        FrameLayout(context, attrs, defStyleAttr), ValidatedInput {
    interface TextInputWatcher{
        fun onTextChanged(text: String?)
    }
    override val backgroundImage: ImageView
    override val textInput: EditText
    /**
     * This is renamed so it does not clash on the JVM with the getter of the textInput property.
     */
    @JvmName("textInputView") fun getTextInput(): EditText = textInput

    init {
        // Passing this as the root attaches the inflated children, so the find calls below search
        // this widget.
        LayoutInflater.from(context).inflate(R.layout.widget_validated_text_input, this)

        backgroundImage = findViewById(R.id.bg_image)
        // The watcher is called from onTextChanged, so it fires before any afterTextChanged
        // listener, including the one postInit adds.
        textInput = findViewWithTag("text_input")
        textInput?.addTextChangedListener((object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    watcher?.onTextChanged(s?.toString())
            }
            override fun afterTextChanged(s: Editable?) {

                }
        }) )

        // This runs last so that textInput is assigned before postInit configures it.
        postInit(context, attrs)
    }


    /**
     * The text is trimmed on each read, so "  abc " gives "abc", and saved state therefore keeps
     * no surrounding spaces.
     */
    override val inputText get() = textInput.text.toString().trim()
    @JvmName("inputTextValue") fun getInputText(): String = inputText

    /**
     * These placeholders are used until showErrorBackground saves the EditText's real colours.
     */
    override var lastTextColor: Int = Color.BLACK
    override var lastHintColor: Int = Color.GRAY
    override var errorIsShown: Boolean = false

    override var onUpdatedCallback: (() -> Unit)? = null
    override var onActionCallback: ((Int, KeyEvent?) -> Boolean)? = null
    @JvmName("assignOnActionCallback") fun setOnActionCallback(callback: ((Int, KeyEvent?) -> Boolean)?) { onActionCallback = callback }


    /**
     * Only one watcher is held, and each call to addTextInputWatcher replaces the previous one.
     */
    private var watcher: TextInputWatcher? = null

    fun addTextInputWatcher(watcher: TextInputWatcher) {
        this.watcher = watcher
    }
    fun applyButtonStyleToHint(hint:String) {
        // The span runs from 0 to the length, so the button text appearance covers every hint
        // character and replaces any hint set from attributes.
        val hintStyle = SpannableString(hint).apply { setSpan(TextAppearanceSpan(context, R.style.Button_Centered_Medium), 0, this.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) }
        textInput.hint = SpannableStringBuilder.valueOf(hintStyle)

    }
    override fun onSaveInstanceState(): Parcelable? {
        return Bundle().apply {
            // The superclass state is nested under its own key so that restore can unwrap it for
            // FrameLayout.
            putParcelable(KEY_VALIDATED_INPUT_SAVED_STATE, super.onSaveInstanceState())
            putString(KEY_VALIDATED_INPUT_TEXT, inputText)
        }
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // Any state that is not a Bundle is ignored, including the superclass restore.
        if (state is Bundle) {
            textInput.setText(state.getString(KEY_VALIDATED_INPUT_TEXT))
            // API 33 and above use the typed getParcelable, while older versions use the untyped
            // call with a safe cast.
            super.onRestoreInstanceState(
                if (Build.VERSION.SDK_INT >= 33) state.getParcelable(KEY_VALIDATED_INPUT_SAVED_STATE, Parcelable::class.java)
                else state.getParcelable(KEY_VALIDATED_INPUT_SAVED_STATE) as? Parcelable
            )
        }
    }
}

/**
 * Save and restore must use these same keys for the text and the nested state.
 */
private const val KEY_VALIDATED_INPUT_TEXT = "validatedInputText"
private const val KEY_VALIDATED_INPUT_SAVED_STATE = "validatedInputSavedState"
