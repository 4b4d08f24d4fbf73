/*
 * Keeps the voices offered in voice settings, the voice last selected and the item last set
 * playing. setVoices replaces the list contents and the selection together, and setVoicePlayStatus
 * swaps the named item for a copy with the new playing flag.
 */
package com.telrero.dailyfixme.viewmodels

import android.speech.tts.Voice
import androidx.lifecycle.ViewModel
import com.telrero.dailyfixme.models.VoiceItem

class VoiceSettingsViewModel: ViewModel() {
    private var _voices = mutableListOf<VoiceItem>()
    val voices get() = _voices
    @JvmName("voicesValue") fun getVoices() = voices

    var lastPlayedVoiceItem: VoiceItem? = null
        private set
    @JvmName("lastPlayedVoiceItemValue") fun getLastPlayedVoiceItem() = lastPlayedVoiceItem
    var lastSelectedVoiceItem: Voice? = null
        private set
    @JvmName("lastSelectedVoiceItemValue") fun getLastSelectedVoiceItem() = lastSelectedVoiceItem

    fun setVoices(
        newVoices: List<VoiceItem>,
        selected: Voice
    ) {
        _voices.clear()
        _voices.addAll(newVoices)
        this.lastSelectedVoiceItem = selected
    }

    /**
     * Returns the position and updated item: with voices a and b, ("b", true) gives (1, b playing)
     * and makes it lastPlayedVoiceItem; false clears lastPlayedVoiceItem whichever item it held,
     * and an unknown name returns null and changes nothing.
     */
    fun setVoicePlayStatus(voiceName: String, isPlaying: Boolean): Pair<Int, VoiceItem>? {
        val index = _voices.indexOfFirst {
            it.voice.name == voiceName
        }

        if (index > -1) {
            val itemToUpdate = _voices[index]
            _voices[index] = itemToUpdate.copy(
                isPlaying = isPlaying
            )

            if (isPlaying) {
                lastPlayedVoiceItem = _voices[index]
            } else {
                lastPlayedVoiceItem = null
            }

            return Pair(index, _voices[index])
        }

        return null
    }

    fun setSelection(voice: Voice) {
        this.lastSelectedVoiceItem = voice
    }

    fun clearVoices() {
        _voices.clear()
        _voices = mutableListOf()
    }
}
