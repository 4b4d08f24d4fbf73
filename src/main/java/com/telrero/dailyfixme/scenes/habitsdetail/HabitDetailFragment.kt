package com.telrero.dailyfixme.scenes.habitsdetail

/**
 * Habit type values; these two are the only types defined here.
 */
const val HABIT_TYPE_DAILY = "daily"
const val HABIT_TYPE_WEEKLY = "weekly"
