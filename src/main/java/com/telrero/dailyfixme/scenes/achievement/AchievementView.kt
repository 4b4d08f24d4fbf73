/*
 * Lets the presenter show an error resource or launch a share intent.
 */
package com.telrero.dailyfixme.scenes.achievement

import android.content.Intent
import com.telrero.dailyfixme.scenes.DfmView

interface AchievementView : DfmView {
    fun showError(stringResId: Int)
    fun shareAchievement(intent: Intent)
}
