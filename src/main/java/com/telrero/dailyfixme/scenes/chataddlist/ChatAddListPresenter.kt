/*
 * Declares the presenter actions for loading employee or client chat candidates and for creating
 * one-to-one or group chats.
 */
package com.telrero.dailyfixme.scenes.chataddlist

interface ChatAddListPresenter  {

    fun fetchEmployeeChatAddList()

    fun fetchClientChatAddList()

    fun addOneChat(leadershipUuid: String?, uuid: Array<String>, isClient: Boolean?)

    fun addGroupChat(leadershipUuid: String?, uuid: Array<String>?, isClient: Boolean?)
}
