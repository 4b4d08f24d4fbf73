/*
 * Adds Fragment-only behaviour to quote screens. The default methods cast `this` to Fragment, so
 * only a Fragment can implement the interface. `launchQuotePlaybackFeature` reorders the owner's
 * filtered cached quotes and opens them in a playback dialog. `showImageShareSheet` and
 * `showWallpaperChooser` hand an image content URI to other apps through system choosers.
 * `showError` is the toast fallback for the share sheet. The progress, save and favourite
 * callbacks are left for the implementer to define.
 */
package com.telrero.dailyfixme.traits

import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.contracts.QuotesOwner
import com.telrero.dailyfixme.contracts.getCache
import com.telrero.dailyfixme.contracts.RequestsPermissions
import com.telrero.dailyfixme.models.Quote
import com.telrero.dailyfixme.scenes.quotesplayback.QuotesPlaybackDialog

/**
 * Sent as both the SMS body and `EXTRA_TEXT`, so the recipient gets the link alongside the image.
 */
private const val STORE_REDIRECT_URL =
    "https://store-redirect.example/index.html"

interface QuoteShareView : RequestsPermissions {
    fun hideSystemUi()

    /**
     * Reorders the cached [Quote]s so that the selected [Quote] and the ones after it come first,
     * then shows them in a [QuotesPlaybackDialog].
     */
    fun launchQuotePlaybackFeature(
        quote: Quote,
        quoteOwner: QuotesOwner,
        fragment: Fragment
    ) {

        // Rotates the list so the chosen quote leads. For example, with [A,B,C,D] and quote C,
        // `startIndex` is 2, top is [C,D], and the result is [C,D,A,B].
        var playbackQuotes = quoteOwner.getCache().filterQuotes().toMutableList()
        val startIndex = playbackQuotes.indexOf(quote)

        // A quote missing from the filtered cache opens nothing.
        if (startIndex == -1) {
            return
        }

        // Copying the `subList` view matters, because the next lines change `playbackQuotes`
        // structurally and would otherwise invalidate the view.
        val itemsToShiftToTop = playbackQuotes.subList(startIndex, playbackQuotes.size).toMutableList()
        val itemsToShiftToBottom = playbackQuotes

        // Removes every element that equals any element in the tail.
        itemsToShiftToBottom.removeAll(itemsToShiftToTop)
        itemsToShiftToBottom.addAll(0, itemsToShiftToTop)

        QuotesPlaybackDialog.show(fragment.childFragmentManager, itemsToShiftToBottom)
    }

    fun showError(messageId: Int) {
        // Requires the implementer to be a Fragment, and no toast is shown once the fragment has
        // no activity.
        val content = (this as Fragment).activity?.applicationContext
        if (content != null) {
            Toast.makeText(content, messageId, Toast.LENGTH_SHORT).show()
        }
    }

    fun onActionBegun()
    fun onActionComplete()
    fun onSuccessfulSaveToDevice()
    fun onSuccessfulFavouritted(quote: Quote)
    fun onSuccessfulFavouriteRemoval(quote: Quote)

    fun showImageShareSheet(imageContentUri: Uri) {
        (this as Fragment).activity?.let {

            val pm = it.packageManager

            val shareQuoteSubject = it.getText(R.string.share_quote_subject)

            val intent = Intent(Intent.ACTION_SEND).apply {
                type = "image/jpg"
                putExtra(Intent.EXTRA_STREAM, imageContentUri)
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

                putExtra("subject", shareQuoteSubject)

                /* Store redirect url as the SMS body */
                putExtra("sms_body", STORE_REDIRECT_URL)

                /* Store redirect url as the shared text */
                putExtra(Intent.EXTRA_SUBJECT, shareQuoteSubject)
                putExtra(Intent.EXTRA_TEXT, STORE_REDIRECT_URL)
            }
            
            // A null title lets the system use its default chooser title.
            val shareIntent = Intent.createChooser(intent, null)

            // Checks the plain `ACTION_SEND` intent rather than the chooser, so the error shows
            // only when no installed app accepts a JPEG stream.
            if (intent.resolveActivity(pm) != null) {
                it.startActivity(shareIntent)
            } else {
                showError(R.string.qs_no_apps_for_share_image)
            }
        }
    }

    fun showWallpaperChooser(imageContentUri: Uri) {
        val intent = Intent(Intent.ACTION_ATTACH_DATA)

        with(intent) {
            addCategory(Intent.CATEGORY_DEFAULT)
            // The read grant lets the chosen app open the content URI without holding its own
            // permission.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            setDataAndType(imageContentUri, "image/jpeg")
            putExtra("mimeType", "image/jpeg")
        }
        (this as Fragment).startActivity(Intent.createChooser(intent, "Set as:"))
    }
}
