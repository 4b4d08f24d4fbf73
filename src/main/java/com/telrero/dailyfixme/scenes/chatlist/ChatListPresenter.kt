/*
 * Declares the one chat-list action a screen can ask its presenter to perform.
 */
package com.telrero.dailyfixme.scenes.chatlist

interface ChatListPresenter {

    fun deleteChat(uuid: String)

}
