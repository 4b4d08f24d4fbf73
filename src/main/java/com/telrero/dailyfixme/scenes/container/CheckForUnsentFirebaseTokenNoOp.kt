/*
 * Provides a parameterless callback whose empty body does nothing when invoked.
 */
package com.telrero.dailyfixme.scenes.container

val CheckForUnsentFirebaseTokenNoOp: () -> Unit = {}
