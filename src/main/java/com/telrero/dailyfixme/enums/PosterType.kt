/*
 * Sorts notices into three poster kinds. A notice's own posterType decides when it is set.
 * Otherwise company takes any notice with a non-empty postType, dfm takes one with no postType
 * that has a video, and funfact takes one with no postType, video or image. A notice with only an
 * image and no postType matches none.
 */
package com.telrero.dailyfixme.enums

import androidx.annotation.Keep
import com.telrero.dailyfixme.models.Notice

@Keep
enum class PosterType {
    company {
        override fun shallContainNotice(notice: Notice): Boolean {
            return notice.posterType?.let {
                it == this
            } ?: notice.postType.isNotEmpty()
        }
    },
    funfact {
        override fun shallContainNotice(notice: Notice): Boolean {
            return notice.posterType?.let {
                it == this
            } ?: (notice.postType.isEmpty() && notice.video == null && notice.image == null)
        }
    },
    dfm {
        override fun shallContainNotice(notice: Notice): Boolean {
            return notice.posterType?.let {
                it == this
            } ?: (notice.postType.isEmpty() && notice.video != null)
        }
    };

    abstract fun shallContainNotice(notice: Notice): Boolean

    fun filterNotices(notices: List<Notice>): List<Notice> {
        return notices.filter { shallContainNotice(it) }
    }
}
