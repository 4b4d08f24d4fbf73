/*
 * Holds the habit lists and page state that screens share, and exposes them as LiveData so that
 * observers see every change. The lists are loaded together by setPresetAndActiveHabits. Later
 * edits mutate the same list instance and then reassign it, which makes LiveData notify again.
 * Sorting first refreshes each habit's habitCheckInIsNo flag, because the sort order depends on
 * it.
 */
package com.telrero.dailyfixme.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telrero.dailyfixme.models.Habit
import com.telrero.dailyfixme.utils.DateUtil

class HabitViewModel: ViewModel() {
    /**
     * The JvmName renames keep the generated property accessors from clashing on the JVM with the
     * explicit get/set methods declared below.
     */
    @get:JvmName("activeHabitListLive") val activeHabitList = MutableLiveData<MutableList<Habit>>()
    @get:JvmName("presetHabitListLive") val presetHabitList = MutableLiveData<MutableList<Habit>>()
    @get:JvmName("refreshMainHabitsPageValue") @set:JvmName("assignRefreshMainHabitsPage") var refreshMainHabitsPage = true
    @get:JvmName("lastValidHabitCountValue") @set:JvmName("assignLastValidHabitCount") var lastValidHabitCount = -1
    @get:JvmName("habitEditedPositioinValue") @set:JvmName("assignHabitEditedPositioin") var habitEditedPositioin: Int? = null
    @get:JvmName("variantPositionValue") @set:JvmName("assignVariantPosition") var variantPosition: Int = -1  // -1 means no position is selected

    fun getActiveHabitList(): MutableLiveData<MutableList<Habit>> {
        return activeHabitList
    }

    fun getPresetHabitList(): MutableLiveData<MutableList<Habit>> {
        return presetHabitList
    }

    fun getVariantPosition(): Int {
        return this.variantPosition
    }

    fun setVariantPosition(variantPosition: Int) {
        this.variantPosition = variantPosition
    }

    fun getRefreshMainHabitsPage(): Boolean {
        return this.refreshMainHabitsPage
    }

    fun setRefreshMainHabitsPage(value: Boolean) {
        this.refreshMainHabitsPage = value
    }

    fun getLastValidHabitCount(): Int {
        return this.lastValidHabitCount
    }

    fun setHabitEditedPositioin(position: Int?) {
        this.habitEditedPositioin = position
    }

    fun getHabitEditedPositioin(): Int? {
        return this.habitEditedPositioin
    }

    fun setLastValidHabitCount(lastValidHabitCount: Int) {
        this.lastValidHabitCount = lastValidHabitCount
    }

    /**
     * Loading both lists marks the main page as refreshed by clearing refreshMainHabitsPage.
     */
    fun setPresetAndActiveHabits(activeHabits: MutableList<Habit>, presetHabit: MutableList<Habit>) {
        activeHabitList.value = activeHabits
        presetHabitList.value = presetHabit
        this.refreshMainHabitsPage = false  // set back to false
    }

    /**
     * Does nothing when no list is loaded or no habit has a matching uuid. Otherwise the habit
     * replaces the match in place, and reassigning the list notifies observers.
     */
    fun updateActiveHabitList(habit: Habit) {
        val updatedHabits = activeHabitList.value ?: return

        val habitPosition = updatedHabits.indexOfFirst { it.uuid == habit.uuid }
        if (habitPosition != -1) {
            updatedHabits[habitPosition] = habit
            activeHabitList.value = updatedHabits
        }
    }

    fun orderByAvailableCheckinActiveAndPauseHabit() {
        val activeHabits = activeHabitList.value ?: return
        checkAndSetHabitWeeklyDailyCheckins()
        // The sort is ascending and stable, and any isPaused value other than false counts as
        // paused. For example, an open habit (count 1 of 3) gets keys (0,1,1), a finished one (3
        // of 3) gets (1,0,1), and a paused one gets (1,1,0), so they are ordered open, finished,
        // paused.
        activeHabits.sortWith(compareBy<Habit>(
            { habit -> if (habit.habitCheckInIsNo || habit.isPaused != false || habit.checkinCount == habit.frequency) 1 else 0 },  // Available checkins first
            { habit -> if (!habit.habitCheckInIsNo && (habit.isPaused != false || habit.checkinCount != habit.frequency)) 1 else 0 },   // Exhausted habit checkins
            { habit -> if (habit.isPaused == true) 0 else 1 }     // Paused habits first among ties
        ))

        activeHabitList.value = activeHabits
    }

    fun calculateSevenItemsOfPresetHabits(): MutableList<Habit> {
        // Returns a new list of at most seven presets, or an empty list when none are loaded.
        return presetHabitList.value?.take(7)?.toMutableList() ?: mutableListOf()
    }

    fun checkAndSetHabitWeeklyDailyCheckins() {
        val habits = activeHabitList.value ?: return
        for (habit in habits) {
            // A habit of any other type keeps its previous flag.
            if (habit.type == "daily") {
                val todayHistory = habit.histories?.find { history ->
                    history.date == DateUtil.getTodayAsHabitHistoryFormat()
                }

                // If there is no history for today, the flag is false.
                habit.habitCheckInIsNo = todayHistory?.status == "no"
            } else if (habit.type == "weekly") {
                val weekDay = habit.createdAt?.let { DateUtil.getDayOfWeek(it) };
                // When createdAt is null, mondayDate is null.
                val mondayDate = weekDay?.let { DateUtil.getStartOfWeek(DateUtil.getTodayAsHabitHistoryFormat(), it.toInt())  }
                 val thisWeekHistory =  habit.histories?.find {
                     history -> history.date.equals(mondayDate, true)
                 }

                habit.habitCheckInIsNo =  thisWeekHistory?.status == "no"
            }
        }
    }
}
