/*
 * A MediaConsole that only sets mediaPlayerPlaysAudioOnly in init; JvmOverloads adds the one- and
 * two-argument constructors used by code and by layout inflation.
 */
package com.telrero.dailyfixme.widgets.foregroundMedia

import android.content.Context
import android.util.AttributeSet

/**
 * The console for audio items: it shows the cover image in place of the video surface.
 */
class AudioPlayer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : MediaConsole(context, attrs) {

    init {
        mediaPlayerPlaysAudioOnly = true
    }
}
