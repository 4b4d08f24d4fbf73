/*
 * Shows a dialog where the user picks an app icon from those matching the profile's company, then
 * confirms a restart to apply it. The selected icon lives in the activity-scoped SharedViewModel.
 * onCreateView themes the layout and wires the buttons, then setupAppIcon seeds the view model
 * from the presenter and rebuilds the icon list whenever the selection changes. The confirm button
 * reads the current selection and asks for a restart. Confirming or cancelling records that the
 * icon prompt has been shown.
 */
package com.telrero.dailyfixme.scenes.customdialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.databinding.FragmentCustomDialogBinding
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.models.IconPrompt
import com.telrero.dailyfixme.scenes.changeappicon.AppIcon
import com.telrero.dailyfixme.scenes.changeappicon.AppIconAdapter
import com.telrero.dailyfixme.scenes.changeappicon.ChangeAppIconPresenter
import com.telrero.dailyfixme.scenes.changeappicon.ChangeAppIconPresenterImpl
import com.telrero.dailyfixme.scenes.changeappicon.ChangeAppIconView
import com.telrero.dailyfixme.scenes.container.BaseDialogFragment
import com.telrero.dailyfixme.scenes.container.ContainerAbstract
import com.telrero.dailyfixme.traits.AppIconUpdate
import com.telrero.dailyfixme.traits.HandlesAppIconActions
import com.telrero.dailyfixme.utils.AlertDialogUtil
import com.telrero.dailyfixme.utils.ProfileUtil
import com.telrero.dailyfixme.utils.visible
import com.telrero.dailyfixme.viewmodels.SharedViewModel

class CustomDialogFragment : BaseDialogFragment(), ChangeAppIconView, AppIconUpdate {
    private val presenter: ChangeAppIconPresenter = ChangeAppIconPresenterImpl(this)
    override val themedElements = mapOf(
        R.id.content_title to ViewTheme.TEXT_PERSONAL_PRIMARY_COMPANY_BLACK,
        R.id.user_icon_botton to ViewTheme.DFM_TEXT_BUTTON_WHITE_PRIMARY_PERSONAL_BLACK_COMPANY,
        R.id.cancel_button to ViewTheme.DFM_TEXT_BUTTON_CANCEL_OUTLINE,
    )

    /**
     * JvmName is required because the overridden property already generates a JVM getter called
     * getThemedElements; this function is exposed as themedElementsValue instead.
     */
    @JvmName("themedElementsValue") fun getThemedElements() = themedElements

    lateinit var binding: FragmentCustomDialogBinding
    lateinit var sharedViewModel: SharedViewModel
    /**
     * Stays null until the observer runs with a non-empty company UUID, so applyChangesAndRestart
     * uses a safe call.
     */
    var companyIconsAdapter: AppIconAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the root is returned to the framework rather than
        // attached here.
        binding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.fragment_custom_dialog,
            container,
            false
        )
        val root = binding.root
        applyTheme(root)
        hideSystemUi(dialog)

        setupButtons()
        setupAppIcon()

        return root
    }

    fun setupAppIcon() {
        // Scoping to the activity lets other fragments in the same activity see and change the
        // same selection.
        sharedViewModel = ViewModelProvider(requireActivity())[SharedViewModel::class.java]
        sharedViewModel.updateSelectedAppIcon(presenter.getSelectedAppIcon())
        // The confirm button starts disabled while the current icon is Me.
        if (presenter.getSelectedAppIcon() == AppIcon.Me) {
            binding.userIconBotton.isEnable(false)
        }

        val appIconUpdate = object : HandlesAppIconActions {
            override fun onAppIconSelected(appIcon: AppIcon) {
                // Picking any icon other than Me re-enables confirm, but picking Me does not
                // disable it again.
                if (appIcon != AppIcon.Me) {
                    binding.userIconBotton.isEnable(true)
                }
                sharedViewModel.updateSelectedAppIcon(appIcon)
            }
        }
        val appIcons = AppIcon.entries.toTypedArray()
        val companyUuid = ProfileUtil.getProfile()?.companyUuid
        // Runs on each selection change while the view is alive and builds a new adapter, so the
        // highlighted icon matches the latest value.
        sharedViewModel.getSelectedAppIcon().observe(viewLifecycleOwner) { selectedAppIcon ->
            if (!companyUuid.isNullOrEmpty()) {
                binding.companyRecyclerView.visible()
                var allValidIcon = mutableListOf<AppIcon>()
                appIcons.forEach { appIcon ->
                    if (appIcon.companyUuid.equals(companyUuid) || appIcon.companyUuid == "default") {
                        allValidIcon.add(appIcon)
                    }
                }
                // The list appears in the reverse of the enum's declaration order.
                allValidIcon = allValidIcon.reversed().toMutableList()

                companyIconsAdapter = AppIconAdapter(
                    requireContext(),
                    selectedAppIcon,
                    allValidIcon.toTypedArray(),
                    false,
                    appIconUpdate
                )
                binding.companyRecyclerView.adapter = companyIconsAdapter
            }


        }
    }

    fun setupButtons() {
        binding.userIconBotton.setOnClickListener {
            // Does nothing if the view model holds no selection yet.
            sharedViewModel.getSelectedAppIcon().value?.let { it1 -> showRestartDialog(it1) }

        }

        binding.cancelButton.setOnClickListener {
            // Cancelling counts as having shown the prompt before the dialog closes.
            IconPrompt.DataUtils.updateHasShownStatus(true)
            dismiss();
        }


    }

    private fun applyChangesAndRestart(appIcon: AppIcon) {
                companyIconsAdapter?.setSelectedAppIcon(appIcon)
                // If the host is not a ContainerAbstract, only the adapter's selection changes.
                val activity = activity as? ContainerAbstract ?: return
                updateAppIconAndRestart(appIcon, activity)
    }


    /**
     * Only the positive button applies the icon and records the prompt; "maybe later" changes
     * nothing.
     */
    private fun showRestartDialog(selectedAppIcon: AppIcon) {
        AlertDialogUtil.show(
            context = requireContext(),
            title = getString(R.string.app_name),
            message = getString(R.string.restart_to_apply_changes),
            positiveText = getString(R.string.restart_app),
            positiveListener = { _, _ ->
                applyChangesAndRestart(selectedAppIcon)
                IconPrompt.DataUtils.updateHasShownStatus(true)
            },
            negativeText = getString(R.string.maybe_later)
        )
    }
}
