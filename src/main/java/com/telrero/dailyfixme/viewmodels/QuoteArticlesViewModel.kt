/*
 * Carries two signals between screens: whether the quote articles have been fetched, and the list
 * of quote UUIDs whose articles are wanted. Screens write them through setArticlesFetched and
 * requestArticlesForUuids and observe them through the two getters, which hand out the same
 * objects as read-only LiveData.
 */
package com.telrero.dailyfixme.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.telrero.dailyfixme.matrix.LoggingLiveData

class QuoteArticlesViewModel : ViewModel() {
    private val articlesFetched = LoggingLiveData<Boolean>("AF")
    private val fetchArticlesByUuids = LoggingLiveData<List<String>>("FABU")

    /**
     * tells whether the articles have been fetched
     */
    val areArticlesFetchedLive: LiveData<Boolean> @JvmName("areArticlesFetchedLiveValue") get() = getAreArticlesFetchedLive()
    fun getAreArticlesFetchedLive(): LiveData<Boolean> {
        return articlesFetched
    }

    fun setArticlesFetched(value: Boolean) {
        articlesFetched.value = value
    }

    /**
     * the UUIDs of quotes whose articles are requested
     */
    fun getFetchArticlesByUuidsLive(): LiveData<List<String>> {
        return fetchArticlesByUuids
    }

    fun requestArticlesForUuids(uuids: List<String>) {
        fetchArticlesByUuids.value = uuids
    }
}
