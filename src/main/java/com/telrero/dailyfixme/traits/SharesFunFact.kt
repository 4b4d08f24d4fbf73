/*
 * Offers a three-item menu for a fun fact shown in FunFactDialogFragment: share it, set it as
 * wallpaper, or save it to the device. Each choice renders the fact's message and subject onto a
 * bitmap with TextFunFactsImageGenerator, using the given background colour. The bitmap is written
 * through ImageSaver under one fixed file name. The resulting URI then goes to a share sheet or a
 * wallpaper chooser, or the save is reported through onSuccessfulSaveToDevice. Below API 29, the
 * wallpaper and save paths first check and, if needed, request WRITE_EXTERNAL_STORAGE. The
 * fragment's onActionBegun is called before rendering, and onActionComplete or
 * onSuccessfulSaveToDevice is called once the write result is known.
 */
package com.telrero.dailyfixme.traits

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.models.FunFact
import com.telrero.dailyfixme.scenes.funfacts.FunFactDialogFragment
import com.telrero.dailyfixme.utils.ApplicationUtil
import com.telrero.dailyfixme.utils.ImageSaver
import com.telrero.dailyfixme.utils.TextFunFactsImageGenerator

/**
 * Every image written by this interface uses this same name. Only the final flag passed to
 * writeToPictureFileCompat differs between sharing and saving.
 */
private const val DEFAULT_FILE_NAME = "MeQuote.png"

interface SharesFunFact {

    fun shareToPlatform(
        dialogFragment: FunFactDialogFragment,
        context: Context,
        funFact: FunFact?,
        backgroundColor: Int
    ) {
        // Without a fun fact there is nothing to render, so no dialog is shown.
        if (funFact == null) {
            return
        }

        with(dialogFragment) {
            // The item index follows the order of R.array.svd_options_fact: 0 sends, 1 sets
            // wallpaper, 2 saves, and any other index does nothing. The shown dialog is passed to
            // hideSystemUi.
            AlertDialog.Builder(context, R.style.DialogCustom)
                .setTitle(R.string.svd_title)
                .setItems(R.array.svd_options_fact) { _, whichIndex ->
                    when (whichIndex) {
                        0 -> dialogFragment.sendFunFact(
                            context,
                            funFact,
                            backgroundColor
                        )
                        1 -> dialogFragment.getPermissionForSaveWallpaper(
                            context,
                            funFact,
                            backgroundColor
                        )
                        2 -> dialogFragment.saveToDevice(funFact, backgroundColor)
                        else -> return@setItems
                    }
                }.show().let { hideSystemUi(it) }
        }
    }

    private fun FunFactDialogFragment.sendFunFact(
        context: Context,
        funFact: FunFact,
        backgroundColor: Int
    ) {
        onActionBegun()
        // The image is rendered against the root of the fragment's view hierarchy. If the fragment
        // has no view or the root is not a ViewGroup, the method stops after onActionBegun.
        val rootView = view?.rootView as? ViewGroup
            ?: return

        // A missing subject is rendered as an empty string, so the generator always receives
        // non-null text.
        val bitmap = TextFunFactsImageGenerator(backgroundColor).renderImageToBitmap(
            rootView,
            funFact.message,
            funFact.subject ?: ""
        )

        val outcome = ImageSaver().writeToPictureFileCompat(
            context,
            bitmap,
            DEFAULT_FILE_NAME,
            false
        )

        // An Outcome whose error is null is a success, and only then is unwrapSuccess called.
        when (outcome.error) {
            null -> {
                val uri = outcome.unwrapSuccess()
                // Progress is ended before the share sheet opens, in both the success and the
                // error branch.
                onActionComplete()
                showImageShareSheet(uri)
            }
            else -> {
                onActionComplete()
                showError(R.string.qs_failed_image_file_share)
            }
        }
    }

    private fun FunFactDialogFragment.getPermissionForSaveWallpaper(
        context: Context,
        funFact: FunFact,
        backgroundColor: Int
    ) {
        // On API 29 and above, no storage permission is requested before writing.
        if (Build.VERSION.SDK_INT >= 29) {
            setWallpaperAssumingPermissions(
                context,
                funFact,
                backgroundColor
            )
            return
        }

        // The permission is checked against the application context from ApplicationUtil, not
        // against the context parameter.
        if (ContextCompat.checkSelfPermission(
                ApplicationUtil.getContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // The callback receives whether the permission was granted. If it was denied, nothing
            // further happens and onActionBegun is never called.
            requestPermissions(
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            ) {
                if (it) {
                    setWallpaperAssumingPermissions(
                        context,
                        funFact,
                        backgroundColor
                    )
                }
            }
        } else {
            setWallpaperAssumingPermissions(
                context,
                funFact,
                backgroundColor
            )
        }
    }

    private fun FunFactDialogFragment.setWallpaperAssumingPermissions(
        context: Context,
        funFact: FunFact,
        backgroundColor: Int
    ) {
        onActionBegun()
        val rootView = view?.rootView as? ViewGroup
            ?: return

        // The extra true argument is the only difference from the render call used for sharing and
        // saving.
        val bitmap = TextFunFactsImageGenerator(backgroundColor).renderImageToBitmap(
            rootView,
            funFact.message,
            funFact.subject ?: "",
            true
        )

        val outcome = ImageSaver().writeToPictureFileCompat(
            context,
            bitmap,
            DEFAULT_FILE_NAME,
            false
        )

        when (outcome.error) {
            null -> {
                val uri = outcome.unwrapSuccess()
                onActionComplete()
                showWallpaperChooser(uri)
            }
            else -> {
                onActionComplete()
                showError(R.string.qs_failed_image_file_share)
            }
        }
    }

    private fun FunFactDialogFragment.saveToDevice(
        funFact: FunFact,
        backgroundColor: Int
    ) {
        if (Build.VERSION.SDK_INT >= 29) {
            // Same API 29 shortcut as the wallpaper path, but it leads to a save instead.
            saveQuoteAssumingPermissions(
                funFact,
                backgroundColor
            )
            return
        }

        // Below API 29, the save is only attempted once WRITE_EXTERNAL_STORAGE is granted, either
        // already or through the request callback.
        if (ContextCompat.checkSelfPermission(
                ApplicationUtil.getContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            requestPermissions(
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            ) {
                if (it) {
                    saveQuoteAssumingPermissions(
                        funFact,
                        backgroundColor
                    )
                }
            }
        } else {
            saveQuoteAssumingPermissions(
                funFact,
                backgroundColor
            )
        }
    }

    private fun FunFactDialogFragment.saveQuoteAssumingPermissions(
        funFact: FunFact,
        backgroundColor: Int
    ) {
        onActionBegun()
        val rootView = view?.rootView as? ViewGroup
            ?: return

        val bitmap = TextFunFactsImageGenerator(backgroundColor).renderImageToBitmap(
            rootView,
            funFact.message,
            funFact.subject ?: ""
        )

        // Saving uses the application context and passes true as the final flag, whereas sending
        // and the wallpaper path pass false.
        val result = ImageSaver().writeToPictureFileCompat(
            ApplicationUtil.getContext(),
            bitmap,
            DEFAULT_FILE_NAME,
            true
        )
        when (result.error) {
            null -> {
                result.unwrapSuccess()
                // A successful save is reported through onSuccessfulSaveToDevice rather than
                // onActionComplete.
                onSuccessfulSaveToDevice()
            }
            else -> {
                // A failed save shows its own message, qs_failed_save_to_device, instead of the
                // image-share failure message.
                onActionComplete()
                showError(R.string.qs_failed_save_to_device)
            }
        }
    }
}
