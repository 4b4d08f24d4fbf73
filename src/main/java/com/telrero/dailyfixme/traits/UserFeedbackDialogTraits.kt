/*
 * Adds review prompting to a host that also provides feedback persistence. openRatingDialog opens
 * the app's store listing, choosing Play or Amazon from the installer package and falling back to
 * the Play web page. promptForReviewNow is gated by shouldShowDialogs and runs Play's in-app
 * review. It records the display only after a review request succeeds.
 */
package com.telrero.dailyfixme.traits

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.google.android.play.core.review.ReviewException
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.telrero.dailyfixme.utils.Lg
import com.telrero.dailyfixme.utils.ReviewPromptEvent
import com.telrero.dailyfixme.utils.getPlatformCompatInstallerPackageName
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

interface UserFeedbackDialogTraits : UserFeedbackPersistenceTraits {
    /*
     * Abstract
     */

    fun signalReviewConduciveEvent(event: ReviewPromptEvent)

    fun openRatingDialog(context: Context) {
        val packageName = context.packageName ?: return
        // When no installer name comes back, the Play Store is assumed.
        val installLocation = context.getPlatformCompatInstallerPackageName() ?: PACKAGE_PLAY_STORE
        val deviceIsOnGoogleStore = installLocation == PACKAGE_PLAY_STORE
        val deviceIsOnAmazonStore = installLocation == PACKAGE_AMAZON_STORE

        // If the store app cannot open its URI scheme, the exception is logged and control falls
        // through to the web listing; other installers go straight there.
        try {
            if (deviceIsOnGoogleStore) {
                val storeIntent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
                context.startActivity(storeIntent)
                return
            } else if (deviceIsOnAmazonStore) {
                val storeIntent = Intent(Intent.ACTION_VIEW, Uri.parse("amzn://apps/android?p=$packageName"))
                context.startActivity(storeIntent)
                return
            }
        } catch (e: Exception) {
            Lg.e("Failed launching store for review")
        }

        try {
            val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=$packageName"))
            context.startActivity(browserIntent)
        } catch (e: Exception) {
            Lg.e("Failed launching browser for review")
        }
    }

    /*
     * Google In-App Review
     */
    fun promptForReviewNow(activity: AppCompatActivity) {
        if (shouldShowDialogs()) {
            val reviewManager = getReviewManager(activity)
            // Runs in the activity's lifecycle scope, so a destroyed activity cancels the pending
            // request.
            activity.lifecycleScope.launch(Dispatchers.Main) {
                val reviewRequest = buildReviewPromptRequest(reviewManager) ?: return@launch
                // Saved only after a successful request and before launching; a failed request
                // leaves nothing recorded, and the flow's own result is not awaited.
                saveDialogWasDisplayed()
                reviewManager.launchReviewFlow(activity, reviewRequest)
            }
        }
    }

    private fun getReviewManager(context: Context): ReviewManager {
        return ReviewManagerFactory.create(context)
    }

    /**
     * Bridges the Play Task callback into a suspend call, resuming with null on failure; the
     * logged code is null when the exception is not a ReviewException.
     */
    private suspend fun buildReviewPromptRequest(manager: ReviewManager): ReviewInfo? = suspendCoroutine { cont ->
        val reviewRequest = manager.requestReviewFlow()
        reviewRequest.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                cont.resume(task.result)
            } else {
                val reviewErrorCode = (task.exception as? ReviewException)?.errorCode
                Lg.e("Failed showing review prompt: $reviewErrorCode")
                cont.resume(null)
            }
        }
    }
}
