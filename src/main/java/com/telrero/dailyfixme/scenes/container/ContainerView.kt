package com.telrero.dailyfixme.scenes.container

import android.content.Intent

import com.telrero.dailyfixme.scenes.DfmView

interface ContainerView : DfmView {

    /**
     * Moves the current activity to the activity of [nextToOpenIntent].
     */
    fun moveToNextActivity(nextToOpenIntent: Intent)

    /**
     * Overloaded: this one takes a message that may be null; the next one takes a
     * ContainableFragment.
     */
    fun onUnexpectedLoginFailure(message: String?)

    fun onUnexpectedLoginFailure(fragment: ContainableFragment)

    fun notifySplashScreenRequirementsCompleted()

}
