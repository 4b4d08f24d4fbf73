package com.telrero.dailyfixme.scenes.interstitial

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.extensions.StatusBarSetting
import com.telrero.dailyfixme.extensions.setStatusBar
import com.telrero.dailyfixme.scenes.container.LoggedInContainerActivity

class CompanySplashInterstitial : Interstitial()  {

    override val showsNavbar = false
    /**
     * Set once the splash delay has elapsed. onPause and onResume read it to choose between hiding
     * the view and leaving the screen.
     */
    private var timerHasExpired = false
    override val layoutId = R.layout.company_splash_interstitial
    override val rootLayoutId = R.id.company_splash_interstitial
    override var themedElements = mapOf(
        Pair(R.id.csplash_company_logo, ViewTheme.IMAGE_COMPANY_LOGO),
        Pair(R.id.csplash_sun_logo, ViewTheme.IMAGE_TINT_PRIMARY),
        Pair(R.id.csplash_brought_by_text, ViewTheme.TEXT_SECONDARY)
    )

    private val parentActivity: LoggedInContainerActivity?
        get() = activity as? LoggedInContainerActivity

    override fun onEarlyCreateView(view: View, group: ViewGroup?) {
        this.parentActivity?.setStatusBar(StatusBarSetting.DARK)
    }

    /**
     * Two seconds, in milliseconds, before the splash removes itself.
     */
    private val splashTime = 2000L
    override fun onLateCreateView(view: View, group: ViewGroup?) {
        // The posted runnable is never cancelled, so it can still fire while the fragment is
        // paused or stopped.
        Handler(Looper.getMainLooper()).postDelayed({
            // Needed to make sure the view is not hidden when the user comes back to the app.
            timerHasExpired = true
            // Navigating after the state has been saved is not allowed.
            if (isStateSaved()) return@postDelayed
            parentActivity?.onBackPressed()
        }, splashTime)
    }

    // Needed to make sure the view is hidden when the user switches away from the app.
    override fun onPause() {
        super.onPause()
        if (!timerHasExpired) {
            view?.findViewById<ConstraintLayout>(rootLayoutId)?.visibility = View.GONE
        }
    }

    // Needed to make sure the splash screen is only shown exactly once.
    override fun onResume() {
        super.onResume()
        if (timerHasExpired) {
            // Posting defers the back navigation until after onResume has returned, instead of
            // popping during the lifecycle callback.
            Handler(Looper.getMainLooper()).post {
                parentActivity?.onBackPressed()
            }
        }
    }
}
