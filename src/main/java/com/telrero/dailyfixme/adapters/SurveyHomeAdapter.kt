/*
 * Shows active surveys as cards in a RecyclerView, filling each card with title, end date,
 * question count, a type icon and an anonymity badge. addAll replaces the whole list with fresh
 * data, and onBindViewHolder reads from that copy by position. Tapping a card's submit button
 * hands that survey back to the SurveyHomeView passed in.
 */
package com.telrero.dailyfixme.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.databinding.VhSurveyActiveBinding
import com.telrero.dailyfixme.models.Survey
import com.telrero.dailyfixme.scenes.survey.SurveyHomeView
import com.telrero.dailyfixme.utils.gone
import com.telrero.dailyfixme.utils.visible
import java.util.Locale

class SurveyHomeAdapter(private val view: SurveyHomeView) : RecyclerView.Adapter<SurveyHomeAdapter.SurveyHomeViewHolder>() {

    private val surveys: MutableList<Survey> = mutableListOf()

    /**
     * Clears before adding, so repeated calls replace the list rather than append to it, and the
     * full refresh redraws every visible row.
     */
    fun addAll(surveyList: List<Survey>) {
        surveys.clear()
        surveys.addAll(surveyList)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SurveyHomeViewHolder {
        val binding = VhSurveyActiveBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SurveyHomeViewHolder(binding)
    }

    override fun getItemCount(): Int = surveys.size

    override fun onBindViewHolder(holder: SurveyHomeViewHolder, position: Int) {
        val survey = surveys[position]

        holder.binding.apply {
            surveyTitle.text = survey.name
            surveyEnd.text = root.context.getString(R.string.poll_end_votes, survey.endDate)

            questionCount.text = survey.surveyQuestions.size.toString()
            handleSurveyType(surveyLegend, getDrawable(survey.surveyType))

            // Hides the badge first and shows it again only for anonymous surveys, so a recycled
            // holder never keeps a badge from its previous survey.
            anonymouseCardView.gone()
            if (survey.isAnonymous) anonymouseCardView.visible()

            submitSurvey.setOnClickListener {
                view.showSurvey(survey)
            }
        }
    }

    /**
     * Maps the survey type text to an icon. "Yes/No" becomes YES_NO, and any other text is
     * uppercased with Locale.ROOT, so "rating" gives RATING. Text that matches no constant makes
     * valueOf throw IllegalArgumentException.
     */
    private fun getDrawable(string: String): Int {
        val state = SurveyType.valueOf(
            when (string) {
                "Yes/No" -> SurveyType.YES_NO
                else -> string.uppercase(Locale.ROOT)
            }.toString()
        )

        return when (state) {
            SurveyType.FEEDBACK -> R.drawable.survey_feedback
            SurveyType.SATISFACTION -> R.drawable.survey_smile
            SurveyType.YES_NO -> R.drawable.yes_no
            SurveyType.RATING -> R.drawable.survey_star
        }
    }

    private fun handleSurveyType(view: ImageView, drawable: Int) {
        view.setImageResource(drawable)
    }

    inner class SurveyHomeViewHolder(val binding: VhSurveyActiveBinding) : RecyclerView.ViewHolder(binding.root)
}
