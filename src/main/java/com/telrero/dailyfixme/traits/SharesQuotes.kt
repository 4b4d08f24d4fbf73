/*
 * Offers a share menu for a quote after translating its text into the user's selected language.
 * The menu has three items: send, set as wallpaper, or save to the device. Quotes with an empty
 * imageUrl are rendered from their text and author on the calling thread and written under a
 * timestamped name. Quotes with an imageUrl are fetched with ImageProvider's downloadImageToFile
 * on the IO dispatcher, and their result is handled on the main dispatcher. The QuoteShareView is
 * cast to ContainableFragment when rendering text and to LifecycleOwner when downloading, so it
 * must be whichever type the chosen path needs. Below API 29, wallpaper and save first go through
 * a WRITE_EXTERNAL_STORAGE check.
 */
package com.telrero.dailyfixme.traits

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.models.Quote
import com.telrero.dailyfixme.scenes.container.ContainableFragment
import com.telrero.dailyfixme.utils.ApplicationUtil
import com.telrero.dailyfixme.utils.DateUtil
import com.telrero.dailyfixme.utils.ImageProvider
import com.telrero.dailyfixme.utils.ImageSaver
import com.telrero.dailyfixme.utils.LanguageChoicesHelper
import com.telrero.dailyfixme.utils.LanguageLoader
import com.telrero.dailyfixme.utils.TextQuoteImageGenerator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

private const val PREF_PRESSED_SHARE_BEFORE = "pressed-share-before"
private const val DEFAULT_FILE_NAME = "MeQuote.png"

interface SharesQuotes : ImageProvider {

    /**
     * This is recomputed on every read, so a language change applies to the next share.
     */
    val translationLanguage: String?
        get() = getLanguageTag(this)

    fun shareToPlatform(view: QuoteShareView, context: Context, quote: Quote?, parentFragment: Fragment) {
        if (quote == null) {return}

        // The dialog only appears once the translation callback runs, tied to the parent
        // fragment's lifecycle. The translated copy keeps imageUrl, uuid and author and replaces
        // only the text with the result.
        LanguageLoader.queueTranslation(
                parentFragment.lifecycle,
                translationLanguage.toString(),
                quote.quoteText
        ) { result ->
            val translatedQuote = Quote(quote.imageUrl, result, quote.uuid, author = quote.author)
            // Items map by index to send (0), wallpaper (1) and save (2). Dismissing the dialog by
            // any means calls hideSystemUi on the view.
            AlertDialog.Builder(context)
                    .setTitle(R.string.svd_title)
                    .setItems(R.array.svd_options) { dialog, which ->
                        when (which) {
                            0 -> sendQuote(view, context, translatedQuote)

                            1 -> getPermissionForSaveWallpaper(view, context, translatedQuote)

                            2 -> saveToDevice(view, translatedQuote)
                        }
                    }
                    .setOnDismissListener {
                        view.hideSystemUi()
                    }.show()
        }

    }

    private fun getLanguageTag(that: SharesQuotes): String? {
        val selectedLanguageTag = LanguageChoicesHelper.languageSelection
        // For example, a selected "fr" that LanguageLoader reports as available yields "fr". A
        // selection of "en", an unavailable tag, or no selection yields null.
        return if (selectedLanguageTag != null && LanguageLoader.isAvailable(selectedLanguageTag) && selectedLanguageTag != "en")
            selectedLanguageTag else null
    }

    private fun sendQuote(view: QuoteShareView, context: Context, quote: Quote) { //Send a quote to another user
        view.onActionBegun()
        if (quote.imageUrl.isEmpty()) {
            // The cast throws ClassCastException if the view is not a ContainableFragment. A root
            // that is not a ViewGroup ends the method after onActionBegun.
            val root = (view as ContainableFragment).root
            if(root !is ViewGroup) return

            val imageUri = TextQuoteImageGenerator().run {
                val bitmap = renderImageToBitmap(root, quote.quoteText, quote.author.orEmpty())
                // The timestamp suffix gives each share its own file name rather than reusing one
                // fixed name.
                val fileName = "MeQuote.png_" + DateUtil.fileTimeStamp
                ImageSaver().writeToPictureFileCompat(context, bitmap, fileName, false)
            }

            if (imageUri.error != null) {
                view.onActionComplete()
                view.showError(R.string.qs_failed_image_file_share)
                return
            }

            view.onActionComplete()
            view.showImageShareSheet(imageUri.unwrapSuccess())
        } else {
            (view as LifecycleOwner).lifecycleScope.launch(Dispatchers.IO) {
                val imageUri = downloadImageToFile(context, quote, false)
                launch(Dispatchers.Main) {
                    if (imageUri.error != null) {
                        view.onActionComplete()
                        view.showError(R.string.qs_failed_image_file_share)
                        return@launch
                    }

                    view.onActionComplete()
                    view.showImageShareSheet(imageUri.unwrapSuccess())
                }
            }
        }
    }

    private fun getPermissionForSaveWallpaper(view: QuoteShareView, context: Context, quote: Quote) {
        //If we are storing files to the device lower than API level 29, we need to
        //specifically ask for permissions to save files.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            setWallpaperAssumingPermissions(view, context, quote)
        } else {
            // The permission is checked against ApplicationUtil.context rather than the context
            // parameter.
            if (ContextCompat.checkSelfPermission(ApplicationUtil.context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                setWallpaperAssumingPermissions(view, context, quote)
            } else {
                // If the permission is denied, nothing happens and no progress is started.
                view.requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)) { granted ->
                    if (granted)
                        setWallpaperAssumingPermissions(view, context, quote)
                }
            }
        }
    }

    private fun setWallpaperAssumingPermissions(view: QuoteShareView, context: Context, quote: Quote) {
        view.onActionBegun()
        if (quote.imageUrl.isEmpty()) { //set the quote as the device's wallpaper
            val root = (view as ContainableFragment).root
            if(root !is ViewGroup) return

            val quoteTextImageGenerator = TextQuoteImageGenerator()
            // The trailing true is the only difference from the render call used for sending and
            // saving.
            val bitmap = quoteTextImageGenerator.renderImageToBitmap(root, quote.quoteText, quote.author.orEmpty(), true)
            val fileName = "MeQuote.png_" + DateUtil.fileTimeStamp
            val imageUri = ImageSaver().writeToPictureFileCompat(context, bitmap, fileName, false)
            if (imageUri.error != null) {
                view.onActionComplete()
                view.showError(R.string.qs_failed_image_file_share)
                return
            }
            view.onActionComplete()
            view.showWallpaperChooser(imageUri.unwrapSuccess())

        } else {
            //set the image as the device's wallpaper
            (view as LifecycleOwner).lifecycleScope.launch(Dispatchers.IO) {
                // Both sending and the wallpaper path download with false, while saving passes
                // true.
                val imageUri = downloadImageToFile(context, quote, false)
                launch(Dispatchers.Main) {
                    if (imageUri.error != null) {
                        view.onActionComplete()
                        view.showError(R.string.qs_failed_image_file_share)
                        return@launch
                    }
                    view.onActionComplete()
                    view.showWallpaperChooser(imageUri.unwrapSuccess())
                }
            }
        }
    }

    private fun saveToDevice(view: QuoteShareView, quote: Quote) {
        //If we are storing files to the device lower than API level 29, we need to
        //specifically ask for permissions to save files.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            // On API 29 and above, the save runs directly with no permission step.
            saveQuoteAssumingPermissions(view, quote)
        } else {
            if (ContextCompat.checkSelfPermission(ApplicationUtil.context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
                saveQuoteAssumingPermissions(view, quote)
            } else {
                // The save runs only if the request callback reports the permission as granted.
                view.requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)) { granted ->
                    if (granted)
                        saveQuoteAssumingPermissions(view, quote)
                }
            }
        }
    }

    private fun saveQuoteAssumingPermissions(view: QuoteShareView, quote: Quote) {
        view.onActionBegun()
        if (quote.imageUrl.isEmpty()) { //save the quote as an image file
            val root = (view as ContainableFragment).root
            if(root !is ViewGroup) return

            val fileProcessResult = TextQuoteImageGenerator().run {
                val bitmap = renderImageToBitmap(root, quote.quoteText, quote.author.orEmpty())
                val fileName = "MeQuote.png_" + DateUtil.fileTimeStamp
                // Saving writes through ApplicationUtil.context with the final flag set to true,
                // while sending and the wallpaper path pass the caller's context and false.
                ImageSaver().writeToPictureFileCompat(ApplicationUtil.context, bitmap, fileName, true)
            }
            if (fileProcessResult.error != null) {
                view.onActionComplete()
                view.showError(R.string.qs_failed_save_to_device)
                return
            }
            fileProcessResult.unwrapSuccess()
            // Success ends through onSuccessfulSaveToDevice rather than onActionComplete.
            view.onSuccessfulSaveToDevice()

        } else { //download the imageUrl image directly
            (view as LifecycleOwner).lifecycleScope.launch(Dispatchers.IO) {
                // The true flag distinguishes this save download from the share and wallpaper
                // downloads, which pass false.
                val fileProcessResult = downloadImageToFile(ApplicationUtil.context, quote, true)
                launch(Dispatchers.Main) {
                    // Failures on this path show qs_failed_save_to_device, not the image-share
                    // failure message.
                    if (fileProcessResult.error != null) {
                        view.onActionComplete()
                        view.showError(R.string.qs_failed_save_to_device)
                        return@launch
                    }
                    fileProcessResult.unwrapSuccess()
                    view.onSuccessfulSaveToDevice()
                }
            }
        }
    }
}
