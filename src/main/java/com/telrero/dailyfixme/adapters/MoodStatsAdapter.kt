package com.telrero.dailyfixme.adapters

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.databinding.IncludeMoodStatsItemBinding
import com.telrero.dailyfixme.models.MoodModel
import com.telrero.dailyfixme.scenes.habitsmoodselection.EmojiMood

/**
 * Specific adapter for emoji Mood Stats
 */
class MoodStatsAdapter(
    private var moodStats: MutableList<MoodModel>
):
    RecyclerView.Adapter<MoodStatsAdapter.MoodStatsViewHolder>() {
    inner class MoodStatsViewHolder(val binding : IncludeMoodStatsItemBinding): RecyclerView.ViewHolder(binding.root)
    {
        fun bind(mood: MoodModel, highlighted: Boolean) {

            // Rows at odd positions (1, 3, 5) get the divider colour and even rows stay white,
            // giving alternating stripes.
            val backgroundColor =
                if(highlighted) {
                    ContextCompat.getColor(binding.root.context, R.color.stats_divider)
                } else {
                    Color.WHITE
                }

            //Set the color of the alternate row.
            binding.root.setBackgroundColor(backgroundColor)

            //use the corresponding moodstat to set the emoji and color.
            val emojiMood = EmojiMood.fromMoodByType(mood.moodType.uppercase())
            emojiMood?.let {
                binding.emoji.text = it.emoji
                // The mood's colour string must be parseable by Color.parseColor, which throws on
                // an unrecognised format.
                binding.progressBar.progressTintList =
                    ColorStateList.valueOf(Color.parseColor(emojiMood.color))
            }

            // Capitalises the first letter only, e.g. "happy" becomes "Happy". An empty mood type
            // would throw here.
            binding.moodCategory.text = mood.moodType.substring(0,1).uppercase() + mood.moodType.substring(1)
            binding.progressBar.progress = mood.percentage
            binding.moodPercent.text = "${mood.percentage}%"
        }
    }



    /**
     * Update the mood stats.
     * Note: the data can either have all possible moods or
     * the moods that have only appeared such that the moods
     * that never have appeared will not be part of the passed data.
     * For cases where not all moods are involved, we merge into the
     * existing mood stat object (which contains all moods).
     */
    fun updateMoodStats(moodStatList: List<MoodModel>) {
        // The list is rebuilt on every call. Moods missing from the new data show 0, and earlier
        // percentages never carry over.
        moodStats.clear()

        //fill in all 7 moods with a default percentage of 0.
        if(moodStats.isEmpty()) {
            // This order fixes the row order on screen, whatever order the incoming stats have.
            moodStats.addAll(mutableListOf<MoodModel>(
                MoodModel("happy", 0),
                MoodModel("content", 0),
                MoodModel("neutral", 0),
                MoodModel("sad", 0),
                MoodModel("stressed", 0),
                MoodModel("tired", 0),
                MoodModel("unhappy", 0)
            ))
        }

        // Matching ignores case. Types not among the seven are dropped, and if a type repeats, the
        // last value wins.
        moodStatList.forEach { update ->
            val originalItem = moodStats.find { item ->
                item.moodType.equals(update.moodType, ignoreCase = true)
            }

            originalItem?.let { item ->
                item.percentage = update.percentage
            }
        }

        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MoodStatsViewHolder {
        val binding = IncludeMoodStatsItemBinding.inflate(LayoutInflater.from(parent.context))
        return MoodStatsViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return moodStats.size
    }

    override fun onBindViewHolder(holder: MoodStatsViewHolder, position: Int) {
        holder.bind(moodStats[position], position % 2 != 0)
    }
}
