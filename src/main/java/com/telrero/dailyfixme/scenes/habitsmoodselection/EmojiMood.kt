/*
 * Gives each mood a fixed position, an emoji and a colour string. Moods can be looked up by name
 * or by position, and either lookup returns null when nothing matches.
 */
package com.telrero.dailyfixme.scenes.habitsmoodselection

enum class EmojiMood(val position: Int, val emoji:String, val color:String) {
    HAPPY(0, "\uD83D\uDE04", "#654CB8"),
    CONTENT(1, "\uD83D\uDE0A", "#4C86B8"),
    NEUTRAL(2, "\uD83D\uDE10", "#4CB8B8"),
    SAD(3, "\uD83D\uDE14", "#4CB858"),
    UNHAPPY(4, "\uD83D\uDE22", "#C3CE45"),
    TIRED(5, "\uD83D\uDE34", "#FF981F"),
    STRESSED(6, "\uD83D\uDE2C", "#D94B4B");

    companion object {

        fun fromMoodByType(moodType: String): EmojiMood? {

            // Case is ignored, so "happy" and "HAPPY" both return HAPPY.
            return entries.firstOrNull {
                it.name.equals(moodType, ignoreCase = true)
            }
        }

        fun fromMoodByPosition(position: Int): EmojiMood? =
            entries.firstOrNull { it.position == position }
    }
}
