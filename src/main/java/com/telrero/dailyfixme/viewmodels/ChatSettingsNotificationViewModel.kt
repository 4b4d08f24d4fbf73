/*
 * Keeps a chat notification filter as LiveData and edits it in response to UI actions. Times are
 * held as 12-hour display strings: setInitialFilter converts incoming 24-hour strings, and
 * getFilterWithServerReadyTime converts them back. Each edit copies the current filter and
 * reassigns it so observers are notified, and no edit has any effect until setInitialFilter has
 * set a value.
 */
package com.telrero.dailyfixme.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.telrero.dailyfixme.models.ChatNotificationFilter
import com.telrero.dailyfixme.utils.Time24Hour
import com.telrero.dailyfixme.widgets.DfmImageButton

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ChatSettingsNotificationViewModel: ViewModel() {

    private val defaultStartTime = "9:00 AM"
    private val defaultEndTime = "5:00 PM"

    private val _filter = MutableLiveData<ChatNotificationFilter>()
    val filter: LiveData<ChatNotificationFilter> = _filter

    /**
     * A null filter gives a disabled filter from 9:00 AM to 5:00 PM with no days; otherwise the
     * stored 24-hour times are replaced by 12-hour strings.
     */
    fun setInitialFilter(filter: ChatNotificationFilter?){
        val newFilter = filter?.let {

            val startTime = Time24Hour.from24HourString(it.startTime)
            val endTime = Time24Hour.from24HourString(it.endTime)

            it.copy(startTime = startTime.to12HourString(), endTime = endTime.to12HourString())

        } ?: ChatNotificationFilter(false, defaultStartTime, defaultEndTime, emptyList())

        _filter.value = newFilter
    }

    fun setNotificationEnabled(enabled: Boolean){
        _filter.value?.copy(enabled = enabled)?.let {
            _filter.value = it
        }
    }

    /**
     * Toggles the day, so with days [1, 3], passing 3 gives [1] and passing 5 gives [1, 3, 5]. The
     * edit is made on a new list.
     */
    fun onDayClicked(dayOfTheWeek: Int){
        _filter.value?.let { filter ->
            val daysList = mutableListOf<Int>()
            daysList.addAll(filter.daysOfTheWeek)
            if(daysList.contains(dayOfTheWeek)){
                daysList.remove(dayOfTheWeek)
            }else{
                daysList.add(dayOfTheWeek)
            }
            _filter.value = filter.copy(daysOfTheWeek = daysList)
        }

    }

    /**
     * Steps the chosen time once every 100 ms for as long as the button stays pressed. A
     * one-second hold gives about ten steps.
     */
    fun onTimeChangedLongClick(button: DfmImageButton, isStartTime: Boolean, isIncrement: Boolean){
        viewModelScope.launch {
            while (button.isPressed){
                if(isStartTime){
                    onStartTimeChanged(isIncrement)
                }else {
                    onEndTimeChanged(isIncrement)
                }
                delay(100)
            }
        }
    }

    fun onStartTimeChanged(isIncrement: Boolean){
        _filter.value?.let {
            _filter.value = it.copy(startTime = updateTime(it.startTime, isIncrement))
        }
    }

    fun onEndTimeChanged(isIncrement: Boolean){
        _filter.value?.let {
            _filter.value = it.copy(endTime = updateTime(it.endTime, isIncrement))
        }
    }


    // the displayed time is in 12 hour format, so it is parsed back into a Time24Hour,
    // .. stepped up or down and formatted as a 12 hour string again
    private fun updateTime(originalTime: String, isIncrement: Boolean): String {
        val time = Time24Hour.from12HourString(originalTime)
        val updatedTime = when(isIncrement){
            true -> time.increment(false)
            false -> time.decrement(false)
        }
        return updatedTime.to12HourString()
    }

    /**
     * Returns null until a filter is set. The LiveData value itself stays in display form.
     */
    fun getFilterWithServerReadyTime(): ChatNotificationFilter? = _filter.value?.let {

        val startTime = Time24Hour.from12HourString(it.startTime)
        val endTime = Time24Hour.from12HourString(it.endTime)

        it.copy(startTime = startTime.toString(), endTime = endTime.toString())

    }
}
