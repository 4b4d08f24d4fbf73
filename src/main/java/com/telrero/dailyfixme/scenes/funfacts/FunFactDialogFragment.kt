/*
 * Shows fun facts as snapping pages in a dialog, filtered either by chosen categories or by
 * favourites, and lets the user page through them, favourite or unfavourite the current one, undo
 * a removal and share it. The presenter fetches the facts and calls back into onFactsFetched or
 * onFactsFetchError, and onFactsFetched filters the list, fills the adapter and scrolls to the
 * first page. A scroll listener keeps lastVisibleItemPosition, which the share and favourite
 * buttons read, and shifts the background hue whenever the visible page changes. onCreateView must
 * create the adapter and the loading animator before onViewCreated starts the fetch, because the
 * fetch callbacks use both.
 */
package com.telrero.dailyfixme.scenes.funfacts

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Dialog
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.api.interfaces.DfmErrorResponse
import com.telrero.dailyfixme.databinding.FunFactsFragmentBinding
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.models.FunFact
import com.telrero.dailyfixme.scenes.container.BaseDialogFragment
import com.telrero.dailyfixme.utils.AlertDialogUtil
import com.telrero.dailyfixme.utils.ColorUtil
import com.telrero.dailyfixme.utils.ErrorUtil
import com.telrero.dailyfixme.utils.LanguageChoicesHelper
import com.telrero.dailyfixme.utils.LanguageLoader
import com.telrero.dailyfixme.utils.LayoutUtil
import com.telrero.dailyfixme.utils.fadeIn
import com.telrero.dailyfixme.utils.fadeOut
import com.telrero.dailyfixme.utils.gone
import com.telrero.dailyfixme.utils.inVisible
import com.telrero.dailyfixme.utils.visible
import kotlin.math.abs
import kotlin.random.Random

/**
 * Length in milliseconds of the fade-out that a Lottie view runs after it finishes playing.
 */
private const val FADE_ANIMATION_DURATION = 200L
private const val BASE_COLOR = "#6A4BBF"
/**
 * Passed to savedAnim as its maximum progress, so playback stops at this fraction of the
 * animation.
 */
private const val LOTTIE_END_PROGRESS = 0.3f

class FunFactDialogFragment : BaseDialogFragment(), FunFactsView {

    companion object {
        /**
         * Argument key for the UUID of the fact that the first page should show.
         */
        private const val FUN_FACT_UUID = "funFactUUID"

        /**
         * The UUID stays in the arguments, so every fetch, not just the first, tries to scroll
         * back to that fact.
         */
        fun newInstance(uuid: String): FunFactDialogFragment {
            return FunFactDialogFragment().apply {
                arguments = bundleOf(FUN_FACT_UUID to uuid)
            }
        }
    }

    override val themedElements = mapOf(
        R.id.close_button to ViewTheme.DFM_IMAGE_BUTTON_FIX_COLOR,
        R.id.facts_categories to ViewTheme.DFM_TEXT_BUTTON_WHITE_OUTLINE
    )
    /**
     * Fixed request code; onRequestPermissionsResult only hands results with this code to
     * permissionCallback.
     */
    override val codeForPermissionRequests: Int = 53263
    /**
     * Read once, when the fragment is constructed. It keeps the selected tag only if
     * LanguageLoader has it and it is not "en". Otherwise it is null and setupButtons shows the
     * bundled strings untranslated.
     */
    private val languageTag: String? = LanguageChoicesHelper.languageSelection.let {
        if (it != null && LanguageLoader.isAvailable(it) && it != "en") it else null
    }
    val translationLanguage: String?
        get() = languageTag
    lateinit var adapter: FunFactsAdapter
    /**
     * The colour the background is animating towards. updateBackgroundColor starts each animation
     * from it and then replaces it. Sharing passes it along with the fact.
     */
    var currentColor = Color.parseColor("#6A4BBF")
    private lateinit var loadingAnimator: ObjectAnimator
    private lateinit var loadingDialog: Dialog
    /**
     * Callback from the latest requestPermissions call. A second request before the result arrives
     * replaces it. It is cleared once invoked.
     */
    private var permissionCallback: ((Boolean) -> Unit)? = null
    private val presenter: FunFactsPresenter = FunFactsPresenterImpl(this)
    private lateinit var binding: FunFactsFragmentBinding
    /**
     * Set by the scroll listener. It stays -1 until the first scroll event, which the initial
     * layout delivers. The share and favourite buttons act on the item at this position.
     */
    var lastVisibleItemPosition = -1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding must exist before the steps below, since each of them reaches views through
        // it.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fun_facts_fragment, container, false)
        val v = binding.root
        applyTheme(v)
        hideSystemUi(dialog)
        setupButtons()
        // Animates from currentColor to the same value, which paints the initial background.
        updateBackgroundColor(currentColor)
        setupLoadingIndicator()
        setupRecyclerView()
        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.fetchFacts()
    }

    override fun onFactsFetched(funFacts: List<FunFact>) {
        toggleLoading(false)
        // Distinct category names, sorted. For example, facts in "Space", "Animals", "Space" give
        // ["Animals", "Space"].
        presenter.categories = funFacts.map { it.categoryName }.toHashSet().toMutableList().apply { sort() }

        // set selected categories to all on the first fetch
        if (presenter.selectedCategories.isEmpty() && !presenter.isFavourites) {
            // Comparing lists with == checks their contents, so after this assignment the label
            // below reads as all categories.
            presenter.selectedCategories = presenter.categories
        }

        // Favourites mode keeps every fact marked isFavourite and ignores the categories.
        // Otherwise a fact is kept only if its category is selected.
        val filteredFacts = ArrayList<FunFact>().also {
            if (presenter.isFavourites) {
                funFacts.forEach { f ->
                    if (f.isFavourite) it.add(f)
                }
            } else {
                funFacts.forEach { f ->
                    if (presenter.selectedCategories.contains(f.categoryName)) {
                        it.add(f)
                    }
                }
            }
        }
        if (presenter.isFavourites) {
            binding.favouriteIcon.setImageResource(R.drawable.favourites_icon_plain_filled)
            // An empty favourites list shows the empty message and hides the favourite and paging
            // buttons.
            if (filteredFacts.isEmpty()) {
                binding.noSavedFavourites.visible()
                binding.favouriteIcon.gone()
                binding.swipeUp.gone()
                binding.swipeDown.gone()
            }
        } else {
            binding.noSavedFavourites.gone()
            binding.favouriteIcon.visible()
            binding.swipeUp.visible()
            binding.swipeDown.visible()
        }
        adapter.insertData(filteredFacts)

        // If the UUID argument is absent, the start page is adapter.getMedian(). If the UUID is
        // not in the filtered list, a toast is shown and the same fallback is used.
        val factUUID = arguments?.getString(FUN_FACT_UUID)
        var scrollToIndex = factUUID?.let {
            val index = filteredFacts.indexOfFirst { f ->
                f.uuid == it
            }
            if (index == -1) {
                activity?.let { _context ->
                    LayoutUtil.simpleToast(getString(R.string.form_error_title), _context)
                }
                adapter.getMedian()
            } else {
                index
            }
        } ?: adapter.getMedian()
        (binding.recyclerView.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(scrollToIndex, 0)

        // The label is favourites, or all categories when the selection equals the full list in
        // content and order, or else a plural count. For example, 3 selected picks the plural form
        // for 3.
        val categoriesString = if (presenter.isFavourites) getString(R.string.favourites)
        else if (presenter.categories == presenter.selectedCategories) getString(R.string.all_categories)
        else resources.getQuantityString(
            R.plurals.n_categories,
            presenter.selectedCategories.size,
            presenter.selectedCategories.size
        )
        binding.factsCategories.setLabel(categoriesString)
    }

    /**
     * Hides the loading placeholder, then lets ErrorUtil handle known messages and toasts the
     * rest. Exceptions are printed, not rethrown.
     */
    override fun onFactsFetchError(error: DfmErrorResponse) {
        toggleLoading(false)
        activity?.let {
            try {
                if (!ErrorUtil.handleCommonErrorMessage(error.errorMessage, it)) {
                    LayoutUtil.simpleToast(error.errorMessage, it)
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    override fun toggleLoadingDialog(display: Boolean) {
        // hide() rather than dismiss(), so the same dialog is reused for later requests.
        if (display) loadingDialog.show() else loadingDialog.hide()
    }

    override fun onFactSaveSuccessful() {
        toggleLoadingDialog(false)
        AlertDialogUtil.showFavouriteSuccessful(requireContext())
    }

    /**
     * allowUndo works as a one-shot skip. In favourites mode, a successful removal shows the
     * confirmation and undo snackbar only when it is true. When it is false, nothing is shown and
     * it is set back to true. Outside favourites mode it is simply set to true.
     */
    override fun onFactRemoveSuccessful() {
        toggleLoadingDialog(false)
        if (presenter.isFavourites) {
            if (adapter.allowUndo) {
                AlertDialogUtil.showFavouriteRemoveSuccessful(requireContext())
                val section = getString(R.string.undo_favourite)
                showSnackbar(section)
            } else {
                adapter.allowUndo = true
            }
        } else {
            adapter.allowUndo = true
        }
    }

    /**
     * Same error handling as a fetch failure, but it closes the save or remove loading dialog
     * instead of the placeholder.
     */
    override fun onFactRequestError(error: DfmErrorResponse) {
        toggleLoadingDialog(false)
        activity?.let {
            try {
                if (!ErrorUtil.handleCommonErrorMessage(error.errorMessage, it)) {
                    LayoutUtil.simpleToast(error.errorMessage, it)
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    /**
     * Receives the category dialog's choice and refetches, so onFactsFetched filters and relabels
     * with the new selection.
     */
    override fun onFunFactCategoryDialogCallback(favourite: Boolean, categories: List<String>) {
        presenter.isFavourites = favourite
        presenter.selectedCategories = categories
        presenter.fetchFacts()
    }

    override fun toggleLoading(loading: Boolean) {
        // The pulse loop and the fade both drive the placeholder's alpha. The content is hidden as
        // soon as the fade-in starts.
        if (loading) {
            loadingAnimator.start()
            binding.loadingPlaceholder.visible()
            binding.loadingPlaceholder.alpha = 0f
            binding.loadingPlaceholder.animate()
                .alpha(1f)
                .withStartAction { binding.contentContainer.inVisible() }
                .duration = 500
        } else {
            // Stops the pulse, fades the placeholder out over 250 ms, and reveals the content only
            // when the fade ends.
            loadingAnimator.cancel()
            binding.loadingPlaceholder.animate()
                .alpha(0f)
                .withEndAction {
                    binding.loadingPlaceholder.gone()
                    binding.contentContainer.visible()
                }
                .duration = 250
        }
    }

    /**
     * ArgbEvaluator blends the colour channels over the ValueAnimator default duration.
     * currentColor takes the target at once, so a call made mid-animation starts from the previous
     * target, not from the colour on screen.
     */
    internal fun updateBackgroundColor(toColor: Int) {
        val colorAnimation: ValueAnimator = ValueAnimator()
        colorAnimation.setIntValues(currentColor, toColor)
        colorAnimation.setEvaluator(ArgbEvaluator())
        colorAnimation.addUpdateListener {
            binding.funFactsFragment.setBackgroundColor(it.animatedValue as Int)
        }
        colorAnimation.start()
        currentColor = toColor
    }

    /**
     * For each Lottie view, starting it cancels the others so only one plays at a time. Starting
     * also resets it to visible, frame zero and normal speed. A cancel hides it. An end fades it
     * out and hides the fade layer via onActionComplete.
     */
    private fun applyAnimatorListener(animators: List<LottieAnimationView>) {
        animators.forEach {
            val cloneList = animators.toMutableList()
            // indexOf finds this view, so the copy holds only the other views. With the single
            // view that setupButtons passes, the copy is empty.
            cloneList.removeAt(animators.indexOf(it))
            it.addAnimatorListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                    for (a in cloneList) {
                        a.cancelAnimation()
                    }
                    it.alpha = 1f
                    it.progress = 0f
                    it.speed = 1f
                }

                override fun onAnimationCancel(animation: Animator) {
                    super.onAnimationCancel(animation)
                    it.alpha = 0f
                }

                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    it.animate().alpha(0f).duration = FADE_ANIMATION_DURATION
                    this@FunFactDialogFragment.onActionComplete()
                }
            })
        }
    }

    override fun onActionBegun() {
        binding.funFactsFadeLayer.fadeIn()
    }

    override fun onActionComplete() {
        binding.funFactsFadeLayer.fadeOut(View.GONE)
    }

    override fun onSuccessfulSaveToDevice() {
        // Cancelling first fires onAnimationCancel, which hides the view. The new start then shows
        // it again from frame zero.
        if (binding.savedAnim.isAnimating) {
            binding.savedAnim.cancelAnimation()
        }
        binding.savedAnim.playAnimation()
    }

    /**
     * Stores the callback, then makes the framework request under the fixed code.
     */
    override fun requestPermissions(permissions: Array<String>, callback: (Boolean) -> Unit) {
        permissionCallback = callback
        requestPermissions(permissions, codeForPermissionRequests)
    }

    @Deprecated("See AndroidX Fragment")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Results with another code, or with no pending callback, go to the base handling.
        if (permissionCallback != null && codeForPermissionRequests == requestCode) {
            // For example, [GRANTED, DENIED] gives false, and [GRANTED, GRANTED] gives true.
            var allPermissionsGranted = grantResults.isNotEmpty()
            // An empty grantResults array (an interrupted request) counts as not granted.
            for (r in grantResults) {
                if (r != PackageManager.PERMISSION_GRANTED) {
                    allPermissionsGranted = false
                }
            }
            permissionCallback?.invoke(allPermissionsGranted)
            permissionCallback = null
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    fun setupButtons() {
        // With a language tag, both labels are queued for translation tied to this lifecycle and
        // set when the translation arrives. translationLanguage is non-null in this branch.
        if (languageTag != null) {
            LanguageLoader.queueTranslation(
                lifecycle,
                translationLanguage.toString(),
                getString(R.string.facts)
            ) {
                binding.headerTitle.text = it
            }
            LanguageLoader.queueTranslation(
                lifecycle,
                translationLanguage.toString(),
                getString(R.string.all_categories)
            ) {
                binding.factsCategories.setLabel(it)
            }
        } else {
            binding.headerTitle.text = getString(R.string.facts)
            binding.factsCategories.setLabel(getString(R.string.all_categories))
        }

        binding.shareButton.setOnClickListener {
            context?.let { _context ->
                val item = adapter.getItem(lastVisibleItemPosition)
                presenter.shareToPlatform(this, _context, item, currentColor)
            }
        }
        binding.closeButton.setOnClickListener { dismiss() }
        // The category dialog gets the current colour, categories, selection and mode, and reports
        // back through funFactsView into onFunFactCategoryDialogCallback.
        binding.factsCategories.setOnClickListener {
            val fragment = FunFactsCategoryDialogFragment.newInstance(
                currentColor,
                presenter.categories,
                presenter.selectedCategories,
                presenter.isFavourites
            ).apply { this.funFactsView = this@FunFactDialogFragment }

            fragment.show(childFragmentManager, FunFactsCategoryDialogFragment::class.java.name)
        }
        binding.favouriteIcon.setOnClickListener {
            val item = adapter.getItem(lastVisibleItemPosition)
            if (item.isFavourite) {
                // In favourites mode the item leaves the list before the request is sent. Elsewhere
                // the flag is cleared in the removal's success callback.
                val inFavourites = presenter.isFavourites
                if (inFavourites) removeAndScrollToNext(item)
                presenter.removeFromFavourites(item.uuid) {
                    if (!inFavourites) {
                        item.isFavourite = false
                        toggleFavouriteIcon(false)
                    }
                }
            } else {
                // The flag and icon change only inside the success callback.
                presenter.saveAsFavourite(item.uuid) {
                    item.isFavourite = true
                    toggleFavouriteIcon(true)
                }
            }
        }
        // -1 moves to the previous page and 1 to the next.
        binding.swipeUp.setOnClickListener { swipeAdapter(-1) }
        binding.swipeDown.setOnClickListener { swipeAdapter(1) }

        // savedAnim is the only view registered, so its listener handles every start, cancel and
        // end.
        val allAnims = ArrayList<LottieAnimationView>()
        binding.savedAnim.setMaxProgress(LOTTIE_END_PROGRESS)
        allAnims.add(binding.savedAnim)
        applyAnimatorListener(allAnims)
    }

    /**
     * adapter.cacheFunFact holds the fact from the last removal. The request restores its cached
     * favourite state, saving it again if it is flagged favourite and removing it otherwise. The
     * adapter then puts the item back.
     */
    override fun handleUndoAction() {
        adapter.cacheFunFact?.let {
            val uuid = it.first.uuid
            if (it.first.isFavourite) {
                presenter.saveAsFavourite(uuid) {
                }
            } else {
                presenter.removeFromFavourites(uuid) {
                }
            }
        }
        adapter.undoRemoveItem()
    }

    /**
     * Drops the cached removal, so undo has nothing to restore, and re-enables the undo message.
     */
    override fun removeCache() {
        adapter.resetFunFactCache()
        adapter.allowUndo = true
    }

    /**
     * Posted to the RecyclerView, so the removal runs on a later pass of its message queue.
     * Nothing is removed when the adapter is empty.
     */
    private fun removeAndScrollToNext(fact: FunFact) {
        if (adapter.itemCount > 0) {
            binding.recyclerView.post { adapter.removeItem(fact) }
        }
    }

    /**
     * Pulses the placeholder's alpha from 1 to 0.5 and back every 600 ms until toggleLoading
     * cancels it.
     */
    private fun setupLoadingIndicator() {
        loadingAnimator = ObjectAnimator.ofFloat(
            binding.loadingPlaceholder,
            "alpha",
            1f,
            0.5f
        ).apply {
            duration = 600
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
        }
        loadingDialog = AlertDialogUtil.createLoading(requireContext())
    }

    private fun setupRecyclerView() {
        // Run at once, not posted: facts fetched before the first layout then reach the adapter,
        // and that layout reaches the scroll listener.
        binding.recyclerView.let {
            adapter = FunFactsAdapter(this, requireContext())
            binding.recyclerView.adapter = adapter

            // A PagerSnapHelper is attached only when there is no fling listener, since attaching
            // to a RecyclerView that already has an OnFlingListener throws an
            // IllegalStateException.
            if (binding.recyclerView.onFlingListener == null) PagerSnapHelper().attachToRecyclerView(binding.recyclerView)
            // The page the listener last saw, starting at 0. Comparing against it detects page
            // changes.
            var lastVisibleBeforeScroll = 0
            val layout = binding.recyclerView.layoutManager as LinearLayoutManager
            binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)

                    lastVisibleItemPosition = layout.findLastVisibleItemPosition()
                    // Moving to a lower position turns the hue back by 11 to 15, and moving higher
                    // turns it forward by 10 to 14. For example, going from page 3 to page 4 adds
                    // 10 to 14.
                    if (lastVisibleBeforeScroll != lastVisibleItemPosition) { // swiped pages
                        // changes background
                        val colorChangeAmount = if (lastVisibleBeforeScroll > lastVisibleItemPosition) {
                            decreaseHueValueBy()
                        } else {
                            increaseHueValueBy()
                        }
                        val c = ColorUtil.getColorOnWheel(currentColor, colorChangeAmount)
                        updateBackgroundColor(c)

                        lastVisibleBeforeScroll = lastVisibleItemPosition
                        toggleFavouriteIcon(adapter.getItem(lastVisibleItemPosition).isFavourite)
                    }

                    val lastVisiblePosition = layout.findLastVisibleItemPosition()
                    val firstVisiblePosition = layout.findFirstVisibleItemPosition()
                    val viewLastVisible = layout.findViewByPosition(lastVisiblePosition)
                    val viewFirstVisible = layout.findViewByPosition(firstVisiblePosition)
                    viewLastVisible?.let {
                        // Pages fade as they leave their snapped spot. With a height of 1000, y =
                        // 0 gives alpha 1, y = -250 gives |1000 - 500| / 1000 = 0.5, and y = -500
                        // gives 0.
                        val alpha = abs(it.height - abs(it.y * 2)) / it.height
                        it.alpha = alpha
                    }
                    viewFirstVisible?.let {
                        val alpha = abs(it.height - abs(it.y * 2)) / it.height
                        it.alpha = alpha
                    }
                }
            })
        }
    }

    /**
     * Smooth-scrolls one page from the first completely visible page. It does nothing while a
     * smooth scroll is running, when no page is fully visible, or when the target is outside 0 to
     * itemCount - 1.
     */
    private fun swipeAdapter(dir: Int) {
        val layout = binding.recyclerView.layoutManager as? LinearLayoutManager ?: return
        if (layout.isSmoothScrolling) return
        val visiblePosition = layout.findFirstCompletelyVisibleItemPosition()
        if (visiblePosition == -1) return
        val targetPosition = visiblePosition + dir
        if (targetPosition < 0 || targetPosition >= adapter.itemCount) return
        binding.recyclerView.smoothScrollToPosition(targetPosition)
    }

    internal fun toggleFavouriteIcon(isFavourite: Boolean) {
        binding.favouriteIcon.setImageResource(
            if (isFavourite) R.drawable.favourites_icon_plain_filled
            else R.drawable.favourites_icon_plain_hollow
        )
    }

    /**
     * nextInt excludes its upper bound, so these return -15 to -11 and 10 to 14 respectively.
     */
    fun decreaseHueValueBy(): Int { return Random.nextInt(-15, -10) }
    fun increaseHueValueBy(): Int { return Random.nextInt(10, 15) }
}
