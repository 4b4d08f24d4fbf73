// Stand-in for the device that hosts the app (Robolectric is its host here): it starts the backend
// stand-in, points the app's settings at it, gives it mounted storage, a media store, a Downloads provider and a launcher
// that takes badge counts, does what the device does at app start that Robolectric leaves out
// (androidx.startup's provider), launches activities and shows their windows, and lets the app's main
// thread and background work run, frame by frame, until a screen settles.
package dailyfixme.host

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.startup.InitializationProvider
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.api.APIClient
import com.telrero.dailyfixme.scenes.container.LoggedInContainerActivity
import com.telrero.dailyfixme.scenes.container.LoggedOutContainerActivity
import com.telrero.dailyfixme.traits.IMAGE_SERVER_BYPASS_URL
import com.telrero.dailyfixme.traits.IMAGE_SERVER_URL
import com.telrero.dailyfixme.utils.FeatureFlagsLoader
import dailyfixme.server.StandInServer
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

object Host {
    private var startup = false

    /** The device's media store, where the app saves images. */
    lateinit var media: StandInMediaStore

    /** The activity launched or started last. */
    var current: Activity? = null

    /** Seeded company accounts (access code, password): the owner with every permission, a staff
     * member and a client. */
    val OWNER = "HW-EMMA" to "tides-2024"
    val STAFF = "HW-LIAM" to "quay-2024"
    val CLIENT = "HW-CHLOE" to "pier-2024"

    /** Starts a backend stand-in and points the app at it (APIClient, flags file, images). */
    fun startServer(): StandInServer {
        // -Dhost.log=true shows the app's Logcat
        if (System.getProperty("host.log") == "true") org.robolectric.shadows.ShadowLog.stream = System.out
        // a spinner tells its listener of a new selection on its next layout, as on a device (Robolectric's shadow tells it at once)
        System.setProperty("robolectric.useRealSpinnerSelection", "true")
        val server = StandInServer().start()
        APIClient.baseUrl = server.baseUrl
        FeatureFlagsLoader.url = "${server.baseUrl}/features.json"
        IMAGE_SERVER_URL = "${server.baseUrl}/images/"
        IMAGE_SERVER_BYPASS_URL = "${server.baseUrl}/uploads/"
        StandInKeyStore.install()
        // each test is a new process: the process-wide survey and the open database of an earlier
        // one are gone (its background work may still hold that database, so it is left open)
        com.telrero.dailyfixme.api.routes.SurveyRoutes.survey = null
        com.telrero.dailyfixme.database.DatabaseSingleton::class.java.getDeclaredField("instance")
            .apply { isAccessible = true }.set(null, null)
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED)
        media = Robolectric.setupContentProvider(StandInMediaStore::class.java, android.provider.MediaStore.AUTHORITY)
        Robolectric.setupContentProvider(StandInDownloads::class.java, "downloads")
        installLauncher()
        if (!startup) {
            Robolectric.setupContentProvider(InitializationProvider::class.java, "com.telrero.dailyfixme.androidx-startup")
            startup = true
        }
        return server
    }

    /** The launcher's intent: MAIN/LAUNCHER through the enabled alias. */
    fun launcherIntent(): Intent = Intent(Intent.ACTION_MAIN)
        .addCategory(Intent.CATEGORY_LAUNCHER)
        .setComponent(ComponentName(RuntimeEnvironment.getApplication(), "com.telrero.dailyfixme.DefaultAlias"))

    /** Starts the app from its launcher. */
    fun launch(): ActivityController<LoggedOutContainerActivity> =
        Robolectric.buildActivity(LoggedOutContainerActivity::class.java, launcherIntent()).setup().also { current = show(it.get()) }

    /** Shows a resumed activity's window, as the device's window manager does (Robolectric leaves windows
     * hidden, so what waits for the window to show, such as a Lottie animation, never runs), and draws
     * frames at the display's pace as the clock moves on (Robolectric otherwise moves the clock on at
     * each frame a shown window asks for, which never ends while something on screen animates). */
    private fun <T : Activity> show(activity: T): T = activity.also {
        org.robolectric.shadows.ShadowChoreographer.setPaused(true)
        (it.window.decorView.parent as android.view.ViewRootImpl).dispatchAppVisibility(true)
    }

    /** Runs what the main thread has to do now and the next frame (layout and drawing), as a device
     * does right after a user's action. */
    private fun frame() { ShadowLooper.idleMainLooper(FRAME_MS, TimeUnit.MILLISECONDS); draw() }

    /** Draws the shown window, as the display does (Robolectric has no surface to draw on, so what
     * moves only while drawn, such as a fragment's fade in or out, would never end). */
    private fun draw() {
        val view = current?.window?.decorView?.takeIf { it.width > 0 && it.height > 0 } ?: return
        view.draw(android.graphics.Canvas(android.graphics.Bitmap.createBitmap(view.width, view.height, android.graphics.Bitmap.Config.ARGB_8888)))
    }

    private const val FRAME_MS = 16L
    /** The system's short animation time (config_shortAnimTime), which the app's screen fades take. */
    private val SCREEN_CHANGE_MS get() = RuntimeEnvironment.getApplication().resources.getInteger(android.R.integer.config_shortAnimTime)

    /**
     * Runs the main looper and lets background threads work until [done] holds, advancing the
     * clock a little at a time (delays and animations), or fails after [timeoutMs] of real time.
     */
    fun settle(timeoutMs: Long = 15_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            draw()
            // a user acts once the screen has come in: the frames of a screen change run first
            if (done()) return repeat(SCREEN_CHANGE_MS / FRAME_MS.toInt() + 1) { frame() }
            if (System.currentTimeMillis() > end) throw AssertionError("the app did not settle in ${timeoutMs}ms; " +
                "top fragment: ${current?.let { topFragment(it) }}")
            Thread.sleep(10)
        }
    }

    /** Lets the app run for a while without a condition. */
    fun run(ms: Long = 1_000) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            draw()
            Thread.sleep(10)
        }
    }

    /** The screen on top of an activity's fragment container (dialogs over it aside). */
    fun topFragment(activity: Activity): Fragment? =
        (activity as? FragmentActivity)?.supportFragmentManager?.fragments?.lastOrNull { it.isAdded && it !is androidx.fragment.app.DialogFragment }

    /** The activity that the app started last from [from], built and resumed like the system would. */
    fun nextActivity(from: Activity): Activity? {
        val intent = org.robolectric.Shadows.shadowOf(from).nextStartedActivity ?: return null
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().get().also { current = show(it) }
    }

    /** The app's process is restored: the system makes the activity again from its saved state. */
    fun <T : Activity> restore(activity: T): T {
        val state = android.os.Bundle()
        (ShadowActivity::class.java.getDeclaredField("controller").apply { isAccessible = true }
            .get(shadowOf(activity)) as ActivityController<*>).pause().saveInstanceState(state).stop().destroy()
        return Robolectric.buildActivity(activity.javaClass, activity.intent).create(state).start()
            .restoreInstanceState(state).postCreate(state).resume().visible().get().also { current = it }
    }

    /** The texts that a view tree shows, in order. */
    fun visibleTexts(root: View): List<String> {
        val texts = mutableListOf<String>()
        fun walk(view: View) {
            if (view.visibility != View.VISIBLE) return
            if (view is TextView && view.text.isNotBlank()) texts += view.text.toString()
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(root)
        return texts
    }

    /** The first EditText in a view's tree (ValidatedTextInput and the like wrap one). */
    fun editText(view: View): EditText = when (view) {
        is EditText -> view
        is ViewGroup -> (0 until view.childCount).asSequence().mapNotNull { runCatching { editText(view.getChildAt(it)) }.getOrNull() }.first()
        else -> throw AssertionError("no text field in $view")
    }

    /** Types into the field with [id], as a user would. */
    fun type(activity: Activity, id: Int, text: String) {
        editText(activity.findViewById<View>(id)).setText(text)
        frame()
    }

    /** Taps the view with [id]. */
    fun tap(activity: Activity, id: Int) {
        val view = activity.findViewById<View>(id) ?: throw AssertionError("no view ${activity.resources.getResourceEntryName(id)} on screen")
        tap(view)
    }

    /** Taps a view: where it shows, the part of it that listens for taps (custom buttons listen on an inner label). */
    fun tap(view: View) {
        fun listening(v: View): View? = if (v.hasOnClickListeners()) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { listening(g.getChildAt(it)) } }
        (listening(view) ?: view).performClick()
        frame()
    }

    /** Picks item [position] of a spinner as a user does: the spinner takes it and tells its listener on its next layout. */
    fun select(spinner: android.widget.AdapterView<*>, position: Int) {
        spinner.setSelection(position)
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
    }

    /**
     * Signs in to a company account the way a user does (launcher → choose sign-up → "Email or
     * access code" → code and password → confirm) and returns the logged-in container on its
     * first tab.
     */
    fun signIn(account: Pair<String, String> = OWNER): LoggedInContainerActivity {
        val start = launch().get()
        settle { topFragment(start)?.javaClass?.simpleName == "ChooseSignUpFragment" }
        tap(start, R.id.cs_business_button)
        settle { topFragment(start)?.javaClass?.simpleName == "RegisterAppFragment" }
        type(start, R.id.code_input, account.first)
        type(start, R.id.password_input, account.second)
        tap(start, R.id.ra_confirm_button)
        var next: Activity? = null
        settle(30_000) {
            // the app offers biometric sign-in in a dialog: "not now"
            dialog()?.let { answer(it, android.content.DialogInterface.BUTTON_NEGATIVE) }
            next = nextActivity(start); next != null
        }
        val container = next as LoggedInContainerActivity
        settle(30_000) { topFragment(container) != null }
        return container
    }

    /** Installs an app that takes shared images (a messenger), as most devices have one. */
    fun installImageApp() {
        val messages = ComponentName("com.example.messages", "com.example.messages.Send")
        packages().addActivityIfNotPresent(messages)
        packages().addIntentFilterForActivity(messages,
            android.content.IntentFilter(Intent.ACTION_SEND).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataType("image/*") })
    }

    /** The launcher (home app) of the device, which takes ShortcutBadger's badge-count broadcasts. */
    const val LAUNCHER = "com.example.launcher"

    private fun installLauncher() {
        val packages = packages()
        val home = ComponentName(LAUNCHER, "$LAUNCHER.Home")
        val badges = ComponentName(LAUNCHER, "$LAUNCHER.BadgeReceiver")
        packages.addActivityIfNotPresent(home)
        packages.addIntentFilterForActivity(home, android.content.IntentFilter(Intent.ACTION_MAIN)
            .apply { addCategory(Intent.CATEGORY_HOME); addCategory(Intent.CATEGORY_DEFAULT) })
        packages.addReceiverIfNotPresent(badges)
        packages.addIntentFilterForReceiver(badges, android.content.IntentFilter("me.leolin.shortcutbadger.BADGE_COUNT_UPDATE")
            .apply { addAction("android.intent.action.BADGE_COUNT_UPDATE") })
    }

    /** The device's package manager, where the host installs other apps. */
    private fun packages() = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication().packageManager)

    /** The alert dialog on screen, if any. */
    fun dialog(): android.app.Dialog? =
        (org.robolectric.shadows.ShadowDialog.getLatestDialog())?.takeIf { it.isShowing }

    /** Presses a button of a dialog (DialogInterface.BUTTON_POSITIVE / _NEGATIVE). */
    fun answer(dialog: android.app.Dialog, which: Int) {
        when (dialog) {
            is androidx.appcompat.app.AlertDialog -> dialog.getButton(which).performClick()
            is android.app.AlertDialog -> dialog.getButton(which).performClick()
            else -> throw AssertionError("not an alert dialog: $dialog")
        }
        frame()
    }
}
