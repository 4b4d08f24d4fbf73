/*
 * Enumerates eight widget display states, from not logged in through check-in success or failure.
 */
package com.telrero.dailyfixme

enum class WidgetUpdate {
    NOT_LOGGED_IN,
    IS_LOADING,
    API_CALL_FAILED,
    DISPLAY_CHECK_INS,
    MOOD_CHECK_IN_SUCCESS,
    HABIT_CHECK_IN_SUCCESS,
    GOAL_CHECK_IN_SUCCESS,
    CHECK_IN_FAILED,
}
