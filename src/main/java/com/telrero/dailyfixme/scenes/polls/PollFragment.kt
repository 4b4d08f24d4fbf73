/*
 * Shows the polls home screen as three horizontal, page-snapping carousels for active, scheduled
 * and completed polls, each showing at most seven items with a "more" link to the full list. A
 * PollPresenterImpl, created once per fragment instance, loads the data and reports back through
 * onLoadStart, onLoadCompleted and onLoadFailed. When the presenter already holds state and the
 * activity-scoped PollViewModel does not ask for a refresh, the cached sorted lists are redrawn
 * without reloading. Vote data left in the view model by the detail screen is merged into the
 * matching active poll before drawing. A poll UUID passed through newInstance opens that poll's
 * detail once and is then cleared from the arguments.
 */
package com.telrero.dailyfixme.scenes.polls

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.adapters.PollsAdapter
import com.telrero.dailyfixme.databinding.PollsFragmentBinding
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.models.Poll
import com.telrero.dailyfixme.scenes.container.ContainableFragment
import com.telrero.dailyfixme.scenes.container.ContainerAbstract
import com.telrero.dailyfixme.scenes.polls.viewmodel.PollViewModel
import com.telrero.dailyfixme.scenes.polls.viewmodel.SurveyPollViewModel
import com.telrero.dailyfixme.utils.FragmentTransition
import com.telrero.dailyfixme.utils.LanguageChoicesHelper
import com.telrero.dailyfixme.utils.LanguageLoader
import com.telrero.dailyfixme.utils.LayoutUtil
import com.telrero.dailyfixme.utils.ProfileUtil
import com.telrero.dailyfixme.utils.gone
import com.telrero.dailyfixme.utils.visible

class PollFragment : ContainableFragment(), PollsView {
    private lateinit var binding: PollsFragmentBinding
    private lateinit var presenter: PollPresenter

    override val layoutId: Int
        get() = R.layout.polls_fragment
    override val rootLayoutId: Int
        get() = R.id.polls_fragment
    override val isRootFragment: Boolean
        get() = true
    override val showsAdBanner: Boolean
        get() = false
    override val showsNavbar: Boolean
        get() = true

    /**
     * Holds the saved language tag only when one is chosen, LanguageLoader reports it available,
     * and it is not "en". A saved "en", an unavailable tag or no selection all yield null.
     */
    override var languageTagged: String? = LanguageChoicesHelper.getLanguageSelection()
        .let {
            if (it == null || !LanguageLoader.isAvailable(it) || it == "en") null else it
        }

    /**
     * Both view models are scoped to the activity, so the refreshMainPollPage flag and pollDetail
     * survive this fragment's view being destroyed and are shared with sibling fragments.
     */
    private val pollViewModel by activityViewModels<PollViewModel>()
    private val surveyPollViewModel by activityViewModels<SurveyPollViewModel>()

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

        // The presenter is created only on the first onCreateView, so its loaded state survives
        // when the view is rebuilt after returning from the back stack.
        if (!::presenter.isInitialized)
            presenter = PollPresenterImpl(this)

        val rootView = binding.root

        applyTheme(rootView)
        setupButtons(rootView)

        val pollUuid = arguments?.getString(OPEN_POLL_UUID)
        if (pollUuid != null) {
            // Clearing the arguments before navigating stops a later view recreation from opening
            // the same poll detail again.
            arguments?.clear()
            openDetailByUuid(pollUuid)
        }

        return rootView
    }

    override fun applyWindowInsets() {
        // Does nothing when no root view exists; otherwise it removes the top margin of
        // content_layout.
        val v = rootView ?: return
        (v.findViewById<View>(R.id.content_layout).layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = 0
    }

    override val themedElements: Map<Int, ViewTheme> = mapOf(
            R.id.toolbar to ViewTheme.TOOLBAR,
            R.id.retry_button to ViewTheme.DFM_BUTTON_PERSONAL_PRIMARY_COMPANY_BLACK,
            R.id.create_button to ViewTheme.DFM_IMAGE_BUTTON_LAYERED_COMPANY_BG_ON_PRIMARY_PERSONAL_PRIMARY_ON_WHITE,
            R.id.notice_card to ViewTheme.CARD_PRIMARY_BACKGROUND_SEMI_TRANSPARENT,
            R.id.poll_board to ViewTheme.DFM_WIDGET_BUSINESS_PRIMARY_PERSONAL_WHITE_ON_BLACK,
            R.id.survey_board to ViewTheme.DFM_WIDGET_BUSINESS_PRIMARY_PERSONAL_WHITE_ON_BLACK
    )

    override fun setupButtons(view: View) {
        super.setupButtons(view)

        // Nulling the outline provider removes the app bar's elevation shadow.
        binding.collapsibleAppbar.outlineProvider = null

        binding.pollBoard.isSelected = true
        binding.surveyBoard.isSelected = false

        // Only the survey tab gets a listener, because the poll tab is already marked selected on
        // this screen.
        binding.surveyBoard.setOnClickListener {
            surveyPollViewModel.togglePollFragment(false)
        }

        // A reload happens when nothing is cached or the view model requests a refresh; otherwise
        // the cached state is redrawn directly.
        if (presenter.state == null || pollViewModel.refreshMainPollPage) {
            presenter.loadPresenter()
        } else if (presenter.state != null) {
            // The results for false and true fill the active and scheduled arguments of
            // onLoadCompleted, in that order.
            val completed = presenter.getActiveSortedState(false)
            val scheduled = presenter.getActiveSortedState(true)
            onLoadCompleted(completed, scheduled, presenter.completeSortedState)
        }

        val currentProfile = ProfileUtil.profile
        // A null profile leaves the button visible; pressing it then shows the "cannot create"
        // toast from onAddPollPressed.
        if (currentProfile != null && !currentProfile.hasSurveyPollPermission) {
            binding.createButton.gone()
        }

        binding.createButton.setOnClickListener {
            onAddPollPressed()
        }
    }

    private fun setupRecycler(scheduled: Boolean, completed: Boolean, polls: List<Poll>) {
        // An empty list returns before any adapter is set, so the target recycler keeps whatever
        // adapter it had.
        if (polls.isEmpty()) return
        val adapter = PollsAdapter(this, completed)
        adapter.addItems(polls.take(7).toMutableList())
        // This is true only when the host is a ContainerAbstract whose user is not premium; any
        // other host gives null, which compares as false.
        adapter.createOneGoalOnly = shouldAllowUserToCreateOneOnly()

        var recyclerView = binding.activeRecycler
        var moreView = binding.pollMore
        // Scheduled wins over completed; when both flags are false, the active recycler and
        // pollMore are used.
        if (scheduled) {
            recyclerView = binding.scheduledRecycler
            moreView = binding.scheduledMore
        } else if (completed) {
            recyclerView = binding.completedRecycler
            moreView = binding.completedMore
        }
        setupRecyclerViewWithAdapterAndSpacing(recyclerView, adapter)
        moreView.setOnClickListener {
            // The "more" screen receives the full list, not the seven-item preview.
            pushFragmentCallback(PollsListFragment.create(polls, completed), FragmentTransition.withCrossFade())
        }
    }

    private fun setupRecyclerViewWithAdapterAndSpacing(view: RecyclerView, adapter: RecyclerView.Adapter<*>) {
        val layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false)
        view.layoutManager = layoutManager
        view.adapter = adapter

        // attachToRecyclerView installs an OnFlingListener and throws IllegalStateException if one
        // is already set. Checking for an existing listener keeps repeated setup from crashing.
        if (view.onFlingListener == null) { // For PagerSnapHelper, need to add snap helper only once
            val snapHelper = PagerSnapHelper()
            snapHelper.attachToRecyclerView(view)
        }
    }

    private fun onAddPollPressed(force: Boolean = false) {
        val currentProfile = ProfileUtil.profile
        if (currentProfile == null || !currentProfile.hasSurveyPollPermission) {
            LayoutUtil.simpleToast(getString(R.string.poll_user_can_not_create), requireActivity())
        } else {
            pushFragmentCallback(CreatePollFragment(), FragmentTransition.withCrossFade())
        }
    }

    private fun shouldAllowUserToCreateOneOnly(): Boolean {
        // A null result from the safe cast is not equal to false, so a non-ContainerAbstract host
        // is treated as premium.
        return (activity as? ContainerAbstract)?.currentUserIsPremium == false
    }

    private fun showPollHomePage(activePolls: List<Poll>, scheduledPolls: List<Poll>, completedPolls: List<Poll>) {
        when {
            activePolls.isEmpty() -> {
                binding.createLayout.visible()
                binding.activeRecycler.gone()
                binding.pollMore.gone()
            }
            else -> {
                binding.createLayout.gone()
                binding.activeRecycler.visible()
                binding.pollMore.visible()
                setupRecycler(false, false, activePolls)
            }
        }

        when {
            scheduledPolls.isNotEmpty() -> {
                binding.scheduledPollTitle.visible()
                binding.scheduledRecycler.visible()
                binding.scheduledMore.visible()
                binding.scheduledPlaceholderLayout.gone()
                setupRecycler(true, false, scheduledPolls)
            }
            // Users who can create polls see an empty-state placeholder inside the scheduled
            // section instead of a hidden section.
            ProfileUtil.profile?.hasSurveyPollPermission == true -> {
                binding.scheduledPollTitle.visible()
                binding.scheduledRecycler.visible()
                binding.scheduledMore.gone()
                binding.scheduledPlaceholderLayout.visible()
                binding.includeScheduledPlaceholder.textView.text = getString(R.string.empty_scheduled_poll_title)
                binding.includeScheduledPlaceholder.placeholderDesc.text = getString(R.string.empty_scheduled_poll_desc)
            }
        }

        when {
            completedPolls.isEmpty() -> {
                binding.completedPlaceholderLayout.visible()
                binding.completedRecycler.gone()
                binding.completedMore.gone()
            }
            else -> {
                binding.completedPlaceholderLayout.gone()
                binding.completedRecycler.visible()
                binding.completedMore.visible()
                setupRecycler(false, true, completedPolls)
            }
        }

        binding.createLayout.setOnClickListener { onAddPollPressed() }
        // Retry triggers the same presenter load as the first start, which calls onLoadStart and
        // hides the body again.
        binding.retryLayout.setOnClickListener { presenter.loadPresenter() }
    }

    override fun openDetail(poll: Poll) {
        pushFragmentCallback(PollDetailFragment.newInstance(poll), FragmentTransition.withCrossFade())
    }

    fun openDetailByUuid(uuid: String) {
        pushFragmentCallback(PollDetailFragment.openByNotification(uuid), FragmentTransition.withCrossFade())
    }

    /**
     * Drops the poll from the active carousel, moves it to completed in the presenter's state, and
     * then redraws all three sections from that state.
     */
    override fun removeFromList(poll: Poll) {
        val activeRecycler = binding.activeRecycler
        (activeRecycler.adapter as? PollsAdapter)?.removeItemFromList(poll)
        presenter.updateStatePollCompleted(poll)
        if (presenter.state != null) {
            val completed = presenter.getActiveSortedState(false)
            val scheduled = presenter.getActiveSortedState(true)
            onLoadCompleted(completed, scheduled, presenter.completeSortedState)
        }
    }

    override fun onLoadStart() {
        binding.retryLayout.gone()
        binding.pollsBodyLayout.gone()
        binding.loading.visible()
    }

    override fun onLoadCompleted(activePolls: List<Poll>, scheduledPolls: List<Poll>, completedPolls: List<Poll>) {
        binding.pollsBodyLayout.visible()
        binding.loading.gone()
        // Copies vote state from the detail screen onto the active poll with the same UUID. The
        // field is then cleared, so the merge is applied only once.
        pollViewModel.pollDetail?.let {
            activePolls.find { poll -> poll.uuid == it.uuid }?.apply {
                hasVoted = it.hasVoted
                totalVotes = it.totalVotes
                options = it.options
            }
            pollViewModel.pollDetail = null
        }
        showPollHomePage(activePolls, scheduledPolls, completedPolls)
        // Resetting the flag lets the next view creation reuse the presenter's cache instead of
        // reloading.
        pollViewModel.refreshMainPollPage = false
    }

    override fun onLoadFailed() {
        // pollsBodyLayout stays hidden from onLoadStart, so only the retry layout shows after a
        // failure.
        binding.loading.gone()
        binding.retryLayout.visible()
    }

    companion object {
        private const val OPEN_POLL_UUID = "OPEN_POLL_UUID"

        /**
         * The UUID is read and cleared in onCreateView, which then opens
         * PollDetailFragment.openByNotification for it.
         */
        fun newInstance(uuid: String) : PollFragment {
            val fragment = PollFragment()
            val bundle = Bundle()
            bundle.putString(OPEN_POLL_UUID, uuid)
            fragment.arguments = bundle
            return fragment
        }
    }
}
