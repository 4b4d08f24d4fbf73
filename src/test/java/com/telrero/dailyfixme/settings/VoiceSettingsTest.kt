package com.telrero.dailyfixme.settings

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.speech.tts.TextToSpeech
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.scenes.settingsvoice.SettingsVoiceFragment
import dailyfixme.host.Host
import dailyfixme.server.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** J67: the voice settings ask the device's speech engine for its voices, and open its settings. */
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
        container.onBackPressed()

        // a speech engine is installed
        val engine = ComponentName("com.example.tts", "com.example.tts.CheckVoiceData")
        shadowOf(RuntimeEnvironment.getApplication().packageManager).apply {
            addActivityIfNotPresent(engine)
            addIntentFilterForActivity(engine, IntentFilter(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA).apply { addCategory(Intent.CATEGORY_DEFAULT) })
        }
        Host.settle { Host.topFragment(container) !is SettingsVoiceFragment }
        Host.tap(container, R.id.settings_voice)
        Host.settle { Host.topFragment(container) is SettingsVoiceFragment }
        assertEquals(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA, shadowOf(container).nextStartedActivity.action)
    }
}
