/*
 * Console callbacks: play/pause tap, completion, preview loaded, seek release.
 */
package com.telrero.dailyfixme.widgets.foregroundMedia

interface OnMediaPlayerListener {
    fun onPlayPause()
    fun onMediaCompleted()
    fun onBitmapReady()
    fun onSeek(position: Int)
}
