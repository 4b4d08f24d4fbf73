/*
 * Lets the user pick poll participants from two lists, employees and clients, switched by two
 * mutually exclusive boards, with a select-all switch and a debounced search. onCreateView
 * inflates the binding, creates a presenter that receives this fragment as its view, asks it for
 * participants and then wires the listeners in setupUI. The PollContactView callbacks onCompleted,
 * onLoadFailed, loading and onSearch update the screen, and the adapter exists only once
 * onCompleted has run, so every listener that uses it checks isInitialized first. The
 * activity-scoped CreatePollViewModel keeps the participant lists, the per-board select-all flags
 * and the committed selection across visits. The selection is written back to it only when the
 * select button is pressed.
 */
package com.telrero.dailyfixme.scenes.polls

import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telrero.dailyfixme.Constants
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.adapters.PollContactAdapter
import com.telrero.dailyfixme.databinding.PollAddPeopleFragmentBinding
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.models.Participant
import com.telrero.dailyfixme.scenes.container.ContainableFragment
import com.telrero.dailyfixme.scenes.container.ContainerAbstract
import com.telrero.dailyfixme.scenes.polls.viewmodel.CreatePollViewModel
import com.telrero.dailyfixme.utils.LayoutUtil
import com.telrero.dailyfixme.utils.gone
import com.telrero.dailyfixme.utils.toDp
import com.telrero.dailyfixme.utils.visible
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PollContactFragment : ContainableFragment(), PollContactView {

    override val layoutId: Int = R.layout.poll_add_people_fragment
    override val rootLayoutId: Int = R.id.poll_add_people_fragment
    private var isRoot = false
    override var showsAdBanner = false
    /**
     * Last keyboard state seen by applyWindowInsets, so that it reacts only when visibility
     * actually changes.
     */
    private var keyboardIsShown = false
    /**
     * Runs the debounced search on the main thread. Only its children are cancelled, here and in
     * onDestroyView, so the scope stays usable if the view is created again.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main)

    override val isRootFragment: Boolean get() = isRoot

    /**
     * Maps view ids to the theme each one receives when applyTheme runs on the root view.
     */
    override var themedElements: Map<Int, ViewTheme> = mapOf(
        R.id.toolbar to ViewTheme.TOOLBAR,
        R.id.selectBtn to ViewTheme.DFM_IMAGE_BUTTON_LAYERED_COMPANY_BG_ON_PRIMARY_PERSONAL_PRIMARY_ON_WHITE,
        R.id.backBtn to ViewTheme.DFM_IMAGE_BUTTON_LAYERED_COMPANY_BG_ON_PRIMARY_PERSONAL_PRIMARY_ON_WHITE,
        R.id.poll_employee_board to ViewTheme.DFM_WIDGET_BUSINESS_PRIMARY_PERSONAL_WHITE_ON_BLACK,
        R.id.poll_client_board to ViewTheme.DFM_WIDGET_BUSINESS_PRIMARY_PERSONAL_WHITE_ON_BLACK,
        R.id.notice_card to ViewTheme.CARD_PRIMARY_BACKGROUND_SEMI_TRANSPARENT,
    )

    private lateinit var presenter: PollContactPresenter
    lateinit var binding: PollAddPeopleFragmentBinding
    /**
     * Created only in onCompleted, so the listeners in setupUI must check isInitialized before
     * touching it.
     */
    lateinit var pollContactAdapter: PollContactAdapter
    /**
     * Scoped to the activity, so the lists and selection outlive this fragment and are shared with
     * other fragments of the same activity.
     */
    private val createPollViewModel: CreatePollViewModel by activityViewModels()


    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        bundle: Bundle?
    ): View? {
        // Inflates with the fragment's own layoutInflater rather than the inflater parameter, with
        // attachToRoot supplied by the base class.
        binding = DataBindingUtil.inflate(layoutInflater, layoutId, group, attachToRoot)
        presenter = PollContactPresenterImpl(this)
        val rootView = binding.root
        applyTheme(rootView)
        // Participants are requested before setupUI, so listeners may fire before the adapter
        // exists.
        presenter.getParticipants()
        setupUI()
        return rootView
    }

    override fun onDestroyView() {
        // Cancels a pending debounced search so it cannot touch the binding after the view is
        // gone.
        coroutineScope.coroutineContext.cancelChildren()
        super.onDestroyView()
    }


    /**
     * Updates the activity foreground only when the keyboard visibility changes.
     */
    override fun applyWindowInsets() {
        super.applyWindowInsets()
        view?.apply {
            // The 80 is a density-independent threshold turned into pixels, e.g. density 2.75
            // gives 220 px; a keyboardSize above that counts as the keyboard being shown.
            val untranslatedKeyboardHeight = 80f
            val px = resources?.displayMetrics?.density?.times(untranslatedKeyboardHeight)?.toInt()
            px?.let {
                val shouldAdjustBottomPadding: Boolean = LayoutUtil.keyboardSize > px
                // Leaves when the state is unchanged, so the activity foreground is updated only
                // on a transition, in either direction.
                if (shouldAdjustBottomPadding == keyboardIsShown) { return }
                keyboardIsShown = shouldAdjustBottomPadding
                val containerAbstract = activity as? ContainerAbstract
                containerAbstract?.setActivityForegroundVisibility(false, isPremiumView = false)
            }

        }
    }

    override fun setupUI() {
        binding.collapsibleAppbar.outlineProvider = null
        // On every layout pass, compares the root view height with the visible frame bottom. For
        // example, height 2000 and bottom 1950 leave a gap of 50 px, below 150, so the bottom
        // padding comes from toDp(8); a larger gap, as when the keyboard covers part of the
        // window, gives toDp(16).
        binding.frameLayout.viewTreeObserver?.addOnGlobalLayoutListener {
            val r = Rect()
            binding.frameLayout.getWindowVisibleDisplayFrame(r)

            val padding =
                if (binding.frameLayout.rootView.height - r.bottom < 150) toDp(
                    8,
                    binding.root.context
                ) else toDp(16, binding.root.context)
            binding.frameLayout.setPadding(0, 0, 0, padding)

        }
        // Exactly one board is selected, restored from the view model's isClientSelected.
        binding.pollEmployeeBoard.isSelected =
            !createPollViewModel.isClientSelected
        binding.pollClientBoard.isSelected =
            createPollViewModel.isClientSelected

        setAllParticipantsLbl()
        // The switch shows the select-all flag of whichever board is current.
        if (!createPollViewModel.isClientSelected)
            binding.switchAll.isChecked = createPollViewModel.isSelectAllEmployee
        else
            binding.switchAll.isChecked = createPollViewModel.isSelectAllClient
        binding.backBtn.setOnClickListener {
            val containerAbstract = activity as? ContainerAbstract
            containerAbstract?.onBackPressed()
        }
        // Only this button commits the adapter's selected uuids to the view model; the back button
        // leaves the stored selection unchanged.
        binding.selectBtn.setOnClickListener {
            if (::pollContactAdapter.isInitialized)
                createPollViewModel.setSelectedParticipants(
                    pollContactAdapter.selectedUuid)
            val containerAbstract = activity as? ContainerAbstract
            containerAbstract?.onBackPressed()

        }
        // The switch has already toggled when the click arrives, so isChecked is the new value. It
        // is stored as the flag of the current board and then applied to every row.
        binding.switchAll.setOnClickListener {
            if (!::pollContactAdapter.isInitialized) return@setOnClickListener
            if (binding.pollClientBoard.isSelected)
                createPollViewModel.selectAllClient(
                    binding.switchAll.isChecked
                )
            else
                createPollViewModel.selectAllEmployee(
                    binding.switchAll.isChecked
                )
            pollContactAdapter.checkAllParticipants(binding.switchAll.isChecked)
        }
        binding.search.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            // Debounce: each change cancels the previous pending job, and only the last text
            // surviving SEARCH_DELAY is used. searchStr is captured before the delay, so it
            // matches the text that started this job.
            override fun afterTextChanged(p0: Editable?) {
                if (!::pollContactAdapter.isInitialized) return
                val searchStr = p0.toString()
                coroutineScope.coroutineContext.cancelChildren()
                coroutineScope.launch {
                    delay(Constants.SEARCH_DELAY)
                    if (searchStr.isNotEmpty()) {
                        binding.searchEndIcon.setEndIconDrawable(
                            ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.ic_cross_button
                            )
                        )
                        pollContactAdapter.filterList(searchStr)
                    } else {
                        // Empty text runs the end icon's click handler below, which restores the
                        // full list.
                        binding.searchEndIcon.performClick()
                    }
                }
            }

        })

        binding.searchEndIcon.setOnClickListener {
            // Resets only when the adapter reports shouldReset. Clearing the text re-enters
            // afterTextChanged with an empty string, which clicks here again after the delay, so
            // shouldReset decides whether that second pass does anything.
            if (::pollContactAdapter.isInitialized && pollContactAdapter.shouldReset()) {
                gone(binding.emptyTeamLayout)
                visible(binding.contactRecyclerView)
                binding.searchEndIcon.setEndIconDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.search
                    )
                )
                binding.search.text?.clear()
                pollContactAdapter.reset()
            }
        }

        binding.pollEmployeeBoard.setOnClickListener {
            // Clicking the board that is already selected does nothing. The switch is then loaded
            // with the employee flag before the rows are marked.
            if (binding.pollEmployeeBoard.isSelected || !::pollContactAdapter.isInitialized) return@setOnClickListener
            binding.switchAll.isChecked = createPollViewModel.isSelectAllEmployee
            // With select-all on, every employee is checked. Otherwise an employee is checked only
            // if its employeeUuid is among the adapter's selected uuids, so picks made on either
            // board carry over.
            if (binding.switchAll.isChecked) {
                createPollViewModel.employees.forEach {
                    it.isCheck = binding.switchAll.isChecked
                }
            } else {
                createPollViewModel.employees.forEach {
                    val check =
                        pollContactAdapter.selectedUuid.any { str ->
                            str == it.employeeUuid
                        }
                    it.isCheck = check

                }
            }


            switchParticipantData(createPollViewModel.employees)
        }

        binding.pollClientBoard.setOnClickListener {
            if (binding.pollClientBoard.isSelected || !::pollContactAdapter.isInitialized) return@setOnClickListener
            binding.switchAll.isChecked = createPollViewModel.isSelectAllClient
            if (binding.switchAll.isChecked) {
                createPollViewModel.clients.forEach {
                    it.isCheck = binding.switchAll.isChecked
                }
            } else {
                // Clients are matched through the same employeeUuid field as employees.
                createPollViewModel.clients.forEach {
                    val check =
                        pollContactAdapter.selectedUuid.any { str ->
                            str == it.employeeUuid
                        }
                    it.isCheck = check

                }
            }
            switchParticipantData(createPollViewModel.clients)

        }
    }


    /**
     * Marks the fetched participants from the view model's selected participants when there are
     * any. Otherwise it falls back to selectedParticiapntUuids, and if both are empty the fetched
     * isCheck values stay as they are.
     */
    override fun onCompleted(participants: List<Participant>) {
        gone(binding.emptyTeamLayout)
        visible(binding.contactRecyclerView)
        if (createPollViewModel.getSelectedParticipants().isNotEmpty()) {
            participants.forEach {
                val selectedPerson =
                    createPollViewModel.getSelectedParticipants().firstOrNull { uv ->
                        uv.employeeUuid == it.employeeUuid
                    }
                it.isCheck = selectedPerson != null
            }
        } else if (createPollViewModel.selectedParticiapntUuids.isNotEmpty()) {
            participants.forEach {
                val selectedPerson =
                    createPollViewModel.selectedParticiapntUuids.firstOrNull { uv ->
                        uv == it.employeeUuid
                    }
                it.isCheck = selectedPerson != null
            }

        }
        pollContactAdapter = PollContactAdapter(this)
        // On the first load the fetched list is cached in the view model and handed whole to
        // addAllUuid. On later loads the adapter is seeded from the committed selection, and the
        // cached employees and clients are re-marked from it. For example, if only uuid A is
        // selected, employee A is checked and every other row is unchecked.
        if (createPollViewModel.getParticipants().isEmpty()) {
            createPollViewModel.setParticipants(participants.toMutableList())
            pollContactAdapter.addAllUuid(participants)
        } else {
            pollContactAdapter.addAllUuid(createPollViewModel.getSelectedParticipants())
            createPollViewModel.employees.forEach {
                val selectedPerson =
                    createPollViewModel.getSelectedParticipants().any { uv ->
                        uv.employeeUuid == it.employeeUuid
                    }
                it.isCheck = selectedPerson
            }
            createPollViewModel.clients.forEach {
                val selectedPerson =
                    createPollViewModel.getSelectedParticipants().any { uv ->
                        uv.employeeUuid == it.employeeUuid
                    }
                it.isCheck = selectedPerson
            }
        }
        // Shows the cached list of whichever board is selected, not the fetched list directly.
        if (binding.pollEmployeeBoard.isSelected)
            pollContactAdapter.addAll(createPollViewModel.employees)
        else
            pollContactAdapter.addAll(createPollViewModel.clients)
        binding.contactRecyclerView.layoutManager =
            LinearLayoutManager(
                binding.contactRecyclerView.context,
                RecyclerView.VERTICAL,
                false
            )
        binding.contactRecyclerView.adapter = pollContactAdapter
    }


    /**
     * A single row change while select-all is on switches it off and clears the stored flag of the
     * current board. When the switch is already off, nothing happens.
     */
    override fun onParticipantClick() {
        if (binding.switchAll.isChecked) {
            binding.switchAll.isChecked = !binding.switchAll.isChecked
            if (binding.pollClientBoard.isSelected)
                createPollViewModel.selectAllClient(
                    binding.switchAll.isChecked
                )
            else
                createPollViewModel.selectAllEmployee(
                    binding.switchAll.isChecked
                )
        }
    }

    /**
     * Loads the new list and notifies the adapter before flipping both boards. Callers run only
     * when the clicked board was unselected, so the flip moves the selection onto it, and the
     * label then follows the new board.
     */
    private fun switchParticipantData(list: List<Participant>) {
        pollContactAdapter.addAll(list)
        pollContactAdapter.changeDataSet()
        binding.pollEmployeeBoard.isSelected = !binding.pollEmployeeBoard.isSelected
        binding.pollClientBoard.isSelected = !binding.pollClientBoard.isSelected
        setAllParticipantsLbl()
    }

    /**
     * The employee board decides the title and search hint; any other state gets the client texts.
     */
    private fun setAllParticipantsLbl() {
        if (binding.pollEmployeeBoard.isSelected) {
            binding.pollDurationTitle.text =
                getString(
                    R.string.poll_edit_emp,
                    getString(R.string.poll_add_all_title)
                )
            binding.search.hint = getString(R.string.search_for_employee)
        } else {
            binding.search.hint = getString(R.string.search_for_client)
            binding.pollDurationTitle.text = getString(
                R.string.poll_edit_clients,
                getString(R.string.poll_add_all_title)
            )
        }
    }

    /**
     * A failed load shows the empty layout in place of the list.
     */
    override fun onLoadFailed() {
        visible(binding.emptyTeamLayout)
        gone(binding.contactRecyclerView)
    }

    override fun loading(isLoading: Boolean) {
        if (isLoading) {
            visible(binding.loading)
        } else {
            gone(binding.loading)
        }
    }

    /**
     * Called with the search outcome: true swaps the list for the empty layout, false shows the
     * list again.
     */
    override fun onSearch(showEmpty: Boolean) {
        if (showEmpty) {
            visible(binding.emptyTeamLayout)
            gone(binding.contactRecyclerView)
        } else {
            gone(binding.emptyTeamLayout)
            visible(binding.contactRecyclerView)
        }
    }
}
