/*
 * Same four callbacks; MediaConsole adapts it to OnMediaPlayerListener.
 */
package com.telrero.dailyfixme.widgets.foregroundMedia

interface OnPlayerListener {
    fun onPlayPause()
    fun onMediaCompleted()
    fun onBitmapReady()
    fun onSeek(position: Int)
}
