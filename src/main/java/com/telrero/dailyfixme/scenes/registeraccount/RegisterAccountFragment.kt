package com.telrero.dailyfixme.scenes.registeraccount

/**
 * Animation delay of 500, declared as a Long literal.
 */
private const val ANIMATION_DELAY = 500L
