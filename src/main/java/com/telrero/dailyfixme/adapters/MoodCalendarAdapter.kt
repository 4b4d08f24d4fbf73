/*
 * Lays out a mood calendar grid whose first seven positions are weekday name headers and whose
 * remaining positions each show one entry of daysList. getItemViewType picks the cell kind by
 * position, onCreateViewHolder builds the matching holder from that type, and onBindViewHolder
 * dispatches on the holder's class. A date cell formats its date as yyyy-MM-dd, looks for a mood
 * history with that exact date string, and shows either that mood's emoji or the plain day emoji.
 */
package com.telrero.dailyfixme.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telrero.dailyfixme.databinding.CalendarDayViewBinding
import com.telrero.dailyfixme.databinding.CalendarMoodItemBinding
import com.telrero.dailyfixme.models.MoodHistories
import com.telrero.dailyfixme.scenes.habitsmoodselection.EmojiMood
import com.telrero.dailyfixme.utils.gone
import com.telrero.dailyfixme.utils.visible
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class MoodCalendarAdapter(
    private var daysList: List<Date>,
    private var moodHistories: List<MoodHistories>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Type 0 only comes from positions 0 to 6, the header row.
        return if (viewType == 0) {
            val binding: CalendarDayViewBinding = CalendarDayViewBinding.inflate(LayoutInflater.from(parent.context))
            HeaderViewHolder(binding)
        } else {
            val binding: CalendarMoodItemBinding = CalendarMoodItemBinding.inflate(LayoutInflater.from(parent.context))
            DateViewHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is DateViewHolder) {
            // The seven header cells shift every date back by seven, so position 7 shows
            // daysList[0]. getItemCount keeps the largest index at daysList.size - 1.
            val date = daysList[position - 7]
            // A match needs each MoodHistories.date to be stored in this same yyyy-MM-dd form.
            // find returns the first match, or null when the date has no record.
            val dateString = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date)

            // Look up the mood recorded on this date, if any
            val moodHistory = moodHistories.find { it.date == dateString }
            val moodType = moodHistory?.moodType
            // The "d" pattern gives the day of the month without a leading zero, for example "5"
            // for the fifth.
            val dayOfWeek = SimpleDateFormat("d", Locale.getDefault()).format(date)

            holder.bind(dayOfWeek, moodType)
        } else if (holder is HeaderViewHolder) {
            val dayOfWeek = getDayOfWeekName(position)
            holder.bind(dayOfWeek)
        }
    }

    override fun getItemCount(): Int {
        //add the weekday header row
        return daysList.size + 7
    }

    private fun getDayOfWeekName(position: Int): String {
        //get the short weekday name for a header column, starting from Monday
        val calendar = Calendar.getInstance()

        // This moves the calendar to the Monday of its current week. Only the weekday name is used
        // afterwards, so the exact date does not matter.
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY) // Set to Monday

        // Header position p lands p - 7 days after Monday. Position 0 gives the Monday one week
        // earlier, and position 3 gives a Thursday. The weekday sequence therefore always runs
        // Monday to Sunday.
        calendar.add(Calendar.DAY_OF_WEEK, position - 7)

        // "EEE" gives the abbreviated weekday name in the device locale, such as "Mon" in English.
        return SimpleDateFormat("EEE", Locale.getDefault()).format(calendar.time)
    }

    override fun getItemViewType(position: Int): Int {
        return if (position < 7) {
            //weekday header row
            0
        } else {
            1
        }
    }

    inner class DateViewHolder(val binding: CalendarMoodItemBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Holders are recycled, so both branches set the visibility of both views on every bind.
         */
        fun bind(date: String, moodType: String?) {
            binding.dayOfWeek.text = date

            // Ensure moodType is handled gracefully when null
            if (moodType != null) {
                // The mood type is upper-cased before the lookup. The emoji text is changed only
                // when the lookup finds a match.
                val emojiMood = EmojiMood.fromMoodByType(moodType.uppercase())
                // Set the emoji when the mood type is known
                emojiMood?.let {
                    binding.emoji.text = it.emoji
                }
                gone(binding.dayEmoji)
                visible(binding.emoji)
            } else {
                visible(binding.dayEmoji)
                gone(binding.emoji)
            }
        }
    }

    inner class HeaderViewHolder(val binding: CalendarDayViewBinding) : RecyclerView.ViewHolder(binding.root) {
        // Bind calendar days row at the top of the calendar
        fun bind(dayName: String) {
            binding.dayOfWeek.text = dayName
        }
    }
}
