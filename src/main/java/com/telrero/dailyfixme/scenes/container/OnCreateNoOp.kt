/*
 * Holds a module-internal, parameterless callback whose body is empty.
 */
package com.telrero.dailyfixme.scenes.container

internal val OnCreateNoOp: () -> Unit = {}
