/*
 * Serves one PNG image through a ContentProvider so that app code which picks a photo can read it
 * in Robolectric tests. pick registers the provider under the gallery.test authority and takes the
 * activity's last request started for a result. It checks that the request is ACTION_PICK and
 * answers it with RESULT_OK and URI. Opening that URI then goes through openFile, which writes
 * PHOTO to a new temporary file. Dup shadows Os.dup for tests that list it in their config.
 */
package com.telrero.dailyfixme.habits

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.system.Os
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.io.FileDescriptor
import java.io.File
import java.util.Base64

/** The phone's gallery: holds one photo and hands it back when an app asks to pick an image. */
class Gallery : ContentProvider() {
    /**
     * Returns true so the provider counts as loaded.
     */
    override fun onCreate() = true
    /**
     * Every URI reports image/png.
     */
    override fun getType(uri: Uri) = "image/png"
    /**
     * Each open writes a fresh temporary copy of PHOTO and opens it read-only, whatever mode is
     * asked.
     */
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        ParcelFileDescriptor.open(photo(), ParcelFileDescriptor.MODE_READ_ONLY)
    /**
     * The photo is served only through openFile; query, insert, delete and update do nothing.
     */
    override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?): Cursor? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, s: String?, a: Array<out String>?) = 0

    /** The device duplicates file descriptors (Robolectric's Os has no dup); readers of a picked
     * photo (its orientation) use one. Use with @Config(shadows = [Gallery.Dup::class]). */
    @Implements(Os::class)
    object Dup {
        /**
         * Hands back the same descriptor it receives.
         */
        @JvmStatic
        @Implementation
        fun dup(fd: FileDescriptor): FileDescriptor = fd
    }

    companion object {
        /** A 1x1 PNG. */
        val PHOTO: ByteArray = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==")
        /**
         * Its authority matches the one pick registers, so the resolver reaches this provider.
         */
        private val URI: Uri = Uri.parse("content://gallery.test/photos/1")

        /**
         * deleteOnExit removes the file when the JVM exits.
         */
        private fun photo() = File.createTempFile("photo", ".png").apply { writeBytes(PHOTO); deleteOnExit() }

        /** Answers the app's last image pick with the gallery's photo, as the system's picker would. */
        fun pick(activity: Activity) {
            // Registering on each pick is what makes URI resolvable.
            Robolectric.setupContentProvider(Gallery::class.java, "gallery.test")
            // Takes the next recorded request; if there is none, the test fails with this message.
            val request = shadowOf(activity).nextStartedActivityForResult ?: throw AssertionError("no image picker was opened")
            // check throws IllegalStateException if the request was anything but a pick.
            check(request.intent.action == Intent.ACTION_PICK)
            // Delivers RESULT_OK with URI as its data to the activity, for the intent the app
            // started.
            shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(URI))
        }
    }
}
