/*
 * Displays and edits a chat's notification schedule as a start time and an end time, each changed
 * with plus and minus buttons. The presenter is built with this fragment as its view, runs the
 * fetch and update requests, and reports back through the ChatSettingsNotificationView callbacks
 * below. Those callbacks switch between the loading overlay and the content and hand each returned
 * filter to an activity-scoped view model, which the layout binds to and which holds the edited
 * times. A fetch starts in setupUI and again on Retry, and Save sends the view model's current
 * filter.
 */
package com.telrero.dailyfixme.scenes.chatsettingsnotifications

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.api.reponses.ChatNotificationSettingsResponse
import com.telrero.dailyfixme.databinding.FragmentChatSettingsNotificationsBinding
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.scenes.container.ContainableFragment
import com.telrero.dailyfixme.scenes.container.ContainerAbstract
import com.telrero.dailyfixme.utils.LayoutUtil
import com.telrero.dailyfixme.utils.gone
import com.telrero.dailyfixme.utils.visible
import com.telrero.dailyfixme.utils.visibleIf
import com.telrero.dailyfixme.viewmodels.ChatSettingsNotificationViewModel

class ChatSettingsNotificationsFragment : ContainableFragment(), ChatSettingsNotificationView {
    override val showsNavbar: Boolean = false
    override val isRootFragment: Boolean = false

    override val layoutId: Int = R.layout.fragment_chat_settings_notifications
    override val rootLayoutId: Int = R.id.fragment_chat_settings_notifications

    /**
     * Scoped to the activity rather than this fragment, so the filter state lives in the view
     * model and outlasts this fragment's view.
     */
    private val chatSettingsNotificationViewModel : ChatSettingsNotificationViewModel by activityViewModels()

    private val presenter = ChatSettingsNotification(this)

    private lateinit var binding: FragmentChatSettingsNotificationsBinding

    /**
     * View ids mapped to themes; applyTheme(view) in onCreateView styles these views with them.
     */
    override var themedElements: Map<Int, ViewTheme> = mapOf(
        Pair(R.id.toolbar_header, ViewTheme.TOOLBAR),
        Pair(R.id.button_back,
            ViewTheme.DFM_IMAGE_BUTTON_LAYERED_COMPANY_BG_ON_PRIMARY_PERSONAL_PRIMARY_ON_WHITE),
        Pair(R.id.button_start_time_minus, ViewTheme.DFM_IMAGE_BUTTON_WHITE_ON_BLACK),
        Pair(R.id.button_start_time_plus, ViewTheme.DFM_IMAGE_BUTTON_WHITE_ON_BLACK),
        Pair(R.id.button_end_time_minus, ViewTheme.DFM_IMAGE_BUTTON_WHITE_ON_BLACK),
        Pair(R.id.button_end_time_plus, ViewTheme.DFM_IMAGE_BUTTON_WHITE_ON_BLACK)
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // binding is lateinit and is assigned before super.onCreateView, so any handler or
        // callback that reads it before this line would throw
        // UninitializedPropertyAccessException.
        binding = DataBindingUtil.inflate(layoutInflater, layoutId, container, attachToRoot)
        val view = binding.root
        // Uses the view's lifecycle owner so bound LiveData stops updating the layout once the
        // view is destroyed, even if the fragment stays alive.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = chatSettingsNotificationViewModel

        super.onCreateView(inflater, container, savedInstanceState)
        applyTheme(view)
        return view
    }

    override fun setupUI() {
        // fetch chat notification filter
        presenter.fetchChatNotificationFilter()
    }

    override fun setupButtons(view: View) {
        // button back
        binding.buttonBack.setOnClickListener {
            ((activity) as? ContainerAbstract)?.onBackPressed()
        }

        // button start time plus
        binding.buttonStartTimePlus.setOnLongClickListener {
            // Each time button works only on long press and passes itself, whether it edits the
            // start or end time, and whether it increments.
            chatSettingsNotificationViewModel
                .onTimeChangedLongClick(binding.buttonStartTimePlus,
                    isStartTime = true, isIncrement = true)
            // Returning true consumes the long press, so no ordinary click follows it.
            true
        }
        // button start time minus
        binding.buttonStartTimeMinus.setOnLongClickListener {
            chatSettingsNotificationViewModel
                .onTimeChangedLongClick(binding.buttonStartTimeMinus,
                    isStartTime = true, isIncrement = false)
            true
        }
        // button end time plus
        binding.buttonEndTimePlus.setOnLongClickListener {
            chatSettingsNotificationViewModel
                .onTimeChangedLongClick(binding.buttonEndTimePlus,
                    isStartTime = false, isIncrement = true)
            true
        }
        // button end time minus
        binding.buttonEndTimeMinus.setOnLongClickListener {
            chatSettingsNotificationViewModel
                .onTimeChangedLongClick(binding.buttonEndTimeMinus,
                    isStartTime = false, isIncrement = false)
            true
        }

        // button retry
        binding.layoutLoading.buttonRetry.setOnClickListener {
            // fetch chat notification filter again
            presenter.fetchChatNotificationFilter()
        }

        // button save
        binding.buttonSaveNotificationSchedule.setOnClickListener {
            // get filter with server ready time
            val chatFilter = chatSettingsNotificationViewModel.getFilterWithServerReadyTime()
            // update chat notification filter
            if (chatFilter != null){
                // Only reached when the view model returns a non-null filter; with null, Save does
                // nothing.
                presenter.updateChatNotificationFilter(chatFilter)
            }
        }
    }

    /**
     * The overlay and its progress bar are shown with either argument, and Retry is hidden. Only
     * the content and Save button follow the flag, so with false the overlay stays until
     * onFinishedLoading or an update failure hides it.
     */
    override fun onLoading(isLoading: Boolean) {
        binding.layoutLoading.buttonRetry.gone()
        binding.layoutLoading.progressLoading.visible()
        binding.layoutLoading.root.visible()
        binding.layoutChatFilterContent.visibleIf(!isLoading)
        binding.buttonSaveNotificationSchedule.visibleIf(!isLoading)
    }

    /**
     * On success this shows the content and Save and hides the overlay. On failure it keeps the
     * overlay with Retry showing. The progress bar is hidden in both cases.
     */
    private fun onFinishedLoading(isSuccess: Boolean) {
        binding.layoutChatFilterContent.visibleIf(isSuccess)
        binding.buttonSaveNotificationSchedule.visibleIf(isSuccess)
        binding.layoutLoading.root.visibleIf(!isSuccess)
        binding.layoutLoading.buttonRetry.visibleIf(!isSuccess)
        binding.layoutLoading.progressLoading.gone()
    }

    override fun onChatNotificationFilterFetched(chatFilterFetchResponse: ChatNotificationSettingsResponse?) {
        onFinishedLoading(true)
        // A null response gives a null filter through the safe call, and that null is passed on to
        // the view model.
        chatSettingsNotificationViewModel.setInitialFilter(chatFilterFetchResponse?.filter)
    }

    override fun onChatNotificationFilterFetchFailed() {
        onFinishedLoading(false)
    }

    override fun onChatNotificationFilterUpdated(chatFilterUpdatedResponse: ChatNotificationSettingsResponse) {
        onFinishedLoading(true)
        // If the fragment is no longer attached, this returns after restoring the views, so no
        // toast, view-model update or back navigation happens.
        val activity = getActivity() ?: return
        // simple toast
        LayoutUtil.simpleToast(getString(R.string.chat_settings_notification_updated), activity)
        // set up initial filter
        chatSettingsNotificationViewModel.setInitialFilter(chatFilterUpdatedResponse.filter)
        // go back
        ((activity) as? ContainerAbstract)?.onBackPressed()
    }

    /**
     * Only hides the overlay. It shows no Retry button and no message.
     */
    override fun onChatNotificationFilterUpdateFailed() {
        binding.layoutLoading.root.gone()
    }

}
