/*
 * Shows one row per SurveyQuestion, inflating row_survey_question for each holder and giving every
 * holder the same survey type, so all rows use one kind of answer control.
 */
package com.telrero.dailyfixme.scenes.survey

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.enums.SurveyType
import com.telrero.dailyfixme.models.SurveyQuestion

class SurveyQuestionAdapter(
    context: Context,
    private val surveyType: SurveyType,
    val surveyUuid: String,
    val surveyQuestions: List<SurveyQuestion>
) : RecyclerView.Adapter<SurveyQuestionViewHolder>() {

    private var inflater: LayoutInflater = LayoutInflater.from(context)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SurveyQuestionViewHolder {
        val view = inflater.inflate(R.layout.row_survey_question, parent, false)

        return SurveyQuestionViewHolder(view, surveyType)
    }

    override fun onBindViewHolder(holder: SurveyQuestionViewHolder, position: Int) {
        // Binding hands the list's own question object to the holder, whose listeners write the
        // chosen answer back into it, so surveyQuestions ends up holding the user's answers.
        holder.setContent(surveyQuestions[position])
    }

    override fun getItemCount(): Int {
        return surveyQuestions.size
    }
}
