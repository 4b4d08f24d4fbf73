/*
 * Keeps an in-memory article list and makes the article requests, all with the stored profile
 * login token. getArticles asks shouldFetch whether the cache is usable; if so the cached list
 * goes straight to the caller, otherwise a request is queued and its response goes through
 * onArticlesFetched. That method replaces the cache for a first page or appends for a paged
 * request, stamps the save time and then calls the caller's callback. postArticleRead and
 * getGoalArticle neither read nor change the cache. The list, timestamp and filter flag are held
 * by the object and shared by every caller.
 */
package com.telrero.dailyfixme.api.routes

import android.net.Uri

import com.telrero.dailyfixme.api.APIClient
import com.telrero.dailyfixme.api.enums.HttpMethod
import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.telrero.dailyfixme.api.interfaces.DfmErrorResponse
import com.telrero.dailyfixme.api.responses.ArticleResponse
import com.telrero.dailyfixme.api.responses.ArticlesResponse
import com.telrero.dailyfixme.api.responses.SimpleResponse
import com.telrero.dailyfixme.api.utils.runBackgroundJob
import com.telrero.dailyfixme.api.utils.URLRequest
import com.telrero.dailyfixme.models.Article
import com.telrero.dailyfixme.utils.Lg
import com.telrero.dailyfixme.utils.ProfileUtil

import java.net.URL

import kotlinx.coroutines.CoroutineScope

/**
 * 2*60*1000 = 120000 ms, so cached articles are reused for two minutes.
 */
private const val FETCH_DELAY = 2*60*1000L

object ArticleRoutes {
  private const val DEFAULT_ROUTE = "/quotes/articles"
  private const val FAVOURITES_ROUTE = "/favourite/articles"
  private const val GOALS_ARTICLE_ROUTE = "/articles/goals"
  private const val MARK_READ_ROUTE = "/articles/read"

  /**
   * Holds the first page plus any later pages that were appended.
   */
  private val articles : ArrayList<Article> = ArrayList()
  /**
   * A value of zero, set by clear(), makes the age check in shouldFetch always exceed FETCH_DELAY.
   */
  private var articlesLastSave : Long = 0
  private var articlesFilterFavourites : Boolean = false

  /**
   * Returns true for a paged request, a changed favourites filter, or a cache older than
   * FETCH_DELAY; e.g. a save 150000 ms ago gives 150000 > 120000, so it fetches.
   */
  private fun shouldFetch(lastQuoteUuid: String?, filterFavourites: Boolean) : Boolean {
    var result : Boolean = (
        lastQuoteUuid != null ||
            articlesFilterFavourites != filterFavourites ||
            (System.currentTimeMillis() - articlesLastSave) > FETCH_DELAY)
    // The remembered filter is only updated when no paging cursor is given
    if (lastQuoteUuid == null && articlesFilterFavourites != filterFavourites) {
      articlesFilterFavourites = filterFavourites
    }
    return result
  }

  fun clear() {
    articles.clear()
    articlesLastSave = 0
  }

  fun getArticles(coroutineScope: CoroutineScope, success: (List<Article>,Boolean)->Unit, error: (DfmErrorResponse)->Unit, lastQuoteUuid: String? = null, favourites: Boolean) {
    var shouldFetch = shouldFetch(lastQuoteUuid, favourites)
    if (!shouldFetch) {
      // The cached list itself is handed over, not a copy, with false as the second argument.
      success(articles, shouldFetch)
      return
    }
    val routeUrl = (APIClient.baseUrl + (if (favourites) FAVOURITES_ROUTE else DEFAULT_ROUTE))
    // Both cases end the URL in "/", e.g. ".../quotes/articles/" or ".../quotes/articles/abc/" for
    // cursor "abc".
    val cursorSegment = (if (lastQuoteUuid != null) "$lastQuoteUuid/" else "")
    val urlRequest = URLRequest(HttpMethod.GET, URL("$routeUrl/$cursorSegment"), {
        // Only a request without a cursor counts as a first page, which makes onArticlesFetched
        // replace the cache.
        onArticlesFetched(it , (lastQuoteUuid == null), success)
      }, error)
    // An empty token is sent when no profile is loaded.
    urlRequest.authToken = ProfileUtil.profile?.loginToken ?: ""
    runBackgroundJob(coroutineScope, urlRequest, ArticlesResponse::class.java)
  }

  private fun onArticlesFetched(response: DfmApiResponse, isDateLess: Boolean,
                                callback: (List<Article>, Boolean) -> Unit) {
    // Responses of any other type are dropped and the callback is not called.
    if (response !is ArticlesResponse) return
    if (isDateLess) { articles.clear() }
    articles.addAll(response.articles)
    articlesLastSave = System.currentTimeMillis()
    // The callback receives only the newly fetched page, not the whole cache.
    callback.invoke(response.articles, isDateLess)
  }

  fun postArticleRead(coroutineScope: CoroutineScope, articleUuid : String) {
    val uri = Uri.Builder()
        .appendQueryParameter("articleUuid", articleUuid)
        .build()
    // Success is ignored and failures are only logged; the uuid is passed as an encoded query
    // string.
    val urlRequest = URLRequest(HttpMethod.GET, URL(APIClient.baseUrl + MARK_READ_ROUTE), {
    }, {
          Lg.e(it.errorMessage)
      }, uri.encodedQuery)
    urlRequest.authToken = ProfileUtil.profile?.loginToken ?: ""
    runBackgroundJob(coroutineScope, urlRequest, SimpleResponse::class.java)
  }

  fun getGoalArticle(coroutineScope: CoroutineScope, success: (DfmApiResponse)->Unit, error: (DfmErrorResponse)->Unit) {
    // Uses no cache; each call makes a new request.
    val urlRequest = URLRequest(HttpMethod.GET, URL(APIClient.baseUrl + GOALS_ARTICLE_ROUTE), {
            success(it)
    }, error)
    urlRequest.authToken = ProfileUtil.profile?.loginToken ?: ""
    runBackgroundJob(coroutineScope, urlRequest, ArticleResponse::class.java)
  }
}
