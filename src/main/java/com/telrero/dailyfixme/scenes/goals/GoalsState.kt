/*
 * Holds one load of goals-screen data as read-only values: own goals, a created count, categories,
 * preset goals and team goals.
 */
package com.telrero.dailyfixme.scenes.goals

import com.telrero.dailyfixme.models.Goal
import com.telrero.dailyfixme.models.QuoteCategory
import com.telrero.dailyfixme.models.TeamGoal

class GoalsState(
    val goals: List<Goal>,
    val totalCreated: Int,
    val categories: List<QuoteCategory>,
    val presetGoals: List<Goal>,
    val teamGoals: List<TeamGoal>,
)
