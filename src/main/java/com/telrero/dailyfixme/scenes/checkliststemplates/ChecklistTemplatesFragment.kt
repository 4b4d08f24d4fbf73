/*
 * Shows the current user's own checklists as templates in a snapping list, with actions to view
 * one, start a new checklist from one, or open the full template list. On first setup it copies
 * the user-created checklists already held by the shared view model, then asks the presenter for
 * the opposite set to the current view filter. The presenter answers through the ChecklistsView
 * callbacks, which switch between loading, retry and list states. Fetched user-owned checklists
 * are appended to the cache, sorted by creation date and handed to ChecklistTemplateAdapter. When
 * setup runs again with a cache present, the list is rebuilt from it without fetching.
 */
package com.telrero.dailyfixme.scenes.checkliststemplates

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.databinding.FragmentChecklistTemplatesBinding
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.models.Checklist
import com.telrero.dailyfixme.scenes.checklists.ChecklistViewFilter
import com.telrero.dailyfixme.scenes.checklists.Checklists
import com.telrero.dailyfixme.scenes.checklists.ChecklistsPresenter
import com.telrero.dailyfixme.scenes.checklists.ChecklistsView
import com.telrero.dailyfixme.scenes.checklistsaddedit.ChecklistsAddEditFragment
import com.telrero.dailyfixme.scenes.checklistsview.ChecklistsViewFragment
import com.telrero.dailyfixme.scenes.container.ContainableFragment
import com.telrero.dailyfixme.scenes.container.ContainerAbstract
import com.telrero.dailyfixme.utils.FragmentTransition
import com.telrero.dailyfixme.utils.gone
import com.telrero.dailyfixme.utils.inVisible
import com.telrero.dailyfixme.utils.visible
import com.telrero.dailyfixme.viewmodels.ChecklistViewModel

class ChecklistTemplatesFragment : ContainableFragment(), ChecklistTemplateAdapter.ChecklistTemplateActionListener,
    ChecklistsView {

    private lateinit var binding: FragmentChecklistTemplatesBinding
    /**
     * Null means no load has started yet, which makes setupUI fetch. Empty means the load finished
     * with nothing, which shows the no-template layout. The field outlives view recreation.
     */
    private var cachedChecklists: MutableList<Checklist>? = null

    override val layoutId: Int = R.layout.fragment_checklist_templates
    override val rootLayoutId: Int = R.id.fragment_checklist_templates
    override val showsNavbar: Boolean = false

    private val checklistViewModel: ChecklistViewModel by activityViewModels()
    private val presenter: ChecklistsPresenter = Checklists(this)

    override var themedElements: Map<Int, ViewTheme> = mapOf(
        Pair(R.id.toolbar_header, ViewTheme.TOOLBAR),
        Pair(
            R.id.button_close,
            ViewTheme.DFM_IMAGE_BUTTON_LAYERED_COMPANY_BG_ON_PRIMARY_PERSONAL_PRIMARY_ON_WHITE
        ),
        Pair(R.id.progress_loading, ViewTheme.LOADING_INDICATOR)
    )

    override fun setupUI() {
        if (cachedChecklists == null) {
            // Takes a copy() of each checklist the current user created. If the view model holds
            // no list, the cache stays null.
            cachedChecklists = checklistViewModel.checklists
                ?.mapNotNull { if (it.isCreatedByCurrentUser) it.copy() else null }
                ?.toMutableList()

            // For example, with the filter on COMPLETED the active set is fetched, so the cache
            // ends up covering both sets.
            if (checklistViewModel.viewFilter == ChecklistViewFilter.COMPLETED) {
                presenter.fetchActiveChecklists()
            } else {
                presenter.fetchCompletedChecklists()
            }

        } else {
            setupRecycler()
        }
    }

    override fun setupButtons(view: View) {
        binding.cardAddChecklist.setOnClickListener {
            // The view model gets its new checklist before the add/edit fragment is pushed.
            checklistViewModel.createNewChecklist()
            pushFragmentCallback(
                ChecklistsAddEditFragment.newInstance(false, "NEW_CHECKLIST_ROOT"),
                FragmentTransition.Factory.withCrossFade()
            )
        }

        binding.buttonClose.setOnClickListener {
            (activity as? ContainerAbstract)?.onBackPressed()
        }

        binding.buttonViewAllTemplates.setOnClickListener {
            // Nothing happens while the cache is still null.
            cachedChecklists?.let {
                pushFragmentCallback(
                    ChecklistTemplateViewAllFragment.newInstance(it),
                    FragmentTransition.Factory.withCrossFade()
                )
            }
        }

        binding.buttonRetry.setOnClickListener {
            // Retry fetches the opposite set to the current view filter, as the first setup does.
            if (checklistViewModel.viewFilter == ChecklistViewFilter.COMPLETED) {
                presenter.fetchActiveChecklists()
            } else {
                presenter.fetchCompletedChecklists()
            }
        }
    }

    private fun setupRecycler() {
        gone(binding.layoutLoading)

        // The no-template layout is only ever made visible here, never hidden again by this
        // method.
        if (cachedChecklists.isNullOrEmpty()) {
            visible(binding.layoutNoTemplate)
        }

        // With a null cache, the list and the view-all button keep their current visibility.
        cachedChecklists?.let { checklists ->
            val sortedList =
                checklistViewModel.sortChecklistAccordingToCreatedDate(checklists)

            binding.recyclerTemplates.apply {
                adapter =
                    ChecklistTemplateAdapter(
                        sortedList,
                        this@ChecklistTemplatesFragment,
                        true,
                        lifecycle
                    )

                // PagerSnapHelper refuses a RecyclerView that already has a fling listener. This
                // guard lets setupRecycler run repeatedly on the same view.
                if (this.onFlingListener == null) {
                    PagerSnapHelper().attachToRecyclerView(this)
                }
            }

            visible(binding.recyclerTemplates)

            // Since checklists is the cache itself, the button shows exactly when at least one
            // template exists.
            if (checklists.isNotEmpty()) {
                visible(binding.buttonViewAllTemplates)
            } else {
                inVisible(binding.buttonViewAllTemplates)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // attachToRoot comes from the base class. The binding must exist before the buttons and
        // setup code use it.
        binding =
            DataBindingUtil.inflate(layoutInflater, layoutId, container, attachToRoot)

        binding.viewModel = checklistViewModel
        binding.lifecycleOwner = viewLifecycleOwner

        val v = binding.root

        // The base result is discarded, and the bound root is themed and returned instead.
        super.onCreateView(inflater, container, savedInstanceState)
        applyTheme(v)
        return v
    }

    override fun onViewTemplate(checklist: Checklist) {
        checklistViewModel.viewChecklist(checklist, true)

        pushFragmentCallback(
            ChecklistsViewFragment.newInstance(null, "NEW_CHECKLIST_ROOT"),
            FragmentTransition.Factory.withCrossFade()
        )
    }

    override fun onCreateChecklistFromTemplate(checklist: Checklist) {
        checklistViewModel.createNewFromTemplate(checklist)

        pushFragmentCallback(
            ChecklistsAddEditFragment.newInstance(false, "NEW_CHECKLIST_ROOT"),
            FragmentTransition.Factory.withCrossFade()
        )
    }

    /**
     * Runs only if an adapter is already set. When scrolling stops, it refreshes the item after
     * the first visible one. For example, with first visible 2, item 3 is refreshed if the adapter
     * has more than 3 items. With first visible 0 (pos 1), nothing happens.
     */
    private fun setupActiveRecyclerHeightAdjustmentOnScroll() {
        val adapter = binding.recyclerTemplates.adapter ?: return

        binding.recyclerTemplates.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    (recyclerView.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition()
                        ?.plus(1)
                        ?.let { pos ->
                            if (pos == 1) return

                            if (pos < adapter.itemCount) {
                                adapter.notifyItemChanged(pos)
                            } else if (pos == adapter.itemCount.minus(1)) {
                                recyclerView.removeOnScrollListener(this)
                            }
                        }
                }
            }
        })
    }

    override fun onChecklistFetched(checklists: List<Checklist>?) {
        when {
            checklists == null -> {
                // A null result falls back to a non-empty cache. Otherwise it is treated as a
                // failed fetch.
                if (!cachedChecklists.isNullOrEmpty()) setupRecycler()
                else onChecklistFetchFailed()
            }
            else -> {
                // Cached entries come first, followed by the owned ones just fetched. For example,
                // 2 cached plus 3 fetched, of which 2 are owned, gives 4. Entries are appended
                // without a duplicate check.
                val ownedChecklists = mutableListOf<Checklist>()
                ownedChecklists.addAll(cachedChecklists ?: mutableListOf())
                ownedChecklists.addAll(checklists.filter { it.isCreatedByCurrentUser })

                // After this the cache is non-null even if empty, so setupRecycler shows the
                // no-template layout instead of retry.
                cachedChecklists = ownedChecklists

                setupRecycler()
            }
        }
    }

    /**
     * The spinner replaces the retry button and the list is hidden until setupRecycler or the
     * failure handler runs.
     */
    override fun onFetchingData() {
        visible(binding.progressLoading)
        gone(binding.buttonRetry)

        visible(binding.layoutLoading)
        gone(binding.recyclerTemplates)
    }

    override fun onChecklistFetchFailed() {
        when {
            // A failure still shows previously cached templates when any exist.
            !cachedChecklists.isNullOrEmpty() -> setupRecycler()
            else -> {
                // Only with nothing cached does the retry button replace the spinner. The button
                // fetches the same set again.
                gone(binding.progressLoading)
                visible(binding.buttonRetry)
                gone(binding.recyclerTemplates)
            }
        }
    }

    /**
     * Task completion changes from the presenter have no effect on this screen.
     */
    override fun onTaskCompletionUpdated(checklistUuid: String, itemUuid: String, completed: Boolean) {

    }
}
