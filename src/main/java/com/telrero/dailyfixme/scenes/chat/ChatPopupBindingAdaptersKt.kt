/*
 * A data-binding adapter for the popupLocation attribute. It pins a LinearLayout to the end or the
 * start of its ConstraintLayout parent and clears the opposite edge.
 */
@file:JvmName("ChatPopupBindingAdaptersKt")

package com.telrero.dailyfixme.scenes.chat

import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.databinding.BindingAdapter

@BindingAdapter("popupLocation")
fun popupLocation(layout: LinearLayout, alignEnd: Boolean) {
    val params = layout.layoutParams
    // Under any other parent the attribute has no effect.
    if (params !is ConstraintLayout.LayoutParams) return

    if (alignEnd) {
        params.endToEnd = ConstraintSet.PARENT_ID
        // The opposite constraint is cleared; with both edges tied to the parent the view would be
        // centred.
        params.startToStart = ConstraintSet.UNSET
    } else {
        params.startToStart = ConstraintSet.PARENT_ID
        params.endToEnd = ConstraintSet.UNSET
    }

    // The params are assigned back so the new constraints are applied before the relayout.
    layout.layoutParams = params
    layout.requestLayout()
}
