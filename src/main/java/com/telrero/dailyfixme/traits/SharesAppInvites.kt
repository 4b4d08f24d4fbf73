/*
 * Builds an invitation share sheet that sends a bundled image together with a subject and a store
 * redirect URL. showSendInviteSheetAsync runs the work on the IO dispatcher. It copies the image
 * into a cache subdirectory, turns that file into a FileProvider content URI, and wraps an
 * ACTION_SEND intent in a chooser. Each failing step becomes an Outcome error string. That string
 * is passed to onError on the main thread, but only while the fragment still has an activity.
 */
package com.telrero.dailyfixme.traits

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.utils.Outcome
import com.telrero.dailyfixme.utils.Outcome.Factory.err
import com.telrero.dailyfixme.utils.Outcome.Factory.ok
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

private const val STORE_REDIRECT_URL = "http://store-redirect.example"
/**
 * FileProvider.getUriForFile only accepts files under paths configured for the authority, so this
 * cache subdirectory name has to be one of those paths.
 */
private const val FILE_PROVIDER_CACHE_PATH = "shared_quotes"

interface SharesAppInvites {
    fun Fragment.showSendInviteSheetAsync(
        onError: (String) -> Unit
    ) {
        // Taken before the coroutine starts, because requireContext throws once the fragment is
        // detached, and the application context does not depend on the fragment's lifetime.
        val appContext = requireContext().applicationContext

        lifecycleScope.launch(Dispatchers.IO) {
            // This performs blocking file copying and resource reads, which is why the coroutine
            // runs on Dispatchers.IO.
            val sendInviteIntent = makeResolvableSendInviteIntentBlocking(appContext)
            when (sendInviteIntent.error) {
                // On success, if the fragment has lost its activity by this point, the coroutine
                // ends without showing anything.
                null ->
                    (activity ?: return@launch).startActivity(
                        sendInviteIntent.unwrapSuccess()
                    )
                else ->
                    withContext(Dispatchers.Main) {
                        // The fragment may have been detached while the IO work ran, so the
                        // callback is skipped in that case.
                        if (isFragmentActive()) {
                            onError(sendInviteIntent.error)
                        }
                    }
            }
        }
    }

    /**
     * A fragment counts as active here simply when it is attached to an activity.
     */
    private fun Fragment.isFragmentActive(): Boolean = activity != null

    /**
     * A null temp file is reported with the settings_failed_loading_image string; otherwise the
     * result comes from makeResolvableIntent.
     */
    private fun makeResolvableSendInviteIntentBlocking(
        appContext: Context
    ): Outcome<Intent, String> {
        val subject = appContext.getString(R.string.settings_send_invite_message)
        return tempFileFromResource(appContext)?.let { file ->
            makeResolvableIntent(appContext, subject, file)
        } ?: appContext.resources.getString(
            R.string.settings_failed_loading_image
        ).err()
    }

    private fun makeResolvableIntent(
        appContext: Context,
        subject: String,
        file: File
    ): Outcome<Intent, String> {
        val authority = appContext.resources.getString(R.string.file_provider_authority)
        val uri: Uri
        // Any exception from getUriForFile becomes an error, using the exception message or, if
        // that is null, the same failed-loading text.
        try {
            uri = FileProvider.getUriForFile(
                appContext,
                authority,
                file
            )
        } catch (e: Exception) {
            return (e.message ?: appContext.resources.getString(
                    R.string.settings_failed_loading_image
                )).err()
        }

        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "image/jpg"
            putExtra(Intent.EXTRA_STREAM, uri)
            // Let the receiving app read the shared file.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

            // The plain "subject" and "sms_body" keys are set alongside the standard EXTRA_SUBJECT
            // and EXTRA_TEXT keys below, so receivers that read either set get the same subject
            // and URL.
            putExtra("subject", subject)
            putExtra("sms_body", STORE_REDIRECT_URL)

            putExtra(Intent.EXTRA_SUBJECT, subject)
            putExtra(Intent.EXTRA_TEXT, STORE_REDIRECT_URL)
        }

        val chooser = Intent.createChooser(intent, null)
        // Resolution is checked on the inner send intent, not on the chooser. When no app accepts
        // the send intent, the no-apps string is returned instead of the chooser.
        return when (intent.resolveActivity(appContext.packageManager)) {
            null -> appContext.resources
                .getString(
                    R.string.settings_no_apps_for_send_invite
                ).err()
            else -> chooser.ok()
        }
    }

    private fun tempFileFromResource(appContext: Context): File? {
        // Keep the invite image in a cache directory that the FileProvider can share.
        val tempDir = File(
            appContext.cacheDir,
            FILE_PROVIDER_CACHE_PATH
        ).apply { mkdir() }

        // The file name is fixed. The copy therefore happens only when the file is not already in
        // the cache, and later calls reuse it.
        val file = File(tempDir, "InviteToDfm.jpg")
        if (file.exists())
            return file

        // If createNewFile reports false, null is returned and the caller reports the
        // failed-loading message.
        if(!file.createNewFile())
            return null

        // Copy the bundled image into the new cache file
        val input = appContext.resources.openRawResource(R.raw.share_image)
        val output = FileOutputStream(file)
        input.copyTo(output)
        input.close()
        output.close()

        return file
    }
}
