package com.telrero.dailyfixme.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telrero.dailyfixme.models.BodyAndMindCategoryUnreadCount
import com.telrero.dailyfixme.models.Notice
import com.telrero.dailyfixme.scenes.bodyandmind.BodyAndMindState
import com.telrero.dailyfixme.scenes.bodyandmindsubcategory.BodyAndMindSubCategoryState

class BodyAndMindViewModel : ViewModel() {

    private var _categoriesUnreadState: List<BodyAndMindCategoryUnreadCount>? = null

    private var _categoryState: BodyAndMindState? = null
    private var _subCategoriesState: BodyAndMindSubCategoryState? = null
    private val _postsInView = MutableLiveData<List<Notice>>(emptyList())

    private var removedNotice: Pair<Int, Notice>? = null

    fun getMainCategoryState(): BodyAndMindState? {
        return _categoryState
    }

    fun getSubCategoriesState(): BodyAndMindSubCategoryState? {
        return _subCategoriesState
    }
    val subCategoriesState: BodyAndMindSubCategoryState? @JvmName("subCategoriesStateValue") get() = getSubCategoriesState()

    fun getPostsInViewLive(): LiveData<List<Notice>> = _postsInView
    val postsInViewLive: LiveData<List<Notice>> @JvmName("postsInViewLiveValue") get() = getPostsInViewLive()

    fun saveCategoriesUnreadState(newState: List<BodyAndMindCategoryUnreadCount>) {
        _categoriesUnreadState = newState
    }

    fun setCategoryAsReadByUuid(uuid: String) {
        // Changes the first matching saved item in place. An unknown uuid or unsaved state leaves
        // everything unchanged.
        _categoriesUnreadState?.firstOrNull { uuid == it.categoryUuid }?.unreadCount = 0
    }

    /**
     * True when no category has unread posts and every uncategorized post is read. It is also true
     * when nothing is saved.
     */
    fun isAllPostsRead(): Boolean {
        _categoriesUnreadState?.forEach {
            if (it.unreadCount > 0) return false
        }
        // Check posts that has no category set
        _categoryState?.uncategorizedContent?.forEach {
            if (!it.isRead) return false
        }
        return true
    }

    fun markAllPostsInViewAsRead() {
        // Flags change on the current objects without setting a new value, so observers are not
        // notified.
        _postsInView.value?.forEach {
            it.isRead = true
        }
    }

    fun saveCategoryState(newState: BodyAndMindState) {
        _categoryState = newState
    }

    fun saveSubCategoriesState(newState: BodyAndMindSubCategoryState) {
        _subCategoriesState = newState
    }

    fun setPostsInView(notices: List<Notice>) {
        // postValue applies later on the main thread, so reading value straight afterwards may
        // still give the old list.
        _postsInView.postValue(notices)
    }

    // Mark as favourite
    fun setAsFavouriteByUuid(uuid: String) {
        _postsInView.value?.firstOrNull { uuid == it.uuid }?.run { this.isFavourite = true }
    }

    /**
     * Restore removed notices if any
     * */
    fun restoreRemovedNotice() {
        // Replaces the notice if it is still listed; otherwise it is reinserted at its former
        // index.
        removedNotice?.let { pair ->
            val currentListOfItem = _postsInView.value?.toMutableList() ?: mutableListOf<Notice>()
            val index = currentListOfItem.indexOfFirst { it.uuid == pair.second.uuid }
            if (index != -1) {
                currentListOfItem[index] = pair.second
            } else {
                currentListOfItem.add(pair.first, pair.second)
            }
            removedNotice = null
            _postsInView.value = currentListOfItem
        }
    }


    /**
     * Unfavourites in place and remembers the notice with its index for restoreRemovedNotice. Only
     * one is held, so a second call overwrites it.
     */
    fun undoFavouriteByUuid(uuid: String) {
        val currentListPostInView = _postsInView.value ?: return
        val index = currentListPostInView.indexOfFirst { it.uuid == uuid }
        if (index != -1) {
            currentListPostInView[index].isFavourite = false
            // Save notice to temporarily store it
            removedNotice = Pair(index, currentListPostInView[index])
            // Filtering drops every non-favourite post, not just this one.
            _postsInView.value = currentListPostInView.filter { it.isFavourite }
        }
    }

    /**
     * Clears only the sub category state; the main category state is kept.
     * */
    fun resetSubCategoriesState() {
        _subCategoriesState = null
    }

    /**
     * Unread counts and the remembered removed notice are kept.
     */
    fun resetAll() {
        _categoryState = null
        _subCategoriesState = null
        _postsInView.postValue(emptyList())
    }

}
