/*
 * Shows the list of users who read a chat message. One ReadReceiptViewType, given at construction,
 * picks a single item layout for the whole list rather than one per item. So onCreateViewHolder
 * makes the same holder type for every row, and onBindViewHolder dispatches on the holder's class
 * to bind the user at that position.
 */
package com.telrero.dailyfixme.scenes.chat

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telrero.dailyfixme.databinding.ChatReadReceiptItemBinding
import com.telrero.dailyfixme.databinding.ChatReadReceiptUsersItemBinding
import com.telrero.dailyfixme.models.EmployeeDetails

class ChatReadReceiptAdapter(private val readByList: List<EmployeeDetails>, private val viewType: ReadReceiptViewType) : RecyclerView.Adapter<RecyclerView.ViewHolder> () {


    /**
     * The Int viewType passed in by RecyclerView is ignored. MAIN_CHAT_FRAGMENT gets the compact
     * item, and any other value, here READ_BY_FRAGMENT, gets the users item.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (this.viewType) {
            ReadReceiptViewType.MAIN_CHAT_FRAGMENT -> ChatReadReceiptViewHolder(
                itemBinding = ChatReadReceiptItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
            else -> ChatReadReceiptUserViewHolder(
                itemBinding = ChatReadReceiptUsersItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        }

    }

    /**
     * There is one row per user in the list given, so an empty list shows no rows.
     */
    override fun getItemCount() = readByList.size


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ChatReadReceiptViewHolder -> holder.bind(readByList[position])
            is ChatReadReceiptUserViewHolder -> holder.bind(readByList[position])
        }
    }

    class ChatReadReceiptViewHolder(private val itemBinding: ChatReadReceiptItemBinding) : RecyclerView.ViewHolder(itemBinding.root) {

        fun bind(user: EmployeeDetails) {
            itemBinding.apply {
                // 31 is the data binding variable id for the read-by user
                setVariable(31, user)
                // Runs the binding now instead of on the next frame, so a recycled row is drawn
                // with this user rather than the previous one.
                executePendingBindings()
            }
        }

    }

    class ChatReadReceiptUserViewHolder(private val itemBinding: ChatReadReceiptUsersItemBinding) : RecyclerView.ViewHolder(itemBinding.root) {

        fun bind(user: EmployeeDetails) {
            itemBinding.apply {
                // 31 is the data binding variable id for the read-by user
                setVariable(31, user)
                executePendingBindings()
            }
        }

    }

}
