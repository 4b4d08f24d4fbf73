/*
 * Consumes a chat notification left in the shared chat view-model and runs from the drawer's
 * onResume. When both notification data and a list kind are set, the data is copied into a Chat
 * and cleared, and that chat is opened over its list. Otherwise the drawer items are only rebuilt,
 * which also opens the first screen if none is shown.
 */
package com.telrero.dailyfixme.scenes.drawer

import com.telrero.dailyfixme.models.Chat

class LateCreateNotificationHandler(private val fragment: DrawerFragment) {
    // Opens the chat room from a pending notification, otherwise sets up the list adapter
    fun handle() {
        if (fragment.isResumed) {
            val notificationData = fragment.chatViewModel.notificationData
            val listKind = fragment.chatViewModel.listKind
            when {
                notificationData != null
                        && listKind != null -> {
                    val chat = Chat(
                        notificationData.uuid,
                        notificationData.matrixRoomId,
                        notificationData.name,
                        notificationData.isGroupChat,
                        notificationData.isClient,
                        notificationData.created_at,
                        notificationData.updated_at,
                        notificationData.latestMessageAt,
                        notificationData.ownerUuid,
                        notificationData.leadershipRoleUuid.toString(),
                        notificationData.users.toMutableList()
                    )
                    // Cleared before opening, so a later resume does not open the same chat again.
                    fragment.chatViewModel.notificationData = null
                    fragment.inflateChatRoomFromNotification(listKind, chat)
                }
                else -> {
                    fragment.setupAdapter()
                }
            }
        }
    }
}
