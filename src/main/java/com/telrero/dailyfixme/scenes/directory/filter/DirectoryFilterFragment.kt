/*
 * Shows a letter filter for the directory and stores the chosen letters in a DirectoryViewModel
 * scoped to the activity, so other fragments of that activity read the same selection.
 * onCreateView inflates the layout, applies the theme and then calls setupUI, which fills the
 * letter list from existingAlphabets and restores any earlier selection. The All card and the
 * letter items toggle each other's look. Tapping All clears the filter at once, while a letter
 * selection is only written when the close button is pressed.
 */
package com.telrero.dailyfixme.scenes.directory.filter

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.adapters.FilterDirectoryAdapter
import com.telrero.dailyfixme.databinding.FilterDirectoryFragmentBinding
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.scenes.container.ContainableFragment
import com.telrero.dailyfixme.scenes.container.ContainerAbstract
import com.telrero.dailyfixme.utils.gone
import com.telrero.dailyfixme.utils.toDp
import com.telrero.dailyfixme.utils.visible

class DirectoryFilterFragment : ContainableFragment(), DirectoryFilterView{
    companion object {
        fun newInstance() = DirectoryFilterFragment()
    }
    override var isRootFragment = false
    override var showsNavbar = false
    override val layoutId = R.layout.filter_directory_fragment
    override val rootLayoutId = R.id.filter_directory_fragment

    private lateinit var binding: FilterDirectoryFragmentBinding
    /**
     * Obtained through activityViewModels, so the filter set here outlives this fragment and is
     * shared with the host activity's other fragments.
     */
    private val directoryViewModel: DirectoryViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(layoutInflater, layoutId, container, attachToRoot)
        val rootView = binding.root
        applyTheme(rootView)
        setupUI()
        return rootView
    }

    override val themedElements: Map<Int, ViewTheme> = mapOf(
        R.id.close_filter to ViewTheme.DFM_IMAGE_BUTTON_LAYERED_COMPANY_BG_ON_PRIMARY_PERSONAL_PRIMARY_ON_WHITE
    )

    override fun setupUI() {
        // The adapter gets this fragment and the letters from the view model. An earlier selection
        // is only restored when it is non-empty.
        binding.alphabetFilterRecyclerView.adapter = FilterDirectoryAdapter(this, directoryViewModel.existingAlphabets).apply {
            if(directoryViewModel.selectedAlphabets.isNotEmpty()){
                setSelectedAlphanetsFromViewModel(directoryViewModel.selectedAlphabets)
            }
        }

        // Marks All as selected with a black fill, white text, no stroke and the check image
        // shown. It asks the adapter to reset its rows and empties the stored filter right away,
        // without waiting for close.
        binding.allDirectoryCardView.setOnClickListener {
            binding.allContactImg.visible()
            binding.allDirectoryCardView.setCardBackgroundColor(Color.BLACK)
            context?.let {  binding.allDirectoryCardView.strokeWidth = 0.toDp(it) }
            binding.directory.setTextColor(Color.WHITE)
            (binding.alphabetFilterRecyclerView.adapter as? FilterDirectoryAdapter)?.resetViewHolders(binding.alphabetFilterRecyclerView)
            directoryViewModel.clearFilters()
        }


        binding.closeFilter.setOnClickListener {
            val filterAdapter = binding.alphabetFilterRecyclerView.adapter as? FilterDirectoryAdapter
            // A missing adapter counts as no selection, so the filter is cleared rather than set
            // to an empty list.
            val selectedAlphabets = filterAdapter?.selectedAlphabets ?: mutableListOf()

            if(selectedAlphabets.isEmpty()) directoryViewModel.clearFilters()
            else directoryViewModel.setFilter(selectedAlphabets)

            (activity as? ContainerAbstract)?.onBackPressed() ?: return@setOnClickListener
        }
    }

    /**
     * Returns the All card to its unselected look, the reverse of the All click listener:
     * transparent fill, a 1dp black stroke, black text and the check image hidden.
     */
    override fun onViewHolderItemClick(){
        binding.allDirectoryCardView.setCardBackgroundColor(Color.TRANSPARENT)
        binding.allDirectoryCardView.strokeColor = Color.BLACK
        binding.directory.setTextColor(Color.BLACK)
        binding.allContactImg.gone()
        context?.let {  binding.allDirectoryCardView.strokeWidth = 1.toDp(it) }
    }
}
