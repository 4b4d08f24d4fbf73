/*
 * Holds the directory's contacts, the letters present and the letters chosen as a filter, and as a
 * ViewModel it survives configuration changes. Every setter empties the old list in place before
 * storing the new value.
 */
package com.telrero.dailyfixme.scenes.directory.filter

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telrero.dailyfixme.models.BusinessContact

class DirectoryViewModel : ViewModel() {

    private val selectedAlphabetsLiveData: MutableLiveData<List<String>> = MutableLiveData()
    private val alphabetsExistingLiveData: MutableLiveData<List<String>> = MutableLiveData()
    private val contactList: MutableList<BusinessContact> = mutableListOf()

    fun setFilter(selectedFilters: List<String>) {
        clearFilters()
        selectedAlphabetsLiveData.value = selectedFilters
    }

    /**
     * Empty list when no filter has been set.
     */
    val selectedAlphabets: List<String>
        get() = selectedAlphabetsLiveData.value ?: mutableListOf()

    var existingAlphabets: List<String>
        set(value) {
            clearAlphabetsExistingFromContacts()
            alphabetsExistingLiveData.value = value
        }
        get() = alphabetsExistingLiveData.value ?: mutableListOf()

    /**
     * The getter returns the backing list itself, so callers see later replacements.
     */
    var businessContacts: List<BusinessContact>
        set(value) {
            clearBusinessContacts()
            contactList.addAll(value)
        }
        get() = contactList

    /**
     * Clears in place without setting a new value. Only a list that is a MutableList at runtime is
     * emptied, and a null value is left alone.
     */
    fun clearFilters() {
        selectedAlphabetsLiveData.value?.let {
            (it as? MutableList)?.clear()
        }
    }

    fun clearAlphabetsExistingFromContacts() {
        alphabetsExistingLiveData.value?.let {
            (it as? MutableList)?.clear()
        }
    }

    fun clearBusinessContacts() = contactList.clear()

}
