/*
 * Shows a donations screen with up to two lists of organisations, one built from `donations` and
 * one from `business`, or an empty-state animation when both are empty. onCreateView inflates the
 * binding and creates the presenter once. setupButtons then asks the presenter to load, and the
 * presenter reports back through onLoadStart, onLoadFailed or onLoadCompleted. Tapping an item
 * pushes a detail fragment, and tapping a view-all link pushes a list fragment, onto the hosting
 * ContainerAbstract with a cross-fade.
 */
package com.telrero.dailyfixme.scenes.donation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieDrawable
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.adapters.DonationAdapter
import com.telrero.dailyfixme.adapters.PerkAdapter
import com.telrero.dailyfixme.databinding.PerkFragmentBinding
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.models.Donation
import com.telrero.dailyfixme.scenes.container.ContainableFragment
import com.telrero.dailyfixme.scenes.container.ContainerAbstract
import com.telrero.dailyfixme.utils.FragmentTransition
import com.telrero.dailyfixme.utils.gone
import com.telrero.dailyfixme.utils.visible

class DonationFragment: ContainableFragment(), DonationView {

    private lateinit var binding: PerkFragmentBinding

    private lateinit var presenter: DonationPresenter

    override var showsAdBanner = false

    override val layoutId = R.layout.perk_fragment

    override val rootLayoutId = R.id.perk_fragment

    override val isRootFragment = true

    override val showsNavbar = true

    override val themedElements = mapOf(R.id.toolbar to ViewTheme.TOOLBAR)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        binding = DataBindingUtil.inflate(layoutInflater, layoutId, container, attachToRoot)
        // The presenter survives view recreation because this check skips it once set, so only the
        // binding is rebuilt on a new inflate.
        if (!::presenter.isInitialized) presenter = DonationPresenterImpl(this)
        val view = binding.root

        applyTheme(view)
        // Must run after both binding and presenter are assigned, since setupButtons writes the
        // toolbar heading and starts loading through the presenter.
        setupButtons(view)

        return view
    }

    override fun applyWindowInsets() {
        // Does nothing while no root view exists; otherwise it zeroes the top margin of the
        // content layout, and the safe cast skips params that carry no margins.
        val rootView = rootView ?: return
        val appbar = rootView.findViewById<View>(R.id.content_layout)
        val params = appbar.layoutParams as? ViewGroup.MarginLayoutParams
        params?.topMargin = 0
    }

    override fun setupButtons(view: View) {
        binding.toolbar.heading = getString(R.string.donations)
        presenter.loadDonations()
        binding.collapsibleAppbar.outlineProvider = null
    }

    override fun openDonation(donation: Donation) {
        // The presenter hears of the click before navigation; if the activity is not a
        // ContainerAbstract, nothing is pushed.
        presenter.donationClick(donation.uuid)
        (activity as? ContainerAbstract)?.pushFragment(
            DonationDetailFragment.create(donation), FragmentTransition.withCrossFade())
    }

    override fun viewAll(donations: List<Donation>, title: String) {
        (activity as? ContainerAbstract)?.pushFragment(
            DonationListFragment.create(donations, title), FragmentTransition.withCrossFade())
    }

    override fun onLoadCompleted(donations: List<Donation>, business: List<Donation>?) {

        // The spinner and retry button are hidden on every successful result, whichever sections
        // follow.
        gone(binding.retryButton)
        gone(binding.loading)
        gone(binding.giftedAppPerk)

        // Adapter mode: 1 when both sections are shown, 2 otherwise
        var recyclerMode = 2
        // For example, 3 donations and 2 business entries give mode 1 for both lists, while 3
        // donations with null or empty business give mode 2.
        if (donations.isNotEmpty() && business != null && business.isNotEmpty()) {
            recyclerMode = 1
        }

        if (donations.isNotEmpty()) {

            // Order matters: renderOrganisations reads these by index as count line, title and
            // description, and passes the title to the adapter as its heading.
            val headers = mutableListOf(getString(R.string.perk_available, donations.size.toString()),
                getString(R.string.avail_org), getString(R.string.browse_donation_placeholder))
            val row = binding.includeMeAppPerk

            renderOrganisations(row.perkAvailable, row.perkTitle, row.perkDesc, row.perkRecycler,
                headers, donations, recyclerMode)

            row.viewAll.setOnClickListener {
                viewAll(donations, getString(R.string.avail_org))
            }
        } else {
            gone(binding.meAppPerk)
        }

        if (business != null && business.isNotEmpty()) {

            val headers = mutableListOf(getString(R.string.perk_available,
                business.size.toString()), getString(R.string.supported_org),
                getString(R.string.supported_org_desc))
            val row = binding.includebusinessOwnerPerk

            renderOrganisations(row.perkAvailable, row.perkTitle, row.perkDesc, row.perkRecycler,
                headers, business, recyclerMode)

            row.viewAll.setOnClickListener {
                viewAll(business, getString(R.string.supported_org))
            }
        } else {
            gone(binding.businessOwnerPerk)
        }

        // Reached only when neither section had entries; shows the empty state with a looping
        // animation from the asset "donations.json", sized from a dimension resource.
        if (donations.isEmpty() && (business == null || business.isEmpty())) {

            gone(binding.businessOwnerPerk)
            gone(binding.meAppPerk)

            visible(binding.emptyPerks)

            val params = binding.emptyPerksLottie.layoutParams
            params.height = resources.getDimension(R.dimen.empty_lottie_height).toInt()
            binding.emptyPerksLottie.layoutParams = params
            binding.emptyPerksLottie.setAnimation("donations.json")
            binding.emptyPerksLottie.repeatCount = LottieDrawable.INFINITE
            binding.emptyPerksLottie.playAnimation()
            binding.perkTitle.text = getString(R.string.donations)
            binding.perkDesc.text = getString(R.string.browse_donation_placeholder)
            binding.perkSubDesc.text = getString(R.string.browse_donation_sub)
        }
    }

    private fun renderOrganisations(perkAvailable: TextView, perkTitle: TextView, perkDesc: TextView,
                                    perkRecycler: RecyclerView, headers: List<String>, donations: List<Donation>,
                                    recyclerMode: Int) {
        perkAvailable.text = headers[0]
        perkTitle.text = headers[1]
        perkDesc.text = headers[2]

        (perkRecycler.adapter as? PerkAdapter)?.clearAll()
        // At most the first 10 entries are shown here; the full list is reached through the
        // view-all link.
        perkRecycler.adapter = DonationAdapter(this, donations.take(10).toMutableList(),
            recyclerMode, headers[1]) { openDonation(it) }

        // Snap paging is used only in mode 2, and the null check keeps a re-render from attaching
        // a second helper, which would throw because a fling listener is already set.
        if (2 == recyclerMode && perkRecycler.onFlingListener == null) {
            PagerSnapHelper().attachToRecyclerView(perkRecycler)
        }
    }

    override fun onLoadStart() {
        visible(binding.loading)
        gone(binding.retryButton)
    }

    override fun onLoadFailed() {
        gone(binding.loading)
        visible(binding.retryButton)
        // Each failure installs a listener that simply asks the presenter to load again.
        binding.retryButton.setOnClickListener {
            presenter.loadDonations()
        }
    }
}
