/*
 * Shows one body-and-mind category as a muted, looping header video, the category's series grouped
 * by subcategory, an optional "recently added" section and a title search. The presenter fetches
 * series for category.uuid and answers through onSeriesFetch or onSeriesError. onSeriesFetch fills
 * both lists, binds the search to the fetched series and hands a BodyAndMindPlaylistState back to
 * the presenter; when getSeriesState is non-null at view creation, that state is replayed instead
 * of fetching again. Progress visibility goes through a StateFlow collected while the view is
 * started, and searches run in a Main-dispatched scope whose pending children are cancelled on
 * each edit. The header player is built on resume, paused on pause and stopped and released on
 * destroy.
 */
package com.telrero.dailyfixme.scenes.bodyandmindplaylist

import android.animation.ObjectAnimator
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
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView

import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.ExtractorMediaSource
import com.google.android.exoplayer2.ui.PlayerControlView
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
import com.telrero.dailyfixme.models.SeriesCategoryResponse
import com.telrero.dailyfixme.scenes.bodyandmindmove.BodyAndMindMovePresenter
import com.telrero.dailyfixme.scenes.bodyandmindmove.BodyAndMindMovePresenterImpl
import com.telrero.dailyfixme.scenes.bodyandmindmove.BodyAndMindMoveView
import com.telrero.dailyfixme.scenes.bodyandmindplaylist.episode.EpisodeItemsFragment
import com.telrero.dailyfixme.scenes.bodyandmindplaylist.sectionview.PlaylistSectionView
import com.telrero.dailyfixme.scenes.bodyandmindplaylist.series.BodyAndMindSeriesAdapter
import com.telrero.dailyfixme.scenes.bodyandmindplaylist.series.BodyAndMindSeriesFragment
import com.telrero.dailyfixme.scenes.container.ContainableFragment
import com.telrero.dailyfixme.scenes.container.ContainerAbstract
import com.telrero.dailyfixme.scenes.tutorial.TutorialHost
import com.telrero.dailyfixme.scenes.tutorial.step.BodyAndMindStep
import com.telrero.dailyfixme.traits.HandlesBodyAndMindSeriesActions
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
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class BodyAndMindPlaylistFragment : ContainableFragment(), BodyAndMindMoveView {
    /**
     * Created once per fragment instance with this fragment as its view, so every fetch result
     * arrives through onSeriesFetch or onSeriesError below.
     */
    private val presenter: BodyAndMindMovePresenter = BodyAndMindMovePresenterImpl(this)
    /**
     * Set only from the arguments in onEarlyCreateView; the title, uuid and header video URL are
     * all read from it later, so a fragment built without newInstance throws on first access.
     */
    private lateinit var category: BodyAndMindCategory
    private lateinit var adapter: BodyAndMindPlaylistAdapter
    /**
     * Replaced with a new adapter on every search that has results; the text watcher reads its
     * detailWasOpen flag to decide whether to skip the debounce delay.
     */
    var bodyMindSeriesAdapter: BodyAndMindSeriesAdapter? = null
    private val sharedViewModel: SharedViewModel by activityViewModels()
    /**
     * Not tied to the view lifecycle: its children are cancelled on each text change and in
     * onDestroy, which is what stops a delayed search from running late.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main)

    /**
     * Built in setupLoadingIndicator, which must run before the first toggleLoading call because
     * both branches start or cancel it.
     */
    private lateinit var loadingAnimator: ObjectAnimator

    override val layoutId = R.layout.body_and_mind_move_fragment
    override val rootLayoutId = R.id.body_and_mind_move_fragment

    // view elements (so we don't have to findViewById every time we need something)
    private lateinit var headerVideoWrapper: ConstraintLayout
    private lateinit var headerVideo: PlayerView
    /**
     * Once created in setupBannerVideo, later calls attach this instance to headerVideo instead of
     * building another player.
     */
    private var player: Player? = null
    private lateinit var goPremium: BodyAndMindGoPremium
    private lateinit var emptyText: TextView
    lateinit var searchContainer: ConstraintLayout
    lateinit var progress: ProgressBar
    lateinit var searchEndIcon: TextInputLayout
    lateinit var searchHint: TextView
    private lateinit var recyclerView: RecyclerView
    private lateinit var recyclerSearchResultView: RecyclerView
    private lateinit var nestedScrollView: NestedScrollView
    private lateinit var searchTextView: TextInputEditText
    private lateinit var noticeBoardSectionView: NoticeboardNewAndExclusiveSectionView
    private lateinit var playlistSectionView: PlaylistSectionView
    private lateinit var loadingPlaceholder: ViewGroup
    private lateinit var retryPlaceholder: ViewGroup
    private lateinit var retryButton: DfmButton
    private lateinit var toolbar: DfmToolbar
    private lateinit var closeButton: DfmImageButton
    private lateinit var title: TextView

    override val showsNavbar = false
    override val showsAdBanner = false
    // only tag languages other than English that are available
    override var languageTagged: String? = LanguageChoicesHelper.languageSelection.let {
        if (it == null || !LanguageLoader.isAvailable(it) || it == "en") null else it
    }
    override val isRootFragment: Boolean = false

    /**
     * Written only through setProgressVisible; the collector in setupButtons shows the progress
     * bar and hides the empty text on true, and on false hides only the progress bar, leaving the
     * empty text as it is.
     */
    private val _progressVisible = MutableStateFlow(false)
    val progressVisible: StateFlow<Boolean> = _progressVisible

    override val themedElements = mapOf(
        R.id.toolbar to ViewTheme.TOOLBAR,
        R.id.close_button to ViewTheme.DFM_IMAGE_BUTTON_FIX_COLOR,
        R.id.retry_button to ViewTheme.DFM_BUTTON_PERSONAL_PRIMARY_COMPANY_BLACK
    )

    override fun onEarlyCreateView(
        view: View,
        container: ViewGroup?
    ) {
        super.onEarlyCreateView(view, container)
        // A missing argument returns without setting category, leaving the lateinit unset.
        arguments?.getParcelable<BodyAndMindCategory?>(KEY_CATEGORY)?.let {
            category = it
        } ?: return
    }

    /**
     * Each view is looked up once here; setupButtons and onLateCreateView use these fields, so
     * this lookup must have run before them.
     */
    override fun cacheElements(view: View) {
        super.cacheElements(view)
        nestedScrollView = view.findViewById(R.id.bam_move_scroll_view)
        emptyText = view.findViewById(R.id.emptyText)
        searchTextView = view.findViewById(R.id.search)
        searchEndIcon = view.findViewById(R.id.searchEndIcon)
        searchHint = view.findViewById(R.id.searchHint)
        searchContainer = view.findViewById(R.id.search_container)
        progress = view.findViewById(R.id.progress)
        recyclerSearchResultView = view.findViewById(R.id.recyclerSearchResultView)
        toolbar = view.findViewById(R.id.toolbar)
        headerVideo = view.findViewById(R.id.header_video)
        headerVideoWrapper = view.findViewById(R.id.header_video_wrapper)
        closeButton = view.findViewById(R.id.close_button)
        title = view.findViewById(R.id.header_title)
        loadingPlaceholder = view.findViewById(R.id.loading_placeholder)
        goPremium = view.findViewById(R.id.go_premium)
        recyclerView = view.findViewById(R.id.recycler_view)
        noticeBoardSectionView = view.findViewById(R.id.section_view)
        playlistSectionView = view.findViewById(R.id.playlist_section_view)
        retryButton = view.findViewById(R.id.retry_button)
        retryPlaceholder = view.findViewById(R.id.retry_placeholder)
    }

    /**
     * A StateFlow drops a value equal to its current one, so repeated calls with the same flag do
     * not re-run the collector.
     */
    internal fun setProgressVisible(visible: Boolean) {
        _progressVisible.value = visible
    }

    override fun setupButtons(view: View) {
        super.setupButtons(view)
        noticeBoardSectionView.gone()
        playlistSectionView.visible()
        // Retry hides the banner and retry placeholder, then fetches the same category again; the
        // answer goes back through onSeriesFetch or onSeriesError.
        retryButton.setOnClickListener {
            goPremium.gone()
            retryPlaceholder.gone()
            presenter.fetchSeries(category.uuid)
        }

        // Also triggered by the hardware back key in onResume, so both paths hide the keyboard
        // before leaving.
        closeButton.setOnClickListener {
            KeyboardUtil.hideKeyboard(context, searchContainer)
            (activity as? ContainerAbstract)?.onBackPressed()
        }

        setTextValue(category.name, title)

        // The tutorial slide appears once the shared flag turns true; toggleLoading(true) sets it
        // false and toggleLoading(false) sets it true, so it cannot show while loading.
        sharedViewModel.isDoneLoading().observe(viewLifecycleOwner) {
            if (it)
                showTutorial()
        }

        nestedScrollView.keypadObserver(
            resources.getDimension(R.dimen.keypad_min_padding),
            resources.getDimension(R.dimen.keypad_max_padding)
        )
        // repeatOnLifecycle stops collecting below STARTED and restarts on return; the StateFlow
        // then replays its current value, so the bar catches up with changes made while stopped.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                progressVisible.collect { isVisible ->
                    if (isVisible) {
                        progress.visible()
                        emptyText.gone()
                    } else {
                        progress.gone()
                    }
                }
            }
        }
    }

    override fun onLateCreateView(
        view: View,
        container: ViewGroup?
    ) {
        // The loading animator and list adapter are created before the fetch or replay below,
        // because onSeriesFetch uses both.
        super.onLateCreateView(view, container)
        setupLoadingIndicator()
        setupRecyclerView()
        goPremium.initialize(activity as? ContainerAbstract)

        // With no saved state the series are fetched; otherwise the saved fields are wrapped in a
        // SeriesCategoryResponse and passed to onSeriesFetch as if fetched, which saves the same
        // state again.
        if (presenter.getSeriesState() == null) {
            presenter.fetchSeries(category.uuid)
        } else {

            presenter.getSeriesState()?.let {
                onSeriesFetch(
                    SeriesCategoryResponse(
                        it.getListOfSeries(),
                        it.subcategories,
                        it.mostRecentSeriesUuids
                    )
                )
            }
        }
    }

    /**
     * Configures the video playback
     */
    private fun setupBannerVideo() {
        // Called from onResume only when headerVideo has no player; an existing player instance is
        // reattached rather than rebuilt.
        if (player != null) {
            headerVideo.player = player
        } else {
            val videoUri = Uri.parse(category.headerVideoUrl)

            val dataSourceFactory = DefaultDataSourceFactory(
                requireContext(),
                Util.getUserAgent(requireContext(), "ExoPlayerInfo")
            )

            val mediaSource = ExtractorMediaSource.Factory(dataSourceFactory).setExtractorsFactory(
                DefaultExtractorsFactory()
            ).createMediaSource(videoUri)

            // Looped with volume 0, and prepared without resetting position or state; playback
            // itself starts when onResume sets playWhenReady.
            player = ExoPlayerFactory.newSimpleInstance(requireContext()).apply {
                repeatMode = Player.REPEAT_MODE_ALL
                audioComponent?.volume = 0f
                prepare(mediaSource, false, false)
            }

            headerVideo.player = player
        }

        // Auto-show is off, the controller is hidden, and the listener hides it again whenever it
        // becomes visible, so taps on the video never leave controls showing.
        headerVideo.setControllerAutoShow(false)
        headerVideo.hideController()
        headerVideo.setControllerVisibilityListener(PlayerControlView.VisibilityListener { visibility ->
            if (visibility == View.VISIBLE) {
                headerVideo.hideController()
            }
        })
    }

    /*
     * Pulsing alpha animation for the loading placeholder
     */
    private fun setupLoadingIndicator() {
        // Alpha goes from 1 to 0.5 in 600 ms and back, so one full pulse takes 1.2 s; with
        // INFINITE repeats it runs until toggleLoading(false) cancels it.
        loadingAnimator = ObjectAnimator.ofFloat(
            loadingPlaceholder, "alpha", 1f, 0.5f
        ).apply {
            duration = 600
            repeatMode = ObjectAnimator.REVERSE
            repeatCount = ObjectAnimator.INFINITE
        }
    }

    private fun setupRecyclerView() {
        // Tapping a group in the list calls showListOfSeries, which hides the keyboard and pushes
        // a BodyAndMindSeriesFragment with that title and its series.
        adapter = BodyAndMindPlaylistAdapter(
            this,
            requireContext(), object : HandlesBodyAndMindSeriesActions {
            override fun showListOfSeries(title: String, series: List<Series>) {
                KeyboardUtil.hideKeyboard(context, searchContainer)
                pushFragmentCallback(BodyAndMindSeriesFragment.newInstance(title, series), FragmentTransition.Factory.withCrossFade())
            }
        })

        recyclerView.adapter = adapter
    }



    /**
     * Shows or hides the loading placeholder, the search container and,
     * when done, the go premium banner
     */
    override fun toggleLoading(loading: Boolean) {
        if (loading) {
            searchContainer.gone()
            // Clearing the shared flag first keeps the tutorial observer from firing while the
            // placeholder is up.
            sharedViewModel.isDoneLoading(false)
            loadingAnimator.start()
            loadingPlaceholder.visible()
            // The placeholder starts fully transparent and fades to 1 over 500 ms. The
            // recent-playlist section is hidden at once, before an answer can show it.
            loadingPlaceholder.alpha = 0f
            playlistSectionView.gone()

            loadingPlaceholder.animate().alpha(1f).setDuration(500)
        } else {
            // The placeholder fades to 0 over 250 ms and is set GONE only when the fade ends. The
            // banner then shows only if the activity is a ContainerAbstract, the user is not
            // premium and the profile is a personal-signup user; for example, a premium user never
            // sees it.
            searchContainer.visible()
            sharedViewModel.isDoneLoading(true)
            // Cancelling stops the pulse at its current alpha, and the fade below starts from
            // there.
            loadingAnimator.cancel()
            loadingPlaceholder.animate().alpha(0f).withEndAction {
                loadingPlaceholder.visibility = View.GONE

                val ca = activity as? ContainerAbstract
                if (ca != null && !ca.currentUserIsPremium) {
                    if (ProfileUtil.profile?.isPersonalSignupUser == true) {
                        goPremium.visibility = View.VISIBLE
                    }
                }
            }.setDuration(250)
        }
    }

    private fun showTutorial() {
        // Does nothing when the host activity does not implement TutorialHost.
        val host: TutorialHost? = activity as? TutorialHost
        host?.showTutorialSlide(BodyAndMindStep.ScrollBodyAndMind())
    }

    /**
     * Handle the fetch of any new series listings
     *
     * @param response Response from the API call
     */
    override fun onSeriesFetch(response: DfmApiResponse) {
        // Runs first so the placeholder fades out even when the early return below skips the
        // recent section.
        toggleLoading(false)

        // The cast throws if the presenter delivers any other response type.
        val typedResponse = response as SeriesCategoryResponse

        adapter.insertData(typedResponse.subcategories, typedResponse.listOfSeries)
        // Search is bound to this response's series, so results only ever cover the fetched
        // category.
        searchListener(searchTextView, typedResponse.listOfSeries)


        // series flagged as most recent
        val recentImpl = typedResponse.listOfSeries.filter {
            typedResponse.mostRecentSeriesUuids.contains(it.uuid)
        }

        // With no recent series the section stays hidden from toggleLoading(true), and saveState
        // below is not reached either.
        if(recentImpl.isEmpty()) return

        // This is the only place the section is shown after toggleLoading(true) hid it.
        playlistSectionView.visible()

        val str = getString(R.string.recently_added)
        setTextValue(str, playlistSectionView.headerTitle)

        setTextValue(category.name, playlistSectionView.headerPreTitle)

        val viewAllStr = getString(R.string.notice_view_all)
        setTextValue(viewAllStr, playlistSectionView.getOpenListButton())

        // Taps on a recent series open its episodes; the NewAndExclusive overload does nothing in
        // this section.
        playlistSectionView.setupRecyclerView(this, object : HandlesNewAndExclusivesActions {
            override fun openDetails(newAndExclusive: NewAndExclusive) { }

            override fun openDetails(series: Series) {
                KeyboardUtil.hideKeyboard(context, searchContainer)
                pushFragmentCallback(EpisodeItemsFragment(series), FragmentTransition.Factory.withCrossFade())            }
        })

        playlistSectionView.clearNotices()
        playlistSectionView.insertData(recentImpl)

        // "View all" opens the recent series in a BodyAndMindSeriesFragment under the "recently
        // added" title, passing true as the third argument.
        playlistSectionView.addViewAllListener {
            pushFragmentCallback(
                BodyAndMindSeriesFragment.newInstance(
                    getString(R.string.recently_added), recentImpl, true
                ), FragmentTransition.Factory.withCrossFade()
            )
        }

        // save state if needed later
        presenter.saveState(
            BodyAndMindPlaylistState(
                typedResponse.listOfSeries,
                typedResponse.subcategories,
                typedResponse.mostRecentSeriesUuids
            )
        )
    }

    /**
     * Error handler for when category fetch fails
     *
     * @param error Error response whose message is relayed to the user
     */
    override fun onSeriesError(error: DfmErrorResponse) {
        // The retry placeholder replaces the loading placeholder, and toggleLoading(false) still
        // runs, so the search container appears and the premium banner may show after the fade;
        // retry hides the banner again.
        Lg.e("onCategoriesFetchError: error=", error)
        loadingPlaceholder.gone()
        retryPlaceholder.visible()
        toggleLoading(false)

        // Without an activity nothing is shown. A message ErrorUtil does not recognise falls back
        // to a toast, and any exception while showing it is printed instead of propagated.
        try {
            val hostActivity = activity ?: return
            if (!ErrorUtil.handleCommonErrorMessage(
                    error.errorMessage,
                    hostActivity
                )
            ) {
                LayoutUtil.simpleToast(error.errorMessage, hostActivity)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun searchListener(textInputEditText: TextInputEditText, listOfSeries: List<Series>) {
        // Only the IME search action is consumed after hiding the keyboard; other actions return
        // false and get their default handling.
        textInputEditText.setOnEditorActionListener { _, actionId, _ ->
            val resolved = actionId == EditorInfo.IME_ACTION_SEARCH

            if (resolved) KeyboardUtil.hideKeyboard(context, searchContainer)

            // Return true if you have handled it or false if you haven't
            resolved
        }

        // title already holds category.name from setupButtons, so the hint names the category.
        searchHint.text = getString(R.string.search_for_x, title.text)

        // Resets the search: the keyboard is hidden only when there was text, and the UI is
        // restored before the text is cleared. An emptied field also routes back here through the
        // watcher's else branch.
        searchEndIcon.setOnClickListener {
            if (textInputEditText.text?.isNotEmpty() == true) {
                KeyboardUtil.hideKeyboard(context, searchContainer)
            }
            textInputEditText.clearFocus()
            resetSearchState()
            textInputEditText.text?.clear()
        }
        textInputEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val incrementalFilter = s.toString()

                // cancel any pending searches
                coroutineScope.coroutineContext.cancelChildren()

                coroutineScope.launch {
                    if (incrementalFilter.isNotEmpty()) {
                        searchHint.gone()
                        setProgressVisible(true)

                        // After a detail was opened from the current results, the search runs at
                        // once without waiting for the delay.
                        if (bodyMindSeriesAdapter?.detailWasOpen == true) {
                            performSearch(incrementalFilter, listOfSeries)

                            return@launch
                        }

                        delay(Constants.SEARCH_DELAY)
                        performSearch(incrementalFilter, listOfSeries)
                    }
                    else searchEndIcon.performClick()
                }
            }

            override fun beforeTextChanged(
                s: CharSequence?, start: Int, count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?, start: Int, before: Int,
                count: Int
            ) {
            }
        })
    }

    /**
     * Helper function to perform the search and set up adapter/loading
     *
     * @param incrementalFilter Phrase utilized to search body and mind menu titles with
     */
    internal fun performSearch(incrementalFilter: String, listOfSeries: List<Series>) {
        // The header area is swapped for the search layout before any results are computed.
        onSearchState()

        // Words are matched with OR and ignore case: "yoga core" gives ["yoga", "core"], so
        // "Morning Yoga" and "Core Basics" both match.
        val filter = incrementalFilter.trim().split(" ")
        val filteredList = listOfSeries.filter { item ->
            filter.any { searchItem ->
                item.title.contains(searchItem, true)
            }
        }

        if (filteredList.isNotEmpty()) {
            recyclerSearchResultView.visible()
            // The adapter is built inside post, on a later main-thread pass, so it reads
            // recyclerView.width at that time; the progress bar stays visible until then.
            recyclerSearchResultView.post {
                // A fresh adapter per search means the detailWasOpen flag the watcher reads always
                // belongs to the latest results.
                bodyMindSeriesAdapter = BodyAndMindSeriesAdapter(
                    this,
                    requireContext(),
                    recyclerView.width, object : HandlesNewAndExclusivesActions {
                        override fun openDetails(newAndExclusive: NewAndExclusive) {
                        }

                        override fun openDetails(series: Series) {
                            // Set before navigating so that the next edit after coming back
                            // searches without the debounce delay.
                            bodyMindSeriesAdapter?.detailWasOpen = true
                            KeyboardUtil.hideKeyboard(context, searchContainer)
                            pushFragmentCallback(EpisodeItemsFragment(series), FragmentTransition.Factory.withCrossFade())
                        }
                    })

                bodyMindSeriesAdapter?.insertData(filteredList)
                recyclerSearchResultView.adapter = bodyMindSeriesAdapter

                setProgressVisible(false)
            }
        } else {
            // No match hides the old results and shows the empty text; the next search hides it
            // again when progress turns on.
            recyclerSearchResultView.gone()
            setProgressVisible(false)
            emptyText.visible()
        }
    }

    /**
     * On search state
     */
    private fun onSearchState() {
        // The end icon becomes a cross, the header video, main list and recent section hide, and
        // the toolbar shows "search for" plus the category title.
        searchEndIcon.endIconDrawable =
            ContextCompat.getDrawable(requireContext(), R.drawable.ic_cross_button)
        hideShowWithVideoPlayer(false)

        toolbar.visible()
        val searchTitle = getString(R.string.search_for_x, title.text)
        toolbar.setHeading(searchTitle)

        // adjust close button
        val closeButtonLayoutParams = closeButton.layoutParams as ViewGroup.MarginLayoutParams
        // The close button gets the bubble_size_no_count top margin while searching;
        // resetSearchState puts back comp_logo_height_full.
        closeButtonLayoutParams.topMargin =
            resources.getDimensionPixelSize(R.dimen.bubble_size_no_count)
        closeButton.layoutParams = closeButtonLayoutParams
    }

    /**
     * Undoes onSearchState and also hides any results, progress and empty text, so it can be
     * called whether or not a search ran.
     */
    private fun resetSearchState() {
        val closeButtonLayoutParams = closeButton.layoutParams as ViewGroup.MarginLayoutParams
        closeButtonLayoutParams.topMargin =
            resources.getDimensionPixelSize(R.dimen.comp_logo_height_full)
        closeButton.layoutParams = closeButtonLayoutParams

        hideShowWithVideoPlayer(true)
        searchHint.visible()

        toolbar.gone()
        setProgressVisible(false)
        recyclerSearchResultView.gone()
        emptyText.gone()

        searchEndIcon.endIconDrawable =
            ContextCompat.getDrawable(requireContext(), R.drawable.search)
    }

    /**
     * Toggles the header video, main list and recent section together: false while searching, true
     * on reset.
     */
    private fun hideShowWithVideoPlayer(show: Boolean) {
        headerVideoWrapper.visibleIf(show)
        recyclerView.visibleIf(show)
        playlistSectionView.visibleIf(show)
    }

    override fun onResume() {
        super.onResume()
        // The root view has to take focus to receive the key events handled below.
        requireView().isFocusableInTouchMode = true
        requireView().requestFocus()
        requireView().setOnKeyListener { _, keyCode, event ->
            return@setOnKeyListener when (keyCode) {
                KeyEvent.KEYCODE_BACK -> {
                    when (event?.action) {
                        // Only the key release acts, as the close button; the press returns false,
                        // so one back gesture closes once.
                        KeyEvent.ACTION_UP -> {
                            closeButton.performClick()
                            true
                        }

                        else -> false
                    }
                }

                else -> false
            }
        }

        // headerVideo has no player on first resume and after onDestroy cleared it, so the player
        // is built only then.
        if (headerVideo.player == null)
            setupBannerVideo()

        headerVideo.player?.playWhenReady = true
    }

    override fun onPause() {
        super.onPause()
        // Pausing also pauses the video; onResume sets playWhenReady again.
        sharedViewModel.reset()
        headerVideo.player?.playWhenReady = false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels any debounced search still waiting so it cannot touch views after destroy.
        coroutineScope.coroutineContext.cancelChildren()
        if(headerVideo.player != null) {
            // The player is stopped and released before being detached, so the next onResume
            // builds a new one.
            headerVideo.player?.stop()
            headerVideo.player?.release()
            headerVideo.player = null
        }
    }

    /**
     * Left empty: this screen does not react to new-and-exclusive results or errors.
     */
    override fun onNewAndExclusivesFetched(response: NewAndExclusiveResponse) {
    }

    override fun onNewAndExclusivesFetchError(error: DfmErrorResponse) {
    }

    companion object {
        private const val KEY_CATEGORY = "category"
        /**
         * Puts the category in the bundle under KEY_CATEGORY, where onEarlyCreateView reads it
         * back; this is how category gets set before any view setup reads it.
         */
        fun newInstance(category: BodyAndMindCategory): BodyAndMindPlaylistFragment {
            val fragment = BodyAndMindPlaylistFragment()
            fragment.arguments = bundleOf(
                KEY_CATEGORY to category
            )

            return fragment
        }
    }
}
