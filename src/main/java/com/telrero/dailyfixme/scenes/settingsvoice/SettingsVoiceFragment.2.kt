package com.telrero.dailyfixme.scenes.settingsvoice

/**
 * A stored value is found only by its exact key, so renaming a key leaves values saved under the
 * old one unread.
 */
const val PREF_SELECTED_TTS_ENGINE = "TextToSpeechEngine"
const val PREF_SELECTED_TTS_VOICE_ID = "TextToSpeechVoiceSelection"
