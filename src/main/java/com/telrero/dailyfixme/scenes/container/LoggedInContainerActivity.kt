/*
 * Hosts every logged-in screen and ties the presenter to the chat, notice and unread view models.
 * onCreate builds the LoggedInContainer presenter, binds the tab bar and emoji picker views, and
 * starts the unread observer and the notice receiver. It then loads the profile in a coroutine,
 * and onProfileReady builds the tabs and starts the chat, survey and account requests. Launch
 * extras reach screens through fragmentFactory at start and through onNewIntent later; both go
 * through screensFor. The presenter answers through the view callbacks, which mostly write into
 * ChatViewModel. The presenter must exist before any room-summary callback, because that callback
 * uses it.
 */
package com.telrero.dailyfixme.scenes.container

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.TextView

import androidx.activity.viewModels
import androidx.emoji2.emojipicker.EmojiPickerView
import androidx.emoji2.emojipicker.EmojiViewItem
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.telrero.dailyfixme.ACTION_NOTIFY_NEW_COMPANY_NOTICE
import com.telrero.dailyfixme.DfmAppWidget
import com.telrero.dailyfixme.DfmAppWidgetHabitsAndGoals
import com.telrero.dailyfixme.DfmFirebaseMessagingService
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.api.interfaces.DfmErrorResponse
import com.telrero.dailyfixme.api.reponses.CompanyDetailResponse
import com.telrero.dailyfixme.api.responses.AddLeaderShipResponse
import com.telrero.dailyfixme.api.responses.AllChats
import com.telrero.dailyfixme.api.responses.RegisterResponse
import com.telrero.dailyfixme.api.routes.ProfileRoutes
import com.telrero.dailyfixme.api.routes.RegistrationRoutes
import com.telrero.dailyfixme.api.routes.SurveyRoutes
import com.telrero.dailyfixme.contracts.QuotesOwner
import com.telrero.dailyfixme.database.DatabaseSingleton
import com.telrero.dailyfixme.enums.FragmentInstruction
import com.telrero.dailyfixme.enums.SurveyPage
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.extensions.StatusBarSetting
import com.telrero.dailyfixme.models.ChatNotificationData
import com.telrero.dailyfixme.models.Survey
import com.telrero.dailyfixme.models.Theme
import com.telrero.dailyfixme.scenes.bodyandmind.BodyAndMindFragment
import com.telrero.dailyfixme.scenes.bodyandmindplaylist.episode.EpisodeFragment
import com.telrero.dailyfixme.scenes.checklists.ChecklistsFragment
import com.telrero.dailyfixme.scenes.companywelcome.CompanyWelcomeFragment
import com.telrero.dailyfixme.scenes.drawer.DrawerFragment
import com.telrero.dailyfixme.scenes.drawer.DrawerPresenter
import com.telrero.dailyfixme.scenes.funfacts.FunFactDialogFragment
import com.telrero.dailyfixme.scenes.goalsdetail.GoalsDetailFragment
import com.telrero.dailyfixme.scenes.habitsdetail.HabitDetailFragment
import com.telrero.dailyfixme.scenes.habitsmoodselection.HabitsMoodSelectionFragment
import com.telrero.dailyfixme.scenes.interstitial.AdMobInitialiseInterstitial
import com.telrero.dailyfixme.scenes.interstitial.CompanySplashInterstitial
import com.telrero.dailyfixme.scenes.interstitial.ExpiredInterstitialFragment
import com.telrero.dailyfixme.scenes.newandexclusiveepisode.NewAndExclusiveEpisodeFragment
import com.telrero.dailyfixme.scenes.noticedetail.NoticeDetailFragment
import com.telrero.dailyfixme.scenes.polls.PollDetailFragment
import com.telrero.dailyfixme.scenes.polls.PollFragment
import com.telrero.dailyfixme.scenes.quotes.AccountSwitcherFragment
import com.telrero.dailyfixme.scenes.quotes.QuotesScreenFragment
import com.telrero.dailyfixme.scenes.survey.SurveyFragment
import com.telrero.dailyfixme.scenes.teamgoal.detail.TeamGoalDetailFragment
import com.telrero.dailyfixme.scenes.tutorial.TutorialHost
import com.telrero.dailyfixme.scenes.tutorial.tutorialInterface.TutorialStep
import com.telrero.dailyfixme.traits.AppNavigationTraits
import com.telrero.dailyfixme.traits.AppUpdateChecker
import com.telrero.dailyfixme.traits.AttachmentsPickerResultHost
import com.telrero.dailyfixme.traits.ImagePickerResultHost
import com.telrero.dailyfixme.traits.MediaResultCallback
import com.telrero.dailyfixme.traits.NavButtonConfig
import com.telrero.dailyfixme.traits.Page
import com.telrero.dailyfixme.traits.PermissionsHost
import com.telrero.dailyfixme.traits.SessionLogHandler
import com.telrero.dailyfixme.traits.TextToSpeechHost
import com.telrero.dailyfixme.traits.UserFeedbackDialogTraits
import com.telrero.dailyfixme.utils.BadgeUtil
import com.telrero.dailyfixme.utils.FragmentTransition
import com.telrero.dailyfixme.utils.LayoutUtil
import com.telrero.dailyfixme.utils.ProfileUtil
import com.telrero.dailyfixme.utils.QuoteCache
import com.telrero.dailyfixme.utils.ReviewPromptEvent
import com.telrero.dailyfixme.utils.ReviewPromptEventCounter
import com.telrero.dailyfixme.utils.SharedPrefUtil
import com.telrero.dailyfixme.utils.ThemeUtil
import com.telrero.dailyfixme.utils.fadeOut
import com.telrero.dailyfixme.utils.gone
import com.telrero.dailyfixme.utils.visible
import com.telrero.dailyfixme.utils.visibleIf
import com.telrero.dailyfixme.viewmodels.BodyAndMindViewModel
import com.telrero.dailyfixme.viewmodels.ChatTempViewModel
import com.telrero.dailyfixme.viewmodels.ChatViewModel
import com.telrero.dailyfixme.viewmodels.MatrixViewModel
import com.telrero.dailyfixme.viewmodels.NoticeboardViewModel
import com.telrero.dailyfixme.viewmodels.SharedViewModel
import com.telrero.dailyfixme.viewmodels.UnreadCountViewModel
import com.telrero.dailyfixme.widgets.foregroundMedia.MediaPlayerConstant

import java.util.TimeZone

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import org.gallarel.android.sdk.api.session.room.model.RoomSummary

/**
 * One tag both shows the switcher and finds it again in onAllProfileUnreadsUpdated.
 */
private const val COMPANY_SWITCHER_TAG = "CompanySwitcher"
/**
 * Milliseconds, used for both the slide-up and the slide-down of the picker.
 */
private const val EMOJI_PICKER_ANIMATION_DURATION = 250L

/**
 * LoggedInContainerActivity is the single activity that houses every screen of the logged in
 * state: the tab bar, the quote cache shared by the quote screens, chat loading and the review
 * prompt.
 *
 * Notifications and widgets reach a screen through the "fragment" extra (a FragmentInstruction
 * ordinal) and the item extras that travel with it; fragmentFactory turns them into the tab root
 * followed by the screen they name. Every factory screen gets the intent extras as arguments.
 */
class LoggedInContainerActivity : ContainerAbstract(), LoggedInContainerView, QuotesOwner,
    AppNavigationTraits, UserFeedbackDialogTraits, AppUpdateChecker, SessionLogHandler,
    TutorialHost, TextToSpeechHost, PermissionsHost, ImagePickerResultHost,
    AttachmentsPickerResultHost, DrawerPresenter {

    /**
     * These views are null until onCreate takes them from the layout.
     */
    override var statusBarTopLightsOff: View? = null
    override var navbarLightsOffOverlay: View? = null
    override var navbar: View? = null
    override var adBannerContainer: ViewGroup? = null
    override var paddedNavViews: Array<View> = emptyArray()
    override val layoutID = R.layout.container_activity_logged_in

    /**
     * Maps layout ids to theme roles. applyTheme passes this map to ThemeUtil.
     */
    override val themedElements: Map<Int, ViewTheme> = mapOf(
        R.id.navbar to ViewTheme.NAVBAR_CONTAINER,
        R.id.navbar_shadow to ViewTheme.NAVBAR_SHADOW
    )

    /**
     * Set near the start of onCreate. onDestroy checks isInitialized before using it.
     */
    lateinit var presenter: LoggedInContainer

    /**
     * Obtained with viewModels(), so these instances belong to this activity and survive
     * configuration changes.
     */
    private val matrixViewModel: MatrixViewModel by viewModels()
    private val chatViewModel: ChatViewModel by viewModels()
    private val chatTempViewModel: ChatTempViewModel by viewModels()
    private val noticeboardViewModel: NoticeboardViewModel by viewModels()
    private val bodyAndMindViewModel: BodyAndMindViewModel by viewModels()
    private val unreadCountViewModel: UnreadCountViewModel by viewModels()

    /** A notice push (DfmFirebaseMessagingService) refreshes the unread count, and so the launcher badge. */
    private val newNoticeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Without a login token nothing is requested. The empty callback is enough because the
            // new counts arrive through the unread live data observed in onCreate.
            ProfileUtil.getProfile()?.loginToken?.let { unreadCountViewModel.checkCompanyNoticeboardUnreads(it) {} }
        }
    }
    override val sharedViewModel: SharedViewModel by viewModels()

    /**
     * Created on first use, so it starts in the premium state known by then.
     */
    private val quoteCache by lazy { QuoteCache(currentUserIsPremium) }
    /**
     * Built lazily from the application context. updateUnreadNoticeCount writes the launcher badge
     * count through it.
     */
    private val badgeUtil by lazy { BadgeUtil(applicationContext) }
    /**
     * Collects the events passed to signalReviewConduciveEvent.
     */
    private val reviewPromptEventCounter = ReviewPromptEventCounter()

    // AppNavigationTraits
    override var navigationEnabled = true
    /**
     * Written by navigateTo and read and cleared by popLastBlockedNavigation.
     */
    override var lastBlockedNavigation: NavButtonConfig? = null
    override var lastSelectedButton: NavButtonConfig? = null
    override var glowingIcons: List<View> = emptyList()
    override var isDoneAnimatingGlow = true
    /**
     * Empty until onCreate fills it. Until then, buildPageConfig finds nothing and
     * setNavBarHighlightToQuotes only records the page.
     */
    private var navButtonConfigs: List<NavButtonConfig> = emptyList()
    /**
     * The last page asked to glow. onProfileReady applies it once the tab bar exists.
     */
    private var highlightedPage = Page.QUOTES
    /**
     * Assigned in onCreate. updateUnreadNoticeCount must not run before that, or it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var navUnreadBadge: TextView

    // TutorialHost
    override var overlayView: View? = null
    override var currentStep: TutorialStep? = null
    /**
     * Looked up on every access instead of being cached.
     */
    override val rootContainerView: ViewGroup
        get() = findViewById(R.id.container_activity)

    // TextToSpeechHost
    override var speechEngine: TextToSpeech? = null
    override var lastSpeechRequest: TextToSpeechHost.SpeechRequest? = null
    override var textToSpeechCallback: TextToSpeechHost.Callback? = null

    // SessionLogHandler, PermissionsHost and the picker hosts
    override var start: Long? = null
    override var onGrantedCallback: (() -> Unit)? = null
    override var imageCallback: ((Uri?) -> Unit)? = null
    override var attachmentCallback: MediaResultCallback? = null

    // DrawerPresenter
    override var isDirectoryHaveLoaded = false

    private lateinit var emojiPickerView: EmojiPickerView
    /**
     * Other classes can read the overlay, but only this activity assigns it.
     */
    lateinit var emojiPickerViewOverlay: View
        private set

    /**
     * Wrappers around this same function compare equal, so observing again keeps one observer.
     */
    private val onRoomSummariesChanged: (Any?) -> Unit = { roomSummaries ->
        (roomSummaries as? List<*>)?.filterIsInstance<RoomSummary>()?.let {
            // Anything that is not a List is ignored. A list without RoomSummary elements still
            // reaches the presenter, as an empty list.
            presenter.checkForUpdatedChatLists(it)
        }
    }

    /**
     * Returns a new QuotesScreenFragment on every call, so each quotes root is a separate
     * instance.
     */
    override fun getDefaultFragment(): Fragment {
        return QuotesScreenFragment()
    }

    override fun getStatusBarSetting(): StatusBarSetting {
        return StatusBarSetting.BRIGHT
    }

    /**
     * Serves the lazy quoteCache, so the first read here creates it.
     */
    override val cache: QuoteCache get() = quoteCache

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter is created before any observer or callback below can reach it.
        presenter = LoggedInContainer(matrixViewModel, this)
        presenter.onCreate()

        statusBarTopLightsOff = findViewById(R.id.status_bar_top_lights_off)
        navbarLightsOffOverlay = findViewById(R.id.navbar_lights_off_overlay)
        adBannerContainer = findViewById(R.id.ad_banner_container)
        val navbar: View = findViewById(R.id.navbar)
        this.navbar = navbar
        // The navbar is the only view that gets navigation padding.
        paddedNavViews = arrayOf(navbar)
        navUnreadBadge = findViewById(R.id.nav_unread_badge)
        // buildPageConfig searches this list. The BODY_AND_MIND instruction highlights
        // Page.NOTICEBOARD, whose button here is nav_body_and_mind.
        navButtonConfigs = listOf(
            Page.QUOTES.fromButtons(
                findViewById(R.id.nav_quotes), findViewById(R.id.nav_quotes_glow)),
            Page.HABITS.fromButtons(
                findViewById(R.id.nav_habits), findViewById(R.id.nav_habits_glow)),
            Page.PLAYLISTS.fromButtons(
                findViewById(R.id.nav_playlists), findViewById(R.id.nav_playlists_glow)),
            Page.NOTICEBOARD.fromButtons(
                findViewById(R.id.nav_body_and_mind), findViewById(R.id.nav_body_and_mind_glow)),
            Page.BUSINESS_COMMUNICATION.fromButtons(
                findViewById(R.id.nav_business), findViewById(R.id.nav_business_glow)),
            Page.ARTICLES.fromButtons(
                findViewById(R.id.nav_articles), findViewById(R.id.nav_articles_glow))
        )

        emojiPickerView = findViewById(R.id.emoji_picker_view)
        emojiPickerViewOverlay = findViewById(R.id.emoji_picker_view_overlay)
        // Tapping the dimmed overlay closes the picker.
        emojiPickerViewOverlay.setOnClickListener { hideEmojiPicker(OnCreateNoOp) }

        // Each update of all profiles' unread counts goes to the company switcher and to the tab
        // badge.
        unreadCountViewModel.getUnreadCountsLive().observe(this) { onAllProfileUnreadsUpdated(it) }
        // Registered here and unregistered in onDestroy, so notice pushes are heard only while
        // this activity exists.
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(newNoticeReceiver, IntentFilter(ACTION_NOTIFY_NEW_COMPANY_NOTICE))

        // The tabs and the account checks depend on the profile, which may still be loading.
        lifecycleScope.launch {
            // Suspends until the profile is loaded. lifecycleScope cancels this coroutine if the
            // activity is destroyed first, and onProfileReady is then skipped.
            ProfileUtil.forceLoadProfile(applicationContext)
            onProfileReady()
        }
    }

    private fun onProfileReady() {
        // A missing profile counts as a company user here. initChatRoomsLoading instead returns
        // early when the profile is missing.
        val isPersonalSignupUser = ProfileUtil.getProfile()?.isPersonalSignupUser() == true

        // Personal sign-ups get the articles tab in the slot that company users have for business
        // communication.
        buildNavigationOnViewSet(this, navButtonConfigs, isPersonalSignupUser)
        // Applies any highlight that screensFor recorded before the tab bar was built.
        setNavBarHighlightToQuotes(highlightedPage)

        initChatRoomsLoading()
        // The answer arrives in notifyBusinessDirectory.
        if (!isPersonalSignupUser) presenter.isBusinessDirectoryAllowed()
        // An available survey arrives in onSurveyAvailable.
        presenter.checkForAvailableSurvey()
        // Opened from a company QR code or universal link: that company's sign-up is offered.
        companyUuidForQrOrUniversalLink?.let { presenter.fetchCompanyDetails(it) }

        // These four requests run on their own, and a failure in one does not stop the others.
        checkForProfileUpdates()
        checkForUnsentFirebaseToken()
        sendEmployeeTimezone()
        checkForAppUpdateAndPromptUser(this)
        // Writing a preference marks the backup data as changed, so earlier installs get backed
        // up once.
        if (!SharedPrefUtil.loadBoolean(PREF_BACKUP_PERFORMED)) SaveHasBackuppedAction()
    }

    /**
     * startSession and finishSession pair up across resume and pause, so each visible stretch
     * becomes one session.
     */
    override fun onResume() {
        super.onResume()
        presenter.onResume()
        startSession(System.currentTimeMillis())
    }

    override fun onPause() {
        super.onPause()
        presenter.onPause()
        finishSession(System.currentTimeMillis())
    }

    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(newNoticeReceiver)
        // The check keeps onDestroy from throwing when onCreate ended before the presenter was
        // set.
        if (::presenter.isInitialized) presenter.onDestroy()
        shutdownSpeechEngine()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replacing the stored intent matters because screensFor reads intent.extras rather than
        // this parameter.
        setIntent(intent)
        // getInt returns 0 when the key is absent, so extras without "fragment" map to the first
        // FragmentInstruction entry. An intent with no extras returns here.
        val instruction = intent?.extras?.let { FragmentInstruction.entries[it.getInt("fragment")] }
            ?: return
        // A splash instruction on a running activity leaves the current screens as they are.
        if (instruction == FragmentInstruction.SPLASH_SCREEN) return

        // The running screens stay; the instruction's screens are pushed over them without a
        // second tab root.
        for ((fragment, isTabRoot) in screensFor(instruction)) {
            // A tab root already exists under the running screens, so only the detail screens are
            // pushed.
            if (isTabRoot) continue
            // Each pushed screen reads its item extras, including any that screensFor added, from
            // these arguments.
            fragment.arguments = intent?.extras
            pushFragment(fragment, FragmentTransition.withCrossFade())
        }
    }

    override fun onBackPressed() {
        // An open emoji picker is closed before any screen is left.
        if (emojiPickerView.visibility == View.VISIBLE) {
            hideEmojiPicker()
            return
        }
        super.onBackPressed()
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Each host ignores request codes that are not its own.
        notifyImagePickerResult(this, requestCode, resultCode, data)
        notifyAttachmentPickerResult(this, requestCode, resultCode, data)
        // The result also goes to the TTS host, which receives results started through
        // startActivityForTtsHostResult.
        notifyTtsHostOfActivityResult(this, requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes the result on to the PermissionsHost handling.
        notifyPermissionResult(requestCode, permissions, grantResults)
    }

    override fun startActivityForTtsHostResult(intent: Intent, requestCode: Int) {
        // Started with the deprecated API so that the result comes back through onActivityResult
        // above.
        @Suppress("DEPRECATION")
        startActivityForResult(intent, requestCode)
    }

    override fun applyTheme(view: View, theme: Theme) {
        ThemeUtil.applyTheme(view, themedElements, theme)
    }

    /**
     * Returning true tells the container to keep theme transitions.
     */
    override fun remembersThemeTransitions(): Boolean {
        return true
    }

    /*
     * Routing of the launch instruction
     */

    override fun fragmentFactory(): List<Pair<Fragment, Boolean>> {
        val instruction = intent?.extras?.let { FragmentInstruction.entries[it.getInt("fragment")] }
        return when (instruction) {
            // A null instruction means the intent carried no extras.
            null, FragmentInstruction.SPLASH_SCREEN -> {
                // The tabs wait for the ad consent check, after which the interstitial opens the
                // quotes home and enables them again.
                setNavigationEnabled(false)
                val consentCheck = AdMobInitialiseInterstitial.newInstanceBefore(
                    AdMobInitialiseInterstitial.NextFragment.HOME_QUOTES)
                listOf(Pair(consentCheck, true))
            }
            else -> screensFor(instruction)
        }
    }

    /**
     * The tab root (true) comes first, then the screen the instruction names. The item extras are
     * read by the screens themselves from their arguments.
     */
    private fun screensFor(instruction: FragmentInstruction): List<Pair<Fragment, Boolean>> {
        val extras = intent?.extras
        // The notification key is checked first and the widget key is the fallback. Either one
        // means a specific item was named.
        val itemUuid = extras?.getString(DfmFirebaseMessagingService.NOTIFICATION_ITEM_UUID)
            ?: extras?.getString(DfmAppWidgetHabitsAndGoals.WIDGET_ITEM_UUID_KEY)
        // Both roots are built on every call, even for branches that do not use them.
        val quotesRoot = Pair<Fragment, Boolean>(getDefaultFragment(), true)
        val habitsRoot = Pair<Fragment, Boolean>(HabitsMoodSelectionFragment(), true)

        return when (instruction) {
            FragmentInstruction.COMPANY_SPLASH ->
                listOf(quotesRoot, Pair(CompanySplashInterstitial(), false))

            FragmentInstruction.EXPIRED_WITHIN_GRACE ->
                listOf(Pair(ExpiredInterstitialFragment(), false))

            FragmentInstruction.NOTICE -> {
                setNavBarHighlightToQuotes(Page.BUSINESS_COMMUNICATION)
                listOf(Pair(DrawerFragment(), true))
            }

            FragmentInstruction.BODY_AND_MIND -> {
                setNavBarHighlightToQuotes(Page.NOTICEBOARD)
                // The fun-fact dialog is shown over the body and mind tab only when an item uuid
                // came with the intent.
                itemUuid?.let {
                    FunFactDialogFragment.newInstance(it)
                        .show(supportFragmentManager, FunFactDialogFragment::class.java.name)
                }
                listOf(Pair(BodyAndMindFragment(), true))
            }

            FragmentInstruction.CHAT -> {
                setNavBarHighlightToQuotes(Page.BUSINESS_COMMUNICATION)
                // The drawer opens this chat once it is resumed.
                val chatJson = extras?.getString(DfmFirebaseMessagingService.CHAT_DATA)
                // Missing or unreadable JSON leaves ChatViewModel's notification data and list
                // kind as they were.
                readChatNotificationData(chatJson)?.let {
                    chatViewModel.notificationData = it
                    chatViewModel.listKind = chatListKindOf(it)
                }
                listOf(Pair(DrawerFragment(), true))
            }

            FragmentInstruction.HABIT_CHECKIN -> {
                setNavBarHighlightToQuotes(Page.HABITS)
                // Without an item uuid, only the habits tab opens, with no detail screen.
                if (itemUuid == null) listOf(habitsRoot)
                else listOf(habitsRoot, Pair(HabitDetailFragment(), false))
            }

            FragmentInstruction.MOOD_CHECKIN_REMINDER -> {
                setNavBarHighlightToQuotes(Page.HABITS)
                listOf(habitsRoot)
            }

            FragmentInstruction.TEAM_GOAL -> {
                setNavBarHighlightToQuotes(Page.HABITS)
                val teamGoalUuid =
                    extras?.getString(DfmFirebaseMessagingService.teamGoalUUID) ?: itemUuid
                if (teamGoalUuid == null) listOf(habitsRoot)
                else listOf(habitsRoot, Pair(TeamGoalDetailFragment(), false))
            }

            FragmentInstruction.GOAL -> {
                setNavBarHighlightToQuotes(Page.HABITS)
                if (itemUuid == null) listOf(habitsRoot)
                else listOf(habitsRoot, Pair(GoalsDetailFragment(), false))
            }

            FragmentInstruction.CHECKLIST -> {
                setNavBarHighlightToQuotes(Page.BUSINESS_COMMUNICATION)
                listOf(Pair(ChecklistsFragment(), true))
            }

            FragmentInstruction.SURVEY_POLL -> {
                // getBoolean returns false when the key is absent, so such intents take the poll
                // branch.
                if (extras?.getBoolean(DfmFirebaseMessagingService.OPEN_SURVEY_BY_NOTIF) == true) {
                    // The survey screen is pushed once the survey has been fetched.
                    presenter.loadSurveyByNotification()
                    listOf(quotesRoot)
                } else {
                    setNavBarHighlightToQuotes(Page.BUSINESS_COMMUNICATION)
                    // PollFragment opens the poll it finds under its own key.
                    extras?.getString(DfmFirebaseMessagingService.POLL_UUID)?.let {
                        // This is written into the activity's intent. onNewIntent copies extras
                        // into arguments afterwards, so they carry the poll uuid under
                        // PollDetailFragment's key.
                        intent.putExtra(PollDetailFragment.OPEN_POLL_UUID, it)
                    }
                    listOf(Pair(DrawerFragment(), true), Pair(PollFragment(), false))
                }
            }

            FragmentInstruction.MEDIA_PLAYER -> {
                val notificationClass = extras?.getString(MediaPlayerConstant.NOTIFICATION_CLASS)
                // An unknown or missing notification class opens only the quotes home.
                val playerScreen: Fragment? = when (notificationClass) {
                    MediaPlayerConstant.NOTICE_DETAIL -> NoticeDetailFragment()
                    MediaPlayerConstant.NEW_EXCLUSIVE -> NewAndExclusiveEpisodeFragment()
                    MediaPlayerConstant.BODY_MIND_SERIES -> EpisodeFragment()
                    else -> null
                }
                if (playerScreen == null) listOf(quotesRoot)
                else listOf(quotesRoot, Pair(playerScreen, false))
            }

            // SPLASH_SCREEN, DAILY, SCHEDULED_QUOTE and PREMIUM_QUOTE: the quotes home reads any
            // quote from a notification or widget out of its arguments.
            else -> listOf(quotesRoot)
        }
    }

    private fun readChatNotificationData(chatJson: String?): ChatNotificationData? {
        chatJson ?: return null
        // A Moshi instance with the Kotlin reflection adapter is built on each call. The only cost
        // is that build time.
        val moshi = Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()
        val jsonAdapter = moshi.adapter(ChatNotificationData::class.java)

        // Malformed chat JSON opens the business tab without a chat.
        return try {
            // fromJson also returns null for the JSON literal null.
            jsonAdapter.fromJson(chatJson)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Leadership chats use the role mode of the user's side, as the drawer lists them.
     */
    private fun chatListKindOf(data: ChatNotificationData): ChatViewModel.ChatListKind {
        // For example, a role uuid on a client profile gives ClientLeadershipRole. With no role
        // uuid and data.isClient true, the result is Clients with a null role.
        val roleUuid = data.leadershipRoleUuid?.toString()
        val mode = when {
            roleUuid != null && ProfileUtil.getProfile()?.isClient == true ->
                ChatViewModel.ChatMode.ClientLeadershipRole
            roleUuid != null -> ChatViewModel.ChatMode.EmployeeLeadershipRole
            data.isClient -> ChatViewModel.ChatMode.Clients
            else -> ChatViewModel.ChatMode.Employees
        }
        return ChatViewModel.ChatListKind(mode, roleUuid)
    }

    /*
     * Tab bar
     */

    override fun buildPageConfig(page: Page): NavButtonConfig {
        // first throws NoSuchElementException when no config has the page, which is always the
        // case before onCreate fills the list.
        return navButtonConfigs.first { it.page == page }
    }

    /**
     * A tab tapped while the top screen holds navigation back is remembered until a later tap
     * succeeds or the quotes home takes it up.
     */
    override fun navigateTo(host: ContainerAbstract, item: NavButtonConfig) {
        // The top screen is the last fragment in the manager's list. A fragment that is not a
        // ContainableFragment never counts as blocking.
        val topFragment = supportFragmentManager.fragments.lastOrNull() as? ContainableFragment
        if (topFragment?.isPreventingNavigation() == true) {
            lastBlockedNavigation = item
        }
        // The super call still runs after a block is recorded, whatever its outcome.
        super.navigateTo(host, item)
    }

    /**
     * Java callers see this setter as enableNavigation.
     */
    @JvmName("enableNavigation")
    fun setNavigationEnabled(enabled: Boolean) {
        navigationEnabled = enabled
    }

    fun popLastBlockedNavigation(): NavButtonConfig? {
        // Reads and clears in one call, so a blocked tap is replayed at most once.
        val blockedNavigation = lastBlockedNavigation
        lastBlockedNavigation = null
        return blockedNavigation
    }

    /**
     * Moves the glow to the page's button without navigating. Before the tab bar is built the page
     * is only remembered, and the glow is set when it is.
     */
    fun setNavBarHighlightToQuotes(page: Page = Page.QUOTES) {
        // The page is recorded before the early return, so a call made before onCreate still takes
        // effect later.
        highlightedPage = page
        val config = navButtonConfigs.firstOrNull { it.page == page } ?: return
        for (glowingIcon in glowingIcons) {
            // Pending glow animations are cancelled before hiding, so none can show an icon again
            // after this.
            glowingIcon.animate().cancel()
            glowingIcon.gone()
        }
        config.glowingIcon?.apply {
            // Alpha is reset because an earlier animation may have left the glow faded.
            alpha = 1f
            visible()
        }
        lastSelectedButton = config
    }

    override fun updateUnreadNoticeCount(unreadNoticesCount: Int) {
        // For example, 3 shows "3" on the tab and the launcher badge, and 0 hides the tab badge.
        navUnreadBadge.text = unreadNoticesCount.toString()
        navUnreadBadge.visibleIf(unreadNoticesCount > 0)
        badgeUtil.unreadNoticeCount = unreadNoticesCount
    }

    fun showCompanySwitcher() {
        AccountSwitcherFragment().show(supportFragmentManager, COMPANY_SWITCHER_TAG)
    }

    /*
     * Review prompt
     */

    override fun signalReviewConduciveEvent(event: ReviewPromptEvent) {
        reviewPromptEventCounter.signalEvent(event, this)
    }

    /*
     * Chats
     */

    fun initChatRoomsLoading() {
        // Chats belong to company accounts; personal sign-ups have none to load.
        if (ProfileUtil.getProfile()?.isPersonalSignupUser() != false) return
        presenter.startRoomSummaries()
        // Passing the same function each time keeps repeated calls from stacking observers, as the
        // property's comment explains.
        matrixViewModel.roomSummariesLive()
            .observe(this, LoggedInContainerActivityKtSamObserver(onRoomSummariesChanged))
    }

    fun refreshChatList(listKind: ChatViewModel.ChatListKind) {
        // A null response leaves the cached chats unchanged.
        presenter.refreshChatList(listKind) { response ->
            response?.let { chatViewModel.updateChats(listKind, it) }
        }
    }

    /**
     * Drops the chat, notice and body & mind state of the profile being left, then loads the chats
     * of the profile now active. Safe to call off the main thread.
     */
    fun clearSessionViewModels() {
        matrixViewModel.clearData()
        chatViewModel.clearData()
        chatTempViewModel.clearData()
        noticeboardViewModel.clearData()
        bodyAndMindViewModel.resetAll()
        // Clearing can run on any thread, but the chat loading step is posted to the main thread.
        runOnUiThread { runInitChatRoomsLoading(this) }
    }

    override fun onAllChatsFetched(allChats: AllChats) {
        // Observers of allLoadedChats receive the fetched chats.
        chatViewModel.allLoadedChats.value = allChats
    }

    override fun onChatsFetchError(errorResponse: DfmErrorResponse) {
        // The error handler has already shown the message.
        chatViewModel.isChatLoading = false
    }

    override fun fetchLeadership(uuid: String) {
        presenter.fetchLeadership(uuid)
    }

    override fun onLeadershipListFetchSuccess(leaderShipResponse: AddLeaderShipResponse) {
        // The fetched leadership list reaches observers through ChatViewModel.
        chatViewModel.addLeaderShip.value = leaderShipResponse
    }

    override fun onLeadershipListFetchError(errorResponse: DfmErrorResponse) {
        LayoutUtil.simpleToast(errorResponse.errorMessage, this)
    }

    override fun notifyBusinessDirectory(allowed: Boolean) {
        // A refusal resets the flag, so a drawer opened later does not show the directory.
        if (allowed) onBusinessDirectoryLoaded() else isDirectoryHaveLoaded = false
    }

    override fun onBusinessDirectoryLoaded() {
        // The flag is set before the drawer refreshes, so its adapter sees the directory as
        // loaded.
        isDirectoryHaveLoaded = true
        // A drawer already on screen lists the directory straight away.
        (supportFragmentManager.fragments.lastOrNull() as? DrawerFragment)
            ?.takeIf { it.isResumed }
            ?.setupAdapter()
    }

    override fun onAllProfileUnreadsUpdated(unreads: Map<Int, Int>) {
        (supportFragmentManager.findFragmentByTag(COMPANY_SWITCHER_TAG) as? AccountSwitcherFragment)
            ?.onAllProfileUnreadsUpdated(unreads)
        // Counts are keyed by profile id, and an active profile with no entry counts as 0.
        updateUnreadNoticeCount(unreads[ProfileUtil.getActiveProfileId()] ?: 0)
    }

    /*
     * Surveys and company links
     */

    override fun onSurveyAvailable(surveyModel: Survey) {
        // Surveys of the other pages wait until their tab is opened.
        if (SurveyRoutes.showSurvey(SurveyPage.Quotes)) {
            pushFragment(SurveyFragment(surveyModel), FragmentTransition.withCrossFade())
        }
    }

    override fun loadSurveyAvailableByNotification(surveyModel: Survey) {
        // The notification path skips the page check that onSurveyAvailable applies.
        pushFragment(SurveyFragment(surveyModel), FragmentTransition.withCrossFade())
    }

    override fun onCompanyDetailsReceived(response: CompanyDetailResponse) {
        // Details that arrive without a stored company uuid are ignored.
        val companyUuid = companyUuidForQrOrUniversalLink ?: return
        pushFragment(
            CompanyWelcomeFragment.newInstance(response, companyUuid),
            FragmentTransition.withCrossFade()
        )
    }

    /**
     * A failed company lookup is ignored, and no welcome screen appears.
     */
    override fun onCompanyDetailsError() = Unit

    /*
     * Emoji picker
     */

    fun addEmojiPickerListener(listener: (EmojiViewItem) -> Unit) {
        // Each call replaces the earlier listener, so only the latest caller receives picks.
        emojiPickerView.setOnEmojiPickedListener { listener(it) }
    }

    /**
     * Slides the picker up, then fades in the overlay that closes it on a tap.
     */
    fun showEmojiPicker(onAnimationEnd: () -> Unit) {
        emojiPickerView.visible()
        // The picker moves from one full height below its place, given by the last pair (1f to
        // 0f), up to its place.
        val animation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f
        )
        animation.duration = EMOJI_PICKER_ANIMATION_DURATION
        animation.setAnimationListener(EmojiPickerShowListener(onAnimationEnd, this))
        emojiPickerView.startAnimation(animation)
    }

    fun hideEmojiPicker(onAnimationEnd: () -> Unit = HideEmojiPickerNoOp) {
        // The overlay fades while the picker slides down by its own height.
        emojiPickerViewOverlay.fadeOut()
        val animation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f
        )
        animation.duration = EMOJI_PICKER_ANIMATION_DURATION
        // The hide listener receives the picker view as well as the callback.
        animation.setAnimationListener(EmojiPickerHideListener(emojiPickerView, onAnimationEnd))
        emojiPickerView.startAnimation(animation)
    }

    /*
     * Account
     */

    /**
     * Refreshes the stored profile and company theme from the server. A failure keeps the stored
     * ones.
     */
    private fun checkForProfileUpdates() {
        RegistrationRoutes.fetchCurrentUserInfo(
            lifecycleScope,
            { context, response ->
                val registerResponse = response as? RegisterResponse ?: return@fetchCurrentUserInfo
                val database = DatabaseSingleton.getInstance(applicationContext)
                ProfileUtil.updateProfileFromResponse(context, database, registerResponse, true)
                ThemeUtil.updateThemeDataFromResponse(context, database, registerResponse)
            },
            { },
            CheckForProfileUpdatesErrorHandler
        )
    }

    /**
     * Registers this device's push token when it is not the one last sent to the server.
     */
    private fun checkForUnsentFirebaseToken() {
        DfmFirebaseMessagingService.getDeviceTokenAsync { token ->
            if (token != null && token != DfmFirebaseMessagingService.lastTokenSyncedWithApi) {
                RegistrationRoutes.registerDeviceToken(
                    lifecycleScope,
                    token,
                    UpdateLastTokenSyncedAction(token),
                    CheckForUnsentFirebaseTokenNoOp
                )
            }
        }
    }

    private fun sendEmployeeTimezone() {
        // Without a login token nothing is sent. The zone goes as an ID such as "Europe/London".
        val loginToken = ProfileUtil.getProfile()?.loginToken ?: return
        ProfileRoutes.sendEmployeeEnvironment(
            lifecycleScope,
            loginToken,
            TimeZone.getDefault().id,
            SendEmployeeTimezoneResponseHandler,
            SendEmployeeTimezoneErrorHandler
        )
    }

    override fun clearLoginAsync(clearData: Boolean): Job {
        // Entitlements and widget memory are cleared right away, before the profile data.
        clearUserEntitlements()
        // Widget memory is cleared before the profile data, which the returned Job clears before
        // the logged out container is started.
        DfmAppWidget.clearWidgetUpdateMemory()
        DfmAppWidgetHabitsAndGoals.clearWidgetUpdateMemory()
        val clearDataJob = ProfileUtil.clearAllLoginDataAsync(this, clearData)
        return lifecycleScope.launch {
            // Waits for the profile data to be cleared before the two-argument clearLoginAsync
            // runs.
            clearDataJob.join()
            clearLoginAsync(this@LoggedInContainerActivity, this@LoggedInContainerActivity)
        }
    }
}
