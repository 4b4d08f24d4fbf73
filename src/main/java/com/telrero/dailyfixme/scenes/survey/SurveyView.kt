/*
 * Survey screen callbacks for a loading toggle and a successful submit.
 */
package com.telrero.dailyfixme.scenes.survey

import com.telrero.dailyfixme.scenes.DfmView

interface SurveyView : DfmView {
    fun updateLoadingState(isLoading: Boolean)
    fun onSubmitSuccessful()
}
