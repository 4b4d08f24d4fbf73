/*
 * Shows a vertical list of polls, taken from the activity-scoped CreatePollViewModel when it holds
 * a list and otherwise from the serialized fragment arguments written by Factory.create. setupUI
 * reads that list and then clears the view model's copy, so the hand-off is used once. openDetail
 * puts the current list back into the view model before pushing the detail screen, so a later
 * setupUI run can pick it up again. Removing a poll updates only the adapter and sets a flag on
 * the shared PollViewModel.
 */
package com.telrero.dailyfixme.scenes.polls

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.adapters.PollsAdapter
import com.telrero.dailyfixme.databinding.PollListFragmentBinding
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.extensions.hideKeyboard
import com.telrero.dailyfixme.helpers.ObjectSerializerHelper
import com.telrero.dailyfixme.models.Poll
import com.telrero.dailyfixme.scenes.container.ContainableFragment
import com.telrero.dailyfixme.scenes.polls.viewmodel.CreatePollViewModel
import com.telrero.dailyfixme.scenes.polls.viewmodel.PollViewModel
import com.telrero.dailyfixme.utils.FragmentTransition
import com.telrero.dailyfixme.utils.LanguageChoicesHelper
import com.telrero.dailyfixme.utils.LanguageLoader
import com.telrero.dailyfixme.utils.ScrollLimitingLayoutManager
import com.telrero.dailyfixme.utils.gone
import com.telrero.dailyfixme.utils.visible

class PollsListFragment : ContainableFragment(), PollsView {
    override var themedElements: Map<Int, ViewTheme> = mapOf(
        R.id.toolbar to ViewTheme.TOOLBAR,
        R.id.cancelButton to ViewTheme.DFM_IMAGE_BUTTON_LAYERED_COMPANY_BG_ON_PRIMARY_PERSONAL_PRIMARY_ON_WHITE
    )

    /**
     * Assigned in init from the saved language choice: null means untagged, otherwise it holds the
     * language code.
     */
    override var languageTagged: String? = null


    override val showsNavbar: Boolean
        get() = false

    override val rootLayoutId: Int
        get() = R.id.poll_list_fragment

    override val showsAdBanner: Boolean
        get() = false

    override val layoutId: Int
        get() = R.layout.poll_list_fragment

    override val isRootFragment: Boolean
        get() = false

    private lateinit var binding: PollListFragmentBinding
    private val createPollViewModel: CreatePollViewModel by activityViewModels()
    private val pollViewModel: PollViewModel by activityViewModels()
    private var polls: MutableList<Poll>? = null
    private lateinit var listAdapter: PollsAdapter

    /**
     * Worked example: a saved choice of "fr" that LanguageLoader reports as available stays "fr".
     * A null selection, "en" or an unavailable code all give null.
     */
    init {
        val language = LanguageChoicesHelper.getLanguageSelection()

        // English is the default, so only other available languages are tagged
        languageTagged = if (language == null || LanguageLoader.isAvailable(language).not() || language == "en")
            null else language
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // binding must be assigned here before setupUI runs, because setupUI reads it through
        // with(binding).
        binding = DataBindingUtil.inflate(layoutInflater, layoutId, container, attachToRoot)
        val view = binding.root
        applyTheme(view)
        setupUI()
        return view
    }

    override fun setupUI() {
        with(binding) {
            collapsibleAppbar.setOutlineProvider(null)

            // Prefer the polls kept in the shared view model, fall back to the fragment arguments
            polls =
                if (createPollViewModel.polls != null) {
                    createPollViewModel.polls
                } else {
                    getPollListArgument(this@PollsListFragment)?.toMutableList()
                }
            // Clearing after the read means a later recreation falls back to the arguments unless
            // openDetail has stored the list again.
            createPollViewModel.setPollList(null)
            // False when there are no arguments or the IS_COMPLETED key is missing.
            val isCompleted = isCompleted(this@PollsListFragment)
            if (isCompleted) toolbar.setHeading(R.string.poll_completed_title)
            createPollViewModel.setPollList(null)
            // Any non-null list shows the recycler, including an empty one, which shows no rows.
            // The empty-state text appears only when no list was found at all.
            polls?.let { polls ->
                emptyPollText.gone()
                pollsRecycler.visible()

                // listAdapter is lateinit and is only created in this branch. removeFromList would
                // fail if called when polls was null.
                listAdapter = PollsAdapter(this@PollsListFragment, isCompleted).also {
                    it.setAdapterIsHorizontal(false)
                    it.addItems(polls)
                }

                pollsRecycler.layoutManager =
                    ScrollLimitingLayoutManager(this.root.context)
                pollsRecycler.adapter = listAdapter
            }

            if (polls == null) {
                pollsRecycler.gone()
                emptyPollText.visible()
            }

            // The cancel button hides the keyboard and then performs back navigation.
            cancelButton.run {
                setOnClickListener { onCancelButtonPressed() }
            }

        }
    }

    private fun onCancelButtonPressed() {
        activity?.let { it.hideKeyboard() }
        activity?.onBackPressed()
    }

    /**
     * The list is stored before navigating so this screen can rebuild the same list when setupUI
     * runs again.
     */
    override fun openDetail(poll: Poll) {
        createPollViewModel.setPollList(polls)
        pushFragmentCallback(
            PollDetailFragment.newInstance(poll),
            FragmentTransition.withCrossFade()
        )
    }

    /**
     * Removes the row from the adapter only. The flag on the activity-scoped PollViewModel is how
     * other screens learn the main poll page needs refreshing.
     */
    override fun removeFromList(poll: Poll) {
        listAdapter.removeItemFromList(poll)
        pollViewModel.refreshMainPollPage = true
    }


    /**
     * Load callbacks from PollsView are left empty, because this screen gets its data from the
     * view model or arguments, not from a load.
     */
    override fun onLoadStart() {}
    override fun onLoadCompleted(
        activePolls: List<Poll>,
        scheduledPolls: List<Poll>,
        completedPolls: List<Poll>
    ) {
    }

    override fun onLoadFailed() {}

    companion object Factory {

        private const val POLL_LIST = "POLL_LIST"
        private const val IS_COMPLETED = "IS_COMPLETED"

        /**
         * Polls are stored as one serialized string under POLL_LIST, so the list survives being
         * placed in a Bundle.
         */
        fun create(polls: List<Poll>, isCompleted: Boolean): PollsListFragment {
            return PollsListFragment().apply {
                val pollsString =
                    ObjectSerializerHelper.objectListToString(polls, Poll::class.java)
                this.arguments = Bundle().apply {
                    putString(POLL_LIST, pollsString)
                    putBoolean(IS_COMPLETED, isCompleted)
                }
            }
        }

        /**
         * Returns null when there are no arguments or no POLL_LIST entry. Otherwise it returns the
         * deserialized list.
         */
        private fun getPollListArgument(fragment: PollsListFragment): List<Poll>? {
            val value: String? = fragment.arguments?.getString(POLL_LIST)
            if (value != null) {
                return ObjectSerializerHelper.stringToObjectList(value, Poll::class.java)
            }
            return null

        }

        private fun isCompleted(fragment: PollsListFragment): Boolean {
            return fragment.arguments?.getBoolean(IS_COMPLETED) ?: false
        }
    }



}
