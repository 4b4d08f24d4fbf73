/*
 * Preference key names for the goal and habit widget's update time, loading state, page and index
 * position, and latest check-ins.
 */
@file:JvmName("GoalAndHabitWidgetHelperKt")

package com.telrero.dailyfixme.utils

/** The corner radius of the habit images */
private const val HABIT_IMAGE_CORNER_RADIUS = 100

/** The preference keys */
const val PREF_WIDGET_LAST_UPDATE = "WidgetGoalHabitLastUpdate"
const val PREF_WIDGET_IS_LOADING_GOALS_HABITS_CHECK_IN = "WidgetGoalHabitIsLoading"
const val PREF_WIDGET_PAGE_GOALS_HABITS_CHECK_IN = "WidgetGoalHabitPage"
const val PREF_WIDGET_INDEX_GOALS_HABITS_CHECK_IN = "WidgetGoalHabitIndexInPage"
const val PREF_WIDGET_LATEST_GOALS_HABITS_CHECK_IN = "WidgetGoalHabitLatestCheckIns"
