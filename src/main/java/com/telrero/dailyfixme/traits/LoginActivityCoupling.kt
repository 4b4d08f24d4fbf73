/*
 * Lets an implementer keep a weak link to a ContainerAbstract and, on invalidation, run its own
 * onLoginInvalidated hook and ask a still-running activity to clear login asynchronously.
 */
package com.telrero.dailyfixme.traits

import com.telrero.dailyfixme.scenes.container.ContainerAbstract
import java.lang.ref.WeakReference

interface LoginActivityCoupling {
    var authorisedActivity: WeakReference<ContainerAbstract?>?

    fun linkActivity(activity: ContainerAbstract) {
        authorisedActivity = WeakReference(activity)
    }

    /**
     * Invalidates login and notifies the linked ContainerAbstract
     */
    fun invalidateLogin() {
        authorisedActivity?.get()?.let { activity ->
            onLoginInvalidated(activity)
            if (!activity.isFinishing)
                activity.clearLoginAsync(true)
        }
        // Cleared even if the activity was already collected, so repeat calls do nothing until
        // linkActivity runs again.
        authorisedActivity = null
    }

    /**
     * Callback for invalidating login in related Activities
     */
    fun onLoginInvalidated(activity: ContainerAbstract)
}
