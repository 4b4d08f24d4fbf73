/*
 * Holds an article-filter flag. The @JvmName renames stop the explicit accessors from clashing
 * with the property's own JVM getter and setter.
 */
package com.telrero.dailyfixme.viewmodels

import androidx.lifecycle.ViewModel

class ArticleFilterViewModel : ViewModel() {

    var articleFilter : Boolean = false
    @JvmName("articleFilterValue") fun getArticleFilter(): Boolean = articleFilter
    @JvmName("assignArticleFilter") fun setArticleFilter(filter: Boolean) { articleFilter = filter }

}
