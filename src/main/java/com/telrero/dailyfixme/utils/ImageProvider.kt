package com.telrero.dailyfixme.utils

import android.content.Context
import android.net.Uri

import com.telrero.dailyfixme.models.Quote

interface ImageProvider {

    /**
     * Every failure collapses to err(Unit), so callers cannot tell which step failed. An empty
     * imageUrl fails before any network call.
     */
    suspend fun downloadImageToFile(
        context: Context,
        quote: Quote,
        saveToPublicStorage: Boolean
    ): Outcome<Uri, Unit> {
        // Check if the quote has an image URL
        if (quote.imageUrl.isEmpty()) {
            // Return an error if the quote does not have an image URL
            return Outcome.err(Unit)
        }

        // Load the image from the network
        val bitmapOutcome = BitmapLoader().loadFromNetworkUrl(quote.imageUrl)

        // Check if the download was successful
        if (bitmapOutcome.error != null) {
            // Return an error if the download failed
            return Outcome.err(Unit)
        }

        // Get the downloaded image as a Bitmap object
        val bitmap = bitmapOutcome.unwrapSuccess()

        // Build the file name from the quote text and a timestamp
        val fileName = "${quote.quoteText}_${DateUtil.getFileTimeStamp()}"

        // The name is built from the raw quote text. On the legacy path, text that resolves
        // outside the output directory (e.g. containing "/") makes the save fail. On Q and later
        // the name becomes DISPLAY_NAME.
        val imageStorageOutcome: Outcome<Uri, Unit> = ImageSaver().writeToPictureFileCompat(
            context,
            bitmap,
            "$fileName.jpg",
            saveToPublicStorage
        )

        // Check if the image was saved successfully
        if (imageStorageOutcome.error != null) {
            // Return an error if the image was not saved
            return Outcome.err(Unit)
        }

        val imageUri = imageStorageOutcome.unwrapSuccess()

        // Return the file URI in case of success
        return Outcome.ok(imageUri)
    }
}
