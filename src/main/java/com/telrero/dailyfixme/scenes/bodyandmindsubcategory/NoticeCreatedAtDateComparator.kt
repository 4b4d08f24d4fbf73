/*
 * Orders notices by creation date, earliest first; compareValues places a null date before any
 * non-null one.
 */
package com.telrero.dailyfixme.scenes.bodyandmindsubcategory

import com.telrero.dailyfixme.models.Notice

class NoticeCreatedAtDateComparator : Comparator<Notice> {
    override fun compare(a: Notice, b: Notice): Int = compareValues(a.createdAtDate, b.createdAtDate)
}
