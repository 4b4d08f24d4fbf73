package com.telrero.dailyfixme.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.telrero.dailyfixme.models.EmployeeDetails

import kotlinx.coroutines.launch

/**
 * Chat View Model:
 * Tracks the chat user select for creating new Chat messages and Chat groups
 */
class ChatTempViewModel : ViewModel() {
    /**
     * Main List for Creating a New Chat Message.
     */
    private val chatUserList: MutableLiveData<List<EmployeeDetails>> =
        MutableLiveData(ArrayList())

    /**
     * Edit List for Modifying an existing Chat Group
     */
    private val editChatGroupList: MutableLiveData<List<EmployeeDetails>> =
        MutableLiveData()

    val profilePictureLiveData: MutableLiveData<String> = MutableLiveData()
    @JvmName("profilePictureLiveDataValue") fun getProfilePictureLiveData() = profilePictureLiveData
    /**
     * Full list of chat users, held temporarily and filtered by the search text.
     */
    private var addList: List<EmployeeDetails> = emptyList()
    var list: List<EmployeeDetails> = emptyList()
    private val _searchResult = MutableLiveData<List<EmployeeDetails>>()
    var chatEditNewAdminSelection: EmployeeDetails? = null
        private set

    fun getChatUserListLive(): LiveData<List<EmployeeDetails>> {
        return chatUserList
    }
    val chatUserListLive: LiveData<List<EmployeeDetails>> @JvmName("chatUserListLiveValue") get() = getChatUserListLive()

    /**
     * Add User to the main Chat List
     *
     * @param details EmployeeDetails to be added to the main list
     */
    fun addToChatUserList(details: EmployeeDetails) {
        // The current value is cast, changed in place and then set again so observers are
        // notified. Users that are already present, by EmployeeDetails equality, are not added
        // twice.
        var userLists = chatUserList.value as MutableList<EmployeeDetails>?
        if (userLists == null) {
            userLists = ArrayList()
        }
        if (!userLists.contains(details)) {
            userLists.add(details)
        }
        chatUserList.value = userLists
    }

    /**
     * Each candidate is checked against the growing list, so duplicates inside detailsList are
     * also added only once.
     */
    fun addToChatUserList(detailsList: List<EmployeeDetails>) {
        var userLists = chatUserList.value as MutableList<EmployeeDetails>?
        if (userLists == null) {
            userLists = ArrayList()
        }
        for (user in detailsList) {
            if (!userLists.contains(user)) {
                userLists.add(user)
            }
        }
        chatUserList.value = userLists
    }

    /**
     * Remove User from the main Chat List
     *
     * @param details EmployeeDetails to be removed from the main list
     */
    fun removeFromChatUserList(details: EmployeeDetails) {
        // Removing a user who is not in the list still sets the value again, so observers are
        // notified.
        var userList = chatUserList.value as MutableList<EmployeeDetails>?
        if (userList == null) {
            userList = ArrayList()
        }
        if (userList.contains(details)) {
            userList.remove(details)
        }
        chatUserList.value = userList
    }

    fun clearChatUserList() {
        // A fresh list replaces the old one instead of clearing it, so a list an observer already
        // received keeps its contents.
        chatUserList.value = ArrayList()
    }

    fun getChatUsers(): List<EmployeeDetails> {
        val users = chatUserList.value
        return users ?: emptyList()
    }
    val chatUsers: List<EmployeeDetails> @JvmName("chatUsersValue") get() = getChatUsers()

    /**
     * Updates edit list for group chat
     *
     * @param newList current list of a chatgroup to be modified
     */
    fun updateChatGroupList(newList: List<EmployeeDetails>) {
        // postValue lets this run off the main thread. The value arrives later, so
        // getEditChatUsers called right after may still return the old list.
        editChatGroupList.postValue(newList)
    }

    /**
     * Add User to Edit Chat Group List
     *
     * @param details EmployeeDetails to be added to the edit list
     */
    fun addToEditChatUserList(details: EmployeeDetails) {
        // The edit list stays null until a posted value arrives or an add creates a new list.
        var userLists = editChatGroupList.value?.toMutableList()
        if (userLists == null) {
            userLists = ArrayList()
        }
        if (!userLists.contains(details)) {
            userLists.add(details)
        }
        editChatGroupList.value = userLists
    }

    fun addToEditChatUserList(detailsList: List<EmployeeDetails>) {
        var userLists = editChatGroupList.value?.toMutableList()
        if (userLists == null) {
            userLists = ArrayList()
        }
        for (detail in detailsList) {
            if (!userLists.contains(detail)) {
                userLists.add(detail)
            }
        }
        editChatGroupList.value = userLists
    }

    /**
     * Remove User from the Edit Chat Group List
     *
     * @param details EmployeeDetails to be removed from the edit list
     */
    fun removeFromEditChatUserList(details: EmployeeDetails) {
        var userList = editChatGroupList.value?.toMutableList()
        if (userList == null) {
            userList = ArrayList()
        }
        if (userList.contains(details)) {
            userList.remove(details)
        }
        editChatGroupList.value = userList
    }

    fun clearEditChatUserList() {
        editChatGroupList.value = ArrayList()
    }

    fun getEditChatUsers(): List<EmployeeDetails> {
        val users = editChatGroupList.value
        return users ?: emptyList()
    }
    val editChatUsers: List<EmployeeDetails> @JvmName("editChatUsersValue") get() = getEditChatUsers()

    fun getSearchResult(): LiveData<List<EmployeeDetails>> {
        return _searchResult
    }

    fun addList(chatList: List<EmployeeDetails>) {
        addList = chatList
    }

    fun setSearchText(query: String) {
        // A blank query returns the whole list. Otherwise first or last name must contain it,
        // ignoring case: "an" matches "Dana" and "ANDERSON".
        val list = if (query.isBlank()) {
            addList
        } else {
            //filter our members
            addList.filter {
                it.firstName.contains(query, true) || it.lastName.contains(query, true)
            }
        }
        // Posted, so observers see the result only after the main thread runs it.
        _searchResult.postValue(list)
    }

    /**
     * Set Selectable Admin for Group Chats to choose from
     *
     * @param chatEditNewAdminSelection Manager selected to be the mediator between group chat and server
     */
    fun setChatEditNewAdmin(chatEditNewAdminSelection: EmployeeDetails?) {
        this.chatEditNewAdminSelection = chatEditNewAdminSelection
    }

    /**
     * Only clear data not on disk
     */
    fun clearData() {
        // These steps run later, on the main thread. The two lists are cleared in place, and no
        // new value is set for them. addList and list are reset at once.
        viewModelScope.launch {
            (chatUserList.value as MutableList<EmployeeDetails>?)?.clear()
            (editChatGroupList.value as MutableList<EmployeeDetails>?)?.clear()
            profilePictureLiveData.value = ""
            _searchResult.value = emptyList()
            chatEditNewAdminSelection = null
        }
        addList = emptyList()
        list = emptyList()
    }
}
