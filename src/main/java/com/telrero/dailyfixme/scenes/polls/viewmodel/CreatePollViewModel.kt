/*
 * Holds the state of a poll-creation screen in LiveData holders that are only written and read
 * synchronously through their value here, never observed in this class: a poll list, the poll
 * being edited and its modified copy, a logo URL, three selection flags and two participant lists.
 * Callers store state through setters and read it back through getters or the JVM-named property
 * views that wrap them. Selection is kept as employee uuids and is matched against the stored
 * participants only when getSelectedParticipants runs, which also marks the matches as checked.
 * onDestroy empties both lists in place and clears the logo and the poll being edited.
 */
package com.telrero.dailyfixme.scenes.polls.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telrero.dailyfixme.models.Participant
import com.telrero.dailyfixme.models.Poll

class CreatePollViewModel: ViewModel() {

    /**
     * Employee uuids, matched against Participant.employeeUuid in getSelectedParticipants.
     */
    private val selectedParticipants: MutableLiveData<MutableList<String>>
    private val participants: MutableLiveData<MutableList<Participant>>
    private val editClient: MutableLiveData<Boolean>
    private val selectAllClient: MutableLiveData<Boolean>
    private val selectAllEmployee: MutableLiveData<Boolean>
    private val poll: MutableLiveData<Poll?>
    private val updatedPoll: MutableLiveData<Poll?>
    /**
     * Unset reads as false through skipSettingOfPollDetail.
     */
    private val pollHasBeenConsumed: MutableLiveData<Boolean>
    private val pollLogo: MutableLiveData<String?>
    private val pollList: MutableLiveData<MutableList<Poll>?>

    init {
        selectedParticipants = MutableLiveData()
        participants = MutableLiveData()
        editClient = MutableLiveData()
        selectAllClient = MutableLiveData()
        selectAllEmployee = MutableLiveData()
        poll = MutableLiveData()
        updatedPoll = MutableLiveData()
        pollHasBeenConsumed = MutableLiveData()
        pollLogo = MutableLiveData()
        pollList = MutableLiveData()
    }

    /**
     * LiveData setValue must be called on the main thread; a null list makes updatePollListByPoll
     * and deletePollFromList leave it null.
     */
    fun setPollList(polls: MutableList<Poll>?) {
        pollList.value = polls
    }

    /**
     * Replaces the entry with the same uuid inside the list already held, so lists returned
     * earlier see the change; a poll with an unknown uuid is not added, and a null list is left
     * alone.
     */
    fun updatePollListByPoll(poll: Poll) {
        val mPollList = getPolls()
        if (mPollList != null) {
            val index = mPollList.indexOfFirst { it.uuid == poll.uuid }
            if (index != -1) {
                mPollList[index] = poll
            }
            // The same list object is stored again, which still notifies any observer.
            setPollList(mPollList)
        }
    }

    /**
     * Builds a new list without every entry of that uuid, so lists returned earlier still hold the
     * deleted poll; for example [A, B] with A's uuid becomes a new [B].
     */
    fun deletePollFromList(uuid: String) {
        val mPollList = getPolls()
        val newPollList = mPollList?.filterNot {
            it.uuid == uuid
        }?.toMutableList()
        setPollList(newPollList)
    }

    fun getPolls() : MutableList<Poll>? {
        return pollList.value
    }
    val polls: MutableList<Poll>? @JvmName("pollsValue") get() = getPolls()

    fun pollHasBeenSet(set: Boolean) {
        pollHasBeenConsumed.value = set
    }
    /**
     * Stays false until pollHasBeenSet(true) is called.
     */
    fun skipSettingOfPollDetail(): Boolean {
        return pollHasBeenConsumed.value?: false
    }

    fun setUrl(url: String?) {
        pollLogo.value = url
    }

    fun getLogo(): String? {
        return pollLogo.value
    }
    val logo: String? @JvmName("logoValue") get() = getLogo()

    fun setPollToEdit(editPoll: Poll?) {
        poll.value = editPoll
    }

    fun getPollToEdit(): Poll? {
        return poll.value
    }
    /**
     * Both accessors are renamed because setPollToEdit and getPollToEdit already take those JVM
     * names.
     */
    @get:JvmName("pollToEditValue") @set:JvmName("pollToEditSet") var pollToEdit: Poll? get() = getPollToEdit(); set(value) = setPollToEdit(value)

    fun setModifiedPoll(updatePoll: Poll?) {
        updatedPoll.value = updatePoll
    }

    fun getModifiedPoll(): Poll? {
        return updatedPoll.value
    }
    @get:JvmName("modifiedPollValue") @set:JvmName("modifiedPollSet") var modifiedPoll: Poll? get() = getModifiedPoll(); set(value) = setModifiedPoll(value)

    /**
     * Read back through isClientSelected.
     */
    fun editClient(boolean: Boolean) {
        editClient.value = boolean
    }

    fun selectAllClient(bool: Boolean) {
        selectAllClient.value = bool
    }

    fun selectAllEmployee(bool: Boolean) {
        selectAllEmployee.value = bool
    }

    fun isSelectAllClient(): Boolean {
        return selectAllClient.value?: false
    }
    val isSelectAllClient: Boolean @JvmName("isSelectAllClientValue") get() = isSelectAllClient()

    fun isSelectAllEmployee(): Boolean {
        return selectAllEmployee.value?: false
    }
    val isSelectAllEmployee: Boolean @JvmName("isSelectAllEmployeeValue") get() = isSelectAllEmployee()

    fun isClientSelected(): Boolean {
        return editClient.value?: false
    }
    val isClientSelected: Boolean @JvmName("isClientSelectedValue") get() = isClientSelected()

    /**
     * The previously held list is emptied in place before being replaced, unless it is the list
     * passed in, so any other list handed out earlier by getSelectedParticiapntUuids becomes empty.
     */
    fun setSelectedParticipants(participants: MutableList<String>) {
        if (selectedParticipants.value !== participants) selectedParticipants.value?.clear()
        selectedParticipants.value = participants

    }

    fun getSelectedParticiapntUuids(): MutableList<String> {
        // The fallback is a fresh list that is not stored, so adding to it has no effect until a
        // list is set; once set, the returned list is the stored one and editing it changes the
        // selection.
        return selectedParticipants.value ?: ArrayList()
    }
    val selectedParticiapntUuids: MutableList<String> @JvmName("selectedParticiapntUuidsValue") get() = getSelectedParticiapntUuids()

    /**
     * As with selected uuids, the old participant list, unless it is the one passed in, is cleared
     * in place before the new one is stored.
     */
    fun setParticipants(participantList: MutableList<Participant>) {
        if (participants.value !== participantList) participants.value?.clear()
        participants.value = participantList
    }

    /**
     * A set of uuids is built once, then participants are filtered twice: the first pass only sets
     * isCheck on matches, the second builds the result. With participants a, b, c and selection
     * [c, a], a and c are checked and [a, c] is returned in participant order, holding the stored
     * objects.
     */
    fun getSelectedParticipants(): MutableList<Participant> {
        val selected = selectedParticipants.value?.toSet() ?: setOf()
        val selectedList = getParticipants().filter {
            selected.any { participant -> it.employeeUuid == participant }
        }
        selectedList.forEach {
            it.isCheck = true
        }
        return getParticipants().filter {
            selected.any { participant -> it.employeeUuid == participant }
        }.toMutableList()
    }

    fun getParticipants(): MutableList<Participant> {
        return participants.value?: ArrayList()
    }

    /**
     * Each call builds a new list of the stored objects; employees are those with isClient false,
     * clients the rest.
     */
    fun getEmployees(): MutableList<Participant> {
        return getParticipants().filterNot {
            it.isClient
        }.toMutableList()
    }
    val employees: MutableList<Participant> @JvmName("employeesValue") get() = getEmployees()

    fun getClients(): MutableList<Participant> {
        return getParticipants().filter {
            it.isClient
        }.toMutableList()
    }
    val clients: MutableList<Participant> @JvmName("clientsValue") get() = getClients()

    /**
     * Lists are cleared in place, so any list already handed out by the getters empties too;
     * flags, the modified poll and the poll list keep their values.
     */
    fun onDestroy() {
        participants.value?.clear()
        selectedParticipants.value?.clear()
        pollLogo.value = null
        poll.value = null
    }
}
