/*
 * Launches system pickers for files, images, or images and videos, and offers helpers that read a
 * picked Uri's display name, MIME type, extension and bitmap. pick chooses one of three private
 * openers by AttachmentType. On Android 12L and older it runs the opener behind a
 * storage-permission check, and on newer versions it runs it at once. Each opener stores the
 * success callback on the host before starting the intent, so the result that comes back through
 * AttachmentsPickerResultHost finds it. The failure callback fires here only when no app can
 * handle the intent.
 */
package com.telrero.dailyfixme.traits

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.ContentResolver
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.provider.OpenableColumns

import com.telrero.dailyfixme.scenes.container.LoggedInContainerActivity

interface AttachmentPicker {

    /**
     * Reads DISPLAY_NAME from the cursor's first row. Returns null when the query gives no cursor
     * or no rows, and use closes the cursor either way.
     */
    fun getFileName(uri: Uri, contentResolver: ContentResolver): String? {
        var name: String? = null
        val cursor = contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
        cursor?.use {
            if (cursor.moveToFirst()) name = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME))
        }
        return name
    }

    fun getMimeType(uri: Uri, contentResolver: ContentResolver): String? {
        return contentResolver.getType(uri)
    }

    fun pick(type: AttachmentType,
             activity: LoggedInContainerActivity,
             allowMultipleSelection: Boolean,
             failedCallback: (String?) -> Unit,
             successCallback: MediaResultCallback) {
        activity ?: return

        // Kept as a lambda so the chosen picker can run later through the permission check, or
        // immediately.
        val launcher = {
            when (type) {
                AttachmentType.FILE -> openFilePicker(activity, failedCallback, successCallback, allowMultipleSelection)
                AttachmentType.IMAGE -> openImagePicker(activity, failedCallback, successCallback, allowMultipleSelection)
                AttachmentType.IMAGE_VIDEO -> openGalleryPicker(activity, failedCallback, successCallback, allowMultipleSelection)
            }
        }

        // Storage permission is only needed up to Android 12L
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
            activity.ifPermissionsGranted(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), launcher)

        } else {
            launcher()
        }
    }

    /**
     * Decodes with ImageDecoder on Android 9 and later, and with the MediaStore call below that.
     * Any exception makes the result null, including the one uri!! throws for a null uri on the
     * newer path.
     */
    fun getBitmap(contentResolver: ContentResolver, uri: Uri?): Bitmap? {
        val bitmap = try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val source = ImageDecoder.createSource(contentResolver, uri!!)
                ImageDecoder.decodeBitmap(source)
            } else {
                MediaStore.Images.Media.getBitmap(contentResolver, uri)
            }
        } catch (e: Exception) {
            null
        }
        return bitmap
    }

    private fun openFilePicker(host: AttachmentsPickerResultHost,
                               failedCallback: (String?) -> Unit,
                               callback: MediaResultCallback,
                               allowMultipleSelection: Boolean) {
        // Set before launching so notifyAttachmentPickerResult has a callback to deliver to. It
        // stays set if the launch throws.
        host.setSuccessCallback(callback)
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "*/*"
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, allowMultipleSelection)
        try {
            host.launchPickerIntent(intent)
        } catch (ex: ActivityNotFoundException) {
            failedCallback(ex.message)
        }
    }

    private fun openImagePicker(host: AttachmentsPickerResultHost,
                                failedCallback: (String?) -> Unit,
                                callback: MediaResultCallback,
                                allowMultipleSelection: Boolean) {
        host.setSuccessCallback(callback)
        val intent = Intent(Intent.ACTION_PICK)
        intent.type = "image/*"
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, allowMultipleSelection)
        try {
            host.launchPickerIntent(intent)
        } catch (ex: ActivityNotFoundException) {
            failedCallback(ex.message)
        }
    }


    private fun openGalleryPicker(host: AttachmentsPickerResultHost,
                                  failedCallback: (String?) -> Unit,
                                  callback: MediaResultCallback,
                                  allowMultipleSelection: Boolean) {
        host.setSuccessCallback(callback)
        val intent = Intent(Intent.ACTION_PICK)
        intent.type = "*/*"
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, allowMultipleSelection)
        intent.putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/*", "video/*"))
        try {
            host.launchPickerIntent(intent)
        } catch (ex: ActivityNotFoundException) {
            failedCallback(ex.message)
        }
    }

    /**
     * Takes the part after the slash, so "image/png" gives "png". A null MIME type gives
     * "unknown".
     */
    public fun getFileExtension(mimeType: String?): String {
        return mimeType?.split("/")?.get(1) ?: "unknown"
    }
}
