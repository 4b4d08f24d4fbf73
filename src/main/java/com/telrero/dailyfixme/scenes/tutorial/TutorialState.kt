/*
 * Declares eight named tutorial states, LOADING through COMPLETED, with no behavior.
 */
package com.telrero.dailyfixme.scenes.tutorial

enum class TutorialState {
    LOADING,
    TOGGLE_TUTORIAL,
    CREATE_HABIT_TUTORIAL,
    MOOD_TUTORIAL,
    CREATE_GOAL_TUTORIAL,
    CREATE_TEAM_GOAL_TUTORIAL,
    SHOW_ACHIEVEMENTS,
    COMPLETED
}
