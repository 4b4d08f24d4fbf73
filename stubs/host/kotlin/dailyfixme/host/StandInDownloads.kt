// Stand-in for the device's Downloads provider (the "downloads" authority behind DownloadManager),
// which the host lacks: a query of a download's uri answers, from the DownloadManager's record of
// that download, its title as the display name and its state.
package dailyfixme.host

import android.app.DownloadManager
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.OpenableColumns

class StandInDownloads : ContentProvider() {
    override fun onCreate() = true

    /**
     * Selection, its arguments and the sort order are ignored, and columns other than the two
     * named come back null.
     */
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor {
        val columns = projection ?: arrayOf(OpenableColumns.DISPLAY_NAME, DownloadManager.COLUMN_STATUS)
        val answer = MatrixCursor(columns)
        val manager = context!!.getSystemService(DownloadManager::class.java)
        manager.query(DownloadManager.Query().setFilterById(ContentUris.parseId(uri))).use { download ->
            if (download.moveToFirst()) answer.addRow(columns.map { column ->
                when (column) {
                    OpenableColumns.DISPLAY_NAME -> download.getString(download.getColumnIndexOrThrow(DownloadManager.COLUMN_TITLE))
                    DownloadManager.COLUMN_STATUS -> download.getInt(download.getColumnIndexOrThrow(column))
                    else -> null
                }
            })
        }
        return answer
    }

    /**
     * Adds nothing, whereas the system provider is where DownloadManager.enqueue inserts a
     * download.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0

    override fun getType(uri: Uri): String? = null
}
