@file:JvmName("BodyAndMindPostsSectionViewKt")

package com.telrero.dailyfixme.widgets

/**
 * This value determines how fast we see the new content in the section after it loaded.
 * The higher the value the slower the content will appear on the screen.
 */
private const val ANIMATE_CONTENT_FADE_IN_DURATION = 200L
