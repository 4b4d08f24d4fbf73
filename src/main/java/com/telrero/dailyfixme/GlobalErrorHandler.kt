package com.telrero.dailyfixme

import android.os.Looper
import android.widget.Toast
import com.telrero.dailyfixme.utils.ApplicationUtil
import com.telrero.dailyfixme.utils.Lg
import org.gallarel.android.sdk.api.failure.Failure

/**
 * Sends matrix Failure exceptions to a log and toast, and everything else to the previously
 * installed handler.
 */
class GlobalErrorHandler : Thread.UncaughtExceptionHandler {
    /**
     * This captures the handler installed when this object is constructed, so construct it before
     * installing it as the default.
     */
    private val defaultHandler: Thread.UncaughtExceptionHandler? =
        Thread.getDefaultUncaughtExceptionHandler()

    override fun uncaughtException(
        t: Thread,
        e: Throwable
    ) {
        // A Failure on a background thread is never passed on to the previous handler. Other
        // exceptions are dropped if there was no previous handler.
        if (e is Failure && t != Looper.getMainLooper().thread) handleMatrixException(t, e)
        else defaultHandler?.uncaughtException(t, e)
    }

    private fun handleMatrixException(thread: Thread, exception: Failure) {
        Lg.e(exception)
        // Don't show any toast on background threads
        if (thread != Looper.getMainLooper().thread) return
        Toast.makeText(ApplicationUtil.context, "Chat encountered an error", Toast.LENGTH_LONG)
            .show()
    }
}
