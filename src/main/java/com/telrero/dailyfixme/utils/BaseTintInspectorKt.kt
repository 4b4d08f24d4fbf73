@file:JvmName("BaseTintInspectorKt")

package com.telrero.dailyfixme.utils

/**
 * The comparison is strict, so an average of exactly this value is not above it.
 */
const val LUMINANCE_THRESHOLD = 0.4f // 0 is black, 1 is white.
