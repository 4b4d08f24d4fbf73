/*
 * Actions on one survey by id: submitting answers, dismissing permanently, recording display.
 */
package com.telrero.dailyfixme.scenes.survey

import com.telrero.dailyfixme.models.SurveyAnswer

interface SurveyPresenter {
    fun submitSurvey(surveyId: String, answers: List<SurveyAnswer>)
    fun dismissForever(surveyId: String)
    fun markAsShown(surveyId: String)
}
