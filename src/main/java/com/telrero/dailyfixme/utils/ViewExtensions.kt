package com.telrero.dailyfixme.utils

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * Runs the callback after every edit. The new text is not passed in, so read it from the view.
 */
fun EditText.whenChanged(callback: () -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(editable: Editable?) = callback()
        override fun beforeTextChanged(c: CharSequence?, i: Int, i2: Int, i3: Int) = Unit
        override fun onTextChanged(c: CharSequence?, i: Int, i2: Int, i3: Int) = Unit
    })
}

/**
 * Fires from onTextChanged with the whole current text, before any afterTextChanged listeners run.
 */
fun EditText.whenEditing(callback: (String) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {}
        override fun beforeTextChanged(c: CharSequence?, i: Int, i2: Int, i3: Int) {}
        override fun onTextChanged(c: CharSequence?, i: Int, i2: Int, i3: Int) =
            callback(c.toString())
    })
}
