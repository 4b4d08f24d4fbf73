/*
 * Shows the noticeboard: a searchable list of notices, a strip of general perks, and an
 * employee/client board toggle for users who may post. cacheElements looks up the views,
 * onLateCreateView wires scrolling, the list and the emoji reaction UI, and setupButtons wires the
 * toggle, compose and retry buttons. Presenter results come back through the NoticeboardView and
 * PerkView callbacks and are stored in the activity-scoped NoticeboardViewModel. That model keeps
 * the notice list, perks, selected board and pending search text, so setupRecyclerView can redraw
 * from it without fetching again. Reactions picked in the popup or the full picker go through
 * addOrDeleteReaction to the presenter.
 */
package com.telrero.dailyfixme.scenes.noticeboard

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.emoji2.emojipicker.EmojiViewItem
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.adapters.PerkAdapter
import com.telrero.dailyfixme.api.interfaces.DfmErrorResponse
import com.telrero.dailyfixme.databinding.NoticeEmojiReactPopupBinding
import com.telrero.dailyfixme.enums.NoticeReaderType
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.models.Notice
import com.telrero.dailyfixme.models.Perk
import com.telrero.dailyfixme.scenes.container.ContainableFragment
import com.telrero.dailyfixme.scenes.container.ContainerAbstract
import com.telrero.dailyfixme.scenes.container.LoggedInContainerActivity
import com.telrero.dailyfixme.scenes.noticecompose.NoticeComposeFragment
import com.telrero.dailyfixme.scenes.perk.PerkDetailFragment
import com.telrero.dailyfixme.scenes.perk.PerkListFragment
import com.telrero.dailyfixme.scenes.perk.PerkView
import com.telrero.dailyfixme.scenes.tutorial.TutorialHost
import com.telrero.dailyfixme.scenes.tutorial.step.NoticeBoardStep
import com.telrero.dailyfixme.scenes.tutorial.step.NoticeBoardToggleStep
import com.telrero.dailyfixme.utils.ErrorUtil
import com.telrero.dailyfixme.utils.FragmentTransition
import com.telrero.dailyfixme.utils.KeyboardUtil
import com.telrero.dailyfixme.utils.LayoutUtil
import com.telrero.dailyfixme.utils.PopupWindowUtil
import com.telrero.dailyfixme.utils.ProfileUtil
import com.telrero.dailyfixme.utils.gone
import com.telrero.dailyfixme.utils.visible
import com.telrero.dailyfixme.viewmodels.NoticeboardViewModel
import com.telrero.dailyfixme.viewmodels.SharedViewModel
import com.telrero.dailyfixme.viewmodels.UnreadCountViewModel
import com.telrero.dailyfixme.widgets.DfmButton
import com.telrero.dailyfixme.widgets.DfmCheckThemeableButton
import com.telrero.dailyfixme.widgets.DfmImageButton
import com.telrero.dailyfixme.widgets.DfmRegularButton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

/**
 * Bundle key set to true when the compose screen navigates back after posting or updating;
 * NoticeComposeFragment writes the same literal string.
 */
const val NOTICE_POSTED_UPDATED = "NOTICE_POSTED_UPDATED"

class NoticeboardFragment : ContainableFragment(), NoticeboardView, PerkView {

    override val layoutId = R.layout.noticeboard_fragment
    override val rootLayoutId = R.id.noticeboard_fragment
    override val isRootFragment = false
    /**
     * Built with the fragment itself in both arguments, so it exists before any view is created
     * and lives as long as this fragment instance.
     */
    internal val presenter: NoticeboardPresenter = NoticeboardPresenterImpl(this, this)
    internal var adapter: NoticeAdapter? = null
    internal var popupWindow: PopupWindowUtil? = null
    /**
     * Used only for searches started by the search box's text watcher. Only its children are
     * cancelled, on each keystroke and in onDestroyView, so the scope stays usable when the view
     * is created again.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main)
    /**
     * Scoped to the activity, so the cached notices, perks, board type and search text outlive
     * this fragment and are seen by any fragment of the same activity.
     */
    internal val noticeboardViewModel: NoticeboardViewModel by activityViewModels()
    private val sharedViewModel: SharedViewModel by activityViewModels()
    /**
     * Keyboard size recorded in onResume; globalLayoutListener compares the current size against
     * it.
     */
    private var originalKeyboardSize: Int = 0
    private val unreadCountViewModel: UnreadCountViewModel by activityViewModels()
    /**
     * Created in cacheElements, so onFetchNoticesStarted and hideLoading must not run before the
     * view is cached.
     */
    private lateinit var loadingAnimator: ObjectAnimator

    override var themedElements: Map<Int, ViewTheme> = mapOf(
        R.id.noti_board_toggle to ViewTheme.TOGGLE_CONTAINER,
        R.id.toolbar_company_name to ViewTheme.TEXT_PRIMARY,
        R.id.toolbar_title to ViewTheme.TEXT_PRIMARY,
        R.id.noti_add_notification_button to ViewTheme.DFM_IMAGE_BUTTON_LAYERED_COMPANY_BG_ON_PRIMARY_PERSONAL_PRIMARY_ON_WHITE,

        //Widgets
        R.id.noti_employee_board to ViewTheme.DFM_WIDGET_BUSINESS_PRIMARY_PERSONAL_WHITE_ON_BLACK,
        R.id.noti_client_board to ViewTheme.DFM_WIDGET_BUSINESS_PRIMARY_PERSONAL_WHITE_ON_BLACK,

        //Backgrounds
        R.id.header_underline to ViewTheme.BG_COLOUR_PERSONAL_NULL_COMPANY_BG,
        R.id.ns_notifications_recycler to ViewTheme.BG_COLOUR_PERSONAL_NULL_COMPANY_WHITE,
        R.id.retry_button to ViewTheme.DFM_BUTTON_PERSONAL_PRIMARY_COMPANY_BLACK,
    )

    internal lateinit var recyclerView: RecyclerView
    private lateinit var noticeboardToggleContainer: ViewGroup
    internal lateinit var employeeNoticeboardButton: DfmCheckThemeableButton
    private lateinit var clientNoticeboardButton: DfmCheckThemeableButton
    private lateinit var retryButton: DfmButton
    internal lateinit var emptyText: TextView
    private lateinit var container: ConstraintLayout
    internal lateinit var searchContainer: MaterialCardView
    internal lateinit var searchTextView: TextInputEditText
    internal lateinit var searchEndIcon: TextInputLayout
    private lateinit var retryPlaceholder: ViewGroup
    private lateinit var loadingPlaceholder: ViewGroup
    private lateinit var toolbarCompanyName: TextView
    private lateinit var addNewButton: DfmImageButton
    internal lateinit var progress: ProgressBar
    private lateinit var noticeboardConstraint: ConstraintLayout
    private lateinit var noticeboardFragment: ConstraintLayout
    private lateinit var notifHeaderLayout: LinearLayout
    private lateinit var nestedScroll: NestedScrollView
    private lateinit var noContentWarning: TextView
    internal lateinit var searchHint: TextView
    internal lateinit var perkLinearLayoutCompat: LinearLayoutCompat
    private lateinit var perkWrapper: View
    private lateinit var perkTitle: TextView
    private lateinit var perkDescription: TextView
    private lateinit var divider: View
    private lateinit var perkRecycler: RecyclerView
    private lateinit var perkAvailable: TextView
    private lateinit var topSearchLine: View
    private lateinit var bottomSearchLine: View
    private lateinit var viewAll: DfmRegularButton
    override val showsAdBanner = false

    /**
     * The perk views are looked up inside perkWrapper rather than the root view, so ids such as
     * perk_title resolve within that block.
     */
    override fun cacheElements(view: View) {
        super.cacheElements(view)
        perkWrapper = view.findViewById<View>(R.id.myOwnerPerk)
        perkTitle = perkWrapper.findViewById(R.id.perk_title)
        viewAll = perkWrapper.findViewById(R.id.viewAll)
        perkDescription = perkWrapper.findViewById(R.id.perk_desc)
        divider = perkWrapper.findViewById(R.id.divider)
        perkRecycler = perkWrapper.findViewById(R.id.perkRecycler)
        perkAvailable = perkWrapper.findViewById(R.id.perk_available)
        topSearchLine = view.findViewById(R.id.search_top_line)
        bottomSearchLine = view.findViewById(R.id.search_bottom_line)
        perkLinearLayoutCompat = view.findViewById(R.id.myPerkWrapper)
        nestedScroll = view.findViewById(R.id.nestedScrollView)
        notifHeaderLayout = view.findViewById(R.id.noti_header_layout)
        noticeboardConstraint = view.findViewById(R.id.noticeboard_constraint)
        toolbarCompanyName = view.findViewById(R.id.toolbar_company_name)
        addNewButton = view.findViewById(R.id.noti_add_notification_button)
        noContentWarning = view.findViewById(R.id.noti_no_content_warning)
        noticeboardToggleContainer = view.findViewById(R.id.noti_board_toggle_container)
        employeeNoticeboardButton = view.findViewById(R.id.noti_employee_board)
        clientNoticeboardButton = view.findViewById(R.id.noti_client_board)
        retryButton = view.findViewById(R.id.retry_button)
        retryPlaceholder = view.findViewById(R.id.retry_placeholder)
        container = view.findViewById(R.id.container)
        searchTextView = view.findViewById(R.id.search)
        searchHint = view.findViewById(R.id.searchHint)
        searchEndIcon = view.findViewById(R.id.searchEndIcon)
        searchContainer = view.findViewById(R.id.search_cv)
        progress = view.findViewById(R.id.progress)
        emptyText = view.findViewById(R.id.emptyText)
        recyclerView = view.findViewById(R.id.ns_notifications_recycler)
        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        loadingPlaceholder = view.findViewById(R.id.loading_placeholder)
        noticeboardFragment = view.findViewById(R.id.noticeboard_fragment)

        // Pulses the placeholder between full and half opacity: 600 ms one way and 600 ms back,
        // repeating until hideLoading cancels it.
        loadingAnimator = ObjectAnimator.ofFloat(loadingPlaceholder, "alpha", 1f, 0.5f).apply {
            duration = 600
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
        }
    }

    /**
     * Only the client case is set here; for users who may post, setupButtons sets both tabs from
     * the same board type.
     */
    override fun onLateCreateView(view: View, container: ViewGroup?) {
        super.onLateCreateView(view, container)
        if (NoticeReaderType.CLIENTS == noticeboardViewModel.noticeboardType) {
            clientNoticeboardButton.isSelected = true
            employeeNoticeboardButton.isSelected = false
        }
        // setupRecyclerView defers its work with post, so the adapter and first fetch start after
        // the recycler has a measured width.
        handleStickySearchContainer()
        setupRecyclerView()
        setupEmojiPicker()
        setupPopupWindow()
    }

    private fun handleStickySearchContainer() {
        nestedScroll.setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
                val stickyThreshold = container.top
                if (scrollY > stickyThreshold) {
                    container.background = ContextCompat.getDrawable(
                        requireContext(),
                        android.R.color.white
                    )
                    container.translationY = (scrollY - stickyThreshold).toFloat()
                    bottomSearchLine.visible()
                    // The top divider is hidden while pinned only when perks exist, matching
                    // handlePerkList, which shows it only for a non-empty perk list.
                    if (noticeboardViewModel.perks.isNotEmpty()) {
                        topSearchLine.gone()
                    }
                } else {
                    container.background = ContextCompat.getDrawable(
                        requireContext(),
                        android.R.color.transparent
                    )
                    container.translationY = 0.0f
                    // Scrolling back up shows the perk strip again unless the empty-search text is
                    // showing.
                    if (emptyText.visibility == View.GONE){
                        perkLinearLayoutCompat.visible()
                    }
                    bottomSearchLine.gone()
                    if (noticeboardViewModel.perks.isNotEmpty()) {
                        topSearchLine.visible()
                    }

                }
            }
        )
    }

    /**
     * Lays out the perk strip in its compact noticeboard form: description, divider and count are
     * hidden, margins and padding are set from dimension resources, and perks show as small
     * horizontal cards. An empty list hides the strip and its top divider instead.
     */
    private fun handlePerkList(list: List<Perk>) {
        if (list.isNotEmpty()) {
            topSearchLine.visible()
            perkWrapper.visible()
            perkDescription.gone()
            divider.gone()
            perkAvailable.gone()

            val layoutParams = perkTitle.layoutParams as ViewGroup.MarginLayoutParams
            val startMargin = resources.getDimensionPixelSize(R.dimen.perk_noticeboard_title_start_margin)
            val endMargin = resources.getDimensionPixelSize(R.dimen.perk_noticeboard_view_all_end_margin)
            layoutParams.marginStart = startMargin
            // Margin changes only take effect once the layout params are assigned back to the
            // view, which requests a new layout.
            perkTitle.layoutParams = layoutParams

            perkTitle.text = getString(R.string.perk_me_owner)
            val recyclerViewLayoutParams = perkRecycler.layoutParams as ViewGroup.MarginLayoutParams
            val margin = resources.getDimensionPixelSize(R.dimen.perk_noticeboard_zero_margin)
            val paddingStart = resources.getDimensionPixelSize(R.dimen.perk_card_padding_start)
            recyclerViewLayoutParams.marginEnd = margin
            recyclerViewLayoutParams.topMargin = margin
            perkRecycler.setPadding(paddingStart, perkRecycler.paddingTop, perkRecycler.paddingEnd, perkRecycler.paddingBottom )
            perkRecycler.layoutParams = recyclerViewLayoutParams
            // Only the first MAX_PERK_H_LIST_ITEMS perks are shown inline. The View all button
            // below is given the full list.
            perkRecycler.adapter =
                PerkAdapter(this, list.take(PerkAdapter.MAX_PERK_H_LIST_ITEMS).toMutableList(), PerkAdapter.VIEW_TYPE_SMALL_CARD_HORIZONTAL, perkTitle.text.toString(), true)
            val viewAllParams = viewAll.layoutParams as ViewGroup.MarginLayoutParams
            viewAllParams.marginEnd = endMargin
            viewAll.layoutParams = viewAllParams
            viewAll.setOnClickListener {
                viewAll(list, getString(R.string.perk_me_owner))
            }
        }else{
            topSearchLine.gone()
            perkWrapper.gone()
        }

    }

    /**
     * Added in onResume and removed in onPause, so it runs on layout passes only while the
     * fragment is resumed; the isVisible check also skips it while the fragment is hidden.
     */
    private val globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        if (isVisible) {
            val keypadAboveViewPadding = this.resources.getDimension(R.dimen.keypad_min_padding)
            val keypadVisibleViewPadding = this.resources.getDimension(R.dimen.keypad_max_padding)
            val activity = activity as? ContainerAbstract

            // The first argument is true only when the keyboard size equals the size recorded at
            // resume.
            activity?.setActivityForegroundVisibilityNoAnimation(
                originalKeyboardSize == LayoutUtil.keyboardSize,
                false
            )

            // The smaller padding is used unless the keyboard size is unchanged. It is set once, as
            // a padding that changes asks for another layout, and so another call of this listener.
            val padding = if (originalKeyboardSize == LayoutUtil.keyboardSize) keypadVisibleViewPadding else keypadAboveViewPadding
            noticeboardFragment.setPadding(0, 0, 0, padding.toInt())
        }
    }

    /**
     * The full emoji picker belongs to LoggedInContainerActivity; under any other activity nothing
     * is registered. A picked emoji is applied to the notice held in probedNoticeForReaction, and
     * then the picker is closed.
     */
    private fun setupEmojiPicker() {
        val activity = activity as? LoggedInContainerActivity
            ?: return
        val emojiDelegate =
            { emoji: EmojiViewItem ->
                addOrDeleteReaction(emoji.emoji)
                activity.hideEmojiPicker {}
            }
        activity.addEmojiPickerListener(emojiDelegate)
    }

    /**
     * Builds the quick-reaction popup once per view creation. The binding gets the view model and
     * the view's lifecycle owner, so its expressions follow view-model changes while the view
     * lives. Width is match-parent and height 0 before setAsFullscreen is applied.
     */
    private fun setupPopupWindow() {
        val activity = activity ?: return
        val inflater: LayoutInflater = LayoutInflater.from(activity)

        val view = NoticeEmojiReactPopupBinding.inflate(inflater)
        val popupWidth = LinearLayoutCompat.LayoutParams.MATCH_PARENT
        val popupHeight = 0
        // Each string fills the popup slot at the same index in emojiViews; forEachIndexed indexes
        // this list by position, so it needs at least as many entries as there are slots.
        val emojis = listOf("\u2764\ufe0f", "\ud83d\ude04", "\ud83d\ude2e", "\ud83d\ude0d", "\ud83d\ude21", "\ud83d\udc4d")

        view.viewModel = noticeboardViewModel
        view.lifecycleOwner = viewLifecycleOwner
        val emojiViews = listOf(
            view.emoji1,
            view.emoji2,
            view.emoji3,
            view.emoji4,
            view.emoji5,
            view.emoji6
        )

        emojiViews.forEachIndexed { index, appCompatTextView ->
            appCompatTextView.text = emojis[index]
        }

        // A quick reaction is applied and the popup closes. The other action closes the popup and
        // opens the full picker, whose choice arrives through the listener from setupEmojiPicker.
        view.callback = object : NoticeboardViewHolder.EmojiReactionActionListener {
            override fun onEmojiReactionSelected(textView: AppCompatTextView) {
                addOrDeleteReaction(textView.text.toString())
                popupWindow?.dismiss()
            }

            override fun onOpenEmojiPickerView() {
                popupWindow?.dismiss()
                val activity = this@NoticeboardFragment.activity as? LoggedInContainerActivity
                activity?.showEmojiPicker {}
            }
        }

        popupWindow = PopupWindowUtil(activity, view, popupWidth, popupHeight).apply {
            setAsFullscreen()
        }

        // A tap on the popup's root, outside the emoji row, dismisses it.
        view.root.setOnClickListener {
            popupWindow?.dismiss()
        }
    }

    /**
     * Works on the notice stored as probedNoticeForReaction; with none stored, nothing happens.
     * Choosing the emoji the user already reacted with removes that reaction. Any other emoji goes
     * to addNoticeReaction. Example: the current reaction is X; tapping X deletes it, and tapping
     * Y adds Y.
     */
    private fun addOrDeleteReaction(emoji: String) {
        val notice = noticeboardViewModel.probedNoticeForReaction ?: return
        if (notice.reactions?.currentUserReaction == emoji) {
            presenter.deleteNoticeReaction(notice.uuid)
        } else {
            presenter.addNoticeReaction(emoji, notice.uuid)
        }
    }

    override fun setupButtons(view: View) {
        super.setupButtons(view)
        // A missing profile ends setup here. That skips the toggle, retry and tutorial wiring
        // below. Without a company name the subtitle keeps its layout text.
        val profile = ProfileUtil.profile ?: return
        val companyName = profile.companyName
        if (companyName != null) toolbarCompanyName.text = companyName

        // Only users with post permission see the compose button and the board toggle. Both tabs
        // call toggleTabSelection, which flips whichever tab is selected, so a tap on the selected
        // tab also switches.
        if (ProfileUtil.profile?.hasPostNoticePermission == true) {
            val isEmployeeSelected =
                noticeboardViewModel.noticeboardType == NoticeReaderType.EMPLOYEES
            addNewButton.visibility = View.VISIBLE

            employeeNoticeboardButton.isSelected = isEmployeeSelected
            employeeNoticeboardButton.setOnClickListener {
                toggleTabSelection()
            }

            clientNoticeboardButton.isSelected = !isEmployeeSelected
            clientNoticeboardButton.setOnClickListener { toggleTabSelection() }
            // The search is cleared before leaving. The compose screen starts on the employee
            // board exactly when the employee tab is selected here.
            addNewButton.setOnClickListener {
                this.resetSearch()
                (activity as? ContainerAbstract)?.pushFragment(
                    NoticeComposeFragment(employeeNoticeboardButton.isSelected),
                    FragmentTransition.Factory.withCrossFade()
                )
            }
        } else {
            addNewButton.visibility = View.GONE
            noticeboardToggleContainer.visibility = View.GONE
        }

        // After a failed fetch, this rebuilds the list. setupRecyclerView fetches again when the
        // view model holds no notices.
        retryButton.setOnClickListener {
            retryPlaceholder.gone()
            setupRecyclerView()
        }

        // The tutorial opens each time loading reports done: onFetchNoticesStarted posts false and
        // onNoticesFetched posts true.
        sharedViewModel.isDoneLoading.observe(viewLifecycleOwner) { isNewsLoaded ->
            if (isNewsLoaded) {
                showTutorial()
            }
        }
    }


    override fun onResume() {
        super.onResume()
        // The size is recorded before the listener is added, so the first layout pass compares
        // against the size at resume.
        originalKeyboardSize = LayoutUtil.keyboardSize
        container.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
    }

    /**
     * Returns the search UI to its idle state. Clearing the text also fires the search watcher,
     * when one is attached, with empty input.
     */
    internal fun resetSearch() {
        KeyboardUtil.hideKeyboard(context, searchContainer)

        progress.gone()
        emptyText.gone()
        searchTextView.text?.clear()
        searchEndIcon.endIconDrawable =
            ContextCompat.getDrawable(requireContext(), R.drawable.search)
        searchHint.visible()
        perkLinearLayoutCompat.visible()
    }

    private fun searchListener(
        editText: TextInputEditText
    ) {
        // The end icon hands the adapter the full cached list, then clears the search field.
        searchEndIcon.setOnClickListener {
            adapter?.onSearch(noticeboardViewModel.noticeList)
            resetSearch()
        }

        // Only the IME search action hides the keyboard. Returning true consumes that action
        // alone, and other actions keep their default handling.
        editText.setOnEditorActionListener { _, actionId, _ ->
            val isEnterKey = actionId == EditorInfo.IME_ACTION_SEARCH
            if (isEnterKey) {
                KeyboardUtil.hideKeyboard(context, searchContainer)
            }
            isEnterKey
        }


        editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val editable = s.toString()

                // Restart the pending search so only the latest input is handled
                coroutineScope.coroutineContext.cancelChildren()
                coroutineScope.launch {
                    searchNotices(editable, this@NoticeboardFragment)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }


    /**
     * Switches boards and reloads. While the presenter is loading, the search is still cleared but
     * the tap is otherwise ignored. setupRecyclerView only posts its work, so the board type set
     * in the when block below is already in place when the posted block fetches. Example: with the
     * client tab selected, the employee tab becomes selected and EMPLOYEES is the type fetched.
     */
    private fun toggleTabSelection() {
        resetSearch()
        if (!presenter.isLoading()) {
            retryPlaceholder.gone()
            adapter?.clearAll()
            adapter = null
            noticeboardViewModel.resetList()
            setupRecyclerView()


            when {
                clientNoticeboardButton.isSelected -> {
                    employeeNoticeboardButton.isSelected = true
                    clientNoticeboardButton.isSelected = false
                    noticeboardViewModel.noticeboardType = NoticeReaderType.EMPLOYEES
                }

                employeeNoticeboardButton.isSelected -> {
                    clientNoticeboardButton.isSelected = true
                    employeeNoticeboardButton.isSelected = false
                    noticeboardViewModel.noticeboardType = NoticeReaderType.CLIENTS
                }
            }
        }
    }


    /**
     * A missing context means no adapter is built. The post waits until the recycler is laid out
     * so its width is known. Example: width 1080 with 32 px padding on each side gives the adapter
     * 1016. Cached notices are shown without a fetch, together with any cached perks; an empty
     * cache goes to loadContent.
     */
    private fun setupRecyclerView(){
        val context = context ?: return
        recyclerView.post {
            val viewWidth = recyclerView.width - recyclerView.paddingStart - recyclerView.paddingEnd
            val clickCallback = noticeClickCallback(this, context)
            adapter = NoticeAdapter(this, context, viewWidth, clickCallback, false, true)
            recyclerView.adapter = adapter
            if (noticeboardViewModel.noticeList.isNotEmpty()) {
                onNoticesFetched(noticeboardViewModel.noticeList)
                if (noticeboardViewModel.perks.isNotEmpty()) {
                    handlePerkList(noticeboardViewModel.perks)
                }else{
                    topSearchLine.gone()
                    perkWrapper.gone()
                }
            } else {
                loadContent()
            }
        }

    }

    /**
     * Both adapters are emptied first, so old rows do not show beside new results. Perks and
     * notices for the current board are requested; the unread count is checked only when a profile
     * exists.
     */
    private fun loadContent() {
        adapter?.clearAll()
        val adapter = perkRecycler.adapter as? PerkAdapter
        adapter?.clearAll()
        presenter.fetchPerks()
        presenter.fetchNotices(noticeboardViewModel.noticeboardType)
        val profile = ProfileUtil.profile
        if(profile == null) {
            return
        }
        unreadCountViewModel.checkCompanyNoticeboardUnreads(
            profile.loginToken
        ) {}
    }

    /**
     * Hides the content and fades the loading placeholder in over 500 ms while it pulses. Posting
     * false holds back the tutorial until onNoticesFetched posts true.
     */
    override fun onFetchNoticesStarted() {
        adapter?.clearAll()
        container.gone()
        perkLinearLayoutCompat.gone()
        noContentWarning.visibility = View.GONE

        loadingAnimator.start()
        loadingPlaceholder.visibility = View.VISIBLE
        loadingPlaceholder.alpha = 0f
        loadingPlaceholder.animate().alpha(1f).setDuration(500)
        sharedViewModel.isDoneLoading(false)
    }

    /**
     * Shows the retry placeholder. ErrorUtil handles common messages; any other message becomes a
     * toast. Without an activity no message is shown, and any exception while reporting is only
     * printed.
     */
    override fun onFetchNoticesError(error: DfmErrorResponse) {
        loadingPlaceholder.gone()
        retryPlaceholder.visible()
        hideLoading()
        try {
            val activity = this.activity ?: return

            if (ErrorUtil.handleCommonErrorMessage(error.errorMessage, activity)) {
                return
            }

            LayoutUtil.simpleToast(error.errorMessage, activity)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The list is stored only when the view model is empty, so replaying the cached list from
     * setupRecyclerView does not overwrite it. searchListener is attached before the stored search
     * text is restored, so setting that text runs the search instead of inserting the full list.
     */
    override fun onNoticesFetched(notices: List<Notice>) {
        if (noticeboardViewModel.noticeList.isEmpty()) {
            noticeboardViewModel.submitList(notices.toMutableList())
        }
        perkLinearLayoutCompat.visible()
        container.visible()
        noContentWarning.visibility = if (notices.isEmpty()) View.VISIBLE else View.GONE
        searchListener(searchTextView)
        //if there is a searchNotice then showing the results else handling results normally
        val searchNotice = noticeboardViewModel.searchNotice
        if (!searchNotice.isNullOrEmpty()) {
            searchTextView.setText(searchNotice)
        } else {
            adapter?.insertData(notices)
        }
        hideLoading()
        sharedViewModel.isDoneLoading(true)
    }

    override fun onDeleted(uuid: String) {
        // The notice is removed from the cached list, and the search watchers are attached again.
        noticeboardViewModel.deleteNotice(uuid)
        searchListener(searchTextView)
    }

    override fun onNoticeReactionAddedOrRemoved(updatedNotice: Notice) {
        // Both the cached list and the visible row get the updated notice, so a later redraw from
        // the cache shows the same reactions.
        noticeboardViewModel.updateNotice(updatedNotice)
        adapter?.updateNotice(updatedNotice)
    }

    override fun onNoticeReactionAddOrRemoveFailed(added: Boolean) {
        val activity = activity ?: return

        val errorMsg = if (added) {
            getString(R.string.failed_send_reaction)
        } else {
            getString(R.string.failed_remove_reaction)
        }
        LayoutUtil.simpleToast(errorMsg, activity)
    }

    /**
     * The chat and noticeboard slide is requested whenever the activity is a TutorialHost. The
     * toggle slide follows only when the stored tutorial state is true and the profile may post
     * notices; with no profile it is skipped.
     */
    private fun showTutorial() {
        sharedViewModel.getTutorialState(NoticeBoardStep.AccessChatAndNoticeboard().requiredPref())
        (activity as? TutorialHost)?.showTutorialSlide(NoticeBoardStep.AccessChatAndNoticeboard())
        val tutorialState = sharedViewModel.tutorialState
        tutorialState.observe(viewLifecycleOwner) { newsAndNoticeboardTutorialWatched ->
            val profile = ProfileUtil.profile
            val hasPostNoticePermission = profile?.hasPostNoticePermission ?: false
            if (newsAndNoticeboardTutorialWatched && hasPostNoticePermission) {
                (activity as? TutorialHost)?.showTutorialSlide(NoticeBoardToggleStep.ToggleClientEmployee())
            }
        }
    }

    override fun applyWindowInsets() {
        val rootView = rootView ?: return

        val headerLayout =
            rootView.findViewById<View>(R.id.noti_header_layout)

        // Only the header's top margin is changed here, set to zero.
        val headerLayoutLayoutParams = headerLayout.layoutParams as? ViewGroup.MarginLayoutParams
        headerLayoutLayoutParams?.topMargin = 0
    }


    /**
     * Stops the pulse, fades the placeholder out over 250 ms, and then removes it from the layout.
     */
    private fun hideLoading(){
        loadingAnimator.cancel()
        loadingPlaceholder.animate().alpha(0f).withEndAction {
            loadingPlaceholder.visibility = View.GONE
        }.setDuration(250)
    }

    override fun onDestroyView() {
        // Pending searches are cancelled before the view goes, so none runs against destroyed
        // views.
        coroutineScope.coroutineContext.cancelChildren()
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        sharedViewModel.reset()
        // Pairs with the add in onResume, so repeated resumes never stack listeners.
        container.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
    }

    /**
     * Non-empty search text is saved to the view model before the search is cleared, so
     * onNoticesFetched puts it back when the user returns. The click is reported through the
     * presenter before the detail screen opens.
     */
    override fun openPerk(perk: Perk) {
        if (searchTextView.text.toString().isNotEmpty()) {
            noticeboardViewModel.searchNotice = searchTextView.text.toString()
        }
        resetSearch()
        presenter.perkClick(perk.uuid)
        (activity as? ContainerAbstract)?.pushFragment(
            PerkDetailFragment.Factory.create(perk),
            FragmentTransition.Factory.withCrossFade()
        ) }
    /**
     * Saves the search text the same way as openPerk, then opens the full perk list with the given
     * title.
     */
    override fun viewAll(perks: List<Perk>, title: String) {
        if (searchTextView.text.toString().isNotEmpty()) {
            noticeboardViewModel.searchNotice = searchTextView.text.toString()
        }
        resetSearch()
        (activity as? ContainerAbstract)?.pushFragment(
            PerkListFragment.Factory.create(perks, title),
            FragmentTransition.Factory.withCrossFade()
        )
    }

    override fun onLoadStart(){ }

    /**
     * The strip stays hidden unless perks arrive. Only perks whose type is "general" are kept and
     * cached. Example: three perks, one of them general, show a strip of one. If none are general,
     * handlePerkList hides the strip again.
     */
    override fun onLoadCompleted(perks: List<Perk>){
        perkWrapper.gone()
        topSearchLine.gone()

        if(perks.isNotEmpty()) {
            val filtered: List<Perk> = perks.filter { perk ->
                perk.type == "general"
            }
            noticeboardViewModel.addAllPerks(filtered)
            handlePerkList(filtered)
        }
    }

    /**
     * Only the strip is hidden; the top search divider keeps its current visibility.
     */
    override fun onLoadFailed(){
        perkWrapper.gone()
    }


}
