/*
 * Lets the user edit a group chat's name and members, or confirm a group being created, using
 * activity-scoped view models that other screens also read. The arguments built by newInstance
 * choose the mode: with IS_FROM "Chat" an existing chat is edited, and any other value confirms a
 * new group. setupRecyclerView fills the adapter from chatTempViewModel's edit list, and removals
 * made through the adapter change that list and then refresh the adapter. Confirming needs at
 * least three members and sends their uuids to ChatEditPresenter, whose callbacks update
 * chatViewModel and navigate back. Removing yourself opens a dialog to pick a new admin or to
 * delete the chat through ChatListPresenter.
 */
package com.telrero.dailyfixme.scenes.chatedit

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.telrero.dailyfixme.api.interfaces.DfmErrorResponse
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.extensions.hideKeyboard
import com.telrero.dailyfixme.models.EmployeeDetails
import com.telrero.dailyfixme.models.UpdateChatResponse
import com.telrero.dailyfixme.scenes.chataddlist.ChatAddFragment
import com.telrero.dailyfixme.scenes.chatchangeowner.ChatSelectNewAdminFragment
import com.telrero.dailyfixme.scenes.chatlist.ChatListPresenter
import com.telrero.dailyfixme.scenes.chatlist.ChatListPresenterImpl
import com.telrero.dailyfixme.scenes.chatlist.ChatListView
import com.telrero.dailyfixme.scenes.chatprofile.ChatProfileFragment
import com.telrero.dailyfixme.scenes.container.ContainableFragment
import com.telrero.dailyfixme.scenes.container.ContainerAbstract
import com.telrero.dailyfixme.traits.HandlesEditGroupChatActions
import com.telrero.dailyfixme.utils.AlertDialogUtil
import com.telrero.dailyfixme.utils.FragmentTransition
import com.telrero.dailyfixme.utils.LayoutUtil
import com.telrero.dailyfixme.utils.ProfileUtil
import com.telrero.dailyfixme.utils.visibleIf
import com.telrero.dailyfixme.viewmodels.ChatTempViewModel
import com.telrero.dailyfixme.viewmodels.ChatViewModel
import com.telrero.dailyfixme.viewmodels.MatrixViewModel
import com.telrero.dailyfixme.widgets.DfmImageButton

/**
 * Implements both ChatEditView and ChatListView, so one fragment receives the edit results from
 * one presenter and the delete results from the other.
 */
class ChatEditFragment : ContainableFragment(),
    ChatEditView, ChatListView {


    /**
     * Stays null until the block posted in setupRecyclerView runs, so every caller uses a safe
     * call, and updates made before then are dropped.
     */
    internal var adapter: ChatEditAdapter? = null


    override val layoutId = R.layout.fragment_chat_edit
    override val rootLayoutId = R.id.fragment_chat_edit
    override val isRootFragment = false
    override val showsAdBanner = false
    override val showsNavbar = false
    private val chatTempViewModel: ChatTempViewModel by activityViewModels()
    private val chatViewModel: ChatViewModel by activityViewModels()
    private val matrixViewModel: MatrixViewModel by activityViewModels()

    private lateinit var recyclerView: RecyclerView
    /**
     * Replaced by a copy of the member list each time a confirm passes the size check.
     */
    private var newGroupList: List<EmployeeDetails>? = mutableListOf()
    private lateinit var back:DfmImageButton
    private lateinit var done:DfmImageButton
    private lateinit var toolbar: TextView
    private lateinit var layoutLoading: FrameLayout
    private lateinit var groupMember:TextView
    private lateinit var addUser:MaterialCardView

    private lateinit var groupNameTitle: TextView
    private lateinit var groupName:EditText
    private lateinit var addButton: TextView

    /**
     * Both presenters are built while the fragment is constructed and are given this fragment as
     * their view, so their results come back through the override callbacks below.
     */
    private val presenter: ChatEditPresenter = ChatEditPresenterImpl(this@ChatEditFragment)
    private val deletePresenter: ChatListPresenter = ChatListPresenterImpl(this@ChatEditFragment)

    /**
     * Pairs the toolbar title and both image buttons with the theme each should use.
     */
    override var themedElements: Map<Int, ViewTheme> =
        mapOf(
            R.id.toolbar_title to ViewTheme.TEXT_PRIMARY,
            R.id.done_button to ViewTheme.DFM_IMAGE_BUTTON_LAYERED_COMPANY_BG_ON_PRIMARY_PERSONAL_PRIMARY_ON_WHITE,
            R.id.back_button to ViewTheme.DFM_IMAGE_BUTTON_LAYERED_COMPANY_BG_ON_PRIMARY_PERSONAL_PRIMARY_ON_WHITE
        )

    /**
     * The lateinit views below can be used only after this runs; reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    override fun cacheElements(view: View) {
        recyclerView = view.findViewById(R.id.chat_add_list_recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        back = view.findViewById(R.id.back_button)
        done = view.findViewById(R.id.done_button)
        toolbar = view.findViewById(R.id.toolbar_title)
        groupMember = view.findViewById(R.id.group_member)
        addUser = view.findViewById(R.id.add_user)
        groupNameTitle = view.findViewById(R.id.group_name)
        groupName = view.findViewById(R.id.group_chat_input)
        addButton= view.findViewById(R.id.add_button)
        layoutLoading = view.findViewById(R.id.layout_loading)
    }

    override fun onLateCreateView(view: View, container: ViewGroup?) {
        super.onLateCreateView(view, container)
        setupRecyclerView()
        // newInstance always stores ROOM_NAME, so a fragment made there starts with the current
        // name in the input field.
        val chatName = arguments?.getString(ROOM_NAME)
        if (chatName != null)
            groupName.setText(chatName)
    }

    override fun setupButtons(view: View) {
        // Wires nothing unless IS_FROM, UUID and LIST_KIND are all present. newInstance leaves
        // LIST_KIND out when listKind is null, so such a fragment has no working buttons. valueOf
        // throws IllegalArgumentException for a string that is not a ChatSource name.
        val isFrom = arguments?.getString(IS_FROM)
        if (isFrom != null){
            val mode = ChatViewModel.ChatSource.valueOf(isFrom)
            val uuid = arguments?.getString(UUID)
            val listKind = arguments?.getParcelable<ChatViewModel.ChatListKind>(LIST_KIND)
            if (uuid != null && listKind != null){
                chatViewModel.chatSource = mode
                // Chat mode edits an existing chat: it relabels the screen, shows the add-user
                // card and wires back and done. Any other source only changes the title and wires
                // done and back for a new group.
                if (mode == ChatViewModel.ChatSource.Chat) {
                    groupNameTitle.text =
                        context?.getText(R.string.edit_group_name)
                    toolbar.text = context?.getText(R.string.edit_group_chat)
                    groupMember.text =
                        "Edit " + context?.getText(R.string.group_member)
                    addUser.visibility = View.VISIBLE

                    back.setOnClickListener {
                        activity?.let { hideKeyboard(it) }
                        activity?.onBackPressed() }
                    done.setOnClickListener {
                        handleConfirmButtonPress(uuid)
                    }

                    // Chooses the add button's label from the list mode; any other mode keeps the
                    // label from the layout.
                    when(listKind.mode){
                        ChatViewModel.ChatMode.Employees ->
                            addButton.setText(R.string.add_employee)
                        ChatViewModel.ChatMode.Clients ->
                            addButton.setText(R.string.add_client)
                        ChatViewModel.ChatMode.EmployeeLeadershipRole ->
                            addButton.setText(R.string.add_employee)
                        ChatViewModel.ChatMode.ClientLeadershipRole ->
                            addButton.setText(R.string.add_client)
                        else -> {}
                    }
                    addUser.setOnClickListener {
                        activity?.let { hideKeyboard(it) }
                        // Passes the current edit list so the add screen starts from the members
                        // already chosen.
                        val currentList = chatTempViewModel.getEditChatUsers()
                        pushFragmentCallback(
                            ChatAddFragment.newInstance(
                                list = currentList,
                                chatSource = mode,
                                updateUuid = uuid,
                                drawerTag = "",
                                listKind = listKind,

                            ),
                            FragmentTransition.Factory.withCrossFade()
                        )
                    }
                }
                else{
                    toolbar.text = context?.getText(R.string.new_group_chat)
                    // Sets the flag before confirming, so the new-group path is marked even if the
                    // request later fails.
                    done.setOnClickListener { chatViewModel.isFromAddChat = true
                        handleConfirmButtonPress(uuid)
                    }
                    back.setOnClickListener {
                        // Clears the temporary member list on back, so a new group abandoned here
                        // does not carry its picks into the next one.
                        chatTempViewModel.clearEditChatUserList()
                        activity?.let { hideKeyboard(it) }
                        activity?.onBackPressed()
                    }
                }
                // Forwards every presence update to the adapter; updates that arrive before the
                // posted adapter exists are skipped by the safe call.
                matrixViewModel.userPresenceMapLive().observe(viewLifecycleOwner){
                    adapter?.userPresence(it!!)
                }
            }
        }
    }

    private fun handleConfirmButtonPress(uuid: String){
        activity?.let {
            hideKeyboard(it)
            // Example: with 2 members the toast is shown and the return leaves
            // handleConfirmButtonPress from inside the inline let, so no request is sent. With 3
            // members the list goes on to the request.
            val currentChatList: List<EmployeeDetails> = if (chatTempViewModel.getEditChatUsers().size <3) {
                val message = getString(R.string.chat_group_error)
                LayoutUtil.simpleToast(
                    message,
                    it
                )
                return
            }else{
                chatTempViewModel.getEditChatUsers()
            }

            newGroupList = currentChatList.toMutableList()
            val listOfUserUuids = mutableListOf<String>()

            // Members without a uuid are skipped, so the array sent can be shorter than the
            // visible list.
            for(employee in currentChatList){
                if (employee.uuid != null){
                    listOfUserUuids.add(employee.uuid)
                }
            }

            setLoading(true)
            // Sends the name exactly as typed, alongside the uuids; the loading overlay stays up
            // until onChatUpdateSuccess or onChatUpdateError hides it.
            presenter.editGroupChat(uuid, listOfUserUuids.toTypedArray(), false, groupName.text.toString())
        }
    }

    private fun setupRecyclerView() {
        // Returns without creating an adapter if context, IS_FROM or CURRENT_OWNER_UUID is
        // missing; removals and presence updates then have no effect.
        val context = context ?: return
        val isFrom = arguments?.getString(IS_FROM) ?: return
        val currentOwnerUuid = arguments?.getString(CURRENT_OWNER_UUID) ?: return
        val currentUserUuid = ProfileUtil.getProfile()?.uuid

        // Takes a snapshot of presence at setup time, falling back to an empty map; later changes
        // arrive through the observer in setupButtons.
        val presenceMap = matrixViewModel.userPresenceMapLive().value ?: mutableMapOf()
        val clientPresence = matrixViewModel.userPresenceLive().value

        // Deferred with post, so the adapter is created only after the RecyclerView handles its
        // queued messages.
        recyclerView.post {
            adapter = ChatEditAdapter(
                actionHandler = object : HandlesEditGroupChatActions {
                    override fun removeUserGroupChat(user: EmployeeDetails) {
                        // The signed-in user cannot remove themselves here. That choice opens the
                        // leave dialog instead, while anyone else is removed from the temporary
                        // list and the adapter gets the whole list again.
                        if (user.uuid != ProfileUtil.getProfile()?.uuid) {
                            var userToRemove =
                                chatTempViewModel.getEditChatUsers().find { it.uuid == user.uuid }
                            if (userToRemove != null)
                                chatTempViewModel.removeFromEditChatUserList(userToRemove)
                            val newList = chatTempViewModel.getEditChatUsers()
                            adapter?.insertData(newList.toMutableList())
                        } else {
                            showDeleteSelfAlert()
                        }
                    }

                    override fun viewUserDetail(user: EmployeeDetails) {
                        activity?.let { hideKeyboard(it) }
                        pushFragmentCallback(
                            ChatProfileFragment.newInstance(true, user, ),
                            FragmentTransition.Factory.withCrossFade()
                        )
                    }

                },
                context = context,
                viewModel = chatTempViewModel,
                isFrom = isFrom,
                userPresenceMap = presenceMap,
                currentUserPresenceMap = clientPresence,
                chatOwnerUuid = currentOwnerUuid
            )

            recyclerView.adapter = adapter

            // Compares the raw argument string, which matches the ChatSource.Chat check in
            // setupButtons only while the enum name stays "Chat".
            if (isFrom == "Chat"){
                // Moves the current user's entry by removing it and adding it back, so its place
                // in the list follows addToEditChatUserList.
                val removeSelf = chatTempViewModel.getEditChatUsers().find { it.uuid == currentUserUuid }
                if (removeSelf != null){
                    chatTempViewModel.removeFromEditChatUserList(removeSelf)
                    chatTempViewModel.addToEditChatUserList(removeSelf)
                }
                adapter?.insertData(chatTempViewModel.getEditChatUsers().toMutableList())
            } else {
                val editChatUsers = chatTempViewModel.getEditChatUsers()
                val usersToCheckOnline = mutableListOf<String>()
                // Only users with a Matrix id are asked about, because presence is looked up by
                // that id.
                for (user in editChatUsers){
                    if (user.matrixUserId != null){
                        usersToCheckOnline.add(user.matrixUserId ?: continue)
                    }
                }
                matrixViewModel.checkListOnlineUser(usersToCheckOnline)
                adapter?.insertData(editChatUsers.toMutableList())
            }

            // Runs in both modes after the list is final; in Chat mode this is the only presence
            // request.
            val listToCheckOnlineUser = mutableListOf<String>()
            val newList = chatTempViewModel.getEditChatUsers()
            for (user in newList){
                if (user.matrixUserId != null){
                    listToCheckOnlineUser.add(user.matrixUserId ?: continue)
                }
            }
            matrixViewModel.checkListOnlineUser(listToCheckOnlineUser)

        }

    }
    /**
     * Offers two paths: selecting opens the new-admin picker for this chat, and deleting asks for
     * confirmation first. The picker opens only when both the chat uuid and the owner uuid are
     * present in the arguments.
     */
    internal fun showDeleteSelfAlert(){
        val context = context ?: return
        AlertDialogUtil.showSingleInstance(
            context,
            getString(R.string.chat_leave_group),
            getString(R.string.chat_leave_group_message),
            getString(R.string.chat_select),
            { _, _ ->
                // assign new Admin
                val chatUuid = arguments?.getString(UUID)
                val currentOwnerUuid = arguments?.getString(CURRENT_OWNER_UUID)
                if (chatUuid != null && currentOwnerUuid != null) {
                    pushFragmentCallback(
                        ChatSelectNewAdminFragment.newInstance(
                            chatUuid,
                            currentOwnerUuid
                        ),
                        FragmentTransition.Factory.withCrossFade()
                    )
                }

            },
            getString(R.string.chat_delete),
            { _, _ -> showDeleteGroupChatAlert(
                )
            },
            true
        )
    }

    private fun showDeleteGroupChatAlert() {
        val context = context ?: return
        // Without a chat uuid there is nothing to delete, so no dialog is shown.
        val chatUuid = arguments?.getString(UUID) ?: return

        val title = getString(R.string.chat_delete_group)
        val message = getString(R.string.chat_delete_group_message)
        AlertDialogUtil.show(
            context,
            title,
            message,
            getString(R.string.confirm_button),
            { _, _ ->
                setLoading(true)
                // The result comes back through onDeleteSuccess or failedDelete, and both of them
                // hide the overlay.
                deletePresenter.deleteChat(chatUuid)
            },
            getString(R.string.cancel_button),
            { _, _ ->  },
            true
        )
    }

    /**
     * Both modes record the returned owner and push the updated chat into chatViewModel. Editing
     * then goes back one screen; a new group goes back two, past this screen and the one before
     * it. If the arguments are missing the fragment stays where it is.
     */
    override fun onChatUpdateSuccess(success: UpdateChatResponse) {
        setLoading(false)
        val isFrom = arguments?.getString(IS_FROM) ?: return
        val listKind = arguments?.getParcelable<ChatViewModel.ChatListKind>(LIST_KIND) ?: return

        if (isFrom == "Chat"){
            chatViewModel.isFromAddChat = false
            chatViewModel.setCurrentUserUuid(success.chat.ownerUuid)
            chatViewModel.updateChat(success.chat, listKind)
            (activity as? ContainerAbstract)?.navigateBackWith(Bundle())

        }else{
            chatViewModel.isFromAddChat = true
            chatViewModel.setCurrentUserUuid(success.chat.ownerUuid)
            chatViewModel.updateChat(success.chat, listKind)
            (activity as? ContainerAbstract)?.navigateBackWith(Bundle())
            (activity as? ContainerAbstract)?.navigateBackWith(Bundle())
        }
    }

    /**
     * Hides the overlay and shows the server message, leaving the edits on screen so the user can
     * confirm again.
     */
    override fun onChatUpdateError(error: DfmErrorResponse) {
        setLoading(false)
        activity?.let { LayoutUtil.simpleToast(error.errorMessage, it) }
    }

    /**
     * Presence is cleared on both pause and stop, so an entry from this screen is not kept once it
     * leaves the foreground.
     */
    override fun onPause() {
        super.onPause()
        matrixViewModel.clearPresenceMap()
    }

    override fun onStop() {
        super.onStop()
        matrixViewModel.clearPresenceMap()
    }

    companion object{
        private const val UUID = "uuid"
        private const val ROOM_NAME = "room_name"
        private const val IS_FROM = "is_from"
        private const val LIST_KIND = "list_kind"
        private const val CURRENT_OWNER_UUID = "currentOwnerUuid"

        /**
         * Only listKind is optional; when it is null, LIST_KIND is left out, which stops
         * setupButtons from wiring anything and makes onChatUpdateSuccess return early.
         */
        fun newInstance(
            uuid: String,
            isFrom: String,
            listKind: ChatViewModel.ChatListKind?,
            roomName: String,
            currentOwnerUuid: String
        ) : ChatEditFragment {
            val fragment = ChatEditFragment()
             val args = Bundle().apply {
                putString(UUID, uuid)
                putString(IS_FROM, isFrom)
                if (listKind != null)
                    putParcelable(LIST_KIND, listKind)
                putString(ROOM_NAME, roomName)
                putString(CURRENT_OWNER_UUID, currentOwnerUuid)
             }
            fragment.arguments = args
            return fragment
        }
    }

    override fun onDeleteSuccess(success: DfmApiResponse) {
        setLoading(false)
        // Records the deleted chat's uuid in chatViewModel for other screens that read it.
        arguments?.getString(UUID)
            ?.let { chatViewModel.addDeletedChat(it) }
        // The range 0..1 includes both ends, so this pops two back-stack entries, closing this
        // screen and the one beneath it.
        for (i in 0..1) {
            activity?.supportFragmentManager?.popBackStack()
        }
    }

    /**
     * Only hides the overlay; no message is shown, and the dialog is already closed.
     */
    override fun failedDelete(error: DfmErrorResponse) {
        setLoading(false)
    }

    /**
     * Shows or hides the full-screen loading layout that covers the form during requests.
     */
    override fun setLoading(isLoading: Boolean) {
        layoutLoading.visibleIf(isLoading)
    }
}
