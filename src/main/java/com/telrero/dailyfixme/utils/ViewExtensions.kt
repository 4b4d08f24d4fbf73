/*
 * Two EditText helpers each register a TextWatcher and pass on just one of its callbacks:
 * whenChanged runs after each edit with no arguments, and whenEditing runs during each edit with
 * the current text as a String.
 */
package com.telrero.dailyfixme.utils

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * Each call attaches another listener, and earlier listeners stay attached.
 */
fun EditText.whenChanged(callback: () -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(editable: Editable?) = callback()
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
    })
}

fun EditText.whenEditing(callback: (String) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {}
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) =
            callback(s.toString())
    })
}
