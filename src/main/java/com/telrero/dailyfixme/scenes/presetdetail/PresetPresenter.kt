/*
 * Single operation for saving a goal built from a preset.
 */
package com.telrero.dailyfixme.scenes.presetdetail

import com.telrero.dailyfixme.models.Goal

interface PresetPresenter {
    fun saveGoal(goal: Goal)
}
