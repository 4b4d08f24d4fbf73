/*
 * A Room DAO over the DbChatReadReceipt table, which holds one row per chat room. Its methods
 * read, insert or replace, update, and delete receipts for one room, and clearTable wipes every
 * room at once.
 */
package com.telrero.dailyfixme.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update

import com.telrero.dailyfixme.database.entities.DbChatReadReceipt

@Dao
interface ChatReadReceiptDao {


    @Transaction
    @Query("DELETE FROM DbChatReadReceipt WHERE roomId = :roomId")
    fun deleteReadReceipts(roomId:String)

    @Transaction
    @Query("DELETE FROM DbChatReadReceipt")
    fun clearTable()

    /**
     * Returns null when the room has no row. roomId is the table's primary key, so at most one row
     * can match.
     */
    @Transaction
    @Query("SELECT * FROM DbChatReadReceipt WHERE roomId = :roomId")
    fun getReadReceipts(roomId: String): DbChatReadReceipt?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addRoomReadReceipts(chatReadReceipts: DbChatReadReceipt)

    @Update()
    fun updateRoomReadReceipts(chatReadReceipts: DbChatReadReceipt)

}
