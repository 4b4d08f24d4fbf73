/*
 * Collapses runs of two or more spaces, newlines or non-breaking spaces into paragraph breaks; one
 * variant returns plain text, the other edits a SpannableStringBuilder in place to keep its
 * styling.
 */
package com.telrero.dailyfixme.extensions

import android.text.SpannableStringBuilder

fun CharSequence.removeSuperfluousContent(): CharSequence {
    var s = this
        .replace("[\u00A0\n ]{2,}".toRegex(), "\n\n")

    s = when {
        s.endsWith("\n\n") -> s.substring(0, s.length - 2)
        else -> s
    }
    return s
}

fun CharSequence.removeSuperfluousContentKeepFormatting(): CharSequence {
    var s = this as SpannableStringBuilder
    val superfluousContent = "[\u00A0\n ]{2,}".toRegex().findAll(this)
    for(result in superfluousContent){
        s.replace(result.range.first, result.range.last, "\n")
    }
    return s.trim()
}
