/*
 * Lets the user pick another employee to take over a chat, then asks the presenter to transfer
 * ownership. newInstance stores the chat and owner uuids in the arguments. setupUI builds the list
 * of eligible employees from chatTempViewModel, and the adapter reports each pick through
 * onSelectionChanged. That method stores the pick in the same view model and swaps the button
 * icon. The button then either opens a confirmation dialog or goes back, depending on whether a
 * pick exists, and the presenter answers through setLoading, ownershipChanged and
 * ownershipChangeFailed.
 */
package com.telrero.dailyfixme.scenes.chatchangeowner

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.databinding.FragmentChatSelectNewAdminBinding
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.models.EmployeeDetails
import com.telrero.dailyfixme.scenes.container.ContainableFragment
import com.telrero.dailyfixme.scenes.container.ContainerAbstract
import com.telrero.dailyfixme.utils.AlertDialogUtil
import com.telrero.dailyfixme.utils.LayoutUtil
import com.telrero.dailyfixme.utils.visible
import com.telrero.dailyfixme.utils.visibleIf
import com.telrero.dailyfixme.viewmodels.ChatTempViewModel
import com.telrero.dailyfixme.viewmodels.ChatViewModel

class ChatSelectNewAdminFragment : ContainableFragment(), ChatSelectNewAdminAdapter.ChatSelectNewAdminActionHandler, ChatSelectNewAdminView {
    private lateinit var binding: FragmentChatSelectNewAdminBinding
    override val isRootFragment: Boolean
        get() = false
    override val showsNavbar: Boolean
        get() = false
    override val layoutId: Int
        get() = R.layout.fragment_chat_select_new_admin
    override val rootLayoutId: Int
        get() = R.layout.fragment_chat_select_new_admin
    /**
     * Pairs view ids with the theme style each of those views should get.
     */
    override var themedElements: Map<Int, ViewTheme> = mapOf(
        R.id.toolbar_header to ViewTheme.TOOLBAR,
        R.id.button_select to ViewTheme.DFM_IMAGE_BUTTON_LAYERED_COMPANY_BG_ON_PRIMARY_PERSONAL_PRIMARY_ON_WHITE
    )
    private val chatTempViewModel: ChatTempViewModel by activityViewModels()
    private val chatViewModel: ChatViewModel by activityViewModels()
    /**
     * Created with this fragment as its view, so the presenter's callbacks land in the overrides
     * below.
     */
    private val presenter: ChatSelectNewAdminPresenter =
        ChatSelectNewAdmin(this)

    companion object {
        private const val CHAT_UUID = "chatUuid"
        private const val CHAT_OWNER_UUID = "chatOwnerUuid"

        // Both uuids travel in the arguments bundle; the methods below read them back and quietly
        // do nothing if the one they need is missing.
        fun newInstance(chatUuid: String, chatOwnerUuid: String): ChatSelectNewAdminFragment {
            return ChatSelectNewAdminFragment().apply {
                arguments = bundleOf(CHAT_UUID to chatUuid, CHAT_OWNER_UUID to chatOwnerUuid)
            }
        }
    }

    override fun setupUI() {
        // Without the owner uuid no adapter is set and the list stays empty.
        arguments?.getString(CHAT_OWNER_UUID)?.let { chatOwnerId ->
            val allEmployees = chatTempViewModel.editChatUsers
            // couldOwnThisChat is nullable, and null counts as not eligible.
            val eligibleEmployees = allEmployees.filter { it.couldOwnThisChat == true }
            // If the only eligible employee is the current owner, for example a list of one whose
            // uuid equals chatOwnerId, nobody else can take over, so the empty-state layout is
            // shown; the adapter is still set with that one entry.
            if (eligibleEmployees.size == 1 && eligibleEmployees[0].uuid == chatOwnerId) {
                binding.layoutNoUsersForAdmin.visible()
            }
            binding.recyclerPeople.adapter =
                ChatSelectNewAdminAdapter(eligibleEmployees, chatOwnerId, this)
        }
    }

    override fun setupButtons(view: View) {
        // Clears any pick left in the activity-scoped view model, so a stale choice from an
        // earlier visit cannot be confirmed.
        chatTempViewModel.setChatEditNewAdmin(null)
        binding.buttonSelect.setOnClickListener {
            // With no pick the button acts as a close button and goes back; with one it asks for
            // confirmation first.
            if (chatTempViewModel.chatEditNewAdminSelection != null) {
                context?.let { activity ->
                    AlertDialogUtil.showSingleInstance(
                        activity,
                        getString(R.string.chat_assign_new_admin),
                        getString(R.string.chat_assign_new_admin_message),
                        getString(R.string.confirm_button),
                        {_, _ ->
                            arguments?.getString(CHAT_UUID)?.let { chatUuid ->
                                chatTempViewModel.chatEditNewAdminSelection?.uuid?.let {
                                    // Ownership changes only when both the chat uuid argument and
                                    // the picked employee's uuid are present; the cancel handler
                                    // does nothing.
                                    chatEditNewAdminUuid ->
                                    presenter.changeOwnership(chatUuid, chatEditNewAdminUuid)
                                }
                            }
                        },
                        getString(R.string.cancel_button),
                        {_, _ ->

                        },
                        true
                    )
                }

            } else {
                (activity as? ContainerAbstract)?.onBackPressed()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // The binding is assigned here because setupUI, setupButtons and the callbacks below all
        // read it.
        binding = DataBindingUtil.inflate(
            layoutInflater,
            layoutId,
            container,
            attachToRoot
        ) as FragmentChatSelectNewAdminBinding

        val view = binding.root

        super.onCreateView(inflater, container, savedInstanceState)
        applyTheme(view)
        return view
    }

    /**
     * Called by the adapter; null means the pick was cleared, and the icon then shows close to
     * match the button going back.
     */
    override fun onSelectionChanged(details: EmployeeDetails?) {
        chatTempViewModel.setChatEditNewAdmin(details)
        if (details == null) {
            val backArrow = ResourcesCompat.getDrawable(
                resources, R.drawable.close, null)
            binding.buttonSelect.setImageDrawable(backArrow)
        } else {
            val checkArrow = ResourcesCompat.getDrawable(
                resources, R.drawable.check, null)
            binding.buttonSelect.setImageDrawable(checkArrow)
        }
    }

    /**
     * The chat is recorded through addDeletedChat on the activity-scoped chatViewModel, which
     * outlives this fragment.
     */
    override fun ownershipChanged() {
        arguments?.getString(CHAT_UUID)?.let { chatUuid ->
            chatViewModel.addDeletedChat(chatUuid)
        }
        // Pops three back-stack entries from the activity's fragment manager; nothing is popped if
        // the fragment has no activity.
        for (i in 0 until 3) {
            activity?.supportFragmentManager?.popBackStack()
        }
    }

    override fun ownershipChangeFailed() {
        (activity as? ContainerAbstract)?.let { activity ->
            val string = getString(R.string.form_error_title)
            // Only a generic error title is shown, and only when the host is a ContainerAbstract.
            LayoutUtil.simpleToast(string, activity)
        }
    }

    override fun setLoading(loading: Boolean) {
        // Shows or hides the loading overlay included in the layout.
        binding.layoutLoading.root.visibleIf(loading)
    }
}
