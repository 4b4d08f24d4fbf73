/*
 * Finishes an account restore: it checks that the server reply, view, host activity and billing
 * manager all have the expected types, returning silently if any check fails. In the background it
 * clears the current login, resets the widget cache and stores the profile and theme from the
 * reply. It then asks billing for active purchases. On the main thread it sets the premium and
 * remove-ads flags and navigates. The implementer must also implement BillingPresenter, or nothing
 * happens.
 */
package com.telrero.dailyfixme.billing

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import com.telrero.dailyfixme.DfmAppWidget
import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.telrero.dailyfixme.api.responses.RegisterResponse
import com.telrero.dailyfixme.database.DatabaseSingleton
import com.telrero.dailyfixme.enums.findLongestSubscriptionIn
import com.telrero.dailyfixme.enums.findRemoveAdsPurchaseIn
import com.telrero.dailyfixme.scenes.DfmView
import com.telrero.dailyfixme.scenes.container.ContainerAbstract
import com.telrero.dailyfixme.scenes.container.LoggedOutContainerActivity
import com.telrero.dailyfixme.scenes.splashscreen.SplashScreenFragment
import com.telrero.dailyfixme.utils.FragmentTransition
import com.telrero.dailyfixme.utils.ProfileUtil
import com.telrero.dailyfixme.utils.ThemeUtil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

interface RestoreAccountPresenter {
    fun onAccountRestored(response: DfmApiResponse, view: DfmView) {
        val vResponse = (response as? RegisterResponse) ?: return
        val fragment = (view as? Fragment) ?: return
        val container = (fragment.activity as? ContainerAbstract) ?: return
        val db = DatabaseSingleton.getInstance(container.applicationContext)
        // All checks run before the coroutine starts, so a mismatch leaves stored data untouched.
        val billingManager = (this as? BillingPresenter)?.billingManager ?: return

        fragment.lifecycleScope.launch(Dispatchers.IO) {
            // Waits for the old login to finish clearing, so the clear cannot wipe the profile and
            // theme written next.
            container.clearLoginAsync(false).join()
            DfmAppWidget.clearWidgetUpdateMemory()
            ProfileUtil.updateProfileFromResponse(this.coroutineContext, db, vResponse, false)
            ThemeUtil.updateThemeDataFromResponse(this.coroutineContext, db, vResponse)

            val outcome = billingManager.fetchActivePurchases()
            // On a billing error the profile and theme are already saved, but the flags and
            // navigation below are skipped.
            if (outcome.error != null) return@launch
            val purchases = outcome.unwrapSuccess()
            val activeSubscription = findLongestSubscriptionIn(purchases)
            val removeAdsPurchase = findRemoveAdsPurchaseIn(purchases)

            launch(Dispatchers.Main) {
                // The activity is read again on the main thread because the fragment may have lost
                // it during the background work; if so, nothing is updated.
                val containerMain = (fragment.activity as? ContainerAbstract) ?: return@launch
                containerMain.currentUserIsPremium = activeSubscription != null
                containerMain.currentUserBoughtRemoveAds = removeAdsPurchase != null
                // A logged-out container restarts at the splash screen; any other container goes
                // back one step.
                when (containerMain) {
                    is LoggedOutContainerActivity -> {
                        containerMain.pushFragment(SplashScreenFragment(true), FragmentTransition.Factory.withCrossFade())
                    }
                    else -> {
                        containerMain.onBackPressed()
                    }
                }
            }
        }
    }
}
