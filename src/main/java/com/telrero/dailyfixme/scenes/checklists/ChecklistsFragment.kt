package com.telrero.dailyfixme.scenes.checklists

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.databinding.FragmentChecklistsBinding
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.models.Checklist
import com.telrero.dailyfixme.models.ChecklistSetCompletionPayload
import com.telrero.dailyfixme.models.Task
import com.telrero.dailyfixme.scenes.checkliststemplates.ChecklistTemplatesFragment
import com.telrero.dailyfixme.scenes.checklistsview.ChecklistsViewFragment
import com.telrero.dailyfixme.scenes.container.ContainableFragment
import com.telrero.dailyfixme.traits.ChecklistItemActionListener
import com.telrero.dailyfixme.traits.ChecklistSetToComplete
import com.telrero.dailyfixme.utils.FragmentTransition
import com.telrero.dailyfixme.utils.gone
import com.telrero.dailyfixme.utils.visible
import com.telrero.dailyfixme.viewmodels.ChecklistViewModel

/**
 * [ChecklistsFragment] : The main View controller for the User's Checklists scene.
 *
 * The fragment view consists of a header at the top for page heading and tabs, a recyclerview
 * for showing checklists, and an "Add Checklist" button.
 *
 * The view will provide functionality to add checklists by navigating to ChecklistTemplateFragment,
 * toggling which checklists are shown as active/completed, and viewing and interacting with specific
 * duties of each checklist.
 */
class ChecklistsFragment : ContainableFragment(), ChecklistItemActionListener, ChecklistsView,
    ChecklistSetToComplete {

    /**
     * Scoped to the activity, so the checklists and the filter persist while other fragments are
     * pushed and this one is shown again.
     */
    private val checklistViewModel: ChecklistViewModel by activityViewModels()
    private lateinit var binding : FragmentChecklistsBinding
    override val layoutId: Int                   = R.layout.fragment_checklists
    override val rootLayoutId: Int               = R.id.fragment_checklists
    override val isRootFragment : Boolean        = true
    override val showsNavbar: Boolean            = true
    override var themedElements : Map<Int, ViewTheme> = mapOf(
        Pair(R.id.layout_checklist_toggle, ViewTheme.TOGGLE_CONTAINER),
        Pair(R.id.toolbar_header, ViewTheme.TOOLBAR),
        Pair(R.id.button_add_checklist, ViewTheme.DFM_IMAGE_BUTTON_LAYERED_COMPANY_BG_ON_PRIMARY_PERSONAL_PRIMARY_ON_WHITE),
        Pair(R.id.button_active, ViewTheme.DFM_WIDGET_BUSINESS_PRIMARY_PERSONAL_WHITE_ON_BLACK),
        Pair(R.id.button_completed, ViewTheme.DFM_WIDGET_BUSINESS_PRIMARY_PERSONAL_WHITE_ON_BLACK),
        Pair(R.id.header_underline, ViewTheme.BG_COLOUR_PERSONAL_NULL_COMPANY_BG),
        Pair(R.id.progress_loading, ViewTheme.LOADING_INDICATOR),
    )


    private val presenter: ChecklistsPresenter = Checklists(this)

    companion object {

        /**
         * Creates the fragment with the uuid of a checklist item to open once the UI is set up.
         */
        fun newInstance(checklistUuid: String): ChecklistsFragment {
            val checklistsFragment            = ChecklistsFragment()
            // This key must match the one read and cleared in setupUI.
            checklistsFragment.arguments = bundleOf(Pair("CHECKLIST_ITEM_UUID", checklistUuid))
            return checklistsFragment
        }


    }


    /**
     *  Removes the top margin from the checklist header.
     */
    override fun applyWindowInsets() {
        rootView?.apply {
            findViewById<View>(R.id.layout_checklist_header).layoutParams.apply {
                // Safe cast: if the header's layout params carry no margins, the margin is left
                // unchanged.
                val params = (this as? ViewGroup.MarginLayoutParams)
                params?.topMargin = 0
            }
        }
    }


    /**
     *  Sets the tab selection from the view model filter, opens a checklist item passed in the
     *  arguments, and shows the cached checklists or fetches them through the presenter.
     */
    override fun setupUI() {
        // Setup binding flags
        val currentFilter = checklistViewModel.viewFilter
        // Tab state comes from the view model, not the views, so it matches the list that is
        // cached or about to be fetched.
        binding.buttonActive.isSelected = (currentFilter == ChecklistViewFilter.ACTIVE)
        binding.buttonCompleted.isSelected = (currentFilter == ChecklistViewFilter.COMPLETED)

        // Check to push a view for navigation, clear argument afterwards
        arguments?.getString("CHECKLIST_ITEM_UUID")?.apply {
            // Cleared before pushing, so a later setupUI on this instance finds no uuid and does
            // not open the same checklist again.
            arguments?.clear()
            pushFragmentCallback(
                ChecklistsViewFragment.newInstance(this, null),
                FragmentTransition.Factory.withCrossFade()
            )
        }

        // Check Checklist list in viewmodel first for persistence across fragments, otherwise
        // fetch through the presenter
        if(checklistViewModel.checklists == null || checklistViewModel.hasPendingUpdate) {
            // A fetch leaves the recycler alone here; onChecklistFetched stores the result and
            // then calls setupRecycler.
            if(checklistViewModel.viewFilter == ChecklistViewFilter.ACTIVE)
                presenter.fetchActiveChecklists()
            else
                presenter.fetchCompletedChecklists()
        } else {
            // Setup Recycler
            setupRecycler()
        }
    }


    /**
     * Sets the listeners for the tab toggles, the add/create checklist buttons and the retry button.
     */
    override fun setupButtons(view: View) {
        // Keep the super call so the base fragment's own button setup still runs.
        super.setupButtons(view)
        binding.buttonActive.setOnClickListener { toggleTabSelection(ChecklistViewFilter.ACTIVE) }
        binding.buttonCompleted.setOnClickListener { toggleTabSelection(ChecklistViewFilter.COMPLETED) }
        binding.buttonAddChecklist.setOnClickListener {
            pushFragmentCallback(ChecklistTemplatesFragment(), FragmentTransition.Factory.withCrossFade())
        }
        binding.cardAddChecklist.setOnClickListener {
            pushFragmentCallback(ChecklistTemplatesFragment(), FragmentTransition.Factory.withCrossFade())
        }
        binding.buttonRetry.setOnClickListener {
            if(checklistViewModel.viewFilter == ChecklistViewFilter.ACTIVE)
                presenter.fetchActiveChecklists()
            else
                presenter.fetchCompletedChecklists()
        }
        binding.buttonCreateChecklist.setOnClickListener {
            pushFragmentCallback(ChecklistTemplatesFragment(), FragmentTransition.Factory.withCrossFade())
        }
    }


    /**
     * Clicking on a toggle button will fetch a new batch of checklists for the active or
     * completed state. Updates view model checklist list filter reference.
     * @param selection [ChecklistViewFilter] reference demonstrating which state was toggled
     */
    private fun toggleTabSelection(selection : ChecklistViewFilter) {
        // Only switching to the other tab changes state and refetches. Tapping the tab that is
        // already selected does nothing.
        if(binding.buttonActive.isSelected && selection == ChecklistViewFilter.COMPLETED) {
            binding.buttonCompleted.isSelected = true
            binding.buttonActive.isSelected = false
            checklistViewModel.setFilter(ChecklistViewFilter.COMPLETED)
            presenter.fetchCompletedChecklists()
            return
        }
        if(binding.buttonCompleted.isSelected && selection == ChecklistViewFilter.ACTIVE) {
            binding.buttonCompleted.isSelected = false
            binding.buttonActive.isSelected = true
            checklistViewModel.setFilter(ChecklistViewFilter.ACTIVE)
            presenter.fetchActiveChecklists()
            return
        }
    }


    /**
     * Initialises the adapter and sets the fragment instance as the listener callback for the
     * adapter. Uses the view model filter to decide what state to show (active/completed).
     */
    private fun setupRecycler() {
        // With no checklists in the view model this returns early, so the loading layout stays
        // visible.
        val checklistAdapter = ChecklistAdapter(checklistViewModel.viewFilter, this, lifecycle) { task, users ->
            pushFragmentCallback(ChecklistUserMemberFragment.newInstance(task, users), FragmentTransition.Factory.withCrossFade())
        }
        // Get checklists from the view model in this activity scope, return if null
        val checklists: List<Checklist> = checklistViewModel.checklists
            ?: return
        // Checklists could be empty for both completed and active, still allow adding checkldists
        gone(binding.layoutLoading)
        // An empty list leaves the recycler's adapter as it was. invalidateAll still re-evaluates
        // the bound expressions against the view model.
        if(checklists.isNotEmpty()) {
            binding.recyclerViewChecklists.adapter = checklistAdapter
            binding.recyclerViewChecklists.layoutManager = LinearLayoutManager(context)
            checklistAdapter.setChecklists(checklists)
        }
        binding.invalidateAll()
    }


    /**
     * Inflates the data-bound layout, attaches the view model and applies the theme.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding must be assigned before super.onCreateView and before any setup touches it,
        // or the lateinit access throws.
        this.binding             = DataBindingUtil.inflate(layoutInflater, this.layoutId, container, attachToRoot)
        this.binding.viewModel   = this.checklistViewModel
        // With a lifecycle owner set, LiveData used in binding expressions updates the views
        // automatically.
        this.binding.lifecycleOwner = viewLifecycleOwner
        val view                 = binding.root
        super.onCreateView(inflater, container, savedInstanceState)
        applyTheme(view)
        return view
    }


    // Fragment Interaction Listeners

    override fun onViewDetails(checklist: Checklist) {
        // The detail fragment gets no arguments here; the selected checklist goes through the
        // shared view model instead.
        checklistViewModel.viewChecklist(checklist, true)
        pushFragmentCallback(ChecklistsViewFragment(), FragmentTransition.Factory.withCrossFade())
    }


    // Asks for confirmation, then sends the new completion status of the task to the presenter.
    override fun onTaskCompletionStatusChanged(checklistUuid: String, task: Task, completed: Boolean) {
        // Guards requireActivity, which would throw while the fragment is detached.
        if(getActivity() == null)
            return
        showConfirmationDialog(
            requireActivity(),
            completed) { _, _ ->
            task.uuid?.apply {
                presenter.setAssignedItemToComplete(
                    checklistUuid,
                    ChecklistSetCompletionPayload(this, completed)
                )
            }
        }
    }


    /**
     * Callback for fetched checklists. Stores them in the view model and refreshes the list.
     */
    override fun onChecklistFetched(checklists: List<Checklist>?) {
        // A null result returns early without touching the list or the loading layout.
        checklists?.apply {
            checklistViewModel.updateChecklistInView(this)
        } ?: return
        setupRecycler()
    }


    /**
     * Callback method for a successfull update to a checklist.
     */
    override fun onTaskCompletionUpdated(checklistUuid: String, itemUuid: String, completed: Boolean) {
        // A null result, or one with a null first element, leaves the list unchanged.
        val user = checklistViewModel.setChecklistTaskCompletionStatusForCurrentUser(checklistUuid, itemUuid, completed)
        user?.first?.apply{
            // If the view model reports a changed completion state, the list for the current
            // filter is fetched again. Otherwise only that checklist's row is updated in place.
            if(checklistViewModel.isChecklistCompletionChanged(this)) {
                if(checklistViewModel.viewFilter == ChecklistViewFilter.ACTIVE)
                    presenter.fetchActiveChecklists()
                else
                    presenter.fetchCompletedChecklists()
            } else
                (binding.recyclerViewChecklists.adapter as? ChecklistAdapter)?.updateChecklist(this)
        }
    }


    override fun onFetchingData() {
        // The spinner and the retry button are mutually exclusive; onChecklistFetchFailed swaps
        // them back.
        visible(binding.progressLoading)
        gone(binding.buttonRetry)
        visible(binding.layoutLoading)
    }


    /**
     * Primary callback for erroneous situations.
     */
    override fun onChecklistFetchFailed() {
        // The loading layout stays visible, with the spinner replaced by the retry button.
        gone(binding.progressLoading)
        visible(binding.buttonRetry)
    }


}
