// Stand-in for the device that hosts the app (Robolectric is its host here): it starts the backend
// stand-in, points the app's settings at it, does what the device does at app start that
// Robolectric leaves out (androidx.startup's provider), launches activities and lets the app's
// main thread and background work run until a screen settles.
package dailyfixme.host

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.startup.InitializationProvider
import com.telrero.dailyfixme.api.APIClient
import com.telrero.dailyfixme.scenes.container.LoggedOutContainerActivity
import com.telrero.dailyfixme.traits.IMAGE_SERVER_BYPASS_URL
import com.telrero.dailyfixme.traits.IMAGE_SERVER_URL
import com.telrero.dailyfixme.utils.FeatureFlagsLoader
import dailyfixme.server.StandInServer
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

object Host {
    private var startup = false

    /** Starts a backend stand-in and points the app at it (APIClient, flags file, images). */
    fun startServer(): StandInServer {
        val server = StandInServer().start()
        APIClient.baseUrl = server.baseUrl
        FeatureFlagsLoader.url = "${server.baseUrl}/features.json"
        IMAGE_SERVER_URL = "${server.baseUrl}/images/"
        IMAGE_SERVER_BYPASS_URL = "${server.baseUrl}/uploads/"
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
        Robolectric.buildActivity(LoggedOutContainerActivity::class.java, launcherIntent()).setup()

    /**
     * Runs the main looper and lets background threads work until [done] holds, advancing the
     * clock a little at a time (delays and animations), or fails after [timeoutMs] of real time.
     */
    fun settle(timeoutMs: Long = 15_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            if (done()) return
            if (System.currentTimeMillis() > end) throw AssertionError("the app did not settle in ${timeoutMs}ms")
            Thread.sleep(10)
        }
    }

    /** Lets the app run for a while without a condition. */
    fun run(ms: Long = 1_000) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
    }

    /** The top fragment of an activity's fragment container. */
    fun topFragment(activity: Activity): Fragment? =
        (activity as? FragmentActivity)?.supportFragmentManager?.fragments?.lastOrNull { it.isAdded }

    /** The activity that the app started last from [from], built and resumed like the system would. */
    fun nextActivity(from: Activity): Activity? {
        val intent = org.robolectric.Shadows.shadowOf(from).nextStartedActivity ?: return null
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().get()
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
}
