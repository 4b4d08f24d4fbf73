package com.telrero.dailyfixme.scenes.presetdetail

/**
 * File-private: only code in this file can use these keys.
 */
private const val ARG_GOAL = "GOAL_JSON"
private const val CATEGORY_NAME = "CATEGORY_NAME"
private const val ONE_GOAL_ONLY = "ONE_GOAL_ONLY"
