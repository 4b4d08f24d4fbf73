/*
 * Lists employees with checkboxes for choosing team goal members, with a search by name. The full
 * list is kept in unFilteredList, and filterList and reset swap the shown list between that list
 * and filtered copies. Each checkbox starts from the view model's selected employees, and a tap
 * toggles isSelected on the item and on its entry in the full list.
 */
package com.telrero.dailyfixme.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telrero.dailyfixme.databinding.VhEmployeeItemBinding
import com.telrero.dailyfixme.models.TeamGoalEmployee
import com.telrero.dailyfixme.scenes.container.ContainerAbstract
import com.telrero.dailyfixme.scenes.teamgoal.CreateUpdateTeamViewModel

class TeamGoalEmployeeAdapter(private val parentActivity: ContainerAbstract, private val createUpdateTeamViewModel: CreateUpdateTeamViewModel, private var teamGoalEmployees: List<TeamGoalEmployee>) : RecyclerView.Adapter<TeamGoalEmployeeAdapter.TeamGoalEmployeeViewHolder>() {

    var unFilteredList: List<TeamGoalEmployee> = ArrayList()
    /**
     * JvmName gives this method a different JVM name, because getUnFilteredList would otherwise
     * clash with the property's own getter.
     */
    @JvmName("unFilteredListValue") fun getUnFilteredList(): List<TeamGoalEmployee> = unFilteredList
    override fun getItemCount(): Int {
        return teamGoalEmployees.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TeamGoalEmployeeViewHolder {
        // Records the initial list the first time a holder is created; filterList and reset read
        // it, so they depend on this step having run.
        if (unFilteredList.isEmpty()) unFilteredList = teamGoalEmployees
        val binding = VhEmployeeItemBinding.inflate(LayoutInflater.from(parentActivity))
        return TeamGoalEmployeeViewHolder(binding)
    }

    override fun onBindViewHolder(holder: TeamGoalEmployeeViewHolder, position: Int) {
        holder.bind(teamGoalEmployees[position], createUpdateTeamViewModel)
    }

    fun filterList(searchText: String) {
        teamGoalEmployees = unFilteredList
        // Always filters the full list rather than the current one, and matches
        // case-insensitively, so "an" keeps both "Ana" and "Dan".
        teamGoalEmployees = teamGoalEmployees.filter { it.employeeName.contains(searchText, true) }.toMutableList()
        notifyDataSetChanged()
    }

    fun reset() {
        teamGoalEmployees = unFilteredList
        notifyDataSetChanged()
    }

    fun shouldReset(): Boolean {
        // True while a filter hides some employees; a search that matches everyone leaves the
        // sizes equal and returns false.
        return teamGoalEmployees.size != unFilteredList.size
    }


    inner class TeamGoalEmployeeViewHolder(val binding: VhEmployeeItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(teamGoalEmployee: TeamGoalEmployee, createUpdateTeamViewModel: CreateUpdateTeamViewModel) {
            with(binding) {
                profileName.text = teamGoalEmployee.nameInitials
                sender.text = teamGoalEmployee.employeeName
                customCheckbox.isChecked = createUpdateTeamViewModel.selectedEmployees.value?.firstOrNull {
                    it.employeeUuid == teamGoalEmployee.employeeUuid
                } != null

                // Sets isSelected from the view model on every bind, which overwrites any earlier
                // toggle of this item.
                teamGoalEmployee.isSelected = binding.customCheckbox.isChecked
                binding.customCheckbox.setOnClickListener {
                    teamGoalEmployee.isSelected = !teamGoalEmployee.isSelected

                    // Looked up by uuid; if the employee is not in the full list, index is -1 and
                    // nothing is copied.
                    val index = unFilteredList.indexOfFirst {
                        it.employeeUuid == teamGoalEmployee.employeeUuid
                    }

                    if (index != -1) {
                        unFilteredList[index].isSelected = teamGoalEmployee.isSelected
                    }
                }
            }
        }
    }
}
