/*
 * Lists the people who reacted, one row per entry in the given list, and binds each detail into
 * the row layout through data binding. The list is fixed when the adapter is built, so a new list
 * needs a new adapter.
 */
package com.telrero.dailyfixme.scenes.noticereactions

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.telrero.dailyfixme.databinding.NoticeReactionPersonItemBinding
import com.telrero.dailyfixme.models.NoticeReactionUserDetail
import com.telrero.dailyfixme.utils.ProfileUtil
import com.telrero.dailyfixme.utils.visibleIf

class NoticeViewAllReactionsAdapter(
    private val reactionsUserDetail: List<NoticeReactionUserDetail>
) : RecyclerView.Adapter<NoticeViewAllReactionsAdapter.NoticeReactionUserDetailsViewHolder>() {

    inner class NoticeReactionUserDetailsViewHolder(private val itemBinding: NoticeReactionPersonItemBinding) : RecyclerView.ViewHolder(itemBinding.root) {
        fun bind(userDetail: NoticeReactionUserDetail) {
            // The "you" label is shown only when the row's employee id equals the saved profile's
            // id.
            itemBinding.textYou.visibleIf(ProfileUtil.getProfile()?.uuid == userDetail.employeeUuid)
            // Data binding variable id of the user detail in the item layout
            itemBinding.setVariable(26, userDetail)
            // Applies the binding now rather than on the next frame, so a recycled row does not
            // briefly show the previous person.
            itemBinding.executePendingBindings()
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): NoticeReactionUserDetailsViewHolder {
        val itemBinding = NoticeReactionPersonItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return NoticeReactionUserDetailsViewHolder(itemBinding)
    }

    override fun getItemCount(): Int = reactionsUserDetail.size

    override fun onBindViewHolder(
        holder: NoticeReactionUserDetailsViewHolder,
        position: Int
    ) {
        holder.bind(reactionsUserDetail[position])
    }
}
