/*
 * Shows up to MAX_ITEMS checklist members as round avatars. A member's picture is loaded through
 * Glide when a URL exists; otherwise the member's name initials are shown instead. Holders are
 * recycled, so each bind explicitly sets whether the initials are hidden or visible.
 */
package com.telrero.dailyfixme.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.telrero.dailyfixme.databinding.VhUserCompletedBinding
import com.telrero.dailyfixme.models.ChecklistUser
import com.telrero.dailyfixme.utils.gone
import com.telrero.dailyfixme.utils.visible

class ChecklistMemberAdapter(
    private val itemMembers: List<ChecklistUser>
) : RecyclerView.Adapter<ChecklistMemberAdapter.ChecklistMemberVH>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ChecklistMemberVH {
        val binding = VhUserCompletedBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ChecklistMemberVH(binding)
    }

    override fun onBindViewHolder(
        holder: ChecklistMemberVH,
        position: Int
    ) {

        with(holder.binding) {
            val member = itemMembers[position]

            val profilePictureUrl = member.profilePictureUrl
            // Glide's into() returns a target, so the result is null only when the URL is null.
            // That is what selects the initials branch below.
            val profilePictureLoaded = profilePictureUrl?.let {
                profileName.gone()

                Glide.with(root.context)
                    .load(it)
                    .transform(CircleCrop())
                    .into(userProfile)
            }

            //if profile picture is null create name initial user
            if (profilePictureLoaded == null) {
                // visible() is needed because a recycled holder may have hidden the name in an
                // earlier bind.
                profileName.visible()
                profileName.text = member.nameInitials
            }
        }
    }

    /**
     * Caps the row count. With 6 members, only the first 4 (indices 0 to 3) are ever bound.
     */
    override fun getItemCount(): Int =
        if (itemMembers.size >= MAX_ITEMS) MAX_ITEMS
        else itemMembers.size

    inner class ChecklistMemberVH(val binding: VhUserCompletedBinding) :
        RecyclerView.ViewHolder(binding.root)
}
