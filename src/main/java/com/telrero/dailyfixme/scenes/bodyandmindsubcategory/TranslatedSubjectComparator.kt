/*
 * Compares notices by translatedSubject using a supplied string comparator, which must accept null
 * values.
 */
package com.telrero.dailyfixme.scenes.bodyandmindsubcategory

import com.telrero.dailyfixme.models.Notice

class TranslatedSubjectComparator (
        private val comparator: Comparator<in String?>
) : Comparator<Notice> {
    override fun compare(a: Notice, b: Notice): Int = comparator.compare(a.translatedSubject, b.translatedSubject)
}
