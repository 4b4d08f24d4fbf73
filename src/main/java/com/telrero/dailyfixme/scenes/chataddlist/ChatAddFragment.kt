/*
 * Lets the user pick employees or clients, either to start a one-to-one or group chat or to add
 * members to an existing chat. The list kind in the arguments picks which list the presenter
 * fetches, and the presenter reports back through onChatAddListFetched, onCreateChatResponse,
 * isLoading and createChatLoading. Three activity-scoped view models hold the shared state:
 * ChatViewModel keeps the source, list kind and employee/client flag, ChatTempViewModel keeps
 * fetched users, selection and search results, and MatrixViewModel supplies presence. setupButtons
 * reads modeSelected, which onLateCreateView sets, and the adapter must exist before a fetched
 * list arrives or that list is dropped.
 */
package com.telrero.dailyfixme.scenes.chataddlist

import android.animation.ObjectAnimator
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textfield.TextInputEditText
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.api.interfaces.DfmErrorResponse
import com.telrero.dailyfixme.api.responses.ChatUserListResponse
import com.telrero.dailyfixme.api.responses.CreateChatResponse
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.extensions.hideKeyboard
import com.telrero.dailyfixme.models.Chat
import com.telrero.dailyfixme.models.EmployeeDetails
import com.telrero.dailyfixme.scenes.chatedit.ChatEditFragment
import com.telrero.dailyfixme.scenes.container.ContainableFragment
import com.telrero.dailyfixme.scenes.container.ContainerAbstract
import com.telrero.dailyfixme.utils.FragmentTransition
import com.telrero.dailyfixme.utils.KeyboardUtil
import com.telrero.dailyfixme.utils.ProfileUtil
import com.telrero.dailyfixme.utils.gone
import com.telrero.dailyfixme.utils.visible
import com.telrero.dailyfixme.viewmodels.ChatTempViewModel
import com.telrero.dailyfixme.viewmodels.ChatViewModel
import com.telrero.dailyfixme.viewmodels.MatrixViewModel
import com.telrero.dailyfixme.widgets.DfmCheckThemeableButton
import com.telrero.dailyfixme.widgets.DfmImageButton

/**
 * Implements ChatAddListView so the presenter can push results back. The internal views are
 * reached by observer helpers such as setupButtonsObserver and setupStatsFilterObserver, which
 * receive this fragment.
 */
class ChatAddFragment : ContainableFragment(), ChatAddListView {
    private lateinit var presenter: ChatAddListPresenter

    private lateinit var back: DfmImageButton
    private lateinit var recyclerView: RecyclerView
    internal lateinit var toolbarTitle: TextView
    internal lateinit var addChat: DfmImageButton
    internal lateinit var search: TextInputEditText
    /**
     * Holds the localized employees or clients label and is reassigned on every tab click.
     */
    private lateinit var tabSelected: String
    /**
     * Stays null until the first view build picks a mode. It then holds "Employees" or "Clients",
     * which setupButtons passes to ChatMode.valueOf, so these strings must match the enum constant
     * names exactly. If the view is rebuilt on the same instance, a non-null value skips the
     * clear-and-fetch step.
     */
    private var modeSelected: String? = null
    private lateinit var loadingPlaceholder: ViewGroup
    private lateinit var loadingAnimator: ObjectAnimator
    internal lateinit var spinner: Spinner
    internal lateinit var chatVariant: TextView
    internal lateinit var headerMessage: TextView
    private lateinit var progress: ProgressBar
    private lateinit var chatAddToggleContainer: ViewGroup
    /**
     * Assigned only in onCreateChatResponse and used there straight away.
     */
    private lateinit var createChat: Chat
    private lateinit var employeeToggleButton: DfmCheckThemeableButton
    private lateinit var clientToggleButton: DfmCheckThemeableButton
    /**
     * Nullable because each tab switch discards it before setupRecyclerView builds a new one, so
     * every use goes through a safe call.
     */
    private var adapter: ChatAddListAdapter? = null
    internal var spinnerAdapter: AddChatSpinnerAdapter? = null
    /**
     * Sent back as "DRAWER_POSITION" whenever this screen navigates back.
     */
    private var drawerTag: String? = null
    internal lateinit var dropdownContainer: LinearLayout
    internal lateinit var viewCard: MaterialCardView

    /**
     * Bundle keys shared by newInstance and the readers in this fragment.
     */
    companion object {
        private const val CHAT_SOURCE = "isFrom"
        private const val EDIT_GROUP_LIST = "edit_group_list"
        private const val UPDATE_UUID = "updateUuid"
        private const val LIST_KIND = "list-kind"
        private const val LEADERSHIP_ROLE_UUID = "leadership_role_uuid"
        private const val DRAWER_TAG = "DRAWER_TAG"

        /**
         * The chat source is stored as its ordinal and read back by index into entries, so the
         * enum's order defines its meaning. The list and drawerTag are stored only when non-null,
         * while leadershipRoleUuid is stored even when it is null.
         */
        fun newInstance(
            list: List<EmployeeDetails>?,
            chatSource: ChatViewModel.ChatSource,
            updateUuid: String,
            drawerTag: String?,
            listKind: ChatViewModel.ChatListKind,
            leadershipRoleUuid: String? = null
        ): ChatAddFragment {
            val fragment = ChatAddFragment()
            val args = Bundle().apply {
                // Wrapped in ArrayList because putParcelableArrayList takes that type rather than
                // a plain List.
                if (list != null) putParcelableArrayList(EDIT_GROUP_LIST, ArrayList(list))
                putInt(CHAT_SOURCE, chatSource.ordinal)
                putString(UPDATE_UUID, updateUuid)
                putString(LEADERSHIP_ROLE_UUID, leadershipRoleUuid)
                if (drawerTag != null) {
                    putString(DRAWER_TAG, drawerTag)
                }
                putParcelable(LIST_KIND, listKind)
            }
            fragment.arguments = args
            return fragment
        }
    }

    override val layoutId = R.layout.fragment_chat_add_list
    override val rootLayoutId = R.id.fragment_chat_add_list

    override val isRootFragment = false

    override val showsAdBanner = false
    override val showsNavbar = false

    /**
     * Activity-scoped, so these view models are shared with the other fragments of the same
     * activity, and values set here outlive this screen.
     */
    internal val chatAddViewModel: ChatViewModel by activityViewModels()
    private val chatAddTempViewModel: ChatTempViewModel by activityViewModels()
    private val matrixViewModel: MatrixViewModel by activityViewModels()

    /**
     * Maps view ids to the theme each one is styled with.
     */
    override var themedElements = mapOf(
        R.id.toolbar_title to ViewTheme.TEXT_PRIMARY,
        R.id.add_chat to ViewTheme.DFM_IMAGE_BUTTON_LAYERED_COMPANY_BG_ON_PRIMARY_PERSONAL_PRIMARY_ON_WHITE,
        R.id.back_button to ViewTheme.DFM_IMAGE_BUTTON_LAYERED_COMPANY_BG_ON_PRIMARY_PERSONAL_PRIMARY_ON_WHITE,
        R.id.noti_board_toggle to ViewTheme.TOGGLE_CONTAINER,
        R.id.noti_employee_board to ViewTheme.DFM_WIDGET_BUSINESS_PRIMARY_PERSONAL_WHITE_ON_BLACK,
        R.id.noti_client_board to ViewTheme.DFM_WIDGET_BUSINESS_PRIMARY_PERSONAL_WHITE_ON_BLACK
    )

    override fun cacheElements(view: View) {
        toolbarTitle = view.findViewById(R.id.toolbar_title)
        recyclerView = view.findViewById(R.id.chat_add_list_recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // The single-span grid is the layout manager left in effect, which gives a one-column
        // vertical list.
        recyclerView.layoutManager = GridLayoutManager(requireContext(), 1)

        back = view.findViewById(R.id.back_button)
        addChat = view.findViewById(R.id.add_chat)
        search = view.findViewById(R.id.search)
        loadingPlaceholder = view.findViewById(R.id.loading_chat_add)
        spinner =view.findViewById(R.id.spinner)
        chatVariant = view.findViewById(R.id.chat_variant)
        headerMessage = view.findViewById(R.id.header_message)
        dropdownContainer = view.findViewById(R.id.dropdown_container)
        viewCard = view.findViewById(R.id.view_card)
        chatAddToggleContainer = view.findViewById(R.id.noti_board_toggle_container)
        employeeToggleButton = view.findViewById(R.id.noti_employee_board)
        clientToggleButton = view.findViewById(R.id.noti_client_board)
        progress = view.findViewById(R.id.progress)
    }

    private fun setupLoadingIndicator() {
        // Pulses the placeholder's alpha between 1 and 0.5, 600 ms each way, reversing forever
        // until isLoading(false) cancels it.
        loadingAnimator = ObjectAnimator.ofFloat(loadingPlaceholder, "alpha", 1f, 0.5f).apply {
            duration = 600
            repeatMode = ObjectAnimator.REVERSE
            repeatCount = ObjectAnimator.INFINITE

        }
    }

    override fun onLateCreateView(view: View, group: ViewGroup?) {
        super.onLateCreateView(view, group)
        // Built on the matrix view model, and passes this fragment as the view that receives its
        // callbacks.
        presenter = ChatAddListPresenterImpl(
            viewModel = matrixViewModel,
            view = this
        )

        // Runs before any fetch so that the adapter already exists when the list comes back.
        setupRecyclerView()
        setupLoadingIndicator()

        // Without a list kind the method returns here, so nothing is fetched and the chat-source
        // setup below is skipped.
        val listKind: ChatViewModel.ChatListKind = arguments?.getParcelable(LIST_KIND) ?: return
        chatAddViewModel.setListKind(listKind)

        // Runs only on the first build. It clears any previous user list, sets the search hint,
        // starts the matching fetch and records the mode both locally and in the shared employee
        // flag.
        if (modeSelected == null){
            chatAddTempViewModel.clearChatUserList()

            when (listKind.mode) {
                ChatViewModel.ChatMode.Employees, ChatViewModel.ChatMode.EmployeeLeadershipRole -> {
                    search.hint = getString(R.string.search_for_employee)
                    presenter.fetchEmployeeChatAddList()
                    // Setting this flag also drives the observer that setupStatsFilter registers
                    // on it.
                    chatAddViewModel.isEmployeeSelected().value = true
                    modeSelected = "Employees"
                    tabSelected = getString(R.string.employees)
                }

                ChatViewModel.ChatMode.Clients, ChatViewModel.ChatMode.ClientLeadershipRole -> {
                    search.hint = getString(R.string.search_for_client)
                    presenter.fetchClientChatAddList()
                    chatAddViewModel.isEmployeeSelected().value = false
                    modeSelected = "Clients"
                    tabSelected = getString(R.string.clients)
                }
            }
        }

        // The Chat source adds members to an existing chat, so the toggle, role card and header
        // are hidden and the chat's current members are placed in the group list.
        if (chatAddViewModel.getChatSource() == ChatViewModel.ChatSource.Chat) {
            chatAddToggleContainer.gone()
            viewCard.gone()
            headerMessage.gone()

            arguments?.getParcelableArrayList<EmployeeDetails>(EDIT_GROUP_LIST)?.let {
                chatAddTempViewModel.updateChatGroupList(it)
            }
        }
    }

    /**
     * Wires the search field, the tabs, the add and back buttons and the list observers. Every
     * step depends on the arguments, the chat source and the list kind being present.
     */
    override fun setupButtons(view: View) {
        drawerTag = arguments?.getString(DRAWER_TAG)
        // If the host is not a ContainerAbstract, no buttons are wired at all.
        val ca = activity as? ContainerAbstract ?: return



        arguments?.let {
            // getInt returns 0 when the key is missing, which maps to the first ChatSource entry.
            val intChatSource = it.getInt(CHAT_SOURCE)
            ChatViewModel.ChatSource.entries[intChatSource]?.let { isFrom ->
                chatAddViewModel.setChatSource(isFrom)

                search.addTextChangedListener(object : TextWatcher {
                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                        // Each keystroke pushes the full text, and the matching results arrive
                        // through the getSearchResult observer further down.
                        chatAddTempViewModel.setSearchText(s.toString())
                    }

                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                        // No implementation needed here
                    }

                    override fun afterTextChanged(s: Editable?) {
                        // No implementation needed here
                    }
                })

                arguments?.let {
                    val argKind: ChatViewModel.ChatListKind = it.getParcelable(LIST_KIND) ?: return
                    // A mode chosen earlier wins over the argument but keeps its role. For
                    // example, if the argument is Clients with role R and modeSelected is
                    // "Employees", the kind becomes Employees with role R. The leadership uuid is
                    // reset only when no mode has been chosen.
                    val kind: ChatViewModel.ChatListKind = if (modeSelected != null){
                        ChatViewModel.ChatListKind(
                            mode = ChatViewModel.ChatMode.valueOf(modeSelected!!),
                            roleUuid = argKind.roleUuid
                        )
                    } else {
                        chatAddViewModel.setLeadershipUuid(null)
                        argKind
                    }

                    val isEmployee = when (kind.mode) {
                        ChatViewModel.ChatMode.Employees, ChatViewModel.ChatMode.EmployeeLeadershipRole -> true
                        ChatViewModel.ChatMode.Clients, ChatViewModel.ChatMode.ClientLeadershipRole -> false
                    }

                    // Decides whether the toggle, card and header are shown, and sets up the role
                    // spinner observer.
                    setupStatsFilter()

                    employeeToggleButton.isSelected = isEmployee
                    // Acts only when the other tab is selected, so tapping the active tab does
                    // nothing. A real switch throws the adapter away and builds a new one, flips
                    // both buttons, updates the shared flag, clears the stored users and fetches
                    // the employee list.
                    employeeToggleButton.setOnClickListener {
                        tabSelected = getString(R.string.employees)
                        if (clientToggleButton.isSelected) {
                            adapter?.clearData()
                            adapter = null
                            setupRecyclerView()
                            employeeToggleButton.isSelected = true
                            clientToggleButton.isSelected = false
                            chatAddViewModel.isEmployeeSelected().value = true
                            chatAddTempViewModel.clearChatUserList()

                            presenter.fetchEmployeeChatAddList()
                        }
                    }

                    clientToggleButton.isSelected = !isEmployee
                    // The mirror of the employee tab: it switches only when employees are
                    // selected, and then rebuilds the adapter and fetches the client list.
                    clientToggleButton.setOnClickListener {
                        tabSelected = getString(R.string.clients)
                        if (employeeToggleButton.isSelected) {
                            adapter?.clearData()
                            adapter = null
                            setupRecyclerView()
                            clientToggleButton.isSelected = true
                            employeeToggleButton.isSelected = false
                            chatAddViewModel.isEmployeeSelected().value = false
                            chatAddTempViewModel.clearChatUserList()

                            presenter.fetchClientChatAddList()
                        }
                    }

                    // This is null when no profile is loaded, and the observer receives it as is.
                    val hasEditPrivileges = ProfileUtil.getProfile()?.createGroupChat
                    chatAddTempViewModel.getChatUserListLive().observe(viewLifecycleOwner, setupButtonsObserver(hasEditPrivileges, this))

                    if (chatAddViewModel.getChatSource() == ChatViewModel.ChatSource.Chat) {
                        when(kind.mode){
                            ChatViewModel.ChatMode.Employees, ChatViewModel.ChatMode.EmployeeLeadershipRole ->{
                                toolbarTitle.text = getString(R.string.add_employee)
                            }
                            ChatViewModel.ChatMode.Clients, ChatViewModel.ChatMode.ClientLeadershipRole ->{
                                toolbarTitle.text = getString(R.string.add_client)
                            }
                        }


                        // In the add-members flow, the current selection is copied into the edit
                        // list and the screen closes. No chat is created here.
                        addChat.setOnClickListener {
                            KeyboardUtil.hideKeyboard(ca,search)

                            val updatedList = chatAddTempViewModel.chatUsers
                            chatAddTempViewModel.addToEditChatUserList(updatedList)

                            ca.onBackPressed()
                        }

                        // Read again from the same argument key that the start of setupButtons
                        // uses.
                        drawerTag = arguments?.getString(DRAWER_TAG)

                        // Marks that no refresh is needed, then goes back with the drawer
                        // position.
                        back.setOnClickListener {
                            chatAddViewModel.setShouldRefresh(false)
                            ca.hideKeyboard()

                            val bundle = Bundle().apply {
                                putString("DRAWER_POSITION", drawerTag)
                            }

                            ca.navigateBackWith(bundle)
                        }
                    } else {
                        // In the new-chat flow, the number of selected users chooses what happens.
                        // Zero only resets the title, one asks for a one-to-one chat, and two or
                        // more ask for a group chat. Each request passes the current leadership
                        // uuid and the first user's isClient flag.
                        addChat.setOnClickListener {
                            KeyboardUtil.hideKeyboard(ca,search)
                            val chatUsers = chatAddTempViewModel.chatUsers
                            when (chatUsers.size) {
                                0 -> {
                                    toolbarTitle.text = getString(R.string.new_chat)
                                }
                                1 -> {
                                    // The current user's uuid is filtered out. For example, if
                                    // user A is selected and the owner is B, users is [A]. If the
                                    // only selected user is the owner, an empty array is sent.
                                    val owner = listOf(ProfileUtil.getProfile()?.uuid)
                                    val users: Array<String> = chatUsers
                                        .mapNotNull { it.uuid }
                                        .filter { it != owner[0] }
                                        .toTypedArray()

                                    presenter.addOneChat(chatAddViewModel.getLeadershipUuid(),users, chatUsers.firstOrNull()?.isClient)
                                }
                                else -> {
                                    // The current user's uuid is appended to the selection. For
                                    // example, selecting A and C as owner B gives [A, C, B]. Users
                                    // without a uuid are dropped by mapNotNull.
                                    val users: Array<String> = chatUsers.mapNotNull { it.uuid }.toMutableList()
                                        .apply { ProfileUtil.getProfile()?.uuid?.let { add(it) } }.toTypedArray()

                                    presenter.addGroupChat(chatAddViewModel.getLeadershipUuid(),users, chatUsers.firstOrNull()?.isClient)
                                }
                            }
                        }

                        back.setOnClickListener {
                            chatAddViewModel.setShouldRefresh(false)
                            // Unlike the add-members back button, this one also resets the shared
                            // chat source to AddChat before leaving.
                            chatAddViewModel.setChatSource(ChatViewModel.ChatSource.AddChat)
                            ca.hideKeyboard()
                            val bundle = Bundle().apply {
                                putString("DRAWER_POSITION", drawerTag)
                            }
                            ca.navigateBackWith(bundle)
                        }
                    }

                    // Search results are sent to whichever adapter is current, so they land in the
                    // rebuilt one after a tab switch.
                    chatAddTempViewModel.getSearchResult().observe(viewLifecycleOwner) { list ->
                        list?.let { adapter?.insertData(it) }
                    }

                    // Presence updates are forwarded so the adapter can mark users as online.
                    matrixViewModel.userPresenceMapLive().observe(viewLifecycleOwner) {
                        adapter?.userPresence(it)
                    }
                }
            }
        }
    }

    /**
     * Returns without building anything if the fragment has no context or container. The adapter
     * is seeded with the current presence map, or with an empty map if none has arrived yet.
     */
    private fun setupRecyclerView() {
        val context = context ?: return
        val ca = activity as? ContainerAbstract ?: return

        val presence = matrixViewModel.userPresenceMapLive().value ?: mutableMapOf()

        // Built at once, so a list fetched before the view is laid out still reaches it.
        adapter = ChatAddListAdapter(context,this, ca, chatAddTempViewModel, recyclerView, presence)
        recyclerView.adapter = adapter
    }

    private fun setupStatsFilter() {
        // The leadership uuid held in the view model takes priority over the one passed in the
        // arguments.
        val activeLeadershipUuid = chatAddViewModel.getLeadershipUuid() ?: arguments?.getString(LEADERSHIP_ROLE_UUID)

        val currentLeadershipRole = ProfileUtil.getProfile()?.leadershipRoles
            ?.firstOrNull { role -> role.uuid == activeLeadershipUuid }

        val listKind: ChatViewModel.ChatListKind = arguments?.getParcelable(LIST_KIND) ?: return

        val hasEmployeeVisibility = currentLeadershipRole?.isVisibleToEmployees
        val hasClientVisibility = currentLeadershipRole?.isVisibleToClients

        // The toggle is shown only for leadership roles visible to both employees and clients
        when (listKind.mode) {
            // Plain employee or client lists never show the toggle.
            ChatViewModel.ChatMode.Employees, ChatViewModel.ChatMode.Clients -> {
                chatAddToggleContainer.gone()
            }
            ChatViewModel.ChatMode.EmployeeLeadershipRole, ChatViewModel.ChatMode.ClientLeadershipRole -> {
                // Both visibility flags must be exactly true. A missing role or a null flag hides
                // the toggle.
                if (hasClientVisibility == true && hasEmployeeVisibility == true) {
                    chatAddToggleContainer.visible()
                } else {
                    chatAddToggleContainer.gone()
                }
            }
        }

        // A missing profile counts as having no global messaging rights.
        val hasGlobalEmployeeMessaging = ProfileUtil.getProfile()?.messageEmployees ?: false
        val hasGlobalClientMessaging = ProfileUtil.getProfile()?.messageClients ?: false
        val userAssignedRoles = ProfileUtil.getProfile()?.leadershipRoles

        // The role card and header appear only when the user holds at least one leadership role.
        val hasAssignedRoles = !userAssignedRoles.isNullOrEmpty()
        if (hasAssignedRoles) {
            viewCard.visible()
            headerMessage.visible()
        } else {
            viewCard.gone()
            headerMessage.gone()
        }

        // Build spinner only once
        if (spinner.adapter == null) {
            // These lists start empty and are handed to the observer together with the messaging
            // flags and the active role uuid.
            val leadingRoleTitles = mutableListOf<String>()
            val leadershipRoleUuids = mutableListOf<String>()

            // The observer is tied to the view lifecycle and runs on every change of the
            // employee/client flag, including the tab clicks.
            chatAddViewModel.isEmployeeSelected().observe(viewLifecycleOwner, setupStatsFilterObserver(leadingRoleTitles, hasGlobalEmployeeMessaging, hasGlobalClientMessaging, this, leadershipRoleUuids, activeLeadershipUuid))
        }
    }

    /**
     * Removes the current user from the response, stores the rest, and asks the presence service
     * about only those users with a nonzero sharedChats.
     */
    override fun onChatAddListFetched(response: ChatUserListResponse) {
        val currentUserUuid = ProfileUtil.getProfile()?.uuid

        arguments?.let {
            val intChatSource = it.getInt(CHAT_SOURCE)
            // Decoded by index in the same way as in setupButtons.
            val isChatSource = ChatViewModel.ChatSource.entries[intChatSource]

            val userList = response.users.filter { currentUserUuid != it.uuid }
            val sharedChatUsers = userList.filter { it.sharedChats != 0 }

            matrixViewModel.checkListOnlineUser(sharedChatUsers.map { it.matrixUserId })

            chatAddTempViewModel.addList(userList)

            when (isChatSource) {
                ChatViewModel.ChatSource.Chat -> {
                    // In the add-members flow, users who are already in the chat being edited are
                    // left out of the shown list.
                    val uuidsToRemove = chatAddTempViewModel.getEditChatUsers()

                    // Filtered from response.users, the full response list.
                    val filteredPresetItems = response.users.filter { user ->
                        uuidsToRemove.none { it.uuid == user.uuid }
                    }
                    adapter?.insertData(filteredPresetItems)
                }
                else -> {
                    adapter?.insertData(userList)
                }
            }
        }
    }


    override fun onChatAddListFetchError(error: DfmErrorResponse) {
    }

    /**
     * A newly created group chat leads to its edit screen with its members preset. Any other
     * result stores the chat in the shared view model and navigates back. Without a list kind or a
     * container activity, the method returns and does nothing.
     */
    override fun onCreateChatResponse(createChatResponse: CreateChatResponse) {
        val listKind: ChatViewModel.ChatListKind = arguments?.getParcelable(LIST_KIND) ?: return
        createChat = createChatResponse.chat
        val activity = activity as? ContainerAbstract ?: return

        if (createChatResponse.chat.isGroupChat && createChatResponse.isNew) {
            val groupUsers = mutableListOf<EmployeeDetails>()

            for (user in createChatResponse.chat.users) {
                // Users without employee details are skipped rather than added as null.
                groupUsers.add(user.employeeDetails ?: continue)
            }

            chatAddTempViewModel.updateChatGroupList(groupUsers.toMutableList())

            // Passes "AddChat" as the source string and an empty string in the fourth position,
            // along with the owner uuid.
            val chatEditFragment = ChatEditFragment.newInstance(createChat.uuid, "AddChat", listKind, "", createChat.ownerUuid)
            activity.pushFragment(chatEditFragment, FragmentTransition.Factory.withCrossFade())
        } else {
            // These values are read by the screen that is shown after navigating back.
            chatAddViewModel.setFromAddChat(true)
            chatAddViewModel.setCurrentUserUuid(createChatResponse.chat.ownerUuid)
            chatAddViewModel.setChat(createChat)

            val bundle = Bundle().apply {
                putString("DRAWER_POSITION", drawerTag)
            }

            activity.navigateBackWith(bundle)
        }
    }

    /**
     * Called from outside this class to leave only the given users checked in the current adapter.
     */
    internal fun updateCheckboxes(list: List<EmployeeDetails>) {
        adapter?.uncheckAllExcept(list)
    }
    
    /**
     * Turning loading on starts the pulse, fades the placeholder in over 500 ms and hides the list
     * once that fade starts. Turning it off cancels the pulse, fades the placeholder out over 250
     * ms and only then swaps the visibilities.
     */
    override fun isLoading(loading: Boolean) {
        if (loading) {
            loadingAnimator.start()
            loadingPlaceholder.visibility = View.VISIBLE

            // Starts from fully transparent so that the fade-in is visible.
            loadingPlaceholder.alpha = 0f
            loadingPlaceholder.animate()
                .alpha(1f)
                .withStartAction {
                    recyclerView.visibility = View.INVISIBLE
                }
                .setDuration(500)

        } else {
            loadingAnimator.cancel()

            loadingPlaceholder.animate()
                .alpha(0f)
                .withEndAction {
                    // Deferred to the end of the fade so the list does not show under the
                    // placeholder while it fades out.
                    loadingPlaceholder.visibility = View.GONE
                    recyclerView.visibility = View.VISIBLE
                }
                .setDuration(250)
        }
    }

    /**
     * While a create request is running, the progress bar shows and the add button is disabled so
     * that a second tap cannot send another request.
     */
    override fun createChatLoading(loading: Boolean) {
        if (loading) {
            progress.visibility = View.VISIBLE
            addChat.isEnabled = false
        } else {
            progress.visibility = View.GONE
            addChat.isEnabled = true
        }
    }


    /**
     * Presence data is cleared whenever the screen leaves the foreground.
     */
    override fun onPause() {
        super.onPause()
        matrixViewModel.clearPresenceMap()
    }

    override fun onStop() {
        super.onStop()
        matrixViewModel.clearPresenceMap()
    }

    override fun onDestroyView() {
        // The shared flag outlives this view, so its observers are removed before the view's
        // lifecycle owner is destroyed.
        chatAddViewModel.isEmployeeSelected().removeObservers(viewLifecycleOwner)
        super.onDestroyView()

    }
}
