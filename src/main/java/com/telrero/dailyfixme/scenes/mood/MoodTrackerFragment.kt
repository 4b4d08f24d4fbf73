/*
 * Shows the mood tracker screen: highlight cards for the most and least frequent mood, a month
 * calendar of mood history, a filterable stats list, and a daily reminder switch with a time
 * picker. onCreateView inflates the binding, applies themes and wires the buttons, then
 * onLateCreateView asks the presenter for tracker data. The presenter reports back through
 * onMoodTrackerLoadStart, then onMoodTrackerDataCompleted or onLoadFailed. Stats reloads from the
 * filter arrive through onLoadStart and onLoadCompleted. Reminder changes go to
 * MoodNotificationPresenter, which reports through onMoodNotificationUpdate.
 */
package com.telrero.dailyfixme.scenes.mood

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.adapters.MoodCalendarAdapter
import com.telrero.dailyfixme.adapters.MoodStatsAdapter
import com.telrero.dailyfixme.api.responses.MoodResponse
import com.telrero.dailyfixme.api.responses.MoodStatsResponse
import com.telrero.dailyfixme.databinding.MoodTrackerFragmentBinding
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.scenes.container.ContainableFragment
import com.telrero.dailyfixme.scenes.container.ContainerAbstract
import com.telrero.dailyfixme.scenes.habitsmoodselection.EmojiMood
import com.telrero.dailyfixme.scenes.mood.moodNotificationDialog.MoodNotification
import com.telrero.dailyfixme.scenes.mood.moodNotificationDialog.MoodNotificationPresenter
import com.telrero.dailyfixme.scenes.mood.moodNotificationDialog.MoodNotificationView
import com.telrero.dailyfixme.scenes.mood.moodtrackerspinner.MoodTrackerSpinnerAdapter
import com.telrero.dailyfixme.utils.DateUtil
import com.telrero.dailyfixme.utils.DayOfWeekTimeSelector
import com.telrero.dailyfixme.utils.LayoutUtil
import com.telrero.dailyfixme.utils.OnDateTimeSelectedListener
import com.telrero.dailyfixme.utils.gone
import com.telrero.dailyfixme.utils.inVisible
import com.telrero.dailyfixme.utils.visible
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Acts as the view for two presenters, each built with this fragment at construction, so their
 * callbacks can arrive only after binding has been set in onCreateView.
 */
class MoodTrackerFragment : ContainableFragment(), MoodView, MoodNotificationView {
    override val showsAdBanner = false
    override val showsNavbar = false
    override val layoutId = R.layout.mood_tracker_fragment
    override val rootLayoutId = R.id.mood_tracker_fragment
    override val isRootFragment = false

    internal val presenter: MoodPresenter = Mood(this)
    private val moodNotificationPresenter: MoodNotificationPresenter = MoodNotification(this)
    /**
     * Assigned only in onMoodTrackerDataCompleted, which then attaches its listener, so it must
     * not be read before tracker data has loaded.
     */
    private lateinit var reminderDayOfWeekTimeSelector: DayOfWeekTimeSelector

    /**
     * Maps view ids in the inflated layout to the theme that applyTheme gives each of them.
     */
    override val themedElements: Map<Int, ViewTheme> = mapOf(
        Pair(R.id.toolbar, ViewTheme.TOOLBAR),
        Pair(R.id.retry_button, ViewTheme.DFM_BUTTON_PERSONAL_PRIMARY_COMPANY_BLACK),
        Pair(R.id.icon_back, ViewTheme.DFM_IMAGE_BUTTON_BLACK),
        Pair(R.id.icon_forward, ViewTheme.DFM_IMAGE_BUTTON_BLACK),
        Pair(R.id.close_button, ViewTheme.DFM_IMAGE_BUTTON_LAYERED_COMPANY_BG_ON_PRIMARY_PERSONAL_PRIMARY_ON_WHITE)
    )

    /**
     * Set in onCreateView before any view callback can run; every other method reaches its views
     * through it.
     */
    lateinit var binding: MoodTrackerFragmentBinding

    companion object {
        fun newInstance(): MoodTrackerFragment {
            return MoodTrackerFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(layoutInflater, layoutId, container, attachToRoot)
        return binding.root.apply {
            applyTheme(this)
            setupButtons(this)
            // Called last, so the theme and click listeners are in place before the presenter
            // starts loading.
            onLateCreateView(binding.root, container)
        }
    }

    override fun onLateCreateView(view: View, container: ViewGroup?) {
        super.onLateCreateView(view, container)
        presenter.getMoodTracker()
    }

    /**
     * The null check keeps the spinner adapter and listener from being set up again when tracker
     * data is delivered a second time, such as after a retry.
     */
    private fun setupStatsFilter() {
        binding.apply {
            if (spinner.adapter == null) {
                val moodEnumValues = resources.getStringArray(R.array.mood_filter_value)
                val moodFilter = resources.getStringArray(R.array.mood_filters)
                // The spinner shows the readable filter names, while the listener gets both arrays
                // so it can match a selected label to its value.
                val adapter = MoodTrackerSpinnerAdapter(requireContext(), moodFilter.toList())
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                spinner.adapter = adapter
                // Tapping the filter row opens the spinner's dropdown.
                filter.setOnClickListener { spinner.performClick() }
                spinner.onItemSelectedListener = MoodTrackerFragmentStatsFilterListener(true,this@MoodTrackerFragment, moodEnumValues, moodFilter, binding)
            }
        }
    }

    override fun setupButtons(root: View) {
        binding.apply {
            // A null outline provider gives the app bar no outline, so it casts no elevation
            // shadow.
            collapsibleAppbar.outlineProvider = null
            closeButton.setOnClickListener {
                (activity as? ContainerAbstract)?.navigateBackWith(Bundle())
            }
            // Swaps the retry layout back for the content and runs the full tracker load again.
            retryButton.setOnClickListener {
                gone(retryLayout)
                visible(contentContainer)
                presenter.getMoodTracker()
            }
        }
    }

    /**
     * Hides all content when loading fails, leaving only the retry layout.
     */
    override fun onLoadFailed() {
        binding.run {
            gone(contentContainer)
            visible(retryLayout)
        }
    }

    /**
     * Drives the stats-list loading state. The empty and retry views are hidden in both branches,
     * and the list and spinner take turns being shown.
     */
    override fun onLoadStart(loadStart: Boolean) {
        binding.run {
            gone(emptyMoodStats)
            gone(retryLayout)
            if (loadStart) {
                inVisible(moodStatsRecycler)
                visible(loadingIndicator)
            } else {
                visible(moodStatsRecycler)
                gone(loadingIndicator)
            }
        }
    }

    /**
     * Drives the whole-screen loading state, with a blink animation on the indicator that is
     * cleared once loading ends.
     */
    override fun onMoodTrackerLoadStart(loadStart: Boolean) {
        binding.run {
            if (loadStart) {
                gone(contentContainer)
                visible(loadingMoodTracker)
                loadingMoodTracker.startAnimation(AnimationUtils.loadAnimation(requireContext(), R.anim.blink_animation))
            } else {
                visible(contentContainer)
                gone(loadingMoodTracker)
                loadingMoodTracker.clearAnimation()
            }
        }
    }

    /**
     * The update applies only once onMoodTrackerDataCompleted has set a MoodStatsAdapter. Before
     * that, the cast gives null and the response is dropped.
     */
    override fun onLoadCompleted(response: MoodStatsResponse) {
        binding.moodStatsRecycler.run {
            (adapter as? MoodStatsAdapter)?.run { updateMoodStats(response.moodStats.moods) }
        }
    }

    /**
     * Turns a picked "hh:mm a" time into 24-hour form. On a ParseException the input is returned
     * unchanged.
     */
    private fun getFromattedTime(dateTime: String): String {
        var time = dateTime
        try {
            time = DateUtil.timeToTwentyFourHourFormat(time, "hh:mm a")
        } catch (e: ParseException) {
        }
        return time
    }

    /**
     * Only failures are shown to the user, as a toast. A successful update gives no feedback.
     */
    override fun onMoodNotificationUpdate(failed: Boolean) {
        if (failed) {
            LayoutUtil.simpleToast(getString(R.string.unable_to_update_mood_reminder), requireActivity())
        }
    }

    /**
     * One Calendar, starting at the current month, is captured by both arrow listeners, so each
     * tap moves on from the month shown last and not from today.
     */
    override fun onMoodTrackerDataCompleted(response: MoodResponse) {
        val moodHighlights = response.moodHighlights
        val moodHistory = response.moodHistories
        val moodStats = response.moodStats
        val calendar = Calendar.getInstance()
        val daysInMonth = DateUtil.getDaysInMonth(calendar[Calendar.MONTH], calendar[Calendar.YEAR])
        val sdf = SimpleDateFormat("MMMM, yyyy", Locale.getDefault())
        binding.run {
            val activity = requireActivity()

            // A new selector is built on each delivery and bound to the reminder input, with picks
            // limited to fifteen-minute steps.
            reminderDayOfWeekTimeSelector = DayOfWeekTimeSelector(
                activity, reminderInput, false
            ).apply {
                setFifteenMinuteInterval()
            }

            // The switch and the input's enabled state both mirror the server's reminder flag. The
            // switch handler below relies on this pairing.
            reminderSwitch.isChecked = response.reminderEnabled
            reminderInput.isEnabled = response.reminderEnabled
            var timeString = response.reminderTime
            try {
                // Converts the stored "HH:mm:ss" time for display. If parsing fails, the raw
                // server string is shown.
                timeString = DateUtil.timeTwentyFourHourToAmPm(timeString, "HH:mm:ss")
            } catch (e: ParseException) {
            }
            reminderInput.setText(timeString)
            gone(averageLayout)

            // A card is hidden when its mood type is null. Its percentage is then never shown.
            if (moodHighlights.mostFrequentMood?.moodType == null) {
                gone(frequentLayout)
            } else {
                val mostFrequentLayout = includeFrequentLayout
                mostFrequentLayout.run {
                    moodCategory.setText(getResources().getString(R.string.your_most_frequent_mood))
                    moodHighlights.mostFrequentMood?.moodType?.apply {
                        // The lookup uses the upper-cased type. If no EmojiMood matches, the emoji
                        // text is left as the layout default.
                        val moodEnum: EmojiMood? = EmojiMood.fromMoodByType(toUpperCase(Locale.ROOT))
                        moodEnum?.let{ mood ->
                            emoji.text = mood.emoji
                        }
                    }
                    moodHighlights.mostFrequentMood?.moodType?.let {
                        // Capitalizes only the first letter, e.g. "happy" becomes "Happy".
                        val firstLetter = it.substring(0, 1).toUpperCase(Locale.ROOT)
                        val restOfWord = it.substring(1)
                        mood.text = firstLetter + restOfWord
                    }
                    moodScore.setText("${moodHighlights.mostFrequentMood?.percentage}%")
                }
            }

            if (moodHighlights.leastFrequentMood?.moodType == null) {
                gone(leastfrequentLayout)
            } else {
                val leastFrequentLayout = includeLeastFrequent
                leastFrequentLayout.run {
                    moodCategory.setText(getResources().getString(R.string.your_least_frequent_mood))
                    moodHighlights.leastFrequentMood?.moodType?.apply {
                        val moodEnum: EmojiMood? = EmojiMood.fromMoodByType(toUpperCase(Locale.ROOT))
                        moodEnum?.let{ mood ->
                            emoji.text = mood.emoji
                        }
                    }
                    moodHighlights.leastFrequentMood?.moodType?.let {
                        val firstLetter = it.substring(0, 1).toUpperCase(Locale.ROOT)
                        val restOfWord = it.substring(1)
                        mood.text = firstLetter + restOfWord
                    }
                    moodScore.setText("${moodHighlights.leastFrequentMood?.percentage}%")
                }
            }

            // The shared section header is hidden only when both highlight cards are gone.
            if (leastfrequentLayout.visibility == View.GONE && frequentLayout.visibility == View.GONE) {
                gone(moodCategory)
            }

            monthYearTextVIew.text = sdf.format(calendar.time)
            recyclerCalendarView.run {
                // The adapter gets the day count of the shown month and the whole history list.
                // Seven grid columns give one row per week.
                adapter = MoodCalendarAdapter(daysInMonth, moodHistory)
                layoutManager = GridLayoutManager(getActivity(), 7)
                addItemDecoration(MoodCalendarItemDecoration(this))
                // The presenter's gesture detector is tied to the arrow icons. The touch listener
                // returns false, so the RecyclerView still handles every event itself.
                val gesture = presenter.getGesture(requireActivity(), iconBack, iconForward)
                val itemTouchHelper = presenter.itemTouchListener
                setOnTouchListener { v, event ->
                    gesture.onTouchEvent(event)
                    false
                }
                itemTouchHelper.attachToRecyclerView(this)
            }
            iconBack.setOnClickListener {
                // Calendar.add rolls the year over, so going back from January shows December of
                // the previous year.
                calendar.add(Calendar.MONTH, -1)
                val daysInMonth =
                    DateUtil.getDaysInMonth(calendar[Calendar.MONTH], calendar[Calendar.YEAR])
                // A new adapter is built with the same history. Only the month's day count
                // changes.
                recyclerCalendarView.adapter = MoodCalendarAdapter(daysInMonth, moodHistory)
                monthYearTextVIew.text = sdf.format(calendar.time)
            }
            iconForward.setOnClickListener {
                calendar.add(Calendar.MONTH, 1)
                val daysInMonth =
                    DateUtil.getDaysInMonth(calendar[Calendar.MONTH], calendar[Calendar.YEAR])
                recyclerCalendarView.adapter = MoodCalendarAdapter(daysInMonth, moodHistory)
                monthYearTextVIew.text = sdf.format(calendar.time)
            }

            setupStatsFilter()

            // Tracker data always shows the stats list and hides the empty state before filling it
            // with the unfiltered stats.
            visible(moodStatsRecycler)
            gone(emptyMoodStats)
            moodStatsRecycler.adapter = MoodStatsAdapter(moodStats.moods)

            reminderSwitch.setOnClickListener {
                // Flips the input's enabled state instead of reading the switch, so it stays
                // correct only while the two start in sync, as set above.
                reminderInput.isEnabled = !reminderInput.isEnabled
                // Each toggle sends the default time from resources with the new switch state, not
                // the time currently shown in the input.
                moodNotificationPresenter.updateMoodNotification(getString(R.string.habit_default_time_24H_format), binding.reminderSwitch.isChecked)
                if (reminderSwitch.isChecked) {
                    reminderInput.setHintTextColor(Color.BLACK)
                    reminderInput.setTextColor(Color.BLACK)
                } else {
                    // When turned off, the input is greyed and its hint shows the default time.
                    reminderInput.setHintTextColor(ContextCompat.getColor(requireContext(), R.color.general_stroke_border_color))
                    reminderInput.hint = getString(R.string.habit_default_time_24H_format)
                }
            }
        }
        reminderDayOfWeekTimeSelector.setOnDateTimeSelectedListener(object : OnDateTimeSelectedListener {
            override fun onDateTimeSelected(dayInt: Int?, time: String?) {
                // A null time from the selector is ignored, and no update is sent.
                time?.let {
                    var formattedTime: String?
                    formattedTime = getFromattedTime(time)
                    // Drop the seconds when the time comes as HH:mm:ss
                    val token = formattedTime.split(":")
                    // For example, if the conversion gives "14:15:00", this leaves "14:15". An
                    // unconverted "02:15 PM" splits into only two parts and is sent unchanged.
                    if (token.size == 3) {
                        formattedTime = "${token[0]}:${token[1]}"
                    }
                    // The current switch state is sent along, so picking a time never turns the
                    // reminder on or off.
                    moodNotificationPresenter.updateMoodNotification(
                        formattedTime,
                        binding.reminderSwitch.isChecked
                    )
                }
            }
        })
    }
}
