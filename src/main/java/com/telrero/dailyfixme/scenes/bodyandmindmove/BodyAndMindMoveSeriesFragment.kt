/*
 * Shows a titled, scrollable list of posts passed in as serialized fragment arguments, with an
 * optional search box that filters them by title. newInstance packs a title, the post list and a
 * hide-search flag into the arguments bundle. onLateCreateView reads them back, sets the toolbar
 * heading (translated when a non-English available language is selected) and hands the list to
 * setupRecyclerView. That method attaches the search listeners at once but builds the adapter only
 * after the RecyclerView has been laid out. Searches run as coroutines on the main thread in
 * coroutineScope, whose children are cancelled on each keystroke and when the view is destroyed.
 */
package com.telrero.dailyfixme.scenes.bodyandmindmove

import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.telrero.dailyfixme.Constants
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.helpers.ObjectSerializerHelper
import com.telrero.dailyfixme.models.NewAndExclusive
import com.telrero.dailyfixme.models.Series
import com.telrero.dailyfixme.scenes.container.ContainableFragment
import com.telrero.dailyfixme.scenes.container.ContainerAbstract
import com.telrero.dailyfixme.scenes.newandexclusivedetail.NewAndExclusiveDetailFragment
import com.telrero.dailyfixme.traits.HandlesNewAndExclusivesActions
import com.telrero.dailyfixme.utils.FragmentTransition
import com.telrero.dailyfixme.utils.KeyboardUtil
import com.telrero.dailyfixme.utils.LanguageChoicesHelper
import com.telrero.dailyfixme.utils.LanguageLoader
import com.telrero.dailyfixme.utils.gone
import com.telrero.dailyfixme.utils.keypadObserver
import com.telrero.dailyfixme.utils.visible
import com.telrero.dailyfixme.widgets.DfmImageButton
import com.telrero.dailyfixme.widgets.DfmToolbar

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class BodyAndMindMoveSeriesFragment : ContainableFragment() {

    /**
     * Assigned only inside the block posted in setupRecyclerView, so it is not initialized until
     * after the RecyclerView's first layout pass.
     */
    internal lateinit var adapter: BodyAndMindMoveSeriesAdapter
    internal lateinit var recyclerView: RecyclerView
    internal lateinit var searchContainer: ConstraintLayout
    internal lateinit var searchEndIcon: TextInputLayout
    internal lateinit var searchHint: TextView
    internal lateinit var emptyText: TextView
    internal lateinit var progress: LinearLayout
    private lateinit var searchTextView: TextInputEditText
    private lateinit var closeButton: DfmImageButton
    private lateinit var toolbar: DfmToolbar
    /**
     * Main dispatcher so coroutine bodies can update views directly; the scope itself is never
     * cancelled, only its children, so new searches can still be launched after each cancellation.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main)


    override val layoutId: Int = R.layout.body_and_mind_move_series_fragment
    override val rootLayoutId: Int = R.id.body_and_mind_move_series_fragment
    override val isRootFragment: Boolean = false
    override val showsAdBanner: Boolean = false
    override val showsNavbar: Boolean = false

    /**
     * Computed once when the fragment is constructed; null when nothing is selected, the selection
     * is not available, or it is "en", in which case the untranslated title is shown.
     */
    private val languageTag: String? =
        LanguageChoicesHelper.languageSelection
            ?.takeIf { LanguageLoader.isAvailable(it) && it != "en" }

    /**
     * onLateCreateView calls toString on this only after checking that languageTag is non-null, so
     * it never passes the text "null".
     */
    val translationLanguage: String?
        get() = languageTag

    override val themedElements = mapOf(
        R.id.toolbar to ViewTheme.TOOLBAR,
        R.id.close_button to ViewTheme.DFM_IMAGE_BUTTON_LAYERED_COMPANY_BG_ON_PRIMARY_PERSONAL_PRIMARY_ON_WHITE
    )


    override fun cacheElements(view: View) {
        super.cacheElements(view)

        toolbar = view.findViewById(R.id.toolbar)
        closeButton = view.findViewById(R.id.close_button)
        recyclerView = view.findViewById(R.id.recycler_view)
        searchContainer = view.findViewById(R.id.container)
        searchTextView = view.findViewById(R.id.search)
        searchHint = view.findViewById(R.id.searchHint)
        searchEndIcon = view.findViewById(R.id.searchEndIcon)
        emptyText = view.findViewById(R.id.emptyText)
        progress = view.findViewById(R.id.progress)

        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
    }


    /**
     * Keypad padding range comes from dimension resources and is applied to the list; closing
     * hides the keyboard before asking the container activity to go back.
     */
    override fun setupButtons(view: View) {
        super.setupButtons(view)
        val minPadding = resources.getDimension(R.dimen.keypad_min_padding)
        val maxPadding = resources.getDimension(R.dimen.keypad_max_padding)
        recyclerView.keypadObserver(minPadding, maxPadding)

        closeButton.setOnClickListener {
            KeyboardUtil.hideKeyboard(context, searchContainer)
            (activity as? ContainerAbstract?)?.onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
        // The root view must be focusable and focused to receive key events through
        // setOnKeyListener, and this is redone on every resume.
        requireView().isFocusableInTouchMode = true
        requireView().requestFocus()
        requireView().setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // Only ACTION_UP triggers the close, so one back press closes once; the
                // ACTION_DOWN event falls through to false and is left unconsumed.
                if (event.action == KeyEvent.ACTION_UP) {
                    closeButton.performClick()
                    return@setOnKeyListener true
                }
            }
            false
        }
    }

    override fun onDestroyView() {
        // Cancels any pending or delayed search so its coroutine cannot touch views after they are
        // gone.
        coroutineScope.coroutineContext.cancelChildren()
        super.onDestroyView()
    }

    override fun onLateCreateView(view: View, container: ViewGroup?) {
        super.onLateCreateView(view, container)

        // Without a title nothing below runs, so neither the heading nor the list is set up.
        arguments?.getString(KEY_TITLE)?.let { title ->
            if (languageTag != null) {
                // The translated text arrives later through the callback, and the call is tied to
                // this fragment's lifecycle.
                LanguageLoader.queueTranslation(
                    lifecycle,
                    translationLanguage.toString(),
                    title
                ) {
                    toolbar.setHeading(it)
                }
            } else {
                this@BodyAndMindMoveSeriesFragment.toolbar.setHeading(title)
            }

            searchHint.text = getString(R.string.search_for_x, title)

            arguments?.getString(KEY_DATA)?.let { argumentsByString ->
                val hideSearch = arguments?.getBoolean(KEY_HIDE_SEARCH) ?: return

                // Rebuilds the list from the string that newInstance produced with the same helper
                // and element class.
                val list = ObjectSerializerHelper.stringToObjectList(
                    argumentsByString,
                    NewAndExclusive::class.java
                ) as MutableList<NewAndExclusive>
                setupRecyclerView(list)

                // The list is still populated when search is hidden; only the search container
                // disappears.
                if (hideSearch) {
                    searchContainer.gone()
                }
            }
        }
    }

    /**
     * Search text input listener for search icon and text listener
     */
    private fun searchListener(
        search: TextInputEditText,
        list: List<NewAndExclusive>,
    ) {

        // Hide the keyboard when the search action is pressed
        search.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Returning true consumes the search action so the editor does no further
                // handling.
                KeyboardUtil.hideKeyboard(context, searchContainer)
                return@setOnEditorActionListener true
            }
            false
        }

        // Reset  Search
        searchEndIcon.setOnClickListener {
            // Reset path: shows the full original list again, clears the query, and restores the
            // search icon, the hint and an empty-result state with emptyText hidden.
            progress.gone()
            recyclerView.visible()
            adapter.onSearch(list)

            KeyboardUtil.hideKeyboard(context, searchContainer)
            search.text?.clear()
            searchEndIcon.endIconDrawable =
                ContextCompat.getDrawable(requireContext(), R.drawable.search)
            searchHint.visible()
            emptyText.gone()
        }

        //Called when text changes in search bar
        search.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Debounce the search by cancelling the previous run before starting a new one
                val searchQuery = s.toString()
                // Cancelling earlier children before launching gives debounce behaviour: a
                // keystroke during another run's delay stops that run before it filters.
                coroutineScope.coroutineContext.cancelChildren()
                coroutineScope.launch {
                    if (searchQuery.isNotEmpty()) {
                        searchHint.gone()
                        progress.visible()
                        // Progress stays visible during this delay and is hidden again once the
                        // filter has run.
                        delay(Constants.SEARCH_DELAY)

                        searchEndIcon.endIconDrawable = ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.ic_cross_button
                        )
                        // The trimmed query is split on single spaces and a post matches if its
                        // title contains any term, ignoring case; for example "Yoga stretch" keeps
                        // titles containing "yoga" or "stretch". Two spaces in a row yield an
                        // empty term, which matches every title.
                        val searchTerms = searchQuery.trim().split(" ")
                        val newList =
                            list.filter { post ->
                                searchTerms.any { post.title.contains(it, ignoreCase = true) }
                            }
                        // With no matches the list is hidden and emptyText shown; the adapter
                        // keeps whatever it displayed before.
                        if (newList.isNotEmpty()) {
                            emptyText.gone()
                            adapter.onSearch(newList)
                            recyclerView.visible()
                        } else {
                            emptyText.visible()
                            recyclerView.gone()
                        }
                        progress.gone()
                    } else {
                        // An empty query, such as after deleting all text, runs the same reset as
                        // tapping the end icon.
                        searchEndIcon.performClick()
                    }
                }
            }
        })
    }

    /**
     * Sets up RecyclerView
     */
    private fun setupRecyclerView(items: List<NewAndExclusive>) {

        // Listeners get the full items list, which is the source for every filter and every reset.
        searchListener(searchTextView, items)

        // Posting defers adapter creation until after layout so recyclerView.width is measured
        // when passed as requestedSize.
        recyclerView.post {
            adapter = BodyAndMindMoveSeriesAdapter(
                parentFragment = this@BodyAndMindMoveSeriesFragment,
                context = requireContext(),
                requestedSize = recyclerView.width,
                actionHandler = object : HandlesNewAndExclusivesActions {
                    override fun openDetails(newAndExclusive: NewAndExclusive) {
                        KeyboardUtil.hideKeyboard(context, searchContainer)
                        pushFragmentCallback(
                            NewAndExclusiveDetailFragment(newAndExclusive),
                            FragmentTransition.withCrossFade()
                        )
                    }

                    // Series items are not handled here; this override does nothing.
                    override fun openDetails(series: Series) {

                    }
                },
            ).apply {
                // The adapter starts with the full, unfiltered list.
                insertData(items)
            }

            recyclerView.adapter = adapter
        }

    }

    /**
     * The keys are shared between newInstance, which writes them, and onLateCreateView, which
     * reads them.
     */
    companion object {

        // Passing any Title string and a list of new and exclusive posts
        private const val KEY_TITLE = "title"
        private const val KEY_DATA = "data"
        private const val KEY_HIDE_SEARCH = "KEY_HIDE_SEARCH"

        fun newInstance(
            title: String,
            posts: List<NewAndExclusive>,
            hideSearch: Boolean = false
        ): BodyAndMindMoveSeriesFragment {
            // Posts are stored as a single string produced by ObjectSerializerHelper; hideSearch
            // defaults to false, so search is visible unless the caller asks otherwise.
            return BodyAndMindMoveSeriesFragment().apply {
                arguments = bundleOf(
                    KEY_TITLE to title,
                    KEY_DATA to ObjectSerializerHelper.objectListToString(
                        posts,
                        NewAndExclusive::class.java
                    ),
                    KEY_HIDE_SEARCH to hideSearch
                )
            }
        }
    }
}
