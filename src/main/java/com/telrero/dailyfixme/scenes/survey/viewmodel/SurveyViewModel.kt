/*
 * Shared flag marking that the main survey page should refresh.
 */
package com.telrero.dailyfixme.scenes.survey.viewmodel

import androidx.lifecycle.ViewModel

class SurveyViewModel : ViewModel() {
    var refreshMainSurveyPage: Boolean = false
}
