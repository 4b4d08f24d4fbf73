/*
 * Declares the single action the select-new-admin screen asks for.
 */
package com.telrero.dailyfixme.scenes.chatchangeowner

interface ChatSelectNewAdminPresenter {
    fun changeOwnership(chatUuid: String, newAdminUuid: String)
}
