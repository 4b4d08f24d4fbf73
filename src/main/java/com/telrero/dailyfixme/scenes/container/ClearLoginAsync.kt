/*
 * Sends the user to LoggedOutContainerActivity in a new, cleared task, then finishes the given
 * container.
 */
package com.telrero.dailyfixme.scenes.container

import android.content.Intent

internal fun clearLoginAsync(activity: LoggedInContainerActivity, container: LoggedInContainerActivity) {
    // Does nothing if the activity is already finishing.
    if (activity.isFinishing) return

    val intent = Intent(activity, LoggedOutContainerActivity::class.java).apply {
        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
    }
    activity.startActivity(intent)
    container.finish()
}
