/*
 * Sets up the app process when it starts. It stores the application context in a companion field
 * and registers a process-wide lifecycle observer that keeps the running and foreground flags
 * current. It also installs a global uncaught-exception handler and creates a low-importance media
 * notification channel. WorkManager gets its worker factory from a lazily built Matrix instance,
 * so the first read of workManagerConfiguration builds that instance. The companion object holds
 * process-wide mutable state (premium flags, screen size, ad consent) with renamed JVM accessors
 * for Java callers. Companion context can only be read after onCreate has assigned it.
 */
package com.telrero.dailyfixme.utils

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.NotificationManager.IMPORTANCE_LOW
import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.net.Uri
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.util.Log

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.getSystemService
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.multidex.MultiDexApplication
import androidx.work.Configuration

import com.telrero.dailyfixme.GlobalErrorHandler
import com.telrero.dailyfixme.matrix.MatrixRoomNameFallbacks

import org.gallarel.android.sdk.api.Matrix
import org.gallarel.android.sdk.api.MatrixConfiguration

class ApplicationUtil : MultiDexApplication(), Configuration.Provider, LifecycleObserver {
    /**
     * Consent state held in the companion; it stays UNCHECKED until setAdConsentMode or the
     * property setter changes it.
     */
    enum class AdConsentMode {
        UNCHECKED, NOT_REQUIRED, PERSONALISED, NPA_ONLY
    }

    /**
     * Set true by ApplicationObserver when the process resumes and false when it pauses, so it
     * reflects whether any activity is in the foreground.
     */
    var isAppInForeground = false
        private set
    var isAppRunning = false
        private set
    override fun onCreate() {
        super.onCreate()
        // Must run before createNotificationChannel and any matrix access, because both read the
        // lateinit companion context, which throws if it has not been assigned.
        appContext = applicationContext

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        initialiseTimber()

        // ProcessLifecycleOwner reports the app as a whole, not individual activities, so the
        // flags change only when the first activity starts or the last one stops.
        ProcessLifecycleOwner.get().lifecycle.addObserver(ApplicationObserver())

        // From here on, any thread without its own handler sends uncaught exceptions to
        // GlobalErrorHandler.
        Thread.setDefaultUncaughtExceptionHandler(GlobalErrorHandler())

        createNotificationChannel()

    }
    private fun createNotificationChannel() {
        // Notification channels only exist from O on.
        if (SDK_INT < Build.VERSION_CODES.O) {
            return
        }

        // The !! throws if the system returns no NotificationManager.
        val notificationManager = context.getSystemService<NotificationManager>()!!
        val name: String = "NOTIFICATION_CHANNEL_NAME"
        val channelId = "NOTIFICATION_MEDIA_CHANNEL_ID"
        // Low importance posts notifications without sound.
        val importance: Int = IMPORTANCE_LOW
        val mediaChannel = NotificationChannel(channelId, name, importance)
        // setAllowBubbles exists only from API 29, hence this separate guard inside the API 26
        // check.
        if (SDK_INT >= Build.VERSION_CODES.Q) {
            mediaChannel.setAllowBubbles(false)
        }
        mediaChannel.setBypassDnd(true)
        notificationManager.createNotificationChannel(mediaChannel)
    }

    inner class ApplicationObserver : DefaultLifecycleObserver {
        override fun onStart(owner: LifecycleOwner) {
            super.onStart(owner)
            isAppRunning = true
        }

        override fun onResume(owner: LifecycleOwner) {
            super.onResume(owner)
            isAppInForeground = true
        }

        override fun onPause(owner: LifecycleOwner) {
            super.onPause(owner)
            isAppInForeground = false
        }
    }


    /**
     * WorkManager reads this when it initialises on demand; touching matrix here forces the lazy
     * Matrix construction.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder()
            .setMinimumLoggingLevel(Log.INFO)
            .setWorkerFactory(matrix.workerFactory)
            .build()




    private fun initialiseTimber() {
    }

    /**
     * Built once on first access; Kotlin's default lazy is synchronized, so concurrent first reads
     * share one instance.
     */
    val matrix: Matrix by lazy {
        val roomNameFallbackProvider = MatrixRoomNameFallbacks()
        val matrixConfiguration = MatrixConfiguration(
            roomDisplayNameFallbackProvider = roomNameFallbackProvider
        )
        Matrix(context = context, matrixConfiguration = matrixConfiguration)
    }

    companion object {
        const val isBusinessApp = false
        /**
         * Null means the premium state is not known yet. The function below is renamed on the JVM
         * so it does not clash with this property's generated getter.
         */
        var currentUserIsPremium: Boolean? = null
        @JvmName("currentUserIsPremiumValue") fun getCurrentUserIsPremium() = currentUserIsPremium
        var currentUserBoughtRemoveAds: Boolean? = null

        /**
         * Assigned only in onCreate; reading it earlier throws
         * UninitializedPropertyAccessException.
         */
        @SuppressLint("StaticFieldLeak")
        private lateinit var appContext: Context
        @JvmStatic
        val context: Context
            /**
             * Renamed getter keeps the JVM signature distinct from the explicit getContext()
             * below.
             */
            @JvmName("appContext") get() = appContext

        fun getContext(): Context = context

        /**
         * Shared mutable Point that starts at 0,0 until some caller fills it in.
         */
        var screenSize = Point()
        @JvmName("screenSizeValue") fun getScreenSize(): Point = screenSize
        /**
         * The accessors are renamed so that the explicit getAdConsentMode and setAdConsentMode
         * functions below can keep those JVM names.
         */
        @JvmStatic
        var adConsentMode = AdConsentMode.UNCHECKED
            @JvmName("adConsentModeValue") get
            @JvmName("adConsentModeValue") set

        fun getAdConsentMode(): AdConsentMode = adConsentMode

        fun setAdConsentMode(mode: AdConsentMode) {
            adConsentMode = mode
        }

        fun openInBrowser(url: String) {
            var fullUrl = url
            if (!fullUrl.startsWith("http")) {
                fullUrl = "https://$fullUrl"
            }
            try {
                val browserIntent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(fullUrl)
                )
                // NEW_TASK is required because the activity is started from the application
                // context, not from an activity.
                browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(browserIntent)
            } catch (e: java.lang.Exception) {
                Lg.e("Failed launching browser for review")
            }
        }
    }

}
