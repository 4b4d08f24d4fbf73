package com.telrero.dailyfixme.scenes.quotes

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.telrero.dailyfixme.DfmAppWidgetHabitsAndGoals
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.adapters.AccountSwitcherAdapter
import com.telrero.dailyfixme.database.DatabaseSingleton
import com.telrero.dailyfixme.database.entities.DbProfile
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.scenes.addbusiness.AddBusinessFragment
import com.telrero.dailyfixme.scenes.container.ContainerAbstract
import com.telrero.dailyfixme.scenes.container.LoggedInContainerActivity
import com.telrero.dailyfixme.utils.FragmentTransition
import com.telrero.dailyfixme.utils.ProfileSwipeCallbacks
import com.telrero.dailyfixme.utils.ProfileUtil
import com.telrero.dailyfixme.utils.ThemeUtil
import com.telrero.dailyfixme.viewmodels.ChatTempViewModel
import com.telrero.dailyfixme.viewmodels.ChatViewModel
import com.telrero.dailyfixme.viewmodels.MatrixViewModel
import com.telrero.dailyfixme.viewmodels.NoticeboardViewModel
import com.telrero.dailyfixme.viewmodels.UnreadCountViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AccountSwitcherFragment : BottomSheetDialogFragment() {

    internal val unreadCountViewModel: UnreadCountViewModel by activityViewModels()
    private val matrixViewModel: MatrixViewModel by activityViewModels()
    private val chatTempViewModel: ChatTempViewModel by activityViewModels()
    private val chatViewModel: ChatViewModel by activityViewModels()
    private val noticeboardViewModel: NoticeboardViewModel by activityViewModels()

    internal lateinit var recyclerView: RecyclerView
    private lateinit var addAccountButtonContainer: ViewGroup

    private val themedElements = mapOf(
        Pair(R.id.company_switcher_fragment, ViewTheme.BG_SHAPE_COLOUR_REPAINT_BG),

        Pair(R.id.switcher_handle, ViewTheme.BG_SHAPE_COLOUR_REPAINT_PRIMARY),
        Pair(R.id.switcher_rule, ViewTheme.BG_COLOUR_PRIMARY),

        Pair(R.id.switcher_plus_button_background, ViewTheme.DFM_IMAGE_BUTTON_PRIMARY),
        Pair(R.id.switcher_plus_button_foreground, ViewTheme.DFM_IMAGE_BUTTON_TERTIARY_HIGHLIGHT),

        Pair(R.id.switcher_add_new_text, ViewTheme.TEXT_PRIMARY),
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.TransparentBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.company_switcher_fragment, container, false)

        ThemeUtil.applyTheme(view, themedElements)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        recyclerView = view.findViewById(R.id.switcher_account_recycler)
        addAccountButtonContainer = view.findViewById(R.id.switcher_add_account_button_container)

        loadCurrentProfiles()

        addAccountButtonContainer.setOnClickListener {
            onNewCodeEntryRequested()
        }

        val callback = ProfileSwipeCallbacks(this)
        val touchHelper = ItemTouchHelper(callback)
        touchHelper.attachToRecyclerView(recyclerView)
    }

    private fun loadCurrentProfiles() {
        val uiActivity = activity ?: return

        val allUnreads = unreadCountViewModel.unreadCountPerDbId
        lifecycleScope.launch(Dispatchers.IO) {
            val database = DatabaseSingleton.getInstance(uiActivity.applicationContext)
            val profiles = database.profileDao().getProfilesWithThemes().toMutableList()

            this.launch(Dispatchers.Main) {
                recyclerView.layoutManager = LinearLayoutManager(requireContext())
                recyclerView.adapter = AccountSwitcherAdapter(
                    this@AccountSwitcherFragment,
                    profiles,
                    allUnreads
                )
            }
        }
    }

    private fun onNewCodeEntryRequested() {
        dismiss()
        (activity as? ContainerAbstract)?.let {
            val fadeInTransition = FragmentTransition.Factory.withCrossFade()
            it.pushFragment(AddBusinessFragment(), fadeInTransition)
        }
    }

    fun swapProfiles(profile: DbProfile, dismissList: Boolean) {
        val uiActivity = activity as? LoggedInContainerActivity ?: return

        ThemeUtil.captureThemeForLaterAnimation()

        lifecycleScope.launch(Dispatchers.IO) {
            DfmAppWidgetHabitsAndGoals.clearWidgetUpdateMemory()

            val database = DatabaseSingleton.getInstance(uiActivity.applicationContext)

            ProfileUtil.setActiveProfileDbId(profile.id)
            ProfileUtil.clearCachedProfileData()
            ThemeUtil.clearCachedThemeData()
            ProfileUtil.clearPremiumQuoteDao()
            ProfileUtil.initialiseProfileIfNeeded(coroutineContext, database)
            // Mark the pending theme as updated so the colour change can be animated
            ThemeUtil.manuallyMarkPendingThemeAsUpdated()

            ProfileUtil.clearChatReadReceipts()

            uiActivity.clearSessionViewModels()

            launch(Dispatchers.Main) {
                uiActivity.cache?.restart()
                unreadCountViewModel.notifyObservers()

                ThemeUtil.getPendingAnimationStartAndGradient()?.let { (startColour, gradient) ->
                    uiActivity.animateThemeFrom(startColour.toTheme(), gradient)
                }

                if (dismissList)
                    dismiss()

                uiActivity.switchAccountAndFireTopFragmentRegainFocus()

                DfmAppWidgetHabitsAndGoals.fetchLatestCheckIns()
            }
        }
    }

    fun onAllProfileUnreadsUpdated(unreadsPerDbId: Map<Int, Int>) {
        (recyclerView.adapter as? AccountSwitcherAdapter)?.onAllProfileUnreadsUpdated(unreadsPerDbId)
    }

    fun onProfileSwiped(index: Int) {
        val adapter = recyclerView.adapter as AccountSwitcherAdapter

        if (adapter.itemCount < 2) {
            Toast.makeText(
                requireContext(),
                R.string.remove_account_cannot_remove_last,
                Toast.LENGTH_SHORT
            ).show()
            adapter.notifyItemChanged(index)
            return
        }

        val onRemoveClicked = DialogInterface.OnClickListener { _, _ ->
            val uiActivity = activity as? ContainerAbstract ?: return@OnClickListener

            val item = adapter.getItemAt(index)
            val wasActive = item.id == ProfileUtil.activeProfileId
            adapter.removeItemAt(index)

            lifecycleScope.launch(Dispatchers.IO) {
                val database = DatabaseSingleton.getInstance(uiActivity.applicationContext)
                database.profileDao().deleteProfileData(listOf(item))

                // If the active profile wasn't deleted, we don't need to do anything.
                // Otherwise switch to the first remaining profile, if there is one.
                val allProfilesAfterDeletion = database.profileDao().getProfilesWithThemes()
                if (wasActive && allProfilesAfterDeletion.isNotEmpty()) {
                    val newActiveProfile = allProfilesAfterDeletion.first().profile
                    launch(Dispatchers.Main) {
                        swapProfiles(newActiveProfile, false)
                    }
                }
            }
        }
        val onCancel = DialogInterface.OnClickListener { _, _ ->
            adapter.notifyItemChanged(index)
        }

        AlertDialog.Builder(requireContext())
            .setTitle(R.string.remove_account)
            .setMessage(R.string.remove_account_detail_message)
            .setPositiveButton(R.string.remove, onRemoveClicked)
            .setNegativeButton(R.string.cancel_button, onCancel)
            .show()
    }
}
