/*
 * Fetches the stored read receipts for one room from the chat read-receipt DAO of the app's
 * database, as a suspending call.
 */
package com.telrero.dailyfixme.scenes.chat

import com.telrero.dailyfixme.database.DatabaseSingleton
import com.telrero.dailyfixme.utils.ApplicationUtil

class ReadReceiptsFromDb(private val roomId: String) {
    suspend operator fun invoke() = DatabaseSingleton.getInstance(ApplicationUtil.getContext()).chatReadReceiptsDao().getReadReceipts(roomId)
}
