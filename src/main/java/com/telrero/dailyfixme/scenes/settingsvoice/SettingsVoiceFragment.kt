/*
 * Lists the device's text-to-speech voices, lets the user play a sample sentence with each one,
 * and saves the chosen voice together with its engine. The flow starts in onViewCreated, which
 * asks the hosting activity to start its speech engine. When the engine is ready, the callback
 * filters and labels the voices and stores them in the activity-scoped view model. It then fetches
 * the sample text, translated when the language is not English, and only after that builds the
 * adapter. Play, stop and select events from the adapter change the view model first and then
 * refresh the affected rows.
 */
package com.telrero.dailyfixme.scenes.settingsvoice

import android.content.Intent
import android.os.Bundle
import android.speech.tts.Voice
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.databinding.FragmentSettingsVoiceBinding
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.models.VoiceItem
import com.telrero.dailyfixme.scenes.container.ContainableFragment
import com.telrero.dailyfixme.scenes.container.ContainerAbstract
import com.telrero.dailyfixme.traits.LanguageDetectionAndTranslationHelper
import com.telrero.dailyfixme.traits.TextToSpeechHost
import com.telrero.dailyfixme.utils.LanguageChoicesHelper
import com.telrero.dailyfixme.utils.LanguageLoader
import com.telrero.dailyfixme.utils.SharedPrefUtil
import com.telrero.dailyfixme.utils.TranslationCacheManager
import com.telrero.dailyfixme.utils.TranslationData
import com.telrero.dailyfixme.utils.gone
import com.telrero.dailyfixme.viewmodels.VoiceSettingsViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * onSelect saves the engine under this key and onInitialized reads it back, but both use the same
 * text as a literal, so a change here must also be made at those call sites.
 */
const val PREF_SELECTED_TTS_ENGINE = "TextToSpeechEngine"
const val PREF_SELECTED_TTS_VOICE_ID = "TextToSpeechVoiceSelection"

/**
 * A Fragment to display and customise Text-to-Speech Settings
 */
class SettingsVoiceFragment : ContainableFragment(), LanguageDetectionAndTranslationHelper {

    override val isRootFragment = false
    override val showsNavbar: Boolean = false
    override val layoutId = R.layout.fragment_settings_voice
    override val rootLayoutId = R.id.fragment_settings_voice
    override val screenOnView = TranslationCacheManager.Screen.SETTINGS_VOICE

    private lateinit var binding: FragmentSettingsVoiceBinding

    /**
     * This view model is scoped to the activity, so it outlives this view, which is why
     * onDestroyView clears the voices.
     */
    private val voiceSettingsViewModel by activityViewModels<VoiceSettingsViewModel>()

    //Language tag for translation and other contexts
    private val languageTag: String = LanguageChoicesHelper.languageSelection ?: "en"

    override var themedElements = mapOf(
        R.id.toolbar_header to ViewTheme.TOOLBAR,
        R.id.button_back to ViewTheme.DFM_IMAGE_BUTTON_LAYERED_COMPANY_BG_ON_PRIMARY_PERSONAL_PRIMARY_ON_WHITE,
        R.id.header_underline_bottom to ViewTheme.BG_COLOUR_PERSONAL_PRIMARY_COMPANY_BACKGROUND,
        R.id.button_open_device_settings to ViewTheme.DFM_WIDGET_BUSINESS_BLACK_PERSONAL_PRIMARY,
        R.id.progress_loading to ViewTheme.LOADING_INDICATOR
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the activity is not a TextToSpeechHost the engine is never started, so the list is
        // never filled and the loading layout stays visible.
        val textToSpeechHost = activity as? TextToSpeechHost ?: return
        textToSpeechHost.initTextToSpeechEngine(
            createTextToSpeechHostCallback(textToSpeechHost)
        )
    }

    /**
     * Setup click events for buttons in this fragment
     */
    override fun setupButtons(view: View) {

        binding.buttonBack.setOnClickListener {
            val containerAbstract = (activity as? ContainerAbstract)
            containerAbstract?.onBackPressed()
        }

        binding.buttonOpenDeviceSettings.setOnClickListener {
            // This opens the system text-to-speech settings screen by its intent action; this
            // fragment offers no control over which engine is used.
            startActivity(Intent("com.android.settings.TTS_SETTINGS"))
        }
    }

    private suspend fun getTranslatedSampleText(): String {
        val defaultSampleText = getString(R.string.settings_voice_sample_text)
        // English needs no translation, so the resource string is used as it is.
        if (languageTag == "en") return defaultSampleText
        val translationData = getCachedTranslation(
            null,
            defaultSampleText,
            languageTag,
            TranslationCacheManager.Type.LABEL
        )
        // On a cache miss the coroutine suspends until the queued translation calls back. The
        // result is cached under the same original text and language, so the next visit takes the
        // cached path.
        return translationData?.translatedText ?: suspendCoroutine { continuation ->
            LanguageLoader.queueTranslation(
                lifecycle = lifecycle,
                languageTag = languageTag,
                originalText = defaultSampleText
            ) { text ->

                addToCachedTranslation(
                    null,
                    TranslationData(
                        translateLanguageCode = languageTag,
                        originalText = defaultSampleText,
                        translatedText = text
                    ),
                    TranslationCacheManager.Type.LABEL
                )

                continuation.resume(text)
            }
        }
    }

    private fun initializeRecyclerView(
        textToSpeechHost: TextToSpeechHost,
        defaultVoice: Voice
    ): Job {
        return with(binding) {
            // The loading layout is hidden as soon as the engine is ready, before the translated
            // sample text arrives, so the list can stay empty for a moment.
            layoutLoading.root.gone()
            lifecycleScope.launch {
                val textToSpeak = getTranslatedSampleText()
                withContext(Dispatchers.Main) {
                    // The adapter reads voices from the view model, so setVoices must already have
                    // run, which is why onInitialized calls this method last.
                    recyclerVoices.adapter = VoicesAdapter(
                        voiceSettingsViewModel.getVoices(),
                        defaultVoice,
                        createVoiceActionHandler(
                            textToSpeechHost = textToSpeechHost,
                            textToSpeak = textToSpeak
                        )
                    )
                }
            }
        }
    }

    /**
     * TextToSpeechHost callback, called after TextToSpeech is initialized.
     *
     * Prepares this fragment's RecyclerView for display.
     */
    private fun createTextToSpeechHostCallback(textToSpeechHost: TextToSpeechHost) =
        object : TextToSpeechHost.Callback {
            override fun onInitialized() {
                // If any of the host's values is null, the method returns before
                // initializeRecyclerView runs, so the loading layout remains.
                val allVoices = textToSpeechHost.availableVoices ?: return
                val defaultVoice = textToSpeechHost.defaultVoice ?: return
                val defaultEngine = textToSpeechHost.speechEngine
                    ?.defaultEngine ?: return

                // The saved voice only applies to the engine it was saved with
                val savedEngine = SharedPrefUtil.loadString("TextToSpeechEngine")
                // A saved voice is used only when it was saved under the current default engine. A
                // mismatch deletes the saved voice so it cannot be matched against a different
                // engine's voice names.
                val prevSelectionVoiceName = if (savedEngine != null) {
                    if (savedEngine == defaultEngine) {
                        SharedPrefUtil.loadString("TextToSpeechVoiceSelection")
                    } else {
                        SharedPrefUtil.remove("TextToSpeechVoiceSelection")
                        null
                    }
                } else {
                    null
                }

                // Only Google engines are assumed to report full language codes and a reliable
                // network flag. For other engines the language is cut to its first two characters
                // and the network requirement is ignored.
                val isGoogleVoices = defaultEngine.contains("google")

                val validVoices = arrayListOf<Voice>()
                allVoices.forEach { voice ->
                    val voiceLanguage = if (isGoogleVoices) {
                        voice.locale.language
                    } else {
                        voice.locale.language.substring(0, 2)
                    }
                    val requiresNetworkConnection =
                        if (isGoogleVoices) voice.isNetworkConnectionRequired else false
                    //Filter out invalid voices
                    //What is a "valid voice"?
                    // - Matches either the Default Voice name or the previously selected voice name OR
                    // - Voices that match users LanguageTag and DO NOT require a network connection
                    if (voice.name != defaultVoice.name
                        && voice.name != prevSelectionVoiceName
                        && (voiceLanguage != languageTag || requiresNetworkConnection)
                    ) return@forEach
                    // The default voice and the saved voice are always kept, whatever their
                    // language or network needs. Any other voice is kept only if its language
                    // matches languageTag and it works offline.
                    validVoices += voice
                }

                //Voices will be sorted by Country
                val voiceItems =
                    parseVoicesForDisplay(validVoices, defaultVoice, prevSelectionVoiceName)
                // first is the list of labelled items and second is the voice to show as selected.
                voiceSettingsViewModel.setVoices(
                    voiceItems.first,
                    voiceItems.second
                )

                initializeRecyclerView(textToSpeechHost, defaultVoice)
            }

            // When an utterance finishes, the row that was playing is switched back to its
            // not-playing state.
            override fun onDone() {
                stopCurrentlyPlaying()
            }
        }

    /**
     * Sort Voices for RecyclerView presentation
     *
     * @param validVoices - List containing voices used by the VoicesAdapter
     * @param defaultVoice - The speech engine's default Voice (fallback)
     * @param prevSelectionVoiceName - The voice name saved in SharedPreferences
     */
    private fun parseVoicesForDisplay(
        validVoices: List<Voice>,
        defaultVoice: Voice,
        prevSelectionVoiceName: String?
    ): Pair<List<VoiceItem>, Voice> {
        // A linked map counts voices per country in the order countries first appear, which gives
        // each voice a 1-based number within its country.
        val filteredVoicesByCountry = linkedMapOf<String, MutableList<Voice>>()
        // If no voice's name matches the saved name, the engine's default voice is reported as the
        // selection.
        var prevSelectionVoice = defaultVoice

        //Arrange Voices by Country
        val voiceItems = validVoices.sortedBy { it.locale.displayCountry }.map { voice ->
            if (voice.name == prevSelectionVoiceName) prevSelectionVoice = voice
            val voiceCountry = voice.locale.displayCountry!!
            val voicesInCountry =
                filteredVoicesByCountry.getOrPut(voiceCountry) { mutableListOf() }
            voicesInCountry += voice
            val countryCount = voicesInCountry.size

            // Only the default voice gets a special label, the template filled with country and
            // number, or the generic default name when its locale has no country.
            val voiceItemName = if (voice.name == defaultVoice.name) {
                if (voice.locale.displayCountry.isNullOrBlank()) {
                    binding.root.context.getString(R.string.default_voice)
                } else {
                    getString(
                        R.string.settings_voice_template,
                        voiceCountry,
                        countryCount
                    )
                }
            } else {
                "$voiceCountry $countryCount"
            }

            VoiceItem(
                displayName = voiceItemName,
                voice = voice,
                isPlaying = false
            )
        }
        return Pair(voiceItems, prevSelectionVoice)
    }

    /**
     * Handles VoicesAdapter play, stop and select events.
     *
     * Called in initializeRecyclerView
     */
    private fun createVoiceActionHandler(
        textToSpeechHost: TextToSpeechHost,
        textToSpeak: String
    ) = object : VoicesAdapter.VoiceActionHandler {
        // The previously playing row is reset before the new one is marked, so at most one row
        // shows as playing.
        override fun onPlay(voice: Voice) {
            stopCurrentlyPlaying()
            updateVoiceItemPlayStatus(voice.name, true)
            textToSpeechHost.speakSampleVoice(
                voice = voice,
                sampleText = textToSpeak
            )
        }

        override fun onStop(voice: Voice) {
            updateVoiceItemPlayStatus(voice.name, false)
            textToSpeechHost.stopPlayback()
        }

        // The old selected item is read before setSelection changes it, so the adapter can redraw
        // both the previous row and the new one. Nothing is saved or changed when there is no
        // previous selection or the host reports no engine.
        override fun onSelect(voice: Voice) {
            val oldVoiceItem = voiceSettingsViewModel.getLastSelectedVoiceItem() ?: return
            val engine = textToSpeechHost.engine ?: return
            lifecycleScope.launch {
                SharedPrefUtil.save(
                    value = voice.name,
                    saveKey = "TextToSpeechVoiceSelection"
                )
                SharedPrefUtil.save(
                    value = engine,
                    saveKey = "TextToSpeechEngine"
                )
                (binding.recyclerVoices.adapter as? VoicesAdapter)
                    ?.notifySelectionUpdated(
                        previous = oldVoiceItem,
                        new = voice
                    )
            }
            // The view model gets the new selection at once, while saving and the adapter refresh
            // happen in the launched coroutine.
            voiceSettingsViewModel.setSelection(voice)
        }
    }

    /**
     * This changes only the row state; playback itself is stopped elsewhere through the host.
     */
    private fun stopCurrentlyPlaying() {
        val lastPlayedVoiceItem = voiceSettingsViewModel.getLastPlayedVoiceItem() ?: return
        updateVoiceItemPlayStatus(
            voiceName = lastPlayedVoiceItem.voice.name,
            status = false
        )
    }

    private fun updateVoiceItemPlayStatus(voiceName: String, status: Boolean) {
        // setVoicePlayStatus returns the row position and the updated item, or null. Null skips
        // the adapter refresh.
        val voiceItemChanged =
            voiceSettingsViewModel.setVoicePlayStatus(voiceName, status) ?: return
        lifecycleScope.launch {
            (binding.recyclerVoices.adapter as? VoicesAdapter)
                ?.showLatestVoiceItemPlayStatus(
                    position = voiceItemChanged.first,
                    updatedVoice = voiceItemChanged.second
                )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // binding is assigned before the superclass call and before applyTheme. setupButtons
        // dereferences binding, so it must not run before this line.
        binding = DataBindingUtil.inflate(
            layoutInflater,
            layoutId,
            container,
            attachToRoot
        )
        val view = binding.root
        super.onCreateView(inflater, container, savedInstanceState)
        applyTheme(view)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        val textToSpeechHost = activity as? TextToSpeechHost ?: return
        // Playback is stopped and the voices cleared because both the host and the view model
        // outlive this view; otherwise audio would keep playing and stale voices would remain when
        // the screen is opened again.
        textToSpeechHost.stopPlayback()
        voiceSettingsViewModel.clearVoices()
    }

}
