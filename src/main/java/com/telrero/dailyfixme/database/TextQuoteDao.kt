/*
 * A Room DAO for the text-quote pool. Each quote carries a hasShown flag: random picks draw only
 * from unshown rows, markAsShown removes a quote from that pool, and refreshTextQuotes returns
 * every quote to it. Category lookups and favourite toggles match on stored strings and uuids.
 */
package com.telrero.dailyfixme.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

import com.telrero.dailyfixme.database.entities.DbTextQuote

@Dao
interface TextQuoteDao {
    /**
     * Returns null once every quote is marked shown, and refreshTextQuotes makes quotes eligible
     * again.
     */
    @Query("SELECT * FROM DbTextQuote WHERE hasShown = 0 ORDER BY random() LIMIT 1")
    @Transaction
    fun getRandomTextQuote(): DbTextQuote?

    @Query("SELECT * FROM DbTextQuote WHERE hasShown = 1")
    @Transaction
    fun getShownTextQuote(): List<DbTextQuote>

    @Transaction
    @Query("SELECT * FROM DbTextQuote")
    fun getTextQuotes(): List<DbTextQuote>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertTextQuote(textQuote: DbTextQuote): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertTextQuotes(textQuote: List<DbTextQuote>)

    /**
     * Paired with getRandomTextQuote, each marked quote leaves the unshown pool, so quotes do not
     * repeat until a refresh.
     */
    @Transaction
    @Query("UPDATE DbTextQuote SET hasShown = 1 WHERE uuid =:uuid")
    fun markAsShown(uuid: String)

    @Transaction
    @Query("UPDATE DbTextQuote SET hasShown = 0 WHERE uuid =:uuid")
    fun resetMarkAsShown(uuid: String)

    /**
     * Resets every row at once, which returns all quotes to the unshown pool.
     */
    @Query("UPDATE DbTextQuote SET hasShown = 0")
    @Transaction
    fun refreshTextQuotes()

    /**
     * Excludes both NULL and empty categories. Migration 4→5 gave existing rows an empty string.
     */
    @Query("SELECT * FROM DbTextQuote WHERE quoteCategories IS NOT NULL AND quoteCategories != ''")
    fun getAllQuotesWithCategories(): List<DbTextQuote>

    /**
     * LIKE is a substring match, so the id also matches longer ids containing it; one matching
     * row is picked at random.
     */
    @Query("SELECT * FROM DbTextQuote WHERE quoteCategories LIKE '%' || :selectedCategoryId || '%' ORDER BY random() LIMIT 1")
    fun getRandomQuoteBySelectedCategory(selectedCategoryId: String): DbTextQuote?


    @Query("DELETE FROM DbTextQuote")
    @Transaction
    fun clearTable()

    /**
     * Matches on uuid, so every row with that uuid changes, and an unknown uuid updates nothing.
     */
    @Transaction
    @Query("UPDATE DbTextQuote SET isFavorite = :isFavorite WHERE uuid =:uuid")
    fun updateFavoriteStatusByUuid(uuid: String, isFavorite: Boolean)
}
