package com.telrero.dailyfixme.traits

import android.app.Activity
import android.content.Intent
import android.net.Uri

// One shared request code across any activity that hosts an ImagePickerResultHost.
private const val REQUEST_CODE = 0xFEED

/**
 * Launching and querying rely on the implementor being an Activity; otherwise nothing is launched
 * and queries report false.
 */
interface ImagePickerResultHost {
    /**
     * The image picker result callback. When implementing this trait, call
     * [notifyImagePickerResult] from your [Activity.onActivityResult] override to
     * complete it.
     */
    var imageCallback: ((Uri?) -> Unit)?

    /**
     * Starts an activity intent, and returns the result to [imageCallback].
     */
    fun launchIntent(intent: Intent) {
        (this as? Activity)?.startActivityForResult(intent, REQUEST_CODE)
    }

    /**
     * Only a RESULT_OK reply to REQUEST_CODE fires the callback; on cancel or another request code
     * the callback stays set.
     */
    fun notifyImagePickerResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // Receives null when the result has no Intent or no data Uri.
            imageCallback?.invoke(data?.data)
            // Clear so repeated calls of [notifyImagePickerResult] don't double-fire the callback.
            imageCallback = null
        }
    }

    /**
     * Query the device for the availability (support) of Intents
     */
    fun queryIntentSupport(intent: Intent): Boolean {
        return intent.let {
            (this as? Activity)?.run {
                // False when no installed activity can handle the intent.
                it.resolveActivity(this.packageManager) != null
            } ?: false
        }
    }

    fun setSuccessCallback(callback: (Uri?) -> Unit) {
        imageCallback = callback
    }
}
