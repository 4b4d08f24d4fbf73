/*
 * Opens the voice settings from Settings and checks how the fragment finds a text-to-speech engine
 * through the package manager. With no engine it shows a toast, and its button opens the system
 * TTS settings. Once an activity answering ACTION_CHECK_TTS_DATA is registered, the fragment
 * starts that check instead. The second test also registers the engine's service, makes it the
 * default synth and seeds three voices. It then replays the check result and the TextToSpeech init
 * by hand to reach the voice list, and checks the chosen voice and engine stored in
 * SharedPrefUtil.
 */
package com.telrero.dailyfixme.settings

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.provider.Settings
import android.speech.tts.TextToSpeech
import android.speech.tts.Voice
import androidx.recyclerview.widget.RecyclerView
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.scenes.settingsvoice.PREF_SELECTED_TTS_ENGINE
import com.telrero.dailyfixme.scenes.settingsvoice.PREF_SELECTED_TTS_VOICE_ID
import com.telrero.dailyfixme.scenes.settingsvoice.SettingsVoiceFragment
import com.telrero.dailyfixme.utils.SharedPrefUtil
import dailyfixme.host.Host
import dailyfixme.host.StandInSpeechEngine
import dailyfixme.server.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowTextToSpeech
import org.robolectric.shadows.ShadowToast
import java.util.Locale

/** The voice settings ask the device's speech engine for its voices, and open its settings. */
@RunWith(RobolectricTestRunner::class)
class VoiceSettingsTest {
    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        server = Host.startServer()
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun withoutASpeechEngineTheAppSaysSoAndWithOneItChecksItsVoices() {
        val container = openSettings(Host.OWNER)
        Host.tap(container, R.id.settings_voice)
        Host.settle { Host.topFragment(container) is SettingsVoiceFragment }
        assertEquals(container.getString(R.string.tts_not_found), ShadowToast.getTextOfLatestToast())
        Host.tap(container, R.id.button_open_device_settings)
        assertEquals("com.android.settings.TTS_SETTINGS", shadowOf(container).nextStartedActivity.action)
        // Back leaves the fragment, so it can be opened afresh after the engine is added.
        container.onBackPressed()

        // a speech engine is installed
        val engine = ComponentName("com.example.tts", "com.example.tts.CheckVoiceData")
        shadowOf(RuntimeEnvironment.getApplication().packageManager).apply {
            addActivityIfNotPresent(engine)
            // The filter needs the default category for the implicit check intent to resolve.
            addIntentFilterForActivity(engine, IntentFilter(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA).apply { addCategory(Intent.CATEGORY_DEFAULT) })
        }
        // Leaving must finish before reopening, so the fragment is created again and looks for the
        // engine anew.
        Host.settle { Host.topFragment(container) !is SettingsVoiceFragment }
        Host.tap(container, R.id.settings_voice)
        Host.settle { Host.topFragment(container) is SettingsVoiceFragment }
        // The check intent is now started in place of the toast.
        assertEquals(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA, shadowOf(container).nextStartedActivity.action)
    }

    /** The engine's voices in the app's language are listed (the default one by its country) and one is chosen. */
    @Test
    @Config(shadows = [StandInSpeechEngine::class])
    fun theVoicesOfTheAppsLanguageAreListedAndOneIsChosen() {
        val app = RuntimeEnvironment.getApplication()
        val checker = ComponentName("com.example.tts", "com.example.tts.CheckVoiceData")
        val service = ComponentName("com.example.tts", "com.example.tts.Engine")
        shadowOf(app.packageManager).apply {
            addActivityIfNotPresent(checker)
            addIntentFilterForActivity(checker, IntentFilter(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA).apply { addCategory(Intent.CATEGORY_DEFAULT) })
            addServiceIfNotPresent(service)
            addIntentFilterForService(service, IntentFilter(TextToSpeech.Engine.INTENT_ACTION_TTS_SERVICE).apply { addCategory(Intent.CATEGORY_DEFAULT) })
        }
        // Setting TTS_DEFAULT_SYNTH to the package makes this engine the device default.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.TTS_DEFAULT_SYNTH, "com.example.tts")
        // Two English voices and one French voice are added, and only the English ones may be
        // listed.
        listOf("en-us" to Locale.US, "en-gb" to Locale.UK, "fr-fr" to Locale.FRANCE).forEach { (name, locale) ->
            ShadowTextToSpeech.addVoice(Voice(name, locale, Voice.QUALITY_NORMAL, Voice.LATENCY_NORMAL, false, emptySet()))
        }

        val container = openSettings(Host.OWNER)
        Host.tap(container, R.id.settings_voice)
        Host.settle { Host.topFragment(container) is SettingsVoiceFragment }
        // The started check intent is answered with CHECK_VOICE_DATA_PASS, standing for the
        // engine's reply.
        shadowOf(container).receiveResult(shadowOf(container).nextStartedActivity, TextToSpeech.Engine.CHECK_VOICE_DATA_PASS, Intent())
        Host.settle { ShadowTextToSpeech.getLastTextToSpeechInstance() != null }
        // The fragment's init listener is called with SUCCESS, after which the voices can be
        // listed.
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).onInitListener.onInit(TextToSpeech.SUCCESS)

        val voices = container.findViewById<RecyclerView>(R.id.recycler_voices)
        // Two rows are expected because the French voice is left out.
        Host.settle { voices.childCount == 2 }
        val rows = (0 until voices.childCount).map { voices.getChildAt(it) }
        // Rows are labelled by country and a number, so en-gb shows as United Kingdom 1 and en-us
        // as United States 1, with United Kingdom first.
        assertEquals(listOf(listOf("United Kingdom 1"), listOf("United States 1")), rows.map { Host.visibleTexts(it) })
        Host.tap(rows[0].findViewById(R.id.layout_voice))
        // Tapping the first row stores its voice name, en-gb, as the selected id.
        Host.settle { SharedPrefUtil.loadString(PREF_SELECTED_TTS_VOICE_ID) == "en-gb" }
        assertEquals("com.example.tts", SharedPrefUtil.loadString(PREF_SELECTED_TTS_ENGINE))
    }
}
