/*
 * Extends Presenter with a mutable loading flag that implementers must hold.
 */
package com.telrero.dailyfixme.scenes.bodyandminddetails

import com.telrero.dailyfixme.scenes.Presenter

interface BodyAndMindDetailsPresenter : Presenter {
    var isLoading: Boolean
}
