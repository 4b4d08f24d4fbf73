/*
 * Snapshot of the loaded articles and whether the list is filtered.
 */
package com.telrero.dailyfixme.scenes.articlelist

import com.telrero.dailyfixme.models.Article

class ArticleListState(val articles: List<Article>, val isShowingFiltered: Boolean)
