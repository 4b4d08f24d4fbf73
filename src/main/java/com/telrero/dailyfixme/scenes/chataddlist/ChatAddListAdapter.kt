/*
 * Shows a list of users sorted by first name, each row with a selection checkbox and a presence
 * indicator, and keeps the selection in the shared ChatTempViewModel rather than in the rows.
 * insertData replaces the list and userPresence swaps the presence map; each is followed by a full
 * rebind. onBindViewHolder gives each row a callback object that writes selection changes into the
 * view model and opens a profile screen through the container activity. uncheckAllExcept then
 * re-syncs the checkboxes of the rows currently attached to the RecyclerView with the view model's
 * selection.
 */
package com.telrero.dailyfixme.scenes.chataddlist

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.models.EmployeeDetails
import com.telrero.dailyfixme.scenes.chatprofile.ChatProfileFragment
import com.telrero.dailyfixme.scenes.container.ContainerAbstract
import com.telrero.dailyfixme.traits.HandlesAddChatAction
import com.telrero.dailyfixme.utils.FragmentTransition
import com.telrero.dailyfixme.utils.ProfileUtil
import com.telrero.dailyfixme.viewmodels.ChatTempViewModel
import org.gallarel.android.sdk.api.session.presence.model.PresenceEnum
import org.gallarel.android.sdk.api.session.presence.model.UserPresence

class ChatAddListAdapter constructor(
    context: Context,
    private val fragment: ChatAddFragment,
    private val parentActivity: ContainerAbstract,
    private val viewModel: ChatTempViewModel,
    private val recyclerView: RecyclerView,
    private var userPresenceMap: Map<String, UserPresence>
) :
    RecyclerView.Adapter<ChatAddListViewHolder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    private val data: MutableList<EmployeeDetails> = mutableListOf()

    // region [TOGGLE + CONTENT CHANGE]
    fun uncheckAllExcept(chatList: List<EmployeeDetails>) {
        // Toggle selected views.
        (0 until itemCount).forEach { index ->
            // Check only the visible rows whose user is selected in the view model.
            (recyclerView.findViewHolderForAdapterPosition(index) as? ChatAddListViewHolder)?.apply {
                // findViewHolderForAdapterPosition returns null for rows not currently laid out,
                // so only on-screen checkboxes are updated here. Selection comes solely from
                // viewModel.chatUsers.
                checkbox.isChecked = (viewModel.chatUsers.contains(data[index]))
            }
        }
    }
    // endregion

    // region [LIST MANIPULATION]
    fun insertData(chatList: List<EmployeeDetails>) {
        // sortedBy works on a new list, so the caller's list keeps its order; for example, Zoe,
        // Adam is stored as Adam, Zoe.
        chatList.sortedBy { it.firstName }.also { sorted ->
            data.clear()
            data.addAll(sorted)
        }
        // No diff is computed, so every row is rebound after any replacement.
        notifyDataSetChanged()
    }

    fun userPresence(userPresence: Map<String, UserPresence>) {
        this.userPresenceMap = userPresence
        notifyDataSetChanged()
    }

    fun clearData() {
        data.clear()
        notifyDataSetChanged()
    }
    // endregion

    // region [REQUIRED METHODS]
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatAddListViewHolder {
        val view = inflater.inflate(R.layout.row_chat_add_list, parent, false)
        return ChatAddListViewHolder(view, viewModel)
    }

    override fun getItemCount() = data.size

    override fun onBindViewHolder(holder: ChatAddListViewHolder, position: Int) {
        val userDetail = data[position]
        // Presence is looked up by matrixUserId; a user missing from the map is shown as
        // UNAVAILABLE below.
        val presence = userPresenceMap[userDetail.matrixUserId]
        holder.setContent(userDetail, object : HandlesAddChatAction {

            override fun onSelectionsChanged(selected: Boolean, user: EmployeeDetails) {
                // When the profile has createGroupChat false, the selection is replaced by this
                // one user whatever the selected flag says, which makes the list single-choice. A
                // null profile takes the else branch, where the flag adds the user or removes
                // them.
                if (ProfileUtil.getProfile()?.createGroupChat == false) {
                    viewModel.clearChatUserList()
                    viewModel.addToChatUserList(user)
                } else {
                    if (selected) viewModel.addToChatUserList(user)
                    else if (!selected) viewModel.removeFromChatUserList(user)
                }
            }

            override fun viewUserDetails(user: EmployeeDetails) {
                parentActivity.pushFragment(
                    ChatProfileFragment.newInstance(true, user),
                    FragmentTransition.Factory.withCrossFade()
                )
            }
        })
        holder.showPresence(presence?.presence ?: PresenceEnum.UNAVAILABLE)
    }
    // endregion
}
