package com.telrero.dailyfixme.scenes.configurereminders

/**
 * Declared Long and private, so only this file uses it.
 */
private const val ANIMATION_DELAY: Long = 500
