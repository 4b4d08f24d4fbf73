/*
 * Shows a subcategory's posts under a title and controls whether a view-all option is shown.
 */
package com.telrero.dailyfixme.traits

import com.telrero.dailyfixme.models.Notice

interface HandlesBodyAndMindSubcategoryActions {
    fun showCategoryPosts(title: String, posts: List<Notice>, showViewAll: Boolean)
}
