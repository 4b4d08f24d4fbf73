/*
 * Pairs a text-to-speech Voice with a display name and a playing flag.
 */
package com.telrero.dailyfixme.models

import android.speech.tts.Voice
import androidx.annotation.Keep
import com.telrero.dailyfixme.utils.SharedPrefUtil

@Keep
data class VoiceItem(val displayName: String, val voice: Voice, val isPlaying: Boolean) {

    /**
     * True when the saved voice name, or defaultVoiceId if none is saved, equals this voice's
     * name.
     */
    fun isSelected(defaultVoiceId : String) : Boolean {
        return (
                SharedPrefUtil.loadString("TextToSpeechVoiceSelection") ?: defaultVoiceId
                )  == this.voice.name

    }
}
