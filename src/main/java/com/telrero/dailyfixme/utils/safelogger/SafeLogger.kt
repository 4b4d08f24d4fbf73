package com.telrero.dailyfixme.utils.safelogger

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.telrero.dailyfixme.utils.Lg

object SafeLogger {

    /**
     * This method will log with the android logger but will try to store messages
     * with high level priority on firebase log service.
     * */
    @JvmOverloads
    fun safeLog(priority: Int = Log.DEBUG, tag: String, message: String?) {
        // A null message is logged as placeholder text.
        var messageTrace = message ?: "(undefined exception)"
        // Errors and warnings go only to Crashlytics and skip Logcat. They fall back to Logcat
        // only when Crashlytics throws.
        if (priority in arrayOf(Log.ERROR, Log.WARN)) {
            // Crashlytics throws when the default FirebaseApp is not initialized
            try {
                FirebaseCrashlytics.getInstance().log(messageTrace)
                return
            } catch (e: IllegalStateException) {
                Lg.e(e.message.toString())
            }
        }
        Log.println(priority, tag, messageTrace)
    }
}
