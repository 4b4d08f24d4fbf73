package com.telrero.dailyfixme.scenes.drawer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.models.Chat
import com.telrero.dailyfixme.models.LeadershipRole
import com.telrero.dailyfixme.scenes.chat.ChatFragment
import com.telrero.dailyfixme.scenes.chatlist.ChatListFragment
import com.telrero.dailyfixme.scenes.chatsettings.ChatSettingsFragment
import com.telrero.dailyfixme.scenes.checklists.ChecklistsFragment
import com.telrero.dailyfixme.scenes.container.ContainableFragment
import com.telrero.dailyfixme.scenes.directory.DirectoryFragment
import com.telrero.dailyfixme.scenes.donation.DonationFragment
import com.telrero.dailyfixme.scenes.noticeboard.NOTICE_POSTED_UPDATED
import com.telrero.dailyfixme.scenes.noticeboard.NoticeboardFragment
import com.telrero.dailyfixme.scenes.perk.PerkFragment
import com.telrero.dailyfixme.scenes.polls.PollFragment
import com.telrero.dailyfixme.scenes.polls.viewmodel.SurveyPollViewModel
import com.telrero.dailyfixme.scenes.survey.SurveyHomeScreenFragment
import com.telrero.dailyfixme.utils.FragmentTransition
import com.telrero.dailyfixme.utils.ProfileUtil
import com.telrero.dailyfixme.viewmodels.ChatViewModel
import com.telrero.dailyfixme.viewmodels.NoticeboardViewModel

/**
 * Key whose value equals its name; writers and readers must share it.
 */
const val DRAWER_POSITION = "DRAWER_POSITION"

/**
 * Tags of the drawer items. A shown screen is added under its item's tag, which screens hand back
 * under DRAWER_POSITION to return to it.
 */
private const val TAG_NOTICEBOARD = "noticeboard"
private const val TAG_EMPLOYEE_CHATS = "employee_chats"
private const val TAG_CLIENT_CHATS = "client_chats"
private const val TAG_LEADERSHIP_CHATS = "leadership_chats_"
private const val TAG_CHECKLISTS = "checklists"
private const val TAG_POLLS = "polls"
private const val TAG_DIRECTORY = "directory"
private const val TAG_PERKS = "perks"
private const val TAG_DONATIONS = "donations"
private const val TAG_CHAT_SETTINGS = "chat_settings"

/**
 * The business communication tab. Its side drawer lists the business screens the user may open;
 * the chosen one is shown in the content area below the tab bar, except chat settings, which is
 * pushed over the tab.
 */
class DrawerFragment : ContainableFragment() {
    override val layoutId = R.layout.drawer_fragment
    override val rootLayoutId = R.id.drawer_fragment
    override val isRootFragment = true
    override val showsAdBanner = false
    override val themedElements = mapOf(
        R.id.drawer_menu_button to ViewTheme.DFM_IMAGE_BUTTON_LAYERED_COMPANY_BG_ON_PRIMARY_PERSONAL_PRIMARY_ON_WHITE,
        R.id.drawer_company_name to ViewTheme.TEXT_PRIMARY)

    internal val chatViewModel: ChatViewModel by activityViewModels()
    private val surveyPollViewModel: SurveyPollViewModel by activityViewModels()
    private val noticeboardViewModel: NoticeboardViewModel by activityViewModels()

    private lateinit var drawerLayout: DrawerLayout
    private lateinit var menuButton: View
    private lateinit var companyName: TextView
    private lateinit var recyclerView: RecyclerView

    /**
     * Tag of the item whose screen is in the content area.
     */
    private var selectedTag: String? = null

    private class DrawerItem(val tag: String, val title: String, val pushed: Boolean = false, val open: () -> Fragment)

    override fun cacheElements(view: View) {
        super.cacheElements(view)
        drawerLayout = view.findViewById(R.id.drawer_fragment)
        menuButton = view.findViewById(R.id.drawer_menu_button)
        companyName = view.findViewById(R.id.drawer_company_name)
        recyclerView = view.findViewById(R.id.drawer_recycler)
        recyclerView.layoutManager = LinearLayoutManager(context)
    }

    override fun setupButtons(view: View) {
        super.setupButtons(view)
        companyName.text = ProfileUtil.getProfile()?.companyName
        menuButton.setOnClickListener { drawerLayout.openDrawer(GravityCompat.START) }

        // Chat lists and leadership roles arrive later, and each change rebuilds the items.
        chatViewModel.allLoadedChats.observe(viewLifecycleOwner, DrawerObserverAdapter {
            if (isResumed) setupAdapter()
        })
        // Polls and surveys share one item; their toggle swaps the screen in place.
        surveyPollViewModel.getTogglePollSurveyFragment().observe(viewLifecycleOwner, DrawerObserverAdapter { showPolls ->
            val showsSurveys = childFragmentManager.findFragmentById(R.id.drawer_content) is SurveyHomeScreenFragment
            if (selectedTag == TAG_POLLS && showsSurveys != (showPolls == false)) {
                showChild(TAG_POLLS, pollsOrSurveys())
            }
        })
    }

    override fun onResume() {
        super.onResume()
        LateCreateNotificationHandler(this).handle()
    }

    /**
     * Back navigation may name, under DRAWER_POSITION, the item to show again. An empty or unknown
     * value keeps the current screen.
     */
    override fun onRegainFocus(savedInstanceState: Bundle?) {
        super.onRegainFocus(savedInstanceState)
        // A notice posted or edited from the noticeboard: the board fetches its notices again.
        if (savedInstanceState?.getBoolean(NOTICE_POSTED_UPDATED) == true) noticeboardViewModel.resetList()
        val tag = savedInstanceState?.getString(DRAWER_POSITION)
        if (tag.isNullOrEmpty() || tag == selectedTag) return
        buildItems().firstOrNull { it.tag == tag }?.let { select(it) }
    }

    /**
     * Lists the items the current profile may open. Without a shown screen the first item is
     * opened.
     */
    fun setupAdapter() {
        val items = buildItems()
        recyclerView.adapter = DrawerAdapter(items)
        if (childFragmentManager.findFragmentById(R.id.drawer_content) == null) {
            items.firstOrNull { !it.pushed }?.let { select(it) }
        }
    }

    /**
     * Opens a chat from a notification over the chat list it belongs to, so back returns to that
     * list.
     */
    fun inflateChatRoomFromNotification(listKind: ChatViewModel.ChatListKind, chat: Chat) {
        val role = chatViewModel.allLoadedChats.value?.chatCountByType?.leadershipRoles
            ?.firstOrNull { it.uuid == listKind.roleUuid }
        showChild(chatListTag(listKind), openChatList(listKind, role))
        setupAdapter()
        chatViewModel.listKind = listKind
        chatViewModel.chat = chat
        val currentUserUuid = chatViewModel.allLoadedChats.value?.employeeChats?.currentUserUuid
            ?: ProfileUtil.getProfile()?.uuid ?: ""
        pushFragmentCallback(ChatFragment.newInstance(listKind, currentUserUuid, chat, false), FragmentTransition.Factory.withCrossFade())
    }

    private fun buildItems(): List<DrawerItem> {
        val profile = ProfileUtil.getProfile()
        val chatCounts = chatViewModel.allLoadedChats.value?.chatCountByType
        val chatTitle = getString(R.string.nav_chat)
        val items = mutableListOf<DrawerItem>()

        items.add(DrawerItem(TAG_NOTICEBOARD, getString(R.string.drawer_noticeboard)) { NoticeboardFragment() })
        val employeeChats = ChatViewModel.ChatListKind(ChatViewModel.ChatMode.Employees, null)
        items.add(DrawerItem(TAG_EMPLOYEE_CHATS, getString(R.string.notice_employees) + " " + chatTitle) {
            openChatList(employeeChats, null)
        })
        // Client chats show for users who may message clients or already have client chats.
        if (profile?.messageClients == true || (chatCounts?.clientChatCount ?: 0) > 0) {
            val clientChats = ChatViewModel.ChatListKind(ChatViewModel.ChatMode.Clients, null)
            items.add(DrawerItem(TAG_CLIENT_CHATS, getString(R.string.notice_clients) + " " + chatTitle) {
                openChatList(clientChats, null)
            })
        }
        val roleMode = if (profile?.isClient == true) ChatViewModel.ChatMode.ClientLeadershipRole
            else ChatViewModel.ChatMode.EmployeeLeadershipRole
        chatCounts?.leadershipRoles?.sortedWith(ChatLeadershipRoleNameComparator())?.forEach { role ->
            val roleChats = ChatViewModel.ChatListKind(roleMode, role.uuid)
            items.add(DrawerItem(chatListTag(roleChats), role.name) { openChatList(roleChats, role) })
        }
        items.add(DrawerItem(TAG_CHECKLISTS, getString(R.string.drawer_checklists)) { ChecklistsFragment() })
        items.add(DrawerItem(TAG_POLLS, getString(R.string.drawer_polls_surveys)) { pollsOrSurveys() })
        // The directory shows once the host has found it allowed for this company.
        if ((activity as? DrawerPresenter)?.isDirectoryHaveLoaded == true) {
            items.add(DrawerItem(TAG_DIRECTORY, getString(R.string.drawer_directory)) { DirectoryFragment() })
        }
        items.add(DrawerItem(TAG_PERKS, getString(R.string.drawer_perks)) { PerkFragment() })
        items.add(DrawerItem(TAG_DONATIONS, getString(R.string.donations)) { DonationFragment() })
        items.add(DrawerItem(TAG_CHAT_SETTINGS, getString(R.string.drawer_chat_settings), pushed = true) { ChatSettingsFragment() })
        return items
    }

    private fun chatListTag(listKind: ChatViewModel.ChatListKind): String = when (listKind.mode) {
        ChatViewModel.ChatMode.Employees -> TAG_EMPLOYEE_CHATS
        ChatViewModel.ChatMode.Clients -> TAG_CLIENT_CHATS
        ChatViewModel.ChatMode.EmployeeLeadershipRole,
        ChatViewModel.ChatMode.ClientLeadershipRole -> TAG_LEADERSHIP_CHATS + listKind.roleUuid
    }

    /**
     * The chat list reads the chosen leadership role from the shared view-model.
     */
    private fun openChatList(listKind: ChatViewModel.ChatListKind, role: LeadershipRole?): Fragment {
        chatViewModel.leadershipRole = role
        chatViewModel.isFromLeaderShip = role != null
        chatViewModel.leadershipUuid = role?.uuid
        return ChatListFragment.newInstance(listKind)
    }

    private fun pollsOrSurveys(): Fragment =
        if (surveyPollViewModel.getTogglePollSurveyFragment().value == false) SurveyHomeScreenFragment() else PollFragment()

    private fun select(item: DrawerItem) {
        drawerLayout.closeDrawer(GravityCompat.START)
        if (item.pushed) {
            pushFragmentCallback(item.open(), FragmentTransition.Factory.withCrossFade())
            return
        }
        // Choosing the shown item again keeps its screen as it is.
        if (item.tag == selectedTag && childFragmentManager.findFragmentByTag(item.tag) != null) return
        showChild(item.tag, item.open())
    }

    private fun showChild(tag: String, fragment: Fragment) {
        selectedTag = tag
        childFragmentManager.beginTransaction()
            .replace(R.id.drawer_content, fragment, tag)
            .commitNowAllowingStateLoss()
        recyclerView.adapter?.notifyDataSetChanged()
    }

    private inner class DrawerAdapter(private val items: List<DrawerItem>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_drawer_item, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = items[position]
            holder.itemView.findViewById<TextView>(R.id.drawer_item_title).text = item.title
            holder.itemView.isSelected = item.tag == selectedTag
            holder.itemView.setOnClickListener { select(item) }
        }

        override fun getItemCount(): Int = items.size
    }
}
