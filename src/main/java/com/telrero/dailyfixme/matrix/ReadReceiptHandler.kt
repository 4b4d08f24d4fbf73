package com.telrero.dailyfixme.matrix

import android.content.Context
import com.telrero.dailyfixme.database.DatabaseSingleton
import com.telrero.dailyfixme.database.entities.ChatReadReceipt
import com.telrero.dailyfixme.database.entities.DbChatReadReceipt
import com.telrero.dailyfixme.helpers.ObjectSerializerHelper
import org.gallarel.android.sdk.api.session.sync.model.LazyRoomSyncEphemeral
import org.gallarel.android.sdk.api.session.sync.model.RoomSync
import org.gallarel.android.sdk.api.session.sync.model.SyncResponse

/**
 * Handler class for processing chat read receipts.
 *
 * This class provides functionality to handle and store read receipts for chat rooms.
 */
interface ReadReceiptHandler {
    /**
     * Handles read receipts from a [SyncResponse] and persists them to the database.
     *
     * This function first iterates through all joined rooms and stores their updated read receipts,
     * and then deletes the stored read receipts of all left rooms.
     *
     * @param response The [SyncResponse] containing read receipt information.
     * @param context The application [Context].
     */
    fun handleReadReceipts(response: SyncResponse, context: Context) {
        val dao =
            DatabaseSingleton.getInstance(context).chatReadReceiptsDao()

        //Handle join
        response.rooms?.join?.forEach { (roomId, roomSync) ->
            val storedData = dao.getReadReceipts(roomId)

            // Get existing receipts or null
            val existingReceipts = storedData?.parsedReceipts

            // Process and update receipts
            val receiptsToSave =
                updateOrCreateNewReadReceipts(existingReceipts, roomSync).takeIf { it.isNotEmpty() }
                    ?.let {
                        // The room's whole receipt list is serialized into one string column.
                        ObjectSerializerHelper.objectListToString(
                            it,
                            ChatReadReceipt::class.java
                        )
                    }

            // A row is inserted only when the room had no stored receipts and this sync produced
            // some; every other case goes through update, even with a null payload.
            if (existingReceipts == null && receiptsToSave != null)
                dao.addRoomReadReceipts(DbChatReadReceipt(roomId, receiptsToSave))
            else
                dao.updateRoomReadReceipts(DbChatReadReceipt(roomId, receiptsToSave))
        }
        //Handle leave
        response.rooms?.leave?.forEach { (roomId, _) ->
            dao.deleteReadReceipts(roomId)
        }
    }

    /**
     * Processes and updates read receipts or creates new ones from a room synchronization response.
     * @param existingData Optional list of existing read receipts.
     * @param syncData The [RoomSync] object containing new receipt data.
     * @return Updated list of [ChatReadReceipt] objects.
     */
    private fun updateOrCreateNewReadReceipts(
        existingData: List<ChatReadReceipt>?,
        syncData: RoomSync
    ): List<ChatReadReceipt> {
        // Works on a copy of existingData; each receipt is checked against this working list, so a
        // user keeps one receipt however many events or receipts of theirs one sync brings.
        val localData = existingData?.toMutableList() ?: mutableListOf()

        syncData.timeline?.events?.orEmpty()?.forEach { event ->
            if (event.type == "m.room.member") {
                // Membership events count as a read only for senders who already have a stored
                // receipt.
                val existingEntry = localData.find { it.mxUserId == event.senderId }

                if (existingEntry == null)
                    return@forEach
            }

            // Events without sender or event ID are skipped; a missing timestamp becomes 0, which
            // cannot replace a stored receipt with a non-negative ts.
            val entryToAdd = ChatReadReceipt(
                mxUserId = event.senderId ?: return@forEach,
                eventId = event.eventId ?: return@forEach,
                ts = event.originServerTs ?: 0
            )

            updateAddOrIgnoreReceipt(localData, existingData, entryToAdd)
        }

        // Only already-parsed ephemeral data is read; each key of the m.receipt content becomes
        // the receipt's eventId, and a ts that is not a Double becomes 0.
        if (syncData.ephemeral != null) {
            (syncData.ephemeral as? LazyRoomSyncEphemeral.Parsed)?.roomSyncEphemeral?.let { roomSyncEphemeral ->
                roomSyncEphemeral.events?.forEach { event ->
                    if (event.type == "m.receipt") {
                        event.content?.forEach { (roomId, ephemeralEntry) ->
                            (ephemeralEntry as Map<String, Any>)["m.read"]?.let { receiptEntry ->
                                (receiptEntry as Map<String, Any>).forEach { (userId, userEntry) ->
                                    val entryToAdd = ChatReadReceipt(
                                        mxUserId = userId,
                                        eventId = roomId,
                                        ts = ((userEntry as Map<String, Any>)["ts"] as? Double? ?: 0.0).toLong()
                                    )

                                    updateAddOrIgnoreReceipt(localData, existingData, entryToAdd)
                                }
                            }
                        }
                    }
                }
            }
        }

        return localData
    }

    /**
     * Helper function to update or add a receipt to the list of receipts.
     * @param receiptsList The current list of receipts.
     * @param existingData Optional list of existing receipts.
     * @param newReceipt The new receipt to process.
     */
    private fun updateAddOrIgnoreReceipt(
        receiptsList: MutableList<ChatReadReceipt>,
        existingData: List<ChatReadReceipt>?,
        newReceipt: ChatReadReceipt
    ) {
        // The working list is searched, so entries added earlier in this sync count too. For
        // example, a ts of 100 is replaced by 150 but kept against 100 or 90.
        val existingEntry = receiptsList.find { it.mxUserId == newReceipt.mxUserId }

        if (existingEntry == null)
            receiptsList.add(newReceipt)
        else if (newReceipt.ts > existingEntry.ts) {
            receiptsList.remove(existingEntry)
            receiptsList.add(newReceipt)
        }
    }
}
