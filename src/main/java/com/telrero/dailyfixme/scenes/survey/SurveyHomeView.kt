/*
 * Callbacks the survey home presenter drives: loading toggle, results, failure, opening one
 * survey.
 */
package com.telrero.dailyfixme.scenes.survey

import com.telrero.dailyfixme.models.Survey
import com.telrero.dailyfixme.scenes.DfmView

interface SurveyHomeView: DfmView {
    fun onLoadStart(showLoading: Boolean)
    fun onLoadCompleted(surveys: List<Survey>?)
    fun onFailed()
    fun showSurvey(survey: Survey)
}
