/*
 * Fills a RecyclerView calendar grid for one habit. The first seven cells show weekday names from
 * Monday to Sunday, and each later cell shows one date from daysList, coloured by the matching
 * history status. Binding carries state from one cell to the next: onBindViewHolder walks dates in
 * order and keeps week, lastDay, dayOfWeek, status and isCurrentWeek between calls to mark where a
 * weekly span starts, continues and ends. DateViewHolder.bind reads dayOfWeek directly from the
 * adapter to pick its shape. Check-in and pause calls rewrite the first history's status, then
 * resetCalendar clears that state and redraws every cell.
 */
package com.telrero.dailyfixme.adapters

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.databinding.CalendarDayViewBinding
import com.telrero.dailyfixme.databinding.CalendarDayViewItemBinding
import com.telrero.dailyfixme.models.Habit
import com.telrero.dailyfixme.models.HabitHistory
import com.telrero.dailyfixme.utils.DateUtil
import com.telrero.dailyfixme.utils.LeftSideStrokeCustomDrawable
import com.telrero.dailyfixme.utils.RightSideStrokeCustomDrawable
import com.telrero.dailyfixme.utils.StrokeCustomDrawable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * With a null habit, isWeekly is false, so every date takes the daily path with no status and is
 * drawn undecorated.
 */
class HabitCalendarAdapter(
    private var daysList: List<Date>,
    private var habit: Habit?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Position of the date being bound within a weekly span (START, CENTER or END); bind reads it,
     * so it must be set before holder.bind is called.
     */
    private var dayOfWeek = 0
    /**
     * Set only when a history's start date is bound, and kept for later dates until another start
     * date or a reset changes it.
     */
    private var isCurrentWeek = false
    /**
     * Without histories it counts 0 (before today), 1 (inside today's span) and 2 (after its end);
     * with histories it indexes the deduplicated list.
     */
    private var week = 0
    /**
     * yyyy-MM-dd text of the last day of the span in progress; it is empty when no end is pending.
     */
    private var lastDay = ""
    /**
     * Status taken at the span's start and reused for its later days.
     */
    private var status = LEGEND_NOT_LOG

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == VIEW_TYPE_HEADER) {
            val binding = CalendarDayViewBinding.inflate(LayoutInflater.from(parent.context))
            HeaderViewHolder(binding)
        } else {
            // Chosen by getItemViewType, so every position from 7 onward gets a DateViewHolder.
            val binding = CalendarDayViewItemBinding.inflate(LayoutInflater.from(parent.context))
            DateViewHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Date view holder
        if (holder is DateViewHolder) {

            // The seven header cells come first, so position 7 maps to daysList[0].
            val dateItem = daysList[position - 7]
            val sdf = SimpleDateFormat("d", Locale.getDefault())
            val dayNumber = sdf.format(dateItem)
            // Same pattern as HabitHistory.date, so dates can be compared as strings.
            val sdfParser = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            val dateStr = sdfParser.format(dateItem)
            val isWeekly = habit?.type == "weekly"

            // Data not available
            if (habit?.histories.isNullOrEmpty()) {
                //Current date
                val dateCheck = DateUtil.isDateToday(dateItem)

                //Weekly habit
                if (isWeekly) {

                    // Whether this day belongs to the week being shown
                    var inCurrentWeek = true

                    // Today opens a span when none has started; if today is the 10th, lastDay
                    // becomes the 16th.
                    if (week == 0 && dateCheck) {

                        val sdfHistory = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

                        val date = getDateAfterSixDays(dateItem, sdfHistory)

                        //status
                        status = LEGEND_NOT_LOG

                        //Day
                        dayOfWeek = START
                        lastDay = date

                        // Moving week to 1 sends the following days to the CENTER branch until
                        // lastDay is reached.
                        week++
                        inCurrentWeek = dateCheck
                    } else if (lastDay.isNotEmpty() && dateStr == lastDay) {

                        // The sixth day after today closes the span, and week becomes 2, so later
                        // days fall to the final branch.
                        lastDay = ""

                        //Day
                        dayOfWeek = END

                        week++

                    } else if (week == 1) {
                        // Days between the start and the end keep inCurrentWeek true, so they get
                        // the carried status.
                        dayOfWeek = CENTER
                    } else {
                        // Days before today, and days after the span has closed, are not today, so
                        // they are drawn with no status.
                        inCurrentWeek = dateCheck
                    }

                    holder.bind(dayNumber, inCurrentWeek, if (inCurrentWeek) status else null, isWeekly)

                } else {

                    // A daily habit with no histories gets no status, so bind draws neither a fill
                    // nor an outline.
                    holder.bind(dayNumber, dateCheck, null, isWeekly)

                }

            } else { // Data Available

                // -1 means no history window holds this date; the daily branch never changes it.
                var positionFound: Int? = -1
                var currentHabit : HabitHistory?
                var habits = habit?.histories?.toMutableList()
                if (isWeekly) {
                    //Remove duplicates
                    val seenDates = HashSet<String>()
                    // Reversing before filtering keeps the last entry for each date and leaves the
                    // result reversed: [A(d1), B(d2), C(d1)] becomes [C(d1), B(d2)].
                    habits = habits
                        ?.reversed()
                        ?.filter { seenDates.add(it.date) }
                        ?.toCollection(ArrayList())

                    // Finds the first history whose window holds this date; the result is null
                    // only when habits is null.
                    positionFound = habits?.indexOfFirst { isDateInRange(dateItem, it) }

                    // Goes on when a window matched, or when habits is null, in which case the
                    // size check below stops it.
                    if (positionFound == null || positionFound != -1) {

                        // Only the first matched date moves week off 0; after that, week advances
                        // only at each span's end date.
                        if (positionFound != -1 && week == 0 && positionFound != null) {
                            week = positionFound
                        }

                        if (habits != null && week < habits.size) {
                            currentHabit = habits[week]
                            //Handle weekly
                            val endDate = sdfParser.parse(currentHabit.date)
                            // The history date is the span's first day, and its last day is six
                            // days later.
                            val sixDaysLater = DateUtil.addDaysToDate(endDate!!, 6)

                            status = currentHabit.status!!
                            lastDay = sdfParser.format(sixDaysLater)
                            dayOfWeek = CENTER

                            // Matching the history date marks the span's start.
                            if (dateStr == currentHabit.date ) {

                                dayOfWeek = START
                                // True only when this history is the last one in the deduplicated,
                                // reversed list.
                                isCurrentWeek = week == habits.size.minus(1)

                            } else {

                                // At the span's last day, week++ moves later dates on to the next
                                // history.
                                if (lastDay.isNotEmpty() && dateStr == lastDay) {
                                    lastDay = ""
                                    dayOfWeek = END
                                    week++
                                }

                            }

                        }

                    }

                    // Dates that no history window covers get no status; isCurrentWeek is the
                    // value left by the most recent start date.
                    holder.bind(
                        dayNumber,
                        isCurrentWeek = isCurrentWeek,
                        status = if (positionFound == -1) null else status,
                        true
                    )

                } else {
                    //Remove duplicates
                    val seenDates = HashSet<String>()
                    // Same deduplication as the weekly branch: the last entry per date wins.
                    habits = habits
                        ?.reversed()
                        ?.filter { seenDates.add(it.date) }
                        ?.toCollection(ArrayList())

                    //Handle daily
                    val currentDateFlag = DateUtil.isDateToday(dateItem)
                    // Daily entries match on the exact yyyy-MM-dd string only.
                    currentHabit = habits?.firstOrNull { it.date == dateStr }

                    // Mark the view holder as weekly or daily and allow handling the UI thereby
                    holder.bind(dateNumber = dayNumber,
                        status = currentHabit?.status,
                        isCurrentWeek = currentDateFlag,
                        isWeekly = isWeekly)

                }

            }

            // Header view holder
        } else if (holder is HeaderViewHolder) {
            // Positions 0 to 6 name the columns.
            val dayName = getDayOfWeekName(position)
            holder.bind(dayName)
        }
    }

    /** Helper function to check if date falls in range of a weekly goal */
    private fun isDateInRange(dateToCheck: Date, currentHistory: HabitHistory): Boolean {

        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        // The window runs from the history date through seven days later, inclusive; a history on
        // the 1st covers the 1st to the 8th.
        val startDate = sdf.parse(currentHistory.date)
        var endDate : Date? = null

        // Calculate endDate by adding 7 days
        if (startDate != null) {
            endDate = DateUtil.addDaysToDate(startDate, 7)
        }

        // Check if dateToCheck falls within the range [startDate, endDate]
        return dateToCheck >= startDate && dateToCheck <= endDate
    }


    /**
     * Seven header cells plus one cell per date.
     */
    override fun getItemCount() = daysList.size + 7

    /** Return day name of a week */
    private fun getDayOfWeekName(position: Int): String {
        val calendar = Calendar.getInstance()
        // Sets the calendar to Monday of the current week. Position 0 subtracts 7 days to give the
        // previous Monday, and position 6 subtracts 1 day to give Sunday, so the headers run
        // Monday to Sunday.
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
        calendar.add(Calendar.DAY_OF_WEEK, position - 7)

        val dayOfWeekFormat = SimpleDateFormat("EEE", Locale.getDefault())
        return dayOfWeekFormat.format(calendar.time)
    }

    /** Return date after 6 days added to provided date
     */
    fun getDateAfterSixDays(startDate: Date, sdfHistory: SimpleDateFormat): String {
        // DAY_OF_MONTH addition rolls over into the next month or year, so the 28th plus six days
        // gives a date early in the next month.
        val calendar = Calendar.getInstance()

        // Set the calendar to the starting date
        calendar.time = startDate

        // Add 6 days to the starting date
        calendar.add(Calendar.DAY_OF_MONTH, 6)

        // Return the resulting date
        return sdfHistory.format(calendar.time)
    }

    /** History view holder implementation*/
    inner class DateViewHolder(val binding: CalendarDayViewItemBinding) : RecyclerView.ViewHolder(binding.root) {

        // The layout's own colours, which each bind starts from
        private val defaultCardColor = binding.buttonCard.cardBackgroundColor
        /**
         * Captured once per holder, before any bind changes them.
         */
        private val defaultTextColors = binding.dayOfWeek.textColors

        /**
         * To handle the calendar view of habits
         * @param isWeekly Boolean - Determines if its daily habit or weekly
         * @param isCurrentWeek Boolean - determines if its in the current week or not
         * @param dateNumber String - date string to be displayed under the view
         * @param status String - status of the habit history which gets used for checking how the view should look
         * */
        fun bind(dateNumber: String, isCurrentWeek: Boolean, status: String? = null, isWeekly: Boolean = false) {
            val context = binding.root.context
            binding.dayOfWeek.text = dateNumber

            // A holder rebound after resetCalendar, or reused for another day, still carries the
            // last day's fill, outline, text colour and margins, so they are cleared first.
            binding.wrapper.background = null
            // Restores the layout's card colour and removes any outline from an earlier daily
            // bind.
            binding.buttonCard.setCardBackgroundColor(defaultCardColor)
            binding.buttonCard.strokeWidth = 0
            binding.dayOfWeek.setTextColor(defaultTextColors)
            (binding.wrapper.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                it.marginStart = 0
                it.marginEnd = 0
                // The layout params must be assigned again for the cleared margins to take effect.
                binding.wrapper.layoutParams = it
            }

            if (isWeekly) {// Handles Weekly goal

                if (status != null) {
                    // An unlogged span in the current week is drawn as an outline split into left,
                    // middle and right pieces.
                    if (isCurrentWeek && status == LEGEND_NOT_LOG) {
                        if (dayOfWeek == START) {
                            binding.wrapper.background = LeftSideStrokeCustomDrawable()
                        } else if (dayOfWeek == END) {
                            binding.wrapper.background = RightSideStrokeCustomDrawable()
                        } else if (dayOfWeek == CENTER) {
                            binding.wrapper.background = StrokeCustomDrawable()
                        }
                    } else {
                        // getStatusColor also turns the day number white for yes, no and paused.
                        val backgroundColorInt = getStatusColor(status, context)
                        if (dayOfWeek == START) {
                            setHalfCircleBackground(isStart = true, backgroundColorInt)
                        } else if (dayOfWeek == END) {
                            setHalfCircleBackground(isStart = false, backgroundColorInt)
                        } else if (dayOfWeek == CENTER) {
                            binding.wrapper.setBackgroundColor(backgroundColorInt)
                        }
                    }
                }

                // A transparent card lets the wrapper's span shape show behind the day number.
                binding.buttonCard.setCardBackgroundColor(Color.TRANSPARENT)
            } else { // Handle daily goals

                // An unlogged current day gets a thin black ring instead of a fill.
                if (isCurrentWeek && status == LEGEND_NOT_LOG) {
                    binding.buttonCard.strokeWidth = context.resources.getDimensionPixelOffset(R.dimen.border_min_stroke)
                    binding.buttonCard.strokeColor = Color.BLACK
                } else if (status != null) {
                    val backgroundColorInt = getStatusColor(status, context)
                    binding.buttonCard.setCardBackgroundColor(backgroundColorInt)
                }

            }

        }

        /** Get background colour of a calendar day */
        private fun getStatusColor(status: String, context: Context): Int {
            // Besides returning the fill colour, it sets the text colour as a side effect for some
            // statuses.
            return when (status) {
                LEGEND_YES -> {
                    binding.dayOfWeek.setTextColor(Color.WHITE)
                    ContextCompat.getColor(context, R.color.goalCompleteGreen)
                }
                LEGEND_NO -> {
                    binding.dayOfWeek.setTextColor(Color.WHITE)
                    ContextCompat.getColor(context, R.color.habit_checkin_no)
                }
                LEGEND_PAUSE -> {
                    binding.dayOfWeek.setTextColor(Color.WHITE)
                    // A paused day gets a black fill with white text.
                    Color.BLACK
                }
                LEGEND_NOT_LOG -> {
                    // An unlogged day keeps its default text colour.
                    ContextCompat.getColor(context, R.color.quote_category_border)
                }
                else -> Color.BLACK
            }
        }

        fun setHalfCircleBackground(isStart: Boolean, color: Int) {

            val halfCircleDrawable = GradientDrawable()
            halfCircleDrawable.shape = GradientDrawable.RECTANGLE
            halfCircleDrawable.setColor(color)

            // Set corner radii for different corners based on isStart
            val radius = 100f

            if (isStart) {
                // The margin change is posted, so it runs after this bind returns; the 3 is in
                // pixels.
                binding.wrapper.post {
                    val layoutParams = binding.wrapper.layoutParams
                    if (layoutParams != null && layoutParams is ViewGroup.MarginLayoutParams) {
                        layoutParams.marginStart = 3
                        binding.wrapper.layoutParams = layoutParams
                    }
                }
                // Radii come in x,y pairs for top-left, top-right, bottom-right and bottom-left,
                // so only the left corners are rounded here.
                halfCircleDrawable.cornerRadii = floatArrayOf(radius, radius, 0f, 0f, 0f, 0f, radius, radius)
            } else {
                binding.wrapper.post {
                    val layoutParams = binding.wrapper.layoutParams
                    if (layoutParams != null && layoutParams is ViewGroup.MarginLayoutParams) {
                        layoutParams.marginEnd = 3
                        binding.wrapper.layoutParams = layoutParams
                    }
                }
                // Only the right corners are rounded, which closes the span on its last day.
                halfCircleDrawable.cornerRadii = floatArrayOf(0f, 0f, radius, radius, radius, radius, 0f, 0f)
            }

            binding.wrapper.background = halfCircleDrawable
        }



    }

    /** Header view holder implementation */
    inner class HeaderViewHolder(val binding: CalendarDayViewBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(dayName: String) {
            binding.dayOfWeek.text = dayName
        }

    }

   /** Update calendar when user checks in */
   fun updateCalendarByCheckIn(isCheckedIn : Boolean) {
        // Index 0 is treated as the current entry. An empty histories list has none to update.
        habit?.histories?.firstOrNull()?.status = if (isCheckedIn) LEGEND_YES else LEGEND_NO

        // Redraws the grid so the new status shows up.
        resetCalendar()
    }

    /** Update calendar when the habit is paused or resumed */
    fun pauseResumeCalendar(paused : Boolean) {
        // Resuming sets the status back to not logged rather than to its earlier value.
        habit?.histories?.firstOrNull()?.status = if (paused) LEGEND_PAUSE else LEGEND_NOT_LOG

        resetCalendar()
    }

    /** Reset all days of calendar and set initial values to 0 */
    private fun resetCalendar() {
        // status is not cleared here, because each span sets it again when its start date is
        // bound.
        isCurrentWeek = false
        dayOfWeek = 0
        week = 0
        lastDay = ""

        // A full rebind is required because the span state is only correct when cells are bound
        // again in order from the start.
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        // Positions 0 to 6 are weekday headers, and the rest are dates.
        return if (position < 7) VIEW_TYPE_HEADER else VIEW_TYPE_DATE
    }

}
