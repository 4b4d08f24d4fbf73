/*
 * Presenter for the quotes screen that fetches quotes for the view's display mode (text, premium
 * or favourites) and hands them to the view as RealOrVirtualQuote lists. Premium quotes are kept
 * in a local database and only re-fetched from the server once the schedule time stored in shared
 * preferences has passed. Those responses pass through fetchPremiumQuotesCallback and
 * showPremiumQuotesToView into onQuotesFetched, which also downloads and stores all text quotes
 * when the server's last-change date is newer than the stored one. Network calls run in
 * supervisorScope, and database work runs in separate IO coroutines that mostly switch back to
 * Main before calling the view. The presenter also filters by selected categories, toggles
 * favourites, loads articles and runs a remove-ads purchase that is bought, checked by the backend
 * and then acknowledged.
 */
package com.telrero.dailyfixme.scenes.quotes

import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.adapters.QuoteScreenViewAdapter
import com.telrero.dailyfixme.api.errors.getUnknownErrorTypeFor
import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.telrero.dailyfixme.api.responses.ArticlesResponse
import com.telrero.dailyfixme.api.responses.FavouriteQuotesResponse
import com.telrero.dailyfixme.api.responses.PurchaseValidationResponse
import com.telrero.dailyfixme.api.responses.QuoteResponse
import com.telrero.dailyfixme.api.responses.SimpleResponse
import com.telrero.dailyfixme.api.responses.TextQuotesResponse
import com.telrero.dailyfixme.api.routes.BillingRoutes
import com.telrero.dailyfixme.api.routes.QuoteRoutes
import com.telrero.dailyfixme.api.routes.ReportingRoutes
import com.telrero.dailyfixme.billing.BillingManager
import com.telrero.dailyfixme.database.DatabaseSingleton
import com.telrero.dailyfixme.database.entities.DbPremiumQuote
import com.telrero.dailyfixme.database.entities.DbTextQuote
import com.telrero.dailyfixme.enums.DayPeriod
import com.telrero.dailyfixme.enums.PurchaseProduct
import com.telrero.dailyfixme.enums.RealOrVirtualQuote
import com.telrero.dailyfixme.helpers.ObjectSerializerHelper
import com.telrero.dailyfixme.models.Quote
import com.telrero.dailyfixme.models.QuoteCategory
import com.telrero.dailyfixme.models.TextQuote
import com.telrero.dailyfixme.scenes.DfmView
import com.telrero.dailyfixme.scenes.PresenterAbstract
import com.telrero.dailyfixme.scenes.container.ContainerAbstract
import com.telrero.dailyfixme.textQuote.TextQuoteNotificationManager
import com.telrero.dailyfixme.traits.PremiumQuotesFavoriteUpdate
import com.telrero.dailyfixme.traits.TextQuotesFavoriteUpdate
import com.telrero.dailyfixme.utils.AppIssueType
import com.telrero.dailyfixme.utils.ApplicationUtil
import com.telrero.dailyfixme.utils.DateUtil
import com.telrero.dailyfixme.utils.LanguageChoicesHelper
import com.telrero.dailyfixme.utils.LanguageLoader
import com.telrero.dailyfixme.utils.Outcome
import com.telrero.dailyfixme.utils.ProfileUtil
import com.telrero.dailyfixme.utils.QuoteDisplayMode
import com.telrero.dailyfixme.utils.SharedPrefUtil
import java.util.Calendar
import java.util.Date
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

private val logTag = QuotesScreen::class.java.name
// key for the categories the user has selected
const val SELECTED_CATEGORIES = "SELECTED_CATEGORIES"
/**
 * Shared preference key for the ads-per-day count, written from a premium response and read back
 * when cached premium quotes are shown.
 */
private const val PREF_LAST_AD_FREQUENCY = "lastAdFrequency"
/**
 * Shared preference key for the epoch milliseconds of the last text quote change that has been
 * stored locally.
 */
private const val PREF_LAST_TEXT_QUOTE_CHANGED = "lastTextQuoteChanged"
/**
 * Shared preference key for the absolute epoch milliseconds after which premium quotes may be
 * fetched from the server again.
 */
private const val PREF_NEXT_PREMIUM_QUOTE_SCHEDULE = "nextPremiumQuoteSchedule"
const val ARTICLE_INITIAL_FETCH_SIZE = 10
const val ARTICLE_FETCH_ALL = false
const val ARTICLE_FETCH_THRESHOLD = 200

/**
 * This class will be the presenter that interacts with the quotes layout.
 *
 * It will open api requests to fetch the quotes for the day that is fetched at the start
 * of the day and a quote that can be shared anytime
 */

class QuotesScreen(internal val view: QuotesScreenView,
                   private val activity: DfmView) : PresenterAbstract(activity),
                                                    QuotesScreenPresenter,
                                                    PremiumQuotesFavoriteUpdate,
                                                    TextQuotesFavoriteUpdate {

    /**
     * Last premium list handed to processPremiumQuoteArticles or restored from the database; it
     * stays null until one of those paths runs, and updateQuotesBySelectedCategory relies on that
     * null. Only code in this module can set it.
     */
    override var premiumQuotes: MutableList<Quote>? = null
        internal set
    /**
     * Set from outside the presenter; obtainRemoveAds and purchaseFailed do nothing while it is
     * null.
     */
    override var billingManager: BillingManager? = null
    /**
     * Full category list from addSelectedCategories; getCategories hands out a copy of it.
     */
    private var quoteCategories: List<QuoteCategory>? = null
    /**
     * Categories with isSelected set; null or empty means no category filter is applied.
     */
    var selectedCategories: MutableList<QuoteCategory>? = null
    /**
     * Text quotes from the first-load download, kept in memory because saveTextQuotes writes them
     * asynchronously; getDatabaseTextQuotes uses them once while the table is still empty and then
     * clears them.
     */
    private var allTextQuotes: List<TextQuote>? = null
    /**
     * The SupervisorJob lets one failed request leave the other network coroutines running.
     */
    private val supervisorScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    override fun cancelAllCoroutines()
    {
        // cancelChildren stops running requests but keeps the scope's job active, so later
        // requests can still launch; coroutines started on Dispatchers.IO scopes or
        // view.lifecycleScope are not cancelled here.
        supervisorScope.coroutineContext.cancelChildren()
    }

    //Empty functions from abstract
    override fun onCreate()
    {

    }

    /**
     * Each resume checks whether the text-quote schedule must be loaded, then refreshes the
     * greeting for the current part of the day.
     */
    override fun onResume()
    {
        checkForTextQuoteSchedule()
        update()
    }

    override fun onPause()
    {

    }

    override fun onDestroy()
    {
    }

    /**
     * Function that does the initial request for the quotes
     */
    override fun requestQuotes(seed: String, dailyQuote: DbTextQuote?)
    {
        //If it can't refresh return
        if (!view.refreshQuotes())
        {
            return
        }

        // Without a stored profile nothing is requested, because every route below needs its login
        // token.
        val profile = ProfileUtil.getProfile() ?: return

        // Each display mode takes its own fetch path, and each path ends in onQuotesFetched,
        // showPremiumQuotesToView or onFavouriteQuotesFetched; any other mode does nothing.
        when(view.getQuoteDisplayMode())
        {
            QuoteDisplayMode.TEXT ->
            {
                // The seed goes to the server as given, and the optional daily quote is put at the
                // front of the result by onQuotesFetched.
                QuoteRoutes.getCompanyTextQuotes(supervisorScope,
                    profile.loginToken,
                    seed,
                    success = { onQuotesFetched(it, dailyQuote) },
                    error = makeErrorHandler(QuotesScreen::class.java.name) { view.onQuoteLoadFailed(it) })
            }

            QuoteDisplayMode.PREMIUM ->
            {
                // Only premium users use the local cache, since fetchPremiumQuotesCallback stores
                // quotes only for them.
                val currentUserIsPremium = ApplicationUtil.getCurrentUserIsPremium()
                if (currentUserIsPremium == true)
                {
                    //Check if database has values if not fetch all of them minimal as well
                    getDatabasePremiumQuotes { quotes ->
                        if (quotes.isEmpty())
                        {
                            // The database is empty, so the full minimal list is fetched and shown
                            // with no cached quotes to merge.
                            assignPremiumQuotes(profile.loginToken) { fetchPremiumQuotesCallback(it, true, listOf()) }
                        }
                        else
                        {
                            // A null schedule (never saved) or a time already passed triggers a
                            // fetch. For example, secondsUntilNext of 3600 saved at time T gives T
                            // + 3,600,000 ms, and until then the cached list is shown.
                            val nextSchedule: Long? = SharedPrefUtil.loadLong("nextPremiumQuoteSchedule")
                            if (nextSchedule == null || (nextSchedule < System.currentTimeMillis()) )
                            {
                                // The first stored quote is the anchor, so only quotes after its
                                // uuid are requested; they are put in front of the cached list.
                                val topQuote: Quote = quotes[0]
                                fetchPremiumQuotesAfterUuid(profile.loginToken,
                                    topQuote.uuid) { fetchPremiumQuotesCallback(it, true, quotes) }
                            }
                            else
                            {
                                // The schedule has not passed yet, so the cached quotes are shown
                                // with no network call and the view gets the saved schedule time.
                                showPremiumQuotesToView(quotes)
                                view.updateNextPremiumQuoteTimestamp(nextSchedule)
                            }
                        }
                    }
                }
                else
                {
                    // Users who are not premium always get the list from the server, because
                    // nothing was cached for them.
                    assignPremiumQuotes(profile.loginToken) {fetchPremiumQuotesCallback(it, true, listOf())}
                }
            }

            QuoteDisplayMode.FAVOURITES ->
            {
                // Favourites skip the premium cache and text-quote refresh; the response goes
                // straight to onFavouriteQuotesFetched.
                QuoteRoutes.getFavouriteQuotes(supervisorScope,
                    profile.loginToken,
                    { onFavouriteQuotesFetched(it) },
                    makeErrorHandler("requestQuotes") { view.onQuotesError() })
            }

            else ->
            {
            }
        }
    }

    /** Request for fetching premium quotes endpoint and handling when receiving premium quotes */
    private fun assignPremiumQuotes(loginToken: String?, callback: (DfmApiResponse) -> Unit)
    {
        // The response is passed on unchanged to the caller's callback, which decides whether to
        // show it; a failure is shown as a general quotes error.
        QuoteRoutes.getCompanyPremiumQuotesMinimal(coroutineScope = supervisorScope,
            token = loginToken,
            success = { callback(it) },
            error = makeErrorHandler("requestQuotes") { view.onQuotesError() })
    }

    /**
     * Will have to fetch all quote categories  for the company and will use them in the settings page
     * for the response of the api request
     */
    override fun loadQuoteCategories()
    {
        // Without a login token the view is not told that a fetch started; otherwise the start is
        // signalled first and the result goes straight to the view.
        val loginToken = ProfileUtil.getProfile()?.loginToken ?: return
        view.onQuotesFetchStart()
        QuoteRoutes.getQuoteCategories(supervisorScope,
            loginToken,
            view::onQuoteCategoriesLoadSucceeded,
            makeErrorHandler(QuotesScreen::class.java.name) { view.onQuoteLoadFailed(it) })
    }




    /**
     *
     * Notification handler
     *
     */
    private fun checkForTextQuoteSchedule()
    {
        // Needs both a profile and its uuid, because shouldFetch is decided per user uuid.
        val profile = ProfileUtil.getProfile() ?: return
        val uuid = profile.uuid ?: return
        if (TextQuoteNotificationManager.shouldFetch(uuid))
        {
            // shouldFetch decides per user uuid whether the schedule is requested at all.
            QuoteRoutes.loadQuoteSchedule(supervisorScope,
                                          token = ProfileUtil.getProfile()?.loginToken,
                                          success = CheckForTextQuoteScheduleSuccess,
                                          error = CheckForTextQuoteScheduleError)
        }
    }

    /**
     * Will update the welcome display message in the quotes screen
     */
    private fun update()
    {
        // The greeting follows the current DayPeriod, so calling this on each resume keeps it in
        // step with the clock.
        val dayPeriod = DayPeriod.getCurrent()
        val welcomeMessage = welcomeMessage(dayPeriod)
        view.updateWelcomeLabel(welcomeMessage)
    }

    /**
     *
     * Quote category handlers
     *
     */

    /**
     * Will add the quote categories and from the categories fetched it will create a list for the
     * selected categories
     */
    override fun addSelectedCategories(categories: List<QuoteCategory>)
    {
        // The full list is kept for the settings page, and the selected subset is rebuilt from
        // each category's isSelected flag.
        quoteCategories = categories
        selectedCategories = categories.filter { it.isSelected }.toMutableList()
    }

    /**
     * Will filter the list based on the selected categories (if any exist)
     */
    override fun filterQuotesBySelectedCategories(successCallback: (MutableList<RealOrVirtualQuote>) -> Unit,
                                                  realOrVirtualQuotes: MutableList<RealOrVirtualQuote>)
    {
        //Filter only if there is a selection
        if (selectedCategories.isNullOrEmpty())
        {
            // With no selection the input list is returned unchanged.
            successCallback(realOrVirtualQuotes)
        }
        else if (realOrVirtualQuotes.isEmpty())
        {
            // An empty input is returned as is, without reading the database.
            successCallback(realOrVirtualQuotes)
        }
        else
        {
            // With a selection the input list is not filtered itself; text mode re-reads all
            // stored text quotes and premium mode uses premiumQuotes, while favourites stay
            // unfiltered.
            when(view.getQuoteDisplayMode())
            {
                QuoteDisplayMode.TEXT ->
                {
                    // The callback runs on Main after the database read in getDatabaseTextQuotes.
                    getDatabaseTextQuotes { textQuotes -> successCallback(handleFilterRealOrVirtualQuote(textQuotes)) }
                }
                QuoteDisplayMode.PREMIUM ->
                {
                    // Cast premium quotes to realOrVirtual quotes then filter these based on REAL condition
                    val databasedPremiumQuotes = premiumQuotes?.map { RealOrVirtualQuote(it) }?.toMutableList() ?: mutableListOf()
                    // The local name hides the premiumQuotes property, so the filtered result is
                    // sent to the callback without being stored.
                    val premiumQuotes = handleFilterRealOrVirtualQuote(databasedPremiumQuotes)
                    successCallback(premiumQuotes)
                }
                QuoteDisplayMode.FAVOURITES ->
                {
                    successCallback(realOrVirtualQuotes)
                }
                else ->
                {
                }
            }
        }
    }

    /**
     * handling the filter for Real OR Virtual Quotes
     * @param realOrVirtualQuotes - List of quotes of either real or virtual(premium quotes) value
     */
    internal fun handleFilterRealOrVirtualQuote(realOrVirtualQuotes: List<RealOrVirtualQuote>):
            MutableList<RealOrVirtualQuote>
    {
        // Keeps a local copy of the selection so the whole loop uses one consistent list.
        val quoteCategories = selectedCategories
        val filteredQuotes = mutableListOf<RealOrVirtualQuote>()

        //filter by quote categories
        realOrVirtualQuotes.forEach { realOrVirtualQuote ->
            val realQuote = realOrVirtualQuote.tryAsQuote()
            val virtualQuote = realOrVirtualQuote.tryAsVirtual()

            // A quote matches when its category uuid list holds the uuid of any selected category.
            // For example, a quote with ["a", "b"] and a selection containing "b" is kept, while a
            // quote with null categories never matches.
            val isQuoteRealType = realQuote?.quoteCategories?.let { quoteCategoriesStrings ->
                quoteCategories?.any { quoteCategory ->
                    quoteCategoriesStrings.contains(quoteCategory.uuid)
                } == true
            } == true

            // Accept a virtual quote OR a real quote that matches one of the selected categories
            if(isQuoteRealType || virtualQuote != null)
            {
                filteredQuotes.add(realOrVirtualQuote)
            }
        }

        return filteredQuotes
    }


    /**
     * Runs in its own IO coroutine, outside supervisorScope, so cancelAllCoroutines does not stop
     * it; the result reaches the callback on Main.
     */
    private fun getDatabaseTextQuotes(textQuotesCallback: (MutableList<RealOrVirtualQuote>) -> Unit)
    {
        CoroutineScope(Dispatchers.IO).launch {
            val applicationContext = ApplicationUtil.getContext()
            val texts = DatabaseSingleton.getInstance(applicationContext).textQuoteDao().getTextQuotes().toMutableList()
            val realQuotes = mutableListOf<RealOrVirtualQuote>()

            // The table can still be empty right after the first download because saving is
            // asynchronous, so the in-memory list is converted and used once, then cleared.
            if (texts.isEmpty() && !allTextQuotes.isNullOrEmpty())
            {
                texts.addAll(convertTextQuoteToDbTextQuote(allTextQuotes?.toMutableList() ?: mutableListOf()))
                allTextQuotes = null
            }


            for (dbText in texts)
            {
                // Each stored text quote becomes a Quote wrapped the same way as the server
                // quotes, so the filter treats both alike.
                val quoteValue = dbText.toQuote()
                val virtualQuote = RealOrVirtualQuote(quoteValue)
                realQuotes.add(virtualQuote)
            }
            withContext(Dispatchers.Main){
                textQuotesCallback.invoke(realQuotes)
            }
        }
    }

    // Checks offline for premium quotes
    private fun getDatabasePremiumQuotes(premiumQuotesCallback: (MutableList<Quote>) -> Unit)
    {
        // Reads the cached premium quotes on IO and converts them to models; an empty list tells
        // the callers to fetch from the server.
        CoroutineScope(Dispatchers.IO).launch {
            val databaseQuotes = DatabaseSingleton.getInstance(ApplicationUtil.getContext()).premiumQuoteDao()
                .getPremiumQuotes().map { it.toQuote() }.toMutableList()
            withContext(Dispatchers.Main) {
                premiumQuotesCallback.invoke(databaseQuotes)
            }
        }
    }

    /** Handles fetching premium quotes uuids newer after top quote. **/
    private fun fetchPremiumQuotesAfterUuid(loginToken: String?, topQuoteUuid: String, callback: (DfmApiResponse) -> Unit)
    {
        // Requests only the quotes after the given uuid; errors are shown through onQuotesError
        // just as for the full fetch.
        QuoteRoutes.getCompanyPremiumQuotesMinimalAfterQuote(supervisorScope,
            loginToken,
            topQuoteUuid,
            { callback(it) },
            makeErrorHandler("fetchPremiumQuotesAfterUuid") { view.onQuotesError() })
    }

    /** Fetches quote articles with a
     * concatenated list of articles uuids attached to top and last quotes
     * of a quote-stack
     */
    private fun processPremiumQuoteArticles(quotes: List<Quote>)
    {
        // Stores the list as the current premium quotes before articles are requested.
        premiumQuotes = quotes.toMutableList()
        val quoteCount = quotes.size
        val allArticleUuids = mutableListOf<String>()

        //Add article uuids form quotes if present
        quotes.forEach { quote ->
            val articleUuid = quote.article?.uuid
            if (articleUuid != null) allArticleUuids.add(articleUuid)
        }

        // With more than ten quotes only the first five and last five article uuids are sent. For
        // example, twelve quotes that each have an article give articles 1 to 5 and 8 to 12; ten
        // or fewer send every uuid found.
        val uuids = if (quoteCount > 10)
        {
            val firstFive = allArticleUuids.take(5)

            val lastFive = allArticleUuids.takeLast(5)
            firstFive + lastFive
        }
        else
        {
            allArticleUuids
        }

        // An empty uuid list makes requestPremiumQuoteArticles return without a request.
        requestPremiumQuoteArticles(uuids)
    }

    /** Stores premium quotes into internal database */
    private fun savePremiumQuotesToDatabase(quotes: MutableList<Quote>) {
        // The write runs in the view's lifecycle scope on IO, so it is cancelled if that lifecycle
        // ends first.
        view.lifecycleScope.launch(Dispatchers.IO) {
            val databasePremiumQuotes = convertQuoteToDbPremiumQuote(quotes)
            DatabaseSingleton.getInstance(ApplicationUtil.getContext()).premiumQuoteDao().savePremiumQuotes(databasePremiumQuotes)
        }
    }

    internal fun fetchPremiumQuotesCallback(response: DfmApiResponse, mustShowView: Boolean, existingQuotes: List<Quote>)
    {
        // Other response types are ignored, so nothing is stored, saved or shown for them.
        if (response !is QuoteResponse) return

        val isCurrentPremium = ApplicationUtil.getCurrentUserIsPremium()
        // A null premium flag counts as not premium, so nothing is written to the database.
        if (isCurrentPremium == true)
        {
            savePremiumQuotesToDatabase(response.quotes)
        }

        val profile = ProfileUtil.getProfile()
        val adFrequency = response.adFrequency
        // Only personal sign-up users get a non-zero ad count; the value is saved so the cached
        // path in showPremiumQuotesToView can read it back.
        val numberOfAdsPerDay = if (profile?.isPersonalSignupUser() == true && adFrequency != null) adFrequency else 0
        SharedPrefUtil.save(numberOfAdsPerDay, "lastAdFrequency")
        response.secondsUntilNext?.let {
            // The relative seconds become an absolute time. For example, 90 seconds saved at time
            // T gives T + 90,000 ms; when secondsUntilNext is absent the old schedule is kept.
            SharedPrefUtil.save(System.currentTimeMillis()+it.toInt()*1000L, "nextPremiumQuoteSchedule")
        }

        // When false, only the database and preferences are updated; the category-update path uses
        // this.
        if (mustShowView)
        {
            val allQuotes = existingQuotes.toMutableList()
            // New quotes go in front of the existing ones. For example, existing [c1, c2] and
            // response [n1] give [n1, c1, c2].
            allQuotes.addAll(0, response.quotes)
            showPremiumQuotesToView(allQuotes)
        }
    }

    /** Loads premium quotes with correct request frequency and textquote last changed date
     * to show in quote ui*/
    private fun showPremiumQuotesToView(quotesList: List<Quote>)
    {
        val profile = ProfileUtil.getProfile()
        // The cached path has no fresh response, so the ad count comes from preferences and is
        // forced to zero for users who are not personal sign-ups.
        val numberOfAdsPerDay: Int = if (profile?.isPersonalSignupUser() == true)
        {
            SharedPrefUtil.loadInteger("lastAdFrequency") ?: 0
        }
        else
        {
            0
        }

        // The stored change time becomes a server date string, so onQuotesFetched can compare it
        // with the change date it expects in a response.
        val lastChangedDate: Date? = SharedPrefUtil.loadLong("lastTextQuoteChanged")?.let {
            Date(it)
        }
        val lastChangedAsServerString = lastChangedDate?.let { DateUtil.dateToServerDateString(it) } ?: ""

        processPremiumQuoteArticles(quotesList)
        // A QuoteResponse is built with no secondsUntilNext, so the view gets a null schedule from
        // this path.
        onQuotesFetched(QuoteResponse(quotesList.toMutableList(), numberOfAdsPerDay, lastChangedAsServerString, null))
    }

    private fun convertQuoteToDbPremiumQuote(quotes: List<Quote>): List<DbPremiumQuote>
    {
        // Category lists are serialized to one string, stored as blank when absent or empty; a
        // missing publish date falls back to the current time.
        return quotes.map {
            val quoteCategories = it.quoteCategories?.takeIf { categories -> categories.isNotEmpty() }
                    ?.let { categories -> ObjectSerializerHelper.objectListToString(categories, String::class.java) } ?: ""

            DbPremiumQuote(0,
                           it.imageUrl,
                           it.quoteText,
                           it.uuid,
                           it.createdAt,
                           it.publishDate?.let { date -> DateUtil.dateInMillis(date) } ?: System.currentTimeMillis(),
                           it.favourite,
                           it.article?.uuid,
                           it.author,
                           quoteCategories)
        }
    }

    /**
     * Will return the actual array list of quote categories
     */
    override fun getCategories(): MutableList<QuoteCategory>
    {
        // Returns a new mutable copy, so callers can change it without touching the stored list.
        return quoteCategories?.toMutableList() ?: mutableListOf()
    }

    /**
     * Boolean check to see if we have selected lower level quote categories
     */
    override fun hasSelectedLowerCategories(): Boolean
    {
        // True when at least one category is selected.
        return !selectedCategories.isNullOrEmpty()
    }

    /**
     * Function that will update the quotes based on the selected quotes filter
     * Save the categories in shared preferences for persistence
     */
    override fun updateQuotesBySelectedCategory(filtered: List<String>)
    {
        // The selection is saved to preferences before the profile check, so it persists even when
        // no request follows.
        val storableList = ArrayList(filtered)
        SharedPrefUtil.saveObjectList(storableList, String::class.java, "SELECTED_CATEGORIES")
        val profile = ProfileUtil.getProfile() ?: return
        val loginToken = profile.loginToken
        // An empty selection on a shared account needs premium quotes loaded first; every branch
        // below ends by sending the categories to the server.
        if (filtered.isEmpty() && !profile.isPersonal() && premiumQuotes == null)
        {
            //User is shared account and premium quotes are not loaded yet
            getDatabasePremiumQuotes { quotes ->
                if (quotes.isEmpty())
                {
                    //No premium quotes in local database
                    assignPremiumQuotes(profile.loginToken) {
                        // The callback runs before the category update, so the premium quotes are
                        // stored before the server is told about the change.
                        fetchPremiumQuotesCallback(it, false, listOf())
                        updateCategories(loginToken, filtered)
                    }
                }
                else
                {
                    //There are quotes in db. Only fetch quotes published after the top one
                    val nextSchedule: Long? = SharedPrefUtil.loadLong("nextPremiumQuoteSchedule")
                    // Uses the same schedule rule as requestQuotes: a missing or past time means
                    // fetch, otherwise use the cache.
                    if (nextSchedule == null || (nextSchedule < System.currentTimeMillis()) )
                    {
                        //Get top quote and fetch new quotes since
                        val topQuote: Quote = quotes[0]
                        fetchPremiumQuotesAfterUuid(profile.loginToken,
                            topQuote.uuid) {
                            fetchPremiumQuotesCallback(it, false, listOf())
                            updateCategories(loginToken, filtered)
                        }
                    }
                    else
                    {
                        //user isn't scheduled for new premium quotes. Use cached
                        premiumQuotes = quotes.toMutableList()
                        // The cached list is set as premiumQuotes directly, without article
                        // loading or display.
                        updateCategories(loginToken, filtered)
                    }
                }
            }
        }
        else
        {
            // In every other case only the category update is sent.
            updateCategories(loginToken, filtered)
        }
    }

    internal fun updateCategories(loginToken: String, categories: List<String>)
    {
        // On success the view is told directly; a failure is reported with the class name as its
        // tag.
        QuoteRoutes.updateQuoteCategories(coroutineScope = supervisorScope,
                                          token = loginToken,
                                          categories = categories,
                                          success = view::onQuoteFilterUpdateSucceeded,
                                          error = makeErrorHandler(QuotesScreen::class.java.name) { view.onQuoteLoadFailed(it) })
    }


    /**
     *
     * Quotes handlers endpoints response callbacks
     *
     *
     */

    private fun onQuotesFetched(response: DfmApiResponse, dailyQuote: DbTextQuote? = null)
    {
        // Non-quote responses are ignored; the daily quote is inserted at index 0 of the
        // response's own list.
        if (response !is QuoteResponse) return
        dailyQuote?.let {
            response.quotes.add(0, it.toQuote())
        }

        val realOrVirtualQuotes = response.quotes.map { RealOrVirtualQuote(it) }.toMutableList()
        //Filter for personal accounts only so ads will appear
        val profile = ProfileUtil.getProfile()
        // Ads are counted only for personal sign-up users; everyone else gets zero.
        val numberOfAdsPerDay = if (profile?.isPersonalSignupUser() == true)
            response.adFrequency ?: 0
        else
            0
        // Turned into an absolute time the same way as in fetchPremiumQuotesCallback; it stays
        // null when the response has none.
        val nextSchedule: Long? = response.secondsUntilNext?.let {
            System.currentTimeMillis() + it.toInt() * 1000L
        }

        // Runs on IO because it reads the text-quote table and may wait for pending language
        // downloads before anything is shown.
        CoroutineScope(Dispatchers.IO).launch {
            val context = ApplicationUtil.getContext()
            val textQuotes = DatabaseSingleton.getInstance(context).textQuoteDao().getTextQuotes()

            if (LanguageChoicesHelper.getLanguageSelection() != null)
            {
                // When the user has picked a language, the model list is refreshed if needed and
                // any downloads in progress are awaited, so quotes are not shown before they
                // finish.
                if (LanguageLoader.mustInitialiseLanguages()) LanguageLoader.refreshDownloadedModelsList()
                if (LanguageLoader.isDownloadingAny()) LanguageLoader.awaitPendingDownloads()
            }

            // Quotes are shown now only if text quotes are already stored or premium mode is
            // active; otherwise showing waits for the download in fetchTextQuotes.
            if (textQuotes.isNotEmpty() || view.getQuoteDisplayMode() == QuoteDisplayMode.PREMIUM)
            {
                // Present now only if there are stored text quotes or premium quotes are shown
                launch(Dispatchers.Main) {
                    view.onQuotesSuccess(realOrVirtualQuotes, numberOfAdsPerDay, nextSchedule)
                }
            }

            val serverLastTextQuoteChange = DateUtil.serverDateStringToDate(response.lastTextQuoteChange)
            val userLastTextQuoteChange = SharedPrefUtil.loadLong("lastTextQuoteChanged")?.let { Date(it) }

            // A refetch happens when either date is missing, the table is empty or the server date
            // is later. For example, equal dates with stored quotes skip the download.
            val needsUpdate = serverLastTextQuoteChange == null
                              || userLastTextQuoteChange == null
                              || textQuotes.isEmpty() || serverLastTextQuoteChange.after(userLastTextQuoteChange)
            if (needsUpdate)
            {
                // Without a server date the current time is saved as the change date.
                val date = serverLastTextQuoteChange ?: Calendar.getInstance().time
                // An empty table takes the first-load path, which shows the quotes after the
                // download; otherwise the refresh runs silently in the background.
                if (textQuotes.isEmpty()) {
                    fetchTextQuotes(date, realOrVirtualQuotes, numberOfAdsPerDay, nextSchedule)
                } else {
                    fetchTextQuotes(date)
                }
            }
        }
    }

    private fun fetchTextQuotes(date: Date, realOrVirtualQuotes: MutableList<RealOrVirtualQuote>? = null,
                                numberOfAdsPerDay: Int? = null, nextSchedule: Long? = null) {
        val profile = ProfileUtil.getProfile() ?: return
        // With the optional display arguments left null, this is a background refresh whose errors
        // are not shown.
        QuoteRoutes.getCompanyAllTextQuotes(supervisorScope, profile.loginToken,
                success = {dfmApiResponse ->
                    (dfmApiResponse as? TextQuotesResponse)?.let { textQuoteResponse ->
                        saveTextQuotes(textQuoteResponse.quotes, date)
                        // Only the first-load path keeps the list in memory and shows the quotes,
                        // because nothing was shown earlier in onQuotesFetched.
                        if (realOrVirtualQuotes != null && numberOfAdsPerDay != null) {
                            allTextQuotes = textQuoteResponse.quotes
                            view.onQuotesSuccess(realOrVirtualQuotes, numberOfAdsPerDay, nextSchedule)
                        }
                    }
                },
                error = { error ->
                    // Only the first-load path is still waiting for quotes on screen.
                    if (realOrVirtualQuotes != null && numberOfAdsPerDay != null) {
                        // The error handler is built and then called at once with this error.
                        makeErrorHandler("fetchTextQuotes") { view.onQuotesError() }(error)
                    }
                })

    }

    private fun saveTextQuotes(textQuotes: List<TextQuote>, date: Date) {
        // The steps run in order on IO, so the hasShown flags survive the table being replaced;
        // the date is saved last, so a failure before it leaves the old date and the next check
        // refetches.
        view.lifecycleScope.launch(Dispatchers.IO) {
            val context = ApplicationUtil.getContext()
            val dao = DatabaseSingleton.getInstance(context).textQuoteDao()

            // Read the "hasShown" state first from previous table
            val hasShownUuids = dao.getTextQuotes().filter { it.hasShown }

            // Replace the old text quotes
            dao.clearTable()
            // The rows are inserted again without their flags, so flags are restored afterwards by
            // uuid.
            dao.insertTextQuotes(convertTextQuoteToDbTextQuote(textQuotes))

            // Update new table for the ones that already had "hasShown" before
            hasShownUuids.forEach { quote -> dao.markAsShown(quote.uuid) }

            // Save the last text quote change date
            SharedPrefUtil.save(date.time, "lastTextQuoteChanged")
        }
    }

    private fun convertTextQuoteToDbTextQuote(textQuotes: List<TextQuote>): List<DbTextQuote>
    {
        // Categories are serialized the same way as for premium quotes, and the favourite flag
        // carries over.
        return textQuotes.map {
            val quoteCategories = it.quoteCategories?.takeIf { categories -> categories.isNotEmpty() }
                    ?.let { categories -> ObjectSerializerHelper.objectListToString(categories, String::class.java) } ?: ""

            DbTextQuote(0,
                        it.quoteText,
                        it.uuid,
                        it.author,
                        quoteCategories,
                        isFavorite = it.favourite)
        }
    }



    internal fun onFavouriteQuotesFetched(response: DfmApiResponse)
    {
        // Non-favourite responses are ignored; ads are counted only for personal sign-up users.
        if (response !is FavouriteQuotesResponse) return
       //Filter for personal accounts only so ads will appear
        val profile = ProfileUtil.getProfile()
        val numberOfAdsPerDay = if (profile?.isPersonalSignupUser() == true) {
            response.adFrequency ?: 0
        } else 0

        //Send the reversed list
        val realOrVirtualQuotes = response.favourites.asReversed().map { RealOrVirtualQuote(it) }.toMutableList()

        // The language wait is the same as in onQuotesFetched; the view is then called on Main.
        CoroutineScope(Dispatchers.IO).launch {
            if (LanguageChoicesHelper.getLanguageSelection() != null)
            {
                if (LanguageLoader.mustInitialiseLanguages()) LanguageLoader.refreshDownloadedModelsList()
                if (LanguageLoader.isDownloadingAny()) LanguageLoader.awaitPendingDownloads()
            }
            launch(Dispatchers.Main) {
                view.onQuotesSuccess(realOrVirtualQuotes, numberOfAdsPerDay, null)
            }
        }
    }


    /**
     *
     *
     * Panel/ui functions
     *
     *
     */

    /**
     * Create a welcome header message depending on the day period we receive
     */
    private fun welcomeMessage(period: DayPeriod): String
    {
        // The match covers every DayPeriod, so each part of the day gets its own greeting string.
        return when (period)
        {
            DayPeriod.SUNRISE -> ApplicationUtil.getContext().getResources().getString(R.string.qs_sunrise_welcome)
            DayPeriod.MORNING -> ApplicationUtil.getContext().getResources().getString(R.string.qs_morning_welcome)
            DayPeriod.MIDDAY -> ApplicationUtil.getContext().getResources().getString(R.string.qs_midday_welcome)
            DayPeriod.AFTERNOON -> ApplicationUtil.getContext().getResources().getString(R.string.qs_afternoon_welcome)
            DayPeriod.EVENING -> ApplicationUtil.getContext().getResources().getString(R.string.qs_evening_welcome)
        }
    }

    override fun addToFavourites(quote: Quote)
    {
        // The view is told an action started; a null favourite flag counts as not favourite, so
        // the call adds it.
        view.onActionBegun()
        val isFav = quote.favourite?: false
        if(!isFav)
        {
            //Add to favourites
            QuoteRoutes.addToFavourites(supervisorScope,
                                        ProfileUtil.getProfile()?.loginToken,
                                        quote.uuid,
                                        success = { successfulFavouritted(it, quote) },
                                        error = makeErrorHandler("addToFavourites") {
                                            // A failed request ends the view's action state.
                                            view.onActionComplete()
                                        })
        }
        else
        {
            //Remove from favourites
            QuoteRoutes.removeFromFavourites(coroutineScope = supervisorScope,
                                             token= ProfileUtil.getProfile()?.loginToken,
                                             quoteUuid = quote.uuid,
                                             success = { successfulFavouriteRemoval(it, quote) },
                                             error = makeErrorHandler("removeFromFavourites") {
                                                 view.onActionComplete()
                                             })
        }
    }


    private fun successfulFavouritted(response: DfmApiResponse, quote: Quote) {
        // Only a successful SimpleResponse changes the quote; it is changed in place, and then the
        // matching database table is updated.
        if (response !is SimpleResponse || !response.isSuccess()) return
        quote.favourite = true
        view.onSuccessfulFavouritted(quote)
        if (isPremiumQuote(quote)) updateFavoriteForPremiumQuoteInDatabase(quote.uuid, true)
        else updateFavoriteForTextQuoteInDatabase(view.getQuoteDisplayMode(), quote.uuid, true)
    }

    private fun successfulFavouriteRemoval(response: DfmApiResponse, quote: Quote)
    {
        // The removal mirrors the add path, clearing the flag in memory, in the view and in the
        // database.
        if (response !is SimpleResponse || !response.isSuccess()) return
        quote.favourite = false
        view.onSuccessfulFavouriteRemoval(quote)
        if (isPremiumQuote(quote)) updateFavoriteForPremiumQuoteInDatabase(quote.uuid, false)
        else updateFavoriteForTextQuoteInDatabase(view.getQuoteDisplayMode(), quote.uuid, false)
    }

    /**
     * Will try to buy the remove ads product through the billing manager, validate the purchase
     * with the backend and make sure it is acknowledged.
     *
     * Any failure is reported and stops the process.
     */
    override fun obtainRemoveAds(activity: ContainerAbstract)
    {
        // Without a billing manager the method returns with no message and the loading state never
        // starts.
        val billingManager = billingManager ?: return // Ensure the billing manager is not null

        if (!isSignedInGoogle)
        {
            // Display error message if the user is not signed into Google
            view.displayGeneralError(activity.getString(R.string.cs_must_have_google))
            return
        }

        // Enable purchase loading in the view
        view.setLoadingPurchaseVisibilityMode(true)

        // Launch a coroutine for background thread execution
        val product = PurchaseProduct.REMOVE_ADS_SKU
        // The steps run in order: buy, validate the first matching purchase with the backend,
        // require valid to be true, then make sure it is acknowledged; a failure at any step is
        // reported and stops the rest.
        view.lifecycleScope.launch(Dispatchers.IO) {
            val purchaseOutcome: Outcome<List<Purchase>, String> = run {
                val attemptOutcome = attemptPurchase(activity, billingManager, product)
                val attemptError = attemptOutcome.error
                if (attemptError != null)
                {
                    purchaseFailed(attemptError, AppIssueType.ADS_UNKNOWN)
                    return@run Outcome.Factory.err(attemptError)
                }

                val (_, validPurchases) = attemptOutcome.unwrapSuccess()
                // A purchase flow with no purchase for this product counts as success with nothing
                // to validate or acknowledge.
                if (validPurchases.isEmpty())
                {
                    // No successful purchases found
                    return@run Outcome.Factory.ok(validPurchases)
                }

                // Successful purchase - validate it with the backend
                val validationOutcome = validatePurchase(validPurchases.first().purchaseToken, product)
                val validationError = validationOutcome.error
                if (validationError != null)
                {
                    purchaseFailed(validationError, AppIssueType.PURCHASE_API_ERROR)
                    return@run Outcome.Factory.err(validationError)
                }

                // A null valid flag is treated as a failure, the same as false.
                if (validationOutcome.unwrapSuccess().valid != true)
                {
                    val message = "Purchase could not be verified."
                    purchaseFailed(message, AppIssueType.ADS_UNKNOWN)
                    return@run Outcome.Factory.err(message)
                }

                // Valid purchase - make sure it is acknowledged
                val acknowledgeOutcome = ensurePurchaseAcknowledged(billingManager, validPurchases.first(), product)
                val acknowledgeError = acknowledgeOutcome.error
                if (acknowledgeError != null)
                {
                    purchaseFailed(acknowledgeError, AppIssueType.ADS_UNKNOWN)
                    return@run Outcome.Factory.err(acknowledgeError)
                }

                Outcome.Factory.ok(listOf(acknowledgeOutcome.unwrapSuccess()))
            }

            // Present the result of the purchase attempt on the main thread
            launch(Dispatchers.Main){
                // The loading state is cleared on Main whatever the outcome was.
                view.setLoadingPurchaseVisibilityMode(false)
            }
        }
    }

    override fun requestPremiumQuoteArticles(articleUuids: List<String>)
    {
        // An empty list sends no request.
        if (articleUuids.isEmpty()) return
        val loginToken = ProfileUtil.getProfile()?.loginToken
        QuoteRoutes.getPremiumQuotesArticles(supervisorScope, loginToken, articleUuids,
                success = { dfmApiResponse ->
                    (dfmApiResponse as? ArticlesResponse).let { response ->
                        //Send through articles to recyclerview to handle
                        view.onQuoteArticlesFetched(response?.articles)
                    }
                },
        error = makeErrorHandler("requestQuoteArticles"))
    }

    private suspend fun attemptPurchase(
        containerAbstract: ContainerAbstract,
        billingManager: BillingManager,
        purchaseProduct: PurchaseProduct
    ): Outcome<Pair<ProductDetails, List<Purchase>>, String>
    {
        // Fetch product details for the given purchase product
        val productDetailsOutcome = billingManager.getSkuDetails(purchaseProduct.type, purchaseProduct.sku)
        val detailsError = productDetailsOutcome.error
        if (detailsError != null)
        {
            purchaseFailed(detailsError, getUnknownErrorTypeFor(purchaseProduct))
            return Outcome.Factory.err(detailsError)
        }
        val details = productDetailsOutcome.unwrapSuccess()

        // launch the billing flow for the product's details
        val purchasesOutcome = billingManager.makePurchase(containerAbstract, details)
        val purchasesError = purchasesOutcome.error
        if (purchasesError != null)
        {
            purchaseFailed(purchasesError, getUnknownErrorTypeFor(purchaseProduct))
            return Outcome.Factory.err(purchasesError)
        }

        // Filter purchases based on the purchase product's SKU
        val filteredPurchases = purchasesOutcome.unwrapSuccess().filter { purchase ->
            purchase.skus.contains(purchaseProduct.sku)
        }

        // Return a Pair of product details and filtered purchases
        return Outcome.Factory.ok(details to filteredPurchases)
    }

    private suspend fun validatePurchase(
        purchaseToken: String,
        purchaseProduct: PurchaseProduct
    ): Outcome<PurchaseValidationResponse, String> = suspendCoroutine { cont ->
        BillingRoutes.validatePurchase(coroutineScope = view.lifecycleScope,
            purchaseToken = purchaseToken,
            product = purchaseProduct,
            success = { response -> cont.resume(Outcome.Factory.ok(response as PurchaseValidationResponse)) },
            // error callback
            error = { err -> cont.resume(Outcome.Factory.err(err.errorMessage)) }
        )
    }

    /**
     * Acknowledges the purchase if needed and confirms it among the active purchases.
     * Returns the refreshed Purchase object from Google Play on success.
     */
    private suspend fun ensurePurchaseAcknowledged(
        billingManager: BillingManager,
        purchase: Purchase,
        purchaseProduct: PurchaseProduct
    ): Outcome<Purchase, String> {

        // A purchase that is already acknowledged is returned as is, without refreshing it.
        if (purchase.isAcknowledged) return Outcome.Factory.ok(purchase)

        // Step 1: Acknowledge the purchase
        val acknowledgeOutcome = billingManager.acknowledgePurchase(purchase)
        val acknowledgeError = acknowledgeOutcome.error
        if (acknowledgeError != null)
        {
            purchaseFailed(acknowledgeError, getUnknownErrorTypeFor(purchaseProduct))
            return Outcome.Factory.err(acknowledgeError)
        }
        // The value is discarded; only a missing error matters here.
        acknowledgeOutcome.unwrapSuccess()

        // Step 2: Refresh active purchases
        val activePurchasesOutcome = billingManager.fetchActivePurchases()
        val activePurchasesError = activePurchasesOutcome.error
        if (activePurchasesError != null)
        {
            purchaseFailed(activePurchasesError, getUnknownErrorTypeFor(purchaseProduct))
            return Outcome.Factory.err(activePurchasesError)
        }

        // Find the receipt for the product among the active purchases
        val refreshedPurchase = activePurchasesOutcome.unwrapSuccess().firstOrNull { it.skus.contains(purchaseProduct.sku) }

        // If no active purchase matches after acknowledging, this counts as a failure.
        return if (refreshedPurchase == null) Outcome.Factory.err("Subscription was not acknowledged by Google Play")
        else Outcome.Factory.ok(refreshedPurchase)
    }

    /**
     * Simple call back in UI flow for when a
     * user has cancelled the payment attempt
     */
    // tag and send user canceled purchase.
    internal fun purchaseCancelledByUser()
    {
        // Reports the cancellation as a decline through the same route as other purchase failures.
        purchaseFailed("User pressed back or cancelled the buy-subscription dialog", AppIssueType.PURCHASE_DECLINE)
    }

    /**
     * Package access for other presenter layer functionality
     */
    internal fun purchaseFailed(failedReason: String, type: AppIssueType)
    {
        // Reports are sent only when both a billing manager and a profile exist; otherwise nothing
        // is sent.
        val billingManager = billingManager ?: return
        val profile = ProfileUtil.getProfile()?: return

        // The profile's name and email are added to the failure text.
        val reportAppendToEmail = " (name: [${profile.firstName}, ${profile.lastName}], email: ${profile.email})"

        ReportingRoutes.reportPurchaseFailure(view.lifecycleScope,
                                              failedReason + reportAppendToEmail,
                                              type,
                                              billingManager)
    }

    /** Set bool to know whether quote card sizing has been initialized*/
    private var isQuoteCardInitialized: Boolean = false

    /** Initializes the quote card sizing once, with a larger image size for personal accounts */
    override fun initializeQuoteCardSizeIfNeeded(activity: ContainerAbstract)
    {
        // The flag makes sizing run once for each presenter, so later calls return at once.
        if (isQuoteCardInitialized) {return}//Already initialized
        val profile = ProfileUtil.getProfile()
        val imageSize = if (profile?.isPersonal() == true) 160 else 40
        QuoteScreenViewAdapter.init(activity, imageSize)
        isQuoteCardInitialized = true
    }

}
