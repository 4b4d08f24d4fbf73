/*
 * Package names used to detect Apple Music and to build Spotify's store link.
 */
package com.telrero.dailyfixme.traits

internal const val APPLE_MUSIC_PACKAGE: String =
    "com.apple.android.music"
internal const val SPOTIFY_PACKAGE: String =
    "com.spotify.music"
