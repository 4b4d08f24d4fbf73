/*
 * Presenter for the logged-out container. It either hands control to LoggedInContainerActivity
 * once a stored profile exists, or reacts to a purchase-token error through the view. The view is
 * cast to Activity or ContainerAbstract where a step needs them. Fragments are shown only through
 * the injected pushFragmentCallback. The launch intent is kept so its extras and data can be
 * passed on at login. The lifecycle hooks do nothing.
 */
package com.telrero.dailyfixme.scenes.container

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.api.responses.RegisterResponse
import com.telrero.dailyfixme.enums.FragmentInstruction
import com.telrero.dailyfixme.enums.PurchaseTokenError
import com.telrero.dailyfixme.models.PromoCode
import com.telrero.dailyfixme.scenes.PresenterAbstract
import com.telrero.dailyfixme.scenes.choosesignup.ChooseSignUpFragment
import com.telrero.dailyfixme.scenes.interstitial.GracePeriodExpiredInterstitial
import com.telrero.dailyfixme.scenes.promothanks.PromoThanksFragment
import com.telrero.dailyfixme.utils.FragmentTransition
import com.telrero.dailyfixme.utils.ProfileUtil
import com.telrero.dailyfixme.utils.SharedPrefUtil
import java.util.Date

class LoggedOutContainer(
    private val view: ContainerView,
    private val launchIntent: Intent,
    private val pushFragmentCallback: (Fragment, FragmentTransition) -> Unit
) : PresenterAbstract(view), LoggedOutContainerPresenter {
    override fun onCreate() {
    }

    override fun onResume() {
    }

    /**
     * Opens LoggedInContainerActivity on a new task with the activities above it cleared. When
     * forwardLaunchData is true, it copies every extra and any data URI from the launch intent so
     * that the incoming request carries over.
     */
    private fun makeLoginIntent(forwardLaunchData: Boolean): Intent {
        val unauthenticatedIntent = Intent(view as Activity, LoggedInContainerActivity::class.java)
        unauthenticatedIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
        if (forwardLaunchData) {
            unauthenticatedIntent.putExtras(launchIntent)
            if (launchIntent.data != null) {
                unauthenticatedIntent.data = launchIntent.data
            }
        }
        return unauthenticatedIntent
    }

    override fun logIn() {
        // With no stored profile the flow ends in the NO_LOGIN error. Otherwise it moves on and
        // forwards the launch data.
        val profile = ProfileUtil.getProfile()
        if (profile == null) {
            failedPurchaseTokenValidation(PurchaseTokenError.NO_LOGIN)
        } else {
            // Only users who are not personal-signup users are flagged as premium before leaving.
            if (!profile.isPersonalSignupUser()) {
                (view as ContainerAbstract).setCurrentUserIsPremium(true)
            }
            view.moveToNextActivity(makeLoginIntent(true))
        }
    }

    override fun showThanksInterstitial(promoCode: PromoCode, pendingThemeDetails: RegisterResponse) {
        // Clear the back stack before showing the thanks screen
        (view as? FragmentActivity)?.supportFragmentManager?.run {
            // The count is read once when the range is built, so one pop is queued for each entry
            // present at that moment, before the thanks fragment is pushed.
            for (i in 0 until backStackEntryCount) {
                popBackStack()
            }
        }
        pushFragmentCallback(PromoThanksFragment(promoCode, pendingThemeDetails), FragmentTransition.Factory.withCrossFade())
    }

    private fun expiryDatePassed(): Boolean {
        return Date().time > (SharedPrefUtil.loadLong("expiryMillis") ?: 0L)
    }

    private fun gracePeriodPassed(expiry: Long): Boolean {
        return Date().time > expiry
    }

    private fun failedPurchaseTokenValidation(errorReason: PurchaseTokenError) {
        // Maps each error to one reaction. REQUEST_FAILED reports a failure with no message.
        // NO_LOGIN shows cannot_load_user only when the view is an Activity. Unlisted values do
        // nothing.
        when (errorReason) {
            PurchaseTokenError.REQUEST_FAILED -> {
                view.onUnexpectedLoginFailure(null as String?)
            }
            PurchaseTokenError.NO_LOGIN -> {
                (view as? Activity)?.resources?.getString(R.string.cannot_load_user)?.run {
                    view.onUnexpectedLoginFailure(this)
                }
            }
            PurchaseTokenError.MISSING_RECEIPT -> {
                // Pushes the sign-up chooser, then shows the grace-period interstitial, then
                // clears the stored login. EXPIRED_AFTER_GRACE repeats the same steps.
                pushFragmentCallback(ChooseSignUpFragment(), FragmentTransition.Factory.withCrossFade())
                view.onUnexpectedLoginFailure(GracePeriodExpiredInterstitial())
                (view as ContainerAbstract).clearLoginAsync(true)
            }
            PurchaseTokenError.EXPIRED_AFTER_GRACE -> {
                pushFragmentCallback(ChooseSignUpFragment(), FragmentTransition.Factory.withCrossFade())
                view.onUnexpectedLoginFailure(GracePeriodExpiredInterstitial())
                (view as ContainerAbstract).clearLoginAsync(true)
            }
            PurchaseTokenError.EXPIRED_WITHIN_GRACE -> {
                // Still within grace, so login goes ahead without the launch data. The ordinal
                // tells the next activity which fragment to show.
                val intent = makeLoginIntent(false)
                intent.putExtra("fragment", FragmentInstruction.EXPIRED_WITHIN_GRACE.ordinal)
                view.moveToNextActivity(intent)
            }
            else -> {
            }
        }
    }


    override fun onPause() = Unit

    override fun onDestroy() = Unit
}
