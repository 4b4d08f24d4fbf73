/*
 * Shows the Body & Mind categories in a list, with the uncategorised posts in a section below
 * them. onLateCreateView either renders the categories kept in the activity-scoped
 * BodyAndMindViewModel or fetches them. It always fetches the unread counts, which reach
 * CategoryAdapter separately. toggleLoading drives the pulsing placeholder, the go-premium banner
 * and SharedViewModel.isDoneLoading, which in turn triggers the tutorial slide. Tapping a category
 * marks it read and pushes a screen chosen by its virtualData, while post actions go through
 * sectionActions to the favourites presenter or to pushed fragments.
 */
package com.telrero.dailyfixme.scenes.bodyandmind

import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.api.interfaces.DfmErrorResponse
import com.telrero.dailyfixme.api.responses.UnreadBodyAndMindCountResponse
import com.telrero.dailyfixme.api.routes.BodyAndMindRoutes
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.models.BodyAndMindCategory
import com.telrero.dailyfixme.models.BodyAndMindCategoryUnreadCount
import com.telrero.dailyfixme.models.Notice
import com.telrero.dailyfixme.scenes.bodyandmindmove.BodyAndMindMoveFragment
import com.telrero.dailyfixme.scenes.bodyandmindplaylist.BodyAndMindPlaylistFragment
import com.telrero.dailyfixme.scenes.bodyandmindposts.BodyAndMindPostsFragment
import com.telrero.dailyfixme.scenes.bodyandmindposts.BodyAndMindPostsPresenter
import com.telrero.dailyfixme.scenes.bodyandmindposts.BodyAndMindPostsPresenterImpl
import com.telrero.dailyfixme.scenes.bodyandmindposts.BodyAndMindPostsView
import com.telrero.dailyfixme.scenes.bodyandmindsubcategory.BodyAndMindSubcategoryFragment
import com.telrero.dailyfixme.scenes.container.ContainableFragment
import com.telrero.dailyfixme.scenes.container.ContainerAbstract
import com.telrero.dailyfixme.scenes.funfacts.FunFactDialogFragment
import com.telrero.dailyfixme.scenes.noticedetail.NoticeDetailFragment
import com.telrero.dailyfixme.scenes.premiumFeature.PremiumFeaturePopupFragment
import com.telrero.dailyfixme.scenes.tutorial.TutorialHost
import com.telrero.dailyfixme.scenes.tutorial.step.BodyAndMindStep
import com.telrero.dailyfixme.traits.HandlesBodyAndMindPostsSectionActions
import com.telrero.dailyfixme.traits.Page
import com.telrero.dailyfixme.utils.ErrorUtil
import com.telrero.dailyfixme.utils.FragmentTransition
import com.telrero.dailyfixme.utils.LanguageChoicesHelper
import com.telrero.dailyfixme.utils.LanguageLoader
import com.telrero.dailyfixme.utils.LayoutUtil
import com.telrero.dailyfixme.utils.Lg
import com.telrero.dailyfixme.utils.ProfileUtil
import com.telrero.dailyfixme.utils.gone
import com.telrero.dailyfixme.utils.visible
import com.telrero.dailyfixme.utils.visibleIf
import com.telrero.dailyfixme.viewmodels.BodyAndMindViewModel
import com.telrero.dailyfixme.viewmodels.SharedViewModel
import com.telrero.dailyfixme.widgets.BodyAndMindGoPremium
import com.telrero.dailyfixme.widgets.BodyAndMindPostsSectionView
import com.telrero.dailyfixme.widgets.DfmButton

/**
 * virtualData of the categories that open their own screen instead of a subcategory list.
 */
private const val VIRTUAL_DATA_MOVE = "move"
private const val VIRTUAL_DATA_PLAYLIST = "playlist"

/**
 * Lines of text a post cell shows before "show more".
 */
private const val POST_MAX_LINES = 3

/**
 * The Body & Mind tab: its categories with unread dots, and the posts that belong to no category.
 */
class BodyAndMindFragment : ContainableFragment(), BodyAndMindPostsView {
    override val layoutId = R.layout.body_and_mind_fragment
    override val rootLayoutId = R.id.body_and_mind_fragment
    override val isRootFragment = true
    override val showsAdBanner = false
    override val themedElements = mapOf(
        R.id.header_title to ViewTheme.TEXT_PRIMARY,
        R.id.retry_button to ViewTheme.DFM_BUTTON_PERSONAL_PRIMARY_COMPANY_BLACK)

    /**
     * Activity-scoped, so the saved category and unread state outlive this fragment's view and are
     * reused when the view is created again.
     */
    private val bodyAndMindViewModel: BodyAndMindViewModel by activityViewModels()
    private val sharedViewModel: SharedViewModel by activityViewModels()
    /**
     * Saves and deletes favourites for the post cells; it is reached only through sectionActions.
     */
    private val presenter: BodyAndMindPostsPresenter = BodyAndMindPostsPresenterImpl(this)

    // Null for English, no selection or a language that LanguageLoader cannot provide.
    private val languageTag: String? = LanguageChoicesHelper.getLanguageSelection()
        ?.takeIf { LanguageLoader.isAvailable(it) && it != "en" }

    /**
     * These are set in cacheElements and onLateCreateView; setupButtons and onLateCreateView read
     * them, so cacheElements has to run before both.
     */
    private lateinit var recyclerView: RecyclerView
    private lateinit var sectionView: BodyAndMindPostsSectionView
    private lateinit var goPremium: BodyAndMindGoPremium
    private lateinit var loadingPlaceholder: ViewGroup
    private lateinit var retryPlaceholder: ViewGroup
    private lateinit var retryButton: DfmButton
    private lateinit var loadingAnimator: ObjectAnimator
    private val adapter = CategoryAdapter()

    override fun cacheElements(view: View) {
        super.cacheElements(view)
        recyclerView = view.findViewById(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(context)
        sectionView = view.findViewById(R.id.section_view)
        goPremium = view.findViewById(R.id.go_premium)
        loadingPlaceholder = view.findViewById(R.id.loading_placeholder)
        retryPlaceholder = view.findViewById(R.id.retry_placeholder)
        retryButton = view.findViewById(R.id.retry_button)
    }

    override fun setupButtons(view: View) {
        super.setupButtons(view)
        // Hides the retry placeholder before fetching again; fetchCategories shows the loading
        // placeholder, and a new failure brings the retry one back.
        retryButton.setOnClickListener {
            retryPlaceholder.gone()
            fetchCategories()
        }
        // The tutorial slide is offered each time loading finishes.
        sharedViewModel.isDoneLoading.observe(viewLifecycleOwner) { isLoaded ->
            if (isLoaded) (activity as? TutorialHost)?.showTutorialSlide(BodyAndMindStep.ScrollBodyAndMind())
        }
    }

    override fun onLateCreateView(view: View, container: ViewGroup?) {
        super.onLateCreateView(view, container)
        // Pulses the placeholder alpha between 1 and 0.5 while loading.
        loadingAnimator = ObjectAnimator.ofFloat(loadingPlaceholder, "alpha", 1f, 0.5f).apply {
            // Each half of the pulse takes 600 ms, so one fade down and back takes 1.2 s; it
            // repeats until toggleLoading(false) cancels it.
            duration = 600
            repeatMode = ObjectAnimator.REVERSE
            repeatCount = ObjectAnimator.INFINITE
        }
        recyclerView.adapter = adapter
        // A host that is not a ContainerAbstract passes null.
        goPremium.initialize(activity as? ContainerAbstract)

        // The activity-scoped view-model keeps the last fetched categories, so a recreated view is
        // filled without a new request. Unread counts are fetched every time.
        val state = bodyAndMindViewModel.getMainCategoryState()
        if (state == null) {
            fetchCategories()
        } else {
            // Ends the loading state as a finished fetch would, so the go-premium banner and
            // isDoneLoading are set the same way on this path.
            toggleLoading(false)
            render(state)
        }
        fetchUnreadCount()
    }

    private fun fetchCategories() {
        // Without a profile or login token nothing happens: no loading state, no request and no
        // retry placeholder.
        val token = ProfileUtil.getProfile()?.loginToken ?: return
        toggleLoading(true)
        BodyAndMindRoutes.getCategories(viewLifecycleOwner.lifecycleScope, token, { response ->
            val state = BodyAndMindState(response.categories.sortedBy { it.order }, response.uncategorisedContent)
            // Saved before rendering, so a view recreated later renders this state without a new
            // request.
            bodyAndMindViewModel.saveCategoryState(state)
            toggleLoading(false)
            render(state)
        }, ::onCategoriesFetchError)
    }

    private fun fetchUnreadCount() {
        val token = ProfileUtil.getProfile()?.loginToken ?: return
        // Runs independently of fetchCategories, so the counts may arrive before or after the
        // categories; CategoryAdapter keeps both lists and matches them on each bind.
        BodyAndMindRoutes.getUnreadCount(viewLifecycleOwner.lifecycleScope, token, { response ->
            val unreadCounts = (response as? UnreadBodyAndMindCountResponse)?.categories ?: return@getUnreadCount
            bodyAndMindViewModel.saveCategoriesUnreadState(unreadCounts)
            adapter.setUnreadCounts(unreadCounts)
        }, { error ->
            Lg.e("fetchUnreadCount: error=", error)
        })
    }

    private fun onCategoriesFetchError(error: DfmErrorResponse) {
        // Loading ends before the retry placeholder appears, so only one of the two is visible.
        toggleLoading(false)
        retryPlaceholder.visible()
        // A detached fragment still shows the retry placeholder, but no message.
        val activity = activity ?: return
        // When handleCommonErrorMessage returns true it has dealt with the message itself;
        // otherwise the raw message is toasted.
        if (!ErrorUtil.handleCommonErrorMessage(error.errorMessage, activity)) {
            LayoutUtil.simpleToast(error.errorMessage, activity)
        }
    }

    private fun toggleLoading(loading: Boolean) {
        if (loading) {
            loadingAnimator.start()
            loadingPlaceholder.visible()
            // Marks loading as not finished, so the tutorial observer shows nothing until the
            // fetch ends.
            sharedViewModel.isDoneLoading(false)
        } else {
            loadingAnimator.cancel()
            loadingPlaceholder.gone()
            // The premium promotion is for personal signup users who have not bought premium.
            val isPremium = (activity as? ContainerAbstract)?.currentUserIsPremium ?: true
            // Because isPremium defaults to true, a host that is not a ContainerAbstract never
            // shows the banner; a non-premium personal signup user inside one does see it.
            goPremium.visibleIf(!isPremium && ProfileUtil.getProfile()?.isPersonalSignupUser() == true)
            sharedViewModel.isDoneLoading(true)
        }
    }

    private fun render(state: BodyAndMindState) {
        adapter.setCategories(state.categories)
        val posts = state.uncategorizedContent
        // With no posts the section is hidden, and none of its title, list or listeners is set up.
        if (posts.isEmpty()) {
            sectionView.gone()
            return
        }
        val title = getString(R.string.recently_added)
        // Here a host that is not a ContainerAbstract counts as non-premium, the opposite default
        // to the one in toggleLoading.
        val isPremium = (activity as? ContainerAbstract)?.currentUserIsPremium ?: false
        sectionView.visible()
        sectionView.setTitle(getString(R.string.body_and_mind), title, this)
        // Non-premium users get a trailing go-premium cell after the posts.
        sectionView.setUpRecyclerView(this, POST_MAX_LINES, false, isPremium, false, false, sectionActions)
        // BodyAndMindPostsFragment gets only the title and flags, so the posts travel through the
        // view-model first.
        sectionView.onViewAllPressed {
            bodyAndMindViewModel.setPostsInView(posts)
            pushFragmentCallback(BodyAndMindPostsFragment.newInstance(title, false, true), FragmentTransition.Factory.withCrossFade())
        }
        sectionView.insertData(posts)
    }

    private val sectionActions = object : HandlesBodyAndMindPostsSectionActions {
        override fun openPremiumFeaturesPopups() {
            pushFragmentCallback(PremiumFeaturePopupFragment.newInstance(Page.NOTICEBOARD), FragmentTransition.Factory.withCrossFade())
        }

        override fun showFunFactOverlay(notice: Notice, adLoaded: () -> Unit) {
            // Shown in the child fragment manager and tagged with the dialog's class name;
            // adLoaded is not called here.
            FunFactDialogFragment.newInstance(notice.uuid)
                .show(childFragmentManager, FunFactDialogFragment::class.java.name)
        }

        override fun onUserOpenedCategoryVideoDetailView() {}

        override fun openNoticeDetail(notice: Notice) {
            pushFragmentCallback(NoticeDetailFragment(notice), FragmentTransition.Factory.withCrossFade())
        }

        override fun removeSectionView() {
            sectionView.gone()
        }

        override fun saveAsFavourite(notice: Notice, onSuccess: () -> Unit, onFailure: (() -> Unit)?) {
            presenter.saveFavourite(notice, onSuccess, onFailure)
        }

        override fun deleteFavourite(notice: Notice, onSuccess: () -> Unit, onFailure: (() -> Unit)?) {
            presenter.deleteFavourite(notice, onSuccess, onFailure)
        }
    }

    private fun openCategory(category: BodyAndMindCategory) {
        // Marked read before the push, and notifyDataSetChanged redraws the rows, so the dot is
        // gone when the user comes back.
        bodyAndMindViewModel.setCategoryAsReadByUuid(category.uuid)
        adapter.notifyDataSetChanged()
        // A category whose virtualData is move or playlist opens its own screen; any other value,
        // null included, opens the subcategory list.
        val fragment = when (category.virtualData) {
            VIRTUAL_DATA_MOVE -> BodyAndMindMoveFragment.newInstance(category)
            VIRTUAL_DATA_PLAYLIST -> BodyAndMindPlaylistFragment.newInstance(category)
            else -> {
                // The subcategory screen reuses a saved state, which belongs to the last category.
                bodyAndMindViewModel.resetSubCategoriesState()
                BodyAndMindSubcategoryFragment.newInstance(category)
            }
        }
        pushFragmentCallback(fragment, FragmentTransition.Factory.withCrossFade())
    }

    override fun onPause() {
        super.onPause()
        sharedViewModel.reset()
    }

    private inner class CategoryAdapter : RecyclerView.Adapter<CategoryViewHolder>() {
        private val categories = mutableListOf<BodyAndMindCategory>()
        private var unreadCounts: List<BodyAndMindCategoryUnreadCount> = emptyList()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder =
            CategoryViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_body_and_mind_category, parent, false))

        override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
            val category = categories[position]
            // A row shows a dot only if some count with its uuid is above zero. For example,
            // counts a=0 and b=3 mark only b, and a category with no count entry gets no dot.
            val unread = unreadCounts.any { it.categoryUuid == category.uuid && it.unreadCount > 0 }
            holder.setContent(category, unread)
            // Set on every bind, so a recycled row opens the category now at this position.
            holder.itemView.setOnClickListener { openCategory(category) }
        }

        override fun getItemCount(): Int = categories.size

        fun setCategories(newCategories: List<BodyAndMindCategory>) {
            // Replaces the whole list rather than merging, so a second render does not duplicate
            // rows.
            categories.clear()
            categories.addAll(newCategories)
            notifyDataSetChanged()
        }

        /**
         * The view-model marks a category read by changing these same items, so a rebind shows it.
         */
        fun setUnreadCounts(newUnreadCounts: List<BodyAndMindCategoryUnreadCount>) {
            unreadCounts = newUnreadCounts
            notifyDataSetChanged()
        }
    }

    private inner class CategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val icon: ImageView = itemView.findViewById(R.id.category_icon)
        private val title: TextView = itemView.findViewById(R.id.category_title)
        private val unreadBadge: ImageView = itemView.findViewById(R.id.bam_subcategory_unread_dot)

        fun setContent(category: BodyAndMindCategory, showUnread: Boolean) {
            title.text = category.name
            // The untranslated name shows first and is replaced when queueTranslation delivers the
            // text for languageTag; the request follows the fragment's lifecycle.
            languageTag?.let { language ->
                LanguageLoader.queueTranslation(lifecycle, language, category.name) { title.text = it }
            }
            // Glide.with(itemView) ties the load to the view, and into(icon) replaces any load
            // still pending for a recycled row.
            Glide.with(itemView).load(category.iconUrl).into(icon)
            unreadBadge.visibleIf(showUnread)
        }
    }
}
