/*
 * Carries one Boolean through LiveData, so observers of getTogglePollSurveyFragment hear each
 * togglePollFragment call, even for an unchanged value.
 */
package com.telrero.dailyfixme.scenes.polls.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class SurveyPollViewModel: ViewModel() {

    private val showPollFragmentLiveData: MutableLiveData<Boolean>

    init {
        showPollFragmentLiveData = MutableLiveData()
    }

    fun getTogglePollSurveyFragment(): LiveData<Boolean> {
        return showPollFragmentLiveData
    }

    /**
     * Uses setValue, so it must run on the main thread.
     */
    fun togglePollFragment(toggle: Boolean) {
        showPollFragmentLiveData.value = toggle
    }
}
