/*
 * Contract for fetching active surveys and reading the cached result.
 */
package com.telrero.dailyfixme.scenes.survey

import com.telrero.dailyfixme.scenes.Presenter

interface SurveyHomePresenter : Presenter {
    fun getActiveSurveys()
    fun getState(): SurveyState?
}
