/*
 * Helpers for the business tests: reaching drawer screens, finding and reading list rows, and
 * answering the app's file pickers. pick takes the last activity started for result and registers
 * each file with PickedFiles. It then returns the files' content URIs to the app as one data URI
 * or as clip data. PickedFiles serves those URIs from a static map, so a file added by one call
 * stays served until another file with the same name replaces it.
 */
package com.telrero.dailyfixme.business

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.OpenableColumns
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.scenes.container.LoggedInContainerActivity
import com.telrero.dailyfixme.scenes.drawer.DrawerFragment
import dailyfixme.host.Host
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The seeded people and the ways into the business screens, shared by these tests. */
object BusinessScreens {
    /**
     * Fixed uuids of seeded people, which the tests use to pick out their rows.
     */
    const val EMMA = "e1000000-0000-4000-8000-000000000001"
    const val LIAM = "e1000000-0000-4000-8000-000000000002"
    const val CHLOE = "e1000000-0000-4000-8000-000000000003"

    /** Business tab → the drawer item [title]; returns the screen it shows in the drawer's content area. */
    fun openDrawerItem(container: LoggedInContainerActivity, title: String): Fragment {
        Host.tap(container, R.id.nav_business)
        Host.settle { Host.topFragment(container) is DrawerFragment }
        val drawer = Host.topFragment(container) as DrawerFragment
        val items = drawer.requireView().findViewById<RecyclerView>(R.id.drawer_recycler)
        // A drawer item may sit below the visible part of the list, so this scrolls until its row
        // is laid out.
        Host.tap(rowWithText(items, title, scroll = true))
        // Fails on !! if the tapped item put nothing into drawer_content.
        return content(container)!!
    }

    /** The screen in the drawer's content area. */
    fun content(container: LoggedInContainerActivity): Fragment? =
        (Host.topFragment(container) as? DrawerFragment)?.childFragmentManager?.findFragmentById(R.id.drawer_content)

    /** The first row of a list that shows [text]; with [scroll], the list scrolls on till it shows one. */
    fun rowWithText(list: RecyclerView, text: String, scroll: Boolean = false): View {
        var row: View? = null
        Host.settle {
            // Only rows currently laid out are searched, because rows scrolled off screen are not
            // children of the RecyclerView.
            row = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { text in Host.visibleTexts(it) }
            // Scrolls half the list's height per attempt and tries again on the next settle pass.
            // A text that never appears ends in settle's timeout.
            if (row == null && scroll) list.scrollBy(0, list.height / 2)
            row != null
        }
        return row!!
    }

    /** The texts of the rows a list shows. */
    fun rowTexts(list: RecyclerView): List<String> = (0 until list.childCount).flatMap { Host.visibleTexts(list.getChildAt(it)) }

    fun text(view: View, id: Int): String = view.findViewById<TextView>(id).text.toString()

    /** The view under [root] that shows exactly [text] (a label without an id). */
    fun textView(root: View, text: String): View =
        ArrayList<View>().also { root.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.first { (it as TextView).text.toString() == text }

    /**
     * Answers the picker the app started last (gallery or files) with [files], as the system picker
     * does: content URIs of a provider that serves them with their type and name.
     */
    fun pick(activity: Activity, vararg files: File) {
        // Null when the app has started nothing for result since the last read, and that fails
        // here.
        val started = shadowOf(activity).nextStartedActivityForResult ?: throw AssertionError("no picker was opened")
        val uris = files.map { PickedFiles.add(it) }
        val data = Intent()
        // A single file comes back as data. Several come back as ClipData, with the first URI as
        // the clip's first item and the rest added after it in order.
        if (uris.size == 1) data.data = uris[0]
        else data.clipData = android.content.ClipData.newRawUri("files", uris[0]).apply { uris.drop(1).forEach { addItem(android.content.ClipData.Item(it)) } }
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, data)
        // Gives the app time to read the files after it receives the result.
        Host.run(300)
    }

    /** Files the test hands to the app's pickers (the system's documents provider stands in here). */
    class PickedFiles : ContentProvider() {
        companion object {
            const val AUTHORITY = "dailyfixme.test.picked"
            private val files = mutableMapOf<String, File>()
            /**
             * Registered on the first add only, since the provider exists only after
             * setupContentProvider.
             */
            private var registered = false

            fun add(file: File): Uri {
                if (!registered) {
                    Robolectric.setupContentProvider(PickedFiles::class.java, AUTHORITY)
                    registered = true
                }
                // Keyed by file name, so two files with the same name overwrite each other and
                // every URI with that name serves the later file.
                files[file.name] = file
                return Uri.parse("content://$AUTHORITY/${file.name}")
            }
        }

        /**
         * Looks up the URI's last segment; an unknown name throws FileNotFoundException.
         */
        private fun file(uri: Uri) = files[uri.lastPathSegment] ?: throw java.io.FileNotFoundException(uri.toString())

        override fun onCreate() = true
        /**
         * The type comes from the extension: pdf gives application/pdf and anything else gives
         * text/plain.
         */
        override fun getType(uri: Uri): String = when (file(uri).extension) {
            "pdf" -> "application/pdf"
            else -> "text/plain"
        }
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.MODE_READ_ONLY)
        /**
         * Returns one row with the file's name and byte size. Projection, selection and sort are
         * ignored.
         */
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor =
            MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE)).apply { addRow(arrayOf(file(uri).name, file(uri).length())) }
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }
}
