/*
 * Presenter contract for sharing an achievement: one call is keyed by the prompt uuid and habit
 * origin, the other builds a bitmap from the layout, prompt, goal flag and image view.
 */
package com.telrero.dailyfixme.scenes.achievement

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import com.telrero.dailyfixme.models.AchievementPrompt
import com.telrero.dailyfixme.scenes.Presenter

interface Achievement : Presenter {
    /**
     * AchievementFragment passes the prompt's uuid here as achievementUuid.
     */
    fun shareAchievement(achievementUuid: String, isFromHabit: Boolean)
    fun getBitmapUri(
        context: Context,
        rootLayout: ViewGroup,
        achievement: AchievementPrompt,
        isGoal: Boolean,
        iv: ImageView
    )
}
