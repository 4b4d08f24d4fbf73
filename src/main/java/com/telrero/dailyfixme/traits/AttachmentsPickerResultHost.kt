/*
 * Holds the pending picker callback for an Activity and hands picked Uris to it.
 * setSuccessCallback runs before launchPickerIntent, and the Activity's result handling then calls
 * notifyAttachmentPickerResult. That method dispatches to a Single or Multiple callback depending
 * on whether the result carries ClipData or a single data Uri.
 */
package com.telrero.dailyfixme.traits

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.net.Uri

/**
 * Used on launch and checked on return so that unrelated activity results are ignored.
 */
private const val REQUEST_CODE = 65248

interface AttachmentsPickerResultHost {
    var attachmentCallback: MediaResultCallback?


    fun setSuccessCallback(callback: MediaResultCallback) {
        this.attachmentCallback = callback
    }


    /**
     * Starts nothing when the implementer is not an Activity.
     */
    fun launchPickerIntent(intent: Intent) {
        (this as? Activity)?.startActivityForResult(intent, REQUEST_CODE)
    }

    fun notifyAttachmentPickerResult(
        activity: Activity,
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        if (requestCode != REQUEST_CODE) {
            return
        }

        if (resultCode != Activity.RESULT_OK) {
            return
        }

        if (data != null) {
            attachmentCallback?.let {
                val clipData = data.clipData
                if (clipData != null) {
                    handleClipData(it, clipData)
                } else {
                    handleSingleUri(it, data.data)
                }
            }
        }

        // Cleared after every OK result, even one without data. A cancelled or unrelated result
        // returns earlier and leaves the callback set.
        attachmentCallback = null
    }

    private fun handleClipData(
        callback: MediaResultCallback,
        clipData: ClipData,
    ) {
        if (callback is MediaResultCallback.Single) {
            // A Single callback receives only the first item, even when several were picked.
            val uri = clipData.getItemAt(0).uri
            callback.callback(uri)
        } else if (callback is MediaResultCallback.Multiple) {
            val count = clipData.itemCount
            val uris = buildList(count) {
                for (i in 0 until count) {
                    add(clipData.getItemAt(i).uri)
                }
            }
            callback.callback(uris)
        }
    }

    private fun handleSingleUri(
        callback: MediaResultCallback,
        uri: Uri?,
    ) {
        if (callback is MediaResultCallback.Single) {
            callback.callback(uri)
        } else if (callback is MediaResultCallback.Multiple) {
            // A Multiple callback gets a one-item list, or null when the result had no Uri.
            val uris = uri?.let { listOf(it) }
            callback.callback(uris)
        }
    }
}
