/*
 * Holds aspect-ratio defaults, 16/9 or 1.0 for square, and a private key.
 */
@file:JvmName("NoticeKt")

package com.telrero.dailyfixme.models

import androidx.annotation.Keep

@Keep
private const val SQUARE_ENUM_KEY = "square"

@Keep
const val DEFAULT_ASPECT_RATIO = 16.0 / 9.0

@Keep
const val DEFAULT_SQUARE_ASPECT_RATIO = 1.0
