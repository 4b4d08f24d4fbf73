/*
 * Models tutorial steps as a linked chain: each supplies layouts, an optional background and a
 * preference key, and nextStep returns null to end it.
 */
package com.telrero.dailyfixme.scenes.tutorial.tutorialInterface

import android.graphics.drawable.Drawable
import android.view.ViewGroup

interface TutorialStep {

    fun getParentLayout(): Int

    fun layoutResource() : Int?
    fun makeBackground(parent: ViewGroup, container: ViewGroup) : Drawable?
    fun requiredPref(): String
    fun nextStep(): TutorialStep?
}
