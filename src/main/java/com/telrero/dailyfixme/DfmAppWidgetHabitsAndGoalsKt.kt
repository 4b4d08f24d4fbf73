/*
 * Declares string constants for a habits, goals and mood widget: public intent extra keys and
 * broadcast actions that other code can share, and private click-action strings visible only
 * within this file. The extra keys name API request parameters, while the actions report data
 * results, re-fetch requests and logout.
 */
package com.telrero.dailyfixme

const val EXTRA_APPWIDGET_API_CALL_TYPE          = "ApiRequestType"
const val EXTRA_APPWIDGET_API_UUID               = "ApiParamUuid"
const val EXTRA_APPWIDGET_API_MOOD               = "ApiParamMood"
const val EXTRA_APPWIDGET_API_IS_DONE            = "ApiParamHabitIsChecked"

const val ACTION_NOTIFY_FETCH_DATA_RESULT        = "com.telrero.dailyfixme.GoalsHabitsNotifyDataResult"
const val ACTION_NOTIFY_RE_FETCH_CHECK_INS       = "com.telrero.dailyfixme.GoalsHabitsNotifyReFetch"
const val ACTION_NOTIFY_LOGGED_OUT               = "com.telrero.dailyfixme.GoalsHabitsNotifyLoggedOut"
const val DATA_RESULT_EXTRA_BUNDLE               = "WidgetDataBundle"
const val NOTIFY_HABIT_CHECK_IN_EXTRA            = "NotifyHabitCheckInResult"
const val NOTIFY_CHECK_IN_RES_EXTRA              = "NotifyGetCheckInResult"
const val NOTIFY_CODE_EXTRA                      = "NotifyCode"

/**
 * Differs from the quote widget's 10000, so PendingIntents from the two widgets do not overwrite
 * each other.
 */
private const val WIDGET_INTENT_ID = 10001

// Mood
private const val ACTION_MOOD_LAYOUT_CLICK        = "ACTION_LAYOUT_CLICK"
/**
 * One click action for each mood choice; its value is the same as its name.
 */
private const val ACTION_MOOD_CLICK_SAD           = "ACTION_MOOD_CLICK_SAD"
private const val ACTION_MOOD_CLICK_UNHAPPY       = "ACTION_MOOD_CLICK_UNHAPPY"
private const val ACTION_MOOD_CLICK_CONTENT       = "ACTION_MOOD_CLICK_CONTENT"
private const val ACTION_MOOD_CLICK_STRESSED      = "ACTION_MOOD_CLICK_STRESSED"
private const val ACTION_MOOD_CLICK_HAPPY         = "ACTION_MOOD_CLICK_HAPPY"
private const val ACTION_MOOD_CLICK_TIRED         = "ACTION_MOOD_CLICK_TIRED"
private const val ACTION_MOOD_CLICK_NEUTRAL         = "ACTION_MOOD_CLICK_NEUTRAL"

// Navigation, habits and goals
private const val ACTION_NAV_CLICK_NEXT           = "ACTION_NAV_CLICK_NEXT"
/**
 * Actions for moving between items and for checking in habits or completing goals; there are two
 * habit check-in variants.
 */
private const val ACTION_NAV_CLICK_BACK           = "ACTION_NAV_CLICK_BACK"
private const val ACTION_HABIT_CLICK_CHECK_IN      = "ACTION_HABIT_CLICK_CHECK_IN"
private const val ACTION_HABIT_CLICK_CHECK_IN_X    = "ACTION_HABIT_CLICK_CHECK_IN_X"
private const val ACTION_GOAL_CLICK_COMPLETE       = "ACTION_GOAL_CLICK_COMPLETE"
