/*
 * Takes a nullable Void and ignores it, for callers that need a (Void?) -> Unit handler.
 */
package com.telrero.dailyfixme.scenes.chat

internal object NoOpVoidHandler : (Void?) -> Unit {
    override fun invoke(p1: Void?) {
        // do nothing
    }
}
