/*
 * Zero-argument callback that does nothing and returns Unit.
 */
package com.telrero.dailyfixme.scenes.noticeboard

internal object EmojiPickerNoOpCallback : () -> Unit {
    override fun invoke() = Unit
}
