/*
 * Reacts to the end of a show animation by running the supplied callback and then fading in the
 * activity's emoji picker overlay.
 */
package com.telrero.dailyfixme.scenes.container

import android.view.animation.Animation

import com.telrero.dailyfixme.utils.fadeIn

class EmojiPickerShowListener(
    private val onAnimationEnd: () -> Unit,
    private val activity: LoggedInContainerActivity,
) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {}

    override fun onAnimationEnd(animation: Animation?) {
        onAnimationEnd.invoke()
        // The fade-in ends with a callback that does nothing.
        activity.emojiPickerViewOverlay.fadeIn(
            function = ShowEmojiPickerAnimationEndNoOp
        )
    }

    override fun onAnimationRepeat(animation: Animation?) {}
}
