/*
 * Callbacks the presenter calls back into: first-page results with their refresh flag, later-page
 * results, and fetch errors.
 */
package com.telrero.dailyfixme.scenes.articlelist

import com.telrero.dailyfixme.api.interfaces.DfmErrorResponse
import com.telrero.dailyfixme.models.Article
import com.telrero.dailyfixme.scenes.DfmView

interface ArticleListView : DfmView {

    fun onFirstArticlesFetched(articles: List<Article>, isRefresh: Boolean)

    fun onMoreArticlesFetched(articles: List<Article>)

    fun onArticleFetchFailed(error: DfmErrorResponse)
}
