/*
 * Holds one on/off flag as LiveData, starting false.
 */
package com.telrero.dailyfixme.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class ConfigureRemindersViewModel: ViewModel() {

    val isToggled = MutableLiveData(false)
}
