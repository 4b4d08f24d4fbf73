/*
 * Shows a list of perks passed in through the fragment arguments, with a count line, a heading and
 * a recycler, and opens a detail screen when one is tapped. Factory.create serializes the perks
 * and heading into the argument bundle, and setupUI reads them back after onCreateView inflates
 * the binding, creates the presenter and applies the theme map. openPerk reports the click to the
 * presenter, then pushes the detail fragment onto the hosting container.
 */
package com.telrero.dailyfixme.scenes.perk

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.adapters.PerkVerticalAdapter
import com.telrero.dailyfixme.databinding.PerkFragmentListBinding
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.helpers.ObjectSerializerHelper
import com.telrero.dailyfixme.models.Perk
import com.telrero.dailyfixme.scenes.container.ContainableFragment
import com.telrero.dailyfixme.scenes.container.ContainerAbstract
import com.telrero.dailyfixme.utils.FragmentTransition
import com.telrero.dailyfixme.utils.ScrollLimitingLayoutManager

class PerkListFragment: ContainableFragment(), PerkListView {

    override val layoutId: Int = R.layout.perk_fragment_list
    override val rootLayoutId: Int = R.id.perk_fragment_list

    override val isRootFragment = false
    override val showsNavbar = false
    override val showsAdBanner = false

    private lateinit var binding: PerkFragmentListBinding
    private lateinit var presenter: PerkListPresenter

    companion object Factory {
        private const val PERK_LIST = "PERK_LIST"
        private const val PERK_LIST_HEADING = "PERK_LIST_HEADING"

        /**
         * Perks travel as one serialized string because the bundle only holds plain values here;
         * getPerksArgument reverses it with the same Perk class.
         */
        fun create(perks: List<Perk>, perkListTitle: String): PerkListFragment {
            val fragment = PerkListFragment()
            val perkList = ObjectSerializerHelper.objectListToString(perks, Perk::class.java)

            fragment.arguments = Bundle().apply {
                putString(PERK_LIST, perkList)
                putString(PERK_LIST_HEADING, perkListTitle)
            }

            return fragment
        }
    }

    override val themedElements: Map<Int, ViewTheme> = mapOf(
        R.id.toolbar to ViewTheme.TOOLBAR,
        R.id.cancelButton to ViewTheme.DFM_IMAGE_BUTTON_LAYERED_COMPANY_BG_ON_PRIMARY_PERSONAL_PRIMARY_ON_WHITE
    )

    override fun setupUI() {
        binding.collapsibleAppbar.outlineProvider = null

        binding.cancelButton.setOnClickListener {
            activity?.onBackPressed()
        }

        // If the list argument is missing, the count text, heading and recycler stay unset, but
        // the cancel button is already wired.
        val perkList = getPerksArgument() ?: return

        binding.perkAvailable.text = getString(R.string.perk_available, perkList.size.toString())

        getTitle()?.let {
            binding.toolbar.setHeading(it)
        }

        binding.perkRecycler.apply {
            layoutManager = ScrollLimitingLayoutManager(this@PerkListFragment.binding.root.context)
            adapter = PerkVerticalAdapter(perkList) { perk ->
                openPerk(perk)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(layoutInflater, layoutId, container, attachToRoot)

        // The guard keeps one presenter per fragment instance when the view is inflated again, for
        // example on return from the back stack.
        if (!::presenter.isInitialized) presenter = PerkListImpl(this)

        val root = binding.root

        applyTheme(root)

        setupUI()

        return root
    }

    override fun onResume() {
        super.onResume()

        // The view must be focusable and focused, or the key listener below receives no key
        // events.
        requireView().isFocusableInTouchMode = true
        requireView().requestFocus()
        // Hand the hardware back key to the hosting container
        requireView().setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                (activity as? ContainerAbstract)?.onBackPressed()
                // Acting only on ACTION_UP runs back navigation once per press; returning true
                // stops the key from being handled again.
                return@setOnKeyListener true
            }
            // Keys other than back are left to normal handling.
            false
        }
    }

    /**
     * The click is reported even when the activity is not a ContainerAbstract and nothing is
     * pushed.
     */
    override fun openPerk(perk: Perk) {
        presenter.perkClick(perk.uuid)
        (activity as? ContainerAbstract)?.pushFragment(
            PerkDetailFragment.Factory.create(perk),
            FragmentTransition.Factory.withCrossFade()
        )
    }

    private fun getPerksArgument(): List<Perk>? {
        return arguments?.getString(PERK_LIST)?.let {
            ObjectSerializerHelper.stringToObjectList(it, Perk::class.java)
        }
    }

    private fun getTitle(): String? = arguments?.getString(PERK_LIST_HEADING)
}
