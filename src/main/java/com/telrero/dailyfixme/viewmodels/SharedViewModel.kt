/*
 * Holds app-wide UI state that several screens share: a loading-done flag, tutorial flags,
 * creation and mood flags, the habit and goal tutorial state (LOADING at first), the chosen app
 * icon and shared notices. The tutorial flag mirrors a Boolean in SharedPrefUtil: saveTutorial
 * stores it, then reads it back through getTutorialState, which sets tutorialState and returns
 * that same LiveData. Each JvmName keeps a plain function from clashing on the JVM with a
 * property's getter or setter.
 */
package com.telrero.dailyfixme.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telrero.dailyfixme.models.Notice
import com.telrero.dailyfixme.scenes.changeappicon.AppIcon
import com.telrero.dailyfixme.scenes.tutorial.TutorialState
import com.telrero.dailyfixme.utils.SharedPrefUtil

class SharedViewModel: ViewModel() {
    private val _isDoneLoading = MutableLiveData<Boolean>()
    val isDoneLoading: LiveData<Boolean>  get() =   _isDoneLoading
    @JvmName("isDoneLoadingLive") fun isDoneLoading(): LiveData<Boolean> = isDoneLoading

    private val _tutorialState =  MutableLiveData<Boolean>()
    val tutorialState: LiveData<Boolean> get() = _tutorialState


    val createHabitGoalState = MutableLiveData<Boolean>()
    val moodState: MutableLiveData<Boolean>  = MutableLiveData()
    val createGoalState: MutableLiveData<Boolean> = MutableLiveData()
    val createTeamGoalState: MutableLiveData<Boolean> = MutableLiveData()
    val habitAndGoalTutorialState: MutableLiveData<TutorialState> =
        MutableLiveData<TutorialState>().apply { value = TutorialState.LOADING }

    // State regarding AppIcon Selection
    private val _selectedAppIcon = MutableLiveData<AppIcon>()
    val selectedAppIcon: LiveData<AppIcon>
        get() = _selectedAppIcon
    @JvmName("selectedAppIconLive") fun getSelectedAppIcon(): LiveData<AppIcon> = selectedAppIcon


    var sharedNotice: List<Notice>? = null
    @JvmName("assignSharedNotice") fun setSharedNotice(notices: List<Notice>?) { sharedNotice = notices }

    /**
     * This overload sets the flag; the no-argument isDoneLoading returns it.
     */
    fun isDoneLoading(done: Boolean){
        _isDoneLoading.value = done
    }


    fun updateSelectedAppIcon(newAppIcon: AppIcon) {
        _selectedAppIcon.value = newAppIcon
    }

    fun saveTutorial(value: Boolean, prefKey: String) {
        SharedPrefUtil.save(value, prefKey)
        getTutorialState(prefKey)
    }

    fun getTutorialState(prefKey: String): LiveData<Boolean> {
        _tutorialState.value = SharedPrefUtil.loadBoolean(prefKey)
        return tutorialState
    }

    fun resetState() {
        _tutorialState.value = false
    }

    /**
     * Unlike resetState, also sets isDoneLoading back to false; neither touches SharedPrefUtil.
     */
    fun reset() {
        _isDoneLoading.value = false
        _tutorialState.value = false
    }


}
