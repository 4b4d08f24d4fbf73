package com.telrero.dailyfixme.widgets.foregroundMedia

const val ARG_MEDIAPLAYER_ITEM = "MediaItem"
/**
 * These match VIDEO_PROGRESS_DELAY and CONTROLLERS_DELAY in VideoPlayer.
 */
const val MEDIA_PROGRESS_DELAY = 250L
const val MEDIA_CONTROLLERS_DELAY = 5000L
