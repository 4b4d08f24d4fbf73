/*
 * Contract the article list screen uses to ask its presenter for the first or following pages, to
 * report read articles and to store or restore list state.
 */
package com.telrero.dailyfixme.scenes.articlelist

import com.telrero.dailyfixme.scenes.Presenter

interface ArticleListPresenter : Presenter {
    fun getState(): ArticleListState?

    fun fetchFirstArticles(isRefresh: Boolean)
    fun fetchMoreArticles(pageToken: String?, isRefresh: Boolean)
    fun notifyApiOfArticleRead(uuid: String)
    fun saveState(articles: ArticleListState?)
}
