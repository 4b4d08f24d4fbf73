/*
 * Shows a searchable list of business contacts. It loads them through the presenter the first
 * time, or reuses the list cached in an activity-scoped view model. The presenter drives the
 * DirectoryView callbacks below, which switch between the loading, list, empty and retry views.
 * Search text is debounced by coroutines on the main thread before the adapter is filtered. The
 * filter button saves the current header letters to the view model, and the letters selected from
 * them hide contacts in the next onCompleted. A layout listener, attached only between onResume
 * and onPause, sets bottom padding from the keyboard size.
 */
package com.telrero.dailyfixme.scenes.directory

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.telrero.dailyfixme.Constants
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.adapters.DirectoryAdapter
import com.telrero.dailyfixme.databinding.DirectoryFragmentBinding
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.models.BusinessContact
import com.telrero.dailyfixme.scenes.container.ContainableFragment
import com.telrero.dailyfixme.scenes.container.ContainerAbstract
import com.telrero.dailyfixme.scenes.directory.detail.DirectoryDetailFragment
import com.telrero.dailyfixme.scenes.directory.filter.DirectoryFilterFragment
import com.telrero.dailyfixme.scenes.directory.filter.DirectoryViewModel
import com.telrero.dailyfixme.utils.FragmentTransition
import com.telrero.dailyfixme.utils.LayoutUtil
import com.telrero.dailyfixme.utils.gone
import com.telrero.dailyfixme.utils.visible
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DirectoryFragment : ContainableFragment(), DirectoryView {
    lateinit var binding: DirectoryFragmentBinding
    override var isRootFragment: Boolean = false
    override val layoutId: Int = R.layout.directory_fragment
    override val rootLayoutId: Int = R.id.directory_fragment
    override var showsAdBanner: Boolean = false
    override val showsNavbar: Boolean = true

    /**
     * Keyboard size taken as the baseline in each onResume; the layout listener compares the
     * current size against it.
     */
    private var originalKeyboardSize = 0
    private val presenter: DirectoryPresenter = DirectoryPresenterImpl(this)
    private val directoryViewModel: DirectoryViewModel by activityViewModels()
    /**
     * Bound to the main thread, so search jobs can touch views. Only its children are cancelled,
     * never the scope itself, so it still works if the view is created again.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main)

    override var themedElements: Map<Int, ViewTheme> = mapOf(
        R.id.toolbar_title to ViewTheme.TEXT_PRIMARY,
        R.id.filter_directory to ViewTheme.DFM_IMAGE_BUTTON_LAYERED_COMPANY_BG_ON_PRIMARY_PERSONAL_PRIMARY_ON_WHITE
    )

    override fun applyWindowInsets() {
        // Returns early when the root view is null. The margin is left unchanged when the header's
        // layout params carry no margins.
        val header = (rootView ?: return).findViewById<View>(R.id.directory_header_layout)
        (header.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates with the fragment's own layoutInflater, not the inflater parameter. binding
        // must be set before setupUI, which reads it.
        binding = DataBindingUtil.inflate(layoutInflater, layoutId, container, attachToRoot)

        applyTheme(binding.root)
        setupUI()

        return binding.root
    }

    override fun onDestroyView() {
        // Cancels a pending debounced search so it cannot touch the views after they are gone.
        coroutineScope.coroutineContext.cancelChildren()
        // Filters and letter lists are cleared with the view, but the contacts are kept until
        // onDestroy. A recreated view therefore reuses them without reloading.
        directoryViewModel.clearFilters()
        directoryViewModel.clearAlphabetsExistingFromContacts()
        super.onDestroyView()
    }

    override fun onDestroy() {
        directoryViewModel.clearBusinessContacts()
        super.onDestroy()
    }

    private fun hideKeyboard() {
        val inputMethod =
            requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        requireActivity().currentFocus?.let {
            inputMethod.hideSoftInputFromWindow(it.windowToken, 0)
        }
    }

    override fun setupUI() {
        // An empty cache always starts a load, so a directory that came back empty is fetched
        // again each time the view is created.
        if (directoryViewModel.businessContacts.isEmpty()) presenter.loadDirectory()
        else onCompleted(directoryViewModel.businessContacts)

        binding.search.setHintTextColor(resources.getColor(R.color.blackOnWhiteInputHintTextColor, null))

        binding.filterDirectory.setOnClickListener {
            hideKeyboard()

            // The adapter is only set in onCompleted, so before that the click does nothing. For
            // example, header rows titled A and C become existingAlphabets [A, C].
            directoryViewModel.existingAlphabets =
                (binding.directoryRecyclerView.adapter as? DirectoryAdapter ?: return@setOnClickListener).groupedBusinessContacts
                    .filter { it.isHeader }.map { it.title }.toMutableList()

            (activity as? ContainerAbstract)?.pushFragment(DirectoryFilterFragment.newInstance(), FragmentTransition.Factory.withCrossFade())
        }

        binding.retryButton.setOnClickListener {
            presenter.loadDirectory()
        }

        // Listeners
        binding.search.addTextChangedListener(searchTextChangedListener)

        binding.search.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Consumes only the search action. Any other action returns false and gets the
                // default handling.
                val handled = actionId == EditorInfo.IME_ACTION_SEARCH
                if (handled) {
                    hideKeyboard()
                }
                return handled
            }
        })

        binding.searchEndIcon.setOnClickListener {
            // Acts only when the adapter reports shouldReset. Clearing the text also fires the
            // text watcher, which resets the adapter again after the search delay.
            if ((binding.directoryRecyclerView.adapter as? DirectoryAdapter)?.shouldReset() == true) {
                binding.searchEndIcon.setEndIconDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.search))
                binding.search.text?.clear()

                (binding.directoryRecyclerView.adapter as DirectoryAdapter).reset()
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // The baseline is taken again on each resume, so the keyboard size at that moment counts
        // as the closed state.
        originalKeyboardSize = LayoutUtil.keyboardSize
        binding.searchDirectoryLayout.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
    }

    override fun onPause() {
        super.onPause()
        // Balances the add in onResume, so repeated resumes do not stack listeners.
        binding.searchDirectoryLayout.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
    }

    override fun onCompleted(businessContacts: List<BusinessContact>) {
        // Letters chosen on the filter screen; an empty set means no letter filter.
        val alphabets = directoryViewModel.selectedAlphabets

        // Only the first non-empty result is cached. Later calls render their own list without
        // replacing the cache.
        if (directoryViewModel.businessContacts.isEmpty()) directoryViewModel.businessContacts =
            businessContacts

        // Set up recycler view
        binding.directoryRecyclerView.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            // A fresh adapter on every call drops any earlier search filtering from the list.
            adapter = DirectoryAdapter(this@DirectoryFragment)
        }

        if (businessContacts.isEmpty()) {
            binding.emptyDirectory.visible()
            binding.directoryRecyclerView.gone()
            binding.searchDirectoryLayout.gone()

        } else {
            // Sets hide flags on the contact objects themselves. When the cache is passed in, the
            // flags stay on the cached contacts. For example, with selected [B], the title
            // "bakery" gives "B" and is shown, while an empty title gives null and is hidden.
            if (alphabets.isNotEmpty()) {
                businessContacts.forEach {
                    it.hideBusinessContact =
                        !alphabets.contains(it.title.firstOrNull()?.toString()?.uppercase())
                }
            } else {
                businessContacts.forEach {
                    it.hideBusinessContact = false
                }
            }

            binding.emptyDirectory.gone()
            binding.directoryRecyclerView.visible()

            (binding.directoryRecyclerView.adapter as DirectoryAdapter).insertDirectory(
                businessContacts
            )
            binding.searchDirectoryLayout.visible()
        }

        // Runs on both the empty and non-empty branches, so the blinking indicator always stops
        // once data arrives.
        binding.loadingDirectory.gone()
        binding.loadingDirectory.clearAnimation()
    }

    override fun showDirectoryDetail(businessContact: BusinessContact) {
        hideKeyboard()

        (activity as? ContainerAbstract)?.pushFragment(
            DirectoryDetailFragment(businessContact),
            FragmentTransition.Factory.withCrossFade(),
        )
    }

    /**
     * Hides the retry and search areas while loading, so the user cannot start a retry twice or
     * search stale data.
     */
    override fun onLoadStart() {
        binding.retryLayout.gone()
        binding.searchDirectoryLayout.gone()

        binding.loadingDirectory.visible()
        val animation: Animation =
            AnimationUtils.loadAnimation(requireContext(), R.anim.blink_animation)

        binding.loadingDirectory.startAnimation(animation)
    }

    override fun showRetryButton() {
        binding.retryLayout.visible()
        binding.searchDirectoryLayout.gone()
    }

    private val globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        // Layout passes can arrive while the fragment is detached or hidden, and resources and
        // binding are only used when it is added and visible.
        if (isAdded && isVisible) {
            // Padding is chosen by matching against the baseline: when the size equals it, the
            // keyboard counts as closed and the larger padding is used.
            val minPadding = resources.getDimension(R.dimen.keypad_min_padding)
            val maxPadding = resources.getDimension(R.dimen.keypad_max_padding)

            (activity as? ContainerAbstract)?.setActivityForegroundVisibilityNoAnimation(
                originalKeyboardSize == LayoutUtil.keyboardSize,
                false,
            )

            // Minimum padding is the default, the maximum is used only when the keyboard size
            // matches the baseline. It is set once, as a padding that changes asks for another
            // layout, and so another call of this listener.
            val padding = if (originalKeyboardSize == LayoutUtil.keyboardSize) maxPadding else minPadding
            binding.directoryFragment.setPadding(0, 0, 0, padding.toInt())

        }
    }

    private val searchTextChangedListener = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            s?.toString()?.let {
                // Only the latest text within SEARCH_DELAY is applied. For example, typing "a"
                // then "ab" quickly cancels the job for "a", so only "ab" filters the list.
                coroutineScope.coroutineContext.cancelChildren()
                coroutineScope.launch {
                    delay(Constants.SEARCH_DELAY)

                    // The cross icon marks an active search. An empty string restores the search
                    // icon and shows the full list again.
                    if (it.isNotEmpty()) {
                        binding.searchEndIcon.endIconDrawable = ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.ic_cross_button
                        )
                        (binding.directoryRecyclerView.adapter as? DirectoryAdapter)?.filterList(it)
                    } else {
                        binding.searchEndIcon.endIconDrawable = ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.search
                        )
                        (binding.directoryRecyclerView.adapter as? DirectoryAdapter)?.reset()
                    }
                }
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
    }
}
