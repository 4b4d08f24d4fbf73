/*
 * Helper methods for checklist screens: they map an attachment's MIME type to a file category,
 * find a MIME type from a URL's extension, and order checklists, checklist users and tasks. The
 * result of getMimeTypeFromUrl can be passed to classifyFile. Each sort method returns a new list
 * and leaves its input unchanged. The user sort reads the current profile from ProfileUtil every
 * time it runs. The task sort adds header rows to its output.
 */
package com.telrero.dailyfixme.traits

import android.webkit.MimeTypeMap
import com.telrero.dailyfixme.enums.ChecklistPriority
import com.telrero.dailyfixme.models.Checklist
import com.telrero.dailyfixme.models.ChecklistUser
import com.telrero.dailyfixme.models.FileType
import com.telrero.dailyfixme.models.Task
import com.telrero.dailyfixme.models.ViewType
import com.telrero.dailyfixme.utils.DateUtil
import com.telrero.dailyfixme.utils.ProfileUtil
import java.util.Date

interface ChecklistTaskTraits {

    /**
     * Matches on the MIME type prefix. A null type or an unmatched prefix gives UNKNOWN. Both
     * application/ and text/ count as DOCUMENT, so "application/pdf" and "text/plain" both
     * classify as DOCUMENT.
     */
    fun classifyFile(mimetype: String?): FileType = when {
        mimetype?.startsWith("image/") == true -> {
            FileType.IMAGE
        }
        mimetype?.startsWith("video/") == true -> {
            FileType.VIDEO
        }
        mimetype?.startsWith("application/") == true -> {
            FileType.DOCUMENT
        }
        mimetype?.startsWith("text/") == true -> {
            FileType.DOCUMENT
        }
        else -> FileType.UNKNOWN
    }

    /**
     * Takes the extension from the URL and looks it up in the platform MimeTypeMap. It returns
     * null when the map knows no type for that extension.
     */
    fun getMimeTypeFromUrl(s3Url: String): String? {
        val extension = MimeTypeMap.getFileExtensionFromUrl(s3Url)
        return if (extension == null) {
            null
        } else {
            MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
        }
    }

    fun sortChecklistAccordingToCreatedDate(list: List<Checklist>): List<Checklist> {
        return list.sortedWith(object : Comparator<Checklist> {
            override fun compare(a: Checklist, b: Checklist): Int {

                // A missing createdAt, or a parse that yields null, falls back to the epoch. Such
                // checklists therefore sink to the end of the newest-first order.
                val aDate = a.createdAt?.let { DateUtil.serverDateStringToDate(it) } ?: Date(0)
                val bDate = b.createdAt?.let { DateUtil.serverDateStringToDate(it) } ?: Date(0)

                // Newest first
                return compareValues(bDate, aDate)
            }
        })

    }

    /**
     * Sorts users alphabetically by employeeName, then places the current user by the flags. If
     * includeCurrentUser is false, the current user is dropped. If currentUserFirst is true, the
     * current user moves to index 0. Otherwise the current user keeps their alphabetical spot. For
     * example, users Cara, Ann (the current user) and Ben give [Ann, Ben, Cara] with
     * currentUserFirst false and [Ben, Cara] with includeCurrentUser false.
     */
    fun sortChecklistUsers(currentUserFirst: Boolean, includeCurrentUser: Boolean, toSort: List<ChecklistUser>): List<ChecklistUser> {
        val sorted = toSort.sortedWith(object : Comparator<ChecklistUser> {
            override fun compare(a: ChecklistUser, b: ChecklistUser): Int {
                return compareValues(a.employeeName, b.employeeName)
            }
        })

        val resultList = mutableListOf<ChecklistUser>()
        var currentUserInList: ChecklistUser? = null

        sorted.forEach {
            // The current user is found by comparing UUIDs without regard to case.
            if (!it.employeeUuid.equals(ProfileUtil.getProfile()?.uuid, ignoreCase = true)) {
                resultList.add(it)
            } else {
                if (includeCurrentUser) {
                    if (currentUserFirst) {
                        currentUserInList = it
                    } else {
                        resultList.add(it)
                    }
                }
            }
        }

        if (currentUserInList != null) {
            resultList.add(0, currentUserInList!!)
        }

        return resultList
    }

    /**
     * Sorts tasks by the ordinal of their parsed priority. sortedWith is stable, so tasks of equal
     * priority keep their input order. A header Task is inserted before each run of equal
     * priority. For example, A(low), B(high), C(low) become header(high), B, header(low), A, C,
     * assuming high has the smaller ordinal.
     */
    fun sortTasksByPriorityWithHeader(toSort: List<Task>): List<Task> {
        val sorted = toSort.sortedWith(object: Comparator<Task> {
            override fun compare(a: Task, b: Task): Int {
                return compareValues(ChecklistPriority.getPriorityFromServerLabel(a.priority).ordinal, ChecklistPriority.getPriorityFromServerLabel(b.priority).ordinal)
            }
        })

        val resultList = mutableListOf<Task>()

        var previousHeaderName: String? = null

        sorted.forEach {
            val priorityLabel = ChecklistPriority.getPriorityFromServerLabel(it.priority).serverLabel
            // A new header is emitted only when the label changes. This gives one header per
            // priority only because the sort has already grouped equal labels together.
            if (priorityLabel != previousHeaderName) {
                previousHeaderName = priorityLabel
                val header = Task(ViewType.PRIORITY_HEADER, priorityLabel)
                resultList.add(header)
            }

            resultList.add(it)
        }

        return resultList
    }
}
