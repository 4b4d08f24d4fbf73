/*
 * Maps a stored survey type label to its entry and defaults to Feedback for unknown labels.
 */
package com.telrero.dailyfixme.enums

enum class SurveyType(val key: String) {
    YesNo("Yes/No"),
    Satisfaction("Satisfaction"),
    Rating("Rating"),
    Feedback("Feedback");

    companion object {
        fun find(key: String) = values().find { it.key == key } ?: Feedback
    }
}
