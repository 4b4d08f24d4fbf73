/*
 * Maps a stored key to a survey delay in milliseconds. Unknown keys fall back to UponLaunch.
 */
package com.telrero.dailyfixme.enums

enum class SurveyFrequency(val key: String, val delayInMillis: Long) {
    OneDay("24 hours", 86400000L),
    TwoDays("48 hours", 172800000L),
    UponLaunch("Everytime", 86400000L);

    companion object {
        fun find(key: String) = values().firstOrNull { it.key == key } ?: UponLaunch
    }
}
