package com.telrero.dailyfixme.scenes.quotes

const val BUNDLE_ARG_EMPTY_QUOTES = "emptyQuotes"
const val BUNDLE_ARG_ADDED_PLACEHOLDER = "addedPlaceholder"
const val BUNDLE_ARG_WAS_SWIPE = "wasSwipe"

/**
 * Fraction of the Lottie animation, here 30% of its length.
 */
private const val LOTTIE_END_PROGRESS = 0.3f
/**
 * In milliseconds, as Android animation durations are.
 */
private const val GENERAL_FADE_DURATION = 500L
