/*
 * Holds the in-memory state behind the checklist screens. This state has three parts: the sorted
 * list of checklists shown in the list view, the company users offered when picking members, and a
 * "probed" checklist that is being viewed, created or edited. Every edit to the probed checklist
 * swaps in a new data-class copy instead of changing it in place. A snapshot copy taken when
 * editing starts serves two purposes: restoreItemMembers reads members back from it, and callers
 * can hand it to hasUnsavedChanges as the baseline. restoreItemMembers only acts after
 * viewChecklist with launchedForEdit, createNewChecklist or createNewFromTemplate has set a
 * snapshot.
 */
package com.telrero.dailyfixme.viewmodels

import android.graphics.Bitmap
import androidx.lifecycle.ViewModel
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.models.Checklist
import com.telrero.dailyfixme.models.ChecklistCompanyUsers
import com.telrero.dailyfixme.models.ChecklistImage
import com.telrero.dailyfixme.models.ChecklistUser
import com.telrero.dailyfixme.models.MediaAttachment
import com.telrero.dailyfixme.models.Task
import com.telrero.dailyfixme.scenes.checklists.ChecklistViewFilter
import com.telrero.dailyfixme.scenes.checklistsaddedit.ChecklistType
import com.telrero.dailyfixme.scenes.checklistsaddmembers.ChecklistMemberType
import com.telrero.dailyfixme.traits.ChecklistTaskTraits
import com.telrero.dailyfixme.utils.ApplicationUtil
import com.telrero.dailyfixme.utils.ProfileUtil

class ChecklistViewModel: ViewModel(), ChecklistTaskTraits {
    /**
     * Stays null until the first updateChecklistInView; while null, deleteChecklist returns -1,
     * the update methods do nothing and setChecklistTaskCompletionStatusForCurrentUser returns
     * null.
     */
    private var _checklists: MutableList<Checklist>? = null
    /**
     * Null until setChecklistUsers is called; while null, getFilteredMembers returns null and
     * getMemberType falls back to the probed checklist's own members.
     */
    private var _checklistCompanyUsers: ChecklistCompanyUsers? = null

    var viewFilter: ChecklistViewFilter = ChecklistViewFilter.ACTIVE
        private set

    var memberFilter: ChecklistMemberType = ChecklistMemberType.EMPLOYEE
        private set

    /**
     * Hands out the same list instance the view model edits, so callers see later in-place changes
     * such as deletions.
     */
    val checklists: MutableList<Checklist>?
        get() {
            return _checklists
        }

    fun updateChecklistInView(list: List<Checklist>) {
        // The list is cleared and refilled rather than replaced, so any holder of the checklists
        // reference keeps seeing current data.
        val sortedList = sortChecklistAccordingToCreatedDate(list)

        if (_checklists == null) {
            _checklists = mutableListOf()
        }

        _checklists?.apply {
            clear()
            addAll(sortedList)
        }
        // Receiving a fresh list satisfies any refetch that was requested through reFetch or
        // setReFetch.
        hasPendingUpdate = false
    }

    fun setFilter(selection: ChecklistViewFilter) {
        viewFilter = selection
    }

    /**
     * Overloaded with the view-filter setter; Kotlin picks the overload from the argument's type.
     */
    fun setFilter(selection: ChecklistMemberType) {
        memberFilter = selection
    }

    val filteredMembers: Pair<ChecklistMemberType, List<ChecklistUser>>? @JvmName("filteredMembersValue") get() = getFilteredMembers()
    fun getFilteredMembers(): Pair<ChecklistMemberType, List<ChecklistUser>>? {
        val users = _checklistCompanyUsers ?: return null
        return when(memberFilter) {
            ChecklistMemberType.EMPLOYEE -> memberFilter to users.employees
            ChecklistMemberType.CLIENT -> memberFilter to users.clients
        }
    }

    /**
     * Raised through setReFetch or reFetch and lowered only by those or by updateChecklistInView.
     */
    var hasPendingUpdate: Boolean = false
    private set

    var reFetch: Boolean get() = hasPendingUpdate; @JvmName("assignReFetch") set(value) = setReFetch(value)
    fun setReFetch(value: Boolean) {
        hasPendingUpdate = value
    }

    /**
     * Matching is by employeeUuid. With company users loaded, a member counts as CLIENT only if it
     * appears among the clients. Without them, the member's isClient flag in the probed checklist
     * decides, and a missing checklist or member yields null, which maps to EMPLOYEE.
     */
    fun getMemberType(member: ChecklistUser): ChecklistMemberType {
        val users = _checklistCompanyUsers
        val isClient = if (users != null) {
            users.clients.any{it.employeeUuid == member.employeeUuid}
        } else {
            probedChecklist?.members?.find{ it.employeeUuid == member.employeeUuid }?.isClient
        }
        return if (isClient == true) ChecklistMemberType.CLIENT
        else ChecklistMemberType.EMPLOYEE
    }

    fun setChecklistUsers(users: ChecklistCompanyUsers) {
        _checklistCompanyUsers = users
    }

    private var _probedChecklist: Checklist? = null
    val probedChecklist: Checklist?
        get() = _probedChecklist

    private var _snapshotChecklist: Checklist? = null
    val snapshotChecklist: Checklist?
        get() = _snapshotChecklist

    private var _templateRestorePoint: Checklist? = null
    val templateRestorePoint: Checklist?
        get() = _templateRestorePoint

    private var _cachedImageBitmap: Bitmap? = null

    //Bitmap of the image picked for the probed checklist
    val cachedImageBitmap: Bitmap?
        get() = _cachedImageBitmap

    /**
     * Puts the snapshot's members back on the probed checklist, discarding member edits; does
     * nothing without a snapshot, and leaves a null probed checklist null.
     */
    fun restoreItemMembers() {
        if (_snapshotChecklist == null)
            return

        // Each member is copied so later edits on the probed checklist do not share member objects
        // with the snapshot.
        val copiedMemberList: List<ChecklistUser> = _snapshotChecklist!!.members.map{it.copy()}
        _probedChecklist = _probedChecklist?.copy(members = copiedMemberList)
    }

    /**
     * A snapshot is only taken when editing; plain viewing leaves whatever snapshot was set
     * before.
     */
    fun viewChecklist(checklist: Checklist, launchedForEdit: Boolean) {
        _probedChecklist = checklist

        if (launchedForEdit) {
            //copy each member
            val copiedMemberList: List<ChecklistUser> = checklist.members.map{it.copy()}
            _snapshotChecklist = checklist.copy(members = copiedMemberList)
        }
    }

    /**
     * Returns the index the removed checklist held, or -1 when the list is null or no checklist
     * has that uuid.
     */
    fun deleteChecklist(checklistUuid: String): Int {
        return _checklists?.let { checklists ->
            val checklist = checklists.find { it.uuid == checklistUuid }
            if (checklist != null) {
                val index = checklists.indexOf(checklist)
                if (index != -1) {
                    checklists.removeAt(index)
                    index
                } else -1

            } else -1

        } ?: -1
    }

    //creates new checklist
    fun createNewChecklist() {
        // Probed and snapshot are separate empty personal checklists, giving a blank baseline to
        // compare the new one against.
        _cachedImageBitmap = null
        _probedChecklist = Checklist(ChecklistType.PERSONAL.serverLabel, listOf())
        _snapshotChecklist = Checklist(ChecklistType.PERSONAL.serverLabel, listOf())
    }

    /**
     * Tasks get ids "0", "1", "2"… by position, lose their members and are marked not done and
     * new. The previous probed checklist is kept as templateRestorePoint.
     */
    fun createNewFromTemplate(checklist: Checklist) {
        _cachedImageBitmap = null
        val tasks = mutableListOf<Task>()
        checklist.items.forEach {
            val task = it.copy(
                uuid = tasks.size.toString(),
                isAllMembersActive = false,
                itemMembers = listOf(),
                isDone = false,
                isNew = true
            )
            tasks += task
        }
        //keep the previous probed checklist as a restore point
        _templateRestorePoint = _probedChecklist

        _probedChecklist = Checklist(
            checkListType = checklist.type, title = checklist.title,
            tasks = tasks
        )

        // Data-class copy() is shallow, so the snapshot shares the new task list; the shown edit
        // methods replace lists instead of mutating them.
        _snapshotChecklist = _probedChecklist?.copy()
    }

    fun cacheChecklistImage(bitmap: Bitmap?) {
        _cachedImageBitmap = bitmap
    }

    /**
     * Drops both the locally picked bitmap and the checklist's stored image.
     */
    fun removeProbedChecklistImage() {
        _cachedImageBitmap = null
        _probedChecklist = _probedChecklist?.copy(image = null)
    }

    /**
     * Replaces the entry whose uuid matches; an unknown uuid or a null list leaves everything
     * unchanged.
     */
    fun updateChecklist(uuid: String, checklist: Checklist) {
        val checklistIndex =  checklists?.indexOfFirst {
            it.uuid == uuid
        } ?: -1

        if(checklistIndex != -1)
            _checklists?.set(checklistIndex, checklist)
    }

    /**
     * Swaps in a copy carrying the new reminder day, time and enabled flag; unknown uuids are
     * ignored.
     */
    fun updateChecklistReminder(checklistUuid: String, notificationDay: Int, reminderTime: String,
                                isNotificationEnabled: Boolean) {
        val checklistIndex =  checklists?.indexOfFirst {
            it.uuid == checklistUuid
        } ?: -1

        if (checklistIndex != -1) {
            _checklists?.get(checklistIndex)
                ?.copy(notificationDay = notificationDay, notificationTime = reminderTime,
                    isNotificationEnabled = isNotificationEnabled)
                ?.also {
                    _checklists?.set(checklistIndex, it)
                }
        }
    }

    fun createNewTask(): Task {
        // The id starts at the current item count, so with 3 items it is "3", and moves up past any
        // id already in use. With no probed checklist the id becomes the string "null".
        val items = _probedChecklist?.items
        var index = items?.size ?: 0
        while (items != null && items.any { it.uuid == index.toString() }) index++
        val newTaskId = items?.let { index.toString() }.toString()
        return Task(newTaskId, true)
    }

    /**
     * The task is matched by uuid; an unknown uuid or a missing probed checklist leaves the
     * checklist untouched.
     */
    fun updateTaskInProbedChecklist(task: Task) {
        val mutableTaskList = _probedChecklist?.items?.toMutableList() ?: return
        val taskIndex = mutableTaskList.indexOfFirst { it.uuid == task.uuid }
        if (taskIndex > -1) {
            mutableTaskList[taskIndex] = task
            _probedChecklist = _probedChecklist?.copy(items = mutableTaskList)
        }
    }

    //Creates a checklist user from self data
    private fun createChecklistUserFromSelf(): ChecklistUser? {
        // Returns null when there is no profile; employeeName joins first and last name with one
        // space.
        return ProfileUtil.getProfile()?.let { profile ->
            ChecklistUser(
                employeeUuid = profile.uuid,
                employeeName = "${profile.firstName} ${profile.lastName}",
                firstName = profile.firstName,
                lastName = profile.lastName,
                isClient = profile.isClient,
                profilePictureUrl = profile.profilePictureUrl,
                isAssignedItemsCompleted = false
            )
        }
    }

    /**
    * Update The checklist task completion status(from the checklist section)
    * and return an updated copy of the checklist.
    * */
    fun setChecklistTaskCompletionStatusForCurrentUser(
        checklistUuid: String,
        itemUuid: String,
        isCompleted: Boolean,
    ): Pair<Checklist, Boolean>? {
        // Each lookup bails out with null: no list, no checklist with that uuid, no item with that
        // uuid, or the current user is not among the item's members.
        val snapShotChecklists = _checklists ?: return null
        val checklist = snapShotChecklists.find { it.uuid == checklistUuid } ?: return null
        val itemToUpdate = checklist.items.find { it.uuid == itemUuid } ?: return null
        val memberToUpdate = itemToUpdate.itemMembers.find {
            it.employeeUuid == ProfileUtil.getProfile()?.uuid
        } ?: return null

        val updatedMember = memberToUpdate.copy(isCompleted = isCompleted)

        // Replacement uses ==, so every member entry equal to memberToUpdate is swapped, not just
        // the first.
        val updatedMembers =
            itemToUpdate.itemMembers.map {  if (it == memberToUpdate) updatedMember else it }

        val updatedItem = itemToUpdate.copy(itemMembers = updatedMembers)

        val updatedItems = checklist.items.map { if (it == itemToUpdate) updatedItem else it }

        val updatedChecklist = checklist.copy(items = updatedItems)

        // The checklist counts as done for the current user when finished tasks equal assigned
        // tasks, e.g. 3 assigned and 3 finished gives true, 3 and 2 gives false.
        val isCheckListCompleted = updatedChecklist.tasksThatAreAssignedToCurrentUserCount ==
                getFinishedTasksCountOfCurrentUser(updatedChecklist)

        // Mirrors that result onto the current user's entry in the checklist-level members.
        val updatedMemberList = updatedChecklist.members.map {
            if (it.employeeUuid == ProfileUtil.getProfile()?.uuid)
                it.copy(isAssignedItemsCompleted = isCheckListCompleted)
            else it
        }

        val finalUpdatedChecklist = updatedChecklist.copy(members = updatedMemberList)

        // indexOf compares by equality and returns the first checklist equal to the one found
        // above.
        val checklistIndex =  snapShotChecklists.indexOf(checklist)
        if (checklistIndex == -1)
            return null

        // Writing back into the shared list makes the change visible through checklists as well as
        // in the returned copy.
        _checklists?.set(checklistIndex, finalUpdatedChecklist) ?: return null

        return finalUpdatedChecklist to isCheckListCompleted

    }

    /**
     * Each task adds at most 1, thanks to continue@outerLoop, even if the user is listed twice on
     * it. For example, with task A done by the user, task B not done and task C done twice, the
     * count is 2.
     */
    private fun getFinishedTasksCountOfCurrentUser(checklist: Checklist): Int {
        val tasks = checklist.items
        var counter = 0

        outerLoop@ for (task in tasks) {
            for (member in task.itemMembers) {
                if (member.employeeUuid == ProfileUtil.getProfile()?.uuid && member.isCompleted) {
                    counter++
                    continue@outerLoop
                }
            }
        }

        return counter
    }

    /**
     * In the ACTIVE filter, this gives true only when every member has finished their assigned
     * items. In other filters any member makes it false, yet an empty members list gives true in
     * every filter because all() on an empty list is true.
     */
    fun isChecklistCompletionChanged(checklist: Checklist): Boolean {
        val isCompleted = checklist.members.all {
            if (viewFilter == ChecklistViewFilter.ACTIVE)
                it.isAssignedItemsCompleted
            else false
        }

        return isCompleted
    }

    //This function is used when switching checklist from group to pesonal and vice versa
    fun updateTypeOfProbedChecklist(type: ChecklistType) {
        // Switching to personal makes the current user the sole member and clears every task's
        // members. It returns unchanged when no profile is available. Any other type clears
        // checklist members but keeps task assignments.
        if (type == ChecklistType.PERSONAL){
            val selfAsChecklistUser = createChecklistUserFromSelf() ?: return

            val updatedMembers: List<ChecklistUser> = listOf(selfAsChecklistUser)
            //reset all tasks members
            val updatedTasks: List<Task> = _probedChecklist?.items?.map { it.copy(itemMembers = listOf()) } ?: listOf()

            _probedChecklist = _probedChecklist?.copy(
                type = type.serverLabel,
                members = updatedMembers,
                items = updatedTasks
            )
        }
        else {
            //reset checklist members
            _probedChecklist = _probedChecklist?.copy(type = type.serverLabel, members = listOf())
        }
    }

    /**personal checklist templates can only be personal
    **this is to update its type if it isn't
    */
    fun updateTemplateTypeOfChecklistToPersonal() {
        // The snapshot is reset to match, so this forced type change is part of the baseline
        // rather than an edit.
        _probedChecklist = _probedChecklist?.copy(type = ChecklistType.PERSONAL.serverLabel)
        _snapshotChecklist = _probedChecklist?.copy()
    }

    fun updateImageOfProbedChecklist(image: ChecklistImage) {
        _probedChecklist = _probedChecklist?.copy(image = image)
    }

    fun updateTasksOfProbedChecklist(title: String, dueDate: String, notificationDay: Int,
                                     notificationTime: String, isNotificationEnabled: Boolean,
                                     updatedList: List<Task>) {
        // All header fields and the task list change in one copy.
        _probedChecklist = _probedChecklist?.copy(
            title = title, dueDate = dueDate, notificationDay = notificationDay,
            notificationTime = notificationTime, isNotificationEnabled = isNotificationEnabled,
            items = updatedList
        )
    }

    /**
     * Takes a func that updates the probed checklists items.
     * modify the lists with the function passed
     *
     * @param func should a func that takes the checklist lists as param
     */
    private fun updateProbedChecklist(func: (MutableList<Task>) -> Unit) {
        val existingChecklistData = _probedChecklist ?: return
        val existingTaskList = existingChecklistData.items.toMutableList()
        func(existingTaskList)
        _probedChecklist = existingChecklistData.copy(items = existingTaskList)
    }

    /**
     * Appends the task; does nothing when no checklist is probed.
     */
    fun addTaskToProbedChecklist(task: Task) {
        _probedChecklist?.apply {
            val updatedTaskList = items.toMutableList().apply { add(task) }
            _probedChecklist = copy(items = updatedTaskList)
        }
    }

    fun deleteTaskFromProbedChecklist(task: Task) {
        _probedChecklist?.apply {
            // remove() drops only the first task equal to the given one.
            val updatedTaskList = items.toMutableList().apply { remove(task) }
            _probedChecklist = copy(items = updatedTaskList)
        }
    }

    /**
     * Returns early when there is no probed checklist to attach to.
     */
    fun addAttachmentToProbedChecklist(attachment: MediaAttachment) {
        val existingAttachmentList =  _probedChecklist?.attachments ?: return
        val mutableAttachments = existingAttachmentList.toMutableList()
        mutableAttachments.add(attachment)
        _probedChecklist = _probedChecklist?.copy(attachments = mutableAttachments)
    }

    fun deleteAttachmentFromProbedChecklist(attachment: MediaAttachment) {
        val existingAttachmentList = _probedChecklist?.attachments ?: return
        val mutableAttachments = existingAttachmentList.toMutableList()
        // The query part of the given URL is stripped before matching, e.g. "abc.jpg?x=1" becomes
        // "abc.jpg"; a URL starting with '?' is used whole.
        val key = attachment.s3Url.indexOf('?').let { index  ->
            if (index > 0)
                attachment.s3Url.substring(0, index)
            else attachment.s3Url
        }
        // Only the first attachment with a matching s3Url is removed, and the checklist is only
        // replaced when one was found.
        val indexToRemove = mutableAttachments.indexOfFirst { it.s3Url == key }
        if (indexToRemove != -1) {
            mutableAttachments.removeAt(indexToRemove)
            _probedChecklist = _probedChecklist?.copy(attachments = mutableAttachments)
        }
    }

    //checklistIsBeingEdited indicates if user is on edit or create checklist mode
    //preChanges is used for comparing user edits
    //checklist contains edits from the user(but not yet saved)
    fun hasUnsavedChanges(checklistIsBeingEdited: Boolean, preChanges: Checklist,
                          checklist: Checklist)
    : Boolean {
        // When editing, the due date is compared to preChanges; when creating, any non-empty due
        // date counts as a change.
        val dueDateHasChanged = if (checklistIsBeingEdited) {
            checklist.dueDate != preChanges.dueDate
        } else
            checklist.dueDate.isNotEmpty()

        // When editing, both times must be at least five characters long or substring throws. When
        // creating, the time is compared to the default notification time string resource.
        val notificationTimeHasChanged = if (checklistIsBeingEdited) {
            //only the HH:mm part of the notification time is compared
            checklist.notificationTime.substring(0, 5) != preChanges.notificationTime.substring(0, 5)
        } else {
            checklist.notificationTime != ApplicationUtil.getContext()
                .getString(R.string.default_checklist_notification_time_24H)
        }

        // Reports no changes only when every listed field and list matches; any single difference
        // returns true.
        return !(
                checklist.title == preChanges.title &&
                        checklist.image == preChanges.image &&
                        checklist.type == preChanges.type &&
                        !membersListChanged(preChanges.members, checklist.members) &&
                        !tasksListChanged(preChanges.items, checklist.items) &&
                        !attachmentsChanged(preChanges.attachments, checklist.attachments) &&
                        checklist.isNotificationEnabled == preChanges.isNotificationEnabled &&
                        checklist.notificationDay == preChanges.notificationDay &&
                        !notificationTimeHasChanged &&
                        !dueDateHasChanged)
    }

    /**
     * Compares by position using employeeUuid only, so the same members in another order count as
     * a change.
     */
    private fun membersListChanged(list1: List<ChecklistUser>,
                                   list2: List<ChecklistUser>): Boolean {
        if (list1.size != list2.size)
            return true

        for (i in list1.indices) {
            if (list1[i].employeeUuid != list2[i].employeeUuid)
                return true
        }

        return false
    }

    /**
     * Tasks are compared by position on details, priority, isAllMembersActive and member uuids in
     * order; fields such as isDone are not compared.
     */
    private fun tasksListChanged(list1: List<Task>, list2: List<Task>): Boolean {
        if (list1.size != list2.size)
            return true

        for (i in list1.indices) {
            val task1 = list1[i]
            val task2 = list2[i]

            if (task1.details != task2.details || task1.priority != task2.priority ||
                task1.isAllMembersActive != task2.isAllMembersActive ||
                task1.itemMembers.size != task2.itemMembers.size
            )
                return true

            for (x in task1.itemMembers.indices) {
                if (task1.itemMembers[x].employeeUuid != task2.itemMembers[x].employeeUuid)
                    return true
            }
        }
        return false
    }

    /**
     * True when at least one task has an empty member list; false for an empty task list.
     */
    fun aTaskHasNoMember(tasks: List<Task>): Boolean {
        return tasks.any { it.itemMembers.isEmpty() }
    }

    /**
     * True when at least one task has empty details; false for an empty task list.
     */
    fun aTaskHasNoDetail(tasks: List<Task>): Boolean {
        return tasks.any { it.details.isEmpty() }
    }

    /**
     * Compares by position on s3Url only, so reordering attachments counts as a change.
     */
    private fun attachmentsChanged(list1: List<MediaAttachment>,
                                   list2: List<MediaAttachment>): Boolean {
        if (list1.size != list2.size)
            return true

        for (i in list1.indices) {
            if (list1[i].s3Url != list2[i].s3Url)
                return true
        }

        return false
    }

    fun downloadAttachment(mediaAttachment: MediaAttachment) {
    }
}
