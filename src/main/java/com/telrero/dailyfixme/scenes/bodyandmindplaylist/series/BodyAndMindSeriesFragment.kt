/*
 * Shows a searchable list of Series for the body-and-mind playlist, built from a title and a
 * serialized list that newInstance places in the arguments. onLateCreateView reads those arguments
 * and sets the toolbar heading, translated when a language tag is set. It then calls
 * setupRecyclerView, which wires the search listeners and creates the adapter once the
 * RecyclerView has been laid out. Typing runs a delayed coroutine on the main dispatcher that
 * filters titles by word and switches between the list, the empty text and the progress view,
 * while the end icon resets to the full list. Tapping a row pushes EpisodeItemsFragment, and both
 * the close button and the hardware back key hide the keyboard and go back through the container
 * activity.
 */
package com.telrero.dailyfixme.scenes.bodyandmindplaylist.series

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
import com.telrero.dailyfixme.scenes.bodyandmindplaylist.episode.EpisodeItemsFragment
import com.telrero.dailyfixme.scenes.container.ContainableFragment
import com.telrero.dailyfixme.scenes.container.ContainerAbstract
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class BodyAndMindSeriesFragment : ContainableFragment() {
    override val layoutId = R.layout.body_and_mind_move_series_fragment

    override val rootLayoutId = R.id.body_and_mind_move_series_fragment

    override var isRootFragment: Boolean = false

    // Only set when a non-English, available language is selected; otherwise the title is shown untranslated.
    private val languageTag =
        LanguageChoicesHelper.getLanguageSelection()
            ?.takeIf { LanguageLoader.isAvailable(it) }
            ?.takeUnless{ it == "en" }

    /**
     * Returns languageTag unchanged, so it is non-null only in the case where the heading is
     * queued for translation.
     */
    val translationLanguage: String? get() = languageTag

    override var showsAdBanner = false

    override var showsNavbar = false

    override val themedElements = mapOf(
        R.id.toolbar to ViewTheme.TOOLBAR,
        R.id.close_button to ViewTheme.DFM_IMAGE_BUTTON_LAYERED_COMPANY_BG_ON_PRIMARY_PERSONAL_PRIMARY_ON_WHITE
    )

    private lateinit var toolbar: DfmToolbar
    private lateinit var closeButton: DfmImageButton
    private lateinit var searchContainer: ConstraintLayout
    private lateinit var searchTextView: TextInputEditText
    private lateinit var searchHint: TextView
    private lateinit var searchEndIcon: TextInputLayout
    /**
     * These views and the adapter are internal rather than private, so other code in the module
     * can reach them.
     */
    internal lateinit var recyclerView: RecyclerView
    internal lateinit var emptyText: TextView
    internal lateinit var progress: LinearLayout

    /**
     * Assigned only inside the recyclerView.post block in setupRecyclerView, so reading it before
     * that block has run throws.
     */
    internal lateinit var adapter: BodyAndMindSeriesAdapter

    override fun cacheElements(parentView: View) {
        super.cacheElements(parentView)

        toolbar = parentView.findViewById(R.id.toolbar)
        closeButton = parentView.findViewById(R.id.close_button)
        recyclerView = parentView.findViewById(R.id.recycler_view)
        searchContainer = parentView.findViewById(R.id.container)
        searchTextView = parentView.findViewById(R.id.search)
        searchHint = parentView.findViewById(R.id.searchHint)
        searchEndIcon = parentView.findViewById(R.id.searchEndIcon)
        emptyText = parentView.findViewById(R.id.emptyText)
        progress = parentView.findViewById(R.id.progress)

        recyclerView.layoutManager = LinearLayoutManager(context)

    }

    override fun setupButtons(parentView: View) {
        super.setupButtons(parentView)

        // getDimension returns pixel values as floats, already scaled for the screen density.
        val minPadding = resources.getDimension(R.dimen.keypad_min_padding)
        val maxPadding = resources.getDimension(R.dimen.keypad_max_padding)
        recyclerView.keypadObserver(minPadding, maxPadding)

        // The keyboard is hidden before navigating back. Going back only happens when the hosting
        // activity is a ContainerAbstract; otherwise the click only hides the keyboard.
        closeButton.setOnClickListener {
            KeyboardUtil.hideKeyboard(context, searchContainer)
            (activity as? ContainerAbstract)?.onBackPressed()
        }
    }

    override fun onDestroyView() {
        // A pending search must not run once the views are gone.
        coroutineScope.coroutineContext.cancelChildren()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // The root view must be focusable in touch mode and hold focus, otherwise its key listener
        // would not receive the back key.
        with(requireView()) {
            isFocusableInTouchMode = true
            requestFocus()
            setOnKeyListener(View.OnKeyListener { v, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (event.action == KeyEvent.ACTION_UP) {
                        closeButton.performClick()
                        return@OnKeyListener true
                    }
                }
                false
            })
        }
    }

    override fun onLateCreateView(parentView: View, container: ViewGroup?) {
        super.onLateCreateView(parentView, container)

        // With no arguments or no title nothing is set up. With a title but no data, the heading
        // and hint are set, but no adapter or search listeners are created.
        arguments?.let { args ->
            args.getString(KEY_TITLE)?.let { title ->
                if (languageTag != null) {
                    LanguageLoader.queueTranslation(lifecycle, translationLanguage.toString(), title) {
                        toolbar.heading = it
                    }
                } else {
                    toolbar.heading = title
                }
                searchHint.text = getString(R.string.search_for_x,title)
                args.getString(KEY_DATA)?.let { dataString ->
                    val data = ObjectSerializerHelper.stringToObjectList(dataString, Series::class.java) as MutableList<Series>
                    // getBoolean falls back to false when newInstance was not used to supply the
                    // flag.
                    val hideSearch = args.getBoolean(KEY_HIDE_SEARCH)
                    setupRecyclerView(data)
                    // Only the container is hidden; the search listeners were already attached by
                    // setupRecyclerView on the line above.
                    if (hideSearch) {
                        searchContainer.gone()
                    }
                }

            }
        }
    }

    /**
     * Runs on the main thread, so the search coroutines can update views directly; onDestroyView
     * cancels its children.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main)

    private fun searchListener(searchTextView: TextInputEditText, data: List<Series>) {
        // The keyboard's search action only hides the keyboard; the filtering itself comes from
        // the text watcher below.
        searchTextView.setOnEditorActionListener { _, actionId, _ ->
            return@setOnEditorActionListener if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                KeyboardUtil.hideKeyboard(context,searchContainer)

                true
            } else {
                false
            }
        }

        // Resets the search: it shows the complete original list, clears the query, restores the
        // search icon and hint, and hides the empty message. The watcher also calls this path when
        // the text becomes empty.
        searchEndIcon.setOnClickListener {
            progress.gone()
            recyclerView.visible()
            adapter.onSearch(data)
            KeyboardUtil.hideKeyboard(context,searchContainer)
            searchTextView.text?.clear()
            searchEndIcon.endIconDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.search)
            searchHint.visible()
            emptyText.gone()
        }

        searchTextView.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }
            override fun afterTextChanged(editable: Editable?) {
                // The text is copied before launching, so the coroutine works on the value from
                // this keystroke.
                val searchText = editable.toString()

                // Debounce: a new keystroke cancels the pending search.
                coroutineScope.coroutineContext.cancelChildren()
                coroutineScope.launch {
                    // Example: "  yoga flow " becomes "yoga flow" after trim and then ["yoga",
                    // "flow"] after split, and a series matches when its title contains either
                    // word, ignoring case.
                    val searchTokens = if (searchText.length > 0){
                        searchHint.gone()
                        progress.visible()
                        // A new keystroke during this delay cancels the coroutine here, so only
                        // text left unchanged for SEARCH_DELAY gets filtered.
                        delay(Constants.SEARCH_DELAY)
                        searchEndIcon.endIconDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.ic_cross_button)
                        searchText.trim().split(" ")
                    } else{
                        // Empty text takes the end icon's reset path, and return@launch skips the
                        // filtering.
                        searchEndIcon.performClick()
                        return@launch
                    }
                    val searchResultData = data.filter { series ->
                        searchTokens.any { token ->
                            series.title.contains(token,true)
                        }
                    }
                    // No matches shows the empty text and hides the list without updating the
                    // adapter. The progress view is hidden in both cases.
                    if (searchResultData.isNotEmpty()){
                        emptyText.gone()
                        adapter.onSearch(searchResultData)
                        recyclerView.visible()
                    } else {
                        emptyText.visible()
                        recyclerView.gone()
                    }
                    progress.gone()

                }
            }
        })
    }


    private fun setupRecyclerView(data: List<Series>) {
        // Only Series taps navigate; the NewAndExclusive overload does nothing here.
        val callback = object : HandlesNewAndExclusivesActions {
            override fun openDetails(series: Series) {
                KeyboardUtil.hideKeyboard(context, searchContainer)
                pushFragmentCallback(EpisodeItemsFragment(series), FragmentTransition.Factory.withCrossFade())
            }

            override fun openDetails(newAndExclusive: NewAndExclusive) {
            }
        }
        val mainTakeRef = this@BodyAndMindSeriesFragment

        // Listeners capture the full list, which later reset clicks restore; they are attached
        // before the adapter exists.
        searchListener(searchTextView,data)
        // Posting waits until the RecyclerView has been laid out, so recyclerView.width is its
        // measured width and not 0.
        recyclerView.post {
            adapter = BodyAndMindSeriesAdapter(
                mainTakeRef,
                requireContext(),
                recyclerView.width,
                callback
            )
            adapter.insertData(data)
            recyclerView.adapter = adapter
        }
    }

    companion object {
        private const val KEY_TITLE = "title"
        private const val KEY_DATA = "data"
        private const val KEY_HIDE_SEARCH = "KEY_HIDE_SEARCH"
        /**
         * The list is serialized to a string for the Bundle and parsed back in onLateCreateView;
         * hideSearch defaults to showing the search bar.
         */
        fun newInstance(title: String, posts: List<Series>, hideSearch: Boolean = false):  BodyAndMindSeriesFragment {
            val data = ObjectSerializerHelper.objectListToString(posts, Series::class.java)
            return BodyAndMindSeriesFragment().apply {
                arguments = bundleOf(
                    KEY_TITLE to title,
                    KEY_DATA to data,
                    KEY_HIDE_SEARCH to hideSearch
                )
            }
        }
    }
}
