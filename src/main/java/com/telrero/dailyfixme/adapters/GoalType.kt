/*
 * Lists the two goal kinds: preset goals and ordinary goals.
 */
package com.telrero.dailyfixme.adapters

enum class GoalType {
	PRESET_GOAL,
	GOAL
}
