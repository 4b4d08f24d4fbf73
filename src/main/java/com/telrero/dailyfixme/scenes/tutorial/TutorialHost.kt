/*
 * Steps through a chain of TutorialStep overlays on the implementer's root container, one overlay
 * at a time. Implementers hold the shared overlayView and currentStep state. showTutorialSlide
 * starts the chain. Each tap on an overlay removes it and shows the next step's overlay. When no
 * next step remains, the step's pref is saved.
 */
package com.telrero.dailyfixme.scenes.tutorial

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.telrero.dailyfixme.scenes.tutorial.tutorialInterface.TutorialStep
import com.telrero.dailyfixme.utils.SharedPrefUtil
import com.telrero.dailyfixme.viewmodels.SharedViewModel

interface TutorialHost {


    var overlayView: View?
    var currentStep: TutorialStep?
    val rootContainerView: ViewGroup
    val sharedViewModel: SharedViewModel

    fun showTutorialSlide(step: TutorialStep) {

        // Skips the whole tutorial once its pref is stored as true.
        if(SharedPrefUtil.loadBoolean(step.requiredPref())) return

        advanceTutorial(step)

    }

    private fun removeCurrentOverlay() {
        overlayView?.let {
            rootContainerView.removeView(it)
            overlayView = null
        }
    }

    private fun advanceTutorial(step: TutorialStep) {
        removeCurrentOverlay()

        // Start with the given step, otherwise move on; a null next step ends the tutorial
        val previousStep = currentStep
        currentStep = if (previousStep == null) step else previousStep.nextStep()

        if(currentStep == null) {
            sharedViewModel.saveTutorial(true, step.requiredPref())
            return
        }

        // If the step's parent layout is absent, no overlay is added, but currentStep has already
        // moved on.
        if(rootContainerView.findViewById<ViewGroup>(currentStep!!.getParentLayout()) == null) return

        val overlay = currentStep?.layoutResource()?.let {

            LayoutInflater.from(rootContainerView.context)
                .inflate(it, rootContainerView, false) as ViewGroup
        } ?: FrameLayout(rootContainerView.context)

        overlay.background = currentStep!!.makeBackground(rootContainerView, overlay)

        overlay.setOnClickListener {
            // Passes the first step, so the pref saved at the end is that step's pref.
            advanceTutorial(step)
        }

        rootContainerView.addView(overlay)
        overlayView = overlay
    }
}
