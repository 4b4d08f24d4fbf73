/*
 * Holds the list shown by the home and full-screen quote fragments, which mixes real quotes with
 * placeholder entries, and maps scroll positions that include advert slots onto list indices.
 * Positions grow outward from quoteZeroPoint, a large multiple of the list size, so a position
 * taken modulo the size gives a list index in either scroll direction. Two CacheCursor instances
 * keep each screen's focused position, and syncCursorsToThisFragment copies one into the other
 * when the user switches screens. fill replaces the list, resets both cursors, recomputes the zero
 * point and clears the per-position advert choices, so positions worked out before it no longer
 * apply.
 */
package com.telrero.dailyfixme.utils

import androidx.fragment.app.Fragment
import com.telrero.dailyfixme.enums.RealOrVirtualQuote
import com.telrero.dailyfixme.enums.VirtualQuoteType
import com.telrero.dailyfixme.models.Article
import com.telrero.dailyfixme.models.Quote
import com.telrero.dailyfixme.scenes.container.ContainerAbstract
import com.telrero.dailyfixme.scenes.quotes.ARTICLE_FETCH_THRESHOLD
import com.telrero.dailyfixme.scenes.quotes.QuotesFullScreenFragment
import com.telrero.dailyfixme.scenes.quotes.QuotesScreenFragment
import com.telrero.dailyfixme.traits.CyclesPremiumAdverts
import com.telrero.dailyfixme.traits.RevealsQuotes
import java.util.UUID

// Minimum number of quotes needed for infinite scrolling
const val INFINITE_SCROLLING_MIN_QUOTES = 3

// No position has been set
const val POS_NOT_SET = -1
// The position is on an ad and cannot be translated into a quote position
const val POS_AD_NOT_TRANSLATABLE = -2

class QuoteCache(isPremiumUser: Boolean): CyclesPremiumAdverts, RevealsQuotes {

    /**
     * Backing list. getRealOrVirtualQuotesClone and filterQuotes hand out copies, while
     * refreshQuotes passes this list itself to its consumer.
     */
    private val quotes: MutableList<RealOrVirtualQuote> = mutableListOf()
    /**
     * Adful position that maps to list index 0. It starts at Int.MAX_VALUE / 2 and is rounded down
     * to a multiple of the list size in fill and appendTomorrowsQuote; with 4 quotes, 1073741823
     * becomes 1073741820.
     */
    private var quoteZeroPoint = Int.MAX_VALUE / 2
    /**
     * Set from a notification tap. fill moves the matching quote to the front, and
     * addPremiumUnsubscribedQuote inserts after it while this is set.
     */
    private var quoteFromNotification: RealOrVirtualQuote? = null
    private var nextPremiumQuoteTimestamp: Long? = null

    var allowUndoAction = true
    /**
     * These explicit accessors carry their own JVM names so they can sit beside the property's
     * generated getter and setter without a signature clash.
     */
    @JvmName("allowUndoActionValue") fun getAllowUndoAction() = allowUndoAction
    @JvmName("assignAllowUndoAction") fun setAllowUndoAction(value: Boolean) { allowUndoAction = value }
    /**
     * Number of quotes between adverts. A value of 0 turns off every advert calculation, and fill
     * sets it only when ads are to be shown.
     */
    var adFrequency = 0
    var quoteDisplayMode = if(isPremiumUser) QuoteDisplayMode.PREMIUM else QuoteDisplayMode.TEXT
    @JvmName("quoteDisplayModeValue") fun getQuoteDisplayMode() = quoteDisplayMode
    private var showingFullscreenQuote = false
    private var showingQuote = false
    /**
     * The last eight characters of a random UUID, fresh for each cache instance.
     */
    var textQuoteSeed = generateRandomString()
    var isOnTemporaryFavoritesDisplayMode = false
        private set
    @JvmName("isOnTemporaryFavoritesDisplayModeValue") fun isOnTemporaryFavoritesDisplayMode() = isOnTemporaryFavoritesDisplayMode
    var mustRefresh = true
    @JvmName("assignMustRefresh") fun setMustRefresh(value: Boolean) { mustRefresh = value }
    var quotesWhereModifiedFromFullScreen = false
    @JvmName("assignQuotesWhereModifiedFromFullScreen") fun setQuotesWhereModifiedFromFullScreen(value: Boolean) { quotesWhereModifiedFromFullScreen = value }
    /**
     * A quote paired with an int position, stored by setCacheQuote and cleared by resetCacheQuote.
     */
    var cachedQuote: Pair<Quote, Int>? = null
        private set
    @JvmName("cachedQuoteValue") fun getCachedQuote() = cachedQuote

    override var premiumAdSequence = newShuffledPremiumAdSequence()
    override var nextPremiumAdIndex: Int = 0

    /**
     * Separate cursors for the HomeScreen and FullScreen quote lists.
     */
    private val homeQuotesCursor = CacheCursor()
    private val fullScreenQuotesCursor = CacheCursor()
    /**
     * Records which screen was synced last, so a sync copies only on a real switch; repeated calls
     * from the same screen leave both cursors as they are.
     */
    private var lastSyncWasToHomeScreen = true

    /**
     * Tracks for each advert position whether an AdMob advert (null) or a
     * DailyFixMe advert (its index in the premium ad sequence) is shown there.
     */
    private var dfmAdvertAtPositionMap: MutableMap<Int, Int?> = mutableMapOf()

    /**
     * True once any position has been given an AdMob advert, which is stored as null.
     */
    fun hasContainedAdMobAds() = dfmAdvertAtPositionMap.values.any { it == null }

    /**
     * Memoised per position: the first lookup chooses between a premium index from
     * popNextPremiumAdIndexInSequence and null for AdMob, and later lookups return the same
     * answer. With ensureDfmAdUseIfCurrentlyAdMob set, a position stored as null gets a premium
     * index, while one already holding an index keeps it. fill and appendTomorrowsQuote clear the
     * map.
     */
    fun premiumAdvertIndexOrNullAdMobAtPosition(position: Int, ensureDfmAdUseIfCurrentlyAdMob: Boolean = false): Int? {
        if(!dfmAdvertAtPositionMap.containsKey(position) || (ensureDfmAdUseIfCurrentlyAdMob && dfmAdvertAtPositionMap[position] == null)) {
            val nextAdValue =
            if (ensureDfmAdUseIfCurrentlyAdMob || showPremiumAdRatherThanAdMob()) {
                popNextPremiumAdIndexInSequence()
            }
            else {
                null
            }
            dfmAdvertAtPositionMap[position] = nextAdValue
        }

        return dfmAdvertAtPositionMap[position]
    }

    fun setQuoteFromNotification(quote: Quote) {
        quoteFromNotification = RealOrVirtualQuote(quote)
    }

    fun hasNoQuoteFromNotification() = quoteFromNotification == null

    fun addPremiumUnsubscribedQuote() {
        // Only the first item is checked, so the placeholder is not added again while it is first.
        // It goes at index 1 while a notification quote is set, leaving index 0 to that quote.
        if(quotes.firstOrNull()?.tryAsVirtual() != VirtualQuoteType.PREMIUM_UNSUBSCRIBED) {
            quotes.add(if (hasNoQuoteFromNotification()) 0 else 1,
                    RealOrVirtualQuote(VirtualQuoteType.PREMIUM_UNSUBSCRIBED))
        }
    }

    fun setCacheQuote(quote: Quote, position: Int) {
        this.cachedQuote = Pair(quote, position)
    }

    fun resetCacheQuote() {
        this.cachedQuote = null
    }

    fun resetQuoteFromNotification() {
        quoteFromNotification = null
    }

    fun setTemporaryFavoritesDisplayMode(flag: Boolean) {
        // Only true switches the mode to FAVOURITES and restarts the list. false clears the flag
        // but leaves quoteDisplayMode and the list unchanged.
        isOnTemporaryFavoritesDisplayMode = flag
        if(flag) {
            quoteDisplayMode = QuoteDisplayMode.FAVOURITES
            restart()
        }
    }

    fun itemCount() = quotes.size

    fun itemAt(position: Int) = quotes[position]

    /**
     * Drops placeholder entries and returns the real quotes in list order.
     */
    fun filterQuotes(): List<Quote> = quotes.mapNotNull { it.tryAsQuote() }.toMutableList()

    private fun generateRandomString(): String {
        val uid = UUID.randomUUID().toString()
        return uid.substring(uid.length - 8)
    }

    fun updatePremiumArticles(articles: List<Article>) {
        // Articles without a uuid, or whose uuid matches no quote's article, are skipped, and only
        // the first matching quote is updated. A stored article without a title is replaced whole;
        // otherwise only its HTML is copied over.
        articles.forEach { impulsedArticle ->
            val articleUuid = impulsedArticle.uuid ?: return@forEach

            val quote = quotes.firstOrNull {
                it.tryAsQuote()?.article?.uuid == articleUuid
            }?.tryAsQuote() ?: return@forEach

            if(quote.article?.title == null) {
                quote.article = impulsedArticle
            }
            else {
                quote.article?.articleHtml = impulsedArticle.articleHtml
            }
        }
    }

    /**
     * Moves only the home-screen cursor and treats the value as an adful position.
     */
    fun setAdfulPosIgnorePadding(adfulPosition: Int) {
        homeQuotesCursor.setFocusedPosIgnorePadding(adfulPosition, true)
    }

    /**
     * Given the adfulPos and the neighbouring quotes, get a list of the article uuids
     * which should ideally be fetched. An article is considered 'long' if its length is
     * greater or equal to 200.
     */
    fun getArticleUuidsToFetch(adfulPosition: Int, quote1: Quote?, quote2: Quote?): List<String> {
        // A missing article or HTML gives 11, which the checks below always count as needing a
        // fetch; otherwise a side is fetched when its HTML is shorter than
        // ARTICLE_FETCH_THRESHOLD. quote1 drives the "left" scan and quote2 the "right" one.
        val q1ArticleLength = quote1?.article?.articleHtml?.length ?: 11
        val q2ArticleLength = quote2?.article?.articleHtml?.length ?: 11
        val uuidsToFetch = mutableListOf<String>()

        if(q1ArticleLength == 11 || q1ArticleLength < ARTICLE_FETCH_THRESHOLD) {
            uuidsToFetch += getArticleUuidsOfPosition(adfulPosition, "left")
        }

        if(q2ArticleLength == 11 || q2ArticleLength < ARTICLE_FETCH_THRESHOLD) {
            uuidsToFetch += getArticleUuidsOfPosition(adfulPosition, "right")
        }

        return uuidsToFetch
    }

    private fun getArticleUuidsOfPosition(adfulPosition: Int, direction: String): List<String> {
        /**
         * Loop through 10 neighbour positions in the given direction to get the uuids of the
         * next articles to fetch
         */
        val loopCount = 11
        val uuidsToFetch = mutableListOf<String>()

        /**
         *  zeroPoint corresponds to the position of the first quote in the list of Quotes,
         *  so the position is taken relative to it
         */
        val relativeAdlessPos = adfulPosition - quoteZeroPoint + 1

        // Steps 1 through 10, where "left" moves to higher indices and "right" to lower ones,
        // wrapping at both ends. The start is the adful position relative to the zero point plus
        // 1, with no advert slots removed.
        for(index in 1 until loopCount) {
            // this will hold the coordinate index of the neighbour at a given position
            // based on where we are in the loop
            var tempListPosition = when(direction) {
                "left" -> relativeAdlessPos + index
                "right" -> relativeAdlessPos - index
                else -> throw IllegalArgumentException("Invalid direction: $direction")
            }

            // a negative position wraps around to the end of the list
            if(tempListPosition < 0) {
                // Kotlin's % keeps the sign of the dividend, so the size is added before the
                // second %. With 5 quotes, -7 gives (-2 + 5) % 5 = 3.
                tempListPosition = (tempListPosition % quotes.size + quotes.size) % quotes.size
            }
            // a position past the end wraps around to the start of the list
            else if(tempListPosition >= quotes.size) {
                tempListPosition %= quotes.size
            }

            // Placeholders are skipped. A quote is collected when its article's HTML is missing or
            // shorter than the threshold and the article has a uuid, and a list shorter than ten
            // can yield the same uuid more than once.
            val quote = quotes[tempListPosition].tryAsQuote()
            if(quote != null) {
                if(quote.article?.articleHtml?.length.let { it == null || it < ARTICLE_FETCH_THRESHOLD }) {
                    quote.article?.uuid?.let { uuidsToFetch.add(it) }
                }
            }

        }

        return uuidsToFetch
    }

    /**
     * Returns the first real quote with this uuid, or null when none matches.
     */
    fun findByUuid(uuid: String): Quote? {
        quotes.forEach { realOrVirtualQuote ->
            val quote = realOrVirtualQuote.tryAsQuote()

            if(quote?.uuid == uuid) {
                return quote
            }
        }
        return null
    }

    /**
     * Returns a new list holding the same RealOrVirtualQuote objects.
     */
    fun getRealOrVirtualQuotesClone(): List<RealOrVirtualQuote> {
        return quotes.toMutableList()
    }

    /**
     * The passed list is edited in place when a notification quote is set, and its contents are
     * then copied into the cache. Passing the cache's own list skips the copy and the resets.
     */
    fun fill(quotes: MutableList<RealOrVirtualQuote>,
             premiumAdFrequency: Int,
             nextPremiumQuoteTimestamp: Long?,
             quotesFromCloud: List<Quote>?,
             premiumQuoteFromNotificationCallback: (String) -> Unit) {

        // In PREMIUM mode the first incoming item is taken as the daily premium quote and passed
        // to checkIfQuoteHasBeenViewedOnNotificationTap.
        if(QuoteDisplayMode.PREMIUM == quoteDisplayMode) {
            val dailyPremiumQuote = quotes.firstOrNull()
            checkIfQuoteHasBeenViewedOnNotificationTap(dailyPremiumQuote?.tryAsQuote())
        }

        this.quoteFromNotification?.let { notificationQuote ->
            val quoteFromNotification = notificationQuote.tryAsQuote() ?: return
            val quoteUuid = quoteFromNotification.uuid
            // Content means a non-empty image URL or an attached article. Only then is the quote
            // looked up in the cloud list, requested or marked revealed.
            val hasContent = (quoteFromNotification.imageUrl.isNotEmpty()) || (quoteFromNotification.article != null)
            var realOrVirtualQuote = quotes.firstOrNull {
                it.tryAsQuote()?.uuid == quoteUuid
            }

            /**
             * The quote from notification is not in the given list, so look for it
             * in the cloud quotes
             */
            if(realOrVirtualQuote == null && hasContent) {
                // if the cloud quotes don't contain it, request its article through the callback
                // and retain the quote uuid in cache for usage later
                val cloudQuoteOrNull = quotesFromCloud?.firstOrNull {
                    it.uuid == quoteUuid
                }

                if(cloudQuoteOrNull != null) {
                    realOrVirtualQuote = RealOrVirtualQuote(cloudQuoteOrNull)
                }
                else {
                    // When the cloud list lacks it too, the article uuid goes to the callback and
                    // the quote uuid is cached, and the notification entry itself is what is put
                    // first.
                    if(quoteFromNotification.article?.uuid != null) {
                        premiumQuoteFromNotificationCallback(quoteFromNotification.article?.uuid!!)
                    }

                    cachePremiumQuoteUuidFromNotification(quoteFromNotification.uuid)
                }
            }
            if(realOrVirtualQuote != null) {
                // Removed before the insert at index 0, so the quote appears once, at the front.
                quotes.remove(realOrVirtualQuote)
                if(hasContent) {
                    markAsRevealedIfIsQuoteOfTheDay(realOrVirtualQuote.tryAsQuote()?.publishDate)
                }
            }

            quotes.add(0, realOrVirtualQuote ?: notificationQuote)
        }

        // A null timestamp keeps the previous one.
        nextPremiumQuoteTimestamp?.let { premiumQuoteTimestamp ->
            this.nextPremiumQuoteTimestamp = premiumQuoteTimestamp
        }

        // Identity check: only a different list triggers the copy, the cursor resets, the
        // zero-point recompute and the cleared advert map.
        if(quotes !== this.quotes) {
            homeQuotesCursor.reset()
            fullScreenQuotesCursor.reset()

            this.quotes.clear()
            this.quotes.addAll(quotes)
            // When shouldShowAdsInQuoteList says no, adFrequency is 0, which disables all advert
            // arithmetic in the cursors.
            adFrequency = if(ContainerAbstract.AppLifetimeVars.shouldShowAdsInQuoteList()) premiumAdFrequency else 0
            quoteZeroPoint = Int.MAX_VALUE / 2
            // Rounding down to a multiple of the list size makes quoteZeroPoint % size equal 0, so
            // the starting position is list index 0.
            quoteZeroPoint -= quoteZeroPoint % this.quotes.size
            dfmAdvertAtPositionMap = mutableMapOf()
        }
    }

    /**
     * Appends a CHECK_IN_TOMORROW entry, reusing an existing entry object if there is one. It then
     * repeats the resets fill makes, because the list size changed.
     */
    fun appendTomorrowsQuote() {
        homeQuotesCursor.reset()
        fullScreenQuotesCursor.reset()

        quotes.add(quotes.firstOrNull {
            it.tryAsVirtual() == VirtualQuoteType.CHECK_IN_TOMORROW
        } ?: RealOrVirtualQuote(VirtualQuoteType.CHECK_IN_TOMORROW))

        quoteZeroPoint = Int.MAX_VALUE / 2
        quoteZeroPoint -= quoteZeroPoint % this.quotes.size
        dfmAdvertAtPositionMap = mutableMapOf()
    }

    fun getNextPremiumQuoteTimestamp() = nextPremiumQuoteTimestamp

    /**
     * Returns the slot just before the first quote when quoteWasRevealedToday is true, otherwise
     * -1.
     */
    fun getNextPremiumQuotePosition(): Int =
        if(quoteWasRevealedToday()) {
            quoteZeroPoint - 1
        }
        else {
            -1
        }
    val nextPremiumQuotePosition: Int @JvmName("nextPremiumQuotePositionValue") get() = getNextPremiumQuotePosition()

    fun setNextPremiumQuoteTimestamp(timestamp: Long) {
        nextPremiumQuoteTimestamp = timestamp
    }

    /**
     * - Resets both cursors.
     * - Sets our mustRefresh flag so TextQuotes only refresh when necessary.
     * - Assigns a temporary LOADING [RealOrVirtualQuote] to our list.
     */
    fun restart() {
        resetCursors()
        // This makes the next refreshQuotes return true and clear the flag.
        mustRefresh = true

        assignVirtualQuote(VirtualQuoteType.LOADING)
    }

    /**
     * The cursors simply have their state reset rather than new ones being instantiated.
     */
    fun resetCursors() {
        homeQuotesCursor.reset()
        fullScreenQuotesCursor.reset()
    }

    fun syncCursorsToThisFragment(from: Fragment) {
        if(from is QuotesScreenFragment) {
            if(!lastSyncWasToHomeScreen) {
                lastSyncWasToHomeScreen = true
                homeQuotesCursor.syncFrom(fullScreenQuotesCursor)
            }
        }
        else if(from is QuotesFullScreenFragment) {
            if(lastSyncWasToHomeScreen) {
                lastSyncWasToHomeScreen = false
                fullScreenQuotesCursor.syncFrom(homeQuotesCursor)
            }
        }
    }

    /**
     * The 'adfulPosition' is the position of the current quote in the quote list with advertisements
     * added in.
     *
     * [includeAdInAdlessPos] must be true to get the adfulPos, otherwise the adless position
     * is returned.
     */
    fun getFocusedPosIgnorePadding(from: Fragment, includeAdInAdlessPos: Boolean): Int {
        // Any fragment other than the two quote screens throws. The setter and list-position
        // lookups below dispatch the same way.
        return when(from) {
            is QuotesScreenFragment -> {
                homeQuotesCursor.getFocusedPosIgnorePadding(includeAdInAdlessPos)
            }
            is QuotesFullScreenFragment -> {
                fullScreenQuotesCursor.getFocusedPosIgnorePadding(includeAdInAdlessPos)
            }
            else -> throw RuntimeException("Bad fragment type: ${from.javaClass}")
        }
    }

    fun showFullScreen(show: Boolean) {
        showingFullscreenQuote = show
    }

    fun fullScreenStillShown() = showingFullscreenQuote

    /**
     * Stores the flag that articleScreenClose returns.
     */
    fun showArticleScreen(show: Boolean) {
        showingQuote = show
    }

    fun articleScreenClose() = showingQuote

    fun setFocusedPosIgnorePadding(from: Fragment, position: Int, isAdfulPos: Boolean) {
        when(from) {
            is QuotesScreenFragment -> {
                homeQuotesCursor.setFocusedPosIgnorePadding(position, isAdfulPos)
            }
            is QuotesFullScreenFragment -> {
                fullScreenQuotesCursor.setFocusedPosIgnorePadding(position, isAdfulPos)
            }
            else -> throw RuntimeException("Bad fragment type: ${from.javaClass}")
        }
    }

    fun getListPositionForAdfulAdapterPosition(from: Fragment, adfulPosition: Int): Int {
        return when(from) {
            is QuotesScreenFragment -> {
                homeQuotesCursor.getListPositionForAdfulAdapterPosition(adfulPosition)
            }
            is QuotesFullScreenFragment -> {
                fullScreenQuotesCursor.getListPositionForAdfulAdapterPosition(adfulPosition)
            }
            else -> throw RuntimeException("Bad fragment type: ${from.javaClass}")
        }
    }

    fun listPositionForFocusedAdapterPosition(from: Fragment): Int {
        return when(from) {
            is QuotesScreenFragment -> {
                homeQuotesCursor.listPositionForFocusedAdapterPosition()
            }
            is QuotesFullScreenFragment -> {
                fullScreenQuotesCursor.listPositionForFocusedAdapterPosition()
            }
            else -> throw RuntimeException("Bad fragment type: ${from.javaClass}")
        }
    }

    /**
     * Returns true when the caller must load quotes: either the list is empty, or mustRefresh was
     * set, which is cleared here so only one reload is asked for. Otherwise the live list,
     * adFrequency and timestamp go to quotesConsumer and false is returned.
     */
    fun refreshQuotes(quotesConsumer: (List<RealOrVirtualQuote>, Int, Long?) -> Unit): Boolean {
        return if(quotes.isEmpty()) {
            true
        }
        else {
            if(mustRefresh) {
                mustRefresh = false
                true
            }
            else {
                quotesConsumer(quotes, adFrequency, nextPremiumQuoteTimestamp)
                false
            }
        }
    }

    /**
     * Gives -1 for a null uuid or no match.
     */
    fun indexOf(quoteUuid: String?) =
        if(quoteUuid == null) -1 else quotes.indexOfFirst {
            it.tryAsQuote()?.uuid == quoteUuid
        }

    /**
     * Replaces the whole list with one placeholder.
     */
    private fun assignVirtualQuote(virtualQuoteType: VirtualQuoteType) =
        quotes.clear().also {
            quotes.add(RealOrVirtualQuote(virtualQuoteType))
        }

    fun removeQuote(uuid: String) {
        quotes.removeAll {
            it.tryAsQuote()?.uuid == uuid
        }
    }

    fun addQuote(quote: Quote, index: Int? = null) {
        val addQuoteAction = {
            quotes.add(RealOrVirtualQuote(quote))
        }

        // without an index the quote is appended to the end of the list
        index?.let {
            // The index must lie within 0..size, as MutableList.add requires.
            quotes.add(it, RealOrVirtualQuote(quote))
        } ?: addQuoteAction()
    }

    /**
     * restart leaves a LOADING entry, which assignVirtualQuote then swaps for the specific
     * placeholder; the three setters below work the same way.
     */
    fun setNoFavouritesQuote() {
        restart()
        assignVirtualQuote(VirtualQuoteType.NO_FAVOURITES)
    }

    fun setPremiumUnsubscribedQuote() {
        restart()
        assignVirtualQuote(VirtualQuoteType.PREMIUM_UNSUBSCRIBED)
    }

    fun setLoadFailureQuote() {
        restart()
        assignVirtualQuote(VirtualQuoteType.LOAD_FAILED)
    }

    fun setNoQuotesFiltered() {
        restart()
        assignVirtualQuote(VirtualQuoteType.NO_FILTERED_QUOTES)
    }

    /**
     * Reads the first item, so the list must not be empty.
     */
    fun hasLoadingQuote() = quotes[0].tryAsVirtual() == VirtualQuoteType.LOADING

    /**
     * Being an inner class, each cursor reads the outer list, adFrequency and quoteZeroPoint, so a
     * change made by fill reaches both cursors at once. Its one field is an adful position that
     * stays POS_NOT_SET until it is first read or set.
     */
    inner class CacheCursor {

        private var adfulPosIgnorePadding = POS_NOT_SET

        internal fun syncFrom(other: CacheCursor) {
            adfulPosIgnorePadding =  other.adfulPosIgnorePadding
        }

        internal fun reset() {
            adfulPosIgnorePadding = POS_NOT_SET
        }

        internal fun getFocusedPosIgnorePadding(includeAdInAdlessPos: Boolean): Int {
            // An empty list gets a LOADING placeholder, so the size below is at least 1.
            if(quotes.isEmpty()) {
                assignVirtualQuote(VirtualQuoteType.LOADING)
            }

            // Lazy start: fewer than INFINITE_SCROLLING_MIN_QUOTES quotes start at 0; otherwise
            // the start is quoteZeroPoint, which is also list index 0.
            if(adfulPosIgnorePadding == POS_NOT_SET) {
                if(quotes.size < INFINITE_SCROLLING_MIN_QUOTES) {
                    adfulPosIgnorePadding = 0
                }
                else {
                    adfulPosIgnorePadding = quoteZeroPoint
                }
            }

            return if(includeAdInAdlessPos) {
                adfulPosIgnorePadding
            }
            else {
               translateAdfulPosToAdlessPos(adfulPosIgnorePadding)
            }
        }

        internal fun setFocusedPosIgnorePadding(position: Int, includeAdInAdlessPos: Boolean) {

            // A 0 arriving while the cursor holds a position above 5000 is dropped, and the
            // current value is kept.
            if(position == 0 && adfulPosIgnorePadding > 5000) {
                return
            }

            // An adless position is converted before storing, so the field holds an adful value
            // either way.
            adfulPosIgnorePadding = if(!includeAdInAdlessPos) {
                translateAdlessPosToAdfulPos(position)
            }
            else {
                position
            }
        }

        /**
         * Returns POS_NOT_SET for an empty list, POS_AD_NOT_TRANSLATABLE for an ad slot, and
         * otherwise the adless position modulo the list size.
         */
        internal fun getListPositionForAdfulAdapterPosition(adfulPosition: Int): Int {
            return if(quotes.isEmpty()) {
                POS_NOT_SET
            }
            else translateAdfulPosToAdlessPos(adfulPosition).run {
                if(this == POS_AD_NOT_TRANSLATABLE) {
                    this
                }
                else {
                    this % quotes.size
                }
            }
        }

        internal fun listPositionForFocusedAdapterPosition() =
            translateAdfulPosToAdlessPos(adfulPosIgnorePadding).let {
                if(it == POS_AD_NOT_TRANSLATABLE) {
                    it
                }
                else {
                    // With an empty list, the adless value is returned without the modulo.
                    if(quotes.size != 0) it % quotes.size else it
                }
            }

        /**
         * [adfulPosition] : Our derived adfulPosition is a position in our quote
         * list which allows for advertisements.
         *
         * Returns -2 if there is an ad at the given position.
         */
        private fun translateAdfulPosToAdlessPos(adfulPosition: Int): Int {

            var adlessPosition = adfulPosition

            // Ads count only with a non-zero frequency and at least 3 quotes; otherwise adful and
            // adless positions are equal.
            if(adFrequency != 0 && quotes.size >= 3)  {
               if(adIsAtPosition(adfulPosition)) {
                   // there's an ad at this position
                   return POS_AD_NOT_TRANSLATABLE
               }
               // Removes one slot for each ad before this position. With adFrequency 3, adful
               // zeroPoint+4 gives 5 / 4 = 1 and so adless zeroPoint+3, while zeroPoint+3 itself
               // is an ad slot.
               val quoteCountOffset = (adfulPosition - quoteZeroPoint + 1) / (adFrequency + 1)
               adlessPosition -= quoteCountOffset
            }
            return adlessPosition
        }

        private fun translateAdlessPosToAdfulPos(adlessPosition: Int): Int {
            var adfulPosition = adlessPosition
            if(adFrequency != 0 && quotes.size >= 3) {
                // This inverts the mapping above: with adFrequency 3, adless zeroPoint+3 gains 3 /
                // 3 = 1 and maps to adful zeroPoint+4.
                adfulPosition += (adlessPosition - quoteZeroPoint) / adFrequency
            }
            return adfulPosition
        }

        /**
         * Returns true if there is an advert contained at the given adful position ('position').
         */
        private fun adIsAtPosition(position: Int): Boolean {
            if(adFrequency == 0) {
                return false
            }

            // With adFrequency 3, every fourth slot is an ad: zeroPoint+3 and zeroPoint+7, and
            // going back, zeroPoint-1.
            val delta = adFrequency + 1
            val distanceBetweenQuoteZeroPointAndCurrentQuote = position - quoteZeroPoint + 1

            return distanceBetweenQuoteZeroPointAndCurrentQuote % delta == 0

        }

    }
}
