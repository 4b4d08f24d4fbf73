/*
 * Shows the subcategories of one body-and-mind category, with a muted looping header video, a
 * "recently added" post section and a live search over the category's posts. The category comes in
 * through the fragment arguments. The hooks use the lateinit views, so cacheElements must run
 * before setupButtons and onLateCreateView. onLateCreateView either asks the presenter to fetch or
 * replays the state cached in the activity-scoped BodyAndMindViewModel, and both paths end in
 * onSubcategoriesFetched. Each keystroke cancels the pending search and launches a new one on the
 * main-thread coroutine scope, and the clear icon restores the normal layout.
 */
package com.telrero.dailyfixme.scenes.bodyandmindsubcategory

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
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.ExtractorMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.api.interfaces.DfmErrorResponse
import com.telrero.dailyfixme.api.responses.BodyAndMindSubcategoriesResponse
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.models.BodyAndMindCategory
import com.telrero.dailyfixme.models.BodyAndMindSubcategory
import com.telrero.dailyfixme.models.Notice
import com.telrero.dailyfixme.scenes.bodyandmindfoodcharts.BodyAndMindFoodChartFragment
import com.telrero.dailyfixme.scenes.bodyandmindposts.BodyAndMindPostsAdapter
import com.telrero.dailyfixme.scenes.bodyandmindposts.BodyAndMindPostsFragment
import com.telrero.dailyfixme.scenes.bodyandmindsubcategory.dialog.NutritionDisclaimerFragmentDialog
import com.telrero.dailyfixme.scenes.container.ContainableFragment
import com.telrero.dailyfixme.scenes.container.ContainerAbstract
import com.telrero.dailyfixme.scenes.container.LoggedInContainerActivity
import com.telrero.dailyfixme.scenes.noticedetail.NoticeDetailFragment
import com.telrero.dailyfixme.scenes.tutorial.TutorialHost
import com.telrero.dailyfixme.scenes.tutorial.step.SubBodyAndMindStep
import com.telrero.dailyfixme.traits.HandlesBodyAndMindPostsSectionActions
import com.telrero.dailyfixme.traits.HandlesBodyAndMindSubcategoryActions
import com.telrero.dailyfixme.utils.ErrorUtil
import com.telrero.dailyfixme.utils.FragmentTransition
import com.telrero.dailyfixme.utils.KeyboardUtil
import com.telrero.dailyfixme.utils.LanguageChoicesHelper
import com.telrero.dailyfixme.utils.LanguageLoader
import com.telrero.dailyfixme.utils.LayoutUtil
import com.telrero.dailyfixme.utils.Lg
import com.telrero.dailyfixme.utils.ProfileUtil
import com.telrero.dailyfixme.utils.ReviewPromptEvent
import com.telrero.dailyfixme.utils.SharedPrefUtil
import com.telrero.dailyfixme.utils.gone
import com.telrero.dailyfixme.utils.keypadObserver
import com.telrero.dailyfixme.utils.visible
import com.telrero.dailyfixme.utils.visibleIf
import com.telrero.dailyfixme.viewmodels.BodyAndMindViewModel
import com.telrero.dailyfixme.viewmodels.SharedViewModel
import com.telrero.dailyfixme.widgets.BodyAndMindGoPremium
import com.telrero.dailyfixme.widgets.BodyAndMindPostsSectionView
import com.telrero.dailyfixme.widgets.DfmButton
import com.telrero.dailyfixme.widgets.DfmImageButton
import com.telrero.dailyfixme.widgets.DfmToolbar
import java.text.Collator
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

/**
 * The presenter is built with this fragment as its view, and it reports back through
 * toggleLoading, onSubcategoriesFetched and onSubcategoriesFetchError.
 */
class BodyAndMindSubcategoryFragment : ContainableFragment(), BodyAndMindSubcategoryView {
    override val layoutId = R.layout.body_and_mind_subcategory_fragment
    override val rootLayoutId = R.id.body_and_mind_subcategory_fragment
    override val isRootFragment = false
    override val showsAdBanner = false
    override val showsNavbar = false
    override val themedElements = mapOf(
        R.id.toolbar to ViewTheme.TOOLBAR,
        R.id.close_button to ViewTheme.DFM_IMAGE_BUTTON_FIX_COLOR,
        R.id.retry_button to ViewTheme.DFM_BUTTON_PERSONAL_PRIMARY_COMPANY_BLACK)

    /**
     * Bound to the main dispatcher, so performSearch can touch views directly. Its children are
     * cancelled on every keystroke and on clear, so only the latest queued search runs.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main)
    private lateinit var generalCategory: BodyAndMindCategory
    private lateinit var sharedViewModel: SharedViewModel
    private lateinit var nestedScrollView: NestedScrollView
    private lateinit var closeButton: DfmImageButton
    private lateinit var title: TextView
    internal lateinit var searchContainer: ConstraintLayout
    private lateinit var retryPlaceholder: ViewGroup
    private lateinit var loadingPlaceholder: ViewGroup
    private lateinit var loadingAnimator: ObjectAnimator
    private lateinit var headerVideo: PlayerView
    private lateinit var headerVideoWrapper: ConstraintLayout
    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: BodyAndMindSubcategoryAdapter
    private lateinit var goPremium: BodyAndMindGoPremium
    internal lateinit var sectionView: BodyAndMindPostsSectionView
    private lateinit var retryButton: DfmButton
    /**
     * Stays null until setupBannerVideo first runs from onResume. After that it is reused whenever
     * the header view has lost its player.
     */
    private var player: Player? = null
    private lateinit var emptyText: TextView
    private lateinit var progress: ProgressBar
    private lateinit var searchTextView: TextInputEditText
    private lateinit var recyclerSearchResultView: RecyclerView
    internal lateinit var bodyAndMindPostsAdapter: BodyAndMindPostsAdapter
    internal lateinit var searchHint: TextView
    internal lateinit var searchEndIcon: TextInputLayout
    private lateinit var toolbar: DfmToolbar

    /**
     * Created during field initialisation, so it already exists when the retry button or
     * onLateCreateView call fetchSubcategories.
     */
    internal val presenter: BodyAndMindSubcategoryPresenter = BodyAndMindSubcategoryPresenterImpl(this)
    /**
     * Scoped to the activity, so the cached subcategory state outlives this fragment.
     * renderBodyAndMindPosts also stores the chosen post list here before it pushes the posts
     * screen.
     */
    internal val bodyAndMindViewModel: BodyAndMindViewModel by activityViewModels()

    // Only set when a non-English translation is available for the chosen language
    private val languageTag: String? = LanguageChoicesHelper.getLanguageSelection().let { language ->
        when {
            // Evaluated once, when the fragment is constructed. A selection of "de" that
            // LanguageLoader reports as available gives "de". A selection of "en", an unavailable
            // language or no selection gives null, and then the title and the recently-added
            // heading use untranslated text.
            language == null -> null
            !LanguageLoader.isAvailable(language) -> null
            language == "en" -> null
            else -> language
        }
    }

    companion object {
        private const val KEY_CATEGORY = "category"
        /**
         * The category travels as a Parcelable under KEY_CATEGORY, and onEarlyCreateView reads it
         * back with getParcelable.
         */
        fun newInstance(category: BodyAndMindCategory): BodyAndMindSubcategoryFragment {
            return BodyAndMindSubcategoryFragment().apply {
                arguments = bundleOf(KEY_CATEGORY to category)
            }
        }
    }

    override fun onEarlyCreateView(view: View, container: ViewGroup?) {
        super.onEarlyCreateView(view, container)

        // Retrieve the activity-scoped shared view-model
        val activity = requireActivity()
        // The shared view-model carries the loading flag that triggers the tutorial, and it
        // receives the fetched posts through setSharedNotice.
        sharedViewModel = ViewModelProvider(activity).get(SharedViewModel::class.java)

        // Save the category object as a member variable
        val category = arguments?.getParcelable<BodyAndMindCategory>(KEY_CATEGORY) ?: return
        generalCategory = category
        // For the nutrition category, the disclaimer appears until the saved flag is true. Every
        // dismissal runs the callback, which clicks the close button and so navigates back through
        // the activity.
        if (generalCategory.virtualData == "nutrition"
            && !SharedPrefUtil.loadBoolean("NUTRITION_DISCLAIMER_ACCEPTED")) {

            val dialog = NutritionDisclaimerFragmentDialog().apply {
                onDismissCallback = {
                    closeButton.performClick()
                }
            }
            dialog.show(requireActivity().supportFragmentManager,
                NutritionDisclaimerFragmentDialog::class.java.name)
        }

        // Runs on each view creation once the category has been read, so every post the view-model
        // holds as "in view" is marked read.
        bodyAndMindViewModel.markAllPostsInViewAsRead()
    }

    /**
     * Every lateinit view used later is looked up here, so any access before this call would
     * throw.
     */
    override fun cacheElements(view: View) {
        super.cacheElements(view)
        view.run {
            searchContainer = findViewById(R.id.container)
            nestedScrollView = findViewById(R.id.bam_subcategory_scroll_view)
            emptyText = findViewById(R.id.emptyText)
            searchTextView = findViewById(R.id.search)
            searchHint = findViewById(R.id.searchHint)
            progress = findViewById(R.id.progress)
            searchEndIcon = findViewById(R.id.searchEndIcon)
            recyclerSearchResultView = findViewById(R.id.recyclerSearchResultView)
            toolbar = findViewById(R.id.toolbar)
            headerVideo = findViewById(R.id.header_video)
            closeButton = findViewById(R.id.close_button)
            title = findViewById(R.id.header_title)
            loadingPlaceholder = findViewById(R.id.loading_placeholder)
            recyclerView = findViewById(R.id.recycler_view)
            goPremium = findViewById(R.id.go_premium)
            sectionView = findViewById(R.id.section_view)
            retryButton = findViewById(R.id.retry_button)
            retryPlaceholder = findViewById(R.id.retry_placeholder)
            headerVideoWrapper = findViewById(R.id.headContainer)
        }
    }

    override fun setupButtons(view: View) {
        super.setupButtons(view)

        val minPadding = resources.getDimension(R.dimen.keypad_min_padding)
        val maxPadding = resources.getDimension(R.dimen.keypad_max_padding)
        nestedScrollView.keypadObserver(minPadding, maxPadding)

        // Retry hides the premium banner and the retry placeholder, then fetches again. The
        // outcome arrives through onSubcategoriesFetched or onSubcategoriesFetchError.
        retryButton.setOnClickListener {
            goPremium.gone()
            retryPlaceholder.gone()
            presenter.fetchSubcategories(generalCategory.uuid)
        }

        // The keyboard is hidden before navigating back. An activity that is not a
        // ContainerAbstract makes the click a no-op apart from hiding the keyboard.
        closeButton.setOnClickListener {
            KeyboardUtil.hideKeyboard(context, searchContainer)
            val activity = activity
            (activity as? ContainerAbstract)?.onBackPressed()
        }

        // Translate the title text if appropriate
        if (languageTag != null) {
            // getTranslationLanguage returns languageTag, which is non-null in this branch. The
            // title keeps its layout text until the lifecycle-bound translation callback sets it.
            LanguageLoader.queueTranslation(lifecycle, getTranslationLanguage().toString(), generalCategory.name) { result ->
                title.text = result
            }
        } else {
            title.text = generalCategory.name
        }

        // toggleLoading(false) sets this flag to true, and that shows the tutorial slide. onPause
        // resets the shared view-model.
        sharedViewModel.isDoneLoading().observe(viewLifecycleOwner) {
            if (it) showTutorial()
        }
    }

    /**
     * Showing the spinner also hides the empty-results text. Hiding it leaves the empty text as it
     * is, so the caller decides whether to show it.
     */
    internal fun setProgressVisible(visible: Boolean) {
        if (visible) {
            progress.visible()
            emptyText.gone()
        } else {
            progress.gone()
        }
    }

    override fun onLateCreateView(view: View, container: ViewGroup?) {
        super.onLateCreateView(view, container)
        // Both setup steps come before any fetch: toggleLoading needs loadingAnimator, and the
        // results need the adapter.
        setupLoadingIndicator()
        setupRecyclerView()

        goPremium.initialize(activity as? ContainerAbstract)

        // A null cached state means a network fetch. Otherwise the cached subcategories, posts and
        // recent uuids are wrapped back into a response and replayed through the normal success
        // path without a request.
        if (bodyAndMindViewModel.subCategoriesState == null) {
            presenter.fetchSubcategories(generalCategory.uuid)
        } else {
            bodyAndMindViewModel.subCategoriesState?.run {
                onSubcategoriesFetched(
                    BodyAndMindSubcategoriesResponse(
                        subCategories,
                        posts,
                        recentlyAddedPostUuids))
            }
        }
    }

    /**
     * A fresh player gets an extractor media source built from the category's header video URL,
     * loops all items, plays with volume 0 and is prepared without resetting position or state.
     * The controller is hidden, and the listener hides it again whenever it turns visible, so no
     * playback controls ever stay on screen.
     */
    private fun setupBannerVideo() {
        if (player != null) {
            headerVideo.player = player
        } else {
            val videoURI = Uri.parse(generalCategory.headerVideoUrl)

            val dataSourceFactory = DefaultDataSourceFactory(requireContext(),
                Util.getUserAgent(requireContext(), "ExoPlayerInfo"))
            val videoSource: MediaSource =
                ExtractorMediaSource.Factory(dataSourceFactory).setExtractorsFactory(DefaultExtractorsFactory())
                    .createMediaSource(videoURI)
            player = ExoPlayerFactory.newSimpleInstance(requireContext()).apply {
                repeatMode = Player.REPEAT_MODE_ALL
                audioComponent?.volume = 0f
                prepare(videoSource, false, false)
            }
            headerVideo.player = player
        }

        headerVideo.controllerAutoShow = false
        headerVideo.hideController()
        headerVideo.setControllerVisibilityListener { visibility ->
            if(visibility == View.VISIBLE) headerVideo.hideController()
        }
    }

    private fun setupLoadingIndicator() {
        // Pulses the placeholder alpha from 1 to 0.5 over 600 ms and back, forever, so one full
        // cycle takes 1.2 s. toggleLoading starts and cancels the pulse.
        loadingAnimator = ObjectAnimator.ofFloat(loadingPlaceholder, "alpha", 1f, 0.5f)
        loadingAnimator.duration = 600
        loadingAnimator.repeatMode = ObjectAnimator.REVERSE
        loadingAnimator.repeatCount = ObjectAnimator.INFINITE
    }

    private fun setupRecyclerView() {
        adapter = BodyAndMindSubcategoryAdapter(this, requireContext(),
            object : HandlesBodyAndMindSubcategoryActions {
                // Routing by title and contents. "Food Chart" opens the food chart. A favourites
                // request (shouldSort true) with no posts opens the empty-favourites screen. The
                // nutrition category goes through translated sorting, and everything else is
                // pushed unchanged.
                override fun showCategoryPosts(title: String, posts: List<Notice>, shouldSort: Boolean) {
                    if (title == "Food Chart") {
                        KeyboardUtil.hideKeyboard(context, searchContainer)
                        pushFragmentCallback(BodyAndMindFoodChartFragment.newInstance(title), FragmentTransition.Factory.withCrossFade())
                    } else {
                        if (shouldSort && posts.isEmpty()) {
                            KeyboardUtil.hideKeyboard(context, searchContainer)
                            pushFragmentCallback(BodyAndMindSubCategoryEmptyFavourite.newInstance(title), FragmentTransition.Factory.withCrossFade())
                        } else {
                            if (generalCategory.virtualData == "nutrition") {
                                sortNutritionPosts(posts, title, shouldSort)
                            } else {
                                renderBodyAndMindPosts(title, posts, shouldSort)
                            }
                        }
                    }
                }
            })
        recyclerView.adapter = adapter
    }

    /**
     * Reads the language selection directly. Unlike languageTag, it checks only for "en" and does
     * not ask whether LanguageLoader has the language. With no selection or "en", posts are sorted
     * by raw subject, and null subjects come first under Kotlin's natural ordering.
     */
    private fun sortNutritionPosts(list: List<Notice>, title: String, isFavourite: Boolean) {
        LanguageChoicesHelper.getLanguageSelection()?.let { translationLanguage ->
            if (translationLanguage != "en") {
                // Render once every post subject has been translated
                var translatedCount = 0
                // One translation is queued per post. Each callback stores translatedSubject and
                // counts itself. For a list of 3, only the callback that brings the count to 3
                // sorts with the collator and renders, so the code depends on the count and not on
                // the order the callbacks arrive in.
                list.forEach { notice ->
                    LanguageLoader.queueTranslation(
                        viewLifecycleOwner.lifecycle,
                        translationLanguage,
                        notice.subject.toString()) { translatedValue ->
                        notice.translatedSubject = translatedValue
                        translatedCount++
                        if (translatedCount == list.size) renderBodyAndMindPosts(title, sortTranslatedLanguage(translationLanguage, list), isFavourite)
                    }
                }
            } else {
                renderBodyAndMindPosts(title, list.sortedBy { it.subject }, isFavourite)
            }
        } ?: renderBodyAndMindPosts(title, list.sortedBy { it.subject }, isFavourite)
    }

    /**
     * isRecentlyAdded is true only for the recently-added "view all" action. Every other caller
     * leaves it false.
     */
    internal fun renderBodyAndMindPosts(
        title: String,
        list: List<Notice>,
        shouldSort: Boolean,
        isRecentlyAdded: Boolean = false) {
        // The list reaches the posts screen through the shared view-model, not through the
        // fragment arguments, so it must be stored before the push.
        bodyAndMindViewModel.setPostsInView(list)
        KeyboardUtil.hideKeyboard(context, searchContainer)
        pushFragmentCallback(BodyAndMindPostsFragment.newInstance(title, shouldSort, isRecentlyAdded), FragmentTransition.Factory.withCrossFade())
    }

    override fun toggleLoading(show: Boolean) {
        // Showing hides search and the recently-added section, starts the pulse, and fades the
        // placeholder in from alpha 0 to 1 over 500 ms. It also clears the shared loading flag so
        // the tutorial waits.
        if (show) {
            searchContainer.gone()
            loadingAnimator.start()
            loadingPlaceholder.visibility = View.VISIBLE
            loadingPlaceholder.alpha = 0f
            sectionView.visibility = View.GONE
            loadingPlaceholder.animate().alpha(1f)
                .setDuration(500)
            sharedViewModel.isDoneLoading(false)
        } else {
            // Hiding sets the loading flag first, which can show the tutorial, then fades the
            // placeholder out over 250 ms. Only after the fade is the placeholder set to GONE and
            // the premium banner offered, and only to non-premium personal-signup users.
            sharedViewModel.isDoneLoading(true)
            loadingAnimator.cancel()
            loadingPlaceholder.animate().alpha(0f)
                .withEndAction {
                    loadingPlaceholder.visibility = View.GONE
                    val activity = activity
                    if (activity is ContainerAbstract) {
                        val isPremium = activity.getCurrentUserIsPremium()
                        if (!isPremium && ProfileUtil.getProfile()?.isPersonalSignupUser() == true) {
                            goPremium.visibility = View.VISIBLE
                        }
                    }
                }
                .setDuration(250)
            // Search comes back at once and does not wait for the fade-out to end.
            searchContainer.visible();
        }
    }

    /**
     * Nothing happens when the activity is not a TutorialHost.
     */
    private fun showTutorial() {
        (activity as? TutorialHost)?.showTutorialSlide(SubBodyAndMindStep.ScrollBodyAndMindSubcategories())
    }

    /**
     * The retry placeholder replaces the loading placeholder. toggleLoading(false) still runs, so
     * the loading flag and the premium banner behave as they do on success.
     */
    override fun onSubcategoriesFetchError(error: DfmErrorResponse) {
        Lg.e("onCategoriesFetchError: error=", error)

        loadingPlaceholder.gone()
        retryPlaceholder.visible()

        toggleLoading(false)

        try {
            // A detached fragment skips the message. Otherwise common errors are handled by
            // ErrorUtil, and any other message is shown as a toast. An exception while reporting
            // is only printed.
            val activity = activity ?: return
            if (!ErrorUtil.handleCommonErrorMessage(error.errorMessage, activity)) {
                LayoutUtil.simpleToast(error.errorMessage, activity)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onSubcategoriesFetched(response: BodyAndMindSubcategoriesResponse) {
        toggleLoading(false)
        val activity = activity
        // All of the result handling runs only while the fragment is attached to a
        // ContainerAbstract activity.
        if (activity is ContainerAbstract) {
            searchContainer.visible()
            // The search listener captures this response's posts, so searches look only at this
            // category's posts.
            searchListener(searchTextView, response.posts)
            sharedViewModel.setSharedNotice(response.posts)

            // Saving the state lets a recreated view replay these results in onLateCreateView
            // without fetching again.
            bodyAndMindViewModel.saveSubCategoriesState(
                BodyAndMindSubCategoryState(
                    response.subcategories,
                    response.posts,
                    response.recentlyAddedPostUuids))

            // The "Food" category gets one extra entry appended at the end of the list. Its title
            // is "Food Chart", which matches the check in showCategoryPosts, so tapping it opens
            // the food chart instead of a post list.
            if (generalCategory.name == "Food") {
                val subCategories = mutableListOf<BodyAndMindSubcategory>()
                subCategories.addAll(response.subcategories)
                subCategories.add(BodyAndMindSubcategory(
                    "",
                    5,
                    "Food Chart",
                    "",
                    "",
                    0,
                    ""))
                adapter.insertData(subCategories, response.posts)
            } else {
                adapter.insertData(response.subcategories, response.posts)
            }

            // Recent posts are taken from the state just saved and kept only if their uuid is in
            // recentlyAddedPostUuids. With none, the method returns before the section is set up.
            val posts = bodyAndMindViewModel.subCategoriesState?.posts
            val recentlyAddedPosts = posts?.filter { post ->
                response.recentlyAddedPostUuids.contains(post.uuid) } ?: emptyList()

            if (recentlyAddedPosts.isEmpty()) {
                return
            }

            sectionView.visibility = View.VISIBLE
            // Three lines per card, with show-more. Only premium users can save favourites.
            sectionView.setUpRecyclerView(this@BodyAndMindSubcategoryFragment, viewType = 3,
                showingFavourite = false, canSaveFavourite = activity.getCurrentUserIsPremium(),
                canDeleteFavourite = false, canShowMore = true,
                actionHandler = object : HandlesBodyAndMindPostsSectionActions {
                    override fun saveAsFavourite(notice: Notice, successCallback: () -> Unit, errorCallback: (() -> Unit)?) {
                        // Saving wraps the success callback in a new lambda, while deleting passes
                        // the callbacks straight to the presenter.
                        presenter.saveFavourite(notice, { successCallback() }, errorCallback)
                    }

                    override fun deleteFavourite(notice: Notice, successCallback: () -> Unit, errorCallback: (() -> Unit)?) {
                        presenter.deleteFavourite(notice, successCallback, errorCallback)
                    }

                    // Pushes the detail screen through the activity, not through
                    // pushFragmentCallback, after hiding the keyboard.
                    override fun openNoticeDetail(notice: Notice) {
                        KeyboardUtil.hideKeyboard(context, searchContainer)
                        val activity = this@BodyAndMindSubcategoryFragment.activity
                        (activity as? ContainerAbstract)?.pushFragment(NoticeDetailFragment(notice), FragmentTransition.Factory.withCrossFade())
                    }

                    override fun showFunFactOverlay(notice: Notice, onDismiss: () -> Unit) {}

                    // A review-prompt event is signalled only when the activity is a
                    // LoggedInContainerActivity.
                    override fun onUserOpenedCategoryVideoDetailView() {
                        (this@BodyAndMindSubcategoryFragment.activity as? LoggedInContainerActivity)?.signalReviewConduciveEvent(ReviewPromptEvent.OPENED_NOTICEBOARD_CATEGORY_VIDEO)
                    }

                    override fun removeSectionView() {}

                    override fun openPremiumFeaturesPopups() {}
                })

            // In the translated path, the heading and the "view all" handler are attached only
            // when the translation arrives. "View all" then uses the translated heading as the
            // title of the posts screen.
            if (languageTag != null) {
                context?.run {
                    LanguageLoader.queueTranslation(lifecycle, getTranslationLanguage().toString(),
                        getString(R.string.recently_added)) { result ->
                        sectionView.setTitle(generalCategory.name, result, this@BodyAndMindSubcategoryFragment)
                        sectionView.onViewAllPressed {
                            renderBodyAndMindPosts(result, recentlyAddedPosts, false, true)
                        }
                    }
                }
            } else {
                // The untranslated path sets the heading at once and uses the same string resource
                // for the posts screen title.
                sectionView.setTitle(generalCategory.name,
                    getString(R.string.recently_added), this@BodyAndMindSubcategoryFragment)
                sectionView.onViewAllPressed {
                    val result = getString(R.string.recently_added)
                    renderBodyAndMindPosts(result, recentlyAddedPosts, false, true)
                }
            }

            // Sorts ascending by creation date, then reverses, so creation times 1, 3, 2 become 3,
            // 2, 1. Because the sort is stable, posts with equal times end up in the reverse of
            // their input order.
            val sorted = recentlyAddedPosts.sortedBy { it.createdAtDate }.reversed()
            sectionView.insertData(sorted)
        }
    }

    /**
     * Orders by translatedSubject with a Collator for the language tag. For example, "es" uses
     * Spanish collation rules rather than raw character codes. It expects sortNutritionPosts to
     * have filled translatedSubject first.
     */
    internal fun sortTranslatedLanguage(
        translationLanguage: String,
        list: List<Notice>): List<Notice> {
        val collator = Collator.getInstance(Locale.forLanguageTag(translationLanguage))
        return list.sortedWith(compareBy(collator) { it.translatedSubject })
    }

    private fun searchListener(textView: TextInputEditText, posts: List<Notice>) {
        // The search action only hides the keyboard and is consumed, because results already
        // update as the user types.
        textView.setOnEditorActionListener { _, action, _ ->
            if (action == EditorInfo.IME_ACTION_SEARCH) {
                KeyboardUtil.hideKeyboard(context, searchContainer)
                true
            } else {
                false
            }
        }
        // Built from the title text at this moment, so the hint shows the translated title only if
        // the translation has already arrived.
        searchHint.text = getString(R.string.search_for_x, title.text)
        searchEndIcon.setOnClickListener {
            if (textView.text?.isNotEmpty() == true) {
                KeyboardUtil.hideKeyboard(context, searchContainer)
            }
            // clear() fires the TextWatcher, which launches a search for the empty text.
            // Main-dispatcher launches are queued, so the cancel right after stops that search
            // before it can switch back into search state. resetSearchState then restores the
            // normal layout.
            textView.text?.clear()
            coroutineScope.coroutineContext.cancelChildren()
            resetSearchState()
            emptyText.gone()
        }

        textView.addTextChangedListener(object : TextWatcher {
            // Cancelling only stops searches that are still queued, because performSearch does not
            // suspend: a started search always runs to the end. The text is copied to a String
            // before launch, so the queued search uses this snapshot.
            override fun afterTextChanged(sentence: Editable?) {
                val typedWords = sentence.toString()
                coroutineScope.coroutineContext.cancelChildren()
                coroutineScope.launch {
                    performSearch(typedWords, posts)
                }
            }

            override fun beforeTextChanged(sentence: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(sentence: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    private fun resetSearchState() {
        searchHint.visible()
        (closeButton.layoutParams as ViewGroup.MarginLayoutParams).apply {
            topMargin = resources.getDimensionPixelSize(R.dimen.comp_logo_height_full)
            closeButton.layoutParams = this
        }
        toolbar.gone()
        recyclerSearchResultView.gone()
        setProgressVisible(false)
        searchEndIcon.endIconDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.search)
        hidShowWithVideoPlayer(true)
    }

    /**
     * Splits the trimmed text on single spaces and keeps each post whose subject contains any
     * word, ignoring case. "back pain" gives ["back","pain"] and matches "Lower back stretches".
     * Empty text gives [""], which every subject contains, so every post with a subject is listed.
     * Posts with a null subject never match.
     */
    internal fun performSearch(typedWords: String, posts: List<Notice>) {
        onShowSearchState()
        val typedWordsList = mutableListOf<String>()
            .apply { addAll(typedWords.trim().split(" ")) }

        val searchResult = posts.filter { post ->
            val subject = post.subject ?: return@filter false
            typedWordsList.any { typedWord -> subject.contains(typedWord, true) }
        }

        if (searchResult.isNotEmpty()) {
            recyclerSearchResultView.visible()
            recyclerSearchResultView.apply {
                // The adapter is built inside post {} so that the measured width of the result
                // list is available. A new adapter replaces the old one on every search that has
                // results.
                post {
                    val context = requireContext()
                    val width = this.width
                    bodyAndMindPostsAdapter = BodyAndMindPostsAdapter(
                        this@BodyAndMindSubcategoryFragment,
                        context,
                        width,
                        SearchPostActions(this@BodyAndMindSubcategoryFragment),
                        true)
                    bodyAndMindPostsAdapter.insertData(searchResult)
                    adapter = bodyAndMindPostsAdapter
                }
            }
            setProgressVisible(false)
        } else {
            // With no match, the result list is hidden and the empty text is shown, after the
            // spinner call that would otherwise leave it as it is.
            recyclerSearchResultView.gone()
            setProgressVisible(false)
            emptyText.visible()
        }
    }

    /**
     * Enters search state. The end icon becomes a cross, the toolbar shows a "search for" heading,
     * the close button moves to a different top margin, and the header video, subcategory list and
     * recent section are hidden.
     */
    private fun onShowSearchState() {
        searchEndIcon.endIconDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.ic_cross_button)
        toolbar.visible()
        toolbar.setHeading(getString(R.string.search_for_x, title.text))
        (closeButton.layoutParams as ViewGroup.MarginLayoutParams).apply {
            topMargin = resources.getDimensionPixelSize(R.dimen.bubble_size_no_count)
            closeButton.layoutParams = this
        }
        recyclerView.gone()
        sectionView.gone()
        hidShowWithVideoPlayer(false)
    }

    /**
     * true shows the header wrapper, the subcategory list and the recent section together, and
     * false hides all three.
     */
    private fun hidShowWithVideoPlayer(state: Boolean) {
        headerVideoWrapper.visibleIf(state)
        recyclerView.visibleIf(state)
        sectionView.visibleIf(state)
    }

    override fun onResume() {
        super.onResume()
        // The root view takes focus so that its key listener receives the back key. Only the
        // key-up event is handled, and it is consumed after taking the same path as the close
        // button.
        requireView().apply {
            this.isFocusableInTouchMode = true
            this.requestFocus()
            this.setOnKeyListener { _, i, keyEvent ->
                if (i == KeyEvent.KEYCODE_BACK && keyEvent.action == KeyEvent.ACTION_UP) {
                    closeButton.performClick()
                    true
                } else {
                    false
                }
            }
        }
        // Builds the player only when the header view has none, then starts or resumes playback.
        if (headerVideo.player == null) {
            setupBannerVideo()
        }
        headerVideo.player?.playWhenReady = true
    }

    override fun onPause() {
        super.onPause()
        // Resets the shared view-model and pauses the video. The player is kept, so onResume
        // continues the same playback.
        sharedViewModel.reset()
        headerVideo.player?.playWhenReady = false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops and releases the header player, then detaches it from the view.
        if (headerVideo.player != null) {
            headerVideo.player?.run {
                stop()
                release()
            }
            headerVideo.player = null
        }
    }

    /**
     * Returns null when no translation applies, and otherwise the selected language tag.
     */
    fun getTranslationLanguage(): String? = languageTag
}
