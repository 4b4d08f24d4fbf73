package com.telrero.dailyfixme.business

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.scenes.polls.CreatePollFragment
import com.telrero.dailyfixme.scenes.polls.PollContactFragment
import com.telrero.dailyfixme.scenes.polls.PollDetailFragment
import com.telrero.dailyfixme.scenes.polls.PollFragment
import com.telrero.dailyfixme.scenes.quotes.QuotesScreenFragment
import com.telrero.dailyfixme.scenes.settings.SettingsFragment
import com.telrero.dailyfixme.scenes.survey.SurveyFragment
import com.telrero.dailyfixme.scenes.survey.SurveyHomeScreenFragment
import com.telrero.dailyfixme.scenes.survey.SurveyThankYouFragment
import dailyfixme.host.Host
import dailyfixme.server.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.time.LocalDate

/** Polls and surveys, from the business drawer. */
@RunWith(RobolectricTestRunner::class)
class PollsSurveysTest {
    /**
     * Assigned in setUp before each test; liamsVote and every assertion read its state, so none of
     * them may run before setUp.
     */
    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        server = Host.startServer()
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Uuid of the seeded poll that the staff test opens by its question text; the vote rows
     * written by that test carry it as pollUuid.
     */
    private val summerParty = "d1000000-0000-4000-8000-000000000001"

    /**
     * Returns the first pollVotes row for this poll and BusinessScreens.LIAM, or null when there
     * is none; the staff test's votes are stored under LIAM, and Host.settle calls this repeatedly
     * until the row appears or, after retraction, disappears.
     */
    private fun liamsVote() = server.state.table("pollVotes").firstOrNull { it["pollUuid"] == summerParty && it["employeeUuid"] == BusinessScreens.LIAM }

    /** Staff open a running poll, vote (after forgetting to choose) and take the vote back. */
    @Test
    fun staffVoteInAPollAndRetractTheVote() {
        val container = Host.signIn(Host.STAFF)
        val polls = BusinessScreens.openDrawerItem(container, "Polls & surveys") as PollFragment
        // staff may not create polls
        assertEquals(View.GONE, polls.requireView().findViewById<View>(R.id.create_button).visibility)
        val active = polls.requireView().findViewById<RecyclerView>(R.id.activeRecycler)
        Host.tap(BusinessScreens.rowWithText(active, "Where should the summer party be?").findViewById<View>(R.id.viewPollButton))
        Host.settle { Host.topFragment(container) is PollDetailFragment }
        val detail = Host.topFragment(container)!!.requireView()

        // Submitting before any option is chosen must be refused with a toast; the assertion runs
        // straight after the tap, without settling, so the refusal is expected at once.
        Host.tap(detail.findViewById<View>(R.id.submit_vote))
        assertEquals(container.getString(R.string.kindly_select_your_vote), ShadowToast.getTextOfLatestToast())

        Host.tap(BusinessScreens.rowWithText(detail.findViewById(R.id.recycler_view), "Bowling"))
        Host.tap(detail.findViewById<View>(R.id.submit_vote))
        // Waiting on the stored option uuid rather than on the screen proves that the tapped
        // Bowling row reached the server as that option.
        Host.settle { liamsVote()?.get("pollOptionUuid") == "d2000000-0000-4000-8000-000000000002" }

        Host.settle { detail.findViewById<View>(R.id.retract_vote).visibility == View.VISIBLE }
        Host.run(1000) // the app takes the server's answer
        // Retracting removes the vote row outright, so the wait ends only when liamsVote returns
        // null.
        Host.tap(detail.findViewById<View>(R.id.retract_vote))
        Host.settle { liamsVote() == null }
    }

    /** The owner creates a poll for Liam and Chloe, and it runs on the polls page. */
    @Test
    fun ownerCreatesAPollForChosenParticipants() {
        val container = Host.signIn(Host.OWNER)
        val polls = BusinessScreens.openDrawerItem(container, "Polls & surveys") as PollFragment
        // The create button is hidden for staff but usable by the owner.
        Host.tap(polls.requireView().findViewById<View>(R.id.create_button))
        Host.settle { Host.topFragment(container) is CreatePollFragment }

        // Participants are picked on a separate contact screen; selectBtn returns to the form, and
        // the stored poll must later list exactly LIAM and CHLOE.
        Host.tap(container, R.id.addMorePeopleCv)
        Host.settle { Host.topFragment(container) is PollContactFragment }
        val people = container.findViewById<RecyclerView>(R.id.contact_recycler_view)
        Host.tap(BusinessScreens.rowWithText(people, "Liam Okafor"))
        // The second person is found only after this tap, yet in the same people recycler, so the
        // tab swaps that list's rows rather than the view.
        Host.tap(container, R.id.poll_client_board)
        Host.tap(BusinessScreens.rowWithText(people, "Chloe Martin"))
        Host.tap(container, R.id.selectBtn)
        Host.settle { Host.topFragment(container) is CreatePollFragment }

        val form = Host.topFragment(container)!!.requireView()
        Host.editText(form.findViewById(R.id.pollQuestionEditText)).setText("Which charity should we support?")
        val options = form.findViewById<RecyclerView>(R.id.optionRecyclerView)
        // Option rows are labelled with this string followed by a space and a number counted from
        // 1, and they are found by that label.
        val option = container.getString(R.string.poll_option)
        Host.editText(BusinessScreens.rowWithText(options, "$option 1")).setText("Lifeboats")
        Host.editText(BusinessScreens.rowWithText(options, "$option 2")).setText("Beach clean-up")
        // two more options, then the third taken out again: the fourth moves up and is numbered 3
        Host.tap(form.findViewById<View>(R.id.addMoreOptionCv))
        Host.tap(form.findViewById<View>(R.id.addMoreOptionCv))
        Host.editText(BusinessScreens.rowWithText(options, "$option 3")).setText("Food bank")
        Host.editText(BusinessScreens.rowWithText(options, "$option 4")).setText("Library")
        Host.tap(BusinessScreens.rowWithText(options, "Food bank").findViewById<View>(R.id.remove_option))
        // Removing one of four rows leaves a childCount of 3, and the labels are renumbered 1 to 3
        // with Library now under label 3.
        Host.settle { options.childCount == 3 }
        assertEquals(listOf("$option 1", "Lifeboats", "$option 2", "Beach clean-up", "$option 3", "Library"), BusinessScreens.rowTexts(options))
        // This tap is what makes showPollResults true in the stored poll.
        Host.tap(form.findViewById<View>(R.id.pollResultVisibilityCv))
        // The start is today and the finish seven days later; each field opens a date picker and
        // then a time picker, and both must be confirmed before the next field.
        for ((field, day) in listOf(R.id.startDateInput to LocalDate.now(), R.id.finishDateInput to LocalDate.now().plusDays(7))) {
            Host.tap(form.findViewById<View>(field))
            Host.settle { Host.dialog() is DatePickerDialog }
            (Host.dialog() as DatePickerDialog).updateDate(day.year, day.monthValue - 1, day.dayOfMonth)
            Host.answer(Host.dialog()!!, DialogInterface.BUTTON_POSITIVE)
            Host.settle { Host.dialog() is TimePickerDialog }
            // The preset time is accepted unchanged.
            Host.answer(Host.dialog()!!, DialogInterface.BUTTON_POSITIVE)
        }
        Host.tap(form.findViewById<View>(R.id.saveButton))

        // Saving goes through the server; the test waits for the row, then single() also fails if
        // the question was stored twice.
        Host.settle { server.state.table("polls").any { it["question"] == "Which charity should we support?" } }
        val poll = server.state.table("polls").single { it["question"] == "Which charity should we support?" }
        // Options are stored as maps whose value entry holds the text, in the order shown on
        // screen after the removal.
        assertEquals(listOf("Lifeboats", "Beach clean-up", "Library"), (poll["options"] as List<Map<*, *>>).map { it["value"] })
        assertEquals(setOf(BusinessScreens.LIAM, BusinessScreens.CHLOE), (poll["participantUuids"] as List<*>).toSet())
        assertEquals(true, poll["showPollResults"])
        Host.settle { BusinessScreens.content(container) is PollFragment }
        val active = BusinessScreens.content(container)!!.requireView().findViewById<RecyclerView>(R.id.activeRecycler)
        // rowWithText fails the test if the new poll is missing from the active list.
        BusinessScreens.rowWithText(active, "Which charity should we support?")
    }

    /** A client opens the surveys, submits one unanswered, then answers it. */
    @Test
    fun clientsAnswerTheirSurvey() {
        val container = Host.signIn(Host.CLIENT)
        BusinessScreens.openDrawerItem(container, "Polls & surveys")
        // Clients reach surveys through the survey_board tab, which swaps the drawer content to
        // the survey home screen.
        Host.tap(container, R.id.survey_board)
        Host.settle { BusinessScreens.content(container) is SurveyHomeScreenFragment }
        val surveys = BusinessScreens.content(container)!!.requireView().findViewById<RecyclerView>(R.id.surveyRecycler)
        Host.tap(BusinessScreens.rowWithText(surveys, "Service satisfaction").findViewById<View>(R.id.submit_survey))
        Host.settle { Host.topFragment(container) is SurveyFragment }
        // Opening a survey records a surveyPresentations row for the signed-in client, stored
        // under CHLOE, before any answer is given.
        Host.settle { server.state.table("surveyPresentations").any { it["employeeUuid"] == BusinessScreens.CHLOE } }

        Host.tap(container, R.id.survey_submit)
        assertEquals(container.getString(R.string.survey_required), ShadowToast.getTextOfLatestToast())

        val question = BusinessScreens.rowWithText(container.findViewById(R.id.recyclerView), "How happy are you with our repairs?")
        // The fourth satisfaction choice is the one stored as the answer text checked below.
        Host.tap(question.findViewById<View>(R.id.survey_satisfaction4))
        Host.tap(container, R.id.survey_submit)
        Host.settle { Host.topFragment(container) is SurveyThankYouFragment }
        // single() also confirms that the refused first submit wrote no answer.
        val answer = server.state.table("surveyAnswers").single()
        assertEquals("great", answer["answer"])
        // an anonymous survey keeps no name with the answer
        assertEquals(null, answer["employeeUuid"])
        // Every answer row still records the client in respondentUuid, although employeeUuid stays
        // null.
        assertTrue(server.state.table("surveyAnswers").all { it["respondentUuid"] == BusinessScreens.CHLOE })
    }

    /** The survey due on the settings page opens by itself there. */
    @Test
    fun theDueSurveyOpensOnTheSettingsPage() {
        val container = Host.signIn(Host.CLIENT)
        // Sign-in asks the server for the currently available survey; waiting for that request in
        // the log makes sure the survey is due before the home button is tapped.
        Host.settle { "GET /survey/getCurrentlyAvailableSurvey" in server.log }
        Host.settle { Host.topFragment(container) is QuotesScreenFragment }
        // With a survey due, this button brings up the survey on top, and only closing it reveals
        // SettingsFragment.
        Host.tap(container, R.id.qs_home_button)
        Host.settle { Host.topFragment(container) is SurveyFragment }
        assertEquals("Service satisfaction", BusinessScreens.text(container.findViewById(R.id.survey_fragment), R.id.textSurveyTitle))
        // only personal users may dismiss a survey forever
        assertEquals(View.GONE, container.findViewById<View>(R.id.survey_dont_show).visibility)
        Host.tap(container, R.id.close_button)
        Host.settle { Host.topFragment(container) is SettingsFragment }
    }
}
