/*
 * Ends an emoji picker hide animation by making the view gone and then calling the supplied
 * callback.
 */
package com.telrero.dailyfixme.scenes.container

import android.view.animation.Animation

import androidx.emoji2.emojipicker.EmojiPickerView

import com.telrero.dailyfixme.utils.gone

class EmojiPickerHideListener(
    private val view: EmojiPickerView,
    private val onAnimationEnd: () -> Unit,
) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {}

    override fun onAnimationEnd(animation: Animation?) {
        view.gone()
        // Runs after gone(), so the callback sees the picker already hidden.
        onAnimationEnd.invoke()
    }

    override fun onAnimationRepeat(animation: Animation?) {}
}
