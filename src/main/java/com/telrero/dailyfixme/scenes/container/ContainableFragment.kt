package com.telrero.dailyfixme.scenes.container

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.google.android.material.snackbar.Snackbar
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.models.Theme
import com.telrero.dailyfixme.scenes.DfmThemeableView
import com.telrero.dailyfixme.scenes.interstitial.Interstitial
import com.telrero.dailyfixme.utils.AlertDialogUtil
import com.telrero.dailyfixme.utils.FragmentTransition
import com.telrero.dailyfixme.utils.LanguageLoader
import com.telrero.dailyfixme.utils.LayoutUtil
import com.telrero.dailyfixme.utils.ThemeUtil
import com.telrero.dailyfixme.utils.toDp

/**
 * The root fragment to extend out of when creating a screen of the app.
 */
@Suppress("LeakingThis")
abstract class ContainableFragment : Fragment(), DfmThemeableView {

    protected var rootView: View? = null // this will be assigned from [onViewCreated]
    val root: View?
        get() = rootView

    protected open var languageTagged: String? = null

    /**
     * ---------------------------------- STATIC PROPERTIES ----------------------------------
     */
    /**
     * Static method to wrap the creation of the class of this [fragmentPath] to allow
     * for a general way to create a ContainableFragment, in a try/catch, using the [fragmentPath]
     */
    companion object {

        /**
         * The delay in milliseconds before fading in elements.
         */
        const val FADE_IN_ELEMENTS_ANIMATION_DELAY: Long = 500L

        /**
         * Create a [ContainableFragment] from a fully qualified class name of a host [ContainableFragment]
         * class, as a [String].
         */
        fun createContainableFragmentFromString(fragmentPath: String?): ContainableFragment? {
            try {
                // A null path becomes an empty class name, so Class.forName throws and null is
                // returned instead of a NullPointerException. The class needs a public no-argument
                // constructor; any exception while loading or creating it is printed and yields
                // null.
                val fragmentInstance = Class.forName(fragmentPath ?: "").newInstance()
                // A class that loads but is not a ContainableFragment also yields null rather than
                // failing a cast.
                return if (fragmentInstance is ContainableFragment)
                    fragmentInstance
                else null
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }
    }

    /**
     * Override this to handle the undo action of the snackbar shown by [showSnackbar].
     */
    protected open fun handleUndoAction() {}

    /**
     * Override this to return true, if this fragment should be preventing the navigation
     * controller, of the host container this is functioning from, from navigating back
     * to the previous activity/fragment when the user hits the back button.
     */
    open fun isPreventingNavigation(): Boolean {
        return false
    }

    /**
     * Called when the navigation was prevented; [backAction] performs the prevented navigation.
     */
    open fun onNavigationWasPrevented(backAction: () -> Unit) {}

    /**
     * The function called when [onCreateView] is called.
     * Good and clean practice to put service-like functions to setup the UI of the
     * [Fragment] here to keep [onCreateView]'s code less cluttered and forgettable.
     */
    protected open fun setupUI() {}

    /**
     * Override this function to cache the UI elements for later use.
     */
    protected open fun cacheElements(view: View) {}

    /**
     * Override this to remove any cached references in this container. [removeCache] gets called
     * when the snackbar shown by [showSnackbar] is dismissed.
     */
    protected open fun removeCache() {}

    /**
     * Override this and put your button setups inside this function instead of [setupUI]
     * for the sake of better management of codes.
     */
    protected open fun setupButtons(view: View) {}

    /**
     * A function to override to perform any additional setup of this fragment's view before
     * the standard methods get called. Use this method to set additional variables for utilization
     * by [applyTheme] and [setupUI]
     */
    protected open fun onEarlyCreateView(view: View, container: ViewGroup?) {}

    /**
     * Function to override to perform any additional setups after standard methods
     * are executed. Use this to re-do any parts of the standard methods to override.
     */
    protected open fun onLateCreateView(view: View, container: ViewGroup?) {}

    /**
     * The defined [layoutId] returned from the implementer.
     */
    protected abstract val layoutId: Int

    open fun checkAndRequestPermission() {
        val permission = Manifest.permission.READ_EXTERNAL_STORAGE
        if (ContextCompat.checkSelfPermission(requireContext(), permission)
            != PackageManager.PERMISSION_GRANTED
        ) {
            // The launcher is registered while the fragment is constructed, since
            // registerForActivityResult must be called before the fragment is created; nothing
            // here acts on the answer.
            requestPermissionLauncher.launch(permission)
        }
    }

    /**
     * ---------------------------------- PRIVATE MEMBERS ----------------------------------
     */
    /**
     * Launcher requesting a single permission; the result is ignored.
     */
    private val requestPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { }

    fun isRecordAudioGranted(): Boolean {
        val permission = Manifest.permission.RECORD_AUDIO
        return ContextCompat.checkSelfPermission(
            requireContext(),
            permission
        ) == PackageManager.PERMISSION_GRANTED
    }

    open fun checkAndRequestForAudioPermission(
        reqPermission: ActivityResultLauncher<String>,
        renderDetail: (allow: Boolean) -> Unit
    ) {
        // When already granted, renderDetail(true) runs at once with no dialog. On Yes only the
        // request is launched, so the result must be handled by the callback of reqPermission; on
        // No renderDetail(false) runs.
        if (!isRecordAudioGranted()) {
            AlertDialogUtil.show(
                context = requireContext(),
                title = getString(R.string.audio_permission_required),
                message = getString(R.string.this_app_needs_audio_permission_to_record_audio_to_show_the_visualizer),
                positiveText = getString(R.string.fbd_a_yes),
                positiveListener = { di, _ ->
                    di.dismiss()
                    reqPermission.launch(Manifest.permission.RECORD_AUDIO)
                },
                negativeText = getString(R.string.fbd_a_no),
                negativeListener = { di, _ ->
                    di.dismiss()
                    renderDetail(false)
                }
            )
        } else {
            renderDetail(true)
        }
    }

    /**
     * ---------------------------------- FUNCTIONS ----------------------------------
     */

    /**
     * Applies the window insets as margins of the root view.
     */
    open fun applyWindowInsets() {
        // Only margin layout params take the insets; with no view, no params or other params,
        // nothing changes. Example: insetBottom 48 and appNavbarHeight 56 give a 104 px bottom
        // margin.
        rootView?.layoutParams?.run {
            if (this is ViewGroup.MarginLayoutParams) {
                this.setMargins(0, LayoutUtil.insetTop, 0,
                    LayoutUtil.insetBottom + LayoutUtil.appNavbarHeight
                )
            } else null
        } ?: return
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // rootView is set here rather than in onCreateView, so root stays null until the view is
        // created; applyWindowInsets, called next through onRegainFocus, needs it.
        rootView = view
        // Runs the same navbar, banner and insets setup used when focus is regained, with no saved
        // state.
        onRegainFocus(null)
    }

    override fun applyTheme(rootView: View, theme: Theme) {
        ThemeUtil.applyTheme(rootView, themedElements, theme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // With attachToRoot false the inflated layout is returned and the fragment manager adds it
        // to the container; if an override makes it true, inflate returns the container instead.
        val view = inflater.inflate(layoutId, container, attachToRoot)
        // Order matters: the early hook runs before theming so it can set fields that applyTheme
        // and setupUI read, cacheElements runs before setupButtons and setupUI so both can use the
        // cached views, and onLateCreateView runs last so it can redo any standard step.
        onEarlyCreateView(view, container)
        applyTheme(view)
        cacheElements(view)
        setupButtons(view)
        setupUI()
        onLateCreateView(view, container)
        return view
    }

    /**
     * Outside a ContainerAbstract host the navbar and banner flags are not passed on, but the
     * insets are still applied.
     */
    open fun onRegainFocus(savedInstanceState: Bundle?) {
        (activity as? ContainerAbstract)
            ?.setActivityForegroundVisibility(showsNavbar, showsAdBanner)
        this.applyWindowInsets()
    }

    fun pushFragmentCallback(fragment: Fragment, transition: FragmentTransition?) {
        (activity as? ContainerAbstract)?.pushFragment(fragment, transition)
    }

    fun showSnackbar(message: String) {
        // requireView throws if this runs before the view exists or after it is destroyed.
        val snackbar = Snackbar.make(requireView(), message, Snackbar.LENGTH_LONG)
            .setAction(getString(R.string.undo)) { handleUndoAction() }
            .addCallback(object : Snackbar.Callback() {
                override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                    // Runs on every dismissal, including after undo is tapped, so removeCache
                    // follows handleUndoAction.
                    removeCache()
                }
            })
        // This cast assumes the snackbar view uses margin params. The 50 dp is added to the
        // existing bottom margin of this new snackbar.
        snackbar.view.layoutParams = (snackbar.view.layoutParams
                as ViewGroup.MarginLayoutParams).apply {
            bottomMargin += 50.toDp(requireContext())
        }
        snackbar.show()
    }

    /**
     * Pushes the [Interstitial] over this fragment with a cross fade transition.
     */
    fun overlayFragment(frag: Interstitial) {
        pushFragmentCallback(frag, FragmentTransition.Factory.withCrossFade())
    }

    /**
     * Shows the system bars when [showSystemUi] is true, otherwise hides them
     * in immersive fullscreen mode.
     */
    protected fun setSystemUiVisibility(showSystemUi: Boolean = true) {
        // Does nothing when the fragment has no activity.
        activity?.window?.apply {
            // Each branch sets one of the two fullscreen flags and clears the other, so both are
            // never left set.
            if (showSystemUi) {
                setFlags(
                    WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN
                )
                clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                decorView.systemUiVisibility = 0
            } else {
                setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
                )
                clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
                decorView.systemUiVisibility = 5894
            }
        } ?: return
    }

    fun calculateImageHeight(): Int {
        // Height is 70% of the width left after both side margins and one gap. Example: width
        // 1080, margin 32, gap 16 gives (1080 - 64 - 16) * 0.7 = 700 px.
        return ((resources.displayMetrics.widthPixels -
                resources.getDimensionPixelSize(R.dimen.article_screen_margin) * 2 -
                resources.getDimensionPixelSize(R.dimen.article_image_gap)) * 0.7f).toInt()
    }

    /**
     * ---------------------------------- OVERRIDDEN FUNCTIONS ----------------------------------
     */

    protected abstract val rootLayoutId: Int

    /**
     * Passed with showsAdBanner to the host each time onRegainFocus runs.
     */
    open val showsNavbar: Boolean = true

    open val showsAdBanner: Boolean = false

    /**
     * Read in onResume and onPause to add and remove FLAG_LAYOUT_NO_LIMITS.
     */
    open val showsFullscreen: Boolean = false

    protected open val attachToRoot: Boolean = false

    override fun onResume() {
        super.onResume()
        // Lets the window extend behind the system bars while this fragment wants fullscreen
        if (showsFullscreen) {
            requireActivity().window.setFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
            )
        }
    }

    override fun onPause() {
        super.onPause()
        // Restores the window layout limits set in onResume
        if (showsFullscreen) {
            requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }
    }

    open val isRootFragment: Boolean = false
    open val isInterstitial: Boolean = false
    protected open val themedElements: Map<Int, ViewTheme> = emptyMap()

    open fun switchProfileAndCloseAnySurvey() {

    }

    fun setTextValue(value: String, textView: TextView) {
        // With a language tag the text is set later, when the translation for this lifecycle
        // arrives; without one the raw value is set at once.
        languageTagged?.run {
            LanguageLoader.queueTranslation(lifecycle, this, value) {
                textView.text = it
            }
        } ?: textView.setText(value)
    }

}

val ContainableFragment.isPreventingNavigation: Boolean get() = isPreventingNavigation()
