package com.telrero.dailyfixme.scenes.chataddlist

import android.view.View
import android.widget.AdapterView
import androidx.lifecycle.Observer
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.models.LeadershipRoleMembership
import com.telrero.dailyfixme.utils.ProfileUtil
import com.telrero.dailyfixme.utils.gone
import com.telrero.dailyfixme.utils.visible

private class ChatAddFragmentStatsFilter(
    private val dynamicRolesArray: MutableList<String>,
    private val chatEmployeeAccess: Boolean,
    private val chatClientAccess: Boolean,
    private val fragment: ChatAddFragment,
    private val roleLabels: MutableList<String>,
    private val leadershipRoleUuid: String?
) : (Boolean) -> Unit {

    override fun invoke(clientFilterApplied: Boolean) {
        // Spinner position to preselect; stays 0 (the first entry) when no role matches
        // leadershipRoleUuid.
        var index = 0

        // Clear it and rebuild for every filter change
        dynamicRolesArray.clear()

        // The employees/clients entry goes in first, so when present it takes position 0 and every
        // role shifts down by one.
        if (clientFilterApplied && chatEmployeeAccess || !clientFilterApplied && chatClientAccess) {
            // Add employees or clients
            val profile = ProfileUtil.profile

            // A null profile, or isClient not false, gives the clients label.
            val clients: String = if (profile?.isClient == false) {
                fragment.getString(R.string.employees)
            } else {
                fragment.getString(R.string.clients)
            }
            dynamicRolesArray.add(clients)
        }

        // Add leadership roles, and select the one stored
        val profile = ProfileUtil.profile
        val leadershipRoles = profile?.leadershipRoles

        if (leadershipRoles != null) {
            // Gather all the leadership roles relevant to the Client/Employee toggle
            val chatLeadershipRoles: MutableList<LeadershipRoleMembership> = mutableListOf()
            leadershipRoles.forEach {
                // Filter applied: roles visible to employees; otherwise: roles visible to clients
                val chatsAllowed = if (clientFilterApplied) {
                    // The hint is set inside the loop, so with no leadership roles it keeps its
                    // previous text.
                    fragment.search.hint = fragment.getString(R.string.search_for_employee)
                    it.isVisibleToEmployees
                } else {
                    fragment.search.hint = fragment.getString(R.string.search_for_client)
                    it.isVisibleToClients
                }

                if (chatsAllowed) {
                    chatLeadershipRoles.add(it)
                }
            }

            // Card visibility is set once per role, so the last role in the list decides it.
            chatLeadershipRoles.forEach {
                // Show the card for a named role when employee access is granted
                if (clientFilterApplied) {
                    if (it.name.isNotEmpty() && chatEmployeeAccess) {
                        visible(fragment.viewCard)
                        visible(fragment.headerMessage)
                    } else {
                        gone(fragment.viewCard)
                        gone(fragment.headerMessage)
                    }
                }
                // Without the filter the card is always shown
                else {
                    if (it.name.isNotEmpty() && chatEmployeeAccess) {
                        visible(fragment.viewCard)
                        visible(fragment.headerMessage)
                    } else {
                        visible(fragment.viewCard)
                        visible(fragment.headerMessage)
                    }
                }

                dynamicRolesArray.add(it.name)

                if (it.uuid == leadershipRoleUuid) {
                    // Position of the role just appended, e.g. 1 when the employees/clients entry
                    // is at 0.
                    index = dynamicRolesArray.size - 1
                    fragment.chatAddViewModel.setLeadershipUuid(it.uuid)
                }
            }
        }

        roleLabels.clear()
        // roleLabels must stay index-aligned with dynamicRolesArray, because onItemSelected reads
        // both by the same position. A role named Sales becomes the chat_as text followed by
        // 'Sales'.
        roleLabels.addAll(dynamicRolesArray.map { "${fragment.getString(R.string.chat_as)} '$it'" })

        fragment.spinnerAdapter = AddChatSpinnerAdapter(
            fragment.requireContext(), dynamicRolesArray.map { it }.toList()
        )

        fragment.spinnerAdapter?.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        fragment.spinner.adapter = fragment.spinnerAdapter
        fragment.spinner.setSelection(index)
        // A single entry leaves nothing to choose, so the dropdown is hidden and disabled. An
        // empty list takes the else branch.
        if (dynamicRolesArray.size == 1) {
            gone(fragment.dropdownContainer)
            fragment.spinner.isEnabled = false
            fragment.spinner.isClickable = false
        } else {
            visible(fragment.dropdownContainer)
            fragment.spinner.isEnabled = true
            fragment.spinner.isClickable = true
        }

        // The listener is replaced on every rebuild and reads the shared lists, so it always sees
        // the latest contents.
        fragment.spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?, view: View?, position: Int, id: Long
            ) {
                fragment.chatVariant.text = roleLabels.getOrNull(position)

                // Use the position to get the desired label from dynamicRolesArray, then match it
                // against the list of leadership roles, so we get the IDs, then convert
                //  that to a comma-separated String
                val desiredRole =
                    ProfileUtil.profile?.leadershipRoles?.filter {
                        it.name == dynamicRolesArray.getOrNull(position) &&
                            (if (clientFilterApplied) it.isVisibleToEmployees else it.isVisibleToClients)
                    }
                        ?.map { it.uuid }
                        ?.joinToString()

                // Names are matched exactly among the roles shown for this filter; any UUIDs that
                // match are joined with ", ". A null profile or role list passes null.
                fragment.chatAddViewModel.setLeadershipUuid(desiredRole)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                // Do nothing
            }
        }
    }
}

/**
 * Rebuilds the "chat as" choices whenever the employees/clients toggle changes; no value counts as
 * false.
 */
internal fun setupStatsFilterObserver(
    dynamicRolesArray: MutableList<String>,
    chatEmployeeAccess: Boolean,
    chatClientAccess: Boolean,
    fragment: ChatAddFragment,
    roleLabels: MutableList<String>,
    leadershipRoleUuid: String?
): Observer<Boolean?> {
    val statsFilter = ChatAddFragmentStatsFilter(dynamicRolesArray, chatEmployeeAccess, chatClientAccess, fragment, roleLabels, leadershipRoleUuid)
    return ChatAddFragmentObserver { clientFilterApplied -> statsFilter(clientFilterApplied == true) }
}
