/*
 * A Room DAO for cached premium quotes. Bulk saves replace rows on a primary-key conflict, reads
 * come back with the newest publishDate first, favourites are toggled by uuid, and clearTable
 * wipes the table.
 */
package com.telrero.dailyfixme.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

import com.telrero.dailyfixme.database.entities.DbPremiumQuote

@Dao
interface PremiumQuoteDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun savePremiumQuotes(premiumQuote: List<DbPremiumQuote>)

    @Transaction
    @Query("SELECT * FROM DbPremiumQuote ORDER BY publishDate DESC")
    fun getPremiumQuotes(): List<DbPremiumQuote>

    /**
     * This matches on uuid rather than id, so every row carrying that uuid is updated, and no
     * match leaves the table unchanged.
     */
    @Query("UPDATE DbPremiumQuote SET favourite = :isFavorite WHERE uuid = :uuid")
    fun updateQuoteFavoriteByUuid(uuid: String, isFavorite: Boolean)

    @Query("DELETE FROM DbPremiumQuote")
    @Transaction
    fun clearTable()

}
