/*
 * Contract for loading leadership members and opening a chat with one.
 */
package com.telrero.dailyfixme.scenes.chatsupport

interface SupportPresenter {
    fun fetchLeadership(uuid: String)
    fun addOneChat(leaderShipUuid: String?, Uuid: Array<String>?, isClient: Boolean?)
}
