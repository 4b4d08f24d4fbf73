// The start: launches the app under Robolectric (its host) from its launcher, with the backend
// stand-in running, and prints what the first screen shows. Run it with the README's start command.
package dailyfixme.host

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val server = Host.startServer()
        val activity = Host.launch().get()
        var screen: Any? = null
        Host.settle(30_000) {
            val top = Host.topFragment(activity)
            screen = top
            top != null && top.javaClass.simpleName != "SplashScreenFragment" || activity.isFinishing
        }
        val shown = Host.nextActivity(activity) ?: activity
        Host.run(1_000)
        println("First screen: ${Host.topFragment(shown)?.javaClass?.simpleName ?: shown.javaClass.simpleName}")
        Host.visibleTexts(shown.window.decorView).forEach { println("  $it") }
        server.stop()
    }
}
