/*
 * Shows a paged list of articles in a RecyclerView, loaded through a presenter that reports back
 * through the ArticleListView callbacks on this fragment. onResume either restores the articles
 * saved in onPause, if the favourites filter still matches, or clears the list and fetches again.
 * Scrolling to the adapter's loading cell asks for the next page, using the last article's
 * quoteUuid as the cursor. The loadInProgress flag stops fetches from overlapping, and every fetch
 * callback clears it. The shared view model's loading flag shows a tutorial slide once the first
 * page arrives.
 */
package com.telrero.dailyfixme.scenes.articlelist

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.adapters.ArticleViewAdapter
import com.telrero.dailyfixme.api.interfaces.DfmErrorResponse
import com.telrero.dailyfixme.api.routes.SurveyRoutes
import com.telrero.dailyfixme.enums.SurveyPage
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.models.Article
import com.telrero.dailyfixme.scenes.articlefilter.ArticleFilterFragment
import com.telrero.dailyfixme.scenes.container.ContainableFragment
import com.telrero.dailyfixme.scenes.container.ContainerAbstract
import com.telrero.dailyfixme.scenes.container.LoggedInContainerActivity
import com.telrero.dailyfixme.scenes.survey.SurveyFragment
import com.telrero.dailyfixme.scenes.tutorial.TutorialHost
import com.telrero.dailyfixme.scenes.tutorial.step.ArticleStep
import com.telrero.dailyfixme.utils.ExpandedTouchDelegate
import com.telrero.dailyfixme.utils.FragmentTransition
import com.telrero.dailyfixme.utils.LanguageChoicesHelper
import com.telrero.dailyfixme.utils.LanguageLoader
import com.telrero.dailyfixme.utils.ProfileUtil
import com.telrero.dailyfixme.utils.ReviewPromptEvent
import com.telrero.dailyfixme.utils.gone
import com.telrero.dailyfixme.utils.visible
import com.telrero.dailyfixme.viewmodels.ArticleFilterViewModel
import com.telrero.dailyfixme.viewmodels.SharedViewModel
import com.telrero.dailyfixme.widgets.DfmButton
import com.telrero.dailyfixme.widgets.DfmImageButton
import com.telrero.dailyfixme.widgets.DfmTextButton
import com.telrero.dailyfixme.widgets.DfmToolbar

class ArticleListFragment : ContainableFragment(), ArticleListView {
    override val layoutId: Int = R.layout.article_list_fragment
    override val rootLayoutId: Int = R.id.article_list_fragment
    override val showsAdBanner: Boolean = false
    /**
     * Read once, when the fragment is built, from the profile at that moment; it is false when
     * there is no profile. The personal-user theme choice in themedElements is read the same way.
     */
    override val showsNavbar: Boolean = ProfileUtil.getProfile()?.isPersonalSignupUser() ?: false
    override var themedElements: Map<Int, ViewTheme> = mapOf(
        R.id.company_header_background to ViewTheme.BG_COLOUR_PERSONAL_NULL_COMPANY_BG,
        R.id.content_layout to if (ProfileUtil.getProfile()?.isPersonalSignupUser() == true) ViewTheme.TOOLBAR_PERSONAL_COMPANY_START_ALIGNED else ViewTheme.TOOLBAR,
        R.id.close_button to ViewTheme.DFM_IMAGE_BUTTON_LAYERED_COMPANY_BG_ON_PRIMARY_PERSONAL_PRIMARY_ON_WHITE,
        R.id.article_list_filter_button to ViewTheme.DFM_IMAGE_BUTTON_LAYERED_COMPANY_BG_ON_PRIMARY_PERSONAL_PRIMARY_ON_WHITE,
        R.id.article_clear_filter to ViewTheme.DFM_WIDGET,
        R.id.retry_button to ViewTheme.DFM_BUTTON_PERSONAL_PRIMARY_COMPANY_BLACK
    )

    /**
     * Here null means no filter has been chosen. Fetches treat null like false through == true,
     * but the restore check in onResume compares the raw value, so null and a saved false do not
     * match and force a reload.
     */
    private var filterFavourites : Boolean? = null
    private var loadInProgress = false

    /**
     * This value only ever grows, so scrolling back up and down again does not signal twice. It
     * starts at 0, so the first signal comes when position 1 reaches the top.
     */
    private var largestAdapterPositionSeenAtTop =  0

    private var presenter : ArticleListPresenter = ArticleList(this)
    private lateinit var recyclerAdapter : ArticleViewAdapter

    private lateinit var closeButton : DfmImageButton
    private lateinit var filterButton : DfmImageButton
    private lateinit var recyclerView : RecyclerView
    private lateinit var articlePlaceholder : View
    private lateinit var noDataUi : View
    private lateinit var clearFilterButton : DfmTextButton
    private lateinit var header : DfmToolbar
    private lateinit var retryButton : DfmButton
    private lateinit var retryPlaceholder : ViewGroup

    /**
     * Holds only a non-English language that LanguageLoader reports as available; otherwise it is
     * null and the header keeps its default text.
     */
    private val languageSelection = LanguageChoicesHelper.getLanguageSelection()?.let {
        if (LanguageLoader.isAvailable(it) && it != "en") it else null
    }

    private val articleFilterViewModel: ArticleFilterViewModel by activityViewModels()
    private val sharedViewModel: SharedViewModel by activityViewModels()
    private var placeholderAnimator : Animator? = null

    /**
     * Pushes the survey above the list with a cross-fade when a survey exists and showSurvey
     * allows it for the Articles page. It does nothing if the activity is not a ContainerAbstract.
     */
    override fun onEarlyCreateView(layout: View, container: ViewGroup?) {
        val activity = ((getActivity() ?: return) as? ContainerAbstract) ?: return
        val survey = SurveyRoutes.getSurvey() ?: return
        val showSurvey = SurveyRoutes.showSurvey(SurveyPage.Articles)
        if (showSurvey) {
            activity.pushFragment(
                SurveyFragment(survey),
                FragmentTransition.Factory.withCrossFade()
            )
        }
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
        // The filter is read after presenter.onResume, so it reflects any choice made on the
        // filter screen while this fragment was paused.
        this.filterFavourites = articleFilterViewModel.getArticleFilter()
        val restoredState = presenter.getState()

        if (restoredState?.articles.isNullOrEmpty()) {
            reloadDataSet()
        } else {
            // Example: the state was saved with the filter false, and the user comes back having
            // picked favourites (true). The values differ, so the saved articles are dropped and
            // the list is reloaded with the filter applied.
            val shouldAllowRestore = this.filterFavourites == restoredState?.isShowingFiltered
            if (shouldAllowRestore) {
                // The !! cannot fail, because the null-or-empty branch above has already ruled out
                // a null list. toList copies the list before clearData runs.
                val articles = restoredState?.articles!!.toList()
                recyclerAdapter.clearData()
                onFirstArticlesFetched(articles, false)
            } else {
                reloadDataSet()
            }
        }
        setSystemUiVisibility(true)
    }

    override fun onPause() {
        super.onPause()
        // Saves the adapter's current items together with the filter at pause time, so onResume
        // can decide whether they still fit.
        val articles = recyclerAdapter.getDataSet()
        val currentFilter = articleFilterViewModel.getArticleFilter()
        presenter.saveState(ArticleListState(articles, currentFilter))
        sharedViewModel.reset()
    }

    override fun cacheElements(layout: View) {
        closeButton = layout.findViewById(R.id.close_button)
        filterButton = layout.findViewById(R.id.article_list_filter_button)
        recyclerView = layout.findViewById(R.id.article_list_recycler_view)
        articlePlaceholder = layout.findViewById(R.id.article_placeholder)
        noDataUi = layout.findViewById(R.id.article_nothing_to_see)
        clearFilterButton = layout.findViewById(R.id.article_clear_filter)
        header = layout.findViewById(R.id.content_layout)
        retryButton = layout.findViewById(R.id.retry_button)
        retryPlaceholder = layout.findViewById(R.id.retry_placeholder)
        // The placeholder starts out invisible, and showLoadingIndicator fades it in.
        articlePlaceholder.alpha = 0f
        ExpandedTouchDelegate.Applicator.createTouchDelegateForViews(arrayOf(filterButton))
    }

    /**
     * The adapter and the saved state are cleared even when a fetch is already running; in that
     * case the method returns without starting a second fetch.
     */
    private fun reloadDataSet() {
        recyclerAdapter.clearData()
        presenter.saveState(null)

        if (loadInProgress) return

        sharedViewModel.isDoneLoading(false)
        loadInProgress = true
        showLoadingIndicator()
        // A favourites-only fetch is requested only when filterFavourites is exactly true.
        presenter.fetchFirstArticles(this.filterFavourites == true)
    }

    private fun loadMoreData() {
        if (loadInProgress) return

        sharedViewModel.isDoneLoading(false)
        loadInProgress = true
        val listSize = recyclerAdapter.dataItemCount()
        // The cursor is the last data item. Example: with 20 items it reads dataItemAt(19). The
        // scroll listener returns early on an empty list, so that path never calls this with zero
        // items.
        val lastArticleUuid = recyclerAdapter.dataItemAt(listSize - 1)?.quoteUuid

        presenter.fetchMoreArticles(lastArticleUuid, this.filterFavourites == true)
    }

    override fun onFirstArticlesFetched(articles: List<Article>, isRestored : Boolean) {
        loadInProgress = false
        // Setting this to true triggers the observer in setupButtons, which shows the tutorial
        // slide.
        sharedViewModel.isDoneLoading(true)

        recyclerAdapter.appendData(articles, this.filterFavourites == true)

        hideLoadingIndicator()
        // Only the first page can show the empty layout. An empty later page simply appends
        // nothing.
        if (articles.isEmpty()) {
            showNoDataLayout()
        }
    }

    override fun onMoreArticlesFetched(articles: List<Article>) {
        loadInProgress = false
        recyclerAdapter.appendData(articles, this.filterFavourites == true)
    }

    override fun onArticleFetchFailed(error : DfmErrorResponse) {
        // Showing the retry placeholder and clearing the flag lets the retry button start a fresh
        // fetch.
        retryPlaceholder.visible()
        loadInProgress = false
        hideLoadingIndicator()
    }

    private fun showLoadingIndicator() {
        // Fades in over 250 ms. With repeatCount 1 this plays twice (500 ms in all), and then the
        // second animator pulses between 1 and 0.5 every 500 ms without end.
        val animator1 = ObjectAnimator.ofFloat(articlePlaceholder, "alpha", 0f, 1f)
        animator1.duration = 250
        animator1.repeatCount = 1

        val animator2 = ObjectAnimator.ofFloat(articlePlaceholder, "alpha", 1f, 0.5f)
        animator2.duration = 500
        animator2.repeatCount = ObjectAnimator.INFINITE
        animator2.repeatMode = ObjectAnimator.REVERSE

        val animatorSet = AnimatorSet()
        animatorSet.playSequentially(animator1, animator2)
        animatorSet.start()
        // The set is kept so hideLoadingIndicator can stop the endless pulse.
        placeholderAnimator = animatorSet
    }

    private fun hideLoadingIndicator() {
        // Cancelling first stops the endless pulse from fighting the fade-out that follows.
        placeholderAnimator?.cancel()
        placeholderAnimator = null
        articlePlaceholder.animate().alpha(0f).duration = 250
    }

    private fun showNoDataLayout() {
        noDataUi.visibility = View.VISIBLE
        // Reset to transparent so the layout fades in again every time it is shown.
        noDataUi.alpha = 0f
        noDataUi.animate().alpha(1f).duration = 250
    }

    private fun hideNoDataLayout() {
        noDataUi.visibility = View.GONE
    }

    override fun setupButtons(layout: View) {
        closeButton.setOnClickListener {
            getActivity()?.onBackPressed()
        }

        filterButton.setOnClickListener {
            // Opens the filter screen with the current choice, where null is passed as false.
            val fragment = filterFavourites?.let { showFavourites ->
                ArticleFilterFragment.Factory.withParams(showFavourites)
            } ?: ArticleFilterFragment.Factory.withParams(false)

            (getActivity() as? ContainerAbstract)?.pushFragment(fragment, FragmentTransition.Factory.withCrossFade())
        }

        clearFilterButton.setOnClickListener {
            // Local state is reset only when no fetch is running, but the shared filter is set to
            // false in every case. The next onResume therefore reads false, even though this field
            // is null.
            if (!loadInProgress) {
                this.filterFavourites = null
                reloadDataSet()
                recyclerAdapter.clearData()
                hideNoDataLayout()
            }
            articleFilterViewModel.setArticleFilter(false)
        }

        retryButton.setOnClickListener {
            retryPlaceholder.gone()
            reloadDataSet()
        }

        // recyclerAdapter is lateinit and is first set here, so onResume and onPause depend on
        // this method having run.
        val container = getActivity() as? ContainerAbstract ?: return
        recyclerAdapter = ArticleViewAdapter(this, container, presenter, container.getCurrentUserIsPremium())

        configureRecyclerView(requireContext())

        ProfileUtil.getProfile()?.let {
            // Personal signup users have no close button, and the filter button moves to the end
            // of the header.
            if (it.isPersonalSignupUser()) {
                closeButton.visibility = View.GONE
                (filterButton.layoutParams as? FrameLayout.LayoutParams)?.gravity = Gravity.END or Gravity.CENTER_VERTICAL
            }
        }
        languageSelection?.run {
            // The translated heading arrives later and is tied to the fragment's lifecycle.
            LanguageLoader.queueTranslation(lifecycle, this, getString(R.string.article_list_header)) {
                header.setHeading(it)
            }
        }
        // The tutorial slide is requested each time the loading flag turns true, which happens
        // only after a first page has loaded.
        sharedViewModel.isDoneLoading().observe(viewLifecycleOwner) {
            if (it) {
                showTutorial()
            }
        }
    }

    private fun showTutorial() {
        (activity as? TutorialHost)?.showTutorialSlide(ArticleStep.ScrollArticle())
    }

    private fun configureRecyclerView(context : Context) {
        val linearLayoutManager = LinearLayoutManager(context)
        recyclerView.layoutManager = linearLayoutManager
        recyclerView.adapter = recyclerAdapter
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Nothing to page through until articles have been loaded.
                if (recyclerAdapter.dataItemCount() == 0) return

                val lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition()

                // Paging starts when the adapter's loading cell becomes the last visible row.
                // loadMoreData's guard ignores the repeated calls that arrive while the user keeps
                // scrolling.
                if (recyclerAdapter.isLoadingCell(lastVisibleItem)) {
                    loadMoreData()
                }

                val firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition()
                // Signal a review prompt event each time a new article reaches the top
                if (firstVisibleItem != RecyclerView.NO_POSITION && firstVisibleItem > largestAdapterPositionSeenAtTop) {
                    // Example: a fast scroll takes the top row from 0 to 3. That gives one signal
                    // and records 3, and scrolling back to 1 signals nothing.
                    largestAdapterPositionSeenAtTop = firstVisibleItem
                    (getActivity() as? LoggedInContainerActivity)?.signalReviewConduciveEvent(ReviewPromptEvent.SCROLLED_TO_NEXT_ARTICLE)
                }

            }
        })
    }
}
