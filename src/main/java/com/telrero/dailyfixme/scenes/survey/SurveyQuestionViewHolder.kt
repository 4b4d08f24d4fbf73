/*
 * Displays one survey question and records the user's answer in that question's answer string.
 * Only the container for the holder's fixed survey type is made visible, but setContent redraws
 * every control from the stored answer on each bind, because RecyclerView reuses a holder for
 * different questions. The click listeners and the text watcher close over the question being
 * bound; each one writes the new answer first and then redraws the selection through the toggle
 * helpers. Yes/no and satisfaction show one selected image out of a group, ratings fill stars up
 * to the chosen one, and feedback copies the whole text.
 */
package com.telrero.dailyfixme.scenes.survey

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.enums.SurveyType
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.models.SurveyQuestion
import com.telrero.dailyfixme.utils.ThemeUtil

class SurveyQuestionViewHolder(
    itemView: View,
    private val surveyType: SurveyType
) : RecyclerView.ViewHolder(itemView) {

    // content
    private val question: TextView = itemView.findViewById(R.id.survey_question)

    // yes/no type
    private val yesNoContainer: LinearLayout = itemView.findViewById(R.id.yes_no_container)
    private val yes: ImageView = itemView.findViewById(R.id.survey_yes)
    private val no: ImageView = itemView.findViewById(R.id.survey_no)

    // satisfaction type
    private val satisfactionContainer: LinearLayout = itemView.findViewById(R.id.satisfaction_container)
    private val satisfaction1: ImageView = itemView.findViewById(R.id.survey_satisfaction1)
    private val satisfaction2: ImageView = itemView.findViewById(R.id.survey_satisfaction2)
    private val satisfaction3: ImageView = itemView.findViewById(R.id.survey_satisfaction3)
    private val satisfaction4: ImageView = itemView.findViewById(R.id.survey_satisfaction4)
    private val satisfaction5: ImageView = itemView.findViewById(R.id.survey_satisfaction5)

    // rating type
    private val ratingContainer: LinearLayout = itemView.findViewById(R.id.rating_container)
    private val rating1: ImageView = itemView.findViewById(R.id.survey_rating1)
    private val rating2: ImageView = itemView.findViewById(R.id.survey_rating2)
    private val rating3: ImageView = itemView.findViewById(R.id.survey_rating3)
    private val rating4: ImageView = itemView.findViewById(R.id.survey_rating4)
    private val rating5: ImageView = itemView.findViewById(R.id.survey_rating5)
    /**
     * Order matters: a star's list index is its star number minus one, and both the click handlers
     * and toggleRatings rely on that.
     */
    private val ratings: MutableList<ImageView> = mutableListOf(rating1, rating2, rating3, rating4, rating5)

    // feedback type
    private val feedbackContainer: LinearLayout = itemView.findViewById(R.id.feedback_container)
    private val feedback: EditText = itemView.findViewById(R.id.survey_feedback)
    /**
     * Remembers the watcher added by the last setContent so the next bind can detach it; without
     * this, watchers from earlier questions would pile up and keep writing into those questions.
     */
    private var feedbackWatcher: TextWatcher? = null

    /**
     * Themes are applied once, when the holder is created, because the tinted views stay the same
     * across rebinds.
     */
    init {
        ThemeUtil.applyTheme(itemView, mapOf(
            R.id.survey_question to ViewTheme.TEXT_PERSONAL_PRIMARY_COMPANY_BLACK,
            R.id.survey_yes to ViewTheme.IMAGE_TINT_PERSONAL_PRIMARY_COMPANY_BLACK,
            R.id.survey_no to ViewTheme.IMAGE_TINT_PERSONAL_PRIMARY_COMPANY_BLACK,
            R.id.survey_satisfaction1 to ViewTheme.IMAGE_TINT_PERSONAL_PRIMARY_COMPANY_BLACK,
            R.id.survey_satisfaction2 to ViewTheme.IMAGE_TINT_PERSONAL_PRIMARY_COMPANY_BLACK,
            R.id.survey_satisfaction3 to ViewTheme.IMAGE_TINT_PERSONAL_PRIMARY_COMPANY_BLACK,
            R.id.survey_satisfaction4 to ViewTheme.IMAGE_TINT_PERSONAL_PRIMARY_COMPANY_BLACK,
            R.id.survey_satisfaction5 to ViewTheme.IMAGE_TINT_PERSONAL_PRIMARY_COMPANY_BLACK,
            R.id.survey_rating1 to ViewTheme.IMAGE_TINT_PERSONAL_PRIMARY_COMPANY_BLACK,
            R.id.survey_rating2 to ViewTheme.IMAGE_TINT_PERSONAL_PRIMARY_COMPANY_BLACK,
            R.id.survey_rating3 to ViewTheme.IMAGE_TINT_PERSONAL_PRIMARY_COMPANY_BLACK,
            R.id.survey_rating4 to ViewTheme.IMAGE_TINT_PERSONAL_PRIMARY_COMPANY_BLACK,
            R.id.survey_rating5 to ViewTheme.IMAGE_TINT_PERSONAL_PRIMARY_COMPANY_BLACK
        ))
    }

    fun setContent(surveyQuestion: SurveyQuestion) {
        question.text = surveyQuestion.question

        // Visibility is only ever set to VISIBLE here. Since surveyType is fixed for the holder,
        // the same container is shown on every bind and the others keep their layout visibility.
        // Types without a branch show no answer container.
        when (surveyType) {
            SurveyType.YesNo -> yesNoContainer.visibility = View.VISIBLE
            SurveyType.Satisfaction -> satisfactionContainer.visibility = View.VISIBLE
            SurveyType.Rating -> ratingContainer.visibility = View.VISIBLE
            SurveyType.Feedback -> feedbackContainer.visibility = View.VISIBLE
            else -> {}
        }

        // The holder may have shown another question before, so restore this question's answer.
        yes.setImageResource(if (surveyQuestion.answer == "Yes") R.drawable.yes_selected else R.drawable.yes)
        no.setImageResource(if (surveyQuestion.answer == "No") R.drawable.no_selected else R.drawable.no)
        satisfaction1.setImageResource(if (surveyQuestion.answer == "bad") R.drawable.bad_selected else R.drawable.bad)
        satisfaction2.setImageResource(if (surveyQuestion.answer == "poor") R.drawable.poor_selected else R.drawable.poor)
        satisfaction3.setImageResource(if (surveyQuestion.answer == "ok") R.drawable.ok_selected else R.drawable.ok)
        satisfaction4.setImageResource(if (surveyQuestion.answer == "great") R.drawable.great_selected else R.drawable.great)
        satisfaction5.setImageResource(if (surveyQuestion.answer == "excellent") R.drawable.excellent_selected else R.drawable.excellent)
        // Ratings are stored as the star number in text form: an answer of "3" gives index 2 and
        // fills three stars, while a null or non-numeric answer gives -1 and leaves every star
        // empty.
        toggleRatings((surveyQuestion.answer?.toIntOrNull() ?: 0) - 1)
        // The old watcher must come off before setText, otherwise the new text would be written
        // into the answer of the previously bound question.
        feedbackWatcher?.let { feedback.removeTextChangedListener(it) }
        feedback.setText(surveyQuestion.answer)

        // setOnClickListener replaces the previous listener, so each bind ties the controls to the
        // current question; the answer is stored before the images are redrawn.
        yes.setOnClickListener {
            surveyQuestion.answer = "Yes"
            toggleYesNo(yes)
        }
        no.setOnClickListener {
            surveyQuestion.answer = "No"
            toggleYesNo(no)
        }

        satisfaction1.setOnClickListener {
            surveyQuestion.answer = "bad"
            toggleSatisfaction(satisfaction1)
        }
        satisfaction2.setOnClickListener {
            surveyQuestion.answer = "poor"
            toggleSatisfaction(satisfaction2)
        }
        satisfaction3.setOnClickListener {
            surveyQuestion.answer = "ok"
            toggleSatisfaction(satisfaction3)
        }
        satisfaction4.setOnClickListener {
            surveyQuestion.answer = "great"
            toggleSatisfaction(satisfaction4)
        }
        satisfaction5.setOnClickListener {
            surveyQuestion.answer = "excellent"
            toggleSatisfaction(satisfaction5)
        }

        ratings.forEachIndexed { index, rating ->
            rating.setOnClickListener {
                // Index 0 to 4 becomes the answer "1" to "5", the same form that setContent parses
                // back.
                surveyQuestion.answer = (index + 1).toString()
                toggleRatings(index)
            }
        }

        // The watcher is added after setText, so filling the field during binding does not itself
        // trigger an answer write; every later edit copies the full text into the answer.
        feedback.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                /* no-op */
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Runs on every change with the whole current text, so the answer mirrors the
                // field rather than only the last typed characters.
                surveyQuestion.answer = s.toString()
            }

            override fun afterTextChanged(s: Editable?) {
                /* no-op */
            }
        }.also { feedbackWatcher = it })
    }

    /**
     * Compares by reference so that exactly the tapped image is shown selected and the other one
     * is reset.
     */
    private fun toggleYesNo(view: ImageView) {
        yes.setImageResource(if (view == yes) R.drawable.yes_selected else R.drawable.yes)
        no.setImageResource(if (view == no) R.drawable.no_selected else R.drawable.no)
    }

    /**
     * Uses the same single-choice pattern across the five satisfaction images.
     */
    private fun toggleSatisfaction(view: ImageView) {
        satisfaction1.setImageResource(if (view == satisfaction1) R.drawable.bad_selected else R.drawable.bad)
        satisfaction2.setImageResource(if (view == satisfaction2) R.drawable.poor_selected else R.drawable.poor)
        satisfaction3.setImageResource(if (view == satisfaction3) R.drawable.ok_selected else R.drawable.ok)
        satisfaction4.setImageResource(if (view == satisfaction4) R.drawable.great_selected else R.drawable.great)
        satisfaction5.setImageResource(if (view == satisfaction5) R.drawable.excellent_selected else R.drawable.excellent)
    }

    /**
     * Fills every star up to and including index; for index 4 all five are selected, and for -1
     * none are.
     */
    private fun toggleRatings(index: Int) {
        ratings.forEachIndexed { i, rating ->
            rating.setImageResource(if (index >= i) R.drawable.star_selected else R.drawable.star)
        }
    }
}
