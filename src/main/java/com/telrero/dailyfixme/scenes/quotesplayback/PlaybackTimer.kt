/*
 * Runs a ten-second progress countdown for one quote by posting itself again and again on the
 * progress bar's message queue. start records the start time and schedules run. Each run calls
 * doWork, then either posts itself again or clears the running flag and calls onTimerCompleted.
 * stop adds the elapsed time to pausedProgress, so a later start carries on from that point.
 */
package com.telrero.dailyfixme.scenes.quotesplayback

import android.widget.ProgressBar

// Seconds each quote is shown for
private const val QUOTE_DURATION = 10.0f

class PlaybackTimer(
    private val callback: Callback,
) : Runnable {
    private var startTime: Long = 0
    private var pausedProgress: Long = 0

    private var isRunning = false
    private var progressBar: ProgressBar? = null

    interface Callback {
        fun onTimerCompleted()
    }

    fun start(progressBar: ProgressBar?): PlaybackTimer {
        if (isRunning) {
            return this
        }
        this.progressBar = progressBar
        isRunning = true
        startTime = System.currentTimeMillis()
        // With a null bar nothing is posted, so run is not scheduled by this call.
        progressBar?.post(this)
        return this
    }

    fun stop() {
        if (!isRunning) return
        isRunning = false
        val currentTime = System.currentTimeMillis()
        pausedProgress += (currentTime - startTime)
    }

    override fun run() {
        if (!isRunning) return

        if (doWork()) {
            progressBar?.post(this)
        } else {
            isRunning = false
            callback.onTimerCompleted()
        }
    }

    /* updates the progress bar; returns false once the quote duration has elapsed */
    private fun doWork(): Boolean {
        val currentTime: Long = System.currentTimeMillis()
        val progress = ((currentTime - startTime + pausedProgress) / 1000.0f)
        if (progress >= QUOTE_DURATION) {
            return false // Stop when timer reaches 10 seconds
        }

        // For example, 4 s running plus 2 s banked gives 6.0, then 0.6, so the bar shows 60.
        val currentProgress = progress / QUOTE_DURATION
        progressBar?.progress = (currentProgress * 100).toInt()
        return true
    }
}
