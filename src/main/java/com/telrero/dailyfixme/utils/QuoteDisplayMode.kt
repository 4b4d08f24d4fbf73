/*
 * Three quote display modes; @Keep stops code shrinking from removing them.
 */
package com.telrero.dailyfixme.utils

import androidx.annotation.Keep

@Keep
enum class QuoteDisplayMode {
    TEXT,
    PREMIUM,
    FAVOURITES
}
