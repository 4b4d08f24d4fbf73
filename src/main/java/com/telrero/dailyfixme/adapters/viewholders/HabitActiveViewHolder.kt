/*
 * Binds one active habit into a recycler row: the habit's type, title, motivation, image and
 * paused or active status, plus either a row of check-in marks with yes and no buttons or the
 * motivation block. bind fills the static fields first and then calls determineHabitState, which
 * chooses the row's state and switches the matching views on or off. It then attaches the card and
 * check-in click handlers. The check-in handlers change the Habit object in place (count,
 * histories and flags), so a later rebind of the same object, or a tap on the card, sees the
 * updated values. The parent is told of each tap through OnItemClickListener.
 */
package com.telrero.dailyfixme.adapters.viewholders

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.databinding.VhActiveHabitsBinding
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.models.CheckInItem
import com.telrero.dailyfixme.models.Habit
import com.telrero.dailyfixme.models.HabitHistory
import com.telrero.dailyfixme.scenes.container.ContainerAbstract
import com.telrero.dailyfixme.scenes.habitsdetail.HabitCheckInAdapter
import com.telrero.dailyfixme.scenes.habitsdetail.HabitDetailFragment
import com.telrero.dailyfixme.traits.LanguageDetectionAndTranslationHelper
import com.telrero.dailyfixme.utils.DateUtil
import com.telrero.dailyfixme.utils.LanguageChoicesHelper
import com.telrero.dailyfixme.utils.ThemeUtil
import com.telrero.dailyfixme.utils.TranslationCacheManager
import com.telrero.dailyfixme.utils.gone
import com.telrero.dailyfixme.utils.inVisible
import com.telrero.dailyfixme.utils.toDp
import com.telrero.dailyfixme.utils.visible

class HabitActiveViewHolder private constructor(val binding: VhActiveHabitsBinding,
                                                val parentActivity: ContainerAbstract)
    : RecyclerView.ViewHolder(binding.root), LanguageDetectionAndTranslationHelper {

    /**
     * Screen key passed to the translation helper for texts rendered from this holder.
     */
    override val screenOnView = TranslationCacheManager.Screen.HABITS

    /**
     * Read once when the holder is created, so a recycled holder keeps the language that was
     * selected at creation.
     */
    private val languageTag = LanguageChoicesHelper.languageSelection

    init {
        // The card stroke theme is applied once per holder, not on every bind.
        ThemeUtil.applyTheme(
            binding.root, mapOf(
                R.id.card to ViewTheme.CARD_STROKE_LIGHT_GRAY
            )
        )
    }

    companion object Factory {
        fun create(
                parentView:                           ViewGroup,
                parentActivity:                       ContainerAbstract
        ): HabitActiveViewHolder {
            val layoutInflater = LayoutInflater.from(parentView.context)
            return HabitActiveViewHolder(VhActiveHabitsBinding.inflate(layoutInflater), parentActivity)
        }
    }

    fun bind(data: Habit, listener: OnItemClickListener) {

        // Clears the spinner that a finished check-in left visible, so a recycled or rebound row
        // starts without it.
        binding.loadingProgress.gone()

        // Capitalises only the first character, so "weekly" becomes "Weekly"; an empty type is
        // left as it is.
        var formattedType = data.type
        if (formattedType.isNotEmpty()) {
            formattedType =
                formattedType[0].uppercase()
                    .toString() + formattedType.substring(1)
        }

        val imageHabitsViewHolder = binding.imageCategoryHabits

        val title = data.title

        imageHabitsViewHolder.type.text = formattedType

        renderTranslatedText(
            userLanguage = languageTag,
            uuid = data.uuid,
            value = title,
            view = imageHabitsViewHolder.title,
            lifecycle = parentActivity.lifecycle
        )

        var marginStart = 0
        // Both translated texts use the habit uuid, with the title or the motivation text as the
        // value.
        data.motivationText?.let { motivationText ->

            renderTranslatedText(
                userLanguage = languageTag,
                uuid = data.uuid,
                value = motivationText,
                view = binding.motivationDesc,
                lifecycle = parentActivity.lifecycle
            )

        }
        // Empties the text a recycled view may still hold from an earlier habit that had a
        // motivation.
        if (data.motivationText == null) binding.motivationDesc.text = ""
        // Both null and empty URLs take the else branch and hide the image container.
        if(data.imageUrl?.isNotEmpty() == true){
            imageHabitsViewHolder.imageContainer.visible()
            marginStart = 39

            Glide.with(itemView)
                .load(data.imageUrl)
                .into(imageHabitsViewHolder.image)
        }else{
            imageHabitsViewHolder.imageContainer.gone()
        }

        // The margin is written on every bind (39 with an image, 0 without), so a recycled view
        // never keeps the previous row's offset.
        val params = imageHabitsViewHolder.type.layoutParams as ViewGroup.MarginLayoutParams
        params.marginStart = marginStart
        imageHabitsViewHolder.type.layoutParams = params

        if (data.isPaused == true) imageHabitsViewHolder.status.setPause()
        else imageHabitsViewHolder.status.setActive()

        // Must run before the frequency check below, because its check-in branch can make
        // checkInsRv visible.
        val state = determineHabitState(data)

        // A habit with frequency 1 never shows the mark row, even when determineHabitState made it
        // visible.
        if (data.frequency == 1) binding.checkInsRv.gone()

        binding.apply {
            includeViewCard.viewGoal.text = parentActivity.getString(R.string.habit_view_habit)
        }
        handleViewCardClick(data, state)

        setCheckInClickListener(data, listener)

    }

    private fun setCheckInClickListener(
        habit: Habit,
        listener: OnItemClickListener
    ) {
        // With frequency 3 and count 1, a yes raises the count to 2 and only advances the marks;
        // the next yes makes it 3 and records today's history. A no always takes the recording
        // branch.
        fun clickListener(isYes: Boolean) {

            if (isYes) {
                habit.checkinCount++
            }

            //config current layer for latest check-in flow
            if (habit.checkinCount < habit.frequency && isYes) {
                if (binding.checkInsRv.adapter is HabitCheckInAdapter && binding.checkInsRv.isVisible) {
                    val adapter = binding.checkInsRv.adapter as HabitCheckInAdapter
                    adapter.checkIn(isYes)
                }
            } else {
                val currentCheckIn =
                    HabitHistory(
                        DateUtil.getTodayAsHabitHistoryFormat(),
                        status = if (isYes) "yes" else "no"
                    )
                // Builds a new list with today's entry appended, or a one-item list when histories
                // is null.
                habit.histories = habit.histories?.plus(currentCheckIn) ?: listOf(currentCheckIn)

                if (isYes) {
                    // Raising the count to frequency makes determineHabitState choose the
                    // completed branch on the next bind.
                    habit.checkinCount = habit.frequency
                }

                habit.habitCheckInIsNo = !isYes
                // Read by handleViewCardClick when the card is tapped, so the detail screen opens
                // in ACTIVE mode after this row's final check-in.
                habit.setHabitToActive = true
                binding.checkInCardView.inVisible()
                binding.cancelCardView.inVisible()
                binding.loadingProgress.visible()
            }

            // Runs for every tap, after the local state has already been changed.
            listener.onCheckin(uuid = habit.uuid, isYes = isYes)

        }
        binding.checkInCardView.setOnClickListener { clickListener(isYes = true) }
        binding.cancelCardView.setOnClickListener { clickListener(isYes = false) }
    }

    private fun determineHabitState(habit: Habit): HabitDetailFragment.HabitState {
        val today = DateUtil.getTodayAsHabitHistoryFormat()

        val currentCheckIn = habit.histories?.find { it.date == today }

        // Set only for weekly habits with a creation date: getStartOfWeek is called with today and
        // the weekday of creation. In every other case it is null, and followUpCheckIn is then
        // null too.
        val followUpDate = habit.type
            .takeIf { it == "weekly" && habit.createdAt != null }
            ?.let {
                habit.createdAt?.let { createdAt -> DateUtil.getDayOfWeek(createdAt) }
                    ?.let { dayOfWeek -> DateUtil.getStartOfWeek(today, dayOfWeek) }
            }

        val followUpCheckIn = habit.histories?.find { it.date.equals(followUpDate, ignoreCase = true) }

        // The branches are checked in order: paused first, then completed, then a "no" entry for
        // today or for the weekly follow-up date, and only then the check-in state.
        return when {
            habit.isPaused == true -> {
                binding.checkInsRv.gone()
                showMotivationAndHideCheckIn(habit)
                HabitDetailFragment.HabitState.PAUSED
            }
            habit.checkinCount >= habit.frequency -> {
                binding.checkInsRv.gone()
                showMotivationAndHideCheckIn(habit)
                HabitDetailFragment.HabitState.ACTIVE
            }
            (followUpCheckIn != null && followUpCheckIn.status.equals("no", ignoreCase = true)) ||
                    (currentCheckIn != null && currentCheckIn.status.equals("no", ignoreCase = true)) -> {
                binding.checkInsRv.gone()
                showMotivationAndHideCheckIn(habit)
                HabitDetailFragment.HabitState.ACTIVE
            }
            else -> {
                // With frequency 3 and checkinCount 1 this yields one checked mark followed by two
                // unlogged ones.
                val checkInList = List(habit.frequency) { index ->
                    when {
                        followUpCheckIn != null && !followUpCheckIn.status.equals("no", ignoreCase = true) &&
                                habit.checkinCount == 0 -> CheckInItem(isCheckedIn = false, notLogged = true)
                        habit.checkinCount > index -> CheckInItem(isCheckedIn = true, notLogged = false)
                        else -> CheckInItem(isCheckedIn = false, notLogged = true)
                    }
                }

                if (checkInList.isNotEmpty()) {
                    binding.checkInsRv.visible()
                    binding.checkInsRv.apply {
                        adapter =
                            HabitCheckInAdapter(checkInList)
                        // Holders are recycled, so the decoration and touch listener are added
                        // only on the first bind; otherwise the gaps and listeners would pile up.
                        if (itemDecorationCount == 0) {
                            addItemDecoration(object : RecyclerView.ItemDecoration() {
                                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                                    val position = parent.getChildAdapterPosition(view)

                                    // Every adapter position gets a 6dp right gap. When no adapter
                                    // is set, the bound of -1 stops any offset from applying.
                                    if (position < (parent.adapter?.itemCount ?: -1)) {
                                        outRect.right = 6.toDp(parentActivity.applicationContext)
                                    }
                                }
                            })
                            addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
                                override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                                    // Only the finger-up event is intercepted and turned into a
                                    // card click, so tapping the mark row opens the detail screen
                                    // like the rest of the card.
                                    if (e.action == MotionEvent.ACTION_UP) {
                                        binding.card.performClick()
                                        return true
                                    }
                                    return false
                                }

                                override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

                                override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}

                            })
                        }
                    }
                } else {
                    binding.checkInsRv.gone()
                }
                showCheckInAndHideMotivation()
                HabitDetailFragment.HabitState.CHECK_IN
            }
        }
    }

    private fun handleViewCardClick(habit: Habit, state: HabitDetailFragment.HabitState) {
        // The state passed in was computed at bind time; setHabitToActive is read only when the
        // card is tapped.
        binding.card.setOnClickListener {
            parentActivity.pushFragment(
                HabitDetailFragment.newInstance(
                    habitDetail = habit,
                    isFromStatsAndAchievement = false,
                    allowToStart = false,
                    mode = if (habit.setHabitToActive) HabitDetailFragment.HabitState.ACTIVE else state
                )
            )
        }
    }

    /**
     * Used for the paused, completed and "no" states. It also hides the spinner and both buttons.
     */
    fun showMotivationAndHideCheckIn(data: Habit) {
        binding.apply {
            motivationTitle.visible()
            motivationDesc.visible()
            viewLayout.visible()
            checkInsRv.gone()
            view.inVisible()
            checkinHeaderLbl.inVisible()
            checkInCardView.inVisible()
            cancelCardView.inVisible()
            loadingProgress.gone()
        }
    }

    /**
     * Does not touch loadingProgress; bind has already hidden it.
     */
    fun showCheckInAndHideMotivation() {
        binding.apply {
            motivationTitle.inVisible()
            motivationDesc.inVisible()
            viewLayout.inVisible()
            view.visible()
            checkinHeaderLbl.visible()
            binding.checkinHeaderLbl.text = parentActivity.getString(R.string.how_did_you_do_today)
            checkInCardView.visible()
            cancelCardView.visible()
        }
    }

    /**
     * An extension kept inside the holder so it can reach parentActivity for the string and colour
     * resources.
     */
    private fun TextView.setActive() {
        text = parentActivity.getString(R.string.habit_status_active)
        setTextColor(ContextCompat.getColor(parentActivity, R.color.completed_green))
    }

    private fun TextView.setPause() {
        text = parentActivity.getString(R.string.habit_status_pause)
        setTextColor(ContextCompat.getColor(parentActivity, R.color.habit_status_pause))
    }

    /**
     * Implemented by the owner of the list, which receives the habit uuid and the answer after the
     * row has updated itself.
     */
    interface OnItemClickListener {
        fun onCheckin(uuid: String, isYes: Boolean)
    }

}
