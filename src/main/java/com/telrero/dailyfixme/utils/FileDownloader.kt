package com.telrero.dailyfixme.utils

import android.os.AsyncTask
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import java.net.URL

/**
 * Sealed class for downloading files
 */
sealed class FileDownloader {

    /**
     * Protected inner class for the async streams
     */
    protected abstract class BaseAsyncRequest<R> : AsyncTask<String, String, R>() {

        /**
         * Final, so subclasses implement inBackground; the execute parameters are ignored.
         */
        @Deprecated("See AsyncTask")
        final override fun doInBackground(vararg params: String): R? {
            return inBackground()
        }

        protected abstract fun inBackground(): R?

        /**
         * Download the text file
         * @param urlAddress The URL
         * @return The contents of the file as a string if successful, or null if it failed
         */
        fun getRemoteFileTextContents(urlAddress: String): String? {
            var value: String? = null
            try {
                val url = URL(urlAddress)
                val urlConnection = url.openConnection()
                urlConnection.connect()
                val isr = url.openStream()
                value = stringFromInputStream(isr)
            } catch (ignored: Exception) {
                // Any failure leaves the result null
            }


            // Any exception while opening or reading leaves this null.
            return value
        }

        private fun stringFromInputStream(inStream: InputStream): String {
            // InputStreamReader uses the platform default charset, which is UTF-8 on Android.
            val reader = BufferedReader(InputStreamReader(inStream))
            val stringBuilder = StringBuilder()

            while (true) {
                // readLine strips line endings, so the lines are joined with no newlines. That is
                // harmless for JSON.
                val line = reader.readLine() ?: break
                stringBuilder.append(line)
            }

            reader.close()
            return stringBuilder.toString()
        }

    }
}
