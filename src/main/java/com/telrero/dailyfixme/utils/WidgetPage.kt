/*
 * Widget page kinds; getFromOrdinal turns an index back into an entry and gives null when it is
 * out of range.
 */
package com.telrero.dailyfixme.utils

enum class WidgetPage {
    MOOD,
    HABIT,
    GOAL,
    ALL_DONE,
    OTHERS;

    companion object {
        fun getFromOrdinal(ordinal: Int): WidgetPage? {
            return try {
                entries[ordinal]
            } catch (e: Exception) {
                null
            }
        }
    }
}
