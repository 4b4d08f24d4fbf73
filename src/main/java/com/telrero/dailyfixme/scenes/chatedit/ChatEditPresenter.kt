package com.telrero.dailyfixme.scenes.chatedit

/**
 * Contract for requesting changes to a group chat's members or name.
 */
interface ChatEditPresenter
{
    fun editGroupChat(chatUuid: String, uuids: Array<String>?, flag: Boolean?, name: String? = null)
}
