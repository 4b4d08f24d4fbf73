package com.telrero.dailyfixme.scenes.chatlist

import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.telrero.dailyfixme.api.interfaces.DfmErrorResponse
import com.telrero.dailyfixme.api.responses.AllChats
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.matrix.DecryptedMessageEvent
import com.telrero.dailyfixme.models.Chat
import com.telrero.dailyfixme.scenes.chat.ChatFragment
import com.telrero.dailyfixme.scenes.chataddlist.ChatAddFragment
import com.telrero.dailyfixme.scenes.chatsecurity.ChatRestoreFragment
import com.telrero.dailyfixme.scenes.chatsecurity.ChatSecurityFragment
import com.telrero.dailyfixme.scenes.chatsupport.SupportFragment
import com.telrero.dailyfixme.scenes.container.ContainableFragment
import com.telrero.dailyfixme.scenes.container.ContainerAbstract
import com.telrero.dailyfixme.scenes.container.LoggedInContainerActivity
import com.telrero.dailyfixme.traits.HandlesChatListClientDeleteActions
import com.telrero.dailyfixme.traits.HandlesChatListEmployeeDeleteActions
import com.telrero.dailyfixme.utils.FragmentTransition
import com.telrero.dailyfixme.utils.LayoutUtil
import com.telrero.dailyfixme.utils.ProfileUtil
import com.telrero.dailyfixme.utils.SharedPrefUtil
import com.telrero.dailyfixme.utils.gone
import com.telrero.dailyfixme.utils.visible
import com.telrero.dailyfixme.viewmodels.ChatViewModel
import com.telrero.dailyfixme.viewmodels.MatrixViewModel
import com.telrero.dailyfixme.widgets.DfmImageButton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.gallarel.android.sdk.api.session.crypto.keysbackup.toKeysVersionResult

/**
 * Displays the chat list for clients or employees depending on the list kind passed in the
 * fragment arguments
 */
class ChatListFragment : ContainableFragment(), ChatListView {

    companion object {
        private const val LIST_KIND = "list_kind"
        fun newInstance(listKind: ChatViewModel.ChatListKind): ChatListFragment =
            ChatListFragment().apply {
                // Stored as a Parcelable and read back with getParcelable under the same key.
                arguments = bundleOf(LIST_KIND to listKind)
            }

    }

    override val layoutId = R.layout.fragment_chat_list

    override val rootLayoutId = R.id.fragment_chat_list

    lateinit var adapter: ChatListAdapter

    override val showsNavbar = true

    override var themedElements: Map<Int, ViewTheme> = mapOf(
        R.id.toolbar_company_name to ViewTheme.TEXT_PRIMARY,
        R.id.toolbar_title to ViewTheme.TEXT_PRIMARY,
        R.id.add_chat to ViewTheme.DFM_IMAGE_BUTTON_LAYERED_COMPANY_BG_ON_PRIMARY_PERSONAL_PRIMARY_ON_WHITE,
    )

    override fun applyWindowInsets() {
        rootView?.apply {
            findViewById<View>(R.id.chat_header_layout).apply {
                (layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                    // The header gets no top inset margin.
                    topMargin = 0
                }
            }
        }
    }

    // region ui components
    override val showsAdBanner = false

    // toolbar
    private lateinit var toolbarCompanyName: TextView
    private lateinit var toolbarTitle: TextView
    private lateinit var recyclerView: RecyclerView
    private lateinit var noChat: TextView
    private lateinit var addChat: DfmImageButton
    private lateinit var loadingPlaceholder: ViewGroup
    private lateinit var loadingAnimator: ObjectAnimator
    override val isRootFragment: Boolean = false

    override fun cacheElements(view: View) {
        toolbarCompanyName = view.findViewById(R.id.toolbar_company_name)
        toolbarTitle = view.findViewById(R.id.toolbar_title)
        recyclerView = view.findViewById(R.id.chat_list_recycler_view)
        (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        noChat = view.findViewById(R.id.no_active_chats)
        addChat = view.findViewById(R.id.add_chat)
        loadingPlaceholder = view.findViewById(R.id.loading_placeholder)
    }

    private fun setupLoadingIndicator() {
        // Pulses alpha between 1.0 and 0.5, each way taking 600 ms, until cancel is called.
        loadingAnimator = ObjectAnimator.ofFloat(loadingPlaceholder, "alpha", 1.0f, 0.5f).apply {
            duration = 600
            repeatMode = ObjectAnimator.REVERSE
            repeatCount = ObjectAnimator.INFINITE
        }
    }

    // endregion ui components

    // region layout lifecycle
    private lateinit var presenter: ChatListPresenter

    override fun onLateCreateView(v: View, container: ViewGroup?) {
        super.onLateCreateView(v, container)
        presenter = ChatListPresenterImpl(this)
        setupRecyclerView()

        // Keeps this fragment instance across configuration changes, so fragment-bound observers
        // and fields survive.
        retainInstance = true

        // Posted so the observers are added after the view is attached. They are bound to the
        // fragment, not the view owner, so they outlive the view and are removed by hand in
        // onDestroyView.
        v.post {
            matrixViewModel.latestMessagePerRoomLive().observe(this, latestMessagesObserver)
            matrixViewModel.messageCountPerRoomIdLive().observe(this, messageCountsObserver)
        }

    }

    private val latestMessagesObserver = Observer<Map<String, DecryptedMessageEvent>> {
        updateLatestMessages(it)

    }

    private val messageCountsObserver = Observer<Map<String, Int>> {
        updateChatCount(it)
    }

    private val timelineObserver = Observer<AllChats> {
        matrixViewModel.startMissingTimelines(it.getRoomIds())
    }

    override fun onResume() {
        super.onResume()

        chatViewModel.allLoadedChats.observe(viewLifecycleOwner, timelineObserver)

        // With no list kind, the rest of onResume does nothing.
        val listKind =
            arguments?.getParcelable<ChatViewModel.ChatListKind>(LIST_KIND) ?: return

        val isFromAdd = chatViewModel.isFromAddChat
        if (isFromAdd) {
            // Cleared before pushing so that returning to this list does not open the chat a
            // second time.
            chatViewModel.isFromAddChat = false
            gone(toolbarTitle)
            gone(toolbarCompanyName)
            pushFragmentCallback(
                ChatFragment.newInstance(
                    listKind, chatViewModel.currentUserUuid ?: "", chatViewModel.chat, false
                ), FragmentTransition.Factory.withCrossFade()
            )
        } else {
            // Without a profile this returns early and the refresh below is skipped. Without a
            // company name the subtitle keeps its layout text.
            val profile = ProfileUtil.profile ?: return
            val companyName = profile.companyName
            if (companyName != null) toolbarCompanyName.text = companyName
        }
        // Refreshes only once a first load has filled allLoadedChats.
        if (chatViewModel.allLoadedChats.value != null) {
            (activity as? LoggedInContainerActivity)?.refreshChatList(listKind)
        }


    }

    override fun setupButtons(view: View) {

        // Loading indicator...
        setupLoadingIndicator()

        val backupEnabledInSharedPref = SharedPrefUtil.loadBoolean("SecureChat")

        // Shown on every setup until the "SecureChat" preference reads true.
        if (!backupEnabledInSharedPref) {
            openApplicableBackupDialog()
        }

        // Without a list kind, the list observer and the add button setup are skipped.
        val listKind =
            arguments?.getParcelable<ChatViewModel.ChatListKind>(LIST_KIND) ?: return

        chatViewModel.listKind = listKind

        initChatListObserver(listKind)

        when (listKind.mode) {
            ChatViewModel.ChatMode.Employees -> {
                if (ProfileUtil.profile?.messageEmployees == true) {
                    visible(addChat)
                } else {
                    gone(addChat)
                }
            }
            ChatViewModel.ChatMode.Clients -> {
                if (ProfileUtil.profile?.messageClients == true) {
                    visible(addChat)
                } else {
                    gone(addChat)
                }
            }
            ChatViewModel.ChatMode.EmployeeLeadershipRole -> {
                visible(addChat)
                addChat.setOnClickListener {
                    pushFragmentCallback(
                        SupportFragment(),
                        FragmentTransition.Factory.withCrossFade()
                    )
                }
            }
            ChatViewModel.ChatMode.ClientLeadershipRole -> {
                visible(addChat)
            }
        }

        // Null when the view model has no role or the profile lacks a role with that uuid. The add
        // chat screen then gets a null role uuid.
        val leadershipRole = ProfileUtil.profile?.leadershipRoles?.firstOrNull {
            it.uuid == chatViewModel.leadershipRole?.uuid
        }

        // The user came from a leadership list whose role is not among their profile roles, so the
        // add button opens support instead of starting a chat.
        if (leadershipRole == null && chatViewModel.isFromLeaderShip) {

            addChat.setOnClickListener {
                pushFragmentCallback(
                    SupportFragment(),
                    FragmentTransition.Factory.withCrossFade()
                )
            }

        } else {
            addChat.setOnClickListener {
                pushFragmentCallback(
                    ChatAddFragment.newInstance(
                        emptyList(), ChatViewModel.ChatSource.Create, "", tag,
                        listKind, leadershipRole?.uuid
                    ), FragmentTransition.Factory.withCrossFade()
                )
            }
        }
        matrixViewModel.userPresenceMapLive().observe(viewLifecycleOwner) {
            adapter.userPresence(it)
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Needed because these observers are bound to the fragment lifecycle rather than the view
        // lifecycle.
        matrixViewModel.latestMessagePerRoomLive().removeObserver(latestMessagesObserver)
        matrixViewModel.messageCountPerRoomIdLive().removeObserver(messageCountsObserver)
        matrixViewModel.userPresenceMapLive().removeObservers(viewLifecycleOwner)
        chatViewModel.allLoadedChats.removeObservers(viewLifecycleOwner)
    }

    /**
     * Get a reference to the recycler view and populate it with data
     */
    private fun setupRecyclerView() {
        val listKind =
            arguments?.getParcelable<ChatViewModel.ChatListKind>(LIST_KIND) ?: return

        val ctx = context ?: return

        val containerActivity = activity as? ContainerAbstract ?: return

        // A null map counts as empty, so the loader shows until the first latest messages arrive.
        if ((matrixViewModel.latestMessagePerRoomLive().value
                ?: mutableMapOf()).isEmpty()
        ) {
            setLoadingIndicatorShown(true)
        }

        adapter = ChatListAdapter(
            ctx,
            listKind,
            this,
            object : HandlesChatListEmployeeDeleteActions {
                override fun deleteChatEmployee(chat: Chat) {
                    confirmChatDeletion(chat.uuid)
                }
            },
            object : HandlesChatListClientDeleteActions {
                override fun deleteChatClient(chat: Chat) {
                    confirmChatDeletion(chat.uuid)
                }
            }, containerActivity,
            matrixViewModel.userPresenceMapLive().value ?: mutableMapOf(),
            matrixViewModel.messageCountPerRoomIdLive().value ?: mutableMapOf()
        )

        recyclerView.adapter = adapter

    }

    private fun updateChatCount(
        map: Map<String, Int>
    ) {
        adapter.liveChatCount(map)
    }

    /**
     * Initialize chat view model observer
     */
    private fun initChatListObserver(listKind: ChatViewModel.ChatListKind) {
        chatViewModel.allLoadedChats.observe(viewLifecycleOwner) {
            onChatListResponseReceived(it, listKind)
        }

    }

    /**
     * Get chat data for relevant chat mode from AllChats response. Sets recycler view adapter.
     * Triggers custom nav bar setup
     */
    private fun onChatListResponseReceived(
        result: AllChats,
        listKind: ChatViewModel.ChatListKind
    ) {
        val currentUserUuid = result.employeeChats.currentUserUuid
        val data = result.getByKind(listKind)

        val clientsEnabled = ProfileUtil.profile?.messageClients == true

        val employeesEnabled = ProfileUtil.profile?.messageEmployees == true

        val isClient = ProfileUtil.profile?.isClient == true

        // Collects the other member of each one-to-one chat, excluding the current user. Group
        // chats are skipped, and a user in several chats appears once per chat.
        val onlineUserIds = data.filter { !it.isGroupChat }.flatMap { chat ->
            chat.users.filter { user ->
                user.employeeUuid != ProfileUtil.profile?.uuid
            }.map { user ->
                user.matrixUserId
            }
        }.toMutableList()

        // Compares enum constant names as strings, so renaming a ChatMode constant silently sends
        // leadership lists to the branches below.
        if (listKind.mode.name == "EmployeeLeadershipRole" || listKind.mode.name == "ClientLeadershipRole" ) {
            val leadershipRole = chatViewModel.leadershipRole
             toolbarTitle.text =  leadershipRole?.name
        }
        else if (isClient) {

            // Order matters: the employee check wins when both chat types are empty and both kinds
            // of messaging are disabled.
            if (result.chatCountByType.employeeChatCount == 0 && !employeesEnabled) {

                // no employee chats and employee messaging disabled
                toolbarTitle.text = getString(R.string.nav_chat)

            } else if (result.chatCountByType.clientChatCount == 0 && !clientsEnabled) {
                // no client chats and client messaging disabled: titled as employee chats

                var strChat = (getString(R.string.notice_employees))
                // Joined with one space, for example the employees notice, then a space, then the
                // chat label.
                strChat += " " + getString(R.string.nav_chat)
                toolbarTitle.text = strChat
            } else {
                defaultChatListHeader()
            }
        }
        else {
            // other cases use the default header of the list's mode
            defaultChatListHeader()
        }

        matrixViewModel.checkListOnlineUser(onlineUserIds)
        // show this if data does not exist
        noChat.visibility = if (data.isNotEmpty()) View.GONE else View.VISIBLE

        chatViewModel.currentUserUuid = currentUserUuid
        chatViewModel.chats = data

        matrixViewModel.latestMessagePerRoomLive().observe(viewLifecycleOwner) {
            // Chats marked deleted locally are left out even when the server list still contains
            // them.
            val filteredData = data.filter { chat ->
                !chatViewModel.deletedChats.contains(chat.uuid)
            }
            adapter.insertData(currentUserUuid, filteredData, it)
            // An empty map leaves the loader showing until a latest message arrives.
            if (it.isNotEmpty()) {
                setLoadingIndicatorShown(false)
            }
        }


    }

    private fun defaultChatListHeader() {
        val listKind =
            arguments?.getParcelable<ChatViewModel.ChatListKind>(LIST_KIND) ?: return
        var strChat = when (listKind.mode) {
            ChatViewModel.ChatMode.Employees, ChatViewModel.ChatMode.EmployeeLeadershipRole -> (getString(
                R.string.notice_employees
            ))
            ChatViewModel.ChatMode.Clients, ChatViewModel.ChatMode.ClientLeadershipRole -> (getString(
                R.string.notice_clients
            ))
        }
        strChat += " " + getString(R.string.nav_chat)
        toolbarTitle.text = (strChat)
    }

    /**
     * Opens the relevant backup dialog. User is prohibited from interacting with any other button
     * on the page until the backup dialog is shown
     */
    private fun openApplicableBackupDialog() {

        setLoadingIndicatorShown(true)

        // The backup lookups run on IO and the UI work goes back to Main. The scope is cancelled
        // if the view is destroyed before the lookups finish.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {

            // get latest backup from server
            val serverBackup = matrixViewModel.getLatestBackup()?.toKeysVersionResult()

            // get active backup stored on device if any
            val deviceBackup = matrixViewModel.getActiveBackup()

            launch(Dispatchers.Main) {

                setLoadingIndicatorShown(false)

                // Setup starts fresh only when neither the device nor the server has a backup. Any
                // backup leads to restore.
                if (deviceBackup == null && serverBackup == null) {
                    val freshSetup = ChatSecurityFragment.firstTimeOpen()
                    pushFragmentCallback(freshSetup, FragmentTransition.Factory.withCrossFade())
                } else {
                    val restoreFragment = ChatRestoreFragment()
                    pushFragmentCallback(restoreFragment, FragmentTransition.Factory.withCrossFade())

                }
            }

        }

    }

    /**
     * Update the latest message for each chat, show/hide loading indicator
     */
    private fun updateLatestMessages(map: Map<String, DecryptedMessageEvent>) {
        // The first latest-message update hides the loader.
        if (loadingPlaceholder.visibility == View.VISIBLE) {
            setLoadingIndicatorShown(false)
        }
        adapter.updateLatestMessages(map, recyclerView)
    }

    private fun confirmChatDeletion(uuid: String) {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.delete_chat)
            .setMessage(R.string.are_you_sure_you_want_to_delete_nthis_chat)
            .setPositiveButton(R.string.delete_button) { _, _ ->
                presenter.deleteChat(uuid)
            }
            .setNegativeButton(R.string.cancel_button) { _, _ ->

            }
            .show()

    }

    // endregion

    // region chat delete

    override fun failedDelete(error: DfmErrorResponse) {
        val act = activity ?: return
        LayoutUtil.simpleToast(error.errorMessage, act)
    }

    override fun onDeleteSuccess(success: DfmApiResponse) {
        // Rebinds every row because no position is known for the deleted chat.
        adapter.notifyDataSetChanged()
    }
    // endregion

    // region loading indicator


    override fun setLoading(loading: Boolean) {
        // isChatLoading works as a one-way gate: once the indicator has been hidden, this method
        // no longer changes it, because hiding sets the flag to true.
        if(!chatViewModel.isChatLoading)
        {
            setLoadingIndicatorShown(loading)
            if (!loading) {
                chatViewModel.isChatLoading = true
            }
        }

    }

    private fun setLoadingIndicatorShown(shown: Boolean) {
        if (shown) {

            loadingAnimator.start()
            loadingPlaceholder.visibility = View.VISIBLE
            loadingPlaceholder.alpha = 0f
            // The list becomes INVISIBLE rather than GONE, so its layout space is kept while the
            // placeholder fades in over 500 ms.
            loadingPlaceholder.animate()
                .alpha(1f).withStartAction {
                    recyclerView.visibility = View.INVISIBLE
                }.setDuration(500)

        } else {

            // Setting the flag here also turns later setLoading calls into no-ops, whichever path
            // hid the indicator.
            chatViewModel.isChatLoading = true
            loadingAnimator.cancel()
            loadingPlaceholder.animate()
                .alpha(0f).withEndAction {
                    loadingPlaceholder.visibility = View.GONE
                    recyclerView.visibility = View.VISIBLE
                }.setDuration(250)

        }
    }
    // endregion


    // region viewmodel
    private val chatViewModel: ChatViewModel by activityViewModels()
    private val matrixViewModel: MatrixViewModel by activityViewModels()
    // endregion

    override fun onStop() {
        super.onStop()
        // The presence map is cleared on both pause and stop, so presence is rebuilt on return.
        matrixViewModel.clearPresenceMap()
    }

    override fun onPause() {
        super.onPause()
        matrixViewModel.clearPresenceMap()
        // Only the timeline observer is removed here; onResume re-adds it. The list observer from
        // setupButtons stays attached.
        chatViewModel.allLoadedChats.removeObserver(timelineObserver)
    }

}
