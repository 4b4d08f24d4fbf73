// Stand-in for the device's Play Store app, which the host lacks: for the tests that name these
// shadows in @Config(shadows = [...]), the Play libraries' factories hand out the libraries' own testing managers.
package dailyfixme.host

import android.app.Activity
import android.app.Application
import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.play.core.review.testing.FakeReviewManager
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

object StandInPlayStore {
    private class Store(val app: Application) {
        val updates = FakeAppUpdateManager(app)
        val reviewsLaunched = mutableListOf<Activity>()
    }

    private var store: Store? = null

    // each test has its own Application: its own store
    private fun store() = RuntimeEnvironment.getApplication().let { app -> store?.takeIf { it.app === app } ?: Store(app).also { store = it } }

    /** The app updates the store offers in this test (none until the test makes one available). */
    val updates: FakeAppUpdateManager get() = store().updates

    /** The activities that the in-app review flow was launched over in this test. */
    val reviewsLaunched: List<Activity> get() = store().reviewsLaunched

    @Implements(ReviewManagerFactory::class)
    class Reviews {
        companion object {
            /**
             * FakeReviewManager shows no review UI; this one also records the activity in
             * reviewsLaunched.
             */
            @JvmStatic @Implementation
            fun create(context: Context): ReviewManager = object : FakeReviewManager(context) {
                override fun launchReviewFlow(activity: Activity, reviewInfo: ReviewInfo): Task<Void> =
                    super.launchReviewFlow(activity, reviewInfo).also { store().reviewsLaunched += activity }
            }
        }
    }

    @Implements(AppUpdateManagerFactory::class)
    class Updates {
        companion object {
            /**
             * Ignores the context and gives every caller the same FakeAppUpdateManager for the
             * test, not a manager that asks the Play Store.
             */
            @JvmStatic @Implementation
            fun create(@Suppress("UNUSED_PARAMETER") context: Context): AppUpdateManager = updates
        }
    }
}
