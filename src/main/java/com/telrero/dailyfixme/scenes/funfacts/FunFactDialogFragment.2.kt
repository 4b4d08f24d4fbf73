package com.telrero.dailyfixme.scenes.funfacts

/**
 * Fade animation length, in milliseconds.
 */
private const val FADE_ANIMATION_DURATION = 200L
private const val BASE_COLOR = "#6A4BBF"
/**
 * The Lottie animation plays up to 30% of its timeline.
 */
private const val LOTTIE_END_PROGRESS = 0.3f
