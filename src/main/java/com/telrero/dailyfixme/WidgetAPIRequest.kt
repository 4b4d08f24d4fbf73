/*
 * Enumerates five widget request kinds and looks one up by its ordinal.
 */
package com.telrero.dailyfixme

enum class WidgetAPIRequest {
    GET_CHECK_INS,
    CHECK_IN_MOOD,
    CHECK_IN_HABIT,
    CHECK_IN_GOAL,
    CHECK_IN_TEAM_GOAL;

    companion object {
        /**
         * An ordinal outside 0..4, such as 5 or -1, returns null instead of throwing.
         */
        fun getFromOrdinal(ordinal:Int) =
            try {
                WidgetAPIRequest.values()[ordinal]
            } catch (ex:Exception) {
                null
            }
    }
}
