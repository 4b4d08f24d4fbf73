/*
 * Two scroll modes for a list: finite or infinite.
 */
package com.telrero.dailyfixme.utils

enum class ScrollMode {
    FINITE,
    INFINITE
}
