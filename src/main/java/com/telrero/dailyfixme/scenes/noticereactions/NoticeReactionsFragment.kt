/*
 * Shows who reacted to a notice. It reads the notice id from its arguments and asks the presenter
 * to load the reactions. It then switches between a loading panel, a retry panel and the content,
 * as the presenter's callbacks direct. Loaded data fills two lists, an emoji summary and a
 * per-person list, and each is reordered so the current user's entry comes first. Instances should
 * come from newInstance so the id argument is set.
 */
package com.telrero.dailyfixme.scenes.noticereactions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil

import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.adapters.NoticeReactionAdapter
import com.telrero.dailyfixme.databinding.FragmentNoticeReactionsBinding
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.models.NoticeEmojiReaction
import com.telrero.dailyfixme.models.NoticeReactionUserDetail
import com.telrero.dailyfixme.models.NoticeboardPostReactions
import com.telrero.dailyfixme.scenes.container.ContainableFragment
import com.telrero.dailyfixme.scenes.container.ContainerAbstract
import com.telrero.dailyfixme.utils.ProfileUtil
import com.telrero.dailyfixme.utils.gone
import com.telrero.dailyfixme.utils.visible

class NoticeReactionsFragment : ContainableFragment(), NoticeReactionsView {

    // The layout associated with this fragment class needs to be inflated and assigned to the variable below
    private lateinit var binding: FragmentNoticeReactionsBinding
    // The layout id associated with this fragment
    override val layoutId: Int = R.layout.fragment_notice_reactions
    // The root layout id associated with this fragment
    override val rootLayoutId: Int = R.id.fragment_notice_reactions
    // Navigation bar is not required in this fragment
    override var showsNavbar = false
    // Whether this fragment has functionality to be a root preserved fragment. It should be false.
    override var isRootFragment = false
    // The associated presenter with this fragment.
    private val presenter: NoticeReactionsPresenter = NoticeReactions(this)
    // The map containing details of the UI labels that change for the user theme
    override var themedElements: Map<Int, ViewTheme> =
        mapOf(
            R.id.toolbar_header to ViewTheme.TOOLBAR,
            R.id.button_close to ViewTheme.DFM_IMAGE_BUTTON_LAYERED_COMPANY_BG_ON_PRIMARY_PERSONAL_PRIMARY_ON_WHITE,

            // Loading view
            R.id.progress_loading to ViewTheme.LOADING_INDICATOR
        )

    override fun setupUI() {
        // If the id argument is missing, no request is made and the screen stays as it was
        // inflated.
        arguments?.getString(NOTICE_UUID)?.let {
            presenter.fetchNoticeReactions(it)
        }
    }

    override fun setupButtons(view: View) {
        binding.buttonClose.setOnClickListener { (activity as? ContainerAbstract)?.onBackPressed() }

        // Retry reruns the same fetch, which shows the loading panel again.
        binding.layoutLoading.buttonRetry.setOnClickListener { setupUI() }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(layoutInflater, layoutId, container, attachToRoot)
        val view = binding.root
        // The view returned is the binding root, not whatever super returns.
        super.onCreateView(inflater, container, savedInstanceState)
        applyTheme(view)
        return view
    }

    /**
     * Hides the retry button and the content while the request runs.
     */
    override fun onLoadingState() {
        binding.layoutLoading.run {
            buttonRetry.gone()
            progressLoading.visible()
            root.visible()
        }

        binding.layoutContent.gone()
    }

    /**
     * A null payload is handled the same way as a failed request and shows the retry button.
     */
    override fun onNoticeReactionsLoaded(reactions: NoticeboardPostReactions?) {
        binding.layoutLoading.root.gone()

        if (reactions != null) {
            // Finds the current user's own entry to learn which emoji they picked. It is null if
            // they have not reacted or no profile is saved.
            val currentUserReactionUnicode = reactions.userDetails.firstOrNull { ProfileUtil.getProfile()?.uuid == it.employeeUuid }
            setupReactionsSummaryAdapter(reactions.emojis, currentUserReactionUnicode?.unicode)
            setupReactionsAdapter(reactions.userDetails)

            binding.layoutContent.visible()
        } else {
            onNoticeReactionsFailed()
        }
    }

    /**
     * Keeps the loading panel visible but swaps the spinner for the retry button.
     */
    override fun onNoticeReactionsFailed() {
        binding.layoutLoading.run {
            progressLoading.gone()
            buttonRetry.visible()
            root.visible()
        }

        binding.layoutContent.gone()
    }

    private fun setupReactionsSummaryAdapter(items: List<NoticeEmojiReaction>, currentUserEmoji: String?) {
        val sortedItems: List<NoticeEmojiReaction> =
            items.sortedByDescending {
                it.unicode == currentUserEmoji
            }
        val adapter = NoticeReactionAdapter(sortedItems, currentUserEmoji, null)
        binding.recyclerReactionsSummary.setAdapter(adapter)
    }

    private fun setupReactionsAdapter(reactionUserDetails: List<NoticeReactionUserDetail>) {
        // Puts the signed-in user's row first, and the other rows keep their server order.
        val sortedReactionUserDetails = reactionUserDetails.sortedByDescending { ProfileUtil.getProfile()?.uuid == it.employeeUuid }

        binding.recyclerPeople.visible()
        binding.recyclerPeople.setAdapter(NoticeViewAllReactionsAdapter(sortedReactionUserDetails))
    }

    companion object {
        private const val NOTICE_UUID = "noticeUuid"
        /**
         * This is the only place shown that sets the notice id, and its key matches what setupUI
         * reads.
         */
        fun newInstance(noticeUuid: String): NoticeReactionsFragment {
            val fragment = NoticeReactionsFragment()
            val bundle = bundleOf(
                NOTICE_UUID to noticeUuid
            )
            fragment.arguments = bundle
            return fragment
        }
    }
}
