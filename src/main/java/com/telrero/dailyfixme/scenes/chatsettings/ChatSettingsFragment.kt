/*
 * Shows a chat settings screen whose buttons either push further settings screens or close the
 * screen. The layout is inflated through data binding, themed, and then handed to the base
 * container logic. The backup button shows a progress indicator and checks for backups off the
 * main thread. Depending on whether any backup is found, it pushes the restore screen or the
 * security setup screen.
 */
package com.telrero.dailyfixme.scenes.chatsettings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.databinding.FragmentChatSettingsBinding
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.scenes.chatsecurity.ChatRestoreFragment
import com.telrero.dailyfixme.scenes.chatsecurity.ChatSecurityFragment
import com.telrero.dailyfixme.scenes.chatsettingsnotifications.ChatSettingsNotificationsFragment
import com.telrero.dailyfixme.scenes.container.ContainableFragment
import com.telrero.dailyfixme.scenes.container.ContainerAbstract
import com.telrero.dailyfixme.utils.FragmentTransition
import com.telrero.dailyfixme.utils.gone
import com.telrero.dailyfixme.utils.visible
import com.telrero.dailyfixme.viewmodels.MatrixViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.gallarel.android.sdk.api.session.crypto.keysbackup.toKeysVersionResult

/**
 * A fragment that lists settings related to the Matrix integration
 */
class ChatSettingsFragment: ContainableFragment() {
    /**
     * Assigned in onCreateView before super.onCreateView runs, so anything the base class calls
     * from there already sees it set; reading it earlier throws.
     */
    private lateinit var binding: FragmentChatSettingsBinding

    override val layoutId = R.layout.fragment_chat_settings
    override val rootLayoutId = R.id.fragment_chat_settings
    override var isRootFragment = false
    override var showsNavbar = false

    private val matrixViewModel: MatrixViewModel by activityViewModels()

    /**
     * Keys are view ids in this layout, each paired with the theme style that applyTheme can give
     * that view.
     */
    override var themedElements: Map<Int, ViewTheme> = mapOf(
        R.id.toolbar_header             to ViewTheme.TOOLBAR,
        R.id.button_close               to ViewTheme.DFM_IMAGE_BUTTON_LAYERED_COMPANY_BG_ON_PRIMARY_PERSONAL_PRIMARY_ON_WHITE
    )

    /**
     * Wires the backup, notifications and close buttons
     */
    override fun setupButtons(view: View) {
        binding.buttonChatBackup.setOnClickListener { openApplicableBackupDialog() }
        binding.buttonChatNotifications.setOnClickListener {
            pushFragmentCallback(ChatSettingsNotificationsFragment(), FragmentTransition.Factory.withCrossFade())
        }
        // The safe cast means a click does nothing when the host activity is not a
        // ContainerAbstract.
        binding.buttonClose.setOnClickListener {
            (activity as? ContainerAbstract)?.onBackPressed()
        }
    }

    /**
     * Creates the layout
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflates with the fragment's own layoutInflater and the inherited attachToRoot flag
        // rather than the inflater passed in.
        binding = DataBindingUtil.inflate(layoutInflater, layoutId, container, attachToRoot)
        val view = binding.root
        super.onCreateView(inflater, container, savedInstanceState)

        applyTheme(view)

        return view
    }

    /**
     * Hides the restore progress indicator
     */
    override fun onDestroyView() {
        super.onDestroyView()

        // Hides the indicator shown when the backup button is pressed, since no other code in this
        // class hides it.
        binding.progressChatRestore.gone()
    }

    /**
     * Opens the restore screen if a backup exists, otherwise the security setup screen
     */
    private fun openApplicableBackupDialog(): Job {
        binding.progressChatRestore.visible()

        // The job is tied to the view lifecycle, so it is cancelled if the view is destroyed, and
        // the backup lookup runs on the IO dispatcher.
        return viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            val lastVersionResult = matrixViewModel.getLatestBackup()?.toKeysVersionResult()
            val activeBackup = matrixViewModel.activeBackup

            // Switches back to the main thread, because pushing a fragment is a UI operation.
            launch(Dispatchers.Main) {
                // The security screen opens only when both values are null; for example, no active
                // backup but an existing latest version still leads to the restore screen.
                if (activeBackup == null && lastVersionResult == null) {
                    pushFragmentCallback(ChatSecurityFragment(), FragmentTransition.Factory.withCrossFade())
                }
                else {
                    pushFragmentCallback(ChatRestoreFragment(), FragmentTransition.Factory.withCrossFade())
                }
            }
        }
    }

}
