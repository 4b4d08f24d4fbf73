package com.telrero.dailyfixme.models

import androidx.annotation.Keep

/**
 * Kept so code shrinking does not strip this constant.
 */
@Keep
private const val SQUARE_ENUM_KEY = "square"
