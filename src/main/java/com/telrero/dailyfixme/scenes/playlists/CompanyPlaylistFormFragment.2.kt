package com.telrero.dailyfixme.scenes.playlists

private const val ARG_PLAYLIST_JSON = "PlaylistJson"
/**
 * 4 MiB, i.e. 4 * 1,048,576 = 4,194,304 bytes.
 */
private const val MAX_IMAGE_SIZE_BYTES = (4 * 1048576).toLong()
