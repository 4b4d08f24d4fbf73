/*
 * Provides a parameterless callback with an empty body, so invoking it has no effect.
 */
package com.telrero.dailyfixme.scenes.container

val HideEmojiPickerNoOp: () -> Unit = {}
