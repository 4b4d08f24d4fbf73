/*
 * Sorts notices alphabetically by subject, ranking null subjects before the others.
 */
package com.telrero.dailyfixme.scenes.bodyandmindsubcategory

import com.telrero.dailyfixme.models.Notice

class SubjectComparator9 : Comparator<Notice> {
    override fun compare(a: Notice, b: Notice): Int = compareValues(a.subject, b.subject)
}
