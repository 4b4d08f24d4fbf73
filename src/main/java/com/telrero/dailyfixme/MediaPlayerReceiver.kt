package com.telrero.dailyfixme

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import com.telrero.dailyfixme.widgets.foregroundMedia.MediaPlayerService
import com.telrero.dailyfixme.widgets.foregroundMedia.PlayerAction

class MediaPlayerReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {

        // Receiving the broadcast and casting it
        // to the requested action by the user
        val serviceIntent = Intent(context, MediaPlayerService::class.java)
        // The incoming action must be a PlayerAction ordinal written as a decimal string, for
        // example "0" selects values()[0]. A null action falls back to Nothing. The outgoing
        // action is the ordinal string again.
        serviceIntent.action = PlayerAction.values()[intent?.action?.toInt() ?: PlayerAction.Nothing.ordinal].ordinal.toString()

        // Starting the service again with the changed intent
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From API 26 a service started this way must call startForeground promptly. With a
            // null context nothing is started.
            context?.startForegroundService(serviceIntent)
        } else {
            context?.startService(serviceIntent)
        }
    }
}
