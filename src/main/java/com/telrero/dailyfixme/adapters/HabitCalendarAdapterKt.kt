/*
 * Shared constants: view types, positions within a span, and the history status strings the
 * adapter compares.
 */
@file:JvmName("HabitCalendarAdapterKt")

package com.telrero.dailyfixme.adapters

const val VIEW_TYPE_HEADER = 0
const val VIEW_TYPE_DATE = 1

const val START = 0
const val CENTER = 1
const val END = 2

const val LEGEND_YES = "yes"
const val LEGEND_NO = "no"
const val LEGEND_PAUSE = "paused"
const val LEGEND_NOT_LOG = "notLogged"
