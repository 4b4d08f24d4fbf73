/*
 * Shows a full list of donations passed in through fragment arguments, with a count line, an
 * optional heading and a back control. The factory create serializes the list to a string and
 * stores it with the heading in a Bundle. setupUI, run from onCreateView after theming, decodes
 * that string and hands the result to a DonationAdapter. Tapping a card calls openDonation, which
 * pushes a detail fragment onto the hosting container activity. Back is handled both by the cancel
 * button and by a key listener installed in onResume.
 */
package com.telrero.dailyfixme.scenes.donation

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.adapters.DonationAdapter
import com.telrero.dailyfixme.databinding.PerkFragmentListBinding
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.helpers.ObjectSerializerHelper
import com.telrero.dailyfixme.models.Donation
import com.telrero.dailyfixme.scenes.container.ContainableFragment
import com.telrero.dailyfixme.scenes.container.ContainerAbstract
import com.telrero.dailyfixme.utils.FragmentTransition
import com.telrero.dailyfixme.utils.ScrollLimitingLayoutManager

class DonationListFragment: ContainableFragment(), DonationListView {

    override val layoutId: Int = R.layout.perk_fragment_list
    override val rootLayoutId: Int = R.id.perk_fragment_list
    override var showsAdBanner: Boolean = false
    override val showsNavbar: Boolean = true

    private lateinit var binding: PerkFragmentListBinding

    /**
     * Ids of the toolbar and cancel button, each paired with the ViewTheme it is styled with.
     */
    override val themedElements: Map<Int, ViewTheme> = mapOf(
        Pair(R.id.toolbar, ViewTheme.TOOLBAR),
        Pair(R.id.cancelButton, ViewTheme.DFM_IMAGE_BUTTON_LAYERED_COMPANY_BG_ON_PRIMARY_PERSONAL_PRIMARY_ON_WHITE),
    )

    override var isRootFragment: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(layoutInflater, layoutId, container, attachToRoot)
        val view = binding.root
        this.applyTheme(view)
        setupUI()
        return view
    }

    override fun setupUI() {
        binding.collapsibleAppbar.outlineProvider = null
        binding.cancelButton.setOnClickListener {
            activity?.onBackPressed()
        }

        // If the arguments hold no list, or it decodes to null, setup stops here, so the count
        // text, heading and recycler stay unset while the cancel button above is already wired.
        val perks = getDonationsArgument() ?: return
        // For example, three donations format the perk_available string with "3".
        binding.perkAvailable.text = getString(R.string.perk_available, perks.size.toString())

        // A missing heading leaves the toolbar untouched, but the adapter still needs a non-null
        // title, so it falls back to "".
        val title = this.title ?: ""
        if (this.title != null) {
            binding.toolbar.setHeading(title)
        }

        binding.perkRecycler.layoutManager = ScrollLimitingLayoutManager(binding.root.context)
        // The adapter gets its own mutable copy of the decoded list, and card taps are routed back
        // through openDonation.
        binding.perkRecycler.adapter = DonationAdapter(
            view = null,
            donations = perks.toMutableList(),
            viewType = 2,
            title = title,
            isDonationsViewAll = true,
            openDonation = { perkCard ->
                this.openDonation(perkCard)
            }
        )
    }

    override fun onResume() {
        super.onResume()

        // The root view must be focusable and focused to receive key events, otherwise the
        // back-key listener below never fires.
        requireView().isFocusableInTouchMode = true
        requireView().requestFocus()
        // Only the release of the back key is handled, so one press triggers one back navigation;
        // returning true consumes it, while other keys and the key-down return false and pass on.
        requireView().setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                (activity as? ContainerAbstract)?.onBackPressed()
                return@setOnKeyListener true
            }
            false
        }
    }

    /**
     * Does nothing if the hosting activity is not a ContainerAbstract; otherwise the detail screen
     * for this donation is pushed with a cross-fade.
     */
    override fun openDonation(donation: Donation) {
        (activity as? ContainerAbstract)?.let { containerAbstract ->
            val detailFragment = DonationDetailFragment.create(donation)
            containerAbstract.pushFragment(
                fragment = detailFragment,
                transition = FragmentTransition.withCrossFade()
            )
        }
    }

    private fun getDonationsArgument(): List<Donation>? {
        // A missing argument yields null before any decoding is tried.
        val encodedList = arguments?.getString(DONATION_LIST) ?: run { return null }
        return ObjectSerializerHelper.stringToObjectList(encodedList, Donation::class.java)
    }

    private val title: String?
        get() = arguments?.getString(DONATION_LIST_HEADING)

    companion object Factory {
        private const val DONATION_LIST = "DONATION_LIST"
        private const val DONATION_LIST_HEADING = "DONATION_LIST_HEADING"

        // Both values go into the Bundle as strings, so the list and heading come back from the
        // arguments whenever the fragment's view is built again.
        fun create(donations: List<Donation>, perkListTitle: String) =
            DonationListFragment().apply {
                val encodedList = ObjectSerializerHelper.objectListToString(donations, Donation::class.java)
                val bundle = Bundle().apply {
                    putString(DONATION_LIST, encodedList)
                    putString(DONATION_LIST_HEADING, perkListTitle)
                }

                this.arguments = bundle
            }
    }
}
