/*
 * Shows a list of body and mind notices taken from an activity-scoped view model, with a search
 * box that filters by subject after a pause, favourite saving and removal with undo, and a back
 * key that is sent to the close button. onLateCreateView reads the arguments and observes
 * postsInViewLive. Each emission goes to setupRecyclerView, which attaches search listeners bound
 * to that list and builds the adapter once, after layout. Search work runs on a main-thread
 * coroutine scope, and each keystroke cancels the job before it. The adapter's detailWasOpen flag
 * lets the screen restore its search state straight away after returning from a notice detail.
 */
package com.telrero.dailyfixme.scenes.bodyandmindposts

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
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.telrero.dailyfixme.Constants
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.models.Notice
import com.telrero.dailyfixme.scenes.container.ContainableFragment
import com.telrero.dailyfixme.scenes.container.ContainerAbstract
import com.telrero.dailyfixme.scenes.noticedetail.NoticeDetailFragment
import com.telrero.dailyfixme.traits.HandlesBodyAndMindPostActions
import com.telrero.dailyfixme.utils.FragmentTransition
import com.telrero.dailyfixme.utils.KeyboardUtil
import com.telrero.dailyfixme.utils.gone
import com.telrero.dailyfixme.utils.keypadObserver
import com.telrero.dailyfixme.utils.visible
import com.telrero.dailyfixme.viewmodels.BodyAndMindViewModel
import com.telrero.dailyfixme.widgets.BodyAndMindGoPremium
import com.telrero.dailyfixme.widgets.DfmImageButton
import com.telrero.dailyfixme.widgets.DfmToolbar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The fragment that displays body and mind posts.
 */
class BodyAndMindPostsFragment :
  ContainableFragment(),
  BodyAndMindPostsView {

  override val showsAdBanner: Boolean = false
  override val showsNavbar: Boolean = false
  override val isRootFragment = false
  override val layoutId = R.layout.body_and_mind_posts_fragment
  override val rootLayoutId: Int = R.id.body_and_mind_posts_fragment

  /**
   * Built when the field is initialised and given this fragment as its view, so it exists before
   * any view callback runs.
   */
  internal val presenter: BodyAndMindPostsPresenter =
    BodyAndMindPostsPresenterImpl(this)

  /**
   * Not bound to the view lifecycle; its jobs are cancelled only in onDestroy.
   */
  private val coroutineScope = CoroutineScope(Dispatchers.Main)

  /**
   * Scoped to the activity, so the posts list and its favourite flags are shared with the host and
   * outlive this fragment's view.
   */
  internal val bodyAndMindViewModel: BodyAndMindViewModel by activityViewModels()

  override val themedElements: Map<Int, ViewTheme> = mapOf(
    R.id.toolbar to ViewTheme.TOOLBAR,
    R.id.close_button to ViewTheme.DFM_IMAGE_BUTTON_LAYERED_COMPANY_BG_ON_PRIMARY_PERSONAL_PRIMARY_ON_WHITE
  )

  private lateinit var toolbar: DfmToolbar
  private lateinit var closeButton: DfmImageButton
  internal lateinit var emptyFavouriteLbl: TextView
  internal lateinit var progressBar: ProgressBar
  internal lateinit var recyclerView: RecyclerView
  internal lateinit var searchContainer: ConstraintLayout
  internal lateinit var searchEndIcon: TextInputLayout
  internal lateinit var searchHint: TextView
  private lateinit var goPremium: BodyAndMindGoPremium
  private lateinit var bamPostsScrollView: NestedScrollView
  /**
   * Assigned only inside the recyclerView.post block in setupRecyclerView; code that may run
   * earlier checks isInitialized first.
   */
  lateinit var adapter: BodyAndMindPostsAdapter

  private lateinit var searchTextView: TextInputEditText
  internal lateinit var emptyText: TextView

  override fun cacheElements(view: View) {
    super.cacheElements(view)
    toolbar = view.findViewById(R.id.toolbar)
    closeButton = view.findViewById(R.id.close_button)
    progressBar = view.findViewById(R.id.progress)
    recyclerView = view.findViewById(R.id.recycler_view)
    recyclerView.layoutManager = LinearLayoutManager(
      context, LinearLayoutManager.VERTICAL, false
    )
    goPremium = view.findViewById(R.id.go_premium)
    emptyFavouriteLbl = view.findViewById(R.id.notif_no_favourite_content_warning)
    searchContainer = view.findViewById(R.id.container)
    searchTextView = view.findViewById(R.id.search)
    searchHint = view.findViewById(R.id.searchHint)
    searchEndIcon = view.findViewById(R.id.searchEndIcon)
    bamPostsScrollView = view.findViewById(R.id.bam_posts_scroll_view)
    emptyText = view.findViewById(R.id.emptyText)
  }

  override fun setupButtons(view: View) {
    super.setupButtons(view)
    closeButton.setOnClickListener {
      // Hides the keyboard before leaving so it does not stay open over the previous screen.
      KeyboardUtil.hideKeyboard(context, searchContainer)
      (activity as? ContainerAbstract)?.onBackPressed()
    }

    val minPad = resources.getDimension(R.dimen.keypad_min_padding)
    val maxPad = resources.getDimension(R.dimen.keypad_max_padding)
    bamPostsScrollView.keypadObserver(minPad, maxPad)
  }

  override fun onResume() {
    super.onResume()

    // Handle the back button.
    requireView().apply {
      // The root view must be focusable and hold focus for setOnKeyListener to receive the
      // hardware back key.
      isFocusableInTouchMode = true
      requestFocus()
      setOnKeyListener { _, keyCode, event ->
        when (keyCode) {
          KeyEvent.KEYCODE_BACK -> {
            // Only the key release is consumed, so one press closes once; other events return
            // false and pass on.
            if (event.action == KeyEvent.ACTION_UP) {
              closeButton.performClick()
              return@setOnKeyListener true
            }
          }
        }
        false
      }
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    // Not in onDestroyView: a search pending at a detail push must still reach the adapter, since
    // the watcher is added after the text is restored and doesn't run again on return.
    coroutineScope.coroutineContext.cancelChildren()
  }

  /**
   * The posts argument is the full list the search filters against; each text change filters it
   * again from the start.
   */
  private fun searchListener(text: TextInputEditText, posts: List<Notice>) {
    text.setOnEditorActionListener { _, id, _ ->
      if (id == EditorInfo.IME_ACTION_SEARCH) {
        KeyboardUtil.hideKeyboard(context, searchContainer)
        return@setOnEditorActionListener true
      }
      return@setOnEditorActionListener false
    }

    // The end icon works as the clear button: it shows the full list again, empties the field and
    // turns the icon back into a search icon.
    searchEndIcon.setOnClickListener {
      progressBar.gone()
      recyclerView.visible()
      adapter.onSearch(posts)
      KeyboardUtil.hideKeyboard(context, searchContainer)
      text.text?.clear()
      searchEndIcon.endIconDrawable =
        ContextCompat.getDrawable(requireContext(), R.drawable.search)
      searchHint.visible()
      emptyText.gone()
    }

    text.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        // Not Needed
      }

      override fun afterTextChanged(p0: Editable?) {
        val query = p0.toString()
        // Cancelling first means only the latest query survives the delay; typing "yo" then "yog"
        // within SEARCH_DELAY drops the "yo" job while it waits.
        coroutineScope.coroutineContext.cancelChildren()
        coroutineScope.launch {
          if (query.isNotEmpty()) {
            progressBar.visible()
            searchHint.gone()
            // The delay is skipped after returning from a detail, so the kept text filters at
            // once; the isInitialized check covers text changes that arrive before the adapter
            // exists.
            if (!this@BodyAndMindPostsFragment::adapter.isInitialized || adapter.detailWasOpen.not()) {
              delay(Constants.SEARCH_DELAY)
            }
            searchEndIcon.endIconDrawable = ContextCompat.getDrawable(
              requireContext(),
              R.drawable.ic_cross_button
            )

            // The query is split on single spaces, and a notice matches if its subject contains
            // any word, ignoring case. For example, "sleep yoga" matches "Morning Yoga". Notices
            // with a null subject never match.
            val searchedPosts = query.trim().split(" ")
            val filteredList = posts.filter {
              it.subject?.let { sub ->
                searchedPosts.any { str ->
                  sub.contains(str, true)
                }
              } ?: false
            }

            // With no match, the adapter keeps its previous rows and is only hidden behind the
            // empty text.
            if (filteredList.isNotEmpty()) {
              adapter.onSearch(filteredList)
              emptyText.gone()
              recyclerView.visible()
            } else {
              emptyText.visible()
              recyclerView.gone()
            }
            progressBar.gone()
          } else {
            // An empty query resets the screen through the same path as tapping the clear icon.
            searchEndIcon.performClick()
          }
        }
      }

      override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        // Not Needed
      }
    })
  }

  override fun onLateCreateView(view: View, container: ViewGroup?) {
    super.onLateCreateView(view, container)
    // Setup only happens when a title argument is present; without one, no banner, observer or
    // search hiding is set up.
    arguments?.getString(KEY_TITLE)?.let { title ->
      toolbar.setHeading(title)
      searchHint.text = getString(R.string.search_for_x, title)

      // If the fragment is not hosted in a ContainerAbstract, setup stops here, before the banner
      // and the observer.
      val parentActivity = (activity as? ContainerAbstract) ?: return
      goPremium.initialize(parentActivity)
      if (!parentActivity.currentUserIsPremium) {
        goPremium.visibility = View.VISIBLE
      }

      val isViewingFavorites = arguments?.getBoolean(KEY_IS_VIEWING_FAVORITES) ?: false
      val shouldHideSearch = arguments?.getBoolean(KEY_HIDE_SEARCH) ?: false

      // The observer is tied to the view lifecycle, so it stops when the view is destroyed and is
      // registered again when the view is recreated.
      bodyAndMindViewModel.postsInViewLive.observe(viewLifecycleOwner) {
        // The empty label is shown only on the favourites screen; setupRecyclerView hides it again
        // once rows arrive.
        if ((isViewingFavorites) && it.isEmpty()) emptyFavouriteLbl.visible()
        setupRecyclerView(it, isViewingFavorites)
      }

      if (shouldHideSearch) {
        searchContainer.gone()
      }
    }
  }

  internal fun setupRecyclerView(list: List<Notice>, isLiked: Boolean) {
    searchListener(searchTextView, list)
    // Posting waits for layout, so recyclerView.width holds its measured size when it is passed to
    // the adapter.
    recyclerView.post {
      if (!this::adapter.isInitialized) {
        val width = recyclerView.width
        adapter = BodyAndMindPostsAdapter(
          this@BodyAndMindPostsFragment,
          requireContext(),
          width,
          object : HandlesBodyAndMindPostActions {
            override fun openDetail(notice: Notice) {
              KeyboardUtil.hideKeyboard(context, searchContainer)
              // Set before the push, so that when this view is rebuilt, setupRecyclerView and the
              // text watcher treat the restored search as already active.
              adapter.detailWasOpen = true
              (activity as ContainerAbstract).pushFragment(
                NoticeDetailFragment(notice),
                FragmentTransition.withCrossFade()
              )
            }

            override fun saveAsFavourite(
              notice: Notice,
              successCallback: () -> Unit,
              errorCallback: () -> Unit
            ) {
              // The view model marks the notice as a favourite only after the presenter reports
              // success.
              presenter.saveFavourite(notice, {
                bodyAndMindViewModel.setAsFavouriteByUuid(notice.uuid)
                successCallback()
              }, errorCallback)
            }

            override fun deleteFavourite(
              notice: Notice,
              successCallback: () -> Unit,
              errorCallback: () -> Unit
            ) {
              presenter.deleteFavourite(
                notice,
                {
                  successCallback()
                  bodyAndMindViewModel.undoFavouriteByUuid(notice.uuid)
                  // allowUndo follows isLiked, so only the favourites screen caches the removed
                  // notice and offers an undo snackbar.
                  if (adapter.allowUndo) {
                    adapter.cacheNotice(notice)
                    showSnackbar(getString(R.string.undo_favourite))
                  } else {
                    adapter.allowUndo = false
                  }
                },
                {
                  // On failure, the adapter puts the removed row back and drops the cached notice.
                  errorCallback()
                  adapter.undoRemoveItem()
                  adapter.resetNoticeCache()
                }
              )
            }

            override fun deleteNotice(
              uuid: String,
              successCallback: () -> Unit,
              errorCallback: () -> Unit
            ) { }

            override fun updateNoticePostDetail(notice: Notice) { }
          },
          hideOutline = true
        )
      } else {
        // When the view is rebuilt after a detail, the search text is still there, so the hint
        // stays hidden and the clear icon is shown again.
        if (adapter.detailWasOpen) {
          searchHint.gone()
          searchEndIcon.endIconDrawable =
            ContextCompat.getDrawable(requireContext(), R.drawable.ic_cross_button)
        }
      }
      // Set again on every emission from the value passed in.
      adapter.allowUndo = isLiked

      // This simplifies to: the adapter is empty, or on favourites its count differs from the
      // list, or on favourites the label is visible while rows exist. For example, favourites with
      // 3 rows and a list of 2 inserts, but a non-favourites adapter with 5 rows ignores a list of
      // 7.
      if (((emptyFavouriteLbl.isVisible && adapter.itemCount > 0) && isLiked) ||
        !(adapter.itemCount != 0 && (adapter.itemCount == list.size || isLiked.not()))) {
        if (emptyFavouriteLbl.isVisible && list.isNotEmpty()) {
          emptyFavouriteLbl.gone()
        }
        adapter.insertData(list)
      }
      // The adapter is attached on every call, including the first, after it is built.
      recyclerView.adapter = adapter
    }
  }

  override fun handleUndoAction() {
    // Undo acts only while a notice is cached, and only if that notice is not already a favourite.
    adapter.cacheNotice?.let {
      if (!it.first.isFavourite) {
        it.first.isFavourite = !it.first.isFavourite
        presenter.saveFavourite(
          it.first,
          {
            // The view model and the adapter row are restored only when the save succeeds; a
            // failed save does nothing further here.
            bodyAndMindViewModel.restoreRemovedNotice()
            adapter.undoRemoveItem()
            adapter.resetNoticeCache()
          },
          {}
        )
      }
    }
  }

  override fun removeCache() {
    // Called through the view interface to drop any notice held for undo.
    adapter.resetNoticeCache()
  }

  companion object {
    /**
     * Argument keys shared by newInstance and onLateCreateView.
     */
    private const val KEY_TITLE = "title"
    private const val KEY_IS_VIEWING_FAVORITES = "isViewingFavorites"
    private const val KEY_HIDE_SEARCH = "KEY_HIDE_SEARCH"

    /**
     * Search is shown and the non-favourites mode is used unless the caller passes true; the title
     * is required for any setup.
     */
    fun newInstance(
      title: String,
      isViewingFavorites: Boolean = false,
      shouldHideSearch: Boolean = false
    ): BodyAndMindPostsFragment {
      return BodyAndMindPostsFragment().apply {
        arguments = bundleOf(
          KEY_TITLE to title,
          KEY_IS_VIEWING_FAVORITES to isViewingFavorites,
          KEY_HIDE_SEARCH to shouldHideSearch
        )
      }
    }
  }
}
