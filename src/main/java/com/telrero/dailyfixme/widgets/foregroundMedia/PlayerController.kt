/*
 * Commands sent to a console; MediaConsole.playerController implements them, and bitmap returns
 * the loaded preview.
 */
package com.telrero.dailyfixme.widgets.foregroundMedia

import android.graphics.Bitmap
import android.media.MediaPlayer

interface PlayerController {
    fun setupMediaPlayer(mediaPlayer: MediaPlayer)
    val isPlaying: Boolean
    fun play()
    fun pause()
    fun stop()
    fun onComplete()
    fun buffer()
    val bitmap: Bitmap?

}
