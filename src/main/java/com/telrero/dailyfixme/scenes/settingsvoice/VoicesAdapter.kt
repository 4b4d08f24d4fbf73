/*
 * Shows text-to-speech voices as rows that each have a play/stop button and a tappable area for
 * choosing the voice. Taps only go to VoiceActionHandler. The adapter never changes play state or
 * selection by itself. The caller reports changes back: showLatestVoiceItemPlayStatus swaps in an
 * updated item and redraws its row, and notifySelectionUpdated redraws rows found by voice name.
 * Every row is bound with the same default voice.
 */
package com.telrero.dailyfixme.scenes.settingsvoice

import android.graphics.drawable.Drawable
import android.speech.tts.Voice
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.setPadding
import androidx.recyclerview.widget.RecyclerView
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.databinding.VoiceSettingItemBinding
import com.telrero.dailyfixme.models.VoiceItem

class VoicesAdapter(
    allVoices: List<VoiceItem>,
    private val default: Voice,
    private val actionHandler: VoiceActionHandler
    ) : RecyclerView.Adapter<VoicesAdapter.VoicesViewHolder>() {

    interface VoiceActionHandler {
        fun onPlay(voice: Voice)
        fun onSelect(voice: Voice)
        fun onStop(voice: Voice)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VoicesViewHolder {
        val layoutInflator = LayoutInflater.from(parent.context)
        val binding = VoiceSettingItemBinding.inflate(layoutInflator, parent, false)
        return VoicesViewHolder(binding)
    }

    /**
     * A copy of the constructor list, so replacing a row here never changes the caller's list.
     */
    private val voices = allVoices.toMutableList()

    inner class VoicesViewHolder(private val itemBinding: VoiceSettingItemBinding) : RecyclerView.ViewHolder(itemBinding.root) {
        fun bind(voice: VoiceItem) {
            // Sets the icon from the item's isPlaying flag, so the button matches the state the
            // caller last reported.
            setPlayStatusIcon(voice.isPlaying)

            itemBinding.buttonPlayStop.setOnClickListener {
                // The listener captures the item bound at this moment. An item replaced through
                // showLatestVoiceItemPlayStatus is rebound, so the next tap sees the new isPlaying
                // value.
                when (voice.isPlaying) {
                    true -> { actionHandler.onStop(voice.voice) }
                    false -> { actionHandler.onPlay(voice.voice)}
                }
            }

            itemBinding.layoutVoice.setOnClickListener{
                actionHandler.onSelect(voice.voice)
            }

            // data binding variable ids for the voice item and the default voice
            itemBinding.apply {
                setVariable(33, voice)
                setVariable(9, default)
                executePendingBindings()
            }
        }

        // The stop icon gets the smaller padding and the play icon the regular padding, so the two
        // icons show at different sizes in the same button.
        private fun setPlayStatusIcon(isPlaying : Boolean) {
            val context = itemBinding.buttonPlayStop.context
            var drawable : Drawable? = null
            when (isPlaying) {
                true -> {
                    itemBinding.buttonPlayStop.setPadding(context.resources.getDimensionPixelSize(R.dimen.padding_smaller))
                    drawable = ContextCompat.getDrawable(context, R.drawable.exo_icon_stop)
                }
                false -> {
                    itemBinding.buttonPlayStop.setPadding(context.resources.getDimensionPixelSize(R.dimen.padding_regular))
                    drawable = ContextCompat.getDrawable(context, R.drawable.play)
                }
            }
            itemBinding.buttonPlayStop.setImageDrawable(drawable)
        }

    }

    override fun getItemCount(): Int {
        return voices.size
    }

    override fun onBindViewHolder(holder: VoicesViewHolder, position: Int) {
        holder.bind(voices[position])
    }

    /**
     * The position must lie within 0 until itemCount. Outside that range the list assignment
     * throws.
     */
    fun showLatestVoiceItemPlayStatus(position: Int, updatedVoice: VoiceItem) {
        voices[position] = updatedVoice
        notifyItemChanged(position)
    }

    fun notifySelectionUpdated(previous: Voice, new: Voice) {
        // indexOfFirst gives -1 when no row has that name, and the checks below skip that case.
        // For example, with previous at 2 and new also at 2, only row 2 is redrawn.
        val previousIndex = voices.indexOfFirst { it.voice.name == previous.name }
        val newIndex = voices.indexOfFirst { it.voice.name == new.name }
        // Redraw the previous row, and the new one only if it is a different row.
        if (previousIndex != -1) { notifyItemChanged(previousIndex) }

        if (newIndex != -1 && newIndex != previousIndex) {
            notifyItemChanged(newIndex)
        }
    }
}
