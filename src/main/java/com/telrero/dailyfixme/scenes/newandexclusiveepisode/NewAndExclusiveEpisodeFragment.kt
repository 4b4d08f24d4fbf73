package com.telrero.dailyfixme.scenes.newandexclusiveepisode

/**
 * Argument keys; the code that writes and the code that reads must use the same strings.
 */
private const val ARG_DATA = "DataJson"
private const val EPISODE_LISTS = "EPISODE_LISTS"
