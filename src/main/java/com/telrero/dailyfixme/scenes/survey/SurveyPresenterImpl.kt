/*
 * Connects a survey view to SurveyRoutes and runs each request in the view's lifecycleScope.
 * Submitting turns the loading state on before posting the answers. The success and error
 * callbacks turn it off again, and on success they also tell the view that the submission went
 * through. Both callbacks act only when the view is a Fragment that is not detached, so a view of
 * any other kind never has its loading state cleared here.
 */
package com.telrero.dailyfixme.scenes.survey

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.telrero.dailyfixme.api.interfaces.DfmErrorResponse
import com.telrero.dailyfixme.api.routes.SurveyRoutes
import com.telrero.dailyfixme.models.SurveyAnswer
import com.telrero.dailyfixme.scenes.PresenterAbstract

class SurveyPresenterImpl(
    private val view: SurveyView
) : PresenterAbstract(view), SurveyPresenter {

    override fun submitSurvey(surveyUuid: String, answers: List<SurveyAnswer>) {
        view.updateLoadingState(true)

        SurveyRoutes.postSurveyResponse(
            view.lifecycleScope,
            surveyUuid,
            answers,
            { _: DfmApiResponse -> onSubmitSuccess() },
            makeErrorHandler("SurveyPresenterImpl") { _: DfmErrorResponse -> onSubmitFailed() }
        )
    }

    override fun markAsShown(surveyUuid: String) {
        SurveyRoutes.markAsShown()
        SurveyRoutes.surveyPresented(view.lifecycleScope, surveyUuid)
    }

    override fun dismissForever(surveyUuid: String) {
        SurveyRoutes.dismissSurveyForever(view.lifecycleScope, surveyUuid)
    }

    private fun onSubmitSuccess() {
        (view as? Fragment)?.let {
            if (!it.isDetached) {
                view.updateLoadingState(false)
                view.onSubmitSuccessful()
            }
        }
    }

    private fun onSubmitFailed() {
        (view as? Fragment)?.let {
            if (!it.isDetached) {
                view.updateLoadingState(false)
            }
        }
    }
}
