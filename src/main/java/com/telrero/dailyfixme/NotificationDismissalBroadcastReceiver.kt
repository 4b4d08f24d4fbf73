/*
 * Handles a broadcast by passing its notice UUID and type ident extras to
 * NoticeAndPostRoutes.postNoticeSeen, which is called as an extension on GlobalScope.
 */
package com.telrero.dailyfixme

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.telrero.dailyfixme.api.routes.NoticeAndPostRoutes
import kotlinx.coroutines.GlobalScope

const val ARG_NOTICE_TYPE_IDENT = "typeIdent"
const val ARG_NOTICE_UUID = "noticeUuid"

class NotificationDismissalBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        intent ?: return
        // A null intent or a missing UUID ends the call with nothing posted, while a missing type
        // ident becomes an empty string.
        val noticeUuid = intent.getStringExtra(ARG_NOTICE_UUID) ?: return
        with(NoticeAndPostRoutes) {
            GlobalScope.postNoticeSeen(noticeUuid, intent.getStringExtra(ARG_NOTICE_TYPE_IDENT) ?: "")
        }
    }
}
