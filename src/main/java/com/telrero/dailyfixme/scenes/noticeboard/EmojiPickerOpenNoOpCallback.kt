/*
 * Zero-argument callback whose invocation has no effect and returns Unit.
 */
package com.telrero.dailyfixme.scenes.noticeboard

internal object EmojiPickerOpenNoOpCallback : () -> Unit {
    override fun invoke() = Unit
}
