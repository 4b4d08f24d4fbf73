/*
 * Maps the two habit check-in button view ids to their own click action strings.
 */
package com.telrero.dailyfixme

enum class HabitCheckIntent(val resId:Int, val action:String) {
    HABIT_CHECK_IN(R.id.image_button_check_in, "ACTION_HABIT_CLICK_CHECK_IN"),
    HABIT_CHECK_IN_X(R.id.image_button_check_in_x, "ACTION_HABIT_CLICK_CHECK_IN_X"),
}
