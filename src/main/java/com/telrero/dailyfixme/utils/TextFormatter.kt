/*
 * Styles the first match of a substring in a SpannableString as a bold, coloured, underlined,
 * clickable link, with a second entry point for Java callers. It also builds uppercase initials
 * from a first and last name.
 */
package com.telrero.dailyfixme.utils

import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan

object TextFormatter {


    fun SpannableString.applyClickableLinkStyle(
        fullText: String,
        targetText: String,
        clickableSpan: ClickableSpan,
        color: Int = Color.WHITE
    ) {
        // Offsets come from fullText, so it must hold the receiver's text. For fullText "Read the
        // Terms" and targetText "Terms", the spans cover 9 to 14. When there is no match, nothing
        // is applied.
        val startIndex = fullText.indexOf(targetText)
        if (startIndex != -1) {
            val endIndex = startIndex + targetText.length

            // Apply bold styling
            setSpan(
                StyleSpan(Typeface.BOLD),
                startIndex,
                endIndex,
                SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // Apply text color
            setSpan(
                ForegroundColorSpan(color),
                startIndex,
                endIndex,
                SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // Apply underline styling
            setSpan(
                UnderlineSpan(),
                startIndex,
                endIndex,
                SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // Apply the ClickableSpan
            setSpan(
                clickableSpan,
                startIndex,
                endIndex,
                SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }
    @JvmName("applyClickableLinkStyleTo") fun applyClickableLinkStyle(spannable: SpannableString, fullText: String, targetText: String, clickableSpan: ClickableSpan, color: Int = Color.WHITE) = spannable.applyClickableLinkStyle(fullText, targetText, clickableSpan, color)

    /**
     * Each non-empty name adds its first character in uppercase: "ada" and "lovelace" give "AL",
     * an empty first name gives only "L", and two empty names give "".
     */
    fun getNameInitials(firstName: String, lastName: String): String {
        var initials = ""
        if (firstName.isNotEmpty()) {
            initials += firstName.first().toString().uppercase()
        }

        if (lastName.isNotEmpty()) {
            initials += lastName.first().toString().uppercase()
        }
        return initials
    }
}
