/*
 * Pairs one NoticeBoardHeader with a list of notices; it is neither Serializable nor
 * Moshi-annotated.
 */
package com.telrero.dailyfixme.models

import com.telrero.dailyfixme.enums.NoticeBoardHeader

class NoticeboardSection(
    val header: NoticeBoardHeader,
    val notices:List<Notice>
)
