package com.telrero.dailyfixme.scenes.checklistsaddmembers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telrero.dailyfixme.databinding.ChecklistTeamMemberItemBinding
import com.telrero.dailyfixme.models.ChecklistUser
import com.telrero.dailyfixme.traits.ChecklistTeamMemberActionListener

class ChecklistTeamMemberAdapter(
    private val people: List<ChecklistUser>,
    selectedPeople: List<ChecklistUser>,
    private val isAssignMembers: Boolean,
    private val actionHandler: ChecklistTeamMemberActionListener) :
    RecyclerView.Adapter<ChecklistTeamMemberAdapter.ChecklistTeamMemberViewHolder>()
{
    /**
     * Set only once attached to a LinearLayoutManager. While it is null, updateVisibleItems does
     * nothing.
     */
    private var layoutManager : LinearLayoutManager? = null

    /**
     * The displayed collection of data, it should be synchronized with [people].
     */
    private var toDisplay: List<ChecklistUser> = people

    /**
     * The current selection of data, should be updated through [notifyNewSelection].
     */
    private var selection = selectedPeople

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) : ChecklistTeamMemberViewHolder
    {
        val binding = ChecklistTeamMemberItemBinding.inflate(
            LayoutInflater.from(parent.context),
        parent,
        false)

        return ChecklistTeamMemberViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ChecklistTeamMemberViewHolder, position: Int)
    {
        // Positions index the filtered toDisplay list, not people.
        holder.bind(toDisplay[position], actionHandler, isAssignMembers)
    }

    override fun getItemCount(): Int
    {
        return toDisplay.size
    }

    /**
     * Updates adapter data according to the incoming search text.
     * @param searchText : Incoming search text.
     */
    fun filterList(searchText: String)
    {
        // Filtering always starts from the full people list, so each new search text replaces the
        // previous filter. Empty text matches every member.
        val list = ArrayList<ChecklistUser>()
        for (item in people)
        {
            // checking whether the member name contains the search text, ignoring case
            if (item.employeeName.contains(searchText, true))
            {
                // making the filtered list to show
                list.add(item)
            }
        }
        toDisplay = list
        // The whole list is replaced, so a full refresh is used.
        notifyDataSetChanged()
    }

    fun resetFilter()
    {
        toDisplay = people
        notifyDataSetChanged()
    }

    /**
     * Inner, so bind reads the adapter's current selection rather than a copy.
     */
    inner class ChecklistTeamMemberViewHolder(private val itemBinding: ChecklistTeamMemberItemBinding) :
        RecyclerView.ViewHolder(itemBinding.root)
    {
        fun bind(member: ChecklistUser, actionHandler: ChecklistTeamMemberActionListener, isAssignMembers: Boolean)
        {
            // Set the person of interest.
            itemBinding.person = member

            // Manage to set the checkbox checked state.
            itemBinding.isSelected = selection.any { user ->
                user.employeeUuid == member.employeeUuid
            }

            // Manage assignment checkbox visibility.
            itemBinding.isAssignMembers = isAssignMembers

            itemBinding.isEmployee = actionHandler.onGetPersonMemberType(member) ==
                    ChecklistMemberType.EMPLOYEE

            // Setup listener callback
            itemBinding.checkboxSelected.setOnCheckedChangeListener { _, isChecked ->
                // Notify selection or unselection according to the checked state.
                if (isChecked) actionHandler.onPersonSelected(member)
                else actionHandler.onPersonUnselected(member)
            }

            // Tapping the row toggles the checkbox, so selection still goes through its
            // checked-change listener.
            itemBinding.layoutMemberDetails.setOnClickListener{
                itemBinding.checkboxSelected.isChecked = !itemBinding.checkboxSelected.isChecked
            }

            // Binding purpose
            itemBinding.executePendingBindings()
        }
    }

    fun updateVisibleItems()
    {
        layoutManager?.let {
            val firstPosition = it.findFirstVisibleItemPosition()
            // Number of visible rows, inclusive at both ends. For example, first 3 and last 7
            // gives 5.
            val style = (it.findLastVisibleItemPosition() - firstPosition) + 1
            notifyItemRangeChanged(firstPosition, style)
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView)
    {
        super.onAttachedToRecyclerView(recyclerView)

        layoutManager = recyclerView.layoutManager as? LinearLayoutManager
    }

    /**
     * This only swaps the selection. Rows show it after their next bind, for example through
     * updateVisibleItems.
     */
    fun notifyNewSelection(newList: List<ChecklistUser>)
    {
        selection = newList
    }
}
