package com.telrero.dailyfixme.scenes.bodyandmindsubcategory

import com.telrero.dailyfixme.models.BodyAndMindSubcategory
import com.telrero.dailyfixme.models.Notice

/**
 * Class representing the state data of the body and mind sub category screen.
 */
class BodyAndMindSubCategoryState(
    val subCategories: List<BodyAndMindSubcategory>,
    val posts: List<Notice>,
    val recentlyAddedPostUuids: List<String>
) {
}
