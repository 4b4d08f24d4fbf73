package com.telrero.dailyfixme.scenes.chatlist

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.matrix.DecryptedMessageEvent
import com.telrero.dailyfixme.models.Chat
import com.telrero.dailyfixme.scenes.chat.ChatFragment
import com.telrero.dailyfixme.scenes.chatgroupmember.ChatGroupMemberFragment
import com.telrero.dailyfixme.scenes.chatprofile.ChatProfileFragment
import com.telrero.dailyfixme.scenes.container.ContainerAbstract
import com.telrero.dailyfixme.traits.HandlesChatListClientActions
import com.telrero.dailyfixme.traits.HandlesChatListClientDeleteActions
import com.telrero.dailyfixme.traits.HandlesChatListEmployeeActions
import com.telrero.dailyfixme.traits.HandlesChatListEmployeeDeleteActions
import com.telrero.dailyfixme.utils.DateUtil
import com.telrero.dailyfixme.utils.FragmentTransition
import com.telrero.dailyfixme.utils.ProfileUtil
import com.telrero.dailyfixme.viewmodels.ChatViewModel
import org.gallarel.android.sdk.api.session.presence.model.PresenceEnum
import org.gallarel.android.sdk.api.session.presence.model.UserPresence

/**
 * Binds chat rows only for the employee and client modes (including their leadership variants);
 * any other mode leaves the inflated row unbound.
 */
class ChatListAdapter(
    context: Context,
    private val listKind: ChatViewModel.ChatListKind,
    private val fragment: ChatListFragment,
    private val deleteEmployeeActions: HandlesChatListEmployeeDeleteActions,
    private val deleteClientAction: HandlesChatListClientDeleteActions,
    private val parentActivity: ContainerAbstract,
    private var userPresenceMap: Map<String, UserPresence>,
    private var messageCount: Map<String, Int>
) : RecyclerView.Adapter<ChatListViewHolder>() {

  private val inflater = LayoutInflater.from(context)
  private val dataChats: MutableList<Chat> = arrayListOf()
  private var currentUserUuid: String = ""

  /**
   * Latest decrypted event keyed by Matrix room id; drives both the row preview and the sort
   * order.
   */
  private val latestMessagePerRoom: MutableMap<String, DecryptedMessageEvent> = LinkedHashMap()
  private var layoutManager: LinearLayoutManager? = null
  private var isWaitingForLatestMessages = true

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatListViewHolder {
    val itemView = inflater.inflate(R.layout.row_chat_list, parent, false)
    return ChatListViewHolder(itemView)
  }

  /**
   * An empty map is ignored, so the previous messages stay. The cast throws if the RecyclerView
   * has no LinearLayoutManager.
   */
  fun updateLatestMessages(latestMessagePerRoom: Map<String, DecryptedMessageEvent>, recyclerView: RecyclerView) {
    layoutManager = recyclerView.layoutManager as LinearLayoutManager
    isWaitingForLatestMessages = this.latestMessagePerRoom.isEmpty()
    // Read before the clear so the old and new room counts can be compared.
    val previousMessageCount = this.latestMessagePerRoom.size
    if (latestMessagePerRoom.isNotEmpty()) {
      this.latestMessagePerRoom.clear()
      this.latestMessagePerRoom.putAll(latestMessagePerRoom)
      sortChats()
      // Rows are re-sorted on every non-empty update, but a full refresh is issued only when the
      // room count changes.
      if (previousMessageCount != latestMessagePerRoom.size) {
        notifyDataSetChanged()
      }
    }
  }

  override fun onBindViewHolder(holder: ChatListViewHolder, position: Int) {
    val chat: Chat = dataChats[position]

    // associate keeps the last entry when two members share a Matrix user id.
    val employees = chat.users.associate { it.matrixUserId to it.employeeDetails }

    when (listKind.mode) {
      ChatViewModel.ChatMode.Employees,
      ChatViewModel.ChatMode.EmployeeLeadershipRole -> {
        val latestMessage = latestMessagePerRoom[chat.matrixRoomId]
        // first member who isn't the current user
        val chatUser = chat.users.firstOrNull { ProfileUtil.profile?.uuid != it.employeeUuid }
        // With no other member or no known presence, this is null and the row shows UNAVAILABLE.
        val presence = userPresenceMap.get(chatUser?.matrixUserId)
        // Shadows the property; null when the room has no count.
        val messageCount = messageCount.get(chat.matrixRoomId)
        holder.setContentCommon(chat, employees, latestMessage)
        holder.setContentEmployee(
            chat,
            object : HandlesChatListEmployeeActions {
              override fun openChatEmployee(chat: Chat) {
                parentActivity.pushFragment(
                    ChatFragment.newInstance(listKind, currentUserUuid, chat),
                    FragmentTransition.Factory.withCrossFade())
              }

              override fun openChatGroupMember(chat: Chat) {
                parentActivity.pushFragment(
                    ChatGroupMemberFragment.newInstance(chat.name, chat),
                    FragmentTransition.Factory.withCrossFade()
                )
              }

              // Pushes one profile screen per other member, so a group chat stacks several
              // screens.
              override fun openChatUserDetails(chat: Chat) {
                val profile = ProfileUtil.profile?.uuid
                chat
                    .users
                    .filter { profile != it.employeeUuid }
                    .forEach {
                      parentActivity.pushFragment(
                          ChatProfileFragment.newInstance(true, it.employeeDetails),
                          FragmentTransition.Factory.withCrossFade())
                    }
              }
            },
            deleteEmployeeActions)
        holder.showPresence(presence?.presence ?: PresenceEnum.UNAVAILABLE)
        holder.setMessageAppearance(messageCount)
      }
      ChatViewModel.ChatMode.Clients,
      ChatViewModel.ChatMode.ClientLeadershipRole -> {
        val latestMessage = latestMessagePerRoom[chat.matrixRoomId]
        // first member who isn't the current user
        val chatUser = chat.users.firstOrNull { ProfileUtil.profile?.uuid != it.employeeUuid }
        val presence = userPresenceMap.get(chatUser?.matrixUserId)
        val messageCount = messageCount.get(chat.matrixRoomId)
        holder.setContentCommon(chat, employees, latestMessage)
        holder.setContentClient(
            chat,
            object : HandlesChatListClientActions {
              override fun openChatClient(chat: Chat) {
                parentActivity.pushFragment(
                    ChatFragment.newInstance(listKind, currentUserUuid, chat),
                    FragmentTransition.Factory.withCrossFade())
              }

              override fun openChatGroupMember(chat: Chat) {
                parentActivity.pushFragment(
                    ChatGroupMemberFragment.newInstance(chat.name, chat),
                    FragmentTransition.Factory.withCrossFade()
                )
              }

              override fun openChatUserDetails(chat: Chat) {
                val profile = ProfileUtil.profile?.uuid
                chat
                    .users
                    .filter { profile != it.employeeUuid }
                    .forEach {
                      parentActivity.pushFragment(
                          ChatProfileFragment.newInstance(true, it.employeeDetails),
                          FragmentTransition.Factory.withCrossFade())
                    }
              }
            },
            deleteClientAction)
        holder.showPresence(presence?.presence ?: PresenceEnum.UNAVAILABLE)
        holder.setMessageAppearance(messageCount)
      }
      else -> {}
    }
  }

  override fun getItemCount(): Int {
    return dataChats.size
  }

  /**
   * The uuid parameter is stored even when the data is unchanged and nothing is rebuilt.
   */
  fun insertData(currentUserUuid: String, data: List<Chat>, latestMessages:  Map<String, DecryptedMessageEvent>) {
    this.currentUserUuid = currentUserUuid
    if (dataChats != data) {
      dataChats.clear()
      // Shadows the parameter. The owner check below uses the profile uuid. Without a profile, the
      // list stays cleared and no refresh is issued.
      val currentUserUuid = ProfileUtil.profile?.uuid ?: return
      // With no message yet in any room the chats that the user owns are still listed.
      latestMessagePerRoom.clear()
      latestMessagePerRoom.putAll(latestMessages)
      data.forEach { chat ->
          val latestEvent = latestMessagePerRoom[chat.matrixRoomId]
          for(user in chat.users) {
             // Copies each member's leadershipRoles onto their employeeDetails. Members without
             // details are skipped. This changes the Chat objects passed in.
             user.employeeDetails?.let {
                 it.leadershipRoles = user.leadershipRoles
             } ?: continue
          }

          // keep chats the user owns or that already have a message
          if (chat.ownerUuid == currentUserUuid || latestEvent != null) {
            dataChats.add(chat)
          }
      }
      sortChats()
      notifyDataSetChanged()
    }
  }

  /**
   * Sorts newest first. Each chat's time is its latest message timestamp, else updated_at, else
   * created_at when updated_at parses to 0.
   */
  private fun sortChats() {
    if (dataChats.size > 1) {
      // most recent activity first
      dataChats.sortWith { chat, other ->
        val chatUpdated = DateUtil.dateInMillis(chat.updated_at)
        val chatCreated = DateUtil.dateInMillis(chat.created_at)
        // For example, updated 0 and created 1200 gives 1200.
        val latestTime = if (chatUpdated == 0L) chatCreated else chatUpdated
        val latestChatTime = latestMessagePerRoom[chat.matrixRoomId]?.timestamp ?: latestTime
        val otherUpdated = DateUtil.dateInMillis(other.updated_at)
        val otherCreated = DateUtil.dateInMillis(other.created_at)
        val otherTime = if (otherUpdated == 0L) otherCreated else otherUpdated
        val latestOtherTime = latestMessagePerRoom[other.matrixRoomId]?.timestamp ?: otherTime
        // The arguments are swapped for descending order. A chat at 5000 gives compareValues(3000,
        // 5000) < 0, so it sorts before one at 3000. sortWith is stable, so ties keep their
        // previous order.
        compareValues(latestOtherTime, latestChatTime)
      }
    }
  }

  /**
   * Issues no refresh; new presence appears only when rows are next bound.
   */
  fun userPresence(userPresence: Map<String, UserPresence>) {
    userPresenceMap = userPresence
  }

  /**
   * Replaces the counts and rebinds every row.
   */
  fun liveChatCount(count: Map<String, Int>) {
    messageCount = count
    notifyDataSetChanged()
  }

}
