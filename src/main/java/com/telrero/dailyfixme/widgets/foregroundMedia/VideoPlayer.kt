package com.telrero.dailyfixme.widgets.foregroundMedia

/**
 * This is the same "MediaItem" value as ARG_MEDIAPLAYER_ITEM in MediaConsole.
 */
const val ARG_MEDIA_ITEM = "MediaItem"
const val ARG_PLAYER_STATE = "ARG_PLAYER_STATE"
const val VIDEO_PROGRESS_DELAY = 250L
const val CONTROLLERS_DELAY = 5000L
