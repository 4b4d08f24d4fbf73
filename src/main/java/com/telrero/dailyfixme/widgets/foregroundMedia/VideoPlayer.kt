package com.telrero.dailyfixme.widgets.foregroundMedia

import android.content.Context
import android.util.AttributeSet

/**
 * This is the same "MediaItem" value as ARG_MEDIAPLAYER_ITEM in MediaConsole.
 */
const val ARG_MEDIA_ITEM = "MediaItem"
const val ARG_PLAYER_STATE = "ARG_PLAYER_STATE"
const val VIDEO_PROGRESS_DELAY = 250L
const val CONTROLLERS_DELAY = 5000L

/**
 * The console for video items: it keeps the surface and never switches to the audio cover.
 */
class VideoPlayer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : MediaConsole(context, attrs)
