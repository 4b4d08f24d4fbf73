/*
 * A Room DAO for recently shown text quotes. Reads return rows newest publishDate first, writes
 * insert-or-replace or update single rows, favourites change by uuid, and clearTable empties the
 * table.
 */
package com.telrero.dailyfixme.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update

import com.telrero.dailyfixme.database.entities.DbRecentTextQuote

@Dao
interface RecentTextQuoteDao {
    @Transaction
    @Query("SELECT * FROM DbRecentTextQuote ORDER BY publishDate DESC")
    fun getRecentTextQuotes(): List<DbRecentTextQuote>

    /**
     * REPLACE deletes any row with a conflicting key, inserts the new one, and returns its rowid.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertTextQuote(textQuote: DbRecentTextQuote): Long

    @Update
    fun updateRecentTextQuote(textQuote: DbRecentTextQuote)

    /**
     * uuid is not the primary key in the table's definition, so all rows sharing it change
     * together.
     */
    @Transaction
    @Query("UPDATE DbRecentTextQuote SET isFavorite = :isFavorite WHERE uuid =:uuid")
    fun updateFavoriteStatusByUuid(uuid: String, isFavorite: Boolean)

    @Query("DELETE FROM DbRecentTextQuote")
    @Transaction
    fun clearTable()

}
