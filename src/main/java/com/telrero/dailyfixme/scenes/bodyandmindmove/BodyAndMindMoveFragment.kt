/*
 * Shows one body-and-mind category as a screen with a looping muted header video, a list of its
 * subcategories and series, a "recently added" strip and an in-page title search. The presenter
 * fetches the data once; its saved state is replayed through onNewAndExclusivesFetched when the
 * view is rebuilt. toggleLoading switches between a pulsing placeholder and the content, and
 * reports loading progress to the shared view model, which decides when the tutorial slide
 * appears. Search edits are debounced on a main-thread coroutine scope and swap the header and
 * lists for a results list until the search is cleared.
 */
package com.telrero.dailyfixme.scenes.bodyandmindmove

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.net.Uri
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView

import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.ExtractorMediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.telrero.dailyfixme.Constants
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.telrero.dailyfixme.api.interfaces.DfmErrorResponse
import com.telrero.dailyfixme.api.responses.NewAndExclusiveResponse
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.models.BodyAndMindCategory
import com.telrero.dailyfixme.models.NewAndExclusive
import com.telrero.dailyfixme.models.Series
import com.telrero.dailyfixme.scenes.container.ContainableFragment
import com.telrero.dailyfixme.scenes.container.ContainerAbstract
import com.telrero.dailyfixme.scenes.newandexclusivedetail.NewAndExclusiveDetailFragment
import com.telrero.dailyfixme.scenes.tutorial.TutorialHost
import com.telrero.dailyfixme.scenes.tutorial.step.SubBodyAndMindStep
import com.telrero.dailyfixme.traits.HandlesBodyAndMindMoveActions
import com.telrero.dailyfixme.traits.HandlesNewAndExclusivesActions
import com.telrero.dailyfixme.utils.ErrorUtil
import com.telrero.dailyfixme.utils.FragmentTransition
import com.telrero.dailyfixme.utils.KeyboardUtil
import com.telrero.dailyfixme.utils.LanguageChoicesHelper
import com.telrero.dailyfixme.utils.LanguageLoader
import com.telrero.dailyfixme.utils.LayoutUtil
import com.telrero.dailyfixme.utils.Lg
import com.telrero.dailyfixme.utils.ProfileUtil
import com.telrero.dailyfixme.utils.gone
import com.telrero.dailyfixme.utils.keypadObserver
import com.telrero.dailyfixme.utils.visible
import com.telrero.dailyfixme.utils.visibleIf
import com.telrero.dailyfixme.viewmodels.SharedViewModel
import com.telrero.dailyfixme.widgets.BodyAndMindGoPremium
import com.telrero.dailyfixme.widgets.DfmButton
import com.telrero.dailyfixme.widgets.DfmImageButton
import com.telrero.dailyfixme.widgets.DfmToolbar
import com.telrero.dailyfixme.widgets.NoticeboardNewAndExclusiveSectionView

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class BodyAndMindMoveFragment : ContainableFragment(), BodyAndMindMoveView {

    override val layoutId: Int = R.layout.body_and_mind_move_fragment
    override val rootLayoutId: Int = R.id.body_and_mind_move_fragment
    override val showsNavbar = false
    override val isRootFragment = false
    override val showsAdBanner = false

    /**
     * The presenter for this fragment.
     */
    private val presenter: BodyAndMindMovePresenter = BodyAndMindMovePresenterImpl(this)

    /**
     * Scoped to the activity; toggleLoading writes the loading flag here and setupButtons observes
     * it to trigger the tutorial.
     */
    private val sharedViewModel: SharedViewModel by activityViewModels()
    /**
     * Runs only the debounced search jobs on the main thread, so they can touch views; each text
     * change cancels the previous job and onDestroy cancels any that remain.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main)


    /**
     * Maps view ids to the theme each should receive.
     */
    override val themedElements: Map<Int, ViewTheme> = mapOf(
        R.id.toolbar to ViewTheme.TOOLBAR,
        R.id.close_button to ViewTheme.DFM_IMAGE_BUTTON_FIX_COLOR,
        R.id.retry_button to ViewTheme.DFM_BUTTON_PERSONAL_PRIMARY_COMPANY_BLACK
    )

    /** Elements */
    private var player: Player? = null

    private lateinit var headerVideo: PlayerView
    private lateinit var headerVideoWrapper: ConstraintLayout
    private lateinit var closeButton: DfmImageButton
    private lateinit var title: TextView
    private lateinit var loadingPlaceholder: ViewGroup
    private lateinit var goPremium: BodyAndMindGoPremium
    private lateinit var recyclerView: RecyclerView
    private lateinit var sectionView: NoticeboardNewAndExclusiveSectionView
    private lateinit var loadingAnimator: ObjectAnimator
    private lateinit var retryButton: DfmButton
    private lateinit var retryPlaceholder: ViewGroup
    private lateinit var nestedScrollView: NestedScrollView
    private lateinit var emptyText: TextView
    internal lateinit var searchHint: TextView
    private lateinit var searchTextView: TextInputEditText
    private lateinit var progress: ProgressBar
    internal lateinit var searchEndIcon: TextInputLayout
    private lateinit var toolbar: DfmToolbar
    private lateinit var recyclerSearchResultView: RecyclerView
    private lateinit var bodyAndMindMoveAdapter: BodyAndMindMoveAdapter
    /**
     * Replaced by a fresh adapter on every search that finds matches; its detailWasOpen flag lets
     * the next search after returning from a detail screen skip the debounce delay.
     */
    internal var bodyAndMindSeriesAdapter: BodyAndMindMoveSeriesAdapter? = null
    internal lateinit var searchContainer: ConstraintLayout

    private lateinit var category: BodyAndMindCategory

    override fun onEarlyCreateView(
        view: View,
        container: ViewGroup?
    ) {
        super.onEarlyCreateView(view, container)

        // The arguments must carry a category (use newInstance), because setupButtons,
        // setupBannerVideo and onNewAndExclusivesFetched all read it.
        category = arguments?.getParcelable(KEY_CATEGORY) ?: return
    }

    override fun cacheElements(view: View) {
        super.cacheElements(view)

        nestedScrollView = view.findViewById(R.id.bam_move_scroll_view)
        emptyText = view.findViewById(R.id.emptyText)
        searchTextView = view.findViewById(R.id.search)
        searchHint = view.findViewById(R.id.searchHint)
        searchContainer = view.findViewById(R.id.search_container)
        progress = view.findViewById(R.id.progress)
        searchEndIcon = view.findViewById(R.id.searchEndIcon)
        recyclerSearchResultView = view.findViewById(R.id.recyclerSearchResultView)
        toolbar = view.findViewById(R.id.toolbar )
        headerVideo = view.findViewById(R.id.header_video )
        closeButton = view.findViewById(R.id.close_button )
        title = view.findViewById(R.id.header_title )
        loadingPlaceholder = view.findViewById(R.id.loading_placeholder )
        goPremium = view.findViewById(R.id.go_premium )
        recyclerView = view.findViewById(R.id.recycler_view )
        sectionView = view.findViewById(R.id.section_view )
        retryButton = view.findViewById(R.id.retry_button )
        retryPlaceholder = view.findViewById(R.id.retry_placeholder)
        headerVideoWrapper = view.findViewById(R.id.header_video_wrapper)
    }

    override fun setupButtons(view: View) {
        super.setupButtons(view)

        // Clears the premium banner and the retry placeholder before fetching again, so the
        // loading placeholder starts from a clean screen.
        retryButton.setOnClickListener {
            gone(goPremium)
            gone(retryPlaceholder)

            presenter.fetchNewAndExclusives()
        }

        // Hides the keyboard first so it does not stay open over the previous screen after the
        // back navigation.
        closeButton.setOnClickListener {
            KeyboardUtil.hideKeyboard(context, searchContainer)
            (activity as? ContainerAbstract)?.onBackPressed()
        }

        setTextValue(category.name, title)
        // The flag becomes true only in toggleLoading(false), so the tutorial slide appears after
        // a fetch finishes, fails or is replayed from saved state.
        sharedViewModel.isDoneLoading().observe(viewLifecycleOwner) { isLoaded ->
            if (isLoaded) {
                showTutorial()
            }
        }

        // Gives the scroll view padding between these two dimensions as the keypad opens and
        // closes, so the search field can stay above the keyboard.
        val minPadding = resources.getDimension(R.dimen.keypad_min_padding)
        val maxPadding = resources.getDimension(R.dimen.keypad_max_padding)
        nestedScrollView.keypadObserver(minPadding, maxPadding)
    }

    /**
     * Showing progress always hides the empty-results text; hiding progress leaves the empty text
     * as it is, so performSearch sets it separately.
     */
    internal fun setProgressVisible(visible: Boolean) {
        if (visible) {
            visible(progress)
            gone(emptyText)
        } else {
            gone(progress)
        }
    }

    override fun onLateCreateView(
        view: View,
        container: ViewGroup?
    ) {
        super.onLateCreateView(view, container)
        // Both must run before any fetch, because toggleLoading uses loadingAnimator and
        // onNewAndExclusivesFetched writes to the adapter.
        setupLoadingIndicator()
        setupRecyclerView()
        goPremium.initialize(activity as? ContainerAbstract)

        // A null state means nothing has been fetched yet. Otherwise the saved lists are wrapped
        // in a new response and replayed, which rebuilds the adapter, search listener and recent
        // strip with no network call.
        if (presenter.getState() == null) {
            presenter.fetchNewAndExclusives()
        }
        else {
           presenter.getState()?.let {
               onNewAndExclusivesFetched(NewAndExclusiveResponse(it.listOfSeries, it.subCategories, it.mostRecentSeriesUuids))
           }
        }
    }

    private fun setupBannerVideo() {
        // When the view is recreated the new PlayerView has no player while this field still holds
        // the old one, so it is reattached with its playback position intact.
        if (player != null) {
            headerVideo.player = player
        } else {
            val uri = Uri.parse(category.headerVideoUrl)

            val mediaSource = ExtractorMediaSource.Factory(
                DefaultDataSourceFactory(
                    requireContext(),
                    Util.getUserAgent(requireContext(), "ExoPlayerInfo")
                )
            )
                .setExtractorsFactory(DefaultExtractorsFactory())
                .createMediaSource(uri)
            // Loops the clip forever with the volume at zero; both false arguments keep the
            // position and state rather than resetting them on prepare.
            player = ExoPlayerFactory.newSimpleInstance(requireContext()).apply {
                repeatMode = Player.REPEAT_MODE_ALL
                audioComponent?.volume = 0f
                prepare(mediaSource, false, false)
                player = this
            }
            headerVideo.player = player
        }
        headerVideo.controllerAutoShow = false
        headerVideo.hideController()
        // Visibility 0 is View.VISIBLE, so the controls are hidden again whenever they appear and
        // the header behaves as a plain background video.
        headerVideo.setControllerVisibilityListener { visibility ->
            if (visibility == 0) {
                headerVideo.hideController()
            }
        }
    }

    private fun setupLoadingIndicator() {
        // Pulses the placeholder between full and half opacity, 600 ms each way, reversing
        // endlessly until toggleLoading(false) cancels it.
        loadingAnimator = ObjectAnimator.ofFloat(
            loadingPlaceholder,
            "alpha",
            1.0f,
            0.5f
        ).apply {
            duration = 600
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
        }
    }

    private fun setupRecyclerView() {
        bodyAndMindMoveAdapter = BodyAndMindMoveAdapter(this, requireContext(), object: HandlesBodyAndMindMoveActions {
            override fun showNewAndExclusives(
                title: String,
                newAndExclusives: List<NewAndExclusive>
            ) {
                KeyboardUtil.hideKeyboard(context, searchContainer)
                pushFragmentCallback(BodyAndMindMoveSeriesFragment.newInstance(title, newAndExclusives), FragmentTransition.Factory.withCrossFade())
            }

        })
        recyclerView.adapter = bodyAndMindMoveAdapter
    }

    /**
     * Callers must pair each true with a later false; the false branch is what sets the shared
     * flag that starts the tutorial and brings the search bar back.
     */
    override fun toggleLoading(isLoading: Boolean) {
        if (isLoading) {
            gone(searchContainer)
            sharedViewModel.isDoneLoading(false)
            loadingAnimator.start()
            loadingPlaceholder.visibility = View.VISIBLE
            // Opacity starts at zero and fades to full over 500 ms, so the placeholder eases in
            // instead of appearing at once.
            loadingPlaceholder.alpha = 0f
            sectionView.visibility = View.GONE
            loadingPlaceholder
                .animate()
                .alpha(1f)
                .setDuration(500)


        } else {
            sharedViewModel.isDoneLoading(true)
            loadingAnimator.cancel()
            // The placeholder fades out over 250 ms and is only set GONE when the fade ends, so it
            // does not vanish abruptly.
            loadingPlaceholder
                .animate()
                .alpha(0f)
                .withEndAction {
                    loadingPlaceholder.visibility = View.GONE
                    // The banner shows only when currentUserIsPremium is false and the profile
                    // reports isPersonalSignupUser. With no container activity, the default of
                    // true keeps the banner hidden, and with no profile it stays hidden too.
                    val isLoginVisible = (activity as? ContainerAbstract)?.currentUserIsPremium ?: true
                    val isPremium = ProfileUtil.getProfile()?.isPersonalSignupUser() ?: false
                    if (isLoginVisible.not() && isPremium) {
                        goPremium.visibility = View.VISIBLE
                    }
                }
                .setDuration(250)
            visible(searchContainer)
        }
    }

    private fun showTutorial() {
        (activity as? TutorialHost)?.showTutorialSlide(
            step = SubBodyAndMindStep.ScrollBodyAndMindMove()
        )
    }

    override fun onSeriesFetch(response: DfmApiResponse) {}

    override fun onSeriesError(error: DfmErrorResponse) {}

    /**
     * Shows the retry placeholder and ends the loading state, which also sets the shared flag, so
     * the tutorial can still appear after a failure.
     */
    override fun onNewAndExclusivesFetchError(error: DfmErrorResponse) {
        Lg.e("onCategoriesFetchError: error=", error)
        gone(loadingPlaceholder)
        visible(retryPlaceholder)
        toggleLoading(false)

        try {
            val activity = activity ?: return

            val message = error.errorMessage

            // Common errors are handled by ErrorUtil; any other message falls back to a toast. A
            // detached fragment has no activity and simply returns.
            if (!ErrorUtil.handleCommonErrorMessage(message, activity)) {
                LayoutUtil.simpleToast(message, activity)
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    override fun onNewAndExclusivesFetched(response: NewAndExclusiveResponse) {
        toggleLoading(false)
        bodyAndMindMoveAdapter.insertData(response.subcategories, response.listOfSeries)

        // Search runs over the full series list from this response; a refetch or replay installs
        // new listeners with the new list.
        searchListener(searchTextView, response.listOfSeries)

        // Keeps the order of listOfSeries, not of the UUID list. For example, with series A, B, C
        // and recent UUIDs [C, A], the strip shows A then C.
        val mostRecentSeries: MutableList<NewAndExclusive> = mutableListOf()
        response.listOfSeries.map { series ->
            if (response.mostRecentSeriesUuids.contains(series.uuid)) {
                mostRecentSeries.add(series)
            }
        }

        // With no recent series the section stays hidden (toggleLoading(true) set it GONE) and
        // state is not saved, so a rebuilt view will fetch again.
        if (mostRecentSeries.isEmpty()) return

        sectionView.visibility = View.VISIBLE

        setTextValue(getString(R.string.recently_added), sectionView.getHeaderTitle())
        setTextValue(category.name, sectionView.getHeaderPreTitle())
        setTextValue(getString(R.string.notice_view_all), sectionView.openListButton)

        sectionView.setupRecyclerView(this, object: HandlesNewAndExclusivesActions {
            override fun openDetails(newAndExclusive: NewAndExclusive) {
                KeyboardUtil.hideKeyboard(context, searchContainer)
                pushFragmentCallback(
                    NewAndExclusiveDetailFragment(newAndExclusive),
                    FragmentTransition.Factory.withCrossFade()
                )
            }

            override fun openDetails(series: Series) {}

        })

        // Clearing first stops a replayed response from appending the same notices twice.
        sectionView.clearNotices()

        sectionView.insertData(mostRecentSeries)

        sectionView.addViewAllListener {
            pushFragmentCallback(
                BodyAndMindMoveSeriesFragment.newInstance(getString(R.string.recently_added), mostRecentSeries, true),
                FragmentTransition.Factory.withCrossFade()
            )
        }

        // Saved only after a response that has recent series; onLateCreateView replays this state
        // the next time the view is created.
        presenter.saveState(BodyAndMindMoveState(listOfSeries = response.listOfSeries, subCategories = response.subcategories, mostRecentSeriesUuids = response.mostRecentSeriesUuids))
    }

    /**
     * Null when no language is chosen, when the chosen one is not available, or when it is "en";
     * otherwise the chosen language tag.
     */
    override var languageTagged: String? =
        LanguageChoicesHelper.getLanguageSelection().let { currentLanguage ->
            if (currentLanguage == null || LanguageLoader.isAvailable(currentLanguage).not() || currentLanguage == "en") null else currentLanguage
        }

    private fun searchListener(searchText: TextInputEditText, listOfSeries: List<NewAndExclusive>) {

        // Only the search action key is consumed, and it just hides the keyboard; filtering
        // happens in the text watcher.
        searchText.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(p0: TextView?, p1: Int, p2: KeyEvent?): Boolean {
                val handled = p1 == EditorInfo.IME_ACTION_SEARCH
                if (handled) {
                    KeyboardUtil.hideKeyboard(context, searchContainer)
                }
                return handled
            }

        })

        searchHint.text = getString(R.string.search_for_x, title.text)
        // Clears the search: restores the header, lists and search icon, empties the field and
        // hides the empty text. The keyboard is only hidden when there was text.
        searchEndIcon.setOnClickListener {
            if (!searchText.text.isNullOrEmpty()) {
                KeyboardUtil.hideKeyboard(context, searchContainer)
            }
            searchText.clearFocus()
            resetSearchState()
            searchText.text?.clear()
            gone(emptyText)
        }
        searchText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(edit: Editable?) {
                val input = edit.toString()
                // Cancelling here drops a job that is still waiting in delay, so only the last
                // edit within the debounce window runs a search.
                coroutineScope.coroutineContext.cancelChildren() // Cancel old search
                coroutineScope.launch {
                    if (input.isNotEmpty()) {
                        gone(searchHint)
                        setProgressVisible(true)
                        // Right after returning from a detail screen opened from the results, the
                        // search runs at once instead of waiting.
                        if (bodyAndMindSeriesAdapter?.detailWasOpen == true) performSearch(input, listOfSeries)
                        //0.5 sec
                        else {
                            delay(Constants.SEARCH_DELAY)
                            performSearch(input, listOfSeries)
                        }
                    } else {
                        // An emptied field acts like tapping the clear icon, so deleting the last
                        // character restores the normal screen.
                        searchEndIcon.performClick()
                    }
                }
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

        })
    }

    /**
     * Switches to search mode, then shows every series whose title contains any space-separated
     * token of the input, ignoring case. For example, "Morning Yoga" matches both "Evening Yoga"
     * and "Morning Stretch".
     */
    internal fun performSearch(input: String, listOfSeries: List<NewAndExclusive>) {
        onSearchState()

        // Tokenize the search string
        val tokens = input.trim().split(" ")

        // Filter if a token is in the series title, case insensitive
        val filteredList = listOfSeries.filter { series -> tokens.any { series.title.contains(it, true) } }

        if (filteredList.isNotEmpty()) {
            gone(emptyText)
            visible(recyclerSearchResultView)
            // Building the adapter is posted to the results list's message queue and takes its
            // item width from the main list recyclerView; progress is hidden only once the adapter
            // is set.
            recyclerSearchResultView.post {
                val width = recyclerView.width
                val seriesAdapter = BodyAndMindMoveSeriesAdapter(this, requireContext(),width, object : HandlesNewAndExclusivesActions {
                    override fun openDetails(newAndExclusive: NewAndExclusive) {
                        bodyAndMindSeriesAdapter?.detailWasOpen = true
                        KeyboardUtil.hideKeyboard(context, searchContainer)
                        pushFragmentCallback(
                            NewAndExclusiveDetailFragment(newAndExclusive),
                            FragmentTransition.Factory.withCrossFade()
                        )
                    }

                    override fun openDetails(series: Series) {}
                })
                bodyAndMindSeriesAdapter = seriesAdapter
                seriesAdapter.insertData(filteredList)
                recyclerSearchResultView.adapter = seriesAdapter
                setProgressVisible(false)
            }
        } else {
            gone(recyclerSearchResultView)
            setProgressVisible(false)
            visible(emptyText)
        }
    }

    /**
     * Enters search mode: a cross icon to clear, the toolbar heading, the close button moved to a
     * new top margin, and the header video and lists hidden.
     */
    private fun onSearchState() {
        searchEndIcon.endIconDrawable =
            ContextCompat.getDrawable(requireContext(), R.drawable.ic_cross_button)
        visible(toolbar)
        toolbar.setHeading(getString(R.string.search_for_x, title.text))
        (closeButton.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
            resources.getDimensionPixelSize(R.dimen.bubble_size_no_count)
        // Assigning the same params back makes the view apply the changed margin and lay out
        // again; changing the field alone would not move the button.
        closeButton.layoutParams = closeButton.layoutParams
        hideShowWithVideoPlayer(false)
    }

    /**
     * Undoes each change made by onSearchState and restores the search icon.
     */
    private fun resetSearchState() {
        visible(searchHint)
        (closeButton.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
            resources.getDimensionPixelSize(R.dimen.comp_logo_height_full)
        closeButton.layoutParams = closeButton.layoutParams
        hideShowWithVideoPlayer(true)
        gone(toolbar)
        gone(recyclerSearchResultView)
        setProgressVisible(false)
        searchEndIcon.endIconDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.search)
    }

    /**
     * True shows the header video, main list and recent strip; false hides all three.
     */
    private fun hideShowWithVideoPlayer(state: Boolean) {
        visibleIf(headerVideoWrapper, state)
        visibleIf(recyclerView, state)
        visibleIf(sectionView, state)
    }

    override fun onResume() {
        super.onResume()
        // The root view must be focusable and focused to receive key events, so the back key
        // reaches the listener below.
        requireView().isFocusableInTouchMode = true
        requireView().requestFocus()
        requireView().setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // Only the key release is handled, routing back through closeButton so the
                    // keyboard is hidden first; the key press returns false.
                    if (event.action == KeyEvent.ACTION_UP) {
                        closeButton.performClick()
                        return true
                    }
                }
                return false
            }
        })

        // Builds or reattaches the player only when the current PlayerView has none, then resumes
        // playback; onPause stops it.
        if (headerVideo.player == null) {
            setupBannerVideo()
        }
        headerVideo.player?.playWhenReady = true

    }

    override fun onPause() {
        super.onPause()
        // Resets the shared view model's state when the screen pauses, then stops video playback.
        sharedViewModel.reset()
        headerVideo.player?.playWhenReady = false
    }


    override fun onDestroy() {
        super.onDestroy()
        // Stops pending searches so they cannot touch the views after destruction, then stops and
        // releases the player and detaches it from the PlayerView.
        coroutineScope.coroutineContext.cancelChildren()
        headerVideo.player?.let { player ->
            player.stop()
            player.release()
            headerVideo.player = null
        }
    }

    companion object {
        private const val KEY_CATEGORY = "category"

        /**
         * The only way to supply the category that onEarlyCreateView reads from the arguments.
         */
        fun newInstance(category: BodyAndMindCategory): BodyAndMindMoveFragment {
            val fragment = BodyAndMindMoveFragment()
            fragment.arguments = bundleOf(
                KEY_CATEGORY to category
            )
            return fragment
        }
    }
}
