/*
 * Logcat wrappers that write everything under one tag.
 */
package com.telrero.dailyfixme.utils

import android.util.Log

/**
 * The app's Logcat logger. Extra arguments fill the message's %s placeholders, or follow it.
 */
object Lg {
    private const val TAG = "DailyFixMe"

    fun d(message: String, vararg args: Any?) {
        Log.d(TAG, text(message, args))
    }

    fun w(message: String, vararg args: Any?) {
        Log.w(TAG, text(message, args))
    }

    fun e(message: String, vararg args: Any?) {
        Log.e(TAG, text(message, args))
    }

    fun e(throwable: Throwable) {
        Log.e(TAG, throwable.toString(), throwable)
    }

    /**
     * Example: d("x %s", 5) logs "x 5", and d("count", 5) logs "count 5". A message with only %d
     * is joined, not formatted.
     */
    private fun text(message: String, args: Array<out Any?>): String = when {
        args.isEmpty() -> message
        message.contains("%s") -> message.format(*args)
        else -> (listOf(message) + args).joinToString(" ")
    }
}
