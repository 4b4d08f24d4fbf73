// Stand-in for the device's media store (the "media" provider behind MediaStore), which the host
// lacks: an insert makes a new item whose file is written and read through openFile.
package dailyfixme.host

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import java.io.File
import java.io.FileNotFoundException

class StandInMediaStore : ContentProvider() {
    /** The items saved so far, by uri. */
    val files = mutableMapOf<Uri, File>()

    override fun onCreate() = true

    override fun insert(uri: Uri, values: ContentValues?): Uri =
        ContentUris.withAppendedId(uri, files.size + 1L).also { files[it] = File.createTempFile("media", null) }

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        ParcelFileDescriptor.open(files[uri] ?: throw FileNotFoundException(uri.toString()), ParcelFileDescriptor.parseMode(mode))

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) =
        if (uri in files) 1 else 0

    /**
     * Always null, so saved items cannot be queried here, unlike the platform's media store.
     */
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? = null

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = if (files.remove(uri) != null) 1 else 0

    /**
     * Every uri is typed image/jpeg, whatever was saved.
     */
    override fun getType(uri: Uri) = "image/jpeg"
}
