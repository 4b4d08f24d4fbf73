/*
 * Lists checklist members with an avatar or name initials, the full name, and a checkbox that only
 * displays state. Every row's checkbox shows the same completed flag given at construction, so
 * completed and pending members are shown through separate adapter instances. Unlike
 * ChecklistMemberAdapter, there is no cap on the row count.
 */
package com.telrero.dailyfixme.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.databinding.VhEmployeeItemBinding
import com.telrero.dailyfixme.models.ChecklistUser
import com.telrero.dailyfixme.utils.gone
import com.telrero.dailyfixme.utils.visible

class ChecklistMemberCompletedAdapter(
    private val itemMembers: List<ChecklistUser>,
    private val membersIsCompleted: Boolean
) : RecyclerView.Adapter<ChecklistMemberCompletedAdapter.ChecklistCompletedVh>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ChecklistCompletedVh {
        val binding = VhEmployeeItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ChecklistCompletedVh(binding)
    }

    override fun onBindViewHolder(
        holder: ChecklistCompletedVh,
        position: Int
    ) {
        val member = itemMembers[position]

        with(holder.binding) {
            val profilePictureUrl = member.profilePictureUrl
            // As in ChecklistMemberAdapter, a null URL is the only way to reach the initials
            // branch, because into() returns a target.
            val profilePictureLoaded = profilePictureUrl?.let {
                profileName.gone()

                Glide.with(root.context)
                    .load(it)
                    .transform(CircleCrop())
                    .into(userProfile)
            }

            if (profilePictureLoaded == null) {
                // Restores the name view that a recycled holder may have hidden when it last
                // showed a picture.
                profileName.visible()
                profileName.text = member.nameInitials
            }

            customCheckbox.setBackgroundResource(R.drawable.checklist_member_static)
            // The checked state comes from the adapter-wide flag, not from the member, so all rows
            // match.
            customCheckbox.isChecked = membersIsCompleted
            // Taps and focus are disabled so the user cannot toggle the box; it only reflects
            // membersIsCompleted.
            customCheckbox.isClickable = false
            customCheckbox.isFocusable = false

            // First and last name are joined with a single space. Kotlin string templates would
            // print a null part as the text "null".
            sender.text = "${member.firstName} ${member.lastName}"
        }
    }

    override fun getItemCount(): Int = itemMembers.size

    inner class ChecklistCompletedVh(val binding: VhEmployeeItemBinding) :
        RecyclerView.ViewHolder(binding.root)
}
