/*
 * Shows one poll: its question, image or company logo, option list, vote count, a live countdown
 * and the submit, retract, edit and delete actions. Arguments carry either a poll serialized as
 * JSON, which setupUI decodes and passes to onLoad, or only a uuid from a notification, which is
 * handed to the presenter instead. The fragment implements PollDetailView and passes itself to
 * PollDetailPresenterImpl; the overridden view methods below are the callbacks that update the
 * screen. Activity-scoped view models share the poll being edited, a pending modified poll and a
 * flag asking the main poll page to refresh. A main-thread coroutine ticks the countdown and is
 * cancelled in onDestroyView.
 */
package com.telrero.dailyfixme.scenes.polls

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.ViewTarget
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.adapters.PollDetailAdapter
import com.telrero.dailyfixme.adapters.PollTopVoteAdapter
import com.telrero.dailyfixme.adapters.PollType
import com.telrero.dailyfixme.databinding.PollDetailFragmentBinding
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.helpers.ObjectSerializerHelper
import com.telrero.dailyfixme.models.Poll
import com.telrero.dailyfixme.scenes.container.ContainableFragment
import com.telrero.dailyfixme.scenes.container.ContainerAbstract
import com.telrero.dailyfixme.scenes.polls.viewmodel.CreatePollViewModel
import com.telrero.dailyfixme.scenes.polls.viewmodel.PollViewModel
import com.telrero.dailyfixme.utils.FragmentTransition
import com.telrero.dailyfixme.utils.LayoutUtil
import com.telrero.dailyfixme.utils.ProfileUtil
import com.telrero.dailyfixme.utils.gone
import com.telrero.dailyfixme.utils.toDp
import com.telrero.dailyfixme.utils.visible
import com.telrero.dailyfixme.utils.visibleIf
import eightbitlab.com.blurview.BlurView
import eightbitlab.com.blurview.RenderScriptBlur
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import java.util.Date
import java.util.concurrent.TimeUnit

class PollDetailFragment : ContainableFragment(), PollDetailView {

    companion object{
        private const val POLL_DETAIL = "POLL_DETAIL"
        const val OPEN_POLL_UUID = "OPEN_POLL_UUID"

        /**
         * Stores the poll as a JSON string under POLL_DETAIL; setupUI decodes it with the same
         * helper and class.
         */
        fun newInstance(poll: Poll): PollDetailFragment {
            val pollDetailFragment = PollDetailFragment()
            val bundle = Bundle().apply {
                val jsonString = ObjectSerializerHelper.objectToString(poll, Poll::class.java)
                putString(POLL_DETAIL, jsonString)
            }
            pollDetailFragment.arguments = bundle
            return pollDetailFragment
        }

        /**
         * Carries only the uuid; setupUI sees a non-empty OPEN_POLL_UUID and asks the presenter
         * for the poll instead of calling onLoad itself.
         */
        fun openByNotification(uuid: String): PollDetailFragment {
            val pollDetailFragment = PollDetailFragment()
            val bundle = Bundle().apply {
                putString(OPEN_POLL_UUID, uuid)
            }
            pollDetailFragment.arguments = bundle
            return pollDetailFragment
        }
    }

    internal lateinit var binding: PollDetailFragmentBinding
    /**
     * Null until onLoad runs; holds either the poll passed to onLoad or a pending modified poll,
     * and is what editPoll and the countdown read.
     */
    internal var pollDetail: Poll? = null
    internal lateinit var presenter: PollDetailPresenter
    /**
     * At most one countdown runs, because startCountdown cancels this job before launching a new
     * one.
     */
    private var countdownJob: Job? = null
    /**
     * This scope is not tied to the view lifecycle, so the loop keeps writing to binding unless
     * stopCountdown is called; onDestroyView does that.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main)

    override val showsAdBanner = false
    override val showsNavbar = false

    override val layoutId = R.layout.poll_detail_fragment
    override val rootLayoutId = R.id.poll_detail_fragment

    private val createPollViewModel: CreatePollViewModel by activityViewModels()
    internal val pollViewModel: PollViewModel by activityViewModels()
    /**
     * Countdown tick in milliseconds: the labels update once a second.
     */
    internal val refresh = 1_000L

    override val isRootFragment = false

    override val themedElements: Map<Int, ViewTheme> = mapOf(
        R.id.toolbar to ViewTheme.TOOLBAR,
        R.id.close_button to ViewTheme.DFM_IMAGE_BUTTON_LAYERED_COMPANY_BG_ON_PRIMARY_PERSONAL_PRIMARY_ON_WHITE,
        R.id.upper_half_view to ViewTheme.VIEW_BG_PRIMARY_PERSONAL,

        )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The presenter must exist before setupUI, because the notification path calls
        // presenter.getPoll from there.
        binding = DataBindingUtil.inflate(layoutInflater, layoutId, container, attachToRoot)
        presenter = PollDetailPresenterImpl(this)
        applyTheme(binding.root)
        setupUI()
        return binding.root
    }


    override fun setupUI() {
        super.setupUI()

        // Set up scroll listener for NestedScrollView
        binding.nestedScrollView.setOnScrollChangeListener { _: View, _: Int, scrollY: Int, _: Int, _: Int ->
            val pollWrapperTop = binding.pollWrapper.top
            // Pins the poll wrapper once scrolled past its top by shifting it down by the
            // overshoot, e.g. top 200 and scrollY 260 give translationY 60; white background and
            // divider show only while pinned.
            if (scrollY > pollWrapperTop) {
                binding.pollWrapper.background = ContextCompat.getDrawable(binding.root.context, android.R.color.white)
                binding.pollWrapper.translationY = (scrollY - pollWrapperTop).toFloat()
                binding.verticalLine.visible()
            } else {
                binding.pollWrapper.background = ContextCompat.getDrawable(binding.root.context, android.R.color.transparent)
                binding.pollWrapper.translationY = 0f
                binding.verticalLine.gone()
            }
        }

        binding.closeButton.setOnClickListener {
            (activity as? ContainerAbstract)?.onBackPressed()
        }

        // Without arguments the whole rest of setupUI is skipped. The uuid branch leaves this
        // block without calling onLoad, so the block after it only acts on a pollDetail that is
        // already set.
        arguments?.let {
            val pollUuid = it.getString(OPEN_POLL_UUID, "")
            if (pollUuid.isNotEmpty()) {
                pollViewModel.refreshMainPollPage = true
                presenter.getPoll(pollUuid)
             return@let
            }

            // A missing JSON string ends setupUI, but JSON that fails to decode only leaves this
            // block and still reaches the pollDetail block.
            val jsonString = it.getString(POLL_DETAIL) ?: return
            val poll = ObjectSerializerHelper.stringToObject(jsonString, Poll::class.java) ?: return@let
            onLoad(poll)
        } ?: return

        // onLoad runs before this point on the JSON path, so anything shown here overrides what
        // handleCompletedPoll hid, such as the buttons container.
        pollDetail?.let { poll ->

            ProfileUtil.getProfile()?.uuid?.let {
                // Editing is offered only to the creator while the poll has not ended.
                val canEditPoll = !poll.hasEnded && poll.creatorUuid ==  ProfileUtil.getProfile()?.uuid
                if (canEditPoll) {
                    binding.buttons.visible()
                    binding.editPoll.visible()
                    (binding.recyclerView.adapter as? PollDetailAdapter)?.setItemsEnabled(poll.pollHasStarted() && poll.isCurrentUserInTheParticipants())
                }

                binding.editPoll.setOnClickListener {
                    editPoll()
                }

                // Each countdown tile gets its own blur once laid out; see setUpBlur.
                setUpBlur(binding.counterDayLayout, binding.root.context)
                setUpBlur(binding.counterHoursLayout, binding.root.context)
                setUpBlur(binding.counterMinLayout, binding.root.context)
                setUpBlur(binding.counterSecLayout, binding.root.context)

                binding.linearLayoutTimer.visibleIf(poll.pollHasStarted())

                // For an ended poll the creator sees only the delete action inside the button row.
                if(poll.hasEnded && poll.creatorUuid == it){
                    binding.buttons.visible()
                    binding.deleteButton.visible()
                    binding.submitVote.gone()
                    binding.retractVote.gone()
                    binding.editPoll.gone()
                }

            }

        }


    }

    override fun onResume() {
        super.onResume()
        // The view needs focus in touch mode to receive key events; BACK is handled on ACTION_UP
        // only, so one press triggers one close, routed through the close button to the
        // container's back handling.
        requireView().isFocusableInTouchMode = true
        requireView().requestFocus()

        requireView().setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                binding.closeButton.performClick()
                true
            } else {
                false
            }
        }
    }


    override fun onDestroyView() {
        // Stopped before the view goes away because the countdown loop writes to binding.
        stopCountdown()
        super.onDestroyView()
    }

   /**
    * Resets the create-poll state, hands it this poll and pushes the editor; nothing happens if no
    * poll has been loaded.
    */
   fun editPoll(){
        pollDetail?.let {
            createPollViewModel.pollHasBeenSet(false)
            createPollViewModel.pollToEdit = it
            pushFragmentCallback(CreatePollFragment(), FragmentTransition.Factory.withCrossFade())
        }
    }

    override fun onLoad(poll: Poll) {
        binding.voteCountLayout.visible()
        if(poll.hasEnded){
            binding.toolbar.setHeading(getString(R.string.poll_result))
        }

        // A pending modified poll wins over the argument and is written back into arguments, so a
        // recreated view decodes the updated poll rather than the stale one; clearing it
        // afterwards makes it apply once.
        createPollViewModel.modifiedPoll?.let {
            pollDetail = it
            if(arguments == null){ arguments = Bundle() }
            val jsonString = ObjectSerializerHelper.objectToString(it, Poll::class.java)
            arguments?.putString(POLL_DETAIL, jsonString)
            createPollViewModel.modifiedPoll = null
        } ?: run{
            pollDetail = poll
        }

        val pollToUse = pollDetail ?: return
        val parentActivity = activity as? ContainerAbstract ?: return

        // ACTIVE only for a running poll the user has not voted on; a running poll already voted
        // on is shown as COMPLETED.
        val pollType = if (!pollToUse.hasEnded && !pollToUse.hasVoted) {
            PollType.ACTIVE
        } else {
            PollType.COMPLETED
        }

        val adapter = PollDetailAdapter(this, parentActivity, pollType)
        binding.pollLogo.visible()

        // A custom image is loaded only when the poll does not use the company logo and has a
        // non-empty URL; the literal text "null" is treated as no image. With no image object
        // nothing is loaded here.
        pollToUse.image?.let {
            if(!it.isUsingCompanyLogo && !it.imageUrl.isNullOrEmpty()){
                if (it.imageUrl == "null"){
                    renderCompanyLogo()
                }else{
                    // The lower half is set to 110 dp only when a custom image is shown.
                    binding.lowerHalfView.layoutParams.apply {
                        height = 110.toDp(binding.root.context)
                        binding.lowerHalfView.layoutParams = this
                    }
                    Glide.with(binding.root.context).load(it.imageUrl)
                        .into(binding.pollImage)
                }
            } else {
                renderCompanyLogo()
            }
        }

        binding.pollDescription.text = pollToUse.question

        if (pollToUse.hasEnded) {
            handleCompletedPoll(pollToUse, adapter)
        } else {
            adapter.setShowPollResults(pollToUse.showPollResults)
            handleASubmittableAndRetractablePoll(pollToUse, adapter)
        }

        // A new adapter replaces the old one on every onLoad, so listeners below are also
        // reassigned to capture the current poll and adapter.
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            this.adapter = adapter
        }

        binding.editPoll.setOnClickListener {
            editPoll()
        }

        binding.submitVote.setOnClickListener {
            // Submitting without a selected option shows a toast instead of calling the presenter.
            val selectedVote = adapter.getVotedUuid()
            if (selectedVote != null) {
                presenter.submitUpdateVote(false, pollToUse, selectedVote)
            } else {
                onFail(getString(R.string.kindly_select_your_vote))
            }
        }

        binding.retractVote.setOnClickListener {
            // true marks a retraction, so no option uuid is sent.
            presenter.submitUpdateVote(true, pollToUse, null)
        }

        binding.deleteButton.setOnClickListener {
            // Uses the uuid of the poll passed to onLoad, not pollToUse.
            presenter.deletePoll(poll.uuid)
        }
    }

    /**
     * For a running poll: every option is listed, results view and confetti are hidden, and the
     * end date is shown when known. The countdown starts only if the poll has started, and retract
     * appears only after the user has voted.
     */
    private fun handleASubmittableAndRetractablePoll(poll: Poll, adapter: PollDetailAdapter) {
        binding.topVoteLbl.gone()
        adapter.addUpdateItems(poll.options)
        binding.winningResult.gone()
        binding.confetti.gone()
        val totalVotes = poll.totalVotes
        // The plural form is chosen by totalVotes and the same number is formatted into the text.
        binding.voteCount.text = binding.root.context.resources.getQuantityString(R.plurals.poll_votes, totalVotes, totalVotes)

        poll.getEndDate()?.let {
            if(poll.pollHasStarted()){
                binding.linearLayoutTimer.visible()
                startCountdown(it)
            }
            binding.endDate.text = binding.root.context.getString(R.string.poll_end_votes, poll.getPollFormatedEndDate(it, true) )
        }

        if (poll.hasVoted) {
            binding.buttons.visible()
            binding.retractVote.visible()
        }
    }

    /**
     * For an ended poll the top options go into their own list and the rest into the main list. A
     * top percentage of 0 means no votes were cast: only the first top option is kept, the percent
     * list is hidden and a negative margin of 18 dp pulls the main list up into that space;
     * otherwise the list sits 8 dp lower.
     */
    private fun handleCompletedPoll(poll: Poll, adapter: PollDetailAdapter) {
        val nonTopVotes = poll.getNonTopVotes()
        adapter.addUpdateItems(nonTopVotes)
        binding.pollDescription.textSize = 16f
        binding.pollDescription.textAlignment = View.TEXT_ALIGNMENT_CENTER

        binding.topVotePercentView.visible()
        binding.topVoteCardView.visible()
        binding.topVoteLbl.visible()

        var topVotes = poll.getTopVotes()
        if (poll.getTopVote().percentage == 0) {
            if (poll.hasEnded) {
                binding.toolbar.setHeading(getString(R.string.poll_detail_title))
            }
            topVotes = listOf(topVotes[0])
            adapter.setNoVotesCast(true)
            binding.topVoteLbl.text = binding.root.context.getString(R.string.poll_no_votes)
            binding.topVotePercentView.gone()
            (binding.recyclerView.layoutParams as ConstraintLayout.LayoutParams).apply {
                topMargin = -18.toDp(binding.root.context)
                binding.recyclerView.layoutParams = this
            }
        } else {
            val topVoteSize = topVotes.size
            binding.topVoteLbl.text = resources.getQuantityString(R.plurals.top_votes, topVoteSize, topVoteSize)
            binding.ndHeaderBottomUnderlineBottom.visible()
            (binding.recyclerView.layoutParams as ConstraintLayout.LayoutParams).apply {
                topMargin = 8.toDp(binding.root.context)
                binding.recyclerView.layoutParams = this
            }
        }

        binding.topVotePercentView.layoutManager = LinearLayoutManager(binding.root.context)
        binding.topVotePercentView.adapter = PollTopVoteAdapter(topVotes)

        // With every option among the top votes, the main list and its underline are hidden.
        if (nonTopVotes.isEmpty()) {
            binding.recyclerView.gone()
            binding.ndHeaderBottomUnderlineBottom.gone()
        }

        val totalVotes = poll.totalVotes
        binding.voteCount.text = binding.root.context.resources.getQuantityString(R.plurals.poll_votes, totalVotes, totalVotes)
        binding.pollEnded.visible()
        binding.endDate.gone()
        binding.winningResult.visible()
        binding.confetti.visible()
        // Action buttons are hidden for ended polls; setupUI may re-show delete for the creator
        // afterwards.
        binding.buttons.gone()
    }

    /**
     * Swaps the poll icon for the company logo from the current profile; callers ignore the
     * returned Glide target.
     */
    private fun renderCompanyLogo(): ViewTarget<ImageView, Drawable> {
        binding.pollLogo.gone()
        binding.companyLogo.visible()
        return Glide.with(binding.root.context).load(ProfileUtil.getProfile()?.companyLogoUrl).into(binding.companyLogo)
    }


    /**
     * Disables all three actions while a request is loading, so taps cannot start overlapping
     * requests.
     */
    override fun updateLoadingState(isLoading: Boolean) {
        if (isLoading) {
            binding.loading.visible()
        } else {
            binding.loading.gone()
        }
        binding.submitVote.isEnabled = !isLoading
        binding.retractVote.isEnabled = !isLoading
        binding.editPoll.isEnabled = !isLoading
    }

    /**
     * Recomputes the remaining time on every tick and splits it into units, e.g. 90,061,000 ms
     * gives 1 day, 25 % 24 = 1 hour, 1501 % 60 = 1 minute and 90061 % 60 = 1 second.
     */
    private fun startCountdown(endDate: Date) {
        stopCountdown() // Stop any existing countdown
        countdownJob = coroutineScope.launch {
            while (isActive) {
                val currentTime = System.currentTimeMillis()
                val timeRemaining = endDate.time - currentTime

                // When time is up, the poll is fetched again and the main page is flagged for
                // refresh, then the loop stops so the fetch happens once.
                if (timeRemaining <= 0) {
                    pollDetail?.let {
                        // Perform a fetch when the countdown reaches 0
                        presenter.getPoll(it.uuid)
                        pollViewModel.refreshMainPollPage = true
                    }
                    break // Exit the loop if the countdown is over
                }

                val days = TimeUnit.MILLISECONDS.toDays(timeRemaining)
                val hours = TimeUnit.MILLISECONDS.toHours(timeRemaining) % 24
                val minutes = TimeUnit.MILLISECONDS.toMinutes(timeRemaining) % 60
                val seconds = TimeUnit.MILLISECONDS.toSeconds(timeRemaining) % 60

                binding.pollInDay.text = days.toString()
                binding.pollInHour.text = hours.toString()
                binding.pollInMinute.text = minutes.toString()
                binding.pollInSecond.text = seconds.toString()

                delay(refresh)
            }
        }
    }

    /**
     * Safe to call when no countdown was started; the cancelled job reference is kept until
     * replaced.
     */
    fun stopCountdown() {
        countdownJob?.cancel()
    }

    override fun onFail(message: String) {
        LayoutUtil.simpleToast(message,requireActivity() )
    }

    /**
     * Hiding keeps the button container visible while edit is shown, so only the submit button
     * disappears.
     */
    override fun toggleButton(show: Boolean) {
        if(show){
            binding.buttons.visible()
            binding.submitVote.visible()
        }else{
            if(binding.editPoll.visibility == View.GONE) binding.buttons.gone()
            binding.submitVote.gone()
        }
    }

    /**
     * Flags the main poll list for refresh before leaving, so the deleted poll does not stay
     * listed.
     */
    override fun onDelete(uuid: String) {
        pollViewModel.refreshMainPollPage = true
        (activity as? ContainerAbstract)?.onBackPressed()
    }

    /**
     * The dialog cannot be dismissed by tapping outside, so exactly one of onConfirm or cancel
     * runs; if the fragment has no context, no dialog appears and neither callback runs.
     */
    override fun confirmDeletion(uuid: String,  onConfirm: () -> Unit, cancel: () -> Unit) {

        context?.let {
            val builder = AlertDialog.Builder(it)
            builder.setTitle(R.string.poll_delete)
            builder.setMessage(R.string.poll_delete_question)
            builder.setPositiveButton(R.string.goals_confirm_ok) { _, _ ->
                onConfirm()
            }
            builder.setNegativeButton(R.string.goals_confirm_cancel) { _, _ ->
                cancel()
            }
            builder.setCancelable(false) // Prevent dialog from being dismissed by clicking outside
            builder.show()
        }

    }

    /**
     * Shows submit when the row is hidden or the creator's edit button occupies it, then tells the
     * adapter to clear any other selected option.
     */
    override fun onVote(position: Int) {
        if (binding.buttons.visibility == View.GONE || binding.editPoll.visibility == View.VISIBLE) {
            binding.buttons.visible()
            binding.submitVote.visible()
        }
        (binding.recyclerView.adapter as PollDetailAdapter).retractPreviousSelection(position)

    }

    /**
     * Setting modifiedPoll before onLoad makes onLoad pick up this poll, save it to arguments and
     * clear it; retract is then hidden and submit shown again.
     */
    override fun voteRetracted(poll: Poll) {
        binding.retractVote.apply {
            pollViewModel.pollDetail = poll
            createPollViewModel.updatePollListByPoll(poll)
            createPollViewModel.modifiedPoll = poll
            onLoad(poll)
            gone()
            binding.submitVote.visible()
        }
    }

    /**
     * Same hand-off as voteRetracted, but afterwards retract is shown and submit hidden.
     */
    override fun voteSubmitted(poll: Poll) {
        binding.retractVote.apply {
            pollViewModel.pollDetail = poll
            createPollViewModel.updatePollListByPoll(poll)
            createPollViewModel.modifiedPoll = poll
            onLoad(poll)
            visible()
            binding.submitVote.gone()
        }
    }

    /**
     * Posted so it runs after layout; blurs the fragment's root content behind the tile with
     * radius 16, redraws as that content changes and clips the blur to the tile's background
     * shape.
     */
    fun setUpBlur(blurView: BlurView, ctx: Context){
        val rootViewGroup = binding.root as? ViewGroup
        blurView.post {
            if (rootViewGroup != null) {
                blurView.setupWith(rootViewGroup, RenderScriptBlur(ctx))
                    .setBlurRadius(16f)
                    .setBlurAutoUpdate(true)
                blurView.outlineProvider = ViewOutlineProvider.BACKGROUND
                blurView.clipToOutline = true
            }
        }

    }

}
