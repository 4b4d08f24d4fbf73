/*
 * Fetches a URL synchronously and decodes the body into a Bitmap, wrapped in Outcome. Any failure
 * is logged and becomes an error with a fixed message. It blocks, so Android requires calling it
 * off the main thread.
 */
package com.telrero.dailyfixme.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory

import java.net.URL

class BitmapLoader {
    fun loadFromNetworkUrl(url: String): Outcome<Bitmap, String> {
        try {
            val connection = URL(url).openConnection()
            connection.doInput = true
            connection.connect()
            val inputStream = connection.getInputStream()
            val bitmap = BitmapFactory.decodeStream(inputStream)
            // If decodeStream yields null for undecodable data, the !! throws, and the catch turns
            // that into the error result.
            return Outcome.ok(bitmap!!)
        } catch (ex: Exception) {
            Lg.e("Loading image from URL failed!\n$ex")
            return Outcome.err("Failed to load")
        }


    }
}
