package com.telrero.dailyfixme.scenes.quotesplayback

/**
 * File-private, so no other file can read this duration.
 */
private const val GENERAL_FADE_DURATION = 500L
