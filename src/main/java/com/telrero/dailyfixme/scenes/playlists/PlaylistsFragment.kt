/*
 * Shows the user's playlists as a horizontally snapping carousel that is made to look endless,
 * with the centred playlist's name, description, listen logo and edit control shown beneath it.
 * The presenter loads the data and calls back into onLoadingStarted, onGetPlaylistsSucceeded or
 * onGetPlaylistsFailed. On success the adapter and the activity-scoped PlaylistSettingViewModel
 * are filled, and focusFirstItem then scrolls to a start position deep inside the adapter's range.
 * From then on ScrollStateListener works out which item sits at the screen centre, tells view
 * holders when they gain or lose the centre, and refreshes the labels. The refreshList and
 * updateAdpaterList flags on the view model decide when the list is fetched again and when the
 * labels are forced to redraw.
 */
package com.telrero.dailyfixme.scenes.playlists

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.adapters.INFINITE_SCROLLING_MIN_PLAYLIST
import com.telrero.dailyfixme.adapters.PlaylistAdapter
import com.telrero.dailyfixme.adapters.viewholders.PlaylistItemViewHolder
import com.telrero.dailyfixme.api.responses.PlaylistsResponse
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.models.Playlist
import com.telrero.dailyfixme.scenes.container.ContainableFragment
import com.telrero.dailyfixme.scenes.container.ContainerAbstract
import com.telrero.dailyfixme.scenes.container.LoggedInContainerActivity
import com.telrero.dailyfixme.scenes.playlists.playlistSettings.PlaylistSettingsFragment
import com.telrero.dailyfixme.scenes.playlists.viewmodel.PlaylistSettingViewModel
import com.telrero.dailyfixme.scenes.tutorial.TutorialHost
import com.telrero.dailyfixme.scenes.tutorial.step.PlaylistStep
import com.telrero.dailyfixme.traits.MusicLinkingTraits
import com.telrero.dailyfixme.utils.CentreZoomLinearLayoutManager
import com.telrero.dailyfixme.utils.FragmentTransition
import com.telrero.dailyfixme.utils.ProfileUtil
import com.telrero.dailyfixme.utils.ReviewPromptEvent
import com.telrero.dailyfixme.utils.fadeIn
import com.telrero.dailyfixme.utils.fadeOut
import com.telrero.dailyfixme.utils.gone
import com.telrero.dailyfixme.utils.inVisible
import com.telrero.dailyfixme.utils.visible
import com.telrero.dailyfixme.viewmodels.SharedViewModel
import com.telrero.dailyfixme.widgets.DfmButton
import com.telrero.dailyfixme.widgets.DfmImageButton
import kotlin.math.absoluteValue

class PlaylistsFragment: ContainableFragment(), PlaylistsView, MusicLinkingTraits {
    override val layoutId: Int = R.layout.playlist_fragment
    override val rootLayoutId: Int = R.id.playlist_fragment
    override val isRootFragment: Boolean = true
    override var hasSentErrorReport: Boolean = false
    override val showsAdBanner: Boolean = false
    override val hostActivity: FragmentActivity?
        get() = activity

    /**
     * The presenter gets this fragment as its view, so every load result comes back through the
     * PlaylistsView callbacks below.
     */
    private val presenter: PlaylistsPresenter = Playlists(this)

    /**
     * Scoped to the activity: isDoneLoading here drives the tutorial slide, and reset is called on
     * every pause.
     */
    private val sharedViewModel: SharedViewModel by activityViewModels()


    private lateinit var musicAppLogo: ImageView
    private lateinit var musicAppLogoContainer: ViewGroup

    private lateinit var playlistRecycler: RecyclerView
    private lateinit var transparentCircle: View
    private lateinit var emptyPlaylist: TextView
    private lateinit var loadingIndicator: ProgressBar
    private lateinit var retryButton: DfmButton

    private lateinit var titleLabel: TextView
    private lateinit var descriptionLabel: TextView

    private lateinit var editContainer: ViewGroup

    private lateinit var addPlaylistButton: DfmImageButton

    /**
     * The adapter and scroll listener are kept in fields rather than rebuilt, so setupButtons
     * reuses them when the view is recreated and the loaded playlists survive a trip through the
     * back stack.
     */
    private var playlistAdapter: PlaylistAdapter? = null
    private var scrollListener: ScrollStateListener? = null
    private lateinit var playlistSettingViewModel: PlaylistSettingViewModel
    /**
     * Stays true until focusFirstItem finds a laid-out child, so onRegainFocus keeps retrying the
     * initial centring until it works once.
     */
    private var shouldFocusFirstItem = true
    /**
     * Set once the user has scrolled a full cycle from the start position, so the review event in
     * checkForEvents is sent at most once per fragment instance.
     */
    private var seenAllPlaylists = false

    /**
     * Follows the scroll state so that exactly one view holder at a time is told it holds the
     * centre, and keeps the title, description, logo and edit control in step with the centred
     * playlist.
     */
    private inner class ScrollStateListener : RecyclerView.OnScrollListener() {

        /**
         * Adapter position of the holder last told it gained the centre, or -1 when no holder is
         * marked.
         */
        private var lastUpdatedPosition: Int = -1
        /**
         * Adapter position whose playlist the labels currently show; -1 means "unknown", which
         * forces the next onScrolled to redraw them.
         */
        private var displayedPosition: Int = -1
        /**
         * When true, the next idle state only clears this flag and skips the lost/gained calls,
         * because focusFirstItem has already marked the centred holder itself.
         */
        private var byPassOnLostGainAtInitialization = false
        private var previousState: Int = RecyclerView.SCROLL_STATE_IDLE

        /**
         * Called by focusFirstItem after it has centred an item by hand, so the listener starts
         * from the same centred position instead of finding it through a scroll.
         */
        fun notifyItemAnimatedExternally(position: Int, itemCount: Int) {
            displayedPosition = -1 // this is to force update the views
            byPassOnLostGainAtInitialization = itemCount < INFINITE_SCROLLING_MIN_PLAYLIST
            lastUpdatedPosition = position
        }

        /**
         * Reads the playlist at displayedPosition; a null result (a slot with no playlist) makes
         * displayPlaylistInfo show the add-a-list headings and hides the listen logo.
         */
        fun updatePlaylistInfoForCurrentPosition(recycler: RecyclerView) {
            val adapter = (recycler.adapter as? PlaylistAdapter) ?: return
            val playlist = adapter.getPlaylist(displayedPosition)
            displayPlaylistInfo(playlist)
            updateListenInVisibility(playlist != null)

            // The edit control is only handled for profiles that may create playlists and are not
            // personal, and it is only enabled when the centred playlist is a company list.
            val profile = ProfileUtil.getProfile() ?: return
            if (profile.canCreatePlaylist && !profile.isPersonal) {
                val isCompanyList = playlist?.isCompanyList ?: false
                updateEditButtonVisibility(isCompanyList)
                if (isCompanyList) setEditButtonListener(playlist)
                else setEditButtonListener(null)
            }
        }

        /**
         * A drag that starts from idle takes the centre from the old holder right away; the settle
         * back to idle then gives it to whichever item ended up in the middle.
         */
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            when (newState) {
                RecyclerView.SCROLL_STATE_IDLE -> {
                    // once scrolling settles, the centre focus moves from the previously
                    // focused item to the item now in the middle
                    if (!byPassOnLostGainAtInitialization) {
                        // Only an idle state that follows a drag or fling counts, so repeated idle
                        // events do not fire the callbacks twice.
                        if (previousState != RecyclerView.SCROLL_STATE_IDLE) {
                            if (lastUpdatedPosition >= 0) {
                                val viewHolder = recyclerView.findViewHolderForAdapterPosition(lastUpdatedPosition) as? PlaylistItemViewHolder
                                viewHolder?.onLostCentrePosition()
                                lastUpdatedPosition = -1
                            }

                            val centreIndex = findMiddlePosition(recyclerView)
                            if (centreIndex >= 0) {
                                val gainedViewHolder = recyclerView.findViewHolderForAdapterPosition(centreIndex) as? PlaylistItemViewHolder
                                gainedViewHolder?.onGainedCentrePosition()
                                lastUpdatedPosition = centreIndex
                                // Each settled centre is checked for the
                                // scrolled-through-everything review event.
                                checkForEvents(centreIndex)
                            }
                        }
                    } else {
                        // The skipped idle state uses up the bypass, so later settles behave
                        // normally.
                        byPassOnLostGainAtInitialization = false
                    }
                }
                RecyclerView.SCROLL_STATE_DRAGGING -> {
                    if (previousState == RecyclerView.SCROLL_STATE_IDLE) {
                        if (lastUpdatedPosition >= 0) {
                            val viewHolder = recyclerView.findViewHolderForAdapterPosition(lastUpdatedPosition) as? PlaylistItemViewHolder
                            viewHolder?.onLostCentrePosition()
                            lastUpdatedPosition = -1
                        }
                    }
                }
            }
            // Recorded after the switch so the next call can tell a real transition from a
            // repeated state.
            previousState = newState
        }

        /**
         * Runs on every scroll step, including the one-pixel smoothScrollBy calls elsewhere in
         * this fragment, which exist to trigger this refresh.
         */
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val centreIndex = findMiddlePosition(recyclerView)

            if (centreIndex < 0) return
            val adapter = (recyclerView.adapter as? PlaylistAdapter) ?: return


            // If the adapter has no create slot, a pending updateAdpaterList request only resets
            // displayedPosition so the labels redraw, and the flag is then cleared.
            if (!adapter.canCreatePlaylist()) {
                if (playlistSettingViewModel.updateAdpaterList) {
                    displayedPosition = -1
                    playlistSettingViewModel.updateAdpaterList = false
                }
                updateDisplayedPositionIfNeeded(centreIndex, recyclerView, adapter)
                playlistSettingViewModel.updateAdpaterList = false
            } else {
                if (!playlistSettingViewModel.updateAdpaterList) {
                    updateDisplayedPositionIfNeeded(centreIndex, recyclerView, adapter)
                } else {
                    // When the adapter offers a create slot and an update is pending, a single
                    // unique item shows position 0 directly; with more items displayedPosition is
                    // reset and the flag cleared, so the next scroll step redraws through the
                    // normal path.
                    if (adapter.getUniqueItemCount() == 1) {
                        displayedPosition = 0
                        updatePlaylistInfoForCurrentPosition(recyclerView)
                    } else {
                        displayedPosition = -1
                        playlistSettingViewModel.updateAdpaterList = false
                    }
                }
            }

        }

        /**
         * Redraws only when the centre has moved, so a fling updates the labels once per item
         * rather than once per pixel.
         */
        private fun updateDisplayedPositionIfNeeded(centrePosition: Int, recyclerView: RecyclerView, adapter: PlaylistAdapter) {
            if (displayedPosition != centrePosition) {
                // Below the infinite-scrolling minimum the first redraw uses position 1, the same
                // position focusFirstItem passes for a single item.
                if (displayedPosition == -1 && adapter.getUniqueItemCount() < INFINITE_SCROLLING_MIN_PLAYLIST) {
                    /*
                     * the position to update upon initialization is offset by one
                     */
                    displayedPosition = 1
                } else {
                    displayedPosition = centrePosition
                }
                updatePlaylistInfoForCurrentPosition(recyclerView)
            }
        }

        /**
         * this method finds the first visible view on the recyclerview whose right edge
         * lies past the centre point along the horizontal x axis.
         * if exactly two items are visible, the one whose centre is closer to the
         * screen centre is chosen. if there is no such view it will return -1
         * @param recyclerView the scrollable list being used to display the data
         * return the position of the currently "focused" item in the list
         */
        private fun findMiddlePosition(recyclerView: RecyclerView): Int {
            val layoutManager = (recyclerView.layoutManager as? LinearLayoutManager)
                    ?: return -1
            // The midpoint comes from the display width, not the RecyclerView width, so this
            // assumes the list spans the whole screen.
            val containerMidX = recyclerView.resources.displayMetrics.widthPixels / 2
            val firstVisibleIndex = layoutManager.findFirstVisibleItemPosition()
            val lastVisibleIndex = layoutManager.findLastVisibleItemPosition()

            if (firstVisibleIndex == RecyclerView.NO_POSITION || lastVisibleIndex == RecyclerView.NO_POSITION) {
                return -1
            }

            val visibleItemRect = Rect()

            var scrollCheck = firstVisibleIndex
            while (scrollCheck <= lastVisibleIndex) {
                val testedView = layoutManager.findViewByPosition(scrollCheck)
                if (testedView != null) {
                    // Global visible rect gives screen coordinates, so its right edge can be
                    // compared with the screen midpoint.
                    testedView.getGlobalVisibleRect(visibleItemRect)
                    val itemRightX = visibleItemRect.right

                    if (itemRightX > containerMidX) {
                        // with only two items visible, take the one whose centre is closest to the screen centre
                        if (firstVisibleIndex == lastVisibleIndex - 1) {
                            val leftMostView = layoutManager.findViewByPosition(firstVisibleIndex)
                            val rightMostView = layoutManager.findViewByPosition(lastVisibleIndex)

                            val leftMostViewMidX: Int = if (leftMostView != null) {
                                leftMostView.left + leftMostView.width / 2
                            } else {
                                // A missing view counts as centred at x = 0, which puts it as far
                                // from the midpoint as possible on the left.
                                0
                            }
                            val rightMostViewMidX: Int = if (rightMostView != null) {
                                rightMostView.left + rightMostView.width / 2
                            } else {
                                0
                            }

                            return if (Math.abs(containerMidX - leftMostViewMidX)
                                    >= Math.abs(containerMidX - rightMostViewMidX)) {
                                lastVisibleIndex
                            } else {
                                firstVisibleIndex
                            }
                        }
                        return scrollCheck
                    }
                }
                scrollCheck++
            }
            return -1
        }

    }

    /**
     * Called before setupButtons, which needs every one of these views to be assigned.
     */
    override fun cacheElements(view: View) {
        musicAppLogo = view.findViewById(R.id.pl_listen_logo)
        musicAppLogoContainer = view.findViewById(R.id.pl_listen_group)
        playlistRecycler = view.findViewById(R.id.pl_playlist_list)
        transparentCircle = view.findViewById(R.id.transparentCircle)
        emptyPlaylist = view.findViewById(R.id.empty_playlist)
        loadingIndicator = view.findViewById(R.id.pl_loading_indicator)
        retryButton = view.findViewById(R.id.pl_retry_button)
        titleLabel = view.findViewById(R.id.pl_playlist_title)
        descriptionLabel = view.findViewById(R.id.pl_playlist_description)
        editContainer = view.findViewById(R.id.edit_container)
        addPlaylistButton = view.findViewById(R.id.add_playlist_button)
    }

    /**
     * The settings view model is fetched from the activity's provider, so every fragment in the
     * same activity shares its flags and playlist data.
     */
    override fun setupButtons(view: View) {
        if (!::playlistSettingViewModel.isInitialized) {
            playlistSettingViewModel = ViewModelProvider(requireActivity()).get(PlaylistSettingViewModel::class.java)
        }
        // The logo switches to Apple Music when that app is installed and shows Spotify otherwise.
        musicAppLogo.setImageResource(
            if (appleMusicIsInstalled()) R.drawable.apple
            else R.drawable.spotify)

        playlistAdapter = playlistAdapter ?: PlaylistAdapter(this, this)
        scrollListener = scrollListener ?: ScrollStateListener()
        playlistRecycler.apply {
            layoutManager = CentreZoomLinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL)
            adapter = playlistAdapter!!
            addOnScrollListener(scrollListener!!)
        }
        // PagerSnapHelper installs itself as the fling listener, and attaching a second one
        // throws, so a fling listener already present means snapping is already set up.
        if (playlistRecycler.onFlingListener == null) {
            val snapper = PagerSnapHelper()
            snapper.attachToRecyclerView(playlistRecycler)
        }

        retryButton.setOnClickListener { presenter.getPlaylists() }
        // An empty adapter means nothing has been loaded yet. A filled one is reused: after
        // layout, a one-pixel scroll makes onScrolled redraw the labels, unless a refresh is
        // pending for onRegainFocus to reload.
        if (playlistAdapter!!.getItemCount() == 0) {
            presenter.getPlaylists()
        } else {
            val scrollListenerRef: ScrollStateListener = scrollListener!!
            playlistRecycler.post {
                if (!playlistSettingViewModel.refreshList) {
                    playlistRecycler.smoothScrollBy(1, 0)
                    scrollListenerRef.updatePlaylistInfoForCurrentPosition(playlistRecycler)
                }
            }
        }

        // The add button is only ever shown here, never hidden, so its default visibility in the
        // layout applies for other users.
        if (userCanAddPlaylist()) addPlaylistButton.visible()
        addPlaylistButton.setOnClickListener { showPlaylistSetting() }

        // The tutorial slide waits until loading has finished, which onGetPlaylistsSucceeded
        // reports by setting isDoneLoading to true.
        sharedViewModel.isDoneLoading().observe(viewLifecycleOwner) { isAppLaunched ->
            if (isAppLaunched) showTutorial()
        }
    }


    /**
     * Coming back from the settings or form screens, a set refreshList flag triggers a new fetch
     * and is cleared first so the fetch happens only once.
     */
    override fun onRegainFocus(bundle: Bundle?) {
        super.onRegainFocus(bundle)
        if (playlistSettingViewModel.refreshList) {
            playlistSettingViewModel.refreshList = false
            presenter.getPlaylists()
        }
        if (shouldFocusFirstItem)
            playlistRecycler.post { focusFirstItem() }
    }

    /**
     * Hides the list and labels and empties the adapter while a fetch runs; the recycler only
     * reappears through the fade-in in focusFirstItem.
     */
    override fun onLoadingStarted() {
        playlistRecycler.inVisible()
        titleLabel.inVisible()
        descriptionLabel.inVisible()
        (playlistRecycler.adapter as? PlaylistAdapter)?.clearAll()
        loadingIndicator.fadeIn()
        retryButton.fadeOut()
        sharedViewModel.isDoneLoading(false)
    }

    override fun onGetPlaylistsSucceeded(response: PlaylistsResponse) {
        titleLabel.visible()
        descriptionLabel.visible()
        // The indicator is faded out and also set to gone right away, so it stops taking layout
        // space at once.
        loadingIndicator.fadeOut()
        loadingIndicator.gone()

        // Without a stored profile nothing is shown, and isDoneLoading is not set to true.
        val profile = ProfileUtil.getProfile() ?: return

        val playlist = response.playlists
        val cap = response.companyPlaylistCap
        val currentCount = response.playlists.count { it.isCompanyList }
        playlistSettingViewModel.playlistCap = cap
        // Adding is allowed while the company list count is below the cap; with a cap of 3 and 2
        // company lists it is true, with a cap of 2 it is false.
        val canAdd = profile.canCreatePlaylist
                && !profile.isPersonal
                && cap > currentCount

        playlistSettingViewModel.setPlaylist(playlist.toMutableList())
        (playlistRecycler.adapter as? PlaylistAdapter)?.putPlaylists(response,canAdd)

        // Centring waits for the next frame so the new items have been laid out and have a width.
        playlistRecycler.post {
            focusFirstItem()
        }
        sharedViewModel.isDoneLoading(true)
    }

    /**
     * Only activities that implement TutorialHost can show the slide; any other host leaves this a
     * no-op.
     */
    private fun showTutorial(){
        val tutorialHost = activity
        if (tutorialHost is TutorialHost) {
            tutorialHost.showTutorialSlide(PlaylistStep.PlaylistSwipe())
        }
    }

    /**
     * The retry button reruns presenter.getPlaylists, which goes back through onLoadingStarted.
     */
    override fun onGetPlaylistsFailed() {
        loadingIndicator.fadeOut()
        retryButton.fadeIn()
    }

    override fun showPlaylistSetting() {
        pushFragmentCallback(
            PlaylistSettingsFragment.newInstance(),
            FragmentTransition.Factory.withCrossFade()
        )
    }

    override fun createNewPlaylist() {
        pushFragmentCallback(
            CompanyPlaylistFormFragment.Factory.newCreateForm(),
            FragmentTransition.Factory.withCrossFade()
        )
    }

    /**
     * The empty-list text from the resource is only used when the user cannot add lists; otherwise
     * the layout's own text stays.
     */
    override fun showEmptyPlaylistWarning() {
        playlistRecycler.gone()
        titleLabel.gone()
        descriptionLabel.gone()
        musicAppLogo.gone()
        if (!userCanAddPlaylist()) {
            emptyPlaylist.setText(getString(R.string.pl_empty))
        }
        emptyPlaylist.visible()
    }

    /**
     * Returns false when no profile is stored.
     */
    private fun userCanAddPlaylist(): Boolean {
        val profile = ProfileUtil.getProfile()
                ?: return false

        return profile.canCreatePlaylist
                && !profile.isPersonal
    }


    /**
     * Scroll callbacks can arrive after the view is detached, so nothing is drawn unless the
     * fragment is added and its view is attached.
     */
    private fun displayPlaylistInfo(playlist: Playlist?) {
        if (!isAdded || view?.isAttachedToWindow != true) {
            return
        }
        if (playlist != null) {
            titleLabel.text = playlist.name
            descriptionLabel.text = playlist.description
        } else {
            val adapter = (playlistRecycler.adapter as? PlaylistAdapter) ?: return
            val companyPlaylistCap = adapter.getCompanyPlaylistCap()
            val companyPlaylistCount = adapter.countCompanyPlaylists()
            // With no company lists yet the labels invite a first list; otherwise they invite
            // another one and fill the cap into the description.
            if (companyPlaylistCount == 0) {
                titleLabel.post {
                    titleLabel.text = getString(R.string.pl_add_your_list_heading)
                }
                descriptionLabel.post {
                      descriptionLabel.text = getString(R.string.pl_add_your_list_description)
                }
            } else {
                titleLabel.post {
                    titleLabel.text = getString(R.string.pl_add_more_list_heading)
                }
                descriptionLabel.post {
                    descriptionLabel.text = getString(R.string.pl_add_more_list_description, companyPlaylistCap)
                }
            }
        }
    }

    /**
     * Returns early, leaving shouldFocusFirstItem true, when the adapter is empty or no child is
     * laid out yet.
     */
    private fun focusFirstItem() {
        val adapter = (playlistRecycler.adapter as? PlaylistAdapter) ?: return
        val itemCount = adapter.getUniqueItemCount()

        if (itemCount == 0) return

        val layoutManager = (playlistRecycler.layoutManager as? LinearLayoutManager)
                ?: return
        val currentChild = playlistRecycler.findViewHolderForAdapterPosition(layoutManager.findFirstVisibleItemPosition())
        if (currentChild != null) {
            val width = currentChild.itemView.width
            val displayWidth = resources.displayMetrics.widthPixels

            // Half the spare screen width, used to shift the item into the middle; a 1080 px
            // screen with a 720 px item gives 180.
            val offset = (displayWidth - width) / 2
            val pos = defaultPosition(itemCount)

            playlistRecycler.scrollToPosition(pos)

            val holderView = (playlistRecycler.findViewHolderForAdapterPosition(pos) as? PlaylistItemViewHolder)
            holderView?.onGainedCentrePosition()

            // A single item is reported as position 1, which lines up with the position 1 that
            // updateDisplayedPositionIfNeeded uses for short lists.
            scrollListener?.notifyItemAnimatedExternally(if (itemCount == 1) 1 else pos, itemCount)

            // The offset and one-pixel nudge wait a frame after scrollToPosition; the nudge fires
            // onScrolled so the labels are drawn before the list fades in.
            playlistRecycler.post {
                playlistRecycler.scrollBy(offset, 0)
                playlistRecycler.smoothScrollBy(1, 0)
                playlistRecycler.fadeIn()
            }

            shouldFocusFirstItem = false
        }
    }

    /**
     * this method gives the initial position of the playlist list on entering the
     * [PlaylistsFragment]. with fewer than 3 items it is the last item's index.
     * otherwise it is the multiple of the item count closest below the middle of the
     * integer range, so the list can be scrolled in both directions and still starts
     * at the first playlist
     * @param itemCount the number of playlists to test. Note: duplicates are excluded
     * @return the initial adapter position
     */
    private fun defaultPosition(itemCount: Int): Int {
        // Example at or above the minimum: for 5 items, Int.MAX_VALUE / 2 is 1073741823, and
        // 1073741823 % 5 is 3, so the start is 1073741820, the first playlist with about a billion
        // positions on either side.
        return if (itemCount < INFINITE_SCROLLING_MIN_PLAYLIST) {
            itemCount - 1
        } else {
            val maxValue = Int.MAX_VALUE / 2
            maxValue - maxValue % itemCount
        }
    }

    private fun updateEditButtonVisibility(isVisible: Boolean) {
        if (isVisible) editContainer.fadeIn()
        else editContainer.gone()
    }

    /**
     * The logo container is faded to INVISIBLE rather than GONE so the layout below it does not
     * shift while scrolling.
     */
    private fun updateListenInVisibility(isVisible: Boolean) {
        if (isVisible) musicAppLogoContainer.fadeIn()
        else if (!isVisible) musicAppLogoContainer.fadeOut(View.INVISIBLE)
    }

    /**
     * Passing null removes the click listener, so a non-company playlist cannot open the update
     * form left over from an earlier item.
     */
    private fun setEditButtonListener(companyPlaylist: Playlist?) {
        if (companyPlaylist == null) {
            editContainer.setOnClickListener(null)
            return
        }
        editContainer.setOnClickListener {
            // The form is only pushed when the host activity is a ContainerAbstract.
            val container = activity as? ContainerAbstract
                    ?: return@setOnClickListener
            container.pushFragment(
                CompanyPlaylistFormFragment.Factory.newUpdateForm(companyPlaylist),
                FragmentTransition.Factory.withCrossFade()
            )
        }
    }

    /**
     * The distance from the start position, measured in items, counts how far the user has
     * scrolled. With 5 unique items starting at 1073741820, reaching 1073741825 or 1073741815
     * gives 5 >= 5 and sends the event.
     */
    private fun checkForEvents(position: Int) {
        if (!seenAllPlaylists) {
            val adapter = (playlistRecycler.adapter as? PlaylistAdapter)
                    ?: return

            val uniqueCount = adapter.getUniqueItemCount()
            if (uniqueCount > 0) {
                val dupes = (position - defaultPosition(uniqueCount)).absoluteValue
                if (dupes >= uniqueCount) {
                    seenAllPlaylists = true
                    (activity as? LoggedInContainerActivity)
                            ?.signalReviewConduciveEvent(ReviewPromptEvent.SCROLLED_ENTIRE_PLAYLIST_LIST)
                }
            }
        }
    }

    /**
     * Maps view ids to the theme applied to each view; the map is built from three parts joined
     * with plus.
     */
    override var themedElements: Map<Int, ViewTheme> = mapOf(
            R.id.toolbar to ViewTheme.TOOLBAR,
            R.id.pl_loading_indicator to ViewTheme.LOADING_INDICATOR,
            R.id.pl_retry_button to ViewTheme.DFM_BUTTON_PERSONAL_PRIMARY_COMPANY_BLACK,

            R.id.pl_me_sound_logo to ViewTheme.IMAGE_TINT_PERSONAL_WHITE_COMPANY_PRIMARY)
            .plus(mapOf(R.id.pl_playlist_title to ViewTheme.TEXT_PERSONAL_PRIMARY_COMPANY_BLACK ,
                    R.id.add_playlist_button to ViewTheme.DFM_IMAGE_BUTTON_LAYERED_COMPANY_BG_ON_PRIMARY_PERSONAL_PRIMARY_ON_WHITE ))
            .plus(mapOf(R.id.tinty_mc_tint to ViewTheme.DFM_IMAGE_BUTTON_BLACK))

    /**
     * Resets the shared view model on every pause, so isDoneLoading must be set again before the
     * tutorial can show.
     */
    override fun onPause() {
        super.onPause()
        sharedViewModel.reset()
    }

    override fun onDestroyView() {
        // The adapter outlives the view, so it is detached from the old RecyclerView here.
        if (::playlistRecycler.isInitialized) playlistRecycler.adapter = null
        super.onDestroyView()
    }
}
