/*
 * Hands every sync event from the session's sync flow to handleReadReceipts, suspending until
 * collection stops.
 */
package com.telrero.dailyfixme.viewmodels

import com.telrero.dailyfixme.utils.ApplicationUtil
import org.gallarel.android.sdk.api.session.Session

suspend fun MatrixViewModel.observeReadReceiptEvents(session: Session) {
    session.syncService().syncFlow().collect { syncEvent ->
        handleReadReceipts(
            syncEvent, ApplicationUtil.context
        )
    }
}
