/*
 * Room row keyed by roomId that stores its receipts as one serialized string; parsedReceipts
 * decodes that string on each read, or gives null if it is absent.
 */
package com.telrero.dailyfixme.database.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

import com.telrero.dailyfixme.helpers.ObjectSerializerHelper

@Entity
data class DbChatReadReceipt(@PrimaryKey val roomId: String, val receipts: String?) {
  val parsedReceipts: List<ChatReadReceipt>?
    get() = receipts?.let { ObjectSerializerHelper.stringToObjectList(it, ChatReadReceipt::class.java) }
}
