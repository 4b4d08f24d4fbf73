package com.telrero.dailyfixme.scenes.goals

/**
 * Marker strings: readers should use these constants rather than retyped values.
 */
const val GOAL_WAS_JUST_CREATED = "JustCreatedAGoal"
const val GOAL_EDITED = "GOAL_EDITED"
