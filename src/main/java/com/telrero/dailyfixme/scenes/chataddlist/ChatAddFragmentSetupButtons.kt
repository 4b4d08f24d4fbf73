/*
 * Keeps ChatAddFragment's add button, toolbar title and checkboxes in step with the list of
 * selected users. setupButtonsObserver wraps one ChatAddFragmentSetupButtons in a
 * ChatAddFragmentObserver, which passes each new selection to invoke. The button and title then
 * follow the selection size and the view-model's chatSource.
 */
package com.telrero.dailyfixme.scenes.chataddlist

import androidx.lifecycle.Observer
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.models.EmployeeDetails
import com.telrero.dailyfixme.utils.gone
import com.telrero.dailyfixme.utils.visible
import com.telrero.dailyfixme.viewmodels.ChatViewModel

private class ChatAddFragmentSetupButtons(
    private val createGroupChat: Boolean?,
    private val fragment: ChatAddFragment
) : (
    List<EmployeeDetails>
) -> Unit {

    override fun invoke(selected: List<EmployeeDetails>) {
        // Only an explicit false updates the checkboxes; a null createGroupChat is treated like a
        // group chat here.
        if (createGroupChat == false) {
            // This updates the checkboxes, which doesn't apply for group chats
            fragment.updateCheckboxes(selected)
        }

        // And, while we're at it, we might change the text depending how many are checked
        when (selected.size) {
            // An empty selection hides the button in every chatSource.
            0 -> gone(fragment.addChat)
            1 -> {
                visible(fragment.addChat)
                // Inside ChatSource.Chat the toolbar title is left as it is; only the button
                // changes.
                if (fragment.chatAddViewModel.chatSource != ChatViewModel.ChatSource.Chat) {
                    fragment.toolbarTitle.text = fragment.getString(R.string.new_chat)
                }
                fragment.addChat.setImageResource(R.drawable.check)
            }

            else -> {
                // With two or more selected, the button and group title change only outside
                // ChatSource.Chat; there the button keeps whatever state it had.
                if (fragment.chatAddViewModel.chatSource != ChatViewModel.ChatSource.Chat) {
                    visible(fragment.addChat)
                    fragment.toolbarTitle.text = fragment.getString(R.string.new_group_chat)
                    fragment.addChat.setImageResource(R.drawable.group_chat)
                }
            }
        }
    }
}

/**
 * Follows the selected users for ChatAddFragment's buttons; no list counts as an empty one.
 */
internal fun setupButtonsObserver(createGroupChat: Boolean?, fragment: ChatAddFragment): Observer<List<EmployeeDetails>?> {
    // Created once, so every emission reuses the same instance and the same fragment reference.
    val setupButtons = ChatAddFragmentSetupButtons(createGroupChat, fragment)
    return ChatAddFragmentObserver { selected -> setupButtons(selected.orEmpty()) }
}
