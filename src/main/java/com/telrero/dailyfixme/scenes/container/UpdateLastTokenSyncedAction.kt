/*
 * Captures a token at construction and, when invoked, passes it to
 * DfmFirebaseMessagingService.updateLastTokenSyncedWithApi.
 */
package com.telrero.dailyfixme.scenes.container

import com.telrero.dailyfixme.DfmFirebaseMessagingService

class UpdateLastTokenSyncedAction(
    private val token: String
) : () -> Unit {
    override fun invoke() {
        DfmFirebaseMessagingService.updateLastTokenSyncedWithApi(token)
    }
}
