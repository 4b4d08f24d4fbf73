/*
 * Empty parameterless callback, passed as the fade-in completion in EmojiPickerShowListener.
 */
package com.telrero.dailyfixme.scenes.container

val ShowEmojiPickerAnimationEndNoOp: () -> Unit = {}
