/*
 * Lets the user pick team members for a team goal from a searchable list, then stores the choice
 * in a CreateUpdateTeamViewModel shared across the activity. onCreateView sets up the binding and
 * view model before setupUI runs, because setupUI and the listeners it installs use both. setupUI
 * asks the presenter for the employees, and the presenter answers through getEmployeesSuccess,
 * which installs a TeamGoalEmployeeAdapter. Search text filters or resets that adapter. The select
 * button copies the adapter's unfiltered list into the view model and then leaves the screen by a
 * back press.
 */
package com.telrero.dailyfixme.scenes.teamgoal.teamgoalemployees

import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.adapters.TeamGoalEmployeeAdapter
import com.telrero.dailyfixme.databinding.TeamGoalSelectEmployeeFragmentBinding
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.extensions.hideKeyboard
import com.telrero.dailyfixme.models.TeamEmployeesResponse
import com.telrero.dailyfixme.models.TeamGoalEmployee
import com.telrero.dailyfixme.scenes.container.ContainableFragment
import com.telrero.dailyfixme.scenes.container.ContainerAbstract
import com.telrero.dailyfixme.scenes.teamgoal.CreateUpdateTeamViewModel
import com.telrero.dailyfixme.utils.ProfileUtil
import com.telrero.dailyfixme.utils.toDp

class SelectEmployeeFragment : ContainableFragment(), SelectEmployeeView {

    override val isRootFragment: Boolean = false
    override val showsAdBanner: Boolean = false
    override val showsNavbar: Boolean = false
    override val layoutId: Int = R.layout.team_goal_select_employee_fragment
    override val rootLayoutId = R.id.team_goal_select_employee_fragment
    override var themedElements: Map<Int, ViewTheme> = mapOf(
        R.id.toolbar to ViewTheme.TOOLBAR,
        R.id.cancelButton to ViewTheme.DFM_IMAGE_BUTTON_LAYERED_COMPANY_BG_ON_PRIMARY_PERSONAL_PRIMARY_ON_WHITE,
        R.id.selectButton to ViewTheme.DFM_IMAGE_BUTTON_LAYERED_COMPANY_BG_ON_PRIMARY_PERSONAL_PRIMARY_ON_WHITE
    )

    /**
     * Created along with the fragment, with the fragment passed in as the view, so the presenter's
     * results come back to getEmployeesSuccess and getEmployeesFailed.
     */
    private val presenter: SelectEmployeesPresenterImpl = SelectEmployeesPresenter(this)
    private lateinit var binding: TeamGoalSelectEmployeeFragmentBinding
    private lateinit var createUpdateTeamViewModel: CreateUpdateTeamViewModel

    companion object Factory {
        fun newInstance() = SelectEmployeeFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            layoutInflater,
            layoutId,
            container,
            attachToRoot
        )

        // Scoped to the activity, so every fragment in the same activity gets this same instance,
        // and the selection remains available after this fragment is popped.
        createUpdateTeamViewModel = ViewModelProvider(requireActivity())[CreateUpdateTeamViewModel::class.java]
        val view: View = binding.root

        applyTheme(view)
        setupUI()

        return view
    }

    override fun setupUI() {
        // If the activity is not a ContainerAbstract, nothing is requested and no listener is
        // wired, because the dp conversions and the adapter need it.
        val containerAbstract = activity as? ContainerAbstract ?: return
        presenter.getTeamGoalEmployees()

        binding.apply {
            collapsibleAppBar.outlineProvider = null
            // Shrink the bottom padding while the soft keyboard is open
            frameLayout.viewTreeObserver.addOnGlobalLayoutListener {
                val r = Rect()
                frameLayout.getWindowVisibleDisplayFrame(r)
                val keypadHeight: Int = frameLayout.rootView.height - r.bottom
                val bottomPadding = 16.toDp(containerAbstract)
                // Example: with a root height of 2000 px and a visible bottom of 1200 px,
                // keypadHeight is 800, so the padding is 16dp. A difference under 150 px is
                // treated as keyboard closed, giving 8dp.
                frameLayout.setPadding(
                    0,
                    0,
                    0,
                    if (keypadHeight < 150) 8.toDp(containerAbstract) else bottomPadding
                )
            }

            search.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(p0: Editable?) {
                    // A null Editable becomes the text "null" here, which counts as non-empty.
                    val s = p0.toString()
                    // The safe casts mean typing does nothing to the list until
                    // getEmployeesSuccess has installed the adapter.
                    if (s.isNotEmpty()) {
                        searchEndIcon.endIconDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.ic_cross_button)
                        (teamRecyclerView.adapter as? TeamGoalEmployeeAdapter)?.filterList(s)
                    } else {
                        searchEndIcon.endIconDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.search)
                        (teamRecyclerView.adapter as? TeamGoalEmployeeAdapter)?.reset()
                    }
                }

                override fun beforeTextChanged(
                    p0: CharSequence?,
                    p1: Int,
                    p2: Int,
                    p3: Int
                ) {
                }

                override fun onTextChanged(
                    p0: CharSequence?,
                    p1: Int,
                    p2: Int,
                    p3: Int
                ) {
                }

            })
            // The end icon clears the search only when the adapter reports shouldReset. Clearing
            // the text also fires afterTextChanged with empty text, so reset runs a second time.
            searchEndIcon.setOnClickListener {
                if ((teamRecyclerView.adapter as? TeamGoalEmployeeAdapter)?.shouldReset() == true) {
                    searchEndIcon.endIconDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.search)
                    search.text?.clear()
                    (teamRecyclerView.adapter as TeamGoalEmployeeAdapter).reset()
                }
            }

            cancelButton.setOnClickListener { onCancelButtonPressed() }
            // The view model is touched only once an adapter exists. Without one, the button just
            // closes the screen like cancel.
            selectButton.setOnClickListener {
                val adapter = teamRecyclerView.adapter as? TeamGoalEmployeeAdapter
                if (adapter != null) {
                    createUpdateTeamViewModel.selectedEmployeesUpdated = true
                    // The full list is passed, not the current search result, so any selections
                    // hidden by a filter are kept too.
                    createUpdateTeamViewModel.updateAdapterItemToList(adapter.getUnFilteredList())
                }
                onCancelButtonPressed()
            }
        }
    }

    private fun onCancelButtonPressed() {
        // The keyboard is hidden before the back press so it does not stay open over the previous
        // screen.
        activity?.let { it.hideKeyboard() }
        activity?.onBackPressed()
    }

    override fun getEmployeesSuccess(success: TeamEmployeesResponse) {
        // Returns without showing anything if the activity is not a ContainerAbstract, because the
        // adapter needs it as its context.
        val containerAbstract = this.activity as? ContainerAbstract ?: return

        binding.teamRecyclerView.apply {
            val teamEmployees = ArrayList<TeamGoalEmployee>()
            // The signed-in user is left out of the list
            for (employee in success.employees) {
                // The comparison ignores case. If no profile is stored, the comparison is against
                // null, so an employee is dropped only if its UUID is also null.
                if (!employee.employeeUuid.equals(ProfileUtil.getProfile()?.uuid, true)) {
                    teamEmployees.add(employee)
                }
            }
            // Each successful load installs a new adapter, which replaces any earlier list and its
            // filter state.
            adapter = TeamGoalEmployeeAdapter(
                containerAbstract,
                createUpdateTeamViewModel,
                teamEmployees
            )
        }
    }

    override fun getEmployeesFailed() {

    }

    override fun updateLoadingState(loading: Boolean) {

    }
}
