/*
 * Builds and dispatches HTTP requests for quote features: text and premium quotes, articles,
 * favourites, submissions, the delivery schedule and categories. Each method joins
 * APIClient.baseUrl with a route constant and wraps the URL in a URLRequest holding the caller's
 * success and error callbacks. It then sets authToken and passes the request to runBackgroundJob
 * with the response class to parse into. Request bodies are either form-encoded strings built with
 * Uri.Builder or, for category updates, a serialized object sent as jsonBody. The object keeps
 * only constants, so its methods can be called in any order.
 */
package com.telrero.dailyfixme.api.routes

import android.net.Uri
import com.telrero.dailyfixme.api.APIClient
import com.telrero.dailyfixme.api.enums.HttpMethod
import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.telrero.dailyfixme.api.interfaces.DfmErrorResponse
import com.telrero.dailyfixme.api.responses.ArticlesResponse
import com.telrero.dailyfixme.api.responses.FavouriteQuotesResponse
import com.telrero.dailyfixme.api.responses.QuoteCategoriesResponse
import com.telrero.dailyfixme.api.responses.QuoteResponse
import com.telrero.dailyfixme.api.responses.QuoteScheduleResponse
import com.telrero.dailyfixme.api.responses.QuoteSubmissionResponse
import com.telrero.dailyfixme.api.responses.SimpleResponse
import com.telrero.dailyfixme.api.responses.TextQuotesResponse
import com.telrero.dailyfixme.api.utils.URLRequest
import com.telrero.dailyfixme.api.utils.runBackgroundJob
import com.telrero.dailyfixme.helpers.ObjectSerializerHelper
import com.telrero.dailyfixme.models.UpdateQuoteCategoriesRequest
import kotlinx.coroutines.CoroutineScope
import org.json.JSONArray
import java.net.URL
import java.net.URLEncoder

object QuoteRoutes {
    private const val QUOTES_AFTER = "/after"
    private const val TEXT_QUOTES_ALL_ROUTE = "/quotes/text/all"
    private const val TEXT_QUOTES_ROUTE = "/quotes/text"
    private const val QUOTE_CATEGORIES = "/quotes/categories"
    private const val PREMIUM_QUOTES_ROUTE = "/quotes/premium"
    /**
     * Resolves to "/quotes/premium/minimal"; getCompanyPremiumQuotesMinimalAfterQuote extends it
     * further with QUOTES_AFTER and a quote uuid.
     */
    private const val PREMIUM_QUOTES_MINIMAL_ROUTE = "$PREMIUM_QUOTES_ROUTE/minimal"
    private const val FAVOURITES_ROUTE = "/favourite"
    private const val SCHEDULE_ROUTE = "/quotes/schedule"
    /**
     * Ends in a slash because the encoded uuid list is appended straight after it as the final
     * path segment.
     */
    private const val PREMIUM_QUOTES_ARTICLES_ROUTE = "/quotes/articles/byUuids/"
    private const val SUBMIT_ROUTE = "/quotes/submit"

    fun getCompanyTextQuotes(coroutineScope: CoroutineScope, token : String?, seed : String, success: (DfmApiResponse) -> Unit, error: (DfmErrorResponse)->Unit) {
        // The seed is concatenated into the query exactly as given, so it must already be in
        // URL-ready form.
        val url = URL( APIClient.baseUrl+ TEXT_QUOTES_ROUTE + "?seed=$seed")
        val api = URLRequest(HttpMethod.GET, url, success, error)
        api.authToken = token
        // Parsed as QuoteResponse, whereas the "/all" variant below is parsed as
        // TextQuotesResponse.
        runBackgroundJob(coroutineScope, api, QuoteResponse::class.java )
    }

    fun getCompanyAllTextQuotes(coroutineScope: CoroutineScope, token : String?, success: (DfmApiResponse) -> Unit, error: (DfmErrorResponse)->Unit) {
        val url = URL(APIClient.baseUrl + TEXT_QUOTES_ALL_ROUTE)
        val api = URLRequest(HttpMethod.GET, url, success, error)
        api.authToken = token
        runBackgroundJob(coroutineScope, api, TextQuotesResponse::class.java )
    }

    fun getCompanyPremiumQuotesMinimal(coroutineScope: CoroutineScope, token : String?, success: (DfmApiResponse) -> Unit, error: (DfmErrorResponse)->Unit) {
        val url = URL(APIClient.baseUrl + PREMIUM_QUOTES_MINIMAL_ROUTE)
        val api = URLRequest(HttpMethod.GET, url, success, error)
        api.authToken = token
        runBackgroundJob(coroutineScope, api, QuoteResponse::class.java )
    }

    fun getCompanyPremiumQuotesMinimalAfterQuote(coroutineScope: CoroutineScope, token : String?, quoteUuid:String, success: (DfmApiResponse) -> Unit, error: (DfmErrorResponse)->Unit) {
        // For quoteUuid "abc" the URL is baseUrl + "/quotes/premium/minimal/after/abc"; the uuid
        // is not encoded.
        val url = URL(APIClient.baseUrl + PREMIUM_QUOTES_MINIMAL_ROUTE + QUOTES_AFTER+"/"+quoteUuid)
        val api = URLRequest(HttpMethod.GET, url, success, error)
        api.authToken = token
        runBackgroundJob(coroutineScope, api, QuoteResponse::class.java )
    }

    fun getPremiumQuotesArticles(coroutineScope: CoroutineScope, token : String?, articleUuids:List<String>, success: (DfmApiResponse) -> Unit, error: (DfmErrorResponse)->Unit) {
        // For ["a","b"] the array serializes to ["a","b"], and URLEncoder turns it into
        // %5B%22a%22%2C%22b%22%5D for use as one path segment. An empty list gives "[]", which is
        // encoded as %5B%5D.
        val payload = JSONArray(articleUuids)
        val urlEncodedStringHash = URLEncoder.encode(payload.toString(), "utf-8")
        val url = URL(APIClient.baseUrl + PREMIUM_QUOTES_ARTICLES_ROUTE + urlEncodedStringHash)
        val api = URLRequest(HttpMethod.GET, url, success, error)
        api.authToken = token
        runBackgroundJob(coroutineScope, api, ArticlesResponse::class.java )
    }

    fun getFavouriteQuotes(coroutineScope: CoroutineScope, token : String?, success: (DfmApiResponse) -> Unit, error: (DfmErrorResponse)->Unit){
        val url = URL(APIClient.baseUrl + FAVOURITES_ROUTE)
        val api = URLRequest(HttpMethod.GET, url, success, error)
        api.authToken = token
        runBackgroundJob(coroutineScope, api, FavouriteQuotesResponse::class.java )
    }

    fun addToFavourites(coroutineScope: CoroutineScope, token : String?, quoteUuid:String,success: (DfmApiResponse) -> Unit, error: (DfmErrorResponse)->Unit){
        // encodedQuery yields an escaped "quoteUuid=<value>" string, which is sent as the POST
        // body rather than appended to the URL.
        val postData = Uri.Builder()
            .appendQueryParameter("quoteUuid", quoteUuid)
            .build().encodedQuery
        val url = URL(APIClient.baseUrl + FAVOURITES_ROUTE)
        val api = URLRequest(HttpMethod.POST, url, success, error, postData)
        api.authToken = token
        runBackgroundJob(coroutineScope, api, SimpleResponse::class.java )
    }

    fun removeFromFavourites(coroutineScope: CoroutineScope, token : String?, quoteUuid:String, success: (DfmApiResponse) -> Unit, error: (DfmErrorResponse)->Unit){
        // Unlike addToFavourites, the quote is identified in the path, since this DELETE carries
        // no body.
        val url = URL(APIClient.baseUrl + FAVOURITES_ROUTE+"/$quoteUuid")
        val api = URLRequest(HttpMethod.DELETE, url, success, error)
        api.authToken = token
        runBackgroundJob(coroutineScope, api, SimpleResponse::class.java )
    }

    fun submitQuote(coroutineScope: CoroutineScope, token : String?, quoteText:String,success: (DfmApiResponse) -> Unit, error: (DfmErrorResponse)->Unit){
        // Uri.Builder escapes the free text, so spaces and symbols in the quote survive form
        // encoding.
        val postData = Uri.Builder()
            .appendQueryParameter("quoteText", quoteText)
            .build().encodedQuery
        val url = URL(APIClient.baseUrl + SUBMIT_ROUTE)
        val api = URLRequest(HttpMethod.POST, url, success, error, postData)
        api.authToken = token
        runBackgroundJob(coroutineScope, api, QuoteSubmissionResponse::class.java )
    }

    fun loadQuoteSchedule(coroutineScope: CoroutineScope, token : String?, success: (DfmApiResponse) -> Unit, error: (DfmErrorResponse)->Unit){
        val url = URL(APIClient.baseUrl + SCHEDULE_ROUTE)
        val api = URLRequest(HttpMethod.GET, url, success, error)
        api.authToken = token
        runBackgroundJob(coroutineScope, api, QuoteScheduleResponse::class.java )
    }

    fun updateQuoteSchedule(coroutineScope: CoroutineScope, token : String?, numberQuotes:Int, startTime:String, endTime:String, daysOfWeek:List<Int>, active:Boolean, success: (DfmApiResponse) -> Unit, error: (DfmErrorResponse)->Unit){
        // Parameters are joined with "&" in the order appended. daysOfWeek.toString() gives Kotlin
        // list text, so listOf(1, 3) is sent escaped as "[1, 3]". With numberQuotes 3 and active
        // true, the body contains "numberQuotes=3" and "active=true".
        val postData = Uri.Builder()
            .appendQueryParameter("numberQuotes",numberQuotes.toString())
            .appendQueryParameter("startTime", startTime)
            .appendQueryParameter("endTime", endTime)
            .appendQueryParameter("daysOfWeek", daysOfWeek.toString())
            .appendQueryParameter("active", active.toString())
            .build().encodedQuery
        val url = URL(APIClient.baseUrl + SCHEDULE_ROUTE)
        val api = URLRequest(HttpMethod.PUT, url, success, error, postData)
        api.authToken = token
        // The PUT is parsed into the same QuoteScheduleResponse type as loadQuoteSchedule.
        runBackgroundJob(coroutineScope, api, QuoteScheduleResponse::class.java )
    }


    /**
     * Unlike the methods above, the token here is non-nullable. The request itself is built by
     * getQuoteCategoryRequest.
     */
    fun getQuoteCategories(
        coroutineScope: CoroutineScope,
        token: String,
        success: (DfmApiResponse) -> Unit,
        error: (DfmErrorResponse) -> Unit
    ) {
        runBackgroundJob(
            coroutineScope,
            getQuoteCategoryRequest(token, success, error),
            QuoteCategoriesResponse::class.java
        )
    }

    /**
     * Returns a configured GET for the categories route without running it, so callers can
     * dispatch it themselves or batch it; getQuoteCategories runs it through runBackgroundJob.
     */
    fun getQuoteCategoryRequest(
        token: String,
        success: (DfmApiResponse) -> Unit,
        error: (DfmErrorResponse) -> Unit
    ): URLRequest {
        val request = URL(APIClient.baseUrl + QUOTE_CATEGORIES)
        val api = URLRequest(HttpMethod.GET, request, success, error)
        api.authToken = token
        return api
    }

    fun updateQuoteCategories(
        coroutineScope: CoroutineScope,
        token: String,
        categories: List<String>,
        success: (DfmApiResponse) -> Unit,
        error: (DfmErrorResponse) -> Unit
    ) {
        val categoryPayload =
            UpdateQuoteCategoriesRequest(categories = categories)
        // The serializer turns the list-wrapping request object into a string, which is sent as
        // jsonBody instead of a form-encoded body.
        val postData = ObjectSerializerHelper.objectToString<UpdateQuoteCategoriesRequest>(categoryPayload,
            UpdateQuoteCategoriesRequest::class.java
        )
        val request = URL(APIClient.baseUrl + QUOTE_CATEGORIES)
        // Same URL as the categories GET, but uses PUT with the named jsonBody argument.
        val api = URLRequest(HttpMethod.PUT, request, success, error, jsonBody = postData)
        api.authToken = token
        runBackgroundJob(coroutineScope, api, SimpleResponse::class.java)
    }

}
