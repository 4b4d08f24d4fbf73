/*
 * Data-binding adapter for app:reactionBackground: a text view gets the highlighted reaction
 * background only when its text equals the bound value, and has its background removed otherwise.
 */
package com.telrero.dailyfixme.scenes.noticeboard

import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.databinding.BindingAdapter
import com.telrero.dailyfixme.R

@BindingAdapter("app:reactionBackground")
fun setBackgroundBasedOnValue(textView : TextView, givenValue : String?) {
    val context = textView.context
    if (textView.text == givenValue) {
        textView.background = AppCompatResources.getDrawable(context, R.drawable.notice_reaction_you_background)
    } else {
        textView.background = null
    }
}
