package com.telrero.dailyfixme.scenes.goalsdetail

/**
 * Only GOAL_DETAIL_POSITION is visible outside this file.
 */
private const val ARG_GOAL = "GOAL_JSON"
const val GOAL_DETAIL_POSITION = "GOAL_DETAIL_POSITION"
private const val TIME_LEFT = "TIME_LEFT"
private const val PROGRESS = "PROGRESS"
private const val PERCENT = "PERCENT"
