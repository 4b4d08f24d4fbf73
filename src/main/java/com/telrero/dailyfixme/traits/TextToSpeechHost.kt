/*
 * Gives a host, typically an activity, a text-to-speech player for quotes, with the host supplying
 * only the engine storage and startActivityForTtsHostResult. playWhenReadyOrStop records a
 * SpeechRequest and speaks it at once when an engine exists. Otherwise it starts the voice-data
 * check activity. The host forwards the activity result to notifyTtsHostOfActivityResult, which
 * either builds the engine or asks for a voice-data install. Once the engine initializes, it
 * replays the stored request on the main looper. speechEngine, lastSpeechRequest and
 * textToSpeechCallback are shared state. The utterance listener clears the request and reports
 * onDone, and shutdownSpeechEngine forces the next playback to repeat the readiness check.
 */
package com.telrero.dailyfixme.traits

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import android.speech.tts.Voice
import android.widget.Toast
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.utils.ApplicationUtil
import java.util.Locale

interface TextToSpeechHost {
    /**
     * Held by the implementer; null means no engine has been built yet, so playback and
     * initialization go through the voice-data check first.
     */
    var speechEngine: TextToSpeech?
    val engine: String? get() = speechEngine?.defaultEngine
    val availableVoices: Set<Voice>? get() = speechEngine?.voices
    val defaultVoice: Voice? get() = speechEngine?.defaultVoice

    /**
     * The request being spoken or waiting for the engine; it is cleared on stop, completion, error
     * and failed checks, and replayed when a new engine finishes initializing.
     */
    var lastSpeechRequest: SpeechRequest?

    var textToSpeechCallback: Callback?
    interface Callback {
        fun onInitialized()
        fun onDone()
    }

    class SpeechRequest(
            val quoteUuid: String, val quoteText: String, val languageTag: String?, val voiceId: String?
    )

    /**
     * The callback replaces any earlier one; an existing engine reports onInitialized immediately
     * without repeating the check.
     */
    fun initTextToSpeechEngine(isInitialized: Callback) {
        textToSpeechCallback = isInitialized
        if (speechEngine != null) {
            textToSpeechCallback?.onInitialized()
            return
        }
        checkReadinessToUseTTS()
    }

    /**
     * Must be called from the host's activity-result handling; results with any other request code
     * are ignored.
     */
    fun notifyTtsHostOfActivityResult(context: Context, requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == TTS_INIT_REQUEST_CODE || requestCode == TTS_INSTALL_REQUEST_CODE) {
            when {
                // A pass from either the check or the install activity builds a new engine and
                // attaches the utterance listener.
                resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS -> {
                    val speakNow = Runnable {
                        lastSpeechRequest?.let { tts ->
                            setEngineVoiceForRequest(tts.voiceId)
                            speechEngine?.speakNow(tts)
                        }
                    }
                    // The init listener posts the stored request to the main looper before calling
                    // onInitialized, so a quote tapped before the engine existed is spoken once it
                    // is ready.
                    speechEngine = TextToSpeech(context) { code: Int ->
                        Handler(Looper.getMainLooper()).post(speakNow)
                        textToSpeechCallback?.onInitialized()
                    }
                    speechEngine?.setOnUtteranceProgressListener(makeUtteranceCallbacks())
                }
                // Only a failed initial check leads to an install attempt; a non-pass install
                // result lands in the else branch, so at most one install is offered.
                requestCode == TTS_INIT_REQUEST_CODE -> {
                    // engine is missing voice packs.. install?
                    val installIntent = Intent()
                    installIntent.action = TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA
                    startActivityForTtsHostResult(installIntent, TTS_INSTALL_REQUEST_CODE)
                }
                else -> {
                    // something is hosed with TTS. Bail.
                    dontSpeak()
                }
            }
        }
    }

    fun startActivityForTtsHostResult(intent: Intent, requestCode: Int)

    /**
     * Works as a toggle: tapping the quote being spoken stops it, while tapping a different quote
     * stops the current one and speaks the new one.
     */
    fun playWhenReadyOrStop(quoteUuid: String, quoteText: String, languageTag: String?, voiceId: String?) {
        if (speechEngine?.isSpeaking == true) {
            val thisIsSameQuote = lastSpeechRequest?.quoteUuid == quoteUuid
            speechEngine?.stop()
            lastSpeechRequest = null
            if (thisIsSameQuote) {
                return
            }
        }

        val request = SpeechRequest(quoteUuid, quoteText, languageTag, voiceId)
        lastSpeechRequest = request

        val currentEngine = speechEngine
        if (currentEngine != null) {
            currentEngine.speakNow(request)
            return
        }

        // Without an engine, the request stays stored so the post-initialization replay can speak
        // it.
        checkReadinessToUseTTS()
    }

    fun speakSampleVoice(voice: Voice, sampleText: String) {
        speechEngine?.speakSampleVoice(voice, sampleText)
    }

    fun stopPlayback() {
        speechEngine?.stop()
    }

    fun shutdownSpeechEngine() {
        speechEngine?.shutdown()
        // Clearing the reference makes the next playback or initialization run the readiness check
        // again.
        speechEngine = null
    }


    /*
     * Private
     */

    private fun makeUtteranceCallbacks(): UtteranceProgressListener {
        // Completion and error both clear the request and report onDone, so the host gets one end
        // signal either way.
        return object : UtteranceProgressListener() {
            override fun onDone(utteranceId: String?) {
                lastSpeechRequest = null
                textToSpeechCallback?.onDone()
            }

            @Deprecated("See UtteranceProgressListener")
            override fun onError(utteranceId: String?) {
                lastSpeechRequest = null
                textToSpeechCallback?.onDone()
            }

            override fun onStart(utteranceId: String?) {
                // NOP
            }
        }
    }

    private fun checkReadinessToUseTTS() {
        val intent = Intent()
        intent.action = TextToSpeech.Engine.ACTION_CHECK_TTS_DATA
        // A null resolution means no installed app handles the data check; the user sees a toast
        // and the pending request is dropped.
        val activity = ApplicationUtil.context.packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)
        if (activity != null) {
            startActivityForTtsHostResult(intent, TTS_INIT_REQUEST_CODE)
        } else {
            Toast.makeText(ApplicationUtil.context, ApplicationUtil.context.getString(R.string.tts_not_found), Toast.LENGTH_LONG).show()
            lastSpeechRequest = null
        }
    }

    private fun TextToSpeech.speakNow(request: SpeechRequest) {
        // The language tag is used directly only when no voice is requested; otherwise a different
        // requested voice is tried, and the tag is the fallback when that voice is not found, e.g.
        // voiceId "x" unknown with tag "de" sets the language to German.
        if (request.voiceId == null && request.languageTag != null) {
            setEngineLanguage(request.languageTag)
        } else {
            val currentEngineVoiceName = speechEngine?.voice?.name
            val requestedVoiceName = request.voiceId
            if (currentEngineVoiceName != requestedVoiceName && setEngineVoiceForRequest(request.voiceId) == false) {
                request.languageTag?.let { setEngineLanguage(it) }
            }
        }

        // QUEUE_FLUSH discards anything still queued, and the quote id serves as the utterance id.
        speak(request.quoteText, TextToSpeech.QUEUE_FLUSH, null, request.quoteUuid)
    }

    // e.g. "en"
    private fun TextToSpeech.setEngineLanguage(desired: String) {
        // Only the current voice's language code is compared, and the locale is switched only when
        // the availability check returns exactly LANG_AVAILABLE, so results such as
        // LANG_COUNTRY_AVAILABLE leave it unchanged.
        val currentLanguage = voice?.locale?.language
        val desiredLocale = Locale(desired)
        if (currentLanguage != desired && isLanguageAvailable(desiredLocale) == TextToSpeech.LANG_AVAILABLE) {
            language = desiredLocale
        }
    }

    /**
     * Matches the id against voice names exactly; it returns false for a null id, a null voice set
     * or no match.
     */
    private fun setEngineVoiceForRequest(voiceId: String?): Boolean {
        if (voiceId == null) return false
        this.availableVoices?.let { voices ->
            voices.find { voice ->
                voice.name == voiceId
            }?.let { voice ->
                speechEngine?.voice = voice
                return true
            }
        }
        return false
    }

    private fun TextToSpeech.speakSampleVoice(voice: Voice, sampleText: String) {
        // The sample voice stays set on the engine for later requests unless speakNow changes it,
        // and the shared progress listener also fires onDone for samples.
        this.voice = voice
        this.speak(sampleText, TextToSpeech.QUEUE_FLUSH, null, voice.name)
    }

    private fun dontSpeak() {
        lastSpeechRequest = null
    }
}
