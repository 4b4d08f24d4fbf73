package com.telrero.dailyfixme.scenes.bodyandmind

import com.telrero.dailyfixme.models.BodyAndMindCategory
import com.telrero.dailyfixme.models.Notice

/**
 * Data of the Body & Mind tab: its categories and the posts that belong to no category.
 */
class BodyAndMindState(
    val categories: List<BodyAndMindCategory>,
    val uncategorizedContent: List<Notice>,
) {}
