/*
 * Shows the user's perks in up to three horizontal sections, grouped by type into "general",
 * "gift" and perks with no type. The presenter is created on first view creation, and setupButtons
 * asks it to load perks. The PerkView callbacks onLoadStart, onLoadCompleted and onLoadFailed
 * switch between the loading indicator, the retry button and the content. On completion each
 * non-empty group fills its section through renderPerkHorizontally, and an empty group's section
 * is hidden. Tapping a perk or a section's view-all pushes a detail or list fragment onto the
 * hosting ContainerAbstract activity with a cross-fade.
 */
package com.telrero.dailyfixme.scenes.perk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.adapters.PerkAdapter
import com.telrero.dailyfixme.databinding.PerkFragmentBinding
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.models.Perk
import com.telrero.dailyfixme.scenes.container.ContainableFragment
import com.telrero.dailyfixme.scenes.container.ContainerAbstract
import com.telrero.dailyfixme.utils.FragmentTransition
import com.telrero.dailyfixme.utils.ProfileUtil
import com.telrero.dailyfixme.utils.gone
import com.telrero.dailyfixme.utils.visible

/**
 * Type value that sends a perk to the general section, while a null or empty type sends it to the
 * owner section.
 */
const val GENERAL_PERK = "general"
private const val GIFT_PERK = "gift"

class PerkFragment : ContainableFragment(), PerkView {
    override val layoutId: Int = R.layout.perk_fragment

    override val rootLayoutId: Int = R.id.perk_fragment

    override val isRootFragment: Boolean = true

    override val showsNavbar: Boolean = true

    private lateinit var presenter : PerkPresenter
    private lateinit var binding: PerkFragmentBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            layoutInflater, layoutId, container,
            attachToRoot
        )
        // The presenter is built only once per fragment instance, so a later onCreateView that
        // inflates a fresh binding keeps the same presenter.
        if (!this::presenter.isInitialized) presenter =
            PerkPresenterImpl(this)
        val view = binding.root
        applyTheme(view)
        // setupButtons starts loading perks, so it has to run after binding and presenter are
        // assigned above, because the load callbacks touch both.
        setupButtons(view)
        return view
    }

    override val themedElements: Map<Int, ViewTheme> = mapOf(
        R.id.toolbar to ViewTheme.TOOLBAR
    )

    override val showsAdBanner: Boolean = false


    /**
     * Zeroes the top margin of content_layout. Nothing changes when rootView is null or the view's
     * layout params are not margin params.
     */
    override fun applyWindowInsets() {
        rootView?.let { v ->
            val lp = v.findViewById<View>(R.id.content_layout)
                .layoutParams as? ViewGroup.MarginLayoutParams
            lp?.let { it.topMargin = 0 }
        }
    }


    override fun setupButtons(view: View) {
        presenter.loadPerks()
        // A null outline provider gives the app bar no outline, so its elevation draws no shadow.
        binding.collapsibleAppbar.outlineProvider = null
    }

    /**
     * The click goes to the presenter before navigation. If the activity is not a
     * ContainerAbstract, no detail screen opens.
     */
    override fun openPerk(perk: Perk) {
        presenter.perkClick(perk.uuid)
        (activity as? ContainerAbstract)?.pushFragment(
            PerkDetailFragment.create(perk),
            FragmentTransition.withCrossFade()
        )
    }

    override fun viewAll(perks: List<Perk>, title: String) {
        (activity as? ContainerAbstract)?.pushFragment(
            PerkListFragment.create(perks, title),
            FragmentTransition.withCrossFade()
        )
    }

    override fun onLoadCompleted(perks: List<Perk>) {
        gone(binding.retryButton)
        gone(binding.loading)
        //check in each type and populate
        val meApparentPerks =
            perks.filter { it.type == GENERAL_PERK }.toMutableList()
        // Grouping example: perks typed "general", "gift", null and "" give one general, one
        // gifted and two owner perks. A perk with any other type value lands in no section.
        val ownerPerks = perks.filter {
            it.type.isNullOrEmpty()
        }.toMutableList()
        val giftedPerks =
            perks.filter { it.type == GIFT_PERK }.toMutableList()

        // general perks alone get the paged layout
        val viewType = if(ownerPerks.isEmpty() && giftedPerks.isEmpty() && meApparentPerks.isNotEmpty()) PerkAdapter.VIEW_TYPE_LARGE_CARD_HORIZONTAL else PerkAdapter.VIEW_TYPE_SMALL_CARD_HORIZONTAL

        // Only this section uses the computed viewType, so large paged cards appear only when
        // general perks are the only non-empty group. For example, 3 general perks and 1 gift perk
        // give small cards.
        if (meApparentPerks.isNotEmpty()) {
            binding.includeMeAppPerk.apply {
                // The order is fixed: index 0 is the count text, 1 the title and 2 the
                // description, as renderPerkHorizontally reads them. The company name falls back
                // to an empty string when there is no profile.
                val descArray = mutableListOf(
                    getString(
                        R.string.perk_available,
                        meApparentPerks.size.toString()
                    ),
                    getString(R.string.perk_me_owner),
                    getString(
                        R.string.perk_business_desc,
                        ProfileUtil.getProfile()?.companyName ?: ""
                    )
                )

                renderPerkHorizontally(
                    this.perkAvailable,
                    this.perkTitle,
                    this.perkDesc,
                    this.perkRecycler,
                    descArray,
                    meApparentPerks,
                    viewType
                )
                // View-all passes the full group, while the horizontal list shows at most
                // MAX_PERK_H_LIST_ITEMS of it.
                viewAll.setOnClickListener {
                    viewAll(meApparentPerks, getString(R.string.perk_me_owner))
                }
            }
        }
        else {
            gone(binding.meAppPerk)
        }
        if (ownerPerks.isNotEmpty()) {
            binding.includebusinessOwnerPerk.apply {
                val descArray = mutableListOf(
                    getString(R.string.perk_available, ownerPerks.size.toString()),
                    getString(R.string.perk_business_app),
                    getString(R.string.perk_me_app_desc)
                )

                renderPerkHorizontally(
                    this.perkAvailable,
                    this.perkTitle,
                    this.perkDesc,
                    this.perkRecycler,
                    descArray,
                    ownerPerks,
                    PerkAdapter.VIEW_TYPE_SMALL_CARD_HORIZONTAL
                )
                viewAll.setOnClickListener {
                    viewAll(ownerPerks, getString(R.string.perk_business_app))
                }
            }
        } else {
            gone(binding.businessOwnerPerk)
        }

        if (giftedPerks.isNotEmpty()) {
            binding.includeGiftedAppPerk.apply {

                val descArray = mutableListOf(
                    getString(R.string.perk_available, giftedPerks.size.toString()),
                    getString(R.string.perk_gifted),
                    getString(R.string.perk_gifted_desc)
                )

                renderPerkHorizontally(
                    this.perkAvailable,
                    this.perkTitle,
                    this.perkDesc,
                    this.perkRecycler,
                    descArray,
                    giftedPerks,
                    PerkAdapter.VIEW_TYPE_SMALL_CARD_HORIZONTAL
                )
                viewAll.setOnClickListener {
                    viewAll(giftedPerks, getString(R.string.perk_gifted))
                }
            }
        } else {
            gone(binding.giftedAppPerk)
        }

        // Reached only when all three groups are empty. This repeats the hides from the else
        // branches and then shows the empty-state view.
        if (meApparentPerks.isEmpty() && ownerPerks.isEmpty() && giftedPerks.isEmpty()){
            gone(binding.businessOwnerPerk)
            gone(binding.meAppPerk)
            gone(binding.giftedAppPerk)
            visible(binding.emptyPerks)

            binding.perkDesc.text = getString(
                R.string.perk_business_desc,
                ProfileUtil.getProfile()?.companyName
            )
        }
    }

    /**
     * Fills one section's three texts and gives its recycler a new adapter. The title text,
     * descArray[1], is also handed to the adapter.
     */
    private fun renderPerkHorizontally(
        perkAvailableTextView: TextView,
        perkTitleTextVIew: TextView,
        perkDescTextView: TextView,
        recyclerView: RecyclerView,
        descArray: MutableList<String>,
        perkArray: MutableList<Perk>,
        type: Int
    ) {
        perkAvailableTextView.text = descArray[0]
        perkTitleTextVIew.text = descArray[1]
        perkDescTextView.text = descArray[2]
        val perkAdapter = recyclerView.adapter as? PerkAdapter
        // The previous adapter, if one was set by an earlier load, is cleared before the new
        // adapter replaces it.
        perkAdapter?.clearAll()
        // Caps the list at MAX_PERK_H_LIST_ITEMS. If the cap were 5 and the group held 8 perks,
        // only the first 5 would show here.
        val perk = perkArray.take(PerkAdapter.MAX_PERK_H_LIST_ITEMS).toMutableList()
        recyclerView.adapter =
            PerkAdapter(this, perk, type, descArray[1])
        // SnapHelper throws if the recycler already has a fling listener, so the check lets
        // repeated loads into the same recycler attach only one pager snap helper.
        if (PerkAdapter.VIEW_TYPE_LARGE_CARD_HORIZONTAL == type && recyclerView.onFlingListener == null) {
            val snapHelper = PagerSnapHelper()
            snapHelper.attachToRecyclerView(recyclerView)
        }
    }

    override fun onLoadStart() {
        visible(binding.loading)
        gone(binding.retryButton)
    }

    override fun onLoadFailed() {
        gone(binding.loading)
        visible(binding.retryButton)
        // The retry listener is set again on each failure and starts the same load as
        // setupButtons.
        binding.retryButton.setOnClickListener {
            presenter.loadPerks()
        }
    }
}
