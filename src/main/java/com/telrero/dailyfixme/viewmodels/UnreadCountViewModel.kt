/*
 * Keeps one unread count per profile database id and publishes a copy of the whole map through
 * LiveData after each update. Counts come from NoticeAndPostRoutes.getUnreadCompanyNoticeCount,
 * either for every stored profile or for the active one. Failed requests, and replies of another
 * type, leave the previous count in place.
 */
package com.telrero.dailyfixme.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telrero.dailyfixme.api.responses.UnreadNoticeCountResponse
import com.telrero.dailyfixme.api.routes.NoticeAndPostRoutes
import com.telrero.dailyfixme.database.DfmDatabase
import com.telrero.dailyfixme.utils.ProfileUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Unread company noticeboard notices of every stored profile, keyed by the profile's database id.
 */
class UnreadCountViewModel : ViewModel() {

    private val _unreadCountPerDbId = mutableMapOf<Int, Int>()
    /**
     * Returns a fresh copy on each read, so callers and observers never hold the mutable map
     * itself.
     */
    val unreadCountPerDbId: Map<Int, Int> get() = _unreadCountPerDbId.toMap()

    private val _unreadCounts = MutableLiveData<Map<Int, Int>>()

    fun getUnreadCountsLive(): LiveData<Map<Int, Int>> = _unreadCounts

    /**
     * Asks the server for the unread count of each profile stored in the database.
     */
    fun startLoadingUnreads(scope: CoroutineScope, database: DfmDatabase) {
        scope.launch(Dispatchers.IO) {
            val profiles = database.profileDao().getProfiles()
            // Profiles are read on the IO dispatcher. The requests and the LiveData update then
            // start on Main, since LiveData's value may only be set on the main thread.
            launch(Dispatchers.Main) {
                profiles.forEach { profile ->
                    fetchUnreads(scope, profile.id, profile.loginToken) {}
                }
            }
        }
    }

    /**
     * Refreshes the unread count of the active profile.
     */
    fun checkCompanyNoticeboardUnreads(token: String, onChecked: (Int) -> Unit) {
        // This path uses viewModelScope, whereas startLoadingUnreads uses the caller's scope.
        fetchUnreads(viewModelScope, ProfileUtil.getActiveProfileId(), token, onChecked)
    }

    private fun fetchUnreads(scope: CoroutineScope, dbId: Int, token: String, onChecked: (Int) -> Unit) {
        NoticeAndPostRoutes.getUnreadCompanyNoticeCount(scope, token, { response ->
            val unreadCount = (response as? UnreadNoticeCountResponse)?.unreadCount ?: return@getUnreadCompanyNoticeCount
            _unreadCountPerDbId[dbId] = unreadCount
            notifyObservers()
            onChecked(unreadCount)
        }, {})
    }

    fun notifyObservers() {
        _unreadCounts.value = unreadCountPerDbId
    }
}
