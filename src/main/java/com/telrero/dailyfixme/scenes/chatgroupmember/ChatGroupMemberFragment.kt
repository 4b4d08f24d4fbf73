/*
 * Shows the current members of a group chat passed in the arguments, with their online presence,
 * and lets the user open a member's profile or request to leave the chat. setupButtons wires the
 * close button, asks the Matrix view model for the presence of current members, and converts those
 * members into EmployeeDetails for the temporary view model. onLateCreateView builds the adapter
 * in a posted block, which then observes that member list and receives later presence maps. The
 * presenter gets this fragment as its view, and leave-request results come back through setLoading
 * and the two toast callbacks.
 */
package com.telrero.dailyfixme.scenes.chatgroupmember

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.api.interfaces.DfmErrorResponse
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.models.Chat
import com.telrero.dailyfixme.models.EmployeeDetails
import com.telrero.dailyfixme.scenes.chatprofile.ChatProfileFragment
import com.telrero.dailyfixme.scenes.container.ContainableFragment
import com.telrero.dailyfixme.scenes.container.ContainerAbstract
import com.telrero.dailyfixme.traits.HandlesGroupChatActions
import com.telrero.dailyfixme.utils.FragmentTransition
import com.telrero.dailyfixme.utils.LayoutUtil
import com.telrero.dailyfixme.utils.visibleIf
import com.telrero.dailyfixme.viewmodels.ChatTempViewModel
import com.telrero.dailyfixme.viewmodels.ChatViewModel
import com.telrero.dailyfixme.viewmodels.MatrixViewModel
import com.telrero.dailyfixme.widgets.DfmImageButton

class ChatGroupMemberFragment: ContainableFragment(), ChatGroupMemberView {
    override val layoutId: Int
        get() = R.layout.fragment_chat_group_member
    override val rootLayoutId: Int
        get() = R.id.fragment_chat_group_member
    override val isRootFragment: Boolean = false
    override val showsAdBanner: Boolean = false
    override val showsNavbar: Boolean = false

    private lateinit var close: DfmImageButton
    private lateinit var recyclerView: RecyclerView
    private lateinit var layoutLoading: FrameLayout

    private val chatTempViewModel: ChatTempViewModel by viewModels()
    private val chatViewModel: ChatViewModel by activityViewModels()
    private val matrixViewModel: MatrixViewModel by activityViewModels()

    /**
     * Built when the fragment is constructed, with this fragment passed as its view.
     */
    internal val presenter: ChatGroupMemberPresenter = ChatGroupMember(this)
    var adapter: ChatGroupMemberAdapter? = null

    companion object {
        private const val NAME = "name"
        private const val CHAT_DATA = "chat_data"

        /**
         * The chat is optional, but when it is null both onLateCreateView and setupButtons return
         * early, leaving an empty list and a close button with no handler.
         */
        fun newInstance(name: String, chat: Chat? = null): ChatGroupMemberFragment {
            val fragment = ChatGroupMemberFragment()
            fragment.arguments = bundleOf(
                NAME to name,
                CHAT_DATA to chat,
            )
            return fragment
        }
    }

    /**
     * Keyed by view id, giving the theme role for the title and the close button.
     */
    override var themedElements: Map<Int, ViewTheme> = mapOf(
        R.id.toolbar_title to ViewTheme.TEXT_PRIMARY,
        R.id.close_button to ViewTheme.DFM_IMAGE_BUTTON_LAYERED_COMPANY_BG_ON_PRIMARY_PERSONAL_PRIMARY_ON_WHITE,
    )

    override fun cacheElements(view: View) {
        recyclerView = view.findViewById(R.id.chat_add_list_recycler_view)
        // A vertical list that is not reversed.
        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

        close = view.findViewById(R.id.close_button)

        layoutLoading = view.findViewById(R.id.layout_loading)
    }

    override fun onLateCreateView(view: View, container: ViewGroup?) {
        super.onLateCreateView(view, container)

        // Missing arguments or a missing chat skip creating the adapter entirely.
        val chat = arguments?.getParcelable<Chat>(CHAT_DATA) ?: return

        setupRecyclerView(chat)
    }

    override fun setupButtons(view: View) {
        val chat = arguments?.getParcelable<Chat>(CHAT_DATA) ?: return
        close.setOnClickListener {
            // Cleared before going back with an empty bundle, so closing this list does not ask
            // the chat screen to refresh.
            chatViewModel.shouldRefresh = false
            (activity as? ContainerAbstract)?.navigateBackWith(bundleOf())
        }

        // Only current members are checked for presence, identified by their Matrix user ids.
        val users = chat.users.filter { it.currentMember }.map { it.matrixUserId }
        matrixViewModel.checkListOnlineUser(users)
        chatTempViewModel.addToChatUserList(
            chat.users
                .filter{ it.currentMember }
                .map {
                    // Missing employee details become empty strings and isClient false, while
                    // uuid, Matrix id and the ownership, leave and leadership fields come from the
                    // chat user itself.
                    EmployeeDetails(
                        firstName = it.employeeDetails?.firstName ?: "",
                        lastName = it.employeeDetails?.lastName ?: "",
                        isClient = it.employeeDetails?.isClient ?: false,
                        uuid = it.employeeUuid,
                        department = it.employeeDetails?.department ?: "",
                        employmentPosition = it.employeeDetails?.employmentPosition ?: "",
                        profilePictureUrl = it.employeeDetails?.profilePictureUrl ?: "",
                        email = it.employeeDetails?.email ?: "",
                        matrixUserId = it.matrixUserId,
                        couldOwnThisChat = it.couldOwnThisChat,
                        requestingLeave = it.requestingLeave,
                        leadershipRoles = it.leadershipRoles,
                    )
                }
        )

        // Presence maps that arrive while the adapter is still null are dropped, because the
        // adapter is only created in the posted block.
        matrixViewModel.userPresenceMapLive().observe(viewLifecycleOwner) { pairData ->
            adapter?.userPresence(pairData)
        }
    }

    private fun setupRecyclerView(chat: Chat) {
        val context = context ?: return
        // The adapter starts from the latest presence snapshot, or from an empty map if none has
        // been posted yet.
        val pairData = matrixViewModel.userPresenceMapLive().value ?: mutableMapOf()
        val roomPresence = matrixViewModel.userPresenceLive().value

        // Adapter creation is deferred to a later main-thread pass. The member list observer sits
        // inside this block, and because LiveData replays its latest value, a list added earlier
        // still reaches the adapter.
        recyclerView.post {
            adapter = ChatGroupMemberAdapter(
                context, chat,
                object: HandlesGroupChatActions {
                    override fun viewUserDetail(user: EmployeeDetails) {
                        pushFragmentCallback(
                            ChatProfileFragment.newInstance(true, user = user),
                            FragmentTransition.Factory.withCrossFade()
                        )
                    }

                    override fun requestLeaveGroupChat() {
                        // Passes the chat uuid with true. The presenter's outcome comes back
                        // through setLoading and the request callbacks.
                        presenter.setLeaveRequest(chat.uuid, true)
                    }
                },
                pairData,
                roomPresence,
            )
            recyclerView.adapter = adapter
            chatTempViewModel.chatUserListLive.observe(viewLifecycleOwner) { list ->
                adapter?.insertData(list)
            }
        }
    }

    override fun onPause() {
        super.onPause()

        // The presence map is cleared on pause and again on stop, so leaving the screen calls this
        // twice.
        matrixViewModel.clearPresenceMap()
    }

    override fun onStop() {
        super.onStop()

        matrixViewModel.clearPresenceMap()
    }

    override fun setLoading(show: Boolean) {
        // Shows the loading overlay while the presenter's request is running, and hides it
        // otherwise.
        layoutLoading.visibleIf(show)
    }

    override fun onRequestToLeaveError(error: DfmErrorResponse) {
        (activity as? ContainerAbstract)?.also {
            // Shows only a generic error title. The contents of the error response are not
            // displayed.
            LayoutUtil.simpleToast(getString(R.string.form_error_title), it)
        }
    }

    override fun onRequestToLeaveSent() {
        (activity as? ContainerAbstract)?.also {
            LayoutUtil.simpleToast(getString(R.string.request_sent), it)
        }
    }
}
