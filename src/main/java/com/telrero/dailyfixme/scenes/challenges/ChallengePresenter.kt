/*
 * Presenter type for the challenge scene, adding nothing to Presenter.
 */
package com.telrero.dailyfixme.scenes.challenges

import com.telrero.dailyfixme.scenes.Presenter

interface ChallengePresenter : Presenter
