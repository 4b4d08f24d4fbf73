package com.telrero.dailyfixme.quotes

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.scenes.goals.NewGoalFragment
import com.telrero.dailyfixme.scenes.quotesplayback.QuotesAfterPlaybackDialog
import com.telrero.dailyfixme.scenes.quotesplayback.QuotesPlaybackDialog
import com.telrero.dailyfixme.scenes.quotesplayback.QuotesPlaybackFullScreenFragment
import dailyfixme.host.Host
import dailyfixme.server.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTextToSpeech
import org.robolectric.shadows.ShadowToast

/** A quote read aloud, then "set a goal". */
@RunWith(RobolectricTestRunner::class)
class QuotePlaybackTest {
    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        server = Host.startServer()
    }

    @After
    fun tearDown() = server.stop()

    /** The dialog of a type shown by a fragment manager or one of its fragments. */
    private fun <T : DialogFragment> dialogIn(manager: FragmentManager, type: Class<T>): T? =
        manager.fragments.firstNotNullOfOrNull { if (type.isInstance(it)) type.cast(it) else if (it.isAdded) dialogIn(it.childFragmentManager, type) else null }

    private fun dialogView(container: android.app.Activity, type: Class<out DialogFragment>, timeoutMs: Long = 15_000): View {
        val manager = (container as androidx.fragment.app.FragmentActivity).supportFragmentManager
        Host.settle(timeoutMs) { dialogIn(manager, type)?.view != null }
        return dialogIn(manager, type)!!.requireView()
    }

    /** The play button of the quote in the middle, then "play this quote only". */
    private fun playThisQuote(container: android.app.Activity) {
        Host.tap(centreCard(container).findViewById<View>(R.id.icon_play_container))
        Host.tap(dialogView(container, QuotesPlaybackDialog::class.java).findViewById<View>(R.id.play_this_only))
    }

    /** The playback lengths keep their quotes when the screen is recreated. */
    @Test
    fun playbackLengthsKeepTheirQuotesWhenTheScreenIsRecreated() {
        val container = signInToQuotes(NOAH)
        val count = minOf(6, shownQuotes(container).size)
        Host.tap(centreCard(container).findViewById<View>(R.id.icon_play_container))
        dialogView(container, QuotesPlaybackDialog::class.java)
        val turned = Host.restore(container)
        var playback: View? = null
        turned.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
                if (f is QuotesPlaybackFullScreenFragment) playback = v
            }
        }, true)
        val dialog = dialogIn(turned.supportFragmentManager, QuotesPlaybackDialog::class.java)!!.requireView()
        Host.tap(listOf(R.id.play_available_quotes, R.id.one_min).map { dialog.findViewById<View>(it) }.first { it.visibility == View.VISIBLE })
        Host.settle { playback != null }
        assertEquals(count, playback!!.findViewById<ViewGroup>(R.id.indicator_container).childCount)
    }

    /** Playback keeps its quotes when the screen is recreated. */
    @Test
    fun playbackKeepsItsQuotesWhenTheScreenIsRecreated() {
        val container = signInToQuotes(NOAH)
        val count = minOf(6, shownQuotes(container).size)
        Host.tap(centreCard(container).findViewById<View>(R.id.icon_play_container))
        val dialog = dialogView(container, QuotesPlaybackDialog::class.java)
        Host.tap(listOf(R.id.play_available_quotes, R.id.one_min).map { dialog.findViewById<View>(it) }.first { it.visibility == View.VISIBLE })
        Host.settle { Host.topFragment(container) is QuotesPlaybackFullScreenFragment }
        assertEquals(count, Host.restore(container).findViewById<ViewGroup>(R.id.indicator_container).childCount)
    }

    @Test
    fun quoteIsReadAloudThenAGoalIsSet() {
        val container = signInToQuotes(NOAH)
        val text = centreText(container)!!
        // no speech engine on the device: the app says so, and the playback runs its course silently
        playThisQuote(container)
        Host.settle { ShadowToast.getTextOfLatestToast() == container.getString(R.string.tts_not_found) }
        Host.tap(dialogView(container, QuotesAfterPlaybackDialog::class.java).findViewById<View>(R.id.remind_me_later_button))

        // with an engine whose voice data is in place, the quote is spoken
        val engine = ComponentName("com.example.tts", "com.example.tts.CheckVoiceData")
        shadowOf(container.packageManager).apply {
            addActivityIfNotPresent(engine)
            addIntentFilterForActivity(engine, IntentFilter(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA).apply { addCategory(Intent.CATEGORY_DEFAULT) })
        }
        playThisQuote(container)
        var check: Intent? = null
        Host.settle { check = shadowOf(container).nextStartedActivityForResult?.intent; check != null }
        assertEquals(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA, check!!.action)
        shadowOf(container).receiveResult(check, TextToSpeech.Engine.CHECK_VOICE_DATA_PASS, Intent())
        // the engine reports that it is ready
        Host.settle { ShadowTextToSpeech.getLastTextToSpeechInstance() != null }
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).onInitListener.onInit(TextToSpeech.SUCCESS)
        Host.settle { ShadowTextToSpeech.getLastTextToSpeechInstance()?.let { shadowOf(it).lastSpokenText } == text }

        // after playback the app offers to set a goal
        Host.tap(dialogView(container, QuotesAfterPlaybackDialog::class.java).findViewById<View>(R.id.set_a_goal_button))
        Host.settle { Host.topFragment(container) is NewGoalFragment }
    }

    /** Playing several quotes goes on from the first quote to the next when its time is up. */
    @Test
    fun playbackOfSeveralQuotesMovesOnToTheNext() {
        val container = signInToQuotes(NOAH)
        assertTrue(shownQuotes(container).size > 1)
        var playback: View? = null
        (container as FragmentActivity).supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
                if (f is QuotesPlaybackFullScreenFragment) playback = v
            }
        }, true)
        Host.tap(centreCard(container).findViewById<View>(R.id.icon_play_container))
        val dialog = dialogView(container, QuotesPlaybackDialog::class.java)
        Host.tap(listOf(R.id.play_available_quotes, R.id.one_min).map { dialog.findViewById<View>(it) }.first { it.visibility == View.VISIBLE })
        // each quote shows for 10 s; then the pager scrolls on and the next quote plays (the first
        // one's bar is marked full), and after the last one the app offers to set a goal; the app
        // times each quote on the wall clock, so this takes as long as it would on a device
        dialogView(container, QuotesAfterPlaybackDialog::class.java, 90_000)
        assertEquals(100, (playback!!.findViewById<ViewGroup>(R.id.indicator_container).getChildAt(0) as ProgressBar).progress)
    }
}
