/*
 * Runs the first sign-up screen: a looping background video, a rotating review line, a staged
 * fade-in, and three entry buttons for a personal trial, a business account and a QR free trial.
 * Each button records a SignUpType and then checks strong-biometric readiness, stored tokens and a
 * saved cancelled flag. From those it either offers biometric login through a BiometricHandler,
 * prompts enrolment, or pushes that type's registration screen. Personal restores go through the
 * ChooseSignUp presenter and return through the ChooseSignUpView callbacks. Business and QR logins
 * go through BiometricsLogin and return through onSuccess, onError and restoreAccountError, which
 * walk the stored token list. Resume and pause start and stop the video and the review timer, and
 * onDestroyView releases the player.
 */
package com.telrero.dailyfixme.scenes.choosesignup

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG
import androidx.biometric.BiometricPrompt
import androidx.core.os.bundleOf

import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.ExtractorMediaSource
import com.google.android.exoplayer2.ui.PlayerControlView
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.RawResourceDataSource
import com.google.android.exoplayer2.util.Util
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.telrero.dailyfixme.api.interfaces.DfmErrorResponse
import com.telrero.dailyfixme.api.reponses.CompanyDetailResponse
import com.telrero.dailyfixme.api.responses.QuoteScheduleResponse
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.models.BiometricTokens
import com.telrero.dailyfixme.scenes.biometric.BiometricHandler
import com.telrero.dailyfixme.scenes.companywelcome.CompanyWelcomeFragment
import com.telrero.dailyfixme.scenes.configurereminders.NewUserConfigureRemindersFragment
import com.telrero.dailyfixme.scenes.container.ContainableFragment
import com.telrero.dailyfixme.scenes.container.ContainerAbstract
import com.telrero.dailyfixme.scenes.container.LoggedOutContainerActivity
import com.telrero.dailyfixme.scenes.registeraccount.RegisterAccountFragment
import com.telrero.dailyfixme.scenes.registerapp.RegisterAppFragment
import com.telrero.dailyfixme.scenes.scanqrcode.ScanQrCodeFragment
import com.telrero.dailyfixme.scenes.splashscreen.SplashScreenFragment
import com.telrero.dailyfixme.utils.EncryptedSharedPrefUtil
import com.telrero.dailyfixme.utils.FragmentTransition
import com.telrero.dailyfixme.utils.LanguageChoicesHelper
import com.telrero.dailyfixme.utils.LayoutUtil
import com.telrero.dailyfixme.utils.SharedPrefUtil
import com.telrero.dailyfixme.utils.fadeIn
import com.telrero.dailyfixme.utils.fadeOut
import com.telrero.dailyfixme.utils.gone
import com.telrero.dailyfixme.utils.visible
import com.telrero.dailyfixme.widgets.DfmSecondaryButton

/**
 * Value passed to every fadeIn call in the staged entrance.
 */
private const val ANIMATION_DELAY = 500L
/**
 * Milliseconds between one review finishing its fade-in and the next rotation starting.
 */
private const val REVIEW_DELAY = 5_000L

/**
 * BiometricPrompt error codes grouped together: negative button, system or user cancellation, and
 * no enrolled biometrics.
 */
val biometricsIgnoredErrors = listOf(
    BiometricPrompt.ERROR_NEGATIVE_BUTTON,
    BiometricPrompt.ERROR_CANCELED,
    BiometricPrompt.ERROR_USER_CANCELED,
    BiometricPrompt.ERROR_NO_BIOMETRICS
)

class ChooseSignUpFragment : ContainableFragment(), ChooseSignUpView, BiometricsView {

    private lateinit var biometricHandler: BiometricHandler
    private lateinit var meLogo: ImageView
    private lateinit var mainText: TextView
    private lateinit var reviewText: TextView
    private lateinit var reviewContainer: LinearLayout
    private lateinit var startTrialButton: DfmSecondaryButton
    private lateinit var businessButton: DfmSecondaryButton
    private lateinit var scanQrButton: DfmSecondaryButton
    private lateinit var extraText: TextView
    private lateinit var playerView: PlayerView
    // Null until prepareVideo runs; playVideo and stopVideo do nothing while it is null.
    private var player: Player? = null
    private lateinit var presenter: ChooseSignUpPresenter
    private lateinit var biometricsPresenter: BiometricsLogin
    // Flow chosen by the last button press; the enrolment result and biometric callbacks read it
    // later to pick where to go.
    private var type: SignUpType = SignUpType.PERSONAL
    private lateinit var progressBar: ProgressBar
    // True only during a personal account restore; isPreventingNavigation reports it to block
    // navigation meanwhile.
    private var isLoading = false

    override val layoutId = R.layout.choose_signup_fragment
    override val rootLayoutId = R.id.choose_signup_fragment
    override val isRootFragment = true

    // Returns null when the host is any other activity, and callers then skip their work.
    private fun getParentActivity(): LoggedOutContainerActivity? {
        return activity as? LoggedOutContainerActivity
    }

    // These getters use distinct JVM names so they do not clash with the accessors Kotlin
    // generates for the overridden properties.
    @JvmName("layoutIdValue") fun getLayoutId() = layoutId
    @JvmName("rootLayoutIdValue") fun getRootLayoutId() = rootLayoutId
    @JvmName("isRootFragmentValue") fun isRootFragment() = isRootFragment

    // Maps view ids to theme styles; the setter below can replace the whole map.
    override var themedElements =
        mapOf(
            R.id.cs_text_main to ViewTheme.TEXT_GLOWING_HEADER,
            R.id.cs_start_trial_button to ViewTheme.DFM_TEXT_BUTTON_SIGN_UP_GET_STARTED,
            R.id.cs_business_button to ViewTheme.DFM_TEXT_BUTTON_SIGN_UP,
            R.id.cs_scan_qr_button to ViewTheme.DFM_TEXT_BUTTON_SIGN_UP,
        )

    @JvmName("themedElementsValue") fun getThemedElements() = themedElements

    @JvmName("setThemedElementsValue") fun setThemedElements(elements: Map<Int, ViewTheme>) {
        themedElements = elements
    }

    override fun isPreventingNavigation(): Boolean {
        return isLoading
    }

    // Both presenters are built here; if the host is not a LoggedOutContainerActivity it returns
    // before building them.
    override fun onEarlyCreateView(view: View, container: ViewGroup?) {
        val activity = getParentActivity() ?: return

        presenter = ChooseSignUp(this, activity)
        biometricsPresenter = BiometricsLoginImpl(this)

        (getActivity() as? LoggedOutContainerActivity)?.removeCompanySignupTheme()
    }

    // The three button helpers also attach the click listeners that drive sign-up.
    override fun setupButtons(view: View) {
        meLogo = view.findViewById(R.id.me_logo)
        mainText = view.findViewById(R.id.cs_text_main)
        extraText = view.findViewById(R.id.cs_text_extra)
        reviewContainer = view.findViewById(R.id.review_container)
        reviewText = view.findViewById(R.id.cs_text_review)
        startTrialButton = startTrialButton(view)
        businessButton = businessButton(view)
        scanQrButton = scanQrButton(view)
        playerView = view.findViewById(R.id.playerView)
        progressBar = view.findViewById(R.id.progress)
    }

    override fun onLateCreateView(view: View, container: ViewGroup?) {
        super.onLateCreateView(view, container)
        // Video and reviews must be prepared before sequentialFadeIn, because its last step calls
        // startReviews, which needs reviewRunnable to be assigned.
        prepareVideo()
        prepareReviews()

        // Start animations here
        sequentialFadeIn()

        defaultLanguages()

        // When the screen was opened through newInstance, it jumps straight to the company welcome
        // screen. Both the uuid and the company details must be present for that to happen.
        arguments?.let { args ->
            val companyUuid = args.getString("freeTrialCompanyUuid") ?: return@let
            val companyDetailsResponse = CompanyWelcomeFragment.getCompanyDetailsFromBundle(
                arguments
            ) ?: return@let
            // The arguments are cleared before pushing, so a later view creation does not push the
            // welcome screen again.
            arguments?.clear()
            pushFragmentCallback(
                CompanyWelcomeFragment.newInstance(companyDetailsResponse, companyUuid),
                FragmentTransition.Factory.withCrossFade()
            )
        }
    }

    // Assigned in prepareReviews; startReviews and onPause both use it.
    private lateinit var reviewRunnable: Runnable
    // Bound to the main looper so review text changes run on the UI thread.
    private val handler = Handler(Looper.getMainLooper())

    override fun onDestroyView() {
        super.onDestroyView()
        releaseVideo()
    }

    // Chained timing: the logo comes first, then the main and extra text start together. The
    // review container follows the extra text, then all three buttons fade in at once, and finally
    // the review rotation starts.
    private fun sequentialFadeIn() {
        meLogo.fadeIn(ANIMATION_DELAY) { // Frame 1: Logo
            mainText.fadeIn(ANIMATION_DELAY) // Frame 2: Main Text

            extraText.fadeIn(ANIMATION_DELAY) { // Frame 3: Extra Text
                reviewContainer.fadeIn(ANIMATION_DELAY) { // Frame 4: Review Container
                    startTrialButton.fadeIn(ANIMATION_DELAY) // Frame 5: Trial Button
                    businessButton.fadeIn(ANIMATION_DELAY) // Frame 6: Business Button
                    scanQrButton.fadeIn(ANIMATION_DELAY) // Frame 7: Scan QR Button

                    startReviews() // Launch review rotation at the end
                }
            }
        }
    }

    // Declared as a field so it is registered during construction, which registerForActivityResult
    // requires. On RESULT_OK it saves tokens through the current biometricHandler and continues
    // with biometric login for the current type. Any other result shows a toast and falls back to
    // that type's registration screen.
    private val biometricEnrollLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                biometricHandler.saveTokens()
                handleBiometricsLogin(type)
            } else {
                val errorMessage = getString(R.string.pin_biometric_registration_failed)
                LayoutUtil.simpleToast(errorMessage, requireActivity())
                when (type) {
                    SignUpType.PERSONAL -> {
                        (activity as? LoggedOutContainerActivity)?.setSignUpProgress(
                            LoggedOutContainerActivity.SignupProgress.RegisterAccount
                        )
                        pushFragmentCallback(
                            RegisterAccountFragment(), FragmentTransition.Factory.withCrossFade()
                        )
                    }

                    SignUpType.BUSINESS -> loadRegisterAppFragment()
                    SignUpType.QR_FREE_TRIAL -> loadScanQrFragment()
                }
            }
        }

    // On API 30 and later this opens enrolment limited to strong biometrics; older versions open
    // the general security settings. Both results return to biometricEnrollLauncher.
    private fun biometricEnrollment() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val enrollIntent = Intent(Settings.ACTION_BIOMETRIC_ENROLL).apply {
                putExtra(
                    Settings.EXTRA_BIOMETRIC_AUTHENTICATORS_ALLOWED,
                    BIOMETRIC_STRONG
                )
            }
            biometricEnrollLauncher.launch(enrollIntent)
        } else {
            val enrollIntent = Intent(Settings.ACTION_SECURITY_SETTINGS)
            biometricEnrollLauncher.launch(enrollIntent)
        }
    }

    // INVISIBLE hides the sign-up progress indicator but keeps its layout space.
    fun loadRegisterAppFragment() {
        (activity as? LoggedOutContainerActivity)?.toggleSignUpProgressVisibility(View.INVISIBLE)
        pushFragmentCallback(
            RegisterAppFragment(),
            FragmentTransition.Factory.withCrossFade()
        )
    }

    // Marks the container as being in a quick QR sign-up before hiding progress and showing the
    // scanner.
    private fun loadScanQrFragment() {
        (activity as? LoggedOutContainerActivity)?.let { activity ->
            activity.startQROrUniversalLinkSignup(isQuickSignUp = true)
            activity.toggleSignUpProgressVisibility(View.INVISIBLE)
        }
        pushFragmentCallback(
            ScanQrCodeFragment(),
            FragmentTransition.Factory.withCrossFade()
        )
    }

    // Business and QR log in with the first stored token, and a failure moves on through onError.
    // The personal flow restores with the personal token and does nothing when no token or host is
    // available.
    private fun handleBiometricsLogin(type: SignUpType) {
        when (type) {
            SignUpType.BUSINESS, SignUpType.QR_FREE_TRIAL -> {
                val activity = activity as? ContainerAbstract ?: return
                biometricsPresenter.biometricsLogin(activity, EncryptedSharedPrefUtil.tokens[0])
            }

            else -> {
                getParentActivity()?.let { activity ->
                    EncryptedSharedPrefUtil.getPersonalToken()?.let { token ->
                        presenter.fetchUser(activity, token)
                    }
                }
            }
        }
    }

    // The player loops the bundled raw video but does not play until playVideo sets playWhenReady
    // in onResume.
    private fun prepareVideo() {
        val videoUri = RawResourceDataSource.buildRawResourceUri(R.raw.splashscreen_video)
        val dataSourceFactory =
            DefaultDataSourceFactory(requireContext(), Util.getUserAgent(requireContext(), "ExoPlayerInfo"))
        val videoSource = ExtractorMediaSource.Factory(dataSourceFactory)
            .setExtractorsFactory(DefaultExtractorsFactory())
            .createMediaSource(videoUri)

        player = ExoPlayerFactory.newSimpleInstance(requireContext()).apply {
            repeatMode = Player.REPEAT_MODE_ALL
            prepare(videoSource, false, false)
        }

        playerView.player = player

        // Prevent the playback controls from showing
        playerView.controllerAutoShow = false
        playerView.hideController()

        // Hide the controller whenever it becomes visible
        playerView.setControllerVisibilityListener(PlayerControlView.VisibilityListener { visibility ->
            if (visibility == View.VISIBLE) {
                playerView.hideController()
            }
        })
    }

    // Releases the player through the view and detaches it, so the view holds no released player.
    private fun releaseVideo() {
        playerView.player?.release()
        playerView.player = null
    }

    // The review array must have at least one entry, because entry 0 is shown immediately. Each
    // rotation fades out, swaps the text and fades in, and only then schedules the next rotation,
    // so the delay counts from the end of the fade. With three reviews the order is 0, 1, 2, 0.
    private fun prepareReviews() {
        val reviews = resources.getStringArray(R.array.signup_reviews)
        var currentIndex = 0

        reviewText.text = reviews[currentIndex]

        reviewRunnable = Runnable {
            reviewContainer.fadeOut {
                currentIndex++
                if (currentIndex >= reviews.size) currentIndex = 0
                reviewText.text = reviews[currentIndex]
                reviewContainer.fadeIn {
                    handler.postDelayed(reviewRunnable, REVIEW_DELAY)
                }
            }
        }
    }

    // The restore prompt is requested once the view exists, using the presenter built in
    // onEarlyCreateView and the container's own presenter.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getParentActivity()?.let { activity ->
            presenter.promptRestoreIfSuitable(
                activity, activity.presenter
            )
        }
    }

    // Example trace: biometrics ready, personal token present and not cancelled gives the
    // biometric login option. The same case with the cancelled flag set gives the register screen.
    // Biometrics not ready with a token gives an enrolment prompt, and no token gives the register
    // screen.
    private fun startTrialButton(view: View): DfmSecondaryButton {
        return view.findViewById<DfmSecondaryButton>(R.id.cs_start_trial_button).apply {
            setOnClickListener {
                type = SignUpType.PERSONAL
                val containerAbstract = getParentActivity() ?: return@setOnClickListener
                val canAuthenticate = BiometricManager.from(containerAbstract).canAuthenticate(
                    BIOMETRIC_STRONG
                )
                if (canAuthenticate == BiometricManager.BIOMETRIC_SUCCESS) {
                    val token = EncryptedSharedPrefUtil.getPersonalToken()
                    if (!token.isNullOrEmpty()) {
                        if (!SharedPrefUtil.loadBoolean("BIOMETRIC_REGISTRATION_CANCELLED")) {
                            setPersonalBiometricHandler()
                            biometricHandler.showBiometricLoginOption(business = false)
                        } else {
                            (activity as? LoggedOutContainerActivity)?.setSignUpProgress(
                                LoggedOutContainerActivity.SignupProgress.RegisterAccount
                            )
                            pushFragmentCallback(
                                RegisterAccountFragment(),
                                FragmentTransition.Factory.withCrossFade()
                            )
                        }
                        return@setOnClickListener
                    }
                }
                // Reached when biometrics are not ready, or when they are ready but there is no
                // personal token.
                val token = EncryptedSharedPrefUtil.getPersonalToken()
                if (!token.isNullOrEmpty()) {
                    setPersonalBiometricHandler()
                    biometricHandler.usersTokenSaveButPromptToEnroll(business = false)
                } else {
                    (activity as? LoggedOutContainerActivity)?.setSignUpProgress(
                        LoggedOutContainerActivity.SignupProgress.RegisterAccount
                    )
                    pushFragmentCallback(
                        RegisterAccountFragment(),
                        FragmentTransition.Factory.withCrossFade()
                    )
                }
            }
        }
    }

    // Same decision as the personal button, but based on the stored token list, and the fallback
    // is RegisterAppFragment.
    private fun businessButton(view: View): DfmSecondaryButton {
        return view.findViewById<DfmSecondaryButton>(R.id.cs_business_button).apply {
            setOnClickListener {
                type = SignUpType.BUSINESS
                val activity = activity as? ContainerAbstract ?: return@setOnClickListener
                val canAuthenticate = BiometricManager.from(activity)
                    .canAuthenticate(BIOMETRIC_STRONG)

                if (canAuthenticate == BiometricManager.BIOMETRIC_SUCCESS
                    && EncryptedSharedPrefUtil.tokens.isNotEmpty()
                ) {
                    if (!SharedPrefUtil.loadBoolean("BIOMETRIC_REGISTRATION_CANCELLED")) {
                        setBiometricHandler()
                        biometricHandler.showBiometricLoginOption(business = true)
                    } else {
                        loadRegisterAppFragment()
                    }
                } else if (EncryptedSharedPrefUtil.tokens.isNotEmpty()) {
                    setBiometricHandler()
                    biometricHandler.usersTokenSaveButPromptToEnroll(business = true)
                } else {
                    loadRegisterAppFragment()
                }
            }
        }
    }

    // Same decision as the business button, but the fallback is the QR scanner.
    private fun scanQrButton(view: View): DfmSecondaryButton {
        return view.findViewById<DfmSecondaryButton>(R.id.cs_scan_qr_button).apply {
            setOnClickListener {
                type = SignUpType.QR_FREE_TRIAL
                val activity = activity as? ContainerAbstract ?: return@setOnClickListener
                val canAuthenticate = BiometricManager.from(activity)
                    .canAuthenticate(BIOMETRIC_STRONG)

                if (canAuthenticate == BiometricManager.BIOMETRIC_SUCCESS
                    && EncryptedSharedPrefUtil.tokens.isNotEmpty()
                ) {
                    if (!SharedPrefUtil.loadBoolean("BIOMETRIC_REGISTRATION_CANCELLED")) {
                        setBiometricHandler()
                        biometricHandler.showBiometricLoginOption(business = true)
                    } else {
                        loadScanQrFragment()
                    }
                } else if (EncryptedSharedPrefUtil.tokens.isNotEmpty()) {
                    setBiometricHandler()
                    biometricHandler.usersTokenSaveButPromptToEnroll(business = true)
                } else {
                    loadScanQrFragment()
                }
            }
        }
    }

    // The authenticated callback reads type when it fires rather than when the handler is built;
    // cancel goes to the QR scanner only for the QR flow.
    private fun setBiometricHandler() {
        biometricHandler = BiometricHandler(
            context = requireContext(),
            fragment = this,
            enrollBiometrics = {
                biometricEnrollment()
            },
            biometricAuthenticated = {
                handleBiometricsLogin(type)
            },
            biometricCanceled = {
                if (type == SignUpType.QR_FREE_TRIAL) {
                    loadScanQrFragment()
                } else {
                    loadRegisterAppFragment()
                }
            }
        )
    }

    override fun onAccountRestoreStarted() {
        // start spinner
        setLoadingState(true)
    }

    // A SplashScreenFragment follows once the device token has been registered after the restore.
    override fun onAccountRestored() {
        getParentActivity()?.pushFragment(
            fragment = SplashScreenFragment(true),
            transition = FragmentTransition.Factory.withCrossFade()
        )
    }

    // Clears the loading state so navigation is allowed again, then shows the server's error
    // message if a context is still attached.
    override fun onRestoreAccountFailure(err: DfmErrorResponse) {
        setLoadingState(false)
        context?.let {
            Toast.makeText(
                it,
                err.errorMessage,
                Toast.LENGTH_LONG
            ).show()
        }
    }

    // Personal handler: authentication restores through the presenter with the personal token, and
    // cancel goes to account registration. It is built only when the host is a
    // LoggedOutContainerActivity.
    private fun setPersonalBiometricHandler() {
        getParentActivity()?.let { activity ->
            biometricHandler = BiometricHandler(
                context = requireContext(),
                fragment = this,
                enrollBiometrics = {
                    enrollToBiometrics()
                },
                biometricAuthenticated = {
                    presenter.fetchUser(
                        activity, EncryptedSharedPrefUtil.getPersonalToken().toString()
                    )
                },
                biometricCanceled = {
                    (getActivity() as? LoggedOutContainerActivity)?.setSignUpProgress(
                        LoggedOutContainerActivity.SignupProgress.RegisterAccount
                    )
                    pushFragmentCallback(
                        RegisterAccountFragment(),
                        FragmentTransition.Factory.withCrossFade()
                    )
                }
            )
        }
    }

    // Follows the same API-level split as biometricEnrollment; both results return to
    // biometricEnrollLauncher.
    private fun enrollToBiometrics() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val enrollIntent = Intent(Settings.ACTION_BIOMETRIC_ENROLL).apply {
                putExtra(
                    Settings.EXTRA_BIOMETRIC_AUTHENTICATORS_ALLOWED,
                    BIOMETRIC_STRONG
                )
            }
            biometricEnrollLauncher.launch(enrollIntent)
        } else {
            // Go to general security settings for older versions
            val enrollIntent = Intent(Settings.ACTION_SECURITY_SETTINGS)
            biometricEnrollLauncher.launch(enrollIntent)
        }
    }

    // Reached from the Yes button of the presenter's restore dialog.
    override fun onFetchUser(loginToken: String) {
        getParentActivity()?.let { activity ->
            presenter.fetchUser(activity, loginToken)
        }
    }

    // Hides the spinner first, shows it again only when loading, and records the flag that
    // isPreventingNavigation reads.
    private fun setLoadingState(isLoading: Boolean) {
        progressBar.gone()
        if (isLoading) {
            progressBar.visible()
        }
        this.isLoading = isLoading
    }

    override fun onResume() {
        super.onResume()
        playVideo()
        // Restarts the video and the review timer; the container is told this is not a quick
        // sign-up, while loadScanQrFragment reports a quick one.
        startReviews()

        getParentActivity()?.startQROrUniversalLinkSignup(isQuickSignUp = false)
    }

    // Removing before posting keeps a single pending rotation, since both sequentialFadeIn and
    // onResume call this.
    private fun startReviews() {
        handler.removeCallbacks(reviewRunnable)
        handler.postDelayed(reviewRunnable, REVIEW_DELAY)
    }

    // Pauses the video and cancels any pending review rotation.
    override fun onPause() {
        super.onPause()
        stopVideo()
        handler.removeCallbacks(reviewRunnable)
    }

    // playWhenReady is only written when it differs from the wanted value.
    private fun playVideo() {
        player?.let {
            if (!it.playWhenReady) it.playWhenReady = true
        }
    }

    private fun stopVideo() {
        player?.let {
            if (it.playWhenReady) it.playWhenReady = false
        }
    }

    // Pads the scrolling content by the top inset; it does nothing when the root view or that
    // child is missing.
    override fun applyWindowInsets() {
        val parent = rootView?.findViewById<ViewGroup>(R.id.scrolling_content) ?: return
        parent.setPadding(0, LayoutUtil.insetTop, 0, 0)
    }

    private fun defaultLanguages() {
        LanguageChoicesHelper.clearLanguageSelection()
    }

    // After the first stored token logs in, every remaining token is synced. Example: three tokens
    // sync indexes 1 and 2; a single token syncs nothing.
    override fun onSuccess() {
        val activity = activity as? ContainerAbstract ?: return
        val mutableList = EncryptedSharedPrefUtil.tokens.toMutableList()
        val size = mutableList.size
        if (size > 1) {
            for (tokens in mutableList.subList(1, size)) {
                biometricsPresenter.syncOtherProfile(activity, tokens)
            }
        }
    }

    // With exactly one token left, a failure hides the spinner, clears the tokens, shows a toast
    // and opens app registration. Otherwise the failed first token is dropped and saved, and login
    // retries with the new first. Example: [A, B, C] fails on A, is saved as [B, C], and B is
    // tried next.
    override fun onError() {
        val activity = activity as? ContainerAbstract ?: return
        val mutableList = EncryptedSharedPrefUtil.tokens.toMutableList()
        if (mutableList.size == 1) {
            onLoad(false)
            EncryptedSharedPrefUtil.clearTokens()
            getParentActivity()?.let { containerAbstract ->
                LayoutUtil.simpleToast(
                    getString(R.string.pin_biometric_fail),
                    containerAbstract
                )
            }
            loadRegisterAppFragment()
        } else {
            mutableList.removeAt(0)
            EncryptedSharedPrefUtil.tokens = mutableList
            biometricsPresenter.biometricsLogin(activity, EncryptedSharedPrefUtil.tokens[0])
        }
    }

    // Removes the matching token set by equality; when none remain, storage is cleared instead of
    // being saved as an empty list.
    override fun restoreAccountError(tokens: BiometricTokens) {
        val mutableList = EncryptedSharedPrefUtil.tokens.toMutableList()
        mutableList.remove(tokens)
        if (mutableList.isEmpty()) {
            EncryptedSharedPrefUtil.clearTokens()
        } else {
            EncryptedSharedPrefUtil.tokens = mutableList
        }
    }

    // Toggles only the spinner; unlike setLoadingState, it does not change isLoading.
    override fun onLoad(show: Boolean) {
        progressBar.gone()
        if (show) {
            progressBar.visible()
        }
    }

    // A QuoteScheduleResponse leads to the splash screen; any other response leads to reminder
    // setup for a new user.
    override fun onScheduleLoadSucceeded(response: DfmApiResponse) {
        when (response) {
            is QuoteScheduleResponse -> {
                getParentActivity()?.pushFragment(
                    fragment = SplashScreenFragment(true),
                    transition = FragmentTransition.Factory.withCrossFade()
                )
            }

            else -> {
                (activity as? LoggedOutContainerActivity)?.pushFragment(
                    fragment = NewUserConfigureRemindersFragment(),
                    transition = FragmentTransition.Factory.withCrossFade()
                )
            }
        }
    }

    companion object {
        /**
         * onLateCreateView reads the uuid key directly and the details through
         * CompanyWelcomeFragment; both are needed before the welcome screen is pushed.
         */
        fun newInstance(
            companyDetails: CompanyDetailResponse,
            companyUuid: String
        ): ChooseSignUpFragment {
            return ChooseSignUpFragment().apply {
                arguments = bundleOf(
                    "freeTrialCompanyDetails" to companyDetails,
                    "freeTrialCompanyUuid" to companyUuid
                )
            }
        }
    }
}
