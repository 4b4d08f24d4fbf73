/*
 * Declares a string constant whose value equals its own name.
 */
@file:JvmName("MoodNotificationFragmentDialogKt")

package com.telrero.dailyfixme.scenes.mood.moodNotificationDialog

const val HABIT_MAIN_PAGE_HAVE_PROMPTED = "HABIT_MAIN_PAGE_HAVE_PROMPTED"
