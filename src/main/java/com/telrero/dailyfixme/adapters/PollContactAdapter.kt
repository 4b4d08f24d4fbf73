/*
 * Shows a searchable, checkable list of participants for a poll. unFilteredList holds every
 * participant loaded, and filteredList holds the rows currently displayed. Selection is tracked
 * separately in selectedUuid by employeeUuid, so checked rows stay checked when a search hides and
 * later shows them. addAll loads data without notifying, so a caller refreshes the rows with
 * changeDataSet or reset. PollContactView is told when a search finds nothing and when a
 * participant's checkbox is tapped.
 */
package com.telrero.dailyfixme.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.telrero.dailyfixme.databinding.VhEmployeeItemBinding
import com.telrero.dailyfixme.models.Participant
import com.telrero.dailyfixme.scenes.polls.PollContactView

class PollContactAdapter(private val view: PollContactView) :
    RecyclerView.Adapter<PollContactAdapter.PollContactViewHolder>() {

    var unFilteredList: MutableList<Participant> = mutableListOf()
    var filteredList: MutableList<Participant> = mutableListOf()

    var selectedUuid = mutableListOf<String>()
    /**
     * Renamed on the JVM because the property already produces a getter named getSelectedUuid.
     */
    @JvmName("selectedUuidValue") fun getSelectedUuid(): MutableList<String> = selectedUuid

    override fun getItemCount(): Int {
        return filteredList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PollContactViewHolder {

        return PollContactViewHolder(
            VhEmployeeItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    @SuppressLint("NotifyDataSetChanged")
    fun filterList(searchText: String) {
        // Each search restarts from the full list, so narrowing and then widening the text works.
        // Matching is a case-insensitive substring test on employeeName. An empty search matches
        // everyone, and "an" matches any name containing "An" or "AN".
        this.filteredList.clear()
        this.filteredList.addAll(unFilteredList)

        val matchingList =
            this.filteredList.filter { it.employeeName.contains(searchText, ignoreCase = true) }

        // filteredList is replaced with a new list here rather than refilled in place.
        this.filteredList = matchingList.toMutableList()

        view.onSearch(filteredList.isEmpty())

        notifyDataSetChanged()
    }

    /**
     * Does not notify the adapter; rows change only after changeDataSet, reset or a search.
     */
    fun addAll(participants: List<Participant>) {
        this.filteredList.clear()
        this.unFilteredList.clear()
        this.filteredList.addAll(participants)
        this.unFilteredList.addAll(participants)
    }

    /**
     * Appends the uuids of participants already marked isCheck. It does not clear selectedUuid or
     * skip uuids that are already in it.
     */
    fun addAllUuid(participants: List<Participant>) {
        val isChecked = participants.filter { it.isCheck }.map { it.employeeUuid }
        this.selectedUuid.addAll(isChecked)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun checkAllParticipants(shouldCheck: Boolean) {
        // Only the currently displayed participants change. Hidden ones keep both their isCheck
        // flag and their entry in selectedUuid.
        this.filteredList.forEach { it.isCheck = shouldCheck }

        this.filteredList.forEach {
            if (it.isCheck) {
                if (!this.selectedUuid.contains(it.employeeUuid))
                    this.selectedUuid.add(it.employeeUuid)
            } else {
                this.selectedUuid.remove(it.employeeUuid)
            }
        }

        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun reset() {
        this.filteredList.clear()
        this.filteredList.addAll(unFilteredList)
        notifyDataSetChanged()
    }

    /**
     * Compares sizes only, so a search that matches everyone counts as not filtered.
     */
    fun shouldReset(): Boolean = filteredList.size != unFilteredList.size

    @SuppressLint("NotifyDataSetChanged")
    fun changeDataSet() {
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: PollContactViewHolder, position: Int) {
        holder.bind(filteredList[position])
    }

    inner class PollContactViewHolder(
        val binding: VhEmployeeItemBinding,
    ) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(participant: Participant) = with(binding) {
            profileName.text = getInitials(participant)
            sender.text = participant.employeeName
            // The checked state comes from selectedUuid, not from participant.isCheck.
            customCheckbox.isChecked = selectedUuid.contains(participant.employeeUuid)

            chatListContainer.setOnClickListener {
                customCheckbox.performClick()
            }

            customCheckbox.setOnClickListener {
                // The checkbox has already flipped when this listener runs, so isChecked reflects
                // the new state. onParticipantClick is called before selectedUuid is updated.
                view.onParticipantClick()

                val uuid = participant.employeeUuid

                if (customCheckbox.isChecked) {
                    val isCurrentItemChecked = selectedUuid.find { it == uuid }
                    if (isCurrentItemChecked == null) {
                        selectedUuid.add(uuid)
                    }
                } else {
                    selectedUuid.remove(uuid)
                }
            }
        }

        /**
         * Takes the first character of the first name and of the last name and skips either one
         * when it is empty. For example, an empty first name with the last name "Smith" gives "S".
         */
        fun getInitials(participant: Participant): String {
            return buildString {
                append(participant.firstName.firstOrNull() ?: "")
                append(participant.lastName.firstOrNull() ?: "")
            }
        }
    }

}
