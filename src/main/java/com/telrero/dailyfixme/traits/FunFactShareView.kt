/*
 * Default behaviour for fun-fact share screens: error toasts, an image share sheet and a wallpaper
 * chooser.
 */
package com.telrero.dailyfixme.traits

import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.contracts.RequestsPermissions

private const val STORE_REDIRECT_URL =
    "https://store-redirect.example/index.html"

interface FunFactShareView : RequestsPermissions {
    fun showError(stringId: Int) {
        // Casts this to a Fragment, so any class that implements the interface must be a Fragment.
        // The method returns silently when the fragment is detached.
        val context = (this as Fragment).activity?.applicationContext ?: return
        Toast.makeText(context, stringId, Toast.LENGTH_SHORT).show()
    }

    fun onActionBegun()

    fun onActionComplete()

    fun onSuccessfulSaveToDevice()

    /**
     * Sends the image with a read-URI grant. The store redirect link goes into both the SMS body
     * and EXTRA_TEXT, and the subject goes into both the "subject" and EXTRA_SUBJECT keys.
     */
    fun showImageShareSheet(imageContentUri: Uri) {
        val context = (this as Fragment).activity ?: return
        val packageManager = context.packageManager
        val subject = context.getText(R.string.share_quote_subject)
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "image/jpg"
        shareIntent.putExtra(Intent.EXTRA_STREAM, imageContentUri)
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

        shareIntent.putExtra("subject", subject)
        shareIntent.putExtra("sms_body", STORE_REDIRECT_URL)
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
        shareIntent.putExtra(Intent.EXTRA_TEXT, STORE_REDIRECT_URL)

        // A null title makes the system show its default chooser heading.
        val title = null
        val chooser = Intent.createChooser(shareIntent, title)

        // The check runs on the plain share intent, not on the chooser. If no app can handle the
        // share, nothing is shown.
        if (shareIntent.resolveActivity(packageManager) != null) {
            context.startActivity(chooser)
        }
    }

    /**
     * Unlike the share sheet, this method starts the chooser through the fragment without checking
     * that any app can handle it.
     */
    fun showWallpaperChooser(imageContentUri: Uri) {
        val intent = Intent(Intent.ACTION_ATTACH_DATA)
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.setDataAndType(imageContentUri, "image/jpeg")
        intent.putExtra("mimeType", "image/jpeg")
        (this as Fragment).startActivity(Intent.createChooser(intent, "Set as:"))
    }
}
