package com.telrero.dailyfixme.scenes.bodyandmindmove

import com.telrero.dailyfixme.models.BodyAndMindSubcategory
import com.telrero.dailyfixme.models.NewAndExclusive

/**
 * Data for the Body & Mind Move screen: banner series, subcategories and the most recent series
 * UUIDs.
 */
class BodyAndMindMoveState(
    /**
     * List of series for the banner content
     */
    val listOfSeries: List<NewAndExclusive>,
    /**
     * List of subcategories in Body & Mind Move
     */
    val subCategories: List<BodyAndMindSubcategory>,

    val mostRecentSeriesUuids: List<String>,

    ) {}
