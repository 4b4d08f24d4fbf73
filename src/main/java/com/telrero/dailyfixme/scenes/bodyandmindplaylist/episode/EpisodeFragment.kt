package com.telrero.dailyfixme.scenes.bodyandmindplaylist.episode

/**
 * Key strings must stay stable for anything already stored under them.
 */
private const val EPISODE_LISTS = "EPISODE_LISTS"
private const val ARG_DATA = "DataJson"
